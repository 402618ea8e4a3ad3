/*
 * Pairs a subscription response model with a Retrofit error as public fields. The constructor
 * takes the model first but assigns the error first. The two assignments are independent, so their
 * order has no effect.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;

import retrofit.RetrofitError;

public class SendSubscribeByCodaPayEvent {

    public RetrofitError retrofitError;

    public MivoSubscriptionCodaPayResponseModel mivoPlanResponseModel;

    public SendSubscribeByCodaPayEvent(MivoSubscriptionCodaPayResponseModel mivoPlanResponseModel, RetrofitError retrofitError) {

        this.retrofitError = retrofitError;
        this.mivoPlanResponseModel = mivoPlanResponseModel;
    }

}
