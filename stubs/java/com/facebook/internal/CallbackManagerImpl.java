/*
 * Stand-in for CallbackManagerImpl of the Facebook Android SDK 4.x: request codes of the login and
 * share screens mapped to the callbacks that handle their results.
 */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    /** Request code of the login screen (the SDK's 0xface). */
    public static final int LOGIN_REQUEST_CODE = 0xface;
    /** Request code of the share screen. */
    public static final int SHARE_REQUEST_CODE = 0xface + 1;

    private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }
}
