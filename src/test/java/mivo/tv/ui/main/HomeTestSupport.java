package mivo.tv.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import android.support.v7.widget.RecyclerView;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

import static org.junit.Assert.assertTrue;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the home screen as the launcher does, on the server stand-in from its seed with nobody
 * signed in (LoginTestSupport's fresh start), and waits for the server's answers with
 * LoginTestSupport.await. finish() ends the screen after a test.
 */
public final class HomeTestSupport {

    private static ActivityController<MivoMainActivity> controller;

    private HomeTestSupport() {
    }

    public static MivoMainActivity launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The screen started with the intent, once its trending feed has loaded.
     */
    public static MivoMainActivity launch(Intent intent) throws Exception {
        LoginTestSupport.freshStart();
        return start(intent);
    }

    /**
     * The screen started by the launcher with the seed's account already signed in.
     */
    public static MivoMainActivity launchSignedIn(String email, String password) throws Exception {
        return launchSignedIn(email, password, false);
    }

    /** The same, the account first made a paying (VIP) member by the test (the server never does). */
    public static MivoMainActivity launchSignedIn(String email, String password, boolean vip) throws Exception {
        LoginTestSupport.freshStart();
        if (vip) stubserver.PaidForTests.premium(email);
        signIn(email, password);
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static MivoMainActivity start(Intent intent) throws Exception {
        intent.setClassName("mivo.tv", MivoMainActivity.class.getName());
        // a feed an earlier run cached shows first; the server's page (saved as the trending list) then replaces its rows
        final List<MivoWatchable> cached = MivoPreferencesManager.getInstance().getTrendingWatchableList();
        controller = Robolectric.buildActivity(MivoMainActivity.class, intent).setup();
        final MivoMainActivity activity = controller.get();
        await(() -> activity.mivoWatchableMainListAdapter != null
                && activity.mivoWatchableMainListAdapter.watchableList.size() > 0
                && MivoPreferencesManager.getInstance().getTrendingWatchableList() != cached);
        return activity;
    }

    /**
     * Back on the screen after another one (the login screen, say): it pauses and resumes.
     */
    public static void comeBack() {
        leave();
        back();
    }

    /** Another screen opens over this one: it pauses and stops; back() returns to it. */
    public static void leave() {
        controller.pause().stop();
    }

    /** The home key, the system ending the screen later, and the launcher opening the app again. */
    public static MivoMainActivity reopen() throws Exception {
        finish();
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static void back() {
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent delivered to the running screen (a link or a notification tapped meanwhile).
     */
    public static void newIntent(Intent intent) {
        intent.setClassName("mivo.tv", MivoMainActivity.class.getName());
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void finish() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * Signs in with the seed's account through the app's own login call, as the login screen does.
     */
    public static void signIn(String email, String password) throws Exception {
        MivoServerManager.getInstance().loginUser(email, password);
        await(() -> MivoPreferencesManager.getInstance().isLoggedIn()
                && MivoPreferencesManager.getInstance().getCurrentUser() != null);
        // The login screen also copies the remote settings into the preferences (the chat
        // function's path among them) and signs in to Firebase with the token the server gave.
        MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
        FirebaseAuth.getInstance().signInWithCustomToken(MivoPreferencesManager.getInstance().getCurrentUser().getFirebaseJwt());
        await(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    /**
     * Plays an item of the live row (row 0 of the home feed) by tapping its name.
     */
    public static void playFromLiveRow(MivoMainActivity a, String slug) {
        MivoWatchable item = a.mivoWatchableChannelLiveAdapter.getItemBySlug(slug);
        int position = a.mivoWatchableChannelLiveAdapter.watchableList.indexOf(item);
        assertTrue(slug + " in the live row", position >= 0);
        // The feed may have scrolled on with the playing video: the live row is brought into view.
        RecyclerView row = inView(a.multiColumnrecyclerView, 0).findViewById(R.id.watchable_twowayview);
        tap(inView(row, position).findViewById(R.id.playlist_item_name));
    }

    /** The view of the list's item at the position, scrolled into view and laid out (a few frames allowed). */
    public static View inView(RecyclerView list, int position) {
        for (int frame = 0; frame < 30; frame++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
            idleFor(16);
        }
        throw new AssertionError("no view at " + position + " of " + list.getAdapter().getItemCount()
                + " items; list " + list.getWidth() + "x" + list.getHeight() + ", shown " + list.isShown());
    }

    public static MivoVideoPlayerView videoPlayer(MivoMainActivity a) {
        return (MivoVideoPlayerView) a.mContent.getChildAt(0);
    }

    /**
     * Runs what the looper has due in the given time, as the clock moves on.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
