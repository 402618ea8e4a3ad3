package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.RetrofitError;

/**
 * Getting register partner error response
 * It only returns a error response called
 */
public class GetMivoRegisterPartnerEvent {

    /**
     * errResponse is a MivoUserResponseModel here, not a String as in most other events.
     */
    public MivoUserResponseModel errResponse;
    public RetrofitError retrofitError;

    public GetMivoRegisterPartnerEvent(MivoUserResponseModel errResponse,RetrofitError retrofitError){
        this.errResponse = errResponse;
        this.retrofitError = retrofitError;
    }
}
