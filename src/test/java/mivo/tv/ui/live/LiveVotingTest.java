package mivo.tv.ui.live;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.live.view.MivoLiveActivity;
import mivo.tv.util.common.MivoPreferencesManager;
import stubserver.StubServer;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.awaitShown;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * While live, the streamer asks a ready question, viewers vote, the streamer stops the poll
 * and the winning answer shows; asked again, the streamer writes an own question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LiveVotingTest {

    /** A viewer's votes as the vote function counts them into the session. */
    private static void votes(String session, String answer, int count) {
        // Setting vote_count replaces any earlier count for that answer rather than adding to it,
        // so calling this twice with 4 leaves 4.
        FirebaseDatabase.getInstance().getReference().child("voting_session/" + session + "/answers/" + answer + "/vote_count").setValue(count);
        // Runs the main looper so the database change reaches the screen's listeners before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksAReadyQuestionThenAnOwnOne() {
        LiveTestSupport.signedIn("host@mivo.test", "host12345");
        // Without this, the package manager reports no camera feature to the live screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // the streamer's picture, stored when the live screen loaded the streamer's details before
        MivoPreferencesManager.getInstance().setUserPicture(StubServer.url() + "/storage.com/seed/partner-mivohost.png");
        ActivityController<MivoLiveActivity> controller = Robolectric.buildActivity(MivoLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MivoLiveActivity.class)).setup();
        final MivoLiveActivity live = controller.get();
        tap(live, R.id.btn_toggle);
        awaitShown(live, R.id.layoutLoadingBeforeLive);
        // Moves the paused clock five seconds so delayed posts that are due by then run before the
        // stream identifier is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Later steps read and wait on this identifier as the key under active_voting_session.
        final String stream = MivoPreferencesManager.getInstance().getCurrentIdentifier();

        // a ready question of the "polling" kind
        tap(live, R.id.questionButton);
        final ListView questions = awaitShown(live, R.id.voting_default_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A list under Robolectric has no child rows until they are filled from its
                // adapter. Without this, getChildCount stays 0 and the wait times out.
                shadowOf(questions).populateItems();
                return questions.getChildCount() >= 2;
            }
        });
        for (int i = 0; i < questions.getChildCount(); i++) {
            TextView question = questions.getChildAt(i).findViewById(R.id.questionVoting);
            // getText returns a CharSequence, so contentEquals compares by content. If no row
            // matches, nothing is tapped and the next wait times out.
            if ("Which snack should I cook next?".contentEquals(question.getText())) tap(question);
        }
        tap(live, R.id.btn_next);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts must hold: the picker is closed, and the stream has a session id in
                // the database.
                return !live.findViewById(R.id.questionFrameLayout).isShown() && LiveTestSupport.value("active_voting_session/" + stream) != null;
            }
        });
        // The stored id may not be a String, so String.valueOf turns it into the text used in the
        // vote paths.
        String session = String.valueOf(LiveTestSupport.value("active_voting_session/" + stream));
        // With 4 votes for answer2 and 1 for answer1, answer2 should be the winner checked below.
        votes(session, "answer2", 4);
        votes(session, "answer1", 1);
        awaitShown(live, R.id.votingRelativeLayout);
        assertEquals("Which snack should I cook next?", text(live, R.id.votingQuestionTextView));
        assertEquals("4", text(live, R.id.voteCount2TextView));

        // stopped by the streamer: the winner shows
        tap(live, R.id.timeVotingRemainingLinearlayout);
        awaitShown(live, R.id.resultVotingLinearLayout);
        // The answer with 4 votes beats the one with 1, so this answer and the count 4 show.
        assertEquals("Martabak", text(live, R.id.resultAnswerTextView));
        assertEquals("4", text(live, R.id.resultVoteCountTextView));

        // asked again: an own question this time
        tap(live, R.id.createVotingAgainLinearLayout);
        awaitShown(live, R.id.btnCreateVoting);
        tap(live, R.id.btnCreateVoting);
        awaitShown(live, R.id.questionEditText);
        ((EditText) live.findViewById(R.id.questionEditText)).setText("Pineapple on pizza?");
        ((EditText) live.findViewById(R.id.answer1EditText)).setText("Yes");
        ((EditText) live.findViewById(R.id.answer2EditText)).setText("Never");
        tap(live, R.id.startQuestionButton);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Object s = LiveTestSupport.value("active_voting_session/" + stream);
                // The id must differ from the first session, or the old poll's id would pass the
                // check.
                return !live.findViewById(R.id.questionFrameLayout).isShown() && s != null && !s.toString().equals(session);
            }
        });
        String own = String.valueOf(LiveTestSupport.value("active_voting_session/" + stream));
        votes(own, "answer1", 2);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Pineapple on pizza?".equals(text(live, R.id.votingQuestionTextView));
            }
        });
        assertEquals("2", text(live, R.id.voteCount1TextView));
        // Ends the activity's lifecycle at the end of the test.
        controller.pause().stop().destroy();
    }

    /**
     * Throws if the view is missing or is not a TextView.
     */
    private static String text(MivoLiveActivity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }
}
