package mivo.tv.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Callable;

import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the go-live, VOD and pass tests share: the seed data on the server stand-in, a user signed
 * in through the app's own login call (API token and Firebase identity), and waiting for answers
 * that arrive on the main looper.
 */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Seed data on the server; the given seed user signed in on the device. */
    public static void signedIn(String email, String password) {
        StubServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
        FirebaseAuth.getInstance().signOut();
        MivoServerManager.getInstance().loginUser(email, password);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MivoPreferencesManager.getInstance().getCurrentUser() != null
                        && email.equals(MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
            }
        });
        FirebaseAuth.getInstance().signInWithCustomToken(MivoPreferencesManager.getInstance().getCurrentUser().getFirebaseJwt());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FirebaseAuth.getInstance().getCurrentUser() != null;
            }
        });
    }

    /** Runs the main looper (and waits for the network) until the condition holds, at most 15 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(15);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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

    /** Waits for a view to be shown (found and visible) in the activity. */
    public static <T extends View> T awaitShown(final Activity activity, final int id) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = activity.findViewById(id);
                return v != null && v.isShown();
            }
        });
        return activity.findViewById(id);
    }

    /** The next screen the activity started, waiting for it. */
    public static Intent awaitStarted(final Activity activity) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap on a control; the looper runs so its debounce and what it posts go through. */
    public static void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
