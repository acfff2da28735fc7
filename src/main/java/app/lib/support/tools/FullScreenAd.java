package app.lib.support.tools;

import android.content.Context;

import app.audio.StringUtils;

/**
 * A full-screen (rewarded video) ad that loads at once and is shown when the caller chooses.
 */
public class FullScreenAd {

    private FullScreenAd() {
    }

    public static Holder create(Context context, String adUnitId) {
        return new Holder(context, adUnitId, false);
    }

    public static Holder createForTest(Context context, String adUnitId) {
        return new Holder(context, adUnitId, true);
    }

    public static class Holder {

        public interface LoadListener {
            void onLoaded();
        }

        private com.google.android.gms.ads.v.c_2 ad;
        private LoadListener loadListener;
        private boolean loaded;

        /**
         * An invalid adUnitId requests nothing, so the holder never loads.
         */
        private Holder(Context context, String adUnitId, boolean forTest) {
            if (!StringUtils.isValid(adUnitId)) {
                return;
            }
            ad = com.google.android.gms.ads.j.c(context);
            ad.u3(new com.google.android.gms.ads.v.d_2() {
                @Override public void I1() { }
                @Override public void P2() { }
                @Override public void Y2() { }
                @Override public void g3() {
                    loaded = true;
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                }
                @Override public void h3(com.google.android.gms.ads.v.b_2 reward) { }
                @Override public void o0() { }
                @Override public void p0() { }
                @Override public void u1(int errorCode) { }
            });
            com.google.android.gms.ads.d_2.a_2 request = new com.google.android.gms.ads.d_2.a_2();
            if (forTest) {
                request.e("6F913E13D264891012C0F65D232E0840");
            }
            ad.m3(adUnitId, request.f());
        }

        /**
         * A listener set after the ad has loaded is told at once.
         */
        public Holder setLoadListener(LoadListener listener) {
            loadListener = listener;
            if (loaded && listener != null) {
                listener.onLoaded();
            }
            return this;
        }

        public void show() {
            if (ad != null && ad.C0()) {
                ad.G0();
            }
        }
    }
}
