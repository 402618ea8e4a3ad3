package mivo.tv.util.social;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import mivo.tv.R;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoServerSetting;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;

public class MivoPathKit extends Activity {
    private MivoAnswerKit mivoAnswerKit;
    /**
     * Set to true as soon as login starts and read by the WebView callbacks, so a redirect
     * reported both as an error and as a finished page triggers login only once. cancelLogin
     * resets it.
     */
    private boolean isLogin = false;
    private final String API_PATH_URL = "https://api.streamapp.example/v2/web/oauth/path?v=1";

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mivoAnswerKit = new MivoAnswerKit();

        final Activity kit = this;

        WebView browser = new WebView(this);

        // requestFeature must run before setContentView, which comes below; after that call the
        // window rejects feature requests.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        browser.getSettings().setJavaScriptEnabled(true);

        mAuth = FirebaseAuth.getInstance();

        browser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                kit.setProgress(progress * 1000);
            }
        });

        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                if (failingUrl.startsWith("mivo://") && !isLogin) {
                    login(failingUrl);
                } else if (!isLogin) {
                    cancelLogin();
                }

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {

                // Same rule in the request-based callback, except that non-mivo failures cancel
                // only when they hit the main frame. A failed subresource therefore does not abort
                // the login.
                if (req.getUrl().toString().startsWith("mivo://") && !isLogin) {
                    login(req.getUrl().toString());
                } else if (req.isForMainFrame() && !isLogin) {
                    cancelLogin();
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (url.startsWith("mivo://") && !isLogin) {
                    login(url);
                } else if (url.startsWith("https://partner.path.com/oauth2/decline?client_id=")) {
                    cancelLogin();
                }
            }
        });

        setContentView(browser);

        browser.loadUrl(MivoServerSetting.address(API_PATH_URL));


        // This listener only logs the auth state. It is attached in onStart and detached in
        // onStop, so it is active only while the activity is visible.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("MivoPathKit", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d("MivoPathKit", "onAuthStateChanged:signed_out");
                }
            }
        };
    }


    @Override
    protected void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    /**
     * Records a failed sign-in, shows an error toast and starts NewLoginActivity. The NEW_TASK and
     * CLEAR_TASK flags clear the whole task, so this activity is removed without calling finish.
     */
    public void cancelLogin() {
        mivoAnswerKit.trackSignIn("Path", false);
        isLogin = false;
        Toast.makeText(this, getString(R.string.main_problem_connecting_you), Toast.LENGTH_SHORT).show();
        Intent mainIntent = new Intent(this, NewLoginActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void login(String browserUrl) {
        try {
            // isLogin is set before parsing, so a second callback for the same redirect is ignored
            // even while the Firebase sign-in is still pending.
            isLogin = true;

            // A query with token=abc and id=42 yields both values and proceeds, since both must be
            // non-empty. If either parameter is absent, getQueryParameter returns null, isEmpty
            // throws, and the catch below cancels the login.
            Uri urlPath = Uri.parse(browserUrl);
            String userToken = urlPath.getQueryParameter("token");
            String userId = urlPath.getQueryParameter("id");
            urlPath.getQueryParameter("name");

            if (!userToken.isEmpty() && !userId.equals("") && !userId.isEmpty() && !userToken.equals("")) {
                MivoPreferencesManager.getInstance().saveUserToken(userToken);
                MivoPreferencesManager.getInstance().saveAsString("mivo_path", "true");

                // The sign-in runs asynchronously, and its listener is bound to this activity, so
                // it is dropped if the activity stops first. Only a successful task leads to
                // redirect; a failure adds its own toast before cancelLogin.
                mAuth.signInWithEmailAndPassword("shared-user@accounts.example", "PASSWORD_PLACEHOLDER")
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                Log.d("MivoPathKit", "signInWithCustomToken:onComplete:" + task.isSuccessful());

                                if (!task.isSuccessful()) {
                                    Log.w("MivoPathKit", "signInWithCustomToken", task.getException());
                                    Toast.makeText(getApplicationContext(), "Authentication failed.", Toast.LENGTH_SHORT).show();
                                    cancelLogin();
                                } else {
                                    redirect();
                                }
                            }
                        });

            } else {
                cancelLogin();
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "MivoPathKit", e.getMessage());
            cancelLogin();
        }
    }

    public void redirect() {
        try {
            // Version tracking is best-effort: a lookup failure is only logged, and the sign-up
            // tracking and navigation still run.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

            if (version != null) {
                mivoAnswerKit.trackLoginVersion(version);
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "MivoPathKit", "Error app version: " + e.getMessage());
        }
        mivoAnswerKit.trackSignUp("Path", true);

        Intent mainIntent = new Intent(this, MivoMainActivity.class);
        // If MivoMainActivity is already in this task, CLEAR_TOP closes everything above it, this
        // activity included. Otherwise the main activity starts on top of this one.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
