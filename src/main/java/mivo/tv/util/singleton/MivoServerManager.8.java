package mivo.tv.util.singleton;
import android.util.Log;
import com.google.gson.JsonObject;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoAddress;
import mivo.tv.ui.ecommerce.MivoCheckOut;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.util.api.eccomerce.MivoAddressResponseModel;
import mivo.tv.util.api.eccomerce.MivoCheckOutResponseModel;
import mivo.tv.util.api.eccomerce.MivoEccomerceProductResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoAddAddressEvent;
import mivo.tv.util.event.GetMivoAddCouponEvent;
import mivo.tv.util.event.GetMivoAddressListEvent;
import mivo.tv.util.event.GetMivoBuyEvent;
import mivo.tv.util.event.GetMivoEditAddressEvent;
import mivo.tv.util.event.GetMivoPayEvent;
import mivo.tv.util.event.GetMivoProductDetailEvent;
import mivo.tv.util.event.GetMivoProductRandomEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Wraps the async Retrofit calls for the shop flow and reports every result through the default
 * EventBus instead of return values. restAdapter_host must be non-null before any method is
 * called. The token is read from preferences at each call, so the current one is always sent.
 */
public class MivoServerManager   {

    private String TAG = MivoServerManager.class.getSimpleName();

    private RestAdapter restAdapter_host;

