package mivo.tv.util.singleton;

import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.model.response.MivoServerResponse;
import mivo.tv.ui.live.model.response.MivoWmsAuthResponse;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoErrorResponseModel;
import mivo.tv.util.api.activitytracking.MivoTrackingResponseModel;
import mivo.tv.util.api.activitytracking.MivoTrackingService;
import mivo.tv.util.api.inapp.codapay.MivoCodaPayService;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.login.MivoUserService;
import mivo.tv.util.api.pass.MivoPassResponseModel;
import mivo.tv.util.api.pass.MivoPassService;
import mivo.tv.util.api.vod.MivoError;
import mivo.tv.util.api.vod.MivoMessageError;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.ForgotPasswordEvent;
import mivo.tv.util.event.GetListPlanEvent;
import mivo.tv.util.event.GetMivoRegisterPartnerEvent;
import mivo.tv.util.event.GetPingServerEvent;
import mivo.tv.util.event.GetUserCountryEvent;
import mivo.tv.util.event.GetUserUpdateEvent;
import mivo.tv.util.event.SendSubscribeByCodaPayEvent;
import mivo.tv.util.kit.MivoAnswerKit;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every request runs asynchronously through Retrofit callbacks. Results reach the app as events on
 * the default EventBus or as values in MivoPreferencesManager. A true return value means only that
 * the call was queued.
 */
public class MivoServerManager {
    private String TAG = MivoServerManager.class.getSimpleName();
    private RestAdapter restAdapter_host, restAdapter_ping;
    private String isAndroid = "1", app_version = "3.26.23";
    /**
     * registerPushNotif sends only while this is at most 3, so four attempts are possible (counts
     * 0 to 3). The only reset to 0 is in registerPushNotif's success callback.
     */
    public int retrySendFcmToken = 0;

