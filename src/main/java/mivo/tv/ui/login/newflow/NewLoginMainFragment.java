/*
 * Runs the first sign-in screen, which has an email field plus Facebook, Google, close and
 * privacy-policy controls. Most controls hand their work to the hosting NewLoginActivity. Typing
 * enables the submit button only while the text passes isValidEmail. Submitting sets the
 * email-route flag in MivoPreferencesManager and asks MivoServerManager to check the address. The
 * reply comes back as a PreLoginEvent on the EventBus, which the fragment hears only between
 * onStart and onStop. onEvent then reads the stored route flags to choose the next screen, a
 * verification step or an error message.
 */
package mivo.tv.ui.login.newflow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivo.tv.R;
import mivo.tv.util.api.login.MivoPreLoginResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.PreLoginEvent;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The view fields are filled by ButterKnife in onCreateView and cleared in onDestroyView, so they
 * refer to views only while a layout is alive.
 */
public class NewLoginMainFragment extends Fragment {

    @BindView(R.id.new_fragment_main_login_emailEditText)
    EditText mEmail;

    @BindView(R.id.new_fragment_main_login_submitButton)
    Button submitButton;

    @BindView(R.id.button_mivo_login_facebook)
    LinearLayout loginFacebookLinear;

    @BindView(R.id.new_fragment_main_login_googleButton)
    LinearLayout loginGoogleLinear;

    @BindView(R.id.btn_close_Login)
    ImageButton loginCloseBtn;

    @BindView(R.id.new_fragment_main_login_errorImageView)
    ImageView errorImageView;

    @BindView(R.id.new_fragment_main_login_errorTextView)
    TextView errorTextView;

    @BindView(R.id.new_fragment_login_main_progress)
    FrameLayout mLoadingBar;

    @BindView(R.id.img_login_google)
    ImageView loginGoogleImage;

    @BindView(R.id.img_login_facebook)
    ImageView loginFacebookImage;

    @BindView(R.id.layout_close_Login)
    LinearLayout layoutCloseLogin;

    @BindView(R.id.linear_btn_close_Login)
    LinearLayout loginCloseLayout;

    @BindView(R.id.linear_close_Login)
    LinearLayout loginCloseLayout2;


