package lib.kit.helper.common;

import android.content.Context;

import app.ads.support.InterstitialAdFactory;
import lib.app.config.AppConfig;

/**
 * Loads one interstitial ad for the given unit and shows it as soon as it has loaded.
 */
public class AdLoader {
	private final Context context;
	private final String adUnitId;

	private AdLoader(Context context, String adUnitId) {
		this.context = context;
		this.adUnitId = adUnitId;
	}

	public static AdLoader build(Context context, String adUnitId) {
		return new AdLoader(context, adUnitId);
	}

	public void show() {
		InterstitialAdFactory.create(context, adUnitId, AppConfig.testAdMode)
				.loadWithListener(new InterstitialAdFactory.InterstitialAdBuilder.ResultCallback() {
					@Override
					public void onResult(int result, int errCode) {
					}
				});
	}
}
