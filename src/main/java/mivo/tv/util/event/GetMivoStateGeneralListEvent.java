package mivo.tv.util.event;

import mivo.tv.util.api.region.MivoStateGeneralResponseModel;

import retrofit.RetrofitError;

public class GetMivoStateGeneralListEvent {
    private MivoStateGeneralResponseModel mivoStateList;
    public RetrofitError retrofitError;

    /**
     * The argument named sponsorError is stored as retrofitError. Callers pass the error first,
     * then the state response model.
     */
    public GetMivoStateGeneralListEvent(RetrofitError sponsorError, MivoStateGeneralResponseModel mivoStateList) {
        this.retrofitError = sponsorError;
        this.mivoStateList = mivoStateList;
    }


    public MivoStateGeneralResponseModel getMivoStateList() {
        return mivoStateList;
    }

}
