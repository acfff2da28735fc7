/*
 * Shows a non-cancelable, translucent full-screen dialog while an interstitial ad loads, and
 * closes it when the loader reports back. loadAd builds the loader from the stored ad id and the
 * test-mode flag. display opens the dialog, starts loading, and maps the loader's result type to a
 * toast or a listener call.
 */
package app.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.ads.support.IntMatcher;
import ui.grid.Toaster;

public class InterstitialAdFactory {
    private InterstitialAdFactory() {

    }

    public static InterstitialAdDialog createDialog(Context act){
        return new InterstitialAdDialog(act);
    }

    public static class InterstitialAdDialog extends Dialog {
        private Context act;
        private InterstitialListener listener;
        private app.ads.support.InterstitialAdFactory.InterstitialAdBuilder loader;

        public InterstitialAdDialog(Context act) {
            super(act, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.flags = 2;
            lp.dimAmount = 0.1f;

            getWindow().setAttributes(lp);

            setContentView(R.layout.dia_adfull);

            this.act = act;
            setCancelable(false);
        }

        private void notifyResult(final int wResult){
            if(listener != null){
                listener.onResult(wResult);
            }
        }

        /**
         * Must run before display, which starts this loader.
         */
        public InterstitialAdDialog loadAd(){
            // The ad id is read from app preferences each time loadAd runs.
            String uAdId = AppConfig.getPrefs(act).getInterstitialAdId();
            loader = app.ads.support.InterstitialAdFactory.create(act, uAdId, AppConfig.testAdMode);
            return this;
        }

        public InterstitialAdDialog display(InterstitialListener displayListener){
            listener = displayListener;

            //이면광고 로딩 중 등장...

            show();
            // The dialog is dismissed for every result type, but the listener hears only type 3,
            // passed on as 1. Types 0, 1 and 2 show a toast saying the network is unstable, and
            // any other type ends silently, so callers may never receive onResult.
            loader.loadWithListener(new app.ads.support.InterstitialAdFactory.InterstitialAdBuilder.ResultCallback() {
                @Override
                public void onResult(int resultType, int resultMethod) {
                    dismiss();

                    IntMatcher net = IntMatcher.of(resultType);
                    if(net.isOneOf(0, 1, 2)){
                        Toaster.make(act, "네트워크가 불안합니다. 잠시 후 다시 시도해 주세요").show();
                    } else if(resultType == 3) {
                        notifyResult(1);
                    }
                }
            });

            return this;
        }

        public interface InterstitialListener{
            void onResult(int result);
        }
    }
}
