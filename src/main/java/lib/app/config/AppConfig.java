package lib.app.config;

import android.content.Context;

import com.elvoro.contactold.free.R;

import app.prefs.PrefsBase;

/**
 * Build flags and app-wide settings. The static flags hold the values of a release build; the ad
 * unit ids and the title are read through the instance, which keeps its values in prefs.
 */
public class AppConfig extends PrefsBase {
    /** AppMain keeps the repeating alarm alive. */
    public static final boolean CHECK_ALARM = true;
    /** The review button opens the colour editor instead (a design build only). */
    public static final boolean COLOR_BASE = false;
    /** The recommend row opens the sound screen instead of the recommended apps. */
    public static final boolean soundEnabled = false;
    /** A long press in the shop gives free gold (never in a release build). */
    public static final boolean cheatEnabled = false;
    /** Scores are kept but not submitted to Play Games. */
    public static final boolean demoMode = false;
    /** Ads are never shown. */
    public static final boolean adFree = false;
    /** Ads are requested as test ads. */
    public static final boolean testAdMode = false;
    /**
     * Background word loading by the alarm service. HomeActivity turns it off while the game is
     * open, through setEnabled.
     */
    public static boolean enabled = true;

    // AdMob's published sample unit ids; the ad stand-ins accept any id.
    public static final String BANNER_AD_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String FULL_AD_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String REWARDED_AD_ID = "ca-app-pub-3940256099942544/5224354917";

    private static final String KEY_BANNER = "AppConfig_bannerAdId";
    private static final String KEY_FULL = "AppConfig_fullAdId";
    private static final String KEY_REWARDED = "AppConfig_rewardedAdId";

    private AppConfig(Context context) {
        super(context);
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context);
    }

    public static AppConfig get(Context context) {
        return getInstance(context);
    }

    public static AppConfig from(Context context) {
        return getInstance(context);
    }

    public static AppConfig getPrefs(Context context) {
        return getInstance(context);
    }

    /** Writes the default ad unit ids into prefs on the first start. */
    public AppConfig init() {
        if (!contains(KEY_BANNER)) putString(KEY_BANNER, BANNER_AD_ID);
        if (!contains(KEY_FULL)) putString(KEY_FULL, FULL_AD_ID);
        if (!contains(KEY_REWARDED)) putString(KEY_REWARDED, REWARDED_AD_ID);
        return this;
    }

    /** The flag lives for the process only, so the next process starts enabled again. */
    public void setEnabled(Context context, boolean value) {
        enabled = value;
    }

    public String getAdUnitId() {
        return getString(KEY_BANNER, BANNER_AD_ID);
    }

    public String getAdSetting() {
        return getAdUnitId();
    }

    public String getFullAdId() {
        return getString(KEY_FULL, FULL_AD_ID);
    }

    public String getAdId() {
        return getFullAdId();
    }

    public String getInterstitialAdId() {
        return getString(KEY_REWARDED, REWARDED_AD_ID);
    }

    /** The contacts book's title, which its screens show in their top bar. */
    public String getAppTitle() {
        return context.getString(R.string.contacts_app_title);
    }

    public String getTitle() {
        return getAppTitle();
    }

    public String getTitleText() {
        return getAppTitle();
    }
}
