// Stand-in for Firebase core (com.google.firebase.FirebaseApp, not served). The real app is set up at
// start by Firebase's init provider from the project's config; here the default app comes into being
// the first time it is asked for.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final List<FirebaseApp> apps = new ArrayList<>();

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        for (FirebaseApp app : apps) {
            if (app.name.equals(DEFAULT_APP_NAME)) return app;
        }
        FirebaseApp app = new FirebaseApp(DEFAULT_APP_NAME);
        apps.add(app);
        return app;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        if (apps.isEmpty()) initializeApp(context);
        return Collections.unmodifiableList(new ArrayList<>(apps));
    }
}
