/*
 * Shows a full-screen, non-cancelable loading dialog with a line animation while a full-screen ad
 * loads, then either shows the ad or gives up. prepareAd must run first, because it creates
 * adHolder and resets the two flags that the timers in loadAds read. display uses its two booleans
 * to decide whether to wait at all. It reports the outcome through FullAdListener: 1 when the wait
 * ends with a loaded ad, 0 when waiting is refused or times out.
 */
package app.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elvoro.contactold.free.R;

import app.dictionary.AdConsent;
import lib.app.config.AppConfig;
import app.lib.support.tools.FullScreenAd;
import app.ads.support.TimeoutScheduler;
import ui.grid.ViewInflaterFactory;

public class FullAdDialogFactory {
    private FullAdDialogFactory() {

    }

    public static FullAdDialog createDialog(Context act){
        return new FullAdDialog(act);
    }

    public static class FullAdDialog extends Dialog {
        private static int FIRST_LOAD_SEC = 3;
        private static int SECOND_LOAD_SEC = 7;

        private Context act;

        private boolean firstLoaded;
        private boolean secondLoaded;

        private TimeoutScheduler.Task firstAdLoader;
        private TimeoutScheduler.Task secondAdLoader;

        private FullAdListener listener;
        private FullScreenAd.Holder adHolder;
        private LineAnimatorFactory.LineAnimator lineAnimator;

        public FullAdDialog(Context act) {
            super(act, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.flags = 2;
            lp.dimAmount = 0.01f;

            getWindow().setAttributes(lp);

            LinearLayout dialogLayout = ViewInflaterFactory.with(act).inflate(R.layout.dia_adfull);
            setContentView(dialogLayout);

            lineAnimator = LineAnimatorFactory.createAnimator(act, dialogLayout, R.id.viewLoad);

            this.act = act;
            setCancelable(false);
        }

        /**
         * Any exception from dismiss is only printed, so the callers still go on to showAd and
         * notifyResult.
         */
        private void hideLoading(){
            lineAnimator.stop();
            try {
                dismiss();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        private void notifyResult(final int wResult){
            if(listener != null){
                listener.onResult(wResult);
            }
        }

        /**
         * Two timers race. The one built with FIRST_LOAD_SEC sets secondLoaded when it finishes,
         * which marks the minimum wait as over, and shows the ad at once if it has already loaded.
         * The one built with SECOND_LOAD_SEC checks on each tick whether the minimum wait is over
         * and the ad has loaded. If neither path fires before the second timer finishes, the
         * dialog closes with result 0.
         */
        private void loadAds(final boolean allowedPreload){
            try {
                showLoading();

                firstAdLoader = TimeoutScheduler.ofSeconds(1, FIRST_LOAD_SEC);
                secondAdLoader = TimeoutScheduler.ofSeconds(1, SECOND_LOAD_SEC);

                firstAdLoader.start(new TimeoutScheduler.Task.Callback() {
                    @Override
                    public void onFinish() {
                        secondLoaded = true;

                        if(firstLoaded){
                            hideLoading();

                            showAd(allowedPreload);

                            // Cancelling the longer timer keeps its onFinish from also reporting 0
                            // after success was reported.
                            secondAdLoader.cancel();

                            notifyResult(1);
                        }
                    }

                    @Override
                    public void onTick(int sec) {

                    }
                });

                secondAdLoader.start(new TimeoutScheduler.Task.Callback() {
                    @Override
                    public void onFinish() {
                        hideLoading();

                        notifyResult(0);
                    }

                    @Override
                    public void onTick(int sec) {
                        if(secondLoaded && firstLoaded){
                            hideLoading();

                            showAd(allowedPreload);

                            // Without this cancel the next tick would see both flags still set and
                            // show and report again.
                            secondAdLoader.cancel();

                            notifyResult(1);
                        }
                    }
                });
            } catch (Exception exc){
                exc.printStackTrace();
            }
        }

        /**
         * The ad is shown only when the app is not ad-free and the caller allowed it. With
         * allowedPreload false the wait still completes and reports 1, but nothing is shown.
         */
        private void showAd(boolean allowedPreload){
            if(!AppConfig.adFree){
                if(AppConfig.testAdMode){
                    if(allowedPreload){
                        adHolder.show();
                    }
                } else {
                    if(allowedPreload){
                        adHolder.show();
                    }
                }
            }
        }

        private void showLoading(){
            show();

            lineAnimator.startAnimation();
        }

        /**
         * The flags are reset here, not in display, so each display on a reused dialog needs its
         * own prepareAd first.
         */
        public FullAdDialog prepareAd(){
            secondLoaded = false;

            String uAdId = AppConfig.getPrefs(act).getFullAdId();

            if(AppConfig.testAdMode){
                adHolder = FullScreenAd.createForTest(act, uAdId);
            } else {
                adHolder = FullScreenAd.create(act, uAdId);
            }

            firstLoaded = false;
            adHolder.setLoadListener(new FullScreenAd.Holder.LoadListener() {
                @Override
                public void onLoaded() {
                    firstLoaded = true;
                }
            });

            return this;
        }

        /**
         * allowGraphOrPreLoad true records the showing with AdConsent and waits to show the ad.
         * False with allowPreloadOnly true waits without showing it. Both false reports 0 at once
         * and never opens the dialog.
         */
        public FullAdDialog display(boolean allowGraphOrPreLoad, boolean allowPreloadOnly, FullAdListener displayListener){
            listener = displayListener;

            boolean allowedPreload = false;

            if(allowGraphOrPreLoad){
                AdConsent.with(act).markShown();
                allowedPreload = true;
            } else {
                if(!allowPreloadOnly){
                    notifyResult(0);
                    return this;
                }
            }

            loadAds(allowedPreload);

            return this;
        }

        public interface FullAdListener{
            void onResult(int result);
        }
    }
}
