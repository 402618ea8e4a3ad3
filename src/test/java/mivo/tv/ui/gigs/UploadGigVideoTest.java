/*
 * Drives the gig video upload screen under Robolectric against the test server, and each test
 * signs in and places a device video before it builds the screen. With no gig extras, the poll
 * flow fills the question field from the server's list of predefined questions. With a gig id and
 * title, submitting the chosen video with a title makes the server record a submission, which the
 * test reads back over HTTP with the sign-in token. Each test stores its controller in screen,
 * which tearDown then pauses, stops and destroys, so every test must build the screen.
 */
package mivo.tv.ui.gigs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.upload.gig.view.MivoUploadVideoGigActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.gigs.GigsTestSupport.rows;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gig upload screen, with the gig it reads from its extras (id and title; no screen of the
 * app starts it): the seller's video for the gig, sent to the server's storage.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadGigVideoTest {

    /**
     * Set by each test when it builds the activity and read only by tearDown.
     */
    private ActivityController<MivoUploadVideoGigActivity> screen;

    @Before
    public void setUp() {
        // Runs before every test, ahead of the sign-in that each test does for itself.
        LoginTestSupport.freshStart();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    @Test
    public void outsideAGigTheScreenTakesAPredefinedQuestion() {
        GigsTestSupport.signIn("chef@mivo.test", "chef12345");
        GigsTestSupport.deviceVideo();
        // The intent carries no extras, so this screen has no gig id or title to work with.
        screen = Robolectric.buildActivity(MivoUploadVideoGigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MivoUploadVideoGigActivity.class)).setup();
        final MivoUploadVideoGigActivity activity = screen.get();
        // Checks the gallery list against a count of 1, the single device video, so the choose
        // button below acts on that video.
        rows(activity.getWindow().getDecorView(), R.id.galleryRecyclerView, 1);
        tap(activity.findViewById(R.id.btn_choose));
        tap(activity.findViewById(R.id.checkListVote));
        // Asks for the predefined questions, which fill the list asynchronously, so the await
        // below polls the adapter count before any row is touched.
        tap(activity.findViewById(R.id.btn_search_text));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = activity.findViewById(R.id.voting_default_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        ListView questions = activity.findViewById(R.id.voting_default_list);
        // Picks the first question row, whose text the question field must hold after next.
        tap(questions.getChildAt(0).findViewById(R.id.questionVoting));
        tap(activity.findViewById(R.id.btn_next));
        assertEquals("Which snack should I cook next?", ((EditText) activity.findViewById(R.id.questionEditText)).getText().toString());
    }

    @Test
    public void sellerSendsTheGigVideo() {
        String token = GigsTestSupport.signIn("chef@mivo.test", "chef12345").getToken();
        GigsTestSupport.deviceVideo();
        // Gig id 2 here is the same id that the submission_sourcefile/2 request below reads back.
        screen = Robolectric.buildActivity(MivoUploadVideoGigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MivoUploadVideoGigActivity.class)
                        .putExtra(MivoConstant.gigId, 2).putExtra(MivoConstant.gigTitle, "Birthday greeting for Dina")).setup();
        final MivoUploadVideoGigActivity activity = screen.get();
        rows(activity.getWindow().getDecorView(), R.id.galleryRecyclerView, 1);
        tap(activity.findViewById(R.id.btn_choose));
        ((EditText) activity.findViewById(R.id.titleEditText)).setText("Happy birthday, Dina!");
        tap(activity.findViewById(R.id.btn_submit));
        // The upload completes asynchronously, so the test polls for the success toast before it
        // checks any outcome.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.success_upload).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After a successful upload, the screen moves on to the seller's gig list.
        assertEquals(MivoMyGigsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The token from signIn makes these checks read the same account's data.
        assertTrue(GigsTestSupport.http("GET", "/video_market/my_gig?approval_status=all", token)
                .contains("\"chatroom\":\"gig_2_2\",\"completion_status\":\"pending\""));
        assertTrue(GigsTestSupport.http("GET", "/video_market/submission_sourcefile/2", token).startsWith("200 "));
        // Sent once: the gallery under the form leaves the upload to the form.
        assertEquals(-1, GigsTestSupport.size(stubserver.StubServer.url() + "/storage.com/media-uploads/key"));
    }
}
