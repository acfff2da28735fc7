package com.google.android.gms.ads;

/**
 * Stand-in for the Play services AdRequest (ads are not rebuilt). Builder.f() builds it.
 */
public class AdRequest {

    public static class Builder {
        /** build */
        public AdRequest f() {
            return new AdRequest();
        }
    }
}
