// Stand-in for com.google.firebase.auth.TwitterAuthProvider: wraps a Twitter token and secret.
package com.google.firebase.auth;

public class TwitterAuthProvider {
    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential("twitter.com", token);
    }
}
