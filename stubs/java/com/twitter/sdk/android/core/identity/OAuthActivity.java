/*
 * Stand-in for the Twitter sign-in (OAuth authorization) screen of Twitter Kit for Android. A plain
 * form built in code; controls carry tags for tests: "screen_name", "continue" (authorize) and
 * "cancel". Authorize returns the token "twitter:<screen name>" and a random secret.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

public class OAuthActivity extends Activity {

    public static final String EXTRA_SCREEN_NAME = "screen_name";
    public static final String EXTRA_TOKEN = "tk";
    public static final String EXTRA_TOKEN_SECRET = "ts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText("Authorize the app to use your Twitter account");
        form.addView(title);
        final EditText screenName = new EditText(this);
        screenName.setTag("screen_name");
        screenName.setHint("Username");
        form.addView(screenName);
        Button ok = new Button(this);
        ok.setTag("continue");
        ok.setText("Authorize app");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any 1 to 15 word characters, after trimming and dropping one leading @, pass
                // unchecked, so " @jack " gives the token "twitter:jack"; the kit's screen instead
                // signs in on Twitter's web page.
                String name = screenName.getText().toString().trim().replaceFirst("^@", "");
                if (!name.matches("\\w{1,15}")) {
                    screenName.setError("Enter your Twitter username");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCREEN_NAME, name)
                        .putExtra(EXTRA_TOKEN, "twitter:" + name)
                        .putExtra(EXTRA_TOKEN_SECRET, UUID.randomUUID().toString()));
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
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        form.addView(cancel);
        setContentView(form);
    }
}
