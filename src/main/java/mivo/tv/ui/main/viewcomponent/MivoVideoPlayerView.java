/*
 * Combines two video players in one layout. An ExoPlayer in mVideoView plays channels, live
 * streams and playlist entries, and a Toro playable in playerToroView plays videos picked from the
 * top list. Which of the two runs depends on whether playerToroView is visible, and the other is
 * held paused. ExoPlayer playback is built from two DynamicConcatenatingMediaSource objects: one
 * for list entries and one for items opened outside the list. Each is paired with a list of
 * "name^slug" strings, and the title and slug getters read the copy in dataPlayerOn at
 * positionCurrentPlay. Player events pass through the two listener objects to
 * OnStreamVideoListener. When the main activity hosts the view, those events also read and update
 * retry counters in its model. The view also drives the toolbar buttons, product card, chat list
 * size, auto-next overlay and loading spinner. It fetches a stream auth key that is appended to
 * channel URLs.
 */
package mivo.tv.ui.main.viewcomponent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.DynamicConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.JsonObject;

import im.ene.toro.exoplayer.Playable;
import im.ene.toro.exoplayer.ToroExo;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.ecommerce.MivoTranslation;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.mvp.MivoMainView;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.Exoplayer.DefaultTimeBar;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.TouchyRecyclerView;
import mivo.tv.util.common.dynamodb.model.DynamoPreference;
import mivo.tv.util.kit.AutoResizeTextView;
import mivo.tv.util.votingsession.MivoVotingController;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements VideoAdPlayer so an ads SDK can hand it ad calls, although those methods only log and
 * set isVastAd. Implements OnNoChildClickListener so a tap on empty space in the chat list opens
 * fullscreen.
 */
@SuppressLint({"ClickableViewAccessibility", "ViewConstructor"})
@SuppressWarnings("deprecation")
public class MivoVideoPlayerView extends RelativeLayout implements VideoAdPlayer, TouchyRecyclerView.OnNoChildClickListener {
    private static final int MILLIS_IN_SECOND = 1000;
    // Delays in milliseconds built from MILLIS_IN_SECOND; for example 5 * 1000 gives 5000 ms for
    // the banner delay.
    private static final int BANNER_APPEAR_TIMER = 5 * MILLIS_IN_SECOND;
    private static final int CLOSE_BANNER_APPEAR_TIMER = 15 * MILLIS_IN_SECOND;
    private static final int NEXT_BANNER_APPEAR_TIMER = 60 * MILLIS_IN_SECOND;
    private static final int START_PLAYER_BUFFER_TIMEOUT_TIMER = 30 * MILLIS_IN_SECOND;
    private static final String TAG = "VideoPlayerView";
    // Separate log tag for the Toro player path, so its messages can be told apart from the
    // ExoPlayer ones logged under TAG.
    private static final String TAG_Toro = "VideoPlayerView_Toro";

    // Static, so every instance shares the same orientation.
    public static int videoOrientation = Configuration.ORIENTATION_PORTRAIT;

    private Handler mShowBannerHandler;
    private Runnable mShowBannerTask;

    private DefaultTimeBar progressBar;
    private SeekBar durationSeekBar;
    public RelativeLayout layoutButton;
    public RelativeLayout iconButton;
    public RelativeLayout backgroundSeekbar;
    public RelativeLayout backgroundBelowSeekBar;
    private ImageButton exoPlay ;
    private ImageButton exoPause;
    private boolean mediaSeekable = true;
    // Set when a failed auth-key request got a 200 response from a different host, and cleared on
    // other failures, in retrieveWMSAuthKeyFromServer.
    private boolean isErrorLoginWifi = false;
    public RelativeLayout layoutAutoNext;
    public RelativeLayout layoutAutoNextFullscreen;
    private ImageButton icReplay;
    private boolean isAdStarting;

    public RelativeLayout layoutBackGroundChannelFrame;
    public RelativeLayout layoutBackGroundPlayerFrame;
    public RelativeLayout playerLayoutFullscreen;

    public LinearLayout toolbarLayout;
    private AutoResizeTextView mLiveStreamingChannelText;
    private TextView mLiveStreamingCountText;

    public ImageButton btnReport;
    public ImageButton btnHqChannel;
    public ImageButton btnShareFBChannel;
    public ImageButton btnFullscreen;
    public ImageButton btnRotate;
    public ImageButton btnExitFullscreen;

    public ImageButton btnFullscreenFull;
    public ImageButton btnExitFullscreenFull;
    public ImageButton btnShareFullscreen;
    public ImageButton btnChatFullscreen;
    public ImageButton btnChatNormal;
    public ImageButton btnRotateFullscreen;


    public RelativeLayout btnSizePlayer;
    public RelativeLayout btnSizePlayerFull;
    public ImageView vipImg;
    public TouchyRecyclerView listChat;
    public RecyclerView watchableTwoWayPlaylistView;
    // URL stored by setVideoUrl and read by resumeVideo and start; the playlist methods build
    // their sources from watchables instead.
    private String streamUrl;
    // URL for the Toro player, set by setVideoToroPlayer; playVideoToroPlayer does nothing while
    // it is null.
    public String url;
    // true selects RESIZE_MODE_FILL in setPlayerSize, false selects RESIZE_MODE_FIT; written by
    // the four size buttons and by isSetPotraidMode.
    private boolean isStrechPlayer;

    public LinearLayout mVideoBannerContainer;

    // Set by playAd and cleared by setVideoUrl.
    private boolean isVastAd;

    private FrameLayout framePlayer;
    public RelativeLayout mVideoHolder;

    // Cleared when the ExoPlayer reaches STATE_READY; it is set by callers outside this class.
    public boolean firstLoadWatchable;

    public RelativeLayout productLayout;
    public RelativeLayout productContent;
    public ImageView productImg;
    private TextView productTitleTxt;
    private TextView productPriceTxt;
    private TextView tagFreeTxt;
    public MivoProductEccomerce productEccomerce;

    // ExoPlayer view, bound to player in initLayout and made the only child of mVideoHolder by
    // showPlayer.
    private PlayerView mVideoView;
    // Public and replaceable through setPlayer; releasePlayer sets it to null, after which only
    // the methods that null-check it can still be called.
    public SimpleExoPlayer player;
    private boolean isMute;
    // Set to false on each end-of-video and window-change path in both listeners.
    private boolean resetDynamicMedia;

    private LinearLayout.LayoutParams layoutPotraitPlayer;
    private LinearLayout.LayoutParams layoutPotraitPlaylist;
    private LinearLayout.LayoutParams layoutLandscapePlayer;
    private LinearLayout.LayoutParams layoutLandscapePlaylist;

    // Chat list sizes, built on first use from a quarter of the activity's portrait or landscape
    // height and reused on later calls.
    private LinearLayout.LayoutParams layoutChatPotrait;
    private LinearLayout.LayoutParams layoutChatLandscape;

    // Divider inside each entry of the dataPlayer lists: an entry is name + "^" + slug. The title
    // is the text before the first "^" and the slug is the text after it, so "Show^show-1" gives
    // title "Show" and slug "show-1".
    private String separate = "^";

    public RelativeLayout votingLayout;
    public RelativeLayout mVideoPlayList;

    private TextView mCloseAdView;
    private ProgressBar mVideoProgressBar;

    private MivoWarningView mWarning;
    private PlayerView playerToroView;
    // currentAddWatchable holds the last watchable passed to addMedia.
    private MivoWatchable currentWatchable, currentAddWatchable;

    // Set true once the constructor has inflated and wired the layout.
    public boolean hasInitLayout;

    public RelativeLayout mChatBottomLayout;

    private Button buyProduct;

    public Toast toast;
    private Context mContext;
    // The constructor context cast to Activity, so this view must be built with an Activity
    // context or the cast throws ClassCastException. Handlers that do not first call
    // isHostedByMain assume this is a MivoMainActivity.
    private Activity mActivity;

    public MivoVotingController mivoVotingController;
    // Receiver for all playback and button events; each call is null-checked, so with no listener
    // set the events are dropped.
    private OnStreamVideoListener onStreamVideoListener;
    // Built in initLayout with the app user agent; it feeds the HLS and extractor sources and the
    // DASH and SmoothStreaming chunk sources.
    public DataSource.Factory dataSourceFactory;
    private TrackSelection.Factory videoTrackSelectionFactory;
    private TrackSelector trackSelector;

    // Reset to false by setVideoUrl.
    private boolean mPlayerPrepared = false;
    public boolean isActivityActive = true;
    // Parameters for the auth-key request, refreshed by checkParameterInputAPI before each call;
    // isAndroid stays "1".
    private String appversion = "";
    private String authorization = "";
    private String isAndroid = "1";

    private int lastPlayerPosition = 0;
    // Counts consecutive failed auth-key requests in retrieveWMSAuthKeyFromServer; it is reset on
    // success and when the limit of 5 is reached.
    private int retryGetWms = 0;
    // Cleared by both callbacks of retrieveWMSAuthKeyFromServer and set to true after the request
    // is sent.
    private boolean retrievingKey = false;
    // Last value given to showLoadingBar, cleared by hideLoadingBar; isShowPlayPauseButton and
    // isShouldShowLoadingBar read it.
    public boolean isShowLoadingBar;

    // Keys accepted by changeData. Only dataPlayerCons and dataPlayerNotFromListCons copy
    // anything; any other key leaves dataPlayerOn empty.
    public String dataPlayerCons = "dataPlayer";
    public String dataPlayerCurrentCons = "dataPlayerCurrent";
    public String dataPlayerNotFromListCons = "dataPlayerNotFromList";
    public String dataPlayerOnCons = "dataPlayerOn";

    // Set when the ExoPlayer reports STATE_IDLE and cleared at STATE_READY; startPlayingVideo
    // reads it to ask the activity for a refresh.
    public boolean isPlayerError;
    // Records that a video ended while the chat panel was open, so hiddenChatMode can fire the
    // postponed onFinishVideo when the panel closes.
    private boolean isChatModeWhenAutoNext;
    private TextView txtTagPriceProduct;
    // Toro playable, created lazily by playVideoToroPlayer and released and nulled by
    // releaseToroPlayer; call sites outside the Toro listener null-check it.
    public Playable playerHelper;
    // Toro playback state. pauseToroPlayer saves it, so the next playVideoToroPlayer resumes from
    // the same point.
    public PlaybackInfo playbackInfo;
    // Set when a bottom-list item is chosen, so playMediaSourceRecycle re-prepares the ExoPlayer
    // before seeking, because that player may have been stopped while Toro played. It is cleared
    // on that branch.
    public boolean isPlayFromToroPlayer;
    public int retryLoadPlayer;

    private DynamoPreference ddbPreference = new DynamoPreference();
    private final Timeline.Window currentWindow;

    // Listener attached to the Toro playable on each playVideoToroPlayer call. It toggles the
    // spinner, pauses Toro when the main activity is not running, reports readiness and end of
    // video, and turns any error into ERROR_STREAM without a retry count.
    private Playable.EventListener listenerToro = new Playable.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            // A new timeline means new content is loading, so the spinner shows until STATE_READY
            // hides it.
            showLoadingBar(true);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    break;

