/*
 * Carries a page of trending watchables, its Retrofit error and two flags. All are public and
 * fixed by the constructor, with no getters.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoWatchableResponseModel;

import retrofit.RetrofitError;

public class GetTrendingPaginationWatchablesEvent {

    public RetrofitError retrofitError;
    public MivoWatchableResponseModel mivoWatchableResponseModel;
    public boolean loadForPlaylist, isUpdateBothList;

    /**
     * The response model comes before the error, opposite to the field order, and the two booleans
     * follow in the order they are declared. Every value is stored as given, with no null checks.
     */
    public GetTrendingPaginationWatchablesEvent(MivoWatchableResponseModel mivoWatchableResponseModel,
                                                RetrofitError retrofitError,
                                                boolean loadForPlaylist,
                                                boolean isUpdateBothList) {

        this.mivoWatchableResponseModel = mivoWatchableResponseModel;
        this.retrofitError = retrofitError;
        this.loadForPlaylist = loadForPlaylist;
        this.isUpdateBothList = isUpdateBothList;
    }
}
