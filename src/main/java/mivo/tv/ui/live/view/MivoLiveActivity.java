/*
 * Runs the broadcaster's live-streaming screen. It previews the camera, publishes the stream over
 * RTMP, and drives the idle, countdown, live and result layouts. A start request goes to the
 * server manager, and the answer comes back as an EventBus event. On success the publisher starts
 * pushing to the upstream URL, a four-second countdown runs, and then several repeating tasks
 * start: server ping, elapsed-time clock, viewer-count update and the voting timer. Chat, pinned
 * messages, voting sessions, balance, withdrawal and optional Facebook sharing are handled through
 * subscribed events. stopLive is the single teardown path; it cancels those tasks, resets the
 * counters and shows the result panel.
 */
package mivo.tv.ui.live.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.github.faucamp.simplertmp.RtmpHandler;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.IOException;
import java.net.SocketException;
import java.util.Calendar;
import java.util.TimeZone;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.chat.MivoChatController;
import mivo.tv.ui.live.MivoFirebaseManager;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.SnackbarHelper;
import mivo.tv.ui.live.controller.MivoLiveVotingController;
import mivo.tv.ui.live.event.GatheringCountByRandomEvent;
import mivo.tv.ui.live.event.GetCurrentActiveVotingSessionEvent;
import mivo.tv.ui.live.event.GetCurrentBalanceEvent;
import mivo.tv.ui.live.event.GetTotalReactionEvent;
import mivo.tv.ui.live.event.RemoveActiveVotingSessionEvent;
import mivo.tv.ui.live.event.SendVotingQuestionEvent;
import mivo.tv.ui.live.event.StartStreamingEvent;
import mivo.tv.ui.live.event.StopStreamingEvent;
import mivo.tv.ui.live.event.StreamersDetailEvent;
import mivo.tv.ui.live.model.response.MivoWatchableModel;
import mivo.tv.ui.live.view.boarding.MivoVotingDefaultFragment;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.api.MivoServerSetting;
import mivo.tv.util.api.main.withdrawal.MivoWithdrawalResponseModel;
import mivo.tv.util.api.vod.MivoVotingPredefine;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetPingServerEvent;
import mivo.tv.util.event.GetWithdrawalEvent;
import mivo.tv.util.event.PinChatEvent;
import mivo.tv.util.event.RetrySendChatEvent;
import mivo.tv.util.event.SendChatEvent;
import mivo.tv.util.event.StreamStatusEvent;
import mivo.tv.util.kit.AutoResizeTextView;
import mivo.tv.util.singleton.FirebaseServerManager;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;
import mivo.tv.util.thread.ThreadRunnableTask;

import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static android.view.View.GONE;
import static mivo.tv.util.common.MivoConstant.MIVO_LIVE_GATHERING_RANDOMIZER_SECONDS_INTERVAL;
import static mivo.tv.util.common.MivoConstant.mivoMinimumWithdrawal;
import static mivo.tv.util.common.MivoConstant.mivoWithdrawalMessage;
import static mivo.tv.util.common.MivoConstant.suspendStreaming;
import static mivo.tv.util.common.MivoConstant.withdrawalBank;
import static mivo.tv.util.common.MivoConstant.withdrawalFirebaseError;
import static mivo.tv.util.common.MivoConstant.withdrawalTimeout;

/**
 * Implements the RTMP, record, encode and publisher listener interfaces, so the SrsPublisher built
 * in initCamera reports connection, bitrate, network-quality and camera-switch changes straight to
 * this activity. Every ButterKnife-bound view below is only valid after ButterKnife.bind in
 * onCreate.
 */