                case Player.STATE_BUFFERING:
                    // The spinner shows only while playback is wanted; buffering while paused
                    // hides it instead.
                    if (playWhenReady) {
                        showLoadingBar(true);
                    } else {
                        hideLoadingBar();
                    }
                    break;

                case Player.STATE_READY:
                    showLoadingBar(false);
                    // Media that becomes ready while the main activity is not running is paused at
                    // once.
                    if(!(((MivoMainActivity) mActivity).doRetrieveModel().isActivityRunning()))
                    {
                        if(playerHelper != null){
                            playerHelper.pause();
                        }
                    }
                    // Success is reported only while the activity runs, and any successful load
                    // clears the activity's Toro retry counter.
                    if (onStreamVideoListener != null && ((MivoMainActivity)mActivity).doRetrieveModel().isActivityRunning()) {
                        onStreamVideoListener.onVideoSuccess();
                    }
                    ((MivoMainActivity) mActivity).doRetrieveModel().retryLoadToroPlayer = 0;
                    break;

                case Player.STATE_ENDED:
                    // Advances positionCurrentPlay by one. With the chat panel open, Toro is
                    // paused and isChatModeWhenAutoNext is set, so hiddenChatMode sends
                    // onFinishVideo later. Otherwise onFinishVideo goes out now. Without a
                    // listener nothing changes.
                    if (onStreamVideoListener != null) {
                        resetDynamicMedia = false;
                        positionCurrentPlay = positionCurrentPlay +1;
                        if(mChatBottomLayout.getVisibility() == VISIBLE){
                            playerHelper.pause();
                            isChatModeWhenAutoNext = true;
                        }else{
                            onStreamVideoListener.onFinishVideo();
                        }
                    }
                    break;

