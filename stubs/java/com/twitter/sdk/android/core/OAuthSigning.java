/*
 * Stand-in for OAuthSigning of Twitter Kit for Android: builds the OAuth Echo headers with which a
 * server verifies the user's credentials (X-Auth-Service-Provider and an OAuth 1.0a HMAC-SHA1
 * signed X-Verify-Credentials-Authorization for GET account/verify_credentials).
 */
package com.twitter.sdk.android.core;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OAuthSigning {

    static final String VERIFY_CREDENTIALS_URL = "https://api.twitter.com/1.1/account/verify_credentials.json";

    private final TwitterAuthConfig authConfig;
    private final TwitterAuthToken authToken;

    public OAuthSigning(TwitterAuthConfig authConfig, TwitterAuthToken authToken) {
        this.authConfig = authConfig;
        this.authToken = authToken;
    }

    public Map<String, String> getOAuthEchoHeadersForVerifyCredentials() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-Auth-Service-Provider", VERIFY_CREDENTIALS_URL);
        headers.put("X-Verify-Credentials-Authorization", authorizationHeader("GET", VERIFY_CREDENTIALS_URL));
        return headers;
    }

    private String authorizationHeader(String method, String url) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("oauth_consumer_key", authConfig.getConsumerKey());
        params.put("oauth_nonce", Long.toHexString(new SecureRandom().nextLong()));
        params.put("oauth_signature_method", "HMAC-SHA1");
        params.put("oauth_timestamp", Long.toString(System.currentTimeMillis() / 1000));
        params.put("oauth_token", authToken.token);
        params.put("oauth_version", "1.0");
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            base.append(base.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        String signatureBase = method + "&" + encode(url) + "&" + encode(base.toString());
        String key = encode(authConfig.getConsumerSecret()) + "&" + encode(authToken.secret);
        params.put("oauth_signature", sign(key, signatureBase));
        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> e : params.entrySet()) {
            header.append(header.length() == 6 ? "" : ", ").append(encode(e.getKey())).append("=\"").append(encode(e.getValue())).append('"');
        }
        return header.toString();
    }

    private static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new TwitterException("Cannot sign the request", e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new TwitterException("UTF-8 is missing", e);
        }
    }
}