public class MivoLiveActivity extends AppCompatActivity implements RtmpHandler.RtmpListener,
        SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, SrsPublisher.OnPublisherListener {

    @BindView(R.id.setting_widthEditText)
    EditText widthEditText;

    @BindView(R.id.currentBalanceTextView)
    TextView currentBalanceTextView;
    @BindView(R.id.currentBalanceLiveTextView)
    TextView currentBalanceLiveTextView;

    @BindView(R.id.timeVotingRemainingTextView)
    TextView timeVotingRemainingTextView;

    @BindView(R.id.chatEntryLayout)
    LinearLayout chatLinearLayout;

    @BindView(R.id.setting_heightEditText)
    EditText heightEditText;

    @BindView(R.id.streamingTimeTextView)
    TextView streamingTimeTextView;

    @BindView(R.id.streamingResultTimeTextView)
    TextView streamingResultTimeTextView;

    @BindView(R.id.streamingResultViewerTextView)
    TextView streamingResultViewerTextView;

    @BindView(R.id.viewersTextView)
    TextView viewerTextView;

    @BindView(R.id.setting_videoBitRateEditText)
    EditText videoBitRateEditTextView;

    @BindView(R.id.debugTextView)
    TextView debugTextView;

    @BindView(R.id.debugFrameLayout)
    FrameLayout debugFrameLayout;

    @BindView(R.id.startLiveRelativeLayout)
    RelativeLayout startLiveRelativeLayout;

    @BindView(R.id.idleRelativeLayout)
    RelativeLayout idleRelativeLayout;

    @BindView(R.id.setting_encoderButton)
    Button encoderButton;

    @BindView(R.id.layoutLoadingBeforeLive)
    LinearLayout layoutLoadingBeforeLive;

    @BindView(R.id.resultStreamLinearLayout)
    LinearLayout resultStreamLinearLayout;

    @BindView(R.id.questionFrameLayout)
    FrameLayout questionFrameLayout;

    @BindView(R.id.startVotingLinearLayout)
    LinearLayout startVotingLinearLayout;

    /**
     * Seconds left before a lost connection ends the broadcast. The streaming clock counts it down
     * once per tick while offline, and resets it to 10 whenever the connection is back or stopLive
     * runs.
     */
    private int mInternetConnectionErrorRetrySecond = 10;

    @BindView(R.id.coverImageButton)
    ImageButton coverImageButton;

    @BindView(R.id.settingFrameLayout)
    FrameLayout settingFrameLayout;

    @BindView(R.id.settingVideoButton)
    Button settingVideoButton;

    @BindView(R.id.dialog_live_internetErrorTextView)
    TextView internetErrorTextView;

    @BindView(R.id.fullScreenButton)
    Button fullScreenButton;

    @BindView(R.id.internetConnectionErrorRelativeLayout)
    RelativeLayout internetConnectionErrorRelativeLayout;

    @BindView(R.id.pin_template_layout)
    LinearLayout pinLayout;

    @BindView(R.id.questionButton)
    LinearLayout questionButton;

    @BindView(R.id.inputChatChannel)
    EditText inputChatChannel;

    @BindView(R.id.layoutOrientation)
    LinearLayout layoutOrientation;

    @BindView(R.id.layoutRight)
    RelativeLayout layoutRight;

    @BindView(R.id.networkStatusTextView)
    TextView networkStatusTextView;

    @BindView(R.id.btnCheckMark)
    ImageButton btnCheckMark;

    @BindView(R.id.btnTitle)
    ImageButton btnTitle;
    @BindView(R.id.shareButton)
    ImageButton shareButton;
    @BindView(R.id.pin_txt)
    AutoResizeTextView pinTxt;
    @BindView(R.id.pullBalanceButton)
    Button pullBalanceButton;
    @BindView(R.id.currentReactionTextView)
    TextView currentReactionTextView;

    @BindView(R.id.countDownLive)
    TextView countDownLiveText;

    @BindView(R.id.loadingFrameLayout)
    FrameLayout loadingFrameLayout;

    /**
     * Camera preview surface from the layout. initCamera looks up the same view again by id and
     * wraps it in a new SrsPublisher.
     */
    @BindView(R.id.preview)
    SrsCameraView mCameraView;

    private MivoChatController mChatController;
    /**
     * Tracks whether the debug overlay is shown; onClickDebugMode flips it and stopLive forces it
     * back to false.
     */
    private boolean isDebugModeActive = false;
    /**
     * Last RTMP state label set by the onRtmp callbacks. setDebugModeView prints it together with
     * the fps and bitrate fields below.
     */
    private String mRtmpStatus = "";
    private int mVideoBitrate = 0;
    private int mAudioBitRate = 0;
    private int mVideoFps = 0;
    /**
     * Dismisses the Facebook-share tooltip; setShareButton schedules it 3 seconds after showing
     * the tooltip.
     */
    private ThreadRunnableTask mShareFacebookRunnable;
    /**
     * True from a successful startPublish in onStartStreaming until stopLive. Pause, destroy,
     * disconnect and stream-status handlers read it to decide whether a teardown is needed.
     */
    private boolean isLive = false;
    /**
     * When true, incoming active-voting-session events are ignored. It is set by stopLive and by
     * stop requests, and cleared once a question is sent successfully in closeVotingQuestion.
     */
    private boolean isStopVoting = true;
    private boolean isFullscreen = false;
    /**
     * Read from preferences when the activity object is built. The share button toggles it and
     * writes it back, and the countdown's onFinish reads it to decide whether to post the live
     * link.
     */
    private boolean isShareFacebookActive = MivoPreferencesManager.getInstance().getFacebookShare();
    private ThreadRunnableTask mStreamingTimeTimeRunnable;
    private ThreadRunnableTask mGatheringCountByRandomRunnable;
    private ThreadRunnableTask mErrorPullBalanceRunnable;
    /**
     * Alpha value stepped down by mErrorPullBalanceRunnable, 0.1 per 300 ms, then reset to 1.
     */
    private float mErrorPullBalanceAlpha = 1f;
    private String TAG = MivoLiveActivity.class.getSimpleName();

    /**
     * Stops the RTMP publish, if a publisher exists, before finishing. Unlike stopLive, this does
     * not tell the server that the stream ended.
     */
    @OnClick({R.id.backButton})
    public void backButton() {
        if (mPublisher != null) {
            mPublisher.stopPublish();
        }
        finish();
    }

    private MivoVotingDefaultFragment mMivoVotingDefaultFragment;
    private MivoVotingFragment mMivoVotingFragment;

    private MivoLiveVotingController mMivoLiveVotingController;
    /**
     * Elapsed broadcast time in milliseconds. The streaming clock adds 1000 per tick, and stopLive
     * copies it into the result panel before zeroing it.
     */
    private long mStreamingMillisecond = 0;
    /**
     * Iteration counter passed to the random gathering-count update. It starts at 0, increases
     * once per gathering tick, and is reset in stopLive.
     */
    private Long mIterationNumber = (long) 0;
    /**
     * Milliseconds left in the current voting session. timeVotingRemaining sets it from the expiry
     * timestamp, and mVotingRunnable subtracts 1000 per tick.
     */
    private long mVotingMillisecond = 0;
    /**
     * Watchable returned by the start-streaming call. Its upstream URL, name and slug feed
     * startPublish and the Facebook share content.
     */
    private MivoWatchableModel mCurrentWatchable;

    /**
     * Slug of the current broadcast. It is empty when not live, and streamStatusEvent only
     * compares incoming status values with it once it is set.
     */
    private String mSlug = "";
    private String videoTitle = "";
    /**
     * Last balance from the balance event, or 0.0 after a balance error. It stays null until the
     * first event arrives, and pullBalanceButton treats null as a failure.
     */
    private Double withdrawalBalance;
    private MivoPopupDialogActionView mPopupDialog;
    private String titleText = "";
    private ThreadRunnableTask mNetworkRunnable;
    private SimpleTooltip mFacebookTooltips;
    private ThreadRunnableTask mPingServerRunnable;
    private ThreadRunnableTask mVotingRunnable;

    /**
     * Count of consecutive failed server pings. getPingServer ends the stream after it passes 3,
     * and any successful ping resets it to 0.
     */
    private int isConnectServer = 0;
    /**
     * Stores predefined voting data on the activity so voting fragments can read it later through
     * getVotingDefault.
     */
    public void parsingData(MivoVotingPredefine votingData) {
        votingDefault = votingData;
    }

    private MivoVotingPredefine votingDefault;

    public MivoVotingPredefine getVotingDefault() {
        return votingDefault;
    }

    public void setVotingDefault(MivoVotingPredefine votingDefault) {
        this.votingDefault = votingDefault;
    }

    /**
     * Shows one of the two voting fragments in questionFrameLayout. Index 0 is the question
     * fragment and index 1 is the default fragment. Each transaction goes on the back stack under
     * the name that onBackPressed later reads. Any other index does nothing.
     */
    public void changeFragment(int targetFragmentIndex) {
        if (targetFragmentIndex == 0) {
            try {

                mMivoVotingFragment.setActivityName("LIVE_ACTIVITY");
                // The detach and attach after replace make the fragment rebuild its view even when
                // it is already showing. An IllegalStateException, which commit can throw after
                // the activity state is saved, is only logged.
                mFragmentManager.beginTransaction().addToBackStack("mMivoVotingFragment").replace(R.id.questionFrameLayout, mMivoVotingFragment).detach(mMivoVotingFragment).attach(mMivoVotingFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        } else if (targetFragmentIndex == 1) {
            try {
                // Clears the stored selected question id so the default fragment opens with no
                // question chosen.
                MivoPreferencesManager.getInstance().removeString(MivoConstant.SELECTED_QUESTION_ID);
                mMivoVotingDefaultFragment.setActivityName("LIVE_ACTIVITY");
                mFragmentManager.beginTransaction().addToBackStack("mMivoVotingDefaultFragment").replace(R.id.questionFrameLayout, mMivoVotingDefaultFragment).detach(mMivoVotingDefaultFragment).attach(mMivoVotingDefaultFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }
    /**
     * True while a pinned chat message is on screen; questionButton uses it to restore the pin
     * when chat is shown again.
     */
    private boolean isShowPinChat = false;
    /**
     * True while no usable cover picture is known. startLive sends the user to choose a cover
     * instead of starting while it is set.
     */
    private boolean isNoPicture = true;

    /**
     * Builds every repeating task and helper once. Views, camera and event subscriptions are
     * handled in the later lifecycle methods, so onCreate itself publishes nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The Facebook callback manager is created first, so onActivityResult always has one to
        // forward results to.
        mCallbackManager = CallbackManager.Factory.create();
        super.onCreate(savedInstanceState);
        // Keeps the display on while broadcasting and fixes the activity to landscape, matching
        // the landscape orientation given to the publisher in initCamera.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_live);
        // Binding must come before any use of the annotated view fields below, such as the cover
        // button, the share button and resultStreamLinearLayout.
        ButterKnife.bind(this);
        MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
        mSnackbarHelper = new SnackbarHelper(this);
        isDeviceSupportCamera = MivoInterfaceManager.getInstance().checkDeviceCamera();

        mMivoLiveVotingController = new MivoLiveVotingController(this);
        // The voting controller starts in its idle state; stopLive puts it back there after each
        // broadcast.
        mMivoLiveVotingController.idleVoting();

        MivoServerManager.getInstance().getWmsAuth();
        MivoPreferencesManager.getInstance().setDefaultGathering();
        mChatController = new MivoChatController();
        mChatController.initializeValues(MivoLiveActivity.this);
        defaultRtmpHandler = new RtmpHandler(this);
        mMivoVotingFragment = new MivoVotingFragment();
        mMivoVotingDefaultFragment = new MivoVotingDefaultFragment();

        // A stored user picture is used only when it is non-null and differs from the fixed
        // default image address. Otherwise the default image is loaded and isNoPicture stays true,
        // which makes startLive ask for a cover first.
        if (MivoPreferencesManager.getInstance().getUserPicture() != null && !MivoPreferencesManager.getInstance().getUserPicture().equals("https://www.vidora.example/assets/partner/vidora.png")) {
            Glide.with(MivoLiveActivity.this).load(MivoPreferencesManager.getInstance().getUserPicture()).into(coverImageButton);
            isNoPicture = false;
        } else {
            Glide.with(MivoLiveActivity.this).load(MivoServerSetting.address("https://www.vidora.example/assets/partner/vidora.png")).into(coverImageButton);
            isNoPicture = true;
        }

        MivoServerManager.getInstance().streamsDetail();
        MivoFirebaseManager.getInstance().getCurrentBalance();

        // Repeats the random gathering-count update. Each run sends the current iteration,
        // increments it, and schedules itself again after the remote-config interval. For example,
        // a value of 5 gives a 5000 ms delay.
        mGatheringCountByRandomRunnable = new ThreadRunnableTask() {
            @Override
            public void onTickRunnable(String attribute) {
            }

            @Override
            public void executeRunnableTask() {
                FirebaseServerManager.getInstance().updateLiveStreamGatheringCountByRandom(mIterationNumber);
                mIterationNumber += 1;
                Log.e(TAG, "executeRunnableTask: " + String.valueOf(mIterationNumber));
                // The remote-config value is in seconds, so it is multiplied by 1000 for the
                // millisecond delay.
                int retryGetGathering = MivoPreferencesManager.getInstance().getFirebaseRemoteConfigValueAsInt(MIVO_LIVE_GATHERING_RANDOMIZER_SECONDS_INTERVAL);
                mGatheringCountByRandomRunnable.executeDelayedThread(retryGetGathering * 1000);
            }
        };

        // Pings the server every 15 seconds while live. The result arrives as GetPingServerEvent,
        // which counts failures.
        mPingServerRunnable = new ThreadRunnableTask() {
            @Override
            public void onTickRunnable(String attribute) {

            }

            @Override
            public void executeRunnableTask() {
                MivoServerManager.getInstance().pingServer();
                mPingServerRunnable.executeDelayedThread(15000);
            }
        };

        // One-second broadcast clock. Each tick checks connectivity, advances
        // mStreamingMillisecond by 1000, schedules the next tick, refreshes the elapsed-time text
        // and updates the viewer count.
        mStreamingTimeTimeRunnable = new ThreadRunnableTask() {
            @Override
            public void onTickRunnable(String attribute) {

            }

            @Override
            public void executeRunnableTask() {
                Log.d(TAG, "status streaming " + MivoNetworkChangeReceiver.isConnected());
                // Offline countdown. The overlay shows the current retry second before it is
                // decremented. Starting from 10, ten offline ticks show 10 down to 1. The eleventh
                // tick shows 0 and calls stopLive, returning before the next tick is scheduled.
                if (!MivoNetworkChangeReceiver.isConnected() && isLive) {
                    internetErrorTextView.setText(getResources().getString(R.string.error_connection) + mInternetConnectionErrorRetrySecond);
                    if (mInternetConnectionErrorRetrySecond == 0) {
                        Log.d(TAG, "setUserActive: stopLive() mStreamingTimeTimeRunnable");
                        stopLive(true, true, false);
                        return;
                    }
                    internetConnectionErrorRelativeLayout.setVisibility(View.VISIBLE);
                    // Only reached for values above zero, so the counter never goes negative.
                    mInternetConnectionErrorRetrySecond -= 1;

                } else {
                    internetConnectionErrorRelativeLayout.setVisibility(View.GONE);
                    // Any online tick, or a tick after the broadcast stops, hides the overlay and
                    // restores the full 10-second grace period.
                    mInternetConnectionErrorRetrySecond = 10;
                }
                // Time still advances on offline ticks, so the elapsed time includes the grace
                // period.
                mStreamingMillisecond += 1000;
                mStreamingTimeTimeRunnable.executeDelayedThread(1000);
                streamingTimeTextView.setText(getStreamingTime());
                showViewers();

            }
        };

        // Voting countdown. Each run subtracts 1000 ms and redraws while the value is still zero
        // or more. For example, 3000 ms left shows 00:00:02, 00:00:01 and 00:00:00 on successive
        // runs, and the next run, at -1000, removes the active session and cancels itself.
        mVotingRunnable = new ThreadRunnableTask() {
            @Override
            public void onTickRunnable(String attribute) {

            }

            @Override
            public void executeRunnableTask() {
                mVotingMillisecond -= 1000;
                Log.e(TAG, "mVotingMillisecond --> " + mVotingMillisecond);
                // The calendar is set in UTC so the remaining milliseconds format as a plain
                // duration, without a time-zone offset.
                if (mVotingMillisecond >= 0) {
                    Calendar cl = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cl.setTimeInMillis(mVotingMillisecond);
                    timeVotingRemainingTextView.setText(String.format("%02d:%02d:%02d",
                            cl.get(Calendar.HOUR),
                            cl.get(Calendar.MINUTE),
                            cl.get(Calendar.SECOND)
                    ));
                    mVotingRunnable.executeDelayedThread(1000);
                } else {
                    FirebaseServerManager.getInstance().removeActiveVotingSession();
                    mVotingRunnable.removeRunnableTask();
                }
            }
        };

        // Only dismisses the share tooltip that setShareButton showed.
        mShareFacebookRunnable = new ThreadRunnableTask() {
            @Override
            public void onTickRunnable(String attribute) {

            }

            @Override
            public void executeRunnableTask() {
                if (mFacebookTooltips != null) {
                    mFacebookTooltips.dismiss();
                }
            }
        };

        // Fades mErrorPullBalanceAlpha in steps of 0.1 every 300 ms. It stops once the value
        // reaches zero or below, about ten steps, and then restores it to 1 for the next run.
        mErrorPullBalanceRunnable = new ThreadRunnableTask() {
            @Override
            public void onTickRunnable(String attribute) {

            }

            @Override
            public void executeRunnableTask() {
                mErrorPullBalanceAlpha -= 0.1F;
                if (mErrorPullBalanceAlpha > 0) {
                    mErrorPullBalanceRunnable.executeDelayedThread(300);
                } else {
                    mErrorPullBalanceRunnable.removeRunnableTask();
                    mErrorPullBalanceAlpha = 1f;
                }
            }
        };

        // Hides the status line that showToastMessage shows; it runs 2 seconds after each message.
        mNetworkRunnable = new ThreadRunnableTask() {
            @Override
            public void onTickRunnable(String attribute) {

            }

            @Override
            public void executeRunnableTask() {
                networkStatusTextView.setVisibility(View.GONE);
                mNetworkRunnable.removeRunnableTask();
            }
        };

        setShareButton();
        resultStreamLinearLayout.setVisibility(View.GONE);
        mFragmentManager = getSupportFragmentManager();

        // On the first opening only, a tooltip on the withdraw button shows the remote minimum
        // withdrawal as currency. Showing it records that the screen has been opened and refreshes
        // the share button and its tooltip. The minimum string must parse as a double here.
        if (!MivoPreferencesManager.getInstance().getNotFirstTimeOpenLive()) {

            new SimpleTooltip.Builder(this)
                    .anchorView(pullBalanceButton)
                    .text(getResources().getString(R.string.tip_withdraw_balance) + " " + MivoInterfaceManager.getInstance().displayCurrencyRupiah(Double.parseDouble(MivoPreferencesManager.getInstance().getAsString(mivoMinimumWithdrawal, false))))
                    .gravity(Gravity.BOTTOM)
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.black))
                    .arrowColor(getResources().getColor(R.color.black))
                    .onShowListener(new SimpleTooltip.OnShowListener() {
                        @Override
                        public void onShow(SimpleTooltip tip) {
                            MivoPreferencesManager.getInstance().setNotFirstTimeOpenLive(true);
                            setShareButton();

                        }
                    })
                    .build()
                    .show();

        } else {
            setShareButton();
        }
        initPopupDialog();
        // Shows layoutOrientation only while the device is held in portrait and no voting panel is
        // open. The listener is enabled in onResume and disabled in onPause.
        orientationListener = new OrientationEventListener(MivoApplication.getContext(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (!isPortrait(orientation) || questionFrameLayout.getVisibility() == View.VISIBLE) {
                    layoutOrientation.setVisibility(View.GONE);
                } else {
                    layoutOrientation.setVisibility(View.VISIBLE);
                }
            }
        };

    }

    /**
     * Treats sensor angles from 315 to 360 and from 0 to 45 degrees as upright portrait. For
     * example, 30 counts as portrait and 90 does not. The -1 reported for a flat device also
     * counts as not portrait.
     */
    private boolean isPortrait(int orientation) {
        return (orientation >= 315 && orientation <= 360) || (orientation >= 0 && orientation <= 45);
    }

    private CallbackManager mCallbackManager;

    /**
     * Forwards results to the Facebook callback manager so share and login flows started from this
     * screen get their callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private SnackbarHelper mSnackbarHelper;

    private OrientationEventListener orientationListener;

    /**
     * If still live, ends the broadcast without restarting the camera, then cancels the repeating
     * tasks so none of them runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLive) {
            Log.d(TAG, "setUserActive: stopLive() onDestroy");
            stopLive(false, true, false);
        }
        mNetworkRunnable.removeRunnableTask();
        mErrorPullBalanceRunnable.removeRunnableTask();
        mVotingRunnable.removeRunnableTask();
        mGatheringCountByRandomRunnable.removeRunnableTask();
        mShareFacebookRunnable.removeRunnableTask();
        mStreamingTimeTimeRunnable.removeRunnableTask();
    }


    /**
     * EventBus delivery is active only between onStart and onStop. Server, Firebase and chat
     * events posted while the activity is stopped do not reach these subscribers.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pairs with the guarded register in onStart, which skips registering if this activity is
     * already registered.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private boolean activityRunning;

    /**
     * Each resume builds a fresh publisher and restarts the camera through initCamera, so a
     * publisher from before the pause is not reused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityRunning = true;
        loadingFrameLayout.setVisibility(View.GONE);
        initCamera();


        // A non-empty temporary cover path, saved by the cover screen, is decoded from file into
        // the cover button and counts as a chosen picture.
        if (!MivoPreferencesManager.getInstance().getTempCover().equals("")) {
            Log.e(TAG, "onResume: " + MivoPreferencesManager.getInstance().getTempCover());

            coverImageButton.setImageBitmap(BitmapFactory.decodeFile(MivoPreferencesManager.getInstance().getTempCover()));
            isNoPicture = false;
        }
        orientationListener.enable();
    }

    private CountDownTimer countDownTimer;

    /**
     * Leaving the screen ends the broadcast. It cancels the pre-live countdown, restores the idle
     * layout and, when live, calls stopLive without restarting the camera, closes dialogs and the
     * voting panel, and shows an end-of-session toast.
     */
    @Override
    protected void onPause() {
        super.onPause();
        activityRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        layoutLoadingBeforeLive.setVisibility(View.GONE);
        layoutRight.setVisibility(View.VISIBLE);
        idleRelativeLayout.setVisibility(View.VISIBLE);
        if (isLive) {
            Log.d(TAG, "setUserActive: false onPause");
            Log.d(TAG, "setUserActive: stopLive() onPause");
            stopLive(false, true, false);

            if (mPopupDialog != null) mPopupDialog.hide();
            questionFrameLayout.setVisibility(View.GONE);
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.end_session_live), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        orientationListener.disable();
        layoutOrientation.setVisibility(View.GONE);
    }

    private SrsPublisher mPublisher;
    /**
     * Request code shared by the permission request and onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LIVE_STREAMING = 10;
    private RtmpHandler defaultRtmpHandler;

    /**
     * Formats mStreamingMillisecond as hours, minutes and seconds through a UTC calendar. For
     * example, 3,725,000 ms is rendered as 01:02:05.
     */
    private String getStreamingTime() {
        Calendar cl = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cl.setTimeInMillis(mStreamingMillisecond);
        return String.format("%02d:%02d:%02d",
                cl.get(Calendar.HOUR),
                cl.get(Calendar.MINUTE),
                cl.get(Calendar.SECOND)
        );
    }


    /**
     * On API 23 and up, asks for camera, audio and storage together unless all three are already
     * granted, then waits for onRequestPermissionsResult. Otherwise it opens the camera at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(isCameraPermissionGranted() && isRecordAudioGranted() && isWritePermissionGranted())) {
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(perms, REQUEST_CODE_LIVE_STREAMING);
            } else {
                initCamera();
            }
        } else {
            initCamera();
        }
    }

    private Boolean isRecordAudioGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

    }

    private Boolean isWritePermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private Boolean isCameraPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the publisher around the preview view and wires this activity as its encode, RTMP,
     * publisher and record listener. The preview and output sizes come from stored preferences.
     * Any RuntimeException while opening the camera is shown in the status line, and mPublisher
     * may then be left without a running camera.
     */
    private void initCamera() {
        try {
            SrsCameraView cameraView = (SrsCameraView) findViewById(R.id.preview);

            mPublisher = new SrsPublisher(cameraView);
            mPublisher.setEncodeHandler(new SrsEncodeHandler(this));
            mPublisher.setRtmpHandler(defaultRtmpHandler);
            mPublisher.setOnPublisherListener(this);
            mPublisher.setRecordHandler(new SrsRecordHandler(this));
            // Preview and output sizes are read separately, so the encoded stream can differ in
            // size from the on-screen preview.
            mPublisher.setPreviewResolution(MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoLivestreamWidthPreview), MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoLivestreamHeightPreview));
            mPublisher.setOutputResolution(MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoLivestreamWidthOutput), MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoLivestreamHeightOutput));
            mPublisher.setVideoSmoothMode();
            // The software encoder is the default. The debug settings panel can switch to the
            // hardware encoder later.
            mPublisher.switchToSoftEncoder();
            mPublisher.setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);
            mPublisher.startCamera();
        } catch (RuntimeException ex) {
            showToastMessage("eror initial camera ", ex);
            Log.d(TAG, "eror init camera" + ex.getMessage());
        }
    }

    /**
     * Called on every configuration change. It forces landscape again and fills the settings
     * panel's size fields with the remote-config width and height.
     */
    private void setStreamAxiaLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        int width = MivoPreferencesManager.getInstance().getFirebaseRemoteConfigValueAsInt(MivoConstant.LIVESTREAM_VIDEO_SIZE_WIDTH);
        int height = MivoPreferencesManager.getInstance().getFirebaseRemoteConfigValueAsInt(MivoConstant.LIVESTREAM_VIDEO_SIZE_HEIGHT);
        widthEditText.setText(width + "");
        heightEditText.setText(height + "");
    }


    /**
     * Hides the pinned message locally and tells viewers, through the chat controller, to unpin
     * it.
     */
    @OnClick(R.id.closePin)
    public void onClickClosePin() {

        isShowPinChat = false;
        pinLayout.setVisibility(View.GONE);
        mChatController.sendUnpinChat();
    }

    /**
     * Shows the current gathering count from preferences as the viewer count. A negative count is
     * shown as 0.
     */
    private void showViewers() {
        int gatheringCount = MivoPreferencesManager.getInstance().getCurrentGatheringCount();
        int totalgathering = MivoPreferencesManager.getInstance().getCurrentTotalGathering();
        Log.e(TAG, "gatheringCount: " + gatheringCount);
        Log.e(TAG, "totalgathering: " + totalgathering);
        if (gatheringCount < 0) {
            viewerTextView.setText(String.valueOf(0));
        } else {
            viewerTextView.setText(String.valueOf(gatheringCount));
        }
    }

    /**
     * Ends the broadcast when the server-side status says so. While live, the values "null", "0"
     * or "OFF" end it. Once a slug is set, a status naming a different stream ends it too. For
     * example, with slug "abc", a status of "xyz" stops the stream and "abc" is ignored.
     */
    @Subscribe
    public void streamStatusEvent(StreamStatusEvent event) {

        Log.i(TAG, "RTMP streamStatusEvent " + event.status);
        if ((event.status.equalsIgnoreCase("null") || event.status.equalsIgnoreCase("0") || event.status.equalsIgnoreCase("OFF")) && isLive) {
            lostConnectionWhenStreaming(getResources().getString(R.string.server_cut_streaming));
        } else if (!event.status.equalsIgnoreCase("0") && !mSlug.equalsIgnoreCase("") && (!event.status.equalsIgnoreCase(mSlug))) {
            lostConnectionWhenStreaming(getResources().getString(R.string.server_cut_streaming));
        }
    }

    /**
     * Shows the pinned message as HTML and forwards it through the chat controller so viewers see
     * the same pin.
     */
    @Subscribe
    public void pinChat(PinChatEvent event) {
        isShowPinChat = true;
        pinLayout.setVisibility(View.VISIBLE);
        pinTxt.setText(Html.fromHtml(event.getPinChat().getPinChatBodyTextHTMLString()));
        mChatController.sendPinChat(event.getPinChat());
    }

    /**
     * Handles the result of removing the active voting session. On success it marks voting
     * stopped, hides the loading overlay and, if live with no question panel open, returns the
     * voting UI to its question button. On failure voting stays marked active and the error is
     * shown.
     */
    @Subscribe
    public void removeActiveVotingSessionEvent(RemoveActiveVotingSessionEvent event) {
        if (event.errResponse == null) {
            isStopVoting = true;
            Log.d(TAG, "removeActiveVotingSessionEvent loading progress gone 1");
            if (isLive) {
                // With the question panel open, only the flag changes here. The rest of the voting
                // UI is left as the panel's own flow sets it.
                if (questionFrameLayout.getVisibility() != View.VISIBLE) {
                    mMivoLiveVotingController.stopVoting();
                    questionButton.setVisibility(View.GONE);
                    mVotingRunnable.removeRunnableTask();
                }
            }
        } else {
            isStopVoting = false;
            showToastMessage(event.errResponse, null);

        }
        Log.d(TAG, "removeActiveVotingSessionEvent loading progress gone");
        loadingFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Withdrawal needs a known balance strictly above the remote minimum. For example, with a
     * minimum of 100000, a balance of 100000 only shows the tooltip while 100001 opens the dialog.
     * In this comparison the minimum string must parse as an integer, or a NumberFormatException
     * is thrown.
     */
    @OnClick(R.id.pullBalanceButton)
    public void pullBalanceButton() {
        if (withdrawalBalance == null) {
            Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.failed_send_params), Toast.LENGTH_LONG).show();
        } else if (Double.compare(withdrawalBalance, Integer.parseInt(MivoPreferencesManager.getInstance().getAsString(mivoMinimumWithdrawal, false))) > 0) {
            showDialogWithdraw();
        } else {
            new SimpleTooltip.Builder(this)
                    .anchorView(pullBalanceButton)
                    .text(getResources().getString(R.string.tip_withdraw_balance) + " " + MivoInterfaceManager.getInstance().displayCurrencyRupiah(Double.parseDouble(MivoPreferencesManager.getInstance().getAsString(mivoMinimumWithdrawal, false))))
                    .gravity(Gravity.BOTTOM)
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.black))
                    .arrowColor(getResources().getColor(R.color.black))
                    .build()
                    .show();

        }
    }


    /**
     * Hides the keyboard and, 400 ms later, scrolls the chat to its newest message. The scroll is
     * skipped if the activity is finishing by then.
     */
    @OnClick(R.id.swypeChatLayout)
    public void doubleClick() {
        hideSoftKeyboard();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mChatController.scrollToBottom();
                }
            }
        }, 400);
    }

    /**
     * Does nothing when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Opens the voting panel on the default fragment and hides the start control behind it.
     */
    @OnClick(R.id.nextLinearLayout)
    public void createVotingAgainLinearLayout() {

        questionFrameLayout.setVisibility(View.VISIBLE);
        startLiveRelativeLayout.setVisibility(View.GONE);
        changeFragment(1);
    }

    /**
     * Result of sending a voting question. A null event, which onBackPressed passes to close the
     * panel, counts as success. On success the panel is closed, the question fragment cleared and
     * voting marked active. On error only the loading state is cleared and the error shown. The
     * selected question id is cleared in both cases.
     */
    @Subscribe
    public void closeVotingQuestion(SendVotingQuestionEvent votingQuestionEvent) {
        if (votingQuestionEvent == null || (votingQuestionEvent != null && votingQuestionEvent.errString == null)) {
            hideSoftKeyboard();
            questionFrameLayout.setVisibility(View.GONE);
            mMivoVotingFragment.clean();
            mMivoVotingFragment.hideLoading();
            mMivoVotingDefaultFragment.hideLoading();
            startLiveRelativeLayout.setVisibility(View.VISIBLE);
            isStopVoting = false;
        } else {
            mMivoVotingFragment.hideLoading();
            mMivoVotingDefaultFragment.hideLoading();
            Toast toast = Toast.makeText(getApplicationContext(), votingQuestionEvent.errString, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        MivoPreferencesManager.getInstance().removeString(MivoConstant.SELECTED_QUESTION_ID);


    }

    /**
     * Shows the loading overlay until removeActiveVotingSessionEvent reports back, and stops the
     * local countdown at once.
     */
    @OnClick(R.id.stopActiveVotingSession)
    public void stopActiveVotingSession() {

        loadingFrameLayout.setVisibility(View.VISIBLE);
        isStopVoting = true;
        FirebaseServerManager.getInstance().removeActiveVotingSession();
        mVotingRunnable.removeRunnableTask();
    }

    /**
     * Updates both balance labels from Firebase. The compact label caps anything above 99,999,999
     * at a fixed text, while the live label always shows the full amount. An error sets the
     * withdrawable balance to 0.0, so the withdraw button then only shows the minimum tooltip.
     */
    @Subscribe
    public void getCurrentBalance(GetCurrentBalanceEvent event) {
        if (event.databaseError == null) {
            if (event.balance > 99999999) {
                currentBalanceTextView.setText(">Rp99.999.999");
            } else {
                currentBalanceTextView.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(event.balance));
            }
            currentBalanceLiveTextView.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(event.balance));
            withdrawalBalance = event.balance;
        } else {
            withdrawalBalance = 0.0;

        }
    }

    /**
     * Replaces the cover image with the profile picture from the streamer details. Unlike the
     * other cover paths, it does not change isNoPicture.
     */
    @Subscribe
    public void onStreamerDetail(StreamersDetailEvent event) {
        if (event.errString == null) {
            Glide.with(MivoLiveActivity.this).load(event.mivoStreamersDetail.getProfilePicture()).into(coverImageButton);

        } else {
            showToastMessage(event.errString, null);
        }
    }

    /**
     * Checks preconditions in order: camera present, cover chosen, network connected, account
     * activated. The first failure shows its message and stops there, and a missing cover opens
     * the cover screen. When every check passes, it shows loading and asks the server to start;
     * the result arrives in onStartStreaming.
     */
    @OnClick(R.id.startLiveRelativeLayout)
    public void startLive() {
        if (!isDeviceSupportCamera) {
            showToastMessage(MivoApplication.getContext().getResources().getString(R.string.camera_not_detected), null);
        } else if (isNoPicture) {
            changeCoverPhoto();
        } else if (!MivoNetworkChangeReceiver.isConnected()) {
            showToastMessage("No connection", null);
        } else if (!MivoPreferencesManager.getInstance().getCurrentUser().getActivated()) {
            showToastMessage(MivoApplication.getContext().getResources().getString(R.string.activate_before_live), null);
        } else {
            // Re-attaches the default RTMP handler so callbacks for the new broadcast come to this
            // activity.
            if (mPublisher != null && defaultRtmpHandler != null) {
                mPublisher.setRtmpHandler(defaultRtmpHandler);
            }
            // Weak-network warnings are counted per broadcast, so the count restarts here.
            networkWeak = 0;
            loadingFrameLayout.setVisibility(View.VISIBLE);
            layoutRight.setVisibility(View.GONE);
            idleRelativeLayout.setVisibility(View.GONE);
            MivoServerManager.getInstance().startStreaming();
            MivoFirebaseManager.getInstance().getCurrentBalance();
        }
    }

    /**
     * Continues startLive. A start is used only when there is no error and the activity is still
     * resumed, so a reply that arrives after onPause does not start publishing. A failed
     * startPublish is undone through stopLive. Other failures restore the idle layout and show
     * either the suspension message or the server error.
     */
    @Subscribe
    public void onStartStreaming(StartStreamingEvent event) {

        if (event.errResponse == null && activityRunning) {
            mSlug = event.mivoWatchableModel.getSlug();
            Log.d(TAG, "setUserActive: true onStartStreaming" + " " + mSlug);
            mCurrentWatchable = event.mivoWatchableModel;
            // Chat is set up again for the new watchable before messages are loaded, since
            // stopLive removed the previous session's listeners.
            mChatController.initializeValues(MivoLiveActivity.this);
            mChatController.retrieveChat("LIVE_ACTIVITY");
            try {
                // The upstream URL includes the WMS auth that onCreate and stopLive request ahead
                // of time.
                mPublisher.startPublish(mCurrentWatchable.completeUpstreamURLWithWMSAuth());
            } catch (Exception ex) {
                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.failed_encoding), Toast.LENGTH_LONG).show();
                Log.d(TAG, "eror encoding " + ex.getMessage());
                Log.d(TAG, "setUserActive: stopLive() onStartStreaming");
                stopLive(true, true, false);


                return;
            }
            // The broadcast is marked live only after publishing has started. The ping failure
            // count is cleared and the title is reset, so ending this stream will ask for a new
            // title.
            isLive = true;
            isConnectServer = 0;
            startTimerBeforeLife(4);
            videoTitle = "";
            btnCheckMark.setVisibility(View.GONE);
            btnTitle.setVisibility(View.VISIBLE);
        } else {
            layoutRight.setVisibility(View.VISIBLE);
            idleRelativeLayout.setVisibility(View.VISIBLE);
            isLive = false;
            Toast toast;
            // A suspended-account error code gets its own localized message; any other error shows
            // the server's text as it is.
            if (event.errCode.equalsIgnoreCase(suspendStreaming)) {
                toast = Toast.makeText(getApplicationContext(), MivoApplication.getContext().getResources().getString(R.string.suspendLiveStreaming), Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(getApplicationContext(), event.errResponse, Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Log.e(TAG, "status Streaming" + event.errResponse);
        }
        loadingFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the running reaction total, but only for error-free events that are not marked as the
     * user's own video.
     */
    @Subscribe
    public void getTotalReaction(GetTotalReactionEvent event) {
        if (event.databaseError == null && !event.isMyVideo) {
            currentReactionTextView.setText(String.valueOf(event.reaction));
            System.out.println("sss" + event.reaction);
        }
    }

    /**
     * Shows the reason in the status line, then stops the broadcast, restarting the camera preview
     * but without the loading overlay.
     */
    private void lostConnectionWhenStreaming(String text) {
        showToastMessage(text, null);
        stopLive(true, false, false);

    }

    /**
     * Ending a broadcast always goes through the confirmation dialog.
     */
    @OnClick(R.id.stopLiveToogle)
    public void stopLiveToogle() {
        showPopupEndLiveStreaming();
    }

    // Countdown shown before the stream goes live; on finish the live session features are started.
    private void startTimerBeforeLife(int second) {
        resultStreamLinearLayout.setVisibility(View.GONE);
        layoutLoadingBeforeLive.setVisibility(View.VISIBLE);
        // The total is second × 1010 ms, so 4 gives 4040 ms with ticks about every 1000 ms. Ticks
        // land near 4040, 3040, 2040 and 1040 ms. After dividing and subtracting one they show 3,
        // 2 and 1, and the 0 is skipped.
        countDownTimer = new CountDownTimer(second * 1010, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long second = (millisUntilFinished / 1000) - 1;
                if (second != 0) {
                    countDownLiveText.setText(second + "");
                }
            }

            @Override
            public void onFinish() {
                layoutLoadingBeforeLive.setVisibility(View.GONE);
                startLiveRelativeLayout.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.VISIBLE);
                // Shows an initial viewer count of 2 until the first gathering update replaces it.
                viewerTextView.setText("2");
                // These calls set up the Firebase side for the new slug: the gathering count, the
                // current slug, the stream-status watch and the reaction feed. The stream-status
                // watch is what later reaches streamStatusEvent.
                FirebaseServerManager.getInstance().updateLiveStreamGatheringCountByRandom(mIterationNumber);
                MivoFirebaseManager.getInstance().setCurrentWatchableSlug();
                MivoFirebaseManager.getInstance().getStreamStatus();
                MivoFirebaseManager.getInstance().getReactionLive();
                mChatController.showChatLayout();

                // When sharing is on, posts the stream link through the Facebook Share API. The
                // result only reaches shareCallback, which logs it.
                if (isShareFacebookActive) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(mCurrentWatchable.getName())
                            .setContentDescription("I am Live! View on Vidora App now!")
                            .setContentUrl(Uri.parse("http://www.vidora.example/live/" + mCurrentWatchable.getSlug()))
                            .build();
                    ShareApi.share(content, shareCallback);
                }
                // Calling executeRunnableTask directly runs each body at once. Each body then
                // schedules its own next run, so ping, clock and gathering updates start
                // immediately and repeat.
                mPingServerRunnable.executeRunnableTask();
                mStreamingTimeTimeRunnable.executeRunnableTask();
                mGatheringCountByRandomRunnable.executeRunnableTask();
                tutorialFirstTimeLive();
                MivoPreferencesManager.getInstance().setFirstTimeLive(false);
            }
        }.start();
    }

    /**
     * On the first broadcast only, shows a tooltip on the live balance. When it is dismissed, a
     * second tooltip points at the question button. The first-time flag is cleared as soon as the
     * first tooltip shows.
     */
    private void tutorialFirstTimeLive() {
        if (MivoPreferencesManager.getInstance().getFirstTimeLive()) {
            new SimpleTooltip.Builder(this)
                    .anchorView(currentBalanceLiveTextView)
                    .text(R.string.tip_withdraw)
                    .gravity(Gravity.BOTTOM)
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.black))
                    .arrowColor(getResources().getColor(R.color.black))
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tip) {
                            new SimpleTooltip.Builder(MivoLiveActivity.this)
                                    .anchorView(questionButton)
                                    .text(R.string.tip_ask)
                                    .textColor(getResources().getColor(R.color.white))
                                    .backgroundColor(getResources().getColor(R.color.black))
                                    .arrowColor(getResources().getColor(R.color.black))
                                    .build()
                                    .show();
                        }
                    })
                    .onShowListener(new SimpleTooltip.OnShowListener() {
                        @Override
                        public void onShow(SimpleTooltip tip) {
                            MivoPreferencesManager.getInstance().setFirstTimeLive(false);
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Runs only while live. A valid session with voting not stopped starts the remaining-time
     * countdown. The voting controller starts only when the session has a non-zero expiry. An
     * error shows the question button again so a new question can be asked.
     */
    @Subscribe
    public void createVotingSessionEvent(GetCurrentActiveVotingSessionEvent createVotingSessionEvent) {
        if (isLive) {
            if (createVotingSessionEvent.errString == null && !isStopVoting) {
                questionButton.setVisibility(View.GONE);
                timeVotingRemaining(createVotingSessionEvent.mivoVotingModel.getExpired_timestamp());
                if (createVotingSessionEvent.mivoVotingModel != null && createVotingSessionEvent.mivoVotingModel.getExpired_timestamp() != 0) {
                    mMivoLiveVotingController.startVoting(createVotingSessionEvent.mivoVotingModel);
                }
                questionFrameLayout.setVisibility(View.GONE);
            } else if (createVotingSessionEvent.errString != null) {
                questionButton.setVisibility(View.VISIBLE);
                questionFrameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns an absolute expiry timestamp into a countdown. If it has already passed, the session
     * is removed at once. Otherwise the remaining time is drawn and the runnable body runs
     * directly. For example, an expiry 65,000 ms away first shows 00:01:05, then the runnable
     * subtracts 1000 and shows 00:01:04 straight away.
     */
    public void timeVotingRemaining(long expiredTimestamp) {
        Calendar cl = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long time = System.currentTimeMillis();
        if (time > expiredTimestamp) {
            FirebaseServerManager.getInstance().removeActiveVotingSession();
        } else {
            mVotingMillisecond = expiredTimestamp - time;
            cl.setTimeInMillis(mVotingMillisecond);
            timeVotingRemainingTextView.setText(String.format("%02d:%02d:%02d",
                    cl.get(Calendar.HOUR),
                    cl.get(Calendar.MINUTE),
                    cl.get(Calendar.SECOND)
            ));
            mVotingRunnable.executeRunnableTask();
        }
    }

    /**
     * Same as createVotingAgainLinearLayout: opens the voting panel on the default fragment.
     */
    @OnClick(R.id.votingQuestion)
    public void votingQuestion(View v) {
        questionFrameLayout.setVisibility(View.VISIBLE);
        startLiveRelativeLayout.setVisibility(View.GONE);
        changeFragment(1);
    }

    /**
     * Single teardown path for a broadcast. startCamera restarts the preview after publishing
     * stops. isShowProgress keeps the loading overlay up until onStopStreaming hides it. The live
     * and voting flags are cleared first, so handlers that run later see the stream as ended.
     */
    public void stopLive(final boolean startCamera, boolean isShowProgress, boolean isShowChangeTitle) {
        isLive = false;
        isStopVoting = true;
        mSlug = "";
        pinLayout.setVisibility(View.GONE);
        internetConnectionErrorRelativeLayout.setVisibility(View.GONE);
        mInternetConnectionErrorRetrySecond = 10;
        // An active voting session is removed on the server only while its start layout is
        // visible.
        if (startVotingLinearLayout.getVisibility() == View.VISIBLE) {
            FirebaseServerManager.getInstance().removeActiveVotingSession();
        }

        mStreamingTimeTimeRunnable.removeRunnableTask();
        mPingServerRunnable.removeRunnableTask();
        mGatheringCountByRandomRunnable.removeRunnableTask();
        mVotingRunnable.removeRunnableTask();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // When shown, the overlay is hidden again by onStopStreaming once the server answers the
        // stop request.
        if (isShowProgress) {
            loadingFrameLayout.setVisibility(View.VISIBLE);
        }
        idleRelativeLayout.setVisibility(View.VISIBLE);
        startLiveRelativeLayout.setVisibility(View.GONE);
        resultStreamLinearLayout.setVisibility(View.VISIBLE);
        questionButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(GONE);
        questionFrameLayout.setVisibility(View.GONE);
        mMivoLiveVotingController.idleVoting();
        try {

            if (mPublisher != null) {
                mPublisher.stopPublish();
                // A RuntimeException from stopping or restarting the camera only produces a toast,
                // so the rest of the teardown still runs.
                if (startCamera) mPublisher.startCamera();
            }
        } catch (RuntimeException ex) {
            Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.failed_opencamera), Toast.LENGTH_LONG).show();
            Log.d(TAG, "eror init camera" + ex.getMessage());
        }

        // The elapsed time is copied to the result panel before mStreamingMillisecond is zeroed a
        // few lines below.
        streamingResultTimeTextView.setText(getStreamingTime());
        MivoFirebaseManager.getInstance().removeGathering();
        mIterationNumber = (long) 0;
        mStreamingMillisecond = 0;
        // Fresh WMS auth is requested, then the stop request is sent with the title chosen in the
        // title dialog.
        MivoServerManager.getInstance().getWmsAuth();
        MivoServerManager.getInstance().stopStreaming(videoTitle);
        Log.d(TAG, "setUserActive: false stopLive");
        mChatController.cleanupListeners();
        // The result shows the larger of the total gathering and the highest count seen. Both are
        // read before setDefaultGathering resets them. For example, a total of 12 and a highest of
        // 20 shows 20.
        int totalgathering = MivoPreferencesManager.getInstance().getCurrentTotalGathering();
        int highest = MivoPreferencesManager.getInstance().getHighestGatheringCount();
        if (totalgathering > highest) {
            streamingResultViewerTextView.setText(totalgathering + "");
        } else {
            streamingResultViewerTextView.setText(highest + "");
        }

        MivoPreferencesManager.getInstance().setDefaultGathering();

        debugFrameLayout.setVisibility(View.GONE);
        isDebugModeActive = false;
    }

    /**
     * Reply to stopStreaming. Either way it only logs and removes the loading overlay that
     * stopLive may have shown.
     */
    @Subscribe
    public void onStopStreaming(StopStreamingEvent event) {

        if (event.errResponse == null) {
            Log.e(TAG, "status StreamingStop");
        } else {
            Log.e(TAG, "status Streaming" + event.errResponse);
        }
        loadingFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Reports withdrawal failures. It hides the loading overlay that the withdraw dialog showed,
     * reads the error body as a withdrawal response and picks a message by error code. Codes other
     * than the three known ones fall back to the raw error message.
     */
    @Subscribe
    public void getWithDrawal(GetWithdrawalEvent event) {
        loadingFrameLayout.setVisibility(View.GONE);
        // A null error is a withdrawal the server accepted; the manager has shown its toast.
        if (event != null && event.retrofitError != null) {
            MivoWithdrawalResponseModel mivoWithdrawalResponseModel = (MivoWithdrawalResponseModel) event.retrofitError.getBody();
            if (mivoWithdrawalResponseModel != null && mivoWithdrawalResponseModel.getErrorCode() == withdrawalBank) {
                Toast.makeText(MivoApplication.getContext(), MivoPreferencesManager.getInstance().getAsString(mivoWithdrawalMessage, false), Toast.LENGTH_LONG).show();
            } else if (mivoWithdrawalResponseModel != null && mivoWithdrawalResponseModel.getErrorCode() == withdrawalFirebaseError) {
                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.failed_server_withdrawal), Toast.LENGTH_LONG).show();
            } else if (mivoWithdrawalResponseModel != null && mivoWithdrawalResponseModel.getErrorCode() == withdrawalTimeout) {
                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.failed_time_out_withdrawal), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MivoApplication.getContext(), event.retrofitError.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Toggles sharing, redraws the button and its tooltip, and saves the choice for the next
     * broadcast.
     */
    @OnClick(R.id.shareButton)
    public void share(View view) {
        isShareFacebookActive = !isShareFacebookActive;
        setShareButton();
        MivoPreferencesManager.getInstance().setFacebookShare(isShareFacebookActive);
    }

    /**
     * Users not logged in with Facebook never see the share button. For others, the button shows
     * the on or off state, any previous tooltip is replaced, and the new tooltip is dismissed 3
     * seconds later.
     */
    public void setShareButton() {
        if (!MivoPreferencesManager.getInstance().isLoginWithFacebook()) {
            shareButton.setVisibility(GONE);
        } else {
            shareButton.setBackground(isShareFacebookActive ? getResources().getDrawable(R.drawable.fb_round_on) : getResources().getDrawable(R.drawable.fb_round_off));
            if (mFacebookTooltips != null) {
                mFacebookTooltips.dismiss();
            }
            mFacebookTooltips = new SimpleTooltip.Builder(this)
                    .anchorView(shareButton)
                    .text(isShareFacebookActive ? R.string.share_fb_on :R.string.share_fb_off )
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.black))
                    .arrowColor(getResources().getColor(R.color.black))
                    .gravity(Gravity.END)
                    .build();
            mFacebookTooltips.show();

            mShareFacebookRunnable.executeDelayedThread(3000);
        }
    }

    /**
     * Blank or whitespace-only input is not sent.
     */
    @OnClick(R.id.sendMessage)
    public void sendMessage(View view) {
        String chatMessage = inputChatChannel.getText().toString().trim();
        if (chatMessage.length() > 0) {
            mChatController.sendChatMessage(chatMessage);
        }
    }

    /**
     * Sends the message from a retry event again through the normal chat path.
     */
    @Subscribe
    public void retrySendChat(RetrySendChatEvent event) {
        mChatController.sendChatMessage(event.message);
    }

    private FragmentManager mFragmentManager;
    /**
     * Opens the cover screen after releasing the camera, so the other screen can use it. The
     * stored source marker tells that screen to return a cover for the live flow, and the stored
     * video id is cleared. onResume then reopens the camera and reads the temporary cover path.
     */
    @OnClick(R.id.coverImageButton)
    public void changeCoverPhoto() {
        if (!isDeviceSupportCamera) {
            showToastMessage(MivoApplication.getContext().getResources().getString(R.string.camera_not_detected), null);
        } else {
            if (mPublisher != null)
                mPublisher.stopCamera();
            MivoPreferencesManager.getInstance().saveAsString("mivo_open_cover_activity", "LIVE_ACTIVITY");
            MivoPreferencesManager.getInstance().saveAsString("mivo_tumbhnail_videoid", "");
            Intent intent = new Intent(this, MivoCoverActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Toggles the chat overlay. When in fullscreen mode, chat and pin are shown and the button
     * reads full screen; otherwise chat and pin are hidden and it reads normal screen. The pin
     * comes back only if one is still active.
     */
    @OnClick(R.id.questionButton)
    public void questionButton(View view) {
        if (isFullscreen) {
            mChatController.hideChatLayout();
            pinLayout.setVisibility(View.GONE);
            fullScreenButton.setText(MivoApplication.getContext().getResources().getString(R.string.normal_screen));
        } else {
            mChatController.showChatLayout();
            if (isShowPinChat) {
                pinLayout.setVisibility(View.VISIBLE);
            }
            fullScreenButton.setText(MivoApplication.getContext().getResources().getString(R.string.full_screen));
        }

        isFullscreen = !isFullscreen;

    }

    /**
     * Both title buttons open the title dialog without stopping the stream.
     */
    @OnClick({R.id.btnCheckMark, R.id.btnTitle})
    public void questionButton() {
        showDialogChangeWatchable(false);
    }

    /**
     * Cycles to the next camera id, wrapping with modulo. For example, with two cameras, id 1
     * becomes 0. If no publisher exists it builds one instead. Switch failures are logged to
     * Crashlytics.
     */
    @OnClick({R.id.switchLiveImageButton, R.id.swapCamLiveImageButton})
    public void swapLive() {
        if (!isDeviceSupportCamera) {
            showToastMessage(MivoApplication.getContext().getResources().getString(R.string.camera_not_detected), null);
        } else if (Camera.getNumberOfCameras() > 0) {
            if (mPublisher != null) {
                try {
                    mPublisher.switchCameraFace((mPublisher.getCamraId() + 1) % Camera.getNumberOfCameras());
                } catch (RuntimeException ex) {
                    Crashlytics.log("Error switchCameraFace" + ex.getMessage());
                }

            } else {
                initCamera();
            }
        }
    }

    /**
     * Closes the result panel. The share button comes back only for Facebook logins, since
     * stopLive hid it.
     */
    @OnClick(R.id.closeResultStream)
    public void closeResultStream(View view) {
        resultStreamLinearLayout.setVisibility(View.GONE);
        if (!MivoPreferencesManager.getInstance().isLoginWithFacebook()) {
            shareButton.setVisibility(GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Gathering-update errors are shown to the user except for the one generic network-error text
     * matched here, which is only logged.
     */
    @Subscribe
    public void onGatheringCountByRandomEvent(GatheringCountByRandomEvent event) {
        if (event.errString != null) {
            Log.d(TAG, "Rmtp eror onGatheringCountByRandomEvent" + event.errString);
            if (!event.errString.equalsIgnoreCase("An internal error has occurred. [ <<Network Error>> ]"))
                showToastMessage(event.errString, null);
        }
    }

    /**
     * Counts consecutive ping failures. A fourth failure in a row, about a minute at the 15-second
     * interval, resets the count, stops pinging and ends the broadcast. Any success clears the
     * count.
     */
    @Subscribe
    public void getPingServer(GetPingServerEvent event) {
        if (event.retrofitError != null) {
            isConnectServer++;
            Log.d("test-", "test- getPingServer gagal " + isConnectServer);
            if (isConnectServer > 3) {
                isConnectServer = 0;
                mPingServerRunnable.removeRunnableTask();
                Log.d("test-", "test- getPingServer gagal " + isConnectServer);
                lostConnectionWhenStreaming(getResources().getString(R.string.server_cut_streaming));

            }
        } else {
            isConnectServer = 0;
            Log.d("test-", "test- getPingServer berahsil " + isConnectServer);
        }
    }

    /**
     * Only a non-null empty error string counts as a sent message. Any other value, including
     * null, refreshes the chat list and shows an error. The send button returns to idle in both
     * cases.
     */
    @Subscribe
    public void onSendEvent(SendChatEvent event) {
        if (event.errResponseString != null && event.errResponseString.equalsIgnoreCase("")) {
            mChatController.btnLiveChatIdle();
        } else {
            mChatController.refreshData();
            mChatController.btnLiveChatIdle();
            showToastMessage("Error send chat", null);
        }
    }

    /**
     * Opens the debug video settings panel in place of its button.
     */
    @OnClick(R.id.settingVideoButton)
    public void settingVideoButton() {
        settingVideoButton.setVisibility(View.GONE);
        settingFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Flips the label between soft and hard. submitSettingButton reads the label to choose the
     * encoder.
     */
    @OnClick(R.id.setting_encoderButton)
    public void encoderButton() {
        if (encoderButton.getText().toString().contentEquals("soft")) {
            encoderButton.setText("hard");
        } else if (encoderButton.getText().toString().contentEquals("hard")) {
            encoderButton.setText("soft");
        }
    }

    /**
     * Closes the settings panel without applying anything; submitSettingButton also calls this
     * after applying.
     */
    @OnClick(R.id.setting_cancelButton)
    public void cancelSettingButton() {
        settingVideoButton.setVisibility(View.VISIBLE);
        settingFrameLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.setting_submitButton)
    public void submitSettingButton() {
        // Width and height must be integer text; other text leaves the panel open and the size as it was.
        try {
            mPublisher.setOutputResolution(Integer.parseInt(widthEditText.getText().toString().trim()), Integer.parseInt(heightEditText.getText().toString().trim()));
        } catch (NumberFormatException ex) {
            showToastMessage("Invalid video size", null);
            return;
        }
        // The encoder is switched only after the new size is applied. Any label other than soft or
        // hard leaves the encoder unchanged.
        if (encoderButton.getText().toString().contentEquals("soft")) {
            mPublisher.switchToSoftEncoder();
        } else if (encoderButton.getText().toString().contentEquals("hard")) {
            mPublisher.switchToHardEncoder();
        }
        cancelSettingButton();
    }

    /**
     * Three different buttons all toggle the debug overlay that shows RTMP status, fps and
     * bitrates.
     */
    @OnClick({R.id.fullScreenButton, R.id.logoMivoImageButton, R.id.notificationButton})
    public void onClickDebugMode() {
        if (!isDebugModeActive) {
            debugFrameLayout.setVisibility(View.VISIBLE);
        } else {
            debugFrameLayout.setVisibility(View.GONE);
        }
        isDebugModeActive = !isDebugModeActive;
    }

    /**
     * Redraws the overlay from the fields that the RTMP callbacks update.
     */
    private void setDebugModeView() {
        debugTextView.setText(" mRtmpStatus: " + mRtmpStatus + " mVideoFps : " + mVideoFps + " mVideoBitrate : " + mVideoBitrate + " AudioBitrate : " + mAudioBitRate);
    }

    /**
     * The manifest is not shown; this runs only for configuration changes the activity handles
     * itself, and puts landscape and the settings size fields back in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setStreamAxiaLandscape();
    }

    /**
     * Connection-state callbacks record a label and refresh the debug overlay.
     */
    @Override
    public void onRtmpConnecting(String msg) {
        mRtmpStatus = "Connecting";
        Log.d(TAG, "Rrmtp" + mRtmpStatus);
        setDebugModeView();
    }

    @Override
    public void onRtmpConnected(String msg) {
        mRtmpStatus = "Connected";
        Log.d(TAG, "Rrmtp" + mRtmpStatus);
        setDebugModeView();
    }

    @Override
    public void onRtmpVideoStreaming() {
        Log.i(TAG, "RTMP Video Streaming");
    }

    @Override
    public void onRtmpAudioStreaming() {
        Log.i(TAG, "RTMP Audio Streaming");
    }

    @Override
    public void onRtmpStopped() {
        Log.i(TAG, "RTMP stopped");
        mRtmpStatus = "stopped";
        Log.d(TAG, "Rrmtp" + mRtmpStatus);
        setDebugModeView();

    }

    /**
     * An RTMP disconnect while live ends the broadcast and restarts the camera preview. When not
     * live, only the status label changes.
     */
    @Override
    public void onRtmpDisconnected() {
        Log.i(TAG, "RTMP disconnected");
        if (isLive) {
            Log.d(TAG, "setUserActive: stopLive() onRtmpDisconnected");
            stopLive(true, true, false);
        }
        mRtmpStatus = "disconnected";
        setDebugModeView();
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {
        Log.i(TAG, String.format("onRtmpVideoFpsChanged Output Fps: %f", fps));
        mVideoFps = (int) fps;
        setDebugModeView();
    }

    /**
     * Logs in kbps from 1000 bps upward and in bps below that. For example, 2500 is logged as
     * 2.500000 kbps and 800 as 800 bps. The overlay always stores the whole number of bps.
     */
    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        if ((rate / 1000) > 0) {
            Log.i(TAG, String.format("onRtmpVideoBitrateChanged: %f kbps", bitrate / 1000));
        } else {
            Log.i(TAG, String.format("onRtmpVideoBitrateChanged: %d bps", rate));
        }
        mVideoBitrate = rate;
        setDebugModeView();
    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        if ((rate / 1000) > 0) {
            Log.i(TAG, String.format("onRtmpAudioBitrateChanged: %f kbps", bitrate / 1000));
        } else {
            Log.i(TAG, String.format("onRtmpAudioBitrateChanged: %d bps", rate));
        }
        mAudioBitRate = rate;
        setDebugModeView();
    }

    /**
     * All RTMP, encode and record exceptions go to handleException, which only logs them. These
     * callbacks never stop the stream themselves.
     */
    @Override
    public void onRtmpSocketException(SocketException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {
        handleException(e);
    }

    /**
     * Number of weak-network warnings in the current broadcast. It is incremented on each warning
     * and reset in startLive.
     */
    private int networkWeak = 0;

    /**
     * Warnings are suppressed while the pre-live countdown is on screen, so neither the count nor
     * the message changes then.
     */
    @Override
    public void onNetworkWeak() {
        Log.i(TAG, "RTMP onNetwork Weak");
        if (layoutLoadingBeforeLive.getVisibility() != View.VISIBLE) {
            networkWeak++;
            showToastMessage(MivoApplication.getContext().getResources().getString(R.string.network_weak), null);
        }
    }

    @Override
    public void onNetworkResume() {
        Log.i(TAG, "RTMP onNetwork Resume");
        if (layoutLoadingBeforeLive.getVisibility() != View.VISIBLE) {
            showToastMessage(MivoApplication.getContext().getResources().getString(R.string.network_resume), null);
        }
    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onRecordPause() {
        showToastMessage(MivoApplication.getContext().getResources().getString(R.string.record_pause), null);
    }

    @Override
    public void onRecordResume() {
        showToastMessage(MivoApplication.getContext().getResources().getString(R.string.record_resume), null);
    }

    @Override
    public void onRecordStarted(final String msg) {
        showToastMessage(msg, null);
    }

    @Override
    public void onRecordFinished(final String msg) {
        showToastMessage(msg, null);
    }

    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onRecordIOException(IOException e) {
        handleException(e);
    }

    /**
     * The publisher reports that the socket is not allowed. The countdown is cancelled and its
     * layouts reset before lostConnectionWhenStreaming shows the reason and stops the broadcast.
     */
    @Override
    public void onRrmtpSocketNotAllowed() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        loadingFrameLayout.setVisibility(View.GONE);
        layoutRight.setVisibility(View.VISIBLE);
        layoutLoadingBeforeLive.setVisibility(View.GONE);
        Log.d(TAG, "setUserActive: stopLive() onRrmtpSocketNotAllowed");
        lostConnectionWhenStreaming(getResources().getString(R.string.socket_not_support));
    }

    /**
     * After the permission dialog, the camera opens only if all three permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LIVE_STREAMING) {
            if (checkGrantedPermissions(grantResults)) {
                initCamera();
            }
        }
    }

    /**
     * Reads results by position, in the request order camera, audio, storage, so it expects three
     * entries. If any is denied, a snackbar pointing to the app settings is shown and false is
     * returned.
     */
    private boolean checkGrantedPermissions(int[] grantResults) {
        boolean isPermissionGranted = true;
        if (!((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED) && (grantResults[2] == PackageManager.PERMISSION_GRANTED))) {
            mSnackbarHelper.showOpenSettingsSnackBar();
            isPermissionGranted = false;
        }

        return isPermissionGranted;
    }

    /**
     * Only logs the exception; the surrounding catch keeps logging from ever throwing out of a
     * publisher callback.
     */
    private void handleException(Exception e) {
        try {
            Log.e(TAG, "handleException: " + e);
        } catch (Exception e1) {
            //ignore
        }
    }

    /**
     * Shows text, with any exception message appended, in the network status line for 2 seconds.
     * Messages are dropped while the voting panel is open. For example, "eror initial camera " and
     * an exception message "busy" show as "eror initial camera busy".
     */
    private void showToastMessage(String text, Exception ex) {
        if (questionFrameLayout.getVisibility() != View.VISIBLE) {
            String textToShow = "";
            if (text != null)
                textToShow += text;
            if (ex != null)
                textToShow += ex.getMessage();
            networkStatusTextView.setText(textToShow);
            networkStatusTextView.setVisibility(View.VISIBLE);
            if (mNetworkRunnable != null) {
                mNetworkRunnable.executeDelayedThread(2000);
            }
        }
    }

    /**
     * Back is handled in order: the open voting panel first, then leaving when not live, then
     * closing the panel while live, then asking to end a live broadcast. In the panel, the top
     * back-stack entry decides: from the question fragment it returns to the default one, and from
     * the default one it closes the panel.
     */
    @Override
    public void onBackPressed() {
        if (questionFrameLayout.getVisibility() == View.VISIBLE && mFragmentManager != null && mFragmentManager.getBackStackEntryCount() > 0) {
            if (mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase("mMivoVotingFragment")) {
                changeFragment(1);
            } else if (mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase("mMivoVotingDefaultFragment")) {
                questionFrameLayout.setVisibility(View.GONE);
                startLiveRelativeLayout.setVisibility(View.VISIBLE);
            }
        } else if (!isLive) {
            networkStatusTextView.setVisibility(View.GONE);
            System.out.println("onBackPressed !isLive");
            if (mPublisher != null) {
                mPublisher.stopPublish();
            }
            openMainActivity();
        } else if (questionFrameLayout.getVisibility() == View.VISIBLE) {
            System.out.println("onBackPressed questionFrameLayout");
            closeVotingQuestion(null);
        } else if (isLive) {
            System.out.println("onBackPressed isLive");
            showPopupEndLiveStreaming();
        } else {
            System.out.println("onBackPressed none");
            hideSoftKeyboard();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mChatController.scrollToBottom();
                    }
                }
            }, 400);
        }
    }

    /**
     * Clears the activity stack above the main screen and keeps that start out of history, then
     * finishes this activity.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MivoMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }


    /**
     * Confirms ending the broadcast. A stream without a title opens the title dialog with stopping
     * enabled, so the stream ends only after a valid title is given. A titled stream stops at
     * once.
     */
    public void showPopupEndLiveStreaming() {
        String title = getString(R.string.confirmation_endlive);
        String message = getString(R.string.message_endlive);
        String btn1 = getString(R.string.ok);
        String btn2 = getString(R.string.cancel);
        // initPopupDialog can fail and leave the dialog null, so the null check runs again after
        // it.
        if (mPopupDialog == null) {
            initPopupDialog();
        }
        if (mPopupDialog != null) {
            mPopupDialog.setVisibleWarning(View.GONE, "");
            if (!isFinishing())
                mPopupDialog.showDialog(title, message, null, btn1, btn2, null, false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.d(TAG, "setUserActive: stopLive() showPopupEndLiveStreaming");
                                if (videoTitle.equalsIgnoreCase("")) {
                                    mPopupDialog.hide();
                                    showDialogChangeWatchable(true);
                                } else {
                                    stopLive(true, true, true);
                                    mPopupDialog.hide();
                                }

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupDialog.hide();
                            }
                        });
        }
    }

    /**
     * Asks for the stream title, pre-filled with the current one. isStopStream true stops the
     * stream once a valid title is submitted. Otherwise the check-mark button replaces the title
     * button to show that a title is set.
     */
    public void showDialogChangeWatchable(final boolean isStopStream) {
        if (mPopupDialog == null) {
            initPopupDialog();
        }
        if (mPopupDialog != null) {
            mPopupDialog.setVisibleWarning(View.GONE, "");
            mPopupDialog.resetEditText();
            titleText = videoTitle;
            if (!isFinishing())
                mPopupDialog.showDoubleActionWithInput(getString(R.string.thumbnail_title), getString(R.string.thumbnail_message), getString(R.string.btn_submit), getString(R.string.withdrawal_cancel), titleText,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Submit rejects an empty title or one longer than 80 characters
                                // by showing the hint. The typing check below trims spaces first,
                                // so a title of only spaces shows no warning while typing but
                                // passes this check.
                                if (mPopupDialog.getEditText() == null || mPopupDialog.getEditText().toString().equalsIgnoreCase("") || mPopupDialog.getEditText().toString().length() > 80) {
                                    mPopupDialog.setVisibleWarning(View.VISIBLE, getString(R.string.thumbnail_hint));
                                } else {

                                    mPopupDialog.hide();
                                    videoTitle = mPopupDialog.getEditText().toString();
                                    if (isStopStream) {
                                        stopLive(true, true, true);
                                    } else {
                                        btnCheckMark.setVisibility(View.VISIBLE);
                                        btnTitle.setVisibility(GONE);
                                    }
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupDialog.hide();
                            }
                        },
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // While typing, the hint appears only above 80 trimmed characters;
                                // an empty or valid length hides it.
                                if (s.toString().trim().length() == 0) {
                                    mPopupDialog.setVisibleWarning(View.GONE, "");
                                } else if (s.toString().trim().length() > 80) {
                                    mPopupDialog.setVisibleWarning(View.VISIBLE, getString(R.string.thumbnail_hint));
                                } else {
                                    mPopupDialog.setVisibleWarning(View.GONE, "");
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
        }
    }

    /**
     * Withdrawal amount dialog. Submit starts disabled and is enabled only by the typing checks
     * below. On submit the amount is sent and loading is shown until getWithDrawal hides it.
     */
    public void showDialogWithdraw() {
        String title = getString(R.string.withdrawal_title);
        String message = getString(R.string.withdrawal_message);
        String btn1 = getString(R.string.withdrawal_submit);
        String btn2 = getString(R.string.withdrawal_cancel);
        if (mPopupDialog == null) {
            initPopupDialog();
        }
        if (mPopupDialog != null) {
            mPopupDialog.setEnableBtn1(false);
            mPopupDialog.resetEditText();
            mPopupDialog.setVisibleWarning(View.GONE, "");
            if (!isFinishing())
                mPopupDialog.showDoubleActionWithInput(title, message, btn1, btn2, getString(R.string.withdrawal_hit) + " " + MivoPreferencesManager.getInstance().getAsString(mivoMinimumWithdrawal, false),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MivoServerManager.getInstance().withdrawal("1", mPopupDialog.getEditText());
                                loadingFrameLayout.setVisibility(View.VISIBLE);
                                mPopupDialog.hide();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupDialog.hide();
                            }
                        },
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Checks in order: empty, not numeric, above the balance, below
                                // the minimum. For example, with a balance of 150000 and a minimum
                                // of 100000, an input of 120000 enables submit, 200000 warns about
                                // the balance and 50000 warns about the minimum.
                                if (s.toString().trim().length() == 0) {
                                    mPopupDialog.setEnableBtn1(false);
                                    mPopupDialog.setVisibleWarning(View.GONE, "");
                                } else if (!isNumeric(mPopupDialog.getEditText().toString())) {
                                    mPopupDialog.setEnableBtn1(false);
                                    mPopupDialog.setVisibleWarning(View.VISIBLE, getString(R.string.withdrawal_validation));
                                } else {
                                    Double input = Double.parseDouble(mPopupDialog.getEditText().toString());
                                    if (input.compareTo(withdrawalBalance) > 0) {
                                        mPopupDialog.setEnableBtn1(false);
                                        mPopupDialog.setVisibleWarning(View.VISIBLE, getString(R.string.withdrawal_morethanbalance));
                                    } else if ((Double.compare(input, Integer.parseInt(MivoPreferencesManager.getInstance().getAsString(mivoMinimumWithdrawal, false)))) < 0) {
                                        mPopupDialog.setEnableBtn1(false);
                                        mPopupDialog.setVisibleWarning(View.VISIBLE, getString(R.string.withdrawal_mustthanMinimum) + " " + MivoPreferencesManager.getInstance().getAsString(mivoMinimumWithdrawal, false));
                                    } else {
                                        mPopupDialog.setEnableBtn1(true);
                                        mPopupDialog.setVisibleWarning(View.GONE, "");
                                    }
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
        }

    }

    /**
     * Inflates the shared popup layout and sizes the dialog to the screen. Any RuntimeException is
     * only logged and leaves mPopupDialog null, so callers check it again.
     */
    private void initPopupDialog() {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupLayout = layoutInflater.inflate(
                    R.layout.dialog_alert_titled,
                    (ViewGroup) findViewById(R.id.popup_dialog_element)
            );
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // Display.getSize is missing on very old API levels, so a NoSuchMethodError falls back
            // to the older width and height getters.
            try {
                display.getSize(size);
            } catch (java.lang.NoSuchMethodError e) {
                size.x = display.getWidth();
                size.y = display.getHeight();
            }
            mPopupDialog = new MivoPopupDialogActionView(this, popupLayout, size.x, size.y);
        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * A failed camera switch shows a message and releases the camera; swapLive or the next resume
     * opens it again.
     */
    @Override
    public void onStopStreamWhenSwitchCamera() {
        showToastMessage(getResources().getString(R.string.switch_camera_failed), null);
        if (mPublisher != null) {
            mPublisher.stopCamera();
        }
    }

    /**
     * Accepts an optional sign, optional digits, an optional dot and at least one digit. For
     * example, "12.5", ".5" and "-3" match, while "12." and "1e3" do not.
     */
    public boolean isNumeric(String str) {
        return str.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Set in onCreate from the device camera check. Start, cover and camera-switch actions read it
     * before touching the camera.
     */
    private boolean isDeviceSupportCamera = true;

    /**
     * The share result is only logged; a failed share does not affect the broadcast.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: ");
        }

        @Override
        public void onError(FacebookException error) {
            Log.e(TAG, "onError: " + error.getMessage());
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.e(TAG, "onSuccess: " + result.toString());
        }
    };

}
