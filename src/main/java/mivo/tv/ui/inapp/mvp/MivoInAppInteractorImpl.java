/*
 * Sends the in-app purchase and account requests to the shared MivoAPICallManager singleton and
 * reports each result to the one MivoAPICallListener given at construction. Each public method
 * picks an APIRoute constant and passes an anonymous Retrofit Callback to the manager. That
 * callback returns either the response body or the RetrofitError along with the route, so a single
 * listener can tell which request finished. The class keeps no state besides the listener, and it
 * stores no results; keeping them is up to the listener.
 */
package mivo.tv.ui.inapp.mvp;

import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.activitytracking.MivoTrackingResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MivoInAppInteractorImpl implements MivoInAppInteractor {

    private final static String TAG = "MivoInAppInteractorImpl";
    /**
     * Every callback in this class dereferences this listener, so it must be non-null by the time
     * any request completes.
     */
    private MivoAPICallListener listener;

    public MivoInAppInteractorImpl(MivoAPICallListener listener) {
        this.listener = listener;
    }

    @Override
    public void callAPIRegisterPremium(String token, String is_android,
                                       String version, String receipt, String signature) {

        // The route is declared final because the anonymous Callback below captures it. The same
        // value then tags both the success path and the failure path.
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.REGISTERPREMIUM;

        // The store receipt and its signature are sent as they are, with no checks here. A null or
        // empty value reaches the manager unchanged.
        MivoAPICallManager.getInstance().registerPremium(token, is_android, version, receipt, signature, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel premiumResponseModel, Response response) {
                listener.onAPICallSucceed(route, premiumResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                // Retrofit reports network errors, HTTP errors and conversion errors through this
                // one RetrofitError, so the listener sees all of them on the REGISTERPREMIUM
                // route.
                listener.onAPICallFailed(route, error);
            }
        });
    }

    @Override
    public void callAPIGetUser(String authorization) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.GETUSER;
        // The body here is a MivoUserModel, not the MivoUserResponseModel that registerPremium
        // returns. The listener has to pick the cast by route.
        MivoAPICallManager.getInstance().getUser(authorization,new Callback<MivoUserModel>() {
            @Override
            public void success(MivoUserModel jsonObject, Response response) {
                listener.onAPICallSucceed(route, jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });
    }

    @Override
    public void callGetListPlan(String authorization, String is_android, String version, String msisdn) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.GETPLAN_RESPONSE;
        // msisdn is passed to the plan request along with the client flags. The plan list arrives
        // as one MivoPlanResponseModel.
        MivoAPICallManager.getInstance().getListPlan(authorization, is_android ,version, msisdn,new Callback<MivoPlanResponseModel>() {
            @Override
            public void success(MivoPlanResponseModel planResponseModel, Response response) {
                listener.onAPICallSucceed(route, planResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });

    }

    @Override
    public void callAPISubscriptionByCodaPay(String token, String is_android, String version, String msisdn, int planId) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.SUBSCRIBE_BY_CODAPAY;
        // planId is a primitive int, so a plan can never be absent. An unset model value would
        // arrive here as 0.
        MivoAPICallManager.getInstance().subscribeByCodaPay(token, is_android ,version, msisdn, planId,new Callback<MivoSubscriptionCodaPayResponseModel>() {
            @Override
            public void success(MivoSubscriptionCodaPayResponseModel premiumResponseModel, Response response) {
                listener.onAPICallSucceed(route, premiumResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });

    }

    @Override
    public void getUserPlan(String token) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.GET_USERPLAN;
        // This route uses the same body type as REGISTERPREMIUM, so the route constant is the only
        // way the listener can tell GET_USERPLAN results apart.
        MivoAPICallManager.getInstance().getUserPlan(token,new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel premiumResponseModel, Response response) {
                listener.onAPICallSucceed(route, premiumResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });

    }

    @Override
    public void callAPITracking(String token, String platform, boolean state, String comment, String action) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.TRACKING;
        // The boolean state and the free-text comment and action go to the tracking endpoint
        // unchanged. The reply is a MivoTrackingResponseModel.
        MivoAPICallManager.getInstance().tracking(token, platform, state, comment, action,new Callback<MivoTrackingResponseModel>() {
            @Override
            public void success(MivoTrackingResponseModel mivoTrackingResponseModel, Response response) {
                listener.onAPICallSucceed(route, mivoTrackingResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });

    }

    @Override
    public void callAPIGetUserIP(String token, String is_android, String version) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.GET_USER_IP;
        // This callback is typed String, so the listener receives the response body as plain text
        // with no model mapping.
        MivoAPICallManager.getInstance().getUserIP(token, is_android, version, new Callback<String>() {
            @Override
            public void success(String responseModel, Response response) {
                listener.onAPICallSucceed(route, responseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });
    }

}
