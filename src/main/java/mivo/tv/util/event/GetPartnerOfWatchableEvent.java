/*
 * Carries the video partner found for a watchable and any Retrofit error.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

import retrofit.RetrofitError;

public class GetPartnerOfWatchableEvent {
    public RetrofitError retrofitError;
    public MivoVideoPartner partner;

    /**
     * Takes the partner first and the error second.
     */
    public GetPartnerOfWatchableEvent(MivoVideoPartner partner, RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
        this.partner = partner;
    }
}
