/* Stand-in for GoogleSignInOptions of Google Play services auth (not on Maven Central). */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().build();

    private final String idTokenClientId;

    private GoogleSignInOptions(Builder builder) {
        idTokenClientId = builder.idTokenClientId;
    }

    /** The server client id an ID token is asked for, or null when none is. */
    public String getIdTokenClientId() {
        return idTokenClientId;
    }

    public static final class Builder {
        private String idTokenClientId;

        private Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
