/*
 * Pairs a Retrofit error with a city response model. The constructor stores both as passed, with
 * no null check, and getMivoCityList returns that same model reference.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.region.MivoCityGeneralResponseModel;

import retrofit.RetrofitError;

public class GetMivoCityGeneralListEvent {

    public RetrofitError retrofitError;
    private MivoCityGeneralResponseModel MivoCityList;

    public GetMivoCityGeneralListEvent(RetrofitError retrofitError, MivoCityGeneralResponseModel MivoCityList){
        this.retrofitError = retrofitError;
        this.MivoCityList = MivoCityList;
    }

    public MivoCityGeneralResponseModel getMivoCityList(){
        return MivoCityList;
    }

}
