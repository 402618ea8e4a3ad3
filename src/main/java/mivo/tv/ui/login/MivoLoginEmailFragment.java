/*
 * Runs the email-and-password sign-in screen on top of Firebase Auth and the app's own login
 * presenter. The email field is checked with the platform email pattern when the user presses
 * Next. Pressing Done on the password field first tries to create a Firebase account, and falls
 * back to signing in when the account already exists. On success the trimmed credentials go into
 * the shared MivoLoginModel and the presenter is asked for the LOGIN_EMAIL state. showState then
 * turns the view states it receives into a loading bar, saved preferences and success or failure
 * callbacks to the host activity. The host must be a MivoLoginActivity that also implements
 * OnFragmentInteractionListener; onAttach and onCreateView cast it to each of these.
 */
package mivo.tv.ui.login;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.login.mvp.MivoLoginListener;
import mivo.tv.ui.login.mvp.MivoLoginModel;
import mivo.tv.ui.login.mvp.MivoLoginPresenter;
import mivo.tv.ui.login.mvp.MivoLoginPresenterImpl;
import mivo.tv.ui.login.mvp.MivoLoginView;
import mivo.tv.util.common.MivoConnectivity;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MivoLoginEmailFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class MivoLoginEmailFragment extends Fragment implements MivoLoginView {

    /**
     * Tag used for both Logcat and Crashlytics entries from this screen.
     */
    private static final String TAG = "MivoLoginEmailFragment";

    /**
     * ButterKnife fills these views in onCreateView, so they are null before the view exists.
     */
    @BindView(R.id.signin_email) EditText mEmail;
    @BindView(R.id.signin_password) EditText mPassword;
    @BindView(R.id.forgot_password) TextView mForgotPassword;
    @BindView(R.id.button_signin_email_back) ImageButton mButtonSigninBack;
    @BindView(R.id.fragment_login_email_progress) View mLoadingBar;
    /**
     * Set in onAttach and cleared in onDetach; only used to hide the keyboard when the password is
     * submitted.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Obtained in onCreateView; onStart and onStop use it, which works because a fragment's view
     * is created before it starts.
     */
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private MivoAnswerKit mivoAnswerKit;
    /**
     * The same host activity, cast to MivoLoginActivity; every success and failure is reported to
     * it under the "mivo_email" tag.
     */
    private MivoLoginListener mLoginListener;
    /**
     * Presenter and model are rebuilt each time the view is created; doRetrieveModel throws if it
     * is called before the model exists.
     */
    private MivoLoginPresenter presenter;
    private MivoLoginModel model;

    public MivoLoginEmailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_mivo_login_email, container, false);
        // Binding must happen before any bound field below is touched.
        ButterKnife.bind(this,v);

        presenter = new MivoLoginPresenterImpl(this);
        model = new MivoLoginModel(getContext());

        mivoAnswerKit = new MivoAnswerKit();
        // Throws ClassCastException if the host is not a MivoLoginActivity.
        mLoginListener = (MivoLoginActivity) getActivity();

        mAuth = FirebaseAuth.getInstance();

        // These IME actions are the ids that the two editor-action handlers test for: Next on the
        // email field, Done on the password field.
        mEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Sets resize mode on the host window, so the layout shrinks above the soft keyboard
        // instead of being covered by it; this affects the whole activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Only logs auth changes; it is registered in onStart and removed in onStop.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
                }
                else {
                    // User is signed out
                    Log.d(TAG, "onAuthStateChanged:signed_out");
                }
            }
        };

        super.onViewCreated(v, savedInstanceState);
        return v;
    }

    /**
     * Validates the email when the user presses Next and either shows an error dialog or moves
     * focus to the password field.
     */
    @OnEditorAction(R.id.signin_email)
    public boolean onEditorActionEmail(final TextView v, int id, KeyEvent event) {
        try{
            // Other actions fall through to return false, leaving the keyboard's default handling
            // in place.
            if(id == EditorInfo.IME_ACTION_NEXT){
                if(!Patterns.EMAIL_ADDRESS.matcher(v.getText()).matches()){
                    ((MivoLoginActivity)getActivity()).hideSoftKeyboard();
                    // The dialog is shown only while the activity reports itself as running.
                    if(((MivoLoginActivity) getActivity()).doRetrieveModel().isActivityRunning()) {
                        ((MivoLoginActivity) getActivity()).getmPopupDialog().showDialog(
                                getString(R.string.login_email_invalid),
                                getString(R.string.login_seems_email_not_valid),
                                getString(R.string.login_got_it),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((MivoLoginActivity) getActivity()).getmPopupDialog().hide();
                                        // Closing the dialog clears the rejected text and puts the
                                        // cursor back in the email field for retyping.
                                        v.setText("");
                                        v.requestFocus();
                                    }
                                });
                    }
                }else{
                    mPassword.requestFocus();
                }

                // Returning true consumes Next, so the keyboard does not also apply its own focus
                // move.
                return true;
            }

        }catch (Exception e){
            // Any exception is logged to Crashlytics and the action is reported as not handled.
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Submits the credentials when the user presses Done; the Firebase work is asynchronous, so
     * the return value only says whether a request was started.
     */
    @OnEditorAction(R.id.signin_password)
    public boolean onEditorActionPassword(TextView v, int id, KeyEvent event) {
        // Stays false for any action other than Done and for an empty password.
        boolean isReturn = false;
        if(id == EditorInfo.IME_ACTION_DONE){
            if(mListener != null){
                // mListener is null once the fragment is detached, so the keyboard is left alone
                // then.
                mListener.hideSoftKeyboard();
            }

            // Only an exactly empty field stops here: "   " is not empty, trims to length 0, and
            // goes to the short-password branch as "" plus the suffix.
            if (mPassword.getText().toString().equalsIgnoreCase("")) {
                isReturn = false;
            } else if(mPassword.getText().toString().trim().length()>=6){
                // Captured as final trimmed copies so the asynchronous callbacks use the values
                // typed at submit time.
                final String mEmailTemp = mEmail.getText().toString().trim();
                final String mPasswordTemp = mPassword.getText().toString().trim();
                try {
                    // Creating comes first; the listener is tied to the activity, so its callbacks
                    // are dropped once the activity stops.
                    mAuth.createUserWithEmailAndPassword(mEmailTemp,mPasswordTemp)
                            .addOnCompleteListener(getActivity(),
                            new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    Log.d(TAG, "createUserWithEmail:onComplete:" + task.isSuccessful());
                                    // A user-collision failure means the account already exists,
                                    // so the same credentials are retried as a sign-in; any other
                                    // failure is reported straight away.
                                    if (!task.isSuccessful()) {
                                        if (task.getException() != null
                                                && task.getException() instanceof FirebaseAuthUserCollisionException) {

                                            mAuth.signInWithEmailAndPassword(mEmailTemp, mPasswordTemp)
                                                    .addOnCompleteListener(getActivity(),
                                                            new OnCompleteListener<AuthResult>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<AuthResult> task) {
                                                                    // Logged whatever the outcome; the exception is null
                                                                    // when sign-in succeeded.
                                                                    Log.w(TAG, "signInWithCredential", task.getException());
                                                                    if (!task.isSuccessful()) {
                                                                        mLoginListener.onLoginFailure("mivo_email",
                                                                                doRetrieveModel().getErrorMessage());
                                                                    } else {
                                                                        // Stores the trimmed email and password, then hands
                                                                        // the flow to the presenter, whose result arrives
                                                                        // later through showState.
                                                                        doRetrieveModel().setUsernameLoginEmail(mEmailTemp);
                                                                        doRetrieveModel().setPasswordLoginEmail(mPasswordTemp);
                                                                        presenter.presentState(ViewState.LOGIN_EMAIL);
                                                                    }
                                                                }
                                                            });
                                        } else {
                                            Log.w(TAG, "createNewWithCredential", task.getException());
                                            mLoginListener.onLoginFailure("mivo_email",
                                                    doRetrieveModel().getErrorMessage());
                                        }
                                    }else{
                                        doRetrieveModel().setUsernameLoginEmail(mEmailTemp);
                                        doRetrieveModel().setPasswordLoginEmail(mPasswordTemp);
                                        presenter.presentState(ViewState.LOGIN_EMAIL);
                                    }
                                }
                            });
                }catch (Exception e){
                    // Covers exceptions thrown while starting the request, as opposed to failures
                    // reported in the task.
                    mLoginListener.onLoginFailure("mivo_email", doRetrieveModel().getErrorMessage());
                }
                // True as soon as the request is started, whatever Firebase later answers.
                isReturn = true;
            }else{
                // Passwords shorter than six characters get a suffix for the Firebase account
                final String mEmailTemp = mEmail.getText().toString().trim();
                // Example: a typed password "abc" is sent to Firebase as "abc-password", which has
                // 12 characters.
                final String mPasswordTemp = mPassword.getText().toString().trim();

                try{
                    mAuth.createUserWithEmailAndPassword(mEmailTemp, mPasswordTemp + "-password")
                            .addOnCompleteListener(getActivity(),
                            new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    Log.d(TAG, "createUserWithEmail:onComplete:" + task.isSuccessful());
                                    if (!task.isSuccessful()) {
                                        if (task.getException() != null
                                                && task.getException() instanceof FirebaseAuthUserCollisionException) {

                                            // Sign-in uses the same suffix, so it matches an
                                            // account created through this branch.
                                            mAuth.signInWithEmailAndPassword(mEmailTemp, mPasswordTemp + "-password")
                                                    .addOnCompleteListener(getActivity(),
                                                            new OnCompleteListener<AuthResult>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<AuthResult> task) {
                                                                    Log.w(TAG, "signInWithCredential", task.getException());
                                                                    if (!task.isSuccessful()) {
                                                                        mLoginListener.onLoginFailure("mivo_email",
                                                                                doRetrieveModel().getErrorMessage());
                                                                    } else {
                                                                        doRetrieveModel().setUsernameLoginEmail(mEmailTemp);
                                                                        // The model receives the unsuffixed password, "abc"
                                                                        // in the example above, not what Firebase was given.
                                                                        doRetrieveModel().setPasswordLoginEmail(mPasswordTemp);
                                                                        presenter.presentState(ViewState.LOGIN_EMAIL);
                                                                    }
                                                                }
                                                            });
                                        } else {
                                            Log.w(TAG, "createNewWithCredential", task.getException());
                                            mLoginListener.onLoginFailure("mivo_email",
                                                    doRetrieveModel().getErrorMessage());
                                        }
                                    }else{
                                        doRetrieveModel().setUsernameLoginEmail(mEmailTemp);
                                        doRetrieveModel().setPasswordLoginEmail(mPasswordTemp);
                                        presenter.presentState(ViewState.LOGIN_EMAIL);
                                    }
                                }
                            });
                }catch (Exception ex){
                    mLoginListener.onLoginFailure("mivo_email", doRetrieveModel().getErrorMessage());
                }
                // As in the longer-password branch, true only means a request was started.
                isReturn = true;
            }
        }
        return isReturn;
    }

    /**
     * Sends a password-reset request for a well-formed email; otherwise it explains why it cannot.
     */
    @OnClick(R.id.forgot_password)
    public void onClickForgotPassword(){
        if (!Patterns.EMAIL_ADDRESS.matcher(mEmail.getText()).matches()) {
            String message;
            // An empty field gets a "we need your email" message, while a non-empty malformed one
            // gets the invalid-email message.
            if(mEmail.getText().toString().equalsIgnoreCase("")){
                message = getString(R.string.login_we_need_to_send_password_link);
            }
            else{
                message = getString(R.string.login_seems_email_not_valid);
            }
            // The login manager receives the field and the link view themselves, not the email
            // string.
            if(((MivoLoginActivity) getActivity()).doRetrieveModel().isActivityRunning()) {
                ((MivoLoginActivity) getActivity()).getmPopupDialog().showDialog(
                        getString(R.string.login_email_invalid),
                        message,
                        getString(R.string.login_got_it),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((MivoLoginActivity) getActivity()).getmPopupDialog().hide();
                            }
                        });
            }
        } else {
            ((MivoLoginActivity) getActivity()).getLoginManager().forgotPassword(mEmail,mForgotPassword);
        }
    }

    /**
     * Returns the host activity to its main login screen.
     */
    @OnClick(R.id.button_signin_email_back)
    public void onClickButtonEmailBack(){
        ((MivoLoginActivity)getActivity()).showLoginMain();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the registration made in onStart, so starting the fragment again does not add a
        // second copy of the listener.
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start and paired with removal in onStop.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a readable message if the host does not implement the interface.
            mListener = (MivoLoginEmailFragment.OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the password handler skips hiding the keyboard after detachment.
        mListener = null;
    }

    public void clearFocus(){
        // Drops focus from the email field only; the password field is untouched.
        mEmail.clearFocus();
    }

    /**
     * Only requests focus; the caller gets the email view (null before binding) to use when
     * showing the keyboard.
     */
    public View showSoftKeyboard(){
        if(mEmail != null){
            mEmail.requestFocus();
        }
        return mEmail;
    }

    @Override
    public void showState(ViewState state) {
        // States not listed here are ignored by this screen.
        switch(state){
            case IDLE:
                showLoadingBar(false);
                break;
            case LOADING:
                showLoadingBar(true);
                break;
            case SUCCESS_LOGIN_EMAIL:
                successLoginEmail();
                break;
            case FAILURE_LOGIN_EMAIL:
                failureLoginEmail();
                break;
        }
    }

    /**
     * Records a failed email sign-in, then shows a network toast when offline or passes the
     * model's error to the host otherwise.
     */
    private void failureLoginEmail() {
        mivoAnswerKit.trackSignIn("Email", false);
        try{
            // Any exception from the connectivity check or the callback is caught, so the
            // Crashlytics log below still runs.
            if(!MivoConnectivity.isConnected(getActivity())){
                Toast.makeText(MivoApplication.getContext(),
                        MivoApplication.getContext().getString(R.string.login_seems_internet_problem),
                        Toast.LENGTH_SHORT).show();
            }else{
                mLoginListener.onLoginFailure("mivo_email",doRetrieveModel().getErrorMessage());
            }
        }catch (Exception e){
        }

        // The model's error message is logged to Crashlytics whether or not the device was
        // offline.
        Crashlytics.log(Log.ERROR, TAG, doRetrieveModel().getErrorMessage());
    }

    /**
     * Records the successful sign-in, copies the server's login response into preferences and
     * tells the host activity.
     */
    private void successLoginEmail() {
        mivoAnswerKit.trackSignIn("Email", true);
        try {
            // Version tracking is best effort; a failure is logged and does not stop the
            // preferences from being saved.
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = pInfo.versionName;
            if (version != null) {
                mivoAnswerKit.trackLoginVersion(version);
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "Error app version: " + e.getMessage());
        }
        // Token, id, name and email come from the model's login response, so that response must be
        // set before this state is shown.
        MivoPreferencesManager.saveAsString(getContext(), "mivo_token4",
                doRetrieveModel().getLoginResponseModel().getToken());
        // The numeric id is turned into text by concatenating it with an empty string.
        MivoPreferencesManager.saveAsString(getContext(), "mivo_id",
                doRetrieveModel().getLoginResponseModel().getId() + "");
        // Saved as the text "true" to mark that the session came from email login.
        MivoPreferencesManager.saveAsString(getContext(), "mivo_email", "true");
        MivoPreferencesManager.saveAsString(getContext(), "mivo_username",
                doRetrieveModel().getLoginResponseModel().getName());
        MivoPreferencesManager.saveAsString(getContext(), "mivo_useremail",
                doRetrieveModel().getLoginResponseModel().getEmail());
        // Called only after all preferences are written, so the host can read them straight away.
        mLoginListener.onLoginSuccess("mivo_email","success");

    }

    private void showLoadingBar(boolean show) {
        // The bar is null before the view has been bound, and state changes are then ignored.
        if(mLoadingBar != null){
            if(show){
                mLoadingBar.setVisibility(View.VISIBLE);
            }else {
                mLoadingBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used by the auth callbacks and the state handlers; throws NullPointerException if called
     * before onCreateView has built the model.
     */
    @Override
    public MivoLoginModel doRetrieveModel() {
        if(model == null){
            throw new NullPointerException("model is null");
        }
        return model;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by the password handler before it submits the credentials.
         */
        void hideSoftKeyboard();
    }

}
