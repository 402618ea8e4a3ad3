/*
 * Wraps a referral result, typed as a video partner response model, together with a Retrofit
 * error. The model is private and is read through getReferral, which returns the stored reference.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoVideoPartnerResponseModel;

import retrofit.RetrofitError;

/**
 * Getting mivo referral list called
 * Returns a {@link MivoVideoPartnerResponseModel}
 */
public class GetMivoReferralListEvent {

    public RetrofitError retrofitError;
    private MivoVideoPartnerResponseModel referral;

    public GetMivoReferralListEvent(RetrofitError retrofitError, MivoVideoPartnerResponseModel referral){
        this.retrofitError = retrofitError;
        this.referral = referral;
    }

    public MivoVideoPartnerResponseModel getReferral(){
        return referral;
    }

}
