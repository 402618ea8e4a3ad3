/*
 * Pairs a user response model with a forgot-password error that is kept as a RetrofitError, not as
 * a plain string, so receivers inspect it as a Retrofit failure.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.RetrofitError;

public class ForgotPasswordEvent {
    public MivoUserResponseModel mivoUserResponseModel;
    public RetrofitError errResponse;
    public ForgotPasswordEvent(MivoUserResponseModel mivoUserResponseModel,RetrofitError errResponse) {
        this.mivoUserResponseModel = mivoUserResponseModel;
        this.errResponse = errResponse;
    }
}
