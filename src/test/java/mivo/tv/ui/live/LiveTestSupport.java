package mivo.tv.ui.live;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

import static mivo.tv.ui.login.LoginTestSupport.await;

/**
 * What the go-live, VOD and pass tests share: the seed data on the server stand-in, a user signed
 * in through the app's own login call (API token and Firebase identity), and values of the
 * Firebase database stand-in; waiting and taps are LoginTestSupport's.
 */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Seed data on the server; the given seed user signed in on the device. */
    public static void signedIn(String email, String password) {
        LoginTestSupport.freshStart();
        MivoServerManager.getInstance().loginUser(email, password);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MivoPreferencesManager.getInstance().getCurrentUser() != null
                        && email.equals(MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
            }
        });
        // the login screen loads the remote settings when it opens (the minimum withdrawal among them)
        MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
        FirebaseAuth.getInstance().signInWithCustomToken(MivoPreferencesManager.getInstance().getCurrentUser().getFirebaseJwt());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FirebaseAuth.getInstance().getCurrentUser() != null;
            }
        });
    }

    /** A chat line another user posts into a room, stored under its time as the cloud functions store one. */
    public static void postLine(String room, String name, String message) {
        long now = System.currentTimeMillis() + 1;
        Map<String, Object> line = new HashMap<>();
        line.put("name", name);
        line.put("username", name);
        line.put("message", message);
        line.put("type", "text");
        line.put("timestamp", now);
        line.put("deviceTimestamp", String.valueOf(now));
        FirebaseDatabase.getInstance().getReference().child(room + "/" + now).setValue(line);
    }

    /** The value at a path of the Firebase database stand-in. */
    public static Object value(String path) {
        final Object[] out = new Object[1];
        final boolean[] read = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                read[0] = true;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return read[0];
            }
        });
        return out[0];
    }
}
