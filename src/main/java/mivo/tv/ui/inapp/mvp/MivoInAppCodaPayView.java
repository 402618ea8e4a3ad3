/*
 * Contract between the CodaPay screen and its presenter: the view renders whatever ViewState it is
 * given and exposes the shared session model, while the enums name view states, screen states,
 * plan kinds and SMS steps.
 */
package mivo.tv.ui.inapp.mvp;

public interface MivoInAppCodaPayView {

    String ERROR_CODE_NUMBER_HAS_SUBCRIBED = "500352";
    String ERROR_CODE_NUMBER_HAS_SUBCRIBED_OTHERPLAN = "500353";
    /**
     * The presenter stores this as errorCodeCoda when a CodaPay failure has no response body.
     */
    String ERROR_CODE_NUMBER_FAILED_CONNECT_SERVER = "000000";

    /**
     * Three distinct values, one each for the read, send and write SMS requests.
     */
    int REQUEST_CODE_READ_SMS = 1;
    int REQUEST_CODE_SEND_SMS = 2;
    int REQUEST_CODE_WRITE_SMS = 3;

    void showState(ViewState state);

    MivoInAppCodaPayModel doRetrieveModel();


    enum ViewState {
        SUCCES_SUBCRIBE,
        FAILED_SUBCRIBE,
        SUBSCRIBE_BY_CODA_PAY,
        CLOSE_CODEPAY_STATE,
        SHOW_SCREENSTATE,
        OPEN_INBOX,
        OPEN_SUBCRIBE_BY_GOOGLEPAY,
        READ_LAST_SMS,
        READ_SMS,
        SEND_SMS,
        DELETE_SMS,
        START_TIMER,
        START_TIMER_ANIMATION_TEXT,
        SUBSCRIBE,
        LOAD_USER,
        SUBSCRIBE_BY_CODA_PAY_SUCCESS,
        SUBSCRIBE_BY_CODA_PAY_FAILED,
        SHOW_DATA_CODA_PAY,
        SEND_MAIL,
        SUCCESS_GET_USER_PLAN,
        SEND_TRACKING,
        CHECK_USER
    }

    enum ScreenState {
        IN_PROGRESS,
        SUCCESS,
        FAILED,
        CHECK_INBOX_MANUAL,
        TUTORIAL_TELKOMSEL,
        WAIT_FIREBASE_RESPONSE
    }

    enum PurchaseState {
        MONTHLY,
        THREEMONTHS,
        YEARLY,
        WEEKLY,
        VIDEO_PREMIUM
    }

    enum StepStateCodaPay {
        READ_SMS_REGISTER,
        SEND_SMS_SUBCRIBE,
        READ_SMS_SUBCRIBE
    }


}
