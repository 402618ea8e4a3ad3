/*
 * Stand-in for LoginManager of the Facebook Android SDK 4.x. A login starts the sign-in stand-in
 * screen (com.facebook.FacebookActivity) for a result; the caller's CallbackManager brings the
 * result back here. OK gives a token "facebook:<account>" holding the permissions granted so far
 * (and those declined), saved as the current token; Cancel gives onCancel; a different account
 * than the signed-in one gives the SDK's error "User logged in as different Facebook user.".
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        onLoginResult(resultCode, data, callback);
                        return true;
                    }
                });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity, permissions), CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.getActivity(), permissions), CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    /**
     * Publish permissions take the read-permission path here, unlike the SDK, which asks for them
     * as publish permissions.
     */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }

    /** Forgets the current token. */
    public void logOut() {
        // Only the token is cleared here, while the SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }

    private static Intent loginIntent(Context context, Collection<String> permissions) {
        return new Intent(context, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<String>(permissions));
    }

    private static void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        // With no callback this stub saves no token, unlike the SDK, which still makes a
        // successful login's token current.
        if (callback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(FacebookActivity.EXTRA_USER_ID) == null) {
            callback.onCancel();
            return;
        }
        String userId = data.getStringExtra(FacebookActivity.EXTRA_USER_ID);
        List<String> requested = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS);
        List<String> granted = data.getStringArrayListExtra(FacebookActivity.EXTRA_GRANTED);
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current != null && !current.getUserId().equals(userId)) {
            callback.onError(new FacebookException("User logged in as different Facebook user."));
            return;
        }
        Set<String> recentlyGranted = new HashSet<String>(granted);
        Set<String> recentlyDenied = new HashSet<String>(requested);
        recentlyDenied.removeAll(recentlyGranted);
        Set<String> permissions = new HashSet<String>(recentlyGranted);
        Set<String> declined = new HashSet<String>(recentlyDenied);
        if (current != null) {
            permissions.addAll(current.getPermissions());
            declined.addAll(current.getDeclinedPermissions());
            declined.removeAll(recentlyGranted);
        }
        AccessToken token = new AccessToken("facebook:" + userId, userId, permissions, declined);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token, recentlyGranted, recentlyDenied));
    }
}
