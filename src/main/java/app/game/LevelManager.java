/*
 * Tracks the selected game mode, the current level, and a stage number for each level, kept
 * separately for find mode (1) and make mode (2). Stage reads and writes build their key from the
 * mode prefix and the current level, so changing the level changes which stage is read. With a
 * stored mode other than 1 or 2, the stage setters do nothing and getCurrentStage returns 1.
 */
package app.game;

import android.content.Context;

import app.ads.support.AppStrings;
import app.prefs.PrefsBase;

public class LevelManager {
    private static LevelManager instance;

    private LevelManager() {
    }

    private LevelProgress createProgress(Context context) {
        return new LevelProgress(context);
    }

    public static LevelProgress getInstance(Context context) {
        if (instance == null) instance = new LevelManager();
        return instance.createProgress(context);
    }

    public class LevelProgress extends PrefsBase {

        private LevelProgress(Context context) {
            super(context);
        }

        public void setGameMode(int gameMode) {
            putInt("gameSelect", gameMode);
        }

        public int getGameMode() {
            return readGameMode();
        }

        /**
         * Depends only on feature flag 3, not on any stored progress.
         */
        public boolean isBonusUnlocked() {
            boolean result = AppStrings.getInstance().isFeatureEnabled(3);

            return result;
        }

        private int readGameMode() {
            return getInt("gameSelect", 1);
        }

        public boolean isFindMode() {
            return readGameMode() == 1;
        }

        public boolean isMakeMode() {
            return readGameMode() == 2;
        }

        public void setLevel(int level) {
            putInt("level", level);
        }


        public int getLevel() {
            return getInt("level", 1);
        }

        /**
         * The parameter is a stage despite its name; for example, mode 1, level 3 and value 5
         * writes findLevelStage3 = 5.
         */
        public void setStage(int level) {
            if (isFindMode()) setFindStage(getLevel(), level);
            else if (isMakeMode()) setMakeStage(getLevel(), level);

        }

        public int getCurrentStage() {
            if (isFindMode()) return getFindStage(getLevel());
            else if (isMakeMode()) return getMakeStage(getLevel());
            else {
                return 1;
            }
        }

        private void setFindStage(int level, int stage) {
            putInt("findLevelStage" + level, stage);
        }

        private void setMakeStage(int level, int stage) {
            putInt("makeLevelStage" + level, stage);
        }

        private int getFindStage(int level) {
            return getInt("findLevelStage" + level, 1);
        }

        private int getMakeStage(int level) {
            return getInt("makeLevelStage" + level, 1);
        }

        /**
         * Stages default to 1, so the first advance on a level with no stored stage writes 2.
         */
        public void advanceStage() {
            if (isFindMode()) setFindStage(getLevel(), getCurrentFindStage() + 1);
            else if (isMakeMode()) setMakeStage(getLevel(), getCurrentMakeStage() + 1);
        }

        public int getCurrentFindStage() {
            return getFindStage(getLevel());
        }

        public int getCurrentMakeStage() {
            return getMakeStage(getLevel());
        }
    }
}
