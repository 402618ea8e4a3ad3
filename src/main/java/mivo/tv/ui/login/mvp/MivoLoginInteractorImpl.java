/*
 * Wraps each login-related API call so that its result reaches a single MivoAPICallListener,
 * tagged with an APIRoute. Every method picks its route and asks the shared MivoAPICallManager
 * instance to start the request with an anonymous Retrofit Callback, then returns at once. When
 * the request ends, the callback passes either the response model or the RetrofitError to the
 * listener together with that route. The listener, set once in the constructor, therefore has to
 * tell routes apart to know which call finished.
 */
package mivo.tv.ui.login.mvp;

import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MivoLoginInteractorImpl implements MivoLoginInteractor {

    private static final String TAG = MivoLoginInteractorImpl.class.getSimpleName();

    /**
     * Receives every success and failure from this class. The presenter passes itself here, so a
     * null listener would make each callback throw when its request finishes.
     */
    private MivoAPICallListener listener;

    public MivoLoginInteractorImpl(MivoAPICallListener listener) {
        this.listener = listener;
    }

    @Override
    public void callAPILoginEmail(String username, String password) {
        // The route is final so the anonymous callback can capture it and label the result with
        // the request it came from.
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.LOGIN_EMAIL;
        // Email login answers with a MivoUserResponseModel wrapper, while the social logins below
        // answer with a bare MivoUserModel. The listener has to cast according to the route.
        MivoAPICallManager.getInstance().loginUser(username, password, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel userResponseModel, Response response) {
                listener.onAPICallSucceed(route, userResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });
    }

    @Override
    public void callAPILoginFB(String token) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.LOGIN_FB;
        // Only the Facebook token is sent; overload resolution on the single String argument picks
        // this loginUser variant.
        MivoAPICallManager.getInstance().loginUser(token, new Callback<MivoUserModel>() {
            @Override
            public void success(MivoUserModel userModel, Response response) {
                listener.onAPICallSucceed(route, userModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });
    }

    @Override
    public void callAPILoginTwitter(String XAuthServiceProvider, String XVerifyCredentialsAuthorization, String email) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.LOGIN_TWITTER;
        // Passes the two credential values and the email in this order. Because all three are
        // Strings, swapping them would still compile.
        MivoAPICallManager.getInstance().loginUser(XAuthServiceProvider, XVerifyCredentialsAuthorization, email,
                new Callback<MivoUserModel>() {
            @Override
            public void success(MivoUserModel userModel, Response response) {
                listener.onAPICallSucceed(route, userModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });
    }

    @Override
    public void callAPICheckIn(String authorization, String isAndroid, String version) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.CHECKIN;
        // Forwards the authorization, platform flag and version strings unchanged and reports the
        // result under the CHECKIN route.
        MivoAPICallManager.getInstance().checkIn(authorization, isAndroid, version,
                new Callback<MivoCheckInResponseModel>() {
            @Override
            public void success(MivoCheckInResponseModel checkInResponseModel, Response response) {
                listener.onAPICallSucceed(route, checkInResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });
    }

    @Override
    public void callAPIListSubscribe(String token, String isAndroid, String version, int videoPartnerId) {
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE;
        // The result arrives under GETLISTSUBSCRIBE, which the presenter maps to its subscribe
        // success and failure states.
        MivoAPICallManager.getInstance().getListSubscribe(token, isAndroid, version, new Callback<MivoSubscribeResponseModel>() {
            @Override
            public void success(MivoSubscribeResponseModel mivoSubscribtionResponseModel, Response response) {
                listener.onAPICallSucceed(route, mivoSubscribtionResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(route, error);
            }
        });
    }
}
