/*
 * Holds a password-change outcome: the user response model and an error response string, both
 * stored as passed in.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserResponseModel;

public class ChangePasswordEvent {
    public MivoUserResponseModel mivoUserResponseModel;
    public String errResponse;
    public ChangePasswordEvent(MivoUserResponseModel mivoUserResponseModel,String errResponse) {
        this.mivoUserResponseModel = mivoUserResponseModel;
        this.errResponse = errResponse;
    }
}
