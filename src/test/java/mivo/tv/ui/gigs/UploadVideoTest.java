/*
 * Drives the own-channel upload screen under Robolectric. Each test signs in, then
 * withTheDeviceVideoChosen places a device video, builds the screen, picks the video from its
 * gallery and stores the controller that tearDown destroys. One test checks that a submit without
 * a title only shows an error toast, then fills in a title and a two-answer poll and follows the
 * upload to the server's channel listing and the stored file's size. The other test checks the
 * question length counter.
 */
package mivo.tv.ui.gigs;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.upload.view.MivoUploadVideoActivity;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.gigs.GigsTestSupport.rows;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video for the own channel, as the home screen's upload button opens the screen: picked
 * from the device's gallery, with a title and a poll, stored in the server's storage.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest {

    /**
     * Assigned in withTheDeviceVideoChosen, which every test calls; tearDown depends on it being
     * set.
     */
    private ActivityController<MivoUploadVideoActivity> screen;

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /** A video on the device, picked on the upload screen from its gallery; the screen. */
    private MivoUploadVideoActivity withTheDeviceVideoChosen() {
        // The video is placed before setup so that the gallery the screen builds can list it.
        GigsTestSupport.deviceVideo();
        screen = Robolectric.buildActivity(MivoUploadVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MivoUploadVideoActivity.class)).setup();
        MivoUploadVideoActivity activity = screen.get();
        rows(activity.getWindow().getDecorView(), R.id.galleryRecyclerView, 1);
        tap(activity.findViewById(R.id.btn_choose));
        return activity;
    }

    @Test
    public void videoWithAPollGoesToTheOwnChannel() {
        String token = GigsTestSupport.signIn("chef@mivo.test", "chef12345").getToken();
        final MivoUploadVideoActivity activity = withTheDeviceVideoChosen();

        // A title is needed first.
        tap(activity.findViewById(R.id.btn_submit));
        // Only the toast is checked here, and the same screen then takes the second submit.
        assertEquals(activity.getString(R.string.error_title), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.titleEditText)).setText("Sambal in five minutes");
        // Turning the poll on and choosing spinner item 1 precede filling the question and answer
        // fields.
        tap(activity.findViewById(R.id.checkListVote));
        ((Spinner) activity.findViewById(R.id.predefineTypeSpiner)).setSelection(1);
        ((EditText) activity.findViewById(R.id.questionEditText)).setText("Hot or mild?");
        ((EditText) activity.findViewById(R.id.answer1EditText)).setText("Hot");
        ((EditText) activity.findViewById(R.id.answer2EditText)).setText("Mild");
        // The second submit, now with a title and a two-answer poll, starts the upload whose end
        // is marked by the success toast.
        tap(activity.findViewById(R.id.btn_submit));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.success_upload).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // On success, the screen opens the main activity.
        assertEquals(MivoMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reads the channel listing for the partner name chefrina with the signed-in user's token.
        String channel = GigsTestSupport.http("GET", "/video_partners/name/chefrina/watchables", token);
        assertTrue(channel, channel.contains("Sambal in five minutes"));
        // The lazy .*? stops at the first stream_url after the video's name, so group 1 is this
        // video's URL and not a later entry's.
        java.util.regex.Matcher stream = java.util.regex.Pattern.compile(
                "\"name\":\"Sambal in five minutes\".*?\"stream_url\":\"([^\"]+)\"").matcher(channel);
        assertTrue(stream.find());
        // The file stored at that URL must hold 48 × 1024 = 49152 bytes.
        assertEquals(48 * 1024, GigsTestSupport.size(stream.group(1)));
    }

    @Test
    public void questionCounterShowsTheLengthOfTheText() {
        GigsTestSupport.signIn("chef@mivo.test", "chef12345");
        final MivoUploadVideoActivity activity = withTheDeviceVideoChosen();
        tap(activity.findViewById(R.id.checkListVote));
        ((Spinner) activity.findViewById(R.id.predefineTypeSpiner)).setSelection(1);
        // Waits until the question field is shown, since it is reached only after the poll is
        // turned on and a type is chosen.
        LoginTestSupport.awaitShown(activity, R.id.questionEditText);

        type(activity, R.id.questionEditText, "Hot or mild?");
        // "Hot or mild?" is 12 characters, so the counter reads 12 against the limit of 60.
        assertEquals("12/60", ((TextView) activity.findViewById(R.id.charQuestionTextView)).getText().toString());
    }
}
