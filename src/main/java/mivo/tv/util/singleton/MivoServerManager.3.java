package mivo.tv.util.singleton;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.onesignal.MivoOneSignal;
import mivo.tv.util.api.MivoWatchableResponseModel;
import mivo.tv.util.api.login.MivoPreLoginResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.login.MivoUserService;
import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateResponseModel;
import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateService;
import mivo.tv.util.api.main.videopartner.MivoIncrementResponseModel;
import mivo.tv.util.api.main.videopartner.MivoIncrementService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableSingleResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeService;
import mivo.tv.util.api.vod.MivoVODService;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.ChangePasswordEvent;
import mivo.tv.util.event.GetListSubcribeEvent;
import mivo.tv.util.event.GetUpdateWatchableBySlugEvent;
import mivo.tv.util.event.GetWatchableBySlugEvent;
import mivo.tv.util.event.LoginFacebookEvent;
import mivo.tv.util.event.LoginGoogleEvent;
import mivo.tv.util.event.LoginUserEvent;
import mivo.tv.util.event.PreLoginEvent;
import mivo.tv.util.event.RegisterAccountKitEvent;
import mivo.tv.util.event.RegisterEmailUserEvent;
import mivo.tv.util.event.RegisterUserEvent;
import mivo.tv.util.event.SendSubcribeEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Class intance to manage communication between this client application with the MIVO server
 */
public class MivoServerManager {

    private String TAG = MivoServerManager.class.getSimpleName();

    /**
     * This value is sent with every request that takes an isAndroid argument.
     */
    private String isAndroid = "1" ;

    /**
     * This version string is sent with every request that takes an app_version argument.
     */
    private String app_version = "3.26.23";

    /**
     * Both adapters must be set before any request method runs, because create() is called on them
     * directly.
     */
    private RestAdapter restAdapter_host;
    private RestAdapter restAdapter_newsupdatehost;


    /**
    * Get video by watchable type and videoSlug
    *
    * @param video_partner_name watchable type
    * @param slug video slug
    * @return
    */
    public boolean getVideoPartnerWatchableBySlug(String video_partner_name, String slug) {

      MivoVideoPartnerWatchableService service = restAdapter_host.create( MivoVideoPartnerWatchableService.class );
      service.getVideoPartnerWatchable(  MivoPreferencesManager.getInstance().getToken() , isAndroid, app_version, video_partner_name, slug, new Callback<MivoVideoPartnerWatchableSingleResponseModel>() {
        @Override
        public void success(MivoVideoPartnerWatchableSingleResponseModel mivoVideoPartnerWatchableSingleResponseModel, Response response) {
          // A null body posts no event at all. Listeners waiting on GetWatchableBySlugEvent then
          // get nothing from this request.
          if (mivoVideoPartnerWatchableSingleResponseModel != null)
          {
            // A banned or empty watchable is not saved, yet the event below is still posted with a
            // null error. A listener cannot assume the current watchable changed.
            if (mivoVideoPartnerWatchableSingleResponseModel != null && mivoVideoPartnerWatchableSingleResponseModel.getData() != null && !mivoVideoPartnerWatchableSingleResponseModel.getData().getBanned())
                MivoPreferencesManager.getInstance().saveCurrentWatchable(mivoVideoPartnerWatchableSingleResponseModel.getData());
            EventBus.getDefault().post(new GetWatchableBySlugEvent(null));
          }
        }

        @Override
        public void failure(RetrofitError error) {
          EventBus.getDefault().post( new GetWatchableBySlugEvent( error ));
        }
      });

      // The return value is always true and says nothing about the request. The outcome arrives
      // later through the posted event.
      return true;
    }


