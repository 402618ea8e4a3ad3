/*
 * Turns each requested screen state into either a direct view update or a network request, and
 * turns each request's answer back into a state. presentState forwards display states straight to
 * view.showState, while load and send states read the token, version, page and other inputs from
 * the model returned by view.doRetrieveModel and hand them to the interactor. The interactor is
 * built with this presenter, whose onAPICallSucceed and onAPICallFailed branch on the APIRoute,
 * store the response in that same model and then call presentState again with a show or error
 * state. The view's model is therefore the shared state: it must be filled before a load state is
 * presented, and the view reads it after the show state arrives.
 */
package mivo.tv.ui.vod.mvp;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.old.channel.MivoChannel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;
import mivo.tv.util.common.MivoConstant;

import retrofit.RetrofitError;

public class MivoVODPresenterImpl implements MivoVODPresenter, MivoAPICallListener {


    /**
     * Tag under which failed requests are recorded with Crashlytics.
     */
    private final static String TAG = "MivoVODPresenterImpl";
    /**
     * Screen that receives every showState call and owns the model that all requests read from and
     * write into.
     */
    public MivoVODView view;
    /**
     * Sends the API requests; created once in the constructor with this presenter as its listener
     * and reused for every request.
     */
    public MivoVODInteractorImpl interactor;

    /**
     * Number of items to request, kept as a string. It starts at "20" and only rangePage rewrites
     * it, so after a non-zero video position it keeps the larger value even when later positions
     * are zero. LOAD_TOPVIDEO parses it to an int, and GET_VIDEOPARTNERWATCHABLE sends it as is.
     */
    public String pageLoad = "20";

    /**
     * The view must be set here before any state is presented, since every case reads its model.
     */
    public MivoVODPresenterImpl(MivoVODView view) {
        this.view = view;
        interactor = new MivoVODInteractorImpl(this);
    }

