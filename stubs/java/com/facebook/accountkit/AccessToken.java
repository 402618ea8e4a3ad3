/* Stand-in for the Account Kit AccessToken (given instead of a code for ResponseType.TOKEN). */
package com.facebook.accountkit;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
