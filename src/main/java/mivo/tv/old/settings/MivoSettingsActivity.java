/*
 * Shows the settings screen and runs its actions: sign-out, back navigation, the feedback email,
 * the Facebook page, and the version and user banners. Each button click and onCreate hand a
 * MivoSettingsView.ViewState to the presenter, and showState, this view's callback, maps each
 * state to one private handler. The activity builds the model, presenter and login manager in
 * onCreate before asking for any state. Sign-out goes through MivoLoginManager, which reports back
 * through the MivoLoginListener methods here; onLogout puts a message in the model, requests a
 * toast and then replaces the task with the login screen.
 */
package mivo.tv.old.settings;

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

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.login.mvp.MivoLoginListener;
import mivo.tv.old.settings.mvp.MivoSettingsModel;
import mivo.tv.old.settings.mvp.MivoSettingsPresenter;
import mivo.tv.old.settings.mvp.MivoSettingsPresenterImpl;
import mivo.tv.old.settings.mvp.MivoSettingsView;
import mivo.tv.ui.login.MivoLoginManager;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Activity that handle Setting page view and action
 */

public class MivoSettingsActivity extends Activity implements MivoSettingsView, MivoLoginListener {

    /**
     * Tag passed to Crashlytics.log by the three login callbacks.
     */
    private static final String TAG = "MivoSettingsActivity";

    @BindView(R.id.banner_version) TextView versionBanner;
    @BindView(R.id.text_signout_setting) TextView signoutText;
    @BindView(R.id.btn_back_setting) ImageButton backBtnSetting;
    @BindView(R.id.btn_facebook_setting) Button facebookBtnSetting;
    @BindView(R.id.btn_feedback_setting) Button feedbackBtnSetting;
    @BindView(R.id.btn_signout_setting) Button signoutBtnSetting;

    /**
     * Created in onCreate; the model only carries the toast message that showToast reads and
     * onLogout writes.
     */
    private MivoSettingsPresenter presenter;
    private MivoSettingsModel model;
    private MivoLoginManager mLoginMgr;


    /**
     * Each click handler only forwards its state to the presenter; the work happens in showState.
     */
    @OnClick(R.id.btn_signout_setting)
    public void onClickBtnSignout(){
        presenter.presentState(MivoSettingsView.ViewState.SIGN_OUT);
    }

    @OnClick(R.id.btn_back_setting)
    public void onClickBtnBack(){
        presenter.presentState(MivoSettingsView.ViewState.BACK_ACTIVITY);
    }

    @OnClick(R.id.btn_feedback_setting)
    public void onClickBtnFeedback(){
        presenter.presentState(MivoSettingsView.ViewState.OPEN_FEEDBACK);
    }

