/*
 * Stand-in for the Facebook SDK's LoginButton: a Button that starts a Facebook login (through
 * LoginManager) with the read permissions set on it, from its fragment when one is set.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {

    private List<String> readPermissions = Collections.emptyList();
    private Fragment fragment;
    private OnClickListener externalListener;

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            // The label stays fixed here, while the SDK's button changes it to a log-out label
            // while a token is current.
            setText("Log in with Facebook");
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click starts a login here, even when signed in, while the SDK's button
                // logs out (after a confirmation) when a token is current.
                if (fragment != null) {
                    LoginManager.getInstance().logInWithReadPermissions(fragment, readPermissions);
                } else {
                    LoginManager.getInstance().logInWithReadPermissions(activity(), readPermissions);
                }
                if (externalListener != null) {
                    externalListener.onClick(v);
                }
            }
        });
    }

    /** Each call replaces the permissions set before. */
    public void setReadPermissions(String... permissions) {
        readPermissions = Arrays.asList(permissions);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        externalListener = listener;
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
