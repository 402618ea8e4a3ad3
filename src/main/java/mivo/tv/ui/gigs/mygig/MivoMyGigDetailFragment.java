/*
 * Displays one gig together with the signed-in user's submission for it: price, gigger profile and
 * star rating, a cleaned-up description, visit and return addresses, a discussion chat and, for
 * cameo gigs, a video that can be played, downloaded or shared. onCreateView reads state from the
 * hosting MivoMyGigsActivity and sends MivoServerManager requests. The replies come back as
 * EventBus events, whose handlers set currentGig and currentSubmission and then render through
 * loadData and loadGigAndSubmission. Events are received only between onResume and onPause. A
 * download asks the server for a link, parses an S3 key and a file name from it, and streams the
 * file through TransferUtility while a notification and an overlay show progress.
 */
package mivo.tv.ui.gigs.mygig;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DynamicConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoProductDetailFragment;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoGigWatchable;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.gigs.mygig.chat.MivoChatMyGigController;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.viewcomponent.MivoPopupReview;
import mivo.tv.util.common.Exoplayer.DefaultTimeBar;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.DownloadVideoEvent;
import mivo.tv.util.event.GetMivoGigEvent;
import mivo.tv.util.event.GetMivoPartnerInfoEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.event.GetMivoSubmissionEvent;
import mivo.tv.util.event.GetMivoSubmissionListEvent;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

/**
 * Must be hosted by MivoMyGigsActivity. Nearly every lifecycle method and event handler casts
 * getActivity() to it, to read which gig to show, the shared submission list and the running flag,
 * and to switch fragments or open other screens.
 */
public class MivoMyGigDetailFragment extends Fragment {

