/*
 * Pairs a user response model with a Retrofit error as public fields. The constructor stores both
 * as given, without any checks.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.RetrofitError;

public class RegisterUserEvent {
    public RetrofitError errResponse;
    public MivoUserResponseModel mivoUserResponseModel;

    public RegisterUserEvent(MivoUserResponseModel mivoUserResponseModel, RetrofitError errResponse) {
        this.mivoUserResponseModel = mivoUserResponseModel;
        this.errResponse = errResponse;
    }
}
