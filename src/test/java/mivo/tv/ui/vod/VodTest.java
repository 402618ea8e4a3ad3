/*
 * Opens the VOD screen the way the settings screen would reopen it. Preferences and the adapter's
 * static selected item are filled in first, then the activity is built with a new-task intent. The
 * test waits for the partner's two videos and for the picked video to play in the ExoPlayer. It
 * then joins the chat and sends a line, checking it both in the database room and on screen.
 * Finally it follows the uploader and checks the stored subscription list. The player helper reads
 * the activity's private player view by reflection, because the test needs the ExoPlayer state
 * inside it.
 */
package mivo.tv.ui.vod;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.live.LiveTestSupport;
import mivo.tv.ui.main.adapter.MivoVideoPartnerWatchableAdapter;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import stubserver.StubServer;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.type;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VOD screen, opened again from the old settings screen, lists the chosen partner's videos
 * and plays one; the viewer chats under it and follows its uploader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class VodTest {

    /** The screen's player view. */
    static mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView player(MivoVODActivity vod) {
        try {
            // The field is private to the activity, so setAccessible is needed before get.
            java.lang.reflect.Field f = MivoVODActivity.class.getDeclaredField("videoPlayerView");
            f.setAccessible(true);
            return (mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView) f.get(vod);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so a missing field fails the test
            // rather than returning null.
            throw new AssertionError(e);
        }
    }

    @Test
    public void listsAPartnersVideosPlaysOneChatsAndFollows() {
        LiveTestSupport.signedIn("chef@mivo.test", "chef12345");
        // what the app noted when the user left this screen for the settings screen: the partner
        // list and the video picked in it
        MivoPreferencesManager.saveAsString(RuntimeEnvironment.getApplication(), "mivo_is_top_video", "false");
        // Partner id 1 matches the picked item's creator, and the slug saved below matches the
        // picked item's slug.
        MivoPreferencesManager.saveAsString(RuntimeEnvironment.getApplication(), "mivo_vod_partner_id", "1");
        MivoPreferencesManager.saveAsString(RuntimeEnvironment.getApplication(), "mivo_open_setting_page", "vod");
        MivoPreferencesManager.saveAsString(RuntimeEnvironment.getApplication(), "mivo_vod_slug", "quiz-night-recap");
        MivoVideoPartnerWatchable picked = new MivoVideoPartnerWatchable();
        picked.setId(301);
        picked.setSlug("quiz-night-recap");
        picked.setName("Quiz night recap");
        picked.setCreatedBy("1");
        picked.setStreamUrl(StubServer.url() + "/storage.com/videos/quiz-night-recap.mp4");
        // mSelectedItem is static, so it must be set before the activity is built, and it stays
        // set for the rest of the process.
        MivoVideoPartnerWatchableAdapter.mSelectedItem = picked;
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), MivoVODActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityController<MivoVODActivity> controller = Robolectric.buildActivity(MivoVODActivity.class, fromSettings).setup();
        final MivoVODActivity vod = controller.get();
        final ListView list = vod.findViewById(R.id.video_partner_watchable_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Partner 1 is expected to have two videos.
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });

        // the picked video plays
        final TextView title = vod.findViewById(R.id.currentVideoText);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title, isPlaying and STATE_READY are all required, so the wait ends only
                // once the player has buffered and started, not merely once the title shows.
                return "Quiz night recap".contentEquals(title.getText()) && player(vod).isPlaying()
                        && player(vod).player.getPlaybackState() == Player.STATE_READY;
            }
        });

        // the viewer joins the chat under the video; a line sent there goes to the video's room;
        // nothing else in the database changes
        tap(vod, R.id.btnJoinChatVideo);
        type(vod, R.id.inputChatVideo, "Great recap!");
        tap(vod, R.id.btnSendChatVideo);
        // The room path is the model's default room plus a "-video" suffix, under chat/room-v2/.
        final String room = "chat/room-v2/" + vod.doRetrieveModel().chat.getDefaultRoomChat() + "-video";
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The room is read as a whole and matched through toString, so the check does not
                // depend on the message's key.
                Object chats = LiveTestSupport.value(room);
                return chats != null && chats.toString().contains("Great recap!");
            }
        });
        // The reaction node is checked to still exist, as one sign that sending the chat line left
        // other data alone.
        assertNotNull(LiveTestSupport.value("reaction/evening-quiz-live/r1"));
        // back under the video, the chat shows the line, signed with the user's name
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // findViewsWithText matches on text content, so the loop keeps only shown views
                // with the message id. The expected text puts the sender's name before the line.
                ArrayList<View> found = new ArrayList<>();
                vod.getWindow().getDecorView().findViewsWithText(found, "Great recap!", View.FIND_VIEWS_WITH_TEXT);
                for (View line : found) if (line.getId() == R.id.txt_message_chat && line.isShown()
                        && ((TextView) line).getText().toString().contains("Chef R: Great recap!")) return true;
                return false;
            }
        });

        // following the uploader
        tap(vod.findViewById(R.id.img_follow_notify_video));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The follow shows up in the subscription list stored as JSON text, as an
                // api_user_id of 1 that matches the picked video's creator.
                String list = MivoPreferencesManager.getAsString(RuntimeEnvironment.getApplication(), "mivo_subcribe_list", false);
                return list != null && list.contains("\"api_user_id\":1");
            }
        });
        // The controller is taken down explicitly, which also ends playback within this test.
        controller.pause().stop().destroy();
    }
}
