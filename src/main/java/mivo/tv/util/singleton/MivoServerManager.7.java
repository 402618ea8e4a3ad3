package mivo.tv.util.singleton;
import android.util.Log;
import com.google.gson.JsonObject;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.mygig.MivoMyGig;
import mivo.tv.util.api.MivoGigResponseModel;
import mivo.tv.util.api.download.MivoDownloadVideoUrlModel;
import mivo.tv.util.api.download.MivoGetDownloadVideoResponse;
import mivo.tv.util.api.eccomerce.MivoEccomerceProductResponseModel;
import mivo.tv.util.api.talent.MivoCategoryTalentResponseModel;
import mivo.tv.util.api.vod.MivoMyGigResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.DownloadVideoEvent;
import mivo.tv.util.event.GetMivoCategoryTalentListEvent;
import mivo.tv.util.event.GetMivoGigBuyerDetailEvent;
import mivo.tv.util.event.GetMivoGigSendResponseEvent;
import mivo.tv.util.event.GetMivoListPostedGigEvent;
import mivo.tv.util.event.GetMivoPickGigEvent;
import mivo.tv.util.event.GetMivoProductListEvent;
import mivo.tv.util.event.GetMivoProductMenListEvent;
import mivo.tv.util.event.GetMivoProductPopulerListEvent;
import mivo.tv.util.event.GetMivoProductWomenListEvent;
import mivo.tv.util.event.GetMivoRatingGigEvent;
import mivo.tv.util.event.GetMivoSearchProductListEvent;
import mivo.tv.util.event.GetMivoSubmissionListEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Request methods for gigs, submissions, downloads, ratings and products; each one
 * posts its result as an event on the event bus.
 */
public class MivoServerManager {
    private String TAG = MivoServerManager.class.getSimpleName();

    private RestAdapter restAdapter_host;

