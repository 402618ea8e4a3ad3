/*
 * onCreate sets up the Facebook SDK if it is not ready, binds the views, creates the login manager
 * with this activity as its listener and shows the version once. Each onResume then refreshes the
 * account rows and the currency. The back key and the back button both call backActivity, which
 * brings the main screen forward and finishes this one. All five buttons go through one onClick,
 * and sign-out ends in the onLogout callback.
 */
package mivo.tv.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import mivo.tv.ui.ecommerce.MivoCurrency;
import mivo.tv.ui.ecommerce.MivoCurrencySettingsActivity;
import mivo.tv.ui.login.MivoLoginManager;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.settings.password.MivoChangePasswordActivity;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Settings screen of the current app: version, display currency, change password, Facebook fan
 * page, feedback mail and sign-out. The currency and change-password screens come back here with
 * the extra "fromOtherActivity", so what they change is read again in onResume. Sign-out clears
 * the session through ui.login.MivoLoginManager and opens the new login flow.
 */
public class NewMivoSettingsActivity extends Activity implements MivoLoginListener {

    private static final String TAG = "NewMivoSettingsActivity";

    @BindView(R.id.btn_back_setting) ImageButton btnBackSetting;
    @BindView(R.id.banner_version) TextView versionBanner;
    @BindView(R.id.text_currency_setting) TextView textCurrency;
    @BindView(R.id.layout_banner_version) LinearLayout layoutBannerVersion;
    @BindView(R.id.btn_facebook_setting) Button btnFacebookSetting;
    @BindView(R.id.layout_facebook_setting) LinearLayout layoutFacebookSetting;
    @BindView(R.id.btn_feedback_setting) Button btnFeedbackSetting;
    @BindView(R.id.layout_feedback_setting) LinearLayout layoutFeedbackSetting;
    @BindView(R.id.text_signout_setting) TextView signoutText;
    @BindView(R.id.btn_signout_setting) Button btnSignoutSetting;
    @BindView(R.id.layout_signout_setting) LinearLayout layoutSignoutSetting;
    @BindView(R.id.layout_change_password) LinearLayout layoutChangePassword;
    @BindView(R.id.line) View line;

    private MivoLoginManager mLoginMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK is set up before super.onCreate, and only when it is not already initialised, so
        // a second sdkInitialize is avoided.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_settings_activity);
        // Binding has to follow setContentView, because the @BindView lookups search the inflated
        // layout. loadVersionApp on the next lines and onResume both use the bound fields.
        ButterKnife.bind(this);
        // The activity is passed as both the context and the MivoLoginListener, so the manager's
        // callbacks, including onLogout, come back to this class.
        mLoginMgr = new MivoLoginManager(this, this);

