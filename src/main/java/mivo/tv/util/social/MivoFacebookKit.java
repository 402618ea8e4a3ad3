/*
 * Binds a Facebook LoginButton to a fragment and a callback, with read permissions for friends,
 * email and birthday, and logs out through the shared LoginManager.
 */
package mivo.tv.util.social;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

public class MivoFacebookKit {

    private LoginButton fbLoginButton;

    public LoginButton facebookLoginButton(View v, FacebookCallback<LoginResult> callback, CallbackManager callbackManager, Fragment fragment) {

        fbLoginButton = (LoginButton) v;

        // each call replaces the previous list, so all permissions go in one call
        fbLoginButton.setReadPermissions("user_friends", "email", "user_birthday");

        fbLoginButton.setFragment(fragment);


        // The callback is registered on the LoginManager singleton, so it fires only when the
        // caller forwards activity results into this same CallbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, callback);

        return fbLoginButton;

    }

    public LoginButton getFbLoginButton() {
        return this.fbLoginButton;
    }

    public void logout() {

        LoginManager.getInstance().logOut();
    }


}
