/*
 * Wraps a rewarded video ad. create and createForTest return a Holder that requests the ad
 * immediately and records when it has loaded. The Holder notifies a single load listener and shows
 * the ad only once it has loaded. Other ad events are ignored, and a failed load leaves the holder
 * unloaded with no notification.
 */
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

        /**
         * Stays null when the ad unit id is invalid, and show then does nothing.
         */
        private com.google.android.gms.ads.reward.RewardedVideoAd ad;
        private LoadListener loadListener;
        /**
         * Set by the load callback so that setLoadListener can report a load that finished before
         * the listener was attached.
         */
        private boolean loaded;

        /**
         * An invalid adUnitId requests nothing, so the holder never loads.
         */
        private Holder(Context context, String adUnitId, boolean forTest) {
            if (!StringUtils.isValid(adUnitId)) {
                // Returning here leaves ad null and loaded false for the holder's whole life.
                return;
            }
            ad = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(context);
            ad.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
                @Override public void onRewardedVideoAdOpened() { }
                @Override public void onRewardedVideoAdClosed() { }
                @Override public void onRewardedVideoStarted() { }
                @Override public void onRewardedVideoAdLoaded() {
                    // The flag is set before the listener is called, so a listener attached during
                    // the callback is also told at once.
                    loaded = true;
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                }
                @Override public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) { }
                @Override public void onRewardedVideoAdLeftApplication() { }
                @Override public void onRewardedVideoCompleted() { }
                // A failure is ignored: loaded stays false, no listener is called and no retry is
                // made.
                @Override public void onRewardedVideoAdFailedToLoad(int errorCode) { }
            });
            com.google.android.gms.ads.AdRequest.Builder request = new com.google.android.gms.ads.AdRequest.Builder();
            // Only holders from createForTest add this device to the request.
            if (forTest) {
                request.addTestDevice("6FF1C01C9A69E68F877029108BB481E1");
            }
            ad.loadAd(adUnitId, request.build());
        }

        /**
         * A listener set after the ad has loaded is told at once.
         */
        public Holder setLoadListener(LoadListener listener) {
            // Replaces any earlier listener, because only one is kept and notified.
            loadListener = listener;
            if (loaded && listener != null) {
                listener.onLoaded();
            }
            return this;
        }

        public void show() {
            // The check asks the ad itself rather than the loaded flag, and a holder without an ad
            // shows nothing.
            if (ad != null && ad.isLoaded()) {
                ad.show();
            }
        }
    }
}
