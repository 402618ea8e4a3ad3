/*
 * Runs the sign-in screen: a fragment container switched by changeFragment, plus Facebook, Google
 * and Account Kit logins that each send a provider token or code to MivoServerManager. Server
 * replies come back as EventBus events, received only between onStart and onStop; a successful
 * reply stores userModel and calls signInFirebaseCustomAuthentication, which signs into Firebase
 * with the server's JWT, resets local preferences, saves the user and leaves through
 * openMainActivity. openMainActivity picks the next screen from a stored last-activity route and
 * finishes this activity. When the server asks for verification, showPopupOptionVerified collects
 * an email or phone number, and verifyPhoneLogin or verifyEmailLogin open Account Kit, whose code
 * onActivityResult forwards back to the server. A user already stored at launch triggers a
 * check-in that opens the main screen only if the Firebase auth listener has reported a signed-in
 * user.
 */
package mivo.tv.ui.login.newflow;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.ui.gigs.MivoGigsActivity;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.inapp.MivoInAppActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.ui.pass.MivoPassActivity;
import mivo.tv.ui.settings.partner.MivoPartnerSettingActivity;
import mivo.tv.ui.settings.partner.MivoUpdatePartnerActivity;
import mivo.tv.ui.topup.MivoTopUpActivity;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.ForgotPasswordEvent;
import mivo.tv.util.event.LoginFacebookEvent;
import mivo.tv.util.event.LoginGoogleEvent;
import mivo.tv.util.event.RegisterAccountKitEvent;
import mivo.tv.util.event.RegisterEmailUserEvent;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Its fields carry state between asynchronous callbacks, so most are read in a different method
 * from the one that sets them; for example userModel is set by the login event handlers and
 * cleared only after the Firebase sign-in callback has run.
 */
public class NewLoginActivity extends AppCompatActivity {

    String TAG = "NewLoginActivity";

    /**
     * Request code that onActivityResult tests first; it must differ from
     * MivoConstant.ACCOUNTKIT_REQUEST_CODE, or an Account Kit result would be read as a Google
     * sign-in result.
     */
    private static final int RC_SIGN_IN = 901;
    /**
     * Added to FirebaseAuth in onStart and removed in onStop, so firebaseUserBoolean is only kept
     * current while the activity is started.
     */
    private FirebaseAuth.AuthStateListener mAuthListener;
    private MivoGoogleAnalytic mAnalytics;
    FragmentManager fragmentManager;
    /**
     * Bound by ButterKnife in onCreate after setContentView; several methods call setVisibility on
     * it without a null check and so rely on that bind having run.
     */
    @BindView(R.id.new_login_activity_progress)
    FrameLayout mLoadingBar;
    /**
     * Error dialog built once by renderUi; its right button starts the Facebook login, the close
     * and left buttons only dismiss it.
     */
    private Dialog mPopupDialog;
    TextView title, msg;
    ImageView btnClose;
    Button btnLeft, btnRight;
    /**
     * Created in onCreate; Facebook login results reach the registered callbacks only through the
     * callbackManager.onActivityResult call at the end of onActivityResult.
     */
    CallbackManager callbackManager;
    String name = "";
    String email = "";
    String url = "";
    /**
     * Server token taken from a register or forgot-password reply just before the next fragment is
     * shown.
     */
    String token = "";
    /**
     * Stored by parsingData together with name, email and url.
     */
    boolean isOpenAccountKit;
    /**
     * Verification popup, created lazily by initPopupDialog on the first showPopupOptionVerified
     * call; onResume uses its presence to decide whether to re-run the check-in.
     */
    private MivoPopupDialogActionView popupDialog;
    /**
     * Loaded from a string array resource in onResume and indexed by the country spinner position
     * in showPopupOptionVerified.
     */
    private String[] countryList;
    public GoogleApiClient mGoogleApiClient;
    /**
     * Written by the auth state listener: true while FirebaseAuth reports a current user, false
     * otherwise.
     */
    public boolean firebaseUserBoolean = false;
    /**
     * Set when a Google sign-in result arrives; together with isMinimizeApps it lets onResume hide
     * the loading bar.
     */
    public boolean isRegisterGoogle = false;
    /**
     * True from onStop until the next onActivityResult, so onResume can tell that the user came
     * back without a result being delivered.
     */
    public boolean isMinimizeApps = false;
    /**
     * Cleared at the start of each Account Kit result and set to its authorization code when one
     * is returned.
     */
    public String tokenAccountKit;
    /**
     * State value from a Facebook login reply with error code "404002"; it is passed to
     * registerAccountKit when the later Account Kit code arrives and cleared at the start of each
     * Facebook login event.
     */
    private String stateUser;
    private MivoAnswerKit mivoAnswerKit;
    /**
     * User from a successful server login waiting for Firebase sign-in; non-null means onResume
     * starts that sign-in again, and signInFirebaseCustomAuthentication nulls it when done.
     */
    public MivoUserModel userModel;
    /**
     * Chosen by the popup's radio group; it picks whether the phone or the email field is sent to
     * the server and which message is shown for error "403109".
     */
    public boolean isVerifyByPhone;
    public String userPhoneNumber = "";
    /**
     * Country calling code and ISO code parsed from the selected countryList entry; both are reset
     * to "" each time the popup is shown and used by verifyPhoneLogin.
     */
    private String codeCountry = "";
    private String codeIso = "";

