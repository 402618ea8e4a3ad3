/*
 * Carries the outcome of a username update: a video partner, an error code string, a Retrofit
 * error and a flag.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

import retrofit.RetrofitError;

public class GetUpdateUsernameEvent {
    public RetrofitError retrofitError;
    public boolean isMyVideoPartner;
    public MivoVideoPartner videoPartner;
    public String errorCode;

    /**
     * The arguments run error, code, flag, partner, while the fields are assigned in a different
     * order; each value is stored as given.
     */
    public GetUpdateUsernameEvent(RetrofitError retrofitError, String errorCode, boolean isMyVideoPartner, MivoVideoPartner videoPartner) {
        this.retrofitError = retrofitError;
        this.isMyVideoPartner = isMyVideoPartner;
        this.videoPartner = videoPartner;
        this.errorCode = errorCode;
    }
}
