// Stand-in for com.google.firebase.auth.FirebaseUser: the signed-in identity. Its ID token is an
// unsigned JWT whose payload holds the uid, which the server stand-in's cloud functions read.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** A fresh token when forceRefresh is set (its issue time changes), as the service gives one. */
    public Task<GetTokenResult> getToken(boolean forceRefresh) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(("{\"uid\":\"" + uid.replace("\"", "\\\"") + "\",\"iat\":"
                + System.currentTimeMillis() / 1000 + "}").getBytes(StandardCharsets.UTF_8));
        return Tasks.forResult(new GetTokenResult(header + "." + payload + "."));
    }
}
