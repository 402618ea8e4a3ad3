/*
 * Carries a paged watchable response, its Retrofit error and two flags. It has the same fields and
 * constructor order as the trending pagination event, but as a separate type it can be handled
 * apart from that event.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoWatchableResponseModel;

import retrofit.RetrofitError;

public class GetTrendingPlaylistBottomPaginationEvent {

    public MivoWatchableResponseModel mivoWatchableResponseModel;
    public RetrofitError retrofitError;
    public boolean loadForPlaylist;
    public boolean isUpdateBothList;

    /**
     * Every argument is stored as given, with no null checks; any mix of a model and an error is
     * accepted.
     */
    public GetTrendingPlaylistBottomPaginationEvent(MivoWatchableResponseModel mivoWatchableResponseModel,
                                                    RetrofitError retrofitError,
                                                    boolean loadForPlaylist,
                                                    boolean isUpdateBothList) {

        this.mivoWatchableResponseModel = mivoWatchableResponseModel;
        this.retrofitError = retrofitError;
        this.loadForPlaylist = loadForPlaylist;
        this.isUpdateBothList = isUpdateBothList;
    }
}
