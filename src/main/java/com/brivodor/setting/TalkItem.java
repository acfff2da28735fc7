/*
 * Builds the "캐릭터 말풍선" (character speech bubble) row, which shows and changes the stored talk
 * mode. TalkHolder inflates the right-aligned item layout, binds five groups and sets a talk icon
 * with fixed texts. The right group shows only the mode label that refresh writes. A tap records
 * the action, advances the mode through TalkStore and redraws the label straight away. Until
 * refresh runs, the label is not set.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.layout.bar.BaseBarLayout;
import ui.grid.ViewFactory;
import app.dictionary.AdConsent;

public class TalkItem {

    private TalkItem() {
    }

    public static TalkHolder create(Context context, View root) {
        TalkHolder holder = new TalkHolder(context, root);
        return holder;
    }

    public static class TalkHolder extends BaseBarLayout {
        public ViewFactory.ViewBuilder mainGroup, titleGroup,subTitleGroup, leftGroup,rightGroup;
        private TalkHolder.TalkListener listener;


        private TalkHolder(Context context, View parent) {
            // set_body_item_right is used instead of set_body_item because the right group shows
            // text here, not an icon.
            super(context, parent, R.layout.set_body_item_right);
            mainGroup = ViewFactory.forViewType2(ctx, itemView, R.id.groMain)
                    .setShapeColor(ThemeProvider.getInstance(ctx).getColor(0))
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            AdConsent.getInstance(ctx).recordTalk();
                            // The mode is written before refresh reads it. Reversing these two
                            // lines would make the label trail one step behind.
                            TalkStore.getInstance(ctx).cycleTalkMode();
                            // TalkHolder.this is needed because a bare this here would mean the
                            // anonymous ClickCallback.
                            TalkHolder.this.refresh();
                        }
                    });
            titleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groTitle, R.id.textTitle);
            subTitleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groSubTitle, R.id.textSubTitle);

            leftGroup = ViewFactory.forViewType4(ctx, itemView, R.id.groLeft, R.id.btnLeft);
            rightGroup = ViewFactory.forViewType4(ctx, itemView, R.id.groRight, R.id.btnRight);

            leftGroup.setImageRes(R.drawable.set_talk);
            titleGroup.setText("캐릭터 말풍선").setTextColor(ThemeProvider.getInstance(ctx).getColor(4));
            subTitleGroup.setText("캐릭터가 말이 너무 많다고 생각하시면 설정하세요.")
                    .setTextColor(ThemeProvider.getInstance(ctx).getColor(4));


        }

        /**
         * The label depends on stored preferences, so SettingPanel.refresh must call this once
         * before the label shows anything.
         */
        public void refresh() {
            // The mode maps to a label: 1 shows "많음", 2 shows "적음", and any other value, including
            // 0 or an out-of-range number, shows "없음".
            rightGroup.setText(TalkStore.getInstance(ctx).getTalkMode() == 1 ? "많음" : TalkStore.getInstance(ctx).getTalkMode() == 2 ? "적음" : "없음");
        }

        private void notifyListener(int index) {
            TalkHolder.TalkListener listener = this.listener;
            if (listener != null) {
                listener.onSelected(index);
            }
        }

        public interface TalkListener { //콜백
            void onSelected(int index);
        }
    }
}