    /**
     * Logs a Base64 SHA-1 digest of every signing certificate of the "mivo.tv" package; lookup or
     * algorithm failures are swallowed and nothing is logged.
     */
    private void generateKeyhash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("mivo.tv", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest per signature, so each logged hash covers exactly one certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Initializes the Facebook SDK only once per process; any failure is logged to
            // Crashlytics and setup continues without it.
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(getApplicationContext());
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "NewLoginActivity fb " + e.getMessage());
        }
        // The tracker is created once per activity instance; the screen hit sends the current
        // product id, or null when no product is selected.
        if (mAnalytics == null) {
            mAnalytics = new MivoGoogleAnalytic();
            mAnalytics.initTracker(this);
        }
        mAnalytics.setScreenAnalaytics(this, MivoConstant.mivoLoginScreen, (MivoPreferencesManager.getInstance().getCurrentProduct() != null
                        ? MivoPreferencesManager.getInstance().getCurrentProduct().getId().toString() : null),
                null);
        try {
            // checkGoogleService returns true, so this branch always runs; the layout, view
            // binding and listeners all depend on it.
            if (checkGoogleService()) {
                MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
                setContentView(R.layout.new_login_activity);
                // Binding must follow setContentView, otherwise mLoadingBar stays null and later
                // setVisibility calls throw.
                ButterKnife.bind(this);
                mivoAnswerKit = new MivoAnswerKit();
                checkFirebaseAuthListener();
                callbackManager = CallbackManager.Factory.create();
                // Replaces the listener built by checkFirebaseAuthListener just above; both set
                // firebaseUserBoolean the same way, and it is this one that onStart attaches.
                mAuthListener = new FirebaseAuth.AuthStateListener() {
                    @Override
                    public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                        FirebaseUser user = firebaseAuth.getCurrentUser();
                        if (user != null) {
                            Log.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
                            firebaseUserBoolean = true;
                        } else {
                            Log.d(TAG, "onAuthStateChanged:signed_out");
                            firebaseUserBoolean = false;
                        }
                    }
                };
                fragmentManager = getSupportFragmentManager();
                // Named "SplashScreen" so that onBackPressed on this first screen leaves through
                // openMainActivity instead of replacing the fragment.
                fragmentManager.beginTransaction().addToBackStack("SplashScreen").replace(R.id.mainContainer, new NewLoginMainFragment()).commit();
                // renderUi runs before checkHasLogin because checkHasLogin may look up the loading
                // bar through mPopupDialog, which renderUi creates.
                renderUi();
                checkHasLogin();
            }
        } catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, TAG, "NewLoginActivity " + ex.getMessage());
        }
        // Runs after the try block, so the flag is cleared on every creation of this screen even
        // when setup throws.
        MivoPreferencesManager.getInstance().saveAlreadyRegisteredFCMTokenToMivoServer(false);
    }

    /**
     * Builds a fresh auth state listener into mAuthListener; it is not attached here, only by
     * onStart.
     */
    private void checkFirebaseAuthListener() {
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    Log.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
                    firebaseUserBoolean = true;
                } else {
                    Log.d(TAG, "onAuthStateChanged:signed_out");
                    firebaseUserBoolean = false;
                }
            }
        };
    }

    /**
     * Builds the error dialog and looks up its views only while they are still null, so the
     * repeated calls from onResume keep one dialog and one set of click listeners.
     */
    private void renderUi() {
        if (mPopupDialog == null) {
            mPopupDialog = new Dialog(this);
            mPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mPopupDialog.setContentView(R.layout.dialog_alert_error);
            mPopupDialog.setCanceledOnTouchOutside(false);
        }

        if (title == null) {
            title = (TextView) mPopupDialog.findViewById(R.id.popup_dialog_error_title);
        }

        if (msg == null) {
            msg = (TextView) mPopupDialog.findViewById(R.id.popup_dialog_error_message);
        }

        if (btnClose == null) {
            btnClose = (ImageView) mPopupDialog.findViewById(R.id.popup_dialog_error_btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupDialog.dismiss();
                }
            });
        }

        if (btnLeft == null) {
            btnLeft = (Button) mPopupDialog.findViewById(R.id.btnLeft);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupDialog.dismiss();
                }
            });
        }

        if (btnRight == null) {
            btnRight = (Button) mPopupDialog.findViewById(R.id.btnRight);
            // The right button starts the Facebook login before dismissing the dialog, so the
            // loading bar shown by loginWithFacebook stays visible after the dialog closes.
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "test fb renderUi ");
                    loginWithFacebook();
                    mPopupDialog.dismiss();
                }
            });
        }
    }

    /**
     * With a user already stored, asks the server to check in with the stored token, the platform
     * name "android" and the app version; without a stored user it does nothing.
     */
    private void checkHasLogin() {
        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            // Fallback lookup when ButterKnife left the field null; it searches the error dialog's
            // layout, not the activity's.
            if (mLoadingBar == null) {
                mLoadingBar = (FrameLayout) mPopupDialog.findViewById(R.id.new_login_activity_progress);
            }
            if (mLoadingBar != null) {
                mLoadingBar.setVisibility(View.VISIBLE);
            }
            Toast.makeText(this, this.getResources().getString(R.string.login_wait_trying_to_signin), Toast.LENGTH_SHORT).show();
            // The reply arrives asynchronously, so firebaseUserBoolean is read when the server
            // answers, not when the request is sent.
            MivoServerManager.getInstance().checkIn(MivoPreferencesManager.getInstance().getToken(), "android",
                    getAppVersion(), new Callback<MivoCheckInResponseModel>() {
                        @Override
                        public void success(MivoCheckInResponseModel mivoCheckInResponseModel, Response response) {
                            // A successful check-in opens the next screen only if Firebase also
                            // reports a signed-in user; otherwise a failure toast is shown and a
                            // listener is rebuilt if none exists.
                            if (firebaseUserBoolean) {
                                openMainActivity();
                            } else {
                                if (mAuthListener == null) {
                                    checkFirebaseAuthListener();
                                }
                                Log.d(TAG, "failed to login checkHasLogin firebaseUserBoolean == false");
                                Toast.makeText(NewLoginActivity.this, NewLoginActivity.this.getResources().getString(R.string.login_fragment_failed) + "...", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (mLoadingBar != null) {
                                mLoadingBar.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }


    /**
     * Returns the installed versionName, or "" when the package lookup fails, so checkHasLogin
     * always sends a string.
     */
    public String getAppVersion() {
        String versionName = "";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "Error app version: " + e.getMessage());
        }
        return versionName;
    }

    /**
     * Maps step 1 to the main login fragment, 2 to the password fragment, 3 to the register
     * fragment and any other value to the privacy policy; each step pushes a named back stack
     * entry that onBackPressed reads.
     */
    public void changeFragment(int step) {
        if (step == 1) {
            // commit throws IllegalStateException once the activity state has been saved; that is
            // caught and logged and the fragment stays unchanged.
            try {
                fragmentManager.beginTransaction().addToBackStack("MainLogin").replace(R.id.mainContainer, new NewLoginMainFragment()).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else if (step == 2) {
            try {
                fragmentManager.beginTransaction().addToBackStack("PasswordLogin").replace(R.id.mainContainer, new NewLoginPasswordFragment()).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else if (step == 3) {
            try {
                fragmentManager.beginTransaction().addToBackStack("RegisterLogin").replace(R.id.mainContainer, new NewRegisterFragment()).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else {
            try {
                fragmentManager.beginTransaction().addToBackStack("PrivacyPolicy").replace(R.id.mainContainer, new NewFragmentPrivacyPolicy()).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Starts the Facebook read-permission login; the result reaches the callback below through
     * callbackManager when onActivityResult forwards it.
     */
    public void loginWithFacebook() {
        mLoadingBar.setVisibility(View.VISIBLE);
        LoginManager.getInstance().logInWithReadPermissions(this, facebookPermission());
        // Registering after the login call still works because the result is only delivered later
        // through onActivityResult; each call registers a new callback on the same
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        try {
                            // Email is required: when granted the flow moves on to publish
                            // permissions, otherwise the session is logged out and the whole
                            // read-permission login is started again.
                            if (loginResult.getRecentlyGrantedPermissions().contains("email")) {
                                Log.d(TAG, "signInWithCredential:onComplete:" + loginResult.getRecentlyGrantedPermissions());
                                Log.d(TAG, "signInWithCredential:onComplete:" + loginResult.getRecentlyDeniedPermissions());
                                Log.d(TAG, "test fb onSuccess ");
                                publishPermission();
                            } else {
                                LoginManager.getInstance().logOut();
                                mLoadingBar.setVisibility(View.GONE);
                                Log.d(TAG, "test fb onEmailGranted ");
                                loginWithFacebook();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            LoginManager.getInstance().logOut();
                            Toast.makeText(NewLoginActivity.this, NewLoginActivity.this.getResources().getString(R.string.login_fragment_failed) + " " +
                                    e.getMessage(), Toast.LENGTH_SHORT).show();
                            mLoadingBar.setVisibility(View.GONE);
                            Log.d(TAG, "failed to login loginWithFacebook exceoption " + e.getMessage());
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d("cancel", "test fb On cancel");
                        // A cancel with an existing token restarts the login if email or
                        // publish_actions was declined; otherwise the token already held is sent
                        // to the server as a normal Facebook login.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            Log.d("cancel", "On cancel 1");
                            if (AccessToken.getCurrentAccessToken().getDeclinedPermissions().contains("email") ||
                                    AccessToken.getCurrentAccessToken().getDeclinedPermissions().contains("publish_actions")) {
                                Log.d("cancel", "On cancel 2");
                                Log.d(TAG, "test fb onCancel ");
                                loginWithFacebook();
                            } else {
                                Log.d(TAG, "test fb On cancel register token");
                                MivoServerManager.getInstance().loginFacebook(AccessToken.getCurrentAccessToken().getToken());
                            }
                        } else {
                            // No token at all: starts an asynchronous token refresh, tells the
                            // user the permission is required and hides the loading bar.
                            AccessToken.refreshCurrentAccessTokenAsync();
                            Toast.makeText(NewLoginActivity.this, R.string.login_fragment_error_permissionrequired, Toast.LENGTH_SHORT).show();
                            mLoadingBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("error", error.toString());
                        // The error text is compared, ignoring case, with the different-user
                        // message; a match logs out so the next attempt starts without the old
                        // session.
                        if (error.toString().equalsIgnoreCase("User logged in as different Facebook user.")) {
                            Toast.makeText(NewLoginActivity.this, R.string.login_withdiffernt_user_failed, Toast.LENGTH_SHORT).show();
                            LoginManager.getInstance().logOut();
                        } else {
                            Log.d(TAG, "failed to login loginWithFacebook onError " + error.toString());
                            Toast.makeText(NewLoginActivity.this, NewLoginActivity.this.getResources().getString(R.string.login_fragment_failed) + " fb " + error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        mLoadingBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Second Facebook step: asks for the publish permissions listed in the preferences manager and
     * sends the resulting access token to the server, whose reply comes back as a
     * LoginFacebookEvent.
     */
    private void publishPermission() {
        LoginManager.getInstance().logInWithPublishPermissions(this, MivoPreferencesManager.getInstance().facebookPublishPermission());
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String facebookToken = loginResult.getAccessToken().getToken();
                        Log.e(TAG, "test fb publishPermission sukses ");
                        MivoServerManager.getInstance().loginFacebook(facebookToken);
                    }

                    @Override
                    public void onCancel() {

                        // If email is among the declined permissions the flow stops here with the
                        // loading bar hidden; in every other case the current token is sent to the
                        // server.
                        if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getDeclinedPermissions() != null &&
                                AccessToken.getCurrentAccessToken().getDeclinedPermissions().contains("email")) {
                            Log.e(TAG, "test fb publishPermission cancel 1");
                            mLoadingBar.setVisibility(View.GONE);
                        } else {
                            Log.e(TAG, "test fb publishPermission cancel 2");
                            Log.d(TAG, "test fb On cancel register token");
                            MivoServerManager.getInstance().loginFacebook(AccessToken.getCurrentAccessToken().getToken());
                        }

                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e(TAG, "test fb publishPermission error " + error.getMessage());
                        mLoadingBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sticky and on the main thread, so a reply posted while the activity was stopped is delivered
     * when onStart registers again; the event is removed at the end so it is handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRegisterAccountKitEvent(RegisterAccountKitEvent event) {
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
        }
        // Success marks the session as a Facebook login and hands the returned user to the
        // Firebase sign-in.
        if (event.errResponse == null) {
            Log.d("test- fb", "test- onRegisterAccountKitEvent sukses fb " + MivoPreferencesManager.getInstance().isAccountKitByFB());
            MivoPreferencesManager.getInstance().setLoginWithFacebook(true);
            userModel = event.mivoUserModel;
            signInFirebaseCustomAuthentication(event.mivoUserModel);
        } else {
            Log.d("test- fb", "test- onRegisterAccountKitEvent error" + event.errResponse);
            if (mLoadingBar != null) {
                mLoadingBar.setVisibility(View.GONE);
            }
            // Error "403109" shows the popup with the phone or email failure text according to
            // isVerifyByPhone, "403019" shows the invalid-email text, and any other code only
            // shows a timeout toast.
            if (event.errResponse.equalsIgnoreCase("403109")) {
                if (isVerifyByPhone) {
                    showPopupOptionVerified(getResources().getString(R.string.login_verified_number_failed) + "\n");
                } else {
                    showPopupOptionVerified(getResources().getString(R.string.login_verified_email_failed) + "\n");
                }
            } else if (event.errResponse.equalsIgnoreCase("403019")) {
                showPopupOptionVerified(getResources().getString(R.string.login_verified_email_Invalid) + "\n");
            } else {
                Log.d(TAG, "failed to login onRegisterAccountKitEvent response " + event.errResponse);
                Toast.makeText(NewLoginActivity.this, R.string.login_verified_emailtimeout_failed, Toast.LENGTH_SHORT).show();
            }
            Log.d("test- fb", "test- onRegisterAccountKitEvent gagal" + event.errResponse);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Not sticky and subscribed with the default thread mode, so it runs on the posting thread and
     * misses replies posted while the activity is stopped.
     */
    @Subscribe
    public void onRegisterUserEmailEvent(RegisterEmailUserEvent event) {
        if (event.errResponse == null) {
            if (mLoadingBar != null) {
                mLoadingBar.setVisibility(View.GONE);
            }
            // A successful email registration keeps the server token and moves to the register
            // fragment (step 3).
            token = event.mivoUserModel.getToken();
            changeFragment(3);
        } else {
            Log.d("test- fb", "test- onRegisterUserEmailEvent error" + event.errResponse);
            if (mLoadingBar != null) {
                mLoadingBar.setVisibility(View.GONE);
            }
            // Error codes are compared case-insensitively as strings; any code other than "403109"
            // or "403019" falls to the timeout message.
            if (event.errResponse.equalsIgnoreCase("403109")) {
                Toast.makeText(NewLoginActivity.this, R.string.login_verified_emailonly_failed, Toast.LENGTH_SHORT).show();
            } else if (event.errResponse.equalsIgnoreCase("403019")) {
                Toast.makeText(NewLoginActivity.this, R.string.login_verified_email_Invalid, Toast.LENGTH_SHORT).show();
            } else {
                Log.d(TAG, "failed to login onRegisterUserEmailEvent response " + event.errResponse);
                Toast.makeText(NewLoginActivity.this, R.string.login_verified_emailtimeout_failed, Toast.LENGTH_SHORT).show();
            }
            Log.d("test- fb", "test- onRegisterUserEmailEvent gagal" + event.errResponse);
        }
    }

    /**
     * Like onRegisterUserEmailEvent, this handler is not sticky and only receives events between
     * onStart and onStop.
     */
    @Subscribe
    public void onForgotPasswordEvent(ForgotPasswordEvent event) {
        hideLoadingBar();
        if (event.errResponse == null) {
            // Takes the token from the first item of the reply's data list and moves to the
            // password fragment (step 2).
            token = event.mivoUserResponseModel.getData().get(0).getToken();
            changeFragment(2);
        } else {
            Toast.makeText(this, event.errResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
        mLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Receives the server's reply to a Facebook token; it is sticky on the main thread and removes
     * itself when done, like onRegisterAccountKitEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginFacebookEvent(LoginFacebookEvent event) {
        // Both fields are cleared first, so a stateUser from an earlier reply is never sent with a
        // later Account Kit registration.
        stateUser = "";
        tokenAccountKit = "";
        if (event.errResponse == null) {
            MivoPreferencesManager.getInstance().setLoginWithFacebook(true);
            userModel = event.mivoUserModel;
            signInFirebaseCustomAuthentication(event.mivoUserModel);
        } else {
            // Error "404002" keeps the state returned by the server, marks the coming Account Kit
            // flow as started from Facebook and opens the verification popup with its default
            // text.
            if (event.errResponse.equalsIgnoreCase("404002")) {
                stateUser = event.errMessageResponse.getState();
                mLoadingBar.setVisibility(View.GONE);
                MivoPreferencesManager.getInstance().saveIsAccountKitByFB(true);
                showPopupOptionVerified("");
                mLoadingBar.setVisibility(View.GONE);
            } else {
                // Without a Firebase user the failure is tracked with the generic failure text and
                // shown to the user; with one, only the server error code is tracked. Both paths
                // log out of Facebook.
                if (!firebaseUserBoolean) {
                    if (mAuthListener == null) {
                        checkFirebaseAuthListener();
                    }
                    mivoAnswerKit.trackLoginError("mivo_facebook", NewLoginActivity.this.getResources().getString(R.string.login_fragment_failed));
                    Toast.makeText(NewLoginActivity.this, NewLoginActivity.this.getResources().getString(R.string.login_fragment_failed) + "..", Toast.LENGTH_SHORT).show();
                    LoginManager.getInstance().logOut();
                    mLoadingBar.setVisibility(View.GONE);
                } else {
                    mivoAnswerKit.trackLoginError("mivo_facebook", event.errResponse);
                    LoginManager.getInstance().logOut();
                    mLoadingBar.setVisibility(View.GONE);
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Builds Google sign-in options that request the plus.login scope, a server auth code, the
     * email and an ID token for the server client id, then opens the sign-in screen.
     */
    public void signInWithGoogle() {
        try {
            mLoadingBar.setVisibility(View.VISIBLE);
            String clientId = getResources().getString(R.string.server_client_id);
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                    .requestServerAuthCode(clientId, false)
                    .requestEmail()
                    .requestIdToken(clientId)
                    .build();
            mGoogleApiClient = new GoogleApiClient.Builder(this).
                    addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // The result returns to onActivityResult under RC_SIGN_IN, where the ID token
            // requested here is sent to the server.
            startActivityForResult(signInIntent, RC_SIGN_IN);
            mGoogleApiClient.connect();
        } catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, TAG, "error signInWithGoogle" + ex.getMessage());
        }
    }

    /**
     * onActivityResult is delivered before onResume, so the flags set here are already current
     * when onResume reads them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared here so that onResume keeps the loading bar while a delivered result is still
        // being processed.
        isMinimizeApps = false;
        Log.d(TAG, "test fb onActivityResult " + requestCode + " result " + resultCode);
        try {
            if (requestCode == RC_SIGN_IN) {
                isRegisterGoogle = true;
                // A null or unsuccessful result only hides the loading bar; a successful one sends
                // the account's ID token to the server, whose reply arrives as a LoginGoogleEvent.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null && result.isSuccess()) {
                    GoogleSignInAccount userAccount = result.getSignInAccount();
                    Log.d("test- fb", "test- onActivityResult login google");
                    String googleToken = userAccount.getIdToken();
                    MivoServerManager.getInstance().loginGoogle(googleToken);
                } else {
                    if (result != null) {
                        Log.d(TAG, "onGoogle error:" + result.toString());
                        Log.d("test- fb", "test- onActivityResult login google" + result.toString());
                    }
                    mLoadingBar.setVisibility(View.GONE);
                }
            } else if (requestCode == MivoConstant.ACCOUNTKIT_REQUEST_CODE) {
                tokenAccountKit = "";
                // A null data intent throws here; the NullPointerException is caught by the
                // RuntimeException handler below and only logged.
                AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
                if (loginResult.getError() != null) {
                    final String toastMessage = this.getResources().getString(R.string.verified_failed);
                    Toast.makeText(NewLoginActivity.this, toastMessage, Toast.LENGTH_LONG).show();
                } else if (loginResult.wasCancelled()) {
                    if (mLoadingBar != null) {
                        mLoadingBar.setVisibility(View.GONE);
                    }
                    final String toastMessage = this.getResources().getString(R.string.verified_cancelled);
                    Toast.makeText(NewLoginActivity.this, toastMessage, Toast.LENGTH_LONG).show();
                } else {
                    if (mLoadingBar != null) {
                        mLoadingBar.setVisibility(View.VISIBLE);
                    }
                    // The configuration asks for ResponseType.CODE, so the authorization-code
                    // branch is the one that reaches the server; an access token is only logged.
                    if (loginResult.getAccessToken() != null) {
                        Log.d("test- fb", "test- onActivityResult getAccessToken");
                    } else {
                        tokenAccountKit = loginResult.getAuthorizationCode();
                        // The code goes to one of three server calls: forget-password when that
                        // flag is set, email registration when the flow was started by email,
                        // otherwise phone registration with the stateUser from the Facebook reply.
                        if (MivoPreferencesManager.getInstance().isAccountKitForgetPassword()) {
                            Log.d("test- fb", "test- onActivityResult isOpenAccountKitByForgetPasword");
                            MivoServerManager.getInstance().setForgetPassword(loginResult.getAuthorizationCode());
                        } else if (!MivoPreferencesManager.getInstance().isAccountKitForgetPassword()) {
                            Log.d("test- fb", "test- onActivityResult bukan ForgetPasword");
                            if (MivoPreferencesManager.getInstance().isAccountKitByEmail()) {
                                MivoServerManager.getInstance().registerAccountKitByEmail(loginResult.getAuthorizationCode());
                            } else {
                                MivoServerManager.getInstance().registerAccountKit(loginResult.getAuthorizationCode(), stateUser);
                            }
                        }
                        Log.d("test- fb", "test- onActivityResult " + email);
                    }
                }
            }
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "onactivityResult ", e.getMessage());
        }
        // Forwarded for every request code, outside the try, so Facebook login results still reach
        // their callbacks when the code above throws.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the server's reply to a Google ID token; sticky on the main thread and removed when
     * done, so it is handled once even if posted while stopped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginGoogleEvent(LoginGoogleEvent event) {
        if (event.errResponse == null) {
            // Marks the session as not a Facebook login before starting the Firebase sign-in with
            // the returned user.
            MivoPreferencesManager.getInstance().setLoginWithFacebook(false);
            userModel = event.mivoUserModel;
            signInFirebaseCustomAuthentication(event.mivoUserModel);
        } else {
            // Same split as the Facebook error path: without a Firebase user the generic failure
            // text is tracked and shown, with one only the server error code is tracked.
            if (!firebaseUserBoolean) {
                if (mAuthListener == null) {
                    checkFirebaseAuthListener();
                }
                mivoAnswerKit.trackLoginError("mivo_facebook", NewLoginActivity.this.getResources().getString(R.string.login_fragment_failed));
                Toast.makeText(NewLoginActivity.this, NewLoginActivity.this.getResources().getString(R.string.login_fragment_failed), Toast.LENGTH_SHORT).show();
                mLoadingBar.setVisibility(View.GONE);
            } else {
                mivoAnswerKit.trackLoginError("mivo_google", event.errResponse);
                mLoadingBar.setVisibility(View.GONE);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Null-safe way for fragments to hide the loading bar.
     */
    public void hideLoadingBar() {
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Lets fragments store the values they collected; email is also overwritten when the
     * verification popup submits by email.
     */
    public void parsingData(String name, String email, String url, boolean isOpenAccountKit) {
        this.name = name;
        this.email = email;
        this.url = url;
        this.isOpenAccountKit = isOpenAccountKit;
    }

    /**
     * Chooses the next screen from the stored MIVO_LAST_ACTIVITY route; most routes also need a
     * stored user. Example: route clickTopUp with no current user fails its branch and falls
     * through to MivoMainActivity.
     */
    public void openMainActivity() {
        try {
            Log.d("test- fb", "test- openMainActivity 1");
            Intent intent;
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickVIPPackage)) {
                intent = new Intent(this, MivoInAppActivity.class);
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickTopUp) &&
                    MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                intent = new Intent(this, MivoTopUpActivity.class);
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickMivoPassQR) &&
                    MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                intent = new Intent(this, MivoPassActivity.class);
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickSettingPartner) &&
                    MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                intent = new Intent(this, MivoPartnerSettingActivity.class);
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickUpdatePartner) &&
                    MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                intent = new Intent(this, MivoUpdatePartnerActivity.class);
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickApplyGig)) {
                // Applying to a gig and buying a product are the only routes that do not need a
                // stored user; both pass the saved id along as an extra.
                intent = new Intent(this, MivoGigsActivity.class);
                intent.putExtra(MivoConstant.gigId, MivoPreferencesManager.getInstance().getInt("mivo_gig_id"));
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickMyGigSeller) &&
                    MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                intent = new Intent(this, MivoMyGigsActivity.class);
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickBuyProduct)) {
                // The automatic-buy flag is only set when a user is stored, but the product screen
                // opens in either case.
                if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                    MivoPreferencesManager.getInstance().saveBoolean("Click Buy Automatic", true);
                }
                intent = new Intent(this, MivoProductActivity.class);
                intent.putExtra(MivoConstant.productEccomerceId, MivoPreferencesManager.getInstance().getInt("mivo_product_eccommerce_id"));
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickMyOrder) &&
                    MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                intent = new Intent(this, MivoOrderActivity.class);
            } else if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_LAST_ACTIVITY, false).equalsIgnoreCase(MivoConstant.clickBuyProductInPlayer) &&
                    MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                // Buying from the player goes back to MivoMainActivity with the product id and the
                // automatic-buy flag instead of the product screen.
                MivoPreferencesManager.getInstance().saveBoolean("Click Buy Automatic", true);
                intent = new Intent(this, MivoMainActivity.class);
                intent.putExtra(MivoConstant.productEccomerceId, MivoPreferencesManager.getInstance().getInt("mivo_product_eccommerce_id"));
            } else {
                intent = new Intent(this, MivoMainActivity.class);
            }
            // The route is used once: a later login starts from a clean state.
            MivoPreferencesManager.getInstance().removeString(MivoConstant.MIVO_LAST_ACTIVITY);
            // CLEAR_TOP plus finish removes this login screen, so back from the next screen does
            // not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            Log.d("test- fb", "test- openMainActivity 2");
        } catch (IllegalArgumentException ex) {
            Log.d("test- fb", "test- openMainActivity error" + ex.getMessage());
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Read permissions for the first Facebook step; loginWithFacebook only checks that email was
     * among the recently granted ones.
     */
    public Collection<String> facebookPermission() {
        Collection<String> permissions = new ArrayList<>();
        permissions.add("public_profile");
        permissions.add("email");
        permissions.add("user_friends");
        permissions.add("user_birthday");
        return permissions;
    }

    /**
     * super is never called, so the default back behaviour never finishes the activity; every case
     * is decided by the name of the top back stack entry.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            // On the register fragment back only shows a warning and stays put.
            if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).
                    getName().equalsIgnoreCase("RegisterLogin")) {
                Toast.makeText(this, R.string.warning_register, Toast.LENGTH_SHORT).show();
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).
                    getName().equalsIgnoreCase("MainLogin") || fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).
                    getName().equalsIgnoreCase("SplashScreen")) {
                // From the first or main login screen, back leaves through openMainActivity, which
                // applies the stored route and finishes this activity.
                openMainActivity();
            } else {
                try {
                    // Any other fragment goes back by pushing a new main login entry, so the back
                    // stack keeps growing rather than popping.
                    changeFragment(1);
                } catch (IllegalStateException e) {
                    Log.d(TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // renderUi only fills in what is still null, so calling it on every resume keeps the
            // existing dialog.
            renderUi();
            // The check-in runs here only once popupDialog exists and is hidden; before the
            // verification popup was first shown, only the check-in from onCreate runs.
            if (popupDialog != null && !popupDialog.isShowing()) {
                checkHasLogin();
            }
            Log.d(TAG, "test fb onResume");
            // Both flags true means the user left after starting Google sign-in and returned
            // without a result, so nothing will hide the loading bar otherwise.
            if (isRegisterGoogle && isMinimizeApps) {
                mLoadingBar.setVisibility(View.GONE);
            }
            // Loaded on every resume so the country spinner in the verification popup can index it
            // by position.
            countryList = getResources().getStringArray(R.array.CountryCodesAccountKit);
            // A user still pending means an earlier Firebase sign-in callback did not run, so the
            // sign-in starts again here.
            if (userModel != null) {
                signInFirebaseCustomAuthentication(userModel);
            } else {
                if (isMinimizeApps) {
                    mLoadingBar.setVisibility(View.GONE);
                }
            }
        } catch (RuntimeException ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Attaches the auth listener and registers with EventBus on every start; sticky login replies
     * posted while stopped are delivered at this registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (checkGoogleService()) {
                if (mAuthListener != null) {
                    FirebaseAuth.getInstance().addAuthStateListener(mAuthListener);
                }
            }
        } catch (IllegalStateException e) {
            Log.d(TAG, e.getMessage());
        }
        // Checked first because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Mirrors onStart: marks the app as left, detaches the auth listener and unregisters from
     * EventBus, so the non-sticky events are dropped until the next start.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "test fb onStop");
        isMinimizeApps = true;
        try {
            if (mAuthListener != null) {
                FirebaseAuth.getInstance().removeAuthStateListener(mAuthListener);
            }
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "removeAuthStateListener ", e.getMessage());
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always returns true; onCreate and onStart gate their setup on it.
     */
    private boolean checkGoogleService() {
        return true;
    }

    /**
     * Signs into Firebase with the JWT from the server login, then resets local data, stores the
     * user and opens the next screen. The listener is tied to this activity and is removed when it
     * stops, which is why onResume restarts the sign-in while userModel is set.
     */
    public void signInFirebaseCustomAuthentication(final MivoUserModel mivoUserModel) {
        Log.d("test- fb", "test- signInFirebaseCustomAuthentication");
        FirebaseAuth.getInstance().signInWithCustomToken(mivoUserModel.getFirebaseJwt())
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Only the log lines depend on success; the steps below run for a failed
                        // task as well.
                        if (task.isSuccessful()) {
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                            Log.w(TAG, "Firebase User id : " + user.getUid());
                            Log.d("test- fb", "test- signInFirebaseCustomAuthentication sukses" + user.getUid());
                        }

                        // reset upload remain count
                        MivoPreferencesManager.getInstance().saveInt(MivoConstant.upload_remain, -1);

                        Log.e(TAG, "log exoplayer test push notif signInFirebaseCustomAuthentication FCM TOKEN: " +
                                MivoPreferencesManager.getInstance().getFCMToken());
                        // The server manager's FCM retry counter is set back to zero before
                        // registerPushNotif runs for the new user.
                        MivoServerManager.getInstance().retrySendFcmToken = 0;

                        MivoServerManager.getInstance().registerPushNotif();

                        // remove previous subscribe list in device
                        MivoPreferencesManager.getInstance().removeSubcribeList();

                        //Remove all list following
                        MivoPreferencesManager.getInstance().removeAllListFollowing();

                        // The user is stored first, so openMainActivity's getCurrentUser checks
                        // see this login and route to the screen that asked for it.
                        MivoPreferencesManager.getInstance().saveCurrentUser(mivoUserModel);
                        // The own partner is read for the screens after the sign-in (a gig's apply and discussion).
                        MivoServerManager.getInstance().getMyVideoPartner();

                        openMainActivity();

                        //get list subscribe from server
                        MivoServerManager.getInstance().getListSubscribe();
                        // Cleared last, after openMainActivity, so the next onResume does not
                        // start another sign-in for the same user.
                        userModel = null;

                    }
                });
    }

    /**
     * Creates the verification popup sized to the screen; any runtime failure is logged and leaves
     * popupDialog null, which showPopupOptionVerified checks.
     */
    private void initPopupDialog() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_alert_titled, (ViewGroup) findViewById(R.id.popup_dialog_element));
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // getSize throws NoSuchMethodError on platforms that lack it; the older getWidth and
            // getHeight calls give the same size there.
            try {
                display.getSize(size);
            } catch (NoSuchMethodError e) {
                size.x = display.getWidth();
                size.y = display.getHeight();
            }
            popupDialog = new MivoPopupDialogActionView(this, popupLayout, size.x, size.y);
        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Shows the verification popup; the submit button checks the entered email or phone with the
     * server, the radio group switches between the two fields, and the text watchers enable submit
     * only for valid input.
     */
    public void showPopupOptionVerified(String otherMessage) {
        String title = getString(R.string.verified_account);
        // A non-empty otherMessage replaces the default text rather than adding to it. Example: ""
        // shows the option_verified text, while a failure text followed by "\n" shows only that
        // text.
        String message = getString(R.string.option_verified) + otherMessage;
        if (!otherMessage.equalsIgnoreCase("")) {
            message = otherMessage;
        }
        // The country codes are cleared on each show, so a selection from an earlier popup is not
        // reused by verifyPhoneLogin.
        codeCountry = "";
        codeIso = "";
        if (popupDialog == null) {
            initPopupDialog();
        }

        if (popupDialog != null) {
            popupDialog.setVisibleWarningOption(View.GONE, "");
            // The popup is not shown once the activity is finishing.
            if (!this.isFinishing()) {
                popupDialog.showInputWithoption(title, message, getString(R.string.btn_report_submit), getString(R.string.btn_report_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // button next
                                popupDialog.hide();
                                mLoadingBar.setVisibility(View.VISIBLE);
                                // Only the field matching isVerifyByPhone is sent; the other
                                // argument is null. The phone number is also kept in
                                // userPhoneNumber and the email in the email field.
                                if (isVerifyByPhone) {
                                    userPhoneNumber = popupDialog.getPhoneNumber();
                                    MivoServerManager.getInstance().checkUserByEmailOrTelphone(null, popupDialog.getPhoneNumber());
                                } else {
                                    email = popupDialog.getEmail();
                                    MivoServerManager.getInstance().checkUserByEmailOrTelphone(popupDialog.getEmail(), null);
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // button cancel
                                popupDialog.hide();
                                if (mLoadingBar != null) {
                                    mLoadingBar.setVisibility(View.GONE);
                                }
                            }
                        }, new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // The email field is hidden first; the option's text is then
                                // compared with the email and phone_number strings, and a text
                                // matching neither leaves both fields as they are.
                                popupDialog.setVisibleEmail(false);
                                int checkedRadioButtonId = popupDialog.getRadioGroup().getCheckedRadioButtonId();
                                RadioButton optionChoosed = popupDialog.getRadioButton(checkedRadioButtonId);
                                String selectedOption = optionChoosed.getText().toString();
                                if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.email))) {
                                    popupDialog.setVisibleEmail(true);
                                    popupDialog.setVisibleTelphone(false);
                                    isVerifyByPhone = false;
                                } else if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.phone_number))) {
                                    popupDialog.setVisibleEmail(false);
                                    popupDialog.setVisibleTelphone(true);
                                    isVerifyByPhone = true;
                                }
                            }
                        }, new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Each countryList entry must hold at least two commas: text
                                // before the first comma is the calling code, text between the
                                // first and last comma is the ISO code. Example: an entry "A,B,C"
                                // gives codeCountry "A" and codeIso "B"; with a single comma the
                                // second substring has its end before its start and throws.
                                codeCountry = countryList[position].substring(0, countryList[position].indexOf(","));
                                codeIso = countryList[position].substring(countryList[position].indexOf(",") + 1, countryList[position].lastIndexOf(","));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }

                        }, new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Submit is enabled only for a non-blank valid email; blank input
                                // disables it without a warning, invalid input disables it and
                                // shows the email error.
                                if (s.toString().trim().length() == 0) {
                                    popupDialog.setEnableBtn1(false);
                                    popupDialog.setVisibleWarningOption(View.GONE, "");
                                } else if (!NewLoginMainFragment.isValidEmail(s)) {
                                    popupDialog.setEnableBtn1(false);
                                    popupDialog.setVisibleWarningOption(View.VISIBLE, getString(R.string.login_fragment_main_submit_error_message));
                                } else {
                                    popupDialog.setEnableBtn1(true);
                                    popupDialog.setVisibleWarningOption(View.GONE, "");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        }, new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.toString().trim().length() == 0) {
                                    popupDialog.setEnableBtn1(false);
                                    popupDialog.setVisibleWarningOption(View.GONE, "");
                                } else if (!isNumeric(popupDialog.getPhoneNumber())) {
                                    popupDialog.setEnableBtn1(false);
                                    popupDialog.setVisibleWarningOption(View.VISIBLE, getString(R.string.validation_phone_number_option));
                                } else {
                                    popupDialog.setEnableBtn1(true);
                                    popupDialog.setVisibleWarningOption(View.GONE, "");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
            }
        }
    }

    /**
     * Opens Account Kit for a phone login that returns an authorization code; the result comes
     * back to onActivityResult under ACCOUNTKIT_REQUEST_CODE.
     */
    public void verifyPhoneLogin(String phone) {
        Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.CODE);
        // The number is prefilled only when all three parts are non-null; showPopupOptionVerified
        // resets the codes to "", not null, so they pass this check.
        if (codeCountry != null && phone != null && codeIso != null) {
            Log.d("test- fb", "test- verifyPhoneLogin country" + codeIso);
            PhoneNumber phoneNumber = new PhoneNumber(codeCountry, phone, codeIso);
            configurationBuilder.setInitialPhoneNumber(phoneNumber);
        }
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, MivoConstant.ACCOUNTKIT_REQUEST_CODE);
    }

    /**
     * Opens Account Kit for an email login returning an authorization code, prefilling the address
     * when one is given; the result is handled in onActivityResult.
     */
    public void verifyEmailLogin(String email) {
        Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.EMAIL, AccountKitActivity.ResponseType.CODE);
        if (email != null) {
            configurationBuilder.setInitialEmail(email);
        }
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, MivoConstant.ACCOUNTKIT_REQUEST_CODE);
    }

    /**
     * Accepts an optional sign, digits, an optional dot and at least one final digit. Examples:
     * "0812", "+62812" and "-1.5" match; "12.", "" and "08 12" do not, since the last part needs a
     * digit and spaces are not allowed.
     */
    public boolean isNumeric(String s) {
        return s.matches("[-+]?\\d*\\.?\\d+");
    }

}
