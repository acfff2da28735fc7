package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter class (Play services ads are not rebuilt). The project
 * only names it as the key of an extras bundle in an ad request.
 */
public final class AdMobAdapter {
}
