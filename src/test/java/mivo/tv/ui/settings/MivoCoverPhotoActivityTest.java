package mivo.tv.ui.settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.settings.coverphoto.MivoCoverPhotoActivity;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L6: a cover photo taken with the camera tab is uploaded to the storage the server hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoCoverPhotoActivityTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
        LoginTestSupport.signedInAs("host@mivo.test", "host12345");
    }

    @Test
    public void takesAPictureAndUploadsIt() throws Exception {
        final MivoCoverPhotoActivity screen = Robolectric.buildActivity(MivoCoverPhotoActivity.class).setup().get();

        LoginTestSupport.tap(screen, R.id.openCameraImageButton);
        assertTrue(screen.findViewById(R.id.resultTakePictureRelativeLayout).isShown());
        LoginTestSupport.tap(screen, R.id.uploadImageButton);
        LoginTestSupport.await(screen::isFinishing);

        assertEquals(screen.getString(R.string.success_change_photo), ShadowToast.getTextOfLatestToast());
        String uploaded = MivoPreferencesManager.getInstance().getTempCover();
        assertTrue(uploaded, new File(uploaded).getName().startsWith("cover_"));
        // the own page shows it: the partner's picture is the uploaded file
        MivoServerManager.getInstance().getMyVideoPartner();
        LoginTestSupport.await(() -> MivoPreferencesManager.getInstance().getMyVideoPartner() != null);
        HttpURLConnection cover = (HttpURLConnection) new URL(MivoPreferencesManager.getInstance().getMyVideoPartner().getProfilePicture()).openConnection();
        assertEquals(200, cover.getResponseCode());
        assertEquals(new File(uploaded).length(), cover.getContentLengthLong());
    }
}
