/*
 * Runs the main screen's three server requests through the MivoAPICallManager singleton and passes
 * each result back to one MivoAPICallListener. Each method wraps its request in a Retrofit
 * Callback and tags the outcome with its own APIRoute, so a single listener can tell the
 * news-update, premium-registration and plan-list responses apart. Success hands over the response
 * model, and failure hands over the RetrofitError. The news-update path also writes to the
 * Crashlytics log after notifying the listener.
 */
package mivo.tv.ui.main.mvp;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoAPICallManager.APIRoute;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MivoMainInteractorImpl implements MivoMainInteractor {
    /**
     * Receives the outcome of every call made through this instance, so each success or failure
     * must be routed by its APIRoute tag.
     */
    private MivoAPICallListener listener;
    private String TAG = MivoMainInteractorImpl.class.getSimpleName();

    public MivoMainInteractorImpl(MivoAPICallListener listener) {
        this.listener = listener;
    }

    @Override
    public void callAPIGetNewsUpdate(String token, String isAndroid,  String version) {
        // Declared final so the anonymous callback can capture it and report which request this
        // response belongs to.
        final APIRoute route = APIRoute.GETNEWSUPDATE;
        MivoAPICallManager.getInstance().getNewsUpdate(token, isAndroid, version, new Callback<MivoNewsUpdateResponseModel>() {
            @Override
            public void success(MivoNewsUpdateResponseModel newsUpdateResponseModel, Response response) {
                // The listener is told first, so it still gets the model, possibly null or with no
                // data, when the logging guard below skips.
                listener.onAPICallSucceed(route, newsUpdateResponseModel);
                // Checks the model, its list, that the list is non-empty and that the first entry
                // is non-null before reading its timestamp. Dropping any check could throw inside
                // the callback after the listener has already been notified.
                if (newsUpdateResponseModel != null && newsUpdateResponseModel.getData() != null
                        && !newsUpdateResponseModel.getData().isEmpty()
                        && newsUpdateResponseModel.getData().get(0) !=null) {
                    Crashlytics.log(Log.INFO,"Newsupdate",newsUpdateResponseModel.getData().get(0).getTimestamp());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures reach the listener under the same route as successes, before the error
                // message is logged.
                listener.onAPICallFailed(route, error);
                Crashlytics.log(Log.ERROR,"Newsupdate",error.getMessage());
            }
        });
    }

    @Override
    public void callAPIRegisterPremium(String token, String isAndroid, String version, String receipt, String signature) {
        final APIRoute route = APIRoute.REGISTERPREMIUM;
        MivoAPICallManager.getInstance().registerPremium(token, isAndroid, version, receipt, signature, new Callback<MivoUserResponseModel>() {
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
    public void callGetListPlan(String token, String isAndroid, String version,String msisdn) {
        // This route lets the listener tell a plan-list response from the other two calls sharing
        // it.
        final APIRoute route = APIRoute.GETPLAN_RESPONSE;
        MivoAPICallManager.getInstance().getListPlan(token, isAndroid, version,msisdn, new Callback<MivoPlanResponseModel>() {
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

}
