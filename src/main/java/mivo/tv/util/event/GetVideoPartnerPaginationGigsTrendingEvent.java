package mivo.tv.util.event;

import mivo.tv.util.api.MivoWatchableResponseModel;

public class GetVideoPartnerPaginationGigsTrendingEvent {
    public MivoWatchableResponseModel mivoWatchableResponseModel;
    public String message;
    public boolean loadForPlaylist, isUpdateBothList;

    /**
     * The error is a plain message string, not a RetrofitError. The argument named
     * mivoPartnerWatchableResponseModel is stored in mivoWatchableResponseModel.
     */
    public GetVideoPartnerPaginationGigsTrendingEvent(MivoWatchableResponseModel mivoPartnerWatchableResponseModel,
                                                      String message,
                                                      boolean loadForPlaylist,
                                                      boolean isUpdateBothList) {

        this.mivoWatchableResponseModel = mivoPartnerWatchableResponseModel;
        this.message = message;
        this.loadForPlaylist = loadForPlaylist;
        this.isUpdateBothList = isUpdateBothList;
    }
}
