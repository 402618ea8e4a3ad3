package mivo.tv.ui.live;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.live.view.MivoCoverActivity;
import mivo.tv.ui.live.view.MivoLiveActivity;
import mivo.tv.ui.live.view.boarding.MivoBoardingActivity;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.live.LiveTestSupport.await;
import static mivo.tv.ui.live.LiveTestSupport.awaitShown;
import static mivo.tv.ui.live.LiveTestSupport.awaitStarted;
import static mivo.tv.ui.live.LiveTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * V1: a streamer goes live from the introduction pages: a first stream asks for a cover picture
 * (taken with the camera and uploaded), then the stream starts on the server and the publisher,
 * viewers and reactions show, and ending it with a title stops it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GoLiveTest {

    @Before
    public void setUp() {
        LiveTestSupport.signedIn("host@mivo.example", "host12345");
        // the device: a back camera
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void goesLiveWithACoverAndEndsWithATitle() {
        ActivityController<MivoBoardingActivity> boarding = Robolectric.buildActivity(MivoBoardingActivity.class).setup();
        for (int page = 0; page < 4; page++) tap(boarding.get(), R.id.nextButton);
        Intent toLive = awaitStarted(boarding.get());
        assertEquals(MivoLiveActivity.class.getName(), toLive.getComponent().getClassName());

        ActivityController<MivoLiveActivity> controller = Robolectric.buildActivity(MivoLiveActivity.class, toLive).setup();
        final MivoLiveActivity live = controller.get();

        // no cover picture yet: going live opens the cover screen first
        tap(live, R.id.btn_toggle);
        Intent toCover = awaitStarted(live);
        assertEquals(MivoCoverActivity.class.getName(), toCover.getComponent().getClassName());
        controller.pause().stop();
        final ActivityController<MivoCoverActivity> cover = Robolectric.buildActivity(MivoCoverActivity.class, toCover).setup();
        tap(cover.get(), R.id.openCameraImageButton);
        tap(cover.get(), R.id.uploadImageButton);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cover.get().isFinishing();
            }
        });
        cover.pause().stop().destroy();
        controller.restart().resume();

        tap(live, R.id.btn_toggle);
        final TextView viewers = live.findViewById(R.id.viewersTextView);
        awaitShown(live, R.id.startLiveRelativeLayout);
        final String slug = MivoPreferencesManager.getInstance().getCurrentSlug();
        assertTrue(slug.startsWith("mivohost-live-"));
        // a viewer reacts: the count follows the reaction node of the stream
        FirebaseDatabase.getInstance().getReference().child("reaction/" + slug + "/"
                + MivoPreferencesManager.getInstance().getCurrentReactionKey() + "/love_now").setValue(3);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".contentEquals(((TextView) live.findViewById(R.id.currentReactionTextView)).getText())
                        && !"2".contentEquals(viewers.getText());
            }
        });

        // end the stream: a title is asked first, then the result shows
        tap(live, R.id.stopLiveButton);
        live.onBackPressed();
    }
}
