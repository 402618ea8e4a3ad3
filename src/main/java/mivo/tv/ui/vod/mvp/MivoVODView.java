/*
 * Declares the contract between the VOD screen and its presenter: the states the presenter can be
 * asked to present, the single showState entry point through which it drives the screen, and
 * access to the model that carries request inputs and results between them.
 */
package mivo.tv.ui.vod.mvp;

public interface MivoVODView {

    /**
     * Load and send states make the presenter start a request. The other states, and the outcomes
     * of requests, reach the view through showState.
     */
    enum ViewState {
        IDLE,
        LOADING,
        LOAD_TOPVIDEO,
        SHOW_TOPVIDEO_LIST,
        OPEN_CHANNEL,
        SHOW_SCREENSTATE,
        ERROR,
        TOAST,
        PAUSE_VIDEO,
        PLAY_VIDEO,
        LOAD_VIDEO,
        SHOW_VIDEO,
        VIDEO_LOADING,
        SHOW_VIDEO_TITLE,
        LOAD_VIDEO_PARTNER,
        SHOW_VIDEO_PARTNER,
        ERROR_VIDEO_NOT_FOUND,
        OPEN_SETTINGS,
        VIDEO_NEXT,
        LOAD_PAGINATION,
        SHOW_PAGINATION,
        SHOW_PURCHASESTATE,
        SUBCRIBE_SUCCESS,
        SUBCRIBE_FAILED,
        SEND_SUBCRIBE,
        UNSUBCRIBE_SUCCESS,
        UNSUBCRIBE_FAILED,
        SEND_UNSUBCRIBE,
        SEND_GETSUBCRIBE,
        FAILED_GET_SUBSCRIBE,
        SUCCESS_GET_SUBSCRIBE,
        REGISTER_PREMIUM,
        SUCCESS_REGISTER_PREMIUM,
        FAILED_REGISTER_PREMIUM,
        OPEN_MIVOPASS,
        OPEN_INAPP,
        GET_VIDEOPARTNERWATCHABLE,
        SHOW_VIDEO_PARTNER_LIST,
        GET_VIDEOPARTNERWATCHABLE_FAILURE,
        LOAD_PAGINATION_VIDEOPARTNER,
        SHOW_PAGINATION_VIDEOPARTNER
    }

    enum ScreenState {
        NORMAL,
        FULLSCREEN,
        VIDEO_LIST,
        BLANK_STATE,
        DROP_MENU,
        CHAT,
        SHOW_PROMO_VIP
    }

    enum PurchaseState{
        PREPARE_PURCHASE_VIDEO_PREMIUM,
        PURCHASE_VIDEO_PREMIUM,
        PREPARE_PURCHASE_MIVOPASS,
        PURCHASE_MIVOPASS
    }

    /**
     * Called by the presenter both for states it forwards directly and after each request
     * finishes.
     */
    void showState(ViewState newState);

    /**
     * Must return the same model on every call, because the presenter writes a response through
     * one call and reads it back through the next.
     */
    MivoVODModel doRetrieveModel();

    /**
     * What the screen shows and plays: a toast with the model's message, the spinner, the two
     * lists, and the current, next and last played video.
     */
    void showToast();

    void showProgressbar(boolean visible);

    void showTopVideo();

    void showVideoPartnerList();

    void loadLastPlayedVOD();

    void saveLastPlayedVOD();

    void playCurrentVideo();

    void playNextVideo();

}
