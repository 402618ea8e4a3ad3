/*
 * Wraps Twitter Kit login in two modes: a TwitterLoginButton bound through twitterLoginButton, or
 * a TwitterAuthClient created by authLogin. Activity results must be routed back through
 * onActivityResult with the mAuthMode that matches how login began, because each mode takes its
 * result through a different object. The class also holds caller-set strings for email, xAuth and
 * xVerify. logout clears the shared Twitter session.
 */
package mivo.tv.util.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.Search;

public class MivoFabricKit {

    private TwitterAuthClient twitterAuthClient;
    private String xAuth;
    private String xVerify;
    private String email;
    private FabricListener mFabricListener;
    private TwitterLoginButton twitterLoginButton;

    public MivoFabricKit(){

    }

    public MivoFabricKit(FabricListener listener){
        this.mFabricListener = listener;
    }

    /**
     * The view must be a TwitterLoginButton, or the cast throws ClassCastException. This method
     * must run before the three-argument onActivityResult, which uses the stored button.
     */
    public void twitterLoginButton(View view, Callback<TwitterSession> callback) {

        twitterLoginButton = ((TwitterLoginButton)view);

        twitterLoginButton.setCallback(callback);
    }


    public TwitterLoginButton getTwitterLoginButton() {
        return this.twitterLoginButton;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        twitterLoginButton.onActivityResult(requestCode, resultCode, data);

    }

    public void logout() {

        Twitter.getInstance().logOut();

    }

    public void setxVerify(String xVerify) {
        this.xVerify = xVerify;
    }

    public void setxAuth(String xAuth) {
        this.xAuth = xAuth;
    }

    public String getxAuth() {
        return xAuth;
    }

    public String getxVerify() {
        return xVerify;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }

    public enum mAuthMode {
        LOGIN_BUTTON,
        AUTH_CLIENT
    }


    public void twitterAuthClient() {
        twitterAuthClient = new TwitterAuthClient();
    }

    /**
     * AUTH_CLIENT mode needs authLogin to have created twitterAuthClient first. Any mode other
     * than LOGIN_BUTTON, including null, goes to the auth client.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, mAuthMode mode) {

        if (mode == mAuthMode.LOGIN_BUTTON) {
            onActivityResult(requestCode, resultCode, data);
        } else {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Starts authorization only when there is no active session. If a session already exists,
     * nothing happens and the callback is not invoked.
     */
    public void authLogin(Activity activity, Callback callback) {

        TwitterSession session = Twitter.getSessionManager().getActiveSession();

        if (session == null) {
            twitterAuthClient();
            twitterAuthClient.authorize(activity, callback);
        }

    }


    public interface FabricListener {
        void onFabricSuccess(String name, Result<Search> searchResult);

        void onFabricFailure(String name, TwitterException e);

    }

}
