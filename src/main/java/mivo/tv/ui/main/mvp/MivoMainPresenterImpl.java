/*
 * Connects a main screen view to an interactor in a model-view-presenter setup. It turns requested
 * states into view updates or API calls, and turns API results back into states. The constructor
 * creates its own MivoMainInteractorImpl and passes itself in, so that the interactor reports
 * results through the MivoAPICallListener callbacks below. Each callback picks a branch by route
 * and stores response data in the MivoPreferencesManager singleton or in the view's model. It then
 * calls presentState, which forwards the state to view.showState. LOAD_NEWSUPDATE,
 * REGISTER_PREMIUM and GET_PLAN start requests instead, and only when the model holds a token.
 */
package mivo.tv.ui.main.mvp;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import mivo.tv.old.channel.MivoChannel;
import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.MivoWatchableResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableSingleResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;

import retrofit.RetrofitError;

public class MivoMainPresenterImpl implements MivoMainPresenter, MivoAPICallListener {

    private String TAG = "MivoMainPresenterImpl";
    /**
     * Created once in the constructor and never reassigned in the shown code; every outgoing
     * request in presentState goes through it.
     */
    private MivoMainInteractor interactor;
    /**
     * Serves two roles: showState receives presented states, and doRetrieveModel supplies the
     * model that requests read from and results are written into.
     */
    private MivoMainView view;

    public MivoMainPresenterImpl(MivoMainView view) {
        this.view = view;
        // The view is assigned before the interactor is built, so any callback the interactor
        // makes already finds a view to read the model from.
        interactor = new MivoMainInteractorImpl(this);
    }

