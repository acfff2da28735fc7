package app.ads.support;

import app.audio.StringUtils;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * 광고를 로드하고 결과를 콜백으로 알려주는 빌더를 만드는 팩토리클래스
 * 
 */
public class InterstitialAdFactory {

	private InterstitialAdFactory() {

	}

	public static InterstitialAdBuilder create(final Context context, final String adUnitId, boolean forTest) {
		if (forTest) {
			return new InterstitialAdBuilder(context, adUnitId, BuilderType.Test);
		} else {
			return new InterstitialAdBuilder(context, adUnitId, BuilderType.Default);
		}
	}

	public static InterstitialAdBuilder createWithRating(final Context context, final String adUnitId) {
		return new InterstitialAdBuilder(context, adUnitId, BuilderType.Family);
	}

	/**
	 * Type codes are compared with ==. Any value other than Test or Family gets the plain request.
	 */
	private static final class BuilderType {
		public static final int Test = 0;
		public static final int Family = 1;
		public static final int Default = 2;
	}

	public static class InterstitialAdBuilder {

		public interface ResultCallback {
			void onResult(int result, int errCode);
		}

		private Context context;
		private com.google.android.gms.ads.reward.RewardedVideoAd ad;

		/**
		 * An invalid adUnitId requests nothing and leaves ad null.
		 */
		private InterstitialAdBuilder(Context context, String adUnitId, int builderType) {
			this.context = context;
			if (StringUtils.isValid(adUnitId)) {
				ad = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(context);
				Bundle extras = new Bundle();
				extras.putString("max_ad_content_rating", "G");
				com.google.android.gms.ads.AdRequest request;

				if (builderType == BuilderType.Test) {
					request = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("6F913E13D264891012C0F65D232E0840").addTestDevice("2734539BAC93C337C2A9E03FCDA4447D").build();
				} else if (builderType == BuilderType.Family) {
					request = new com.google.android.gms.ads.AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
				} else {
					request = new com.google.android.gms.ads.AdRequest.Builder().build();
				}
				ad.loadAd(adUnitId, request);
			}
		}

		private ResultCallback listener;

		/**
		 * The listener is cleared after one delivery, so each load reports at most one result.
		 */
		private void notifyResult(final int result, final int errCode) {
			if (listener != null) {
				listener.onResult(result, errCode);
			}
			listener = null;
		}

		private TimeoutScheduler.TimeoutTask timeout;
		/**
		 * In seconds. setTimeout must be called before loadWithListener to take effect.
		 */
		private int timeoutSeconds = 10;

		/**
		 * Result codes are 1 when the timeout fires, 2 when onRewardedVideoAdFailedToLoad is called
		 * or show throws, and 3 from onRewarded (the reward) with its amount from getAmount().
		 * errCode is 0 except for 3. The timeout starts before the null check, so a load with no ad
		 * still reports 1.
		 */
		private void requestAd() {
			timeout = TimeoutScheduler.after(timeoutSeconds).start(new TimeoutScheduler.TimeoutTask.TimeoutCallback() {
				@Override
				public void onTimeout() {
					notifyResult(1, 0);
				}
			});

			if (ad == null) {
				return;
			}

			ad.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
				@Override
				public void onRewardedVideoAdOpened() {
				}

				@Override
				public void onRewardedVideoAdClosed() {
				}

				@Override
				public void onRewardedVideoStarted() {
				}

				@Override
				public void onRewardedVideoAdLoaded() {
					// Cancelling here prevents a later result 1. show runs only while a listener is
					// set and isLoaded returns true.
					timeout.cancel();
					if (listener != null && ad != null && ad.isLoaded()) {
						try {
							ad.show();
						} catch (Exception ae) {
							notifyResult(2, 0);
							ae.printStackTrace();
						}
					}
				}

				@Override
				public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {
					notifyResult(3, reward.getAmount());
				}

				@Override
				public void onRewardedVideoAdLeftApplication() {
				}

				@Override
				public void onRewardedVideoCompleted() {
				}

				@Override
				public void onRewardedVideoAdFailedToLoad(int param) {
					notifyResult(2, 0);
				}
			});
		}

		public InterstitialAdBuilder loadWithListener(final ResultCallback listener) {

			this.listener = listener;

			requestAd();

			return this;
		}

		public void setTimeout(final int timeoutSeconds) {
			this.timeoutSeconds = timeoutSeconds;
		}
	}
}
