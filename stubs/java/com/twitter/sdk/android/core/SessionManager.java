/*
 * Stand-in for SessionManager of Twitter Kit for Android: the active session, kept in the
 * application's preferences as the real kit does.
 */
package com.twitter.sdk.android.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private static final String PREFS = "com.twitter.sdk.android:session_store";

    private final Context context;

    SessionManager(Context context) {
        this.context = context;
    }

    /** The signed-in session, or null. */
    public TwitterSession getActiveSession() {
        SharedPreferences prefs = prefs();
        String token = prefs == null ? null : prefs.getString("token", null);
        return token == null ? null : new TwitterSession(
                new TwitterAuthToken(token, prefs.getString("secret", null)), prefs.getString("user_name", null));
    }

    public void setActiveSession(TwitterSession session) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("token", session.getAuthToken().token)
                    .putString("secret", session.getAuthToken().secret)
                    .putString("user_name", session.getUserName()).apply();
        }
    }

    public void clearActiveSession() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /**
     * With no application context, get gives null and set and clear do nothing; the kit's store
     * always exists once the kit is initialised.
     */
    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