    @Override
    public void presentState(MivoMainView.ViewState currentState) {
        switch (currentState) {
            case TOAST:
                view.showState(MivoMainView.ViewState.TOAST);
                break;
            case SHOW_SCREENSTATE:
                view.showState(MivoMainView.ViewState.SHOW_SCREENSTATE);
                break;
            case SHOW_ERRORSTATE:
                view.showState(MivoMainView.ViewState.SHOW_ERRORSTATE);
                break;
            case SHOW_TOP_VIDEO:
                view.showState(MivoMainView.ViewState.SHOW_TOP_VIDEO);
                break;
            case SHOW_VIDEO_BY_SLUG:
                view.showState(MivoMainView.ViewState.SHOW_VIDEO_BY_SLUG);
                break;
            case SHOW_CHANNELDEEPLINK:
                view.showState(MivoMainView.ViewState.SHOW_CHANNELDEEPLINK);
                break;
            case SHOW_CHANNELBYPUSHNOTIF:
                view.showState(MivoMainView.ViewState.SHOW_CHANNELBYPUSHNOTIF);
                break;
            case SHOW_VIDEO_NOT_FOUND:
                view.showState(MivoMainView.ViewState.SHOW_VIDEO_NOT_FOUND);
                break;
            case LOAD_NEWSUPDATE:
                // The request takes the model token, the fixed string "1" and the model version.
                // With a null token nothing is sent and the view receives no state at all.
                if (view.doRetrieveModel().getToken() != null) {
                    interactor.callAPIGetNewsUpdate(view.doRetrieveModel().getToken(), "1", view.doRetrieveModel().getVersion());
                }
                break;
            case OPEN_MIVOPASS:
                view.showState(MivoMainView.ViewState.OPEN_MIVOPASS);
                break;
            case GET_VIDEOPARTNER_SUCCESS:
                view.showState(MivoMainView.ViewState.GET_VIDEOPARTNER_SUCCESS);
                break;
            case GET_VIDEOPARTNER_FAILURE:
                view.showState(MivoMainView.ViewState.GET_VIDEOPARTNER_FAILURE);
                break;
            case GET_VIDEOPARTNERWATCHABLE_SUCCESS:
                view.showState(MivoMainView.ViewState.GET_VIDEOPARTNERWATCHABLE_SUCCESS);
                break;
            case GET_VIDEOPARTNERWATCHABLE_FAILURE:
                view.showState(MivoMainView.ViewState.GET_VIDEOPARTNERWATCHABLE_FAILURE);
                break;
            case FETCH_CHANNEL_SUCCESS:
                view.showState(MivoMainView.ViewState.FETCH_CHANNEL_SUCCESS);
                break;
            case FETCH_CHANNEL_FAILURE:
                view.showState(MivoMainView.ViewState.FETCH_CHANNEL_FAILURE);
                break;
            case SHOW_PURCHASESTATE:
                view.showState(MivoMainView.ViewState.SHOW_PURCHASESTATE);
                break;
            case REGISTER_PREMIUM:
                if (view.doRetrieveModel().getToken() != null) {
                    // Besides the token, this reads the receipt and signature from the model's iap
                    // field, so those must be filled in before REGISTER_PREMIUM is presented.
                    interactor.callAPIRegisterPremium(view.doRetrieveModel().getToken(), "1", view.doRetrieveModel().getVersion(), view.doRetrieveModel().iap.getReceipt(), view.doRetrieveModel().iap.getSignature());
                }
                break;
            case SUCCESS_REGISTER_PREMIUM:
                view.showState(MivoMainView.ViewState.SUCCESS_REGISTER_PREMIUM);
                break;
            case FAILED_REGISTER_PREMIUM:
                view.showState(MivoMainView.ViewState.FAILED_REGISTER_PREMIUM);
                break;
            case SUBCRIBE_SUCCESS:
                view.showState(MivoMainView.ViewState.SUBCRIBE_SUCCESS);
                break;
            case SUBCRIBE_FAILED:
                view.showState(MivoMainView.ViewState.SUBCRIBE_FAILED);
                break;
            case UNSUBCRIBE_SUCCESS:
                view.showState(MivoMainView.ViewState.UNSUBCRIBE_SUCCESS);
                break;
            case UNSUBCRIBE_FAILED:
                view.showState(MivoMainView.ViewState.UNSUBCRIBE_FAILED);
                break;
            case SUCCESS_GET_SUBSCRIBE:
                view.showState(MivoMainView.ViewState.SUCCESS_GET_SUBSCRIBE);
                break;
            case FAILED_GET_SUBSCRIBE:
                view.showState(MivoMainView.ViewState.FAILED_GET_SUBSCRIBE);
                break;
            case SUCCESS_GET_WATCH_COUNT:
                view.showState(MivoMainView.ViewState.SUCCESS_GET_WATCH_COUNT);
                break;
            case FAILED_GET_WATCH_COUNT:
                view.showState(MivoMainView.ViewState.FAILED_GET_WATCH_COUNT);
                break;
            case GET_PLAN:
                if (view.doRetrieveModel().getToken() != null) {
                    // Like the other request cases, this is skipped without any state when the
                    // token is null. Its result only updates stored plans.
                    interactor.callGetListPlan(view.doRetrieveModel().getToken(), "1", view.doRetrieveModel().getVersion(), "");
                }
                break;
            case OPEN_SUBCRIBE_BY_CODAPAY:
                view.showState(MivoMainView.ViewState.OPEN_SUBCRIBE_BY_CODAPAY);
                break;
            case SUCCESS_GET_USER_PLAN:
                // SUCCESS_GET_USER_PLAN reaches the view under the name GET_USER_SUCCESS, so view
                // code has to react to that value.
                view.showState(MivoMainView.ViewState.GET_USER_SUCCESS);
                break;
            case GET_COUNTRY_SUCCESS:
                view.showState(MivoMainView.ViewState.GET_COUNTRY_SUCCESS);
                break;
            case GET_USER_IP_SUCCEESS:
                view.showState(MivoMainView.ViewState.GET_USER_IP_SUCCEESS);
                break;
        }
    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute endPoint, MivoRootResponseModel responseModel) {
        if (endPoint == MivoAPICallManager.APIRoute.GETTOPVIDEO) {
            MivoWatchableResponseModel data = (MivoWatchableResponseModel) responseModel;
            // Top videos are saved as both the trending list and the current list before
            // SHOW_TOP_VIDEO, so both are up to date when the view handles that state.
            MivoPreferencesManager.getInstance().saveTrendingWatchableList(data.getData());
            MivoPreferencesManager.getInstance().saveCurrentWatchableList(data.getData());
            presentState(MivoMainView.ViewState.SHOW_TOP_VIDEO);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOPARTNERWATCHABLE) {
            MivoWatchableResponseModel data = (MivoWatchableResponseModel) responseModel;
            // Only the current list is replaced here; the trending list keeps whatever the last
            // top-video load stored.
            MivoPreferencesManager.getInstance().saveCurrentWatchableList(data.getData());
            presentState(MivoMainView.ViewState.GET_VIDEOPARTNERWATCHABLE_SUCCESS);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETPAGINATION) {
            // pagination results are not handled here
        } else if (endPoint == MivoAPICallManager.APIRoute.GETPAGINATION_VIDEOPARTNER) {
            // pagination results are not handled here
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOBYSLUG) {
            // A null response and a count of zero (also a missing one) end in SHOW_VIDEO_NOT_FOUND;
            // only a positive count reads the first item.
            if (responseModel != null) {
                if(responseModel.getDataCount()>0) {
                    // Only the first item is used. For a response with a count of 3, items two and
                    // three are dropped and item one becomes the current watchable.
                    MivoWatchable currentWatchable = ((MivoWatchableResponseModel) responseModel).getData().get(0);
                    MivoPreferencesManager.getInstance().saveCurrentWatchable(currentWatchable);
                    presentState(MivoMainView.ViewState.SHOW_VIDEO_BY_SLUG);
                }else{
                    presentState(MivoMainView.ViewState.SHOW_VIDEO_NOT_FOUND);
                }
            }else{
                presentState(MivoMainView.ViewState.SHOW_VIDEO_NOT_FOUND);
            }
        } else if (endPoint == MivoAPICallManager.APIRoute.GETNEWSUPDATE) {
            // Screen state and news data are set on the model before SHOW_SCREENSTATE, so the
            // model already holds NEWSUPDATE and the news response when the view handles that
            // state.
            view.doRetrieveModel().setmScreenState(MivoMainView.ScreenState.NEWSUPDATE);
            view.doRetrieveModel().newsUpdate.setmNewsUpdate((MivoNewsUpdateResponseModel) responseModel);
            presentState(MivoMainView.ViewState.SHOW_SCREENSTATE);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOPARTNERLIST) {
            MivoVideoPartnerResponseModel data = (MivoVideoPartnerResponseModel) responseModel;
            MivoPreferencesManager.getInstance().saveCurrentVideoPartnerList(data.getData());
            presentState(MivoMainView.ViewState.GET_VIDEOPARTNER_SUCCESS);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETWATCHABLEBYSLUG) {
            MivoVideoPartnerWatchableSingleResponseModel currentVideo = ((MivoVideoPartnerWatchableSingleResponseModel) responseModel);
            // A null response, null data or a banned item ends here with no state presented. The
            // failure path for this route, by contrast, presents SHOW_VIDEO_NOT_FOUND.
            if(currentVideo!=null && currentVideo.getData()!=null) {
                if(!currentVideo.getData().getBanned()) {
                    MivoPreferencesManager.getInstance().saveCurrentWatchable(currentVideo.getData());
                    // A usable item is presented as SHOW_CHANNELBYPUSHNOTIF rather than as
                    // SHOW_VIDEO_BY_SLUG.
                    presentState(MivoMainView.ViewState.SHOW_CHANNELBYPUSHNOTIF);
                }
            }
        } else if (endPoint == MivoAPICallManager.APIRoute.SUBSCRIBE){
            presentState(MivoMainView.ViewState.SUBCRIBE_SUCCESS);
        } else if (endPoint == MivoAPICallManager.APIRoute.UNSUBSCRIBE){
            presentState(MivoMainView.ViewState.UNSUBCRIBE_SUCCESS);
        }else if (endPoint == MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE){
            MivoSubscribeResponseModel result = (MivoSubscribeResponseModel) responseModel;
            // The stored subscription set is replaced with this response's data before
            // SUCCESS_GET_SUBSCRIBE is presented.
            MivoPreferencesManager.getInstance().saveSubscriptionApiUserSet(result.getData());
            presentState(MivoMainView.ViewState.SUCCESS_GET_SUBSCRIBE);
        }else if (endPoint == MivoAPICallManager.APIRoute.SENDWATCHCOUNT){
            presentState(MivoMainView.ViewState.SUCCESS_GET_WATCH_COUNT);
        }else if (endPoint == MivoAPICallManager.APIRoute.GETPLAN_RESPONSE){
                // Plans are stored both on the model and in preferences, with no state presented
                // afterwards. A null response or null data leaves the previously stored plans
                // unchanged.
                if (responseModel != null && ((MivoPlanResponseModel)responseModel).getData() != null) {
                    view.doRetrieveModel().setPlanResponseModel(((MivoPlanResponseModel) responseModel));
                    MivoPreferencesManager.getInstance().savePlanList(view.doRetrieveModel().getPlanResponseModel().getData());
                }
        }else if (endPoint == MivoAPICallManager.APIRoute.SUBSCRIBE_BY_CODAPAY){
            // The subscription payment response is only stored on the model; no state follows, so
            // the view must read it later.
            view.doRetrieveModel().setCodaPayResponseModel((MivoSubscriptionCodaPayResponseModel) responseModel);
        }else if (endPoint == MivoAPICallManager.APIRoute.GET_USER_PLAN){
            view.doRetrieveModel().setUserResponseModel((MivoUserResponseModel) responseModel);
            presentState(MivoMainView.ViewState.SUCCESS_GET_USER_PLAN);
        } else if (endPoint == MivoAPICallManager.APIRoute.REGISTERPREMIUM) {
            // At least one user is expected in data. The first is saved as the current user before
            // the whole response is set on the model.
            MivoPreferencesManager.getInstance().saveCurrentUser((MivoUserModel) ((MivoUserResponseModel) responseModel).getData().get(0));
            view.doRetrieveModel().setUserResponseModel((MivoUserResponseModel) responseModel);
            presentState(MivoMainView.ViewState.SUCCESS_REGISTER_PREMIUM);
        }

    }