    @BindView(R.id.new_fragment_main_login_linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.new_fragment_main_login_scrollView)
    FrameLayout scrollView;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Created anew with each view and used only in onEvent, where it records a failed sign-in
     * under the label "PreLoginEmail".
     */
    private MivoAnswerKit mivoAnswerKit;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.new_fragment_main_login, container, false);
        unbinder = ButterKnife.bind(this, view);

        mivoAnswerKit = new MivoAnswerKit();

        // These fallbacks look up the same ids again if binding left a field null, so the touch
        // listeners below have a target.
        if (loginCloseBtn == null) {
            loginCloseBtn = (ImageButton) view.findViewById(R.id.btn_close_Login);
        }

        if (loginGoogleLinear == null) {
            loginGoogleLinear = (LinearLayout) view.findViewById(R.id.new_fragment_main_login_googleButton);
        }

        if (loginFacebookLinear == null) {
            loginFacebookLinear = (LinearLayout) view.findViewById(R.id.button_mivo_login_facebook);
        }


        // Each touch listener returns the helper's result, which is always false, so the touch is
        // not consumed and the ButterKnife click and long-click handlers still fire.
        loginFacebookImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return animationFb(event);
            }
        });

        loginGoogleImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return animationGoogle(event);
            }
        });

        // All four close views use animationClose, so pressing any of them changes the icon on
        // loginCloseBtn only.
        layoutCloseLogin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return animationClose(event);
            }
        });
        loginCloseLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return animationClose(event);
            }
        });
        loginCloseLayout2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return animationClose(event);
            }
        });

        loginCloseBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return animationClose(event);
            }
        });

        // The watcher captures the final view so that renderUI can search it for views whose
        // fields are null.
        mEmail.addTextChangedListener(new TextWatcher() {

            // Re-fetches only the three views whose fields are null; it changes no visibility or
            // state.
            public void renderUI() {

                if (submitButton == null) {
                    submitButton = (Button) view.findViewById(R.id.new_fragment_main_login_submitButton);
                }
                if (errorImageView == null) {
                    errorImageView = (ImageView) view.findViewById(R.id.new_fragment_main_login_errorImageView);
                }
                if (errorTextView == null) {
                    errorTextView = (TextView) view.findViewById(R.id.new_fragment_main_login_errorTextView);
                }

            }

            // Every edit disables the button first, and onTextChanged and afterTextChanged then
            // re-enable it if the new text is valid. Any exception is caught and its message read
            // but not kept, so the button keeps its previous state.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    renderUI();

                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                renderUI();

                //Cek kosong atau tidak (ubah button)
                if (charSequence.length() == 0) {
                    submitButton.setAlpha((float) 0.15);
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);

                    errorImageView.setVisibility(View.GONE);
                    errorTextView.setVisibility(View.GONE);
                } else {
                    if (!isValidEmail(charSequence)) {
                        submitButton.setAlpha((float) 0.15);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);

                        errorImageView.setVisibility(View.VISIBLE);
                        errorTextView.setVisibility(View.VISIBLE);
                    } else {

                        submitButton.setAlpha((float) 1);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);

                        errorImageView.setVisibility(View.GONE);
                        errorTextView.setVisibility(View.GONE);
                    }
                }
            }

            // Repeats the onTextChanged checks on the final Editable; because it runs last for
            // each edit, its result is the state that remains.
            @Override
            public void afterTextChanged(Editable editable) {
                renderUI();

                //Cek kosong atau tidak (ubah button)
                if (editable.length() == 0) {
                    submitButton.setAlpha((float) 0.15);
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);

                    errorImageView.setVisibility(View.GONE);
                    errorTextView.setVisibility(View.GONE);
                } else {
                    if (!isValidEmail(editable)) {
                        submitButton.setAlpha((float) 0.15);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);

                        errorImageView.setVisibility(View.VISIBLE);
                        errorTextView.setVisibility(View.VISIBLE);
                    } else {

                        submitButton.setAlpha((float) 1);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);

                        errorImageView.setVisibility(View.GONE);
                        errorTextView.setVisibility(View.GONE);
                    }
                }
            }
        });

        return view;
    }


    /**
     * getResources throws if the fragment is not attached, and the catch logs that to Crashlytics
     * instead of crashing. Only the down, up and cancel actions change the background; move events
     * leave it alone.
     */
    private boolean animationFb(MotionEvent event) {
        try {

            // Press down only shows the pressed colour and up or cancel restore it; the tap itself
            // reaches the button's click handler, which starts the login.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                System.out.println("testtt ACTION_DOWNK");
                loginFacebookLinear.setBackgroundColor(getResources().getColor(R.color.fb_blue_transparant));
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                System.out.println("testtt ACTION_UP");
                loginFacebookLinear.setBackgroundColor(getResources().getColor(R.color.fb_blue));
            }
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "LoginMainFragment", "animationFb : " + e.getMessage());
        }

        // Always false, so the Facebook view still receives the click or long click.
        return false;
    }

    /**
     * Same press pattern as animationFb, applied to the Google row with its two red colours.
     */
    private boolean animationGoogle(MotionEvent event) {
        try {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                System.out.println("testtt ACTION_DOWNK");
                loginGoogleLinear.setBackgroundColor(getResources().getColor(R.color.google_red_transparant));
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                System.out.println("testtt ACTION_UP");

                loginGoogleLinear.setBackgroundColor(getResources().getColor(R.color.google_red));
            }
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "LoginMainFragment", "animationGoogle : " + e.getMessage());
        }

        return false;
    }

    /**
     * Whichever close view is touched, only loginCloseBtn's drawable is swapped between the
     * pressed and normal icons.
     */
    private boolean animationClose(MotionEvent event) {
        try {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                System.out.println("testtt ACTION_DOWNK");
                loginCloseBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_on));

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                System.out.println("testtt ACTION_UP");
                loginCloseBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            }
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "LoginMainFragment", "animationClose : " + e.getMessage());
        }

        return false;
    }

    /**
     * All four close views share one handler. The touch listeners on them only switch the close
     * icon while pressed.
     */
    @OnClick({R.id.btn_close_Login, R.id.linear_btn_close_Login, R.id.layout_close_Login, R.id.linear_close_Login})
    public void exitLogin() {
        ((NewLoginActivity) getActivity()).openMainActivity();
    }

    /**
     * The keyboard is hidden before the connectivity check, so it closes even when offline. When
     * online, the progress overlay stays visible until onEvent hides it after the server replies.
     * When offline, only a toast is shown and nothing is sent.
     */
    @OnClick(R.id.new_fragment_main_login_submitButton)
    public void submitTapped() {

        hideKeyboard(getActivity());

        if (MivoNetworkChangeReceiver.isConnected()) {

            mLoadingBar.setVisibility(View.VISIBLE);

            String email = mEmail.getText().toString().trim();
            // onEvent reads this flag to treat the reply as an email-route result. It checks the
            // email flag before the Facebook flag, so the email branch wins if both are set.
            MivoPreferencesManager.getInstance().saveIsAccountKitByEmail(true);
            // Passes the trimmed address with null as the second argument; the result arrives
            // later as a PreLoginEvent, not as a return value.
            MivoServerManager.getInstance().checkUserByEmailOrTelphone(email, null);
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.button_mivo_login_facebook)
    public void onClickLoginFacebook() {
        onClickFb();
    }

    /**
     * Returning true consumes the long press, so Android does not also fire the click handler and
     * onClickFb runs once.
     */
    @OnLongClick(R.id.button_mivo_login_facebook)
    public boolean onLongClickLoginFacebook() {
        onClickFb();
        return true;
    }

    /**
     * Any RuntimeException from the activity cast or from loginWithFacebook is caught and turned
     * into a "try again later" toast. When offline, the no-internet toast is shown instead.
     */
    public void onClickFb() {
        if (MivoNetworkChangeReceiver.isConnected()) {
            try {
                Log.d("test", "test fb onClickFb ");
                ((NewLoginActivity) getActivity()).loginWithFacebook();
            }
            catch (RuntimeException e){
                Log.d("NewLoginMainFragment", e.getMessage());
                Toast.makeText(getActivity(), R.string.please_try_again_later, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.new_fragment_main_login_googleButton)
    public void onClickLoginGoogle() {
        onClickGoogle();
    }

    /**
     * Like the Facebook long press, this returns true so one long press starts Google sign-in
     * once.
     */
    @OnLongClick(R.id.new_fragment_main_login_googleButton)
    public boolean onLongClickLoginGoogle() {
        onClickGoogle();
        return true;
    }

    /**
     * Unlike onClickFb, an exception thrown by signInWithGoogle is not caught here.
     */
    public void onClickGoogle() {

        if (MivoNetworkChangeReceiver.isConnected()) {
            ((NewLoginActivity) getActivity()).signInWithGoogle();
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Called from onEvent after a successful email-route reply, once parsingData has received the
     * profile.
     */
    private void onLoginSuccess() {
        ((NewLoginActivity) getActivity()).changeFragment(2);
    }

    /**
     * Used for the email route when the reply carries error code 404002.
     */
    private void onRegisterSuccess(String email) {
        ((NewLoginActivity) getActivity()).verifyEmailLogin(email);
    }

    /**
     * Compiles the pattern on every call, so each keystroke pays that cost twice through the
     * watcher. Pattern.matcher throws NullPointerException on a null target, so callers must pass
     * text.
     */
    public static final boolean isValidEmail(CharSequence target) {
        Pattern pattern;
        Matcher matcher;

        final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(target);

        return matcher.matches();


    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread, so the view updates
     * here rely on the event being posted from the main thread. There are three paths: a reply
     * without an error, error code 404002, and any other error. Each path hides the progress
     * overlay.
     */
    @Subscribe
    public void onEvent(final PreLoginEvent e) {

        if (e.errResponse == null) {

            // Assumes data holds at least one entry; an empty list makes get(0) throw.
            MivoPreLoginResponseModel.PreloginModel data = e.mivoPreLoginResponseModel.data.get(0);

            String name = data.getName().toString();
            String urlPic = data.getAvatar_url().toString();

            if (MivoPreferencesManager.getInstance().isAccountKitByEmail()) {
                String email = mEmail.getText().toString().trim();

                ((NewLoginActivity) getActivity()).parsingData(name, email, urlPic, false);
                onLoginSuccess();
            } else if (MivoPreferencesManager.getInstance().isAccountKitByFB()) {
                // The Facebook route takes its email, phone flag and phone number from fields on
                // the activity, not from this fragment's text field.
                String email = ((NewLoginActivity) getActivity()).email;
                ((NewLoginActivity) getActivity()).hideLoadingBar();
                if (((NewLoginActivity) getActivity()).isVerifyByPhone) {
                    ((NewLoginActivity) getActivity()).verifyPhoneLogin(((NewLoginActivity) getActivity()).userPhoneNumber);
                } else {
                    ((NewLoginActivity) getActivity()).verifyEmailLogin(email);
                }

            }

            // If neither route flag is set, this is the only visible effect of a successful reply.
            mLoadingBar.setVisibility(View.GONE);

        } else {
            //Menggunakan errcode ywh
            if (e.mivoPreLoginResponseModel != null && e.mivoPreLoginResponseModel.getErrorCode() == 404002) {
                // Read for both routes but used only in the email route.
                String email = mEmail.getText().toString().trim();

                if (MivoPreferencesManager.getInstance().isAccountKitByEmail()) {
                    ((NewLoginActivity) getActivity()).parsingData("", email, "", true);
                    onRegisterSuccess(email);
                } else if (MivoPreferencesManager.getInstance().isAccountKitByFB()) {

                    ((NewLoginActivity) getActivity()).hideLoadingBar();

                    if (((NewLoginActivity) getActivity()).isVerifyByPhone) {
                        ((NewLoginActivity) getActivity()).verifyPhoneLogin(((NewLoginActivity) getActivity()).userPhoneNumber);
                    } else {
                        ((NewLoginActivity) getActivity()).verifyEmailLogin(((NewLoginActivity) getActivity()).email);
                    }
                }

                mLoadingBar.setVisibility(View.GONE);

            } else {
                // Every error except 404002 is recorded as a failed sign-in, including 403019.
                mivoAnswerKit.trackSignIn("PreLoginEmail", false);
                if (e.mivoPreLoginResponseModel != null && e.mivoPreLoginResponseModel.getErrorCode() == 403019) {
                    if (MivoPreferencesManager.getInstance().isAccountKitByEmail()) {
                        // Only the error text is shown; the error image keeps whatever visibility
                        // the watcher last gave it.
                        errorTextView.setVisibility(View.VISIBLE);
                    } else if (MivoPreferencesManager.getInstance().isAccountKitByFB()) {

                        // On the Facebook route, a 403019 error shows a toast and then the
                        // activity's verification options popup.
                        Toast.makeText(getActivity(), getResources().getString(R.string.login_fragment_main_submit_error_message), Toast.LENGTH_SHORT).show();

                        ((NewLoginActivity) getActivity()).hideLoadingBar();
                        ((NewLoginActivity) getActivity()).showPopupOptionVerified("");

                    }
                } else {
                    // Any other error, including a null response model, gets the
                    // connection-timeout toast, whichever route flag is set.
                    Toast.makeText(getActivity(), getResources().getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
                }
                ((NewLoginActivity) getActivity()).hideLoadingBar();
                mLoadingBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the activity to show fragment 4.
     */
    @OnClick(R.id.new_fragment_main_login_privacyPolicy)
    public void onClickPrivacyPolicy() {
        ((NewLoginActivity) getActivity()).changeFragment(4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is why renderUI checks them
        // before use.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // A PreLoginEvent posted while the fragment is stopped is not delivered here, so the
        // overlay stays as it was until a later reply arrives.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Returns a new modifiable list of four permission names on each call, so a caller may change
     * it without affecting later calls.
     */
    public Collection<String> facebookPermission() {
        Collection<String> permissions = new ArrayList<String>();
        permissions.add("public_profile");
        permissions.add("email");
        permissions.add("user_friends");
        permissions.add("user_birthday");

        return permissions;
    }

    /**
     * ctx must be an Activity because of the cast below. If no view has focus, the method returns
     * without doing anything.
     */
    public void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
