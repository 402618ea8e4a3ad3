package mivo.tv.ui.login;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mivo.tv.R;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older login screen (MivoLoginActivity), as the older settings screen opens it after a
 * sign-out: email and password, and Twitter (which asks for the email); each ends on the home
 * screen with the session stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoLoginActivityTest {

    /**
     * Compared against the started intent's component class name, so no home activity has to be
     * built.
     */
    private static final String HOME = "mivo.tv.ui.main.MivoMainActivity";

    /**
     * Runs before each test so no signed-in user or screen state carries over between the two
     * tests.
     */
    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
    }

    private MivoLoginActivity open() {
        // These are the flags the screen is opened with after a sign-out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MivoLoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(MivoLoginActivity.class, intent).setup().get();
    }

    @Test
    public void emailAndPasswordSignIn() {
        MivoLoginActivity login = open();
        LoginTestSupport.tap(login, R.id.button_mivo_login_email);
        LoginTestSupport.awaitShown(login, R.id.signin_email);
        LoginTestSupport.type(login, R.id.signin_email, "host@mivo.test");
        LoginTestSupport.type(login, R.id.signin_password, "host12345");
        ((EditText) login.findViewById(R.id.signin_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);

        // awaitStarted also takes the intent off the started queue, so a second call would wait
        // for a later screen.
        assertEquals(HOME, LoginTestSupport.awaitStarted(login).getComponent().getClassName());
        assertTrue(MivoPreferencesManager.isLoggedIn(login));
        assertEquals("host@mivo.test", MivoPreferencesManager.getAsString(login, "mivo_useremail", false));
    }

    @Test
    public void twitterSignInAsksForTheEmail() {
        MivoLoginActivity login = open();
        LoginTestSupport.tap(login, R.id.button_mivo_login_twitter);
        LoginTestSupport.answer(login, "screen_name", "mivofan");
        // The email popup comes only after that result is handled, so the test waits for it on the
        // main looper.
        LoginTestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) ask.getContentView().findViewById(R.id.popup_dialog_editText)).setText("fan@twitter.example");
        LoginTestSupport.tap(ask.getContentView().findViewById(R.id.popup_dialog_action_btn1));

        assertEquals(HOME, LoginTestSupport.awaitStarted(login).getComponent().getClassName());
        assertTrue(MivoPreferencesManager.isLoggedInWithTwitter(login));
        // The typed email is stored under this key, not the plain email key used by the first
        // test.
        assertEquals("fan@twitter.example", MivoPreferencesManager.getAsString(login, "mivo_login_twitter_with_email", false));
    }
}
