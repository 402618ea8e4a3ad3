/*
 * Delivers a plan response model together with a RetrofitError from the same request, as public
 * fields stored unchanged.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;

import retrofit.RetrofitError;

public class GetListPlanEvent {
    public RetrofitError retrofitError;
    public MivoPlanResponseModel mivoPlanResponseModel;
    public GetListPlanEvent(MivoPlanResponseModel mivoPlanResponseModel, RetrofitError retrofitError){
        this.retrofitError = retrofitError;
        this.mivoPlanResponseModel = mivoPlanResponseModel;
    }

}
