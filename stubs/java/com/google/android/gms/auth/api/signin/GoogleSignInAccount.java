/*
 * Stand-in for GoogleSignInAccount of Google Play services auth. The sign-in stand-in gives the
 * ID token "google:<email>" for the email typed on its screen; the server stand-in accepts that.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** The ID token, or null when the options asked for none. */
    public String getIdToken() {
        return idToken;
    }
}
