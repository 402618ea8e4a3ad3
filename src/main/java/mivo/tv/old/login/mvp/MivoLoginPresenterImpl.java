/*
 * Drives the login screen as a small state machine: the view requests a state, and the request
 * states LOGIN_EMAIL, LOGIN_FB, LOGIN_TWITTER and CHECK_IN first show LOADING, then read their
 * parameters from the view's model and start an API call through an interactor. The interactor
 * reports back through the listener methods here. These reset the view to IDLE, copy the response
 * or error message into the same model, then present the matching success or failure state. The
 * view and its model are the shared state, so the model must be filled before a request state is
 * presented.
 */
package mivo.tv.old.login.mvp;

import java.util.ArrayList;

import mivo.tv.old.channel.MivoChannel;
import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoPreLoginResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;

import retrofit.RetrofitError;

/**
 * Implementation of the presenter interface in the MVP library.
 * Glues the interactor with the view.
 */
public class MivoLoginPresenterImpl implements MivoLoginPresenter, MivoAPICallListener {

    private static final String TAG = MivoLoginPresenterImpl.class.getSimpleName();

    /**
     * Source of both the display and the MivoLoginModel; every request and every callback calls
     * doRetrieveModel on it, so it must return the same model instance throughout.
     */
    private MivoLoginView view;
    private MivoLoginInteractor interactor;

    public MivoLoginPresenterImpl(MivoLoginView mainView) {
        view = mainView;
        // Passing this as the listener routes every API result back into onAPICallSucceed or
        // onAPICallFailed below.
        interactor = new MivoLoginInteractorImpl(this);
    }

    @Override
    public void presentState(MivoLoginView.ViewState state) {
        // Every ViewState value has a case here; states with no API work are forwarded unchanged
        // to view.showState, and a null state throws NullPointerException at the switch.
        switch(state) {
            case IDLE:
                view.showState(MivoLoginView.ViewState.IDLE);
                break;

            case LOADING:
                view.showState(MivoLoginView.ViewState.LOADING);
                break;

            case LOGIN_EMAIL:

                // Showing LOADING before the call keeps the view busy until a callback presents
                // IDLE; the username and password are read from the model at this moment, so they
                // must be set beforehand.
                presentState(MivoLoginView.ViewState.LOADING);
                interactor.callAPILoginEmail(view.doRetrieveModel().getUsernameLoginEmail(),
                        view.doRetrieveModel().getPasswordLoginEmail());
                break;

            case LOGIN_FB:
                presentState(MivoLoginView.ViewState.LOADING);
                interactor.callAPILoginFB(view.doRetrieveModel().getTokenUser());
                break;

            case LOGIN_TWITTER:
                presentState(MivoLoginView.ViewState.LOADING);
                interactor.callAPILoginTwitter(view.doRetrieveModel().getxAuthServiceProviderTwitter(),
                        view.doRetrieveModel().getxVerifyCredentialsAuthorizationTwitter(),
                        view.doRetrieveModel().getEmailTwitter());
                break;

            case SUCCESS_LOGIN_EMAIL:
                view.showState(MivoLoginView.ViewState.SUCCESS_LOGIN_EMAIL);
                break;

            case SUCCESS_LOGIN_FB:
                view.showState(MivoLoginView.ViewState.SUCCESS_LOGIN_FB);
                break;

            case SUCCESS_LOGIN_TWITTER:
                view.showState(MivoLoginView.ViewState.SUCCESS_LOGIN_TWITTER);
                break;

            case FAILURE_LOGIN_EMAIL:
                view.showState(MivoLoginView.ViewState.FAILURE_LOGIN_EMAIL);
                break;

            case FAILURE_LOGIN_FB:
                view.showState(MivoLoginView.ViewState.FAILURE_LOGIN_FB);
                break;

            case FAILURE_LOGIN_TWITTER:
                view.showState(MivoLoginView.ViewState.FAILURE_LOGIN_TWITTER);
                break;

            case CHECK_IN:
                presentState(MivoLoginView.ViewState.LOADING);
                // The version comes from getVersion, which queries the package manager on each
                // call rather than returning a stored value.
                interactor.callAPICheckIn(view.doRetrieveModel()
                        .getAuthorization(), view.doRetrieveModel()
                        .getIsAndroid(), view.doRetrieveModel()
                        .getVersion());
                break;

            case SUCCESS_CHECK_IN:
                view.showState(MivoLoginView.ViewState.SUCCESS_CHECK_IN);
                break;

            case FAILURE_CHECK_IN:
                view.showState(MivoLoginView.ViewState.FAILURE_CHECK_IN);
                break;

            case SEND_GETSUBCRIBE:
                // Unlike the other requests, this one does not present LOADING first, so the view
                // gets no busy state; it sends the stored token user value, the platform flag and
                // the app version.
                interactor.callAPIListSubscribe(view.doRetrieveModel().getTokenUser(), view.doRetrieveModel().getIsAndroid(),
                        view.doRetrieveModel().getVersion());
                break;

            case SUCCESS_GET_SUBSCRIBE:
                view.showState(MivoLoginView.ViewState.SUCCESS_GET_SUBSCRIBE);
                break;

            case FAILED_GET_SUBSCRIBE:
                view.showState(MivoLoginView.ViewState.FAILED_GET_SUBSCRIBE);
                break;
        }
    }

