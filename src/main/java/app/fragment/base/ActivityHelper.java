/*
 * Answers whether the activity behind a Context is paused. forContext lazily creates one shared
 * helper and returns a new PauseChecker on each call. That checker keeps the context cast to
 * PausableActivity and reads its paused flag.
 */
package app.fragment.base;

import android.content.Context;

public class ActivityHelper {

    private static ActivityHelper instance;

    private ActivityHelper() { }

    private PauseChecker createWrapper(Context context) {
        return new PauseChecker(context);
    }

    public static PauseChecker forContext(Context context) {
        if (ActivityHelper.instance == null) {
            ActivityHelper.instance = new ActivityHelper();
        }

        return ActivityHelper.instance.createWrapper(context);
    }

    public class PauseChecker {

        private Context context;
        private PausableActivity activity;

        private PauseChecker(Context context) {
            this.context = context;
            try {
                // Any other context makes the cast throw. The stack trace is printed, activity
                // stays null, and isActivityPaused then reports false.
                this.activity = (PausableActivity) context;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isActivityPaused() {
            if (this.activity != null) {
                return this.activity.isPaused();
            }
            return false;
        }

    }
}