    public void getProductionDetail(Integer productEccomerceId, Integer productId ,String productSlug, String source){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getProductDetail(MivoPreferencesManager.getInstance().getToken(), productEccomerceId,productId,productSlug,source, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel mivoEccomerceResponseModel, Response response) {
                // A null or empty result posts nothing on success, so a subscriber waiting for
                // product detail gets no event in that case.
                if(mivoEccomerceResponseModel !=null  &&  mivoEccomerceResponseModel.getData() !=null && mivoEccomerceResponseModel.getData().size() >0)
                    EventBus.getDefault().post(new GetMivoProductDetailEvent(null, mivoEccomerceResponseModel.getData()));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getProductionDetail error "+error.getMessage() +" - "+getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoProductDetailEvent(error, null));
            }
        });
    }
    public void getProductRandom(String productSlug){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.randomProduct(MivoPreferencesManager.getInstance().getToken(), productSlug, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel mivoEccomerceResponseModel, Response response) {
                if(mivoEccomerceResponseModel !=null  &&  mivoEccomerceResponseModel.getData() !=null ) {
                    // A size is never negative, so any non-null data list is posted, including an
                    // empty one.
                    if(mivoEccomerceResponseModel.getData().size() >=0)
                    EventBus.getDefault().postSticky(new GetMivoProductRandomEvent(null, mivoEccomerceResponseModel.getData()));

                }else {
                    EventBus.getDefault().postSticky(new GetMivoProductRandomEvent(null, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getProductRandom error "+error.getMessage() +" - "+getErrorMessage(error));
                EventBus.getDefault().postSticky(new GetMivoProductRandomEvent(error, null));
            }
        });
    }


    public void getAddresslist(final int page){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // The page size is fixed at 20. An empty page posts nothing on success.
        mivoAPIService.getAddressList(MivoPreferencesManager.getInstance().getToken(), page, 20, new Callback<MivoAddressResponseModel>() {
            @Override
            public void success(MivoAddressResponseModel mivoUserResponseModel, Response response) {
                if(mivoUserResponseModel !=null  &&  mivoUserResponseModel.getData() !=null && mivoUserResponseModel.getData().size() >0)
                    EventBus.getDefault().post(new GetMivoAddressListEvent(null, mivoUserResponseModel.getData()));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getAddresslist error "+error.getMessage() +" - "+getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoAddressListEvent(error, null));
            }
        });
    }

    public void addAddress(String referenceId,String firstName, String lastName,String addressLine1, String addressLine2,  String country, String state,  String city,  String phone,  String email,  String zip,String id_checkout){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // The service takes its arguments in a different order than this method: email comes right
        // after lastName, and country comes after zip. Keep this mapping if either signature
        // changes.
        mivoAPIService.addAdress(MivoPreferencesManager.getInstance().getToken(), referenceId,firstName,lastName,email,addressLine1,addressLine2,city,state,zip,country,phone,id_checkout, new Callback<MivoCheckOutResponseModel>() {
            @Override
            public void success(MivoCheckOutResponseModel mivoUserResponseModel, Response response) {
                // Only the model is null-checked. The data list is expected to hold at least one
                // checkout, and the first one is taken as the result.
                if(mivoUserResponseModel !=null  ) {
                    MivoCheckOut mivoCheckOut =  mivoUserResponseModel .getData().get(0);
                    EventBus.getDefault().post(new GetMivoAddAddressEvent(null,mivoCheckOut));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE addAddress error "+error.getMessage() +" - "+getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoAddAddressEvent(error,null));
            }
        });
    }

    public void editAddress(String referenceId,String firstName, String lastName,String addressLine1, String addressLine2,  String country, String state,  String city,  String phone,  String email,  String zip){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // Here referenceId goes last, after phone, unlike addAddress, where it leads.
        mivoAPIService.editAddress(MivoPreferencesManager.getInstance().getToken(), firstName,lastName,email,addressLine1,addressLine2,city,state,zip,country,phone,referenceId, new Callback<MivoAddressResponseModel>() {
            @Override
            public void success(MivoAddressResponseModel mivoUserResponseModel, Response response) {
                if(mivoUserResponseModel !=null  ) {
                    // The data list is expected to hold at least one address, and the first one is
                    // the edited address.
                    MivoAddress mivoAddress =  mivoUserResponseModel .getData().get(0);
                    EventBus.getDefault().post(new GetMivoEditAddressEvent(null,mivoAddress));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE editAddress error "+error.getMessage() +" - "+getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoEditAddressEvent(error,null));
            }
        });
    }

    public void deleteAddress(String referenceId){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // A successful delete posts no event.
        mivoAPIService.deleteAddress(MivoPreferencesManager.getInstance().getToken(), referenceId, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject mivoUserResponseModel, Response response) {
             }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE editAddress error "+error.getMessage() +" - "+getErrorMessage(error));
                // Delete failures are posted as GetMivoEditAddressEvent, so edit-address
                // subscribers also see them.
                EventBus.getDefault().post(new GetMivoEditAddressEvent(error,null));
            }
        });
    }


    public void addCoupon(String checkOutRefId, String coupon){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.addCoupon(MivoPreferencesManager.getInstance().getToken(), checkOutRefId,coupon, new Callback<MivoCheckOutResponseModel>() {
            @Override
            public void success(MivoCheckOutResponseModel mivoUserResponseModel, Response response) {
                if(mivoUserResponseModel !=null  ) {
                    MivoCheckOut mivoCheckOut =  mivoUserResponseModel .getData().get(0);
                    EventBus.getDefault().postSticky(new GetMivoAddCouponEvent(null,mivoCheckOut,null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE addCoupon error "+error.getMessage() +" - "+getErrorMessage(error));
                if(getErrorResponse(error) !=null ) Log.d(TAG, "log RESPONSE addCoupon error code"+getErrorResponse(error).getErrorCode());
                // The coupon error codes pick which message is shown. Any other code, or a body
                // without a code, falls back to coupon_message_failed. The RetrofitError is still
                // passed along in every case.
                if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403121")  ) {
                    EventBus.getDefault().postSticky(new GetMivoAddCouponEvent(error,null, MivoApplication.getContext().getString(R.string.coupon_message_failed_limit)));
                } else if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403141")  ) {
                    EventBus.getDefault().postSticky(new GetMivoAddCouponEvent(error,null,MivoApplication.getContext().getString(R.string.coupon_message_invalid)));
                }else {
                    EventBus.getDefault().postSticky(new GetMivoAddCouponEvent(error,null,MivoApplication.getContext().getString(R.string.coupon_message_failed)));
                }

            }
        });
    }

    public void buyProduct(Integer productEccomerceId,Integer variantId,int quantity, String coupon,String eventSource,String time, Integer options){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // Uses IDR unless the user has a current currency selected, in which case that currency's
        // code is sent. The same rule applies in both pay methods.
        String currency ="IDR";
        if(MivoPreferencesManager.getInstance().getCurrentCurrency() !=null) currency= MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code();
        mivoAPIService.buyProduct(MivoPreferencesManager.getInstance().getToken(),productEccomerceId , variantId, quantity, coupon,currency, options,new Callback<MivoCheckOutResponseModel>() {
            @Override
            public void success(MivoCheckOutResponseModel mivoUserResponseModel, Response response) {
                if(mivoUserResponseModel !=null  ) {
                    MivoCheckOut mivoCheckOut =  mivoUserResponseModel .getData().get(0);
                    // eventSource and time are passed back unchanged so the subscriber can match
                    // this reply to the request that caused it.
                    EventBus.getDefault().postSticky(new GetMivoBuyEvent(eventSource,null,null,mivoCheckOut,time));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE buyProduct error "+error.getMessage() +" - "+getErrorMessage(error));
                // When the error body parses, its code goes into the event. Otherwise the code is
                // null and only the RetrofitError is passed.
                if(getErrorResponse(error) !=null ){
                    Log.d(TAG, "log RESPONSE buyProduct error code"+getErrorResponse(error).getErrorCode());
                    EventBus.getDefault().postSticky(new GetMivoBuyEvent(eventSource,getErrorResponse(error).getErrorCode(),error,null,time));
                }
                else {
                    EventBus.getDefault().postSticky(new GetMivoBuyEvent(eventSource,null,error,null,time));

                }
            }
        });
    }

    public void payProduct(Integer year, Integer month, String cvv,String cardNumber, String holderName, String id, String time){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        String currency ="IDR";
        if(MivoPreferencesManager.getInstance().getCurrentCurrency() !=null) currency= MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code();
        // The payment provider "stripe" and the false flag are fixed here for every card payment.
        mivoAPIService.payProduct(MivoPreferencesManager.getInstance().getToken(), id, year, month, cvv,holderName,cardNumber, "stripe", false,  currency,new Callback<MivoOrderResponseModel>() {
            @Override
            public void success(MivoOrderResponseModel mivoUserResponseModel, Response response) {
                if(mivoUserResponseModel !=null  ) {
                    // The data list is expected to hold at least one order, and the first one is
                    // the placed order.
                    MivoOrder mivoOrder = mivoUserResponseModel .getData().get(0);
                    EventBus.getDefault().postSticky(new GetMivoPayEvent(null,null,mivoOrder,null  ,null,time));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE payProduct error "+error.getMessage() +" - "+getErrorMessage(error));
                if(getErrorResponse(error) !=null ) {
                    Log.d(TAG, "log RESPONSE payProduct error code" + getErrorResponse(error).getErrorCode());
                }
                GetMivoPayEvent event = null;
                 // Payment failures are mapped to user messages by server error code and checked
                 // top to bottom. Every branch also forwards getDataErrorOrderId(error), so the
                 // subscriber can act on an order created before the failure.
                 if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403138")    ) {
                    event     = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.pay_message_failed_invalid_),null,null, getDataErrorOrderId(error),time);
                }  else if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403139") && getDataErrorOrderId(error) !=null   ) {
                     event    = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.pay_message_failed_cc_checkout),null,null, getDataErrorOrderId(error),time);
                }  else   if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403139")  ) {
                     event    = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.pay_message_failed_cc),null,null, getDataErrorOrderId(error),time);
                }  else if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("404006")    ) {
                     event     = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.pay_message_failed_checkout),null,null, getDataErrorOrderId(error),time);

                } else if(getErrorResponse(error) !=null  && (getErrorResponse(error).getErrorCode().equalsIgnoreCase("500010")
                         ||  getErrorResponse(error).getErrorCode().equalsIgnoreCase("500011")||
                         getErrorResponse(error).getErrorCode().equalsIgnoreCase("500012")||
                         getErrorResponse(error).getErrorCode().equalsIgnoreCase("500013")))    {

                    event = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(), MivoApplication.getContext().getString(R.string.pay_message_failed_bigcommerce) + " "+getErrorResponse(error).getErrorCode(), null, null,getDataErrorOrderId(error),time);
                } else if(getErrorResponse(error) !=null   ) {
                     event     = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.failed_click_pay),null,null, getDataErrorOrderId(error),time);

                }else {
                     event  = new GetMivoPayEvent(null,MivoApplication.getContext().getString(R.string.failed_click_pay),null,null,getDataErrorOrderId(error),time);

                }
                // Exactly one event is posted for any failure, because every branch above assigns
                // one.
                EventBus.getDefault().postSticky(event);
            }
        });
    }
    public void payProductFromOrderDetail(int year, int month, String cvv, String cardNumber, String holderName, String orderRefId,String time){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        String currency ="IDR";
        if(MivoPreferencesManager.getInstance().getCurrentCurrency() !=null) currency= MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code();
        mivoAPIService.payProductFromOrderDetail(MivoPreferencesManager.getInstance().getToken(), orderRefId, year, month, cvv,holderName,cardNumber, "stripe", false,  currency,new Callback<MivoOrderResponseModel>() {
            @Override
            public void success(MivoOrderResponseModel mivoUserResponseModel, Response response) {
                if(mivoUserResponseModel !=null  ) {
                    MivoOrder mivoOrder =  mivoUserResponseModel .getData().get(0);
                    EventBus.getDefault().postSticky(new GetMivoPayEvent(null,null,mivoOrder,null,null,time));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE payProductFromOrderDetail error "+error.getMessage() +" - "+getErrorMessage(error));
                if(getErrorResponse(error) !=null ){
                    Log.d(TAG, "log RESPONSE payProductFromOrderDetail error code"+getErrorResponse(error).getErrorCode());                }
                // Same code mapping as payProduct, but the order id is always null here and 403139
                // has no checkout-specific variant.
                GetMivoPayEvent event = null;
                 if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403138")    ) {
                     event = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.pay_message_failed_invalid_),null,null,null,time);
                }   else if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403139")    ) {
                     event  = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.pay_message_failed_cc),null,null,null,time);
                }  else if(getErrorResponse(error) !=null  && getErrorResponse(error).getErrorCode().equalsIgnoreCase("404006")    ) {
                     event  = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.pay_message_failed_checkout),null,null,null,time);
                } else if(getErrorResponse(error) !=null  && (getErrorResponse(error).getErrorCode().equalsIgnoreCase("500010")
                         ||  getErrorResponse(error).getErrorCode().equalsIgnoreCase("500011")||
                         getErrorResponse(error).getErrorCode().equalsIgnoreCase("500012")||
                         getErrorResponse(error).getErrorCode().equalsIgnoreCase("500013")))    {

                    event = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(), MivoApplication.getContext().getString(R.string.pay_message_failed_bigcommerce) + " "+getErrorResponse(error).getErrorCode(), null, null,null,time);
                } else if(getErrorResponse(error) !=null   )  {
                     event  = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(),MivoApplication.getContext().getString(R.string.failed_click_pay),null,null,null,time);

                }else {
                     event  = new GetMivoPayEvent(null,MivoApplication.getContext().getString( R.string.failed_click_pay),null,null,null,time);

                }
                EventBus.getDefault().postSticky(event);
            }
        });
    }


}
