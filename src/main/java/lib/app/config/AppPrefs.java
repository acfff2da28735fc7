package lib.app.config;

import android.content.Context;

import app.prefs.PrefsBase;

/**
 * The contacts book's "first open" flag: the log screens show their interstitial while it is set.
 */
public class AppPrefs extends PrefsBase {
    private static final String KEY_FIRST_LAUNCH = "AppPrefs_firstLaunch";

    private AppPrefs(Context context) {
        super(context);
    }

    public static AppPrefs get(Context context) {
        return new AppPrefs(context);
    }

    public boolean isFirstLaunch() {
        return getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        putBoolean(KEY_FIRST_LAUNCH, firstLaunch);
    }
}
