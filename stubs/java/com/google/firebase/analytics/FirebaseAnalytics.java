// Stand-in for Firebase Analytics (not served): events and user properties are kept in memory and
// written to the Android log; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        String line = name + (params == null ? "" : " " + params);
        events.add(line);
        if (events.size() > 200) events.remove(0);
        Log.d("FirebaseAnalytics", line);
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized String getUserProperty(String name) {
        return userProperties.get(name);
    }
}
