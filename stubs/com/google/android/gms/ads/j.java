package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.v.c_2;

/**
 * Stand-in for the minified Play services MobileAds entry point (ads are not rebuilt).
 * c(context) gives a rewarded video ad bound to that context.
 */
public final class j {

    private j() {
    }

    /** getRewardedVideoAdInstance */
    public static c_2 c(Context context) {
        return new c_2(context);
    }
}