  /**
   * Get Update video bt videoSlug
   *
   * @param slug video slug
   * @return
   */
  public boolean getUpdateWatchableBySlug( String slug) {

        MivoVideoPartnerWatchableService service = restAdapter_host.create( MivoVideoPartnerWatchableService.class );
        service.getDeatilVideoPartnerWatchable(  MivoPreferencesManager.getInstance().getToken() , isAndroid, app_version, slug, new Callback<MivoVideoPartnerWatchableSingleResponseModel>() {
            @Override
            public void success(MivoVideoPartnerWatchableSingleResponseModel mivoVideoPartnerWatchableSingleResponseModel, Response response) {
                // The stored watchable must be non-null before the next check calls getName on it.
                if (mivoVideoPartnerWatchableSingleResponseModel != null && MivoPreferencesManager.getInstance().getCurrentWatchable() != null)
                {

                    // The response is saved only when its name matches the watchable already
                    // stored. This keeps a late reply for a different video from replacing the
                    // current one. A mismatch or banned result posts no event.
                    if (mivoVideoPartnerWatchableSingleResponseModel != null && mivoVideoPartnerWatchableSingleResponseModel.getData() != null && !mivoVideoPartnerWatchableSingleResponseModel.getData().getBanned() && TextUtils.equals(MivoPreferencesManager.getInstance().getCurrentWatchable().getName(), mivoVideoPartnerWatchableSingleResponseModel.getData().getName()) )
                    {
                        MivoPreferencesManager.getInstance().saveCurrentWatchable(mivoVideoPartnerWatchableSingleResponseModel.getData());
                        EventBus.getDefault().post(new GetUpdateWatchableBySlugEvent(null));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post( new GetUpdateWatchableBySlugEvent( error ));
            }
        });

        return true;
    }

    /**
     * Get video by id
     *
     * @param token token
     * @param isAndroid is Android
     * @param slug video id
     * @return
     */
    public boolean getVideoById(String token, String isAndroid, String app_version, String slug, Callback<MivoWatchableResponseModel> callback) {

        MivoVODService serviceGetVideoBySlug = restAdapter_host.create( MivoVODService.class );
        serviceGetVideoBySlug.getVideoById( token , isAndroid,  app_version,slug, callback);
        return true;
    }


    /**
     * Get List NewsUpdate
     *
     * @param token token
     * @param isAndroid is Android
     * @return
     */
    public boolean getNewsUpdate(String token, String isAndroid, String app_version, Callback<MivoNewsUpdateResponseModel> callback) {

        MivoNewsUpdateService serviceGetNewsUpdate = restAdapter_newsupdatehost.create( MivoNewsUpdateService.class );
        serviceGetNewsUpdate.getNewsUpdate( token , isAndroid,  app_version, callback);
        return true;
    }


  /**
   * Get List Promo VIP
   *
   * @param token token
   * @param isAndroid is Android
   * @return
   */
  public boolean getPromoVIP(String token, String isAndroid, String app_version, Callback<MivoNewsUpdateResponseModel> callback) {

    MivoNewsUpdateService serviceGetNewsUpdate = restAdapter_newsupdatehost.create( MivoNewsUpdateService.class );
    // This sends the same news-update request, with the same response type, as getNewsUpdate.
    serviceGetNewsUpdate.getNewsUpdate( token , isAndroid,  app_version, callback);
    return true;
  }


    public boolean subscribe(String video_partner_id) {
        MivoUserService service = restAdapter_host.create(MivoUserService.class);
        // Subscribe and unsubscribe use the same endpoint and differ only in the action string.
        // Both post SendSubcribeEvent, so the event does not say which action finished.
        service.subcribeUnsubcribe(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,"subscribe", "video_partner", video_partner_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject mivoSubscribeResponseModel, Response response) {
                Log.d( TAG,   "subscribe partner for fcm sukses" );
                EventBus.getDefault().post(new SendSubcribeEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d( TAG,   "subscribe partner for fcm gagal" +error.getMessage() );
                EventBus.getDefault().post(new SendSubcribeEvent(error));
            }
        });

        return true;
    }


    public boolean unsubscribe(String video_partner_id) {
        MivoUserService service = restAdapter_host.create(MivoUserService.class);
        service.subcribeUnsubcribe(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,"unsubscribe", "video_partner", video_partner_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject mivoSubscribeResponseModel, Response response) {
                Log.d( TAG,   "UN subscribe partner for fcm sukses" );
                EventBus.getDefault().post(new SendSubcribeEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d( TAG,   "UN subscribe partner for fcm gagal" +error.getMessage() );
                EventBus.getDefault().post(new SendSubcribeEvent(error));
            }
        });

        return true;
    }


