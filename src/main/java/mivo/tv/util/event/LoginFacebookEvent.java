/*
 * Carries a Facebook login result: a user model, a plain error string and a structured message
 * error. Nothing here rejects a null in any of them.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.vod.MivoMessageError;

public class LoginFacebookEvent {
    public String errResponse;
    public MivoMessageError errMessageResponse;
    public MivoUserModel mivoUserModel;

    public LoginFacebookEvent(String errResponse, MivoMessageError errMessageResponse, MivoUserModel model) {
        this.errResponse = errResponse;
        this.errMessageResponse = errMessageResponse;
        this.mivoUserModel = model;
    }
}
