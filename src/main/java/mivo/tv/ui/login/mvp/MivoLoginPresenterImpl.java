/*
 * Runs the login screen as a state machine between the view and MivoLoginInteractorImpl. The view
 * asks for a request state, and presentState shows LOADING, reads the inputs from the view's model
 * and starts the call. When the interactor reports back, the callback methods show IDLE, store the
 * response or error message in the same model, and then present the matching success or failure
 * state. The view handles that state by reading the model again. So the view must return the same
 * MivoLoginModel instance from every doRetrieveModel call.
 */
package mivo.tv.ui.login.mvp;

import java.util.ArrayList;

import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.old.channel.MivoChannel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;

import retrofit.RetrofitError;

public class MivoLoginPresenterImpl implements MivoLoginPresenter, MivoAPICallListener {
    private static final String TAG = MivoLoginPresenterImpl.class.getSimpleName();

    /**
     * Serves both as the target of showState and as the source of the shared model.
     */
    private MivoLoginView view;
    private MivoLoginInteractor interactor;

    public MivoLoginPresenterImpl(MivoLoginView view) {
        this.view = view;
        // The interactor gets this presenter as its listener, so results of calls started here
        // come back to onAPICallSucceed and onAPICallFailed below.
        this.interactor = new MivoLoginInteractorImpl(this);
    }

    @Override
    public void presentState(MivoLoginView.ViewState viewState) {
        // Request states call presentState once more with LOADING before calling the interactor.
        // Result states, IDLE and LOADING just pass the same value to the view.
        switch (viewState) {
            case IDLE:
                view.showState(MivoLoginView.ViewState.IDLE);
                break;
            case LOADING:
                view.showState(MivoLoginView.ViewState.LOADING);
                break;
            case LOGIN_EMAIL:
                presentState(MivoLoginView.ViewState.LOADING);
                interactor.callAPILoginEmail(view.doRetrieveModel().getUsernameLoginEmail(), view.doRetrieveModel().getPasswordLoginEmail());
                break;
            case LOGIN_FB:
                presentState(MivoLoginView.ViewState.LOADING);
                interactor.callAPILoginFB(view.doRetrieveModel().getTokenUser());
                break;
            case LOGIN_TWITTER:
                presentState(MivoLoginView.ViewState.LOADING);
                interactor.callAPILoginTwitter(view.doRetrieveModel().getxAuthServiceProviderTwitter(), view.doRetrieveModel().getxVerifyCredentialsAuthorizationTwitter(), view.doRetrieveModel().getEmailTwitter());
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
                interactor.callAPICheckIn(view.doRetrieveModel().getAuthorization(), view.doRetrieveModel().getIsAndroid(), view.doRetrieveModel().getVersion());
                break;
            case SUCCESS_CHECK_IN:
                view.showState(MivoLoginView.ViewState.SUCCESS_CHECK_IN);
                break;
            case FAILURE_CHECK_IN:
                view.showState(MivoLoginView.ViewState.FAILURE_CHECK_IN);
                break;
            case SEND_GETSUBCRIBE:
                // Unlike the other request states, this one starts the call without presenting
                // LOADING first, so the view's indicator stays as it was.
                interactor.callAPIListSubscribe(view.doRetrieveModel().getTokenUser(), view.doRetrieveModel().getIsAndroid(), view.doRetrieveModel().getVersion(), view.doRetrieveModel().getVideoPartnerId());
                break;
            case SUCCESS_GET_SUBSCRIBE:
                view.showState(MivoLoginView.ViewState.SUCCESS_GET_SUBSCRIBE);
                break;
            case FAILED_GET_SUBSCRIBE:
                view.showState(MivoLoginView.ViewState.FAILED_GET_SUBSCRIBE);
                break;
        }
    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute route, MivoRootResponseModel responseModel) {
        // IDLE is shown before the result is stored. For a known route the view gets IDLE and then
        // the success state; for any other route it gets IDLE only.
        presentState(MivoLoginView.ViewState.IDLE);
        if (route == MivoAPICallManager.APIRoute.LOGIN_EMAIL) {
            // The cast relies on each route's callback in MivoLoginInteractorImpl delivering the
            // matching response type: the email login answers a list with the user first.
            view.doRetrieveModel().setLoginResponseModel(((MivoUserResponseModel) responseModel).getData().get(0));
            presentState(MivoLoginView.ViewState.SUCCESS_LOGIN_EMAIL);
        } else if (route == MivoAPICallManager.APIRoute.LOGIN_FB) {
            // Facebook and Twitter logins answer with the user model itself, so no unwrapping is
            // needed.
            view.doRetrieveModel().setLoginResponseModel((MivoUserModel) responseModel);
            presentState(MivoLoginView.ViewState.SUCCESS_LOGIN_FB);
        } else if (route == MivoAPICallManager.APIRoute.LOGIN_TWITTER) {
            view.doRetrieveModel().setLoginResponseModel((MivoUserModel) responseModel);
            presentState(MivoLoginView.ViewState.SUCCESS_LOGIN_TWITTER);
        } else if (route == MivoAPICallManager.APIRoute.CHECKIN) {
            view.doRetrieveModel().setCheckInResponseModel((MivoCheckInResponseModel) responseModel);
            presentState(MivoLoginView.ViewState.SUCCESS_CHECK_IN);
        } else if (route == MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE) {
            view.doRetrieveModel().setSubscribeResponseModel((MivoSubscribeResponseModel) responseModel);
            presentState(MivoLoginView.ViewState.SUCCESS_GET_SUBSCRIBE);
        }

    }

    /**
     * MivoLoginInteractorImpl reports no array results, so this does nothing.
     */
    @Override
    public void onAPICallSucceedArray(MivoAPICallManager.APIRoute route, ArrayList<MivoChannel> responseModel) {

    }

    /**
     * No login route answers with a plain value.
     */
    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute route, String dataKey) {

    }


    @Override
    public void onAPICallFailed(MivoAPICallManager.APIRoute route, RetrofitError retrofitError) {
        // As on success, IDLE comes first. Each known failing route stores only the RetrofitError
        // message before its failure state is shown.
        presentState(MivoLoginView.ViewState.IDLE);
        if (route == MivoAPICallManager.APIRoute.LOGIN_EMAIL) {
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILURE_LOGIN_EMAIL);
        } else if (route == MivoAPICallManager.APIRoute.LOGIN_FB) {
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILURE_LOGIN_FB);
        } else if (route == MivoAPICallManager.APIRoute.LOGIN_TWITTER) {
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILURE_LOGIN_TWITTER);
        } else if (route == MivoAPICallManager.APIRoute.CHECKIN) {
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILURE_CHECK_IN);
        } else if (route == MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE) {
            view.doRetrieveModel().setErrorMessage(retrofitError.getMessage());
            presentState(MivoLoginView.ViewState.FAILED_GET_SUBSCRIBE);
        }
    }

    /**
     * MivoLoginInteractorImpl reports failures only through onAPICallFailed, so this stays empty.
     */
    @Override
    public void onAPICallFailedArray(MivoAPICallManager.APIRoute route, RetrofitError retrofitError) {

    }
}
