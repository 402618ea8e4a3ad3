/*
 * Contract for the login screen. The presenter sends display states through showState, and reads
 * request inputs and stores results through the model from doRetrieveModel. ViewState lists the
 * request, result, IDLE and LOADING states.
 */
package mivo.tv.ui.login.mvp;

/**
 * Interface representing MivoLoginActivity.
 * <p>
 * It describes a number of View operations.
 */
public interface MivoLoginView {

    void showState(ViewState viewState);

    MivoLoginModel doRetrieveModel();
    enum ViewState {
        IDLE,
        LOADING,
        LOGIN_FB,
        LOGIN_TWITTER,
        LOGIN_EMAIL,
        SUCCESS_LOGIN_EMAIL,
        SUCCESS_LOGIN_FB,
        SUCCESS_LOGIN_TWITTER,
        FAILURE_LOGIN_EMAIL,
        FAILURE_LOGIN_FB,
        FAILURE_LOGIN_TWITTER,
        CHECK_IN,
        SUCCESS_CHECK_IN,
        FAILURE_CHECK_IN,
        SEND_GETSUBCRIBE,
        FAILED_GET_SUBSCRIBE,
        SUCCESS_GET_SUBSCRIBE
    }
}