    @Override
    public void onAPICallFailed(MivoAPICallManager.APIRoute endPoint, RetrofitError retrofitError) {
        if (endPoint == MivoAPICallManager.APIRoute.GETTOPVIDEO) {
            // A failed top-video load is only logged and shows nothing to the user.
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOBYSLUG) {
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
            presentState(MivoMainView.ViewState.SHOW_VIDEO_NOT_FOUND);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETALLBYSLUG) {
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
            // A failed GETALLBYSLUG request still leads to SHOW_CHANNELDEEPLINK rather than to a
            // not-found state.
            presentState(MivoMainView.ViewState.SHOW_CHANNELDEEPLINK);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETNEWSUPDATE) {
            // News update, pagination and video-partner pagination failures are logged only, and
            // no state reaches the view.
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
        } else if (endPoint == MivoAPICallManager.APIRoute.GETPAGINATION) {
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
        } else if (endPoint == MivoAPICallManager.APIRoute.GETPAGINATION_VIDEOPARTNER) {
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOPARTNERLIST) {
            // The error is stored before the failure state is presented, so the view can read it
            // while handling GET_VIDEOPARTNER_FAILURE.
            view.doRetrieveModel().setErrorMsgFetchChannel(retrofitError);
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
            presentState(MivoMainView.ViewState.GET_VIDEOPARTNER_FAILURE);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOPARTNERWATCHABLE) {
            view.doRetrieveModel().setErrorMsgFetchChannel(retrofitError);
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
            presentState(MivoMainView.ViewState.GET_VIDEOPARTNERWATCHABLE_FAILURE);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETWATCHABLEBYSLUG) {
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
            // Unlike a successful reply holding a banned or empty item, a failed request for this
            // route does tell the view, through SHOW_VIDEO_NOT_FOUND.
            presentState(MivoMainView.ViewState.SHOW_VIDEO_NOT_FOUND);
        } else if (endPoint == MivoAPICallManager.APIRoute.SUBSCRIBE){
            presentState(MivoMainView.ViewState.SUBCRIBE_FAILED);
        } else if (endPoint == MivoAPICallManager.APIRoute.UNSUBSCRIBE){
            presentState(MivoMainView.ViewState.UNSUBCRIBE_FAILED);
        }else if (endPoint == MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE){
            presentState(MivoMainView.ViewState.FAILED_GET_SUBSCRIBE);
        }else if (endPoint == MivoAPICallManager.APIRoute.SENDWATCHCOUNT){
            presentState(MivoMainView.ViewState.FAILED_GET_WATCH_COUNT);
        } else if (endPoint == MivoAPICallManager.APIRoute.REGISTERPREMIUM) {
            // The failure is only printed to standard output. FAILED_REGISTER_PREMIUM is not
            // presented here, so the view receives no state for this outcome.
            System.out.println("register google gagal " +retrofitError.getMessage());
        }
    }

