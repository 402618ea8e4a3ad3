/*
 * Sends analytics events to Mixpanel and to the application's Google Analytics tracker, and logs
 * tracker failures to Crashlytics instead of throwing them. Mixpanel calls re-read the current
 * user id from preferences before identifying the profile, so events follow whoever is logged in
 * at call time. Callers set the public event-name fields before calling onPromoClicked or
 * onRecordPurchaseByGoogleAnalytic, because those fields become the Mixpanel event name and the
 * Analytics category. The token read in initTracker is attached as the "&uid" user id on every
 * Analytics hit, and interestPayment chains registration, a one-time property, a profile update
 * and the promo event in that order.
 */
package mivo.tv.util.singleton;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import mivo.tv.application.MivoApplication;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class singleton untuk analytics manager
 */
public class AnalyticsManager {
    /**
     * Empty string when no user is logged in; overwritten by getUserId before each Mixpanel
     * identify.
     */
    private String userId = "";
    private static String TAG="AnalyticsManager";
    private  MixpanelAPI mixpanel;
    /**
     * Used as the Mixpanel event name in onPromoClicked, and also decides whether that event
     * carries video details.
     */
    public String selectedEventMixpanel;
    /**
     * Category for every event sent by onRecordPurchaseByGoogleAnalytic.
     */
    public String selectedEventGoogleAnalytic;
    private static AnalyticsManager instance;
    /**
     * Stays an empty string if reading the token throws in initTracker.
     */
    private String tokenApps ="";
    /**
     * Local time with no zone suffix; DateFormat.format accepts the Long from
     * System.currentTimeMillis because it treats a Number as epoch milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * The token is read in initTracker before the tracker lookup, so it is set even when that lookup
     * fails and is logged.
     */
    private AnalyticsManager() {
        getUserId();
        Context mContext = MivoApplication.getContext();
        mixpanel = MixpanelAPI.getInstance(mContext, "YOUR_MIXPANEL_TOKEN");
        initTracker(mContext);
    }

