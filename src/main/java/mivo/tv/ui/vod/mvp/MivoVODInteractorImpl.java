/*
 * Starts each VOD request through the MivoAPICallManager singleton and reports the outcome to the
 * one listener passed to the constructor. Each method picks an APIRoute constant, starts the
 * request with a Retrofit callback, and forwards either the parsed model or the RetrofitError,
 * tagged with that route. The route lets a single listener tell apart requests that share an
 * endpoint or a response type. The methods return at once and the result arrives later through the
 * callback.
 */
package mivo.tv.ui.vod.mvp;

import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 -- implements the interactor methods given in the interface
 -- fetches data from the api using retrofit
 -- listener is notified of each result
 */

public class MivoVODInteractorImpl implements MivoVODInteractor {
    /**
     * Shared by every request. It is never checked for null, so a null listener fails only when a
     * callback fires.
     */
    private MivoAPICallListener listener;

    public MivoVODInteractorImpl(MivoAPICallListener listener) {
        this.listener = listener;
    }

    @Override
    public void callAPIGetTopVideo(String token, String app_version, int page, int perPage, String title, String screen_size) {
        final MivoAPICallManager.APIRoute requestType = MivoAPICallManager.APIRoute.GETTOPVIDEO;

        // GETTOPVIDEO and GETPAGINATION call getPaginationVideo with the same arguments. The route
        // passed to the listener is the only difference between them.
        MivoAPICallManager.getInstance().getPaginationVideo(token, app_version, page, perPage, title, screen_size, new Callback<MivoPaginationResponseModel>() {
            @Override
            public void success(MivoPaginationResponseModel mivoPaginationResponseModel, Response response) {
                // On success the parsed model is sent along with the route that identifies the
                // request.
                listener.onAPICallSucceed(requestType, mivoPaginationResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the RetrofitError is passed on unchanged under the same route, so the
                // listener can match it to this request.
                listener.onAPICallFailed(requestType, error);
            }
        });
    }

    @Override
    public void callAPIGetVideoBySlug(String authToken, String userAgent, String version, String id) {
        final MivoAPICallManager.APIRoute requestType = MivoAPICallManager.APIRoute.GETVIDEOBYSLUG;

        // A video looked up by slug is decoded into the same pagination model as the list
        // requests.
        MivoAPICallManager.getInstance().getVideoBySlug(authToken, userAgent, version, id, new Callback<MivoPaginationResponseModel>() {
            @Override
            public void success(MivoPaginationResponseModel mivoPaginationResponseModel, Response response) {
                listener.onAPICallSucceed(requestType, mivoPaginationResponseModel);

            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(requestType, error);

            }
        });
    }

    @Override
    public void callAPIGetVideoPartnerBySlug(String authToken, String userAgent, String version, String id) {
        final MivoAPICallManager.APIRoute requestType = MivoAPICallManager.APIRoute.GETVIDEOPARTER_BYSLUG;

        // Uses the same response model as callAPIGetVideoBySlug, with its own route so the
        // listener can tell which lookup returned.
        MivoAPICallManager.getInstance().getVideoPartnerBySlug(authToken, userAgent, version, id, new Callback<MivoPaginationResponseModel>() {
            @Override
            public void success(MivoPaginationResponseModel mivoPaginationResponseModel, Response response) {
                listener.onAPICallSucceed(requestType, mivoPaginationResponseModel);

            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(requestType, error);

            }
        });
    }

    @Override
    public void callAPIGetVideoPartnerWatchable(String token, String isAndroid, String version, String id, String page, String perPage) {
        // the first page and later pages are reported under different routes
        MivoAPICallManager.APIRoute requestType = page.equalsIgnoreCase("1") ?
                MivoAPICallManager.APIRoute.GETVIDEOPARTNERWATCHABLE : MivoAPICallManager.APIRoute.GETPAGINATION_VIDEOPARTNER;
        // The anonymous callback can only capture a final variable, so the chosen route is copied
        // into one.
        final MivoAPICallManager.APIRoute requestTypeFinal = requestType;

        // This is the only request whose result uses MivoVideoPartnerWatchableResponseModel. Page
        // and perPage are passed as strings, unlike the int paging of getPaginationVideo.
        MivoAPICallManager.getInstance().getVideoPartnerWatchableList(token, isAndroid, version, id, page, perPage, new Callback<MivoVideoPartnerWatchableResponseModel>() {
            @Override
            public void success(MivoVideoPartnerWatchableResponseModel mivoVideoPartnerResponseModel, Response response) {
                listener.onAPICallSucceed(requestTypeFinal, mivoVideoPartnerResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(requestTypeFinal, error);
            }
        });
    }

    @Override
    public void callAPIGetPagination(String token, String app_version, int page, int perPage, String title, String screen_size) {
        final MivoAPICallManager.APIRoute requestType = MivoAPICallManager.APIRoute.GETPAGINATION;

        // Same call as callAPIGetTopVideo. Results come back under GETPAGINATION so the listener
        // can handle them as a further page.
        MivoAPICallManager.getInstance().getPaginationVideo(token, app_version, page, perPage, title, screen_size, new Callback<MivoPaginationResponseModel>() {
            @Override
            public void success(MivoPaginationResponseModel mivoPaginationResponseModel, Response response) {
                listener.onAPICallSucceed(requestType, mivoPaginationResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(requestType, error);
            }
        });
    }

    @Override
    public void callAPISubscribe(String authToken, String userAgent, String version, int id) {
        final MivoAPICallManager.APIRoute requestType = MivoAPICallManager.APIRoute.SUBSCRIBE;

        // Subscribe, unsubscribe and the subscription list all decode into
        // MivoSubscribeResponseModel, so the listener relies on the route to tell them apart.
        MivoAPICallManager.getInstance().subscribe(authToken, userAgent, version, id, new Callback<MivoSubscribeResponseModel>() {
            @Override
            public void success(MivoSubscribeResponseModel mivoSubscribtionResponseModel, Response response) {
                listener.onAPICallSucceed(requestType, mivoSubscribtionResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(requestType, error);

            }
        });
    }

    @Override
    public void callAPIunsubscribe(String authToken, String userAgent, String version, int id) {
        final MivoAPICallManager.APIRoute requestType = MivoAPICallManager.APIRoute.UNSUBSCRIBE;

        // The channel id is sent as an int, the same as in subscribe.
        MivoAPICallManager.getInstance().unsubscribe(authToken, userAgent, version, id, new Callback<MivoSubscribeResponseModel>() {
            @Override
            public void success(MivoSubscribeResponseModel mivoSubscribtionResponseModel, Response response) {
                listener.onAPICallSucceed(requestType, mivoSubscribtionResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(requestType, error);

            }
        });
    }

    @Override
    public void callAPIListSubscribe(String authToken, String userAgent, String version, int id) {
        final MivoAPICallManager.APIRoute requestType = MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE;

        // The list request sends only the token, user agent and version.
        MivoAPICallManager.getInstance().getListSubscribe(authToken, userAgent, version, new Callback<MivoSubscribeResponseModel>() {
            @Override
            public void success(MivoSubscribeResponseModel mivoSubscribtionResponseModel, Response response) {
                listener.onAPICallSucceed(requestType, mivoSubscribtionResponseModel);

            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(requestType, error);

            }
        });
    }

    @Override
    public void callAPIRegisterPremium(String authToken, String userAgent, String version, String receipt, String signature) {
        final MivoAPICallManager.APIRoute requestType = MivoAPICallManager.APIRoute.REGISTERPREMIUM;

        // Sends the purchase receipt and signature. The response is a user model, not a
        // subscription model.
        MivoAPICallManager.getInstance().registerPremium(authToken, userAgent, version, receipt, signature, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel premiumResponseModel, Response response) {
                listener.onAPICallSucceed(requestType, premiumResponseModel);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onAPICallFailed(requestType, error);

            }
        });
    }
}
