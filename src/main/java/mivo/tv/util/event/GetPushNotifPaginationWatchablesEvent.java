/*
 * Carries a page of watchables and its Retrofit error, both set by the constructor.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoWatchableResponseModel;

import retrofit.RetrofitError;

public class GetPushNotifPaginationWatchablesEvent {
    public MivoWatchableResponseModel mivoWatchableResponseModel;
    public RetrofitError retrofitError;
    /**
     * The constructor sets neither flag, so each stays false unless a caller assigns it directly.
     */
    public boolean loadForPlaylist;
    public boolean isUpdateBothList;

    public GetPushNotifPaginationWatchablesEvent(MivoWatchableResponseModel mivoWatchableResponseModel,
                                                 RetrofitError retrofitError) {
        this.mivoWatchableResponseModel = mivoWatchableResponseModel;
        this.retrofitError = retrofitError;
    }
}
