// Stand-in for com.google.firebase.auth.FirebaseAuth (sign-in service). Keeps the signed-in user and
// the email/password accounts in memory. A custom token is an unsigned JWT whose payload names the
// "uid" (the server stand-in issues them); a provider credential signs in as provider:token.
// Results are gms Tasks, completed at once; listeners run on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    /** Told of the signed-in user when added and on every sign-in and sign-out. */
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    /** email -> {password, uid} of the accounts made with createUserWithEmailAndPassword. */
    private final Map<String, String[]> accounts = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(@NonNull final AuthStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        tell(listener);
    }

    public synchronized void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
            JsonObject claims = new JsonParser().parse(payload).getAsJsonObject();
            if (claims.has("uid")) uid = claims.get("uid").getAsString();
        } catch (RuntimeException e) {
            uid = null;
        }
        if (uid == null || uid.isEmpty()) {
            // The real FirebaseAuth reports a malformed custom token with
            // FirebaseAuthInvalidCredentialsException, not IllegalArgumentException.
            return Tasks.forException(new IllegalArgumentException("The custom token format is incorrect."));
        }
        return signIn(uid);
    }

    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        return signIn(credential.provider + ":" + credential.token);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        String uid;
        synchronized (this) {
            // No email format or password strength check is made here; the real service rejects
            // passwords under six characters with FirebaseAuthWeakPasswordException.
            if (accounts.containsKey(email.toLowerCase())) {
                return Tasks.forException(new FirebaseAuthUserCollisionException(
                        "The email address is already in use by another account."));
            }
            uid = UUID.randomUUID().toString().replace("-", "");
            accounts.put(email.toLowerCase(), new String[]{password, uid});
        }
        return signIn(uid);
    }

    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        String[] account;
        synchronized (this) {
            account = accounts.get(email.toLowerCase());
        }
        // An unknown email and a wrong password both give IllegalArgumentException here; the real
        // FirebaseAuth fails with FirebaseAuthInvalidUserException and
        // FirebaseAuthInvalidCredentialsException respectively.
        if (account == null || !account[0].equals(password)) {
            return Tasks.forException(new IllegalArgumentException(
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(account[1]);
    }

    public void signOut() {
        change(null);
    }

    private Task<AuthResult> signIn(String uid) {
        change(new FirebaseUser(uid));
        return Tasks.forResult((AuthResult) new AuthResult() {
        });
    }

    private void change(FirebaseUser user) {
        List<AuthStateListener> told;
        synchronized (this) {
            currentUser = user;
            told = new ArrayList<>(listeners);
        }
        for (AuthStateListener l : told) tell(l);
    }

    private void tell(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }
}
