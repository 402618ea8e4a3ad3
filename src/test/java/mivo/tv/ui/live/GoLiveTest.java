package mivo.tv.ui.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.time.Duration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.chat.MivoFirebaseRecyclerAdapter;
import mivo.tv.ui.live.view.MivoCoverActivity;
import mivo.tv.ui.live.view.MivoLiveActivity;
import mivo.tv.ui.live.view.boarding.MivoBoardingActivity;
import mivo.tv.ui.main.HomeTestSupport;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.awaitShown;
import static mivo.tv.ui.login.LoginTestSupport.awaitStarted;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A streamer goes live from home (a feed video played first) through the introduction pages:
 * a first stream asks for a cover picture (taken with the camera and uploaded), then the stream
 * starts on the server and the publisher, viewers, reactions and the room's chat show, and ending
 * it with a title stops it on the server. The viewers' lines reach the streamer's chat also when
 * the app was reopened from the launcher after the home was ended with a video playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GoLiveTest {

    @Before
    public void setUp() {
        // the device: a back camera
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    private ActivityController<MivoBoardingActivity> boarding;

    @Test
    public void goesLiveWithACoverAndEndsWithATitle() throws Exception {
        // from home, where a feed video played first (row 1, scrolled to; row 0 is the live row), the live button
        final MivoMainActivity home = HomeTestSupport.launchSignedIn("host@mivo.test", "host12345");
        tap(HomeTestSupport.inView(home.findViewById(R.id.multi_column_recycler_view), 1).findViewById(R.id.layout_player));
        assertTrue(MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo());
        ActivityController<MivoLiveActivity> controller = goLive(home);
        final MivoLiveActivity live = controller.get();
        final String slug = MivoPreferencesManager.getInstance().getCurrentSlug();
        assertTrue(slug, slug.startsWith("mivohost-live-"));
        // viewers come in (the server counts them into gathering/<slug>/count) and react
        for (String viewer : new String[]{"viewer-a", "viewer-b", "viewer-c"}) {
            FirebaseDatabase.getInstance().getReference().child("gathering/" + slug + "/users/" + viewer).setValue(System.currentTimeMillis());
        }
        FirebaseDatabase.getInstance().getReference().child("reaction/" + slug + "/"
                + MivoPreferencesManager.getInstance().getCurrentReactionKey() + "/love_now").setValue(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the screen shows the server's count, which the live screen's randomizer may raise meanwhile
        final TextView viewers = live.findViewById(R.id.viewersTextView);
        await(() -> String.valueOf(LiveTestSupport.value("gathering/" + slug + "/count")).equals(viewers.getText().toString()));
        assertTrue(viewers.getText().toString(), Integer.parseInt(viewers.getText().toString()) >= 3);
        assertEquals("3", ((TextView) live.findViewById(R.id.currentReactionTextView)).getText().toString());

        // chat: the streamer's line reaches the room viewers read, and a viewer's line shows here
        final String room = "chat/room-v2/" + slug + "-channel";
        ((EditText) awaitShown(live, R.id.inputChatChannel)).setText("Welcome to my kitchen");
        awaitShown(live, R.id.btnSendChatChannel);
        tap(live, R.id.btnSendChatChannel);
        await(() -> String.valueOf(LiveTestSupport.value(room)).contains("Welcome to my kitchen"));
        viewerLineShows(live, room);

        // ending asks for a title first; the stream then stops on the server and the result shows
        tap(live, R.id.stopLiveButton);
        tap(popup(live).findViewById(R.id.popup_dialog_action_btn1));
        ((EditText) popup(live).findViewById(R.id.popup_dialog_editText)).setText("Cooking with the host");
        tap(popup(live).findViewById(R.id.popup_dialog_action_btn1));
        awaitShown(live, R.id.resultStreamLinearLayout);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !live.findViewById(R.id.loadingFrameLayout).isShown();
            }
        });
        assertTrue(Integer.parseInt(((TextView) live.findViewById(R.id.streamingResultViewerTextView)).getText().toString()) >= 3);
        assertEquals("0", String.valueOf(LiveTestSupport.value("user_info/user-1/stream_status")));
        controller.pause().stop().destroy();
    }

    @Test
    public void goesLiveAfterTheAppIsReopenedWithAVideoLeftPlaying() throws Exception {
        // a video plays; the home key, the system ends the home, the launcher opens the app again
        MivoMainActivity home = HomeTestSupport.launchSignedIn("chef@mivo.test", "chef12345");
        tap(HomeTestSupport.inView(home.findViewById(R.id.multi_column_recycler_view), 1).findViewById(R.id.layout_player));
        home = HomeTestSupport.reopen();
        assertEquals(View.GONE, home.findViewById(R.id.video_player_header).getVisibility());
        ActivityController<MivoLiveActivity> controller = goLive(home);
        viewerLineShows(controller.get(), "chat/room-v2/" + MivoPreferencesManager.getInstance().getCurrentSlug() + "-channel");
        controller.pause().stop().destroy();
    }

    @Test
    public void briefConnectionDropsDoNotEndTheStream() throws Exception {
        ActivityController<MivoLiveActivity> controller = goLive(HomeTestSupport.launchSignedIn("host@mivo.test", "host12345"));
        MivoLiveActivity live = controller.get();
        ConnectivityManager cm = (ConnectivityManager) live.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // two drops of 6 s each, with the connection back for 2 s between them
        for (int drop = 0; drop < 2; drop++) {
            shadowOf(cm).setActiveNetworkInfo(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(live.findViewById(R.id.internetConnectionErrorRelativeLayout).isShown());
            shadowOf(cm).setActiveNetworkInfo(online);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertTrue(live.findViewById(R.id.startLiveRelativeLayout).isShown());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRetakenCoverPictureIsTheOneUploaded() throws Exception {
        ActivityController<MivoLiveActivity> controller = liveScreen(HomeTestSupport.launchSignedIn("host@mivo.test", "host12345"));
        final ActivityController<MivoCoverActivity> cover = coverScreen(controller);
        tap(cover.get(), R.id.openCameraImageButton);
        tap(cover.get(), R.id.retakePictureImageButton);
        Thread.sleep(5);
        tap(cover.get(), R.id.openCameraImageButton);
        tap(cover.get(), R.id.uploadImageButton);
        await(() -> cover.get().isFinishing());
        // the second picture, the newest cover file, is the one sent
        File uploaded = new File(MivoPreferencesManager.getInstance().getTempCover());
        for (File picture : uploaded.getParentFile().listFiles()) {
            assertTrue(picture.getName(), !picture.getName().startsWith("cover_") || picture.getName().compareTo(uploaded.getName()) <= 0);
        }
        assertEquals(2, uploaded.getParentFile().list((dir, name) -> name.startsWith("cover_")).length);
        cover.pause().stop().destroy();
        controller.destroy();
    }

    @Test
    public void anEmptyVideoSizeLeavesTheSettingsOpen() throws Exception {
        ActivityController<MivoLiveActivity> controller = liveScreen(HomeTestSupport.launchSignedIn("host@mivo.test", "host12345"));
        MivoLiveActivity live = controller.get();
        tap(live, R.id.settingVideoButton);
        ((EditText) live.findViewById(R.id.setting_widthEditText)).setText("");
        tap(live, R.id.setting_submitButton);
        assertTrue(live.findViewById(R.id.settingFrameLayout).isShown());
        controller.pause().stop().destroy();
    }

    /**
     * The live button, the introduction pages, a cover picture taken with the camera and uploaded
     * (a first stream asks for one), and the stream started: the server's stream goes to the
     * publisher, and after the 3-2-1 the live panel shows.
     */
    private ActivityController<MivoLiveActivity> goLive(MivoMainActivity home) {
        ActivityController<MivoLiveActivity> controller = liveScreen(home);
        final MivoLiveActivity live = controller.get();

        // a new cover picture: taken with the camera and uploaded
        final ActivityController<MivoCoverActivity> cover = coverScreen(controller);
        tap(cover.get(), R.id.openCameraImageButton);
        tap(cover.get(), R.id.uploadImageButton);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cover.get().isFinishing();
            }
        });
        cover.pause().stop().destroy();
        controller.restart().resume();
        assertTrue(MivoPreferencesManager.getInstance().getTempCover().endsWith(".jpg"));

        // live: the server's stream goes to the publisher, and after the 3-2-1 the live panel shows
        tap(live, R.id.btn_toggle);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return live.findViewById(R.id.layoutLoadingBeforeLive).isShown();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(live.findViewById(R.id.startLiveRelativeLayout).isShown());
        return controller;
    }

    /** The live button and the introduction pages, through to the live screen they start. */
    private ActivityController<MivoLiveActivity> liveScreen(MivoMainActivity home) {
        tap(home, R.id.ic_livestreaming_icon);
        Intent toBoarding = awaitStarted(home);
        HomeTestSupport.leave();
        boarding = Robolectric.buildActivity(MivoBoardingActivity.class, toBoarding).setup();
        for (int page = 0; page < 4; page++) tap(boarding.get(), R.id.nextButton);
        Intent toLive = awaitStarted(boarding.get());
        assertEquals(MivoLiveActivity.class.getName(), toLive.getComponent().getClassName());

        return Robolectric.buildActivity(MivoLiveActivity.class, toLive).setup();
    }

    /** The live screen's cover button: the cover screen it starts, the live screen stopped behind it. */
    private static ActivityController<MivoCoverActivity> coverScreen(ActivityController<MivoLiveActivity> controller) {
        tap(controller.get(), R.id.coverImageButton);
        Intent toCover = awaitStarted(controller.get());
        assertEquals(MivoCoverActivity.class.getName(), toCover.getComponent().getClassName());
        controller.pause().stop();
        return Robolectric.buildActivity(MivoCoverActivity.class, toCover).setup();
    }

    /** A viewer's line stored in the room shows in the streamer's chat. */
    private static void viewerLineShows(MivoLiveActivity live, String room) {
        Map<String, Object> line = new HashMap<>();
        line.put("name", "Chef");
        line.put("message", "Smells good!");
        line.put("sender", "user-3");
        line.put("timestamp", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference().child(room + "/" + line.get("timestamp")).setValue(line);
        final MivoFirebaseRecyclerAdapter chat = (MivoFirebaseRecyclerAdapter) ((RecyclerView) live.findViewById(R.id.list_chat)).getAdapter();
        await(() -> {
            for (int i = 0; i < chat.getItemCount(); i++) if ("Smells good!".equals(chat.getItem(i).getMessage())) return true;
            return false;
        });
    }

    @After
    public void tearDown() {
        if (boarding != null) boarding.pause().stop().destroy();
        HomeTestSupport.finish();
    }

    /** The content of the live screen's dialog (its title, end-live and withdrawal dialog). */
    private static View popup(MivoLiveActivity live) {
        try {
            java.lang.reflect.Field f = MivoLiveActivity.class.getDeclaredField("mPopupDialog");
            f.setAccessible(true);
            PopupWindow p = ((MivoPopupDialogActionView) f.get(live)).getmPopUp();
            return p.getContentView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
