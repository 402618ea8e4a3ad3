package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.RetrofitError;

/**
 * Carries a user response model and a login error. Here errResponse holds a RetrofitError, not a
 * string as in the Facebook and Google events.
 */
public class LoginUserEvent {
    public MivoUserResponseModel mivoUserResponseModel;
    public RetrofitError errResponse;

    public LoginUserEvent(MivoUserResponseModel model, RetrofitError errResponse) {
        this.mivoUserResponseModel = model;
        this.errResponse = errResponse;
    }
}