    /**
     * Neither review nor star is sent to the server. They only fill in the text of the 403134 and
     * 403133 messages. On success the first gig in the response is posted. A missing or empty list
     * posts no event, so the caller hears nothing back in that case.
     */
    public void pickGig(Integer gigId, String review, final String star) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.pickGIG(MivoPreferencesManager.getInstance().getToken(),gigId, new Callback<MivoGigResponseModel>() {
            @Override
            public void success(MivoGigResponseModel gigResponse, Response response) {
                if (response != null && gigResponse != null && gigResponse.data!=null && gigResponse.data.size()>0) {
                    EventBus.getDefault().post(new GetMivoPickGigEvent(null, null, (MivoGig) gigResponse.getData().get(0)));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Error codes are compared case-insensitively and checked in this order, and the
                // first match picks the message. An error with no parsed body, or with a code not
                // listed here, ends in failed_pick. Every failure event carries the RetrofitError
                // and a null gig.
                if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403135")) { //denny reaply gigs
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.denny_reaply_gig) , error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403121")) {//already pick
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.already_pick), error , null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("401000")) {//belum talent
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.not_partner) , error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403128")) { //punya sendiri
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.own_gig) , error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403133")) { //rate not enough
                    // The message is built as minimal_message, a space, star, a space, then
                    // not_enough_rating. For example, with star "4" the user sees
                    // "<minimal_message> 4 <not_enough_rating>".
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.minimal_message) +" "+star+" "+ MivoApplication.getContext().getResources().getString(R.string.not_enough_rating), error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403134")) { //reviewnya gak cukp
                    // This is built the same way as the rating message, but with the review count
                    // and not_enough_review.
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.minimal_message) +" "+review+" "+MivoApplication.getContext().getResources().getString(R.string.not_enough_review), error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403153")) { //gender requirement
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.gender_req) , error, null));
                } else {
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.failed_pick) , error, null));
                }
            }
        });

    }


    /**
     * Pages are requested 20 items at a time. Only the submissions of the first gig in the page
     * are posted, not the gigs themselves. A missing or empty list posts no event.
     */
    public void getMyGiglist(String submissionStatus, String approvalStatus,
                             Boolean isExpired, int page) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getMyGigList(MivoPreferencesManager.getInstance().getToken(),
                submissionStatus, approvalStatus, isExpired, page, 20, new Callback<MivoMyGigResponseModel>() {
                    @Override
                    public void success(MivoMyGigResponseModel gigResponse, Response response) {
                        if (response != null && gigResponse != null && gigResponse.data!=null && gigResponse.data.size()>0) {
                            EventBus.getDefault().post(new GetMivoSubmissionListEvent(null, ((MivoMyGig) gigResponse.getData().get(0)).getSubmissions()));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE getMyGiglist error " + error.getMessage());
                        EventBus.getDefault().post(new GetMivoSubmissionListEvent(error, null));
                    }
                });
    }

    /**
     * Pages hold 20 items. An empty page posts a null list with a null error. A failure also has a
     * null list but carries the RetrofitError, which is how the two cases differ.
     */
    public void getMyPostedGiglist(String completionStatus, String publishStatus, int page) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getMyPostedGigList(MivoPreferencesManager.getInstance().getToken(),
                completionStatus, publishStatus, page, 20, new Callback<MivoGigResponseModel>() {
                    @Override
                    public void success(MivoGigResponseModel gigResponse, Response response) {
                        if (response != null && gigResponse != null && gigResponse.data!=null) {
                            if (gigResponse.data.size()>0) {
                                EventBus.getDefault().post(new GetMivoListPostedGigEvent(null, gigResponse.getData()));
                            } else {
                                EventBus.getDefault().post(new GetMivoListPostedGigEvent(null, null));
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE getMyPostedGiglist error " + error.getMessage());
                        EventBus.getDefault().post(new GetMivoListPostedGigEvent(error, null));
                    }
                });
    }

    /**
     * This always asks for page 1 with up to 100 items. approvalStatus is final because the
     * callback reads it. It is echoed into both the success and the failure event, so the receiver
     * can tell which status a list belongs to.
     */
    public void getMyGigDetailBuyer(Integer gigId, final String approvalStatus) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getGigBuyerDetail(MivoPreferencesManager.getInstance().getToken(), gigId, approvalStatus, 1, 100, new Callback<MivoMyGigResponseModel>() {
            @Override
            public void success(MivoMyGigResponseModel gigResponse, Response response) {
                if (response != null && gigResponse != null && gigResponse.data!=null && gigResponse.data.size()>0) {
                    // The event is posted sticky, so EventBus keeps the last event of this class.
                    // A subscriber that registers after the reply arrives still receives it on
                    // registration.
                    EventBus.getDefault().postSticky(new GetMivoGigBuyerDetailEvent(null, gigResponse.getData(),approvalStatus));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getMyGigDetailBuyer error " + error.getMessage());
                EventBus.getDefault().postSticky(new GetMivoGigBuyerDetailEvent(error, null,approvalStatus));
            }
        });
    }

    /**
     * The token and all arguments are passed straight through in this order. The success event
     * carries the whole returned list, with its third field left null.
     */
    public void sendBuyerResponse(String action, Integer submissionId, Float ratingValue, String review, String comment, Boolean allowReentry) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.sendBuyerResponse(MivoPreferencesManager.getInstance().getToken(), action, submissionId, ratingValue, review, comment, allowReentry, new Callback<MivoMyGigResponseModel>() {
            @Override
            public void success(MivoMyGigResponseModel gigResponse, Response response) {
                if (response != null && gigResponse != null && gigResponse.data!=null && gigResponse.data.size()>0) {
                    EventBus.getDefault().post(new GetMivoGigSendResponseEvent(null, gigResponse.getData(), null));
                }
            }

            // Failure logs the parsed server message alongside the Retrofit message, then posts
            // the error with no list.
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE sendBuyerResponse error " + error.getMessage() + " - " + getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoGigSendResponseEvent(error, null , null));
            }
        });
    }


    /**
     * Failure events here carry a text message and no URL. The RetrofitError itself is not passed
     * on, unlike in pickGig.
     */
    public void downloadFile(Integer submissionId) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.downloadVideoGig(MivoPreferencesManager.getInstance().getToken(),submissionId, new Callback<MivoGetDownloadVideoResponse>() {
            @Override
            public void success(MivoGetDownloadVideoResponse responseModel, Response response) {
                if (response != null && responseModel != null) {
                    EventBus.getDefault().post(new DownloadVideoEvent(null, (MivoDownloadVideoUrlModel) responseModel.getData().get(0)));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE downloadFile error " + error.getMessage());
                // These reuse the pick strings: already_pick for that one code, and failed_pick
                // for everything else.
                if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403121")) {//already pick
                    EventBus.getDefault().post(new DownloadVideoEvent(MivoApplication.getContext().getResources().getString(R.string.already_pick) , null));
                } else {
                    EventBus.getDefault().post(new DownloadVideoEvent(MivoApplication.getContext().getResources().getString(R.string.failed_pick) , null));
                }
            }

        });

    }


    /**
     * This is the only request in this class sent without the user token. A missing or empty list
     * posts no event.
     */
    public void getCategoryTalentlist() {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getCategoryTalentList(new Callback<MivoCategoryTalentResponseModel>() {
            @Override
            public void success(MivoCategoryTalentResponseModel responseModel, Response response) {
                if (response != null && responseModel != null && responseModel.data!=null && responseModel.data.size()>0) {
                    EventBus.getDefault().post(new GetMivoCategoryTalentListEvent(null, responseModel.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getStatelist error " + error.getMessage() + " - " + getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoCategoryTalentListEvent(error, null));
            }

        });
    }



    /**
     * The response body is never read. Any non-null response counts as success and posts an event
     * with a null message and a null error.
     */
    public void sendRating(Integer submissionId, float ratingValue, String comment) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.submitFeedback(MivoPreferencesManager.getInstance().getToken(),submissionId,ratingValue,comment, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject responseModel, Response response) {
                if (response != null) {
                    EventBus.getDefault().post(new GetMivoRatingGigEvent(null, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE sendRating error " + error.getMessage());
                // Rating failures reuse the pick strings, already_pick for this code and
                // failed_pick otherwise, and pass the RetrofitError along.
                if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403121")) {//already pick
                    EventBus.getDefault().post(new GetMivoRatingGigEvent(MivoApplication.getContext().getResources().getString(R.string.already_pick) , error));
                } else {
                    EventBus.getDefault().post(new GetMivoRatingGigEvent(MivoApplication.getContext().getResources().getString(R.string.failed_pick) , error));
                }
            }

        });
    }

    /**
     * This shares GetMivoRatingGigEvent with sendRating, so one subscriber receives the results of
     * both. Every failure, whatever its code, posts failed_pick with the error.
     */
    public void rejectGig(Integer submissionId, String comment) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.rejectGig(MivoPreferencesManager.getInstance().getToken(),submissionId,comment, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject gigResponse, Response response) {
                if (response != null && gigResponse != null) {
                    EventBus.getDefault().post(new GetMivoRatingGigEvent(null, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE rejectGig error " + error.getMessage());
                EventBus.getDefault().post(new GetMivoRatingGigEvent(MivoApplication.getContext().getResources().getString(R.string.failed_pick), error));
            }
        });

    }



   /**
    * The API call takes its arguments in a different order from this method: keyword, sortBy,
    * sortDirection, categoryId, brandId, then page and a page size of 20. Keep that mapping in
    * mind when reordering either signature.
    */
   public void getSearchProduct( String keyword ,Integer categoryId,Integer brandId ,String sortBy, String sortDirection,int page) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.searchProductList(keyword,sortBy,sortDirection,categoryId,brandId,page,20, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel responseModel, Response response) {
                // An empty result posts a null list with a null error. A failure posts the error
                // instead. All three outcomes are sticky.
                if (response != null && responseModel != null && responseModel.data!=null) {
                    if (responseModel.data.size()>0) {
                        EventBus.getDefault().postSticky(new GetMivoSearchProductListEvent(null, responseModel.getData()));
                    }  else {
                        EventBus.getDefault().postSticky(new GetMivoSearchProductListEvent(null, null));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getProductionlist error " + error.getMessage() + " - " + getErrorMessage(error));
                EventBus.getDefault().postSticky(new GetMivoSearchProductListEvent(error, null));
            }

        });
    }

    /**
     * Pages hold 20 items. The event's categoryId field is fixed at 0. Unlike the other product
     * lists, this one is posted non-sticky, so only subscribers registered at that moment receive
     * it. The callback reads page, so page has to stay effectively final.
     */
    public void getProductionlist(int page) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getProductList(page, 20, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel responseModel, Response response) {
                if (responseModel != null && responseModel.data!=null) {
                    if (responseModel.data.size()>=0) {
                        EventBus.getDefault().post(new GetMivoProductListEvent(null, responseModel.getData(), page,0));
                    }
                } else {
                    EventBus.getDefault().post(new GetMivoProductListEvent(null, null, page,0));
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getProductionlist error " + error.getMessage() + " - " + getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoProductListEvent(error, null, page,0));
            }

        });
    }

    /**
     * This calls the same endpoint as getProductionlist with the same page size. The only
     * differences are the sticky GetMivoProductPopulerListEvent and categoryId 0, which also shows
     * up in the failure log.
     */
    public void getProductionlistPopular(final int page) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getProductList(page, 20, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel responseModel, Response response) {
                if (responseModel != null && responseModel.data!=null) {
                    if (responseModel.data.size()>=0) {
                        EventBus.getDefault().postSticky(new GetMivoProductPopulerListEvent(null, responseModel.getData(), page,0));
                    } else {
                        EventBus.getDefault().postSticky(new GetMivoProductPopulerListEvent(null, null, page,0));
                    }
                } else {
                    EventBus.getDefault().postSticky(new GetMivoProductPopulerListEvent(null, null, page,0));
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getProductionlist error " + error.getMessage() + " - " + getErrorMessage(error) + " categoryId " + "0");
                EventBus.getDefault().postSticky(new GetMivoProductPopulerListEvent(error, null, page, 0));
            }

        });
    }


    /**
     * The request is filtered by categoryId. Both page and categoryId are echoed into every event
     * so the receiver can match replies to requests.
     */
    public void getProductionlistMan(final int page,final Integer categoryId) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getProductListCategory(categoryId,page, 20, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel responseModel, Response response) {
                if (responseModel != null && responseModel.data!=null) {
                    if (responseModel.data.size()>=0) {
                        EventBus.getDefault().postSticky(new GetMivoProductMenListEvent(null, responseModel.getData(), page,categoryId));
                    } else {
                        EventBus.getDefault().postSticky(new GetMivoProductMenListEvent(null, null, page,categoryId));
                    }
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getProductionlist error " + error.getMessage() + " - " + getErrorMessage(error) + " categoryId " + String.valueOf(categoryId));
                EventBus.getDefault().postSticky(new GetMivoProductMenListEvent(error, null, page, categoryId));
            }

        });
    }


    /**
     * This uses the same endpoint and arguments as getProductionlistMan. Only the event class
     * differs, which is how the women's list keeps its own sticky slot.
     */
    public void getProductionlistWomen(final int page,final Integer categoryId) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getProductListCategory(categoryId,page, 20, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel responseModel, Response response) {
                if (responseModel != null && responseModel.data!=null) {
                    if (responseModel.data.size()>=0) {
                        EventBus.getDefault().postSticky(new GetMivoProductWomenListEvent(null, responseModel.getData(), page,categoryId));
                    } else {
                        EventBus.getDefault().postSticky(new GetMivoProductWomenListEvent(null, null, page,categoryId));
                    }
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getProductionlist error " + error.getMessage() + " - " + getErrorMessage(error) + " categoryId " + String.valueOf(categoryId));
                EventBus.getDefault().postSticky(new GetMivoProductWomenListEvent(error, null, page, categoryId));
            }

        });
    }


    /**
     * This posts the same event class as getProductionlistPopular, but with the real categoryId
     * instead of 0. Because both are sticky, whichever reply arrives last replaces the other as
     * the stored event. categoryId is what tells a voucher page from a popular page.
     */
    public void getProductionlistVoucher(final int page, final Integer categoryId) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getProductListCategory(categoryId, page, 20, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel responseModel, Response response) {
                if (responseModel != null && responseModel.data!=null) {
                    if (responseModel.data.size()>=0) {
                        EventBus.getDefault().postSticky(new GetMivoProductPopulerListEvent(null, responseModel.getData(), page,categoryId));
                    } else {
                        EventBus.getDefault().postSticky(new GetMivoProductPopulerListEvent(null, null, page,categoryId));
                    }
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getProductionlistVoucher error " + error.getMessage() + " - " + getErrorMessage(error) + " categoryId " + String.valueOf(categoryId));
                EventBus.getDefault().postSticky(new GetMivoProductPopulerListEvent(error, null, page,categoryId));
            }

        });
    }



}