    /**
     * Posts ForgotPasswordEvent with exactly one of response and error non-null. A null body is
     * only logged to Crashlytics, so subscribers get no event in that case.
     */
    public void setForgetPassword(String tokenAccountKit) {
        MivoAPIService userService = restAdapter_host.create(MivoAPIService.class);
        userService.forgetPassword(tokenAccountKit, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel == null) {
                    Crashlytics.log(Log.ERROR, TAG, "setForgetPassword failed is null ");
                } else {
                    EventBus.getDefault().post(new ForgotPasswordEvent(mivoUserResponseModel, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "setForgetPassword failure: " + error + " -- response: " +getErrorCode(error) + " " + getErrorMessage(error));
                EventBus.getDefault().post(new ForgotPasswordEvent(null, error));

            }
        });
    }
    public void registerPushNotif()
    {
        // A request goes out only if four things hold: a user token exists, an FCM token exists,
        // that FCM token is not yet marked as registered, and the retry budget is not spent. In
        // every other case the method does nothing.
        if(MivoPreferencesManager.getInstance().getToken() != null && MivoPreferencesManager.getInstance().getFCMToken() != null && !MivoPreferencesManager.getInstance().getAlreadyRegisteredFCMTokenToMivoServer() && retrySendFcmToken <= 3) {
            // The OS name is the name of the Build.VERSION_CODES field found at index SDK_INT in
            // the array that reflection returns. The device brand comes from preferences under
            // "mivo_brand_device".
            MivoAPICallManager.getInstance().registerPushNotif(MivoPreferencesManager.getInstance().getToken(), "1", app_version, "android", MivoPreferencesManager.getInstance().getFCMToken(), Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName(), MivoPreferencesManager.getInstance().getAsString("mivo_brand_device", false), new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonObject, Response response) {
                    new MivoAnswerKit().trackGCM("Create Success");
                    Log.e(TAG, "test fcm: sukses ");
                    // Marking the token as registered makes the guard above skip every later call.
                    MivoPreferencesManager.getInstance().saveAlreadyRegisteredFCMTokenToMivoServer(true);
                    retrySendFcmToken = 0;
                }

                @Override
                public void failure(RetrofitError error) {
                    new MivoAnswerKit().trackGCM("Create Failed");
                    Crashlytics.log(Log.ERROR, "test fcm MivoServerManager", error.getMessage());
                    Log.e(TAG, "test fcm: gagal " + error.getMessage());
                    // deleteInstanceId and getToken are blocking Firebase calls, so they run on a
                    // new thread instead of on the thread that delivered this failure callback.
                    // Dropping the instance id makes Firebase issue a fresh FCM token.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                                try
                                {
                                    FirebaseInstanceId.getInstance().deleteInstanceId();
                                    Log.e(TAG, "test fcm: deleteinstanceid "+retrySendFcmToken);
                                    FirebaseInstanceId.getInstance().getToken();
                                    // The retry count goes up only when both Firebase calls
                                    // return. If one throws IOException, the count is not raised
                                    // and that failure does not use up an attempt.
                                    retrySendFcmToken ++;

                                }catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                        }
                    }).start();
                }
            });
        }


    }
    /**
     * Thin wrapper: the caller's callback gets the result. The true return means only that the
     * call was queued.
     */
    public boolean unregisterPushNotif(String auth_token, String is_android, String api_version, String sns_id,Callback<JsonObject> response) {
        MivoUserService userService = restAdapter_host.create(MivoUserService.class);
        userService.unregisterPushNotif(auth_token, is_android, api_version,sns_id, response);
        return true;
    }

    public boolean checkIn(String auth_token, String is_android, String api_version, Callback<MivoCheckInResponseModel> response) {
        MivoUserService userService = restAdapter_host.create(MivoUserService.class);
        userService.checkIn(auth_token, is_android, api_version, response);
        return true;
    }

    /**
     * Sends the request but ignores both outcomes and posts no event.
     */
    public boolean forgotPassword(String mivoToken) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.forgotPassword(mivoToken, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        return true;
    }

    public boolean login() {


        return true;
    }
    public boolean getMivoPassValidateLink(String auth_token, String asg, String timestamp, String mivoToken, Callback<MivoPassResponseModel> response) {
        MivoPassService passService = restAdapter_host.create(MivoPassService.class);
        passService.getValidateLink(auth_token, asg, timestamp, mivoToken, response);
        return true;
    }
    public boolean getUser(String auth_token, Callback<MivoUserModel> response) {
        MivoUserService service = restAdapter_host.create(MivoUserService.class);
        return true;
    }
    /**
     * The plan list is cached in preferences before GetListPlanEvent is posted, so subscribers can
     * read it there. A null response or null data posts nothing.
     */
    public boolean getListPlan() {
        MivoCodaPayService codaPayService = restAdapter_host.create(MivoCodaPayService.class);
        codaPayService.getListPlan(MivoPreferencesManager.getInstance().getToken(),isAndroid,app_version,"", new Callback<MivoPlanResponseModel>() {
            @Override
            public void success(MivoPlanResponseModel responseModel, Response response) {

                if (responseModel != null && responseModel.getData() != null) {
                    MivoPreferencesManager.getInstance().savePlanList(responseModel.getData());
                    EventBus.getDefault().post(new GetListPlanEvent(responseModel, null));
                    Log.d("test-","test- getListPlan sukses "+responseModel.getData().get(0).getName() );
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new GetListPlanEvent(null, error));
            }
        });
        return true;
    }
    public boolean subscribeByCodaPay(String subscA,int planId) {
        MivoCodaPayService codaPayService = restAdapter_host.create(MivoCodaPayService.class);
        // Needs a current CodaPay selection in preferences, because getSelectedEvent is called on
        // it directly. The video partner id and video id are read from preferences at call time.
        codaPayService.subscribe(MivoPreferencesManager.getInstance().getToken(),isAndroid,app_version,subscA,planId,MivoPreferencesManager.getInstance().getCurrentCodapay().getSelectedEvent(),MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_partner_id"),MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_id"), new Callback<MivoSubscriptionCodaPayResponseModel>() {
            @Override
            public void success(MivoSubscriptionCodaPayResponseModel responseModel, Response response) {

                if (responseModel != null && responseModel.getData() != null) {
                    EventBus.getDefault().post(new SendSubscribeByCodaPayEvent(responseModel, null));
                    Log.d("test-","test- subscribeByCodaPay sukses "+responseModel.getData().get(0).getTxnId() );
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new SendSubscribeByCodaPayEvent(null, error));
                Log.d("test-","test- subscribeByCodaPay gagal" );
            }
        });
        return true;
    }

    /**
     * The only call made through restAdapter_ping. Every other request uses restAdapter_host.
     */
    public boolean pingServer() {
        MivoUserService userService = restAdapter_ping.create(MivoUserService.class);
        userService.getPingServer(MivoPreferencesManager.getInstance().getToken(), isAndroid,app_version, new Callback<String>() {
            @Override
            public void success(String responseModel, Response response) {

                if (responseModel == null) {
                    Crashlytics.log(Log.ERROR, TAG, "pingServer failed is null ");
                } else {
                    EventBus.getDefault().post(new GetPingServerEvent(responseModel, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new GetPingServerEvent(null, error));
            }
        });
        return true;
    }
    public boolean getUserCountry() {
        MivoCodaPayService codaPayService = restAdapter_host.create(MivoCodaPayService.class);
         codaPayService.getCountry(MivoPreferencesManager.getInstance().getToken(), isAndroid,app_version, new Callback<String>() {
            @Override
            public void success(String responseModel, Response response) {

                if (responseModel == null) {
                    Crashlytics.log(Log.ERROR, TAG, "getUserCountry failed is null ");
                } else {
                    // The country is saved before the event is posted, so subscribers can read it
                    // from preferences.
                    MivoPreferencesManager.getInstance().saveAsString("mivo_usercountry",responseModel);
                    EventBus.getDefault().post(new GetUserCountryEvent(responseModel, null));
                    Log.d("test-","test- getUserCountry sukses "+responseModel);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new GetUserCountryEvent(null, error));
            }
        });
        return true;
    }
    public boolean getUserIP() {
        MivoUserService userService = restAdapter_host.create(MivoUserService.class);
        userService.getIP(MivoPreferencesManager.getInstance().getToken(), isAndroid,app_version, new Callback<String>() {
            @Override
            public void success(String responseModel, Response response) {

                if (responseModel == null) {
                    Crashlytics.log(Log.ERROR, TAG, "getUserIP failed is null ");
                } else {
                    // Only caches the IP under "mivo_user_ip". No event is posted on success or
                    // failure.
                    MivoPreferencesManager.getInstance().saveAsString("mivo_user_ip",responseModel);
                    Log.d("test-","test- getUserIP sukses "+responseModel);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("test-","test- getUserIP sukses gagal");
            }
        });
        return true;
    }
    /**
     * Without a user token, no request is made: a non-null utm is saved under
     * "mivoLastUtmReferral" for later and the method returns false. With a token, the request is
     * sent and the method returns true.
     */
    public boolean getUserUpdate(String showwhenopenactivity,String utm) {
        // Copied into a final local so the anonymous callback can capture it.
        final String mActivity=showwhenopenactivity;
        MivoUserService userService = restAdapter_host.create(MivoUserService.class);
        if(MivoPreferencesManager.getInstance().getToken() == null)
        {
            System.out.println("getUserUpdate "+utm);

            if(utm!=null)
            {
                System.out.println("getUserUpdate save "+utm);
                MivoPreferencesManager.getInstance().saveAsString("mivoLastUtmReferral",utm);
            }
            return false;
        }else
        {
            // Only when the caller passes no utm is the saved referral used. It is cleared right
            // after reading, so it is sent at most once.
            if(utm==null)
            if(MivoPreferencesManager.getInstance().getAsString("mivoLastUtmReferral",true)!=null) {
                utm = MivoPreferencesManager.getInstance().getAsString("mivoLastUtmReferral", true);
                MivoPreferencesManager.getInstance().saveAsString("mivoLastUtmReferral",null);
                System.out.println("getUserUpdate send last utm"+utm);
            }

            userService.getUserPlan(MivoPreferencesManager.getInstance().getToken(), utm, new Callback<MivoUserResponseModel>() {
                @Override
                public void success(MivoUserResponseModel responseModel, Response response) {

                    // A response with null or empty data posts no event at all, while a failure
                    // always posts one.
                    if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() != 0) {
                        if (responseModel.getData().get(0).getToken() != null) {
                            boolean isTokenUpdate=false;

                            // Tokens are compared ignoring case. Only a different token replaces
                            // the stored user and token, and isTokenUpdate tells subscribers which
                            // case happened.
                            if (!responseModel.getData().get(0).getToken().equalsIgnoreCase(MivoPreferencesManager.getInstance().getToken())){
                                MivoPreferencesManager.getInstance().saveCurrentUser(responseModel.getData().get(0));
                                MivoPreferencesManager.getInstance().saveUserToken(responseModel.getData().get(0).getToken());
                                isTokenUpdate = true;
                            }
                            if (MivoPreferencesManager.getInstance().getCurrentUser() != null){
                                // Sets the level-up popup flag when the returned premium level is
                                // higher than the stored user's.
                                if(responseModel.getData().get(0).getPremiumLevel() > MivoPreferencesManager.getInstance().getCurrentUser().getPremiumLevel()) {
                                    MivoPreferencesManager.getInstance().saveInt(MivoConstant.isShowPopupLevelUp, 1);
                                }
                            }
                            EventBus.getDefault().post(new GetUserUpdateEvent(responseModel, null,mActivity, isTokenUpdate));
                            Log.d("test-", "test- getUserUpdate sukses " + responseModel.getData().get(0).getName());


                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    EventBus.getDefault().post(new GetUserUpdateEvent(null, error,mActivity, false));
                    Log.d("test-", "test- getUserUpdate failed");
                }
            });
            return true;
        }

    }

    /**
     * Sends "android" as the platform. The result is only logged.
     */
    public boolean tracking(boolean subscribed,String tagname,String action) {
        MivoTrackingService mivoTrackingService = restAdapter_host.create(MivoTrackingService.class);
        mivoTrackingService.track(MivoPreferencesManager.getInstance().getToken(),"android",subscribed,tagname,action, new Callback<MivoTrackingResponseModel>() {
            @Override
            public void success(MivoTrackingResponseModel responseModel, Response response) {

                if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() > 0 ) {
                    Log.d("test-","test- tracking sukses " + responseModel.getData().get(0).getAction());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("test-","test- tracking sukses gagal");
            }
        });
        return true;
    }


    /**
     * A body whose toString is a lone double quote, or a NETWORK error, gives the
     * connection-problem string. Otherwise the body is parsed as MivoServerResponse, and a null
     * parse gives "". Any exception gives that exception's message instead. A null error skips the
     * first test and reaches getKind, where the thrown exception is caught the same way.
     */
    private String getErrorMessage(RetrofitError error) {
        String errorText;
        try {
            if (error != null && error.getBody() != null && error.getBody().toString().equalsIgnoreCase("\"")){
                errorText = MivoApplication.getContext().getString(R.string.login_oh_no_problem_while_connecting);
            }
            else{
                if (error.getKind().equals(RetrofitError.Kind.NETWORK)){
                    errorText = MivoApplication.getContext().getString(R.string.login_oh_no_problem_while_connecting);
                }
                else {
                    MivoServerResponse errorResponse = (MivoServerResponse) error.getBodyAs(MivoServerResponse.class);
                    if (errorResponse == null) errorText = "";
                    else errorText = errorResponse.getErrorMessage();
                }
            }
        } catch (Exception e) {
            errorText = e.getMessage();
        }
        return errorText;
    }

    /**
     * Same branches as getErrorMessage, but the parsed case returns the error code instead of the
     * message.
     */
    private String getErrorCode(RetrofitError error) {
        String errorText;
        try {
            if (error != null && error.getBody() != null && error.getBody().toString().equalsIgnoreCase("\"")){
                errorText = MivoApplication.getContext().getString(R.string.login_oh_no_problem_while_connecting);
            }
            else{
                if (error.getKind().equals(RetrofitError.Kind.NETWORK)){
                    errorText = MivoApplication.getContext().getString(R.string.login_oh_no_problem_while_connecting);
                }
                else {
                    MivoServerResponse errorResponse = (MivoServerResponse) error.getBodyAs(MivoServerResponse.class);
                    if (errorResponse == null) errorText = "";
                    else errorText = errorResponse.getErrorCode();
                }
            }
        } catch (Exception e) {
            errorText = e.getMessage();
        }
        return errorText;
    }

    /**
     * Returns the order id of the first dataError entry's info. Every other outcome gives null,
     * including a null or empty list, a missing info, a NETWORK error or any exception.
     */
    private String getDataErrorOrderId(RetrofitError error) {
        String orderId = null;
        try {
            if (error != null && error.getBody() != null && error.getBody().toString().equalsIgnoreCase("\"")){
                orderId = null;
            }
            else{
                if (error.getKind().equals(RetrofitError.Kind.NETWORK)){
                    orderId = null;
                }
                else {
                    MivoServerResponse errorResponse = (MivoServerResponse) error.getBodyAs(MivoServerResponse.class);
                    if (errorResponse == null) orderId = null;
                    else {
                        if (errorResponse != null && errorResponse.getDataError() != null && errorResponse.getDataError().size() > 0 && errorResponse.getDataError().get(0).getInfo() != null && errorResponse.getDataError().get(0).getInfo().getOrderId() != null) {
                            orderId = errorResponse.getDataError().get(0).getInfo().getOrderId();
                        } else orderId = null;
                    }
                }
            }
        } catch (Exception e) {
            orderId = null;
        }
        return orderId;
    }
    /**
     * getErrorResponse writes each parsed body here, so this field holds the last parsed error
     * body.
     */
    private MivoErrorResponseModel errorResponse;
    private MivoError getErrorResponse(RetrofitError error) {
        MivoError errorResp = null;
        try {
            if (error != null && error.getBody() != null && error.getBody().toString().equalsIgnoreCase("\"")){
                errorResp = null;
            }
            else{
                if (error.getKind().equals(RetrofitError.Kind.NETWORK)){
                    errorResp = null;
                }
                else {
                    errorResponse = (MivoErrorResponseModel) error.getBodyAs(MivoErrorResponseModel.class);
                    if (errorResponse == null) errorResp = null;
                    else errorResp = errorResponse.getData().get(0);
                }
            }
        } catch (Exception e) {
            errorResp = null;
        }
        return errorResp;
    }
    /**
     * Returns null for a null body and for a body that Gson cannot turn into a MivoMessageError.
     * Any exception, including one from the log line, is swallowed.
     */
    private MivoMessageError getMessageErrorResponse(String body) {
        MivoMessageError errorResp = null;
        if(body != null){
            Gson gson = new Gson();
            try {
                errorResp = gson.fromJson(body,MivoMessageError.class);
                Log.d("test- fb","test- getMessageErrorResponse"+errorResp.getState());
            }
            catch (Exception e){}
        }
        return errorResp;
    }

    /**
     * A null body or a failure leaves the stored WMS auth as it was. Nothing here retries.
     */
    public void getWmsAuth() {
        // check expired date. if not expired, do nothing
        if( MivoPreferencesManager.getInstance().expiredWmsAuth() ){
            String MivoToken = MivoPreferencesManager.getInstance().getToken();
            mivo.tv.ui.live.MivoAPIService mivoAPIService = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
            mivoAPIService.getWmsAuth(MivoToken, new Callback<MivoWmsAuthResponse>() {
                @Override
                public void success(MivoWmsAuthResponse mivoWmsAuthResponse, Response response) {
                    if (mivoWmsAuthResponse == null) {
                        Crashlytics.log(Log.ERROR, TAG, "getWmsAuth failed is null ");
                    }else{
                        Log.i(TAG, "getWmsAuth success");
                        MivoPreferencesManager.getInstance().setWmsAuth(mivoWmsAuthResponse.getWmsAuth());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e(TAG, "getWmsAuth failure: " + error.getUrl() );
                    Log.e(TAG, "getWmsAuth failure: " + error.getMessage());
                }
            });
        }
    }



    /**
     * Posts GetMivoRegisterPartnerEvent with either the response or the error. A null body is only
     * logged to Crashlytics.
     */
    public boolean registerAsPartner() {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.streamersRegister(MivoPreferencesManager.getInstance().getToken(), new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel responseModel, Response response) {
                if (responseModel == null) {
                    Crashlytics.log(Log.ERROR, TAG, "setAsPartner failed is null ");
                } else {
                    EventBus.getDefault().post(new GetMivoRegisterPartnerEvent(responseModel, null));
                    Log.d("test-", "test- setAsPartner sukses " + responseModel);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("test-","test- setAsPartner gagal " + error.getMessage());
                EventBus.getDefault().post(new GetMivoRegisterPartnerEvent(null, error));
            }
        });
        return true;
    }


}