    /**
     * untuk get instance object singleton
     *
     * @return
     */
    public static AnalyticsManager getInstance() {
        // The null check is repeated inside the lock so two threads that both pass the first check
        // construct only one instance.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }
    public void aliasUser(){
}
    public void clearDistinctId(){
    }
    private void getUserId(){
        // The id is turned into a string with toString, so a numeric id 42 becomes "42".
        userId = MivoPreferencesManager.getInstance().getCurrentUser()!=null?MivoPreferencesManager.getInstance().getCurrentUser().getId().toString() :"";
    }

    /**
     * Throws JSONException from building the property objects; the first-interest time is
     * registered before the promo event so that event already carries it.
     */
    public void interestPayment(String videoPlan, String videoPartnerID, String videoTitle, String response, String phoneNumber, String errorCode, String activity, String lastSMS) throws JSONException{
        registerUser(MivoPreferencesManager.getInstance().getAsString("mivo_user_ip", false));
        // registerSuperPropertiesOnce keeps the first stored value, so later interest calls do not
        // move this timestamp.
        registerOnceTime("Mivo_VIP_first_interest", format.format(System.currentTimeMillis()));
        updateUserProfile("Mivo_VIP_access_sms", MivoPreferencesManager.getInstance().getAsString("mivo_access_sms", false));
        onPromoClicked(videoPlan, videoPartnerID, videoTitle, response, phoneNumber, errorCode, activity, lastSMS);
    }
    /**
     * Does nothing unless a user is logged in; it identifies both the event stream and the people
     * profile with the same id, so events and profile data join under that id.
     */
    public void registerUser(String ip) throws JSONException{
        getUserId();
        if(MivoPreferencesManager.getInstance().getCurrentUser()!=null) {
            Log.d(TAG, "registerUser");
            JSONObject prop = new JSONObject();
            prop.put("Mivo_VIP_user_id", userId);
            prop.put("Mivo_VIP_user_status", MivoPreferencesManager.getInstance().isVIPUser(false));

            mixpanel.identify(userId);
            mixpanel.getPeople().identify(userId);
            mixpanel.getPeople().set("$name",MivoPreferencesManager.getInstance().getCurrentUser().getName());
            mixpanel.getPeople().set("$email",MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
            mixpanel.getPeople().set("$ip",ip);
            // Super properties are attached to every later Mixpanel event from this client.
            mixpanel.registerSuperProperties(prop);
            MivoPreferencesManager.getInstance().saveAsString("mivo_is_has_register_mixpanel", "true");
        }
    }
    /**
     * If key is one of the two access fields, the later set calls overwrite it with the value from
     * preferences.
     */
    public void updateUserProfile(String key, String value) throws JSONException{
        getUserId();
        Log.d(TAG, "registerUser updateUserProfile "+userId);
        mixpanel.getPeople().identify(userId);
        mixpanel.getPeople().set(key, value);
        mixpanel.getPeople().set("Mivo_VIP_access_sms", MivoPreferencesManager.getInstance().getAsString("mivo_access_sms", false));
        mixpanel.getPeople().set("Mivo_VIP_access_phonenumber", MivoPreferencesManager.getInstance().getAsString("mivo_access_phonenumber", false));
    }
    public void onPromoClicked(String videoPlan,String videoPartnerID,String videoTitle, String response, String phoneNumber, String errorCode, String activity, String lastSMS) throws JSONException{
        JSONObject props = new JSONObject();
        props.put("Mivo_VIP_plan", videoPlan);
        // A null or empty response becomes the action constant, so the response property is never
        // blank.
        if(response==null||(response!=null&&response.equalsIgnoreCase(""))){
            response = MivoConstant.actionOtherActivity;
        }
        // Same rule for the error code: null or empty is sent as "No error".
        if(errorCode==null ||( errorCode!=null&& errorCode.equalsIgnoreCase("")))
            errorCode="No error";
        props.put("Mivo_VIP_user_status", MivoPreferencesManager.getInstance().isVIPUser(false));
        props.put("Mivo_user_country", MivoPreferencesManager.getInstance().getAsString("mivo_usercountry",false));
        props.put("Mivo_VIP_response", response);
        props.put("Mivo_VIP_telphone", phoneNumber);
        props.put("Mivo_VIP_erorCode",errorCode);
        props.put("Mivo_VIP_activity",activity);
        props.put("Mivo_VIP_last_sms",lastSMS);
        props.put("Mivo_VIP_ip", MivoPreferencesManager.getInstance().getAsString("mivo_user_ip", false));
        props.put("Mivo_VIP_access_sms", MivoPreferencesManager.getInstance().getAsString("mivo_access_sms", false));
        props.put("Mivo_VIP_access_phonenumber", MivoPreferencesManager.getInstance().getAsString("mivo_access_phonenumber", false));
        // Only the "Subscribe from Video VIP" event (any letter case) pulls video details from
        // preferences; a missing watchable or partner leaves its keys out. Every other event sends
        // the four keys as empty strings.
        if(selectedEventMixpanel!=null&&selectedEventMixpanel.equalsIgnoreCase("Subscribe from Video VIP")){
            if(MivoPreferencesManager.getInstance().getCurrentWatchable()!=null){
                props.put("Mivo_VIP_slug", MivoPreferencesManager.getInstance().getCurrentWatchable().getSlug());
                props.put("Mivo_VIP_video_title", MivoPreferencesManager.getInstance().getCurrentWatchable().getName());

            }
            if(MivoPreferencesManager.getInstance().getCurrentVideoPartner()!=null){
                // Concatenating with "" turns the partner id into a string.
                props.put("Mivo_VIP_video_partner_id", MivoPreferencesManager.getInstance().getCurrentVideoPartnerId()+"");
                props.put("Mivo_VIP_video_partner_name", MivoPreferencesManager.getInstance().getCurrentVideoPartner().getName());
            }
        }
        else{
            props.put("Mivo_VIP_slug", "");
            props.put("Mivo_VIP_video_partner_id", "");
            props.put("Mivo_VIP_video_partner_name", "");
            props.put("Mivo_VIP_video_title", "");
        }


        // Sent under whatever name selectedEventMixpanel holds at this moment.
        mixpanel.track(selectedEventMixpanel, props);
    }
    public void trackVIPUserActivity(String message){
        // Only users that preferences report as VIP are tracked.
        if(MivoPreferencesManager.getInstance().isVIPUser(true))
            mixpanel.track(message);
    }
    /**
     * timeEvent starts a timer; Mixpanel adds the elapsed time when an event with the same name is
     * tracked later, such as through trackVIPUserActivity.
     */
    public void trackVIPUserActivityWithTimer(String message){
        if(MivoPreferencesManager.getInstance().isVIPUser(true))
            mixpanel.timeEvent(message);
    }
    /**
     * Identifies the profile, then registers the property only if it was never set before.
     */
    public void registerOnceTime(String key, String value) throws JSONException{
        getUserId();
        Log.d(TAG, "registerUser registerOnceTime"+value);
        mixpanel.getPeople().identify(userId);
        JSONObject prop = new JSONObject();
        prop.put(key, value);
        mixpanel.registerSuperPropertiesOnce(prop);
    }
    /**
     * The profile is identified first so push registration is tied to the current user id.
     */
    public void pushNotification() {
        getUserId();
        Log.d(TAG, "registerUser pushNotification "+userId);
        mixpanel.getPeople().identify(userId);
        mixpanel.getPeople().initPushHandling("YOUR_GCM_SENDER_ID");
    }
    public void close(){
        // Sends queued Mixpanel events now instead of waiting for the next batch.
        mixpanel.flush();
    }
    public void initTracker(Context mContext){
        try{
            tokenApps = MivoPreferencesManager.getInstance().getToken();
            // The application is taken from the context, so both an Activity and the application
            // context work here.
            Tracker mTracker = ((MivoApplication) mContext.getApplicationContext()).getTracker();
            mTracker.enableAdvertisingIdCollection(true);
        }
        catch(Exception ex){
            // Any failure here is only logged, so the constructor still completes.
            Crashlytics.log(Log.ERROR,"MivoGoogleAnalytic",ex.getMessage());
        }
    }
    /**
     * Sends the event with a label only when info is not empty; a null info throws inside the try
     * and is only logged.
     */
    public void onRecordPurchaseByGoogleAnalytic(Activity mActivity,String action,String info) {
        try{
            Tracker mTracker = ((MivoApplication) mActivity.getApplication()).getTracker();
            mTracker.set("&uid", tokenApps);
            if(info.equalsIgnoreCase(""))
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(selectedEventGoogleAnalytic)
                        .setAction(action)
                        .build());
            else
                mTracker.send(new HitBuilders.EventBuilder()
                       .setCategory(selectedEventGoogleAnalytic)
                       .setAction(action)
                       .setLabel(info)
                       .build());
               Log.d("googleanalyticss","cateegory: "+selectedEventGoogleAnalytic+"- action: "+action+ "- info: "+info);

        }
        catch (Exception ex){
            Crashlytics.log(Log.ERROR,"MivoGoogleAnalytic",ex.getMessage());
        }
    }
    /**
     * The partner name is mapped before the try, so a null partner throws to the caller; for
     * example the DFP partner yields the category "Error Load Preroll DFP".
     */
    public void onLoadVideoAds(Context mContext,String status,String error,String partner){
        if(partner.equalsIgnoreCase(MivoAdsManager.MivoAdsManagerPartner.MIVO_DFP.toString()))
            partner = "Preroll DFP";
        else if(partner.equalsIgnoreCase(MivoAdsManager.MivoAdsManagerPartner.MIVO_FB.toString()))
            partner = "video ads Facebook";
        try{
            // mContext must be an Activity; any other context raises ClassCastException, which the
            // catch only logs.
            Tracker mTracker = ((MivoApplication) ((Activity)mContext).getApplication()).getTracker();
            mTracker.set("&uid", tokenApps);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Error Load "+partner)
                    .setAction(status)
                    .setLabel(error)
                    .build());
            Crashlytics.log(Log.INFO, TAG, "preroll dfp "+status+" version "+error);
        }
        catch (Exception ex){
            Crashlytics.log(Log.ERROR,"MivoGoogleAnalytic",ex.getMessage());
        }
    }
    /**
     * The action joins error and code, e.g. "Timeout" and "504" give "Timeout (504)", under the
     * category "Error " plus the event name.
     */
    public void onErrorShop(Context mContext,String error,String errorCode,String message,String mixpanelEvent){
        try{
            Tracker mTracker = ((MivoApplication) ((Activity)mContext).getApplication()).getTracker();
            mTracker.set("&uid", tokenApps);
            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Error "+mixpanelEvent)
                            .setAction(error +" ("+errorCode+")")
                            .setLabel(message)
                            .build()
            );
        }
        catch (Exception ex){
            Crashlytics.log(Log.ERROR,"MivoGoogleAnalytic",ex.getMessage());
        }
    }
    /**
     * Like onErrorShop but the category is the event name unchanged and the action is the status.
     */
    public void onStatusShop(Context mContext,String status,String message,String mixpanelEvent){
        try{
            Tracker mTracker = ((MivoApplication) ((Activity)mContext).getApplication()).getTracker();
            mTracker.set("&uid", tokenApps);
            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(mixpanelEvent)
                            .setAction(status)
                            .setLabel(message)
                            .build()
            );
        }
        catch (Exception ex){
            Crashlytics.log(Log.ERROR,"MivoGoogleAnalytic",ex.getMessage());
        }
    }
    /**
     * Returns epoch milliseconds as a decimal string, e.g. "1700000000000".
     */
    public String getCurrentTimeStampAsString(){
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        return time+"";
    }

}
