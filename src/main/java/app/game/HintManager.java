/*
 * Stores counts of three consumable items (hints, passes and back items) plus a gameBack flag in
 * preferences, each count defaulting to 3 when unset. The use methods subtract one with a floor of
 * 0, and the add methods add one. Whether hint ads and gifts are available is read from reward
 * cooldowns.
 */
package app.game;

import android.content.Context;

import app.prefs.PrefsBase;
import app.reward.RewardManager;

public class HintManager {
    public static final int INITIAL_HINTS = 3;       // 초기 지급 갯수
    public static final int INITIAL_PASSES = 3;      // 초기 지급 갯수
    private static HintManager instance;

    private HintManager() {
    }

    private HintWallet createWallet(Context context) {
        return new HintWallet(context);
    }

    public static HintWallet getInstance(Context context) {
        if (instance == null) instance = new HintManager();
        return instance.createWallet(context);
    }

    public class HintWallet extends PrefsBase {

        private HintWallet(Context context) {
            super(context);
        }

        private void setHints(int hints) {
            putInt("hint", hints);
        }

        /**
         * Returns the wallet unchanged so calls can be chained; refresh does the same.
         */
        public HintWallet prepare() {
            return this;
        }

        // Usage
        public void addHint() {
            setHints(getHintCount() + 1);
        }

        /**
         * Clamped at 0: using a hint with none left stores 0 rather than -1.
         */
        public void useHint() {
            int count = getHintCount() - 1;

            if (count < 0) count = 0;

            setHints(count);
        }

        public boolean hasHints() {
            return getHintCount() > 0;
        }

        public boolean canWatchHintAd() {
            return !RewardManager.get(context, RewardManager.RewardType.HintAdHour6).isCoolingDown();
        }

        public boolean canGetHintGift() {
            return !RewardManager.get(context, RewardManager.RewardType.HintGiftHour3).isCoolingDown();
        }

        // Field
        public int getHintCount() {
            return getInt("hint", INITIAL_HINTS);
        }

        public void setPassItems(int hints) {
            putInt("pass", hints);
        }

        public HintWallet refresh() {
            return this;
        }

        public void addPass() {
            setPassItems(getPassCount() + 1);
        }

        public void usePass() {
            int count = getPassCount() - 1;

            if (count < 0) count = 0;

            setPassItems(count);
        }

        public boolean hasPassItems() {
            return getPassCount() > 0;
        }

        // Field
        public int getPassCount() {
            return getInt("pass", INITIAL_PASSES);
        }

        public void setBackItems(int hints) {
            putInt("back", hints);
        }

        /**
         * Resets the flag without touching the back-item count.
         */
        public HintWallet clearGameBack() {
            setGameBack(false);
            return this;
        }

        /** The item pack: one more hint, pass and back. */
        public void addPack() {
            addHint();
            addPass();
            addBackItem();
        }

        public void addBackItem() {
            setBackItems(getBackCount() + 1);
        }

        /**
         * Unlike the other use methods, this also flips gameBack on every call, even when the
         * count was already 0, so two calls in a row return the flag to where it was.
         */
        public void useBackItem() {
            int count = getBackCount() - 1;

            if (count < 0) count = 0;

            setBackItems(count);

            if(isGameBack()) setGameBack(false);
            else setGameBack(true);
        }

        public boolean hasBackItems() {
            return getBackCount() > 0;
        }

        public void setGameBack(boolean value) {
            putBoolean("gameBack", value);
        }

        public boolean isGameBack() {
            return getBoolean("gameBack", false);
        }

        // Field
        public int getBackCount() {
            return getInt("back", 3);
        }
    }
}
