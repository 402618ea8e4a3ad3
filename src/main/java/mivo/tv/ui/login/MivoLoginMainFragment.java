/*
 * Runs the login screen. It puts hidden Facebook and Twitter SDK login buttons behind its own
 * image buttons, trades the provider token for a Firebase credential, and reports every outcome to
 * the hosting MivoLoginActivity through MivoLoginListener. Requests go through
 * MivoLoginPresenterImpl, which is built with this fragment as its view. The fragment writes
 * inputs into the shared MivoLoginModel and presents a request state, and showState turns result
 * states into preference writes and listener calls. While the fragment is resumed, a Handler loop
 * cycles channel names through a TextSwitcher. onCreateView must run before the other callbacks,
 * because it creates the model, presenter, kits and FirebaseAuth that they use.
 */
package mivo.tv.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.TwitterAuthProvider;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.OAuthSigning;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Map;

import mivo.tv.R;
import mivo.tv.ui.login.mvp.MivoLoginFragmentView;
import mivo.tv.ui.login.mvp.MivoLoginListener;
import mivo.tv.ui.login.mvp.MivoLoginModel;
import mivo.tv.ui.login.mvp.MivoLoginPresenter;
import mivo.tv.ui.login.mvp.MivoLoginPresenterImpl;
import mivo.tv.ui.login.mvp.MivoLoginView;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.social.MivoFabricKit;
import mivo.tv.util.social.MivoFacebookKit;
import mivo.tv.util.social.MivoPathKit;

/**
 * The fragment is itself the Facebook callback, so onSuccess, onCancel and onError get the results
 * of the button wired in prepareFacebookLogin.
 */
