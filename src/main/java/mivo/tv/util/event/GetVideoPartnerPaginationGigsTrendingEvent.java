/*
 * Carries a page of trending gig watchables, with a message string and two flags, all public and
 * set once in the constructor.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoWatchableResponseModel;

public class GetVideoPartnerPaginationGigsTrendingEvent {
    public MivoWatchableResponseModel mivoWatchableResponseModel;
    public String message;
    /**
     * These are the same two flags as in the other pagination events, stored unchanged from the
     * constructor arguments.
     */
    public boolean loadForPlaylist, isUpdateBothList;

    /**
     * The error is a plain message string, not a RetrofitError.
     */
    public GetVideoPartnerPaginationGigsTrendingEvent(MivoWatchableResponseModel mivoWatchableResponseModel,
                                                      String message,
                                                      boolean loadForPlaylist,
                                                      boolean isUpdateBothList) {

        // No Retrofit type is imported here, so the only failure detail a receiver gets is the
        // message text.
        this.mivoWatchableResponseModel = mivoWatchableResponseModel;
        this.message = message;
        this.loadForPlaylist = loadForPlaylist;
        this.isUpdateBothList = isUpdateBothList;
    }
}
