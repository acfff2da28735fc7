/*
 * Builds the "공유하기" (share) row of the settings list. ShareHolder inflates the shared item layout,
 * binds five groups with ViewFactory and sets a share icon, a link icon and fixed texts. A tap
 * records the share with AdConsent, then gets a share request from ReviewNotifier and launches it.
 * refresh does nothing because the row never changes.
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

public class ShareItem {

    private ShareItem() {
    }

    public static ShareHolder create(Context context, View root) {
        ShareHolder holder = new ShareHolder(context, root);
        return holder;
    }

    public static class ShareHolder extends BaseBarLayout {
        public ViewFactory.ViewBuilder mainGroup, titleGroup,subTitleGroup, leftGroup,rightGroup;
        private ShareHolder.ShareListener listener;


        private ShareHolder(Context context, View parent) {
            super(context, parent, R.layout.set_body_item);
            // The theme colour and the click listener are chained onto the same builder that is
            // stored in mainGroup, so the stored group already carries both.
            mainGroup = ViewFactory.forViewType2(ctx, itemView, R.id.groMain)
                    .setShapeColor(ThemeProvider.getInstance(ctx).getColor(0))
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    // Recording comes before the request is built and launched, so the count is
                    // kept even if getShareRequest or launch throws.
                    AdConsent.getInstance(ctx).recordShare();
                    // null is passed as the only argument to getShareRequest.
                    ReviewNotifier.getInstance(ctx)
                            .getShareRequest(null)
                            .launch();
                }
            });
            titleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groTitle, R.id.textTitle);
            subTitleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groSubTitle, R.id.textSubTitle);

            // These lookups follow the same id pattern as the rate and recommend rows. The only
            // difference is the left image set below.
            leftGroup = ViewFactory.forViewType4(ctx, itemView, R.id.groLeft, R.id.btnLeft);
            rightGroup = ViewFactory.forViewType4(ctx, itemView, R.id.groRight, R.id.btnRight);

            leftGroup.setImageRes(R.drawable.set_share);
            titleGroup.setText("공유하기").setTextColor(ThemeProvider.getInstance(ctx).getColor(4));
            subTitleGroup.setText("다른 사람에게 앱을 추천해 보세요. 링크를 보냅니다.")
                    .setTextColor(ThemeProvider.getInstance(ctx).getColor(4));

            rightGroup.setImageRes(R.drawable.set_link);
        }

        /**
         * Nothing in this row reads stored state, so the panel's refresh call leaves it unchanged.
         */
        public void refresh() {

        }

        private void notifyListener(int index) {
            ShareHolder.ShareListener listener = this.listener;
            if (listener != null) {
                listener.onSelected(index);
            }
        }

        public interface ShareListener { //콜백
            void onSelected(int index);
        }
    }
}
