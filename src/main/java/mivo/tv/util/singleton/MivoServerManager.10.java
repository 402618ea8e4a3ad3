package mivo.tv.util.singleton;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.topup.MivoItemPlan;
import mivo.tv.ui.topup.MivoSendTopupPlan;
import mivo.tv.ui.topup.MivoSendTopupProductId;
import mivo.tv.util.api.MivoItemPlanResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderEspayResponseModel;
import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoReturnInfoResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerInfoResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerService;
import mivo.tv.util.api.region.MivoCityGeneralResponseModel;
import mivo.tv.util.api.region.MivoCountryGeneralResponseModel;
import mivo.tv.util.api.region.MivoLanguangeResponseModel;
import mivo.tv.util.api.region.MivoStateGeneralResponseModel;
import mivo.tv.util.api.review.MivoReviewResponseModel;
import mivo.tv.util.api.transactionpartner.MivoAffiliateResponseModel;
import mivo.tv.util.api.transactionpartner.MivoTransactionTalentResponseModel;
import mivo.tv.util.api.transactionpartner.MivopendingBalanceResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoAccountBankEvent;
import mivo.tv.util.event.GetMivoAffiliateEvent;
import mivo.tv.util.event.GetMivoCityGeneralListEvent;
import mivo.tv.util.event.GetMivoCountryGeneralListEvent;
import mivo.tv.util.event.GetMivoItemPlanEvent;
import mivo.tv.util.event.GetMivoLanguangeEvent;
import mivo.tv.util.event.GetMivoPartnerInfoEvent;
import mivo.tv.util.event.GetMivoPayEvent;
import mivo.tv.util.event.GetMivoPendingBalanceEvent;
import mivo.tv.util.event.GetMivoReferralListEvent;
import mivo.tv.util.event.GetMivoReturnInfoEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.event.GetMivoStateGeneralListEvent;
import mivo.tv.util.event.GetMivoTransactionEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Class untuk interface dengan API server
 */

public class MivoServerManager {

    /**
     * Sent as the app version, next to the "android" platform string, on the review and pulsa plan
     * requests.
     */
    private String app_version  = "3.26.23";

    private String TAG          = MivoServerManager.class.getSimpleName();

    /**
     * Every request builds its service from one of these two adapters, and the choice in each
     * method decides which server the call goes to.
     */
    private RestAdapter         restAdapter_webhost;
    private RestAdapter         restAdapter_host;

