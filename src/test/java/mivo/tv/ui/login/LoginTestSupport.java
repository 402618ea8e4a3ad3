package mivo.tv.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.LoginUserEvent;
import mivo.tv.util.singleton.FirebaseServerManager;
import mivo.tv.util.singleton.MivoServerManager;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a signed-out app on a fresh server stand-in, waiting for answers that
 * arrive on the main looper, taps and typing as a user makes them, and a sign-in through the app's
 * own login screen. The other support classes use these.
 */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /**
     * Seed data on the server; nobody signed in on the device (nor on Facebook); no event, screen
     * subscription, saved product, follow list or file-provider root left from an earlier test.
     */
    public static void freshStart() {
        StubServer.start();
        StubServer.reset();
        // screens of an earlier test (never stopped) stay subscribed to the old bus only
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // each test has its own device storage; the file provider must not keep the last one's
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // nor the chat lines still sending from an earlier test (they end with the app's process)
            Field sending = FirebaseServerManager.class.getDeclaredField("instance");
            sending.setAccessible(true);
            sending.set(null, null);
            // nor the bindings' click guard, left shut by a click whose handler threw in an earlier test
            Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MivoPreferencesManager.getInstance().saveCurrentUser(null);
        MivoPreferencesManager.getInstance().saveMyVideoPartner(null);
        MivoPreferencesManager.getInstance().saveCurrency(null);
        MivoPreferencesManager.getInstance().saveProduct(null);
        MivoPreferencesManager.saveBoolean("Click Buy Automatic", false);
        MivoPreferencesManager.getInstance().saveVideoPartnerListByFollowing(new ArrayList<MivoVideoPartner>());
        MivoPreferencesManager.getInstance().removeSubcribeList();
        // signed out, as the app's logout leaves it: the live screen shows its first-visit tooltip
        MivoPreferencesManager.getInstance().setNotFirstTimeOpenLive(false);
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();
    }

    /**
     * Runs the main looper, the clock moving on (the screen lays itself out, delayed posts come
     * due), waiting for the network in between, until the condition holds; at most 15 s.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
                Thread.sleep(15);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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

    /** Types into a shown, enabled field, as a user does; the field's text watchers see the text. */
    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertUsable(field);
        field.setText(text);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * A tap, as a user makes it, on a shown and enabled view (a finger down and up: its touch and
     * click listeners see it; a list's row takes it through its list, at its place, as the list's
     * item click, after the row's pressed look); then the frames after it, so its click guard opens
     * and what it posts runs.
     */
    public static void tap(View v) {
        assertUsable(v);
        long now = SystemClock.uptimeMillis();
        View at = v.getParent() instanceof AbsListView ? (View) v.getParent() : v;
        float x = at == v ? 1 : v.getLeft() + 1, y = at == v ? 1 : v.getTop() + 1;
        at.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        at.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(at == v ? 100 : ViewConfiguration.getPressedStateDuration()));
    }

    private static void assertUsable(View v) {
        assertNotNull(v);
        assertTrue(v + " is not shown", v.isShown());
        assertTrue(v + " is not enabled", v.isEnabled());
    }

    /**
     * Answers the sign-in screen (an Account Kit, Facebook or Google stand-in) the activity started
     * for a result, as the user does: the tagged fields get the given texts ("tag", "text", ...),
     * then "continue"; the result goes back to the activity.
     */
    public static void answer(Activity caller, String... fields) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no sign-in screen started", started);
        shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(started.intent), started.intent).setup().get();
        View form = screen.getWindow().getDecorView();
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) form.findViewWithTag(fields[i])).setText(fields[i + 1]);
        }
        tap(form.findViewWithTag("continue"));
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The Account Kit screen with the address prefilled, confirmed. */
    public static void verifyWithAccountKit(Activity caller) {
        answer(caller);
    }

    /**
     * A user signed in as the login screen leaves it: the server's login answer stored as the
     * current user, and the Firebase session of its custom token.
     */
    public static MivoUserModel signedInAs(String email, String password) {
        MivoServerManager.getInstance().loginUser(email, password);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EventBus.getDefault().getStickyEvent(LoginUserEvent.class) != null;
            }
        });
        LoginUserEvent event = EventBus.getDefault().removeStickyEvent(LoginUserEvent.class);
        assertNotNull("login refused", event.mivoUserResponseModel);
        MivoUserModel user = event.mivoUserResponseModel.getData().get(0);
        // the login screen loads the remote settings when it opens
        MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
        MivoPreferencesManager.getInstance().saveCurrentUser(user);
        FirebaseAuth.getInstance().signInWithCustomToken(user.getFirebaseJwt());
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /**
     * Signs in with email and password on the new login screen, as a user does, and returns the
     * screen it opened next.
     */
    public static Intent signIn(String email, String password) {
        ActivityController<NewLoginActivity> login = Robolectric.buildActivity(NewLoginActivity.class).setup();
        NewLoginActivity activity = login.get();
        type(activity, R.id.new_fragment_main_login_emailEditText, email);
        tap(activity, R.id.new_fragment_main_login_submitButton);
        awaitShown(activity, R.id.new_fragment_input_password_editTextView);
        type(activity, R.id.new_fragment_input_password_editTextView, password);
        tap(activity, R.id.new_fragment_input_password_submitButton);
        Intent next = awaitStarted(activity);
        login.pause().stop().destroy();
        return next;
    }
}
