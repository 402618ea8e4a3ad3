// Stand-in for com.google.firebase.database.OnDisconnect: writes kept to run when the client
// disconnects from the database. The in-memory stand-in stays connected for the whole run, so the
// writes stay pending until cancelled.
package com.google.firebase.database;

public class OnDisconnect {

    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public void setValue(Object value) {
        Repo.INSTANCE.onDisconnect(ref.path, value);
    }

    public void removeValue(final DatabaseReference.CompletionListener listener) {
        Repo.INSTANCE.onDisconnect(ref.path, null);
        if (listener != null) Repo.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, ref);
            }
        });
    }

    public void cancel() {
        Repo.INSTANCE.cancelOnDisconnect(ref.path);
    }
}
