/*
 * Keeps the player's gold as one preference integer, starting at INITIAL_GOLD when nothing is
 * stored, with fixed amounts for spending, ad rewards and packs. Each getInstance call returns a
 * new wallet over the same stored value.
 */
package app.game;

import android.content.Context;

import app.prefs.PrefsBase;

public class GoldManager {
    public static final int INITIAL_GOLD = 3000;    // 초기 지급 골드
    public static final int MIN_SPEND_GOLD = 500;   // 최소 소모량
    public static final int AD_REWARD_GOLD = 2000;
    public static final int PACK_GOLD = 10000;
    public static final int GOLD_PER_POINT = 80;
    public static final int ITEM_PRICE = 990;

    private static GoldManager instance;

    private GoldManager() {
    }

    private GoldWallet createWallet(Context context) {
        return new GoldWallet(context);
    }

    public static GoldWallet getInstance(Context context) {
        if (instance == null) instance = new GoldManager();
        return instance.createWallet(context);
    }

    public class GoldWallet extends PrefsBase {

        private GoldWallet(Context context) {
            super(context);
        }

        private void setGold(int gold) {
            putInt("gold", gold);
        }

        public int getGold() {
            return getInt("gold", INITIAL_GOLD);
        }

        /**
         * Adds GOLD_PER_POINT gold per point and returns the new total; for example, score 5 adds
         * 400. A very large score can overflow int.
         */
        public int earnScore(int score) {
            int goldToAdd = score * GOLD_PER_POINT;
            int newGold = getGold() + goldToAdd;
            setGold(newGold);
            return newGold;
        }

        /**
         * Subtracts 500 without checking the balance; with 300 stored the total becomes -200, so
         * hasEnoughGold is the check to make first.
         */
        public void spendGold() {
            int newGold = getGold() - MIN_SPEND_GOLD;
            setGold(newGold);
        }

        public void addAdReward() {
            int newGold = getGold() + AD_REWARD_GOLD;
            setGold(newGold);
        }

        public void buyGoldPack() {
            int newGold = getGold() + PACK_GOLD;
            setGold(newGold);
        }

        public boolean hasEnoughGold() {
            return getGold() >= MIN_SPEND_GOLD;
        }
    }
}
