/*
 * Presenter for the in-app purchase screen: it turns ViewState requests into view updates, starts
 * the premium registration call, and receives API results as a MivoAPICallListener. Nearly every
 * state given to presentState goes unchanged to view.showState, while REGISTER_PREMIUM instead
 * reads token, platform flag, version, receipt and signature from the view's model and passes them
 * to the interactor. The onAPICall callbacks write results into the same model returned by
 * view.doRetrieveModel() and then announce a follow-up state, so that model is state shared
 * between presenter and view.
 */
package mivo.tv.ui.inapp.mvp;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import mivo.tv.old.channel.MivoChannel;
import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPay;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;

import retrofit.RetrofitError;

public class MivoInAppPresenterImpl implements MivoInAppPresenter, MivoAPICallListener {

    private static final String TAG = "MivoInAppPresenterImpl";

    /**
     * Created in the constructor with this presenter as its argument, so each presenter has its
     * own interactor.
     */
    private MivoInAppInteractor interactor;
    private MivoInAppView view;


    public MivoInAppPresenterImpl(MivoInAppView view) {
        this.view = view;
        this.interactor = new MivoInAppInteractorImpl(this);
    }

    @Override
    public void presentState(MivoInAppView.ViewState state) {
        switch(state) {
            case IDLE: {
                view.showState(MivoInAppView.ViewState.IDLE);
                break;
            }

            case LOADING: {
                view.showState(MivoInAppView.ViewState.LOADING);
                break;
            }

            case TOAST: {
                view.showState(MivoInAppView.ViewState.TOAST);
                break;
            }

            case ERROR: {
                view.showState(MivoInAppView.ViewState.ERROR);
                break;
            }

            case OPEN_CHANNEL: {
                view.showState(MivoInAppView.ViewState.OPEN_CHANNEL);
                break;
            }


            case OPEN_SUBCRIBE_BY_CODAPAY:
                view.showState(MivoInAppView.ViewState.OPEN_SUBCRIBE_BY_CODAPAY);
                break;

            case SUBSCRIBE:

                view.showState(MivoInAppView.ViewState.SUBSCRIBE);
                break;

            case UNSUBSCRIBE:
                view.showState(MivoInAppView.ViewState.UNSUBSCRIBE);
                break;

            case LOAD_DATA:
                view.showState(MivoInAppView.ViewState.LOAD_DATA);
                break;

            case PURCHASE:
                view.showState(MivoInAppView.ViewState.PURCHASE);
                break;

            case PREPARE_PURCHASE:
                view.showState(MivoInAppView.ViewState.PREPARE_PURCHASE);
                break;

            case SEND_MAIL:
                view.showState(MivoInAppView.ViewState.SEND_MAIL);
                break;

            case INIT_PURCHASE:
                view.showState(MivoInAppView.ViewState.INIT_PURCHASE);
                break;
            case REGISTER_PREMIUM:
                // Without a token the request is skipped and no state is shown; with one, the
                // callbacks below turn a REGISTERPREMIUM result into SUCCESS_REGISTER_PREMIUM or
                // FAILED_REGISTER_PREMIUM.
                if (view.doRetrieveModel().getToken() != null) {
                    interactor.callAPIRegisterPremium(
                            view.doRetrieveModel().getToken(),
                            view.doRetrieveModel().getIsAndroid(),
                            view.doRetrieveModel().getVersion(),
                            view.doRetrieveModel().getReceipt(),
                            view.doRetrieveModel().getSignature());
                }
                break;
            case SUCCESS_REGISTER_PREMIUM:
                view.showState(MivoInAppView.ViewState.SUCCESS_REGISTER_PREMIUM);
                break;

            case FAILED_REGISTER_PREMIUM:
                view.showState(MivoInAppView.ViewState.FAILED_REGISTER_PREMIUM);
                break;
            case SHOW_ERRORCODE:
                view.showState(MivoInAppView.ViewState.SHOW_ERRORCODE);
                break;

            case FAILED_REGISTER_PREMIUMGOOGLE:
                view.showState(MivoInAppView.ViewState.FAILED_REGISTER_PREMIUMGOOGLE);
                break;

            case SUBSCRIBE_BY_CODA_PAY_FAILED:
                view.showState(MivoInAppView.ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
                break;
            default:
                break;

        }
    }

    @Override
    public void onAPICallFailed(MivoAPICallManager.APIRoute route, RetrofitError error) {
        // Only registration failures are logged to Crashlytics, using the Retrofit message, before
        // the view is told.
        if (route == MivoAPICallManager.APIRoute.REGISTERPREMIUM) {
            Crashlytics.log(Log.ERROR, TAG, error.getMessage());
            presentState(MivoInAppView.ViewState.FAILED_REGISTER_PREMIUM);
        }
        else if (route == MivoAPICallManager.APIRoute.SUBSCRIBE_BY_CODAPAY){
            // Sent to the view directly, which matches what presentState does for this state.
            view.showState(MivoInAppView.ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
        }
        else if (route == MivoAPICallManager.APIRoute.GETUSER){
        }
    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute route, MivoRootResponseModel responseModel) {
        if (route == MivoAPICallManager.APIRoute.REGISTERPREMIUM) {
            // Assumes the response is a MivoUserResponseModel whose data list has at least one
            // entry. The first entry is saved as the current user before success is shown, so the
            // view already sees the updated user when it reacts.
            MivoPreferencesManager.getInstance().saveCurrentUser((MivoUserModel) ((MivoUserResponseModel) responseModel).getData().get(0));
            presentState(MivoInAppView.ViewState.SUCCESS_REGISTER_PREMIUM);
        }else
            if (route == MivoAPICallManager.APIRoute.GETPLAN_RESPONSE){
                // A null response or null data leaves the model untouched and shows no state.
                if (responseModel != null && ((MivoPlanResponseModel)responseModel).getData() != null) {
                    view.doRetrieveModel().setPlanResponseModel((MivoPlanResponseModel)responseModel);
                    // The plan list is kept on the model and also saved to preferences, read back
                    // from the model value just set.
                    MivoPreferencesManager.getInstance().savePlanList(view.doRetrieveModel().getPlanResponseModel().getData());
                    presentState(MivoInAppView.ViewState.SUCCESS_GET_PLAN);
                }
            }else
                if (route == MivoAPICallManager.APIRoute.SUBSCRIBE_BY_CODAPAY){
                    view.doRetrieveModel().setCodaPayResponseModel((MivoSubscriptionCodaPayResponseModel)responseModel);
                    // A CodaPay call that returns normally can still carry error text in its first
                    // entry. Only a non-null, non-empty error shows the failed state; a null or
                    // empty error leaves the state unchanged here.
                    if (((MivoSubscriptionCodaPay) view.doRetrieveModel().getCodaPayResponseModel().getData().get(0)).getError() != null &&
                            !((MivoSubscriptionCodaPay) view.doRetrieveModel().getCodaPayResponseModel().getData().get(0)).getError().equalsIgnoreCase("")){
                        view.showState(MivoInAppView.ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
                    }
                }else
                    if (route == MivoAPICallManager.APIRoute.GET_USERPLAN){
                        view.doRetrieveModel().setUserResponseModel((MivoUserResponseModel)responseModel);
                        view.showState(MivoInAppView.ViewState.SUCCESS_GET_USER_PLAN);
                        // Premium status is read from the user cached in preferences, not from the
                        // response just stored. For example, after a successful REGISTERPREMIUM
                        // has saved a premium user, this branch shows STATUS_USER_PREMIUM_SUCCESS.
                        if (MivoPreferencesManager.getInstance().getCurrentUser() != null &&
                                MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
                            view.showState(MivoInAppView.ViewState.STATUS_USER_PREMIUM_SUCCESS);
                        }
                        else
                        {
                            view.showState(MivoInAppView.ViewState.STATUS_USER_PREMIUM_FAILED);
                        }
                    }
    }


    @Override
    public void onAPICallSucceedArray(MivoAPICallManager.APIRoute route, ArrayList<MivoChannel> responseModel) {

    }

    @Override
    public void onAPICallFailedArray(MivoAPICallManager.APIRoute route, RetrofitError error) {

    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute route, String value) {
        if (route == MivoAPICallManager.APIRoute.GET_USER_IP) {
            // The IP is stored on the model before the state is presented, so whatever handles
            // that state can read it.
            view.doRetrieveModel().setUserIP(value);
            presentState(MivoInAppView.ViewState.GET_USER_IP_SUCCEESS);
        }
    }
}
