package mivo.tv.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the home screen as the launcher does, on the server stand-in, and waits for the server's
 * answers: the main looper is idled, with short sleeps for the HTTP round trips, until a condition
 * holds.
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /**
     * The server from its seed, the launcher intent, and the trending feed loaded.
     */
    public static MivoMainActivity launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static MivoMainActivity launch(Intent intent) throws Exception {
        StubServer.start();
        StubServer.reset();
        intent.setClassName("mivo.tv", MivoMainActivity.class.getName());
        final MivoMainActivity activity = Robolectric.buildActivity(MivoMainActivity.class, intent).setup().get();
        idleUntil(() -> activity.mivoWatchableMainListAdapter != null
                && activity.mivoWatchableMainListAdapter.watchableList.size() > 0);
        return activity;
    }

    /**
     * Signs in with the seed's account through the app's own login call.
     */
    public static void signIn(String email, String password) throws Exception {
        MivoServerManager.getInstance().loginUser(email, password);
        idleUntil(() -> MivoPreferencesManager.getInstance().isLoggedIn()
                && MivoPreferencesManager.getInstance().getCurrentUser() != null);
    }

    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /**
     * Runs what the looper has due in the given time, as the clock moves on.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