                default:
                    showLoadingBar(true);
                    Log.d(TAG_Toro, "onPlayerStateChanged: UNKNOWN_STATE");
                    break;
            }

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            ((MivoMainActivity) mActivity).setLog("onPlayerError toro player "+error.getMessage());
            Log.d(TAG_Toro, "load event TORO player onPlayerError "+error.getMessage()+" - "+((MivoMainActivity) mActivity).doRetrieveModel().retryLoadToroPlayer);

            // Toro errors go straight to ERROR_STREAM; no REFRESH_PLAYER round is counted here,
            // unlike in the ExoPlayer listener.
            if (onStreamVideoListener != null) {
                onStreamVideoListener.onVideoError(MivoConstant.ERROR_STREAM);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onMetadata(Metadata metadata) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onCues(List<Cue> cues) {

        }
    };

    // Listener added to the ExoPlayer by setListenerPlayer. It tracks isPlayerError, reports
    // buffering, success, pause and resume, and decides auto-next when a video ends. It maps
    // errors to a refresh-then-give-up sequence and detects playlist window changes in
    // onPositionDiscontinuity.
    private ExoPlayer.EventListener listener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    // IDLE counts as failure here; the player is idle before prepare and after an
                    // error or stop, and startPlayingVideo reads the flag to request a refresh.
                    isPlayerError = true;
                    break;

                case Player.STATE_BUFFERING:
                    if (onStreamVideoListener != null) {
                        // Each buffering state is reported, whether or not playback is wanted.
                        onStreamVideoListener.onBufferVideo();
                    }

                    if (playWhenReady) {
                        showLoadingBar(true);
                    } else {
                        hideLoadingBar();
                    }
                    // Buffering clears the stored paused flag that setFlagPausePlayer sets to 1.
                    MivoPreferencesManager.getInstance().saveInt("mivo_is_pause_player", 0);


                    break;

                case Player.STATE_READY:
                    isPlayerError = false;

                    // Away from the main activity success is reported on each READY state; on it,
                    // only while that activity is running.
                    if (onStreamVideoListener != null && (!isHostedByMain() || ((MivoMainActivity)mActivity).doRetrieveModel().isActivityRunning())) {
                        onStreamVideoListener.onVideoSuccess();
                    }

                    firstLoadWatchable = false;
                    showLoadingBar(false);
                    // A ready player resets the main model's error counter, so the three-refresh
                    // count in onPlayerError starts again from 0.
                    if (isHostedByMain()) ((MivoMainActivity) mActivity).doRetrieveModel().retryLoadPlayer = 0;
                    break;

                case Player.STATE_ENDED:
                    // Channels and personal live streams do not auto-advance. This return also
                    // skips the pause and resume reporting at the end of the method.
                    if (MivoPreferencesManager.getInstance().getCurrentWatchable() !=null &&
                            (MivoPreferencesManager.getInstance().getCurrentWatchable().isChannel()
                                    || MivoPreferencesManager.getInstance().getCurrentWatchable().isPersonalLiveStreaming())) {
                        Log.d(TAG,"onPlayerStateChanged: STATE_IDLE state end "+MivoPreferencesManager.getInstance().getCurrentWatchable().getName());
                        return;
                    }
                    // With the chat panel open, playback stops and the advance waits for
                    // hiddenChatMode; this path also returns before the pause and resume
                    // reporting.
                    if(mChatBottomLayout.getVisibility() == VISIBLE){
                        player.setPlayWhenReady(false);
                        isChatModeWhenAutoNext = true;
                        return;
                    }
                    if (onStreamVideoListener != null) {
                        resetDynamicMedia = false;
                        onStreamVideoListener.onFinishVideo();
                    }
                    break;

                default:
                    showLoadingBar(true);
                    break;
            }

            // Each state change that did not return early also reports playWhenReady: false sends
            // onPauseVideo, and true sends onResumeVideo (on the main activity only while it
            // runs).
            if (onStreamVideoListener != null) {
                if (!playWhenReady) {
                    onStreamVideoListener.onPauseVideo();
                } else {
                    if(!isHostedByMain() || ((MivoMainActivity)mActivity).doRetrieveModel().isActivityRunning()){
                        onStreamVideoListener.onResumeVideo();
                    }
                }
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Each error is logged to Crashlytics before the host-specific handling below.
            Crashlytics.log(Log.ERROR, "VideoPlayerView", "onPlayerError: "  + error.getMessage());
            if (isHostedByMain()) ((MivoMainActivity) mActivity).setLog("onPlayerError exoplayer " + error.getMessage());

            if (onStreamVideoListener != null && !isHostedByMain()) {
                // Another screen (the VOD screen) retries on its own.
                onStreamVideoListener.onVideoError(MivoConstant.ERROR_STREAM);
            } else if (onStreamVideoListener != null) {
                // On the main activity the model's retryLoadPlayer decides. Counts 0, 1 and 2 send
                // REFRESH_PLAYER and add one, and count 3 sends the final error and resets to 0.
                // For example, four failures with no READY state in between give REFRESH, REFRESH,
                // REFRESH, then ERROR_STREAM, or NO_LIVESTREAM for a personal live stream.
                if ((MivoPreferencesManager.getInstance().getCurrentWatchable() !=null)
                        &&MivoPreferencesManager.getInstance().getCurrentWatchable().isPersonalLiveStreaming() && ((MivoMainActivity) mActivity).doRetrieveModel().retryLoadPlayer == 3) {
                    onStreamVideoListener.onVideoError(MivoConstant.NO_LIVESTREAM);
                    ((MivoMainActivity) mActivity).doRetrieveModel().retryLoadPlayer = 0;
                }else{

                    if (((MivoMainActivity) mActivity).doRetrieveModel().retryLoadPlayer == 3) {
                        onStreamVideoListener.onVideoError(MivoConstant.ERROR_STREAM);
                        ((MivoMainActivity) mActivity).doRetrieveModel().retryLoadPlayer = 0;
                    }else{
                        onStreamVideoListener.onVideoError(MivoConstant.REFRESH_PLAYER);
                        ((MivoMainActivity) mActivity).doRetrieveModel().retryLoadPlayer = ((MivoMainActivity) mActivity).doRetrieveModel().retryLoadPlayer+1;
                    }
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Acts only when the window index differs from positionPlayer, so a discontinuity
            // inside the same window does nothing.
            if(positionPlayer != player.getCurrentWindowIndex()){
                // For non-channel content the new window becomes positionPlayer. If the playlist
                // adapter's item at that index has the same name as the current watchable, it
                // moves one further; for example, window 2 with a matching name gives 3.
                if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null && !MivoPreferencesManager.getInstance().getCurrentWatchable().isChannel()) {
                    positionPlayer = player.getCurrentWindowIndex();

                    // skip the playlist entry that has the same name as the current watchable
                    if ((MivoPreferencesManager.getInstance().getCurrentWatchable() != null) &&
                            (((MivoMainActivity) mActivity).mivoWatchablePlayListAdapter != null) &&
                            (((MivoMainActivity) mActivity).mivoWatchablePlayListAdapter.getPrivateItem(positionPlayer) != null) &&
                            (MivoPreferencesManager.getInstance().getCurrentWatchable().getName().equalsIgnoreCase(((MivoMainActivity) mActivity).mivoWatchablePlayListAdapter.getPrivateItem(positionPlayer).getName()))) {
                        positionPlayer = positionPlayer + 1;

                    }
                }
                // For a channel positionPlayer is not updated here, so positionCurrentPlay takes
                // its earlier value.
                positionCurrentPlay = positionPlayer;

                // The index is saved under MIVO_INDEX_PLAYLIST, as the play methods also do.
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.MIVO_INDEX_PLAYLIST, positionCurrentPlay);

                if (onStreamVideoListener != null) {
                    // Playback is halted on the window change. For videos the host's onFinishVideo
                    // picks what plays next, or the call waits for hiddenChatMode while chat is
                    // open. For other types playback just stays paused.
                    player.setPlayWhenReady(false);
                    resetDynamicMedia = false;
                    if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null && MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo()) {
                        if(mChatBottomLayout.getVisibility() == VISIBLE){
                            isChatModeWhenAutoNext = true;
                        }else{
                            onStreamVideoListener.onFinishVideo();
                        }
                    }

                }
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {}
    };


    // Reset to 0 by onResume.
    private long playerPosition;
    public int i;
    public int positionRecomendation;
    // Index into dataPlayerOn read by the title and slug getters. The play methods set it and the
    // end-of-video handlers advance it. Getters without a guard throw when it falls outside
    // dataPlayerOn.
    public int positionCurrentPlay;

    // Guards changeMedia: that method rebuilds the source only while this is false and then sets
    // it, so later calls do nothing until a play method clears it.
    public boolean hasInitPlaylist;

    // Chooses the source for setPreparePlayer and changeMedia: true uses
    // dynamicMediaSourceNotFromList, false uses dynamicConcatenatingMediaSource.
    public boolean isPlayNotFromList;
    // Set by playMediaNotFromList and cleared by the other play methods. While set, changeMedia
    // edits the outside-the-list source and isUpdateWatchable returns at once.
    public boolean isClickPushNotif;
    public boolean isUpdateListNotFromList;
    // Holds the isBottomlist argument of the last playMediaSourceRecycle call.
    public boolean isFromBottomPlayList;

    // Handler created in initLayout on the calling thread and passed to the media sources along
    // with a null event listener.
    private Handler mainHandler;
    // Used only when buildDataSourceFactory is given true; the DASH and SmoothStreaming paths pass
    // false.
    private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    // Creates the ExoPlayer with adaptive track selection before inflating, because initLayout
    // binds mVideoView to that player. It then sends an auth-key request whose result is stored in
    // preferences. The context must be an Activity.
    public MivoVideoPlayerView(Context context) {
        super(context);
        mContext = context;
        mActivity = (Activity) mContext;
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(mActivity, trackSelector);

        initLayout(mContext);

        hasInitLayout = true;

        // Fetching the key here stores it in preferences before channel URLs read it through
        // getWmsAuthKey.
        saveWmsAuthKeyOnLocal();
        isShowLoadingBar =false;
        currentWindow = new Timeline.Window();
    }

    // Rebuilds dataPlayerOn as a copy of the list named by data, so the getters read the names
    // that match the prepared source. The key is compared ignoring case, an unknown key leaves the
    // list empty, and a null key throws NullPointerException.
    public void changeData(String data) {
        dataPlayerOn.clear();
        if (data.equalsIgnoreCase(dataPlayerCons)) {
            for (String item : dataPlayer) {
                dataPlayerOn.add(item);
            }
        } else if (data.equalsIgnoreCase(dataPlayerNotFromListCons)) {
            for (String item : dataPlayerNotFromList) {
                dataPlayerOn.add(item);
            }
        }
    }

    // Inflates the layout into this view and looks up its views. In the layout editor it stops
    // right after inflating, so no player binding or listeners are set up there.
    public void initLayout(Context context) {
        v = LayoutInflater.from(context).inflate(R.layout.video_player_layout, this, true);

        if(isInEditMode()) return;
        watchableTwoWayPlaylistView = (RecyclerView) v.findViewById(R.id.watchable_playlist_twowayview);
        mVideoHolder = (RelativeLayout) v.findViewById(R.id.player_video_view);
        votingLayout = (RelativeLayout) v.findViewById(R.id.voting_layout);

        layoutAutoNextFullscreen = (RelativeLayout) v.findViewById(R.id.autonext_fullscreen_layout);

        mVideoPlayList = (RelativeLayout) v.findViewById(R.id.list_video_player_layout);
        backgroundSeekbar = (RelativeLayout) v.findViewById(R.id.backgroud_seek);

        productLayout = (RelativeLayout) v.findViewById(R.id.layout_product);
        productContent = (RelativeLayout) v.findViewById(R.id.product_content);
        mChatBottomLayout = (RelativeLayout) v.findViewById(R.id.chat_mode_bottom__layout);
        framePlayer = (FrameLayout) v.findViewById(R.id.frame_player);
        mVideoView = (PlayerView) v.findViewById(R.id.player_view);
        playerToroView = (PlayerView) v.findViewById(R.id.big_player);
        toolbarLayout = (LinearLayout) v.findViewById(R.id.toolbar_holder);
        productTitleTxt= (TextView) v.findViewById(R.id.product_title);
        tagFreeTxt= (TextView) v.findViewById(R.id.tag_free);
        productPriceTxt= (TextView) v.findViewById(R.id.price_product);
        productImg= (ImageView) v.findViewById(R.id.product_picture_img);

        // Binds the ExoPlayer created in the constructor to its view; without this the view shows
        // nothing.
        mVideoView.setPlayer(player);

        mainHandler = new Handler();
        // The user agent comes from ExoPlayer's Util.getUserAgent with the app's package label and
        // version.
        dataSourceFactory =new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "mivo.tv"));
        // The controller stays up: taps do not hide it, it shows automatically, and a timeout of
        // 2,000,000,000 ms (about 23 days) keeps it visible.
        mVideoView.setControllerHideOnTouch(false);
        mVideoView.setControllerAutoShow(true);
        mVideoView.setControllerShowTimeoutMs(2000000000);

        initToolbar();

    }

    // Looks up the controller and toolbar views and wires the buttons to the stream listener.
    // showPlayer and playMediaSourceRecycle call it again after changing mVideoHolder's children,
    // so references and click listeners are refreshed each time.
    public void initToolbar(){
        // These views are searched under mVideoHolder, so the controller views must be inside it
        // when this runs.
        progressBar = (DefaultTimeBar)mVideoHolder.findViewById(R.id.exo_progress);
        layoutButton = (RelativeLayout)mVideoHolder.findViewById(R.id.layoutButton);
        iconButton = (RelativeLayout)mVideoHolder.findViewById(R.id.iconButton);
        backgroundBelowSeekBar = (RelativeLayout)mVideoHolder.findViewById(R.id.background_below_seek);

        layoutAutoNext = (RelativeLayout)v.findViewById(R.id.auto_next_layout);
        layoutBackGroundChannelFrame = (RelativeLayout)v.findViewById(R.id.background_channel_frame);
        layoutBackGroundPlayerFrame = (RelativeLayout)v.findViewById(R.id.player_layout);

        playerLayoutFullscreen = (RelativeLayout)v.findViewById(R.id.player_layout_fullscreen);


        btnSizePlayer= (RelativeLayout)v.findViewById(R.id.btnSizePlayer);
        btnSizePlayerFull= (RelativeLayout)v.findViewById(R.id.btnSizePlayerFull);
        exoPlay = (ImageButton)mVideoHolder.findViewById(R.id.exo_play);
        exoPause = (ImageButton)mVideoHolder.findViewById(R.id.exo_pause);
        icReplay = (ImageButton)toolbarLayout.findViewById(R.id.ic_replay);

        mLiveStreamingChannelText = (AutoResizeTextView) toolbarLayout.findViewById(R.id.voting_toolbar_streamerTextView);
        mLiveStreamingCountText = (TextView) toolbarLayout.findViewById(R.id.voting_toolbar_viewerTextView);
        vipImg=(ImageView) toolbarLayout.findViewById(R.id.vip_img);

        btnReport = (ImageButton)v.findViewById(R.id.btnReport);
        btnHqChannel = (ImageButton)v.findViewById(R.id.btnHqChannel);
        btnShareFBChannel = (ImageButton)v.findViewById(R.id.btnShareFBChannel);
        btnFullscreen =(ImageButton)v.findViewById(R.id.btnFullscreen);
        btnRotate= (ImageButton)v.findViewById(R.id.btnRotate);

        btnExitFullscreen =(ImageButton)v.findViewById(R.id.btnExitFullscreen);
        btnFullscreenFull =(ImageButton)v.findViewById(R.id.btnFullscreenFull);
        btnExitFullscreenFull =(ImageButton)v.findViewById(R.id.btnExitFullscreenFull);
        btnShareFullscreen =(ImageButton)v.findViewById(R.id.btnShareFBFullscreenChannel);
        btnChatFullscreen =(ImageButton)v.findViewById(R.id.btnShowChatChannel);
        btnChatNormal =(ImageButton)v.findViewById(R.id.btnJoinChatChannel);
        btnRotateFullscreen= (ImageButton)v.findViewById(R.id.btnRotateFullscreen);
        listChat= (TouchyRecyclerView)v.findViewById(R.id.list_chat);
        listChat.setOnNoChildClickListener(this);

        buyProduct = (Button)v.findViewById(R.id.btn_buy_product);

        txtTagPriceProduct = (TextView)v.findViewById(R.id.tag_ad);

        // Keeps the play and pause icons above the other children of their parent.
        iconButton.bringToFront();

        // On finger up the full channel name is shown in a toast; returning false leaves the touch
        // unconsumed.
        mLiveStreamingChannelText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP) {
                    Toast.makeText(mContext, mLiveStreamingChannelText.getText().toString(), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {}

        mVideoProgressBar = (ProgressBar) v.findViewById(R.id.video_progress_bar);
        mVideoBannerContainer = (LinearLayout) v.findViewById(R.id.video_banner_container);
        mCloseAdView = (TextView) v.findViewById(R.id.close_banner_timer_view);
        setmWarning((MivoWarningView) v.findViewById(R.id.warning_view));

        // Play button. With no connection on the main activity it only shows a toast. Otherwise it
        // plays whichever player is visible and pauses the other: Toro when playerToroView is
        // visible, the ExoPlayer otherwise.
        exoPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHostedByMain() && ((MivoMainActivity) mActivity).isShowNoConnection()) {
                    toast = Toast.makeText(mActivity,getResources().getString(R.string.no_setting_activity), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if(playerToroView != null && playerToroView.getVisibility() == View.VISIBLE) {
                    player.setPlayWhenReady(false);
                    if(playerHelper != null) {
                        playerHelper.play();
                    }
                }
                else {
                    player.setPlayWhenReady(true);
                    if(playerHelper != null) {
                        playerHelper.pause();
                    }
                }
            }
        });

        // Pause stops both players, so neither keeps playing in the background.
        exoPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                player.setPlayWhenReady(false);
                if(playerHelper != null) {
                    playerHelper.pause();
                }
            }
        });

        // Replay is left entirely to the host screen.
        icReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onReplayVideo();
                }
            }
        });

        btnReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onReportVideo();
                }
            }
        });
        btnHqChannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onHQVideo();
                }
            }
        });
        btnShareFBChannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onShareVideo();
                }
            }
        });
        // The four size buttons flip stretch mode; setPlayerSize then swaps which button of each
        // pair is shown.
        btnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isStrechPlayer=true;
                setPlayerSize();
            }
        });
        btnExitFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isStrechPlayer=false;
                setPlayerSize();
            }
        });
        btnFullscreenFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isStrechPlayer=true;
                setPlayerSize();
            }
        });
        btnExitFullscreenFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isStrechPlayer=false;
                setPlayerSize();
            }
        });
        btnRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onRotateVideo();
                }
            }
        });
        btnRotateFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onRotateVideo();
                }
            }
        });
        btnShareFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onShareFullscreenVideo();
                }
            }
        });
        btnChatFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onChatFullscreenVideo();
                }
            }
        });
        btnChatNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onChatNormalVideo();
                }
            }
        });

        listChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener!= null) {
                    onStreamVideoListener.onClickChatLayout();
                }
            }
        });


        // Saves the product to preferences and then passes its id; productEccomerce must be
        // non-null here or getId throws.
        buyProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener != null) {
                    MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
                    onStreamVideoListener.onClickBuyProduct(productEccomerce.getId());
                }
            }
        });

        // The card, image, price, tag and title taps do the same as the buy button but call
        // onClickProduct.
        productContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener != null) {
                    MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
                    onStreamVideoListener.onClickProduct(productEccomerce.getId());
                }
            }
        });

        productImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener != null) {
                    MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
                    onStreamVideoListener.onClickProduct(productEccomerce.getId());
                }
            }
        });

        productPriceTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener != null) {
                    MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
                    onStreamVideoListener.onClickProduct(productEccomerce.getId());
                }
            }
        });

        txtTagPriceProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener != null) {
                    MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
                    onStreamVideoListener.onClickProduct(productEccomerce.getId());
                }
            }
        });

        productTitleTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStreamVideoListener != null) {
                    MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
                    onStreamVideoListener.onClickProduct(productEccomerce.getId());
                }
            }
        });

        // Clears the banner views and the close button here first, then tells the host.
        mCloseAdView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeBannerAds();

                if (onStreamVideoListener != null) {
                    onStreamVideoListener.onCloseBanner();
                }

            }
        });

        // Assumes the main activity; a tap closes the channel list and returns to the player.
        layoutBackGroundChannelFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(((MivoMainActivity) mActivity).mChannelsListLayout.getVisibility() == VISIBLE){
                    ((MivoMainActivity) mActivity).onClickBackToPlayer();
                }
            }
        });

        // Tap on the player area. While the channel list is open it returns to the player, and
        // while either auto-next overlay shows the tap is ignored. Otherwise the visibility of
        // btnShareFBChannel picks the direction: visible enters fullscreen, hidden exits.
        layoutBackGroundPlayerFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isHostedByMain() && ((MivoMainActivity) mActivity).mChannelsListLayout.getVisibility() == VISIBLE){
                    ((MivoMainActivity) mActivity).onClickBackToPlayer();
                }else if(layoutAutoNext.getVisibility() == VISIBLE || layoutAutoNextFullscreen.getVisibility() == VISIBLE){
                    return;
                }else{
                    if(btnShareFBChannel.getVisibility()==VISIBLE){
                        if (onStreamVideoListener != null) {
                            onStreamVideoListener.onFullscreenVideo();
                        }
                    }else{
                        if (onStreamVideoListener != null) {
                            onStreamVideoListener.onExitFullscreenVideo();
                        }
                    }
                }

            }
        });
        // Same decisions as the normal player frame, but the channel-list check runs without
        // isHostedByMain, so this handler assumes the main activity.
        playerLayoutFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(((MivoMainActivity) mActivity).mChannelsListLayout.getVisibility() == VISIBLE){
                    ((MivoMainActivity) mActivity).onClickBackToPlayer();
                }else if(layoutAutoNext.getVisibility() == VISIBLE || layoutAutoNextFullscreen.getVisibility() == VISIBLE){
                    return;
                }else{
                    if(btnShareFBChannel.getVisibility()==VISIBLE){
                        if (onStreamVideoListener != null) {
                            onStreamVideoListener.onFullscreenVideo();
                        }
                    }else{
                        if (onStreamVideoListener != null) {
                            onStreamVideoListener.onExitFullscreenVideo();
                        }
                    }
                }
            }
        });

        // Registering a click listener makes a view clickable, so these seek-bar backgrounds
        // absorb taps instead of passing them to the player frame beneath.
        backgroundBelowSeekBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        backgroundSeekbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    // FILL stretches the video to the whole view and may distort it, while FIT keeps the aspect
    // ratio with bars. Each mode shows the opposite toggle in both the normal and fullscreen
    // pairs.
    public void setPlayerSize(){

        if(isStrechPlayer){
            mVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            btnFullscreen.setVisibility(GONE);
            btnExitFullscreen.setVisibility(VISIBLE);
            btnFullscreenFull.setVisibility(GONE);
            btnExitFullscreenFull.setVisibility(VISIBLE);
        }else{
            mVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            btnFullscreen.setVisibility(VISIBLE);
            btnExitFullscreen.setVisibility(GONE);
            btnFullscreenFull.setVisibility(VISIBLE);
            btnExitFullscreenFull.setVisibility(GONE);

        }
    }

    // Stores the URL and saved state before playing, because playVideoToroPlayer reads both
    // fields.
    public void setVideoToroPlayer(String url, PlaybackInfo playbackInfo){
        this.url = url;
        this.playbackInfo = playbackInfo;
        playVideoToroPlayer();
    }

    // Creates the playable only when none exists, so a changed url takes effect only after
    // releaseToroPlayer. Saved state is restored with volume set unmuted at 1. The playable is
    // then bound to playerToroView and started, and listenerToro is added on each call.
    public void playVideoToroPlayer(){
        if(url != null) {
            if(playerHelper == null) {
                playerHelper = ToroExo.with(mContext).getDefaultCreator().createPlayable(Uri.parse(url), null);
                playerHelper.prepare(true);
            }

            if(playbackInfo != null) {
                VolumeInfo vol = new VolumeInfo(false, 1);
                playbackInfo.setVolumeInfo(vol);
                playerHelper.setPlaybackInfo(playbackInfo);
            }
            playerHelper.setPlayerView(playerToroView);
            playerHelper.play();
            playerHelper.addEventListener(listenerToro);
        }
    }

    // Stops the old voting controller's timer before replacing it, so only the new controller's
    // timer keeps running. Then it reapplies the orientation layout and sets the title, adding " -
    // LIVE" for personal live streams.
    public void setNewLayout(){
        if(mivoVotingController!=null){
            mivoVotingController.turnOffTimer();
        }
        isSetPotraidMode();
        mivoVotingController = new MivoVotingController();
        mivoVotingController.initializeValues(mActivity,votingLayout,mVideoHolder,toolbarLayout);

        if(MivoPreferencesManager.getInstance().getCurrentWatchable() !=null && MivoPreferencesManager.getInstance().getCurrentWatchable().isPersonalLiveStreaming()) {
            mLiveStreamingChannelText.setText(MivoPreferencesManager.getInstance().getCurrentWatchable().getName() + " - LIVE");
        } else if (MivoPreferencesManager.getInstance().getCurrentWatchable() !=null){
            mLiveStreamingChannelText.setText(MivoPreferencesManager.getInstance().getCurrentWatchable().getName());
        }

        isUpdateWatchable();
    }

    public void isUpdateWatchable(){
        if(isClickPushNotif || mLiveStreamingChannelText.getText().toString() == null) return;
        if(MivoPreferencesManager.getInstance().getCurrentWatchable().isChannel() || !mLiveStreamingChannelText.getText().toString().contains(" - LIVE") ){
            return;
        }
    }

    public void closeIconBannerAds(){
        mCloseAdView.setVisibility(GONE);
    }

    // Removes all banner views and hides the close button; nothing is reported to the listener
    // from here.
    public void closeBannerAds() {
        Crashlytics.log(Log.INFO, "VideoPlayerView", "closeBannerAds");
        mVideoBannerContainer.removeAllViews();
        mCloseAdView.setVisibility(GONE);
    }

    // Does not pause playback; it only clears the player view's background.
    public void pause(){
        mVideoView.setBackgroundColor(Color.TRANSPARENT);
    }

    // Returns at once when the activity says the watchable may not play. Otherwise it restores the
    // app-wide current product when none is shown, starts whichever player is visible and pauses
    // the other. If the ExoPlayer last went idle while it is the active player, it asks the
    // activity to refresh the current watchable.
    public void startPlayingVideo(){
        if (!(((MivoMainActivity) mActivity).canPlayWatchable())) {
            return;
        } else {
            if (productEccomerce == null && MivoApplication.getCurrentProductInPlayer() !=null){
                setProductEccomerce(MivoApplication.getCurrentProductInPlayer());
            }

            if(playerToroView != null && playerToroView.getVisibility() == View.VISIBLE) {
                playVideoToroPlayer();
                player.setPlayWhenReady(false);
            }
            else {
                player.setPlayWhenReady(true);
                if(playerHelper != null) {
                    playerHelper.pause();
                }
            }

            int currentPlayerState = player.getPlaybackState();

            if (isPlayerError && !isPlayingToro()) {
                Log.d(TAG,"log exoplayer startPlayingVideo error player");
                ((MivoMainActivity) mActivity).refreshVideoPlayer(MivoPreferencesManager.getInstance().getCurrentWatchable());
            }
        }
    }

    public boolean isPlayingToro(){
        return (playerToroView != null && playerToroView.getVisibility() == View.VISIBLE);
    }

    // Reports the wish to play rather than actual progress: true while buffering too, and false
    // once the player has been released.
    public boolean isPlaying(){
        return player != null && player.getPlayWhenReady();
    }

    /**
     * The main screen hosts this player; the VOD screen hosts it too, without the main screen's
     * model.
     */
    private boolean isHostedByMain() {
        return mActivity instanceof MivoMainActivity;
    }

    // A null or empty url reports UNKNOWN_ERROR and returns before anything is stored. Otherwise
    // mVideoView is placed in mVideoHolder and the url is kept for resumeVideo and start; nothing
    // is prepared here.
    public void setVideoUrl(String url) {
        isVastAd = false;
        mPlayerPrepared = false;
        Crashlytics.log(Log.INFO, TAG, "mPlayerPrepared : " + mPlayerPrepared);

        mWarning.setVisibility(GONE);

        if (url == null || url.equalsIgnoreCase("")) {
            if (onStreamVideoListener != null) {
                onStreamVideoListener.onVideoError(MivoConstant.UNKNOWN_ERROR);
            }

            return;
        }

        Crashlytics.log(Log.INFO, TAG, "Setting video url to " + url);

        mVideoHolder.removeView(mVideoView);
        mVideoHolder.addView(mVideoView);
        if(mVideoHolder.getChildCount() == 0) {
            mVideoHolder.addView(mVideoView);
        }
        streamUrl = url;
    }

    // ExoPlayer source for list entries; window i matches dataPlayer entry i.
    public DynamicConcatenatingMediaSource dynamicConcatenatingMediaSource = new DynamicConcatenatingMediaSource();
    // ExoPlayer source for items played from outside the list; window i matches
    // dataPlayerNotFromList entry i.
    public DynamicConcatenatingMediaSource dynamicMediaSourceNotFromList = new DynamicConcatenatingMediaSource();

    // dataPlayer names the list source, dataPlayerNotFromList names the outside-the-list source,
    // and dataPlayerOn is the copy that changeData refreshes for the getters.
    public List<String> dataPlayer = new ArrayList<String>();
    public List<String> dataPlayerCurrent = new ArrayList<String>();
    public List<String> dataPlayerNotFromList = new ArrayList<String>();
    public List<String> dataPlayerOn = new ArrayList<String>();


    // Appends to the end of both the outside-the-list source and its names, so their indexes stay
    // aligned.
    public void addmediaNotFromList(String url, String slug, String name) {
        dynamicMediaSourceNotFromList.addMediaSource(initMediaSource(url, false));
        dataPlayerNotFromList.add(name+separate+slug);
    }
    // Replaces the outside-the-list source with a new one holding only this URL, and resets its
    // names to the single matching entry at index 0.
    public void addRecomendation(String url, String slug, String name){
        dynamicMediaSourceNotFromList = null;
        dynamicMediaSourceNotFromList = new DynamicConcatenatingMediaSource();
        dynamicMediaSourceNotFromList.addMediaSource(initMediaSource(url,false));
        dataPlayerNotFromList.clear();
        dataPlayerNotFromList.add(0, name+separate+slug);
        System.out.println("test recommendation Add " + dynamicMediaSourceNotFromList.getSize());
    }

    // Needs at least one entry; both removals act on index 0.
    public void removeRecomendation(){
        // The media source and its metadata entry shrink together.
        dynamicMediaSourceNotFromList.removeMediaSource(0);
        dataPlayerNotFromList.remove(0);
        System.out.println("test recommendation hapus " + dynamicMediaSourceNotFromList.getSize());
    }

    // The ad-player methods only log to Crashlytics. playAd also sets isVastAd, and resumeAd goes
    // through playAd.
    @Override
    public void playAd() {
        Crashlytics.log(
                Log.INFO,
                TAG,
                "playAd");
        isVastAd = true;
    }

    @Override
    public void stopAd() {
        Crashlytics.log(
                Log.INFO,
                TAG,
                "stopAd");
    }

    @Override
    public void loadAd(String url) {
        Crashlytics.log(
                Log.INFO,
                TAG,
                "loadAd: " + url);
    }

    @Override
    public void pauseAd() {
        Crashlytics.log(
                Log.INFO,
                TAG,
                "pauseAd");
    }

    @Override
    public void resumeAd() {
        Crashlytics.log(
                Log.INFO,
                TAG,
                "resumeAd");

        playAd();
    }

    // Callbacks are not kept, so the ads SDK gets no playback events from this view.
    @Override
    public void addCallback(VideoAdPlayerCallback callback) {

    }

    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {

    }

    public void setAdStarting(boolean isAdStarting) {
        this.isAdStarting = isAdStarting;
    }

    // Reporting VIDEO_TIME_NOT_READY tells the ads SDK that no ad time is available.
    @Override
    public VideoProgressUpdate getAdProgress() {
        // ad progress is not tracked, so the duration is always unknown
        int durationMs = 0;
        VideoProgressUpdate vpu;
        if (durationMs <= 0) {
            vpu = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        } else {
            vpu = new VideoProgressUpdate(0, durationMs);
            Log.i("PLAYER", vpu.toString());
        }

        return vpu;
    }

    // Replaces any earlier listener; passing null silences all events.
    public void setOnStreamVideoListener(OnStreamVideoListener onStreamVideoListener) {
        this.onStreamVideoListener = onStreamVideoListener;
    }

    // Called by the chat list when a tap lands on no child; it opens fullscreen.
    @Override
    public void onNoChildClick() {
        if (onStreamVideoListener != null){
            onStreamVideoListener.onFullscreenVideo();
        }
    }

    // Reads versionName from the package manager into appversion. If the lookup throws, the
    // earlier value (empty at first) is returned.
    public String getVersion() {
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appversion = pInfo.versionName;
        } catch (Exception e){
            Crashlytics.log(Log.ERROR, TAG, "Error app version: " + e.getMessage());
        }

        return appversion;
    }

    public MivoWarningView getmWarning() {
        return mWarning;
    }

    public void setmWarning(MivoWarningView mWarning) {
        this.mWarning = mWarning;
    }

    // Refreshes authorization and appversion from preferences and the package manager. It then
    // only logs which values are empty and does not stop the request that follows.
    public void checkParameterInputAPI() {

        if (MivoPreferencesManager.getInstance().getToken() != null) {
            authorization = MivoPreferencesManager.getInstance().getToken();
        }

        if (getVersion() != null) {
            appversion = getVersion();
        }

        try {
            if (authorization == null || authorization.equalsIgnoreCase("")) {
                Crashlytics.log(Log.INFO, TAG, "Token is null.");
            }

            if (appversion == null || appversion.equalsIgnoreCase("")) {
                Crashlytics.log(Log.INFO, TAG, "AppVersion is null.");
            }

            if (isAndroid == null || isAndroid.equalsIgnoreCase("")) {
                Crashlytics.log(Log.INFO, TAG, "IsAndroid is null.");
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    // Requests the stream signing key and saves the response's "sign" field to preferences. A body
    // without "sign" saves nothing, and a null body saves an empty key. The url argument is only
    // passed on to retries.
    private void retrieveWMSAuthKeyFromServer(final String url) {

        checkParameterInputAPI();

        MivoAPICallManager.getInstance().getWMSAuthKeyOld(authorization, isAndroid, appversion, new Callback<JsonObject>(){
            @Override
            public void success(JsonObject jsonObject, Response response) {
                retryGetWms = 0;
                retrievingKey = false;

                String wmsAuthKey = "";
                if (jsonObject != null) {
                    if(jsonObject.get("sign") == null){
                        return;
                    }
                    wmsAuthKey = jsonObject.get("sign").getAsString();
                }

                try {
                    MivoPreferencesManager.getInstance().saveWmsAuthKey(wmsAuthKey);
                } catch (Exception e) {
                    Crashlytics.log(Log.WARN, TAG, e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                retryGetWms++;
                retrievingKey = false;

                // Retries run at once, without delay. For example, five failures in a row give
                // four retries and then UNKNOWN_ERROR, with the counter reset to 0.
                if (retryGetWms < 5) {
                    // a successful response from another host means the network requires a login first
                    String apiUrl = "http://api.video-app.example/v5/mobile";
                    // The listener hears INTERNET_NO_AUTHORIZE, yet the retry below still runs.
                    if (error.getResponse() != null && !error.getResponse().getUrl().contains(apiUrl) && error.getResponse().getStatus() == 200) {
                        isErrorLoginWifi=true;
                        if (onStreamVideoListener != null) {
                            onStreamVideoListener.onVideoError(MivoConstant.INTERNET_NO_AUTHORIZE);
                        }
                    }else{
                        isErrorLoginWifi=false;
                    }
                    retrieveWMSAuthKeyFromServer(url);
                } else {
                    retryGetWms = 0;
                    if (onStreamVideoListener != null) {
                        onStreamVideoListener.onVideoError(MivoConstant.UNKNOWN_ERROR);
                    }
                }
                Log.d(TAG,"log exoplayer startplayingvideo exoplayer testt dynamic  failure retrieveWMSAuthKeyFromServer"+error.getMessage());

            }
        });

        retrievingKey = true;
    }


    // Same request and storage as retrieveWMSAuthKeyFromServer, but with no retry, flags or error
    // report; failures are ignored.
    public void saveWmsAuthKeyOnLocal(){
        checkParameterInputAPI();

        MivoAPICallManager.getInstance().getWMSAuthKeyOld(authorization, isAndroid, appversion, new Callback<JsonObject>(){
            @Override
            public void success(JsonObject jsonObject, Response response) {
                String wmsAuthKey = "";
                if (jsonObject != null) {
                    if(jsonObject.get("sign") == null){
                        return;
                    }
                    wmsAuthKey = jsonObject.get("sign").getAsString();
                }
                try {
                    MivoPreferencesManager.getInstance().saveWmsAuthKey(wmsAuthKey);
                } catch (Exception e) {
                    Crashlytics.log(Log.WARN, TAG, e.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError  error) {
            }
        });
    }

    // Replaces the list source with a new empty one and clears its names. The player keeps the
    // source it was prepared with until prepare is called again.
    public void clearMedia(){
        dynamicConcatenatingMediaSource=null;
        dataPlayer.clear();
        dynamicConcatenatingMediaSource = new DynamicConcatenatingMediaSource();
    }

    public void clearMediaCurrent(){
    }

    // Same reset for the outside-the-list source and its names.
    public void clearMediaNotFromList(){
        if(dataPlayerNotFromList !=null){
            dataPlayerNotFromList.clear();
        }
        dynamicMediaSourceNotFromList = null;
        dynamicMediaSourceNotFromList = new DynamicConcatenatingMediaSource();
    }

    // Switches to the ExoPlayer view. It hides Toro, makes mVideoView the only child of
    // mVideoHolder, and re-runs initToolbar so view references and listeners are refreshed.
    public void showPlayer(){
        playerToroView.setVisibility(GONE);
        mVideoView.setVisibility(VISIBLE);
        mVideoHolder.removeAllViews();
        mVideoHolder.addView(mVideoView);
        initToolbar();
        mVideoView.setVisibility(VISIBLE);
    }

    // Plays one item through the outside-the-list source after releasing Toro and showing the
    // ExoPlayer. A channel is only inserted at index 0 with the key appended, without prepare.
    // Other types are inserted, prepared and started, with dataPlayer picked for the getters.
    public void playSingleMediaSource(MivoWatchable currentWatchable, int index){
        isPlayNotFromList = true;
        hasInitPlaylist = false;
        isClickPushNotif = false;

        showLoadingBar(true);
        releaseToroPlayer();
        showPlayer();

        positionPlayer =0;

        if(currentWatchable.isChannel()){
            // With the channel flag, initMediaSource cuts the extension at the first '?', so the
            // keyed URL needs a '?' after its last '.'.
            dynamicMediaSourceNotFromList.addMediaSource(0,initMediaSource(currentWatchable.getStreamUrl() + MivoPreferencesManager.getInstance().getWmsAuthKey(),true));
        }else{
            dynamicMediaSourceNotFromList.addMediaSource(0,initMediaSource(currentWatchable.getStreamUrl(),false));
            positionCurrentPlay=index;
            player.prepare(dynamicMediaSourceNotFromList);
            changeData(dataPlayerCons);

            player.setPlayWhenReady(true);
            setListenerPlayer();
        }
        positionCurrentPlay=index;
        System.out.println("test data positionCurrentPlay playMediaSourceRecycle3 : "+positionCurrentPlay);

        MivoPreferencesManager.getInstance().saveInt(MivoConstant.MIVO_INDEX_PLAYLIST, index);
    }

    // Window index in the prepared ExoPlayer source. changeMedia replaces the entry there and
    // seeks to it, and onPositionDiscontinuity compares new windows against it.
    public int positionPlayer=0;

    // Switches a channel to another stream URL. It clears the outside-the-list source, puts the
    // keyed URL at index 0, records the index and prepares that source. The ExoPlayer is left
    // paused when the Toro view is visible.
    public void playHQorNon(String url, MivoWatchable currentWatchable, int index){
        clearMediaNotFromList();
        isPlayNotFromList = true;
        hasInitPlaylist = false;
        isClickPushNotif = false;

        releaseToroPlayer();
        showPlayer();

        positionPlayer =0;

        if(currentWatchable.isChannel()){
            dynamicMediaSourceNotFromList.addMediaSource(0,initMediaSource(url + MivoPreferencesManager.getInstance().getWmsAuthKey(),true));
        }

        positionCurrentPlay=index;
        System.out.println("test data positionCurrentPlay playMediaSourceRecycle3 : "+positionCurrentPlay);

        MivoPreferencesManager.getInstance().saveInt(MivoConstant.MIVO_INDEX_PLAYLIST, index);

        player.seekTo(0, 0);
        setPreparePlayer();

        if(playerToroView != null && playerToroView.getVisibility() == View.VISIBLE) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    // Plays a playlist entry. From the top list, a video moves to the Toro view and the ExoPlayer
    // stops. Premium items return early for non-subscribers, and channels return after recording
    // the index, leaving the load to changeMedia. From the bottom list, Toro is released and the
    // ExoPlayer shown. Videos and personal live streams then get their source added if missing and
    // are prepared or seeked to the index; other types fetch the auth key.
    public void playMediaSourceRecycle(MivoWatchable currentWatchable, int index, boolean isBottomlist) {
        isClickPushNotif = false;
        isFromBottomPlayList = isBottomlist;
        // Live content sets positionPlayer to 1, clears the changeMedia guard and returns to the
        // ExoPlayer view.
        if(currentWatchable.isChannel() || currentWatchable.isPersonalLiveStreaming()){
            positionPlayer=1;
            hasInitPlaylist = false;
            showPlayer();
        }

        if(!isBottomlist){
            showLoadingBar(true);
            if(currentWatchable.isVideo()){
                mVideoHolder.removeAllViews();
                mVideoHolder.addView(playerToroView);
                playerToroView.setVisibility(VISIBLE);

                initToolbar();
            }
            hasInitPlaylist = false;
            // Premium content without a subscription stops here, after the spinner and Toro view
            // are set up but before any index is recorded or saved.
            if(currentWatchable.getPremium() && !((MivoMainActivity) mActivity).doRetrieveModel().getIap().isSubscribed()){
                return;
            }

            if (currentWatchable.isVideo()){
                mVideoView.setVisibility(GONE);
                playerToroView.setVisibility(VISIBLE);
                player.stop();
            }

            positionCurrentPlay=index;
            changeData(dataPlayerCons);

            if(currentWatchable.isChannel()){
                isPlayNotFromList = false;
                return;
            }
        }else{
            isPlayFromToroPlayer = true;
            releaseToroPlayer();
            showPlayer();
        }

        if(currentWatchable.isVideo() || currentWatchable.isPersonalLiveStreaming()){
            positionCurrentPlay=index;
            positionPlayer=index;

            // Five cases. If the index is past the end or its slot is empty, the entry is added
            // and the source prepared. An empty source also gets the entry added and prepared. A
            // bottom-list pick after Toro re-prepares, then seeks. Other bottom-list picks only
            // seek, and anything else re-prepares and seeks. For example, size 3 with index 3
            // takes the first case and appends. addMedia needs the index to be at most the size.
            if(dynamicConcatenatingMediaSource != null && dynamicConcatenatingMediaSource.getSize() > 0
                    && (index >= dynamicConcatenatingMediaSource.getSize() || dynamicConcatenatingMediaSource.getMediaSource(index) == null)){
                addMedia(currentWatchable, index);
                player.prepare(dynamicConcatenatingMediaSource);
            }else if(dynamicConcatenatingMediaSource != null && dynamicConcatenatingMediaSource.getSize() == 0){
                addMedia(currentWatchable, index);
                player.prepare(dynamicConcatenatingMediaSource);
            }else if(isBottomlist && isPlayFromToroPlayer){
                isPlayFromToroPlayer = false;
                player.prepare(dynamicConcatenatingMediaSource);
                player.seekTo(index,0);
            }else if(isBottomlist){
                player.seekTo(index,0);
            }else{
                player.prepare(dynamicConcatenatingMediaSource);
                player.seekTo(index,0);
            }

            changeData(dataPlayerCons);
            // A visible Toro view keeps the ExoPlayer paused with the spinner on, so only one
            // player plays.
            if(playerToroView != null && playerToroView.getVisibility() == View.VISIBLE) {
                showLoadingBar(true);
                player.setPlayWhenReady(false);
            } else {
                player.setPlayWhenReady(true);
            }
            setListenerPlayer();
        }else{
            // Other types, such as channels picked from the bottom list, only refresh the auth key
            // here; the key request does not start playback.
            retrieveWMSAuthKeyFromServer(currentWatchable.getStreamUrl());
        }

        isPlayNotFromList = false;
        positionCurrentPlay=index;
        System.out.println("test data positionCurrentPlay playMediaSourceRecycle3 : "+positionCurrentPlay);
        MivoPreferencesManager.getInstance().saveInt(MivoConstant.MIVO_INDEX_PLAYLIST, index);
    }

    // Puts an item opened from outside the list at the front of the outside-the-list source and
    // names, shifting earlier entries up by one. It resets both indexes to 0 and prepares that
    // source, since isPlayNotFromList is set first.
    public void playMediaNotFromList(MivoWatchable currentWatchable) {
        isPlayNotFromList = true;
        isClickPushNotif = true;
        isUpdateListNotFromList = true;
        dataPlayerNotFromList.add(0, currentWatchable.getName()+separate+currentWatchable.getSlug());

        positionCurrentPlay=0;
        positionPlayer=0;
        MivoPreferencesManager.getInstance().saveInt(MivoConstant.MIVO_INDEX_PLAYLIST, positionCurrentPlay);

        if(currentWatchable.isChannel()){
            dynamicMediaSourceNotFromList.addMediaSource(0,initMediaSource(currentWatchable.getStreamUrl()+MivoPreferencesManager.getInstance().getWmsAuthKey(),true));
        }else {
            dynamicMediaSourceNotFromList.addMediaSource(0,initMediaSource(currentWatchable.getStreamUrl(),false));
        }

        player.seekTo(0, 0);
        setPreparePlayer();

        if(playerToroView != null && playerToroView.getVisibility() == View.VISIBLE) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    // Prepares the source chosen by isPlayNotFromList, copies the matching names into dataPlayerOn
    // and adds the listener. Prepare with a MediaSource resets playback to the start of the first
    // window.
    public void setPreparePlayer() {
        if (isPlayNotFromList) {
            player.prepare(dynamicMediaSourceNotFromList);
            changeData(dataPlayerNotFromListCons);
        } else {
            player.prepare(dynamicConcatenatingMediaSource);
            changeData(dataPlayerCons);
        }
        setListenerPlayer();
    }

    // Returns the slug of the entry at positionCurrentPlay, the text after the first '^'; for
    // example "Title^abc" gives "abc". An index out of range is logged and yields an empty string.
    public String getNextSlug(){
        String s ="";
        try{
            s = dataPlayerOn.get(positionCurrentPlay).substring(dataPlayerOn.get(positionCurrentPlay).indexOf(separate)+1, dataPlayerOn.get(positionCurrentPlay).length());
        }catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, "VideoPlayerView"," exoplayer testt dynamic getNextSlug error " + ex.getMessage());
        }
        return s;
    }

    // Looks in dataPlayerOn for the entry whose title equals the toolbar text, ignoring case, and
    // returns the slug of the entry after it. If the match is last or missing, it falls back to
    // the slug at positionCurrentPlay. For example, with A^a, B^b, C^c and toolbar "B" it gives
    // "c". An entry without '^' throws inside the loop and yields an empty string.
    public String getNextSlugBYCurrentTitle(){
        try{
            boolean isNext = false;
            String nextData = "";
            for(int i =0; i < dataPlayerOn.size(); i ++){
                if(isNext){
                    nextData = dataPlayerOn.get(i).substring(dataPlayerOn.get(i).indexOf(separate)+1, dataPlayerOn.get(i).length());
                    return nextData;
                }
                if(dataPlayerOn.get(i).substring(0, dataPlayerOn.get(i).indexOf(separate)).equalsIgnoreCase(mLiveStreamingChannelText.getText().toString())){
                    isNext = true;
                }
            }
            return dataPlayerOn.get(positionCurrentPlay).substring(dataPlayerOn.get(positionCurrentPlay).indexOf(separate)+1, dataPlayerOn.get(positionCurrentPlay).length());

        }catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, "VideoPlayerView"," exoplayer testt dynamic getNextSlugBYCurrentTitle error " + ex.getMessage());
            return "";
        }
    }

    // Reads the title at positionCurrentPlay without the empty-list check that getCurrentTitle
    // has, so an empty dataPlayerOn throws.
    public String getNextTitle(){
        return  dataPlayerOn.get(positionCurrentPlay).substring(0,dataPlayerOn.get(positionCurrentPlay).indexOf(separate));
    }

    // Title before the first '^' of the entry at positionCurrentPlay; an empty list gives an empty
    // string.
    public String getCurrentTitle(){
        if(dataPlayerOn.size() ==0){
            return "";
        }
        return  dataPlayerOn.get(positionCurrentPlay).substring(0,dataPlayerOn.get(positionCurrentPlay).indexOf(separate));
    }

    // Slug after the first '^' of the entry at positionCurrentPlay; an empty list gives an empty
    // string.
    public String getCurrentSlug(){
        if(dataPlayerOn.size() ==0){
            return "";
        }
        System.out.println("test data getCurrentSlug " + dataPlayerOn.get(positionCurrentPlay).substring(dataPlayerOn.get(positionCurrentPlay).indexOf(separate)+1, dataPlayerOn.get(positionCurrentPlay).length()));
        return  dataPlayerOn.get(positionCurrentPlay).substring(dataPlayerOn.get(positionCurrentPlay).indexOf(separate)+1, dataPlayerOn.get(positionCurrentPlay).length());
    }

    // Inserts at the same index in both the list source and dataPlayer, so window i keeps pairing
    // with name entry i. The index must lie between 0 and the current size.
    public void addMedia(MivoWatchable currentWatchable, int index) {
        currentAddWatchable = currentWatchable;
        dynamicConcatenatingMediaSource.addMediaSource(index,initMediaSource(currentWatchable.getStreamUrl(),false));
        dataPlayer.add(index, currentWatchable.getName()+ separate + currentWatchable.getSlug());
    }

    // Seeks the ExoPlayer to window positionCurrentPlay - 1 and plays; for example,
    // positionCurrentPlay 3 replays window 2. A seek the player rejects is caught and logged.
    public void replayMediaSource(){
        try{
            if(MivoPreferencesManager.getInstance().getCurrentWatchable() != null){
                player.seekTo(positionCurrentPlay -1, 0);
                player.setPlayWhenReady(true);
            }
        }catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, "VideoPlayerView"," exoplayer testt dynamic replayMediaSource error " + ex.getMessage());
        }
    }

    // Loads the resolved stream URL into the prepared playlist once per selection, guarded by
    // hasInitPlaylist. A channel replaces window 0 with the keyed URL, and a video replaces the
    // entry at positionPlayer. Each replacement inserts the new source and removes the one that
    // moved up. isClickPushNotif and isPlayNotFromList pick the source. The source is then
    // re-prepared and played; errors are logged, not rethrown.
    public void changeMedia(String url, boolean isChannel) {
        try {
            if (!hasInitPlaylist) {
                hasInitPlaylist = true;
                if (isClickPushNotif) {
                    if (isChannel) {
                        clearMediaNotFromList();
                        dynamicMediaSourceNotFromList.addMediaSource(0, initMediaSource(url + MivoPreferencesManager.getInstance().getWmsAuthKey(), true));
                        // After clearMediaNotFromList the source holds only the new entry, so this
                        // removal runs only if that clear left something behind.
                        if(dynamicMediaSourceNotFromList.getSize() > 1){
                            dynamicMediaSourceNotFromList.removeMediaSource(1);
                        }
                        player.seekTo(0, 0);
                    } else {
                        dynamicMediaSourceNotFromList.addMediaSource(positionPlayer, initMediaSource(url, false));
                        if(dynamicMediaSourceNotFromList.getSize() > positionPlayer+1 ){
                            dynamicMediaSourceNotFromList.removeMediaSource(positionPlayer+1);
                        }
                    }
                } else {
                    if (isChannel) {
                        if (isPlayNotFromList) {
                            clearMediaNotFromList();
                            dynamicMediaSourceNotFromList.addMediaSource(0, initMediaSource(url + MivoPreferencesManager.getInstance().getWmsAuthKey(), true));
                            if(dynamicMediaSourceNotFromList.getSize() > 1){
                                dynamicMediaSourceNotFromList.removeMediaSource(1);
                            }
                        }else{
                            // Insert-then-remove swaps slot 0; for example, [old, next] becomes
                            // [new, old, next] and then [new, next].
                            dynamicConcatenatingMediaSource.addMediaSource(0,initMediaSource(url + MivoPreferencesManager.getInstance().getWmsAuthKey(),true));
                            if(dynamicConcatenatingMediaSource.getSize() > 1){
                                dynamicConcatenatingMediaSource.removeMediaSource(1);
                            }
                        }
                        player.seekTo(0, 0);
                    } else {
                        if(isPlayNotFromList){
                            dynamicMediaSourceNotFromList.addMediaSource(positionPlayer,initMediaSource(url,false));
                            if(dynamicMediaSourceNotFromList.getSize() > positionPlayer+1 ){
                                dynamicMediaSourceNotFromList.removeMediaSource(positionPlayer+1);
                            }

                        }else{
                            // Same swap at positionPlayer; for example, with positionPlayer 1, [a,
                            // old] becomes [a, new, old] and then [a, new].
                            dynamicConcatenatingMediaSource.addMediaSource(positionPlayer,initMediaSource(url,false));
                            if(dynamicConcatenatingMediaSource.getSize() > positionPlayer+1 ){
                                dynamicConcatenatingMediaSource.removeMediaSource(positionPlayer+1);
                            }
                        }

                        player.seekTo(positionPlayer, 0);
                    }
                }

                // Prepare resets to the first window, so videos from the list seek back to
                // positionPlayer afterward, while channels stay at window 0.
                setPreparePlayer();
                if (!isClickPushNotif && !isChannel) {
                    player.seekTo(positionPlayer, 0);
                }

                if(playerToroView != null && playerToroView.getVisibility() == View.VISIBLE) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
            }
        }catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, "VideoPlayerView"," exoplayer testt dynamic changeMedia error " + ex.getMessage());
        }
    }

    // Takes the extension from the URL. For channels it is the text from the last '.' up to the
    // first '?'; otherwise from the last '.' to the end. For example, "name.m3u8?k=1" gives
    // ".m3u8". A null url falls back to a fixed sample stream. A URL without '.', or a channel URL
    // whose first '?' comes before the last '.', throws StringIndexOutOfBoundsException.
    public MediaSource initMediaSource(String url, boolean isChannel){
        if (url == null){
            url = "https://edge.video-app.example/video/sample/sample-all.m3u8";
        }
        String extUrl = null;

        if(isChannel){
            extUrl = url.substring(url.lastIndexOf("."), url.indexOf("?"));
        }else{
            extUrl = url.substring(url.lastIndexOf("."), url.length());
        }

        if (extUrl == null) {
            extUrl = url.substring(url.lastIndexOf("."));
        }


        return buildMediaSource(Uri.parse(url), extUrl);
    }


    // Clears the pause flag and position, then starts whichever player is active. player must not
    // have been released by onPause, because startPlayer uses it without a null check.
    public void onResume() {
        isActivityActive = true;
        playerPosition = 0;
        MivoPreferencesManager.getInstance().saveInt("mivo_is_pause_player", 0);
        startPlayer();
    }

    // Marks the player paused in preferences, stores the current ExoPlayer position in
    // milliseconds as an int, then pauses both players.
    public void setFlagPausePlayer(){
        MivoPreferencesManager.getInstance().saveInt("mivo_is_pause_player", 1);
        if (player != null) {
            MivoPreferencesManager.getInstance().saveInt("mivo_is_position_player", (int) player.getCurrentPosition());
            pausePlayer();
        }
        if(playerHelper != null) {
            playerHelper.pause();
        }
    }

    // Releases the ExoPlayer and sets it to null without saving anything. A new player must be
    // supplied through setPlayer before any method that uses player without a null check.
    public void onPause() {
        if (player != null) {
            releasePlayer();
        }
    }

    public PlayerView getVideoViewToro() {
        return playerToroView;
    }

    public PlayerView getmVideoView() {
        return mVideoView;
    }

    public RelativeLayout getmVideoHolder() {
        return mVideoHolder;
    }

    public ProgressBar getmVideoProgressBar() {
        return mVideoProgressBar;
    }

    public void showLoadingBar() {
        showLoadingBar(true);
    }

    /**
     * Plays the address set by setVideoUrl from the given position in milliseconds (the VOD
     * screen resumes its last video this way).
     */
    public void resumeVideo(int position) {
        player.prepare(initMediaSource(streamUrl, false));
        setListenerPlayer();
        // Seeking after prepare sets the start position within the freshly prepared source.
        player.seekTo(position);
        startPlayer();
    }

    /**
     * Plays the address set by setVideoUrl from its start.
     */
    public void start() {
        resumeVideo(0);
    }

    public void pauseVideo() {
        pausePlayer();
    }

    private void releasePlayer() {

        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void pausePlayer(){
        if (player != null) {
            player.setPlayWhenReady(false);
            int currentPlayerState = player.getPlaybackState();
        }
    }

    // Clears the paused flag and plays the ExoPlayer unless the Toro view is visible; in that case
    // the ExoPlayer is held paused and Toro is not started here.
    public void startPlayer(){
        MivoPreferencesManager.getInstance().saveInt("mivo_is_pause_player", 0);

        if(playerToroView != null && playerToroView.getVisibility() == View.VISIBLE) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }

        int currentPlayerState = player.getPlaybackState();
    }

    // Only pauses; the source stays prepared and the position is kept.
    public void playerStop(){
        if (player != null) {
            player.setPlayWhenReady(false);
            int currentPlayerState = player.getPlaybackState();
        }
    }

    // Hides the replay icon, the seek bar and the play buttons together.
    public void replayState(){
        icReplay.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        showButonPlay(false);
    }

    // true fades in the play and pause buttons, shows the seek head and hides the seek background;
    // false reverses each step and clears the fade animation.
    public void showButonPlay(boolean show){
        if(show) {
            progressBar.showHead(true);
            backgroundSeekbar.setVisibility(GONE);

            layoutButton.setAnimation(AnimationUtils.loadAnimation(MivoApplication.getContext(), R.anim.fade_in));
            layoutButton.setVisibility(VISIBLE);
        }
        else {
            progressBar.showHead(false);
            backgroundSeekbar.setVisibility(VISIBLE);
            layoutButton.clearAnimation();
            layoutButton.setVisibility(GONE);
        }
    }

    // Maps the content type to a source. DASH and SmoothStreaming fetch manifests through a new
    // factory built without a bandwidth meter and fetch chunks through dataSourceFactory. HLS and
    // plain files use dataSourceFactory directly. An unexpected type throws IllegalStateException.
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type;
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(uri);
        } else {
            // The extension from initMediaSource already begins with '.', so ".m3u8" becomes
            // "..m3u8", which still ends in ".m3u8" and is detected as HLS.
            type = Util.inferContentType("." + overrideExtension);
        }
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), mainHandler, null);
            case C.TYPE_SS:
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(dataSourceFactory), mainHandler, null);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, dataSourceFactory, mainHandler, null);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                        mainHandler, null);
            default:
                throw new IllegalStateException("Unsupported type: " + type);

        }
    }


    // Adds listener to the player and must run after prepare for player events to reach the stream
    // listener.
    public void setListenerPlayer() {
        player.addListener(listener);
    }


    // The heart count is set on each call. The love count changes only when it was 0 or the new
    // count is higher, so it does not go down; for example, from 10, a count of 12 updates it but
    // 8 leaves 10. mivoVotingController must already exist, as created by setNewLayout.
    public void setCountReaction(int countReaction){
        mivoVotingController.getHeartCountTextView().setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(countReaction, true));

        if (mivoVotingController.currentLoveCount == 0 || countReaction > mivoVotingController.currentLoveCount) {
            System.out.println("set reaction count "+countReaction);
            System.out.println("set reaction currentLoveCount "+mivoVotingController.currentLoveCount);

            mivoVotingController.getLoveCountTextView().setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(countReaction, true));
            mivoVotingController.setCurrentLove(countReaction);
        }
    }

    // The label depends on the current watchable. The livestream model shows countViewer
    // unformatted, while videos and channels show the watchable's own watch count formatted.
    // Anything else formats countViewer. A current watchable must be set.
    public void setCountViewer(int countViewer){
        if (MivoPreferencesManager.getInstance().getCurrentWatchable().getModel().equalsIgnoreCase(MivoConstant.livestream)) {
            mLiveStreamingCountText.setText(countViewer + " " + mActivity.getResources().getString(R.string.watch_live_streaming));
        } else if (MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo()) {
            mLiveStreamingCountText.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(MivoPreferencesManager.getInstance().getCurrentWatchable().getWatchcount(), false)+" "+mActivity.getResources().getString(R.string.watch_video));
        } else if (MivoPreferencesManager.getInstance().getCurrentWatchable().isChannel()) {
            mLiveStreamingCountText.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(MivoPreferencesManager.getInstance().getCurrentWatchable().getWatchcount(), true)+" "+mActivity.getResources().getString(R.string.watch_live_streaming));
        } else {
            mLiveStreamingCountText.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(countViewer, true)+" "+mActivity.getResources().getString(R.string.main_title_viewer));
        }
        if(MivoPreferencesManager.getInstance().getCurrentWatchable() != null && MivoPreferencesManager.getInstance().getCurrentWatchable().getPremium()){
            vipImg.setVisibility(VISIBLE);
        }else{
            vipImg.setVisibility(GONE);
        }
    }

    // Shows the card only in portrait, then fills the price, title, tag and image. A stored
    // currency multiplies the price by its exchange rate before formatting; for example, 10 at
    // rate 15000 gives 150000. productEccomerce must not be null, since the steps below
    // dereference it.
    public void setProductEccomerce(MivoProductEccomerce productEccomerce){
        this.productEccomerce = productEccomerce;
        if(videoOrientation == Configuration.ORIENTATION_PORTRAIT && productEccomerce != null){
            productLayout.setVisibility(VISIBLE);
        }
        if(MivoPreferencesManager.getInstance().getCurrentCurrency() !=null){
            productPriceTxt.setText(MivoInterfaceManager.getInstance().displayCurrency(productEccomerce.getProduct().getCalculatedPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
        }else {
            productPriceTxt.setText(MivoInterfaceManager.getInstance().displayCurrency(productEccomerce.getProduct().getCalculatedPrice(), null));
        }
        productTitleTxt.setText(productEccomerce.getProduct().getName());

        if(productEccomerce.getProduct().getTranslations()!=null && productEccomerce.getProduct().getTranslations().size() > 0){
            String languange = "";

            // Translations use "id" only when the device's language code is Indonesian, otherwise
            // "en". The first matching translation replaces the title; with no
            // match, the product name stays.
            if(!Locale.getDefault().getLanguage().equalsIgnoreCase("in") && !Locale.getDefault().getLanguage().equalsIgnoreCase("id")){
                languange = "en";
            }else{
                languange = "id";
            }

            for (MivoTranslation trans: productEccomerce.getProduct().getTranslations()){
                if(trans.getLanguage().equalsIgnoreCase(languange)){
                    productTitleTxt.setText(trans.getTranslatedText());
                    break;
                }
            }
        }

        // Voucher takes precedence over free shipping. With a tag shown the title is limited to
        // one line, otherwise two.
        if(productEccomerce.getProduct().isVoucher()){
            tagFreeTxt.setText(getResources().getString(R.string.voucher));
            tagFreeTxt.setVisibility(VISIBLE);
            productTitleTxt.setMaxLines(1);
        }else if(productEccomerce.getProduct().isFreeShipping()){
            tagFreeTxt.setText(getResources().getString(R.string.free_ship));
            tagFreeTxt.setVisibility(VISIBLE);
            productTitleTxt.setMaxLines(1);
        }else{
            productTitleTxt.setMaxLines(2);
        }


        // Loads the standard image, or the bag drawable when there is no URL. The placeholder
        // shows meanwhile, the error request loads the same URL again, and each load times out
        // after 60,000 ms.
        Glide.with(MivoApplication.getContext())
                .load(productEccomerce.getProduct().getPrimaryImage().getUrlStandard()!=null? productEccomerce.getProduct().getPrimaryImage().getUrlStandard():R.drawable.shopping_bag)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.shopping_bag) // placeholder
                        .timeout(60000))
                .error(Glide.with(MivoApplication.getContext())
                        .load(productEccomerce.getProduct().getPrimaryImage().getUrlStandard()))
                .into(productImg);
    }

    // true attaches the shared bandwidthMeter; false builds factories without one.
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactoryBandwidthMeter(useBandwidthMeter ? bandwidthMeter : null);
    }

    public DataSource.Factory buildDataSourceFactoryBandwidthMeter(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(mContext, bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(mContext,"mivo.tv"), bandwidthMeter);
    }


    // The play and pause icons hide while loading and show otherwise.
    public void isShowPlayPauseButton(){
        if(isShowLoadingBar){
            iconButton.setVisibility(GONE);
        }else{
            iconButton.setVisibility(VISIBLE);
        }
    }

    // Hides only the spinner and records it. The play buttons and seek bar are left as they are,
    // unlike in showLoadingBar.
    public void hideLoadingBar() {
        isShowLoadingBar = false;
        mVideoProgressBar.setVisibility(GONE);
    }

    // Central switch for the loading state. It hides replay, records the flag and hides the play
    // buttons while loading. It hides the seek bar for live content and shows the spinner unless
    // the main screen is in channel mode. It changes views, so it must run on the UI thread.
    public void showLoadingBar(boolean show) {
        icReplay.setVisibility(GONE);

        isShowLoadingBar = show;

        if(show){
            showButonPlay(false);
        }else{
            // When loading ends, the play and pause icons return only if the button layout is
            // already visible.
            if(layoutButton.getVisibility() ==  VISIBLE){
                isShowPlayPauseButton();
            }
        }

        if (MivoPreferencesManager.getInstance().getCurrentWatchable() !=null && (MivoPreferencesManager.getInstance().getCurrentWatchable().isPersonalLiveStreaming() || MivoPreferencesManager.getInstance().getCurrentWatchable().isChannel())) {
            progressBar.setVisibility(GONE);
        }else{
            progressBar.setVisibility(VISIBLE);
        }

        if (isChannelMode()){
            mVideoProgressBar.setVisibility(GONE);
        }else{
            mVideoProgressBar.setVisibility(show ? VISIBLE : GONE);
        }
    }

    // Reapplies the last recorded loading state, for example after the watchable type changed
    // which views should show.
    public void isShouldShowLoadingBar(){
        showLoadingBar(isShowLoadingBar);
    }

    // Compares screen states by their string names; away from the main activity it is always
    // false.
    public boolean isChannelMode(){
        return isHostedByMain() && ((MivoMainActivity) mActivity).doRetrieveModel().getmScreenState().toString().equalsIgnoreCase(MivoMainView.ScreenState.CHANNEL.toString());
    }

    // Portrait shows the playlist, the product card when there is one, and the portrait chat size,
    // hides both size buttons and forces FIT. Landscape hides those panels and uses the landscape
    // chat size. For live content it also shows the size button for the current mode, judged by
    // btnShareFullscreen, and forces FILL.
    public void isSetPotraidMode(){
        if(videoOrientation == Configuration.ORIENTATION_PORTRAIT){
            mVideoPlayList.setVisibility(VISIBLE);
            if(productEccomerce != null) {
                productLayout.setVisibility(VISIBLE);
            }
            setLayoutChatPotrait();

            btnSizePlayer.setVisibility(GONE);
            btnSizePlayerFull.setVisibility(GONE);

            isStrechPlayer = false;
            setPlayerSize();
        }else{
            mVideoPlayList.setVisibility(GONE);
            productLayout.setVisibility(GONE);
            setLayoutChatLandscape();

            if(MivoPreferencesManager.getInstance().getCurrentWatchable() !=null && (MivoPreferencesManager.getInstance().getCurrentWatchable().isPersonalLiveStreaming() || MivoPreferencesManager.getInstance().getCurrentWatchable().isChannel())){
                if(btnShareFullscreen.getVisibility() == View.VISIBLE){
                    btnSizePlayer.setVisibility(GONE);
                    btnSizePlayerFull.setVisibility(VISIBLE);
                }else{
                    btnSizePlayer.setVisibility(VISIBLE);
                    btnSizePlayerFull.setVisibility(GONE);
                }

                isStrechPlayer = true;
                setPlayerSize();
            }
        }
    }
    // Chat takes the space of the playlist and product card.
    public void showChatMode(){
        mVideoPlayList.setVisibility(GONE);
        productLayout.setVisibility(GONE);
        mChatBottomLayout.setVisibility(VISIBLE);
    }

    // Closing chat restores the portrait panels. If a video ended while chat was open, it fires
    // the postponed onFinishVideo once, then clears the flag.
    public void hiddenChatMode(){
        if(videoOrientation == Configuration.ORIENTATION_PORTRAIT){
            mVideoPlayList.setVisibility(VISIBLE);
            if(productEccomerce != null) {
                productLayout.setVisibility(VISIBLE);
            }
        }

        mChatBottomLayout.setVisibility(GONE);
        if(isChatModeWhenAutoNext && onStreamVideoListener != null){
            onStreamVideoListener.onFinishVideo();
        }
        isChatModeWhenAutoNext = false;
    }

    public void showLayoutChannelFrame(boolean show){
        if(show){
            layoutBackGroundChannelFrame.setVisibility(VISIBLE);
        }else{
            layoutBackGroundChannelFrame.setVisibility(GONE);
        }
    }

    // Shows the overlay that matches the current mode, the fullscreen one when btnShareFullscreen
    // is visible, and disables the toolbar buttons while it is up. Hiding clears both overlays and
    // re-enables them.
    public void showLayoutAutoNext(boolean show) {
        if (show) {
            if(btnShareFullscreen.getVisibility() == View.VISIBLE){
                layoutAutoNextFullscreen.setVisibility(VISIBLE);
            }else{
                layoutAutoNext.setVisibility(VISIBLE);
            }

            setEnablePlayer(false);
        } else {
            layoutAutoNext.setVisibility(GONE);
            layoutAutoNextFullscreen.setVisibility(GONE);
            setEnablePlayer(true);
        }
    }

    // btnFullscreenFull and btnExitFullscreenFull are left as they are.
    public void setEnablePlayer(boolean able){
        btnChatNormal.setEnabled(able);
        btnChatFullscreen.setEnabled(able);
        btnHqChannel.setEnabled(able);
        btnFullscreen.setEnabled(able);
        btnExitFullscreen.setEnabled(able);
        btnRotate.setEnabled(able);
        btnRotateFullscreen.setEnabled(able);
        btnReport.setEnabled(able);
        btnShareFBChannel.setEnabled(able);
        btnShareFullscreen.setEnabled(able);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }


    // Implemented by the host screen. onVideoError receives MivoConstant codes such as
    // ERROR_STREAM, REFRESH_PLAYER, NO_LIVESTREAM, INTERNET_NO_AUTHORIZE and UNKNOWN_ERROR.
    public interface OnStreamVideoListener {
        void onVastAdSuccess();
        void onVideoSuccess();
        void onVideoError(int status);
        void onFinishVideo();

        void onPauseVideo();
        void onResumeVideo();
        void onBufferVideo();
        void onFullscreenVideo();
        void onReplayVideo();
        void onReportVideo();
        void onHQVideo();
        void onShareVideo();
        void onExitFullscreenVideo();

        void onRotateVideo();
        void onShareFullscreenVideo();
        void onChatFullscreenVideo();
        void onChatNormalVideo();

        void onClickChatLayout();
        void onClickProduct(Integer productId);
        void onClickBuyProduct(Integer productId);
        void onCloseBanner();
        void onClickCloseGuideVoting();

    }

    // Hides the Toro view, then detaches, releases and nulls the playable, so the next
    // playVideoToroPlayer builds a new one for the current url.
    public void releaseToroPlayer(){
        playerToroView.setVisibility(GONE);
        if(playerHelper!=null){
            playerHelper.setPlayerView(null);
            playerHelper.release();
            playerHelper = null;
        }
    }

    // Saves the Toro state into playbackInfo, so playVideoToroPlayer restores the same position
    // later.
    public void pauseToroPlayer(){
        if(playerHelper != null) {
            playerHelper.pause();
            playbackInfo = playerHelper.getPlaybackInfo();
        }
    }

    // Resumes Toro only when its view is visible and the main activity allows the watchable to
    // play.
    public void resumeToroPlayer(){
        if(playerToroView.getVisibility() == View.VISIBLE) {
            if(((MivoMainActivity) mActivity).canPlayWatchable()) {
                playVideoToroPlayer();
            }
        }
    }

    // The portrait size is fixed on first use; later height changes do not update it.
    public void setLayoutChatPotrait(){
        if(layoutChatPotrait ==null){
            layoutChatPotrait = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((MivoMainActivity) mActivity).getHeightPotrait()/4);
        }
        listChat.setLayoutParams(layoutChatPotrait);
    }

    public void setLayoutChatLandscape(){
        if(layoutChatLandscape ==null){
            layoutChatLandscape = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((MivoMainActivity) mActivity).getHeightLandscape()/4);
        }
        listChat.setLayoutParams(layoutChatLandscape);
    }

    // Root returned by inflate in initLayout; with attachToRoot true it is this view itself.
    public View v;

}
