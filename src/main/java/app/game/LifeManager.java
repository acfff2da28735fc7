/*
 * Stores the heart count in preferences, defaulting to MAX_LIFE, and refills it using reward
 * cooldowns.
 */
package app.game;

import android.content.Context;

import app.prefs.PrefsBase;
import app.reward.RewardManager;

public class LifeManager {
    public static final int MAX_LIFE = 2;
    private static LifeManager instance;

    private LifeManager() {
    }

    private LifeWallet createWallet(Context context) {
        return new LifeWallet(context);
    }

    public static LifeWallet getInstance(Context context) {
        if (instance == null) instance = new LifeManager();
        return instance.createWallet(context);
    }

    public class LifeWallet extends PrefsBase {

        private LifeWallet(Context context) {
            super(context);
        }

        public void setLife(int life) {
            putInt("heart", life);
        }

        public int getLife() {
            return getInt("heart", MAX_LIFE);
        }

        // Life Source
        public LifeWallet refillLife() {
            // Resets to MAX_LIFE, then adds one for each reward not cooling down: with both the
            // gift and the ad available the stored life is 4, with neither it is 2. Any hearts
            // above that before the call are discarded.
            setLife(MAX_LIFE);
            int life = getLife();
            if(isHeartGiftAvailable()) life++;
            if(isHeartAdAvailable()) life ++;
            setLife(life);
            return this;
        }

        public boolean isHeartAdAvailable() {
            return !RewardManager.get(context, RewardManager.RewardType.HeartAdHour8).isCoolingDown();
        }

        public boolean isHeartGiftAvailable() {
            return !RewardManager.get(context, RewardManager.RewardType.HeartGiftHour4).isCoolingDown();
        }
    }
}