    /**
     * Presenting IDLE first ends the LOADING state for every route before the route-specific
     * success state is shown, so the view receives two showState calls per result.
     */
    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute route, MivoRootResponseModel responseModel) {
        // for general, we reset state to IDLE to finish loading state
        presentState(MivoLoginView.ViewState.IDLE);

        // Case-by-case basis for success call
        if(route == MivoAPICallManager.APIRoute.LOGIN_EMAIL) { // login email
            // Storing the response before presenting the success state lets the view read it from
            // the model while it handles that state.
            view.doRetrieveModel().setPreLoginResponseModel((MivoPreLoginResponseModel)responseModel);
            presentState(MivoLoginView.ViewState.SUCCESS_LOGIN_EMAIL);

        } else if(route == MivoAPICallManager.APIRoute.LOGIN_FB) { // login FB
            view.doRetrieveModel().setLoginResponseModel((MivoUserModel)responseModel);
            presentState(MivoLoginView.ViewState.SUCCESS_LOGIN_FB);

        } else if(route == MivoAPICallManager.APIRoute.LOGIN_TWITTER) { // login Twitter
            view.doRetrieveModel().setLoginResponseModel((MivoUserModel)responseModel);
            presentState(MivoLoginView.ViewState.SUCCESS_LOGIN_TWITTER);

        } else if(route == MivoAPICallManager.APIRoute.CHECKIN) { // check in
            view.doRetrieveModel().setCheckInResponseModel((MivoCheckInResponseModel)responseModel);
            presentState(MivoLoginView.ViewState.SUCCESS_CHECK_IN);

        } else if (route == MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE) { // get list subscribe notif
            // The subscription data goes to the preferences manager's saveSubscriptionApiUserSet
            // rather than into the login model.
            MivoPreferencesManager.getInstance().saveSubscriptionApiUserSet(((MivoSubscribeResponseModel)responseModel).getData());
            presentState(MivoLoginView.ViewState.SUCCESS_GET_SUBSCRIBE);

        }
    }

    /**
     * Mirrors the success path: IDLE first, then the failure state; for every route except the
     * email login, the error's message is written to the model so the view can show it.
     */
    @Override
    public void onAPICallFailed(MivoAPICallManager.APIRoute route, RetrofitError retrofitError) {
        // for general, we reset state to IDLE to finish loading state
        presentState(MivoLoginView.ViewState.IDLE);

        // Case-by-case basis for fail call
        if(route == MivoAPICallManager.APIRoute.LOGIN_EMAIL) { // login email
            presentState(MivoLoginView.ViewState.FAILURE_LOGIN_EMAIL);

        } else if(route == MivoAPICallManager.APIRoute.LOGIN_FB) { // login FB
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILURE_LOGIN_FB);

        } else if(route == MivoAPICallManager.APIRoute.LOGIN_TWITTER) { // login Twitter
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILURE_LOGIN_TWITTER);

        } else if(route == MivoAPICallManager.APIRoute.CHECKIN) { // check in
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILURE_CHECK_IN);

        } else if(route == MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE) { // get list subscribe notif
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILED_GET_SUBSCRIBE);
        }
    }

    @Override
    public void onAPICallSucceedArray(MivoAPICallManager.APIRoute route, ArrayList<MivoChannel> responseModel) {

    }

    @Override
    public void onAPICallFailedArray(MivoAPICallManager.APIRoute route, RetrofitError retrofitError) {

    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute route, String value) {

    }
}
