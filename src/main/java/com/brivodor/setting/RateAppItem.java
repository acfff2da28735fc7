/*
 * Builds the "앱 평가" (rate the app) row of the settings list. RateAppHolder inflates the shared
 * item layout through BaseBarLayout, then binds five groups with ViewFactory. It sets a mark icon
 * on the left, a link icon on the right, and a fixed title and subtitle. Tapping the row first
 * records the rating action with AdConsent and then launches the review request from
 * ReviewNotifier. The row has no changing state, so refresh is empty.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.layout.bar.BaseBarLayout;
import app.ads.support.ReviewNotifier;
import ui.grid.ViewFactory;
import app.dictionary.AdConsent;

public class RateAppItem {

    private RateAppItem() {
    }

    public static RateAppHolder create(Context context, View root) {
        RateAppHolder holder = new RateAppHolder(context, root);
        return holder;
    }


    public static class RateAppHolder extends BaseBarLayout {
        public ViewFactory.ViewBuilder mainGroup, titleGroup,subTitleGroup, leftGroup,rightGroup;
        private RateAppHolder.RateAppListener listener;


        private RateAppHolder(Context context, View parent) {
            super(context, parent, R.layout.set_body_item);
            // The click listener is on the whole row group, not on the icons, so a tap anywhere on
            // the row starts the rating flow.
            mainGroup = ViewFactory.forViewType2(ctx, itemView, R.id.groMain)
                    .setShapeColor(ThemeProvider.getInstance(ctx).getColor(0))
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // The tap is recorded before the request launches, so it is counted
                            // even if launching throws.
                            AdConsent.getInstance(ctx).recordRate();
                            ReviewNotifier.getInstance(ctx).getRequest().launch();
                        }
                    });
            titleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groTitle, R.id.textTitle);
            subTitleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groSubTitle, R.id.textSubTitle);

            // The left and right groups each pair a container id with a button id. In this row
            // they show only images, no text.
            leftGroup = ViewFactory.forViewType4(ctx, itemView, R.id.groLeft, R.id.btnLeft);
            rightGroup = ViewFactory.forViewType4(ctx, itemView, R.id.groRight, R.id.btnRight);

            leftGroup.setImageRes(R.drawable.set_mark);
            titleGroup.setText("앱 평가").setTextColor(ThemeProvider.getInstance(ctx).getColor(4));
            subTitleGroup.setText("잘 쓰고 계신가요? 좋은 평가를 해 주시면, 더 좋아지겠죠?")
                    .setTextColor(ThemeProvider.getInstance(ctx).getColor(4));

            rightGroup.setImageRes(R.drawable.set_link);
        }

        /**
         * Nothing here reads stored settings, so SettingPanel.refresh can call this without any
         * effect.
         */
        public void refresh() {

        }

        private void notifyListener(int index) {
            RateAppHolder.RateAppListener listener = this.listener;
            if (listener != null) {
                listener.onSelected(index);
            }
        }

        public interface RateAppListener { //콜백
            void onSelected(int index);
        }
    }
}
