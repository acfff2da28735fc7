package com.google.android.gms.ads.v;

/**
 * Stand-in for the minified Play services rewarded video ad listener (ads are not rebuilt).
 * g3 loaded, u1 failed to load, I1 opened, Y2 started, p0 completed, h3 rewarded, P2 closed,
 * o0 left the application.
 */
public interface d_2 {
    void I1();

    void P2();

    void Y2();

    void g3();

    void h3(b_2 reward);

    void o0();

    void p0();

    void u1(int errorCode);
}
