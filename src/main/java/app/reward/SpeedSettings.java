/*
 * Stores a speed level from 1 to 5 in preferences and maps it to timing values and an icon.
 * nextSpeed cycles the level, and every getter rereads the stored value, so a change shows on the
 * next call. Levels outside 1 to 5 fall back to the level-3 value in most getters; getReplyDelay
 * instead falls back to 2.0, the level-4 value, and the icon falls back to speed1.
 */
package app.reward;

import android.content.Context;

import app.ads.support.AppStrings;
import app.prefs.PrefsBase;
import com.elvoro.contactold.free.R;

public class SpeedSettings {
    private static SpeedSettings instance;

    private SpeedSettings() {
    }

    private SpeedPrefs createPrefs(Context context) {
        return new SpeedPrefs(context);
    }

    /**
     * The singleton serves only as the enclosing instance that the inner SpeedPrefs class needs;
     * each call still builds a new SpeedPrefs for the given context.
     */
    public static SpeedPrefs getPrefs(Context context) {
        if (instance == null) {
            instance = new SpeedSettings();
        }
        return instance.createPrefs(context);
    }

    public class SpeedPrefs extends PrefsBase {
        private SpeedPrefs(Context context) {
            super(context);
        }

        private int readSpeedLevel() {
            // Read and write share this key, and an unset level reads as 3.
            return getInt("speed1to5", 3);
        }

        private void writeSpeedLevel(int level) {
            putInt("speed1to5", level);
        }

        public int getSpeedIconRes() {
            int level = readSpeedLevel();
            if (level == 1) return R.drawable.speed1;
            else if (level == 2) return R.drawable.speed2;
            else if (level == 3) return R.drawable.speed3;
            else if (level == 4) return R.drawable.speed4;
            else if (level == 5) return R.drawable.speed5;
            return R.drawable.speed1;
        }

        /**
         * The delay shrinks by 4 per level, from 52 at level 1 to 36 at level 5.
         */
        public int getCharDelay() {
            int level = readSpeedLevel();
            if (level == 1) return 52;
            else if (level == 2) return 48;
            else if (level == 3) return 44;
            else if (level == 4) return 40;
            else if (level == 5) return 36;
            return 44;
        }

        /**
         * Wraps from 5 back to 1. A stored 0 becomes 1, while a stored negative level stays out of
         * range for several steps; for example, -3 is written back as -2.
         */
        public void nextSpeed() {
            int level = readSpeedLevel();
            ++level;
            if (level > 5) level = 1;
            writeSpeedLevel(level);
        }

        /**
         * At level 3 the factor is 0.2, so the base is 0.9 and the bound passed to nextInt is 9;
         * the drawn integer is divided by 10.0 before it is added.
         */
        public double getDelay() {
            double factor = getFactor();
            // Base distance plus a random extra of up to one tenth of it
            return 4.5 * factor + AppStrings.getInstance().nextInt((int) (4.5 * factor * 10)) / 10.0;
        }

        public double getReplyDelay() {
            int level = readSpeedLevel();

            if (level == 1) return 4.0f;
            else if (level == 2) return 3.0;
            else if (level == 3) return 2.5;
            else if (level == 4) return 2.0;
            else if (level == 5) return 1.5;
            return 2.0;
        }

        public double getFactor() {
            int level = readSpeedLevel();
            if (level == 1) return 0.3;
            else if (level == 2) return 0.25;
            else if (level == 3) return 0.2;
            else if (level == 4) return 0.15;
            else if (level == 5) return 0.1;
            return 0.2;
        }

        /**
         * Shifts the given time from +0.5 at level 1 to -0.6 at level 5, so small inputs can turn
         * negative; for example, 0.5 at level 5 gives -0.1.
         */
        public double scaleTime(double speed) {
            int level = readSpeedLevel();
            if (level == 1) return (speed + 0.5);
            else if (level == 2) return (speed + 0.2);
            else if (level == 3) return speed;
            else if (level == 4) return (speed - 0.3);
            else if (level == 5) return (speed - 0.6);
            return speed;
        }

        /**
         * Level 5 gives a duration of 0.
         */
        public double getDuration() {
            int level = readSpeedLevel();
            if (level == 1) return 4;
            else if (level == 2) return 3;
            else if (level == 3) return 2;
            else if (level == 4) return 1;
            else if (level == 5) return 0;
            return 2;
        }
    }
}