    /**
     * Each case either forwards the same state to the view or, for a load or send state, starts
     * one request and returns. The response arrives later through the callbacks below. States with
     * no case here, such as OPEN_INAPP, do nothing.
     */
    @Override
    public void presentState(MivoVODView.ViewState state) {

        switch (state) {
            case IDLE: {
                view.showState(MivoVODView.ViewState.IDLE);
                break;
            }

            case LOADING: {
                view.showState(MivoVODView.ViewState.LOADING);
                break;
            }

            case VIDEO_LOADING: {
                view.showState(MivoVODView.ViewState.VIDEO_LOADING);
                break;
            }

            case SHOW_VIDEO_TITLE: {
                view.showState(MivoVODView.ViewState.SHOW_VIDEO_TITLE);
                break;
            }

            case LOAD_TOPVIDEO: {

                // A null token skips the request entirely, so the view gets neither a state change
                // nor an error for it.
                if (view.doRetrieveModel().getToken() != null) {
                    // Must run before the call so that pageLoad covers the current video position.
                    // For example, position 45 asks for 60 items from the model's pagination page.
                    rangePage();
                    interactor.callAPIGetTopVideo(view.doRetrieveModel().getToken(),
                            view.doRetrieveModel().getVersion(),
                            view.doRetrieveModel().getPaginationPage(),
                            Integer.parseInt(pageLoad), null, view.doRetrieveModel().getScreenSize());
                }
                break;
            }

            case LOAD_PAGINATION: {

                if (view.doRetrieveModel().getToken() != null) {
                    // Unlike the top-video load, the page size here is fixed at 20 and rangePage
                    // is not applied.
                    interactor.callAPIGetPagination(view.doRetrieveModel().getToken(),
                            view.doRetrieveModel().getVersion(),
                            view.doRetrieveModel().getPaginationPage(),
                            20, null,
                            view.doRetrieveModel().getScreenSize());
                }
                break;
            }

            case LOAD_PAGINATION_VIDEOPARTNER: {

                if (view.doRetrieveModel().getToken() != null) {
                    // Page and page size go as strings here. The page number comes from the model,
                    // while the size stays fixed at "20".
                    interactor.callAPIGetVideoPartnerWatchable(view.doRetrieveModel().getToken(),
                            view.doRetrieveModel().getIsAndroid(),
                            view.doRetrieveModel().getVersion(),
                            String.valueOf(view.doRetrieveModel().getVideoPartnerId()),
                            String.valueOf(view.doRetrieveModel().getPaginationPage()),
                            "20");
                }
                break;
            }

            case SHOW_TOPVIDEO_LIST: {
                view.showState(MivoVODView.ViewState.SHOW_TOPVIDEO_LIST);
                break;
            }
            case SHOW_PAGINATION: {
                view.showState(MivoVODView.ViewState.SHOW_PAGINATION);
                break;
            }
            case SHOW_PAGINATION_VIDEOPARTNER: {
                view.showState(MivoVODView.ViewState.SHOW_PAGINATION_VIDEOPARTNER);
                break;
            }

            case OPEN_CHANNEL: {
                view.showState(MivoVODView.ViewState.OPEN_CHANNEL);
                break;
            }

            case SHOW_SCREENSTATE: {
                view.showState(MivoVODView.ViewState.SHOW_SCREENSTATE);
                break;
            }

            case SHOW_PURCHASESTATE: {
                view.showState(MivoVODView.ViewState.SHOW_PURCHASESTATE);
                break;
            }

            case ERROR: {
                view.showState(MivoVODView.ViewState.ERROR);
                break;
            }

            case ERROR_VIDEO_NOT_FOUND: {
                view.showState(MivoVODView.ViewState.ERROR_VIDEO_NOT_FOUND);
                break;
            }

            case TOAST: {
                view.showState(MivoVODView.ViewState.TOAST);
                break;
            }

            case LOAD_VIDEO: {

                if (view.doRetrieveModel().getToken() != null) {
                    // Uses the slug the view stored in the model as the search key, so the view
                    // must set it before presenting this state.
                    interactor.callAPIGetVideoBySlug(view.doRetrieveModel().getToken(), "1",
                            view.doRetrieveModel().getVersion(),
                            view.doRetrieveModel().getSlugVideoSearch());
                }
                break;
            }


            case LOAD_VIDEO_PARTNER: {

                if (view.doRetrieveModel().getToken() != null) {
                    // Same lookup as LOAD_VIDEO but through the partner request. The model must
                    // hold the slug before this state is presented.
                    interactor.callAPIGetVideoPartnerBySlug(view.doRetrieveModel().getToken(), "1",
                            view.doRetrieveModel().getVersion(),
                            view.doRetrieveModel().getSlugVideoSearch());
                }
                break;
            }

            case PAUSE_VIDEO: {
                view.showState(MivoVODView.ViewState.PAUSE_VIDEO);
                break;
            }

            case PLAY_VIDEO: {
                view.showState(MivoVODView.ViewState.PLAY_VIDEO);
                break;
            }

            case SHOW_VIDEO: {
                view.showState(MivoVODView.ViewState.SHOW_VIDEO);
                break;
            }

            case SHOW_VIDEO_PARTNER: {
                view.showState(MivoVODView.ViewState.SHOW_VIDEO_PARTNER);
                break;
            }

            case OPEN_SETTINGS: {
                view.showState(MivoVODView.ViewState.OPEN_SETTINGS);
                break;
            }

            case OPEN_MIVOPASS: {
                view.showState(MivoVODView.ViewState.OPEN_MIVOPASS);
                break;
            }

            case VIDEO_NEXT: {
                view.showState(MivoVODView.ViewState.VIDEO_NEXT);
                break;
            }

            case REGISTER_PREMIUM: {
                if (view.doRetrieveModel().getToken() != null) {
                    // Sends the receipt and signature held in the model, so both must be set
                    // before this state is presented.
                    interactor.callAPIRegisterPremium(view.doRetrieveModel().getToken(),
                            view.doRetrieveModel().getIsAndroid(), view.doRetrieveModel().getVersion(),
                            view.doRetrieveModel().getReceipt(), view.doRetrieveModel().getSignature());
                }
                break;
            }

            case SUCCESS_REGISTER_PREMIUM: {
                view.showState(MivoVODView.ViewState.SUCCESS_REGISTER_PREMIUM);
                break;
            }

            case FAILED_REGISTER_PREMIUM: {
                view.showState(MivoVODView.ViewState.FAILED_REGISTER_PREMIUM);
                break;
            }

            case SUBCRIBE_SUCCESS: {
                view.showState(MivoVODView.ViewState.SUBCRIBE_SUCCESS);
                break;
            }

            case SUBCRIBE_FAILED: {
                view.showState(MivoVODView.ViewState.SUBCRIBE_FAILED);
                break;
            }

            case SEND_SUBCRIBE: {
                // Sends the subscribe id held in the model. The outcome returns through the
                // SUBSCRIBE branches of the callbacks as SUBCRIBE_SUCCESS or SUBCRIBE_FAILED.
                interactor.callAPISubscribe(view.doRetrieveModel().getToken(), view.doRetrieveModel().getIsAndroid(), view.doRetrieveModel().getVersion(), view.doRetrieveModel().getSubscribeId());
                break;
            }

            case UNSUBCRIBE_SUCCESS: {
                view.showState(MivoVODView.ViewState.UNSUBCRIBE_SUCCESS);
                break;
            }

            case UNSUBCRIBE_FAILED: {
                view.showState(MivoVODView.ViewState.UNSUBCRIBE_FAILED);
                break;
            }

            case SEND_UNSUBCRIBE: {
                // Uses the same subscribe id field as SEND_SUBCRIBE. The outcome returns as
                // UNSUBCRIBE_SUCCESS or UNSUBCRIBE_FAILED.
                interactor.callAPIunsubscribe(view.doRetrieveModel().getToken(), view.doRetrieveModel().getIsAndroid(), view.doRetrieveModel().getVersion(), view.doRetrieveModel().getSubscribeId());
                break;
            }

            case SEND_GETSUBCRIBE: {
                // Passes the video partner id rather than the subscribe id. On success the answer
                // is stored with setmSubscribe.
                interactor.callAPIListSubscribe(view.doRetrieveModel().getToken(), view.doRetrieveModel().getIsAndroid(), view.doRetrieveModel().getVersion(), view.doRetrieveModel().getVideoPartnerId());
                break;
            }

            case SUCCESS_GET_SUBSCRIBE: {
                view.showState(MivoVODView.ViewState.SUCCESS_GET_SUBSCRIBE);
                break;
            }

            case FAILED_GET_SUBSCRIBE: {
                view.showState(MivoVODView.ViewState.FAILED_GET_SUBSCRIBE);
                break;
            }

            case GET_VIDEOPARTNERWATCHABLE: {

                if (view.doRetrieveModel().getToken() != null) {
                    // Unlike LOAD_PAGINATION_VIDEOPARTNER, this always asks for page "1" but with
                    // pageLoad items, so one request covers every item up to the current video
                    // position. For example, position 25 loads 40 items.
                    rangePage();

                    interactor.callAPIGetVideoPartnerWatchable(view.doRetrieveModel().getToken(),
                            view.doRetrieveModel().getIsAndroid(),
                            view.doRetrieveModel().getVersion(),
                            String.valueOf(view.doRetrieveModel().getVideoPartnerId()),
                            "1",
                            pageLoad);
                }
                break;
            }

            case SHOW_VIDEO_PARTNER_LIST: {
                view.showState(MivoVODView.ViewState.SHOW_VIDEO_PARTNER_LIST);
                break;
            }

            case GET_VIDEOPARTNERWATCHABLE_FAILURE: {
                view.showState(MivoVODView.ViewState.GET_VIDEOPARTNERWATCHABLE_FAILURE);
                break;
            }

        }
    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute endPoint, MivoRootResponseModel responseModel) {


        // Stores the whole response and sets the list total from its data count before the view is
        // told to show the list, so the view reads a filled model.
        if (endPoint == MivoAPICallManager.APIRoute.GETTOPVIDEO) {

            view.doRetrieveModel().setmTopVideo((MivoPaginationResponseModel) responseModel);
            view.doRetrieveModel().setTotalCountVideoList(view.doRetrieveModel().getmTopVideo().getDataCount());

            presentState(MivoVODView.ViewState.SHOW_TOPVIDEO_LIST);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOBYSLUG) {

            // Only the first item of a non-empty result becomes the current video. Zero items is
            // treated as not found, just like a failed request.
            if (responseModel.getDataCount() > 0) {

                view.doRetrieveModel().getVodPlayer().setCurrentVODData(((MivoPaginationResponseModel) responseModel).getData().get(0));
                presentState(MivoVODView.ViewState.SHOW_VIDEO);
            } else {
                presentState(MivoVODView.ViewState.ERROR_VIDEO_NOT_FOUND);
            }
        } else if (endPoint == MivoAPICallManager.APIRoute.GETPAGINATION) {

            // Empties the previous page's list in place before replacing it, so any other holder
            // of that same list object also sees it emptied. The two null checks let the first
            // page through.
            if (view.doRetrieveModel().getmPaginationVideo() != null) {
                if (view.doRetrieveModel().getmPaginationVideo().getData() != null) {
                    view.doRetrieveModel().getmPaginationVideo().getData().clear();
                }
            }

            view.doRetrieveModel().setmPaginationVideo((MivoPaginationResponseModel) responseModel);

            presentState(MivoVODView.ViewState.SHOW_PAGINATION);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETPAGINATION_VIDEOPARTNER) {

            if (view.doRetrieveModel().getmPaginationVideoPartnerWatchable() != null) {
                if (view.doRetrieveModel().getmPaginationVideoPartnerWatchable().getData() != null) {
                    view.doRetrieveModel().getmPaginationVideoPartnerWatchable().getData().clear();
                }
            }

            // Stores the same response object in both the pagination field and the watchable
            // field. Unlike GETVIDEOPARTNERWATCHABLE, it leaves the list total unchanged.
            view.doRetrieveModel().setmPaginationVideoPartnerWatchable((MivoVideoPartnerWatchableResponseModel) responseModel);
            view.doRetrieveModel().setmVideoPartnerWatchable((MivoVideoPartnerWatchableResponseModel) responseModel);
            presentState(MivoVODView.ViewState.SHOW_PAGINATION_VIDEOPARTNER);
        } else if (endPoint == MivoAPICallManager.APIRoute.SUBSCRIBE) {
            presentState(MivoVODView.ViewState.SUBCRIBE_SUCCESS);
        } else if (endPoint == MivoAPICallManager.APIRoute.UNSUBSCRIBE) {
            presentState(MivoVODView.ViewState.UNSUBCRIBE_SUCCESS);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE) {
            view.doRetrieveModel().setmSubscribe((MivoSubscribeResponseModel) responseModel);
            presentState(MivoVODView.ViewState.SUCCESS_GET_SUBSCRIBE);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOPARTNERWATCHABLE) {

            // Replaces the watchable list and sets the total to its data count. The matching
            // failure branch sets the total to 0 instead.
            view.doRetrieveModel().setmVideoPartnerWatchable((MivoVideoPartnerWatchableResponseModel) responseModel);

            view.doRetrieveModel().setTotalCountVideoList(view.doRetrieveModel().getmVideoPartnerWatchable().getDataCount());

            presentState(MivoVODView.ViewState.SHOW_VIDEO_PARTNER_LIST);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOPARTER_BYSLUG) {

            // A partner video found by slug arrives as a pagination item and is copied field by
            // field into a new MivoVideoPartnerWatchable for the player.
            if (responseModel.getDataCount() > 0) {

                MivoPaginationResponseModel.MivoVideoByCategoryData data = ((MivoPaginationResponseModel) responseModel).getData().get(0);
                MivoVideoPartnerWatchable video = new MivoVideoPartnerWatchable();

                video.setId(data.getId());
                video.setMessage(responseModel.getMessage());

                video.setCreatedAt(data.getCreatedAtTimestamp());
                video.setCreatedBy(data.getCreatedByString());
                video.setDescription(data.getDescription());
                // The download, HD and upstream URLs are set to empty strings and live to false,
                // because the pagination item carries none of them. The stream URL comes from the
                // item's url.
                video.setDownloadUrl("");
                video.setHdStreamUrl("");
                video.setLive(false);
                video.setName(data.getName());
                video.setPremium(data.getIsPremium());
                video.setProfilePictureUrl(data.getProfilePictureUrl());

                // A null rank becomes an empty string rather than the text "null".
                if (data.getRank() != null) {
                    video.setRank(data.getRank().toString());
                } else {
                    video.setRank("");
                }
                video.setSlug(data.getSlug());
                video.setStreamUrl(data.getUrl());
                video.setThumbnailUrl(data.getThumbnailUrl());
                video.setUploaderName(data.getUploaderName());
                video.setUpstreamUrl("");
                video.setWatchableType(MivoConstant.videoPartner);

                // The assets directory, data count and error come from the whole response, not
                // from the item.
                video.setAssetsDirectory(responseModel.getAssetsDirectory());
                video.setDataCount(responseModel.getDataCount());
                video.setError(responseModel.getErrorMessage());

                view.doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(video);

                presentState(MivoVODView.ViewState.SHOW_VIDEO_PARTNER);
            } else {
                presentState(MivoVODView.ViewState.ERROR_VIDEO_NOT_FOUND);
            }
        }
    }

