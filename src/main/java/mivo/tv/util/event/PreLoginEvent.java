/*
 * Bundles the pre-login response model with a Retrofit error as public fields. The constructor
 * stores both exactly as given, with no checks.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoPreLoginResponseModel;

import retrofit.RetrofitError;

public class PreLoginEvent {
    public RetrofitError errResponse;
    public MivoPreLoginResponseModel mivoPreLoginResponseModel;

    public PreLoginEvent(MivoPreLoginResponseModel mivoPreLoginResponseModel, RetrofitError errResponse) {
        this.mivoPreLoginResponseModel = mivoPreLoginResponseModel;
        this.errResponse = errResponse;
    }
}
