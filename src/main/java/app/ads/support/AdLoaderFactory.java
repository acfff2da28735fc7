/*
 * Builds rewarded video ad loaders in three request flavors and runs one load-and-show cycle per
 * load call, guarded by a timeout. A factory method picks the flavor, and the builder constructor
 * sends the ad request at once. A later load call stores the caller's LoadCallback, starts the
 * timeout, then attaches an ad listener that shows the ad as soon as it loads. The timeout, the
 * close and the load failure all report through the shared listener field, while the reward only
 * forwards its amount. The load methods differ only in timeout length and in which toast messages
 * they set.
 */
package app.ads.support;

import app.audio.StringUtils;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import ui.grid.Toaster;

/**
 * 광고를 로드하고 표시하는 빌더를 만드는 팩토리클래스
 * 
 */
public class AdLoaderFactory {

	private AdLoaderFactory(){
		
	}

	/**
	 * Sends a plain request with no extras. An invalid adUnitId leaves the ad unrequested, so
	 * later load calls can finish only through the timeout.
	 */
	public static AdLoaderBuilder createDefault(Context context,String adUnitId){
		return new AdLoaderBuilder(context,adUnitId,BuilderType.Default);
	}

	/**
	 * Adds the G content rating extras and the child-directed tag to the request.
	 */
	public static AdLoaderBuilder createFamilyFriendly(Context context, String adUnitId) {
		return new AdLoaderBuilder(context, adUnitId, BuilderType.Family);
	}

	public static AdLoaderBuilder createForTesting(Context context, String adUnitId){
		return new AdLoaderBuilder(context, adUnitId,BuilderType.Test);

	}
	/**
	 * These are plain int tags compared in the builder constructor, so any value other than Test
	 * or Family gets the plain request.
	 */
	private static final class BuilderType{
		public static final int Test=0;
		public static final int Default=2;
		public static final int Family=1;
	}
	public static class AdLoaderBuilder{
		public interface LoadCallback{
			void onRewarded(int amount);
			void onFinished();
		}

		private Context context;
		/**
		 * Stays null when adUnitId is not valid, and startLoad then returns before attaching any
		 * ad listener.
		 */
		private com.google.android.gms.ads.reward.RewardedVideoAd ad;
		private AdLoaderBuilder(final Context context, final String adUnitId, final int builderType) {

			this.context = context;
			com.google.android.gms.ads.AdRequest request;

			// The request is built and sent here, during construction, so the ad may already be
			// loading before any load method sets a callback.
			if (StringUtils.isValid(adUnitId)) {
				// Only the Family branch uses these extras.
				Bundle extras = new Bundle();
				extras.putString("max_ad_content_rating", "G");
				ad = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(context);
				if (builderType == BuilderType.Test) {
					request = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("6FF1C01C9A69E68F877029108BB481E1").addTestDevice("270D9EFA42FAF7988FA96CA09441D5DD").build();
				} else if (builderType == BuilderType.Family) {
					request = new com.google.android.gms.ads.AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
				} else {
					request = new com.google.android.gms.ads.AdRequest.Builder().build();
				}
				ad.loadAd(adUnitId, request);

			}
		}

		private LoadCallback listener;
		private TimeoutScheduler.TimeoutTask timeout;
		/**
		 * The listener is cleared after onFinished, so it fires at most once, whether from the
		 * timeout, onRewardedVideoAdClosed or onRewardedVideoAdFailedToLoad.
		 */
		private boolean startLoad(final int timeoutSeconds, final LoadCallback callback) {
			listener = callback;
			timeout = TimeoutScheduler.after(timeoutSeconds).start(new TimeoutScheduler.TimeoutTask.TimeoutCallback() {
				@Override
				public void onTimeout() {
					if (listener != null) {
						listener.onFinished();
						listener = null;
					}
				}
			});
			// With no ad, only the timeout started above can report onFinished to the callback.
			if (ad == null) {
				return false;
			}
			ad.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
				@Override
				public void onRewardedVideoAdOpened() {
				}
				@Override
				public void onRewardedVideoAdClosed() {
					if (listener != null) {
						listener.onFinished();
						listener = null;
					}
				}
				@Override
				public void onRewardedVideoStarted() {
				}
				@Override
				public void onRewardedVideoAdLoaded() {
					// Cancelling first stops the timeout from reporting onFinished. show runs only
					// while a listener is still set and isLoaded returns true.
					timeout.cancel();
					if (listener != null && ad != null && ad.isLoaded()) {
						try {
							ad.show();
						} catch (Exception ae) {
							// Reuses the network message stored by loadWithMessages. Otherwise the
							// field keeps its initial value.
							if (StringUtils.isValid(networkErrorMessage)) {
								Toaster.make(context, networkErrorMessage).show();
							}
							ae.printStackTrace();
						}
					}
				}

				@Override
				public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {
					// The reward leaves the listener set, so the close (onRewardedVideoAdClosed) still reports
					// onFinished.
					if (listener != null) {
						listener.onRewarded(reward.getAmount());
					}
				}

				@Override
				public void onRewardedVideoAdLeftApplication() {
				}

				@Override
				public void onRewardedVideoCompleted() {
				}

				@Override
				public void onRewardedVideoAdFailedToLoad(int param) {
					if (listener != null) {
						if (StringUtils.isValid(networkErrorMessage)) {
							Toaster.make(context, networkErrorMessage).show();
						}
						listener.onFinished();
						listener = null;
					}
				}
			});
			return false;
		}

		public AdLoaderBuilder load(final LoadCallback callback){
			// Uses a 10 s timeout. loadWithTimeout takes its own value.
			startLoad(10, callback);
			return this;
		}

		private String errorMessage="";
		private String networkErrorMessage="";
		/**
		 * errorMessage is shown at once, before loading starts. networkErrorMessage is shown
		 * later, on onRewardedVideoAdFailedToLoad or when show throws. Invalid messages are not shown.
		 */
		public AdLoaderBuilder loadWithMessages(final String errorMessage,final String networkErrorMessage,final LoadCallback callback){
			this.errorMessage=errorMessage;
			this.networkErrorMessage=networkErrorMessage;

			if(StringUtils.isValid(errorMessage)){
				Toaster.make(context, errorMessage).show();
			}
			startLoad(10, callback);
			return this;
		}
		public AdLoaderBuilder loadWithTimeout(final int timeoutSeconds,final LoadCallback callback){
			startLoad(timeoutSeconds, callback);
			return this;
		}
		/**
		 * Overwrites both message fields with the fixed Korean texts and passes them on, so the
		 * waiting text is toasted right away and the network text is kept for failures.
		 */
		public AdLoaderBuilder loadWithDefaultMessages(final LoadCallback callback){
			errorMessage="잠시만 기다려 주세요. 광고가 로딩 중입니다.";
			networkErrorMessage="네트워크가 불안합니다. 잠시 후 다시 시도해 주세요";
			loadWithMessages(errorMessage, networkErrorMessage, callback);
			return this;
		}
	}
}
