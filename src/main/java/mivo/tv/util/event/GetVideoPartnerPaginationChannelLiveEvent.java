/*
 * Carries a page of live channel watchables with any Retrofit error.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoWatchableResponseModel;

import retrofit.RetrofitError;

public class GetVideoPartnerPaginationChannelLiveEvent {
    public MivoWatchableResponseModel mivoWatchableResponseModel;
    public RetrofitError retrofitError;

    /**
     * Takes the response model before the error, matching the field order. It keeps no flags,
     * unlike the gig and trending pagination events.
     */
    public GetVideoPartnerPaginationChannelLiveEvent(MivoWatchableResponseModel mivoWatchableResponseModel,
                                                     RetrofitError retrofitError) {
        this.mivoWatchableResponseModel = mivoWatchableResponseModel;
        this.retrofitError = retrofitError;
    }
}
