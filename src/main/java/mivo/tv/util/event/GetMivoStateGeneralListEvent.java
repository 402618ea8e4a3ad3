/*
 * Pairs a state response model with the Retrofit error, if any, from the request that fetched it.
 * The model stays private behind a getter, and the error is public.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.region.MivoStateGeneralResponseModel;

import retrofit.RetrofitError;

public class GetMivoStateGeneralListEvent {
    private MivoStateGeneralResponseModel mivoStateList;
    public RetrofitError retrofitError;

    /**
     * Callers pass the error first, then the state response model.
     */
    public GetMivoStateGeneralListEvent(RetrofitError retrofitError, MivoStateGeneralResponseModel mivoStateList) {
        this.retrofitError = retrofitError;
        this.mivoStateList = mivoStateList;
    }


    /**
     * Returns the stored model as given, with no copy and no null check.
     */
    public MivoStateGeneralResponseModel getMivoStateList() {
        return mivoStateList;
    }

}
