/*
 * Wraps the app's REST calls behind one lazily created manager. The constructor builds five
 * Retrofit RestAdapters over a single OkHttp client with 30-second timeouts. Each public method
 * creates a service proxy from one adapter, starts an asynchronous request and returns at once.
 * Retrofit callbacks then usually write lists, users, tokens or page counters into
 * MivoPreferencesManager and post an EventBus event holding either the payload or the
 * RetrofitError, sticky for several screens that subscribe late. Callers learn outcomes from those
 * events and saved preferences, not from return values, which most boolean methods fix at true.
 * Private helpers parse error bodies into codes, messages and order ids so failure handlers can
 * map server codes to string resources.
 */
package mivo.tv.util.singleton;

import android.util.Log;
import com.squareup.okhttp.OkHttpClient;
import java.util.concurrent.TimeUnit;
import mivo.tv.util.api.MivoServerSetting;
import mivo.tv.util.api.MivoErrorResponseModel;
import mivo.tv.util.api.MivoPartnerWatchableResponseModel;
import mivo.tv.util.api.MivoWatchableResponseModel;
import mivo.tv.util.api.inapp.MivoPremiumResponseModel;
import mivo.tv.util.api.inapp.MivoPremiumService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableService;
import mivo.tv.util.api.vod.MivoVODService;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetPaginationGigListEvent;
import mivo.tv.util.event.GetPushNotifPaginationWatchablesEvent;
import mivo.tv.util.event.GetTrendingPaginationWatchablesEvent;
import mivo.tv.util.event.GetTrendingPlaylistBottomPaginationEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationChannelLiveEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationWatchablesEvent;
import mivo.tv.util.event.GooglePremiumEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import com.crashlytics.android.Crashlytics;
import java.util.List;
import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.region.MivoLanguagePartner;
import mivo.tv.ui.region.MivoVisitCities;
import mivo.tv.util.api.main.videopartner.MivoSendVideoPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerSingleResponseModel;
import mivo.tv.util.api.main.videopartner.VideoPartnerResponseModel;
import mivo.tv.util.event.GetFollowingListEvent;
import mivo.tv.util.event.GetPartnerOfWatchableEvent;
import mivo.tv.util.event.GetRecommendationSearchEvent;
import mivo.tv.util.event.GetUpdateUsernameEvent;
import mivo.tv.util.event.GetUpdateVideoPartnerEvent;
import mivo.tv.util.event.GetVideoPartnerEvent;
import mivo.tv.util.event.GetVideoPartnerListEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationGigsTrendingEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationMyWatchablesEvent;
import android.text.TextUtils;
import com.google.gson.JsonObject;
import mivo.tv.onesignal.MivoOneSignal;
import mivo.tv.util.api.login.MivoPreLoginResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.login.MivoUserService;
import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateResponseModel;
import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateService;
import mivo.tv.util.api.main.videopartner.MivoIncrementResponseModel;
import mivo.tv.util.api.main.videopartner.MivoIncrementService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableSingleResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeService;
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
import android.os.Build;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import java.io.IOException;
import mivo.tv.ui.live.model.response.MivoServerResponse;
import mivo.tv.ui.live.model.response.MivoWmsAuthResponse;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.activitytracking.MivoTrackingResponseModel;
import mivo.tv.util.api.activitytracking.MivoTrackingService;
import mivo.tv.util.api.inapp.codapay.MivoCodaPayService;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.pass.MivoPassResponseModel;
import mivo.tv.util.api.pass.MivoPassService;
import mivo.tv.util.api.vod.MivoError;
import mivo.tv.util.api.vod.MivoMessageError;
import mivo.tv.util.event.ForgotPasswordEvent;
import mivo.tv.util.event.GetListPlanEvent;
import mivo.tv.util.event.GetMivoRegisterPartnerEvent;
import mivo.tv.util.event.GetPingServerEvent;
import mivo.tv.util.event.GetUserCountryEvent;
import mivo.tv.util.event.GetUserUpdateEvent;
import mivo.tv.util.event.SendSubscribeByCodaPayEvent;
import mivo.tv.util.kit.MivoAnswerKit;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import java.io.File;
import mivo.tv.ui.live.event.StartStreamingEvent;
import mivo.tv.ui.live.event.StopStreamingEvent;
import mivo.tv.ui.live.event.StreamersDetailEvent;
import mivo.tv.ui.live.event.UploadCoverEvent;
import mivo.tv.ui.live.model.response.MivoGetUploadImageUrlResponse;
import mivo.tv.ui.live.model.response.MivoStreamResponse;
import mivo.tv.ui.live.model.response.MivoStreamersDetail;
import mivo.tv.ui.live.model.response.MivoStreamersDetailResponse;
import mivo.tv.ui.live.model.response.MivoUploadImageUrlModel;
import mivo.tv.ui.live.model.response.MivoWatchableModel;
import mivo.tv.ui.live.model.response.PingResponse;
import mivo.tv.ui.upload.event.UploadVideoEvent;
import mivo.tv.ui.upload.model.response.MivoGetUploadVideoResponse;
import mivo.tv.ui.upload.model.response.MivoUploadVideoData;
import mivo.tv.util.event.ChangeVideoDataEvent;
import android.widget.Toast;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.live.event.RedeemVotingWinnerEvent;
import mivo.tv.ui.live.event.SendVotingQuestionEvent;
import mivo.tv.ui.live.model.response.AuthorizeResponse;
import mivo.tv.util.api.MivoGigResponseModel;
import mivo.tv.util.api.MivoVotingPredefineResponseModel;
import mivo.tv.util.api.MivoWinnerResponseModel;
import mivo.tv.util.api.main.withdrawal.MivoWithdrawalResponseModel;
import mivo.tv.util.api.vod.MivoGigSubmissionResponseModel;
import mivo.tv.util.event.AuthorizeLiveEvent;
import mivo.tv.util.event.GetListPredefineVotingEvent;
import mivo.tv.util.event.GetMivoGigEvent;
import mivo.tv.util.event.GetMivoListGigEvent;
import mivo.tv.util.event.GetMivoSubmissionEvent;
import mivo.tv.util.event.GetMivoWinnerEvent;
import mivo.tv.util.event.GetWithdrawalEvent;
import mivo.tv.util.api.download.MivoDownloadVideoUrlModel;
import mivo.tv.util.api.download.MivoGetDownloadVideoResponse;
import mivo.tv.util.api.eccomerce.MivoEccomerceProductResponseModel;
import mivo.tv.util.api.talent.MivoCategoryTalentResponseModel;
import mivo.tv.util.api.vod.MivoMyGigResponseModel;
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
import mivo.tv.ui.ecommerce.MivoAddress;
import mivo.tv.ui.ecommerce.MivoCheckOut;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.util.api.eccomerce.MivoAddressResponseModel;
import mivo.tv.util.api.eccomerce.MivoCheckOutResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderResponseModel;
import mivo.tv.util.event.GetMivoAddAddressEvent;
import mivo.tv.util.event.GetMivoAddCouponEvent;
import mivo.tv.util.event.GetMivoAddressListEvent;
import mivo.tv.util.event.GetMivoBuyEvent;
import mivo.tv.util.event.GetMivoEditAddressEvent;
import mivo.tv.util.event.GetMivoPayEvent;
import mivo.tv.util.event.GetMivoProductDetailEvent;
import mivo.tv.util.event.GetMivoProductRandomEvent;
import mivo.tv.util.api.eccomerce.MivoBankResponseModel;
import mivo.tv.util.api.eccomerce.MivoCategoryResponseModel;
import mivo.tv.util.api.eccomerce.MivoCurrencyResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderEspayResponseModel;
import mivo.tv.util.api.eccomerce.MivoOrderStatusResponseModel;
import mivo.tv.util.api.eccomerce.MivoReviewProductResponseModel;
import mivo.tv.util.api.eccomerce.MivoStateResponseModel;
import mivo.tv.util.api.eccomerce.MivoVariantResponseModel;
import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartner;
import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoSendBookingPartner;
import mivo.tv.util.event.GetMivoAddAccountEvent;
import mivo.tv.util.event.GetMivoBankListEvent;
import mivo.tv.util.event.GetMivoBookTalentEvent;
import mivo.tv.util.event.GetMivoCategoryListEvent;
import mivo.tv.util.event.GetMivoCurrencyListEvent;
import mivo.tv.util.event.GetMivoOrderDetailEvent;
import mivo.tv.util.event.GetMivoOrderListEvent;
import mivo.tv.util.event.GetMivoOrderStatusListEvent;
import mivo.tv.util.event.GetMivoOrderStatusUpdateEvent;
import mivo.tv.util.event.GetMivoPayTalentEvent;
import mivo.tv.util.event.GetMivoReviewProductEvent;
import mivo.tv.util.event.GetMivoStateListEvent;
import mivo.tv.util.event.GetMivoTalentListEvent;
import mivo.tv.util.event.GetMivoVariantEvent;
import java.util.ArrayList;
import mivo.tv.ui.topup.MivoItemPlan;
import mivo.tv.ui.topup.MivoSendTopupPlan;
import mivo.tv.ui.topup.MivoSendTopupProductId;
import mivo.tv.util.api.MivoItemPlanResponseModel;
import mivo.tv.util.api.main.videopartner.MivoReturnInfoResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerInfoResponseModel;
import mivo.tv.util.api.region.MivoCityGeneralResponseModel;
import mivo.tv.util.api.region.MivoCountryGeneralResponseModel;
import mivo.tv.util.api.region.MivoLanguangeResponseModel;
import mivo.tv.util.api.region.MivoStateGeneralResponseModel;
import mivo.tv.util.api.review.MivoReviewResponseModel;
import mivo.tv.util.api.transactionpartner.MivoAffiliateResponseModel;
import mivo.tv.util.api.transactionpartner.MivoTransactionTalentResponseModel;
import mivo.tv.util.api.transactionpartner.MivopendingBalanceResponseModel;
import mivo.tv.util.event.GetMivoAccountBankEvent;
import mivo.tv.util.event.GetMivoAffiliateEvent;
import mivo.tv.util.event.GetMivoCityGeneralListEvent;
import mivo.tv.util.event.GetMivoCountryGeneralListEvent;
import mivo.tv.util.event.GetMivoItemPlanEvent;
import mivo.tv.util.event.GetMivoLanguangeEvent;
import mivo.tv.util.event.GetMivoPartnerInfoEvent;
import mivo.tv.util.event.GetMivoPendingBalanceEvent;
import mivo.tv.util.event.GetMivoReferralListEvent;
import mivo.tv.util.event.GetMivoReturnInfoEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.event.GetMivoStateGeneralListEvent;
import mivo.tv.util.event.GetMivoTransactionEvent;

/**
 * Singleton that builds the Retrofit endpoints and runs the list, playlist and premium requests.
 */
public class MivoServerManager {

  /**
   * Tag used by Log and Crashlytics calls; it comes from the simple class name, so it follows a
   * rename of the class. Several callbacks log under ad hoc tags instead, so filtering by this tag
   * alone misses those lines.
   */
  private String TAG = MivoServerManager.class.getSimpleName();
  /**
   * Shared instance handed out by getInstance and created on first use. The constructor is public
   * as well, so code that calls it directly gets its own separate set of adapters.
   */
  private static MivoServerManager instance;

  /**
   * Built once in the constructor and never replaced. Each request method calls create on one
   * adapter for a fresh service proxy. restAdapter_host carries most calls. restAdapter_webhost
   * carries deleteVideo and the affiliate, transaction, pending-balance, pulsa-plan and top-up
   * calls. restAdapter_newsupdatehost carries getNewsUpdate and getPromoVIP, and restAdapter_ping
   * carries pingServer only.
   */
  private RestAdapter restAdapter_webhost, restAdapter_host, restAdapter_passhost, restAdapter_newsupdatehost, restAdapter_ping;
  /**
   * isAndroid and app_version go out as plain query values on many calls. Several methods pass a
   * literal "1" or "android" instead of isAndroid, so editing isAndroid does not reach those
   * requests. screenlayout_size is read once from preferences when the manager is built and is not
   * refreshed afterwards.
   */
  private String isAndroid="1", app_version="3.26.23", screenlayout_size;
  /**
   * Number of failed attempts to register the FCM token. registerPushNotif sends only while this
   * is 3 or less. Its failure thread adds one after fetching a new token, and a success sets it
   * back to 0. Being public, other classes can read or reset it to allow further attempts.
   */
  public int retrySendFcmToken=0;

  /**
   * Last error body parsed by getErrorResponse. Every call to that helper overwrites it, so it
   * only mirrors the most recent parse, not any particular request.
   */
  private MivoErrorResponseModel errorResponse;

  /**
   * Returns the shared manager and builds it on the first call. The first null check avoids taking
   * the class lock once the instance exists.
   */
  public static MivoServerManager getInstance(){
    if(instance == null){
      synchronized (MivoServerManager.class){
        // Second check under the lock: a thread that waited on the lock finds the instance already
        // built by the thread ahead of it and does not construct another.
        if(instance == null){
          instance = new MivoServerManager();
        }
      }
    }
    return instance;
  }

  /**
   * Reads the saved screen-layout size, then sets up one OkHttpClient whose read, write and
   * connect timeouts are all 30 seconds. Each adapter wraps that client in its own OkClient, so
   * all five share the client's connection pool and timeouts. A change to a timeout here therefore
   * applies to every endpoint at once. The endpoint strings pass through MivoServerSetting.address
   * before Retrofit receives them.
   */
  public MivoServerManager(){
    screenlayout_size = MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_SCREENLAYOUT_SIZE, false);

    OkHttpClient okHttpClient = new OkHttpClient();
    okHttpClient.setReadTimeout(30L, TimeUnit.SECONDS);
    okHttpClient.setWriteTimeout(30L, TimeUnit.SECONDS);
    okHttpClient.setConnectTimeout(30L, TimeUnit.SECONDS);

    // Logging is turned off on every adapter, so request and response bodies never reach logcat
    // through Retrofit. To debug one endpoint, raise the level on that adapter only.
    restAdapter_webhost = new RestAdapter.Builder()
        .setEndpoint(MivoServerSetting.address("https://api.streamhost.example/v4/web"))
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();

    restAdapter_host = new RestAdapter.Builder()
        .setEndpoint(MivoServerSetting.address("https://api.streamhost.example/v5/mobile"))
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();

    restAdapter_passhost = new RestAdapter.Builder()
        .setEndpoint(MivoServerSetting.address("https://gateway.streamhost.example"))
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();

    // Built the same way as restAdapter_host but kept as a separate adapter, so the news calls can
    // be pointed elsewhere without touching the main API calls.
    restAdapter_newsupdatehost = new RestAdapter.Builder()
        .setEndpoint(MivoServerSetting.address("https://api.streamhost.example/v5/mobile"))
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();

