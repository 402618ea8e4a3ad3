/*
 * Signs in through the older login screen's email form and waits for it to move on. It then stores
 * the VOD marker and opens the older settings screen as a new cleared task. The screen must show
 * the user's name and version. Its back button must start VOD, and sign-out must start the login
 * screen with a toast, leave the user signed out and finish the settings screen.
 */
package mivo.tv.ui.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.login.MivoLoginActivity;
import mivo.tv.ui.vod.MivoVODActivity;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older settings screen, as the VOD screen's menu opens it for a user of the older login
 * screen: name and version, back to VOD, sign-out to the older login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoSettingsActivityTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
    }

    @Test
    public void showsTheUserGoesBackToVodAndSignsOut() {
        MivoLoginActivity login = Robolectric.buildActivity(MivoLoginActivity.class).setup().get();
        LoginTestSupport.tap(login, R.id.button_mivo_login_email);
        LoginTestSupport.awaitShown(login, R.id.signin_email);
        LoginTestSupport.type(login, R.id.signin_email, "host@mivo.test");
        LoginTestSupport.type(login, R.id.signin_password, "host12345");
        ((EditText) login.findViewById(R.id.signin_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The login screen starts its next screen only after the sign-in succeeds, so the rest
        // runs signed in.
        LoginTestSupport.awaitStarted(login);

        // the VOD screen's menu
        MivoPreferencesManager.saveAsString(login, "mivo_open_setting_page", "vod");
        // The intent is built with new-task and clear-task flags, as the VOD menu's intent would
        // be.
        Intent fromVod = new Intent(RuntimeEnvironment.getApplication(), MivoSettingsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MivoSettingsActivity settings = Robolectric.buildActivity(MivoSettingsActivity.class, fromVod).setup().get();
        assertEquals("Signed in as Mivo Host", ((TextView) settings.findViewById(R.id.text_signout_setting)).getText().toString());
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.banner_version)).getText().toString());

        LoginTestSupport.tap(settings, R.id.btn_back_setting);
        // The VOD marker saved above is what makes the back button start the VOD screen.
        assertEquals(new ComponentName(settings, MivoVODActivity.class), shadowOf(settings).getNextStartedActivity().getComponent());

        LoginTestSupport.tap(settings, R.id.btn_signout_setting);
        // getNextStartedActivity is read once per tap, so this intent is the sign-out's and not
        // the earlier one for VOD.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(new ComponentName(settings, MivoLoginActivity.class), next.getComponent());
        assertEquals(settings.getString(R.string.setting_logout), ShadowToast.getTextOfLatestToast());
        assertFalse(MivoPreferencesManager.isLoggedIn(settings));
        // Sign-out finishes the settings screen, so back cannot return to it while signed out.
        assertTrue(settings.isFinishing());
    }
}