public class MivoLoginMainFragment extends Fragment
        implements MivoLoginFragmentView, MivoLoginView, FacebookCallback<LoginResult> {
    private static final String TAG = "MivoLoginMainFragment";

    /**
     * Created in onCreateView and given to the Facebook kit; onActivityResult feeds results into
     * it so the Facebook SDK can call this fragment's callbacks.
     */
    private CallbackManager callbackManager;
    /**
     * The hosting activity, cast in onCreateView; each provider outcome is reported through it
     * with a key such as "twitter", "mivo_facebook" or "checkin".
     */
    private MivoLoginListener mLoginListener;
    private MivoFacebookKit mFacebookKit;
    private MivoFabricKit mFabricKit;
    private MivoAnswerKit mivoAnswerKit;

    /**
     * The model holds request inputs and server responses shared with the presenter; the handlers
     * below reach it through doRetrieveModel.
     */
    private MivoLoginPresenter presenter;
    private MivoLoginModel model;

    /**
     * Hides the loading bar and starts the channel ticker 1.5 s later; onPause removes the pending
     * tick, so the loop runs only while resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadingBar(false);
        timerHandler.postDelayed(timerRunnable, 1500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View mivoFragmentView = inflater.inflate(R.layout.fragment_mivo_login_main, container, false);
        // Binding must come before setFactory below, because mTextSwitcher and the other @BindView
        // fields are null until ButterKnife fills them.
        ButterKnife.bind(this, mivoFragmentView);

        model = new MivoLoginModel(getContext());
        presenter = new MivoLoginPresenterImpl(this);

        mFacebookKit = new MivoFacebookKit();
        mFabricKit = new MivoFabricKit();
        mivoAnswerKit = new MivoAnswerKit();
        callbackManager = CallbackManager.Factory.create();
        // The cast throws ClassCastException if any other activity hosts this fragment.
        mLoginListener = (MivoLoginActivity) getActivity();
        // If FirebaseAuth cannot be obtained, the IllegalStateException is only logged and mAuth
        // keeps its default null.
        try {
            mAuth = FirebaseAuth.getInstance();
        }catch (IllegalStateException e){
            String errorMessage = e.getMessage();
            Crashlytics.log(Log.ERROR, TAG, errorMessage);
        }

        // These layout views are handed to the kits as the SDK login buttons that the image-button
        // handlers click programmatically.
        prepareTwitterLogin(mivoFragmentView.findViewById(R.id.twitter_login_button));
        prepareFacebookLogin(mivoFragmentView.findViewById(R.id.facebook_login_button), this);

        // The factory must be set before setText, because TextSwitcher builds its two child
        // TextViews from it.
        mTextSwitcher.setFactory(mViewFactory);

        Animation in = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.sequential);
        Animation out = AnimationUtils.loadAnimation(getActivity().getBaseContext(), android.R.anim.fade_out);
        mTextSwitcher.setInAnimation(in);
        mTextSwitcher.setOutAnimation(out);

        // This is the reference time for timerRunnable's index, so each new view restarts the
        // cycle at index 0 after the initial "Mivo TV" text.
        startTime = System.currentTimeMillis();
        mTextSwitcher.setText("Mivo TV");

        // With a stored session, the model is filled with token, version and platform flag before
        // the presenter runs CHECK_IN; the result is handled in showState's check-in cases.
        if(((MivoLoginActivity) getActivity()).getLoginManager().hasLoggedIn()){
            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.login_wait_trying_to_signin), Toast.LENGTH_SHORT).show();
            checkParameterInputAPI();
            presenter.presentState(ViewState.CHECK_IN);
        }

        // The listener only logs sign-in changes; onStart adds it and onStop removes it, pairing
        // each registration with a removal.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d(TAG, "onAuthStateChanged:signed_out");
                }
            }
        };

        return mivoFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    /**
     * Builds each view the TextSwitcher swaps in: centred, bold, white text sized in pixels from
     * the watch_channel dimension, with 2 px padding.
     */
    private ViewSwitcher.ViewFactory mViewFactory = new ViewSwitcher.ViewFactory() {

        @Override
        public View makeView() {
            TextView t = new TextView(getActivity().getBaseContext());
            t.setGravity(Gravity.CENTER);
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.watch_channel));
            t.setTypeface(null, Typeface.BOLD);
            t.setTextColor(getResources().getColor(R.color.white));
            t.setPadding(2, 2, 2, 2);
            return t;
        }
    };

    /**
     * The ticker shows these names in array order; the number of names sets the wrap period, at
     * one name per whole second.
     */
    String [] mChannels = { "Beritasatu", "Indosiar", "Kompas TV", "LBS K-Drama", "Medibiz TV", "Metro TV", "Mivo TV", "Press TV", "SCTV", "Trans TV", "Trans7", "TV One", "TVRI" };

    long startTime = 0;
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {
        // With 13 names, max is 13.
        int max = mChannels.length;

        @Override
        public void run() {
            long millis = System.currentTimeMillis() - startTime;
            int seconds = (int) (millis / 1000);
            // The index runs 0..max-1. Ticks come every 1.5 s, but the index uses whole seconds.
            // Ticks at 1.5, 3.0, 4.5 and 6.0 s give indices 1, 3, 4 and 6, and 13 s wraps back to
            // 0.
            int spinner = seconds % max;

            if (spinner < 0 || spinner > max) { spinner = max-1; }

            mTextSwitcher.setText(mChannels[spinner]);

            // Reposting itself makes this an endless loop on the main thread until onPause removes
            // the callback.
            timerHandler.postDelayed(this, 1500);
        }
    };


    @BindView(R.id.channel_new_switcher) TextSwitcher mTextSwitcher;
    @BindView(R.id.fragment_login_main_progress) View mLoadingBar;
    @BindView(R.id.button_mivo_login_email) ImageButton mLoginEmailButton;
    @BindView(R.id.button_mivo_login_facebook) ImageButton mLoginFBButton;
    @BindView(R.id.button_mivo_login_twitter) ImageButton mLoginTwitterButton;
    @BindView(R.id.button_mivo_login_path) ImageButton mLoginPathButton;

    @BindView(R.id.privacy_policy) TextView mPrivacyPolicy;

    @OnClick(R.id.privacy_policy)
    public void onClickPrivacyPolicy(){
        String url = getString(R.string.privacy_policy);
        if(!url.startsWith("http://")){
            url = "http://"+ url;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
            getActivity().startActivity(i);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            getActivity().finish();
        }catch (Exception e){
            Crashlytics.logException(e);
            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.login_problem_when_open_page), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.button_mivo_login_path)
    public void onClickLoginPath(){
        // MivoPathKit is started as an activity, with the same fade transition as the privacy
        // page.
        Intent intent = new Intent(getActivity().getBaseContext(), MivoPathKit.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @OnClick(R.id.button_mivo_login_email)
    public void onClickLoginEmail(){
        ((MivoLoginActivity) getActivity()).showLoginEmail();
    }

    @OnClick(R.id.button_mivo_login_twitter)
    public void onClickLoginTwitter(){
        // The visible image buttons only forward clicks to the SDK buttons wired in onCreateView,
        // so the SDK login flows and their callbacks still apply.
        mFabricKit.getTwitterLoginButton().performClick();
    }

    @OnClick(R.id.button_mivo_login_facebook)
    public void onClickLoginFacebook(){
        mFacebookKit.getFbLoginButton().performClick();
    }

    public void prepareTwitterLogin(View v){

        // On success the kit keeps the two OAuth Echo headers for verify-credentials that
        // loginWithTwitter later copies into the model. A header absent from the map leaves its
        // value as an empty string, not null, so loginWithTwitter's null check still passes.
        mFabricKit.twitterLoginButton(v, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession twitterSessionData = result.data;

                TwitterAuthConfig authConfig = TwitterCore.getInstance().getAuthConfig();
                TwitterAuthToken token = twitterSessionData.getAuthToken();
                OAuthSigning oauthSigning = new OAuthSigning(authConfig, token);

                Map<String, String> authHeaders = oauthSigning.getOAuthEchoHeadersForVerifyCredentials();

                String xAuth = "";
                String xVerify = "";
                for (Map.Entry<String, String> entry : authHeaders.entrySet()) {
                    if (entry.getKey().equals("X-Auth-Service-Provider")) {
                        xAuth = entry.getValue().toString();
                    }
                    else if(entry.getKey().equals("X-Verify-Credentials-Authorization")){
                        xVerify = entry.getValue().toString();
                    }
                }
                mFabricKit.setxAuth(xAuth);
                mFabricKit.setxVerify(xVerify);
                // Firebase sign-in follows; on success it only tells the host an email is needed,
                // and the backend login is started separately through loginWithTwitter.
                handleTwitterSession(twitterSessionData);
            }

            @Override
            public void failure(TwitterException exception) {
                mFabricKit.logout();
                // A cancel is recognised by the word "canceled" in the message and is not
                // reported; other failures go to Crashlytics and to the host as a "twitter"
                // failure.
                if(!exception.getMessage().contains("canceled")){
                    Crashlytics.logException(exception);
                    mLoginListener.onLoginFailure("twitter", exception.getMessage());
                }

            }
        });

        mFabricKit.logout();
    }

    public void prepareFacebookLogin(View v, Fragment f){
        mFacebookKit.facebookLoginButton(v, this, callbackManager, f);
        mFacebookKit.logout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Both SDKs receive every activity result, which is how results from the provider
            // login screens reach the callbacks set up in the prepare methods.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            mFabricKit.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e ){
            // do nothing
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
    }

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    /**
     * Exchanges the Facebook access token for a Firebase credential. The completion listener is
     * tied to the activity, so the Task API drops it when that activity stops. On success the
     * presenter runs LOGIN_FB, and its outcome comes back as SUCCESS_LOGIN_FB or FAILURE_LOGIN_FB
     * in showState.
     */
    private void handleFacebookAccessToken(AccessToken token) {
        Log.d(TAG, "handleFacebookAccessToken:" + token);

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            Log.w(TAG, "signInWithCredential", task.getException());
                            // The host gets the model's error text, not the Firebase exception,
                            // which only goes to the log.
                            mLoginListener.onLoginFailure("mivo_facebook", doRetrieveModel().getErrorMessage());
                        }else{
                            presenter.presentState(ViewState.LOGIN_FB);
                            mFacebookKit.logout();
                        }
                    }
                });
    }

    /**
     * Uses the Twitter session's token and secret as a Firebase Twitter credential; both failure
     * and success are reported under the "twitter" key.
     */
    private void handleTwitterSession(TwitterSession session) {
        Log.d(TAG, "handleTwitterSession:" + session);

        AuthCredential credential = TwitterAuthProvider.getCredential(
                session.getAuthToken().token,
                session.getAuthToken().secret);

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                        Log.d(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            Log.w(TAG, "signInWithCredential", task.getException());
                            mLoginListener.onLoginFailure("twitter", doRetrieveModel().getErrorMessage());
                        }else{
                            mLoginListener.onLoginSuccess("twitter", "need email");
                        }
                    }
                });
    }

    /**
     * Fills the model's authorization and platform fields before check-in. The stored
     * "mivo_token4" value is used when present, and an empty string otherwise. Missing or empty
     * fields are only logged to Crashlytics, so the caller still runs CHECK_IN.
     */
    public void checkParameterInputAPI(){

        String token = "";
        if(MivoPreferencesManager.getAsString(getContext(), "mivo_token4", false) != null){
            token = MivoPreferencesManager.getAsString(getContext(), "mivo_token4", false);
        }

        String AppVersion = doRetrieveModel().getVersion() != null ? doRetrieveModel().getVersion() : doRetrieveModel().getVersion();
        String isAndroid = "1";

        doRetrieveModel().setAuthorization(token);
        doRetrieveModel().setIsAndroid(isAndroid);

        try {
            if (doRetrieveModel().getAuthorization() == null || doRetrieveModel().getAuthorization().equalsIgnoreCase("")){
                Crashlytics.log(Log.INFO, TAG, "Token is null.");
            }

            if (doRetrieveModel().getVersion() == null || doRetrieveModel().getVersion().equalsIgnoreCase("")){
                Crashlytics.log(Log.INFO, TAG,"AppVersion is null.");
            }

            if (doRetrieveModel().getIsAndroid() == null || doRetrieveModel().getIsAndroid().equalsIgnoreCase("")){
                Crashlytics.log(Log.INFO, TAG,"IsAndroid is null.");
            }
        }catch (Exception e){
            String errorMessage = e.getMessage();
            Crashlytics.log(Log.ERROR, TAG, errorMessage);
        }
    }

    /**
     * Each handler reaches the model through here; calling it before onCreateView has built the
     * model throws instead of returning null.
     */
    @Override
    public MivoLoginModel doRetrieveModel() {
        if(this.model == null){
            throw new NullPointerException("model is null");
        }

        return this.model;
    }

    /**
     * Maps presenter states to UI work. Request states such as CHECK_IN, LOGIN_FB and
     * LOGIN_TWITTER have no case here and do nothing.
     */
    @Override
    public void showState(ViewState state) {
        switch(state){
            case IDLE :
                showLoadingBar(false);
                break;
            case LOADING :
                showLoadingBar(true);
                break;
            case SUCCESS_LOGIN_FB :
                successLoginFB();
                break;
            case FAILURE_LOGIN_FB:
                failureLoginFB();
                break;
            case SUCCESS_LOGIN_TWITTER :
                successLoginTwitter();
                break;
            case FAILURE_LOGIN_TWITTER :
                failureLoginTwitter();
                break;

            case SUCCESS_CHECK_IN:
                successCheckIn();
                break;
            case FAILURE_CHECK_IN:
                failureCheckIn();
                break;
        }
    }

    private void failureCheckIn() {
        mLoginListener.onLoginFailure("checkin", doRetrieveModel().getErrorMessage());
        Crashlytics.log(Log.ERROR, TAG, doRetrieveModel().getErrorMessage());
    }

    /**
     * Reports "later" when isUpToDate is 0 and forceUpdate is 0. It reports "not_later" when
     * isUpToDate is 0 and forceUpdate is null or non-zero. Any other case gives "success",
     * including a null response or a null or non-zero isUpToDate.
     */
    private void successCheckIn() {
        if(doRetrieveModel().getCheckInResponseModel() != null) {
            if (doRetrieveModel().getCheckInResponseModel().getIsUpToDate() != null && doRetrieveModel().getCheckInResponseModel().getIsUpToDate() == 0) {
                if (doRetrieveModel().getCheckInResponseModel().getForceUpdate() != null && doRetrieveModel().getCheckInResponseModel().getForceUpdate() == 0) {
                    mLoginListener.onLoginSuccess("checkin", "later");
                }else{
                    mLoginListener.onLoginSuccess("checkin", "not_later");
                }
            }else{
                mLoginListener.onLoginSuccess("checkin", "success");
            }
        }else{
            mLoginListener.onLoginSuccess("checkin", "success");
        }
    }

    @Override
    public void setEmail(String input) {
        doRetrieveModel().setEmailTwitter(input);
    }

    /**
     * Starts the backend Twitter login only when both Echo headers are non-null. The email comes
     * from the "mivo_login_twitter_with_email" preference and overwrites any value setEmail
     * stored. The method returns true whether or not the request was started.
     */
    @Override
    public boolean loginWithTwitter() {
        if(mFabricKit.getxAuth() !=null && mFabricKit.getxVerify() != null){
            doRetrieveModel().setxAuthServiceProviderTwitter(mFabricKit.getxAuth());
            doRetrieveModel().setxVerifyCredentialsAuthorizationTwitter(mFabricKit.getxVerify());
            doRetrieveModel().setEmailTwitter(MivoPreferencesManager.getAsString(getContext(), "mivo_login_twitter_with_email", false));
            presenter.presentState(ViewState.LOGIN_TWITTER);
        }

        return true;
    }

    private void failureLoginTwitter() {
        mivoAnswerKit.trackSignIn("Twitter", false);
        mLoginListener.onLoginFailure("twitter", doRetrieveModel().getErrorMessage());
        Crashlytics.log(Log.ERROR, TAG, doRetrieveModel().getErrorMessage());
    }

    /**
     * Saves the session under the same keys as the Facebook path, with "twitter" as the provider
     * flag. A null response removes the stored Twitter email before the failure is reported.
     */
    private void successLoginTwitter(){
        mivoAnswerKit.trackSignUp("Twitter", true);
        mivoAnswerKit.trackLoginVersion(doRetrieveModel().getVersion());

        if(doRetrieveModel().getLoginResponseModel() != null){
            MivoPreferencesManager.saveAsString(getContext(), "mivo_token4",doRetrieveModel().getLoginResponseModel().getToken());
            // The id is concatenated with an empty string to be stored as text, so an id of 42 is
            // saved as "42".
            MivoPreferencesManager.saveAsString(getContext(), "mivo_id",doRetrieveModel().getLoginResponseModel().getId() + "");
            MivoPreferencesManager.saveAsString(getContext(), "mivo_avatar_url", doRetrieveModel().getLoginResponseModel().getAvatarUrl());
            MivoPreferencesManager.saveAsString(getContext(), "mivo_username", doRetrieveModel().getLoginResponseModel().getName());
            MivoPreferencesManager.saveAsString(getContext(), "twitter", "true");
            MivoPreferencesManager.saveAsString(getContext(), "mivo_useremail", doRetrieveModel().getLoginResponseModel().getEmail());
            mLoginListener.onLoginSuccess("twitter", "success");
        }else{
            MivoPreferencesManager.removeString(getContext(), "mivo_login_twitter_with_email");
            mLoginListener.onLoginFailure("twitter", "null response");
        }
    }

    private void failureLoginFB() {
        mivoAnswerKit.trackSignIn("Facebook", false);
        mLoginListener.onLoginFailure("mivo_facebook", doRetrieveModel().getErrorMessage());
        Crashlytics.log(Log.ERROR, TAG, doRetrieveModel().getErrorMessage());
    }

    /**
     * Stores the returned session with "mivo_facebook" as the provider flag; unlike the Twitter
     * path, a null response removes nothing before reporting failure.
     */
    private void successLoginFB() {
        mivoAnswerKit.trackSignUp("Facebook", true);
        mivoAnswerKit.trackLoginVersion(doRetrieveModel().getVersion());

        if (doRetrieveModel().getLoginResponseModel() != null) {
            MivoPreferencesManager.saveAsString(getContext(), "mivo_token4",doRetrieveModel().getLoginResponseModel().getToken());
            MivoPreferencesManager.saveAsString(getContext(), "mivo_id",doRetrieveModel().getLoginResponseModel().getId() + "");
            MivoPreferencesManager.saveAsString(getContext(), "mivo_avatar_url", doRetrieveModel().getLoginResponseModel().getAvatarUrl());
            MivoPreferencesManager.saveAsString(getContext(), "mivo_facebook", "true");
            MivoPreferencesManager.saveAsString(getContext(), "mivo_username", doRetrieveModel().getLoginResponseModel().getName());
            MivoPreferencesManager.saveAsString(getContext(), "mivo_useremail", doRetrieveModel().getLoginResponseModel().getEmail());
            mLoginListener.onLoginSuccess("mivo_facebook", "success");
        }else{
            mLoginListener.onLoginFailure("mivo_facebook", "null response");
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        // Keeps the raw Facebook token in the model before the Firebase exchange, which receives
        // only the AccessToken object.
        doRetrieveModel().setTokenUser(accessToken.getToken());
        handleFacebookAccessToken(accessToken);
    }

    @Override
    public void onCancel() {
        // Cancellation is not reported to the host; the kit is only logged out.
        mFacebookKit.logout();
    }

    @Override
    public void onError(FacebookException error) {
        // SDK errors go both to Crashlytics and to the host under the "mivo_facebook" key, and
        // then the kit is logged out.
        Crashlytics.logException(error);
        mLoginListener.onLoginFailure("mivo_facebook", error.getMessage());
        mFacebookKit.logout();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Stops the ticker so it does not keep posting and updating the switcher while the
        // fragment is not resumed.
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    public void showLoadingBar(boolean show){
        // The null check lets this be called while the view is not bound; in that case nothing
        // happens.
        if(mLoadingBar != null) {
            if (show) {
                mLoadingBar.setVisibility(View.VISIBLE);
            } else {
                mLoadingBar.setVisibility(View.GONE);
            }
        }
    }
}
