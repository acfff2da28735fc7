package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * Stand-in for Play services sign-in (sign-in is not rebuilt): nobody is ever signed in.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }
}
