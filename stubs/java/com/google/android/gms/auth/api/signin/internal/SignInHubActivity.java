/*
 * Stand-in for the Google sign-in screen of Google Play services auth. A plain form built in code;
 * each control carries a tag for tests: "email" (the Google account), "continue", "cancel".
 * Continue returns the account with the ID token "google:<email>" (when the options asked for an
 * ID token); Cancel returns the status SIGN_IN_CANCELLED (12501).
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;

public class SignInHubActivity extends Activity {

    public static final String EXTRA_ID_TOKEN_REQUESTED = "com.google.android.gms.auth.idTokenRequested";
    public static final String EXTRA_STATUS_CODE = "googleSignInStatusCode";
    public static final String EXTRA_EMAIL = "googleSignInAccountEmail";
    public static final String EXTRA_ID_TOKEN = "googleSignInAccountIdToken";

    /** The status code Google sign-in gives when the user cancels. */
    private static final int SIGN_IN_CANCELLED = 12501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText("Sign in with Google");
        form.addView(title);
        final EditText email = new EditText(this);
        email.setTag("email");
        email.setHint("Google account email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(email);
        Button ok = new Button(this);
        ok.setTag("continue");
        ok.setText("Continue");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = email.getText().toString().trim();
                if (!Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                    email.setError("Enter a valid email address");
                    return;
                }
                Intent data = new Intent().putExtra(EXTRA_STATUS_CODE, CommonStatusCodes.SUCCESS).putExtra(EXTRA_EMAIL, account);
                if (getIntent().getBooleanExtra(EXTRA_ID_TOKEN_REQUESTED, false)) {
                    data.putExtra(EXTRA_ID_TOKEN, "google:" + account);
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
        form.addView(ok);
        Button cancel = new Button(this);
        cancel.setTag("cancel");
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS_CODE, SIGN_IN_CANCELLED));
                finish();
            }
        });
        form.addView(cancel);
        setContentView(form);
    }
}
