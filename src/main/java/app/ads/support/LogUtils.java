/*
 * Sends every line to android.util.Log under the single TAG: log at info level, debug at debug
 * level, and e and error both at error level.
 */
package app.ads.support;

import android.util.Log;

/** Debug log lines: the arguments are joined with spaces under one tag. */
public class LogUtils {
    public static final String TAG = "WordApp";

    private LogUtils() {
    }

    public static void log(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void debug(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void e(Object... parts) {
        Log.e(TAG, join(parts));
    }

    public static void error(Object... parts) {
        Log.e(TAG, join(parts));
    }

    static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null varargs array gives "null"; a null part goes through StringBuilder.append and
        // also shows as "null".
        if (parts == null) return "null";
        for (Object part : parts) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        return sb.toString();
    }
}
