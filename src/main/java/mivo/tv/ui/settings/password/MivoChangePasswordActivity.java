/*
 * Lets a signed-in user set a new password, either by typing the current one or, after an email
 * check through Account Kit, without it. Save checks the three fields, shows the loading overlay
 * and asks the server singleton to change or set the password. Replies arrive as EventBus events
 * in the @Subscribe methods, which hide the overlay and, on success, return to the settings
 * screen. Whether the current-password layout is visible decides the path: a successful email
 * reset hides it, so later saves skip the old-password check and call setPassword with the stored
 * token.
 */
package mivo.tv.ui.settings.password;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import mivo.tv.R;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.settings.NewMivoSettingsActivity;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.ChangePasswordEvent;
import mivo.tv.util.event.ForgotPasswordEvent;
import mivo.tv.util.event.RegisterUserEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoChangePasswordActivity extends AppCompatActivity {
    private static final String TAG = "MivochangePassActivity";
    private MivoPopupDialogActionView mPopupDialog;
    @BindView(R.id.scroll_view_gig) ScrollView scrollView;

    @BindView(R.id.current_password_layout) LinearLayout currentPasswordLayout;
    /**
     * Clicking this row runs onForgotPassword; it is hidden after a successful reset, so the reset
     * cannot be started again from here.
     */
    @BindView(R.id.forget_password_layout) LinearLayout forgetPasswordLayout;
    @BindView(R.id.currentPasswordEditText) EditText currentPasswordEditText;
    @BindView(R.id.newPasswordEditText) EditText newPasswordEditText;
    @BindView(R.id.retypeNewPasswordEditText) EditText retypeNewPasswordEditText;
    /**
     * Overlay shown while a server call or email check is pending; each result handler hides it
     * again.
     */
    @BindView(R.id.loadingProgress) RelativeLayout loadingProgress;

    private String tokenAccountKit;
    /**
     * Holds the last non-null address passed to verifyEmailLogin; afterwards it is only logged.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialises the Facebook SDK only when that has not happened yet, and before
        // super.onCreate, so the Account Kit screen started from verifyEmailLogin finds it ready.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);
        // Fills the @BindView fields and attaches the @OnClick handlers; every bound field is null
        // before this call.
        ButterKnife.bind(this);

        // Each view is made non-focusable and then focusable in touch mode; the second call also
        // turns focusability back on, so these views take focus only when touched.
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(true);

        currentPasswordEditText.setFocusable(false);
        currentPasswordEditText.setFocusableInTouchMode(true);
        newPasswordEditText.setFocusable(false);
        newPasswordEditText.setFocusableInTouchMode(true);
        retypeNewPasswordEditText.setFocusable(false);
        retypeNewPasswordEditText.setFocusableInTouchMode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause unregisters, and a pause that stops short of onStop comes back only through
        // onResume; the isRegistered check keeps this call and the one in onStart from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        // validation shows its own toast when it fails, so a failed check leaves the screen
        // unchanged.
        if (validation()) {
            loadingProgress.setVisibility(View.VISIBLE);
            // A visible current-password layout means the old password is still required; once
            // hidden, the stored token takes its place.
            if (currentPasswordLayout.getVisibility() == View.VISIBLE) {
                MivoServerManager.getInstance().changePassword(currentPasswordEditText.getText().toString(), newPasswordEditText.getText().toString());
            } else
                MivoServerManager.getInstance().setPassword(MivoPreferencesManager.getInstance().getToken(), newPasswordEditText.getText().toString(), null);
        }
    }

    /**
     * Handles the reply to changePassword: an error message is shown as the toast and the user
     * stays to retry, while success shows a toast and returns to settings.
     */
    @Subscribe
    public void changePassword(ChangePasswordEvent event) {
        if (event == null || event.errResponse != null) {
            Toast.makeText(getApplicationContext(), event.errResponse,Toast.LENGTH_SHORT).show();
            loadingProgress.setVisibility(View.GONE);
            return;
        }

        Toast.makeText(getApplicationContext(),getResources().getString(R.string.success_change_password),Toast.LENGTH_SHORT).show();
        loadingProgress.setVisibility(View.GONE);
        openSettingActivity();
    }

    @Subscribe
    public void onForgotPasswordEvent(ForgotPasswordEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event.errResponse == null) {
            currentPasswordLayout.setVisibility(View.GONE);
            forgetPasswordLayout.setVisibility(View.GONE);
            // Takes element 0 of the response data, so a successful reply must hold at least one
            // user.
            MivoUserModel userModel = event.mivoUserResponseModel.getData().get(0);
            MivoPreferencesManager.getInstance().saveCurrentUser(userModel);
        } else Toast.makeText(this, event.errResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(RegisterUserEvent event) {
        // setPassword posts the result sticky; it is handled here, so it must not reach the login
        // screens' subscribers later.
        EventBus.getDefault().removeStickyEvent(event);
        // Success returns straight to settings without the toast that the changePassword path
        // shows.
        loadingProgress.setVisibility(View.GONE);
        if(event.errResponse == null) {
            openSettingActivity();
        } else Toast.makeText(this, event.errResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the Account Kit email screen asking for an authorization code, not an access token;
     * the result comes back to onActivityResult under ACCOUNTKIT_REQUEST_CODE.
     */
    public void verifyEmailLogin(String email) {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        final AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.EMAIL, AccountKitActivity.ResponseType.CODE);
        // With null the screen starts with no email filled in; onForgotPassword always passes a
        // non-null string.
        if(email!= null) {
            this.email = email;
            configurationBuilder.setInitialEmail(email);
        }
        final AccountKitConfiguration accConfig = configurationBuilder.build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, accConfig);
        startActivityForResult(intent, MivoConstant.ACCOUNTKIT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "test fb onActivityResult " + requestCode + " result " + resultCode);
        try {
            if (requestCode == MivoConstant.ACCOUNTKIT_REQUEST_CODE) { // confirm that this response matches your request
                tokenAccountKit = "";
                // A null result intent throws a NullPointerException here, which the catch below
                // turns into the verification-failed toast.
                AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
                String toastMessage;
                // On an error only a toast is shown; the overlay is left as it was.
                if (loginResult.getError() != null) {
                    toastMessage = getResources().getString(R.string.verified_failed);
                    Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
                } else if (loginResult.wasCancelled()) {
                    if (loadingProgress != null) loadingProgress.setVisibility(View.GONE);
                    toastMessage = getResources().getString(R.string.verified_cancelled);
                    Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
                } else {
                    if (loadingProgress != null) loadingProgress.setVisibility(View.VISIBLE);
                    // Only the authorization-code branch contacts the server; an access-token
                    // result is just logged and the overlay stays visible.
                    if (loginResult.getAccessToken() != null) {
                        Log.d("test- fb", "test- onActivityResult getAccessToken");
                    } else {
                        tokenAccountKit = loginResult.getAuthorizationCode();
                        Log.d("test- fb", "test- onActivityResult isOpenAccountKitByForgetPasword");
                        // The server exchanges the code; its reply arrives as a
                        // ForgotPasswordEvent.
                        MivoServerManager.getInstance().setForgetPassword(loginResult.getAuthorizationCode());
                        Log.d("test- fb", "test- onActivityResult " + email);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException raised while reading the result is logged to Crashlytics, the
            // overlay is hidden and the failure toast is shown.
            Crashlytics.log(Log.ERROR, "onactivityResult ",e.getMessage());
            if (loadingProgress != null) loadingProgress.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.verified_failed), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.new_fragment_input_password_forgotPassswordTextView, R.id.forget_password_layout})
    public void onForgotPassword() {
        // Fills in the stored user's email unless it is null or belongs to one of three
        // social-login domains; in those cases an empty string is passed and the user types an
        // address.
        if(MivoPreferencesManager.getInstance().getCurrentUser().getEmail() != null && !MivoPreferencesManager.getInstance().getCurrentUser().getEmail().contains("@facebook.com") && !MivoPreferencesManager.getInstance().getCurrentUser().getEmail().contains("@twitter.com") && !MivoPreferencesManager.getInstance().getCurrentUser().getEmail().contains("@path.com"))
        verifyEmailLogin(MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
        else verifyEmailLogin("");
    }

    @OnClick(R.id.btnClose)
    public void onClickClose() {openSettingActivity();}

    /**
     * Checks in a fixed order and stops at the first failure, showing its toast. For example, a
     * new password "abc12" of 5 characters fails the length check with min_password even if the
     * retype matches. The current-password check applies only while its layout is visible.
     */
    public boolean validation() {
        boolean validationIsOK = false;
        if(currentPasswordLayout.getVisibility() == View.VISIBLE && currentPasswordEditText.length() == 0) {
            Toast.makeText(this, R.string.error_old_password_empty, Toast.LENGTH_SHORT).show();
        } else if(newPasswordEditText.length() == 0) {
            Toast.makeText(this, R.string.error_new_password_empty, Toast.LENGTH_SHORT).show();
        } else if(newPasswordEditText.length() < 6) {
            Toast.makeText(this, R.string.min_password, Toast.LENGTH_SHORT).show();
        } else if(retypeNewPasswordEditText.length() == 0) {
            Toast.makeText(this, R.string.error_retype_password_empty, Toast.LENGTH_SHORT).show();
        } else if(!retypeNewPasswordEditText.getText().toString().equals(newPasswordEditText.getText().toString())) {
            Toast.makeText(this, R.string.error_different_password, Toast.LENGTH_SHORT).show();
        } else {
            validationIsOK = true;
        }
        return validationIsOK;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // onPause has already unregistered by the time onStop runs.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back, close and every success lead to the same settings screen rather than popping the
        // back stack.
        openSettingActivity();
    }

    private void initPopupDialog(){

        if(mPopupDialog == null){
            try {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.dialog_alert_titled, (ViewGroup) this.findViewById(R.id.popup_dialog_element));
                mPopupDialog = new MivoPopupDialogActionView(this, layout, -1, -1);
            }catch (RuntimeException e){
                Log.d(TAG, e.getMessage());
            }
        }
    }

    public void openSettingActivity(){
        Intent intent_continue = new Intent(getApplicationContext(), NewMivoSettingsActivity.class);
        // CLEAR_TOP brings an existing settings activity forward and removes the activities above
        // it; finish closes this screen in either case.
        intent_continue.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passed as the string "true", not a boolean extra.
        intent_continue.putExtra("fromOtherActivity", "true");
        startActivity(intent_continue);
        this.finish();
    }

    public void hideSoftKeyboard() {
        // Does nothing unless some view holds focus, because that view's window token is needed to
        // hide the keyboard.
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null;
    }
}
