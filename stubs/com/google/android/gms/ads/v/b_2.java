package com.google.android.gms.ads.v;

/**
 * Stand-in for the minified Play services reward item (ads are not rebuilt). U() is the amount.
 */
public class b_2 {

    private final int amount;

    public b_2(int amount) {
        this.amount = amount;
    }

    /** getAmount */
    public int U() {
        return amount;
    }
}
