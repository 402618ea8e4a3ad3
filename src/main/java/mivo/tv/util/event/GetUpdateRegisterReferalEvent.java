/*
 * Carries the video partner returned from a referral registration update, along with an error code
 * and any Retrofit error.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

import retrofit.RetrofitError;

public class GetUpdateRegisterReferalEvent {
    public RetrofitError retrofitError;
    public MivoVideoPartner videoPartner;
    public String errorCode;

    /**
     * The error code string sits between the Retrofit error and the partner in the argument list.
     */
    public GetUpdateRegisterReferalEvent(RetrofitError retrofitError, String errorCode, MivoVideoPartner videoPartner) {
        this.retrofitError = retrofitError;
        this.errorCode = errorCode;
        this.videoPartner = videoPartner;
    }
}
