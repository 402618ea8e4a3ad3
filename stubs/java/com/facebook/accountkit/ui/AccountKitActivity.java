/*
 * Stand-in for AccountKitActivity of the Facebook Account Kit SDK, the screen that verifies an
 * email or a phone number. A plain form built in code; each control carries a tag for tests:
 *   "country" and "phone" (PHONE) or "email" (EMAIL), prefilled from the configuration;
 *   "continue" verifies, "cancel" gives up.
 * The result (RESULT_OK, or RESULT_CANCELED when cancelled) carries an AccountKitLoginResult under
 * "account_kit_log_in_result": for ResponseType.CODE the code "accountkit:<email>" or
 * "accountkit:+<country code><number>". Started without
 * a configuration it returns an error result, as the SDK does.
 */
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    public static final String ACCOUNT_KIT_LOGIN_RESULT = "account_kit_log_in_result";

    public enum ResponseType {
        CODE
    }

    private AccountKitConfiguration configuration;
    private EditText email, country, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        if (configuration == null) {
            finishWith(RESULT_OK, new AccountKitLoginResult(null, null, "The configuration is missing", false));
            return;
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        form.addView(title);
        if (configuration.getLoginType() == LoginType.EMAIL) {
            title.setText("Verify your email address");
            email = field(form, "email", "Email", configuration.getInitialEmail(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            title.setText("Verify your phone number");
            PhoneNumber initial = configuration.getInitialPhoneNumber();
            country = field(form, "country", "Country code", initial == null ? null : initial.getCountryCode(), InputType.TYPE_CLASS_PHONE);
            phone = field(form, "phone", "Phone number", initial == null ? null : initial.getPhoneNumber(), InputType.TYPE_CLASS_PHONE);
        }
        Button ok = new Button(this);
        ok.setTag("continue");
        ok.setText("Continue");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String identity = identity();
                if (identity != null) {
                    finishWith(RESULT_OK, new AccountKitLoginResult("accountkit:" + identity, null, null, false));
                }
            }
        });
        form.addView(ok);
        Button cancel = new Button(this);
        cancel.setTag("cancel");
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, null, null, true));
            }
        });
        form.addView(cancel);
        setContentView(form);
    }

    /** The verified identity, or null (with the field marked) when the input is not valid. */
    private String identity() {
        if (email != null) {
            String value = email.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                email.setError("Enter a valid email address");
                return null;
            }
            return value;
        }
        String cc = country.getText().toString().trim().replace("+", "");
        String number = phone.getText().toString().trim().replaceAll("[\\s-]", "");
        if (!cc.matches("\\d{1,4}")) {
            country.setError("Enter a country code");
            return null;
        }
        if (!number.matches("\\d{5,15}")) {
            phone.setError("Enter a valid phone number");
            return null;
        }
        return new PhoneNumber(cc, number, null).toString();
    }

    private EditText field(LinearLayout form, String tag, String hint, String value, int inputType) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        field.setInputType(inputType);
        if (!TextUtils.isEmpty(value)) {
            field.setText(value);
        }
        form.addView(field);
        return field;
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(ACCOUNT_KIT_LOGIN_RESULT, result));
        finish();
    }
}
