// Stand-in for Firebase App Indexing (not served): the on-device index, kept in memory by URL.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;
    private final Map<String, Indexable> index = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) instance = new FirebaseAppIndex();
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        synchronized (this) {
            if (indexables != null) {
                for (Indexable i : indexables) {
                    if (i != null) index.put(i.getUrl(), i);
                }
            }
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeAll() {
        index.clear();
        return Tasks.forResult(null);
    }

    public synchronized List<Indexable> getIndexed() {
        return new ArrayList<>(index.values());
    }
}
