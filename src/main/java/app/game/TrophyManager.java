/*
 * Holds a trophy count in preferences under "trophy". TrophyManager.get returns a fresh
 * TrophyPrefs on each call, created through the kept outer instance because TrophyPrefs is an
 * inner class.
 */
package app.game;

import android.content.Context;

import app.prefs.PrefsBase;

public class TrophyManager {
    private static TrophyManager instance = null;

    private TrophyManager() {}

    private TrophyPrefs create(Context context) {
        return new TrophyPrefs(context);
    }

    public static TrophyPrefs get(Context context) {
        if (instance == null)
            instance = new TrophyManager();
        TrophyPrefs prefs = instance.create(context);
        return prefs;
    }

    public class TrophyPrefs extends PrefsBase {
        private TrophyPrefs(Context context) {
            super(context);
        }

        /**
         * Stores the count plus one, then submits the stored value. Returns itself so calls can be
         * chained.
         */
        public TrophyPrefs addTrophy() {
            setTrophy(getTrophy() + 1);
            GameServiceManager.getInstance(context).submitTrophy(getTrophy());
            return this;
        }

        public int getTrophy() {
            return getInt("trophy", 0);
        }

        public void setTrophy(int trophy) {
            putInt("trophy", trophy);
        }
    }
}
