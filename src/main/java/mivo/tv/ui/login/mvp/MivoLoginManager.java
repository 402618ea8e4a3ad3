/*
 * Manages the login session kept in preferences: it clears the session on logout, reads it to say
 * whether the user is logged in, and starts password-reset requests. The listener given to the
 * constructor receives the outcome of logout and of each reset request. The Context is used for
 * every preference read and write and for string resources. The login checks also report each
 * stored provider flag to the analytics kit, so calling them has a side effect beyond the returned
 * value. The emailRequested flag links successive forgotPassword calls.
 */
package mivo.tv.ui.login.mvp;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import mivo.tv.R;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MivoLoginManager {
    private static final String TAG = "MivoLoginManager";

    private MivoLoginListener mLoginListener;

    /**
     * Set when a reset request starts and cleared only on failure. After a success, later
     * forgotPassword calls on this instance send nothing.
     */
    private boolean emailRequested = false;

    private Context mContext;
    private MivoAnswerKit mivoAnswerKit;

    /**
     * The keep-alive setting below is a process-wide system property, so it applies to HTTP
     * connections made by any code, not just this manager.
     */
    public MivoLoginManager(Context context, MivoLoginListener loginListener) {
        mContext = context;
        mLoginListener = loginListener;
        mivoAnswerKit = new MivoAnswerKit();

        // Have HTTP connections not be kept alive.
        System.setProperty("http.keepAlive", "false");
    }

    /**
     * Removes session, playback and notification keys from preferences and signs out of Firebase.
     * Only after that does it call onLogout, so the listener sees a state with none of these keys
     * left.
     */
    public void doLogout() {
        MivoPreferencesManager.removeString(mContext, "mivo_login_status");
        MivoPreferencesManager.removeString(mContext, "mivo_status");
        MivoPreferencesManager.removeString(mContext, "mivo_share_status_video");
        MivoPreferencesManager.removeString(mContext, "mivo_vod_slug");
        MivoPreferencesManager.removeString(mContext, "mivo_single");
        MivoPreferencesManager.removeString(mContext, "mivo_last_vod_player_position");
        MivoPreferencesManager.removeString(mContext, "mivo_newsupdate_status");
        MivoPreferencesManager.removeString(mContext, "mivo_open_setting_page");

        MivoPreferencesManager.removeString(mContext, "mivo_id");
        MivoPreferencesManager.removeString(mContext, "mivo_token4");
        MivoPreferencesManager.removeString(mContext, "mivo_username");
        MivoPreferencesManager.removeString(mContext, "mivo_facebook");
        MivoPreferencesManager.removeString(mContext, "mivo_email");
        MivoPreferencesManager.removeString(mContext, "mivo_path");
        MivoPreferencesManager.removeString(mContext, "twitter");
        MivoPreferencesManager.removeString(mContext, "mivo_login_twitter_with_email");
        MivoPreferencesManager.removeString(mContext, "mivo_useremail");
        MivoPreferencesManager.removeString(mContext, "mivo_vod_partner_id");
        MivoPreferencesManager.removeString(mContext, "mivo_is_top_video");

        MivoPreferencesManager.removeString(mContext, "mivo_category_push_notif");
        MivoPreferencesManager.removeString(mContext, "mivo_push_notif_list");
        MivoPreferencesManager.removeString(mContext, "mivo_after_play_vungle");
        MivoPreferencesManager.removeString(mContext, "mivo_after_push");
        MivoPreferencesManager.removeString(mContext, "mivo_after_play_pushnotif_on_vod");
        MivoPreferencesManager.removeString(mContext, "mivo_video_position");
        FirebaseAuth.getInstance().signOut();

        mLoginListener.onLogout();
    }

    /**
     * Whether a "twitter" entry exists decides the path. If it does, the answer comes from
     * isLoggedInWithTwitter, and the sign-in is tracked only when the entry equals "true",
     * ignoring case. With no entry, the result comes from hasLoggedIn, which does its own
     * tracking.
     */
    public boolean hasLoggedInWithTwitter() {
        if (MivoPreferencesManager.getAsString(mContext, "twitter", false) != null) {
            String login_twitter = MivoPreferencesManager.getAsString(mContext, "twitter", false);

            if (login_twitter != null && login_twitter.equalsIgnoreCase("true")) {
                mivoAnswerKit.trackSignIn("Twitter", true);
            }

            return MivoPreferencesManager.isLoggedInWithTwitter(mContext);
        } else {
            return hasLoggedIn();
        }
    }

    /**
     * Each of the Facebook, email and Path flags that reads "true" is tracked on its own, so one
     * call can report more than one. The flags never change the return value, which comes from
     * MivoPreferencesManager.isLoggedIn alone.
     */
    public boolean hasLoggedIn() {
        if (MivoPreferencesManager.getAsString(mContext, "mivo_facebook", false) != null) {
            String login_facebook = MivoPreferencesManager.getAsString(mContext, "mivo_facebook", false);

            if (login_facebook != null && login_facebook.equalsIgnoreCase("true")) {
                mivoAnswerKit.trackSignIn("Facebook", true);
            }
        }

        if (MivoPreferencesManager.getAsString(mContext, "mivo_email", false) != null) {
            String login_email = MivoPreferencesManager.getAsString(mContext, "mivo_email", false);

            if (login_email != null && login_email.equalsIgnoreCase("true")) {
                mivoAnswerKit.trackSignIn("Email", true);
            }
        }

        if (MivoPreferencesManager.getAsString(mContext, "mivo_path", false) != null) {
            String login_path = MivoPreferencesManager.getAsString(mContext, "mivo_path", false);

            if (login_path != null && login_path.equalsIgnoreCase("true")) {
                mivoAnswerKit.trackSignIn("Path", true);
            }
        }

        return MivoPreferencesManager.isLoggedIn(mContext);
    }

    /**
     * Returns true on every call, whether or not a request was sent. While emailRequested is set,
     * a call does nothing else. Otherwise the label switches to the request-sent text before the
     * request starts.
     */
    public boolean forgotPassword(final EditText mEmail, final TextView forgetPassword) {
        // The address is read once; the request and the success message both use that value.
        final String email = mEmail.getText().toString();

        if (!emailRequested) {
            forgetPassword.setText(mContext.getString(R.string.login_reset_email_request));
            emailRequested = true;
            MivoAPICallManager.getInstance().forgotPassword(email, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonResponse, Response response) {
                    mLoginListener.onLoginSuccess(
                            "forgot password",
                            "Check email on " + email + " to reset your password");
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Clearing the flag and restoring the label lets the user try again after a
                    // failed request.
                    emailRequested = false;
                    forgetPassword.setText(mContext.getString(R.string.login_forgot_password));
                    mLoginListener.onLoginFailure("forgot password", retrofitError.getMessage());
                    Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
                    Crashlytics.logException(retrofitError);
                }
            });
        }

        return true;
    }
}
