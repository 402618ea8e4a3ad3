/*
 * Stand-in for TwitterCore of Twitter Kit for Android. Nothing in the app initialises the kit, so
 * the instance is made on first use for the running application, with the consumer key and secret
 * of the string resources "com.twitter.sdk.android.CONSUMER_KEY" / "...CONSUMER_SECRET" (the kit's
 * convention), empty when the app defines none.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterCore {

    private static TwitterCore instance;

    private final Context context;
    private final TwitterAuthConfig authConfig;
    private final SessionManager sessionManager;

    private TwitterCore(Context context) {
        this.context = context;
        authConfig = new TwitterAuthConfig(string(context, "com.twitter.sdk.android.CONSUMER_KEY"),
                string(context, "com.twitter.sdk.android.CONSUMER_SECRET"));
        sessionManager = new SessionManager(context);
    }

    /** The kit of the application that runs now. */
    public static synchronized TwitterCore getInstance() {
        Context current = currentApplication();
        if (instance == null || instance.context != current) {
            instance = new TwitterCore(current);
        }
        return instance;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    private static String string(Context context, String name) {
        int id = context == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
