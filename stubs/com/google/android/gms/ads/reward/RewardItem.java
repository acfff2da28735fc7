package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Play services reward item (ads are not rebuilt).
 */
public class RewardItem {

    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
