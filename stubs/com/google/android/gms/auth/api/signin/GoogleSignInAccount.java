package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for the Play services signed-in account (sign-in is not rebuilt). No instance is ever
 * handed out here, since sign-in is never granted.
 */
public class GoogleSignInAccount {

    private GoogleSignInAccount() {
    }
}
