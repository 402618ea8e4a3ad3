package mivo.tv.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import mivo.tv.R;
import mivo.tv.ui.chat.MivoChat;
import mivo.tv.ui.chat.MivoFirebaseRecyclerAdapter;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.FirebaseServerManager;
import mivo.tv.util.singleton.MivoServerManager;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.main.HomeTestSupport.launchSignedIn;
import static mivo.tv.ui.main.HomeTestSupport.playFromLiveRow;
import static mivo.tv.ui.main.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room of a live stream: its chat lines, a sent line, the line the host pins, a love; and its
 * vote: the seed's open question, an answer tapped, the votes it spent (signed out, the tap
 * opens the login screen). A video's vote: a quiz's one answer, right or wrong and its winners
 * when it closes; a poll's result.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRoomTest {

    private static final String STREAM = "evening-quiz-live";

    @After
    public void tearDown() {
        HomeTestSupport.finish();
    }

    /** The room of the live stream as the chat controller names it. */
    private static String room() {
        return STREAM + MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoRoomChatLiveStreaming, false);
    }

    private static MivoFirebaseRecyclerAdapter chat(MivoMainActivity a) {
        return (MivoFirebaseRecyclerAdapter) HomeTestSupport.videoPlayer(a).listChat.getAdapter();
    }

    private static MivoChat chatLine(MivoMainActivity a, String message) {
        MivoFirebaseRecyclerAdapter chat = chat(a);
        // the player's chat has no adapter until the player binds the room: no line yet
        for (int i = 0; chat != null && i < chat.getItemCount(); i++) {
            if (chat.getItem(i) != null && message.equals(chat.getItem(i).getMessage())) return chat.getItem(i);
        }
        return null;
    }

    private static boolean chatShows(MivoMainActivity a, String message) {
        return chatLine(a, message) != null;
    }

    private static Map<String, Object> line(String name, String message, long timestamp) {
        Map<String, Object> line = new HashMap<>();
        line.put("name", name);
        line.put("username", name);
        line.put("message", message);
        line.put("sender", "user-3");
        line.put("timestamp", timestamp);
        return line;
    }

    /** A value of the Firebase database stand-in, read once. */
    private static Object value(String path) throws Exception {
        final Object[] out = new Object[2];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
                out[1] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                out[1] = true;
            }
        });
        await(() -> out[1] != null);
        return out[0];
    }

    /** The popup the screen shows last. */
    private static PopupWindow popup() {
        HomeTestSupport.idleFor(200);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void confirmPopup() {
        tap(popup().getContentView().findViewById(R.id.popup_dialog_action_btn1));
    }

    private static String popupMessage() {
        return text(popup().getContentView().findViewById(R.id.popup_dialog_message));
    }

    /** The view with this id is shown and reads this text. */
    private static boolean shows(View bar, int id, String text) {
        return bar.findViewById(id).isShown() && text.equals(text(bar.findViewById(id)));
    }

    @Test
    public void chatReadsSendsAndPins() throws Exception {
        final MivoMainActivity a = launchSignedIn("chef@mivo.test", "chef12345");
        playFromLiveRow(a, STREAM);
        long now = System.currentTimeMillis();
        FirebaseDatabase.getInstance().getReference().child("chat/room-v2/" + room() + "/" + now)
                .setValue(line("Sports Daily", "Who is ready?", now));
        await(() -> chatShows(a, "Who is ready?"));

        tap(HomeTestSupport.videoPlayer(a).findViewById(R.id.btnJoinChatChannel));
        assertEquals(View.VISIBLE, a.chatEntryLayout.getVisibility());
        a.inputChat.setText("Me, team red!");
        tap(a.btnSendChat);
        assertEquals("", text(a.inputChat));
        await(() -> chatShows(a, "Me, team red!") && value("chat/room-v2/" + room()) != null
                && value("chat/room-v2/" + room()).toString().contains("Me, team red!"));

        // The host pins the line on the live screen (a long press there: its chat controller's pin
        // call, for the same room); the pin function stores it and here it shows above the chat
        // until closed.
        FirebaseServerManager.getInstance().sendPinChat(chatLine(a, "Me, team red!"), room());
        await(() -> a.pinLayout.getVisibility() == View.VISIBLE);
        assertEquals("Me, team red!", text(a.pinTxt).replaceAll(".*: *", "").trim());
        tap(a.findViewById(R.id.closePin));
        assertEquals(View.GONE, a.pinLayout.getVisibility());
    }

    @Test
    public void votesForAnAnswerOfTheOpenQuestion() throws Exception {
        // Votes are for VIP members with votes left: the test makes the seed's viewer VIP and gives
        // them five votes (the server stand-in does neither).
        final MivoMainActivity a = launchSignedIn("vip@mivo.test", "vip12345", true);
        stubserver.PaidForTests.votes("vip@mivo.test", 5);
        playFromLiveRow(a, STREAM);
        final View bar = HomeTestSupport.videoPlayer(a);
        await(() -> "Which is the largest ocean?".equals(text(bar.findViewById(R.id.voting_toolbar_questionerTextView)))
                && text(a.txtVoteRemaining).startsWith("5"));
        assertEquals("Pacific", text(bar.findViewById(R.id.voting_toolbar_answer1TextView)));
        assertEquals("Atlantic", text(bar.findViewById(R.id.voting_toolbar_answer2TextView)));

        tap(bar.findViewById(R.id.voting_toolbar_answer1LinearLayout));
        await(() -> String.valueOf(value("voting_session")).contains("answer1={description=Pacific, vote_count=1}")
                && text(a.txtVoteRemaining).startsWith("4"));

        // A love (a reaction) counts on the stream's reaction session and the viewer's reactions,
        // and is paid with a vote.
        tap(a.findViewById(R.id.love_button_img));
        await(() -> String.valueOf(value("reaction/" + STREAM + "/r1")).contains("love_now=1")
                && String.valueOf(value("user_info/user-9")).contains("total_reaction=1")
                && text(a.txtVoteRemaining).startsWith("3"));
    }

    @Test
    public void votingSignedOutOpensLoginAndWithoutVipOffersIt() throws Exception {
        final MivoMainActivity a = HomeTestSupport.launch();
        playFromLiveRow(a, STREAM);
        final View bar = HomeTestSupport.videoPlayer(a);
        await(() -> "Which is the largest ocean?".equals(text(bar.findViewById(R.id.voting_toolbar_questionerTextView))));
        tap(bar.findViewById(R.id.voting_toolbar_answer2LinearLayout));
        assertEquals("mivo.tv.ui.login.newflow.NewLoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        HomeTestSupport.signIn("chef@mivo.test", "chef12345");
        HomeTestSupport.comeBack();
        tap(bar.findViewById(R.id.voting_toolbar_answer2LinearLayout));
        assertEquals("mivo.tv.ui.inapp.MivoInAppActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, String.valueOf(value("voting_session")).contains("vote_count=1"));
    }

    /**
     * The host uploads a video with a vote that closes closesInMs from now (the upload screen's
     * call: a quiz with its final answer, or a poll) and signs out; then the VIP viewer signs in
     * and opens it with its share link from the host's page.
     */
    private static MivoMainActivity openVideoWithAVote(String title, boolean quiz, long closesInMs) throws Exception {
        final MivoMainActivity a = launchSignedIn("host@mivo.test", "host12345");
        MivoServerManager.getInstance().uploadVideo(title, "", "", "video/mp4", "vote.mp4", String.valueOf(closesInMs),
                "Which is the largest ocean?", "Pacific", "Atlantic", null, quiz ? true : null, quiz ? "answer1" : null, quiz ? 0 : null);
        stubserver.PaidForTests.premium("vip@mivo.test");
        stubserver.PaidForTests.votes("vip@mivo.test", 5);
        MivoPreferencesManager.getInstance().saveCurrentUser(null);
        FirebaseAuth.getInstance().signOut();
        HomeTestSupport.signIn("vip@mivo.test", "vip12345");
        HomeTestSupport.newIntent(new Intent().putExtra(MivoConstant.notifyVideoPartnerId, "1"));
        final String[] slug = new String[1];
        await(() -> {
            for (MivoWatchable w : a.mivoWatchableMainListAdapter.watchableList) if (title.equals(w.getName())) slug[0] = w.getSlug();
            return slug[0] != null;
        });
        HomeTestSupport.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mivo.com/video/mivohost/" + slug[0])));
        final View bar = HomeTestSupport.videoPlayer(a);
        await(() -> "Pacific".equals(text(bar.findViewById(R.id.voting_toolbar_answer1TextView))));
        return a;
    }

    /** Runs the player's clock on, a second at a time, until the vote has closed and shows so. */
    private static void untilClosed(MivoMainActivity a, String shown) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!text(a.findViewById(R.id.voting_tooalbar_timeTextView)).contains(shown) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            HomeTestSupport.idleFor(1000);
        }
        assertTrue(text(a.findViewById(R.id.voting_tooalbar_timeTextView)), text(a.findViewById(R.id.voting_tooalbar_timeTextView)).contains(shown));
    }

    @Test
    public void aQuizTakesOneAnswerAndTellsTheWinners() throws Exception {
        final MivoMainActivity a = openVideoWithAVote("Ocean quiz", true, 10000);
        final View bar = HomeTestSupport.videoPlayer(a);
        // A quiz asks before it takes the answer; it costs one vote.
        tap(bar.findViewById(R.id.voting_toolbar_answer1LinearLayout));
        confirmPopup();
        await(() -> String.valueOf(value("voting_session")).contains("answer1={description=Pacific, vote_count=1}")
                && shows(bar, R.id.voting_toolbar_answer1TextViewResult, "Pacific")
                && shows(bar, R.id.tag_answer1_result_txt, a.getString(R.string.voting_selected)));
        // Opened again, the quiz takes the answer given from the server's record (so it can tell
        // right or wrong when it closes) and shows no answers for a second one. The link is looked
        // up on the server first: the bar shows the answer taken once the reopened video's voting
        // bar (a new controller) has the record, not from before the reopen.
        final Object before = HomeTestSupport.videoPlayer(a).mivoVotingController;
        HomeTestSupport.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mivo.com/video/mivohost/"
                + MivoPreferencesManager.getInstance().getCurrentWatchable().getSlug())));
        await(() -> HomeTestSupport.videoPlayer(a).mivoVotingController != before
                && shows(bar, R.id.tag_answer1_result_txt, a.getString(R.string.voting_selected)));
        assertEquals(false, bar.findViewById(R.id.voting_toolbar_answer2LinearLayout).isShown());

        untilClosed(a, a.getString(R.string.quiz_correct));
        assertTrue(shows(bar, R.id.voting_toolbar_resultVotingTextView, a.getString(R.string.voting_result)));
        assertTrue(shows(bar, R.id.tag_answer1_result_txt, a.getString(R.string.trivia_result)));
        assertTrue(bar.findViewById(R.id.giftbox_img).isShown());
        tap(bar.findViewById(R.id.giftbox_img));
        await(() -> "Vera Viewer".equals(popupMessage()));
    }

    @Test
    public void anAnsweredQuizCountsDownAndItsVotesLeftOpenTheVipScreenOnce() throws Exception {
        final MivoMainActivity a = openVideoWithAVote("Ocean quiz", true, 60000);
        final View bar = HomeTestSupport.videoPlayer(a);
        tap(bar.findViewById(R.id.voting_toolbar_answer1LinearLayout));
        confirmPopup();
        await(() -> shows(bar, R.id.tag_answer1_result_txt, a.getString(R.string.voting_selected)));
        // the time left goes on after the answer
        String timeLeft = text(a.findViewById(R.id.voting_tooalbar_timeTextView));
        HomeTestSupport.idleFor(2000);
        assertNotEquals(timeLeft, text(a.findViewById(R.id.voting_tooalbar_timeTextView)));

        // a tap on the votes left (screens opened before it are passed over) opens one VIP screen
        while (shadowOf(a).getNextStartedActivity() != null) ;
        tap(a.txtVoteRemaining);
        assertEquals("mivo.tv.ui.inapp.MivoInAppActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aPollShowsItsResultWhenItCloses() throws Exception {
        final MivoMainActivity a = openVideoWithAVote("Ocean poll", false, 6000);
        final View bar = HomeTestSupport.videoPlayer(a);
        tap(bar.findViewById(R.id.voting_toolbar_answer2LinearLayout));
        await(() -> String.valueOf(value("voting_session")).contains("answer2={description=Atlantic, vote_count=1}"));

        untilClosed(a, a.getString(R.string.voting_result));
        assertTrue(shows(bar, R.id.voting_toolbar_resultVotingTextView, a.getString(R.string.voting_result)));
        assertTrue(shows(bar, R.id.voting_toolbar_firstPercentageTextViewResult, "0.00%"));
        assertTrue(shows(bar, R.id.voting_toolbar_secondPercentageTextViewResult, "100.00%"));
        assertTrue(shows(bar, R.id.tag_answer2_result_txt, a.getString(R.string.voting_higher)));
    }
}
