package mivo.tv.old.login.mvp;

import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Helper class that implements the login model related API calls
 * in the MVP architecture (model class)
 */
public class MivoLoginInteractorImpl implements MivoLoginInteractor {

    private static final String TAG = MivoLoginInteractorImpl.class.getSimpleName();

    /**
     * Receives every result. Each call reports once, as either succeed or failed, tagged with its
     * route.
     */
    private MivoAPICallListener listener;

    /**
     * The listener must be non-null, because the callbacks call it without a check.
     */
    public MivoLoginInteractorImpl(MivoAPICallListener APIListener) {
        listener = APIListener;
    }

    /**
     * A successful email login delivers a MivoUserResponseModel to the listener.
     */
    @Override
    public void callAPILoginEmail(String username, String password) {
        // assign an API route
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.LOGIN_EMAIL;

        // instantiate the call manager and call the API
        MivoAPICallManager.getInstance().loginUser(username, password,
                new Callback<MivoUserResponseModel>() {

            // The route is final so this anonymous callback can capture it. It tells the listener
            // which request finished.
            @Override
            public void success(MivoUserResponseModel jsonObject,
                                Response response) {
                // send callback to listener!
                listener.onAPICallSucceed(route, jsonObject);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // send callback to listener!
                listener.onAPICallFailed(route, retrofitError);
            }

        });
    }

    /**
     * This uses the same loginUser name as email login. The single-argument overload is the one
     * chosen here.
     */
    @Override
    public void callAPILoginFB(String accessToken) {
        // assign an API route
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.LOGIN_FB;

        // instantiate the call manager and call the API
        MivoAPICallManager.getInstance().loginUser(accessToken,
                new Callback<MivoUserModel>() {

            @Override
            public void success(MivoUserModel jsonObject,
                                Response response) {
                // send callback to listener!
                listener.onAPICallSucceed(route, jsonObject);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // send callback to listener!
                listener.onAPICallFailed(route, retrofitError);
            }

        });
    }

    /**
     * Both Twitter header values and the email are forwarded as given. None of them are checked
     * here.
     */
    @Override
    public void callAPILoginTwitter(String xAuthServiceProvider,
                                    String xVerifyCredentialsAuthorization, String email) {
        // assign an API route
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.LOGIN_TWITTER;

        // instantiate the call manager and call the API
        MivoAPICallManager.getInstance().loginUser(xAuthServiceProvider,
                xVerifyCredentialsAuthorization, email,
                new Callback<MivoUserModel>() {

                    @Override
                    public void success(MivoUserModel jsonObject,
                                        Response response) {
                        // send callback to listener!
                        listener.onAPICallSucceed(route, jsonObject);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // send callback to listener!
                        listener.onAPICallFailed(route, retrofitError);
                    }

                });
    }

    /**
     * The check-in result arrives as a MivoCheckInResponseModel under route CHECKIN.
     */
    @Override
    public void callAPICheckIn(String authorization, String isAndroid, String version) {
        // assign an API route
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.CHECKIN;

        // instantiate the call manager and call the API
        MivoAPICallManager.getInstance().checkIn(authorization,isAndroid, version,
                new Callback<MivoCheckInResponseModel>() {

                    @Override
                    public void success(MivoCheckInResponseModel jsonObject,
                                        Response response) {
                        // send callback to listener!
                        listener.onAPICallSucceed(route, jsonObject);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // send callback to listener!
                        listener.onAPICallFailed(route, retrofitError);
                    }

                });
    }

    /**
     * The first argument is passed as a token. The presenter supplies the model's tokenUser here,
     * not its authorization.
     */
    @Override
    public void callAPIListSubscribe(String token, String isAndroid, String version) {

        // assign an API route
        final MivoAPICallManager.APIRoute route = MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE;

        // instantiate the call manager and call the API
        MivoAPICallManager.getInstance().getListSubscribe(token,isAndroid, version, new Callback<MivoSubscribeResponseModel>() {
            @Override
            public void success(MivoSubscribeResponseModel mivoSubscribtionResponseModel, Response response) {
                // send callback to listener!
                listener.onAPICallSucceed(route, mivoSubscribtionResponseModel);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // send callback to listener!
                listener.onAPICallFailed(route, retrofitError);
            }
        });
    }
}
