// Stand-in for com.google.firebase.database.DatabaseReference: a location in the in-memory tree
// (see Repo) that can be written to; completion listeners are called on the main looper.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class DatabaseReference extends Query {

    /** Called when a write has been applied to the tree. */
    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    DatabaseReference(String path) {
        super(path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Repo.join(path, pathString));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference("");
    }

    public void setValue(Object value) {
        setValue(value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        Repo.INSTANCE.update(path, Collections.singletonMap("", value), listener, this);
    }

    /** Each key is a path relative to this location; all are written at once. */
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        Repo.INSTANCE.update(path, update, listener, this);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }
}
