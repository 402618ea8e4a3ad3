// Stand-in for com.google.firebase.database.OnDisconnect: writes to run when the client disconnects
// from the database. The in-memory stand-in stays connected for the whole run, so they never run.
package com.google.firebase.database;

public class OnDisconnect {

    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public void setValue(Object value) {
    }

    public void removeValue(final DatabaseReference.CompletionListener listener) {
        if (listener != null) Repo.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, ref);
            }
        });
    }

    public void cancel() {
    }
}
