package mivo.tv.application;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The application named in the manifest boots and hands out its context; it knows when a screen is
 * in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoApplicationTest {

    @Test
    public void bootsFromTheManifestAndTracksTheForeground() {
        MivoApplication app = (MivoApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MivoApplication.getContext());
        assertSame(app, MivoApplication.getAppContext());

        assertFalse(MivoApplication.appIsRunning());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(MivoApplication.appIsRunning());
        screen.pause().stop();
        assertFalse(MivoApplication.appIsRunning());
    }
}
