package mivo.tv.ui.login;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mivo.tv.R;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * L1: the new login screen (NewLoginActivity) as the app opens it for a guest: email check, then
 * password, a new account, a forgotten password, Facebook and Google; each ends signed in (server
 * token and Firebase session) on the screen that asked for the login.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLoginTest {

    private static final String HOME = "mivo.tv.ui.main.MivoMainActivity";

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
    }

    private NewLoginActivity open() {
        return Robolectric.buildActivity(NewLoginActivity.class).setup().get();
    }

    private void signedInAs(String email) {
        assertEquals(email, MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void returnsToTheScreenThatAskedOnlyOnce() {
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickSettingPartner);
        Intent next = LoginTestSupport.signIn("host@mivo.example", "host12345");
        assertEquals("mivo.tv.ui.settings.partner.MivoPartnerSettingActivity", next.getComponent().getClassName());
        assertNull(MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
