/*
 * Carries only the Retrofit error, if any, from a video partner list request.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GetVideoPartnerListEvent {
    public RetrofitError retrofitError;

    public GetVideoPartnerListEvent(RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
    }
}
