/*
 * Builds the "앱 추천" (recommended apps) row of the settings list. RecommendAppHolder inflates the
 * shared item layout, binds five groups with ViewFactory and sets an apps icon, a link icon and
 * fixed texts. A tap records the action with AdConsent and then takes one of three paths. If
 * AppConfig.soundEnabled is set, it opens SoundAct. Otherwise, when RecommendStatus reports ready,
 * it shows a toast. In the remaining case it launches ReviewNotifier's recommend request.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundAct;
import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.config.core.ThemeProvider;
import app.ui.layout.bar.BaseBarLayout;
import app.ads.support.FeedbackPlayer;
import app.lib.util.action.RecommendStatus;
import app.ads.support.ReviewNotifier;
import ui.grid.Toaster;
import ui.grid.ViewFactory;
import app.dictionary.AdConsent;

public class RecommendAppItem {

    private RecommendAppItem() {
    }

    public static RecommendAppHolder create(Context context, View root) {
        RecommendAppHolder holder = new RecommendAppHolder(context, root);
        return holder;
    }


    public static class RecommendAppHolder extends BaseBarLayout {
        public ViewFactory.ViewBuilder mainGroup, titleGroup, subTitleGroup, leftGroup, rightGroup;

        private RecommendAppHolder.RecommendAppListener listener;


        private RecommendAppHolder(Context context, View parent) {
            super(context, parent, R.layout.set_body_item);
            mainGroup = ViewFactory.forViewType2(ctx, itemView, R.id.groMain)
                    .setShapeColor(ThemeProvider.getInstance(ctx).getColor(0))
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // The action is recorded first, so every path below counts the tap,
                            // including the toast-only path.
                            AdConsent.getInstance(ctx).recordRecommend();
                            // The sound flag is a static field read on every tap, so a change to
                            // it affects the next tap without rebuilding the row.
                            if (AppConfig.soundEnabled) {
                                // In this branch RecommendStatus is not consulted, and the
                                // recommend request is not launched.
                                FeedbackPlayer.openActivity(ctx, SoundAct.class).start();
                            } else {
                                // When isReady returns true, the user only sees the "추천 앱을 준비중입니다"
                                // toast and no request is launched.
                                if (RecommendStatus.getInstance(ctx).isReady()) {

                                    Toaster.makeText(ctx, "추천 앱을 준비중입니다. 감사합니다.").show();
                                } else {
                                    // This launch happens only when sound is disabled and isReady
                                    // returns false.
                                    ReviewNotifier.getInstance(ctx).getRecommendRequest().launch();
                                }
                            }
                        }
                    });

            titleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groTitle, R.id.textTitle);
            subTitleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groSubTitle, R.id.textSubTitle);

            leftGroup = ViewFactory.forViewType4(ctx, itemView, R.id.groLeft, R.id.btnLeft);
            rightGroup = ViewFactory.forViewType4(ctx, itemView, R.id.groRight, R.id.btnRight);

            // Only the left icon differs from the share and rate rows. The right link icon and the
            // layout are the same.
            leftGroup.setImageRes(R.drawable.set_apps);
            titleGroup.setText("앱 추천").setTextColor(ThemeProvider.getInstance(ctx).getColor(4));
            subTitleGroup.setText("정말 꼭 필요한 앱들이 많이 있어요. 구경해 보세요.")
                    .setTextColor(ThemeProvider.getInstance(ctx).getColor(4));

            rightGroup.setImageRes(R.drawable.set_link);
        }

        /**
         * The row's texts and icons are fixed at construction, so there is nothing to redraw.
         */
        public void refresh() {

        }

        private void notifyListener(int index) {
            RecommendAppHolder.RecommendAppListener listener = this.listener;
            if (listener != null) {
                listener.onSelected(index);
            }
        }

        public interface RecommendAppListener { //콜백
            void onSelected(int index);
        }
    }
}
