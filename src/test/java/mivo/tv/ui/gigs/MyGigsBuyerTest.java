package mivo.tv.ui.gigs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import mivo.tv.util.api.main.videopartner.MivoSendBookingPartner;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.gigs.GigsTestSupport.rows;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "My Gigs" as the gig owner opens it from the home screen's menu (no extras): the gigs they
 * posted, the participants of one, an answer to a submitted video, a chat with its seller; a
 * cameo's page; a booked talent's payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGigsBuyerTest {

    /**
     * Set by open; it stays null if a test fails before opening, which is why tearDown checks it.
     */
    private ActivityController<MivoMyGigsActivity> screen;

    @Before
    public void setUp() {
        // Clears sign-in and stored state left by an earlier test.
        LoginTestSupport.freshStart();
    }

    /**
     * Opens without extras, which lands on the owner's posted list rather than the seller list.
     */
    private MivoMyGigsActivity open() {
        screen = Robolectric.buildActivity(MivoMyGigsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MivoMyGigsActivity.class)).setup();
        final MivoMyGigsActivity activity = screen.get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager builds the buyer fragment lazily, so both the fragment and its view
                // must exist before any findViewById on it.
                return activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment != null
                        && activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment.getView() != null;
            }
        });
        return activity;
    }

    @After
    public void tearDown() {
        // Runs down the activity only if a test got far enough to build one.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void ownerApprovesASubmittedVideoWithARating() {
        // a partner joins the gig in the app first
        String sports = GigsTestSupport.signIn("sports@mivo.test", "sports12345").getToken();
        // Joins gig 1 through the app's own server manager rather than the UI; the wait confirms
        // the server has recorded the join (chatroom gig_1_3) before switching to the owner.
        MivoServerManager.getInstance().pickGig(1, "0", "0");
        await(() -> GigsTestSupport.http("GET", "/video_market/my_gig", sports).contains("gig_1_3"));
        // Signing the owner in logs the partner out first.
        GigsTestSupport.signIn("host@mivo.test", "host12345");
        final MivoMyGigsActivity activity = open();
        View buyer = activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment.getView();
        // At least two posted gigs must be laid out; the first is the snack review.
        RecyclerView posted = rows(buyer, R.id.gigs_recycler_view, 2);
        assertEquals("Review our new snack", ((TextView) posted.getChildAt(0).findViewById(R.id.title_gig)).getText().toString());
        tap(posted.getChildAt(0).findViewById(R.id.card_view));
        // Two participants are expected: the seeded seller first, then the partner who joined
        // above.
        RecyclerView participants = rows(activity.mivoGigBuyerDetailFragment.getView(), R.id.list_participant, 2);
        assertEquals("Chef Rina", ((TextView) participants.getChildAt(0).findViewById(R.id.partner_name)).getText().toString());
        assertEquals("Sports Daily", ((TextView) participants.getChildAt(1).findViewById(R.id.partner_name)).getText().toString());

        // Approving the first participant opens the response fragment for that submission.
        tap(participants.getChildAt(0).findViewById(R.id.btn_approve));
        View answer = activity.mivoMyGigBuyerResponseFragment.getView();
        // Tapping the fifth star sets the rating of 5 that the review check below expects.
        tap(answer.findViewById(R.id.ratingbar5));
        ((EditText) answer.findViewById(R.id.inputChatChannel)).setText("Great video, thank you!");
        tap(answer.findViewById(R.id.btn_send));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The success toast is the only sign on screen that the approval was sent.
                return activity.getString(R.string.success_submit_approve_gig).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Back on the list; the seller now has the owner's five stars.
        assertTrue(activity.mivoMyGigFragment.isAdded());
        // Reads the seller's reviews with no token; the JSON must hold the new rating and text
        // side by side.
        assertTrue(GigsTestSupport.http("GET", "/video_partners/chefrina/review", null)
                .contains("\"rating\":5,\"review\":\"Great video, thank you!\""));
    }

    @Test
    public void ownerChatsWithAParticipantThenAsksForARevision() {
        GigsTestSupport.signIn("host@mivo.test", "host12345");
        final MivoMyGigsActivity activity = open();
        RecyclerView posted = rows(activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment.getView(), R.id.gigs_recycler_view, 2);
        tap(posted.getChildAt(0).findViewById(R.id.card_view));
        // Tapping the row's main card, rather than a button on it, opens the chat with that
        // participant.
        tap(rows(activity.mivoGigBuyerDetailFragment.getView(), R.id.list_participant, 1).getChildAt(0).findViewById(R.id.card_view_main));
        View chat = activity.mivoMyGigBuyerChatFragment.getView();
        // The first row is the seeded message from the participant.
        assertTrue(GigsTestSupport.texts(rows(chat, R.id.list_chat, 1).getChildAt(0)).contains("The video is up, please have a look."));
        // Tapping the chat field brings up a separate input, inputPromoCode, which takes the text;
        // btnSendDiscussion sends it.
        tap(chat.findViewById(R.id.inputChatChannel));
        ((EditText) chat.findViewById(R.id.inputPromoCode)).setText("Could you show the packaging?");
        tap(chat.findViewById(R.id.btnSendDiscussion));
        // Waits for the own message as the second row.
        rows(chat, R.id.list_chat, 2);
        // the participant answers later, and the answer shows too
        await(() -> String.valueOf(LiveTestSupport.value("video_market/personal_message/messages/gig_1_2")).contains("Could you show the packaging?"));
        LiveTestSupport.postLine("video_market/personal_message/messages/gig_1_2", "Chef Rina", "Sure, one moment.");
        assertTrue(GigsTestSupport.texts(rows(chat, R.id.list_chat, 3)).contains("Sure, one moment."));

        // Back leaves the chat for the buyer detail; its view is awaited before the participant
        // list is read again.
        activity.onBackPressed();
        await(() -> activity.mivoGigBuyerDetailFragment.getView() != null);
        // The revision button opens the same response fragment as approve, but sends a revision
        // request.
        tap(rows(activity.mivoGigBuyerDetailFragment.getView(), R.id.list_participant, 1).getChildAt(0).findViewById(R.id.btn_revision));
        View answer = activity.mivoMyGigBuyerResponseFragment.getView();
        ((EditText) answer.findViewById(R.id.inputChatChannel)).setText("Please show the packaging too.");
        tap(answer.findViewById(R.id.btn_send));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.success_submit_revision_gig).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The submission query with the revision filter must list chatroom gig_1_2 with completion
        // status action.
        assertTrue(GigsTestSupport.http("GET", "/video_market/submission/1?approval_status=revision", MivoPreferencesManager.getInstance().getToken())
                .contains("\"chatroom\":\"gig_1_2\",\"completion_status\":\"action\""));
    }

    @Test
    public void cameoGigShowsItsTalentsPlace() {
        GigsTestSupport.signIn("host@mivo.test", "host12345");
        final MivoMyGigsActivity activity = open();
        RecyclerView posted = rows(activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment.getView(), R.id.gigs_recycler_view, 2);
        // The second posted gig is a cameo, whose tap opens the cameo detail fragment instead of
        // the buyer detail.
        tap(posted.getChildAt(1).findViewById(R.id.card_view));
        final View cameo = activity.mivoGigBuyerDetailCameoFragment.getView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title is filled only after the cameo loads, so a non-empty title marks the
                // loaded page.
                return ((TextView) cameo.findViewById(R.id.txt_gig_title)).getText().length() > 0;
            }
        });
        // The title is the for_gig string, a space, then the gig's name.
        assertEquals(activity.getString(R.string.for_gig) + " Birthday greeting for Dina", ((TextView) cameo.findViewById(R.id.txt_gig_title)).getText().toString());
        // The flexbox lists the talent taking part, whose name must be among its texts.
        assertTrue(GigsTestSupport.texts(cameo.findViewById(R.id.flexbox_participant)).contains("Chef Rina"));
    }

    @Test
    public void ownerReviewsTheTalentOfADeliveredCameo() {
        GigsTestSupport.signIn("host@mivo.test", "host12345");
        final MivoMyGigsActivity activity = open();
        // Four rows are needed so that the fourth, a delivered cameo, can be tapped.
        RecyclerView posted = rows(activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment.getView(), R.id.gigs_recycler_view, 4);
        tap(posted.getChildAt(3).findViewById(R.id.card_view));
        final View cameo = activity.mivoGigBuyerDetailCameoFragment.getView();
        // The button row appears only once the cameo has loaded; the review entry is tapped after
        // it.
        await(() -> cameo.findViewById(R.id.layout_btn).isShown());
        tap(cameo.findViewById(R.id.layout_review));
        final View rating = activity.mivoMyGigRatingBuyerFragment.getView();
        // The rating screen fills the talent's name asynchronously, and the stars are tapped after
        // it.
        await(() -> ((TextView) rating.findViewById(R.id.txt_gigger)).getText().length() > 0);
        tap(rating.findViewById(R.id.ratingbar5));
        ((EditText) rating.findViewById(R.id.inputChatChannel)).setText("Budi loved it!");
        tap(rating.findViewById(R.id.btn_send));
        await(() -> activity.getString(R.string.success_submit_rating).equals(ShadowToast.getTextOfLatestToast()));
        // The talent's public reviews must now hold a rating of 5 with the text sent.
        assertTrue(GigsTestSupport.http("GET", "/video_partners/chefrina/review", null).contains("\"rating\":5,\"review\":\"Budi loved it!\""));
    }

    @Test
    public void bookedTalentIsPaidThroughEspayAndStaysUnpaid() {
        // The partner account books a talent here, so the booking shows among its own posted gigs
        // with a pay button.
        GigsTestSupport.signIn("sports@mivo.test", "sports12345");
        MivoSendBookingPartner booking = new MivoSendBookingPartner();
        booking.setVideoPartnerId(1);
        booking.setName("Shout-out for our team");
        booking.setCameoType("shoutout");
        // Books video partner 1 for a shout-out through the server manager, before the screen
        // opens.
        MivoServerManager.getInstance().bookTalent(booking);
        final MivoMyGigsActivity activity = open();
        RecyclerView posted = rows(activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment.getView(), R.id.gigs_recycler_view, 1);
        // Pay opens the payment method screen, and the transfer entry is chosen on it.
        tap(posted.getChildAt(0).findViewById(R.id.btn_pay));
        tap(activity.mivoPaymentMethodTalentFragment.getView().findViewById(R.id.transfer_txt));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the order id and the resumed order fragment, both of which appear only
                // after the transfer is chosen.
                return activity.espayOrderId != null && activity.mivoOrderEspayFragment.isResumed();
            }
        });
        // The order id carries the GIG prefix.
        assertTrue(activity.espayOrderId.startsWith("GIG"));
        // The posted gig stays unpaid, since no payment is completed in the test.
        assertTrue(GigsTestSupport.http("GET", "/video_market/my_posted_gig", MivoPreferencesManager.getInstance().getToken())
                .contains("\"completion_status\":\"unpaid\""));
    }
}
