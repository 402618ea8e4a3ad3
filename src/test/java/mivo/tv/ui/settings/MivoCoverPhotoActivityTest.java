/*
 * Starts on home signed in as the host, and goes from the own page's change-photo button to the
 * cover photo screen, built from the intent started for a result. Taking a picture shows the
 * result layout, and uploading finishes the screen with a success toast and a cover_ file recorded
 * in preferences. After a cancelled result is handed back to home, showsUploaded polls the
 * partner's picture URL until it returns the uploaded file. The check is repeated after going home
 * and back to the own page.
 */
package mivo.tv.ui.settings;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.main.HomeTestSupport;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.settings.coverphoto.MivoCoverPhotoActivity;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A cover photo taken with the camera tab is uploaded to the storage the server hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoCoverPhotoActivityTest {

    /**
     * Set before each test and finished after it, so every test starts on its own home screen.
     */
    private MivoMainActivity home;

    @Before
    public void setUp() throws Exception {
        home = HomeTestSupport.launchSignedIn("host@mivo.test", "host12345");
    }

    @After
    public void tearDown() {
        HomeTestSupport.finish();
    }

    /** The picture of the partner the own page shows answers with the uploaded file. */
    private static boolean showsUploaded(String uploaded) throws Exception {
        HttpURLConnection cover = (HttpURLConnection) new URL(MivoPreferencesManager.getInstance().getCurrentVideoPartner().getProfilePicture()).openConnection();
        // A response without a length header gives -1, which no file length matches, so the check
        // stays false until the server sends the full size. Equal length is the only sign that the
        // content is the uploaded file.
        return cover.getResponseCode() == 200 && new File(uploaded).length() == cover.getContentLengthLong();
    }

    @Test
    public void takesAPictureAndUploadsIt() throws Exception {
        // the own page's change-photo button opens the screen
        LoginTestSupport.tap(home, R.id.image_profile);
        LoginTestSupport.tap(LoginTestSupport.awaitShown(home, R.id.change_photo));
        // The result intent is kept, because it is used both to build the screen and to hand the
        // result back to home.
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        HomeTestSupport.leave();
        final MivoCoverPhotoActivity screen = Robolectric.buildActivity(MivoCoverPhotoActivity.class, open.intent).setup().get();

        LoginTestSupport.tap(screen, R.id.openCameraImageButton);
        assertTrue(screen.findViewById(R.id.resultTakePictureRelativeLayout).isShown());
        LoginTestSupport.tap(screen, R.id.uploadImageButton);
        // The upload ends by finishing the screen, so isFinishing marks the point after which the
        // toast and the stored path can be read.
        LoginTestSupport.await(screen::isFinishing);

        assertEquals(screen.getString(R.string.success_change_photo), ShadowToast.getTextOfLatestToast());
        String uploaded = MivoPreferencesManager.getInstance().getTempCover();
        // The path is the failure message, so a wrong file name shows up in the report.
        assertTrue(uploaded, new File(uploaded).getName().startsWith("cover_"));
        // back on the own page, and on it again from home, the partner's picture is the uploaded file
        HomeTestSupport.back();
        // receiveResult gives home a cancelled result with no data for the same intent, which
        // brings the own page back.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        LoginTestSupport.await(() -> showsUploaded(uploaded));
        LoginTestSupport.tap(home, R.id.home_bar);
        LoginTestSupport.tap(home, R.id.image_profile);
        // Reached again from home, the page shows the uploaded picture straight away, so no wait
        // is needed.
        assertTrue(showsUploaded(uploaded));
    }
}
