/*
 * Defines the contract a main screen fulfils for its presenter. showState receives each ViewState
 * to act on, and doRetrieveModel hands out the MivoMainModel that the presenter reads request data
 * from and writes results into. The nested enums name the states the screen, its ads, purchases
 * and playback errors can be in. The int constants are request codes with distinct values.
 */
package mivo.tv.ui.main.mvp;

public interface MivoMainView {
    String OPEN_PROMO = "open promo";
    String CHANGE_CHANNEL = "change channel";

    /**
     * The request codes are 1, 2 and 10 through 17, all distinct. A new code should avoid these
     * values so that two requests never share one.
     */
    int REQUEST_CODE_READ_PHONE_NUMBER = 1;
    int REQUEST_CODE_READ_SMS = 2;
    int REQUEST_CODE_LIVE_STREAMING = 10;
    int REQUEST_CODE_CHANGE_COVER = 11;
    int REQUEST_CODE_UPLOAD_VIDEO = 12;
    int REQUEST_CODE_CHANGE_COVER_PROFILE = 13;
    int REQUEST_CODE_DOWNLOAD_VIDEO = 14;
    int REQUEST_CODE_DOWNLOAD_VIDEO_BUYER = 15;
    int REQUEST_CODE_CAMERA = 16;
    int REQUEST_CODE_DOWNLOAD_VIDEO_BUYER_JOB = 17;

    /**
     * The presenter calls this once per presented state, after storing that state's data on the
     * model or in preferences, so the data is ready when this runs.
     */
    void showState(MivoMainView.ViewState mivoViewState);

    /**
     * Enum representing different possible state the view may be in;
     */
    enum ViewState {
        /**
         * Not every value reaches the view through the presenter. LOAD_NEWSUPDATE,
         * REGISTER_PREMIUM and GET_PLAN start requests there, and values such as IDLE and LOADING
         * have no case in its switch.
         */
        IDLE,
        LOADING,
        TOAST,
        ORANGE_TOAST,
        SHOW_SCREENSTATE,
        SHOW_ERRORSTATE,
        LOAD_VIDEO_BY_SLUG,
        LOAD_TOPVIDEO,
        SHOW_VIDEO_BY_SLUG,
        SHOW_CHANNELDEEPLINK,
        SHOW_CHANNELBYPUSHNOTIF,
        SHOW_VIDEO_NOT_FOUND,
        LOAD_ALL_BY_SLUG,
        LOAD_NEWSUPDATE,
        OPEN_VIDEO,
        OPEN_INAPP,
        OPEN_LOGIN,
        OPEN_SETTINGS,
        OPEN_SHARE,
        PLAY_VIDEO,
        PAUSE_VIDEO,
        HQ_VIDEO,
        NOT_HQ_VIDEO,
        DEEPLINK,
        PUSHNOTIF,
        FETCH_CHANNEL,
        FETCH_CHANNEL_SUCCESS,
        FETCH_CHANNEL_FAILURE,
        SHOW_TOP_VIDEO,
        GET_VIDEOPARTNER,
        GET_VIDEOPARTNER_SUCCESS,
        GET_VIDEOPARTNER_FAILURE,
        GET_VIDEOPARTNERWATCHABLE,
        GET_VIDEOPARTNERWATCHABLE_SUCCESS,
        GET_VIDEOPARTNERWATCHABLE_FAILURE,
        GET_WATCHABLE_BY_SLUG,
        GET_WATCHABLE_BYSLUG_SUCCESS,
        GET_WATCHABLE_BYSLUG_FAILURE,
        LOAD_PAGINATION_VIDEOPARTNER,
        SHOW_PAGINATION_VIDEOPARTNER,
        LOAD_PAGINATION,
        SHOW_PAGINATION,
        SHOW_PURCHASESTATE,
        OPEN_MIVOPASS,
        REGISTER_PREMIUM,
        SUCCESS_REGISTER_PREMIUM,
        FAILED_REGISTER_PREMIUM,
        SUBCRIBE_SUCCESS,
        SUBCRIBE_FAILED,
        SEND_SUBCRIBE,
        UNSUBCRIBE_SUCCESS,
        UNSUBCRIBE_FAILED,
        SEND_UNSUBCRIBE,
        SEND_GETSUBCRIBE,
        FAILED_GET_SUBSCRIBE,
        SUCCESS_GET_SUBSCRIBE,

