/*
 * Runs the registration screen of the login flow. It gates the submit button on the lengths of a
 * name and a password, validates both again on submit and, when online, passes the host activity's
 * token with the password and name to MivoServerManager. A sticky RegisterUserEvent handled on the
 * main thread hides the spinner. On success it stores the first returned user on NewLoginActivity
 * and starts its Firebase sign-in; otherwise it toasts the error. The fragment relies on being
 * hosted by NewLoginActivity, whose email, token, userModel and changeFragment it uses, and it
 * listens on EventBus only between onStart and onStop.
 */
package mivo.tv.ui.login.newflow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.crashlytics.android.Crashlytics;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Date;

import mivo.tv.R;
import mivo.tv.util.common.MivoSignAuthorizer;
import mivo.tv.util.event.RegisterUserEvent;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRegisterFragment extends Fragment {

    String TAG = "NewRegister";

    @BindView(R.id.new_fragment_register_namaTextView)
    TextInputEditText namaTextView;

    @BindView(R.id.new_fragment_register_editTextView)
    TextInputEditText editTextView;

    @BindView(R.id.new_fragment_register_progress)
    FrameLayout mLoadingBar;

    @BindView(R.id.new_fragment_register_submitButton)
    Button submitButton;

    /**
     * Error dialog views, looked up from mPopupDialog in onCreateView rather than bound by
     * ButterKnife.
     */
    ImageView btnClose;
    TextView title, msg;
    Button btnLeft, btnRight;
    private Dialog mPopupDialog;

    private View view;
    private Unbinder unbinder;
    /**
     * Refreshed from NewLoginActivity.email on each submit; the request in onClick does not send
     * it.
     */
    private String email = "";
    String secret = "YOUR_SIGN_SECRET";
    String  message = "";
    /**
     * Signature and timestamp filled by MivoSignAuthorizer in onCreateView; both stay empty if it
     * throws.
     */
    String asg = "";
    String time = "";
    /**
     * Trimmed copies of the two inputs, captured in onClick before validate() reads them.
     */
    String name = "";
    String password = "";
    /**
     * Message picked by validate() and shown as a toast whenever it returns false.
     */
    String errString = "";
    String aid = "YOUR_APP_ID";

    /**
     * Stays null when FirebaseAuth.getInstance() throws in onCreateView.
     */
    private FirebaseAuth mAuth;

    @BindView(R.id.passwordMessage)
    TextView passwordMessageTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_register, container, false);
        // Binding has to come before textWatcher() and the setText calls below, which dereference
        // bound fields; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);


        try {
            // getInstance throws IllegalStateException when no default Firebase app is
            // initialised; the message is logged to Crashlytics and the screen still opens.
            mAuth = FirebaseAuth.getInstance();
        } catch (IllegalStateException ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }

        // Signed over the empty message, the secret and the current time; any failure is only
        // printed.
        MivoSignAuthorizer sa = new MivoSignAuthorizer(message, secret, new Date());
        try {
            // Newlines are stripped so the encoded signature is a single-line string.
            asg = sa.encodedString().replace("\n","");
            time = sa.timestamp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to a manual lookup if the bound button is null; the watchers repeat this
        // check.
        if(submitButton ==null)
            submitButton=(Button) view.findViewById(R.id.new_fragment_main_login_submitButton);

        // Listeners are added once per created view, so each watcher's rule applies to every edit
        // of its own field.
        textWatcher();

        //----------------- dialog init ----------------//
        hideKeyboard(getActivity());

        mPopupDialog = new Dialog(getActivity());
        mPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPopupDialog.setContentView(R.layout.dialog_alert_error);
        // Touches outside do not close the dialog; only btnClose and btnRight dismiss it.
        mPopupDialog.setCanceledOnTouchOutside(false);
        title = mPopupDialog.findViewById(R.id.popup_dialog_error_title);
        msg = mPopupDialog.findViewById(R.id.popup_dialog_error_message);
        btnClose = mPopupDialog.findViewById(R.id.popup_dialog_error_btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupDialog.dismiss();

            }
        });
        // Both lookups run only while the field is still null; btnLeft is hidden and btnRight just
        // dismisses.
        if(btnLeft == null) {
            btnLeft = mPopupDialog.findViewById(R.id.btnLeft);
            btnLeft.setVisibility(View.GONE);
        }
        if(btnRight == null) {
            btnRight = mPopupDialog.findViewById(R.id.btnRight);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupDialog.dismiss();
                }
            });
        }

        // Dialog title and password hint are set once here; nothing below changes them.
        title.setText(R.string.confirmation_new_password);
        passwordMessageTextView.setText(getResources().getString(R.string.success_register));
        return view;
    }

    /**
     * Keeps the submit button enabled and fully opaque only while the name is non-empty and the
     * password has at least six characters; otherwise it is disabled and dimmed to 0.15 alpha.
     */
    private void textWatcher(){
        namaTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Disables without dimming before every edit; onTextChanged and afterTextChanged
                // then settle the final state.
                if(submitButton ==null)
                    submitButton =(Button) view.findViewById(R.id.new_fragment_main_login_submitButton);
                if(submitButton !=null){
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(submitButton ==null)
                    submitButton =(Button) view.findViewById(R.id.new_fragment_main_login_submitButton);
                if(submitButton !=null){
                    // Name field edited: its raw length must be non-zero and the trimmed password
                    // at least 6, e.g. name "Ana" with password "12345" disables, "123456"
                    // enables.
                    if(s.length()==0 || (editTextView!=null && editTextView.getText().toString().trim().length()<6)){
                        submitButton.setAlpha(.15f);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                    }else{
                        submitButton.setAlpha(1f);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(submitButton ==null)
                    submitButton =(Button) view.findViewById(R.id.new_fragment_main_login_submitButton);
                if(submitButton !=null){
                    // Repeats the check on the final Editable, so the state after the edit
                    // decides.
                    if(s.length()==0 || (editTextView!=null && editTextView.getText().toString().trim().length()<6)){
                        submitButton.setAlpha(.15f);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                    }else{
                        submitButton.setAlpha(1f);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                    }
                }
            }
        });
        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(submitButton ==null)
                    submitButton =(Button) view.findViewById(R.id.new_fragment_main_login_submitButton);
                if(submitButton !=null){
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(submitButton ==null)
                    submitButton =(Button) view.findViewById(R.id.new_fragment_main_login_submitButton);
                if(submitButton !=null){
                    // Password field edited: uses the raw password length but the trimmed name,
                    // e.g. password "  abc  " (7 characters) enables here, while onClick trims it
                    // to "abc" and validate() then rejects it.
                    if(s.length()<6||namaTextView.getText().toString().trim().length()==0 ){
                        submitButton.setAlpha(.15f);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                    }else{
                        submitButton.setAlpha(1f);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(submitButton ==null)
                    submitButton =(Button) view.findViewById(R.id.new_fragment_main_login_submitButton);
                if(submitButton !=null){
                    if(s.length()<6||namaTextView.getText().toString().trim().length()==0){
                        submitButton.setAlpha(.15f);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                    }else{
                        submitButton.setAlpha(1f);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                    }
                }
            }
        });
    }

    /**
     * ctx is cast to Activity, so it must be one; the call does nothing when no view holds focus.
     */
    public void hideKeyboard(Context ctx) {
        InputMethodManager inputManager =
                (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity)ctx).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    /**
     * Hands navigation to the host's changeFragment with index 4; the cast fails if the host is
     * not NewLoginActivity.
     */
    @OnClick(R.id.new_fragment_register_login_privacy_policy)
    public void onClickPrivacyPolicy(){
        ((NewLoginActivity)getActivity()).changeFragment(4);
    }

    @OnClick(R.id.new_fragment_register_submitButton)
    public void onClick() {
        hideKeyboard(getActivity());
        // Spinner shown first; each branch below hides it again except the network call, which
        // leaves that to onEvent.
        mLoadingBar.setVisibility(View.VISIBLE);

        email = ((NewLoginActivity)getActivity()).email;
        name = namaTextView.getText().toString().trim();
        password = editTextView.getText().toString().trim();

        // Runs on the trimmed values, so input that passed the watchers can still be rejected
        // here.
        if (validate()) {

            if (MivoNetworkChangeReceiver.isConnected()) {

                // The token comes from the host activity; the password and name are sent trimmed.
                MivoServerManager.getInstance().setPassword((((NewLoginActivity)getActivity()).token), password,name);

            } else {
                Toast.makeText(getActivity(),R.string.no_internet_message, Toast.LENGTH_SHORT).show();
                mLoadingBar.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(getActivity(), errString, Toast.LENGTH_SHORT).show();
            mLoadingBar.setVisibility(View.GONE);

        }
    }

    /**
     * Sticky, so an event posted while the fragment was stopped is delivered when onStart
     * registers again; MAIN keeps the UI calls on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterUserEvent event) {

        // A null errResponse counts as success, and success expects getData() to hold at least one
        // user, whose first entry is stored and used for Firebase sign-in.
        if (event.errResponse == null) {

            ((NewLoginActivity)getActivity()).userModel = event.mivoUserResponseModel.getData().get(0);
            ((NewLoginActivity)getActivity()).signInFirebaseCustomAuthentication(event.mivoUserResponseModel.getData().get(0));

        } else {
            Toast.makeText(getActivity(), event.errResponse.getMessage(), Toast.LENGTH_SHORT).show();

        }

        mLoadingBar.setVisibility(View.GONE);

        // Clearing the sticky event stops it from being handled again at the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Both fields must be non-empty, or the error1 message applies; then the password needs at
     * least 6 characters, e.g. "abc12" (5) sets error2 and returns false, while "abc123" returns
     * true.
     */
    private boolean validate() {
        if (!name.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {
            if (password.length() < 6) {
                errString = getResources().getString(R.string.login_fragment_register_error2);

                return false;
            }

            return true;

        } else {
            errString = getResources().getString(R.string.login_fragment_register_error1);
        }

        return false;
    }

    /**
     * Returns to the host's fragment index 1 after closing the keyboard.
     */
    @OnClick(R.id.new_fragment_register_backImageButton)
    public void backTapped(){
        hideKeyboard(getActivity());
        ((NewLoginActivity)getActivity()).changeFragment(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound views, so the watchers and handlers must not run after this.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids EventBus throwing when the fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onStop(){
        // Unregistered while stopped; sticky events posted meanwhile wait for the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

}
