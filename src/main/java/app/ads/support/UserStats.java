package app.ads.support;

import android.content.Context;
import android.content.pm.PackageManager;

import app.prefs.PrefsBase;

/** The player's stats kept in prefs, and whether an app is already on this device. */
public class UserStats extends PrefsBase {
    private final String packageName;

    private UserStats(Context context, String packageName) {
        super(context);
        this.packageName = packageName;
    }

    public static UserStats get(Context context) {
        return new UserStats(context, null);
    }

    public static UserStats of(Context context, String packageName) {
        return new UserStats(context, packageName);
    }

    /** The game level, as LevelManager keeps it (1 until set). */
    public int getLevel() {
        return getInt("level", 1);
    }

    /** True when the package is installed here, so a promotion for it is no longer needed. */
    public boolean isRecorded() {
        if (packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
