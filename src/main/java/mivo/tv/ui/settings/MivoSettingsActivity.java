/*
 * Shows the settings screen with the signed-in user's name, the app version, and buttons for
 * signing out, going back, sending feedback mail and opening a Facebook page. Each click and each
 * lifecycle step hands a ViewState to the presenter. showState, the view callback, dispatches each
 * state to a private handler here. Sign-out goes through MivoLoginManager, and onLogout then shows
 * a toast and moves to the login screen. In this activity the model only carries the toast text.
 */
package mivo.tv.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.login.MivoLoginActivity;
import mivo.tv.ui.login.mvp.MivoLoginListener;
import mivo.tv.ui.login.mvp.MivoLoginManager;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.settings.mvp.MivoSettingsModel;
import mivo.tv.ui.settings.mvp.MivoSettingsPresenter;
import mivo.tv.ui.settings.mvp.MivoSettingsPresenterImpl;
import mivo.tv.ui.settings.mvp.MivoSettingsView;
import mivo.tv.ui.vod.MivoVODActivity;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoSettingsActivity extends Activity
        implements MivoSettingsView, MivoLoginListener {

    private static final String TAG = "MivoSettingsActivity";
    @BindView(R.id.banner_version) TextView versionBanner;
    @BindView(R.id.text_signout_setting) TextView signoutText;
    @BindView(R.id.btn_back_setting) ImageButton backBtnSetting;
    @BindView(R.id.btn_facebook_setting) Button facebookBtnSetting;
    @BindView(R.id.btn_feedback_setting) Button feedbackBtnSetting;
    @BindView(R.id.btn_signout_setting) Button signoutBtnSetting;

    private MivoSettingsModel model;
    private MivoSettingsPresenter presenter;

    private MivoLoginManager mLoginMgr;
    private Unbinder unbinder;

    /**
     * The Facebook SDK is set up before super.onCreate, and onResume checks it again. Views are
     * bound before the two load states are presented, because their handlers write to the bound
     * TextViews.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        unbinder = ButterKnife.bind(this);
        model = new MivoSettingsModel();
        presenter = new MivoSettingsPresenterImpl(this);
        mLoginMgr = new MivoLoginManager(this,this);

        presenter.presentState(ViewState.LOAD_USER_DATA);
        presenter.presentState(ViewState.LOAD_VERSION_APP);
    }

    @Override
    protected void onResume() {
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * super.onBackPressed finishes this activity by default; BACK_ACTIVITY then starts the stored
     * return screen, if there is one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.presentState(ViewState.BACK_ACTIVITY);
    }

    @OnClick(R.id.btn_signout_setting)
    public void onClickBtnSignout() {
        presenter.presentState(ViewState.SIGN_OUT);
    }

    @OnClick(R.id.btn_back_setting)
    public void onClickBtnBack() {
        presenter.presentState(ViewState.BACK_ACTIVITY);
    }

    @OnClick(R.id.btn_feedback_setting)
    public void onClickBtnFeedback() {
        presenter.presentState(ViewState.OPEN_FEEDBACK);
    }

    @OnClick(R.id.btn_facebook_setting)
    public void onClickBtnFacebook() {
        presenter.presentState(ViewState.OPEN_FB);
    }

    /**
     * Any other state is ignored.
     */
    @Override
    public void showState(ViewState s) {
        switch (s) {
            case TOAST:
                showToast();
                break;
            case SIGN_OUT:
                signOut();
                break;
            case LOAD_USER_DATA:
                loadUserData();
                break;
            case LOAD_VERSION_APP:
                loadVersionApp();
                break;
            case BACK_ACTIVITY:
                backActivity();
                break;
            case OPEN_FB:
                openFB();
                break;
            case OPEN_FEEDBACK:
                openFeedback();
                break;
            default:
                break;
        }
    }

    private void openFeedback() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        // Lists every activity that accepts a text/html send; if none of them passes the gmail
        // check, nothing starts and no message is shown.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()){
            // only Gmail handlers receive the prefilled feedback mail
            for (ResolveInfo info : resInfo) {
                // The match is a case-insensitive substring test on the package name or the
                // activity class name. Each match opens its own chooser, and the extras are
                // written again with the same values each time.
                if (info.activityInfo.packageName.toLowerCase().contains("gmail") || info.activityInfo.name.toLowerCase().contains("gmail") ) {
                    // "%-8s" pads to at least eight characters, and "Username " already has nine,
                    // so the first line reads "Username : " followed by the stored name. The email
                    // label has no space before its value.
                    intent.putExtra(Intent.EXTRA_TEXT,
                            String.format("%-8s", "Username ") + ": " + MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_username",false) + "\n"
                                    + String.format("Email :") + MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_useremail",false) + "\n"
                                    + String.format("Question :"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.setting_contact_mail_title) });
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Mivo " + getString(R.string.app_version_name) + " Feedback");
                    // Setting the package limits the chooser to that one app.
                    intent.setPackage(info.activityInfo.packageName);
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.send)));
                }

            }
        }
    }

    private void openFB() {
        String url = "www.fanpage.example/tvchannel/";
        if (!url.startsWith("http://")) {
            url = "http://" + url;
        }
        Intent openFacebook = new Intent(Intent.ACTION_VIEW);
        openFacebook.setData(Uri.parse(url));
        try {
            startActivity(openFacebook);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            // Handles the case where no app can open the page: the exception goes to Crashlytics
            // and the user sees a short toast.
            Crashlytics.logException(e);
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.setting_problem_when_open_page), Toast.LENGTH_SHORT).show();
        }
    }

    private void backActivity() {
        // Nothing happens when "mivo_open_setting_page" is unset. A value of "vod" in any letter
        // case returns to the VOD screen, and any other value returns to the main screen.
        if (MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_open_setting_page",false) != null) {
            if (MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_open_setting_page",false).equalsIgnoreCase("vod")) {
                Intent mainIntent = new Intent(getApplicationContext(),MivoVODActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the current task, so the target
                // starts as its only activity.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            } else {
                Intent mainIntent = new Intent(getApplicationContext(),MivoMainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }
    }

    /**
     * Puts the version name, wrapped in bold tags, into the setting_version_text format string,
     * and Html.fromHtml renders the bold text.
     */
    private void loadVersionApp() {
        versionBanner.setText(Html.fromHtml(
                String.format(getResources().getString(R.string.setting_version_text),
                "<b>"+getResources().getString(R.string.app_version_name)+"</b>")
        ));
    }

    /**
     * Uses the first stored value that is not null: the username, then the email, then "user" plus
     * the id, then "anonim". With no name or email and an id of 42 it shows "user42". An empty
     * stored name is still shown as it is.
     */
    private void loadUserData() {
        String username = "";
        if (MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_username",false) != null) {
            username = MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_username",false);
        } else if (MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_useremail",false) != null) {
            username = MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_useremail",false);
        } else if (MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_id",false) != null) {
            username = "user"+MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_id",false);
        } else {
            username = "anonim";
        }

        signoutText.setText(
                Html.fromHtml(
                    String.format(
                        getResources().getString(R.string.setting_signout_text),
                        "<b>" + username + "</b>"
                    )
                )
        );
    }

    private void signOut() {
        mLoginMgr.doLogout();
    }

    /**
     * Shows nothing when the model's message is null or empty.
     */
    private void showToast() {
        if (doRetrieveModel().getToastMessage() != null && !doRetrieveModel().getToastMessage().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(),doRetrieveModel().getToastMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Throws if called before onCreate has created the model.
     */
    @Override
    public MivoSettingsModel doRetrieveModel() {
        if (model != null) {
            return model;
        }
        throw new NullPointerException("model is null");
    }

    /**
     * Login success and failure are only logged here.
     */
    @Override
    public void onLoginSuccess(String source, String action) {
        Crashlytics.log(Log.DEBUG, TAG, "onLoginSuccess");
    }

    @Override
    public void onLoginFailure(String reason, String message) {
        Crashlytics.log(Log.DEBUG, TAG, "onLoginFailure");
    }

    @Override
    public void onLogout() {
        Crashlytics.log(Log.DEBUG, TAG, "onLogout");
        // The message goes into the model before TOAST is presented, because showToast reads it
        // from there.
        doRetrieveModel().setToastMessage(getString(R.string.setting_logout));
        presenter.presentState(ViewState.TOAST);
        // The login screen then replaces the whole task, and this activity finishes.
        Intent mainIntent = new Intent(getApplicationContext(),MivoLoginActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
