package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for the Play services sign-in options (sign-in is not rebuilt).
 * X0 = the default games sign-in options.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions X0 = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
