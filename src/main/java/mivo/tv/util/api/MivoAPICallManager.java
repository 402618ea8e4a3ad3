/*
 * Gathers the app's REST calls behind one object that owns three Retrofit 1 adapters built over a
 * single OkHttp client. Each public method creates a service proxy from one adapter and forwards
 * its arguments, sometimes adding fixed values or values read from MivoPreferencesManager. It then
 * hands the caller's Callback to Retrofit, so the request runs asynchronously and the outcome
 * reaches the caller only through that callback. The boolean return value reports whether a
 * request was started, not whether it succeeded. getInstance lazily creates one shared instance,
 * and the APIRoute values label the results passed to MivoAPICallListener.
 */
package mivo.tv.util.api;

import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import mivo.tv.old.channel.MivoChannel;
import mivo.tv.old.channel.MivoChannelService;
import mivo.tv.old.chat.MivoChatResponseModel;
import mivo.tv.old.chat.MivoChatService;
import mivo.tv.old.chat.MivoPostChatResponseModel;
import mivo.tv.util.api.activitytracking.MivoTrackingResponseModel;
import mivo.tv.util.api.activitytracking.MivoTrackingService;
import mivo.tv.util.api.inapp.MivoPremiumService;
import mivo.tv.util.api.inapp.codapay.MivoCodaPayService;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.login.MivoUserService;
import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateResponseModel;
import mivo.tv.util.api.main.newsupdate.MivoNewsUpdateService;
import mivo.tv.util.api.main.videopartner.MivoIncrementResponseModel;
import mivo.tv.util.api.main.videopartner.MivoIncrementService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableSingleResponseModel;
import mivo.tv.util.api.pass.MivoPassResponseModel;
import mivo.tv.util.api.pass.MivoPassService;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeService;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;
import mivo.tv.util.api.vod.MivoVODService;
import mivo.tv.util.common.MivoPreferencesManager;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class MivoAPICallManager {
    /**
     * Adapter for the main API; login, subscriptions, partner videos, channels and payment plans
     * are all built from it.
     */
    private RestAdapter restAdapter_host;
    /**
     * Private adapter used only by getNewsUpdate and getPromoVIP; the constructor gives it the
     * same base address argument as restAdapter_host.
     */
    private RestAdapter restAdapter_newsupdatehost;
    /**
     * Private adapter for the chat server, used only by postChatBulk and getHistoryChat.
     */
    private RestAdapter restAdapter_chat;

    /**
     * Labels for the kinds of request, passed to MivoAPICallListener so one listener can tell
     * which call a success or failure belongs to; the methods of this class neither take nor
     * return them.
     */
    public enum APIRoute {
        GETVIDEOBYSLUG, GETTOPVIDEO, GETPAGINATION,
        GETNEWSUPDATE, GETALLBYSLUG, GETVIDEOPARTER_BYSLUG,
        GETHISTORYCHAT, POSTCHAT,
        GETWMSAUTHKEY, FETCHCHANNEL,
        LOGIN_ACCOUNT_KIT, LOGIN_FB, LOGIN_TWITTER, LOGIN_PATH, LOGIN_EMAIL,
        CHECKIN, SUBSCRIBE, UNSUBSCRIBE,
        REGISTERPREMIUM, GETUSER, GETLISTSUBSCRIBE,
        GETVIDEOPARTNERLIST, GETVIDEOPARTNERWATCHABLE, GETPAGINATION_VIDEOPARTNER,
        GETWATCHABLEBYSLUG, SENDWATCHCOUNT, GETPLAN_RESPONSE,
        SUBSCRIBE_BY_CODAPAY, GET_COUNTRY, GET_USER_PLAN,
        GET_USERPLAN, GET_USER_IP, GET_USER_IP_SUCCESS,
        TRACKING
    }

    /**
     * volatile so that a thread seeing a non-null value also sees a fully constructed manager,
     * which the double-checked locking in getInstance depends on.
     */
    private static volatile MivoAPICallManager instance;

    /**
     * The outer check skips the lock once the instance exists; the inner check, made under the
     * lock, stops two threads that both saw null from each building a manager. The constructor is
     * public, so other instances can still be created directly.
     */
    public static MivoAPICallManager getInstance() {
        if (instance == null) {
            synchronized (MivoAPICallManager.class) {
                if (instance == null) {
                    instance = new MivoAPICallManager();
                }
            }
        }
        return instance;
    }

    /**
     * All three adapters share this one OkHttp client, so they share its connect and read timeouts
     * and its connection pool; logging is turned off for each.
     */
    public MivoAPICallManager() {
        OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        // Set log level to BASIC or FULL if you need to
        this.restAdapter_host = new RestAdapter.Builder()
                .setEndpoint(MivoServerSetting.address("https://api.streaming.example/v5/mobile"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(client))
                .build();

        this.restAdapter_newsupdatehost = new RestAdapter.Builder()
                .setEndpoint(MivoServerSetting.address("https://api.streaming.example/v5/mobile"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(client))
                .build();

        // Chat requests get their own base address but the same client and timeouts.
        this.restAdapter_chat = new RestAdapter.Builder()
                .setEndpoint(MivoServerSetting.address("https://chat.streaming.example/v1"))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(client))
                .build();
    }

    /**
     * Sends an in-app purchase receipt and signature to the main API, appending the partner id and
     * video id stored under the two preference keys shown, whatever values they hold at call time.
     */
    public boolean registerPremium(String token, String isAndroid, String version, String receipt, String signature, Callback<MivoUserResponseModel> callback) {
        MivoPremiumService mivoService = this.restAdapter_host.create(MivoPremiumService.class);
        mivoService.registerPremiumOld(token, isAndroid, version, receipt, signature, MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_partner_id"), MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_id"), callback);
        return true;
    }

    /**
     * page and perPage are passed through as given, with no bounds check here; getPaginationVideo
     * sends the same arguments to a different service method and parses a different model.
     */
    public boolean getPagination(String token, String app_version, int page, int perPage, String title, String screen_size, Callback<MivoWatchableResponseModel> callback) {
        MivoVODService mivoService = this.restAdapter_host.create(MivoVODService.class);
        mivoService.getTrendingWatchables(token, app_version, page, perPage, title, screen_size, callback);
        return true;
    }

    /**
     * The same page of the trending list, answered as the VOD screen's items.
     */
    public boolean getPaginationVideo(String token, String app_version, int page, int perPage, String title, String screen_size, Callback<MivoPaginationResponseModel> callback) {
        MivoVODService mivoService = this.restAdapter_host.create(MivoVODService.class);
        mivoService.getTrendingVideos(token, app_version, page, perPage, title, screen_size, callback);
        return true;
    }

    public boolean getVideoPartner(String token, String isAndroid, String version, Callback<MivoVideoPartnerResponseModel> callback) {
        MivoVideoPartnerService mivoService = this.restAdapter_host.create(MivoVideoPartnerService.class);
        // first page, up to 50 partners
        mivoService.retrieveVideoPartnerList(token, isAndroid, version, 1, 50, callback);
        return true;
    }

    /**
     * page and perPage are strings here and are passed on unchanged, together with a fixed
     * "xlarge" value that the caller cannot choose.
     */
    public boolean getVideoPartnerWatchable(String token, String isAndroid, String app_version, String videoPartnerId, String page, String perPage, Callback<MivoWatchableResponseModel> callback) {
        MivoVideoPartnerWatchableService mivoService = this.restAdapter_host.create(MivoVideoPartnerWatchableService.class);
        mivoService.retrieveVideoPartnerWatchableList(token, isAndroid, app_version, page, perPage, "xlarge", videoPartnerId, callback);
        return true;
    }

    /**
     * The same page of a partner's videos, answered as the VOD screen's partner watchables.
     */
    public boolean getVideoPartnerWatchableList(String token, String isAndroid, String app_version, String videoPartnerId, String page, String perPage, Callback<MivoVideoPartnerWatchableResponseModel> callback) {
        // Takes the same arguments and sends the same fixed "xlarge" value as
        // getVideoPartnerWatchable; only the service method and the response model differ.
        MivoVideoPartnerWatchableService mivoService = this.restAdapter_host.create(MivoVideoPartnerWatchableService.class);
        mivoService.retrieveVideoPartnerWatchables(token, isAndroid, app_version, page, perPage, "xlarge", videoPartnerId, callback);
        return true;
    }

    /**
     * Fetches a single partner watchable, identified by both its type and its slug.
     */
    public boolean getVideoPartnerWatchableBySlug(String token, String isAndroid, String app_version, String watchableType, String slug, Callback<MivoVideoPartnerWatchableSingleResponseModel> callback) {
        MivoVideoPartnerWatchableService mivoService = this.restAdapter_host.create(MivoVideoPartnerWatchableService.class);
        mivoService.getVideoPartnerWatchable(token, isAndroid, app_version, watchableType, slug, callback);
        return true;
    }

//    Chat Module
    public boolean postChatBulk(String token, String isAndroid, String version, String username, String message, String channel, String image_url, Callback<MivoPostChatResponseModel> callback) {
        // Chat calls go through restAdapter_chat, not the main API adapter.
        MivoChatService mivoService = this.restAdapter_chat.create(MivoChatService.class);

        mivoService.postChatBulk(token, isAndroid, version, username, message, channel,  image_url, callback);
        return true;
    }

    public boolean getHistoryChat(String token, String isAndroid, String version, String channel, Callback<MivoChatResponseModel> callback) {
        MivoChatService mivoService = this.restAdapter_chat.create(MivoChatService.class);

        mivoService.getHistoryChat(token, isAndroid, version,channel, callback);
        return true;
    }

    /**
     * Looks up a watchable by slug on the main API; getVideoBySlug asks the same service but
     * parses the VOD screen's model instead.
     */
    public boolean getWatchableBySlug(String token, String isAndroid, String version, String slug, Callback<MivoWatchableResponseModel> callback) {
        MivoVODService mivoService = this.restAdapter_host.create(MivoVODService.class);
        mivoService.getWatchableBySlug(token, isAndroid, version, slug, callback);
        return true;
    }

    /**
     * A video of the VOD screen's top list, looked up by its slug.
     */
    public boolean getVideoBySlug(String token, String isAndroid, String version, String slug, Callback<MivoPaginationResponseModel> callback) {
        MivoVODService mivoService = this.restAdapter_host.create(MivoVODService.class);
        mivoService.getVideoBySlug(token, isAndroid, version, slug, callback);
        return true;
    }

    /**
     * A partner's video, looked up by its slug the same way; the VOD screen plays it as a partner
     * watchable.
     */
    public boolean getVideoPartnerBySlug(String token, String isAndroid, String version, String slug, Callback<MivoPaginationResponseModel> callback) {
        // Delegates entirely, so any change to getVideoBySlug changes this call as well.
        return getVideoBySlug(token, isAndroid, version, slug, callback);
    }

    /**
     * Identifies the video by id rather than by slug and answers with the same model as
     * getWatchableBySlug.
     */
    public boolean getVideoById(String token, String isAndroid, String version, String id, Callback<MivoWatchableResponseModel> callback) {
        MivoVODService mivoService = this.restAdapter_host.create(MivoVODService.class);
        mivoService.getVideoById(token, isAndroid, version, id, callback);
        return true;
    }

    /**
     * Built from the news-update adapter rather than the main one.
     */
    public boolean getNewsUpdate(String token, String isAndroid, String version, Callback<MivoNewsUpdateResponseModel> callback) {
        MivoNewsUpdateService mivoService = this.restAdapter_newsupdatehost.create(MivoNewsUpdateService.class);
        mivoService.getNewsUpdate(token, isAndroid, version, callback);
        return true;
    }

    public boolean getPromoVIP(String token, String isAndroid, String version, Callback<MivoNewsUpdateResponseModel> callback) {
        MivoNewsUpdateService mivoService = this.restAdapter_newsupdatehost.create(MivoNewsUpdateService.class);
        mivoService.getNewsUpdate(token, isAndroid, version, callback);
        return true;
    }

    /**
     * subscribe and unsubscribe take identical arguments and differ only in the service method
     * they call.
     */
    public boolean subscribe(String token, String isAndroid, String version, int idPartner, Callback<MivoSubscribeResponseModel> callback) {
        MivoSubscribeService mivoSubscribeService = this.restAdapter_host.create(MivoSubscribeService.class);
        mivoSubscribeService.subscribe(token, isAndroid, version, idPartner, callback);
        return true;
    }

    public boolean unsubscribe(String token, String isAndroid, String version, int idPartner, Callback<MivoSubscribeResponseModel> callback) {
        MivoSubscribeService mivoSubscribeService = this.restAdapter_host.create(MivoSubscribeService.class);
        mivoSubscribeService.unsubscribe(token, isAndroid, version, idPartner, callback);
        return true;
    }

    public boolean getListSubscribe(String token, String isAndroid, String version, Callback<MivoSubscribeResponseModel> callback) {
        MivoSubscribeService mivoSubscribeService = this.restAdapter_host.create(MivoSubscribeService.class);
        // The fixed "fcm" value is sent with every subscription-list request, next to the caller's
        // token and version.
        mivoSubscribeService.getSubscribeList(token, isAndroid, version, "fcm", callback);
        return true;
    }

    /**
     * Despite the get prefix, this calls sendIncrement to report a view of the video named by slug
     * and receives an increment response model.
     */
    public boolean getWatchCount(String token, String isAndroid, String version, String slug, Callback<MivoIncrementResponseModel> callback) {
        MivoIncrementService mivoService = this.restAdapter_host.create(MivoIncrementService.class);
        mivoService.sendIncrement(token, isAndroid, version, slug, callback);
        return true;
    }

    /**
     * The three loginUser overloads differ by argument count. This four-argument form sends the
     * two X-prefixed values and an email to the Twitter login, the two-argument form sends a JWT
     * to the Facebook login, and the three-argument form sends an email and password to the email
     * login. Only the email form answers with MivoUserResponseModel.
     */
    public boolean loginUser(String XAuthService, String XVerifyCredentialsAuthorization, String email, Callback<MivoUserModel> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        mivoService.loginTwitter(XAuthService, XVerifyCredentialsAuthorization, email, callback);
        return true;
    }

    public boolean loginUser(String jwt, Callback<MivoUserModel> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        mivoService.loginFacebook(jwt, callback);
        return true;
    }

    public boolean loginUser(String email, String password, Callback<MivoUserResponseModel> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        // The platform value "android" is supplied here, not by the caller.
        mivoService.loginEmail(email,password,"android", callback);
        return true;
    }

    /**
     * Registers the device's FCM token together with the device type, OS version and device name.
     */
    public boolean registerPushNotif(String token, String isAndroid, String version, String device_type, String fcm_token, String os_version, String device_name, Callback<JsonObject> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        mivoService.registerFCM(token, isAndroid, version, device_type, fcm_token, os_version, device_name, callback);
        return true;
    }

    public boolean unregisterPushNotif(String token, String isAndroid, String version, String sns_registration, Callback<JsonObject> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        mivoService.unregisterPushNotif(token, isAndroid, version, sns_registration, callback);
        return true;
    }

    public boolean checkIn(String token,String isAndroid, String version, Callback<MivoCheckInResponseModel> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        mivoService.checkIn(token,isAndroid, version, callback);
        return true;
    }

    /**
     * Needs no token, only the email address.
     */
    public boolean forgotPassword(String email, Callback<JsonObject> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        mivoService.forgotPassword(email, callback);
        return true;
    }

    public boolean login() {

        return true;
    }


// Launcher Module

    public boolean fetchChannels(String token, String isAndroid, String version, String country, Callback<ArrayList<MivoChannel>> callback) {
        // The only method that can return false: a null or empty country ends the call before any
        // request is built, so in that case the callback is never invoked.
        if (country == null || country.isEmpty()) return false;
        MivoChannelService mivoChannelService = this.restAdapter_host.create(MivoChannelService.class);
        mivoChannelService.retrieveChannelList(token, isAndroid, version, callback);
        return true;
    }

    /**
     * The key comes back as a raw JsonObject, which leaves parsing to the callback.
     */
    public boolean getWMSAuthKeyOld(String token, String isAndroid, String version, Callback<JsonObject> callback){
        MivoChannelService mivoChannelService = this.restAdapter_host.create(MivoChannelService.class);
        mivoChannelService.getWMSAuthKeyOld(token, isAndroid, version, callback);
        return true;
    }

    /**
     * The four string values go to the pass service unchanged, and no token is sent.
     */
    public boolean getMivoPassValidateLink(String auth_id, String asg, String timestamp, String message, Callback<MivoPassResponseModel> callback) {
        MivoPassService mivoPassService = this.restAdapter_host.create(MivoPassService.class);
        mivoPassService.getValidateLink(auth_id, asg, timestamp, message,callback);
        return true;
    }

    public boolean getUser(String access_token, Callback<MivoUserModel> callback) {
        MivoUserService mivoUserService = this.restAdapter_host.create(MivoUserService.class);
        mivoUserService.getUser(access_token, callback);
        return true;
    }

    /**
     * Lists payment plans for the phone number given as msisdn.
     */
    public boolean getListPlan(String token, String isAndroid, String version, String msisdn, Callback<MivoPlanResponseModel> callback) {
        MivoCodaPayService mivoCodaService = this.restAdapter_host.create(MivoCodaPayService.class);
        mivoCodaService.getListPlan(token, isAndroid, version, msisdn, callback);
        return true;
    }

    /**
     * Besides the msisdn and plan id, the request carries the selected event of the current
     * Codapay state and the partner and video ids stored under the same preference keys that
     * registerPremium reads.
     */
    public boolean subscribeByCodaPay(String token, String isAndroid, String version, String msisdn, int idPlan, Callback<MivoSubscriptionCodaPayResponseModel> callback) {
        MivoCodaPayService mivoCodaService = this.restAdapter_host.create(MivoCodaPayService.class);
        mivoCodaService.subscribe(token, isAndroid, version, msisdn, idPlan, MivoPreferencesManager.getInstance().getCurrentCodapay().getSelectedEvent(), MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_partner_id"), MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_id"), callback);
        return true;
    }

    /**
     * getCountry and getUserIP both deliver the response body as a plain String rather than as a
     * parsed model.
     */
    public boolean getCountry(String token, String isAndroid, String version, Callback<String> callback) {
        MivoCodaPayService mivoCodaService = this.restAdapter_host.create(MivoCodaPayService.class);
        mivoCodaService.getCountry(token,isAndroid, version, callback);
        return true;
    }

    public boolean getUserIP(String token,String isAndroid, String version, Callback<String> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        mivoService.getIP(token,isAndroid, version, callback);
        return true;
    }

    public boolean getUserPlan(String token, Callback<MivoUserResponseModel> callback) {
        MivoUserService mivoService = this.restAdapter_host.create(MivoUserService.class);
        // The caller supplies only the token; the second service argument is always null.
        mivoService.getUserPlan(token,null, callback);
        return true;
    }

    public boolean tracking(String token, String platform, boolean state, String comment,String action, Callback<MivoTrackingResponseModel> callback) {
        MivoTrackingService mivoService = this.restAdapter_host.create(MivoTrackingService.class);
        mivoService.track(token, "android", state, comment, action, callback);
        return true;
    }

}
