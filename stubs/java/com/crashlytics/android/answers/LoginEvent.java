// Stand-in for Fabric Answers: the predefined "login" event.
package com.crashlytics.android.answers;

public class LoginEvent extends PredefinedEvent<LoginEvent> {

    public LoginEvent putMethod(String method) { return put("method", method); }

    public LoginEvent putSuccess(boolean success) { return put("success", success); }

    @Override
    public String getName() { return "login"; }
}
