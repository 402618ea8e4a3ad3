package mivo.tv.old.login.mvp;

/**
 * The custom view interface in the MVP library for the activity's
 * view class
 *
 */
public interface MivoLoginView {

    /**
     * Request states start work in the presenter. The rest are results or UI modes passed to
     * showState.
     */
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

    void showState(MivoLoginView.ViewState state);

    /**
     * Returns the model the presenter reads inputs from and writes results into.
     */
    MivoLoginModel doRetrieveModel();

}
