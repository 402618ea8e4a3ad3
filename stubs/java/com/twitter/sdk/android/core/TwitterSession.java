/*
 * Stand-in for TwitterSession of Twitter Kit for Android. The sign-in stand-in gives the token
 * "twitter:<screen name>" (and a random secret); the server stand-in accepts that token.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final TwitterAuthToken authToken;
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, String userName) {
        this.authToken = authToken;
        this.userName = userName;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "TwitterSession{" + userName + "}";
    }
}