    // request infoAccountBank server
    public void getAccountBank() {

        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.getaAccountBank(MivoPreferencesManager.getInstance().getToken(), new Callback<MivoAccountBankVideoPartnerResponseModel>() {

            @Override
            public void success(MivoAccountBankVideoPartnerResponseModel accountbankResponse, Response response) {

                // A null body or null data posts no event at all, so subscribers hear nothing from
                // this request.
                if (accountbankResponse == null || accountbankResponse.data == null)
                    return;

                Log.d(TAG, "log RESPONSE getAccountBank sukses ");

                // Only the first bank account is posted; an empty list posts no event.
                if (accountbankResponse.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoAccountBankEvent(null, accountbankResponse.getData().get(0)));
                }
            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getAccountBank error " + error.getMessage() + " - " + getErrorMessage(error));

                EventBus.getDefault().post(new GetMivoAccountBankEvent(error, null));

            }
        });

    }

    // request Affiliate List ke server
    public void getAffiliateList(final String status, int page){

        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

        // Pages hold 20 items. The status is echoed in the event on success and failure, so
        // subscribers can tell which filtered list a response belongs to.
        mivoAPIService.getAffiliateList(MivoPreferencesManager.getInstance().getToken(), status, page, 20, new Callback<MivoAffiliateResponseModel>() {

            @Override
            public void success(MivoAffiliateResponseModel affiliateResponse, Response response) {

                if (affiliateResponse == null || affiliateResponse.data == null)
                    return;

                Log.d(TAG, "log RESPONSE getAffiliateList sukses " + affiliateResponse.data.size());

                EventBus.getDefault().post(new GetMivoAffiliateEvent(null, affiliateResponse, status));

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getAffiliateList error " + error.getMessage() + " - " + getErrorMessage(error));

                EventBus.getDefault().post(new GetMivoAffiliateEvent(error, null, status));

            }
        });

    }

    // request Transaction Partner List ke server
    public void getTransactionPartner(final String status, int page){

        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

        // Same paging of 20 per page, with status echoed back for the same reason.
        mivoAPIService.getTransationPartner(MivoPreferencesManager.getInstance().getToken(), status, page, 20, new Callback<MivoTransactionTalentResponseModel>() {

            @Override
            public void success(MivoTransactionTalentResponseModel transactionPartnerResponse, Response response) {

                if (transactionPartnerResponse == null || transactionPartnerResponse.data == null)
                    return;

                Log.d(TAG, "log RESPONSE getTransactionPartner sukses " + transactionPartnerResponse.data.size());

                EventBus.getDefault().post(new GetMivoTransactionEvent(null, transactionPartnerResponse.getData(), status));

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getTransactionPartner error " + error.getMessage()  + " - " + getErrorMessage(error));

                EventBus.getDefault().post(new GetMivoTransactionEvent(error, null, status));

            }
        });

    }

    // request getPendingBalance server
    public void getPendingBalance(final String status, int page) {

        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

        // Same paging of 20 per page, with status echoed back.
        mivoAPIService.getPendingBalance(MivoPreferencesManager.getInstance().getToken(), status, page, 20, new Callback<MivopendingBalanceResponseModel>() {

            @Override
            public void success(MivopendingBalanceResponseModel pendingbalanceResponse, Response response) {

                // A null body or null data posts no event.
                if (pendingbalanceResponse == null || pendingbalanceResponse.data == null)
                    return;

                Log.d(TAG, "log RESPONSE getPendingBalance sukses ");

                EventBus.getDefault().post(new GetMivoPendingBalanceEvent(null, pendingbalanceResponse.getData(), status));
            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getPendingBalance error " + error.getMessage() + " - " + getErrorMessage(error));

                EventBus.getDefault().post(new GetMivoPendingBalanceEvent(error, null, status));

            }
        });

    }


    // request getReviewPartner ke server
    public void getReviewPartner(final String username){

        MivoVideoPartnerService mivoAPIService = restAdapter_host.create(MivoVideoPartnerService.class);

        // Asks for page 1 with up to 100 reviews, so only the first 100 come back.
        mivoAPIService.getVideoPartnerReview(MivoPreferencesManager.getInstance().getToken(), "android", app_version, 1, 100, username, new Callback<MivoReviewResponseModel>() {
            @Override
            public void success(MivoReviewResponseModel reviewResponse, Response response) {

                Log.d(TAG, "log RESPONSE getReviewPartner sukses ");

                // Unlike the list requests, a missing body still posts an event, with both error
                // and data null. Subscribers can tell it from a failure by the null error.
                if (response == null || reviewResponse == null || reviewResponse.data == null){

                    EventBus.getDefault().post(new GetMivoReviewListEvent(null, null, username));

                    return;

                }

                EventBus.getDefault().post(new GetMivoReviewListEvent(null, reviewResponse.getData(), username));

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getReviewPartner error " + error.getMessage());

                EventBus.getDefault().post(new GetMivoReviewListEvent(error, null, username));

            }
        });

    }

    // request getPartnerInfo ke server
    public void getPartnerInfo(final String talentUsername){

        MivoVideoPartnerService mivoAPIService = restAdapter_host.create(MivoVideoPartnerService.class);

        mivoAPIService.getInfoPartner(talentUsername, new Callback<MivoVideoPartnerInfoResponseModel>() {
            @Override
            public void success(MivoVideoPartnerInfoResponseModel partnerInfoResponse, Response response) {

                Log.d(TAG, "log RESPONSE getPartnerInfo sukses ");

                // A missing body posts an event with null error and null info.
                if (response == null || partnerInfoResponse == null || partnerInfoResponse.data == null) {
                    EventBus.getDefault().post(new GetMivoPartnerInfoEvent(null, null, talentUsername));
                    return;
                }

                // Only the first entry is used; an empty list posts no event.
                if (partnerInfoResponse.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoPartnerInfoEvent(null, partnerInfoResponse.getData().get(0), talentUsername));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getPartnerInfo error " + error.getMessage());

                EventBus.getDefault().post(new GetMivoPartnerInfoEvent(error, null, talentUsername));

            }
        });


    }


    // request Return Info ke server
    public void getReturnInfo(int sourceCityId, int destinationCityId) {
        System.out.println("getReturnInfo sourceCityId "+sourceCityId);
        System.out.println("getReturnInfo destinationCityId "+destinationCityId);

        // Read once when the request is made, so the event carries the partner that was current at
        // call time even if it changes before the response arrives.
        final String userName = MivoPreferencesManager.getInstance().getCurrentVideoPartner().getUsername();

        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.calculateFeeReturn(sourceCityId, destinationCityId,new Callback<MivoReturnInfoResponseModel>() {

            @Override
            public void success(MivoReturnInfoResponseModel mivoReturninfoResponse, Response response) {

                Log.d(TAG, "log RESPONSE getReturnInfo sukses ");

                if (response == null || mivoReturninfoResponse == null || mivoReturninfoResponse.data == null) {
                    EventBus.getDefault().post(new GetMivoReturnInfoEvent(null, null, userName));
                    return;
                }

                // Only the first fee entry is posted; an empty list posts nothing.
                if (mivoReturninfoResponse.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoReturnInfoEvent(null, mivoReturninfoResponse.getData().get(0), userName));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getReturnInfo error " + error.getMessage());

                EventBus.getDefault().post(new GetMivoReturnInfoEvent(error, null, userName));

            }
        });

    }

    // request PulsaPlanList server
    public void getPulsaPlanList(final String operator, final String type, final boolean requestAgain) {

        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

        mivoAPIService.getPulsaPlan(MivoPreferencesManager.getInstance().getToken(),
                "android",
                app_version,
                type,
                operator,
                new Callback<MivoItemPlanResponseModel>() {

                    @Override
                    public void success(MivoItemPlanResponseModel PulsaPlanResponse, Response response) {

                        // A null body or null data, or an empty list below, posts no event.
                        if (PulsaPlanResponse == null || PulsaPlanResponse.data == null)
                            return;

                        Log.d(TAG, "log RESPONSE getPulsaPlanList sukses ");

                        if (PulsaPlanResponse.data.size() > 0) {
                            // For "default_web" only plans whose type is "points" (case ignored)
                            // are passed on. The filtered list can be empty and is still posted.
                            if (type.equalsIgnoreCase("default_web")) {

                                // only the points plans are kept for this type
                                List<MivoItemPlan> mivoItemPlanList = new ArrayList<MivoItemPlan>();

                                for (MivoItemPlan item : PulsaPlanResponse.getData()) {

                                    if (item.getType().equalsIgnoreCase("points")) {
                                        mivoItemPlanList.add(item);
                                    }
                                }

                                // requestAgain is handed back unchanged in the event for the
                                // subscriber.
                                EventBus.getDefault().post(new GetMivoItemPlanEvent(null , mivoItemPlanList, operator, type, requestAgain));


                            } else {
                                EventBus.getDefault().post(new GetMivoItemPlanEvent(null , PulsaPlanResponse.getData(), operator, type, requestAgain));
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        Log.d(TAG, "log RESPONSE getPulsaPlanList error " + error.getMessage()  + " - " + getErrorMessage(error));

                        EventBus.getDefault().post(new GetMivoItemPlanEvent(error , null, operator, type, requestAgain));

                    }
                });

    }

    // pay pulsa server

    public void payTopupByEspay(final String topupOperator, List<MivoSendTopupProductId> topupList, final String topupValue, MivoSendTopupPlan mivoSendTopupPlan) {

        // topupValue is not sent to the server; it is only carried back in the event on success
        // and failure.
        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

        mivoAPIService.payTopupByEspay(MivoPreferencesManager.getInstance().getToken()
                ,mivoSendTopupPlan

                ,new Callback<MivoOrderEspayResponseModel>() {

            @Override
            public void success(MivoOrderEspayResponseModel payResponse, Response response) {

                Log.d(TAG, "log RESPONSE payTopupByEspay sukses");

                // A non-null response is posted even when its data is null, and a null response
                // posts nothing. A null first argument marks success.
                if (payResponse != null) {
                    EventBus.getDefault().post(new GetMivoPayEvent(null, null, null, payResponse.getData(), null, topupValue));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE payTopupByEspay error " + error.getMessage()  + " - " + getErrorMessage(error));

                // getErrorResponse is called anew for each use. When it yields a body, its error
                // code is passed on; otherwise the code is null.
                if (getErrorResponse(error) != null) Log.d(TAG, "log RESPONSE payTopupByEspay error code" + getErrorResponse(error).getErrorCode());

                GetMivoPayEvent event;

                // Both branches send the same localized failed_click_pay message; only the error
                // code differs.
                if (getErrorResponse(error) != null) event = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(), MivoApplication.getContext().getString(R.string.failed_click_pay), null, null, null, topupValue);
                else event = new GetMivoPayEvent(null, MivoApplication.getContext().getString(R.string.failed_click_pay), null, null, null, topupValue);

                EventBus.getDefault().post(event);

            }
        });

    }

    //request to get CountyGeneralList
    public void getCountyGenerallist(){

        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        // Page 1 with up to 500 entries; rows past 500 are not fetched.
        mivoAPIService.getCountryGeneralList(1, 500, new Callback<MivoCountryGeneralResponseModel>() {

            @Override
            public void success(MivoCountryGeneralResponseModel gigResponse, Response response) {

                // A null body or null data posts nothing; an empty list posts a sticky event with
                // null data.
                if(gigResponse == null || gigResponse.data == null)
                    return;

                if (gigResponse.data != null && gigResponse.data.size() > 0) {
                    // Sticky, so a screen that registers after the response still gets the last
                    // list. Each new post replaces the sticky event of this type kept before, and
                    // a failure can replace an earlier success.
                    EventBus.getDefault().postSticky(new GetMivoCountryGeneralListEvent(null, gigResponse));
                } else {

                    EventBus.getDefault().postSticky(new GetMivoCountryGeneralListEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getStatelist error " + error.getMessage() + " - " + getErrorMessage(error));

                EventBus.getDefault().postSticky(new GetMivoCountryGeneralListEvent(error, null));

            }
        });


    }

    //request to get StateGeneralList
    public void getStateGenerallist(int countryId){

        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        // Same page 1 with up to 500 entries, limited to countryId.
        mivoAPIService.getStateGeneralList(countryId, 1, 500, new Callback<MivoStateGeneralResponseModel>() {

            @Override
            public void success(MivoStateGeneralResponseModel gigResponse, Response response) {

                if(gigResponse == null || gigResponse.data == null)
                    return;

                if (gigResponse.data != null && gigResponse.data.size() > 0) {
                    // Sticky like the country list; the list for a new country replaces the one
                    // kept for the previous country.
                    EventBus.getDefault().postSticky(new GetMivoStateGeneralListEvent(null, gigResponse));
                } else {

                    EventBus.getDefault().postSticky(new GetMivoStateGeneralListEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getStatelist error " + error.getMessage() + " - " + getErrorMessage(error));

                EventBus.getDefault().postSticky(new GetMivoStateGeneralListEvent(error, null));

            }
        });


    }

    //request to get CityGeneralList
    public void getCityGenerallist(int stateId){

        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        // Same paging, limited to stateId.
        mivoAPIService.getCityGeneralList(stateId, 1, 500, new Callback<MivoCityGeneralResponseModel>() {

            @Override
            public void success(MivoCityGeneralResponseModel gigResponse, Response response) {

                if(gigResponse == null || gigResponse.data == null)
                    return;

                if (gigResponse.data != null && gigResponse.data.size() > 0) {
                    // Sticky; the latest city list or failure replaces the one kept before.
                    EventBus.getDefault().postSticky(new GetMivoCityGeneralListEvent(null, gigResponse));
                } else {

                    EventBus.getDefault().postSticky(new GetMivoCityGeneralListEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getStatelist error " + error.getMessage() + " - " + getErrorMessage(error));

                EventBus.getDefault().postSticky(new GetMivoCityGeneralListEvent(error, null));

            }
        });


    }

    //request to get LanguangeList
    public void getLanguangeList(){

        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.getLanguangeList(new Callback<MivoLanguangeResponseModel>() {

            @Override
            public void success(MivoLanguangeResponseModel gigResponse, Response response) {

                if(gigResponse == null || gigResponse.data == null)
                    return;

                if (gigResponse.data != null && gigResponse.data.size() > 0) {
                    // Sticky; late subscribers get the last language list or failure.
                    EventBus.getDefault().postSticky(new GetMivoLanguangeEvent(null, gigResponse.getData()));
                } else {

                    EventBus.getDefault().postSticky(new GetMivoLanguangeEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getLanguangeList error " + error.getMessage() + " - " + getErrorMessage(error));

                EventBus.getDefault().postSticky(new GetMivoLanguangeEvent(error, null));

            }
        });


    }

    //request to get ReferralList to server
    public void getReferralList() {

        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        // Page 1 with 20 referrals; later pages are not requested here.
        mivoAPIService.getReferralList(MivoPreferencesManager.getInstance().getToken(), 1, 20, new Callback<MivoVideoPartnerResponseModel>() {

            @Override
            public void success(MivoVideoPartnerResponseModel gigResponse, Response response) {

                Log.d(TAG, "log RESPONSE getReferralList sukses");

                if(gigResponse == null || gigResponse.data == null)
                    return;

                // An empty list posts an event with null data.
                if (gigResponse.data != null && gigResponse.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoReferralListEvent(null, gigResponse));
                } else {

                    EventBus.getDefault().post(new GetMivoReferralListEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE getReferralList error " + error.getMessage() + " - " + getErrorMessage(error));

                EventBus.getDefault().postSticky(new GetMivoReferralListEvent(error, null));

            }
        });


    }


}
