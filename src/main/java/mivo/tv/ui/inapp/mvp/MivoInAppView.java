/*
 * Contract between the in-app presenter and its screen: showState receives each ViewState to
 * display, and doRetrieveModel returns the shared MivoInAppModel. The presenter reads request
 * fields from that model and writes API results into it.
 */
package mivo.tv.ui.inapp.mvp;

public interface MivoInAppView {

    /**
     * Holds both display states and requests; the presenter acts on REGISTER_PREMIUM rather than
     * just displaying it.
     */
    enum ViewState {
        IDLE, LOADING, TOAST, ERROR,
        OPEN_CHANNEL, SUBSCRIBE, UNSUBSCRIBE, LOAD_DATA, INIT_PURCHASE,
        PREPARE_PURCHASE, PURCHASE, SEND_MAIL, REGISTER_PREMIUM,
        SHOW_TOAST, SHOW_ERRORCODE, SUCCESS_REGISTER_PREMIUM, FAILED_REGISTER_PREMIUM,
        FAILED_REGISTER_PREMIUMGOOGLE, LOAD_USER, STATUS_USER_PREMIUM_SUCCESS,STATUS_USER_PREMIUM_FAILED,
        GET_USER_PLAN, GET_PLAN, SUCCESS_GET_PLAN,
        SUBSCRIBE_BY_CODA_PAY, SUBSCRIBE_BY_CODA_PAY_SUCCESS,SUBSCRIBE_BY_CODA_PAY_FAILED,
        OPEN_SUBCRIBE_BY_CODAPAY, SUCCESS_GET_USER_PLAN, SEND_TRACKING, GET_USER_IP, GET_USER_IP_SUCCEESS

    }

    public enum PurchaseState {
        MONTHLY, THREEMONTHS, YEARLY, WEEKLY, VIDEO_PREMIUM, POINTS_1000, POINTS_200,
        POINTS_12000, POINTS_17000, POINTS_25000
    }
    final static int REQUEST_CODE_READ_SMS = 1;
    final static int REQUEST_CODE_SEND_SMS = 2;
    final static int REQUEST_CODE_WRITE_SMS = 3;

    void showState(ViewState viewState);
    MivoInAppModel doRetrieveModel();
}
