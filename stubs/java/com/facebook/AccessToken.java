/*
 * Stand-in for AccessToken of the Facebook Android SDK 4.x. Tokens are made by the sign-in
 * stand-in (FacebookActivity): the token string is "facebook:<id>", where <id> is the account
 * typed on that screen; the server stand-in accepts that form. The current token is kept in the
 * application's preferences, as the real SDK does.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static final String PREFS = "com.facebook.AccessTokenManager.SharedPreferences";
    private static final String KEY = "com.facebook.AccessTokenManager.CachedAccessToken";

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;

    public AccessToken(String token, String userId, Collection<String> permissions,
                       Collection<String> declinedPermissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<String>(permissions));
        this.declinedPermissions = Collections.unmodifiableSet(new HashSet<String>(declinedPermissions));
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }

    /** The token of the signed-in Facebook user, or null. */
    public static AccessToken getCurrentAccessToken() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new AccessToken(o.getString("token"), o.getString("userId"),
                    toSet(o.getJSONArray("permissions")), toSet(o.getJSONArray("declined")));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (accessToken == null) {
            prefs.edit().remove(KEY).apply();
            return;
        }
        try {
            JSONObject o = new JSONObject();
            o.put("token", accessToken.token);
            o.put("userId", accessToken.userId);
            o.put("permissions", new JSONArray(accessToken.permissions));
            o.put("declined", new JSONArray(accessToken.declinedPermissions));
            prefs.edit().putString(KEY, o.toString()).apply();
        } catch (JSONException e) {
            throw new FacebookException(e);
        }
    }

    /**
     * The real SDK asks Facebook for the token's current permissions. The stand-in's tokens do not
     * change on any server, so the cached token stays as it is.
     */
    public static void refreshCurrentAccessTokenAsync() {
    }

    private static SharedPreferences prefs() {
        Context context = FacebookSdk.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> toSet(JSONArray array) throws JSONException {
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
        return set;
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + " permissions:" + permissions + "}";
    }
}
