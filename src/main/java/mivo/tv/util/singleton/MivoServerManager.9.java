package mivo.tv.util.singleton;
import android.util.Log;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.util.api.MivoGigResponseModel;
import mivo.tv.util.api.eccomerce.MivoBankResponseModel;
import mivo.tv.util.api.eccomerce.MivoCategoryResponseModel;
import mivo.tv.util.api.eccomerce.MivoCurrencyResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderEspayResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderStatusResponseModel;
import mivo.tv.util.api.eccomerce.MivoReviewProductResponseModel;
import mivo.tv.util.api.eccomerce.MivoStateResponseModel;
import mivo.tv.util.api.eccomerce.MivoVariantResponseModel;
import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartner;
import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoSendBookingPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerService;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoAddAccountEvent;
import mivo.tv.util.event.GetMivoBankListEvent;
import mivo.tv.util.event.GetMivoBookTalentEvent;
import mivo.tv.util.event.GetMivoCategoryListEvent;
import mivo.tv.util.event.GetMivoCurrencyListEvent;
import mivo.tv.util.event.GetMivoOrderDetailEvent;
import mivo.tv.util.event.GetMivoOrderListEvent;
import mivo.tv.util.event.GetMivoOrderStatusListEvent;
import mivo.tv.util.event.GetMivoOrderStatusUpdateEvent;
import mivo.tv.util.event.GetMivoPayEvent;
import mivo.tv.util.event.GetMivoPayTalentEvent;
import mivo.tv.util.event.GetMivoReviewProductEvent;
import mivo.tv.util.event.GetMivoStateListEvent;
import mivo.tv.util.event.GetMivoTalentListEvent;
import mivo.tv.util.event.GetMivoVariantEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each call builds its service from restAdapter_host, sends the stored token where the endpoint
 * needs one, and reports only through EventBus. Nothing is returned to the caller. postSticky
 * keeps the latest event of each type for subscribers that register later, while post reaches only
 * those already registered.
 */
public class MivoServerManager {

    private String TAG = MivoServerManager.class.getSimpleName();
    private RestAdapter restAdapter_host;
    /**
     * This version string is sent with the review and talent requests.
     */
    private String app_version = "3.26.23";


