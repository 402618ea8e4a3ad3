// Stand-in for Fabric Answers: the predefined "signUp" event.
package com.crashlytics.android.answers;

public class SignUpEvent extends PredefinedEvent<SignUpEvent> {

    public SignUpEvent putMethod(String method) { return put("method", method); }

    public SignUpEvent putSuccess(boolean success) { return put("success", success); }

    @Override
    public String getName() { return "signUp"; }
}
