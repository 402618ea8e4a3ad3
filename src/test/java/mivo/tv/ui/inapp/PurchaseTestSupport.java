package mivo.tv.ui.inapp;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.greenrobot.eventbus.EventBus;

import java.time.Duration;
import java.util.concurrent.Callable;

import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.LoginUserEvent;
import mivo.tv.util.singleton.MivoServerManager;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the purchase and top-up tests share: a fresh server stand-in, a user signed in through the
 * app's login call, and waiting on the main looper for the answers.
 */
public final class PurchaseTestSupport {

    private PurchaseTestSupport() {
    }

    /** Seed data on the server, nobody signed in, the remote settings at the app's defaults. */
    public static void freshStart() {
        StubServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
        MivoPreferencesManager.getInstance().saveCurrentUser(null);
        FirebaseAuth.getInstance().signOut();
        MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A seeded user signed in as the login screen leaves one: token and current user stored. */
    public static MivoUserModel signedIn() {
        MivoServerManager.getInstance().loginUser("chef@mivo.example", "chef12345");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EventBus.getDefault().getStickyEvent(LoginUserEvent.class) != null;
            }
        });
        LoginUserEvent event = EventBus.getDefault().removeStickyEvent(LoginUserEvent.class);
        assertNotNull("login refused", event.mivoUserResponseModel);
        MivoUserModel user = event.mivoUserResponseModel.getData().get(0);
        MivoPreferencesManager.getInstance().saveCurrentUser(user);
        return user;
    }

    /** Runs the main looper (and waits for the network) until the condition holds, at most 15 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
                Thread.sleep(15);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
