/*
 * Runs the password step of the new login flow. It shows the user's name and avatar taken from the
 * host NewLoginActivity and takes a password. A forgot-password preference then decides what
 * submit does: set a new password with the activity's token, or log in with the stored email.
 * LoginUserEvent and RegisterUserEvent are handled as sticky EventBus events on the main thread
 * while the fragment is between onStart and onStop. On success the returned user is stored on the
 * activity and its Firebase custom sign-in is started; on failure the loading overlay is hidden. A
 * text watcher keeps submit disabled until at least six characters are typed.
 */
package mivo.tv.ui.login.newflow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.auth.FirebaseAuth;

import mivo.tv.R;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.LoginUserEvent;
import mivo.tv.util.event.RegisterUserEvent;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a NewLoginActivity, because several methods cast getActivity() to it
 * for user data, the token and fragment switching.
 */
public class NewLoginPasswordFragment extends Fragment {
    String TAG = "NewLoginPassFragment";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * These three values are copied from the host activity in onCreateView. email is later used
     * both for login and for the forgot-password request.
     */
    private String fullname = "";
    private String email = "";
    private String avatar_url = "";

    private FirebaseAuth mAuth;

    Button btnLeft, btnRight;
    ImageView btnClose;
    TextView title, msg;
    /**
     * Error dialog built in onCreateView. btnLeft, btnRight, btnClose, title and msg are views
     * inside it.
     */
    private Dialog mPopupDialog;
    @BindView(R.id.passwordTitle) TextView passwordTitleTextView;
    @BindView(R.id.passwordMessage) TextView passwordMessageTextView;
    @BindView(R.id.new_fragment_input_password_editTextView) TextInputEditText passwordEditText;
    @BindView(R.id.new_fragment_input_password_submitButton) Button submitButton;
    @BindView(R.id.new_fragment_input_password_nameTextView) TextView nameTextView;
    @BindView(R.id.new_fragment_input_password_imageView) ImageView imageView;
    @BindView(R.id.new_fragment_input_password_forgotPassswordTextView) TextView forgotPassswordTextView;
    @BindView(R.id.new_fragment_password_progress)FrameLayout mLoadingBar;