        SEND_WATCH_COUNT,
        FAILED_GET_WATCH_COUNT,
        SUCCESS_GET_WATCH_COUNT,
        LOAD_USER,
        /**
         * The presenter maps SUCCESS_GET_USER_PLAN to this value, so the user plan result arrives
         * at the view as GET_USER_SUCCESS.
         */
        GET_USER_SUCCESS,
        SUBSCRIBE_BY_CODA_PAY,
        GET_PLAN,
        OPEN_SUBCRIBE_BY_CODAPAY,
        GET_COUNTRY,
        GET_COUNTRY_SUCCESS,
        GET_USER_PLAN,
        SUCCESS_GET_USER_PLAN,
        SEND_TRACKING,
        GETUSER,
        GET_USER_IP,
        /**
         * MivoMainPresenterImpl refers to this value by its exact spelling, so renaming it means
         * changing that class too.
         */
        GET_USER_IP_SUCCEESS
    }

    /**
     * Enum representing different VIDEO ADS ROLL State state the view may be in;
     */
    enum MivoFacebookVideoAdsState {
        PREROLL,
        MIDROLL
    }

    /**
     * Enum representing different PRE ROLL State state the view may be in;
     */
    enum MivoPrerollState {
        WILL_NOT_PLAY,
        WILL_PLAY,
        PLAYING,
        PLAYED
    }

    /**
     * Enum representing different INTERSTITIAL State state the view may be in;
     */
    enum MivoInterstitialState {
        NOT_REQUEST,
        PENDING,
        FAILED,
        SUCCESS,
        CLOSEADS
    }

    /**
     * Enum representing different MAIN UI State the view may be in;
     */
    enum ScreenState {
        TUTORIAL,
        FULLSCREEN,
        NORMAL,
        MAIN_MENU,

        CHANNEL,
        HIDE_RECOMENDATION,

        /**
         * The presenter sets this on the model when news update data arrives, just before it
         * presents SHOW_SCREENSTATE.
         */
        NEWSUPDATE,
        CHAT,

        DROP_MENU,
        DROP_MENU_CHANNEL,
        HIDE_DROP_MENU_CHANNEL,

        BLANK,
        SHOW_RECOMENDATION,
        SHOW_PROMO_VIP,
        BLANK_LAYOUT
    }

    /**
     * Enum representing different PURCHASE State the view may be in;
     */
    enum PurchaseState {
        PREPARE_PURCHASE_WEEKLY,
        PURCHASE_WEEKLY,
        PREPARE_PURCHASE_VIDEO_PREMIUM,
        PURCHASE_VIDEO_PREMIUM,
        PREPARE_PURCHASE_MIVOPASS,
        PURCHASE_MIVOPASS,
        PREPARE_PURCHASE_SUBSCRIBE_BY_VOTE,
        PURCHASE_SUBSCRIBE_BY_VOTE,
        PREPARE_PURCHASE_TOPUP_VOTE,
        PURCHASE_TOPUP_VOTE,
        PURCHASE_DIALOGSUBSCRIBE,
        PREPARE_PURCHASE_DIALOGSUBCRIBE,
    }

    /**
     * Enum representing different VIDEO ERROR State the view may be in;
     */
    enum ErrorState {
        NO_INTERNET,
        SLOW_CONNECTION,
        CONNECTION_PROBLEM,
        EMPTY_CHANNELS,
        ERROR_STREAM,
        RESTRICTED_CHANNEL,
        BUFFER_TIMEOUT,
        NO_ERROR
    }

    /**
     * The presenter calls this on each access instead of keeping the result. It must return the
     * same model every time, or values set in separate calls, such as the screen state and the
     * news data, would end up on different objects.
     */
    MivoMainModel doRetrieveModel();
}
