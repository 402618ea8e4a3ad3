/*
 * Stand-in for the Facebook SDK's FacebookActivity, the screen where the user signs in to Facebook
 * or confirms a share. It is a plain form built in code; each control carries a tag so that tests
 * can find it:
 *   "account"          the Facebook account (e.g. an email), prefilled with the signed-in one;
 *   "permission:<p>"   one checked box per requested permission (login); unchecked = declined;
 *   "continue"         signs in (login) or posts the link (share);
 *   "cancel"           returns RESULT_CANCELED.
 * The result goes back to the caller, whose CallbackManager hands it to LoginManager or
 * ShareDialog. The sign-in convention: the token string is "facebook:<account>".
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FacebookActivity extends Activity {

    /** Login: the permissions asked for (ArrayList of String). */
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    /** Share: the link to post. */
    public static final String EXTRA_LINK = "com.facebook.link";
    /** Result: the account that signed in or posted. */
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    /** Result of a login: the permissions granted (ArrayList of String). */
    public static final String EXTRA_GRANTED = "com.facebook.granted";
    /** Result of a share: the id of the new post. */
    public static final String EXTRA_POST_ID = "com.facebook.post_id";

    private static int postCount;

    private EditText account;
    private final List<CheckBox> permissionBoxes = new ArrayList<CheckBox>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        final String link = getIntent().getStringExtra(EXTRA_LINK);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText(link != null ? "Share on Facebook\n" + link : "Log in with Facebook");
        form.addView(title);
        account = new EditText(this);
        account.setTag("account");
        account.setHint("Facebook account");
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current != null) {
            account.setText(current.getUserId());
        }
        form.addView(account);
        if (permissions != null) {
            for (String permission : permissions) {
                CheckBox box = new CheckBox(this);
                box.setText(permission);
                box.setTag("permission:" + permission);
                box.setChecked(true);
                permissionBoxes.add(box);
                form.addView(box);
            }
        }
        Button ok = new Button(this);
        ok.setTag("continue");
        ok.setText(link != null ? "Post" : "Continue");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = account.getText().toString().trim();
                if (TextUtils.isEmpty(id)) {
                    account.setError("Enter your Facebook account");
                    return;
                }
                Intent data = new Intent().putExtra(EXTRA_USER_ID, id);
                if (link != null) {
                    data.putExtra(EXTRA_POST_ID, id + "_" + (++postCount));
                } else {
                    ArrayList<String> granted = new ArrayList<String>();
                    for (CheckBox box : permissionBoxes) {
                        if (box.isChecked()) {
                            granted.add(box.getText().toString());
                        }
                    }
                    data.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
                    data.putStringArrayListExtra(EXTRA_GRANTED, granted);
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
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        form.addView(cancel);
        setContentView(form);
    }
}
