// Stand-in for Firebase App Indexing (not served): the on-device index takes every update; nothing
// is kept or sent.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) instance = new FirebaseAppIndex();
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        return Tasks.forResult(null);
    }
}
