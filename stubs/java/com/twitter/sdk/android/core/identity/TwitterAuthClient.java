/*
 * Stand-in for TwitterAuthClient of Twitter Kit for Android: authorize starts the sign-in stand-in
 * screen (OAuthActivity) for a result; onActivityResult turns that result into a session (saved as
 * the active one) or the kit's failure "Authorization failed, request was canceled.".
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private Callback<TwitterSession> pending;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.failure(new TwitterException("Cannot authorize, activity is finishing."));
            }
            return;
        }
        // A second authorize before the result replaces the pending callback, whereas the kit does
        // not start a new one while one is in progress.
        pending = callback;
        // Opens the form directly; the kit first tries single sign-on through an installed Twitter
        // app.
        activity.startActivityForResult(new Intent(activity, OAuthActivity.class), getRequestCode());
    }

    public int getRequestCode() {
        return TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != getRequestCode() || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        TwitterSession session = new TwitterSession(new TwitterAuthToken(
                data.getStringExtra(OAuthActivity.EXTRA_TOKEN), data.getStringExtra(OAuthActivity.EXTRA_TOKEN_SECRET)),
                data.getStringExtra(OAuthActivity.EXTRA_SCREEN_NAME));
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        callback.success(new Result<TwitterSession>(session));
    }
}
