/*
 * Holds the main screen's mutable state in one object: playback and pre-roll flags, player retry
 * counters, ad and interstitial timing, purchase, plan and subscription responses, tracking and
 * trivia selections, and the controller instances. Every field is public, and many also have a
 * getter and setter that touch the same field, so direct access and accessor calls see the same
 * value. No method does more than return or assign a field. Defaults come from field initializers,
 * and reference fields without one stay null until assigned.
 */
package mivo.tv.ui.main.mvp;

import android.os.CountDownTimer;

import com.facebook.ads.NativeAd;

import mivo.tv.ui.chat.MivoChatController;
import mivo.tv.ui.main.controller.DDBTrackerController;
import mivo.tv.ui.main.controller.IAPController;
import mivo.tv.ui.main.controller.NewsUpdateController;
import mivo.tv.ui.main.controller.OrangeToastController;
import mivo.tv.ui.main.controller.PushNotificationController;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.inapp.MivoPremiumResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoPlan;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.RetrofitError;

public class MivoMainModel {
    public boolean isPlaying = false;
    public boolean isPreRollPlaying = false;
    /**
     * Has no initializer, so it reads false until setActivityRunning is called.
     */
    public boolean activityRunning;

    /* Network State */
    public int retryLoadPlayer;
    /**
     * Both retry counters start at 0 and have no accessors, so they are read and changed through
     * the public fields.
     */
    public int retryLoadToroPlayer;
    /**
     * Null until a failed fetch is stored with setErrorMsgFetchChannel.
     */
    public RetrofitError errorMsgFetchChannel;
    public MivoPlan mPlan;

    //orange
    public String phoneNumber;
    public String msisdn;
    /**
     * Defaults to 0 until setPlanid is called.
     */
    public int planid;

    public MivoPlanResponseModel planResponseModel;
    public MivoPremiumResponseModel premiumResponseModel;
    public String countryUser;
    public MivoSubscriptionCodaPayResponseModel codaPayResponseModel;
    public MivoUserResponseModel userResponseModel;

    /* Data */
    public MivoWatchable recommendedWatchable;

    /**
     * Null until setmPurchaseState is called; the screen and error states further down also start
     * null.
     */
    public MivoMainView.PurchaseState mPurchaseState;

    /* Ads */
    /**
     * The native ad shown as a row of the video lists; null until one has loaded.
     */
    public NativeAd ads;
    /**
     * Base unit for the timers below, each multiplied from it once when the model is built; for
     * example SKIP_MIDROLL_TIMER is 5 * 1000 = 5000 ms. None of them is final, and changing
     * ONE_SECOND_MILLIS afterwards does not recompute them.
     */
    public int ONE_SECOND_MILLIS = 1000;
    public int SKIP_MIDROLL_TIMER = 5 * ONE_SECOND_MILLIS;
    /**
     * 60 * 1000 = 60000 ms, returned by getFullscreenTimer.
     */
    public int FULLSCREEN_TIMER = 60 * ONE_SECOND_MILLIS;

    /**
     * 4 * 1000 = 4000 ms, returned by getSlowConnectionToastTimer.
     */
    public int SLOW_CONNECTION_TOAST_TIMER = 4 * ONE_SECOND_MILLIS;

    // start ad time in seconds
    public long mInterstitialSecondAt = 0;
    // countdown timer for interstitial ad
    public CountDownTimer mInterstitialRequestTimer;
    /**
     * Starts false and changes only through setWasOffline or the public field.
     */
    public boolean wasOffline = false;

    //IAP
    public IAPController iap = new IAPController();

    /* Analytics */
    public String country;
    public String token;
    public String version;
    public String toastMessage;
    public MivoMainView.ScreenState mScreenState;
    public MivoMainView.ErrorState mErrorState;

    /**
     * These controllers are created with the model, one set per model instance. Their getters
     * return these same objects and none has a setter, so they stay non-null unless a public field
     * is reassigned.
     */
    public OrangeToastController orangeToast = new OrangeToastController();
    public NewsUpdateController newsUpdate = new NewsUpdateController();
    public MivoChatController chatController = new MivoChatController();
    public PushNotificationController pushNotif = new PushNotificationController();
    public DDBTrackerController ddbTracker = new DDBTrackerController();

    /**
     * Both dialog counters start at 0. Their setters overwrite the value without any bounds check,
     * so counting up is left to the caller.
     */
    public int subscribeDialogCount;
    public int ratingDialogCount;

    public boolean isHasShowDialogVIP = false;

    /**
     * Starts true, unlike the other boolean flags here, which start false.
     */
    public boolean isTelkomselOpenWithCoda = true;

    public MivoMainView.PurchaseState getmPurchaseState() {
        return mPurchaseState;
    }

    public void setmPurchaseState(MivoMainView.PurchaseState mPurchaseState) {
        this.mPurchaseState = mPurchaseState;
    }

    public int getSubscribeDialogCount() {
        return subscribeDialogCount;
    }

    public void setSubscribeDialogCount(int subscribeDialogCount) {
        this.subscribeDialogCount = subscribeDialogCount;
    }

    public int getRatingDialogCount() {
        return ratingDialogCount;
    }

