package mivo.tv.ui.vod;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.adapter.MivoVideoPartnerWatchableAdapter;
import mivo.tv.ui.main.mvp.MivoVolumeListener;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODModel;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.MivoSettingsContentObserver;
import mivo.tv.util.common.dynamodb.model.DynamoPreference;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.common.inapp.IabResult;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.thread.ThreadRunnableTask;

public class MivoVODActivity extends Activity implements MivoVODView,
        MivoVideoPlayerView.OnStreamVideoListener, AdStateListener, FacebookCallback<Sharer.Result>, TextWatcher {

    private static String TAG = "MivoVODActivity";
    private MivoAdsManager mAdsManager;
    private MivoVODPresenter presenter;
    private MivoVODModel model;
    private MivoVideoPlayerView videoPlayerView;

    private static IabHelper mHelper;

    private ShareDialog shareDialog;
    private CallbackManager callbackManager;

    private Dialog mWarningDialog;

    @Bind(R.id.vod_list)
    ListView vodList;

    @Bind(R.id.video_partner_watchable_list)
    ListView vodPartnerList;

    @Bind(R.id.search_vod)
    EditText searchVideo;

    @Bind(R.id.seekbar_video)
    SeekBar seekBarVideo;

    @Bind(R.id.playerVolumeBtnVideo)
    ImageButton mVolumeButton;

    @Bind(R.id.volumeSeekbarVideo)
    SeekBar mVolumeControl;

    @Bind(R.id.adsBannerVideo)
    LinearLayout adsBanner;

    @Bind(R.id.inputChatVideo)
    EditText inputChat;

    @Bind(R.id.list_chat)
    RecyclerView listChat;

    @Bind(R.id.btnSendChatVideo)
    ImageButton btnSendChat;

    /**
     * Index 0 holds the settings entry and index 1 the pass entry. Both are filled in onCreate.
     */
    private int[] dropMenuIcon = new int[2];
    private String[] dropMenuTitle = new String[2];
    private PowerManager pm;
    private PowerManager.WakeLock wl;

    private DatabaseReference mFirebaseDatabaseReference;
    private LinearManager mLinearLayoutManager;
    private MivoSettingsContentObserver mMivoSettingsContentObserver;
    private AudioManager mAudioManager;
    private ThreadRunnableTask watchTrackerRunnable;

    private ThreadRunnableTask videoDurationTrackerRunnable;
    private DynamoPreference ddbPreference;

    private MivoAnswerKit mivoAnswerKit;

    private MivoGoogleAnalytic mAnalytics;
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onPause() {
        super.onPause();

        AppEventsLogger.deactivateApp(this);

        if (doRetrieveModel().isActivityActive())
            doRetrieveModel().setActivityActive(false);

        saveLastPlayedVOD();

        // Any exception in this block is only logged, and the steps after the failing one are
        // skipped, including banner removal.
        try {
            if (networkChangeReceiver != null)
                unregisterReceiver(networkChangeReceiver);

            // Both trackers are cancelled so neither keeps running or writing while the activity
            // is paused.
            videoDurationTrackerRunnable.removeRunnableTask();
            watchTrackerRunnable.removeRunnableTask();
            Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");

            // Only a session that actually started playing (start timestamp above zero) reports an
            // end event. The "mivo_is_top_video" preference picks the source: the top-video list's
            // selection, or the partner list's selection. The current model entry is kept if that
            // list has nothing selected.
            if(doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {
                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                    if(MivoVODListAdapter.mSelectedItem != null){
                        doRetrieveModel().getVodPlayer().setCurrentVODData(MivoVODListAdapter.mSelectedItem);
                    }
                    mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVODData(),
                            doRetrieveModel().getVodPlayer().getTimestampFinish(),
                            doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                } else {
                    if(MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {
                        doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(MivoVideoPartnerWatchableAdapter.mSelectedItem);
                    }
                    mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(),
                                        doRetrieveModel().getVodPlayer().getTimestampFinish(),
                                        doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                }
            }
            enableBannerAds(false);

            Crashlytics.log(Log.INFO, "Video Playing", "onPause");
        } catch (Exception ex) {
            Crashlytics.log(Log.INFO, "Video Playing", "onPause failed");
        }

        MivoPreferencesManager.saveOnPauseTime(getApplicationContext());
        // The pause time is saved before the player is paused. The view state is switched to
        // PAUSE_VIDEO before the player itself is paused.
        if (videoPlayerView.isPlaying()) {
            presenter.presentState(MivoVODView.ViewState.PAUSE_VIDEO);
            pauseVideo();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // The warning dialog is closed when the window detaches so it does not outlive the
            // activity window. A failure here is only logged.
            if (mWarningDialog != null) {
                mWarningDialog.hide();
                mWarningDialog.dismiss();
            }
        } catch (Exception ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK must be initialized before the ShareDialog and CallbackManager below
        // are created.
        if(!FacebookSdk.isInitialized())
            FacebookSdk.sdkInitialize(getApplicationContext());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_activity);

        // Binding needs the content view, so it must come after setContentView.
        ButterKnife.bind(this);

        try {
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The screen is kept on (dimmed) while this activity plays video. Failing to get the
            // lock is logged and playback goes on without it.
            wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
            wl.acquire();
        } catch (Exception ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, this);

        dropMenuTitle[0] = getResources().getString(R.string.main_settings);
        dropMenuIcon[0] = R.drawable.ic_settings_state;
        dropMenuTitle[1] = getResources().getString(R.string.main_mivo_pass);
        dropMenuIcon[1] = R.drawable.ic_qr_state;

        mivoAnswerKit = new MivoAnswerKit();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        watchTrackerRunnable = new ThreadRunnableTask() {
            @Override
            public void executeRunnableTask() {
                String userId = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_id", false);

                // Defaults the flag to "false" so the equalsIgnoreCase call below never runs on
                // null.
                if(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null) {
                    MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
                }

                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                    if (MivoVODListAdapter.mSelectedItem != null) {
                        doRetrieveModel().setVodCurrentId(MivoVODListAdapter.mSelectedItem.getId());
                    }
                } else {
                    if (MivoVideoPartnerWatchableAdapter.mSelectedItem != null)
                        doRetrieveModel().setVodCurrentId(MivoVideoPartnerWatchableAdapter.mSelectedItem.getId());
                }

                // A watch record is written only when a user id exists. After the first successful
                // write the task cancels itself, so each start records one entry. Without a user
                // id it writes nothing and stays scheduled.
                if (userId != null) {
                    try {
                        // The log line below gives the meaning of each argument: empty slug,
                        // program id 0, platform 2, the current VOD id, and isVideo 1.
                        ddbPreference.inputDynamodbVideo(userId, model.getVodPlayer().getTimeStamp(), "", "0", "2", doRetrieveModel().getVodCurrentId() + "", "1");
                        Crashlytics.log(Log.INFO, "Dynamodb video", "User ID: "+userId+", Time: "+ model.getVodPlayer().getTimeStamp() +", Slug: "+"" +", Program ID: "+ 0 +", Platform: "+ 2 +", VOD ID: "+doRetrieveModel().getVodCurrentId()+", isVideo: "+1);
                        watchTrackerRunnable.removeRunnableTask();
                    } catch (Exception ex) {
                        Crashlytics.log(Log.ERROR, "Dynamodb video", ex.getMessage());
                    }
                }

                Crashlytics.log(Log.INFO, "Dynamodb video", "call runnable");
            }
        };

        videoDurationTrackerRunnable = new ThreadRunnableTask() {
            @Override
            public void executeRunnableTask() {
                try {
                    // This runs only while the activity is marked active.
                    if (doRetrieveModel().isActivityActive()) {
                        if (seekBarVideo == null)
                            seekBarVideo = (SeekBar) findViewById(R.id.seekbar_video);

                        // The seek bar maximum is only raised, to the video duration in
                        // milliseconds, when it is unset (0) or smaller than the duration.
                        if (seekBarVideo.getMax() == 0 || seekBarVideo.getMax() < videoPlayerView.getmVideoView().getDuration()) {
                            seekBarVideo.setMax(videoPlayerView.getmVideoView().getDuration());
                        }
                        seekBarVideo.setProgress(videoPlayerView.getmVideoView().getCurrentPosition());

                        // The task reschedules itself every 1000 ms only while playing. Once
                        // playback stops it ends and must be started again.
                        if (videoPlayerView.isPlaying()) {
                            videoDurationTrackerRunnable.executeDelayedThread(1000);
                        }
                    }
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
            }
        };

        initLayout();

        // Orientation layout 0 is set after initLayout, matching the landscape lock above.
        doRetrieveModel().setOrientationLayout(0);

        if (mAnalytics == null)
            mAnalytics = new MivoGoogleAnalytic();

        mAnalytics.initTracker(this);

        // The billing helper is started before cached purchase data is loaded. If setup fails,
        // that cached data is cleared and all ads are turned on.
        initIABHelper();
        loadIAPData();

        if (getIntent().getStringExtra("deeplinkURL") != null) {
            doRetrieveModel().getVodPlayer().setCurrentVideoSlug(getIntent().getStringExtra("deeplinkURL"));
        }

        searchVideo.addTextChangedListener(this);

        hideSoftKeyboard();
        searchVideo.setSelected(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The max is set and the first sync happens before the change listener is attached, so the
        // initial sync does not call setStreamVolume.
        mVolumeControl.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        syncVolume();

        // The send button starts disabled while the chat input is empty or whitespace only. The
        // watcher below keeps it in step with the text.
        if(inputChat.getText().toString().trim().length() <= 0) {
            btnSendChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_on));
            btnSendChat.setEnabled(false);
        }

        // Chat messages are capped at 100 characters.
        inputChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        inputChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if(charSequence.toString().trim().length() > 0){
                    btnSendChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_state));
                    btnSendChat.setEnabled(true);
                } else {
                    btnSendChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_on));
                    btnSendChat.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mLinearLayoutManager = new LinearManager(this);
        // Stacking from the end keeps the newest chat messages at the bottom.
        mLinearLayoutManager.setStackFromEnd(true);

        listChat = (RecyclerView) findViewById(R.id.list_chat);
        listChat.setLayoutManager(mLinearLayoutManager);

        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // A saved video position is used once: it is parsed into the model and then removed from
        // preferences.
        if(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_video_position", false) != null && !MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_video_position", false).equalsIgnoreCase("")) {
            doRetrieveModel().setVideoPosition(Integer.parseInt(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_video_position", false)));
            MivoPreferencesManager.removeString(this, "mivo_video_position");
        }

        if(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null) {
            MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
        }

        // setOverScrollMode needs API level 9. Only the list in use (top videos or partner videos)
        // has over-scroll turned off.
        if (android.os.Build.VERSION.SDK_INT >= 9) {

            if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                vodList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            } else {
                vodPartnerList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }

        seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the video, and only while it is playing. The tracker's own
                // setProgress calls arrive with fromUser false, so they do not trigger a seek.
                if(fromUser) {
                    if (doRetrieveModel().isPlaying())
                        videoPlayerView.getmVideoView().seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mVolumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar range matches the music stream range, so progress maps straight to
                // a volume step. Flag 0 means no system volume UI is shown.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

                // At volume 0 the volume button shows its selected (muted) state.
                if(progress != 0) {
                    mVolumeButton.setSelected(false);
                }else{
                    mVolumeButton.setSelected(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

            }

        });

        mMivoSettingsContentObserver = new MivoSettingsContentObserver(this, new Handler(), new MivoVolumeListener() {
            @Override
            public void onVolumeChanged() {
                syncVolume();
            }
        });

        // Volume changes made outside this screen (for example hardware keys) reach the system
        // settings. This observer re-syncs the seek bar when they do.
        this.getApplicationContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, mMivoSettingsContentObserver);

        videoPlayerView.setOnStreamVideoListener(this);
    }

    /**
     * The helper is static, so it is created and set up only once per process. Later instances
     * reuse it.
     */
    public void initIABHelper() {
        if (mHelper == null) {
            Crashlytics.log(Log.INFO, TAG, "Creating IAB helper.");
            mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
            mHelper.enableDebugLogging(true);

            Crashlytics.log(Log.INFO, TAG, "Starting setup.");
            try {
                mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    public void onIabSetupFinished(IabResult result) {
                        Crashlytics.log(Log.INFO, TAG, "Setup finished.");

                        if (!result.isSuccess()) {
                            Crashlytics.log(Log.WARN, TAG, "Problem setting up in-app billing: " + result);
                            doRetrieveModel().turnOnAllAds(true);
                            doRemoveIAPPref();
                            return;
                        }

                        // The helper may have been cleared while setup was running asynchronously.
                        if (mHelper == null) return;
                        Crashlytics.log(Log.INFO, TAG, "Setup successful. Querying inventory.");

                        if(MivoApplication.getSkuDialogSubscription() != null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")){
                            doRetrieveModel().setSkuWeekly(MivoApplication.getSkuDialogSubscription());
                        }

                        try {
                            mHelper.queryInventoryAsync(mGotInventoryListener);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            // Clearing the async flag after a failed query keeps later inventory
                            // queries from being refused.
                            mHelper.flagEndAsync();
                        }
                    }
                });
            } catch (Exception ex) {
                Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
            }
        }
    }

    private void doRemoveIAPPref() {
        MivoPreferencesManager.removeString(this, "mivo_month");
        MivoPreferencesManager.removeString(this, "mivo_3months");
        MivoPreferencesManager.removeString(this, "mivo_year");
        MivoPreferencesManager.removeString(this, "mivo_dialog_weekly");
        MivoPreferencesManager.removeString(this, "mivo_dialog_video_premium");
    }

    public void loadIAPData() {
        String month = MivoPreferencesManager.getAsString(this, "mivo_month", false);
        String threemonths = MivoPreferencesManager.getAsString(this, "mivo_3months", false);
        String year = MivoPreferencesManager.getAsString(this, "mivo_year", false);
        String dialog = MivoPreferencesManager.getAsString(this, "mivo_dialog_weekly", false);
        String video_premium = MivoPreferencesManager.getAsString(this, "mivo_dialog_video_premium", false);

        doRetrieveModel().setStaticVariable(month, threemonths, year, dialog, video_premium);
    }

    private void queryPurchasedItems() {
        // Only one async operation may run at a time, so the query is skipped until setup is done
        // and no other query is in flight.
        if (!mHelper.isSetupDone() || mHelper.isAsyncInProgress()) {
            return;
        }
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IllegalStateException ex) {
            mHelper.flagEndAsync();
        }
    }

    /**
     * A missing token or version falls back to an empty string. The checks below only log and
     * never stop the request.
     */
    public void checkParameterInputAPI() {
        String token = "";
        String appversion = "";
        String isAndroid = "1";

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_token", false) != null)
            token = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_token", false);

        if (getVersion() != null)
            appversion = getVersion();

        doRetrieveModel().setVersion(appversion);
        doRetrieveModel().setToken(token);
        doRetrieveModel().setIsAndroid(isAndroid);

        try {
            if (doRetrieveModel().getToken() == null || doRetrieveModel().getToken().equalsIgnoreCase(""))
                Crashlytics.log(Log.INFO, TAG, "Token is null.");

            if (doRetrieveModel().getVersion() == null || doRetrieveModel().getVersion().equalsIgnoreCase(""))
                Crashlytics.log(Log.INFO, TAG, "AppVersion is null.");

            if (doRetrieveModel().getIsAndroid() == null || doRetrieveModel().getIsAndroid().equalsIgnoreCase(""))
                Crashlytics.log(Log.INFO, TAG, "IsAndroid is null.");
        } catch (Exception ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }
    }

    public void enableBannerAds(boolean isEnable) {
        if (isEnable && MivoAPISettingAttribute.BANNER) {

            mAdsManager.showBannerAds(adsBanner, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Crashlytics.log(Log.DEBUG, TAG, "Banner onAdFailedToLoad: " + errorCode);

                    // A network error moves the view to the ERROR state. Any other load failure
                    // requests a new banner straight away.
                    if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                        presenter.presentState(MivoVODView.ViewState.ERROR);
                    } else {
                        enableBannerAds(true);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Crashlytics.log(Log.DEBUG, TAG, "Banner onAdLoaded");

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    onAdLeftApp(MivoAdsManager.MivoAdsManagerType.MIVO_TOPBANNER.name());
                }
            });
        } else {
            // Disabling the banner removes the ad views from the banner container.
            adsBanner.removeAllViews();
        }
    }

    @Override
    public void onAdLoaded() {
        Crashlytics.log(Log.INFO, TAG, "onAdLoaded");
    }

    @Override
    public void onAdShow() {
        Crashlytics.log(Log.INFO, TAG, "onAdShow");
    }


}
