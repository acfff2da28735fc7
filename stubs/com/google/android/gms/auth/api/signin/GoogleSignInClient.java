package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Play services sign-in client (sign-in is not rebuilt): silent sign-in fails with
 * status 4 (sign-in required), the sign-in intent opens an activity that comes back cancelled, and
 * signOut succeeds.
 */
public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Task.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInActivity.class);
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