    @Override
    public void onAPICallSucceedArray(MivoAPICallManager.APIRoute endPoint, ArrayList<MivoChannel> responseModel) {
        if (endPoint == MivoAPICallManager.APIRoute.FETCHCHANNEL) {
            presentState(MivoMainView.ViewState.FETCH_CHANNEL_SUCCESS);
        }
    }

    @Override
    public void onAPICallFailedArray(MivoAPICallManager.APIRoute endPoint, RetrofitError retrofitError) {
        if (endPoint == MivoAPICallManager.APIRoute.FETCHCHANNEL) {
            // This writes the same setErrorMsgFetchChannel field as the video-partner failures, so
            // that field holds whichever of these failures came last.
            view.doRetrieveModel().setErrorMsgFetchChannel(retrofitError);
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
            presentState(MivoMainView.ViewState.FETCH_CHANNEL_FAILURE);
        }
    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute endPoint, String responseModel) {
        if (endPoint == MivoAPICallManager.APIRoute.GET_COUNTRY) {
            view.doRetrieveModel().setCountryUser(responseModel);
            presentState(MivoMainView.ViewState.GET_COUNTRY_SUCCESS);
        } else if (endPoint == MivoAPICallManager.APIRoute.GET_USER_IP){
            presentState(MivoMainView.ViewState.GET_USER_IP_SUCCEESS);
        }
    }
}
