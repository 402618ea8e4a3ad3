/*
 * Carries a page of the partner's own watchables as a partner watchable response, with a message
 * string and two flags.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoPartnerWatchableResponseModel;

public class GetVideoPartnerPaginationMyWatchablesEvent {

    public MivoPartnerWatchableResponseModel mivoPartnerWatchableResponseModel;
    public String message;
    public boolean loadForPlaylist, isUpdateBothList;

    /**
     * As in the gigs trending event, failure arrives as a plain message string instead of a
     * Retrofit error. The arguments are stored in declaration order.
     */
    public GetVideoPartnerPaginationMyWatchablesEvent(MivoPartnerWatchableResponseModel mivoPartnerWatchableResponseModel, String message, boolean loadForPlaylist, boolean isUpdateBothList) {
        this.mivoPartnerWatchableResponseModel = mivoPartnerWatchableResponseModel;
        this.message = message;
        this.loadForPlaylist = loadForPlaylist;
        this.isUpdateBothList = isUpdateBothList;
    }
}
