/* Stand-in for GoogleSignInOptions of Google Play services auth (not on Maven Central). */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().build();

    private final List<Scope> scopes;
    private final boolean emailRequested;
    private final String idTokenClientId;
    private final String serverAuthCodeClientId;

    private GoogleSignInOptions(Builder builder) {
        scopes = new ArrayList<Scope>(builder.scopes);
        emailRequested = builder.emailRequested;
        idTokenClientId = builder.idTokenClientId;
        serverAuthCodeClientId = builder.serverAuthCodeClientId;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public boolean isEmailRequested() {
        return emailRequested;
    }

    /** The server client id an ID token is asked for, or null when none is. */
    public String getIdTokenClientId() {
        return idTokenClientId;
    }

    public String getServerAuthCodeClientId() {
        return serverAuthCodeClientId;
    }

    public static final class Builder {
        private final List<Scope> scopes = new ArrayList<Scope>();
        private boolean emailRequested;
        private String idTokenClientId;
        private String serverAuthCodeClientId;

        private Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
            emailRequested = options.emailRequested;
            idTokenClientId = options.idTokenClientId;
            serverAuthCodeClientId = options.serverAuthCodeClientId;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            serverAuthCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