    @Override
    public void onAPICallFailed(MivoAPICallManager.APIRoute endPoint, RetrofitError retrofitError) {

        // Each branch mirrors a success route. Routes not listed here are ignored.
        if (endPoint == MivoAPICallManager.APIRoute.GETTOPVIDEO) {

            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());

            // The top-video failure records the error and zeroes the list total but presents no
            // state, so the view is not told to change.
            view.doRetrieveModel().setTotalCountVideoList(0);

        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOBYSLUG) {

            // A failed slug lookup is shown the same way as an empty result.
            presentState(MivoVODView.ViewState.ERROR_VIDEO_NOT_FOUND);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETPAGINATION) {

            // Pagination failures are only recorded, and the model keeps its previous page.
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
        } else if (endPoint == MivoAPICallManager.APIRoute.GETPAGINATION_VIDEOPARTNER) {

            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
        } else if (endPoint == MivoAPICallManager.APIRoute.SUBSCRIBE) {
            presentState(MivoVODView.ViewState.SUBCRIBE_FAILED);
        } else if (endPoint == MivoAPICallManager.APIRoute.UNSUBSCRIBE) {
            presentState(MivoVODView.ViewState.UNSUBCRIBE_FAILED);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETLISTSUBSCRIBE) {
            presentState(MivoVODView.ViewState.FAILED_GET_SUBSCRIBE);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOPARTNERWATCHABLE) {
            // Unlike the top-video failure, this one also presents a failure state, so the view
            // can react to the zeroed total.
            Crashlytics.log(Log.ERROR, TAG, retrofitError.getMessage());
            view.doRetrieveModel().setTotalCountVideoList(0);
            presentState(MivoVODView.ViewState.GET_VIDEOPARTNERWATCHABLE_FAILURE);
        } else if (endPoint == MivoAPICallManager.APIRoute.GETVIDEOPARTER_BYSLUG) {

            presentState(MivoVODView.ViewState.ERROR_VIDEO_NOT_FOUND);
        }
    }

    /**
     * Array responses are ignored by this presenter, both on success and on failure.
     */
    @Override
    public void onAPICallSucceedArray(MivoAPICallManager.APIRoute endPoint, ArrayList<MivoChannel> responseModel) {

    }

    @Override
    public void onAPICallFailedArray(MivoAPICallManager.APIRoute endPoint, RetrofitError error) {

    }

    /**
     * No request of this screen answers with a plain value.
     */
    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute endPoint, String dataKey) {

    }

    // Rounds the current video position up to a multiple of 20 to get the number of items to load
    public void rangePage() {
        // At position 0, pageLoad keeps its previous value. Example: position 45 gives 45 / 20.0 =
        // 2.25, which rounds up to 3 and yields 60 items. Position 40 gives exactly 2.0 and yields
        // 40 items.
        if (view.doRetrieveModel().getVideoPosition() != 0) {
            double total = 0.0;
            int size = 20;
            // Dividing by a double keeps the fraction so that Math.ceil can round it up. Integer
            // division would drop the fraction.
            total = view.doRetrieveModel().getVideoPosition() / Double.parseDouble(String.valueOf(size));
            int result = ((int) Math.ceil(total)) * 20;
            pageLoad = String.valueOf(result);
        }
    }
}
