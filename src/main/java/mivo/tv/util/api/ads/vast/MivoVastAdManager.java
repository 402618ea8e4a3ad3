/*
 * Runs pre-roll and mid-roll video ads around the app's player. It loads a VAST ad through the IMA
 * SDK, keeps a Facebook instream video ad loaded beside it, and can fall back to that ad or to a
 * Vungle ad when the VAST ad fails. showVastAd either starts an AdsManager that is already loaded
 * or begins a load. The AdsLoader callback stores and initializes the manager, and onAdEvent then
 * follows its playback, where each finishing event notifies the host and requests the next ad.
 * Loading flags are shared across these calls, and show counters kept in MivoPreferencesManager
 * cap how often ads appear. The host should set an OnActivatedListener and load the Facebook view
 * before errors can reach the fallback path.
 */
package mivo.tv.util.api.ads.vast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.mvp.MivoMainView;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.api.ads.dfp.DFPAds;
import mivo.tv.util.api.ads.vungle.VungleAds;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * One instance receives IMA ad errors, IMA ad events and Vungle completion, so all three ad
 * sources report back into the same flags and listener.
 */
public class MivoVastAdManager implements AdErrorEvent.AdErrorListener,
        VungleAds.OnActivatedListener, AdEvent.AdEventListener {
    private final Context mContext;
    private final Activity mActivity;
    private static final String TAG = "MivoVastAdManager";
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    /**
     * Set true on the LOADED event and cleared when playback starts, so it only marks a loaded ad
     * that has not yet been started.
     */
    public boolean adIsLoaded;
    /**
     * Read through isAdPlaying(); set by startPlayingAd, STARTED and RESUMED, and cleared by
     * PAUSED and by each new load.
     */
    public boolean mIsAdPlaying;
    /**
     * Set on STARTED and reset by showVastAd; once the VAST ad has started, the Vungle fallback is
     * not used for that attempt.
     */
    private boolean isVastAdHasShow;
    /**
     * Guards startLoadingAd against overlapping requests; see the reset points listed there.
     */
    private boolean isLoadingAd;
    /**
     * Reset by each showVastAd call so that only the first error of an attempt triggers the
     * fallback.
     */
    private boolean wasError;

    /**
     * Non-null once a load has finished; showVastAd plays it directly, while requestDfp and
     * callOnMidrollFinish load only when it is null.
     */
    private AdsManager mAdsManager;
    private ViewGroup adUiContainerFB;
    private ViewGroup adUiContainer;
    /**
     * Replaced on every schedule, so at most one activation task is pending at a time.
     */
    private Handler mActivationHandler;

    private OnMidRollListener midRollListener;
    private OnActivatedListener onActivatedListener;
    /**
     * Delay in milliseconds between STARTED and onActivated(true), so 8000 is 8 seconds.
     */
    private static final int ACTIVATION_TIMER = 8000;

    /**
     * Records whether a Facebook or Vungle ad was started in place of a failed VAST ad; most paths
     * reset it to false.
     */
    private boolean showOtherAdsAfterDfpError;
    /**
     * The IMA error number of the first error in the current attempt; only 400 and 402 lead to a
     * fallback ad.
     */
    private int errorDFP;

    private boolean isPlayVungle;
    /**
     * True while a Facebook ad load is in flight; cleared on complete, click or error, and read by
     * requestFacebookVideo to avoid a second load.
     */
    private boolean isMidrollHasRequest = false;


    private MivoVideoPlayerView mVideoPlayer;
    private InstreamVideoAdView facebookAdView;
    /**
     * The ads manager passed to showVastAd, used to reach Vungle when the VAST ad fails.
     */
    private MivoAdsManager mivoAdsManagerUsedToPlayVungle;

    /**
     * Mid-roll callbacks; OnMidRollFinish reports whether the mid-roll ended in error and whether
     * another ad should be shown.
     */
    public interface OnMidRollListener {
        void OnMidRollStart();

        void OnMidRollFinish(boolean isError, boolean showOtherAd);
    }

    /**
     * Callbacks into the host screen: onActivated(true) fires a while after a VAST ad starts, or
     * at once when one finishes, and the remaining methods mark the start and end of each ad
     * phase.
     */
    public interface OnActivatedListener {
        void onActivated(boolean isCompleted);

        void onLoadVideoAdsError(String errCode, String partnerName);

        void onPreRollStart();

        void onPreRollFinish();

        void onMidRollStartTimer();

        void onMidRollFinish();
    }

    /**
     * The context is cast to Activity here and later to MivoMainActivity for logging, so it must
     * be that activity or a ClassCastException follows.
     */
    public MivoVastAdManager(Context mContext, boolean isMidroll) {
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;
        mSdkFactory = ImaSdkFactory.getInstance();
        isLoadingAd = false;
        adIsLoaded = false;
    }

    public boolean isAdPlaying() {
        return mIsAdPlaying;
    }

    private String[] getDefaultTagUrls() {
        String[] tags = mContext.getResources().getStringArray(R.array.default_ad_tags);
        return tags;
    }

    /**
     * Listeners are removed before destroy so that a discarded manager cannot deliver further
     * events into this instance; this does nothing when no manager is held.
     */
    public void clearAdsManager() {
        if (mAdsManager != null) {
            Crashlytics.log(Log.INFO, TAG, "midroll clear admanager");
            mAdsManager.removeAdErrorListener(this);
            mAdsManager.removeAdEventListener(this);
            mAdsManager.destroy();
            mAdsManager = null;
        }
    }

    /*
    *
    * show preroll ads
    * @param videoPlayer example exo videoplayer instance
    * @param adsManager adsManager instance
    * @param adContainer viewgroup for add ads
    * @param isVungle is play vungle ads
    * */
    public void showVastAd(final MivoVideoPlayerView videoPlayer, MivoAdsManager adsManager, final ViewGroup adContainer, boolean isVungle) {
        // Resets the per-attempt flags and saves the player and Vungle source before choosing to
        // play a loaded manager or start a new load.
        try {
            adUiContainer = adContainer;
            isPlayVungle = isVungle;
            wasError = false;
            isVastAdHasShow = false;
            mVideoPlayer = videoPlayer;
            mivoAdsManagerUsedToPlayVungle = adsManager;
            if (mAdsManager != null) {
                startPlayingAd();
            } else {
                startLoadingAd(adUiContainer);
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "showVastAd " + e.getMessage());
        }


    }

    /*
    * start requesting preview ads
    *
    * @param adUiCont viewGroup adcontainer
    * */
    public void startLoadingAd(final ViewGroup adUiCont) {
        // The container is stored even when a load is pending, so a later request or playback uses
        // the latest container.
        adUiContainer = adUiCont;
        // The guard stops overlapping requests. The flag is cleared by ad events, by errors, by a
        // failed request and by startPlayingAd.
        if (!isLoadingAd) {
            try {
                // Any previous manager is destroyed before a new loader is built, so each request
                // starts from a clean state.
                clearAdsManager();

                mAdsLoader = mSdkFactory.createAdsLoader(mContext);
                mAdsLoader.addAdErrorListener(this);
                mAdsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
                    @Override
                    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                        // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
                        // events for ad playback and errors.
                        clearAdsManager();

                        mAdsManager = adsManagerLoadedEvent.getAdsManager();

                        // Attach event and error event listeners.
                        mAdsManager.addAdErrorListener(MivoVastAdManager.this);
                        mAdsManager.addAdEventListener(MivoVastAdManager.this);

                        AdsRenderingSettings adsRenderingSettings = mSdkFactory.createAdsRenderingSettings();

                        // enable preloading.
                        adsRenderingSettings.setEnablePreloading(true);
                        // Initializing with preloading lets the ad media load ahead; the LOADED
                        // event that follows sets adIsLoaded.
                        mAdsManager.init(adsRenderingSettings);
                    }
                });

                // "livetv" is used when nothing is being watched; otherwise the watchable's slug
                // feeds the description URL and channel in the tag.
                String viewerId = "livetv";
                if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {
                    viewerId = MivoPreferencesManager.getInstance().getCurrentWatchable().getSlug();
                }

                // The flag is set before the request so that a call made while the request is
                // pending is ignored.
                isLoadingAd = true;
                mIsAdPlaying = false;
                mAdsLoader.requestAds(initAdRequest(viewerId));
            } catch (StackOverflowError exception) {
                Crashlytics.log(Log.INFO, TAG, "startLoadingAd." + exception.getMessage());
            } catch (RuntimeException exception) {
                // A RuntimeException, for example from a missing tag URL in initAdRequest, clears
                // the flag so that a later call can retry.
                isLoadingAd = false;
                Crashlytics.log(Log.INFO, TAG, "startLoadingAd." + exception.getMessage());
            } catch (NoSuchMethodError exception) {
                Crashlytics.log(Log.INFO, TAG, "startLoadingAd." + exception.getMessage());
            }
        }
    }

    /**
     * Makes the ad container the visible layer: loading flags are cleared, the player is moved
     * into the container and the manager is started.
     */
    private void startPlayingAd() {
        isLoadingAd = false;
        adIsLoaded = false;
        mIsAdPlaying = true;

        if (adUiContainer != null) {
            try {
                ((ViewGroup) mVideoPlayer.getParent()).removeView(mVideoPlayer);
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, "startPlayingAd " + e.getMessage());
            }
            // Index 0 puts the player beneath the ad UI that IMA draws in the same container.
            adUiContainer.addView(mVideoPlayer, 0);
            mVideoPlayer.closeBannerAds();
            adUiContainer.bringToFront();
            adUiContainer.setVisibility(View.VISIBLE);

            if (onActivatedListener != null) {
                onActivatedListener.onPreRollStart();
            }
            Crashlytics.log(Log.INFO, TAG, "playvideo midroll preroll startPlayingAd");
        }


        // Started after the container is shown, so the ad renders into a visible view.
        mAdsManager.start();
    }

    /*
    * check should show preroll ads
    * @return boolean
    * */
    public boolean shouldShowPrerollAd(MivoMainView.MivoPrerollState currentPrerollStateStatus) {
        // A stored value of -1 is read as unset, and defaults are written: 2 shows per window and
        // a time limit of 10.
        showOtherAdsAfterDfpError = false;
        if (MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_showlimit") == -1) {
            MivoPreferencesManager.getInstance().saveInt("mivo_prerollvungle_showlimit", 2);
        }

        if (MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_timelimit") == -1) {
            MivoPreferencesManager.getInstance().saveInt("mivo_prerollvungle_timelimit", 10);
        }

        // When the count-time lookup with the time limit returns null, the window restarts: the
        // marker is rewritten and the show count drops to 0.
        if (MivoPreferencesManager.getInstance().getAsString("mivo_prerollvungle_counttime", MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_timelimit")) == null) {
            MivoPreferencesManager.getInstance().saveAsString("mivo_prerollvungle_counttime", "reset");
            MivoPreferencesManager.getInstance().saveInt("mivo_prerollvungle_countshow", 0);
        }

        // Shows only when the player is about to play a pre-roll, pre-rolls are enabled and the
        // count is under the limit; with a limit of 2, counts 0 and 1 pass and 2 fails.
        if (currentPrerollStateStatus == MivoMainView.MivoPrerollState.WILL_PLAY) {
            if (MivoAPISettingAttribute.PREROLL) {
                if (MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_countshow") < MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_showlimit")) {
                    return true;
                }
            }
        }


        return false;
    }

    /**
     * Builds an IMA request whose display container is the ad UI container, with the tag URL
     * filled in from stored settings.
     */
    private AdsRequest initAdRequest(String viewerId) {

        if (adUiContainer != null) {
            // Clears the previous ad's views, including a player moved there earlier, before IMA
            // takes over the container.
            adUiContainer.removeAllViews();
        }
        AdDisplayContainer adDisplayContainer = mSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(adUiContainer);
        AdsRequest request = mSdkFactory.createAdsRequest();
        String requestAdUrl = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoDfpUrl, false);

        // Placeholders are replaced in the stored tag: the referrer from settings, the current
        // time in milliseconds, and the viewer id with its whitespace removed and lowercased, so
        // "My Channel" becomes "mychannel".
        String formattedUrl = requestAdUrl.replace("[referrer_url]", MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReferrralImaDfp, false)).replace("[description_url]", "http://www.streamsite.example/live/" + viewerId.replaceAll("\\s+", "").toLowerCase()).replace("[timestamp]", "" + System.currentTimeMillis()).replace("[channel]", "" + viewerId.replaceAll("\\s+", "").toLowerCase());
        Crashlytics.log(Log.INFO, TAG, "Requesting ads formattedUrl: " + formattedUrl);
        Crashlytics.log(Log.INFO, TAG, "Requesting ads formattedUrl tagUrl:  " + requestAdUrl);
        Crashlytics.log(Log.INFO, TAG, "Requesting ads formattedUrl referrer_url:  " + MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReferrralImaDfp, false));

        request.setAdTagUrl(formattedUrl);
        request.setAdDisplayContainer(adDisplayContainer);
        return request;
    }

    @Override
    public void onAdError(AdErrorEvent errorEvent) {

        if (onActivatedListener != null)
            onActivatedListener.onLoadVideoAdsError(errorEvent.getError().getErrorCode().toString(), MivoAdsManager.MivoAdsManagerPartner.MIVO_DFP.toString());

        Crashlytics.log(Log.INFO, TAG, errorEvent.getError().getErrorCode().getErrorNumber() + "midroll response preroll Requesting ads onAdError" + ((errorEvent.getError().getErrorCode())));

        // Any failed request ends the pending load, so later requests are not ignored.
        isLoadingAd = false;

        // wasError lets only the first error per showVastAd attempt (it is reset there) run the
        // fallback; later errors skip it.
        if (!wasError) {
            wasError = true;

            isLoadingAd = false;
            errorDFP = errorEvent.getError().getErrorCode().getErrorNumber();

            showOtherAdsAfterDfpError = false;

            // The failed ad's views are cleared and the container is hidden whatever the error
            // code.
            if (adUiContainer != null) {
                adUiContainer.removeAllViews();
                adUiContainer.setVisibility(View.GONE);
            }

            // 402: VAST media load timeout, 400: video play error
            if (errorDFP == DFPAds.VAST_MEDIA_LOAD_TIMEOUT || errorDFP == DFPAds.VIDEO_PLAY_ERROR) {
                if (errorDFP == DFPAds.VAST_MEDIA_LOAD_TIMEOUT) {
                    ((MivoMainActivity) mActivity).setLog("onAdEvent show dfp error VAST_MEDIA_LOAD_TIMEOUT");
                } else if (errorDFP == DFPAds.VIDEO_PLAY_ERROR) {
                    ((MivoMainActivity) mActivity).setLog("onAdEvent show dfp error VIDEO_PLAY_ERROR");
                }

                // Dropping the manager lets requestDfp start a new load at once. The fallback
                // order is a loaded Facebook ad, then Vungle if allowed and the VAST ad has not
                // started, and otherwise the pre-roll ends and the mid-roll timer starts.
                clearAdsManager();
                requestDfp();
                // Needs facebookAdView to have been created by loadInstreamAd or set through
                // setFacebookAdView.
                if (facebookAdView.isAdLoaded()) {
                    showOtherAdsAfterDfpError = true;
                    // Shown as a pre-roll, so it adds to the pre-roll show count.
                    showInstreamAd(mVideoPlayer, MivoMainView.MivoFacebookVideoAdsState.PREROLL);
                } else if (isPlayVungle && !isVastAdHasShow && mivoAdsManagerUsedToPlayVungle != null && mivoAdsManagerUsedToPlayVungle.getVungle() != null) { //play vungle
                    showOtherAdsAfterDfpError = true;
                    // Registering this instance routes the Vungle finish to onVungleFinish, which
                    // ends the pre-roll as a VAST completion would.
                    mivoAdsManagerUsedToPlayVungle.getVungle().setOnActivatedListener(this);
                    mivoAdsManagerUsedToPlayVungle.showVungle(mVideoPlayer);
                } else {
                    showOtherAdsAfterDfpError = false;

                    if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null)
                        onActivatedListener.onPreRollFinish();

                    if (onActivatedListener != null) {
                        Crashlytics.log(Log.INFO, TAG, "preroll close  midroll ERROR");
                        onActivatedListener.onMidRollStartTimer();
                    }
                }

            }
        }
    }

    /**
     * CONTENT_RESUME_REQUESTED, COMPLETED, ALL_ADS_COMPLETED and CLICKED each end the pre-roll,
     * start the mid-roll timer and begin loading the next ad through callOnPrerollFinish; every
     * case that touches the loading flag clears it.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {

        // These are the suggested event types to handle. For full list of all ad event
        // types, see the documentation for AdEvent.AdEventType.
        switch (adEvent.getType()) {
            case LOADED:
                // AdEventType.LOADED will be fired when ads are ready to be played.
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp LOADED");
                Crashlytics.log(Log.INFO, TAG, "midroll onAdEvent LOADED ");
                showOtherAdsAfterDfpError = false;
                isLoadingAd = false;
                // Marks the manager as ready; playback starts only when showVastAd calls
                // startPlayingAd.
                adIsLoaded = true;


                break;
            case CONTENT_PAUSE_REQUESTED:
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                // ad is played.
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp CONTENT_PAUSE_REQUESTED");
                isLoadingAd = false;


                break;
            case CONTENT_RESUME_REQUESTED:
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                // and you should start playing your content.
                isLoadingAd = false;
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp CONTENT_RESUME_REQUESTED");
                Log.d(TAG, "onAdEvent CONTENT_RESUME_REQUESTED");
                callOnPrerollFinish();
                if (onActivatedListener != null) {
                    Crashlytics.log(Log.INFO, TAG, "preroll close midroll RESUME REQUEST");

                    onActivatedListener.onMidRollStartTimer();
                }


                break;
            case STARTED:
                isLoadingAd = false;
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp STARTED");
                Log.d(TAG, "onAdEvent STARTED");

                // Counting happens on STARTED, so only ads that begin playing use up the pre-roll
                // limit; with a count of 1 and a limit of 2, this start makes the count 2 and
                // blocks the next pre-roll.
                isVastAdHasShow = true;
                mIsAdPlaying = true;
                showOtherAdsAfterDfpError = false;
                onActivatedListener.onPreRollStart();
                // onActivated(true) follows 8 seconds later unless a finishing event reschedules
                // it first.
                scheduleActivationListener(ACTIVATION_TIMER);

                MivoPreferencesManager.getInstance().saveInt("mivo_prerollvungle_countshow",
                        MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_countshow") + 1);

                Crashlytics.log(Log.INFO, TAG, "muncul preroll vunglepreroll has showed : " + MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_countshow"));
                break;
            case COMPLETED:
                isLoadingAd = false;
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp COMPLETED");
                Log.d(TAG, "onAdEvent COMPLETED");

                callOnPrerollFinish();
                if (onActivatedListener != null) {
                    Crashlytics.log(Log.INFO, TAG, "preroll close  midroll COMPLETED");
                    onActivatedListener.onMidRollStartTimer();
                }

                break;
            case ALL_ADS_COMPLETED:
                isLoadingAd = false;
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp ALL_ADS_COMPLETED");
                Log.d(TAG, "onAdEvent ALL_ADS_COMPLETED");

                callOnPrerollFinish();
                if (onActivatedListener != null) {
                    Crashlytics.log(Log.INFO, TAG, "preroll close  midroll ALL_ADS COMPLETED");
                    onActivatedListener.onMidRollStartTimer();
                }
                break;
            case PAUSED:
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp PAUSED");
                // PAUSED and RESUMED keep isAdPlaying in step with the ad.
                mIsAdPlaying = false;
                break;
            case RESUMED:
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp RESUMED");
                mIsAdPlaying = true;
                break;

            case CLICKED:
                ((MivoMainActivity) mActivity).setLog("onAdEvent dfp CLICKED");
                // A click skips the rest of the ad and is then treated as a finish.
                mAdsManager.skip();

                callOnPrerollFinish();
                if (onActivatedListener != null) {
                    Crashlytics.log(Log.INFO, TAG, "preroll close  midroll CLICK");
                    onActivatedListener.onMidRollStartTimer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivers onActivated(true) only while the activity is still running; exceptions from the
     * listener are logged, not rethrown.
     */
    private Runnable activatedAdTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (mActivity != null && !mActivity.isFinishing())
                    onActivatedListener.onActivated(true);
            } catch (Exception e) {
                Crashlytics.log(e.getMessage());
            }
        }
    };

    /**
     * Any pending task is cancelled before a new one is posted, so a delay of 0 replaces the
     * 8-second wait and fires on the next pass of the looper. new Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one.
     */
    private void scheduleActivationListener(long delay) {
        if (mActivationHandler != null) {
            mActivationHandler.removeCallbacks(activatedAdTask);
            mActivationHandler = null;
        }
        mActivationHandler = new Handler();
        mActivationHandler.postDelayed(activatedAdTask, delay);
    }


    public void setOnActivatedListener(OnActivatedListener onActivatedListener) {
        this.onActivatedListener = onActivatedListener;
    }

    /**
     * Ends a pre-roll: fires activation at once, tells the host, then starts loading the next VAST
     * ad into the same container.
     */
    public void callOnPrerollFinish() {
        scheduleActivationListener(0);
        Log.d(TAG, "log exoplayer callOnPrerollFinish");
        if (onActivatedListener != null) {
            onActivatedListener.onPreRollFinish();
        } else {
            Log.d(TAG, "onActivatedListener null");
        }
        startLoadingAd(adUiContainer);
    }


    public void destroyFacebookView() {
        facebookAdView.destroy();
    }

    /**
     * Ends a mid-roll: fires activation, notifies the host, reloads a Facebook ad and starts a
     * VAST load only when no manager is held.
     */
    public void callOnMidrollFinish() {
        scheduleActivationListener(0);
        if (onActivatedListener != null) {
            onActivatedListener.onMidRollFinish();
            onActivatedListener.onMidRollStartTimer();
        } else {
            Log.d(TAG, "onActivatedListener null");
        }
        loadInstreamAd(adUiContainerFB);
        Crashlytics.log(Log.INFO, TAG, "preroll midroll dfp request");
        if (mAdsManager == null)
            startLoadingAd(adUiContainer);
    }

    public InstreamVideoAdView getFacebookAdView() {
        return facebookAdView;
    }

    public void setFacebookAdView(InstreamVideoAdView facebookAdView) {
        this.facebookAdView = facebookAdView;
    }

    /**
     * Integer division truncates: 1080 px at density 3.0 gives 360, and at density 2.625 gives
     * 411.
     */
    private int pxToDP(final int px) {
        return (int) (px / mContext.getResources().getDisplayMetrics().density);

    }

    /**
     * The mid-roll or pre-roll counter is increased before the view is attached, then the Facebook
     * view is added to its container and raised above the player.
     */
    public void showInstreamAd(MivoVideoPlayerView videoPlayer, MivoMainView.MivoFacebookVideoAdsState AdsState) {
        if (AdsState == MivoMainView.MivoFacebookVideoAdsState.MIDROLL) {
            //increase facebook midroll already showed
            MivoPreferencesManager.getInstance().saveInt("mivo_midroll_countshow",
                    MivoPreferencesManager.getInstance().getInt("mivo_midroll_countshow") + 1);

        } else if (AdsState == MivoMainView.MivoFacebookVideoAdsState.PREROLL) {
            MivoPreferencesManager.getInstance().saveInt("mivo_prerollvungle_countshow",
                    MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_countshow") + 1);

        }

        mVideoPlayer = videoPlayer;
        Crashlytics.log(Log.INFO, TAG, "midroll mau showInstreamAd facebook");
        try {
            adUiContainerFB.addView(facebookAdView);
            facebookAdView.show();

            mVideoPlayer.closeBannerAds();
            adUiContainerFB.bringToFront();
            adUiContainerFB.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

    }

    /**
     * Replaces any earlier Facebook view: it is detached and destroyed, and a new one sized to the
     * container is created and loaded.
     */
    public void loadInstreamAd(ViewGroup adContainer) {
        adUiContainerFB = adContainer;
        isMidrollHasRequest = true;

        Crashlytics.log(Log.INFO, TAG, "midroll FB loadInstreamAd");

        // Writes a default placement id when none is stored, so the constructor below always reads
        // a value.
        if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoFbPrerollPlacementIdAds, false) == null) {
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoFbPrerollPlacementIdAds, "YOUR_FB_PLACEMENT_ID");
        }
        if (facebookAdView != null) {
            if (facebookAdView.getParent() != null) {
                ((ViewGroup) facebookAdView.getParent()).removeView(facebookAdView);
            }
            facebookAdView.destroy();
        }
        // The size comes from the container's measured pixels turned into dp, so the container
        // should be laid out already; an unmeasured container gives a 0 by 0 size.
        facebookAdView = new InstreamVideoAdView(mContext, MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoFbPrerollPlacementIdAds, false), new AdSize(pxToDP(adUiContainerFB.getMeasuredWidth()), pxToDP(adUiContainerFB.getMeasuredHeight())));

        facebookAdView.setAdListener(new InstreamVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                Crashlytics.log(Log.INFO, TAG, "midroll FBLOADED");

                ((MivoMainActivity) mActivity).setLog("onAdEvent facebook onAdLoaded");
            }

            @Override
            public void onAdVideoComplete(Ad ad) {
                Crashlytics.log(Log.INFO, TAG, "midroll FB COMPLETE");
                ((MivoMainActivity) mActivity).setLog("onAdEvent facebook onAdVideoComplete");

                // Completion and click both clear the request flag and end the mid-roll, which
                // also starts the next Facebook load.
                isMidrollHasRequest = false;
                callOnMidrollFinish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                if (onActivatedListener != null)
                    onActivatedListener.onLoadVideoAdsError(adError.getErrorMessage(), MivoAdsManager.MivoAdsManagerPartner.MIVO_FB.toString());

                ((MivoMainActivity) mActivity).setLog("onAdEvent facebook onError " + adError.getErrorMessage());
                Crashlytics.log(Log.INFO, TAG, "midroll FB ERROR" + adError.getErrorMessage());
                // An error only clears the flag, so requestFacebookVideo can load again later.
                isMidrollHasRequest = false;
            }

            @Override
            public void onAdClicked(Ad ad) {

                ((MivoMainActivity) mActivity).setLog("onAdEvent facebook onAdClicked ");
                Crashlytics.log(Log.INFO, TAG, "midroll FB CLICK");
                isMidrollHasRequest = false;
                callOnMidrollFinish();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                ((MivoMainActivity) mActivity).setLog("onAdEvent facebook onLoggingImpression ");
                Crashlytics.log(Log.INFO, TAG, "midroll FB IMPRESSION");
            }

        });
        facebookAdView.loadAd();


    }

    public boolean isMidrollHasRequest() {
        return isMidrollHasRequest;
    }

    public void setMidrollHasRequest(boolean midrollHasRequest) {
        isMidrollHasRequest = midrollHasRequest;
    }

    public AdsManager getmAdsManager() {
        return mAdsManager;
    }

    public void setmAdsManager(AdsManager mAdsManager) {
        this.mAdsManager = mAdsManager;
    }

    /**
     * Defaults are 1 mid-roll per window and a time limit of 7; a mid-roll also requires pre-rolls
     * enabled and content that is not personal live streaming.
     */
    public boolean shouldShowMidrollAd() {
        showOtherAdsAfterDfpError = false;
        if (MivoPreferencesManager.getInstance().getInt("mivo_midroll_showlimit") == -1) {
            MivoPreferencesManager.getInstance().saveInt("mivo_midroll_showlimit", 1);
        }

        if (MivoPreferencesManager.getInstance().getInt("mivo_midroll_timelimit") == -1) {
            MivoPreferencesManager.getInstance().saveInt("mivo_midroll_timelimit", 7);
        }

        // reset the show counter once the stored count time is gone
        if (MivoPreferencesManager.getInstance().getAsString("mivo_midroll_counttime", MivoPreferencesManager.getInstance().getInt("mivo_midroll_timelimit")) == null) {
            MivoPreferencesManager.getInstance().saveAsString("mivo_midroll_counttime", "reset");
            MivoPreferencesManager.getInstance().saveInt("mivo_midroll_countshow", 0);
        }

        // With a limit of 1, a count of 0 allows a mid-roll and showInstreamAd raises it to 1,
        // which blocks the next one until the window resets.
        if (MivoAPISettingAttribute.PREROLL && (MivoPreferencesManager.getInstance().getInt("mivo_midroll_countshow") < MivoPreferencesManager.getInstance().getInt("mivo_midroll_showlimit")) && (MivoPreferencesManager.getInstance().getCurrentWatchable() == null || !MivoPreferencesManager.getInstance().getCurrentWatchable().isPersonalLiveStreaming())) {
            return true;
        }

        return false;
    }

    /**
     * Starts a VAST load only when ads are enabled and no manager is held.
     */
    public void requestDfp() {
        if (MivoAPISettingAttribute.PREROLL) {
            if (mAdsManager == null) {
                startLoadingAd(adUiContainer);
            }
        }

    }

    /**
     * Loads a Facebook ad when none exists, or when the current one is neither loaded nor still
     * loading.
     */
    public void requestFacebookVideo() {
        if (MivoAPISettingAttribute.PREROLL) {
            if (facebookAdView == null || (facebookAdView != null && !facebookAdView.isAdLoaded() && !isMidrollHasRequest())) {
                loadInstreamAd(adUiContainerFB);
            }
        }

    }

    /**
     * A Vungle ad started as a fallback ends the pre-roll just as a finished VAST ad does.
     */
    @Override
    public void onVungleFinish() {
        Crashlytics.log(Log.INFO, TAG, "midroll vungle finish");
        callOnPrerollFinish();
        if (onActivatedListener != null) {
            Crashlytics.log(Log.INFO, TAG, "preroll close  midroll ALL_ADS COMPLETED");

            onActivatedListener.onMidRollStartTimer();
        }
    }
}
