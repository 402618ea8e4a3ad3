/*
 * Carries a page of gig watchables with its Retrofit error, two flags and a partner name. All are
 * public and set once by the constructor.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoWatchableResponseModel;

import retrofit.RetrofitError;

public class GetPaginationGigListEvent {

    public RetrofitError retrofitError;
    public MivoWatchableResponseModel mivoWatchableResponseModel;
    public boolean loadForPlaylist, isUpdateBothList;
    public String partnerName;

    /**
     * Takes the response model before the error, the reverse of the field order, then the two
     * flags in declaration order, and the partner name last.
     */
    public GetPaginationGigListEvent(MivoWatchableResponseModel mivoWatchableResponseModel,
                                     RetrofitError retrofitError,
                                     boolean loadForPlaylist,
                                     boolean isUpdateBothList, String partnerName) {

        this.mivoWatchableResponseModel = mivoWatchableResponseModel;
        this.retrofitError = retrofitError;
        this.loadForPlaylist = loadForPlaylist;
        this.isUpdateBothList = isUpdateBothList;
        this.partnerName = partnerName;
    }
}
