package mivo.tv.ui.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import mivo.tv.R;
import mivo.tv.ui.chat.MivoFirebaseRecyclerAdapter;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.main.HomeTestSupport.click;
import static mivo.tv.ui.main.HomeTestSupport.idleUntil;
import static mivo.tv.ui.main.HomeTestSupport.launchSignedIn;
import static mivo.tv.ui.main.HomeTestSupport.playFromLiveRow;
import static mivo.tv.ui.main.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room of a live stream (H3): its chat lines, a sent line, the pinned line, a love; and its vote
 * (H4): the seed's open question, an answer tapped, the votes it spent.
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

    private static boolean chatShows(MivoMainActivity a, String message) {
        MivoFirebaseRecyclerAdapter chat = chat(a);
        for (int i = 0; i < chat.getItemCount(); i++) {
            if (chat.getItem(i) != null && message.equals(chat.getItem(i).getMessage())) return true;
        }
        return false;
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
        idleUntil(() -> out[1] != null);
        return out[0];
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        HomeTestSupport.idleFor(100);
    }

    @Test
    public void chatReadsSendsAndPins() throws Exception {
        final MivoMainActivity a = launchSignedIn("chef@mivo.example", "chef12345");
        playFromLiveRow(a, STREAM);
        long now = System.currentTimeMillis();
        FirebaseDatabase.getInstance().getReference().child("chat/room-v2/" + room() + "/" + now)
                .setValue(line("Sports Daily", "Who is ready?", now));
        idleUntil(() -> chatShows(a, "Who is ready?"));

        click(HomeTestSupport.videoPlayer(a).findViewById(R.id.btnJoinChatChannel));
        assertEquals(View.VISIBLE, a.chatEntryLayout.getVisibility());
        a.inputChat.setText("Me, team red!");
        click(a.btnSendChat);
        assertEquals("", text(a.inputChat));
        idleUntil(() -> chatShows(a, "Me, team red!") && value("chat/room-v2/" + room()) != null
                && value("chat/room-v2/" + room()).toString().contains("Me, team red!"));

        // The host pins a line on the live screen; here it shows above the chat until closed.
        FirebaseDatabase.getInstance().getReference().child("chat/active_pinned_chat/" + room())
                .setValue(line("Mivo Host", "Answers close at nine", now + 1));
        idleUntil(() -> a.pinLayout.getVisibility() == View.VISIBLE);
        assertEquals("Answers close at nine", text(a.pinTxt).replaceAll(".*: *", "").trim());
        click(a.findViewById(R.id.closePin));
        assertEquals(View.GONE, a.pinLayout.getVisibility());
    }

    @Test
    public void votesForAnAnswerOfTheOpenQuestion() throws Exception {
        // Votes are for VIP members with votes left: the seed's viewer has five, and the test makes
        // them VIP (the server stand-in never does).
        final MivoMainActivity a = launchSignedIn("vip@mivo.example", "vip12345", true);
        playFromLiveRow(a, STREAM);
        final View bar = HomeTestSupport.videoPlayer(a);
        idleUntil(() -> "Which is the largest ocean?".equals(text(bar.findViewById(R.id.voting_toolbar_questionerTextView)))
                && text(a.txtVoteRemaining).startsWith("5"));
        assertEquals("Pacific", text(bar.findViewById(R.id.voting_toolbar_answer1TextView)));
        assertEquals("Atlantic", text(bar.findViewById(R.id.voting_toolbar_answer2TextView)));

        tap(bar.findViewById(R.id.voting_toolbar_answer1LinearLayout));
        idleUntil(() -> String.valueOf(value("voting_session")).contains("answer1={description=Pacific, vote_count=1}")
                && text(a.txtVoteRemaining).startsWith("4"));

        // A love (a reaction) counts on the stream's reaction session and the viewer's reactions,
        // and is paid with a vote.
        tap(a.findViewById(R.id.love_button_img));
        idleUntil(() -> String.valueOf(value("reaction/" + STREAM + "/r1")).contains("love_now=1")
                && String.valueOf(value("user_info/user-9")).contains("total_reaction=1")
                && text(a.txtVoteRemaining).startsWith("3"));
    }

    @Test
    public void votingWithoutVipOffersIt() throws Exception {
        final MivoMainActivity a = launchSignedIn("chef@mivo.example", "chef12345");
        playFromLiveRow(a, STREAM);
        final View bar = HomeTestSupport.videoPlayer(a);
        idleUntil(() -> "Which is the largest ocean?".equals(text(bar.findViewById(R.id.voting_toolbar_questionerTextView))));
        tap(bar.findViewById(R.id.voting_toolbar_answer2LinearLayout));
        assertEquals("mivo.tv.ui.inapp.MivoInAppActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, String.valueOf(value("voting_session")).contains("vote_count=1"));
    }
}
