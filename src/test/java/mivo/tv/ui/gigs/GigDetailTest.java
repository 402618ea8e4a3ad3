package mivo.tv.ui.gigs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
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
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.live.LiveTestSupport;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.gigs.GigsTestSupport.rows;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A gig's page as the home screen's gig tab opens it (the gig's id): the discussion, and
 * joining as a viewer who becomes a partner on the way and agrees to the terms.
 */
@RunWith(RobolectricTestRunner.class)
public class GigDetailTest {

    /**
     * The activity under test, set by openGig or rebuilt after sign-in; it stays null if a test
     * fails before opening one, which is why tearDown checks it.
     */
    private ActivityController<MivoGigsActivity> screen;

    @Before
    public void setUp() {
        // Clears sign-in and stored state so no user or preference from an earlier test carries
        // over.
        LoginTestSupport.freshStart();
    }

    @After
    public void tearDown() {
        // Runs the lifecycle down in order so the next test starts with no live gig screen.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** The dialog on screen (it opens a moment after it is asked for). */
    private View popup() {
        // Idles the main looper for one second of virtual time so the delayed dialog post runs
        // first; without it the lookup could find no popup, or the previous one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Takes the newest popup window the application shadow recorded, so a call made after a
        // tap sees the dialog that tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The gig page of the given gig, as a link to it opens it. */
    private void openGig(int gigId) {
        // setup drives create, start and resume; the gig id goes in as an int extra, the only
        // extra given.
        screen = Robolectric.buildActivity(MivoGigsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MivoGigsActivity.class).putExtra(MivoConstant.gigId, gigId)).setup();
    }

    @Test
    public void aGigPageShowsItsApprovedVideo() {
        GigsTestSupport.newViewer("dewi@gigs.test");
        openGig(4);
        // rows waits until the approved list holds at least one laid-out row, so getChildAt(0) is
        // not null.
        RecyclerView approved = rows(screen.get().getWindow().getDecorView(), R.id.list_approve, 1);
        assertTrue(GigsTestSupport.texts(approved.getChildAt(0)).contains("Chef Rina"));
    }

    @Test
    public void applyingToACompletedGigSaysAllPlacesAreTaken() {
        GigsTestSupport.newViewer("dewi@gigs.test");
        openGig(4);
        final MivoGigsActivity activity = screen.get();
        // The apply button appears only once the gig has loaded, so its label is read after this
        // wait.
        await(() -> activity.findViewById(R.id.btn_apply).isShown());
        // For gig 4 the button carries the completed label, and tapping it shows the full-quota
        // toast instead of starting a join.
        assertEquals(activity.getString(R.string.completed), ((TextView) activity.findViewById(R.id.btn_apply)).getText().toString());
        tap(activity.findViewById(R.id.btn_apply));
        assertEquals(activity.getString(R.string.full_quota_apply), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partnerSignsInFromAGigThenDiscussesAndJoinsIt() {
        // Only freshStart has run, so nobody is signed in and tapping apply must send the user to
        // the login screen.
        openGig(3);
        await(() -> screen.get().findViewById(R.id.btn_apply).isShown());
        tap(screen.get().findViewById(R.id.btn_apply));
        // getNextStartedActivity consumes the recorded intent, so later checks for started
        // activities see only newer ones.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // the login screen brings the partner back to the gig
        Intent back = LoginTestSupport.signIn("sports@mivo.test", "sports12345");
        // The first instance is destroyed before the intent the login returns builds a new one, so
        // only one gig screen is live and tearDown destroys the new one.
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(MivoGigsActivity.class, back).setup();
        final MivoGigsActivity activity = screen.get();
        // Waits for the stored video partner as well, because the sign-in reads the own channel
        // asynchronously and the partner path depends on it.
        await(() -> activity.findViewById(R.id.btn_apply).isShown() && MivoPreferencesManager.getInstance().getMyVideoPartner() != null);

        EditText comment = activity.findViewById(R.id.inputChatChannel);
        comment.setText("I can do it tomorrow.");
        // Sending through the editor action works as the keyboard's send key does, with no send
        // button involved.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The posted row shows the partner's channel name, not the account's display name.
        assertTrue(GigsTestSupport.texts(rows(activity.getWindow().getDecorView(), R.id.list_chat, 1).getChildAt(0)).contains("sportsdaily"));
        // String.valueOf turns a missing live value into "null", so the wait keeps polling instead
        // of throwing until the comment reaches the gig's comment path.
        await(() -> String.valueOf(LiveTestSupport.value("video_market/comment/gig_3")).contains("name=sportsdaily"));
        // a partner is asked to agree to the gig's terms, not to become a partner
        tap(activity.findViewById(R.id.btn_apply));
        // For someone who is already a partner, the first dialog is the terms dialog; no
        // become-partner dialog comes before it.
        assertTrue(popup().findViewById(R.id.term1_checkbox).isShown());
    }

    @Test
    public void viewerDiscussesAGigThenBecomesAPartnerAndJoinsIt() {
        GigsTestSupport.newViewer("dewi@gigs.test");
        openGig(3);
        final MivoGigsActivity activity = screen.get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title is set only after the gig's data arrives, so a non-empty title marks
                // the loaded page.
                return ((TextView) activity.findViewById(R.id.txt_gig_title)).getText().length() > 0;
            }
        });
        assertEquals("Cook a five-minute breakfast", ((TextView) activity.findViewById(R.id.txt_gig_title)).getText().toString());

        EditText comment = activity.findViewById(R.id.inputChatChannel);
        comment.setText("Is the pan included?");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView discussion = rows(activity.getWindow().getDecorView(), R.id.list_chat, 1);
        assertTrue(GigsTestSupport.texts(discussion.getChildAt(0)).contains("Is the pan included?"));
        // a comment another user posts later shows too
        await(() -> String.valueOf(LiveTestSupport.value("video_market/comment/gig_3")).contains("Is the pan included?"));
        // Writes a line to the same path under another name, as another user's comment would
        // arrive.
        LiveTestSupport.postLine("video_market/comment/gig_3", "Chef Rina", "Yes, bring your own pan.");
        // texts joins the text of every row in the list, so the check does not depend on which row
        // holds the answer.
        assertTrue(GigsTestSupport.texts(rows(activity.getWindow().getDecorView(), R.id.list_chat, 2)).contains("Yes, bring your own pan."));

        // For a viewer, the tap opens the become-partner dialog, and its first action button
        // accepts.
        tap(activity.findViewById(R.id.btn_apply));
        tap(popup().findViewById(R.id.popup_dialog_action_btn1));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The success toast marks the account as a partner; only after it does the terms
                // dialog replace the first one.
                return activity.getString(R.string.success_be_partner).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((CheckBox) popup().findViewById(R.id.term1_checkbox)).setChecked(true);
        // With only the first term checked, confirming shows the agree warning and the dialog
        // stays open.
        tap(popup().findViewById(R.id.popup_dialog_action_btn1));
        assertEquals(activity.getString(R.string.agree_warning), ShadowToast.getTextOfLatestToast());
        ((CheckBox) popup().findViewById(R.id.term2_checkbox)).setChecked(true);
        // With both terms checked, the join goes through and the screen starts My Gigs.
        tap(popup().findViewById(R.id.popup_dialog_action_btn1));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // Reads the started intent once, after the wait has only peeked at it.
        Intent myGigs = shadowOf(activity).getNextStartedActivity();
        assertEquals(MivoMyGigsActivity.class.getName(), myGigs.getComponent().getClassName());
        // The seller-list extra makes My Gigs open on the gigs the user took.
        assertNotNull(myGigs.getStringExtra(MivoConstant.gigSellerList));
    }
}