    public void getOrderDetail(int orderId) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getOrderDetail(MivoPreferencesManager.getInstance().getToken(), orderId, new Callback<MivoOrderResponseModel>() {
            @Override
            public void success(MivoOrderResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
                            // Only the first element is used, and it is cast to MivoOrder. Any
                            // further entries in data are ignored.
                            EventBus.getDefault().postSticky(new GetMivoOrderDetailEvent(null, (MivoOrder) responseModel.getData().get(0)));
                        } else {
                            // An empty data list becomes a sticky event with a null order, so
                            // subscribers must treat null as "not found" rather than as an error.
                            // A null data field posts nothing.
                            EventBus.getDefault().postSticky(new GetMivoOrderDetailEvent(null, null));
                        }
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getOrderDetail error " + error.getMessage());
                // Success is posted sticky but failure is not. A subscriber that registers after
                // the call returns sees a stale detail event or none at all, never the error.
                EventBus.getDefault().post(new GetMivoOrderDetailEvent(error, null));


            }
        });
    }

    public void getOrderlist(final String statusId, int pageNo) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        // Pages are fixed at 20 items. pageNo is passed through unchanged.
        service.getOrderList(MivoPreferencesManager.getInstance().getToken(), statusId, pageNo, 20, new Callback<MivoOrderResponseModel>() {
            @Override
            public void success(MivoOrderResponseModel responseModel, Response response) {

                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
                            // statusId is echoed back in every outcome. postSticky keeps only the
                            // latest event of this type, and a subscriber must compare statusId to
                            // know which tab's list it received.
                            EventBus.getDefault().postSticky(new GetMivoOrderListEvent(null, responseModel.getData(), statusId));

                        } else {
                            // An empty page is delivered as a null list, not an empty one.
                            // Subscribers treat null with no error as the end of the list.
                            EventBus.getDefault().postSticky(new GetMivoOrderListEvent(null, null, statusId));
                        }
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getOrderlist error " + error.getMessage());

                EventBus.getDefault().postSticky(new GetMivoOrderListEvent(error, null, statusId));

            }
        });
    }

    public void getVariant(Integer productId, Integer variantId) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getVaraint(productId, variantId, new Callback<MivoVariantResponseModel>() {
            @Override
            public void success(MivoVariantResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
                            // A null or empty variant list posts no event at all. A caller waiting
                            // on GetMivoVariantEvent only hears back on failure or non-empty data.
                            EventBus.getDefault().post(new GetMivoVariantEvent(responseModel.getData(), null));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getVariant error " + error.getMessage() +" - "+ getErrorMessage( error));

                EventBus.getDefault().post(new GetMivoVariantEvent(null, error));
            }
        });
    }

    public void getOrderStatuslist() {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getOrderStatusList(new Callback<MivoOrderStatusResponseModel>() {
            @Override
            public void success(MivoOrderStatusResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
                            // As with variants, an empty status list produces no event.
                            EventBus.getDefault().post(new GetMivoOrderStatusListEvent(null, responseModel.getData()));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getOrderStatuslist error " + error.getMessage() +" - "+ getErrorMessage( error));
                EventBus.getDefault().post(new GetMivoOrderStatusListEvent(error, null));
            }
        });
    }



    public boolean getReviewProducts(int productId) {
        MivoAPIService mivoVideoPartnerService = restAdapter_host.create(MivoAPIService.class);
        mivoVideoPartnerService.getProductReview(MivoPreferencesManager.getInstance().getToken(), "1",
                app_version, 1, 100, productId, new Callback<MivoReviewProductResponseModel>() {
                    @Override
                    public void success(MivoReviewProductResponseModel videoPartnerResponseModel, Response response) {
                        if (videoPartnerResponseModel != null) {

                            // getData() is posted even when it is null or empty, unlike the list
                            // methods above that check size first.
                            EventBus.getDefault().postSticky(new GetMivoReviewProductEvent(videoPartnerResponseModel.getData(), null, null));
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE getReviewProducts gagal");
                        EventBus.getDefault().postSticky(new GetMivoReviewProductEvent(null, null, error));


                    }
                });
        // The return value is always true and says nothing about the request, which finishes later
        // through the callback.
        return true;
    }

    public boolean updateOrderStatus(Integer orderId, String status, String reason_name) {
        MivoAPIService mivoVideoPartnerService = restAdapter_host.create(MivoAPIService.class);
        mivoVideoPartnerService.updateOrder(MivoPreferencesManager.getInstance().getToken(), orderId, status, reason_name, new Callback<MivoOrderResponseModel>() {
                    @Override
                    public void success(MivoOrderResponseModel videoPartnerResponseModel, Response response) {
                        if (videoPartnerResponseModel != null) {

                            // The whole data payload is posted as it is, including null, whenever
                            // the body parsed.
                            EventBus.getDefault().postSticky(new GetMivoOrderStatusUpdateEvent(null, videoPartnerResponseModel.getData()));
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE updateOrderStatus gagal");
                        EventBus.getDefault().postSticky(new GetMivoOrderStatusUpdateEvent(error, null));


                    }
                });
        // Always true, whatever the server answers. The outcome arrives only as
        // GetMivoOrderStatusUpdateEvent.
        return true;
    }


    public void sendReviewProduct(Integer orderId, Integer productId, String text, String message, int rating) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.sendReviewProduct(MivoPreferencesManager.getInstance().getToken(), orderId, productId, text, message, rating, new Callback<MivoReviewProductResponseModel>() {
            @Override
            public void success(MivoReviewProductResponseModel responseModel, Response response) {
                // response is checked before responseModel. A null responseModel with a non-null
                // response posts nothing.
                if (response != null) {
                    if (responseModel != null) {
                        // This posts the same sticky event type that getReviewProducts uses. A
                        // review submission therefore replaces any stored review list, and a
                        // review-list subscriber also receives this result.
                        EventBus.getDefault().postSticky(new GetMivoReviewProductEvent(responseModel.getData(), null, null));
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE sendReviewProduct error " + error.getMessage());

                // Only this failure path carries a ready-made user message. Readers of
                // GetMivoReviewProductEvent must accept both a null and a non-null message
                // alongside the error.
                EventBus.getDefault().postSticky(new GetMivoReviewProductEvent(null,
                        MivoApplication.getContext().getResources().getString(R.string.failed_review_product), error));
            }
        });
    }

    public void getCurrencylist() {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getCurrencyList(new Callback<MivoCurrencyResponseModel>() {
            @Override
            public void success(MivoCurrencyResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
                            EventBus.getDefault().post(new GetMivoCurrencyListEvent(null, responseModel.getData()));
                        }
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getCurrencylist error " + error.getMessage() +" - "+ getErrorMessage( error));
                EventBus.getDefault().post(new GetMivoCurrencyListEvent(error, null));
            }
        });
    }

    public void getStatelist(String currencyIso) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getStateList(currencyIso, new Callback<MivoStateResponseModel>() {
            @Override
            public void success(MivoStateResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data != null && responseModel.data.size() > 0) {
                            // A non-empty list posts the states. An empty list posts a sticky
                            // event with both fields null, which clears the earlier sticky state
                            // list for late subscribers.
                            EventBus.getDefault().postSticky(new GetMivoStateListEvent(null, responseModel.getData()));
                        } else {
                            EventBus.getDefault().postSticky(new GetMivoStateListEvent(null, null));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getStatelist error " + error.getMessage() +" - "+ getErrorMessage( error));
                EventBus.getDefault().postSticky(new GetMivoStateListEvent(error, null));
            }
        });
    }

    public void getBanklist() {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getBankList(new Callback<MivoBankResponseModel>() {
            @Override
            public void success(MivoBankResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data != null && responseModel.data.size() > 0) {
                            // Same pattern as the state list: an empty list posts a sticky event
                            // with both fields null.
                            EventBus.getDefault().postSticky(new GetMivoBankListEvent(null, responseModel.getData()));
                        } else {
                            EventBus.getDefault().postSticky(new GetMivoBankListEvent(null, null));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getStatelist error " + error.getMessage() +" - "+ getErrorMessage( error));
                EventBus.getDefault().postSticky(new GetMivoBankListEvent(error, null));
            }
        });
    }

    public void getCategorylist() {

        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getCategoryList(new Callback<MivoCategoryResponseModel>() {
            @Override
            public void success(MivoCategoryResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
                            // No event is posted for an empty category list, so a previous sticky
                            // category list stays in place.
                            EventBus.getDefault().postSticky(new GetMivoCategoryListEvent(null, responseModel.getData()));
                        }
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getCategorylist error " + error.getMessage() +" - "+ getErrorMessage( error));
                EventBus.getDefault().postSticky(new GetMivoCategoryListEvent(error, null));
            }
        });
    }

    public void addAccountBank(String bankAcc, String bankName, String bankCode, String branchCode) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.addBankAccount(MivoPreferencesManager.getInstance().getToken(), bankAcc, bankName, bankCode, branchCode, new Callback<MivoAccountBankVideoPartnerResponseModel>() {
            @Override
            public void success(MivoAccountBankVideoPartnerResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        Log.d(TAG, "log RESPONSE addAccountBank sukses ");
                        if (responseModel.data.size() > 0) {
                            // Only the first returned account is forwarded. The third argument
                            // stays null on success.
                            EventBus.getDefault().post(new GetMivoAddAccountEvent(null, (MivoAccountBankVideoPartner) responseModel.getData().get(0), null));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE addAccountBank error " + error.getMessage() +" - "+ getErrorMessage( error));
                // A specific user message is attached only when an error body is present and its
                // code matches. Every other failure posts the raw error with a null message.
                if (getErrorResponse(error) != null) {
                    // 403106: a bank account has already been added
                    if (getErrorResponse(error).getErrorCode().equalsIgnoreCase("403106")) {
                        EventBus.getDefault().post(new GetMivoAddAccountEvent(error, null, MivoApplication.getContext().getResources().getString(R.string.failed_has_add_account)));

                    } else {
                        EventBus.getDefault().post(new GetMivoAddAccountEvent(error, null, null));
                    }
                } else {
                    EventBus.getDefault().post(new GetMivoAddAccountEvent(error, null, null));
                }
            }
        });
    }

    public boolean getTalents(int categoryId, int page) {
        MivoVideoPartnerService mivoVideoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
        mivoVideoPartnerService.getVideoPartnerBookable(MivoPreferencesManager.getInstance().getToken(),
                "1", app_version, page, 20, "xlarge", new Callback<MivoVideoPartnerResponseModel>() {
                    @Override
                    public void success(MivoVideoPartnerResponseModel videoPartnerResponseModel, Response response) {

                        if (videoPartnerResponseModel != null) {

                            // The categoryId is never sent to the service here. It is only copied
                            // into the event, so subscribers can match the page against the
                            // category they asked for.
                            EventBus.getDefault().postSticky(new GetMivoTalentListEvent(null, videoPartnerResponseModel.getData(), page, categoryId));
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE getVideoPartnerByFollow gagal");
                        EventBus.getDefault().postSticky(new GetMivoTalentListEvent(error, null, page, categoryId));


                    }
                });
        // Always true, because the request is asynchronous.
        return true;
    }

    public boolean getTalentsByCategoryId(int categoryId, int page) {
        MivoVideoPartnerService mivoVideoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
        mivoVideoPartnerService.getVideoPartnerBookableByCategoryId(MivoPreferencesManager.getInstance().getToken(),
                "1", app_version, page, 20, "xlarge", categoryId, new Callback<MivoVideoPartnerResponseModel>() {
                    @Override
                    public void success(MivoVideoPartnerResponseModel videoPartnerResponseModel, Response response) {

                        if (videoPartnerResponseModel != null) {

                            EventBus.getDefault().postSticky(new GetMivoTalentListEvent(null, videoPartnerResponseModel.getData(), page, categoryId));
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE getVideoPartnerByFollow gagal");
                        EventBus.getDefault().postSticky(new GetMivoTalentListEvent(error, null, page, categoryId));


                    }
                });
        return true;
    }

    public void bookTalent(MivoSendBookingPartner bookingPartner) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.bookTalent(MivoPreferencesManager.getInstance().getToken(), bookingPartner,
                new Callback<MivoGigResponseModel>() {
                    @Override
                    public void success(MivoGigResponseModel responseModel, Response response) {
                        Log.d(TAG, "log RESPONSE bookTalent sukses ");
                        if (response != null) {

                            if (responseModel != null) {
                                if (responseModel.data != null) {
                                    Log.d(TAG, "log RESPONSE bookTalent sukses 2 ");
                                    // The event is posted only when both the response and its data
                                    // are present. A parsed body with null data gives no event.
                                    EventBus.getDefault().postSticky(new GetMivoBookTalentEvent(null, responseModel.getData()));
                                }
                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE bookTalent error " + error.getMessage());

                        // Failures are sticky here, so a booking screen opened later still
                        // receives the last error until it is removed.
                        EventBus.getDefault().postSticky(new GetMivoBookTalentEvent(error, null));
                    }
                });
    }

    public void payByEspay(String channelCode, Integer orderId, final String payTime) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.payByEspay(MivoPreferencesManager.getInstance().getToken(), channelCode, orderId, new Callback<MivoOrderEspayResponseModel>() {
            @Override
            public void success(MivoOrderEspayResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel != null) {
                    // payTime is not sent to the service. It is echoed back in success and failure
                    // alike, so the subscriber can tie the result to the payment attempt it
                    // started.
                    EventBus.getDefault().postSticky(new GetMivoPayEvent(null, null, null, mivoUserResponseModel.getData(), null, payTime));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE payProduct error " + error.getMessage() +" - "+ getErrorMessage( error));
                if(getErrorResponse(error)!=null) {
                    Log.d(TAG, "log RESPONSE payProduct error code" + getErrorResponse(error).getErrorCode());
                }
                // The error code is forwarded only when an error body is present. Either way the
                // same failure_click_pay message is attached, so the code field may be null on
                // failure.
                if(getErrorResponse(error)!=null){
                    EventBus.getDefault().postSticky(new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),
                            MivoApplication.getContext().getString(R.string.failed_click_pay), null, null, null, payTime));
                }else{
                    EventBus.getDefault().postSticky(new GetMivoPayEvent(null,
                            MivoApplication.getContext().getString(R.string.failed_click_pay), null, null, null, payTime));
                }
            }
        });
    }

    public void payTalentByEspay(String gigId) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.payTalentByEspay(MivoPreferencesManager.getInstance().getToken(), gigId, new Callback<MivoOrderEspayResponseModel>() {
            @Override
            public void success(MivoOrderEspayResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel != null) {
                    Log.d(TAG, "log RESPONSE payTalentByEspay sukses ");
                    // Success carries only the data. Both the code and message fields are null,
                    // which is how subscribers tell success from failure.
                    EventBus.getDefault().postSticky(new GetMivoPayTalentEvent(null, null, mivoUserResponseModel.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE payTalentByEspay error " + error.getMessage() +" - "+ getErrorMessage( error));
                if (getErrorResponse(error) != null) {
                    Log.d(TAG, "log RESPONSE payTalentByEspay error code" + getErrorResponse(error).getErrorCode());
                }
                if (getErrorResponse(error) != null) {
                    // Mirrors payByEspay without a pay time. The code is present only when an
                    // error body is available, and the message is always set on failure.
                    EventBus.getDefault().postSticky(new GetMivoPayTalentEvent(getErrorResponse(error).getErrorCode(),
                            MivoApplication.getContext().getString(R.string.failed_click_pay), null));
                } else {
                    EventBus.getDefault().postSticky(new GetMivoPayTalentEvent(null,
                            MivoApplication.getContext().getString(R.string.failed_click_pay), null));
                }
            }
        });
    }

}