    @OnClick(R.id.btn_facebook_setting)
    public void onClickBtnFacebook(){
        presenter.presentState(MivoSettingsView.ViewState.OPEN_FB);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The Facebook SDK is set up before super.onCreate, and the guard keeps a re-created
        // activity from setting it up a second time.
        if (!FacebookSdk.isInitialized())
        {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        /** bind current view to {@link butterknife.ButterKnife}*/
        ButterKnife.bind(this);

        // Views are bound first and the model is set here, because the load handlers write into
        // bound TextViews and doRetrieveModel throws while model is null.
        model = new MivoSettingsModel();
        presenter = new MivoSettingsPresenterImpl(this);
        mLoginMgr = new MivoLoginManager(this, this);
        presenter.presentState(MivoSettingsView.ViewState.LOAD_USER_DATA);
        presenter.presentState(MivoSettingsView.ViewState.LOAD_VERSION_APP);
    }

    @Override
    protected void onResume() {

        // Same guarded setup as onCreate, in case the SDK is not ready when the activity returns
        // to the foreground.
        if (!FacebookSdk.isInitialized())
        {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Default back handling runs first; BACK_ACTIVITY may then also open the main screen when
        // the preference checked in backActivity is set.
        presenter.presentState(MivoSettingsView.ViewState.BACK_ACTIVITY);
    }

    @Override
    public void showState(ViewState state) {
        // Any state without a case here is ignored.
        switch (state){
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
        }
    }

    private void openFeedback(){

        // A bare send intent with an HTML type is used only to list the apps that can handle it.
        Intent email = new Intent(Intent.ACTION_SEND);

        email.setType("text/html");

        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(email, 0);

        if (!resInfo.isEmpty()){
            for (ResolveInfo info : resInfo) {
                // The match ignores case and accepts "gmail" in either the package or the activity
                // class name; each matching entry fills the intent and opens a chooser, and if
                // none match no screen is opened.
                if (info.activityInfo.packageName.toLowerCase().contains("gmail") || info.activityInfo.name.toLowerCase().contains("gmail") ) {

                    // Username is 9 characters, longer than the width of 8 in "%-8s", so no
                    // padding is added; with no current user the name and email parts are empty,
                    // giving "Username : ", "Email :" and "Question :" on three lines.
                    email.putExtra(Intent.EXTRA_TEXT, String.format("%-8s", "Username ") + ": " + (MivoPreferencesManager.getInstance().getCurrentUser() != null ? MivoPreferencesManager.getInstance().getCurrentUser().getName():"")
                            +"\n"+ String.format("Email :") + (MivoPreferencesManager.getInstance().getCurrentUser() != null ? MivoPreferencesManager.getInstance().getCurrentUser().getEmail():"")
                            +"\n"+ String.format("Question :"));
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.setting_contact_mail_title)});
                    email.putExtra(Intent.EXTRA_SUBJECT, "Mivo 3.26.23 Feedback");
                    // Limits the intent to the matched app's package.
                    email.setPackage(info.activityInfo.packageName);
                    startActivity(Intent.createChooser(email, getResources().getString(R.string.send)));
                }
            }
        }
    }

    private void openFB(){
        String url = "www.facebook.com/MivoIndonesia/";
        if (!url.startsWith("http://")) {
            url = "http://" + url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // startActivity throws when no app can view the Uri; the exception is sent to Crashlytics
        // and the user gets a short toast.
        try
        {
            startActivity(i);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.setting_problem_when_open_page), Toast.LENGTH_SHORT).show();
        }
    }

    private void backActivity(){
        // Only when this preference returns a non-null value does the screen go back to the main
        // activity; otherwise nothing happens here.
        String FirstkeyActivity = MivoPreferencesManager.getInstance().getAsString("mivo_open_setting_page",false);
        if (FirstkeyActivity != null)
        {
            Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
            mainIntent.putExtra("fromOtherActivity", "true");
            // CLEAR_TOP reuses a main activity already in the stack and removes the activities
            // above it; this one is then finished.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    private void loadVersionApp() {
        // The version text is wrapped in bold tags, put into the resource template and parsed as
        // HTML.
        versionBanner.setText(Html.fromHtml(String.format(getResources().getString(R.string.setting_version_text), "<b>3.26.23</b>")));
    }

    private void loadUserData() {

        // Display name falls back from name to email to "user" plus the id, so an id of 42 gives
        // "user42"; with none of these it stays empty, and with no current user it is "anonim".
        String name = "";
        if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
            name = "anonim";
        }
        else
        {
            if (MivoPreferencesManager.getInstance().getCurrentUser().getName() != null)
            {
                name = MivoPreferencesManager.getInstance().getCurrentUser().getName();
            }
            else if (MivoPreferencesManager.getInstance().getCurrentUser().getEmail() != null)
            {
                name = MivoPreferencesManager.getInstance().getCurrentUser().getEmail();
            }
            else if (MivoPreferencesManager.getInstance().getCurrentUser().getId() != null)
            {
                name = "user" + MivoPreferencesManager.getInstance().getCurrentUser().getId();
            }
        }
        signoutText.setText(Html.fromHtml(String.format(getResources().getString(R.string.setting_signout_text), "<b>"+name+"</b>")));
    }

    private void signOut(){
        // The outcome arrives through onLogout, since this activity was passed to MivoLoginManager
        // as its listener.
        mLoginMgr.doLogout();
    }

    private void showToast() {
        // A null or empty message shows no toast.
        if (doRetrieveModel().getToastMessage() != null) {
            if (!doRetrieveModel().getToastMessage().equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), doRetrieveModel().getToastMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public MivoSettingsModel doRetrieveModel() {
        // Only null before onCreate has run.
        if (model == null) {
            throw new NullPointerException("model is null");
        }
        return model;
    }

    @Override
    public void onLoginSuccess(String service, String message) {
        // Login success and failure are only logged on this screen.
        Crashlytics.log(Log.DEBUG, TAG, "onLoginSuccess");
    }

    @Override
    public void onLoginFailure(String service, String message) {
        Crashlytics.log(Log.DEBUG, TAG, "onLoginFailure");
    }

    @Override
    public void onLogout() {
        Crashlytics.log(Log.DEBUG, TAG, "onLogout");
        // The message is stored before TOAST is requested so that showToast finds it.
        doRetrieveModel().setToastMessage(getString(R.string.setting_logout));
        presenter.presentState(MivoSettingsView.ViewState.TOAST);
        Intent mainIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts the login screen as the root of a fresh task, so back
        // cannot return to the settings page after logout.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
