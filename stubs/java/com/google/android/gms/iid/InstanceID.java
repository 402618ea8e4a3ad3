// Stand-in for Play services Instance ID (not served): tokens made on this device, one per
// (sender, scope).
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class InstanceID {

    private static InstanceID instance;
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
    /**
     * Tokens live only in memory, so a new process gets new ones; the real Instance ID stores
     * them.
     */
    private final Map<String, String> tokens = new HashMap<>();

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) instance = new InstanceID();
        return instance;
    }

    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) throw new IOException("INVALID_SENDER");
        String key = authorizedEntity + "/" + scope;
        String t = tokens.get(key);
        if (t == null) {
            t = id + ":" + UUID.randomUUID().toString().replace("-", "");
            tokens.put(key, t);
        }
        return t;
    }
}
