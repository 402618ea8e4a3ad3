// Stand-in for Fabric Crashlytics (com.crashlytics.android.Crashlytics): crash reporting needs its
// maker's servers. Here the log lines and exceptions go to the Android log and are kept in memory.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static final int MAX_KEPT = 200;
    private static final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

    public static void log(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
        keep(tag + ": " + msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
        keep("exception: " + throwable);
    }

    /** The lines logged so far (newest last), at most the last 200. */
    public static List<String> getLoggedLines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    private static void keep(String line) {
        synchronized (lines) {
            lines.add(line);
            if (lines.size() > MAX_KEPT) lines.remove(0);
        }
    }
}