    @BindView(R.id.gig_picture_img)
    ImageView imgGigPicture;
    @BindView(R.id.txt_detail_gig)
    TextView txtDetailGig;
    @BindView(R.id.txt_gig_title)
    TextView txtGigTitle;
    @BindView(R.id.txt_gigger)
    TextView txtGigger;
    @BindView(R.id.txt_review)
    TextView txtReview;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_description_long)
    TextView txtDescriptionLong;
    /**
     * Bullet list of extra order details. getGigSubmissionDetail hides it first and shows it again
     * when the submission has a visit location, a delivery location or at least one product.
     */
    @BindView(R.id.layout_additional)
    LinearLayout layoutAdditional;
    @BindView(R.id.layout_info_fee)
    LinearLayout layoutInfoFee;
    @BindView(R.id.layout_cameo)
    LinearLayout layoutCameo;
    @BindView(R.id.layout_rating)
    LinearLayout layoutRating;
    @BindView(R.id.layout_send_product)
    LinearLayout layoutSendProduct;
    @BindView(R.id.layout_return_product)
    LinearLayout layoutReturnProduct;
    @BindView(R.id.layout_visit_address)
    LinearLayout layoutVisitAddress;

    @BindView(R.id.txt_visit_address)
    TextView txtVisitAddress;
    @BindView(R.id.txt_return_product)
    TextView txtReturnProductAddress;
    @BindView(R.id.txt_visit_date)
    TextView txtVisitDate;
    @BindView(R.id.txt_fee_visit)
    TextView txtFeeVisit;
    @BindView(R.id.txt_fee_return)
    TextView txtFeeReturn;
    @BindView(R.id.txt_send_product)
    TextView txtProductSell;
    @BindView(R.id.txt_visit_address_title)
    TextView txtVisitAddressTitle;
    @BindView(R.id.txt_return_product_title)
    TextView txtReturnProductAddressTitle;
    @BindView(R.id.txt_additional_txt)
    TextView txtAdditionalTxt;
    @BindView(R.id.txt_cameo_type)
    TextView txtCameoType;
    @BindView(R.id.txt_discussion)
    TextView txtDiscussion;
    /**
     * Each star has three stacked views (full, empty and half). For any rating from 0 to 5,
     * showRating leaves exactly one of the three visible per star.
     */
    @BindView(R.id.rating1)
    ImageView rating1;
    @BindView(R.id.rating1_empty)
    ImageView rating1Empty;
    @BindView(R.id.rating1_half)
    ImageView rating1Half;
    @BindView(R.id.rating2)
    ImageView rating2;
    @BindView(R.id.rating2_empty)
    ImageView rating2Empty;
    @BindView(R.id.rating2_half)
    ImageView rating2Half;
    @BindView(R.id.rating3)
    ImageView rating3;
    @BindView(R.id.rating3_empty)
    ImageView rating3Empty;
    @BindView(R.id.rating3_half)
    ImageView rating3Half;
    @BindView(R.id.rating4)
    ImageView rating4;
    @BindView(R.id.rating4_empty)
    ImageView rating4Empty;
    @BindView(R.id.rating4_half)
    ImageView rating4Half;
    @BindView(R.id.rating5)
    ImageView rating5;
    @BindView(R.id.rating5_empty)
    ImageView rating5Empty;
    @BindView(R.id.rating5_half)
    ImageView rating5Half;
    /**
     * Read-more toggle between txtDescription and txtDescriptionLong. It is made visible only when
     * the short description wraps to more than 10 lines.
     */
    @BindView(R.id.txt_load_description)
    TextView txtLoadDescription;
    @BindView(R.id.list_chat)
    RecyclerView listChat;
    @BindView(R.id.txt_gig_price)
    TextView txtGigPrice;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.txt_instruction_txt)
    TextView txtInstruction;
    @BindView(R.id.txt_instruction)
    TextView txtInstructionTitle;
    @BindView(R.id.txt_target_txt)
    TextView txtTarget;
    @BindView(R.id.txt_target)
    TextView txtTargetTitle;
    /**
     * Full-page spinner shown while the gig or submission is requested. It is separate from
     * loadingProgressDownload, which covers only the download progress.
     */
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    /**
     * Overlay that holds the message editor. While it is visible, the back button closes it
     * instead of leaving the screen.
     */
    @BindView(R.id.addDiscussionFileLayout)
    public RelativeLayout addDiscussionLayout;
    @BindView(R.id.btnSendDiscussion)
    ImageButton btnSendDiscussion;
    /**
     * Message editor inside the discussion overlay. Blank or whitespace-only text marks
     * btnSendDiscussion as selected, and onClickBtnSendChat sends the trimmed text.
     */
    @BindView(R.id.inputPromoCode)
    EditText inputPromoCode;
    @BindView(R.id.chatEntryLayout)
    LinearLayout chatEntryLayout;
    @BindView(R.id.video_gig_card_view)
    CardView videoGigCardView;
    @BindView(R.id.loadingProgressDownload)
    RelativeLayout loadingProgressDownload;
    @BindView(R.id.discussion_card_view)
    CardView discussionCardView;

    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    /**
     * Progress of the tracked download on a scale of 0 to 100, mirrored as text in textPrecentage.
     * downloadFile() resets both and the transfer listener updates them.
     */
    @BindView(R.id.horizontal_progress_bar)
    ProgressBar horizontalProgressBar;
    @BindView(R.id.textPrecentage)
    TextView textPrecentage;

    /**
     * Released in onDestroyView, after the chat controller's listeners are cleaned up.
     */
    Unbinder unbinder;
    SimpleExoPlayerView mVideoSelectedView;
    AspectRatioFrameLayout videoFrame;
    private DefaultTimeBar progressBar;
    /**
     * Submission list received through GetMivoListGigEvent; loadDataFromGigActivity searches it
     * for the entry whose gig id equals gigId. It is distinct from the activity's own
     * mivoSubmissionList, which loadData scans.
     */
    public List<MivoSubmission> mivoSubmissionList;
    /**
     * Id of the gig being shown. It selects the matching submission from either list and is passed
     * to the chat controller as a string.
     */
    private int gigId;
    /**
     * Submission being shown. It is set from a server event or from a list match. Most rendering,
     * downloading and sharing read from it, so those paths skip work or sections while it is null.
     */
    private MivoSubmission currentSubmission;
    /**
     * Gig being shown. It comes from the activity, from a gig detail event or from the
     * submission's own gig, and its fees feed the visit and return fee texts.
     */
    private MivoGig currentGig;
    /**
     * Bound here and looked up again from the same id in onCreateView. It anchors the discussion
     * tooltip and is hidden once the submission is approved or rejected.
     */
    @BindView(R.id.inputChatChannel)
    EditText inputChat;
    /**
     * Watchable of a cameo submission. It stays null for other gigs or when there is no video, and
     * shareToOtherApps shares only while it is set.
     */
    private MivoGigWatchable currentGigWatchable;
    /**
     * Controller behind the chat list. Wherever a chatroom becomes known, it is set up with
     * initializeValues, setCurrentWatchable and retrieveChat in that order. Its listeners are
     * removed in onDestroyView.
     */
    private MivoChatMyGigController chatMyGigController;
    private Display displayPotrait;
    private View view;
    /**
     * Chatroom identifier. It is read from the activity, the gig fragment or the loaded
     * submission, depending on how this screen was opened.
     */
    private String chatroom;
    private ImageButton exoPlay, exoPause;
    private RelativeLayout layoutBackGroundPlayerFrame;
    private RelativeLayout layoutButton;
    /**
     * Data source factory for the current player. playVideo assigns it before initMediaSource
     * runs, because buildMediaSource reads it for HLS, extractor and chunk sources.
     */
    private DefaultDataSourceFactory dataSourceFactory;
    /**
     * Player for the cameo video. releasePlayer sets it back to null, so pause and release calls
     * do nothing when no player exists.
     */
    private SimpleExoPlayer exoPlayer;
    private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private SimpleTooltip toolTip;
    /**
     * Whether the play/pause overlay is currently requested visible. Each tap on the player
     * background flips it.
     */
    private boolean isShowButton;
    private RelativeLayout backgroundBelowSeek;
    private TextWatcher textWatcherListener;
    private int widthPotarit;
    private MivoPopupReview mPopupDialogReview;
    /**
     * Kept current by showSoftKeyboard and hideSoftKeyboard. A tap outside the editor therefore
     * first closes the keyboard, and only a second tap closes the overlay.
     */
    private boolean isKeyboardShowing;
    /**
     * Last countdown text built by startCountDownSeconds, stored here and returned from there.
     */
    private String timeLimit;
    private Handler mainHandler;
    /**
     * Base address compared against the failing response URL when deciding whether to show the
     * load error toast.
     */
    private String urlServer = "http://api.videoapp.example/v5/mobile";

    // download video
    private File fileToDownload = new File(Environment.getExternalStorageDirectory().getPath() + "/video.mp4");
    /**
     * Created in onCreateView from s3, right after credentialsProvider builds it. The S3 client
     * must therefore exist before setTransferUtility is called.
     */
    private TransferUtility transferUtility;
    /**
     * Id of the transfer whose progress drives the on-screen overlay. The value 0 means none is
     * tracked yet, and the first transfer to report progress is then adopted.
     */
    private int lastDownload;
    private AmazonS3 s3;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * S3 object key for the download. It starts as "key" and is replaced by the last match parsed
     * from the download URL.
     */
    private String folderS3;
    /**
     * Display name of the downloaded file, used both as the local file name and as the
     * notification title.
     */
    private String myFile;
    private static final String TAG = "MivoGigsActivity";
    /**
     * Pattern for visit times: abbreviated month, day, year and 24-hour time, formatted in the
     * device's default locale and time zone.
     */
    SimpleDateFormat formatComplete = new SimpleDateFormat("MMM dd, yyyy HH:mm");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.mygigs_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // credentialsProvider builds s3, which setTransferUtility needs, so these two calls must
        // stay in this order.
        credentialsProvider();
        setTransferUtility();
        layoutBackGroundPlayerFrame = view.findViewById(R.id.player_layout);
        videoFrame = view.findViewById(R.id.video_frame);
        mVideoSelectedView = videoFrame.findViewById(R.id.player);
        layoutButton = videoFrame.findViewById(R.id.layoutButton);
        backgroundBelowSeek = videoFrame.findViewById(R.id.background_below_seek);
        progressBar = videoFrame.findViewById(R.id.exo_progress);
        exoPlay = videoFrame.findViewById(R.id.exo_play);
        exoPause = videoFrame.findViewById(R.id.exo_pause);
        progressBar.setVisibility(View.GONE);
        backgroundBelowSeek.setVisibility(View.GONE);
        layoutButton.setBackgroundColor(Color.TRANSPARENT);

        chatMyGigController = new MivoChatMyGigController();
        inputChat = view.findViewById(R.id.inputChatChannel);

        // Sizes the video frame as a 4:5 portrait box from the screen width. For a width of 1080
        // px, the height becomes 1080 * 5 / 4 = 1350. A failure is logged and the layout keeps its
        // own height.
        try {
            setWidthpotrait();
            LinearLayout.LayoutParams layoutParamsVideoPlayer = (LinearLayout.LayoutParams) videoFrame.getLayoutParams();
            layoutParamsVideoPlayer.height = widthPotarit * 5 / 4;
            videoFrame.setLayoutParams(layoutParamsVideoPlayer);
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "onBindView ", e.getMessage());
        }
        // Opened from a gig detail page: the user's gig list and the gig itself are requested. The
        // spinner stays up because getGigDetail leaves it visible in this mode, and
        // GetMivoListGigEvent is the handler that hides it.
        if (((MivoMyGigsActivity) getActivity()).isFromGigDetail) {
            MivoServerManager.getInstance().getMyGiglist(null,
                    null, null, 1);

            gigId = ((MivoMyGigsActivity) getActivity()).gigIdFromGigDetail;
            loadingProgress.setVisibility(View.VISIBLE);
            scrollViewGig.setVisibility(View.GONE);
            MivoServerManager.getInstance().getGigDetail(((MivoMyGigsActivity) getActivity()).gigIdFromGigDetail);
        } else if (((MivoMyGigsActivity) getActivity()).mivoMyGigFragment != null) {
            if (((MivoMyGigsActivity) getActivity()).currentMivoGig != null) {
                gigId = ((MivoMyGigsActivity) getActivity()).currentMivoGig.getId();
                chatroom = ((MivoMyGigsActivity) getActivity()).chatRoom;
                currentGig = ((MivoMyGigsActivity) getActivity()).currentMivoGig;
                loadingProgress.setVisibility(View.GONE);
                loadData();

                scrollViewGig.setVisibility(View.VISIBLE);
                // The submission detail is fetched only when a chatroom is known; without one the
                // screen shows the gig alone.
                if (chatroom != null) {
                    MivoServerManager.getInstance().getGigSubmissionDetail(chatroom);
                }
            } else if (((MivoMyGigsActivity) getActivity()).chatRoom != null) {
                gigId = ((MivoMyGigsActivity) getActivity()).gigId;
                chatroom = ((MivoMyGigsActivity) getActivity()).chatRoom;
                loadingProgress.setVisibility(View.VISIBLE);
                MivoServerManager.getInstance().getGigSubmissionDetail(chatroom);
                // As from the gig page, the seller's list opens the gig's chat (loadDataFromGigActivity).
                MivoServerManager.getInstance().getMyGiglist(null, null, null, 1);
            } else if (((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.gigId != 0) {
                gigId = ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.gigId;
                loadingProgress.setVisibility(View.VISIBLE);
                MivoServerManager.getInstance().getGigDetail(gigId);
            }

            // When the gig fragment carries a chat room id, the chat starts here straight away,
            // titled with the activity's currentMivoGig title.
            if (((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.chatRoomId != null) {
                chatroom = ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.chatRoomId;
                chatMyGigController.initializeValues(getActivity(), view);
                chatMyGigController.setCurrentWatchable(listChat, chatroom, gigId + "",
                        ((MivoMyGigsActivity) getActivity()).currentMivoGig.getTitle());
                chatMyGigController.retrieveChat("GIG_ACTIVITY", chatroom);
            }
        }
        // The selected state of btnSendDiscussion marks an empty message. It is set once here for
        // the initial text, and the watcher below keeps it in step on every edit.
        if (inputPromoCode.getText().toString().trim().length() <= 0) {
            btnSendDiscussion.setSelected(true);
        }
        inputPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Selected means the message is blank, so typing only spaces keeps the button
                // selected.
                if (s.toString().trim().length() > 0) {
                    btnSendDiscussion.setSelected(false);
                } else {
                    btnSendDiscussion.setSelected(true);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard starts closed; showSoftKeyboard and hideSoftKeyboard keep this flag current
        // afterwards.
        isKeyboardShowing = false;
        return view;
    }

    /**
     * Shows a one-time tooltip under the chat input that points to the discussion, for an active
     * gig or when no gig is loaded yet. The preference counts as "show" when it is unset or equals
     * "true" (case ignored). It is saved as "false" right after showing, so later calls skip the
     * tooltip.
     */
    private void isShowTutorialDiscussion() {
        if (currentGig == null || currentGig.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigActive)) {
            if ((MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowDiscussionSeller, false) == null) ||
                    (MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowDiscussionSeller, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowDiscussionSeller, false).equalsIgnoreCase("true"))) {
                toolTip = new SimpleTooltip.Builder(getActivity())
                        .anchorView(inputChat)
                        .focusable(true)
                        .text(getResources().getString(R.string.start_discussion))
                        .gravity(Gravity.BOTTOM)
                        .textColor(getResources().getColor(R.color.white))
                        .backgroundColor(getResources().getColor(R.color.black))
                        .arrowColor(getResources().getColor(R.color.black))
                        .onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {

                            }
                        }).build();
                toolTip.show();
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstShowDiscussionSeller, "false");

            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Chat listeners are removed first, then the ButterKnife bindings are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chatMyGigController.cleanupListeners();
        unbinder.unbind();
    }

    /**
     * Hides the keyboard and stops receiving events. Server replies that arrive while the fragment
     * is paused do not reach its handlers.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers for events on every resume. The check avoids the exception EventBus throws when
     * the same subscriber registers twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Back first closes the discussion overlay if it is open. Otherwise it leaves the screen: it
     * switches the activity to fragment 0, releases the player so playback stops, and dismisses
     * any tooltip.
     */
    @OnClick(R.id.btnBack)
    public void onClickBtnBack() {
        if (addDiscussionLayout.getVisibility() == View.VISIBLE) {
            onClickHiddenDiscussionEntryLayout();
        } else {
            hideSoftKeyboard();
            ((MivoMyGigsActivity) getActivity()).changeFragment(0);
            releasePlayer();
            closeToolTip();
        }
    }

    public void closeToolTip() {
        if (toolTip != null) {
            toolTip.dismiss();
        }
    }

    /**
     * Receives the gig requested through getGigDetail. On success the gig replaces currentGig and
     * is rendered via loadData; a null gig leaves the screen unchanged. On error a toast appears
     * when there is no response, when the response URL contains urlServer, or when the status is
     * not 200.
     */
    @Subscribe
    public void getGigDetail(GetMivoGigEvent event) {

        // In gig-detail mode the spinner is left for GetMivoListGigEvent to hide.
        if (!((MivoMyGigsActivity) getActivity()).isFromGigDetail) {
            loadingProgress.setVisibility(View.GONE);
        }

        if (event.retrofitError == null) {
            if (event.getMivoGig() != null) {
                currentGig = event.getMivoGig();
                loadData();
            }
        } else {

            RetrofitError retrofit = event.retrofitError;
            if (retrofit.getResponse() == null || retrofit.getResponse().getUrl().contains(urlServer) ||
                    retrofit.getResponse().getStatus() != 200) {
                Toast toast = Toast.makeText(getActivity(), R.string.failed_load_gig, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Receives the submission for the chatroom. It shows the page and the discussion, stores the
     * submission and its gig, renders through loadData and requests the gigger's partner info. It
     * then fills the extra-details section: product-shipping bullets, return address with its fee,
     * visit address with its date and fee, and the product name.
     */
    @Subscribe
    public void getGigSubmissionDetail(GetMivoSubmissionEvent event) {

        if (!((MivoMyGigsActivity) getActivity()).isFromGigDetail) {
            loadingProgress.setVisibility(View.GONE);
        }
        if (event.retrofitError == null) {
            scrollViewGig.setVisibility(View.VISIBLE);
            discussionCardView.setVisibility(View.VISIBLE);

            if (event.getMivoSubmission() != null) {
                currentSubmission = event.getMivoSubmission();
                currentGig = event.getMivoSubmission().getGig();
                // loadData may replace currentSubmission with the entry for gigId from the
                // activity's list, so the lines below work on that entry when one exists.
                loadData();

                if (currentSubmission != null && currentSubmission.getGig() != null && currentSubmission.getGig().getGigger() != null) {
                    MivoServerManager.getInstance().getPartnerInfo(currentSubmission.getGig().getGigger().getUsername());
                }

                // Shipping gigs show the send-product bullet and the return section. The delivery
                // check below can still hide the return section when no address is set.
                if (currentSubmission.getGig().isShipProduct()) {
                    txtAdditionalTxt.setVisibility(View.VISIBLE);
                    layoutReturnProduct.setVisibility(View.VISIBLE);
                } else {
                    txtAdditionalTxt.setVisibility(View.GONE);
                    layoutReturnProduct.setVisibility(View.GONE);
                }

                txtAdditionalTxt.setText("\u2022 " + getResources().getString(R.string.send_product_gig));
                txtReturnProductAddressTitle.setText("\u2022 " + getResources().getString(R.string.return_address_gig));
                txtVisitAddressTitle.setText("\u2022 " + getResources().getString(R.string.visit_address_gig));

                // Address lines are joined with <br> and parsed by Html.fromHtml, so markup
                // characters inside the address fields are read as HTML.
                if (currentSubmission != null && currentSubmission.getDeliveryLocation() != null) {
                    txtReturnProductAddress.setVisibility(View.VISIBLE);
                    txtFeeReturn.setVisibility(View.VISIBLE);
                    txtReturnProductAddress.setText(Html.fromHtml(currentSubmission.getDeliveryLocation().getContactName()
                            + "<br>" + currentSubmission.getDeliveryLocation().getFullAddress() + "<br>"
                            + currentSubmission.getDeliveryLocation().getStateOrProvince() + " " + currentSubmission
                            .getDeliveryLocation().getCityName() + "<br>" + currentSubmission.getDeliveryLocation()
                            .getPostcode() + "<br> "
                            + getResources().getString(R.string.phone_number_visit)
                            + ": " + currentSubmission.getDeliveryLocation().getContactNumber()));

                    txtFeeReturn.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(currentGig.getDeliveryReturnFee()) + " "
                            + getResources().getString(R.string.return_fee_gig));
                    layoutReturnProduct.setVisibility(View.VISIBLE);
                } else {
                    layoutReturnProduct.setVisibility(View.GONE);
                    txtFeeReturn.setVisibility(View.GONE);
                }

                if (currentSubmission != null && currentSubmission.getVisitLocation() != null) {
                    txtVisitAddress.setVisibility(View.VISIBLE);
                    txtFeeVisit.setVisibility(View.VISIBLE);
                    txtVisitAddress.setText(Html.fromHtml(currentSubmission.getVisitLocation().getContactName()
                            + "<br>" + currentSubmission.getVisitLocation().getFullAddress() + "<br>" + currentSubmission.getVisitLocation().getStateOrProvince() + " " +
                            currentSubmission.getVisitLocation().getCityName() + "<br>" + currentSubmission
                            .getVisitLocation().getPostalCode() +
                            "<br> " + getResources().getString(R.string.phone_number_visit) +
                            ": " + currentSubmission.getVisitLocation().getContactNumber()));
                    // Visit time is in seconds. Appending "000" to its decimal text multiplies it
                    // by 1000 for Date; for example, 1700 seconds becomes 1700000 ms.
                    String date = formatComplete.format(new Date(Long.parseLong(currentSubmission.getVisitLocation().getVisitTime() + "000")));
                    txtVisitDate.setText(getResources().getString(R.string.date_visit_gig) + ": " + date);
                    txtFeeVisit.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(currentGig.getOnSiteFee())
                            + " " + getResources().getString(R.string.visit_fee_gig));
                    layoutVisitAddress.setVisibility(View.VISIBLE);
                } else {
                    layoutVisitAddress.setVisibility(View.GONE);
                    txtFeeVisit.setVisibility(View.GONE);
                }
                // All three sections start hidden, and only the conditions below reopen them. The
                // fee box and the extra list show when either address exists. The product row
                // shows for a non-empty product list, using the first product's name.
                layoutSendProduct.setVisibility(View.GONE);
                layoutAdditional.setVisibility(View.GONE);
                layoutInfoFee.setVisibility(View.GONE);
                if (currentSubmission != null) {
                    if (currentSubmission.getVisitLocation() != null || currentSubmission.getDeliveryLocation() != null) {
                        layoutInfoFee.setVisibility(View.VISIBLE);
                        layoutAdditional.setVisibility(View.VISIBLE);
                    }
                    if (currentSubmission.getProductEccomerce() != null && currentSubmission.getProductEccomerce().size() > 0) {
                        txtProductSell.setText(currentSubmission.getProductEccomerce().get(0).getProduct().getName());
                        layoutAdditional.setVisibility(View.VISIBLE);
                        layoutSendProduct.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Same error toast rule as in getGigDetail.
            RetrofitError retrofit = event.retrofitError;
            if (retrofit.getResponse() == null || retrofit.getResponse().getUrl().contains(urlServer) ||
                    retrofit.getResponse().getStatus() != 200) {
                Toast toast = Toast.makeText(getActivity(), R.string.failed_load_gig, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Subscribe
    public void getVideoPartnerInfoGig(GetMivoPartnerInfoEvent event) {
    }

    /**
     * Receives the user's submission list. A null event, a null list and an empty list each
     * produce the same load error toast. Otherwise the list is kept, and loadDataFromGigActivity
     * finds the entry for gigId and starts its chat. The full-page spinner is always hidden first.
     */
    @Subscribe
    public void GetMivoListGigEvent(GetMivoSubmissionListEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event != null) {
            mivoSubmissionList = event.getMivoSubmissionList();
            if (mivoSubmissionList != null && mivoSubmissionList.size() == 0) {
                Toast toast = Toast.makeText(getActivity(), R.string.failed_load_gig, Toast.LENGTH_SHORT);
                toast.show();
            } else if (mivoSubmissionList == null) {
                Toast toast = Toast.makeText(getActivity(), R.string.failed_load_gig, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                loadDataFromGigActivity();
            }
        } else {
            mivoSubmissionList = null;
            Toast toast = Toast.makeText(getActivity(), R.string.failed_load_gig, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Picks the submission for gigId from the activity's list. With several matches the last one
     * wins; with none, currentSubmission keeps its value. Approved or rejected submissions get a
     * plain "Order started " heading and a hidden chat input. Others get the remaining-time text
     * appended and may show the discussion tooltip. Rendering always continues in
     * loadGigAndSubmission.
     */
    private void loadData() {
        if (((MivoMyGigsActivity) getActivity()).mivoSubmissionList != null) {
            for (MivoSubmission mivoSubmission : ((MivoMyGigsActivity) getActivity()).mivoSubmissionList) {
                if (mivoSubmission.getGigId() == gigId) {
                    currentSubmission = mivoSubmission;
                }
            }
        }
        if (currentSubmission != null) {
            if (currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigApproved) ||
                    currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigRejected)) {
                txtDiscussion.setText("Order started ");
                inputChat.setVisibility(View.GONE);
            } else {
                txtDiscussion.setText("Order started "
                        + startCountDownSeconds(currentSubmission.getSubmitDeadline()));
                inputChat.setVisibility(View.VISIBLE);
                isShowTutorialDiscussion();
            }
        }
        loadGigAndSubmission();
    }

    /**
     * Uses the same matching and heading rules as loadData, but over the list from
     * GetMivoListGigEvent and without the tooltip. Once a submission is known, its chatroom
     * replaces the current one, and the chat controller is set up and loaded for it in the same
     * order as in onCreateView.
     */
    private void loadDataFromGigActivity() {
        if (mivoSubmissionList != null) {
            for (MivoSubmission mivoSubmission : mivoSubmissionList) {
                if (mivoSubmission.getGigId() == gigId) {
                    currentSubmission = mivoSubmission;
                    if (currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigApproved) ||
                            currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigRejected)) {
                        txtDiscussion.setText("Order started ");
                        inputChat.setVisibility(View.GONE);
                    } else {
                        txtDiscussion.setText("Order started "
                                + startCountDownSeconds(currentSubmission.getSubmitDeadline()));
                        inputChat.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        loadGigAndSubmission();
        if (currentSubmission != null) {
            chatroom = currentSubmission.getChatroom();
            chatMyGigController.initializeValues(getActivity(), view);
            chatMyGigController.setCurrentWatchable(listChat, chatroom, gigId + "", currentSubmission.getGig().getTitle());
            chatMyGigController.retrieveChat("GIG_ACTIVITY", chatroom);
        }
    }

    /**
     * Renders everything that comes from the gig of currentSubmission: price, title, gigger,
     * review count, description, avatar, rating, id and creation date, the chat entry and the
     * cameo video. With no submission all of this is skipped and the video card is hidden.
     */
    public void loadGigAndSubmission() {

        if (currentSubmission != null) {
            // A reward text of exactly "Rp 0" (case ignored) is shown as the localized free label.
            if (currentSubmission.getGig().getStringReward().equalsIgnoreCase("Rp 0")) {
                txtGigPrice.setText(getResources().getString(R.string.free));
            } else {
                txtGigPrice.setText(currentSubmission.getGig().getStringReward());
            }
        }
        if (currentSubmission != null && currentSubmission.getGig().getGigger() != null) {
            // Cameo gigs prefix the title with the for_gig string and show the type and target
            // rows; other gigs hide those rows.
            if (currentSubmission.getGig().isCameo()) {
                txtGigTitle.setText(getResources().getString(R.string.for_gig) + " " + currentSubmission.getGig().getTitle());
                txtCameoType.setVisibility(View.VISIBLE);
                isCameoLayout(true);
            } else {
                txtGigTitle.setText(currentSubmission.getGig().getTitle());
                txtCameoType.setVisibility(View.GONE);
                isCameoLayout(false);
            }

            txtGigger.setText(currentSubmission.getGig().getGigger().getName().toUpperCase());
            txtReview.setText(currentSubmission.getGig().getGigger().getReviewCount() + " "
                    + getResources().getString(R.string.reviews));
            txtTarget.setText(currentSubmission.getGig().getTitle());
            txtCameoType.setText(currentSubmission.getGig().getType());
            txtInstruction.setText(currentSubmission.getGig().getDescription());
            // Turns the gig description into HTML for the TextView. That exact font tag is
            // dropped, and the <ul>, <li> and <p> openings in the combinations below become a line
            // break plus a bullet. Both the two-character text backslash-n and real newlines
            // become <br>. For example, "<ul><li><p>Smile" becomes "<br>• Smile". The longer
            // patterns run first, so a whole <ul><li><p> run is consumed at once.
            String html = currentSubmission.getGig().getDescription().replaceAll("<font color=\\\"#000000\\\">", "")
                    .replaceAll("<ul(.*?)><li(.*?)><p(.*?)>", "<br>\u2022 ")
                    .replaceAll("<ul(.*?)><li(.*?)>", "<br>\u2022 ")
                    .replaceAll("<li(.*?)><p(.*?)>", "<br>\u2022 ")
                    .replaceAll("<ul(.*?)><p(.*?)>", "<br>\u2022 ")
                    .replace("\\n", "<br> ")
                    .replace("\n", "<br> ");

            txtDescription.setText(Html.fromHtml(html));
            txtDescriptionLong.setText(Html.fromHtml(html));
            // Line count is known only after layout, so the check is posted. More than 10 lines
            // reveals the read-more toggle. Any RuntimeException in the posted task is swallowed.
            txtDescription.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollViewGig.setVisibility(View.VISIBLE);
                        if (txtDescription.getLineCount() > 10) {
                            txtLoadDescription.setVisibility(View.VISIBLE);
                        }
                    } catch (RuntimeException e) {
                    }
                }
            });
            // The avatar loads with the application context, so the request is not tied to this
            // fragment's lifecycle. The default profile picture shows until the image arrives.
            Glide.with(MivoApplication.getContext()).load(currentSubmission.getGig().getGigger().getProfilePictureUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.pic_profile_def)
                            .dontAnimate())
                    .into(imgGigPicture);
            showRating(currentSubmission.getGig().getGigger().getRating());

            // A rating of exactly 0 hides the whole rating row, so showRating's all-empty case is
            // not seen here.
            if (currentSubmission.getGig().getGigger().getRating() == 0) {
                layoutRating.setVisibility(View.GONE);
            }
            // Creation time is in seconds and is converted the same way as the visit time. It is
            // shown after the gig id as "id:<n> | <day month year>".
            SimpleDateFormat df_show = new SimpleDateFormat("dd MMM yyyy");
            String date = df_show.format(new Date(Long.parseLong(currentSubmission.getGig().getCreatedAt() + "000")));
            txtDetailGig.setText(getResources().getString(R.string.gig_id) + ":" + currentSubmission.getGig().getId() + " | " + date);

            // The chat entry is offered only while the submission is neither approved nor
            // rejected, matching the chat input rule in loadData.
            if (!currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigApproved) &&
                    !currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigRejected)) {
                chatEntryLayout.setVisibility(View.VISIBLE);
            } else {
                chatEntryLayout.setVisibility(View.GONE);
            }
        }
        // The video card appears only for a cameo gig whose submission carries a watchable;
        // playVideo prepares it paused. In every other case the watchable is cleared, which also
        // turns off sharing.
        if (currentSubmission != null) {
            if (currentSubmission.getWatchable() != null) {
                if (currentSubmission.getGig().isCameo()) {
                    currentGigWatchable = currentSubmission.getWatchable();
                    playVideo(currentGigWatchable.getStreamUrl());
                    videoGigCardView.setVisibility(View.VISIBLE);
                } else {
                    currentGigWatchable = null;
                    videoGigCardView.setVisibility(View.GONE);
                }
            } else {
                currentGigWatchable = null;
                videoGigCardView.setVisibility(View.GONE);
            }
        } else {
            currentGigWatchable = null;
            videoGigCardView.setVisibility(View.GONE);
        }
        textWatcher();

    }

    /**
     * Shows the target row and its title only for cameo gigs.
     */
    public void isCameoLayout(boolean iscameo) {
        if (iscameo) {
            txtTarget.setVisibility(View.VISIBLE);
            txtTargetTitle.setVisibility(View.VISIBLE);
        } else {
            txtTarget.setVisibility(View.GONE);
            txtTargetTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles between the clipped and the full description based on which one is showing, and
     * swaps the link label to match.
     */
    @OnClick(R.id.txt_load_description)
    public void onClickLoadDescription() {
        if (txtDescriptionLong.getVisibility() == View.VISIBLE) {
            txtLoadDescription.setText(getString(R.string.read_more));
            txtDescription.setVisibility(View.VISIBLE);
            txtDescriptionLong.setVisibility(View.GONE);
        } else {
            txtLoadDescription.setText(getString(R.string.read_less));
            txtDescription.setVisibility(View.GONE);
            txtDescriptionLong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the typed message. Without a signed-in user, it stores a marker for after login and
     * opens the login screen instead. Offline, it only shows a toast. Blank text sends nothing.
     * Before sending, it clears the stored slug, identifier and reaction key. Afterwards it closes
     * the overlay and scrolls to the bottom of the page.
     */
    public void onClickBtnSendChat() {
        if (MivoPreferencesManager.getInstance().getCurrentUser() == null) {
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickChat);
            ((MivoMyGigsActivity) getActivity()).openLogin();
        } else {
            if (!MivoNetworkChangeReceiver.isConnected()) {
                Toast toast = Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                String chatMessage = inputPromoCode.getText().toString().trim();
                if (chatMessage.length() > 0) {
                    MivoPreferencesManager.getInstance().setCurrentSlug("");
                    MivoPreferencesManager.getInstance().setCurrentIdentifier("");
                    MivoPreferencesManager.getInstance().setCurrentReactionKey("");
                    // Back to the empty-message state, since onClickHiddenDiscussionEntryLayout
                    // clears the overlay text right after.
                    btnSendDiscussion.setSelected(true);
                    chatMyGigController.sendChatMessage(chatMessage);
                    onClickHiddenDiscussionEntryLayout();
                    focusOnScrollView("inputChat");
                }
            }
        }
    }

    /**
     * Scrolls to bottomLayout after the next layout pass, so the closed overlay and new chat
     * content are laid out first. Only the tag "inputChat" (case ignored) has an action.
     */
    private final void focusOnScrollView(String tag) {
        scrollViewGig.post(new Runnable() {
            @Override
            public void run() {
                if (tag.equalsIgnoreCase("inputChat")) {
                    scrollToView(scrollViewGig, bottomLayout);
                }
            }
        });
    }

    /**
     * Requests focus on the target and returns early if any part of it is already on screen.
     * Otherwise it scrolls so the target's top meets the scroll view's top, using the difference
     * of their getRelativeTop offsets; for example, offsets of 1400 and 200 scroll to y = 1200.
     * Failures are only logged.
     */
    private static void scrollToView(final View scrollView, final View view) {
        try {
            view.requestFocus();
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            if (view.getLocalVisibleRect(scrollBounds))
                return;
            // Get deepChild Offset
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int toScroll = MivoProductDetailFragment.getRelativeTop(view) - MivoProductDetailFragment.getRelativeTop(scrollView);
                        ((ScrollView) scrollView).smoothScrollTo(0, toScroll);
                    } catch (RuntimeException ex) {
                        Log.d(TAG, "scrollToView ERROR " + ex.getMessage());
                    }
                }
            });
        } catch (RuntimeException ex) {
            Log.d(TAG, "scrollToView, ERROR " + ex.getMessage());
        }
    }

    /**
     * Opens the discussion overlay and forces the keyboard up on its editor.
     */
    @OnClick(R.id.chatEntryLayout)
    public void onClickChat() {
        addDiscussionLayout.setVisibility(View.VISIBLE);
        showSoftKeyboard(inputPromoCode);
    }

    /**
     * With the keyboard up, the first tap outside only hides the keyboard. The next tap closes the
     * overlay and discards the text.
     */
    @OnClick(R.id.btnHiddenDiscussionEntryLayout)
    public void onClickOutsideDiscussionEntryLayout() {
        if (isKeyboardShowing) {
            hideSoftKeyboard();
        } else {
            onClickHiddenDiscussionEntryLayout();
        }
    }

    /**
     * Closes the overlay, clears the typed text and hides the keyboard. Clearing the text also
     * fires the watcher, which marks the send button as empty.
     */
    public void onClickHiddenDiscussionEntryLayout() {
        hideSoftKeyboard();
        inputPromoCode.setText("");
        addDiscussionLayout.setVisibility(View.GONE);
    }

    /**
     * Checks connectivity and non-blank text before handing over to onClickBtnSendChat, which
     * repeats both checks and adds the sign-in check.
     */
    @OnClick(R.id.btnSendDiscussion)
    public void onClickbtnSendDiscussion() {
        if (!MivoNetworkChangeReceiver.isConnected()) {
            Toast toast = Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            String chatMessage = inputPromoCode.getText().toString().trim();
            if (chatMessage.length() > 0) {
                onClickBtnSendChat();
            }
        }
    }

    /**
     * Opens the gigger's partner page in the main activity by storing the username under
     * PARTNER_ID and setting IS_SHOW_PARTNER_PAGE. The player is paused and released first.
     * Nothing happens until the submission, its gig and its gigger are loaded.
     */
    @OnClick({R.id.txt_gigger, R.id.gig_picture_img})
    public void onClickPartner() {
        if (currentSubmission != null && currentSubmission.getGig() != null
                && currentSubmission.getGig().getGigger() != null) {
            pausePlayer();
            releasePlayer();
            MivoPreferencesManager.getInstance().saveAsString("PARTNER_ID", currentSubmission.getGig().getGigger().getUsername());
            MivoPreferencesManager.getInstance().saveBoolean("IS_SHOW_PARTNER_PAGE", true);
            ((MivoMyGigsActivity) getActivity()).openMainActivity();
        }
    }

    /**
     * The review count and every star view open the gigger's review popup.
     */
    @OnClick({R.id.txt_review, R.id.rating1, R.id.rating1_empty, R.id.rating1_half, R.id.rating2, R.id.rating2_empty, R.id.rating2_half,
            R.id.rating3, R.id.rating3_empty, R.id.rating3_half, R.id.rating4, R.id.rating4_empty, R.id.rating4_half,
            R.id.rating5, R.id.rating5_empty, R.id.rating5_half, 2132018711})
    public void onClickRating() {
        // The rating views can be tapped before data arrives, so nothing opens until the
        // submission, its gig and its gigger are loaded.
        if (currentSubmission != null && currentSubmission.getGig() != null
                && currentSubmission.getGig().getGigger() != null) {
            showPopupReview(currentSubmission.getGig().getGigger().getUsername());
        }
    }

    /**
     * Creates the popup on first use, then requests the partner's reviews and shows the dialog at
     * once; GetMivoReview fills in the list later. If creation failed, the popup stays null and
     * nothing happens. The dialog's click listener only hides it.
     */
    public void showPopupReview(String partnerName) {
        if (mPopupDialogReview == null) {
            initPopupDialogReview();
        }
        if (mPopupDialogReview != null) {
            MivoServerManager.getInstance().getReviewPartner(partnerName);
            mPopupDialogReview.setUserName(partnerName);
            mPopupDialogReview.showDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupDialogReview.hide();
                }
            });
        }
    }

    /**
     * Review results go only to a popup that is showing. A null event makes the popup show its
     * error state, and results that arrive after it closes are dropped.
     */
    @Subscribe
    public void GetMivoReview(GetMivoReviewListEvent event) {
        if (event != null) {
            if (mPopupDialogReview != null && mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(event.getMivoReviewList(), null);
            }
        } else {
            if (mPopupDialogReview != null && mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(null, "error");
            }
        }
    }

    /**
     * Inflates the review layout into the activity's view_element and passes the result to a
     * full-size MivoPopupReview. A RuntimeException is logged and leaves mPopupDialogReview null.
     */
    private void initPopupDialogReview() {
        try {
            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_review_layout, (ViewGroup) getActivity().findViewById(R.id.view_element));

            mPopupDialogReview = new MivoPopupReview(getActivity(), popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Rounds a rating up to the next half star: each band (x - 0.5, x] gives full stars up to the
     * whole part, a half star for a .5 step, and empty stars for the rest. For 4.3, the band (4,
     * 4.5] gives four full stars and a half fifth. For 3.8, the band (3.5, 4] gives four full
     * stars and one empty. Exactly 0 shows five empty stars; values below 0 or above 5 change
     * nothing.
     */
    private void showRating(float rating) {
        if (rating > 4.5 && rating <= 5) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.GONE);
            rating3Empty.setVisibility(View.GONE);
            rating4Empty.setVisibility(View.GONE);
            rating5Empty.setVisibility(View.GONE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating4.setVisibility(View.VISIBLE);
            rating5.setVisibility(View.VISIBLE);
        } else if (rating > 4 && rating <= 4.5) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.GONE);
            rating3Empty.setVisibility(View.GONE);
            rating4Empty.setVisibility(View.GONE);
            rating5Empty.setVisibility(View.GONE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.VISIBLE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating4.setVisibility(View.VISIBLE);
            rating5.setVisibility(View.GONE);

        } else if (rating > 3.5 && rating <= 4) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.GONE);
            rating3Empty.setVisibility(View.GONE);
            rating4Empty.setVisibility(View.GONE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating4.setVisibility(View.VISIBLE);
            rating5.setVisibility(View.GONE);

        } else if (rating > 3 && rating <= 3.5) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.GONE);
            rating3Empty.setVisibility(View.GONE);
            rating4Empty.setVisibility(View.GONE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.VISIBLE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating4.setVisibility(View.GONE);
            rating5.setVisibility(View.GONE);

        } else if (rating > 2.5 && rating <= 3) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.GONE);
            rating3Empty.setVisibility(View.GONE);
            rating4Empty.setVisibility(View.VISIBLE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.VISIBLE);
            rating4.setVisibility(View.GONE);
            rating5.setVisibility(View.GONE);
        } else if (rating > 2 && rating <= 2.5) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.GONE);
            rating3Empty.setVisibility(View.GONE);
            rating4Empty.setVisibility(View.VISIBLE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.VISIBLE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.GONE);
            rating4.setVisibility(View.GONE);
            rating5.setVisibility(View.GONE);
        } else if (rating > 1.5 && rating <= 2) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.GONE);
            rating3Empty.setVisibility(View.VISIBLE);
            rating4Empty.setVisibility(View.VISIBLE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.VISIBLE);
            rating3.setVisibility(View.GONE);
            rating4.setVisibility(View.GONE);
            rating5.setVisibility(View.GONE);
        } else if (rating > 1 && rating <= 1.5) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.GONE);
            rating3Empty.setVisibility(View.VISIBLE);
            rating4Empty.setVisibility(View.VISIBLE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.VISIBLE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.GONE);
            rating3.setVisibility(View.GONE);
            rating4.setVisibility(View.GONE);
            rating5.setVisibility(View.GONE);
        } else if (rating > 0.5 && rating <= 1) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.VISIBLE);
            rating3Empty.setVisibility(View.VISIBLE);
            rating4Empty.setVisibility(View.VISIBLE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.VISIBLE);
            rating2.setVisibility(View.GONE);
            rating3.setVisibility(View.GONE);
            rating4.setVisibility(View.GONE);
            rating5.setVisibility(View.GONE);
        } else if (rating > 0 && rating <= 0.5) {
            rating1Empty.setVisibility(View.GONE);
            rating2Empty.setVisibility(View.VISIBLE);
            rating3Empty.setVisibility(View.VISIBLE);
            rating4Empty.setVisibility(View.VISIBLE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.VISIBLE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.GONE);
            rating2.setVisibility(View.GONE);
            rating3.setVisibility(View.GONE);
            rating4.setVisibility(View.GONE);
            rating5.setVisibility(View.GONE);
        } else if (rating == 0) {
            rating1Empty.setVisibility(View.VISIBLE);
            rating2Empty.setVisibility(View.VISIBLE);
            rating3Empty.setVisibility(View.VISIBLE);
            rating4Empty.setVisibility(View.VISIBLE);
            rating5Empty.setVisibility(View.VISIBLE);

            rating1Half.setVisibility(View.GONE);
            rating2Half.setVisibility(View.GONE);
            rating3Half.setVisibility(View.GONE);
            rating4Half.setVisibility(View.GONE);
            rating5Half.setVisibility(View.GONE);

            rating1.setVisibility(View.GONE);
            rating2.setVisibility(View.GONE);
            rating3.setVisibility(View.GONE);
            rating4.setVisibility(View.GONE);
            rating5.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the remaining-time suffix from a deadline in seconds. The deadline is scaled to
     * milliseconds and getUtc() is subtracted; a negative result gives "". Under one day, it
     * prints hours and minutes with the localized labels; for example, 5,400,000 ms remaining
     * prints 01 and 30. From one day on, it prints whole days plus leftover hours, dropping
     * minutes; for example, 129,600,000 ms gives 1 day and 12 hours.
     */
    private String startCountDownSeconds(long time) {
        final long endTimeMillis = (time * 1000);
        long deadline = endTimeMillis - MivoPreferencesManager.getInstance().getUtc();
        if (deadline < 0) {
            return "";
        } else {
            long timeDiff;
            // Milliseconds in one day, 24 * 60 * 60 * 1000.
            timeDiff = 86400000;
            if (deadline / timeDiff == 0) {
                timeLimit = "| " + getResources().getString(R.string.deadline_warning) + " " + String.format("%02d "
                                + getResources().getString(R.string.hours_voting) + " %02d "
                                + getResources().getString(R.string.minute_voting),
                        TimeUnit.MILLISECONDS.toHours(deadline),
                        TimeUnit.MILLISECONDS.toMinutes(deadline) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(deadline))
                );
            } else {
                // hasil holds the whole days and sisa the remainder below a day, of which only the
                // hours are printed.
                final long hasil = deadline / timeDiff;
                final long sisa = deadline % timeDiff;
                String counttimeLimit = String.format("%02d " + getResources().getString(R.string.hours_voting), TimeUnit.MILLISECONDS.toHours(sisa));
                timeLimit = "| " + getResources().getString(R.string.deadline_warning) + " " + hasil + " " + getResources().getString(R.string.days_voting)
                        + "  " + counttimeLimit;
            }
        }
        return timeLimit;
    }

    /**
     * Clears the chat input if it was looked up.
     */
    public void clean() {
        if (inputChat != null) {
            inputChat.setText("");
        }
    }

    public void textWatcher() {
    }

    /**
     * Asks the host activity to check download permissions, but only when a submission is loaded,
     * because downloadFile() reads that submission's id.
     */
    @OnClick(R.id.btnDownload)
    public void onClickDownload() {
        if (currentSubmission != null) {
            ((MivoMyGigsActivity) getActivity()).checkPermissionsDownload();
        }
    }

    /**
     * Pauses playback, resets the progress bar and text, shows the download overlay and asks the
     * server for a download link. The reply arrives in downloadFile(DownloadVideoEvent).
     */
    public void downloadFile() {
        pausePlayer();
        textPrecentage.setText("");
        horizontalProgressBar.setProgress(0);
        loadingProgressDownload.setVisibility(View.VISIBLE);
        MivoServerManager.getInstance().downloadFile(currentSubmission.getId());
    }

    /**
     * Pauses the video before opening the share chooser.
     */
    @OnClick(R.id.btnShare)
    public void onClickShare() {
        pausePlayer();
        shareToOtherApps();
    }

    // PLAY FRAG VIDEO
    public void playVideo(String stringUri) {
        // Replaces any existing player with a new one for stringUri. The old player is released,
        // an adaptive track selector and a data source factory are built, the source is wrapped in
        // a DynamicConcatenatingMediaSource, and the player is prepared paused with the play
        // button shown. The source is built before the player, so an unsupported type throws
        // before exoPlayer is created; the exception is printed and logged.
        try {
            isShowButton = false;
            releasePlayer();
            mVideoSelectedView.requestFocus();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // Assigned before initMediaSource, because buildMediaSource reads this field.
            dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "mivo.tv"));
            DynamicConcatenatingMediaSource dynamicMediaSource = new DynamicConcatenatingMediaSource();
            dynamicMediaSource.addMediaSource(initMediaSource(stringUri, false));
            mainHandler = new Handler();
            showButonPlay(true);
            exoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
            mVideoSelectedView.setPlayer(exoPlayer);
            mVideoSelectedView.setControllerAutoShow(true);
            mVideoSelectedView.setUseController(true);
            mVideoSelectedView.setControllerHideOnTouch(false);
            mVideoSelectedView.hideController();
            // 2,000,000,000 ms is over 23 days, so once shown the controller does not time out on
            // its own. With hide-on-touch off and auto-show on, it is hidden here to start.
            mVideoSelectedView.setControllerShowTimeoutMs(2000000000);
            // Prepared paused. Playback starts when the buffering state below switches
            // playWhenReady on.
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.prepare(dynamicMediaSource);
            // Tapping the player background toggles the play/pause overlay.
            layoutBackGroundPlayerFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowButton = !isShowButton;
                    showButonPlay(isShowButton);
                }
            });
            exoPlayer.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) { }
                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { Log.d(TAG, "upload test  onTracksChanged: " + trackGroups.length); }
                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.d(TAG, "upload test  onLoadingChanged: " + isLoading);
                }
                // Any state change with playWhenReady true hides the play button. BUFFERING
                // switches playback on, READY pauses again if the host activity is not running,
                // and ENDED rewinds and pauses.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if(playWhenReady){
                        showButonPlay(false);
                    }
                    String stateString;
                    switch (playbackState) {
                        case ExoPlayer.STATE_IDLE:
                            stateString = "ExoPlayer.STATE_IDLE      -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        case ExoPlayer.STATE_BUFFERING:
                            exoPlayer.setPlayWhenReady(true);
                            stateString = "ExoPlayer.STATE_BUFFERING -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        case ExoPlayer.STATE_READY:
                            stateString = "ExoPlayer.STATE_READY     -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            if (getActivity() != null && !((MivoMyGigsActivity) getActivity()).isRunning) {
                                pausePlayer();
                            }
                            break;
                        case ExoPlayer.STATE_ENDED:
                            stateString = "ExoPlayer.STATE_ENDED     -";
                            // Rewinding to 0 and pausing leaves the clip ready to replay from the
                            // start with the play button.
                            exoPlayer.seekTo(0);
                            exoPlayer.setPlayWhenReady(false);
                            exoPlayer.getPlaybackState();
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        default:
                            stateString = "UNKNOWN_STATE             -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                    }
                    Log.d(TAG, "upload test  onPlayerStateChanged: " + playWhenReady);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.e(TAG, "upload test  onPlayerError: ", error);
                }
                @Override
                public void onPositionDiscontinuity(int reason) { }
                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.d(TAG, "upload test  onPlayerStateChanged: " + playbackParameters);
                }

                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.d(TAG, "upload test onRepeatModeChanged: " + repeatMode);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }
            });
        } catch (RuntimeException e) {
            System.out.println("playVideo " + e.getMessage());
            Crashlytics.log(Log.ERROR, TAG, "playVideo " + e.getMessage());
        }
    }

    /**
     * Works out the file extension for buildMediaSource. A null URL falls back to a default .m3u8
     * stream. For channel URLs the extension runs from the last "." to the first "?", and
     * otherwise from the last "." to the end; for example, ".../clip.mp4" yields ".mp4".
     */
    public MediaSource initMediaSource(String url, boolean isChannel) {
        if (url == null) {
            url = "https://cdn.videoapp.example/video/user/default/default-all.m3u8";
        }
        String extUrl = "";
        if (isChannel) {
            extUrl = url.substring(url.lastIndexOf("."), url.indexOf("?"));
        } else {
            extUrl = url.substring(url.lastIndexOf("."), url.length());
        }
        if (extUrl == null) {
            extUrl = url.substring(url.lastIndexOf("."));
        }
        return buildMediaSource(Uri.parse(url), extUrl);
    }

    /**
     * Chooses the source type with ExoPlayer's Util.inferContentType, which matches on the end of
     * the name. The extra "." added here does not change that: ".m3u8" becomes "..m3u8" and still
     * maps to HLS, while ".mp4" maps to TYPE_OTHER and an ExtractorMediaSource. An empty extension
     * infers the type from the URI instead. DASH and SmoothStreaming use a factory without a
     * bandwidth meter for manifests and dataSourceFactory for chunks. Any other type throws
     * IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        @C.ContentType int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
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
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Releases the player and sets it to null, so repeated calls do nothing. playVideo calls it
     * before building a new player.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            Log.d(TAG, "upload test log exoplayer Release Player");
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Pauses without releasing, so the position is kept, and shows the play button.
     */
    public void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
            showButonPlay(true);
        }
    }

    /**
     * Passing false sends a null bandwidth meter through to both factories.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactoryBandwidthMeter(useBandwidthMeter ? bandwidthMeter : null);
    }

    /**
     * DefaultDataSourceFactory wraps the HTTP factory below so it can also open non-HTTP URIs.
     * Both share the given meter, which may be null.
     */
    public DataSource.Factory buildDataSourceFactoryBandwidthMeter(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(MivoApplication.getContext(), bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(MivoApplication.getContext(), "mivo.tv"),
                bandwidthMeter);
    }

    /**
     * Shows the play/pause overlay with the fade_in animation, or hides it and clears any running
     * animation.
     */
    public void showButonPlay(boolean isShow) {
        if (isShow) {
            layoutButton.setAnimation(AnimationUtils.loadAnimation(MivoApplication.getContext(), R.anim.fade_in));
            layoutButton.setVisibility(View.VISIBLE);
        } else {
            layoutButton.clearAnimation();
            layoutButton.setVisibility(View.GONE);
        }
    }


    /**
     * Stores the screen width in pixels in widthPotarit. Older platforms without Display.getSize
     * fall back to getWidth and getHeight, and only the width is kept.
     */
    public void setWidthpotrait() {
        Point size = new Point();
        try {
            displayPotrait = getActivity().getWindowManager().getDefaultDisplay();
            displayPotrait.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.x = displayPotrait.getWidth();
            size.y = displayPotrait.getHeight();
        }
        widthPotarit = size.x;
    }

    /**
     * Handles the download link from the server. The S3 key is the text between the storage prefix
     * and "AWSAccessKeyId", with "?" removed. The file name is the quoted value after the encoded
     * filename= in the URL, partly decoded and prefixed by the for_gig string. A name that
     * resolves outside external storage throws, and the overlay is hidden; otherwise the S3
     * transfer starts. A server error hides the overlay and shows a failure toast.
     */
    @Subscribe
    public void downloadFile(DownloadVideoEvent event) {
        // This hides the page spinner; the download overlay stays until the transfer ends or
        // fails.
        loadingProgress.setVisibility(View.GONE);
        if (event.errString == null) {

            Log.e(TAG, "onResponse ---> proses before ");
            try {
                // Kept if the link does not match the pattern; with several matches, the last one
                // wins.
                folderS3 = "key";
                String regCode = "https://media-out.storage.example/(.*?)AWSAccessKeyId";
                Pattern pattern = Pattern.compile(regCode);
                Matcher matcher = pattern.matcher(event.videoResponse.getDownloadUrl());
                while (matcher.find()) {
                    folderS3 = matcher.group(1).replace("?", "");
                    System.out.println("testtt file " + folderS3);
                }

                String regFileName = "filename%3D%22(.*?)%22";
                Pattern patternFileName = Pattern.compile(regFileName);
                Matcher matcherFileName = patternFileName.matcher(event.videoResponse.getDownloadUrl());
                // For example, a captured "My%20Clip%2C%201.mp4" becomes "My Clip, 1.mp4" after
                // the three replacements and then gets the for_gig prefix. Other escapes stay as
                // they are. If nothing matches, fileToDownload keeps its earlier value.
                while (matcherFileName.find()) {
                    myFile = getResources().getString(R.string.for_gig) + " " +
                            matcherFileName.group(1).replace("%20", " ").replace("%21", "!").replace("%2C", ",");
                    File candidate = new File(Environment.getExternalStorageDirectory().getPath() + "/" + myFile);
                    // A name such as "../x" resolves outside external storage and is rejected
                    // before fileToDownload changes.
                    if (!isInsideFolder(Environment.getExternalStorageDirectory(), candidate)) {
                        throw new IllegalArgumentException("Invalid file name: " + myFile);
                    }
                    fileToDownload = candidate;
                }
                setFileToDownload();
            } catch (RuntimeException ex) {
                Log.e(TAG, "onResponse ---> proses uploadImage " + ex.getMessage());
                if (loadingProgressDownload != null) {
                    loadingProgressDownload.setVisibility(View.GONE);
                }
            }
        } else {
            if (loadingProgressDownload != null) {
                loadingProgressDownload.setVisibility(View.GONE);
            }
            showToast(getResources().getString(R.string.failed_download_gig));
        }
    }

    /**
     * Compares canonical paths, so ".", ".." and symlinks are resolved first. The base gets a
     * trailing separator, so a sibling such as "/storage2/a" does not count as inside "/storage".
     * An IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // download file
    public void credentialsProvider() {
        // Creates a Cognito caching credentials provider for the AP_SOUTHEAST_1 region and builds
        // the S3 client from it. onCreateView calls this before setTransferUtility.
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                MivoApplication.getContext(),
                "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity Pool ID
                Regions.AP_SOUTHEAST_1 // Region
        );
        setAmazonS3Client(credentialsProvider);
    }

    /**
     * S3 client set to the same region as the credentials.
     */
    public void setAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
        s3 = new AmazonS3Client(credentialsProvider);
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
    }

    /**
     * Needs s3 from credentialsProvider; setFileToDownload uses the resulting utility later.
     */
    public void setTransferUtility() {
        transferUtility = new TransferUtility(s3, MivoApplication.getContext());
    }

    /**
     * Starts downloading object folderS3 from the media-out bucket into fileToDownload.
     * downloadFile(DownloadVideoEvent) must set both fields first.
     */
    public void setFileToDownload() {
        System.out.println("fileToDownload " + fileToDownload);
        TransferObserver transferObserver = transferUtility.download("media-out", folderS3, fileToDownload);
        transferObserverListener(transferObserver);
    }

    /**
     * Sets up the notification and progress tracking for a transfer. lastDownload is reset, so
     * this transfer's first progress report makes it the tracked one. The notification opens the
     * downloaded file in a video viewer through the app's FileProvider. It shows big text on N and
     * later, plain text before, and uses a "download" channel on O and later. The notification is
     * keyed by transfer id; the overlay and progress bar follow only the tracked transfer.
     */
    public void transferObserverListener(final TransferObserver transferObserver) {
        lastDownload = 0;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the provider's declared paths. The RuntimeException catch in
        // downloadFile(DownloadVideoEvent) then hides the overlay.
        intent.setDataAndType(FileProvider.getUriForFile(getActivity(),
                "mivo.tv.fileprovider", fileToDownload), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        PendingIntent pIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.Download_inprogress));

        mNotifyManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(getActivity());
        mBuilder.setContentTitle(myFile)
                .setContentIntent(pIntent)
                .setSmallIcon(R.drawable.ic_m);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setStyle(bigTextStyle);
        } else {
            mBuilder.setContentText(getResources().getString(R.string.Download_inprogress));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel whose id already exists updates it, so this runs on each download
            // without adding duplicates.
            NotificationChannel notificationChannel = new NotificationChannel("download", "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            assert mNotifyManager != null;
            mBuilder.setChannelId("download");
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        assert mNotifyManager != null;
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                Log.e("tessst ", "onResponse ---> state " + state);
                // On failure the notification drops its progress bar, shows the failure text and
                // becomes cancelled when tapped.
                if (state == TransferState.FAILED) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_failed));
                    mBuilder.setAutoCancel(true);
                    mNotifyManager.notify(id, mBuilder.build());

                    // The failure toast is shown for the transfer this fragment is tracking, or
                    // when none is tracked yet. Failures of other transfers update only their
                    // notifications.
                    if (lastDownload == 0 || lastDownload == id) {
                        try {
                            showToast(getString(R.string.download_failed));
                        } catch (RuntimeException e) {
                        }
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                try {
                    // Percentage of bytes received; for example, 512 of 2048 bytes gives 25.0.
                    // intValue truncates, so 99.9 shows as 99.
                    Double percentage = ((new Double(bytesCurrent) / new Double(bytesTotal)) * 100);
                    // At 100% the progress bar is removed and the completion text is shown. Below
                    // that, a determinate 0–100 bar and the percentage appear in the text.
                    if (percentage.intValue() == 100) {
                        mBuilder.setProgress(0, 0, false);
                        mBuilder.setStyle(null);
                        mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_complete));
                        mBuilder.setAutoCancel(true);
                    } else {
                        mBuilder.setProgress(100, percentage.intValue(), false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.Download_inprogress) + " " + percentage.intValue() + "%");
                            mBuilder.setStyle(bigTextStyle);
                        } else {
                            mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_inprogress) + " " + percentage.intValue() + "%");
                        }
                    }
                    mNotifyManager.notify(id, mBuilder.build());

                    Log.e("tessst ", "onResponse ---> change download id before " + lastDownload);
                    // Adopts the first reporting transfer when none is tracked and ignores other
                    // transfers for the on-screen overlay. When the tracked transfer reaches 100%,
                    // the overlay is hidden on the UI thread.
                    if (lastDownload == 0 || lastDownload == id) {
                        lastDownload = id;
                        if (horizontalProgressBar != null) {
                            horizontalProgressBar.setProgress(percentage.intValue());
                        }
                        if (textPrecentage != null) {
                            textPrecentage.setText(percentage.intValue() + "%");
                        }
                        if (percentage.doubleValue() == 100) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingProgressDownload != null) {
                                        loadingProgressDownload.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                } catch (RuntimeException e) {
                    Crashlytics.log(Log.ERROR, "MivoGigsActivity", e.getMessage());
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("tessst ", "onResponse --->  error" + ex.getMessage());
                // Errors hide the overlay for the tracked transfer, or when none is tracked yet.
                if (lastDownload == 0 || lastDownload == id) {
                    if (loadingProgressDownload != null) {
                        loadingProgressDownload.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shares text with the gig title and a profile link built from the applier's username. When
     * the user has a video partner, its id is appended as a utm_tag query. Nothing happens without
     * a cameo video.
     */
    private void shareToOtherApps() {
        if (currentGigWatchable != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String referal = "";
            if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
                referal = "?utm_tag=" + MivoPreferencesManager.getInstance().getMyVideoPartner().getId();
            }
            sendIntent.putExtra(Intent.EXTRA_TEXT, txtGigTitle.getText().toString()
                    + " - https://www.videoapp.example/"
                    + currentSubmission.getApplier().getUsername() + referal);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
        }
    }

    /**
     * Centers the message when the toast uses the default layout with android.R.id.message.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

    /**
     * Hides the keyboard for whichever view holds focus. With no focused view, nothing happens and
     * isKeyboardShowing keeps its value.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            isKeyboardShowing = false;
        }
    }

    /**
     * Focuses the editor, forces the keyboard open and records that it is showing.
     */
    public void showSoftKeyboard(EditText input) {
        input.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        isKeyboardShowing = true;
    }
}
