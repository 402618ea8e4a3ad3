/*
 * Carries a fetched video partner, any Retrofit error and the isMyVideoPartner flag passed by the
 * caller.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

import retrofit.RetrofitError;

public class GetVideoPartnerEvent {
    public RetrofitError retrofitError;
    public boolean isMyVideoPartner;
    public MivoVideoPartner videoPartner;

    /**
     * The arguments come in the order error, flag, partner, and each is stored as given.
     */
    public GetVideoPartnerEvent(RetrofitError retrofitError, boolean isMyVideoPartner, MivoVideoPartner videoPartner) {
        this.retrofitError = retrofitError;
        this.isMyVideoPartner = isMyVideoPartner;
        this.videoPartner = videoPartner;
    }
}
