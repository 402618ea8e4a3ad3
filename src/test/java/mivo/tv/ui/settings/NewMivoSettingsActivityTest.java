/*
 * Checks the settings screen for a signed-in host: first its labels, then three taps in turn, each
 * read back from the next started activity that Robolectric records. The feedback tap needs a
 * resolvable mail activity, so one is registered with the shadow package manager just before it.
 * Sign-out is checked in the started login intent, in the cleared stored user and in the Firebase
 * user.
 */
package mivo.tv.ui.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen shows the version, the currency and who is signed in; it opens the fan
 * page and a feedback mail, and signs out to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMivoSettingsActivityTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
        LoginTestSupport.signedInAs("host@mivo.test", "host12345");
    }

    @Test
    public void showsTheAccountOpensFanPageAndFeedbackThenSignsOut() {
        NewMivoSettingsActivity settings = Robolectric.buildActivity(NewMivoSettingsActivity.class).setup().get();

        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.banner_version)).getText().toString());
        assertEquals("Signed in as Mivo Host", ((TextView) settings.findViewById(R.id.text_signout_setting)).getText().toString());
        assertEquals("IDR", ((TextView) settings.findViewById(R.id.text_currency_setting)).getText().toString());

        LoginTestSupport.tap(settings, R.id.btn_facebook_setting);
        // getNextStartedActivity removes the intent from the shadow's queue, so each later call
        // sees only the intent of the following tap.
        Intent fanPage = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fanPage.getAction());
        assertEquals("http://www.fanpage.example/tvchannel/", fanPage.getDataString());

        // This ResolveInfo registers a mail app that handles text/html sends. The package check
        // below shows the screen is expected to pick this package from the resolve results.
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm.gmail";
        gmail.activityInfo.name = "ComposeActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/html"), gmail);
        LoginTestSupport.tap(settings, R.id.btn_feedback_setting);
        // The started intent wraps the mail, which travels as its EXTRA_INTENT extra.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm.gmail", mail.getPackage());
        assertArrayEquals(new String[]{"support@streamapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The mail body must name the signed-in account's email.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("host@mivo.test"));

        LoginTestSupport.tap(settings, R.id.btn_signout_setting);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(new ComponentName(settings, NewLoginActivity.class), login.getComponent());
        // Flags are compared exactly, so any extra flag on the login intent fails the test.
        // NEW_TASK with CLEAR_TASK leaves the login screen alone in its task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(MivoPreferencesManager.getInstance().getCurrentUser());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // isFinishing confirms the settings screen closed itself after starting the login screen.
        assertTrue(settings.isFinishing());
    }
}