        // The version cannot change while the app runs, so it is set once here and not in
        // onResume.
        loadVersionApp();
    }

    /**
     * Runs again when the currency or change-password screen returns here, so the shown currency
     * and account state are always the stored ones.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserData();
        loadCurrency();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the back button, so leaving settings always brings
        // the main screen forward and never simply reveals whichever activity lies below.
        backActivity();
    }

    @OnClick(R.id.btn_back_setting)
    public void backActivity() {
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.putExtra("fromOtherActivity", "true");
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MivoMainActivity in
        // the task, so repeated trips to settings do not stack screens. The extra is the string
        // "true", not a boolean, so the receiver must read it as a string.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * One handler for the five buttons, told apart by the view's id.
     */
    @OnClick({R.id.btn_facebook_setting, R.id.btn_feedback_setting, R.id.btn_signout_setting, R.id.btn_currency_setting, R.id.btn_change_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_facebook_setting:
                openFB();
                break;
            case R.id.btn_feedback_setting:
                openFeedback();
                break;
            case R.id.btn_signout_setting:
                // Sign-out only begins here. The screen changes only when MivoLoginManager calls
                // onLogout.
                mLoginMgr.doLogout();
                break;
            case R.id.btn_currency_setting:
                // No extras or result are exchanged. The chosen currency reaches this screen
                // through preferences, which onResume reads again.
                startActivity(new Intent(this, MivoCurrencySettingsActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.btn_change_password:
                startActivity(new Intent(this, MivoChangePasswordActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    private void loadVersionApp() {
        String version = versionName();
        // The version is wrapped in <b> tags and the formatted text is parsed as HTML, so
        // setting_version_text needs a %s. If the version lookup failed, an empty bold tag is
        // inserted.
        versionBanner.setText(Html.fromHtml(String.format(getResources().getString(R.string.setting_version_text), "<b>" + version + "</b>")));
    }

    /**
     * Name fallback as on the older settings screens: name, then email, then "user" plus id. A
     * guest has nothing to sign out of or a password to change, so those rows are hidden.
     */
    private void loadUserData() {
        MivoUserModel user = MivoPreferencesManager.getInstance().getCurrentUser();
        if (user == null) {
            layoutSignoutSetting.setVisibility(View.GONE);
            layoutChangePassword.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            return;
        }
        // Starts empty, so a user with no name, email or id gets an empty bold name in the
        // sign-out text.
        String name = "";
        if (user.getName() != null) {
            name = user.getName();
        } else if (user.getEmail() != null) {
            name = user.getEmail();
        } else if (user.getId() != null) {
            // A user with id 42 and no name or email is shown as user42.
            name = "user" + user.getId();
        }
        signoutText.setText(Html.fromHtml(String.format(getResources().getString(R.string.setting_signout_text), "<b>" + name + "</b>")));
        // Visibility is set in both directions because onResume runs this again. Rows hidden for a
        // guest must come back once a user is stored.
        layoutSignoutSetting.setVisibility(View.VISIBLE);
        layoutChangePassword.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the currency picked on the currency screen, or the default one while none is saved.
     */
    private void loadCurrency() {
        MivoCurrency currency = MivoPreferencesManager.getInstance().getCurrentCurrency();
        if (currency != null && currency.getCurrency_code() != null) {
            // With code EUR and name Euro the row reads "EUR - Euro". With no name it reads "EUR"
            // alone.
            textCurrency.setText(currency.getName() != null ? currency.getCurrency_code() + " - " + currency.getName() : currency.getCurrency_code());
        } else {
            textCurrency.setText(getString(R.string.settings_currency_default));
        }
    }

    private void openFB() {
        String url = "www.fanpage.example/tvchannel/";
        if (!url.startsWith("http://")) {
            url = "http://" + url;
        }
        Intent openFacebook = new Intent(Intent.ACTION_VIEW);
        openFacebook.setData(Uri.parse(url));
        // startActivity throws when no app can open the link. The error goes to Crashlytics and
        // the user sees a toast instead of a crash.
        try {
            startActivity(openFacebook);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.setting_problem_when_open_page), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prefills a feedback mail for every Gmail app found, as the older settings screens do.
     */
    private void openFeedback() {
        Intent email = new Intent(Intent.ACTION_SEND);
        // The type is set before the query, so only activities that accept a text/html send are
        // listed.
        email.setType("text/html");
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(email, 0);
        MivoUserModel user = MivoPreferencesManager.getInstance().getCurrentUser();
        for (ResolveInfo info : resInfo) {
            // The match is a case-insensitive substring test on the package or the activity name.
            // Every matching entry opens its own chooser. With no match nothing opens and no
            // message is shown.
            if (info.activityInfo.packageName.toLowerCase().contains("gmail") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                // %-8s pads "Username " to at least eight characters. It already has nine, so it
                // stays as it is. A null name or email is printed as "null".
                email.putExtra(Intent.EXTRA_TEXT, String.format("%-8s", "Username ") + ": " + (user != null ? user.getName() : "")
                        + "\n" + "Email :" + (user != null ? user.getEmail() : "")
                        + "\n" + "Question :");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.setting_contact_mail_title)});
                email.putExtra(Intent.EXTRA_SUBJECT, "Mivo " + versionName() + " Feedback");
                // The same intent is reused on each pass: putExtra overwrites the earlier values
                // and setPackage replaces the earlier package.
                email.setPackage(info.activityInfo.packageName);
                startActivity(Intent.createChooser(email, getResources().getString(R.string.send)));
            }
        }
    }

    private String versionName() {
        try {
            // Any exception is logged to Crashlytics and gives "", which the version banner and
            // the mail subject then show as is.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "Error app version: " + e.getMessage());
            return "";
        }
    }

    @Override
    public void onLoginSuccess(String service, String message) {
        // Both login callbacks only log, since this screen only ever calls doLogout.
        Crashlytics.log(Log.DEBUG, TAG, "onLoginSuccess");
    }

    @Override
    public void onLoginFailure(String service, String message) {
        Crashlytics.log(Log.DEBUG, TAG, "onLoginFailure");
    }

    /**
     * Called by MivoLoginManager once the session is cleared. The login flow opens as a new task,
     * so back cannot return to a signed-in screen.
     */
    @Override
    public void onLogout() {
        Toast.makeText(getApplicationContext(), getString(R.string.setting_logout), Toast.LENGTH_SHORT).show();
        Intent loginIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing here keeps the settings screen from staying behind the toast while the login
        // flow starts.
        finish();
    }
}
