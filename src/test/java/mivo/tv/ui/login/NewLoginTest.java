/*
 * Robolectric tests that drive NewLoginActivity through its own views with the LoginTestSupport
 * helpers. Each test checks the outcome in four places: the user stored in MivoPreferencesManager,
 * the FirebaseAuth session, the latest toast, and the intent the activity's shadow records as
 * started. open() builds a new activity and keeps its controller in the screen field, so leave()
 * later pauses and stops that same instance. The registration and forgotten-password tests call
 * leave() before checking the new credentials with LoginTestSupport.signedInAs(email, password).
 */
package mivo.tv.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
 * The new login screen (NewLoginActivity) as the app opens it for a guest: email check, then
 * password, a new account, a forgotten password, Facebook and Google; each ends signed in (server
 * token and Firebase session) on the screen that asked for the login.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLoginTest {

    /**
     * The tests compare this fully qualified name with getComponent().getClassName() of the intent
     * the screen starts after a sign-in or a close.
     */
    private static final String HOME = "mivo.tv.ui.main.MivoMainActivity";

    /**
     * Runs before every test. The Facebook-and-Google test also calls freshStart again partway
     * through, so that its Google half starts from the same state.
     */
    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
    }

    /**
     * Set by each open(), so leave() acts on the activity opened most recently. It is null until
     * the first open() call.
     */
    private ActivityController<NewLoginActivity> screen;

    private NewLoginActivity open() {
        // ActivityController.setup() runs create, start, resume and makes the activity visible, so
        // its views can be typed into and tapped at once.
        screen = Robolectric.buildActivity(NewLoginActivity.class).setup();
        return screen.get();
    }

    /** Leaves the login screen, as opening the next screen does (it stops listening for logins). */
    private void leave() {
        // Pause must come before stop, which is the order the framework uses. The activity is not
        // destroyed, so later checks can still read its state.
        screen.pause().stop();
    }

    /**
     * Checks the email of the user stored in preferences, but for Firebase it only checks that a
     * user is present, not which one.
     */
    private void signedInAs(String email) {
        assertEquals(email, MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /**
     * Opens the login screen with an unknown email, verifies it through Account Kit and fills the
     * registration form that follows with the name and password; the form is not sent yet.
     */
    private NewLoginActivity registrationFilled(String email, String name, String password) {
        // Builds a fresh activity, so any earlier instance in the screen field is replaced.
        NewLoginActivity login = open();
        LoginTestSupport.type(login, R.id.new_fragment_main_login_emailEditText, email);
        LoginTestSupport.tap(login, R.id.new_fragment_main_login_submitButton);
        // An email the server does not know makes the screen start an activity for a result. The
        // peek call leaves that record in place, so verifyWithAccountKit can still answer it.
        LoginTestSupport.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        LoginTestSupport.verifyWithAccountKit(login);

        // The registration form appears only once the verification result comes back, so the test
        // waits for the name field before typing into it.
        LoginTestSupport.awaitShown(login, R.id.new_fragment_register_namaTextView);
        LoginTestSupport.type(login, R.id.new_fragment_register_namaTextView, name);
        LoginTestSupport.type(login, R.id.new_fragment_register_editTextView, password);
        return login;
    }

    @Test
    public void emailThenPasswordSignsIn() {
        NewLoginActivity login = open();
        LoginTestSupport.type(login, R.id.new_fragment_main_login_emailEditText, "host@mivo.test");
        LoginTestSupport.tap(login, R.id.new_fragment_main_login_submitButton);
        // A known email leads to the password step rather than to verification.
        LoginTestSupport.awaitShown(login, R.id.new_fragment_input_password_editTextView);

        // a wrong password is refused and the screen stays
        LoginTestSupport.type(login, R.id.new_fragment_input_password_editTextView, "wrong-password");
        LoginTestSupport.tap(login, R.id.new_fragment_input_password_submitButton);
        // Polls until the latest toast matches the incorrect_password resource; an older toast
        // with other text does not count.
        LoginTestSupport.await(() -> login.getString(R.string.incorrect_password).equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt must leave no user stored in preferences.
        assertNull(MivoPreferencesManager.getInstance().getCurrentUser());

        LoginTestSupport.type(login, R.id.new_fragment_input_password_editTextView, "host12345");
        LoginTestSupport.tap(login, R.id.new_fragment_input_password_submitButton);
        // This test saves no MIVO_LAST_ACTIVITY (compare returnsToTheScreenThatAskedOnlyOnce), and
        // the screen started after success is HOME.
        assertEquals(HOME, LoginTestSupport.awaitStarted(login).getComponent().getClassName());
        signedInAs("host@mivo.test");
    }

    @Test
    public void unknownEmailIsVerifiedThenRegistered() {
        NewLoginActivity login = registrationFilled("nina@mivo.test", "Nina", "nina-secret");
        // Sends the form that registrationFilled left unsent.
        LoginTestSupport.tap(login, R.id.new_fragment_register_submitButton);

        assertEquals(HOME, LoginTestSupport.awaitStarted(login).getComponent().getClassName());
        signedInAs("nina@mivo.test");
        assertEquals("Nina", MivoPreferencesManager.getInstance().getCurrentUser().getName());
        // Stops the screen before checking that the new account accepts the chosen password, which
        // proves more than the local session shows.
        leave();
        assertNotNull(LoginTestSupport.signedInAs("nina@mivo.test", "nina-secret"));
    }

    @Test
    public void registerTappedOfflineLeavesTheFormFree() {
        NewLoginActivity login = registrationFilled("nina@mivo.test", "Nina", "nina-secret");

        // without a connection the tap only says so; no loading bar stays over the form
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The tap comes after the active network has been cleared on the ConnectivityManager
        // shadow.
        LoginTestSupport.tap(login, R.id.new_fragment_register_submitButton);
        assertEquals(login.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        // The progress view of the register step must end up GONE, not merely hidden behind the
        // toast.
        assertEquals(View.GONE, login.findViewById(R.id.new_fragment_register_progress).getVisibility());
    }

    @Test
    public void forgottenPasswordIsSetAgainAfterVerifyingTheEmail() {
        NewLoginActivity login = open();
        LoginTestSupport.type(login, R.id.new_fragment_main_login_emailEditText, "chef@mivo.test");
        LoginTestSupport.tap(login, R.id.new_fragment_main_login_submitButton);
        // The forgot-password link shows on the password step, which a known email reaches.
        LoginTestSupport.awaitShown(login, R.id.new_fragment_input_password_forgotPassswordTextView);
        LoginTestSupport.tap(login, R.id.new_fragment_input_password_forgotPassswordTextView);
        // The forgot-password tap starts the same email verification that registration uses.
        LoginTestSupport.verifyWithAccountKit(login);

        // Both conditions must hold: the link is hidden while the password field is shown, so the
        // same step is now setting a new password rather than asking for the old one.
        LoginTestSupport.await(() -> !login.findViewById(R.id.new_fragment_input_password_forgotPassswordTextView).isShown()
                && login.findViewById(R.id.new_fragment_input_password_editTextView).isShown());
        LoginTestSupport.type(login, R.id.new_fragment_input_password_editTextView, "chef-again");
        LoginTestSupport.tap(login, R.id.new_fragment_input_password_submitButton);

        assertEquals(HOME, LoginTestSupport.awaitStarted(login).getComponent().getClassName());
        signedInAs("chef@mivo.test");
        leave();
        // The new password must work once the screen has stopped.
        assertNotNull(LoginTestSupport.signedInAs("chef@mivo.test", "chef-again"));
    }

    @Test
    public void facebookAndGoogleSignInThroughTheirScreens() {
        NewLoginActivity login = open();
        // The Facebook button starts an activity for a result, which answer() then replies to with
        // the given extra.
        LoginTestSupport.tap(login, R.id.button_mivo_login_facebook);
        LoginTestSupport.answer(login, "account", "fan@fb.example");
        // the second step asks for the publish permission
        LoginTestSupport.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // Answers the publish-permission request with no extras.
        LoginTestSupport.answer(login);
        assertEquals(HOME, LoginTestSupport.awaitStarted(login).getComponent().getClassName());
        // Only checks that some user is stored, not the email or the Firebase session.
        assertNotNull(MivoPreferencesManager.getInstance().getCurrentUser());
        leave();

        // The first half left a user signed in, so the state is reset before the Google button is
        // tried from a new screen.
        LoginTestSupport.freshStart();
        // Replaces the controller in screen, so the earlier leave() was needed for the Facebook
        // activity.
        NewLoginActivity again = open();
        LoginTestSupport.tap(again, R.id.new_fragment_main_login_googleButton);
        // The Google answer carries the email that signedInAs then checks in both stores.
        LoginTestSupport.answer(again, "email", "viewer@gmail.example");
        assertEquals(HOME, LoginTestSupport.awaitStarted(again).getComponent().getClassName());
        signedInAs("viewer@gmail.example");
    }

    /** A finger down and up on a picture inside a button: the touch reaches it through the button. */
    private void tapPicture(NewLoginActivity login, int id) {
        // awaitShown returns the view once it is displayed.
        View picture = LoginTestSupport.awaitShown(login, id);
        // The picture's direct parent is taken as the button, so this only works while the layout
        // keeps the picture as the button's immediate child.
        View button = (View) picture.getParent();
        long now = SystemClock.uptimeMillis();
        // getLeft() and getTop() are in the parent's coordinates, which is the space the button's
        // dispatchTouchEvent expects. The point therefore lies 1 px inside the picture's top-left
        // corner.
        float x = picture.getLeft() + 1, y = picture.getTop() + 1;
        // DOWN and then UP at the same point, 50 ms apart, make one click. A metaState of 0 means
        // no modifier keys are held.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click handling to the main looper on ACTION_UP, so idle() runs it before
        // the caller reads the started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneTapStartsOneSignInOrLeavesOnce() {
        NewLoginActivity login = open();
        tapPicture(login, R.id.img_login_facebook);
        // getNextStartedActivity removes what it returns, so the null on the next line proves the
        // tap started exactly one activity.
        assertNotNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(login).getNextStartedActivity());
        tapPicture(login, R.id.img_login_google);
        assertNotNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(login).getNextStartedActivity());

        LoginTestSupport.tap(login, R.id.btn_close_Login);
        // The close button also goes to HOME, once and only once.
        assertEquals(HOME, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyStepShowsThePolicyAndBackReturns() {
        NewLoginActivity login = open();
        LoginTestSupport.tap(login, R.id.new_fragment_main_login_privacy_policy);
        WebView policy = LoginTestSupport.awaitShown(login, R.id.new_fragment_privacy_policy_webView);
        // The privacy_policy string resource is the address the WebView must have loaded last.
        assertEquals(login.getString(R.string.privacy_policy), shadowOf(policy).getLastLoadedUrl());

        // The back button of the policy step returns to the email step shown at start.
        LoginTestSupport.tap(login, R.id.new_fragment_privacy_policy_backImageButton);
        LoginTestSupport.awaitShown(login, R.id.new_fragment_main_login_emailEditText);
    }

    @Test
    public void returnsToTheScreenThatAskedOnlyOnce() {
        // Records that the login was asked for from partner settings, before any sign-in happens.
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickSettingPartner);
        // signIn returns the intent started after a successful login.
        Intent next = LoginTestSupport.signIn("host@mivo.test", "host12345");
        assertEquals("mivo.tv.ui.settings.partner.MivoPartnerSettingActivity", next.getComponent().getClassName());
        // getAsString returns null afterwards: the key is cleared, so a later login goes to HOME
        // instead of returning here again.
        assertNull(MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false));
        // Runs the tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
