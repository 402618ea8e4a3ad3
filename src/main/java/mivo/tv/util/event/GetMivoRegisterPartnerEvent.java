package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.RetrofitError;

/**
 * Getting register partner error response
 * It only returns a error response called
 */
public class GetMivoRegisterPartnerEvent {

    public MivoUserResponseModel mivoUserResponseModel;
    public RetrofitError retrofitError;

    public GetMivoRegisterPartnerEvent(MivoUserResponseModel mivoUserResponseModel,RetrofitError retrofitError){
        this.mivoUserResponseModel = mivoUserResponseModel;
        this.retrofitError = retrofitError;
    }
}
