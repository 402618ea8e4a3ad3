// Stand-in for Fabric Crashlytics (com.crashlytics.android.Crashlytics): crash reporting needs its
// maker's servers. Here the log lines and exceptions go to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
    }
}
