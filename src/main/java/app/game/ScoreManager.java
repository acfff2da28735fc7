/*
 * Stores two running score totals in preferences, one for each game mode, and reports them to
 * GameServiceManager. ScoreManager.get builds a new ScorePrefs on every call. Only the empty outer
 * instance is kept, because ScorePrefs is an inner class and needs one. LevelManager decides which
 * total a call touches: find mode uses bestScore1 and make mode uses bestScore2. In any other mode
 * the add and record methods change nothing. Reward amounts are 1 for a reward, or otherwise the
 * character store's score for the current level.
 */
package app.game;

import android.content.Context;

import app.characters.CharacterManager;
import lib.app.config.AppConfig;
import app.prefs.PrefsBase;

public class ScoreManager {
    private static ScoreManager instance = null;

    private ScoreManager() {}

    private ScorePrefs create(Context context) {
        return new ScorePrefs(context);
    }

    /**
     * No ScorePrefs is cached, so each caller gets a fresh view over the same stored keys.
     */
    public static ScorePrefs get(Context context) {
        if (instance == null)
            instance = new ScoreManager();
        ScorePrefs prefs = instance.create(context);
        return prefs;
    }

    public class ScorePrefs extends PrefsBase {
        private ScorePrefs(Context context) {
            super(context);
        }

        public void setBestScore1(int score) {
            putInt("bestScore1", score);
        }

        public void setBestScore2(int score) {
            putInt("bestScore2", score);
        }

        public int getBestScore1() {
            return getInt("bestScore1", 0);
        }

        public int getBestScore2() {
            return getInt("bestScore2", 0);
        }

        /**
         * Returns 1 when isReward is true. Otherwise it returns the character store's score for
         * LevelManager's level at the time of the call.
         */
        public int getReward(boolean isReward) {
            if (isReward) return 1;
            else {
                return CharacterManager.getStore(context).scoreFor(LevelManager.getInstance(context).getLevel());
            }
        }

        /**
         * Adds to the total for the current mode and submits the new total. Always returns true,
         * even when neither mode is active and nothing is stored.
         */
        public boolean addScore(int score) {
            if (LevelManager.getInstance(context).isFindMode()) {
                setBestScore1(getBestScore1() + score);
                GameServiceManager.getInstance(context).submitBestScore1(getBestScore1());
            } else if (LevelManager.getInstance(context).isMakeMode()) {
                setBestScore2(getBestScore2() + score);
                GameServiceManager.getInstance(context).submitBestScore2(getBestScore2());
            }
            return true;
        }

        /**
         * Works like addScore, but the amount comes from getReward. For example, in find mode with
         * bestScore1 at 5 and isReward true, the total becomes 6 and 6 is submitted.
         */
        public boolean addReward(boolean isReward) {
            if (LevelManager.getInstance(context).isFindMode()) {
                setBestScore1(getBestScore1() + getReward(isReward));
                GameServiceManager.getInstance(context).submitBestScore1(getBestScore1());
            } else if (LevelManager.getInstance(context).isMakeMode()) {
                setBestScore2(getBestScore2() + getReward(isReward));
                GameServiceManager.getInstance(context).submitBestScore2(getBestScore2());
            }
            return true;
        }

        /**
         * Replaces rather than adds: the reward amount becomes the stored best when it is at least
         * the current best, so 4 against 4 counts as a new best. Returns true whenever the amount
         * qualifies. This includes demo mode, where nothing is submitted or stored.
         */
        public boolean tryRecordBest(boolean isReward) {
            if (LevelManager.getInstance(context).isFindMode()) {
                int score = getReward(isReward);
                if (score >= getBestScore1()) {
                    if (!AppConfig.demoMode) {
                        GameServiceManager.getInstance(context).submitBestScore1(score);
                        setBestScore1(score);
                    }
                    return true;
                }
            } else if (LevelManager.getInstance(context).isMakeMode()) {
                int score = getReward(isReward);
                if (score >= getBestScore2()) {
                    if (!AppConfig.demoMode) {
                        GameServiceManager.getInstance(context).submitBestScore2(score);
                        setBestScore2(score);
                    }
                    return true;
                }
            }
            return false;
        }
    }
}
