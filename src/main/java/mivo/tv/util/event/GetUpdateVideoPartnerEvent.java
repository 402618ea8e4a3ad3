/*
 * Carries the outcome of a video partner update, with an error code, a Retrofit error and two
 * flags.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

import retrofit.RetrofitError;

public class GetUpdateVideoPartnerEvent {
    public RetrofitError retrofitError;
    public boolean isMyVideoPartner;
    public MivoVideoPartner videoPartner;
    public String errorCode;
    public boolean isOnlyUpdateUsername;

    /**
     * Uses the same argument order as the username event, with isOnlyUpdateUsername added last.
     * Every field is public and assigned once here.
     */
    public GetUpdateVideoPartnerEvent(RetrofitError retrofitError, String errorCode, boolean isMyVideoPartner, MivoVideoPartner videoPartner, boolean isOnlyUpdateUsername) {
        this.retrofitError = retrofitError;
        this.isMyVideoPartner = isMyVideoPartner;
        this.videoPartner = videoPartner;
        this.errorCode = errorCode;
        this.isOnlyUpdateUsername = isOnlyUpdateUsername;
    }
}
