// Stand-in for Firebase Instance ID (not served): a per-install id and push token made on this device
// (random UUIDs); deleting the instance id makes new ones, as the real service does.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private String id;
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public synchronized String getId() {
        if (id == null) id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        return id;
    }

    public synchronized String getToken() {
        if (token == null) token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public synchronized void deleteInstanceId() throws java.io.IOException {
        id = null;
        token = null;
    }
}