    public boolean getListSubscribe() {
        MivoSubscribeService service = restAdapter_host.create(MivoSubscribeService.class);
        // The "fcm" argument selects which subscription list the server returns.
        service.getSubscribeList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,"fcm", new Callback<MivoSubscribeResponseModel>() {
            @Override
            public void success(MivoSubscribeResponseModel mivoSubscribeResponseModel, Response response) {

                if (mivoSubscribeResponseModel != null ) {
                    // The stored subscription set is replaced only on success. On failure the
                    // previously saved set is kept, as the size logged below shows.
                    MivoPreferencesManager.getInstance().saveSubscriptionApiUserSet(mivoSubscribeResponseModel.getData());
                    // The event is posted after saving, so listeners reading the subscription set
                    // see the new data.
                    EventBus.getDefault().post(new GetListSubcribeEvent(null));
                    Log.d( TAG,   " getListSubscribe sukses " +  MivoPreferencesManager.getInstance().getSubscriptionApiUserSet().size() );
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new GetListSubcribeEvent(error));
                Log.d( TAG,   " getListSubscribe gagal " +  MivoPreferencesManager.getInstance().getSubscriptionApiUserSet().size() + " message " + error.getMessage());
            }
        });

        return true;
    }

  /**
   * This is fire-and-forget. No event is posted, and success or failure only goes to the
   * Crashlytics log.
   */
  public boolean sendWatchCount(String slug){
    MivoIncrementService serviceGetVideoBySlug = restAdapter_host.create( MivoIncrementService.class );
    serviceGetVideoBySlug.sendIncrement( MivoPreferencesManager.getInstance().getToken() , isAndroid,  app_version, slug, new Callback<MivoIncrementResponseModel>() {
      @Override
      public void success(MivoIncrementResponseModel mivoSubscribeResponseModel, Response response) {
        Crashlytics.log(Log.INFO, TAG , "RECORD watch count berhasil" );
      }

      @Override
      public void failure(RetrofitError error) {
        // A failed count is only logged at INFO level and is not retried.
        Crashlytics.log(Log.INFO, TAG , "RECORD watch count" + error.getMessage());
      }
    });

    return true;
  }

    /**
     * Stores the logged in user after a successful login or registration request
     *
     * @param mivoUserModel
     * @param isFromFb
     * @param isFromGoogle
     * @param isFromEmail
     */
    public void onLoginSuccess(MivoUserModel mivoUserModel, boolean isFromFb, boolean isFromGoogle, boolean isFromEmail) {
        // Save this user data:
        //  + token to distribute to application's components
        //  + user's data to be used globally for current working session
        // Save isFromFb and isFromGoogle to check if user login from email, google or facebook
        MivoPreferencesManager.getInstance().saveUserToken(mivoUserModel.getToken());
        // The token and user are stored before the analytics alias and the OneSignal upload run.
        // Keep this order if those calls read the stored user.
        MivoPreferencesManager.getInstance().saveCurrentUser(mivoUserModel);
        AnalyticsManager.getInstance().aliasUser();

        // Exactly one login-source key is written per call. The email key is written whenever both
        // the Facebook and Google flags are false, whatever isFromEmail says. Keys written by
        // earlier logins are not cleared here.
        if (isFromFb) {
            MivoPreferencesManager.getInstance().saveAsString("mivo_facebook", "true");
        } else {
           if (isFromGoogle) {
               MivoPreferencesManager.getInstance().saveAsString("mivo_google", "true");
           } else {
               MivoPreferencesManager.getInstance().saveAsString("mivo_email", "true");
           }
        }

        // Send user data to OneSignal to store for later need
        // and identify the current user across devices as one user
        MivoOneSignal mivoOneSignal = new MivoOneSignal();
        mivoOneSignal.sendUserData();
    }


    /**
     * Login with facebook
     *
     * @param accesstoken access token
     */
    public void loginFacebook( String accesstoken) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.loginNewFacebook( accesstoken, new Callback<MivoUserResponseModel>() {
            // A non-null response must hold at least one user in its data list. The success branch
            // reads index 0 without checking.
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                // Login failed with error message or is null entity received
                if(mivoUserResponseModel == null) {
                    // The result is posted sticky, so a subscriber that registers after the reply
                    // arrives still receives it. The subscriber must remove it, or later
                    // subscribers will see it again.
                    EventBus.getDefault().postSticky(new LoginFacebookEvent(MivoApplication.getContext().getString(R.string.failed_load_data),null, null));
                    Crashlytics.log(Log.ERROR, TAG, "loginFacebook failed is null ");
                } else {
                    // Login success
                    // Save user's data to local storage
                    onLoginSuccess(mivoUserResponseModel.getData().get(0), true, false, false);

                    // Call success and pass user's data along
                    EventBus.getDefault().postSticky(new LoginFacebookEvent(null, null, mivoUserResponseModel.getData().get(0)));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Call failed with error
                Log.d("test- fb","test- error loginFacebook "+error.getMessage());
                // Only error code 404002 carries the code and a message parsed from the error
                // body. Every other failure carries just the Retrofit error message.
                // getErrorResponse parses the error again on each call here.
                if (getErrorResponse(error) != null &&  getErrorResponse(error).getErrorCode().equalsIgnoreCase("404002") ) {
                    Log.d("test- fb","test- 404002");
                    EventBus.getDefault().postSticky(new LoginFacebookEvent(getErrorResponse(error).getErrorCode(),getMessageErrorResponse(getErrorResponse(error).getMessage() ), null));
                } else {
                    EventBus.getDefault().postSticky(new LoginFacebookEvent(error.getMessage(), null,null));
                }

            }
        });
    }

    /**
     * Login with google
     *
     * @param accesstoken access token
     */
    public void loginGoogle( String accesstoken) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.loginGoogle( accesstoken, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                // Login failed with error message or is null entity received
                if(mivoUserResponseModel == null) {
                    // A null body gives the generic load-failure text. The failure branch passes
                    // only the raw Retrofit message.
                    EventBus.getDefault().postSticky(new LoginGoogleEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "loginGoogle failed is null ");
                } else {
                    // Login success
                    // Save user's data to local storage
                    onLoginSuccess(mivoUserResponseModel.getData().get(0), false, true, false);

                    // Call success and pass user's data along
                    EventBus.getDefault().postSticky(new LoginGoogleEvent(null, mivoUserResponseModel.getData().get(0)));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Call failed with error
                EventBus.getDefault().postSticky(new LoginGoogleEvent(error.getMessage(), null));
            }
        });
    }

    public void registerAccount(String email, String name, final String password, String aid, String asg, String ts) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        // The platform argument is always "android" for this registration.
        service.registerAccount(email, name, password, "android", aid, asg, ts, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                // The body is not null-checked here, and at least one user is required in its data
                // list.
                onLoginSuccess( mivoUserResponseModel.getData().get(0), false, false, true);
                EventBus.getDefault().postSticky(new RegisterUserEvent(mivoUserResponseModel, null));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().postSticky(new RegisterUserEvent(null, error));
            }
        });
    }

    /**
     * Check an e-mail before login
     */
    public void preLoginEmail( String identity_value) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.preLoginEmail( identity_value, new Callback<MivoPreLoginResponseModel>() {
            @Override
            public void success(MivoPreLoginResponseModel mivoPreLoginResponseModel, Response response) {
                // The model is posted as received, even when it is null.
                EventBus.getDefault().post(new PreLoginEvent(mivoPreLoginResponseModel, null));
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // A failure body that is not a MivoPreLoginResponseModel, is missing, or has
                    // an empty data list throws here. The catch below turns that into an
                    // error-only event.
                    MivoPreLoginResponseModel mivoReLoginResponseModel =  (MivoPreLoginResponseModel) error.getBody();
                    // The response model is forwarded only when its first message contains "email
                    // not found" or its error code is 403019. Every other failure posts the error
                    // alone, so listeners must check the model before the error.
                    if (!mivoReLoginResponseModel.data.get(0).getMessage().contains("email not found") && mivoReLoginResponseModel.getErrorCode() != 403019) {
                        EventBus.getDefault().post(new PreLoginEvent(null,  error ));
                    }else {
                        EventBus.getDefault().post(new PreLoginEvent( mivoReLoginResponseModel,  error ));
                    }
                } catch (Exception ex){
                    // Any parsing problem falls back to an event carrying only the error.
                    EventBus.getDefault().post(new PreLoginEvent(null,  error ));
                }
            }
        });
    }

    /**
     * login user
     */
    public void loginUser( String username, String password) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.loginEmail( username, password,"android", new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel != null) {
                    // The user's token and data are stored before the sticky event, so subscribers
                    // can read them from preferences when it arrives. A null body posts nothing.
                    onLoginSuccess(mivoUserResponseModel.data.get(0), false, false, true);
                    EventBus.getDefault().postSticky(new LoginUserEvent(mivoUserResponseModel, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().postSticky(new LoginUserEvent(null, error));
            }
        });
    }

    public void changePassword(String old_password, String new_password) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.changePassword(MivoPreferencesManager.getInstance().getToken(), old_password, new_password, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject mivoUserResponseModel, Response response) {
                // A null body posts no ChangePasswordEvent, so a listener waiting for the result
                // gets none.
                if (mivoUserResponseModel != null) {
                    EventBus.getDefault().post(new ChangePasswordEvent(null,null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A wrong old password is recognised only by the exact "401 Unauthorized" status
                // text. Any other failure, including network errors, shows the generic message.
                if (error != null && error.getMessage().equalsIgnoreCase("401 Unauthorized") ){
                    EventBus.getDefault().post(new ChangePasswordEvent(null, MivoApplication.getContext().getString(R.string.wrong_password)));
                }else {
                    EventBus.getDefault().post(new ChangePasswordEvent(null, MivoApplication.getContext().getString(R.string.failed_change_password)));
                }
            }
        });
    }


    /**
     * Check whether a user exists by e-mail or telephone
     */
    public void checkUserByEmailOrTelphone( String email, String telephone ) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.checkUserByEmailOrPhone( email,telephone, new Callback<MivoPreLoginResponseModel>() {
            @Override
            public void success(MivoPreLoginResponseModel mivoPreLoginResponseModel, Response response) {
                if (mivoPreLoginResponseModel != null) {
                    EventBus.getDefault().post(new PreLoginEvent(mivoPreLoginResponseModel, null));
                }
            }
            @Override
            public void failure(RetrofitError error) {

                try {
                    MivoPreLoginResponseModel mivoReLoginResponseModel = (MivoPreLoginResponseModel) error.getBody();
                    // Only error codes 404002 and 403019 pass the parsed body along. This posts
                    // the same PreLoginEvent as preLoginEmail, so a subscriber gets the results of
                    // both calls and cannot tell which request produced one.
                    if (mivoReLoginResponseModel.getErrorCode() == 404002 || mivoReLoginResponseModel.getErrorCode() == 403019) {
                        EventBus.getDefault().post(new PreLoginEvent(mivoReLoginResponseModel, error));
                    }else {
                        EventBus.getDefault().post(new PreLoginEvent(null, error));
                    }
                }
                catch (Exception ex){
                    EventBus.getDefault().post(new PreLoginEvent(null, error));
                }
            }
        });
    }


    /**
     * Register user by e-mail with an Account Kit token
     */
    public void registerAccountKitByEmail( String auth_code) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        // Unlike registerAccountKit, this does not call onLoginSuccess, so no user or token is
        // stored. The event is also not sticky.
        service.registerUserEmail( auth_code, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel != null) {
                    // At least one user is required in the data list. A null body posts no event.
                    EventBus.getDefault().post(new RegisterEmailUserEvent(mivoUserResponseModel.getData().get(0), null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "registerEmail failure: " + error + " -- " + "response: " + getErrorCode(error) + " " + getErrorMessage(error) );
                EventBus.getDefault().post(new RegisterEmailUserEvent(null,  getErrorCode(error)));
            }
        });
    }


    /**
     * Register user with an Account Kit token
     */
    public void registerAccountKit( String access_token , String state) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.registerAccountKit( access_token,state, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {

                // Login failed with error message or is null entity received
                if(mivoUserResponseModel == null) {
                    // A null body posts the generic load-failure text and logs to Crashlytics. It
                    // stores nothing.
                    EventBus.getDefault().postSticky(new RegisterAccountKitEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "registerAccountKit failed is null ");
                } else {
                    // Login success
                    // Save user's data to local storage
                    onLoginSuccess( mivoUserResponseModel.data.get(0), false, false, true);

                    // Call success and pass user's data along
                    EventBus.getDefault().postSticky(new RegisterAccountKitEvent(null, mivoUserResponseModel.getData().get(0)));

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The error code string travels in the event's message slot, and the user is null.
                EventBus.getDefault().postSticky(new RegisterAccountKitEvent( getErrorCode(error)  , null));
            }


        });
    }




    /**
     * SetPassword
     */
    public void setPassword( String token, String password, String name) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        // The reply is posted as RegisterUserEvent, the same event registerAccount posts.
        // Subscribers to that event receive results from both calls.
        service.setPassword( token,password, name, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel != null) {
                    // Success stores the user exactly as an email login does, through
                    // onLoginSuccess with the email flag.
                    onLoginSuccess( mivoUserResponseModel.data.get(0), false, false, true);
                    EventBus.getDefault().postSticky(new RegisterUserEvent(mivoUserResponseModel, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().postSticky(new RegisterUserEvent( null  , error));
            }
        });
    }

}