    private MivoAnswerKit mivoAnswerKit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.new_fragment_password_login, container, false);
        // Binding must come before any use of the BindView fields below, which stay null until
        // this call.
        unbinder = ButterKnife.bind(this, view);

        mivoAnswerKit = new MivoAnswerKit();

        // If getting the FirebaseAuth instance fails, the error is logged to Crashlytics and view
        // creation still continues.
        try{
            // Initialize Firebase Auth
            mAuth = FirebaseAuth.getInstance();
        } catch(IllegalStateException e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }

        // The dialog cannot be dismissed by a tap outside it. The close icon and the right button,
        // set up below, both dismiss it.
        mPopupDialog = new Dialog(getActivity());
        // Dialog without a title bar
        mPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPopupDialog.setContentView(R.layout.dialog_alert_error);
        mPopupDialog.setCanceledOnTouchOutside(false);
        title = (TextView) mPopupDialog.findViewById(R.id.popup_dialog_error_title);
        msg = (TextView) mPopupDialog.findViewById(R.id.popup_dialog_error_message);
        btnClose = (ImageView) mPopupDialog.findViewById(R.id.popup_dialog_error_btnClose);

        // Name, email and avatar URL are read from fields of the host activity, so they must be
        // filled before this fragment is shown.
        fullname = ((NewLoginActivity) getActivity()).name;
        email = ((NewLoginActivity) getActivity()).email;
        avatar_url = ((NewLoginActivity) getActivity()).url;

        nameTextView.setText(fullname);
        Glide.with(this).load(avatar_url).into(imageView);

        // Until the user types, submit keeps whatever enabled state the layout gives it.
        textWatcher();

        // forgot password
        if(MivoPreferencesManager.getInstance().isAccountKitForgetPassword()){
            // In forgot-password mode the title, message and button switch to the new-password
            // strings and the forgot-password link is hidden. Otherwise the normal login strings
            // are shown and the link is visible.
            passwordTitleTextView.setText(getResources().getString(R.string.login_fragment_password_text4_newpassword));
            passwordMessageTextView.setText(getResources().getString(R.string.login_fragment_password_text5_newpassword));
            submitButton.setText(getResources().getString(R.string.login_fragment_password_submit_button_newpassword));
            forgotPassswordTextView.setVisibility(View.GONE);
        }
        else{
            passwordTitleTextView.setText(getResources().getString(R.string.login_fragment_password_text4));
            passwordMessageTextView.setText(getResources().getString(R.string.login_fragment_password_text5));
            submitButton.setText(getResources().getString(R.string.login_fragment_password_submit_button));
            forgotPassswordTextView.setVisibility(View.VISIBLE);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupDialog.dismiss();
            }
        });
        // The left button is hidden, so the dialog offers a single right button that simply
        // dismisses it.
        if(btnLeft ==null) {
            btnLeft = (Button) mPopupDialog.findViewById(R.id.btnLeft);
            btnLeft.setVisibility(View.GONE);
        }
        if(btnRight ==null) {
            btnRight = (Button) mPopupDialog.findViewById(R.id.btnRight);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupDialog.dismiss();
                }
            });
        }

        return view;
    }

    /**
     * Asks the host activity to switch to another fragment by the index it takes.
     */
    @OnClick(R.id.new_fragment_password_login_privacy_policy)
        public void onClickPrivacyPolicy() {
        ((NewLoginActivity) getActivity()).changeFragment(4);
    }

    /**
     * Hides the keyboard first. With no connection it sends nothing and shows a toast instead.
     * When connected it shows the loading overlay and sends the trimmed password: to setPassword
     * with the activity's token in forgot-password mode, or to loginUser with the email otherwise.
     * The overlay is left for an event handler to hide.
     */
    @OnClick(R.id.new_fragment_input_password_submitButton)
    public void submitTapped() {
        hideKeyboard(getActivity());
        if (MivoNetworkChangeReceiver.isConnected()) {
            mLoadingBar.setVisibility(View.VISIBLE);

            String password = passwordEditText.getText().toString().trim();
            if(MivoPreferencesManager.getInstance().isAccountKitForgetPassword()){
                MivoServerManager.getInstance().setPassword(((NewLoginActivity) getActivity()).token, password, null);
            }
            else{
                MivoServerManager.getInstance().loginUser(email, password);
            }
        } else
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sticky and run on the main thread, so a LoginUserEvent posted while the fragment was stopped
     * is still delivered on the next register and may touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginUserEvent event){
        // A null errResponse means success. The handler records tracking events, logs the app
        // version when available and clears the Facebook-login flag. It then hands the first user
        // in the response to the activity for Firebase custom sign-in.
        if(event.errResponse == null){
            mivoAnswerKit.trackSignUp("Email",true);
            // Reading the version can throw. The exception is only logged, so the login still
            // proceeds.
            try {
                PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                String version = pInfo.versionName;
                if(version != null){
                    mivoAnswerKit.trackLoginVersion(version);
                }
            }catch (Exception e){
                Crashlytics.log(Log.ERROR, TAG, "Error app version: " + e.getMessage() );
            }
            MivoPreferencesManager.getInstance().setLoginWithFacebook(false);
            // callback customAuthentication
            ((NewLoginActivity) getActivity()).userModel = event.mivoUserResponseModel.getData().get(0);
            ((NewLoginActivity) getActivity()).signInFirebaseCustomAuthentication(event.mivoUserResponseModel.getData().get(0));
        }
        else{
            // Only the exact message "401 Unauthorized" produces the incorrect-password toast. Any
            // other error just hides the loading overlay.
            mivoAnswerKit.trackLoginError("mivo_email",event.errResponse.getMessage());
            if(event.errResponse.getMessage().equals("401 Unauthorized"))
                Toast.makeText(getActivity(), getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
            mLoadingBar.setVisibility(View.GONE);
        }
        // Removing the sticky event after handling it keeps it from being delivered again when the
        // fragment next registers in onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @OnClick(R.id.new_fragment_input_password_backImageButton)
    public void onClick() {
        // Back button: hides the keyboard, then asks the host activity to switch fragment.
        hideKeyboard(getActivity());
        ((NewLoginActivity) getActivity()).changeFragment(1);
    }

    @OnClick(R.id.new_fragment_input_password_forgotPassswordTextView)
    public void onForgotPassword() {
        // The flag is set before verifyEmailLogin is called, which puts the flow into
        // forgot-password mode. onCreateView reads it to choose the new-password texts, and
        // submitTapped reads it to choose the setPassword call.
        MivoPreferencesManager.getInstance().saveIsAccountKitForgetPassword(true);
        ((NewLoginActivity) getActivity()).verifyEmailLogin(email);
    }

    /**
     * Releases the ButterKnife bindings so the fragment stops holding the destroyed view
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Same success path as the login event, but without the tracking. On error the error's own
     * message is shown as a toast and the overlay is hidden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterUserEvent event) {
        if(event.errResponse == null){
            MivoPreferencesManager.getInstance().setLoginWithFacebook(false);
            // callback customAuthentication
            ((NewLoginActivity) getActivity()).userModel = event.mivoUserResponseModel.getData().get(0);
            ((NewLoginActivity) getActivity()).signInFirebaseCustomAuthentication(event.mivoUserResponseModel.getData().get(0));
        }
        else{
            Toast.makeText(getActivity(), event.errResponse.getMessage(), Toast.LENGTH_SHORT).show();
            mLoadingBar.setVisibility(View.GONE);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * ctx must be an Activity, since it is cast to one. If nothing has focus there is no window
     * token to pass, so the method returns without hiding anything.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception. Registering here also delivers any pending sticky events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering here means that, while stopped, the fragment only receives sticky events,
        // and those arrive on its next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Gates submit on password length. Each edit first disables the button in beforeTextChanged.
     * onTextChanged and afterTextChanged then re-check the new text. Below six characters the
     * button stays disabled and faded to 0.15 alpha; at six or more it is enabled at full alpha.
     * For example, typing a sixth character after "abcde" gives length 6 and the button becomes
     * usable, while deleting one drops it back to 5 and disables it again.
     */
    public void textWatcher(){
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (submitButton == null) {
                    submitButton = (Button) mPopupDialog.findViewById(R.id.new_fragment_input_password_submitButton);
                }
                if (submitButton != null) {
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (submitButton == null) {
                    submitButton = (Button) mPopupDialog.findViewById(R.id.new_fragment_input_password_submitButton);
                }
                // Six characters is the minimum length at which submit becomes usable.
                if (s.length() < 6) {
                    if (submitButton != null) {
                        submitButton.setAlpha(0.15f);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                    }
                } else {
                    if (submitButton != null) {
                        submitButton.setAlpha(1);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (submitButton == null) {
                    submitButton = (Button) mPopupDialog.findViewById(R.id.new_fragment_input_password_submitButton);
                }
                if (s.length() < 6) {
                    if (submitButton != null) {
                        submitButton.setAlpha(0.15f);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                    }
                } else {
                    if (submitButton != null) {
                        submitButton.setAlpha(1);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                    }
                }
            }
        });
    }

}
