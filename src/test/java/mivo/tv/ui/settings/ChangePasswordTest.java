/*
 * Both tests sign in as the host and reach the change-password screen through the settings button;
 * openFromSettings checks the started intent's target before building the screen from it. The
 * first test tries an empty old password, which is refused locally with no screen started. It then
 * tries a wrong one, which is refused by the server, and finally the right one, after which
 * settings opens and the new password signs in. The second test goes through the
 * forgotten-password link and email verification, which hide the current-password field, so the
 * save needs only the new password.
 */
package mivo.tv.ui.settings;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.settings.password.MivoChangePasswordActivity;
import mivo.tv.util.event.RegisterUserEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the password from the settings screen, with the old password or after verifying
 * the email when it is forgotten.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
        LoginTestSupport.signedInAs("host@mivo.test", "host12345");
    }

    private MivoChangePasswordActivity openFromSettings() {
        NewMivoSettingsActivity settings = Robolectric.buildActivity(NewMivoSettingsActivity.class).setup().get();
        LoginTestSupport.tap(settings, R.id.btn_change_password);
        // getNextStartedActivity takes the intent off the queue, so it can be read only once; its
        // class is asserted before the screen is built from it.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(MivoChangePasswordActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MivoChangePasswordActivity.class, started).setup().get();
    }

    @Test
    public void changesThePasswordWithTheOldOne() {
        MivoChangePasswordActivity screen = openFromSettings();

        // the old password is left out: the screen says so and sends nothing
        LoginTestSupport.type(screen, R.id.newPasswordEditText, "newpass1");
        LoginTestSupport.type(screen, R.id.retypeNewPasswordEditText, "newpass1");
        LoginTestSupport.tap(screen, R.id.btn_save);
        // The empty old password is caught before anything is sent, so the toast is already there
        // and is asserted without a wait.
        assertEquals(screen.getString(R.string.error_old_password_empty), ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the queue as it is; null means the save started no
        // screen.
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // a wrong old password: the screen says so and stays
        LoginTestSupport.type(screen, R.id.currentPasswordEditText, "wrong123");
        LoginTestSupport.tap(screen, R.id.btn_save);
        // The wrong password is reported only after the server answers, so this waits for the
        // toast instead of reading it at once.
        LoginTestSupport.await(() -> screen.getString(R.string.wrong_password).equals(ShadowToast.getTextOfLatestToast()));

        LoginTestSupport.type(screen, R.id.currentPasswordEditText, "host12345");
        LoginTestSupport.tap(screen, R.id.btn_save);
        Intent back = LoginTestSupport.awaitStarted(screen);

        assertEquals(NewMivoSettingsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(screen.getString(R.string.success_change_password), ShadowToast.getTextOfLatestToast());
        // The sign-in helper has to accept the new password, which proves the server stored it.
        assertNotNull(LoginTestSupport.signedInAs("host@mivo.test", "newpass1"));
    }

    @Test
    public void forgottenPasswordIsResetAfterVerifyingTheEmail() {
        MivoChangePasswordActivity screen = openFromSettings();
        LoginTestSupport.tap(screen, R.id.new_fragment_input_password_forgotPassswordTextView);
        LoginTestSupport.verifyWithAccountKit(screen);
        // Once verification succeeds the current-password layout is hidden, and from then on the
        // save no longer asks for the old password.
        LoginTestSupport.await(() -> !screen.findViewById(R.id.current_password_layout).isShown());

        LoginTestSupport.type(screen, R.id.newPasswordEditText, "another1");
        LoginTestSupport.type(screen, R.id.retypeNewPasswordEditText, "another1");
        LoginTestSupport.tap(screen, R.id.btn_save);
        Intent back = LoginTestSupport.awaitStarted(screen);

        assertEquals(NewMivoSettingsActivity.class.getName(), back.getComponent().getClassName());
        // the result was the screen's own: no login screen opened later gets it again
        assertNull(EventBus.getDefault().getStickyEvent(RegisterUserEvent.class));
        assertNotNull(LoginTestSupport.signedInAs("host@mivo.test", "another1"));
    }
}
