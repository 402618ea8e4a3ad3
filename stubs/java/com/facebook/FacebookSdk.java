/*
 * Stand-in for FacebookSdk of the Facebook Android SDK 4.x (com.facebook:facebook-core), which
 * needs Facebook's servers. It only remembers the application it was initialised for; the state of
 * the other stand-ins (the current access token) lives in that application's preferences.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    /** Initialises the SDK for the application of the given context. */
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** True once sdkInitialize ran for the application that runs now (not an earlier one). */
    public static synchronized boolean isInitialized() {
        return applicationContext != null && applicationContext == currentApplication();
    }

    /** The application the SDK was initialised for, else the application that runs now. */
    public static synchronized Context getApplicationContext() {
        return isInitialized() ? applicationContext : currentApplication();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
