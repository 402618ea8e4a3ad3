/* Stand-in for TwitterAuthConfig of Twitter Kit for Android: the app's consumer key and secret. */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    /** Request code of the authorization screen. */
    public static final int DEFAULT_AUTH_REQUEST_CODE = 140;

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }
}
