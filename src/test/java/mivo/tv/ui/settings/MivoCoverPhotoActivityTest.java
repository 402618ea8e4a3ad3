package mivo.tv.ui.settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.settings.coverphoto.MivoCoverPhotoActivity;
import mivo.tv.util.common.MivoPreferencesManager;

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
    public void takesAPictureAndUploadsIt() {
        final MivoCoverPhotoActivity screen = Robolectric.buildActivity(MivoCoverPhotoActivity.class).setup().get();

        LoginTestSupport.tap(screen, R.id.openCameraImageButton);
        assertTrue(screen.findViewById(R.id.resultTakePictureRelativeLayout).isShown());
        LoginTestSupport.tap(screen, R.id.uploadImageButton);
        LoginTestSupport.await(screen::isFinishing);

        assertEquals(screen.getString(R.string.success_change_photo), ShadowToast.getTextOfLatestToast());
        String uploaded = MivoPreferencesManager.getInstance().getTempCover();
        assertTrue(uploaded, new File(uploaded).getName().startsWith("cover_"));
    }
}