    public void setRatingDialogCount(int ratingDialogCount) {
        this.ratingDialogCount = ratingDialogCount;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isActivityRunning() {
        return activityRunning;
    }

    public void setActivityRunning(boolean activityRunning) {
        this.activityRunning = activityRunning;
    }

    public RetrofitError getErrorMsgFetchChannel() {
        return errorMsgFetchChannel;
    }

    public void setErrorMsgFetchChannel(RetrofitError errorMsgFetchChannel) {
        this.errorMsgFetchChannel = errorMsgFetchChannel;
    }

    public MivoWatchable getRecommendedWatchable() {
        return recommendedWatchable;
    }

    public void setRecommendedWatchable(MivoWatchable recommendedWatchable) {
        this.recommendedWatchable = recommendedWatchable;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public boolean isPreRollPlaying() {
        return isPreRollPlaying;
    }

    public void setPreRollPlaying(boolean preRollPlaying) {
        isPreRollPlaying = preRollPlaying;
    }


    public MivoMainView.ScreenState getmScreenState() {
        return mScreenState;
    }

    public void setmScreenState(MivoMainView.ScreenState mScreenState) {
        this.mScreenState = mScreenState;
    }

    public MivoMainView.ErrorState getmErrorState() {
        return mErrorState;
    }

    public void setmErrorState(MivoMainView.ErrorState mErrorState) {
        this.mErrorState = mErrorState;
    }

    public boolean isWasOffline() {
        return wasOffline;
    }

    public void setWasOffline(boolean wasOffline) {
        this.wasOffline = wasOffline;
    }

    /**
     * Returns 1000 unless the public field has been reassigned.
     */
    public int getOneSecondMillis() {
        return ONE_SECOND_MILLIS;
    }

    public int getFullscreenTimer() {
        return FULLSCREEN_TIMER;
    }

    public int getSlowConnectionToastTimer() {
        return SLOW_CONNECTION_TOAST_TIMER;
    }

    public long getmInterstitialSecondAt() {
        return mInterstitialSecondAt;
    }

    public void setmInterstitialSecondAt(long mInterstitialSecondAt) {
        this.mInterstitialSecondAt = mInterstitialSecondAt;
    }

    /**
     * Null until setmInterstitialRequestTimer is called; the getter returns the stored timer
     * without starting or cancelling it.
     */
    public CountDownTimer getmInterstitialRequestTimer() {
        return mInterstitialRequestTimer;
    }

    public void setmInterstitialRequestTimer(CountDownTimer mInterstitialRequestTimer) {
        this.mInterstitialRequestTimer = mInterstitialRequestTimer;
    }

    public NativeAd getAds() {
        return ads;
    }

    public void setAds(NativeAd ads) {
        this.ads = ads;
    }

    public IAPController getIap() {
        return iap;
    }



    public PushNotificationController getPushNotif() {
        return pushNotif;
    }

    public OrangeToastController getOrangeToast() {
        return orangeToast;
    }

    public boolean isHasShowDialogVIP() {
        return isHasShowDialogVIP;
    }

    public void setHasShowDialogVIP(boolean hasShowDialogVIP) {
        isHasShowDialogVIP = hasShowDialogVIP;
    }

    public MivoChatController getChatController() {
        return chatController;
    }

    public DDBTrackerController getDdbTracker() {
        return ddbTracker;
    }

    public MivoPlan getmPlan() {
        return mPlan;
    }

    public void setmPlan(MivoPlan mPlan) {
        this.mPlan = mPlan;
    }

    //orange
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public MivoPlanResponseModel getPlanResponseModel() {
        return planResponseModel;
    }

    public void setPlanResponseModel(MivoPlanResponseModel planResponseModel) {
        this.planResponseModel = planResponseModel;
    }

    public MivoPremiumResponseModel getPremiumResponseModel() {
        return premiumResponseModel;
    }

    public void setPremiumResponseModel(MivoPremiumResponseModel premiumResponseModel) {
        this.premiumResponseModel = premiumResponseModel;
    }

    public String getCountryUser() {
        return countryUser;
    }

    public void setCountryUser(String countryUser) {
        this.countryUser = countryUser;
    }

    public MivoSubscriptionCodaPayResponseModel getCodaPayResponseModel() {
        return codaPayResponseModel;
    }

    public void setCodaPayResponseModel(MivoSubscriptionCodaPayResponseModel codaPayResponseModel) {
        this.codaPayResponseModel = codaPayResponseModel;
    }

    public MivoUserResponseModel getUserResponseModel() {
        return userResponseModel;
    }

    public void setUserResponseModel(MivoUserResponseModel userResponseModel) {
        this.userResponseModel = userResponseModel;
    }

    /**
     * The tracking strings start null and stateTracking starts false until their setters run.
     */
    public String actionTracking;
    public String commentTracking;
    public boolean stateTracking;
    //trivia
    public String selectedEvent;
    public String selectedEventGoogleAnalytic;
    /**
     * Null until assigned directly; it has no accessor.
     */
    public String userIP;

    public String getActionTracking() {
        return actionTracking;
    }

    public void setActionTracking(String actionTracking) {
        this.actionTracking = actionTracking;
    }

    public String getCommentTracking() {
        return commentTracking;
    }

    public void setCommentTracking(String commentTracking) {
        this.commentTracking = commentTracking;
    }

    public boolean isStateTracking() {
        return stateTracking;
    }

    public void setStateTracking(boolean stateTracking) {
        this.stateTracking = stateTracking;
    }


    //SKU iap
    public String skuSelected, skuDialogSubscribe;
}