    restAdapter_ping = new RestAdapter.Builder()
        .setEndpoint(MivoServerSetting.address("https://utility.streamhost.example/"))
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();
  }

  /**
   * Sets a fixed User-Agent header and a JSON Accept header on any request facade it is given.
   * None of the adapters built in the constructor receives it through setRequestInterceptor.
   */
  RequestInterceptor requestInterceptor = new RequestInterceptor() {
    @Override
    public void intercept(RequestFacade request) {
      request.addHeader("User-Agent", "streamhost.example");
      request.addHeader("Accept", "application/json");
    }
  };

  /**
   * Sends a purchase receipt and signature with the session token, isAndroid, app_version and the
   * partner and video ids stored under the two mivo_subcribe_* preference keys. Only the failure
   * path posts a GooglePremiumEvent, carrying the RetrofitError. The true return means only that
   * the request was queued, not that the server accepted the purchase.
   */
  public boolean registerPremium(String receipt, String signature) {
    MivoPremiumService MivoPremiumService = restAdapter_host.create(MivoPremiumService.class);
    MivoPremiumService.registerPremium(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
            receipt,
            signature,
            MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_partner_id"),
            MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_id"),
        new Callback<MivoPremiumResponseModel>() {
      @Override
      public void success(MivoPremiumResponseModel mivoPremiumResponseModel, Response response) {

      }

      @Override
      public void failure(RetrofitError error) {
        Log.d(TAG, "log RESPONSE registerPremium");
        EventBus.getDefault().post(new GooglePremiumEvent(error));
      }
    });
    return true;
  }

  /**
   * Loads one page of trending watchables, 20 per page, with no username filter and the "xlarge"
   * size value. The two flags decide which saved page counter moves, and both flags are echoed in
   * the sticky GetTrendingPaginationWatchablesEvent. A null body gives no event at all, so a
   * screen waiting for this page sees nothing.
   */
  public boolean getTrendingWatchables(final boolean loadForPlaylist, final boolean isUpdateBoth, int next){
    int gig_per_page = 20;
    final int nextPage = next;
    String username = null;
    MivoVODService mivoWatchableService = restAdapter_host.create(MivoVODService.class);
    mivoWatchableService.getTrendingCameoWatchables(MivoPreferencesManager.getInstance().getToken(), app_version, nextPage, gig_per_page, username, "xlarge", new Callback<MivoWatchableResponseModel>() {
      @Override
      public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
        System.out.println("test playlist getTrendingWatchables sukses "+loadForPlaylist);
        if(mivoWatchableResponseModel != null) {
          // Marks the response as trending before it is cached or posted, so subscribers that
          // share one handler across list types can tell this result apart.
          mivoWatchableResponseModel.setTrendingWatchable(true);

          // Only page 1 replaces the cached trending list. Later pages go out only through the
          // event, so the cache always holds the first page.
          if(nextPage == 1){
            MivoPreferencesManager.getInstance().saveTrendingWatchableList(mivoWatchableResponseModel.getData());
          }

          // Page counter rules: isUpdateBoth writes the page to both counters; otherwise
          // loadForPlaylist picks the playlist counter, and the main counter is used when neither
          // flag is set. Example: next 3, loadForPlaylist true, isUpdateBoth false leaves the main
          // counter as it was and sets the playlist counter to 3.
          if(isUpdateBoth){
            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
          }else if(loadForPlaylist){
            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
          }else{
            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
          }

          // postSticky keeps this event in EventBus, so a screen that registers after the response
          // arrives still receives it on registration. Subscribers must remove it once handled, or
          // they will see it again on the next registration.
          EventBus.getDefault().postSticky(new GetTrendingPaginationWatchablesEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBoth));
        }
      }

      @Override
      public void failure(RetrofitError error) {
        System.out.println("test playlist getTrendingWatchables gagal "+loadForPlaylist);
        Log.d(TAG, "log RESPONSE getTrendingWatchables");
        // Failures are sticky too and keep the same flags, so the screen can tell which list,
        // playlist or main, failed to load.
        EventBus.getDefault().postSticky(new GetTrendingPaginationWatchablesEvent(null, error, loadForPlaylist, isUpdateBoth));
      }
    });
    return true;
  }

  /**
   * Same paging and counter logic as getTrendingWatchables, but it calls getTrendingWatchables on
   * the service rather than getTrendingCameoWatchables. Page 1 goes to the separate
   * trending-playlist-bottom cache, and results go out as
   * GetTrendingPlaylistBottomPaginationEvent, so both lists can load side by side without
   * overwriting each other.
   */
  public boolean getTrendingBottomPlaylistWatchables(final boolean loadForPlaylist, final boolean isUpdateBoth, int next){
    int gig_per_page = 20;
    final int nextPage = next;
    String username = null;
    MivoVODService mivoWatchableService = restAdapter_host.create(MivoVODService.class);
    mivoWatchableService.getTrendingWatchables(MivoPreferencesManager.getInstance().getToken(), app_version, nextPage, gig_per_page, username, "xlarge", new Callback<MivoWatchableResponseModel>() {
      @Override
      public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
        System.out.println("test playlist getTrendingBottomPlaylistWatchables sukses "+loadForPlaylist);
        if(mivoWatchableResponseModel != null) {
          mivoWatchableResponseModel.setTrendingWatchable(true);

          if(nextPage == 1){
            MivoPreferencesManager.getInstance().saveTrendingPlaylistBottomList(mivoWatchableResponseModel.getData());
          }

          if(isUpdateBoth){
            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
          }else if(loadForPlaylist){
            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
          }else{
            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
          }

          EventBus.getDefault().postSticky(new GetTrendingPlaylistBottomPaginationEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBoth));
        }
      }

      @Override
      public void failure(RetrofitError error) {
        System.out.println("test playlist getTrendingBottomPlaylistWatchables gagal "+loadForPlaylist);
        Log.d(TAG, "log RESPONSE getTrendingBottomPlaylistWatchables");
        EventBus.getDefault().postSticky(new GetTrendingPlaylistBottomPaginationEvent(null, error, loadForPlaylist, isUpdateBoth));
      }
    });
    return true;
  }

  /**
   * Does nothing unless a current video partner is saved. It then starts getPartnerInfo for that
   * partner's username and, in parallel, requests one page of 20 of the partner's detail and
   * watchables. The two responses arrive in any order through their own events. The partner object
   * is captured up front, so the callbacks compare against the partner the request was made for,
   * even if preferences change meanwhile.
   */
  public void getPartnerAndWatchableList(final boolean loadForPlaylist, final boolean isUpdateBothList, final int next) {
    final MivoVideoPartner videoPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
    if(videoPartner != null) {

      // Independent request. Its result arrives as a GetMivoPartnerInfoEvent and does not depend
      // on the list request below succeeding.
      getPartnerInfo(videoPartner.getUsername());

      final int nextPage = next;
      MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
      // The service takes page and page size as strings here, hence the string concatenation of
      // the page number and the literal "20".
      mivoVideoPartnerWatchableService.retrievePartnerDetailAndWatchableList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
          ""+nextPage,
          "20",
          "xlarge",
          videoPartner.getId().toString(),
              new Callback<MivoPartnerWatchableResponseModel>() {
                @Override
                public void success(MivoPartnerWatchableResponseModel mivoWatchableResponseModel, Response response) {
                  System.out.println("test playlist getVideoPartnerWatchables sukses "+loadForPlaylist);
                  if(mivoWatchableResponseModel != null) {
                    // On page 1 the partner's watchables become the current list and are also
                    // cached per partner, keyed by the partner id as a string, so going back to
                    // that partner can show page 1 without a new request.
                    if(nextPage == 1){
                      MivoPreferencesManager.getInstance().saveCurrentWatchableList(mivoWatchableResponseModel.getData().getWatchable());
                      MivoPreferencesManager.getInstance().saveWatchableList(videoPartner.getId()+"", mivoWatchableResponseModel.getData().getWatchable(), 1);
                    }
                    // Same counter rules as the trending loaders: both counters, or only the
                    // playlist counter, or only the main counter, depending on the two flags.
                    if(isUpdateBothList){
                      MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                      MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                    }else if(loadForPlaylist){
                      MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                    }else{
                      MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                    }

                    // Success is posted without checking whether the user has switched partner.
                    // Subscribers can use the partner name carried in the event to drop results
                    // for a partner no longer shown.
                    EventBus.getDefault().post(new GetVideoPartnerPaginationWatchablesEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBothList, videoPartner.getName()));

                  }
                }

                @Override
                public void failure(RetrofitError error) {
                  System.out.println("test playlist getVideoPartnerWatchables gagal "+loadForPlaylist);
                  Log.d(TAG, "log RESPONSE getVideoPartnerWatchables");

                  // The failure is posted only if the saved current partner still has the id the
                  // request was made for. Example: request for partner 7, the user moves to
                  // partner 9, and the error arrives; 7 does not equal 9, so no error event
                  // reaches the screen now showing partner 9.
                  MivoVideoPartner currentVideoPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
                  if(currentVideoPartner != null) {
                    if (currentVideoPartner.getId().equals(videoPartner.getId())) {
                      EventBus.getDefault().post(new GetVideoPartnerPaginationWatchablesEvent(null, error, loadForPlaylist, isUpdateBothList, videoPartner.getName()));
                    }
                  }

                }
              });
    }
  }

  /**
   * Loads more gig watchables for the current partner, four per page, and does nothing if no
   * current partner is saved. Unlike the other loaders it caches nothing on page 1; results go out
   * only through GetPaginationGigListEvent.
   */
  public void getLoadMoreGigList(final boolean loadForPlaylist, final boolean isUpdateBothList, final int next) {
    final MivoVideoPartner videoPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
    if(videoPartner != null) {
      final int nextPage = next;

      MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
      mivoVideoPartnerWatchableService.retrieveloadMoreWatchableGigList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
              ""+nextPage,
              "4",
              "xlarge",
              videoPartner.getId().toString(),
              new Callback<MivoWatchableResponseModel>() {
                @Override
                public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                  System.out.println("test playlist getLoadMoreGigList sukses "+loadForPlaylist+" - page "+nextPage);
                  if(mivoWatchableResponseModel != null) {

                    // isUpdateBothList always writes both counters. Otherwise a counter only moves
                    // when the page returned items. Example: page 5 comes back empty, so the saved
                    // page stays at 4 and the next load-more asks for page 5 again instead of
                    // skipping past it.
                    if(isUpdateBothList){
                      MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                      MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                    }else if(mivoWatchableResponseModel.getData().size() > 0){
                      System.out.println("test playlist getLoadMoreGigList sukses size "+mivoWatchableResponseModel.getData().size()+" - page "+nextPage);
                      if(loadForPlaylist){
                        MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                      }else{
                        MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                      }
                    }

                    EventBus.getDefault().post(new GetPaginationGigListEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBothList, videoPartner.getName()));
                  }
                }

                @Override
                public void failure(RetrofitError error) {
                  System.out.println("test playlist getLoadMoreGigList gagal "+loadForPlaylist);
                  Log.d(TAG, "log RESPONSE getLoadMoreGigList");

                  // Same guard as getPartnerAndWatchableList: an error for a partner the user has
                  // already left is dropped.
                  MivoVideoPartner currentVideoPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
                  if(currentVideoPartner != null) {
                    if (currentVideoPartner.getId().equals(videoPartner.getId())) {
                      EventBus.getDefault().post(new GetPaginationGigListEvent(null, error, loadForPlaylist, isUpdateBothList, videoPartner.getName()));
                    }
                  }
                }
              });
    }
  }

  /**
   * Requests the watchable list for partner id "-1", 20 per page, and caches page 1 under the key
   * "-1". Every response with a body is posted as GetVideoPartnerPaginationChannelLiveEvent. A
   * failure is only logged, so a screen waiting on this event gets no error signal.
   */
  public void getLivePersonalWatchables(int next) {
    int gig_per_page = 20;
    final int nextPage = next;
    MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
    mivoVideoPartnerWatchableService.retrieveVideoPartnerWatchableList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
            ""+nextPage,
            ""+gig_per_page,
            "xlarge",
            String.valueOf("-1"),
            new Callback<MivoWatchableResponseModel>() {
              @Override
              public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                if(mivoWatchableResponseModel != null) {
                  if(nextPage == 1){
                    MivoPreferencesManager.getInstance().saveWatchableList("-1", mivoWatchableResponseModel.getData(), 1);
                  }
                  EventBus.getDefault().post(new GetVideoPartnerPaginationChannelLiveEvent(mivoWatchableResponseModel, null));
                }
              }

              @Override
              public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getLivePersonalWatchables");
              }
            });
  }

  /**
   * Always fetches page 1 with 20 items and caches it under the key "channel_tv". It posts the
   * same event type as getLivePersonalWatchables, so subscribers of that event get both lists
   * through one handler and must tell them apart from the data itself.
   */
  public void getChannelTVList() {
    MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
    mivoVideoPartnerWatchableService.getTVChannel(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
            "1",
            "20",
            "xlarge",
            new Callback<MivoWatchableResponseModel>() {
              @Override
              public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                if(mivoWatchableResponseModel != null) {
                  MivoPreferencesManager.getInstance().saveWatchableList("channel_tv", mivoWatchableResponseModel.getData(), 1);
                  EventBus.getDefault().post(new GetVideoPartnerPaginationChannelLiveEvent(mivoWatchableResponseModel, null));
                }
              }

              @Override
              public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getChannelTVList "+error.getMessage());
              }
            });
  }

  /**
   * Refreshes page 1 of one partner's watchables, triggered with a partner id rather than the
   * saved current partner. Both page counters are reset to 1 because the list is replaced, not
   * extended.
   */
  public void getVideoPartnerWatchablePushNotif(final int videoPartnerId) {
    final int nextPage = 1;
    MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
    mivoVideoPartnerWatchableService.retrieveVideoPartnerWatchableList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
            ""+nextPage,
            "20",
            "xlarge",
            String.valueOf(videoPartnerId),
            new Callback<MivoWatchableResponseModel>() {
      @Override
      public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
        System.out.println("test playlist getVideoPartnerWatchablePushNotif sukses ");
        if(mivoWatchableResponseModel != null) {
          // The current list and the per-partner cache are replaced whether or not that partner is
          // on screen; only the event below depends on it.
          MivoPreferencesManager.getInstance().saveCurrentWatchableList(mivoWatchableResponseModel.getData());
          MivoPreferencesManager.getInstance().saveWatchableList(videoPartnerId+"", mivoWatchableResponseModel.getData(), 1);
          MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
          MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);

          // Posts the event only when the saved current partner's id equals videoPartnerId, using
          // intValue since the saved id is a boxed number. Example: id 12 arrives while partner 12
          // is shown, so the list refreshes; if partner 5 is shown, the cache is updated silently.
          if(MivoPreferencesManager.getInstance().getCurrentVideoPartner() != null) {
            if(MivoPreferencesManager.getInstance().getCurrentVideoPartner().getId().intValue() == videoPartnerId){
              EventBus.getDefault().post(new GetPushNotifPaginationWatchablesEvent(mivoWatchableResponseModel, null));
            }
          }

        }
      }

      @Override
      public void failure(RetrofitError error) {
        System.out.println("test playlist getVideoPartnerWatchables gagal ");
        Log.d(TAG, "log RESPONSE getVideoPartnerWatchables");

        if(MivoPreferencesManager.getInstance().getCurrentVideoPartner() != null) {
          if(MivoPreferencesManager.getInstance().getCurrentVideoPartner().getId().intValue() == videoPartnerId){
            EventBus.getDefault().post(new GetPushNotifPaginationWatchablesEvent(null, error));
          }
        }
      }
    });
  }

    /**
     * Loads one page of 20 of the signed-in user's own partner detail and watchables. Without a
     * saved own partner it posts the not_video_partner message at once and makes no request.
     * Otherwise paging follows the same two-flag rules as the other loaders.
     */
    public void getMyPartnerAndWatchables(final boolean loadForPlaylist, final boolean isUpdateBothList, final int nextPage){
        if(MivoPreferencesManager.getInstance().getMyVideoPartner() == null){
            EventBus.getDefault().post(new GetVideoPartnerPaginationMyWatchablesEvent(null, MivoApplication.getContext().getResources().getString(R.string.not_video_partner), loadForPlaylist, isUpdateBothList));
        }else{
            MivoVideoPartnerWatchableService videoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
            videoPartnerWatchableService.retrievePartnerDetailAndWatchableList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version, (nextPage)+"", "20", "xlarge", MivoPreferencesManager.getInstance().getMyVideoPartner().getId().toString(),new Callback<MivoPartnerWatchableResponseModel>() {
                @Override
                public void success(MivoPartnerWatchableResponseModel mivoWatchableResponseModel, Response response) {
                    System.out.println("test playlist getMyWatchables sukses "+loadForPlaylist);
                    if (mivoWatchableResponseModel != null) {
                        Crashlytics.log(Log.INFO, TAG, "loadWatchableAdapter getMyWatchables "+nextPage);
                        // Page 1 becomes the current list. It is also cached under the own
                        // partner's id, after checking again that the own partner is still saved,
                        // since it can be cleared while the request is in flight.
                        if (nextPage==1) {
                            MivoPreferencesManager.getInstance().saveCurrentWatchableList(mivoWatchableResponseModel.getData().getWatchable());
                            // The Crashlytics breadcrumb with the partner name is written only
                            // when page 1 holds at least one watchable.
                            if(mivoWatchableResponseModel.getData()!= null && mivoWatchableResponseModel.getData().getWatchable().size() > 0){
                                Crashlytics.log(Log.INFO,TAG,"loadWatchableAdapter getMyWatchables"+mivoWatchableResponseModel.getData().getName());
                            }
                            if(MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
                                MivoPreferencesManager.getInstance().saveWatchableList(MivoPreferencesManager.getInstance().getMyVideoPartner().getId() + "",
                                        mivoWatchableResponseModel.getData().getWatchable(), 1);
                            }
                        }
                        if(isUpdateBothList){
                            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                        }else{
                            if(loadForPlaylist){
                                MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                            }else{
                                MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                            }
                        }
                        EventBus.getDefault().post(new GetVideoPartnerPaginationMyWatchablesEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBothList));
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Log.d(TAG, "log RESPONSE getMyWatchables");
                    System.out.println("test playlist getMyWatchables gagal "+loadForPlaylist);
                    MivoVideoPartner currentPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
                    if(currentPartner != null && currentPartner.getId().equals(currentPartner.getId())){
                        EventBus.getDefault().post(new GetVideoPartnerPaginationMyWatchablesEvent(null, retrofitError.getMessage(), loadForPlaylist, isUpdateBothList));
                    }
                }
            });
        }
    }

    /**
     * Loads one page of 20 trending gigs. No partner is needed, and the endpoint takes no partner
     * id. Page 1 becomes the current list and is also cached. The two flags move the page counters
     * the same way as in the partner loaders.
     */
    public void getGigTrending(final boolean loadForPlaylist, final boolean isUpdateBothList, final int nextPage){
        MivoVideoPartnerWatchableService videoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
        videoPartnerWatchableService.retrieveGigTrendingList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version, (nextPage)+"", "20", "xlarge",new Callback<MivoWatchableResponseModel>() {
            @Override
            public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                System.out.println("test playlist getGigTrending sukses "+loadForPlaylist);
                if (mivoWatchableResponseModel != null) {
                    Crashlytics.log(Log.INFO, TAG, "loadWatchableAdapter getGigTrending "+nextPage);
                    if (nextPage==1) {
                        MivoPreferencesManager.getInstance().saveCurrentWatchableList(mivoWatchableResponseModel.getData());
                        // "-3" is the cache key of the trending gigs list
                        MivoPreferencesManager.getInstance().saveWatchableList("-3", mivoWatchableResponseModel.getData(), nextPage);
                    }
                    if(isUpdateBothList){
                        MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                        MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                    }else{
                        if(loadForPlaylist){
                            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                        }else{
                            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                        }
                    }
                    EventBus.getDefault().post(new GetVideoPartnerPaginationGigsTrendingEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBothList));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d(TAG, "log RESPONSE getGigTrending");
                System.out.println("test playlist getGigTrending gagal "+loadForPlaylist);
                MivoVideoPartner currentPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
                if(currentPartner != null && currentPartner.getId().equals(currentPartner.getId())){
                    EventBus.getDefault().post(new GetVideoPartnerPaginationGigsTrendingEvent(null, retrofitError.getMessage(), loadForPlaylist, isUpdateBothList));
                }
            }
        });
    }

	/**
	 * Fetches page 1 of up to 50 partners and saves them as the current partner list. The event
	 * carries only an error, or null on success, so subscribers must read the list back from
	 * preferences rather than from the event. A null body saves nothing and posts nothing.
	 */
	public boolean getVideoPartnerList() {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.retrieveVideoPartnerList(MivoPreferencesManager.getInstance().getToken(), "1", app_version, 1, 50, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null) {
					MivoPreferencesManager.getInstance().saveCurrentVideoPartnerList(mivoVideoPartnerResponseModel.getData());
					EventBus.getDefault().post(new GetVideoPartnerListEvent(null));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerList");
				EventBus.getDefault().post(new GetVideoPartnerListEvent(retrofitError));
			}
		});
		return true;
	}

	/**
	 * Looks up one partner by id and posts the first entry with the second flag false. An empty
	 * result posts nothing. A failure posts the RetrofitError with that same false flag, so
	 * subscribers can tell these results from getMyVideoPartner's.
	 */
	public boolean getVideoPartnerById(Integer id) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerById(MivoPreferencesManager.getInstance().getToken(), "1", app_version, id, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null && mivoVideoPartnerResponseModel.getData().size() > 0) {
					EventBus.getDefault().post(new GetVideoPartnerEvent(null, false, mivoVideoPartnerResponseModel.getData().get(0)));
                }
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerById");
				EventBus.getDefault().post(new GetVideoPartnerEvent(retrofitError, false, null));
			}
		});
		return true;
	}

	/**
	 * Username lookup that returns a single partner object instead of a list. It posts the same
	 * GetVideoPartnerEvent as getVideoPartnerById, so one subscriber handles both kinds of lookup.
	 */
	public boolean getVideoPartnerByUsername(String username) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerByUsername(MivoPreferencesManager.getInstance().getToken(), "1", app_version, username, new Callback<MivoVideoPartnerSingleResponseModel>() {
			@Override
			public void success(MivoVideoPartnerSingleResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null && mivoVideoPartnerResponseModel.getData() != null) {
					EventBus.getDefault().post(new GetVideoPartnerEvent(null, false, mivoVideoPartnerResponseModel.getData()));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerByUsername  error");
				EventBus.getDefault().post(new GetVideoPartnerEvent(retrofitError, false, null));
			}
		});
		return true;
	}

	/**
	 * Calls the same endpoint as getVideoPartnerById, but saves the first partner as the partner
	 * of the current watchable and posts GetPartnerOfWatchableEvent. A failure is only logged, so
	 * no error event reaches the screen.
	 */
	public boolean getVideoPartnerOfWatchable(Integer id) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerById(MivoPreferencesManager.getInstance().getToken(), "1", app_version, id, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null && mivoVideoPartnerResponseModel.getData().size() > 0) {
					MivoPreferencesManager.getInstance().saveVideoPartnerOfWatchable(mivoVideoPartnerResponseModel.getData().get(0));
					EventBus.getDefault().post(new GetPartnerOfWatchableEvent(mivoVideoPartnerResponseModel.getData().get(0), null));
                }
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerOfWatchable gagal");
			}
		});
		return true;
	}

	/**
	 * Recommendation search, 15 per page. Page 1 (or below) is only saved to preferences and posts
	 * no event. Later pages post the response without saving it. Example: page 1 fills the saved
	 * list for the first screen, page 2 arrives only as a GetRecommendationSearchEvent for
	 * appending.
	 */
	public boolean getVideoPartnerByRecomendationSearch(final int page) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerByRecomendation(MivoPreferencesManager.getInstance().getToken(),"1",app_version, page, 15,new Callback<VideoPartnerResponseModel>() {
			@Override
			public void success(VideoPartnerResponseModel videoPartnerResponseModel, Response response) {
				if (videoPartnerResponseModel != null) {
					if(page > 1){
						EventBus.getDefault().post(new GetRecommendationSearchEvent(videoPartnerResponseModel, null));
					}else {
						MivoPreferencesManager.getInstance().savePartnerRecommendationList(videoPartnerResponseModel.getData());
					}
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				EventBus.getDefault().post(new GetRecommendationSearchEvent(null, retrofitError));
			}
		});
		return true;
	}

	/**
	 * Saves the partners the user follows and posts GetFollowingListEvent with a null error. The
	 * list itself is read back from preferences, not from the event.
	 */
	public boolean getVideoPartnerByFollow() {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerByFollowing(MivoPreferencesManager.getInstance().getToken(), "1", app_version, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel videoPartnerResponseModel, Response response) {
				if (videoPartnerResponseModel != null) {
					MivoPreferencesManager.getInstance().saveVideoPartnerListByFollowing(videoPartnerResponseModel.getData());
					EventBus.getDefault().post(new GetFollowingListEvent(null));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerByFollow gagal");
				EventBus.getDefault().post(new GetFollowingListEvent(retrofitError));
			}
		});
		return true;
	}

	/**
	 * Fetches the partner tied to the session token. It saves the first entry as the user's own
	 * partner and posts it with the second flag true; failures also carry true. The saved own
	 * partner is what getMyPartnerAndWatchables checks before loading.
	 */
	public boolean getMyVideoPartner() {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerByAuth(MivoPreferencesManager.getInstance().getToken(), "1", app_version, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null) {
					MivoPreferencesManager.getInstance().saveMyVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
					EventBus.getDefault().post(new GetVideoPartnerEvent(null, true, mivoVideoPartnerResponseModel.getData().get(0)));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				EventBus.getDefault().post(new GetVideoPartnerEvent(retrofitError, true, null));
			}
		});
		return true;
	}

	/**
	 * Sends password, username, channel name and name with the session token. When the response
	 * holds a partner, that partner is saved as both the own partner and the current partner so
	 * both views show the new name. A response with an empty data list still posts a success event
	 * with no partner. A null body is only logged.
	 */
	public boolean updateUsername(String password, String username, String channelName, String name) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.updateUserName(MivoPreferencesManager.getInstance().getToken(), password, username, channelName, name, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel == null) {
					Log.d(TAG, "log RESPONSE updateUsername sukses 2");
				} else {
					if (mivoVideoPartnerResponseModel.getData() != null && mivoVideoPartnerResponseModel.getData().size() > 0) {
						Log.d(TAG, "log RESPONSE updateUsername sukses");
						MivoPreferencesManager.getInstance().saveMyVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
						MivoPreferencesManager.getInstance().saveCurrentVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
						EventBus.getDefault().post(new GetUpdateUsernameEvent(null, null, true, mivoVideoPartnerResponseModel.getData().get(0)));
					} else {
						EventBus.getDefault().post(new GetUpdateUsernameEvent(null, null, true, null));
					}
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				// getErrorCode is called up to three times here and parses the error body again on
				// each call. It returns an empty string, not null, when the body does not parse,
				// so the first branch is taken in that case too.
				if (getErrorCode(retrofitError) != null) {
					Log.d(TAG, getErrorCode(retrofitError) + " log RESPONSE updateUsername gagal" + retrofitError.getMessage());
					EventBus.getDefault().post(new GetUpdateUsernameEvent(retrofitError, getErrorCode(retrofitError), true, null));
				} else {
					EventBus.getDefault().post(new GetUpdateUsernameEvent(retrofitError, null, true, null));
				}
			}
		});
		return true;
	}

	/**
	 * Copies every argument into a MivoSendVideoPartner body and sends it with the session token.
	 * The first returned partner is saved as own and current partner. isOnlyUpdateUsername goes
	 * back unchanged in both success and failure events, so the screen can tell a username-only
	 * change from a full profile save.
	 */
	public boolean updateMyVideoPartner(boolean isBookable, float personalPricing, float endorsePricing, String currency, Integer workingTime, String description, String referalCode, String channelName, String username, boolean isOnlyUpdateUsername, Integer deliveryCityId, String gender, Long birthDate, List<MivoLanguagePartner> languagePartners,List<MivoVisitCities> cityVisit, boolean isOnsite) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		MivoSendVideoPartner sendData = new MivoSendVideoPartner();
		sendData.setBookable(isBookable);
		sendData.setPersonalPricing(personalPricing);
		sendData.setEndorsementPricing(endorsePricing);
		sendData.setCurrency(currency);
		sendData.setWorkingTime(workingTime);
		sendData.setDescription(description);
		sendData.setReferralCode(referalCode);
		sendData.setChannelName(channelName);
		sendData.setUsername(username);
		sendData.setDeliveryCityId(deliveryCityId);
		sendData.setGender(gender);
		sendData.setBirthdate(birthDate);
		sendData.setLanguages(languagePartners);
		sendData.setCities(cityVisit);
		sendData.setOnSite(isOnsite);
		videoPartnerService.updateVideoPartner(MivoPreferencesManager.getInstance().getToken(), sendData, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null) {
					Log.d(TAG, "log RESPONSE updateMyVideoPartner sukses");
					// Takes the first data entry without a size check; the body is assumed to hold
					// at least one partner whenever it is non-null.
					MivoPreferencesManager.getInstance().saveMyVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
					MivoPreferencesManager.getInstance().saveCurrentVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
					EventBus.getDefault().post(new GetUpdateVideoPartnerEvent(null, null, true, mivoVideoPartnerResponseModel.getData().get(0), isOnlyUpdateUsername));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE updateMyVideoPartner gagal" + retrofitError.getMessage());
				if (getErrorMessage(retrofitError) != null) {
					Log.d(TAG, "log RESPONSE updateMyVideoPartner gagal - " + getErrorMessage(retrofitError));
				}
				// Always passes getErrorCode's result, which may be a connection message or an
				// empty string instead of a server code.
				EventBus.getDefault().post(new GetUpdateVideoPartnerEvent(retrofitError, getErrorCode(retrofitError), true, null, isOnlyUpdateUsername));
			}
		});
		return true;
	}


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
          if (mivoVideoPartnerWatchableSingleResponseModel != null)
          {
            // The watchable is stored as current only if it has data and is not banned. The inner
            // null check on the body repeats the outer one.
            if (mivoVideoPartnerWatchableSingleResponseModel != null && mivoVideoPartnerWatchableSingleResponseModel.getData() != null && !mivoVideoPartnerWatchableSingleResponseModel.getData().getBanned())
                MivoPreferencesManager.getInstance().saveCurrentWatchable(mivoVideoPartnerWatchableSingleResponseModel.getData());
            // Posted with a null error whenever a body arrived, even if the watchable was banned
            // or missing and nothing was saved. Subscribers must read the current watchable from
            // preferences to see what actually loaded.
            EventBus.getDefault().post(new GetWatchableBySlugEvent(null));
          }
        }

        @Override
        public void failure(RetrofitError error) {
          EventBus.getDefault().post( new GetWatchableBySlugEvent( error ));
        }
      });

      return true;
    }


  /**
   * Get Update video bt videoSlug
   *
   * @param slug video slug
   * @return
   */
  public boolean getUpdateWatchableBySlug( String slug) {

        // Refreshes the current watchable by slug. The update applies only while a current
        // watchable is saved and the response carries one that is not banned.
        MivoVideoPartnerWatchableService service = restAdapter_host.create( MivoVideoPartnerWatchableService.class );
        service.getDeatilVideoPartnerWatchable(  MivoPreferencesManager.getInstance().getToken() , isAndroid, app_version, slug, new Callback<MivoVideoPartnerWatchableSingleResponseModel>() {
            @Override
            public void success(MivoVideoPartnerWatchableSingleResponseModel mivoVideoPartnerWatchableSingleResponseModel, Response response) {
                if (mivoVideoPartnerWatchableSingleResponseModel != null && MivoPreferencesManager.getInstance().getCurrentWatchable() != null)
                {

                    // TextUtils.equals compares the names and treats two nulls as equal. A
                    // response whose name differs from the saved current watchable is dropped
                    // without any event, so a late reply for a video the user has left does not
                    // replace the one on screen.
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

        // Pass-through: the caller's callback gets the result directly. Nothing is cached or
        // posted here, and the token and version come from the arguments, not from preferences.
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

        // Pass-through on the news adapter. The caller supplies token, flags and callback, and
        // handles the response itself.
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

    // Calls the same getNewsUpdate service method on the same adapter as getNewsUpdate. Both
    // methods deliver the same response type to the caller's callback.
    MivoNewsUpdateService serviceGetNewsUpdate = restAdapter_newsupdatehost.create( MivoNewsUpdateService.class );
    serviceGetNewsUpdate.getNewsUpdate( token , isAndroid,  app_version, callback);
    return true;
  }


    /**
     * Sends the action "subscribe" with the target type "video_partner" for the given partner id.
     * Success and failure both post SendSubcribeEvent, with a null error on success. The response
     * body is ignored.
     */
    public boolean subscribe(String video_partner_id) {
        MivoUserService service = restAdapter_host.create(MivoUserService.class);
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


    /**
     * Same call as subscribe with the action "unsubscribe". Because both post the same event type,
     * a subscriber cannot tell from the event alone which action finished.
     */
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


    /**
     * Fetches the subscriptions of type "fcm" and saves them as the user's subscription set before
     * posting GetListSubcribeEvent with a null error. The log after the post reads the saved set's
     * size. The failure log also reads that size, so a saved set must exist even when the request
     * fails.
     */
    public boolean getListSubscribe() {
        MivoSubscribeService service = restAdapter_host.create(MivoSubscribeService.class);
        service.getSubscribeList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,"fcm", new Callback<MivoSubscribeResponseModel>() {
            @Override
            public void success(MivoSubscribeResponseModel mivoSubscribeResponseModel, Response response) {

                if (mivoSubscribeResponseModel != null ) {
                    MivoPreferencesManager.getInstance().saveSubscriptionApiUserSet(mivoSubscribeResponseModel.getData());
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
   * Records one view of the given slug. Both outcomes only write a Crashlytics log line, so
   * callers get no event and do not wait on this request.
   */
  public boolean sendWatchCount(String slug){
    MivoIncrementService serviceGetVideoBySlug = restAdapter_host.create( MivoIncrementService.class );
    serviceGetVideoBySlug.sendIncrement( MivoPreferencesManager.getInstance().getToken() , isAndroid,  app_version, slug, new Callback<MivoIncrementResponseModel>() {
      @Override
      public void success(MivoIncrementResponseModel mivoIncrementResponseModel, Response response) {
        Crashlytics.log(Log.INFO, TAG , "RECORD watch count berhasil" );
      }

      @Override
      public void failure(RetrofitError error) {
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
        // The token is saved before the user model, so any code reading the token while the user
        // is being stored already sees the new session. aliasUser runs right after both saves, so
        // the analytics alias is made once the new user is stored.
        MivoPreferencesManager.getInstance().saveCurrentUser(mivoUserModel);
        AnalyticsManager.getInstance().aliasUser();

        // Only one source flag is set per login, checked in the order facebook, google, email. Any
        // other combination of the three flags falls through to "mivo_email". This method only
        // sets flags and clears none.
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
        // Exchanges a social access token for a user. A null body posts failed_load_data as the
        // message. Otherwise the first user is passed to onLoginSuccess before the sticky success
        // event, so subscribers find the token already saved. All outcomes are sticky, so a login
        // screen recreated mid-request still receives the result.
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.loginNewFacebook( accesstoken, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                // Login failed with error message or is null entity received
                if(mivoUserResponseModel == null) {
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
                // Only error code 404002 posts the code and the parsed message object. Every other
                // failure posts the raw RetrofitError message. getErrorResponse runs up to four
                // times in this branch and reparses the body each time. Note that getErrorCode on
                // the parsed error must be non-null before equalsIgnoreCase is applied.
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
        // Same flow as loginFacebook with a different endpoint and the google flag. Failures carry
        // only the RetrofitError message, with no code-specific branch.
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.loginGoogle( accesstoken, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                // Login failed with error message or is null entity received
                if(mivoUserResponseModel == null) {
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

    /**
     * Registers with email, name and password, the fixed platform "android", and the aid, asg and
     * ts values passed through unchanged. Success logs the user in through onLoginSuccess with the
     * email flag and posts a sticky RegisterUserEvent. The success path reads the first user
     * without a null check.
     */
    public void registerAccount(String email, String name, final String password, String aid, String asg, String ts) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.registerAccount(email, name, password, "android", aid, asg, ts, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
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
        // Checks an email before login and posts PreLoginEvent either way.
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.preLoginEmail( identity_value, new Callback<MivoPreLoginResponseModel>() {
            @Override
            public void success(MivoPreLoginResponseModel mivoPreLoginResponseModel, Response response) {
                EventBus.getDefault().post(new PreLoginEvent(mivoPreLoginResponseModel, null));
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // The error body is cast straight to MivoPreLoginResponseModel. If it is not
                    // that type, or its data is empty, the catch posts the error without a model.
                    MivoPreLoginResponseModel mivoReLoginResponseModel =  (MivoPreLoginResponseModel) error.getBody();
                    // The model goes out with the error only when the first message contains
                    // "email not found" or the error code is 403019. Example: message "email not
                    // found" with code 404002 passes the model; message "invalid" with code 500000
                    // posts only the error.
                    if (!mivoReLoginResponseModel.data.get(0).getMessage().contains("email not found") && mivoReLoginResponseModel.getErrorCode() != 403019) {
                        EventBus.getDefault().post(new PreLoginEvent(null,  error ));
                    }else {
                        EventBus.getDefault().post(new PreLoginEvent( mivoReLoginResponseModel,  error ));
                    }
                } catch (Exception ex){
                    EventBus.getDefault().post(new PreLoginEvent(null,  error ));
                }
            }
        });
    }

    /**
     * login user
     */
    public void loginUser( String username, String password) {
        // Logs in with username, password and "android". A non-null body runs onLoginSuccess with
        // the email flag, then posts a sticky LoginUserEvent. A null body posts nothing, so the
        // login screen gets no result at all in that case.
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.loginEmail( username, password,"android", new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel != null) {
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

    /**
     * Sends the old and new password with the session token. Success with a body posts
     * ChangePasswordEvent with two nulls. The event's first argument is null in every branch; the
     * second holds the message to show.
     */
    public void changePassword(String old_password, String new_password) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.changePassword(MivoPreferencesManager.getInstance().getToken(), old_password, new_password, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                if (jsonObject != null) {
                    EventBus.getDefault().post(new ChangePasswordEvent(null,null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The error message is compared to "401 Unauthorized", the text Retrofit builds
                // from the HTTP status line. An exact match shows wrong_password; any other
                // failure shows failed_change_password.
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
        // Looks up a user by email or phone and posts the model on success. On failure the error
        // body is cast to the pre-login model; codes 404002 and 403019 keep the model in the
        // event, anything else or a cast or parse failure posts only the error.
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
        // Registers by email with an auth code. Unlike registerAccountKit it does not call
        // onLoginSuccess, so no token is saved here; the first returned user is only passed on in
        // the event. Failures carry getErrorCode's result, which can be a connection message
        // rather than a code.
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.registerUserEmail( auth_code, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel != null) {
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
        // Registers with an access token and state. A null body posts failed_load_data. Otherwise
        // the first user is logged in through onLoginSuccess with the email flag before the sticky
        // success event. Failures carry getErrorCode's result as the event's message.
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.registerAccountKit( access_token,state, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {

                // Login failed with error message or is null entity received
                if(mivoUserResponseModel == null) {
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
                EventBus.getDefault().postSticky(new RegisterAccountKitEvent( getErrorCode(error)  , null));
            }


        });
    }




    /**
     * SetPassword
     */
    public void setPassword( String token, String password, String name) {
        // Uses the token passed in rather than the saved one, since it runs before a session
        // exists. A success with a body logs the returned user in through onLoginSuccess and posts
        // the same RegisterUserEvent as registerAccount, so one subscriber handles both flows.
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.setPassword( token,password, name, new Callback<MivoUserResponseModel>() {
            @Override
            public void success(MivoUserResponseModel mivoUserResponseModel, Response response) {
                if (mivoUserResponseModel != null) {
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

    /**
     * Requests a password reset with a verification token. A null body is only logged to
     * Crashlytics, with no event. Success and failure both post ForgotPasswordEvent, and the
     * failure log adds the parsed error code and message.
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
        // All four conditions must hold: an auth token, an FCM token, no earlier successful
        // registration, and at most three counted failures. Example: after four failures the
        // counter is 4, so later calls send nothing until it is reset.
        if(MivoPreferencesManager.getInstance().getToken() != null && MivoPreferencesManager.getInstance().getFCMToken() != null && !MivoPreferencesManager.getInstance().getAlreadyRegisteredFCMTokenToMivoServer() && retrySendFcmToken <= 3) {
            // Goes through MivoAPICallManager rather than this class's adapters. Besides tokens
            // and versions it passes a VERSION_CODES field name chosen by indexing the field array
            // with SDK_INT, and the device brand saved under "mivo_brand_device".
            MivoAPICallManager.getInstance().registerPushNotif(MivoPreferencesManager.getInstance().getToken(), "1", app_version, "android", MivoPreferencesManager.getInstance().getFCMToken(), Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName(), MivoPreferencesManager.getInstance().getAsString("mivo_brand_device", false), new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonObject, Response response) {
                    new MivoAnswerKit().trackGCM("Create Success");
                    Log.e(TAG, "test fcm: sukses ");
                    // Saving the registered flag makes every later call skip the request, and the
                    // counter goes back to 0 for any future registration.
                    MivoPreferencesManager.getInstance().saveAlreadyRegisteredFCMTokenToMivoServer(true);
                    retrySendFcmToken = 0;
                }

                @Override
                public void failure(RetrofitError error) {
                    new MivoAnswerKit().trackGCM("Create Failed");
                    Crashlytics.log(Log.ERROR, "test fcm MivoServerManager", error.getMessage());
                    Log.e(TAG, "test fcm: gagal " + error.getMessage());
                    // deleteInstanceId and getToken block, so they run on a new background thread
                    // rather than on the callback thread. The counter is raised only if both calls
                    // return without an IOException. Nothing here calls registerPushNotif again; a
                    // later call is needed to send the new token.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                                try
                                {
                                    FirebaseInstanceId.getInstance().deleteInstanceId();
                                    Log.e(TAG, "test fcm: deleteinstanceid "+retrySendFcmToken);
                                    FirebaseInstanceId.getInstance().getToken();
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
     * Pass-through that removes the device's push registration; the caller supplies every value
     * and the callback.
     */
    public boolean unregisterPushNotif(String auth_token, String is_android, String api_version, String sns_id,Callback<JsonObject> response) {
        MivoUserService userService = restAdapter_host.create(MivoUserService.class);
        userService.unregisterPushNotif(auth_token, is_android, api_version,sns_id, response);
        return true;
    }

    /**
     * Pass-through check-in call; the caller supplies token, flags and callback, and handles the
     * response.
     */
    public boolean checkIn(String auth_token, String is_android, String api_version, Callback<MivoCheckInResponseModel> response) {
        MivoUserService userService = restAdapter_host.create(MivoUserService.class);
        userService.checkIn(auth_token, is_android, api_version, response);
        return true;
    }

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
    /**
     * Pass-through to the pass service on the main adapter, forwarding the token, asg, timestamp
     * and second token unchanged.
     */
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
     * Fetches the plan list with an empty string as the last query value. A body with data is
     * saved to preferences, then posted in GetListPlanEvent. The log line reads the first plan's
     * name, so the data list is expected to hold at least one plan.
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
        // Reads the selected event from the saved current payment selection, so getCurrentCodapay
        // must return a value before this is called. The partner and video ids come from the same
        // mivo_subcribe_* keys that registerPremium uses.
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
     * The only method using restAdapter_ping. The response is read as a plain string. A null
     * string is logged to Crashlytics with no event; otherwise the string is posted in
     * GetPingServerEvent.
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
    /**
     * Reads the user's country as a plain string, saves it under "mivo_usercountry" and posts it.
     * A null string is only logged, so subscribers get no event in that case.
     */
    public boolean getUserCountry() {
        MivoCodaPayService codaPayService = restAdapter_host.create(MivoCodaPayService.class);
         codaPayService.getCountry(MivoPreferencesManager.getInstance().getToken(), isAndroid,app_version, new Callback<String>() {
            @Override
            public void success(String responseModel, Response response) {

                if (responseModel == null) {
                    Crashlytics.log(Log.ERROR, TAG, "getUserCountry failed is null ");
                } else {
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
    /**
     * Saves the user's IP string under "mivo_user_ip". No event is posted either way, so other
     * code must read the preference after the request has had time to finish.
     */
    public boolean getUserIP() {
        MivoUserService userService = restAdapter_host.create(MivoUserService.class);
        userService.getIP(MivoPreferencesManager.getInstance().getToken(), isAndroid,app_version, new Callback<String>() {
            @Override
            public void success(String responseModel, Response response) {

                if (responseModel == null) {
                    Crashlytics.log(Log.ERROR, TAG, "getUserIP failed is null ");
                } else {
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
     * Refreshes the user and plan. The activity name is echoed in the event so the caller knows
     * which screen asked. The return value is false only when no session token exists.
     */
    public boolean getUserUpdate(String showwhenopenactivity,String utm) {
        final String mActivity=showwhenopenactivity;
        MivoUserService userService = restAdapter_host.create(MivoUserService.class);
        // Without a session token no request is sent; a non-null utm is saved under
        // "mivoLastUtmReferral" so it can be sent once the user is logged in.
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
            // With a token and no utm argument, the saved utm is used once and its key is cleared.
            // Example: a first call without token and utm "x" saves "x"; the next call with a
            // token and a null utm sends "x" and empties the key.
            if(utm==null)
            if(MivoPreferencesManager.getInstance().getAsString("mivoLastUtmReferral",true)!=null) {
                utm = MivoPreferencesManager.getInstance().getAsString("mivoLastUtmReferral", true);
                MivoPreferencesManager.getInstance().saveAsString("mivoLastUtmReferral",null);
                System.out.println("getUserUpdate send last utm"+utm);
            }

            userService.getUserPlan(MivoPreferencesManager.getInstance().getToken(), utm, new Callback<MivoUserResponseModel>() {
                @Override
                public void success(MivoUserResponseModel responseModel, Response response) {

                    if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() != 0) {
                        if (responseModel.getData().get(0).getToken() != null) {
                            boolean isTokenUpdate=false;

                            // A returned token different from the saved one replaces both the
                            // stored user and the token, and isTokenUpdate is set so subscribers
                            // can react to the new session.
                            if (!responseModel.getData().get(0).getToken().equalsIgnoreCase(MivoPreferencesManager.getInstance().getToken())){
                                MivoPreferencesManager.getInstance().saveCurrentUser(responseModel.getData().get(0));
                                MivoPreferencesManager.getInstance().saveUserToken(responseModel.getData().get(0).getToken());
                                isTokenUpdate = true;
                            }
                            if (MivoPreferencesManager.getInstance().getCurrentUser() != null){
                                // A premium level higher than the stored user's sets the
                                // isShowPopupLevelUp flag to 1. Example: stored level 1 and
                                // returned level 2 sets it; equal levels leave it as it is.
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
     * Sends one tracking record with the token, "android", the subscribed flag, tag name and
     * action. Both outcomes are only logged, so callers do not wait for it.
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
     * Turns a RetrofitError into text for the user. A body equal to a single double-quote
     * character and any NETWORK-kind error both give the connection-problem string. Otherwise the
     * body is parsed as MivoServerResponse: a null parse gives an empty string, and a parsed body
     * gives its error message. Any exception returns that exception's own message, which may be
     * null.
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
     * Same checks as getErrorMessage but returns the server error code. It is not always a code: a
     * network error returns the connection-problem message instead. Example: with no connectivity,
     * callers receive that localized sentence where they expect something like 403121.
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
     * Walks the error body down to data[0].info.orderId. Any missing step, a network error, the
     * single-quote body or any exception gives null, so callers only need a null check.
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
     * Parses the body as MivoErrorResponseModel, keeps it in the errorResponse field and returns
     * its first data entry. A network error, the single-quote body, a null parse or an empty data
     * list (through the caught exception) all give null. Each call parses the body again.
     */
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
     * Parses a JSON string into MivoMessageError with Gson. A null body gives null, and any parse
     * or logging exception is swallowed, leaving the result as whatever Gson returned before the
     * exception, or null.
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
     * Requests new streaming credentials only when the saved ones have expired; otherwise it
     * returns without a request. Success saves the value from the response. Neither outcome posts
     * an event, so streaming code reads the credentials from preferences.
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
     * Registers the signed-in user as a streamer. A body posts GetMivoRegisterPartnerEvent with
     * it; a null body is only logged to Crashlytics. Failures post the RetrofitError.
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

    /**
     * Starts a stream with an empty second argument. On success the slug, identifier and reaction
     * key of the first data entry are saved before the event, so subscribers can read them back at
     * once. A null body posts the code "0" and failed_load_data.
     */
    public void startStreaming() {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.i(TAG, "startStreaming");
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.startStreaming(auth, "", new Callback<MivoStreamResponse>() {
            @Override
            public void success(MivoStreamResponse mivoStreamResponse, Response response) {
                if (mivoStreamResponse == null) {
                    EventBus.getDefault().post(new StartStreamingEvent("0", MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "startStreaming failed is null ");
                } else {

                    // save di pref
                    MivoPreferencesManager.getInstance().setCurrentSlug(mivoStreamResponse.getData().get(0).getSlug());
                    MivoPreferencesManager.getInstance().setCurrentIdentifier(mivoStreamResponse.getData().get(0).getIdentifier());
                    MivoPreferencesManager.getInstance().setCurrentReactionKey(mivoStreamResponse.getData().get(0).getReactSessionKey());

                    EventBus.getDefault().post(new StartStreamingEvent(null, null, mivoStreamResponse.getData().get(0)));

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Both helpers parse the error body separately, so this event carries the code and
                // the message as they read from one failure.
                EventBus.getDefault().post(new StartStreamingEvent(getErrorCode(error), getErrorMessage(error), null));
            }
        });
    }

    /**
     * Ends the stream and sends the final title. The first data entry of the response goes out in
     * StopStreamingEvent. The same event with only a message covers a null body and a failure.
     */
    public void stopStreaming(String videoTitle) {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.d(TAG, " LOG DATA stopStreaming videoTitle " + videoTitle);
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.stopStreaming(auth, videoTitle, new Callback<MivoStreamResponse>() {
            @Override
            public void success(MivoStreamResponse mivoStreamResponse, Response response) {
                if (mivoStreamResponse == null) {
                    EventBus.getDefault().post(new StopStreamingEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "stopStreaming failed is null ");
                } else {
                    EventBus.getDefault().post(new StopStreamingEvent(null, mivoStreamResponse.getData().get(0)));
                    Crashlytics.log(Log.ERROR, TAG, "stopStreaming sukses ");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Crashlytics.log(Log.ERROR, TAG, "stopStreaming failed is " + getErrorMessage(error));
                EventBus.getDefault().post(new StopStreamingEvent(getErrorMessage(error), null));
            }
        });
    }

    /**
     * Does nothing while offline. Otherwise it fetches a fresh Firebase ID token, forced refresh
     * with true, then pings the API with the session token and that ID token. A signed-in Firebase
     * user is required, because getCurrentUser is dereferenced directly. Results are only logged.
     */
    public void sendPing() {
        if(!MivoNetworkChangeReceiver.isConnected())
            return;

        FirebaseAuth.getInstance().getCurrentUser().getToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            @Override
            public void onComplete(@NonNull Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String firebase_token = task.getResult().getToken();
                    String auth = MivoPreferencesManager.getInstance().getToken();

                    Log.e(TAG, "sendPing");
                    mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
                    service.ping(auth, firebase_token, new Callback<PingResponse>() {
                        @Override
                        public void success(PingResponse pingResponse, Response response) {
                            Log.e(TAG, "sendPing success");
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.e(TAG, "sendPing failure: " + error.getLocalizedMessage());
                        }
                    });
                } else {
                    Log.e(TAG, "sendPing failure: " + task.getException().toString());
                }
            }
        });
    }

    /**
     * Loads the streamer's details, saves the first entry's profile picture before posting it in
     * StreamersDetailEvent, and posts a message-only event for a null body or a failure.
     */
    public void streamsDetail() {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.e(TAG, "streamsDetail");
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.streamersDetail(auth, new Callback<MivoStreamersDetailResponse>() {
            @Override
            public void success(MivoStreamersDetailResponse mivoStreamersDetailResponse, Response response) {
                if (mivoStreamersDetailResponse == null) {
                    EventBus.getDefault().post(new StreamersDetailEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "streamsDetail failed is null ");
                } else {
                    MivoPreferencesManager.getInstance().setUserPicture(mivoStreamersDetailResponse.getData().get(0).getProfilePicture());
                    EventBus.getDefault().post(new StreamersDetailEvent(null, mivoStreamersDetailResponse.getData().get(0)));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new StreamersDetailEvent(getErrorMessage(error), null));
            }
        });
    }

    /**
     * Two steps: ask the API for an upload URL for the image, then PUT the local file to that URL
     * with a separate OkHttp client. The final step saves the path as the temporary cover. Every
     * outcome is a sticky UploadCoverEvent whose message is null only on success.
     */
    public void uploadImageCover(String orginal_name, final String pathImage) {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.e(TAG, "uploadImageCover --->" + orginal_name);
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.getUrlforUploadImage(auth, orginal_name, "streamer.thumbnail_url", new Callback<MivoGetUploadImageUrlResponse>() {
            @Override
            public void success(MivoGetUploadImageUrlResponse mivoGetUploadImageUrlResponse, Response response) {
                if (mivoGetUploadImageUrlResponse == null) {
                    EventBus.getDefault().postSticky(new UploadCoverEvent(MivoApplication.getContext().getString(R.string.failed_load_data)));
                    Crashlytics.log(Log.ERROR, TAG, "uploadImageCover failed is null ");
                } else {
                    Log.e(TAG, "filename --->" + mivoGetUploadImageUrlResponse.getData().get(0).getFilename());
                    Log.e(TAG, "url --->" + mivoGetUploadImageUrlResponse.getData().get(0).getUrl());
                    String[] part = mivoGetUploadImageUrlResponse.getData().get(0).getUrl().split(".com");
                    String part1 = part[0] + ".com";
                    String part2 = part[1];
                    Log.e(TAG, "part1: " + part1);
                    Log.e(TAG, "part2: " + part2);
                    Log.e(TAG, "success: --->" + pathImage);
                    try {
                        // A new client with 30-second timeouts is built for each upload instead of
                        // reusing the adapters' client, so upload settings can differ from the API
                        // calls.
                        OkHttpClient client2 = new OkHttpClient();
                        client2.setReadTimeout(30, TimeUnit.SECONDS);
                        client2.setConnectTimeout(30, TimeUnit.SECONDS);
                        client2.setWriteTimeout(30, TimeUnit.SECONDS);
                        Request requestUpload = new Request.Builder()
                                .url(mivoGetUploadImageUrlResponse.getData().get(0).getUrl())
                                .put(RequestBody.create(MediaType.parse(""), new File(pathImage)))
                                .build();
                        // enqueue runs the upload on OkHttp's own threads, so the callbacks below
                        // are not on the main thread. Subscribers that update views must handle
                        // the event on the main thread.
                        client2.newCall(requestUpload)
                                .enqueue(new com.squareup.okhttp.Callback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        EventBus.getDefault().postSticky(new UploadCoverEvent(e.getMessage()));
                                    }

                                    // OkHttp calls onResponse for every completed exchange
                                    // whatever the HTTP status, so the cover path is saved without
                                    // checking the status code.
                                    @Override
                                    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                                        Log.e(TAG, "onResponse:---> sukses");
                                        MivoPreferencesManager.getInstance().setTempCover(pathImage);
                                        EventBus.getDefault().postSticky(new UploadCoverEvent(null));
                                    }
                                });
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse gagal 1 ---> " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "onResponse gagal 2 ---> " + error.getMessage());
                EventBus.getDefault().postSticky(new UploadCoverEvent(error.getMessage()));
            }
        });
    }

    public void updateVideo( @Nullable final String watchableName,  @Nullable String question,  @Nullable String answer1,  @Nullable String answer2, Integer videoId, Long duration, boolean isFromDefaultVoting) {

        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        final boolean isDefaultVoting = isFromDefaultVoting;
        final boolean isChangeTitle = (watchableName != null);
        service.updateVideoTitle(MivoPreferencesManager.getInstance().getToken(), videoId, watchableName, question, answer1, answer2, duration, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                EventBus.getDefault().post(new ChangeVideoDataEvent(null, isChangeTitle, isDefaultVoting));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new ChangeVideoDataEvent(error, isChangeTitle, isDefaultVoting));
            }
        });
    }

    public void deleteVideo(Integer videoId) {

        MivoAPIService service = restAdapter_webhost.create(MivoAPIService.class);

        service.deleteVideo(MivoPreferencesManager.getInstance().getToken(), videoId, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                EventBus.getDefault().post(new ChangeVideoDataEvent(null, false, false));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new ChangeVideoDataEvent(error, false, false));
            }
        });
    }

    /**
     * Same two-step upload as uploadImageCover, but the URL request is tied to a video id and the
     * PUT carries extra headers. Results go out through the same sticky UploadCoverEvent, so one
     * subscriber handles both uploads.
     */
    public void changeThumbhnailVideo(String videoId, String orginal_name, final String pathImage) {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.e(TAG, "videoId --->" + videoId);
        Log.e(TAG, "pathImage --->" + pathImage);
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.getUrlforChangeThumbanail(auth, videoId, orginal_name, new Callback<MivoGetUploadImageUrlResponse>() {
            @Override
            public void success(MivoGetUploadImageUrlResponse mivoGetUploadImageUrlResponse, Response response) {
                if (mivoGetUploadImageUrlResponse == null) {
                    EventBus.getDefault().postSticky(new UploadCoverEvent(MivoApplication.getContext().getString(R.string.failed_load_data)));
                    Crashlytics.log(Log.ERROR, TAG, "changeThumbhnailVideo failed is null ");
                } else {
                    Log.e(TAG, "filename --->" + mivoGetUploadImageUrlResponse.getData().get(0).getFilename());
                    Log.e(TAG, "url --->" + mivoGetUploadImageUrlResponse.getData().get(0).getUrl());
                    String[] part = mivoGetUploadImageUrlResponse.getData().get(0).getUrl().split(".com");
                    String part1 = part[0] + ".com";
                    String part2 = part[1];
                    Log.e(TAG, "part1: " + part1);
                    Log.e(TAG, "part2: " + part2);
                    Log.e(TAG, "success: --->" + pathImage);

                    try {
                        // <-- upload >
                        OkHttpClient client2 = new OkHttpClient();
                        client2.setReadTimeout(30, TimeUnit.SECONDS);
                        client2.setConnectTimeout(30, TimeUnit.SECONDS);
                        client2.setWriteTimeout(30, TimeUnit.SECONDS);
                        // The acl and Content-Type values come from the server's response, so the
                        // uploaded file gets the headers that were granted along with the URL.
                        Request requestUpload = new Request.Builder()
                                .url(mivoGetUploadImageUrlResponse.getData().get(0).getUrl())
                                .header("acl", mivoGetUploadImageUrlResponse.getData().get(0).getAcl())
                                .header("Content-Type", mivoGetUploadImageUrlResponse.getData().get(0).getContentType())
                                .put(RequestBody.create(MediaType.parse(""), new File(pathImage)))
                                .build();
                        client2.newCall(requestUpload)
                                .enqueue(new com.squareup.okhttp.Callback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        EventBus.getDefault().postSticky(new UploadCoverEvent(e.getMessage()));
                                    }

                                    @Override
                                    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                                        Log.e(TAG, "onResponse ---> sukses" + response.body().toString());
                                        MivoPreferencesManager.getInstance().setTempCover(pathImage);
                                        EventBus.getDefault().postSticky(new UploadCoverEvent(null));
                                    }
                                });
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse gagal 1 ---> " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "onResponse gagal 2---> " + error.getMessage());
                EventBus.getDefault().postSticky(new UploadCoverEvent(error.getMessage()));
            }
        });
    }

    /**
     * Creates a video record with its voting data. Arguments are passed by position, and the
     * second one is always null. Success posts the first entry's video. Failure codes that match
     * the three voting constants map to their own string resources; anything else shows
     * failed_create_voting with the raw error message in parentheses.
     */
    public void uploadVideo(String title, String description, String tags, final String pathVideo, String videoDataName, String voteDuration,@Nullable String question, @Nullable String answer1, @Nullable String answer2, Integer questionId, Boolean isUnique,String finalAnswer,Integer answerTimestamp) {

        Log.d(TAG, " LOG DATA VIDEO " + title
                + "  ???? " + null
                + "  ???? " + description
                + "  ???? " + voteDuration
                + "  ???? " + answer1
                + "  ???? " + answer2
                + "  ???? " + question
                + "  ???? " + questionId
                + "  ???? " + isUnique
                + "  ???? " + finalAnswer
                + "  ???? " + answerTimestamp);


        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.uploadVideo(MivoPreferencesManager.getInstance().getToken(), title, null, description, pathVideo, videoDataName, tags, voteDuration, answer1, answer2, question, questionId, isUnique,finalAnswer,answerTimestamp, new Callback<MivoGetUploadVideoResponse>() {
            @Override
            public void success(MivoGetUploadVideoResponse mivoGetUploadVideoResponse, Response response) {
                if (mivoGetUploadVideoResponse == null) {
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "uploadVideo failed is null ");
                } else {
                    // The event is posted before the logging below, so subscribers already have
                    // the video when the URL is split for the log.
                    EventBus.getDefault().post(new UploadVideoEvent(null, mivoGetUploadVideoResponse.getData().get(0).getVideo()));

                    Log.e(TAG, "filename --->" + mivoGetUploadVideoResponse.getData().get(0).getVideo().getFilename());
                    Log.e(TAG, "url --->" + mivoGetUploadVideoResponse.getData().get(0).getVideo().getUrl());
                    String[] part = mivoGetUploadVideoResponse.getData().get(0).getVideo().getUrl().split(".com");
                    String part1 = part[0] + ".com";
                    String part2 = part[1];
                    Log.e(TAG, "part1: " + part1);
                    Log.e(TAG, "part2: " + part2);
                    Log.e(TAG, "success: --->" + pathVideo);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(getErrorResponse(error)!=null)
                if(getErrorResponse(error).getErrorCode()!=null){
                    Log.d(TAG, "upload video error gagal  CODE " + getErrorResponse(error).getErrorCode() + " MESSAGE " + getMessageErrorResponse(getErrorResponse(error).getMessage()));
                }

                // Each constant is turned into a string and compared case-insensitively with the
                // parsed code. Example: a code equal to CREATE_VOTING_SLOT gives
                // message_failed_createvoting_slot.
                if (getErrorResponse(error)!=null &&(MivoConstant.CREATE_VOTING_EXPIRED + "").equalsIgnoreCase(getErrorResponse(error).getErrorCode())) {
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_expired), null));
                } else if (getErrorResponse(error)!=null &&(MivoConstant.CREATE_VOTING_HAS_SELECTED + "").equalsIgnoreCase(getErrorResponse(error).getErrorCode())) {
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_selected), null));
                } else if (getErrorResponse(error)!=null &&(MivoConstant.CREATE_VOTING_SLOT + "").equalsIgnoreCase(getErrorResponse(error).getErrorCode())) {
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_slot), null));
                } else {
                    Log.e(TAG, "onResponse gagal 2---> " + error.getMessage());
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.failed_create_voting) + " (" + error.getMessage() + ")", null));
                }
            }
        });
    }

    /**
     * Gig upload: the title, a fixed null, the hashtag, the path, the data name and the gig id are
     * sent in that order. Success and failure use the same UploadVideoEvent and the same voting
     * error mapping as uploadVideo.
     */
    public void uploadVideoGig(final String videoTitle,
                                final String hashTag,
                                final String pathVideo,
                                String videoDataName,
                                Integer gigID) {


        Log.d(TAG," LOG DATA VIDEO GIG " + videoTitle + "  ???? " + null + "  ???? "  + hashTag +  "  ???? gigId " +  gigID + "  ???? ");
        MivoAPIService api = restAdapter_host.create(MivoAPIService.class);

        api.uploadVideoGIG(MivoPreferencesManager.getInstance().getToken(),videoTitle,null, hashTag, pathVideo,videoDataName, gigID, new Callback<MivoUploadVideoData>() {
            @Override
            public void success(MivoUploadVideoData mivoGetUploadVideoResponse, Response response) {
                if(mivoGetUploadVideoResponse==null){
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "uploadVideo GIG failed is null ");
                }else {
                    // The local file path is stored on the returned video object so subscribers
                    // know which file to upload next.
                    mivoGetUploadVideoResponse.getVideo().setPathVideo(pathVideo);
                    EventBus.getDefault().post(new UploadVideoEvent(null, mivoGetUploadVideoResponse.getVideo()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null) {
                    Log.d(TAG, "upload video GIG error gagal  CODE " +getErrorResponse(error).getErrorCode() +  " MESSAGE " + getMessageErrorResponse(getErrorResponse(error).getMessage()));
                }

                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode()!=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_EXPIRED)){
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_expired), null));
                }else if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode()!=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_HAS_SELECTED)){
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_selected), null));
                }else if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode()!=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_SLOT)){
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_slot), null));
                }else {

                    Log.e(TAG, "onResponse GIG gagal 2---> " + error.getMessage());
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.failed_create_voting) + " (" + error.getMessage() + ")", null));
                }
            }
        });
    }


    /**
     * Checks live authorization with the session token and an empty second argument. The event
     * carries null on success, or getErrorMessage's text on failure.
     */
    public void authorizeLive(){
        String token = MivoPreferencesManager.getInstance().getToken();
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.authorize(token, "", new Callback<AuthorizeResponse>() {
            @Override
            public void success(AuthorizeResponse authorizeResponse, Response response) {
                EventBus.getDefault().post(new AuthorizeLiveEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new AuthorizeLiveEvent(getErrorMessage(error)));
            }
        });

    }

    /**
     * An empty reportId skips the request. A non-numeric reportId makes Integer.parseInt throw
     * before any request is sent. Retrofit delivers these callbacks on the Android main thread, so
     * the Toasts are shown directly from them.
     */
    public void reportHost(Integer streamId,String reportId, String reason){
        Log.d(TAG, "streamId " + streamId + " reportId " + reportId + " reason " + reason);
        if(!reportId.equalsIgnoreCase("")){
            MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
            mivoAPIService.reportHost(MivoPreferencesManager.getInstance().getToken(), streamId, Integer.parseInt(reportId), reason, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonObject, Response response) {
                    Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.success_submit_report), Toast.LENGTH_LONG).show();
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(MivoApplication.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Fetches up to 100 predefined voting entries of the given type from page 1. A null body posts
     * nothing; failures post the RetrofitError.
     */
    public void getPredefineVoting(final String votingType){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getPredefineVoting(votingType, 1, 100, new Callback<MivoVotingPredefineResponseModel>() {
            @Override
            public void success(MivoVotingPredefineResponseModel model, Response response) {
                Log.d(TAG, "votingWinner getPredefineVoting SUKSES");
                if(model !=null) {
                    EventBus.getDefault().post(new GetListPredefineVotingEvent(model, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "votingWinner getPredefineVoting gagal" + error.getMessage());
                EventBus.getDefault().post(new GetListPredefineVotingEvent(null, error));
            }
        });
    }

    /**
     * Redeems a voting prize with the phone number and the verification code. Both are sent as
     * query values along with the session token and the given id.
     */
    public void redeem(String phoneNumber, String acckitCode, String id){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        // The check uses contains, not startsWith. Example: "812345" becomes "+62812345", while
        // "+62812345" and any number holding "+62" anywhere stay as given. A null number is sent
        // unchanged.
        if(phoneNumber !=null && !phoneNumber.contains("+62")){
            phoneNumber = "+62"+phoneNumber;
        }
        Log.d(TAG, "votingWinner parms [phoneNumber]" + phoneNumber + " [id] " + id + " [acckitCode]  " + acckitCode);
        mivoAPIService.redeem(MivoPreferencesManager.getInstance().getToken(),"1", app_version, phoneNumber, acckitCode,id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                EventBus.getDefault().post(new RedeemVotingWinnerEvent(null, null));
                Log.d(TAG, "votingWinner sukses redeem");
            }

            @Override
            public void failure(RetrofitError error) {


                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null) {
                    Log.d(TAG, "votingWinner gagal redeem CODE " + getErrorResponse(error).getErrorCode() + " MESSAGE " + getMessageErrorResponse(getErrorResponse(error).getMessage()));
                }

                // Seven REDEEM_FAILED_* constants each map to one message resource and are checked
                // in order, with the code kept in the event. Any other failure sends the raw error
                // message with a null code.
                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_EXPIRED)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_expired), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_NUMBER_NOTSUPPORT)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_number_not_support), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_NO_AUTHORIZE)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_number_no_authorize), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_PHONE_USED)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_number_phone_used), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_LIMIT_REDEEM_PHONE)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_number_limit), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_NO_PHONE_OR_ACCKIT_CODE)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_missing_params), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                                getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem), getErrorResponse(error).getErrorCode()));
                }else {
                    Log.d(TAG, "votingWinner gagal redeem " + error.getMessage());
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(error.getMessage(), null));
                }


            }
        });
    }

    /**
     * Sends a "cash" withdrawal with the purpose "withdrawal". The account id and amount are
     * parsed first, so non-numeric text throws before any request. Success shows a Toast and posts
     * GetWithdrawalEvent with a null error.
     */
    public void withdrawal(String bankAccountId, String amoutdraw){
        String token = MivoPreferencesManager.getInstance().getToken();
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.withdrawal(token, "cash", Integer.parseInt(bankAccountId), Float.parseFloat(amoutdraw),"withdrawal", new Callback<MivoWithdrawalResponseModel>() {
            @Override
            public void success(MivoWithdrawalResponseModel mivoWithdrawalResponseModel, Response response) {
                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.success_submit_withdrawal), Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new GetWithdrawalEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new GetWithdrawalEvent(error));
            }
        });
    }

    /**
     * Creates a voting for the slug with its question, answers and expiry. Failures map the three
     * CREATE_VOTING_* codes to their messages; anything else shows failed_create_voting with the
     * raw message in parentheses.
     */
    public boolean createVoting(int questionId,String question, String answer1,String answer2, final String slug, Integer expireTime){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.createVoting(MivoPreferencesManager.getInstance().getToken(),"1", app_version, questionId, question,answer1,answer2,slug, expireTime, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                Log.d(TAG, "sukses createVoting");
                EventBus.getDefault().post(new SendVotingQuestionEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "gagal createVoting" + error.getMessage());


                if(getErrorResponse(error)!=null ) {
                        Log.d(TAG, "gagal createVoting" + getErrorResponse(error).getErrorCode());
                }

                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_EXPIRED)){
                    EventBus.getDefault().post(new SendVotingQuestionEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_expired)));
                }else if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_HAS_SELECTED)){
                    EventBus.getDefault().post(new SendVotingQuestionEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_selected)));
                }else if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_SLOT)){
                    EventBus.getDefault().post(new SendVotingQuestionEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_slot)));
                }else {
                    EventBus.getDefault().post(new SendVotingQuestionEvent(MivoApplication.getContext().getString(R.string.failed_create_voting) + " (" + error.getMessage() + ")"));
                }

            }
        });
        return true;
    }

    /**
     * Fetches up to 100 winners of a voting session. An empty body or a null data list posts
     * nothing.
     */
    public void getVotingWinner(String votingSessionKey){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getWinnerList(votingSessionKey, 1, 100, new Callback<MivoWinnerResponseModel>() {
            @Override
            public void success(MivoWinnerResponseModel winnerResponse, Response response) {
                if(winnerResponse!=null && winnerResponse.data !=null) {
                    EventBus.getDefault().post(new GetMivoWinnerEvent(null, winnerResponse.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new GetMivoWinnerEvent(error, null));
            }
        });
    }

    /**
     * Loads one gig. An empty or missing data list posts an event with both values null, so
     * subscribers must check the gig for null as well as the error.
     */
    public void getGigDetail( Integer gigID){
        MivoAPIService api = restAdapter_host.create(MivoAPIService.class);
        api.getGigDetail(gigID ,new Callback<MivoGigResponseModel>() {
            @Override
            public void success(MivoGigResponseModel gigResponse, Response response) {
                if(gigResponse!=null && gigResponse.data !=null && gigResponse.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoGigEvent(null, (MivoGig) gigResponse.getData().get(0)));
                }else {
                    EventBus.getDefault().post(new GetMivoGigEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getGigDetail error " + error.getMessage());
                EventBus.getDefault().post(new GetMivoGigEvent(error, null));
            }
        });
    }

    /**
     * Loads one submission by chat room, with the same empty-result handling as getGigDetail.
     */
    public void getGigSubmissionDetail( String chatroom){
        MivoAPIService api = restAdapter_host.create(MivoAPIService.class);
        api.getGigSubmissionDetail(MivoPreferencesManager.getInstance().getToken(), chatroom ,new Callback<MivoGigSubmissionResponseModel>() {
            @Override
            public void success(MivoGigSubmissionResponseModel gigResponse, Response response) {
                if(gigResponse!=null && gigResponse.data !=null && gigResponse.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoSubmissionEvent(null, (MivoSubmission) gigResponse.getData().get(0)));
                }else {
                    EventBus.getDefault().post(new GetMivoSubmissionEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getGigSubmissionDetail error " + error.getMessage());
                EventBus.getDefault().post(new GetMivoSubmissionEvent(error, null));
            }
        });
    }

    /**
     * Lists gigs with the given filters, page 1, up to 100, and the fixed value "normal". Both
     * outcomes are sticky, so the list screen receives the last result when it registers.
     */
    public void getGiglsit(String timelimit, String locationId, String genderId, final String orderBy, String categoryID, String authorize, Integer contributorsId, Integer minuteVideo){

        MivoAPIService api = restAdapter_host.create(MivoAPIService.class);
        api.getGigList(timelimit, locationId, genderId, orderBy, categoryID,authorize, contributorsId,minuteVideo, 1, 100, "normal", new Callback<MivoGigResponseModel>() {
            @Override
            public void success(MivoGigResponseModel gigResponse, Response response) {
                Log.d(TAG, "log RESPONSE getGiglsit sukses ");
                if(response!=null && gigResponse != null && gigResponse.data !=null ){
                    Log.d(TAG, "log RESPONSE getGiglsit sukses 2 ");
                    EventBus.getDefault().postSticky(new GetMivoListGigEvent(null, gigResponse.getData()));
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getGiglsit error " + error.getMessage());
                EventBus.getDefault().postSticky(new GetMivoListGigEvent(error, null));
            }
        });
    }

    /**
     * Picks a gig for the user. review and star are not sent to the server; they are only used to
     * build the rating and review messages on failure.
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
                // Error codes are checked in order and each maps to its own string resource; any
                // unmatched code or unparsed body gives failed_pick. The RetrofitError is passed
                // along in every branch.
                if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403135")) { //denny reaply gigs
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.denny_reaply_gig) , error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403121")) {//already pick
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.already_pick), error , null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("401000")) {//belum talent
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.not_partner) , error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403128")) { //punya sendiri
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.own_gig) , error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403133")) { //rate not enough
                    // The message is built as the minimal_message text, the star value and
                    // not_enough_rating. Example: star "4" gives that sentence with "4" between
                    // the two strings.
                    EventBus.getDefault().post(new GetMivoPickGigEvent(MivoApplication.getContext().getResources().getString(R.string.minimal_message) +" "+star+" "+ MivoApplication.getContext().getResources().getString(R.string.not_enough_rating), error, null));
                } else if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403134")) { //reviewnya gak cukp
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
     * Pages of 20 of the user's submissions with the given filters. Only the submissions of the
     * first data entry are posted, and an empty list posts nothing.
     */
    public void getMyGiglist(String submissionStatus, String approvalStatus,
                             Boolean isExpired, int page) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getMyGigList(MivoPreferencesManager.getInstance().getToken(),
                submissionStatus, approvalStatus, isExpired, page, 20, new Callback<MivoMyGigResponseModel>() {
                    @Override
                    public void success(MivoMyGigResponseModel gigResponse, Response response) {
                        if (response != null && gigResponse != null && gigResponse.data!=null && gigResponse.data.size()>0) {
                            EventBus.getDefault().post(new GetMivoSubmissionListEvent(null, gigResponse.getData().get(0).getSubmissions()));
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
     * Pages of 20 of gigs the user has posted. An empty data list posts an event with a null list,
     * so the screen can show an empty state.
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
     * Loads the buyer's view of one gig, page 1 with up to 100 entries. approvalStatus goes back
     * unchanged in the sticky event so the screen knows which tab the result belongs to.
     */
    public void getMyGigDetailBuyer(Integer gigId, final String approvalStatus) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getGigBuyerDetail(MivoPreferencesManager.getInstance().getToken(), gigId, approvalStatus, 1, 100, new Callback<MivoMyGigResponseModel>() {
            @Override
            public void success(MivoMyGigResponseModel gigResponse, Response response) {
                if (response != null && gigResponse != null && gigResponse.data!=null && gigResponse.data.size()>0) {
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
     * Sends the buyer's decision on a submission with its rating, review, comment and re-entry
     * flag. Only a non-empty response posts a result; failures post the RetrofitError.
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

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE sendBuyerResponse error " + error.getMessage() + " - " + getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoGigSendResponseEvent(error, null , null));
            }
        });
    }


    /**
     * Asks for a download URL for a submission and posts the first entry. Failure code 403121 maps
     * to already_pick; every other failure maps to failed_pick.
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
                if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403121")) {//already pick
                    EventBus.getDefault().post(new DownloadVideoEvent(MivoApplication.getContext().getResources().getString(R.string.already_pick) , null));
                } else {
                    EventBus.getDefault().post(new DownloadVideoEvent(MivoApplication.getContext().getResources().getString(R.string.failed_pick) , null));
                }
            }

        });

    }


    /**
     * Loads talent categories without a token. An empty list posts nothing; failures post the
     * RetrofitError.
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
     * Submits a rating and comment for a submission. Any response object posts a success event.
     * Failures use the same 403121 mapping as downloadFile.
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
                if (getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode().equalsIgnoreCase("403121")) {//already pick
                    EventBus.getDefault().post(new GetMivoRatingGigEvent(MivoApplication.getContext().getResources().getString(R.string.already_pick) , error));
                } else {
                    EventBus.getDefault().post(new GetMivoRatingGigEvent(MivoApplication.getContext().getResources().getString(R.string.failed_pick) , error));
                }
            }

        });
    }

    /**
     * Rejects a submission with a comment. It posts the same GetMivoRatingGigEvent as sendRating,
     * and every failure shows failed_pick.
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
    * Searches products, 20 per page, with the keyword, sort order, category and brand. Both
    * outcomes are sticky, and an empty result posts a null list.
    */
   public void getSearchProduct( String keyword ,Integer categoryId,Integer brandId ,String sortBy, String sortDirection,int page) {
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.searchProductList(keyword,sortBy,sortDirection,categoryId,brandId,page,20, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel responseModel, Response response) {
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
     * Loads a product page of 20 without a category. Any non-null data list is posted, empty ones
     * included, because the size check also accepts zero. A missing body or list posts a null
     * list. The event carries category id 0.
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
     * Same endpoint as getProductionlist, but results go out as the sticky popular-list event, so
     * the two lists do not overwrite each other.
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
     * Loads a page of 20 for the given category and posts it as the sticky men's-list event with
     * the category id. A null body or list posts nothing.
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
     * Same request as getProductionlistMan, posted as the women's-list event so each tab gets its
     * own sticky result.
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
     * Uses the category endpoint but posts the popular-list event with the real category id, so
     * subscribers of that event tell this result from getProductionlistPopular's by the id, which
     * is 0 there.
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

    /**
     * Loads product detail by several identifiers and a source value. Only a non-empty data list
     * posts a result.
     */
    public void getProductionDetail(Integer productEccomerceId, Integer productId ,String productSlug, String source){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getProductDetail(MivoPreferencesManager.getInstance().getToken(), productEccomerceId,productId,productSlug,source, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel mivoEccomerceResponseModel, Response response) {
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
    /**
     * Loads products related to a slug. Any non-null data list is posted as sticky, empty ones
     * included; a missing body or list posts a sticky null list.
     */
    public void getProductRandom(String productSlug){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.randomProduct(MivoPreferencesManager.getInstance().getToken(), productSlug, new Callback<MivoEccomerceProductResponseModel>() {
            @Override
            public void success(MivoEccomerceProductResponseModel mivoEccomerceResponseModel, Response response) {
                if(mivoEccomerceResponseModel !=null  &&  mivoEccomerceResponseModel.getData() !=null ) {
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


    /**
     * Pages of 20 of saved addresses. An empty list posts nothing, so a screen waiting for this
     * event gets no signal in that case.
     */
    public void getAddresslist(final int page){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.getAddressList(MivoPreferencesManager.getInstance().getToken(), page, 20, new Callback<MivoAddressResponseModel>() {
            @Override
            public void success(MivoAddressResponseModel mivoAddressResponseModel, Response response) {
                if(mivoAddressResponseModel !=null  &&  mivoAddressResponseModel.getData() !=null && mivoAddressResponseModel.getData().size() >0)
                    EventBus.getDefault().post(new GetMivoAddressListEvent(null, mivoAddressResponseModel.getData()));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getAddresslist error "+error.getMessage() +" - "+getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoAddressListEvent(error, null));
            }
        });
    }

    /**
     * Adds an address to a checkout. The service takes the fields in its own order, so the
     * arguments are rearranged here: email comes before the address lines and zip before country.
     * The first checkout entry of the response is posted.
     */
    public void addAddress(String referenceId,String firstName, String lastName,String addressLine1, String addressLine2,  String country, String state,  String city,  String phone,  String email,  String zip,String id_checkout){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.addAdress(MivoPreferencesManager.getInstance().getToken(), referenceId,firstName,lastName,email,addressLine1,addressLine2,city,state,zip,country,phone,id_checkout, new Callback<MivoCheckOutResponseModel>() {
            @Override
            public void success(MivoCheckOutResponseModel mivoCheckOutResponseModel, Response response) {
                if(mivoCheckOutResponseModel !=null  ) {
                    MivoCheckOut mivoCheckOut =  mivoCheckOutResponseModel .getData().get(0);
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
        // referenceId is the last argument here but the first in addAddress; the field order
        // follows each service method's signature.
        mivoAPIService.editAddress(MivoPreferencesManager.getInstance().getToken(), firstName,lastName,email,addressLine1,addressLine2,city,state,zip,country,phone,referenceId, new Callback<MivoAddressResponseModel>() {
            @Override
            public void success(MivoAddressResponseModel mivoAddressResponseModel, Response response) {
                if(mivoAddressResponseModel !=null  ) {
                    MivoAddress mivoAddress =  mivoAddressResponseModel .getData().get(0);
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

    /**
     * Deletes an address by reference id. Success posts nothing; a failure reuses the edit-address
     * event, so that subscriber also sees delete errors.
     */
    public void deleteAddress(String referenceId){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.deleteAddress(MivoPreferencesManager.getInstance().getToken(), referenceId, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
             }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE editAddress error "+error.getMessage() +" - "+getErrorMessage(error));
                EventBus.getDefault().post(new GetMivoEditAddressEvent(error,null));
            }
        });
    }


    /**
     * Applies a coupon to a checkout and posts the updated checkout. Code 403121 maps to
     * coupon_message_failed_limit, 403141 to coupon_message_invalid, and anything else to
     * coupon_message_failed. All outcomes are sticky.
     */
    public void addCoupon(String checkOutRefId, String coupon){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        mivoAPIService.addCoupon(MivoPreferencesManager.getInstance().getToken(), checkOutRefId,coupon, new Callback<MivoCheckOutResponseModel>() {
            @Override
            public void success(MivoCheckOutResponseModel mivoCheckOutResponseModel, Response response) {
                if(mivoCheckOutResponseModel !=null  ) {
                    MivoCheckOut mivoCheckOut =  mivoCheckOutResponseModel .getData().get(0);
                    EventBus.getDefault().postSticky(new GetMivoAddCouponEvent(null,mivoCheckOut,null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE addCoupon error "+error.getMessage() +" - "+getErrorMessage(error));
                if(getErrorResponse(error) !=null ) Log.d(TAG, "log RESPONSE addCoupon error code"+getErrorResponse(error).getErrorCode());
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
        // The currency defaults to "IDR" and is replaced by the saved currency's code when one
        // exists. payProduct and payProductFromOrderDetail pick it the same way.
        String currency ="IDR";
        if(MivoPreferencesManager.getInstance().getCurrentCurrency() !=null) currency= MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code();
        // eventSource and time are not sent; they come back in every GetMivoBuyEvent so the caller
        // can match the result to its request.
        mivoAPIService.buyProduct(MivoPreferencesManager.getInstance().getToken(),productEccomerceId , variantId, quantity, coupon,currency, options,new Callback<MivoCheckOutResponseModel>() {
            @Override
            public void success(MivoCheckOutResponseModel mivoCheckOutResponseModel, Response response) {
                if(mivoCheckOutResponseModel !=null  ) {
                    MivoCheckOut mivoCheckOut =  mivoCheckOutResponseModel .getData().get(0);
                    EventBus.getDefault().postSticky(new GetMivoBuyEvent(eventSource,null,null,mivoCheckOut,time));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE buyProduct error "+error.getMessage() +" - "+getErrorMessage(error));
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

    /**
     * Pays a checkout by card with a fixed payment-method string and false for the following flag.
     * The first order of the response is posted. The failure handler maps server codes to messages
     * and passes any order id found in the error body.
     */
    public void payProduct(Integer year, Integer month, String cvv,String cardNumber, String holderName, String id, String time){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        String currency ="IDR";
        if(MivoPreferencesManager.getInstance().getCurrentCurrency() !=null) currency= MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code();
        mivoAPIService.payProduct(MivoPreferencesManager.getInstance().getToken(), id, year, month, cvv,holderName,cardNumber, "stripe", false,  currency,new Callback<MivoOrderResponseModel>() {
            @Override
            public void success(MivoOrderResponseModel mivoOrderResponseModel, Response response) {
                if(mivoOrderResponseModel !=null  ) {
                    MivoOrder mivoOrder = mivoOrderResponseModel .getData().get(0);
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
                 // Code mapping, checked in order: 403138 gives the invalid message; 403139 with
                 // an order id gives the checkout message, and without one the plain card message;
                 // 404006 gives the checkout message; 500010 to 500013 append the code to the
                 // message; any other parsed code gives failed_click_pay. Example: 500012 shows
                 // pay_message_failed_bigcommerce followed by " 500012".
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
                EventBus.getDefault().postSticky(event);
            }
        });
    }
    /**
     * Card payment for an existing order. The mapping matches payProduct, except that 403139
     * always shows the plain card message and no order id is passed, since the order reference is
     * already known.
     */
    public void payProductFromOrderDetail(int year, int month, String cvv, String cardNumber, String holderName, String orderRefId,String time){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        String currency ="IDR";
        if(MivoPreferencesManager.getInstance().getCurrentCurrency() !=null) currency= MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code();
        mivoAPIService.payProductFromOrderDetail(MivoPreferencesManager.getInstance().getToken(), orderRefId, year, month, cvv,holderName,cardNumber, "stripe", false,  currency,new Callback<MivoOrderResponseModel>() {
            @Override
            public void success(MivoOrderResponseModel mivoOrderResponseModel, Response response) {
                if(mivoOrderResponseModel !=null  ) {
                    MivoOrder mivoOrder =  mivoOrderResponseModel .getData().get(0);
                    EventBus.getDefault().postSticky(new GetMivoPayEvent(null,null,mivoOrder,null,null,time));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE payProductFromOrderDetail error "+error.getMessage() +" - "+getErrorMessage(error));
                if(getErrorResponse(error) !=null ){
                    Log.d(TAG, "log RESPONSE payProductFromOrderDetail error code"+getErrorResponse(error).getErrorCode());                }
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


    /**
     * Loads one order. Success posts a sticky event, with null for an empty list, but a failure
     * posts a non-sticky one, so a screen that registers late sees only successes.
     */
    public void getOrderDetail(int orderId) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getOrderDetail(MivoPreferencesManager.getInstance().getToken(), orderId, new Callback<MivoOrderResponseModel>() {
            @Override
            public void success(MivoOrderResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
                            EventBus.getDefault().postSticky(new GetMivoOrderDetailEvent(null, (MivoOrder) responseModel.getData().get(0)));
                        } else {
                            EventBus.getDefault().postSticky(new GetMivoOrderDetailEvent(null, null));
                        }
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getOrderDetail error " + error.getMessage());
                EventBus.getDefault().post(new GetMivoOrderDetailEvent(error, null));


            }
        });
    }

    /**
     * Pages of 20 of orders with the given status. statusId is echoed in every event so each
     * status tab keeps its own result.
     */
    public void getOrderlist(final String statusId, int pageNo) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getOrderList(MivoPreferencesManager.getInstance().getToken(), statusId, pageNo, 20, new Callback<MivoOrderResponseModel>() {
            @Override
            public void success(MivoOrderResponseModel responseModel, Response response) {

                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
                            EventBus.getDefault().postSticky(new GetMivoOrderListEvent(null, responseModel.getData(), statusId));

                        } else {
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

    /**
     * Loads variant data for a product and variant. An empty list posts nothing; failures post the
     * RetrofitError.
     */
    public void getVariant(Integer productId, Integer variantId) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getVaraint(productId, variantId, new Callback<MivoVariantResponseModel>() {
            @Override
            public void success(MivoVariantResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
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

    /**
     * Loads the order status list. Only a non-empty list is posted.
     */
    public void getOrderStatuslist() {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getOrderStatusList(new Callback<MivoOrderStatusResponseModel>() {
            @Override
            public void success(MivoOrderStatusResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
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



    /**
     * Loads up to 100 reviews of a product from page 1 and posts them as sticky. A null body posts
     * nothing.
     */
    public boolean getReviewProducts(int productId) {
        MivoAPIService mivoVideoPartnerService = restAdapter_host.create(MivoAPIService.class);
        mivoVideoPartnerService.getProductReview(MivoPreferencesManager.getInstance().getToken(), "1",
                app_version, 1, 100, productId, new Callback<MivoReviewProductResponseModel>() {
                    @Override
                    public void success(MivoReviewProductResponseModel mivoReviewProductResponseModel, Response response) {
                        if (mivoReviewProductResponseModel != null) {

                            EventBus.getDefault().postSticky(new GetMivoReviewProductEvent(mivoReviewProductResponseModel.getData(), null, null));
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE getReviewProducts gagal");
                        EventBus.getDefault().postSticky(new GetMivoReviewProductEvent(null, null, error));


                    }
                });
        return true;
    }

    /**
     * Updates an order's status with a reason. Both outcomes are sticky and carry the returned
     * orders or the error.
     */
    public boolean updateOrderStatus(Integer orderId, String status, String reason_name) {
        MivoAPIService mivoVideoPartnerService = restAdapter_host.create(MivoAPIService.class);
        mivoVideoPartnerService.updateOrder(MivoPreferencesManager.getInstance().getToken(), orderId, status, reason_name, new Callback<MivoOrderResponseModel>() {
                    @Override
                    public void success(MivoOrderResponseModel mivoOrderResponseModel, Response response) {
                        if (mivoOrderResponseModel != null) {

                            EventBus.getDefault().postSticky(new GetMivoOrderStatusUpdateEvent(null, mivoOrderResponseModel.getData()));
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE updateOrderStatus gagal");
                        EventBus.getDefault().postSticky(new GetMivoOrderStatusUpdateEvent(error, null));


                    }
                });
        return true;
    }


    /**
     * Posts a review for an ordered product with its rating. Success and failure share
     * GetMivoReviewProductEvent with getReviewProducts; a failure adds the failed_review_product
     * message.
     */
    public void sendReviewProduct(Integer orderId, Integer productId, String text, String message, int rating) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.sendReviewProduct(MivoPreferencesManager.getInstance().getToken(), orderId, productId, text, message, rating, new Callback<MivoReviewProductResponseModel>() {
            @Override
            public void success(MivoReviewProductResponseModel responseModel, Response response) {
                if (response != null) {
                    if (responseModel != null) {
                        EventBus.getDefault().postSticky(new GetMivoReviewProductEvent(responseModel.getData(), null, null));
                    }

                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE sendReviewProduct error " + error.getMessage());

                EventBus.getDefault().postSticky(new GetMivoReviewProductEvent(null,
                        MivoApplication.getContext().getResources().getString(R.string.failed_review_product), error));
            }
        });
    }

    /**
     * Loads the currency list. Only a non-empty list is posted, and not sticky.
     */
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

    /**
     * Loads states for a currency ISO code. An empty list posts a sticky null list, while a null
     * body posts nothing.
     */
    public void getStatelist(String currencyIso) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getStateList(currencyIso, new Callback<MivoStateResponseModel>() {
            @Override
            public void success(MivoStateResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data != null && responseModel.data.size() > 0) {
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

    /**
     * Loads the bank list, with the same sticky empty-list handling as getStatelist.
     */
    public void getBanklist() {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getBankList(new Callback<MivoBankResponseModel>() {
            @Override
            public void success(MivoBankResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data != null && responseModel.data.size() > 0) {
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

    /**
     * Loads product categories. Only a non-empty list is posted, and sticky.
     */
    public void getCategorylist() {

        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.getCategoryList(new Callback<MivoCategoryResponseModel>() {
            @Override
            public void success(MivoCategoryResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        if (responseModel.data.size() > 0) {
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

    /**
     * Adds a payout bank account and posts the first returned account. Failures with a parsed
     * error other than 403106, and unparsed ones, send a null message.
     */
    public void addAccountBank(String bankAcc, String bankName, String bankCode, String branchCode) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.addBankAccount(MivoPreferencesManager.getInstance().getToken(), bankAcc, bankName, bankCode, branchCode, new Callback<MivoAccountBankVideoPartnerResponseModel>() {
            @Override
            public void success(MivoAccountBankVideoPartnerResponseModel responseModel, Response response) {
                if (responseModel != null) {
                    if (responseModel.data != null) {
                        Log.d(TAG, "log RESPONSE addAccountBank sukses ");
                        if (responseModel.data.size() > 0) {
                            EventBus.getDefault().post(new GetMivoAddAccountEvent(null, (MivoAccountBankVideoPartner) responseModel.getData().get(0), null));
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE addAccountBank error " + error.getMessage() +" - "+ getErrorMessage( error));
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

    /**
     * categoryId is not sent to the server here; it only comes back in the event so the screen can
     * file the page under the right tab. Pages hold 20 bookable partners.
     */
    public boolean getTalents(int categoryId, int page) {
        MivoVideoPartnerService mivoVideoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
        mivoVideoPartnerService.getVideoPartnerBookable(MivoPreferencesManager.getInstance().getToken(),
                "1", app_version, page, 20, "xlarge", new Callback<MivoVideoPartnerResponseModel>() {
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

    /**
     * Same as getTalents, but the category id is also sent, so the server filters by category.
     */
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

    /**
     * Books a talent with the prepared booking body. Both outcomes are sticky
     * GetMivoBookTalentEvent posts, and a null data list posts nothing.
     */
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
                                    EventBus.getDefault().postSticky(new GetMivoBookTalentEvent(null, responseModel.getData()));
                                }
                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(TAG, "log RESPONSE bookTalent error " + error.getMessage());

                        EventBus.getDefault().postSticky(new GetMivoBookTalentEvent(error, null));
                    }
                });
    }

    /**
     * Pays an order through a payment channel code. payTime comes back in the sticky
     * GetMivoPayEvent, and failures show failed_click_pay with the parsed code when one exists.
     */
    public void payByEspay(String channelCode, Integer orderId, final String payTime) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.payByEspay(MivoPreferencesManager.getInstance().getToken(), channelCode, orderId, new Callback<MivoOrderEspayResponseModel>() {
            @Override
            public void success(MivoOrderEspayResponseModel mivoOrderEspayResponseModel, Response response) {
                if (mivoOrderEspayResponseModel != null) {
                    EventBus.getDefault().postSticky(new GetMivoPayEvent(null, null, null, mivoOrderEspayResponseModel.getData(), null, payTime));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE payProduct error " + error.getMessage() +" - "+ getErrorMessage( error));
                if(getErrorResponse(error)!=null) {
                    Log.d(TAG, "log RESPONSE payProduct error code" + getErrorResponse(error).getErrorCode());
                }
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

    /**
     * Pays for a gig by id. Both outcomes are sticky GetMivoPayTalentEvent posts, and failures
     * show failed_click_pay with the parsed code when one exists.
     */
    public void payTalentByEspay(String gigId) {
        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.payTalentByEspay(MivoPreferencesManager.getInstance().getToken(), gigId, new Callback<MivoOrderEspayResponseModel>() {
            @Override
            public void success(MivoOrderEspayResponseModel mivoOrderEspayResponseModel, Response response) {
                if (mivoOrderEspayResponseModel != null) {
                    Log.d(TAG, "log RESPONSE payTalentByEspay sukses ");
                    EventBus.getDefault().postSticky(new GetMivoPayTalentEvent(null, null, mivoOrderEspayResponseModel.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE payTalentByEspay error " + error.getMessage() +" - "+ getErrorMessage( error));
                if (getErrorResponse(error) != null) {
                    Log.d(TAG, "log RESPONSE payTalentByEspay error code" + getErrorResponse(error).getErrorCode());
                }
                if (getErrorResponse(error) != null) {
                    EventBus.getDefault().postSticky(new GetMivoPayTalentEvent(getErrorResponse(error).getErrorCode(),
                            MivoApplication.getContext().getString(R.string.failed_click_pay), null));
                } else {
                    EventBus.getDefault().postSticky(new GetMivoPayTalentEvent(null,
                            MivoApplication.getContext().getString(R.string.failed_click_pay), null));
                }
            }
        });
    }

    // request infoAccountBank server
    public void getAccountBank() {

        // Loads the user's payout account and posts the first entry. A null body or list returns
        // quietly, and an empty list also posts nothing.
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.getaAccountBank(MivoPreferencesManager.getInstance().getToken(), new Callback<MivoAccountBankVideoPartnerResponseModel>() {

            @Override
            public void success(MivoAccountBankVideoPartnerResponseModel accountbankResponse, Response response) {

                if (accountbankResponse == null || accountbankResponse.data == null)
                    return;

                Log.d(TAG, "log RESPONSE getAccountBank sukses ");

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

        // Uses restAdapter_webhost. Pages of 20 with the status filter; the whole response is
        // posted together with the status.
        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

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

        // Uses restAdapter_webhost. Pages of 20 of partner transactions, posted with the status so
        // each tab keeps its own list.
        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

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

        // Uses restAdapter_webhost. Pages of 20 of pending balance entries, posted with the
        // status.
        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

        mivoAPIService.getPendingBalance(MivoPreferencesManager.getInstance().getToken(), status, page, 20, new Callback<MivopendingBalanceResponseModel>() {

            @Override
            public void success(MivopendingBalanceResponseModel pendingbalanceResponse, Response response) {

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

        // Sends "android" where other calls send isAndroid and fetches up to 100 reviews from page
        // 1. A missing response, body or list posts a null list, so the screen can show an empty
        // state for that username.
        MivoVideoPartnerService mivoAPIService = restAdapter_host.create(MivoVideoPartnerService.class);

        mivoAPIService.getVideoPartnerReview(MivoPreferencesManager.getInstance().getToken(), "android", app_version, 1, 100, username, new Callback<MivoReviewResponseModel>() {
            @Override
            public void success(MivoReviewResponseModel reviewResponse, Response response) {

                Log.d(TAG, "log RESPONSE getReviewPartner sukses ");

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

        // No token is sent. The first info entry is posted with the username. A missing body or
        // list posts null, and an empty list posts nothing.
        MivoVideoPartnerService mivoAPIService = restAdapter_host.create(MivoVideoPartnerService.class);

        mivoAPIService.getInfoPartner(talentUsername, new Callback<MivoVideoPartnerInfoResponseModel>() {
            @Override
            public void success(MivoVideoPartnerInfoResponseModel partnerInfoResponse, Response response) {

                Log.d(TAG, "log RESPONSE getPartnerInfo sukses ");

                if (response == null || partnerInfoResponse == null || partnerInfoResponse.data == null) {
                    EventBus.getDefault().post(new GetMivoPartnerInfoEvent(null, null, talentUsername));
                    return;
                }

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
        // Reads the current partner's username before the request, so a saved current partner is
        // required. The name is echoed in the events so a result for another partner can be told
        // apart.
        System.out.println("getReturnInfo sourceCityId "+sourceCityId);
        System.out.println("getReturnInfo destinationCityId "+destinationCityId);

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

        // Uses restAdapter_webhost. Fetches plans for an operator and type. A null body or list
        // and an empty list post nothing. operator, type and requestAgain go back unchanged in
        // every event.
        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

        mivoAPIService.getPulsaPlan(MivoPreferencesManager.getInstance().getToken(),
                "android",
                app_version,
                type,
                operator,
                new Callback<MivoItemPlanResponseModel>() {

                    @Override
                    public void success(MivoItemPlanResponseModel PulsaPlanResponse, Response response) {

                        if (PulsaPlanResponse == null || PulsaPlanResponse.data == null)
                            return;

                        Log.d(TAG, "log RESPONSE getPulsaPlanList sukses ");

                        if (PulsaPlanResponse.data.size() > 0) {
                            if (type.equalsIgnoreCase("default_web")) {

                                // only the points plans are kept for this type
                                List<MivoItemPlan> mivoItemPlanList = new ArrayList<MivoItemPlan>();

                                for (MivoItemPlan item : PulsaPlanResponse.getData()) {

                                    // Example: for the type "default_web", a response with a
                                    // points plan and a data plan keeps only the points plan. Any
                                    // other type posts the full list.
                                    if (item.getType().equalsIgnoreCase("points")) {
                                        mivoItemPlanList.add(item);
                                    }
                                }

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

        // Uses restAdapter_webhost and sends only the prepared plan body with the token;
        // topupOperator and topupList are not part of the request. topupValue is placed where
        // other pay events carry a time. The events are posted non-sticky.
        MivoAPIService mivoAPIService = restAdapter_webhost.create(MivoAPIService.class);

        mivoAPIService.payTopupByEspay(MivoPreferencesManager.getInstance().getToken()
                ,mivoSendTopupPlan

                ,new Callback<MivoOrderEspayResponseModel>() {

            @Override
            public void success(MivoOrderEspayResponseModel payResponse, Response response) {

                Log.d(TAG, "log RESPONSE payTopupByEspay sukses");

                if (payResponse != null) {
                    EventBus.getDefault().post(new GetMivoPayEvent(null, null, null, payResponse.getData(), null, topupValue));
                }

            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "log RESPONSE payTopupByEspay error " + error.getMessage()  + " - " + getErrorMessage(error));

                if (getErrorResponse(error) != null) Log.d(TAG, "log RESPONSE payTopupByEspay error code" + getErrorResponse(error).getErrorCode());

                GetMivoPayEvent event;

                if (getErrorResponse(error) != null) event = new GetMivoPayEvent(getErrorResponse(error).getErrorCode(), MivoApplication.getContext().getString(R.string.failed_click_pay), null, null, null, topupValue);
                else event = new GetMivoPayEvent(null, MivoApplication.getContext().getString(R.string.failed_click_pay), null, null, null, topupValue);

                EventBus.getDefault().post(event);

            }
        });

    }

    //request to get CountyGeneralList
    public void getCountyGenerallist(){

        // Loads up to 500 countries from page 1. A null body or list returns without an event; an
        // empty list posts a sticky null result.
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.getCountryGeneralList(1, 500, new Callback<MivoCountryGeneralResponseModel>() {

            @Override
            public void success(MivoCountryGeneralResponseModel mivoCountryGeneralResponseModel, Response response) {

                if(mivoCountryGeneralResponseModel == null || mivoCountryGeneralResponseModel.data == null)
                    return;

                if (mivoCountryGeneralResponseModel.data != null && mivoCountryGeneralResponseModel.data.size() > 0) {
                    EventBus.getDefault().postSticky(new GetMivoCountryGeneralListEvent(null, mivoCountryGeneralResponseModel));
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

        // Loads up to 500 states of a country, with the same null and empty handling as the
        // country list.
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.getStateGeneralList(countryId, 1, 500, new Callback<MivoStateGeneralResponseModel>() {

            @Override
            public void success(MivoStateGeneralResponseModel mivoStateGeneralResponseModel, Response response) {

                if(mivoStateGeneralResponseModel == null || mivoStateGeneralResponseModel.data == null)
                    return;

                if (mivoStateGeneralResponseModel.data != null && mivoStateGeneralResponseModel.data.size() > 0) {
                    EventBus.getDefault().postSticky(new GetMivoStateGeneralListEvent(null, mivoStateGeneralResponseModel));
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

        // Loads up to 500 cities of a state, with the same handling as the state list.
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.getCityGeneralList(stateId, 1, 500, new Callback<MivoCityGeneralResponseModel>() {

            @Override
            public void success(MivoCityGeneralResponseModel mivoCityGeneralResponseModel, Response response) {

                if(mivoCityGeneralResponseModel == null || mivoCityGeneralResponseModel.data == null)
                    return;

                if (mivoCityGeneralResponseModel.data != null && mivoCityGeneralResponseModel.data.size() > 0) {
                    EventBus.getDefault().postSticky(new GetMivoCityGeneralListEvent(null, mivoCityGeneralResponseModel));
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

        // Loads the language list; a null body or list returns without an event, an empty list
        // posts a sticky null list.
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.getLanguangeList(new Callback<MivoLanguangeResponseModel>() {

            @Override
            public void success(MivoLanguangeResponseModel mivoLanguangeResponseModel, Response response) {

                if(mivoLanguangeResponseModel == null || mivoLanguangeResponseModel.data == null)
                    return;

                if (mivoLanguangeResponseModel.data != null && mivoLanguangeResponseModel.data.size() > 0) {
                    EventBus.getDefault().postSticky(new GetMivoLanguangeEvent(null, mivoLanguangeResponseModel.getData()));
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

        // Loads page 1 of up to 20 referred partners. Success posts are not sticky but the failure
        // post is, so a screen that registers later can still receive an old error.
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        mivoAPIService.getReferralList(MivoPreferencesManager.getInstance().getToken(), 1, 20, new Callback<MivoVideoPartnerResponseModel>() {

            @Override
            public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {

                Log.d(TAG, "log RESPONSE getReferralList sukses");

                if(mivoVideoPartnerResponseModel == null || mivoVideoPartnerResponseModel.data == null)
                    return;

                if (mivoVideoPartnerResponseModel.data != null && mivoVideoPartnerResponseModel.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoReferralListEvent(null, mivoVideoPartnerResponseModel));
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
