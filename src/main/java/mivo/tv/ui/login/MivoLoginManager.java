/*
 * Handles the account side of login: logging out by clearing sign-in providers, Firebase state and
 * stored user data; checking whether a user is signed in while reporting the provider used; and
 * requesting a password reset email. Stored flags and user data live in the preferences singleton,
 * and results reach the screen through the optional listener. The emailRequested flag is the only
 * state kept between calls, and it stops a second reset request while one is pending or after one
 * has succeeded.
 */
package mivo.tv.ui.login;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import java.io.IOException;

import mivo.tv.R;
import mivo.tv.ui.login.mvp.MivoLoginListener;
import mivo.tv.ui.live.MivoFirebaseManager;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.FirebaseManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MivoLoginManager {
	
	private static final String TAG = "MivoLoginManager";
	private Context mContext;
	/**
	 * True from the moment a reset request is sent; only a failed request sets it back to false.
	 */
	private boolean emailRequested = false;
	private MivoLoginListener mLoginListener;
	
	private MivoAnswerKit mivoAnswerKit;

	
	public MivoLoginManager(Context context, MivoLoginListener loginListener) {
		mContext = context;
		mLoginListener = loginListener;
		mivoAnswerKit = new MivoAnswerKit();
		// This is a process-wide system property, so every later HttpURLConnection in the app
		// stops reusing connections, not only calls made through this class.
		System.setProperty("http.keepAlive", "false");
	}

	/**
	 * Signs out of Facebook and Firebase and clears the singletons and stored user data, then tells
	 * the listener. Returns before the instance id deletion finishes.
	 */
	public void doLogout() {
		// The Facebook sign-out and the two Firebase singletons are reset first, before the stored
		// keys that identify the user are removed.
		LoginManager.getInstance().logOut();
		FirebaseManager.getInstance().clearInstance();
		MivoFirebaseManager.getInstance().clearInstance();

		MivoPreferencesManager.getInstance().removeString("mivo_login_status");
		MivoPreferencesManager.getInstance().removeString("mivo_status");
		MivoPreferencesManager.getInstance().removeString("mivo_share_status_video");
		MivoPreferencesManager.getInstance().saveCurrentWatchable(null);
		MivoPreferencesManager.getInstance().saveCurrentUser(null);
		MivoPreferencesManager.getInstance().saveMyVideoPartner(null);
		MivoPreferencesManager.getInstance().removeString("mivo_single");
		MivoPreferencesManager.getInstance().saveInt(MivoConstant.upload_remain, -1);		//remove back reference to last upload
		MivoPreferencesManager.getInstance().saveInt("mivo_last_vod_player_position", -1);	//remove last watched position
		MivoPreferencesManager.getInstance().removeString("mivo_newsupdate_status");
		MivoPreferencesManager.getInstance().removeString("mivo_open_setting_page");
		MivoPreferencesManager.getInstance().removeString("mivo_id");
		MivoPreferencesManager.getInstance().removeString("mivo_token4");
		MivoPreferencesManager.getInstance().removeString("mivo_username");
		MivoPreferencesManager.getInstance().removeString("mivo_facebook");
		MivoPreferencesManager.getInstance().removeString("mivo_email");


		MivoPreferencesManager.getInstance().removeString("mivo_google");
		MivoPreferencesManager.getInstance().removeString("mivo_path");
		MivoPreferencesManager.getInstance().removeString("twitter");
		MivoPreferencesManager.getInstance().removeString("mivo_login_twitter_with_email");

		MivoPreferencesManager.getInstance().removeString("mivo_userid");
		MivoPreferencesManager.getInstance().removeString("wmsAuthKey");

		AnalyticsManager.getInstance().clearDistinctId();
		

		MivoPreferencesManager.getInstance().removeString("mivo_useremail");
		MivoPreferencesManager.getInstance().removeString("mivo_user_phone_automatic");
		MivoPreferencesManager.getInstance().removeString("mivo_user_phone");
		MivoPreferencesManager.getInstance().removeString("mivo_user_ip");
		// Browsing flags are reset so the next session starts in home mode with trending mode off
		// and no remembered list position.
		MivoPreferencesManager.getInstance().saveIsTrendingVideoMode(false);
		MivoPreferencesManager.getInstance().saveIsPlaylistTrendingVideoMode(false);
		MivoPreferencesManager.getInstance().saveIsHomeVideoMode(true);
		MivoPreferencesManager.getInstance().saveIsPlaylistHomeVideoMode(true);
		MivoPreferencesManager.getInstance().saveCurrentVideoPartner(null);
		MivoPreferencesManager.getInstance().saveVideoPartnerOfWatchable(null);
		MivoPreferencesManager.getInstance().removeString("mivo_push_notif_list");
		MivoPreferencesManager.getInstance().saveBoolean("mivo_after_play_vungle", false);
		MivoPreferencesManager.getInstance().removeString("mivo_after_push");
		MivoPreferencesManager.getInstance().removeString("mivo_after_play_pushnotif_on_vod");
		MivoPreferencesManager.getInstance().saveWatchableLastListPosition(-1);

		MivoPreferencesManager.getInstance().removeString("mivo_sender_operator_codapay");
		MivoPreferencesManager.getInstance().removeString("mivo_destination_operator_codapay");
		MivoPreferencesManager.getInstance().removeString("mivo_sms_codapay");
		MivoPreferencesManager.getInstance().removeString("mivo_status_payment");
		MivoPreferencesManager.getInstance().removeString("mivo_access_sms");
		MivoPreferencesManager.getInstance().removeString("mivo_hit_subcribe");
		MivoPreferencesManager.getInstance().removeString("mivo_is_has_register_mixpanel");

		MivoPreferencesManager.getInstance().removeString("kVoteModelQueue");
		MivoPreferencesManager.getInstance().removeString(MivoConstant.mivoIsForceUpdate);
		MivoPreferencesManager.getInstance().removeString(MivoConstant.mivoVersionForceUpdate);
		MivoPreferencesManager.getInstance().removeString(MivoConstant.mivoBalanceWithdrawal);
		MivoPreferencesManager.getInstance().clearClosePin();

		MivoPreferencesManager.getInstance().clearLastUploadPartner();

		MivoPreferencesManager.getInstance().removeSubcribeList();
		MivoPreferencesManager.getInstance().removeAllListFollowing();
		// Both flags go false, which marks the push tokens as not yet registered with the server.
		MivoPreferencesManager.getInstance().saveAlreadyRegisteredGCMTokenToMivoServer(false);
		MivoPreferencesManager.getInstance().saveAlreadyRegisteredFCMTokenToMivoServer(false);
		FirebaseAuth.getInstance().signOut();

		MivoPreferencesManager.getInstance().setNotFirstTimeOpenLive(false);
		MivoPreferencesManager.getInstance().setFirstTimeLive(true);

        // deleteInstanceId blocks on network work, so it runs on its own thread. A failure is only
        // printed and does not stop the logout, and the listener below may be told before the
        // deletion completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

		// The screen that asked for the logout moves on (e.g. to the login screen).
		if (mLoginListener != null) {
			mLoginListener.onLogout();
		}
	}

	/**
	 * When a twitter flag is stored, the answer comes from the Twitter-specific check, and a
	 * sign-in is reported if the flag reads true in any letter case. When no flag is stored, it
	 * falls back to hasLoggedIn. A stored flag of "false" still takes the first branch.
	 */
	public boolean hasLoggedInWithTwitter() {
		if(MivoPreferencesManager.getInstance().getAsString("twitter", false) != null) {
			String login_twitter = MivoPreferencesManager.getInstance().getAsString("twitter", false);
			if (login_twitter != null && login_twitter.equalsIgnoreCase("true")) {
				mivoAnswerKit.trackSignIn("Twitter", true);
			}
			return MivoPreferencesManager.getInstance().isLoggedInWithTwitter();
		} else {
			return hasLoggedIn();
		}
		
	}

	/**
	 * Reports a sign-in for each of Facebook, Email and Google whose stored flag reads true
	 * ignoring case. More than one provider can be reported, and this happens on every call, not
	 * only the first.
	 */
	public boolean hasLoggedIn() {
		if(MivoPreferencesManager.getInstance().getAsString("mivo_facebook", false) != null) {
			String login_facebook = MivoPreferencesManager.getInstance().getAsString("mivo_facebook", false);
			if (login_facebook != null && login_facebook.equalsIgnoreCase("true")) {
				mivoAnswerKit.trackSignIn("Facebook", true);
			}
		}
		if(MivoPreferencesManager.getInstance().getAsString("mivo_email", false) != null) {
			String login_email = MivoPreferencesManager.getInstance().getAsString("mivo_email", false);
			if (login_email != null && login_email.equalsIgnoreCase("true")) {
				mivoAnswerKit.trackSignIn("Email", true);
			}

		}
		if(MivoPreferencesManager.getInstance().getAsString("mivo_google", false) != null) {
			String login_google = MivoPreferencesManager.getInstance().getAsString("mivo_google", false);
			if (login_google != null && login_google.equalsIgnoreCase("true")) {
				mivoAnswerKit.trackSignIn("Google", true);
			}
		}
		boolean check = MivoPreferencesManager.getInstance().isLoggedIn();
		if(!check){
			// Checking while signed out also clears the not-first-time-open-live flag, so the
			// returned value is not the only effect of this call.
			MivoPreferencesManager.getInstance().setNotFirstTimeOpenLive(false);
		}
		return check;
	}

	/**
	 * Sends the reset request for the text in mEmail as typed, with no format check here, and
	 * switches the label to the requesting text right away. The return value is true on every
	 * path, so the outcome is known only through the listener callbacks.
	 */
	public boolean forgotPassword(final EditText mEmail, final TextView forgetPassword) {
		final String email = mEmail.getText().toString();
		boolean valid = true;

		// A repeat tap while a request is pending, or after one has succeeded, sends nothing and
		// leaves the label unchanged.
		if(!emailRequested) {
			forgetPassword.setText(mContext.getString(R.string.login_reset_email_request));

			// Set before the request is sent so a tap during the network call cannot start a
			// second one.
			emailRequested = true;
			MivoAPICallManager.getInstance().forgotPassword(email, new Callback<JsonObject>() {
				@Override
				public void success(JsonObject jsonResponse, Response response) {
					// Success leaves emailRequested true, so this manager sends no further reset
					// email.
					if (mLoginListener != null) {
						// The message names the address that was sent.
						mLoginListener.onLoginSuccess("forgot password", "Check email on "+email+" to reset your password");
					}
				}

				@Override
				public void failure(RetrofitError error) {
					// Resetting the flag and the label lets the user retry after a failure. The
					// error is logged to Crashlytics before the listener is told.
					emailRequested = false;
					forgetPassword.setText(mContext.getString(R.string.login_forgot_password));

					Crashlytics.log(Log.ERROR, TAG , error.getMessage());
					Crashlytics.logException(error);
					if (mLoginListener != null) {
						mLoginListener.onLoginFailure("forgot password", error.getMessage());
					}
				}
			});
		}
		return valid;
	}

	
}
