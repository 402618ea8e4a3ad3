/*
 * Turns each CodaPay-flow request into a call on the shared MivoAPICallManager singleton and
 * forwards the outcome to the single MivoAPICallListener given at construction. All four methods
 * follow one pattern: fix an APIRoute constant, pass an anonymous Retrofit Callback, then in
 * success or failure hand the route plus the payload or RetrofitError to the listener. The route
 * is what lets one listener tell the four responses apart, because they all arrive through the
 * same two listener methods.
 */
package mivo.tv.ui.inapp.mvp;

import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.activitytracking.MivoTrackingResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MivoInAppCodaPayInteractorImpl implements MivoInAppCodaPayInteractor {
    /**
     * Shared by all four methods as the only place results go; it is assigned once in the
     * constructor.
     */
    MivoAPICallListener listener;

    public MivoInAppCodaPayInteractorImpl(MivoAPICallListener listener){
        this.listener = listener;
    }

    @Override
    public void callAPISubscriptionByCodaPay(String xLgId, String isAndroid, String versionName, String noTelp, int planId) {
        // Declared final so the anonymous callback can capture it; it labels the response for the
        // listener.
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.SUBSCRIBE_BY_CODAPAY;
        // Retrofit runs this Callback after the request completes, so this method returns before
        // any result is known.
        MivoAPICallManager.getInstance().subscribeByCodaPay(xLgId, isAndroid,versionName,noTelp,planId, new Callback<MivoSubscriptionCodaPayResponseModel>() {
            @Override
            public void success(MivoSubscriptionCodaPayResponseModel premiumResponseModel, Response response2) {
                listener.onAPICallSucceed(route, premiumResponseModel);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The raw RetrofitError is passed on unchanged; reading its response body is left
                // to the listener.
                listener.onAPICallFailed(route, retrofitError);
            }
        });
    }

    @Override
    public void callAPIGetUser(String xLgId) {
        // Reported under GETUSER, which the listener keeps apart from GET_USERPLAN even though
        // both fetch user data.
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.GETUSER;
        MivoAPICallManager.getInstance().getUser(xLgId, new Callback<MivoUserModel>() {
            @Override
            public void success(MivoUserModel jsonObject, Response response2) {
                listener.onAPICallSucceed(route, jsonObject);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                listener.onAPICallFailed(route, retrofitError);
            }
        });
    }

    @Override
    public void callAPIGetUserPlan(String xLgId) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.GET_USERPLAN;
        MivoAPICallManager.getInstance().getUserPlan(xLgId, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel premiumResponseModel, Response response2) {
                listener.onAPICallSucceed(route, premiumResponseModel);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                listener.onAPICallFailed(route, retrofitError);
            }
        });
    }

    @Override
    public void callAPITracking(String xLgId, String isAndroid, boolean isSucces, String action, String Msisdn) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.TRACKING;
        // Forwarded like the other calls; whether the TRACKING route leads to any action is up to
        // the listener.
        MivoAPICallManager.getInstance().tracking(xLgId,isAndroid,isSucces,action,Msisdn, new Callback<MivoTrackingResponseModel>() {
            @Override
            public void success(MivoTrackingResponseModel mivoTrackingResponseModel, Response response2) {
                listener.onAPICallSucceed(route, mivoTrackingResponseModel);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                listener.onAPICallFailed(route, retrofitError);
            }
        });
    }
}
