// Stand-in for Google Analytics for Android (Play services, not served): hands out trackers that
// keep their hits in memory. Nothing is sent to a tracking server.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** One tracker per property id, as the real library does. */
    public synchronized Tracker newTracker(String trackingId) {
        Tracker t = trackers.get(trackingId);
        if (t == null) {
            t = new Tracker(trackingId);
            trackers.put(trackingId, t);
        }
        return t;
    }
}
