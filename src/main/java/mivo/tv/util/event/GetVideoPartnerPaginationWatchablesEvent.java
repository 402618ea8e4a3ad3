/*
 * Carries a page of a video partner's watchables, its Retrofit error, two flags and a partner
 * name. All are public and set once by the constructor.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoPartnerWatchableResponseModel;

import retrofit.RetrofitError;

public class GetVideoPartnerPaginationWatchablesEvent {

    public RetrofitError retrofitError;
    /**
     * Uses the partner watchable response type, not the plain watchable response that the gig
     * pagination event holds.
     */
    public MivoPartnerWatchableResponseModel mivoPartnerWatchableResponseModel;
    public boolean loadForPlaylist, isUpdateBothList;
    public String partnerName;

    /**
     * The argument order matches the gig pagination event: model, error, the two flags, then the
     * partner name. Each value is stored without checks.
     */
    public GetVideoPartnerPaginationWatchablesEvent(MivoPartnerWatchableResponseModel mivoPartnerWatchableResponseModel,
                                                    RetrofitError retrofitError,
                                                    boolean loadForPlaylist,
                                                    boolean isUpdateBothList,
                                                    String partnerName
                                                    ) {

        this.mivoPartnerWatchableResponseModel = mivoPartnerWatchableResponseModel;
        this.retrofitError = retrofitError;
        this.loadForPlaylist = loadForPlaylist;
        this.isUpdateBothList = isUpdateBothList;
        this.partnerName = partnerName;
    }
}
