package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserModel;

/**
 * Carries a Google login result as a user model plus a plain error string; the error comes first
 * in the constructor.
 */
public class LoginGoogleEvent {

    public String errResponse;
    public MivoUserModel mivoUserModel;

    public LoginGoogleEvent(String errResponse, MivoUserModel model) {
        this.errResponse = errResponse;
        this.mivoUserModel = model;
    }
}
