package mivo.tv.ui.gigs;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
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

import java.io.File;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.gigs.GigsTestSupport.rows;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "My Gigs" as a seller, opened on the seller list as the gig screen opens it after a join:
 * the gigs taken, one's detail with its private chat and the sent video's download, a cameo's
 * video sent, the owner rated, and giving a gig up with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGigsSellerTest {

    /**
     * Built in setUp for every test, so tearDown destroys it without a null check.
     */
    private ActivityController<MivoMyGigsActivity> screen;
    private MivoMyGigsActivity activity;
    /**
     * The seller's API token, sent as Authorization in the direct requests that check server
     * state.
     */
    private String token;

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
        // signIn also waits until the own channel has been read, which the seller screens use.
        token = GigsTestSupport.signIn("chef@mivo.test", "chef12345").getToken();
        Application app = RuntimeEnvironment.getApplication();
        // The download test writes to external storage, so the permission is granted before the
        // activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The seller-list extra uses its own key as its value.
        screen = Robolectric.buildActivity(MivoMyGigsActivity.class, new Intent(app, MivoMyGigsActivity.class)
                .putExtra(MivoConstant.gigSellerList, MivoConstant.gigSellerList)).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /** The seller list (newest first): the cameo greeting still to send, the snack review sent. */
    private RecyclerView sellerRows() {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager builds the seller fragment lazily, so its view must exist before the
                // list inside it is searched.
                return activity.mivoMyGigFragment.pagerAdapter.gigSellerFragment != null
                        && activity.mivoMyGigFragment.pagerAdapter.gigSellerFragment.getView() != null;
            }
        });
        // Two rows are needed because tests tap both index 0 and index 1.
        return rows(activity.mivoMyGigFragment.pagerAdapter.gigSellerFragment.getView(), R.id.gigs_recycler_view, 2);
    }

    @Test
    public void sellerChatsAboutASentVideoAndDownloadsIt() throws Exception {
        RecyclerView taken = sellerRows();
        assertEquals("Review our new snack", ((TextView) taken.getChildAt(1).findViewById(R.id.title_gig)).getText().toString());
        // Index 1 is the sent snack review; tapping its card opens the seller detail with the
        // private chat.
        tap(taken.getChildAt(1).findViewById(R.id.card_view));

        final View detail = activity.mivoMyGigDetailFragment.getView();
        // The seeded chat row must be present before the new message is typed.
        final RecyclerView chat = rows(detail, R.id.list_chat, 1);
        // Tapping the chat field brings up inputPromoCode, where the text is typed;
        // btnSendDiscussion sends it.
        tap(detail.findViewById(R.id.inputChatChannel));
        ((EditText) detail.findViewById(R.id.inputPromoCode)).setText("Shall I add English subtitles?");
        tap(detail.findViewById(R.id.btnSendDiscussion));
        // Waits for the sent message as the second row.
        rows(detail, R.id.list_chat, 2);

        // The file name is the for_gig string, a space, then the video's name, saved under
        // external storage.
        tap(detail.findViewById(R.id.btn_download));
        final File video = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.for_gig) + " Snack_review_by_Chef_Rina.mp4");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The progress view going back to GONE marks the end of the write, so the file is
                // complete when it is read.
                return video.isFile() && detail.findViewById(R.id.loadingProgressDownload).getVisibility() == View.GONE;
            }
        });
        assertEquals("seeded gig video 1", new String(java.nio.file.Files.readAllBytes(video.toPath())));
    }

    @Test
    public void sellerUploadsTheVideoOfACameoGig() {
        // Writes a 48 KB file and registers a media provider that lists it, so the gallery has
        // exactly one row.
        GigsTestSupport.deviceVideo();
        // Grants camera and audio so the upload screens do not stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RecyclerView taken = sellerRows();
        // The upload icon sits on the cameo row at index 0.
        tap(taken.getChildAt(0).findViewById(R.id.image_upload));
        // A cameo gig's first upload shows what to do first.
        tap(activity.mivoMainBoardingGigFragment.getView().findViewById(R.id.nextButton));
        View gallery = activity.mivoUploadGalleryFragment.getView();
        // The gallery needs its one row laid out before the upload icon is tapped.
        rows(gallery, R.id.galleryRecyclerView, 1);
        tap(gallery.findViewById(R.id.ic_upload));
        // The cameo's video takes the gig's title and goes at once; then its detail opens.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The seller detail resuming shows the upload finished and the screen moved on.
                return activity.mivoMyGigDetailFragment.isResumed();
            }
        });
        // The all filter includes pending submissions; the same body is later searched for the
        // stream_url that follows gig_2_2, and a positive size means the uploaded bytes are
        // served.
        String sent = GigsTestSupport.http("GET", "/video_market/my_gig?approval_status=all", token);
        assertTrue(sent.contains("\"chatroom\":\"gig_2_2\",\"completion_status\":\"pending\""));
        // The source-file endpoint for gig 2 answers with status 200 once the upload is stored.
        assertTrue(GigsTestSupport.http("GET", "/video_market/submission_sourcefile/2", token).startsWith("200 "));
        // the video plays from where it was uploaded
        assertTrue(GigsTestSupport.size(sent.replaceAll("(?s).*\"gig_2_2\".*?\"stream_url\":\"([^\"]*)\".*", "$1")) > 0);
    }

    @Test
    public void aChatNotificationOpensTheSubmissionsChat() {
        // The home screen turns a gig chat notification into these extras.
        ActivityController<MivoMyGigsActivity> fromPush = Robolectric.buildActivity(MivoMyGigsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MivoMyGigsActivity.class)
                        .putExtra(MivoConstant.pushNotifType, MivoConstant.sellerDetail)
                        .putExtra(MivoConstant.gigId, "1").putExtra(MivoConstant.chatroomId, "gig_1_2")).setup();
        // The notification extras open the seller detail directly, skipping the list.
        final View detail = fromPush.get().mivoMyGigDetailFragment.getView();
        // The chatroom's seeded message shows once its chat has loaded.
        await(() -> GigsTestSupport.texts(rows(detail, R.id.list_chat, 1)).contains("The video is up, please have a look."));
        // This second activity is destroyed here; the one from setUp is destroyed in tearDown.
        fromPush.pause().stop().destroy();
    }

    @Test
    public void sellerRatesTheOwnerOfAnApprovedGig() {
        // A third row is needed: index 2 is the approved gig whose review entry opens the owner
        // rating.
        RecyclerView taken = rows(sellerRows().getRootView(), R.id.gigs_recycler_view, 3);
        tap(taken.getChildAt(2).findViewById(R.id.layout_review));
        View rating = activity.mivoMyGigRatinglFragment.getView();
        // The fourth star sets the rating of 4 checked below.
        tap(rating.findViewById(R.id.ratingbar4));
        ((EditText) rating.findViewById(R.id.inputChatChannel)).setText("Clear brief, thanks.");
        tap(rating.findViewById(R.id.btn_send));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.success_submit_rating).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The owner's public reviews must now hold the rating and text sent.
        assertTrue(GigsTestSupport.http("GET", "/video_partners/mivohost/review", null).contains("\"rating\":4,\"review\":\"Clear brief, thanks.\""));
    }

    @Test
    public void sellerGivesUpAGigWithAReason() {
        RecyclerView taken = sellerRows();
        // Gives up the cameo at index 0 through its reject icon, which opens the reason form.
        tap(taken.getChildAt(0).findViewById(R.id.image_reject));
        View reject = activity.mivoMyGigRejectSellerFragement.getView();
        ((EditText) reject.findViewById(R.id.inputChatChannel)).setText("I am travelling that week.");
        tap(reject.findViewById(R.id.btn_send));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.success_submit_reject).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The rejected filter must now list chatroom gig_2_2.
        assertTrue(GigsTestSupport.http("GET", "/video_market/my_gig?approval_status=rejected", token)
                .contains("\"chatroom\":\"gig_2_2\""));
    }
}
