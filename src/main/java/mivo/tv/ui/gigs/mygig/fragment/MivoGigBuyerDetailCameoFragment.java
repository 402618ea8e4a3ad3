/*
 * Shows a buyer's view of one gig and, when there is one, the first submission made for it. The
 * view covers price, description, talent rating, visit and delivery addresses, the submitted video
 * and a discussion thread. Data arrives in two steps over EventBus: onCreateView requests the gig
 * detail, getGigDetail picks the first submission and calls loadData, and loadData requests the
 * submission detail, whose event fills the address, fee and performance sections. The fragment
 * owns an ExoPlayer that playVideo recreates and releasePlayer frees, and an S3 TransferUtility
 * that downloads the submitted file once the server returns a signed URL. Events reach the
 * subscriber methods only between onResume and onPause, while the fragment is registered.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.Button;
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
import com.google.android.exoplayer2.Player;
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
import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoProductDetailFragment;
import mivo.tv.ui.gigs.MivoAttachmentAdapter;
import mivo.tv.ui.gigs.MivoFile;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoGigApprovedAdapter;
import mivo.tv.ui.gigs.MivoGigWatchable;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.gigs.mygig.chat.MivoChatMyGigController;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.main.viewcomponent.MivoPopupReview;
import mivo.tv.util.common.Exoplayer.DefaultTimeBar;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.DownloadVideoEvent;
import mivo.tv.util.event.GetMivoGigBuyerDetailEvent;
import mivo.tv.util.event.GetMivoPartnerInfoEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.event.GetMivoSubmissionEvent;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

/**
 * Acts as the click listener for both the approved-submission adapter and the attachment adapter.
 * Both adapters are given this fragment in loadGigApproved and loadAttachment. The attachment
 * callback's body has no effect, and the two approved-list callbacks are empty.
 */
public class MivoGigBuyerDetailCameoFragment extends Fragment implements MivoGigApprovedAdapter.OnGigClickList, MivoAttachmentAdapter.OnGigClickList {

    /**
     * Root view inflated in onCreateView. It is passed to the chat controller, which looks up its
     * own views inside it.
     */
    private View view;
    @BindView(R.id.txt_cameo_type)
    TextView txtCameoType;

    @BindView(R.id.txt_detail_gig)
    TextView txtDetailGig;

    @BindView(R.id.txt_fee_visit)
    TextView txtFeeVisit;

    @BindView(R.id.txt_fee_return)
    TextView txtFeeReturn;

    @BindView(R.id.txt_gig_price)
    TextView txtGigPrice;

    @BindView(R.id.txt_gig_title)
    TextView txtGigTitle;

    @BindView(R.id.txt_gig_price_total)
    TextView txtGigPriceTotal;

    @BindView(R.id.txt_term)
    TextView txtTerm;

    @BindView(R.id.txt_term1)
    TextView txtTerm1;

    @BindView(R.id.txt_term2)
    TextView txtTerm2;

    @BindView(R.id.txt_term3)
    TextView txtTerm3;

    @BindView(R.id.txt_target_txt)
    TextView txtTarget;

    @BindView(R.id.txt_description)
    TextView txtDescription;

    @BindView(R.id.txt_description_long)
    TextView txtDescriptionLong;

    @BindView(R.id.rating1)
    ImageView rating1;
    @BindView(R.id.rating2)
    ImageView rating2;
    @BindView(R.id.rating3)
    ImageView rating3;
    @BindView(R.id.rating4)
    ImageView rating4;
    @BindView(R.id.rating5)
    ImageView rating5;

    @BindView(R.id.rating1_half)
    ImageView rating1Half;
    @BindView(R.id.rating2_half)
    ImageView rating2Half;
    @BindView(R.id.rating3_half)
    ImageView rating3Half;
    @BindView(R.id.rating4_half)
    ImageView rating4Half;
    @BindView(R.id.rating5_half)
    ImageView rating5Half;

    @BindView(R.id.rating1_empty)
    ImageView rating1Empty;
    @BindView(R.id.rating2_empty)
    ImageView rating2Empty;
    @BindView(R.id.rating3_empty)
    ImageView rating3Empty;
    @BindView(R.id.rating4_empty)
    ImageView rating4Empty;
    @BindView(R.id.rating5_empty)
    ImageView rating5Empty;
    @BindView(R.id.gig_picture_img)
    ImageView imgGigPicture;

    /**
     * Not bound by ButterKnife. onCreateView finds it inside videoFrame, because the player and
     * its control views live in that nested layout.
     */
    SimpleExoPlayerView mVideoSelectedView;

    @BindView(R.id.txt_review)
    TextView txtReview;

    @BindView(R.id.txt_gigger)
    TextView txtGigger;

    @BindView(R.id.layout_rating)
    LinearLayout layoutRating;

    @BindView(R.id.btn_apply)
    Button btnApply;

    /**
     * Bound to the review button. onClickBtnReview handles its clicks, and loadData shows or hides
     * its container layoutBtnReview.
     */
    @BindView(R.id.btn_review)
    Button btnPay;

    @BindView(R.id.participant_card_view)
    CardView participantCardView;

    @BindView(R.id.txt_visit_address_title)
    TextView txtVisitAddressTitle;

    @BindView(R.id.txt_return_product_title)
    TextView txtReturnProductAddressTitle;

    @BindView(R.id.txt_visit_address)
    TextView txtVisitAddress;

    @BindView(R.id.txt_return_product)
    TextView txtReturnProductAddress;

    @BindView(R.id.layout_visit_address)
    LinearLayout layoutVisitAddress;

    @BindView(R.id.layout_send_product)
    LinearLayout layoutSendProduct;

    @BindView(R.id.layout_return_product)
    LinearLayout layoutReturnProduct;

    @BindView(R.id.attacment_card_view)
    CardView attacmentCardView;

    @BindView(R.id.horizontal_progress_bar)
    ProgressBar horizontalProgressBar;

    @BindView(R.id.textPrecentage)
    TextView textPrecentage;

    @BindView(R.id.list_approve)
    RecyclerView gigsRecyclerView;

    @BindView(R.id.list_attachment)
    RecyclerView attachmentRecyclerView;

    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.approve_card_view)
    CardView approveCardView;

    @BindView(R.id.discussion_card_view)
    CardView discussionCardView;

    @BindView(R.id.description_card_view)
    CardView descriptionCardView;

    @BindView(R.id.video_gig_card_view)
    CardView videoGigCardView;

    @BindView(R.id.termcondition_card_view)
    CardView termconditionCardView;

    @BindView(R.id.txt_purchase)
    TextView txtPurchase;

    @BindView(R.id.txt_click)
    TextView txtClick;

    @BindView(R.id.txt_view)
    TextView txtView;

    @BindView(R.id.loadingProgressDownload)
    RelativeLayout loadingProgressDownload;

    @BindView(R.id.performance_card_view)
    CardView performanceCardView;

    @BindView(R.id.layout_performance)
    LinearLayout layoutPerformance;

    @BindView(R.id.layout_review)
    LinearLayout layoutReview;

    @BindView(R.id.txt_participant_count)
    TextView txtParticipantCount;

    @BindView(R.id.description_label)
    TextView descriptionLabel;

    @BindView(R.id.layout_cameo)
    LinearLayout layoutCameo;

    private static final String TAG = "MivoGigsActivity";
    /**
     * Only read in getGigDetail's error branch, where a failed response whose URL contains this
     * text still produces the failure toast.
     */
    private String urlServer = "http://api.video-app.example/v5/mobile";
    private SimpleTooltip toolTip;
    Unbinder unbinder;

    /**
     * Reset to an empty string on each gig-detail event. Nothing here reads it.
     */
    private String requirements;

    /**
     * The submission being shown. onCreateView clears it, getGigDetail and getGigSubmissionDetail
     * set it, and loadData uses null to mean "gig only": that hides chat, video and the review
     * button.
     */
    private MivoSubmission currentSubmission;

    private MivoGig currentGig;
    /**
     * Id sent with the detail request. It is also passed to the chat controller as a string, e.g.
     * 42 becomes "42".
     */
    private int gigId;

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;

    private MivoGigWatchable currentGigWatchable;

    private MivoGigApprovedAdapter mivoSubmissionsAdapter;
    private List<MivoSubmission> mivoApprovedGidList;
    private LinearManager mLinearApproveLayoutManager;

    private MivoAttachmentAdapter mivoAttachmentAdapter;
    private List<MivoFile> mivoAttachmentList;
    private LinearLayoutManager mLinearAttachmentLayoutManager;

    /**
     * Set in loadData when any submission's applier has the same username as the stored own
     * partner. It chooses the apply button's label.
     */
    private boolean isHasApply;
    private boolean isGigEverApprove;

    private SimpleExoPlayer exoPlayer;
    private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    private DefaultDataSourceFactory dataSourceFactory;
    private MivoPopupDialogActionView mPopupDialog;
    private MivoPopupReview mPopupDialogReview;
    private Handler mainHandler;

    private ChipCloud chipCloud;
    private ChipCloud chipCloudParticipant;
    private ChipCloudConfig chipConfig;

    private RelativeLayout backgroundBelowSeek;

    private DefaultTimeBar progressBar;
    private ImageButton exoPlay, exoPause;
    private RelativeLayout layoutButton;
    /**
     * Destination for the S3 download. It starts as mivo.mp4 at the external storage root, and
     * downloadFile(event) replaces it only with a candidate path that lies inside that root.
     */
    private File fileToDownload = new File(Environment.getExternalStorageDirectory().getPath() + "/mivo.mp4");

    /**
     * isKeyboardShowing is true after showSoftKeyboard and false after hideSoftKeyboard actually
     * hides a focused view. onClickOutsideDiscussionEntryLayout uses it to decide between hiding
     * the keyboard and closing the overlay.
     */
    private boolean isShowButton, isKeyboardShowing;
    private RelativeLayout layoutBackGroundPlayerFrame;

    @BindView(R.id.layout_btn)
    RelativeLayout layoutBtnReview;

    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;

    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    @BindView(R.id.btnSendDiscussion)
    ImageButton btnSendDiscussion;

    @BindView(R.id.inputPromoCode)
    EditText inputPromoCode;

    @BindView(R.id.inputChatChannel)
    EditText inputChat;

    @BindView(R.id.addDiscussionFileLayout)
    public RelativeLayout addDiscussionLayout;

    @BindView(R.id.list_chat)
    RecyclerView listChat;

    @BindView(R.id.chatEntryLayout)
    LinearLayout chatEntryLayout;

    @BindView(R.id.txt_send_product)
    TextView txtProductSell;

    @BindView(R.id.layout_info_fee)
    LinearLayout layoutInfoFee;

    @BindView(R.id.layout_additional)
    LinearLayout layoutAdditional;

    @BindView(R.id.txt_additional_txt)
    TextView txtAdditionalTxt;

    @BindView(R.id.txt_visit_date)
    TextView txtVisitDate;

    @BindView(R.id.txt_load_description)
    TextView txtLoadDescription;

    private MivoChatMyGigController chatController;
    private String chatroom;
    /**
     * S3 object key taken from the signed download URL. It falls back to the literal "key" when
     * the URL pattern does not match.
     */
    private String folderS3;

    private Display displayPotrait;
    private int widthPotarit;
    /**
     * Id of the transfer that owns the in-app progress overlay. 0 means unclaimed;
     * transferObserverListener resets it and the first progress callback claims it.
     */
    private int lastDownload;
    AspectRatioFrameLayout videoFrame;
    private boolean isFromMyGig;
    private TextWatcher textWatcherListener;

    /**
     * Used for the visit date, for example "Mar 05, 2021 14:30" style output. The pattern uses the
     * default locale and time zone.
     */
    SimpleDateFormat formatComplete = new SimpleDateFormat("MMM dd, yyyy HH:mm");
    /**
     * Display name of the downloaded file. It becomes the notification title and, when the URL
     * yields one, part of the destination path.
     */
    private String myFile;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View setup runs in a fixed order: ButterKnife binds the fields, then the S3 client is
        // built before setTransferUtility, which needs s3 to be non-null.
        view = inflater.inflate(R.layout.mygigs_buyer_cameo_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        credentialsProvider();
        setTransferUtility();
        layoutBackGroundPlayerFrame = view.findViewById(R.id.player_layout);
        videoFrame = (AspectRatioFrameLayout) view.findViewById(R.id.video_frame);
        mVideoSelectedView = videoFrame.findViewById(R.id.player);
        layoutButton = videoFrame.findViewById(R.id.layoutButton);
        backgroundBelowSeek = videoFrame.findViewById(R.id.background_below_seek);
        progressBar = videoFrame.findViewById(R.id.exo_progress);
        exoPlay = videoFrame.findViewById(R.id.exo_play);
        exoPause = videoFrame.findViewById(R.id.exo_pause);
        // The seek bar and its background are hidden, so the player shows only the play and pause
        // buttons on a transparent layer.
        progressBar.setVisibility(View.GONE);
        backgroundBelowSeek.setVisibility(View.GONE);
        layoutButton.setBackgroundColor(Color.TRANSPARENT);
        // Clearing these makes the first loadData call behave as "gig without submission" until
        // getGigDetail supplies one. The username is set again only when the gig has a targeted
        // talent.
        username = null;
        currentSubmission = null;
        chatController = new MivoChatMyGigController();

        try {
            // Gives the video a 4:5 portrait frame sized from the screen width. For example, a
            // width of 1080 px yields a height of 1080 * 5 / 4 = 1350 px. A failure is only
            // logged, leaving the layout's own height.
            setWidthpotrait();
            LinearLayout.LayoutParams layoutParamsVideoPlayer = (LinearLayout.LayoutParams) videoFrame.getLayoutParams();
            layoutParamsVideoPlayer.height = widthPotarit * 5 / 4;
            videoFrame.setLayoutParams(layoutParamsVideoPlayer);

        } catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, "onBindView ", ex.getMessage());
        }
        // The chips are made first: loadData below fills them.
        chipConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.multi)
                .checkedChipColor(getResources().getColor(R.color.dark_jungle_green))
                .checkedTextColor(getResources().getColor(R.color.colorGrey))
                .uncheckedChipColor(getResources().getColor(R.color.dark_jungle_green))
                .uncheckedTextColor(getResources().getColor(R.color.colorGrey));
        FlexboxLayout flexboxTermCondition = (FlexboxLayout) view.findViewById(R.id.flexbox_term_condintion);
        chipCloud = new ChipCloud(getActivity(), flexboxTermCondition, chipConfig);
        FlexboxLayout flexboxParticipant = (FlexboxLayout) view.findViewById(R.id.flexbox_participant);
        chipCloudParticipant = new ChipCloud(getActivity(), flexboxParticipant, chipConfig);
        // Two ways in. If the activity already holds the gig, it is drawn at once with loadData
        // and then refreshed by the request. If it only has an id from the gig detail screen,
        // nothing is drawn until getGigDetail receives the response.
        if (((MivoMyGigsActivity) getActivity()).currentMivoGig != null) {
            gigId = ((MivoMyGigsActivity) getActivity()).currentMivoGig.getGigId();
            currentGig = ((MivoMyGigsActivity) getActivity()).currentMivoGig;
            scrollViewGig.setVisibility(View.VISIBLE);
            MivoServerManager.getInstance().getMyGigDetailBuyer(gigId, "all");
            loadData();
            descriptionCardView.setVisibility(View.VISIBLE);
            termconditionCardView.setVisibility(View.GONE);
            attacmentCardView.setVisibility(View.GONE);
            participantCardView.setVisibility(View.GONE);
        } else if (((MivoMyGigsActivity) getActivity()).isFromGigDetail) {
            scrollViewGig.setVisibility(View.VISIBLE);
            gigId = ((MivoMyGigsActivity) getActivity()).gigId;
            MivoServerManager.getInstance().getMyGigDetailBuyer(gigId, "all");
            descriptionCardView.setVisibility(View.VISIBLE);
            termconditionCardView.setVisibility(View.GONE);
            attacmentCardView.setVisibility(View.GONE);
            participantCardView.setVisibility(View.GONE);
        }

        // The send button's selected state marks it as inactive. It starts selected when the input
        // is empty, and the watcher below keeps it in step: typing "hi" unselects it, and deleting
        // back to spaces selects it again.
        if (inputPromoCode.getText().toString().trim().length() <= 0) {
            btnSendDiscussion.setSelected(true);
        }
        inputPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().length() > 0) {
                    btnSendDiscussion.setSelected(false);
                } else {
                    btnSendDiscussion.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Starts false because the discussion overlay begins hidden; showSoftKeyboard sets it
        // later.
        isKeyboardShowing = false;
        return view;
    }

    /**
     * Shows a one-time tooltip under the chat input that invites the buyer to start a discussion.
     * It applies only when the gig is unknown or active. The preference is null on the first run
     * or "true", and once shown it is saved as "false", so later calls skip the tooltip.
     */
    private void isShowTutorialDiscussion() {
        if (currentGig == null || currentGig.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigActive)) {
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowDiscussionBuyer, false) == null || (MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowDiscussionBuyer, false) != null && MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowDiscussionBuyer, false).equalsIgnoreCase("true"))) {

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

                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstShowDiscussionBuyer, "false");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is guarded because EventBus rejects registering the same subscriber twice,
        // and onResume can run many times over the fragment's life.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    // View Lifecycle Management
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        hideSoftKeyboard();
        // After this, detail, submission, review and download events posted while the fragment is
        // paused do not reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The player and the chat listeners are freed here as well as on back, since the fragment
        // can be destroyed without onClickBtnBack running.
        releasePlayer();
        chatController.cleanupListeners();
        super.onDestroy();
    }

    // Server Calls
    @Subscribe
    public void getGigDetail(GetMivoGigBuyerDetailEvent event) {
        // Handles the response to getMyGigDetailBuyer. On success only the first submission of the
        // first returned gig is shown, and loadData is rerun with it. When the list or its
        // submissions are empty, the screen keeps whatever onCreateView drew.
        loadingProgress.setVisibility(View.GONE);

        requirements = "";

        if (event.retrofitError == null) {
            scrollViewGig.setVisibility(View.VISIBLE);
            if (event.getMivoMyGig() != null && event.getMivoMyGig().size() > 0 && event.getMivoMyGig().get(0).getSubmissions() != null
                    && event.getMivoMyGig().get(0).getSubmissions().size() > 0) {
                currentSubmission = event.getMivoMyGig().get(0).getSubmissions().get(0);
                loadData();

            }
        } else {
            RetrofitError error = event.retrofitError;
            // The failure toast shows when there is no HTTP response, when the response URL
            // contains urlServer, or when the status is not 200. A failed response that matches
            // none of these shows nothing.
            if (error.getResponse() == null || (error.getResponse().getUrl().contains(urlServer)) || (error.getResponse().getStatus() != 200)) {
                Toast.makeText(getActivity(), R.string.failed_load_gig, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void getGigSubmissionDetail(GetMivoSubmissionEvent event) {
        // Handles the submission-detail response that loadData requests by chatroom. It replaces
        // both the submission and the gig with the server copy, but it does not call loadData
        // again, which keeps the request from repeating in a loop.
        if (event.retrofitError == null) {
            if (event.getMivoSubmission() != null) {

                currentSubmission = event.getMivoSubmission();
                currentGig = event.getMivoSubmission().getGig();
                if(currentSubmission != null && currentSubmission.getGig() != null && currentSubmission.getGig().getGigger() != null) {
                    MivoServerManager.getInstance().getPartnerInfo(currentSubmission.getGig().getGigger().getUsername());
                }
                // For gigs that ship a product, this first shows the return section. The
                // delivery-location check below then shows or hides layoutReturnProduct again, so
                // that check decides its final state.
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


                // The performance card starts hidden and appears if any counter is non-zero. For
                // example, clicks 0, views 12 and purchases 0 shows the card with only the view
                // line filled; the other two texts keep their layout defaults.
                performanceCardView.setVisibility(View.GONE);
                if (currentSubmission != null) {
                    if (currentSubmission.getClickCount() != 0) {
                        txtClick.setText(getResources().getString(R.string.campaign_click) + " " + currentSubmission.getClickCount());
                        performanceCardView.setVisibility(View.VISIBLE);
                    }
                    if (currentSubmission.getViewCount() != 0) {
                        txtView.setText(getResources().getString(R.string.campaign_view) + " " + currentSubmission.getViewCount());
                        performanceCardView.setVisibility(View.VISIBLE);
                    }
                    if (currentSubmission.getPurchaseCount() != 0) {
                        txtPurchase.setText(getResources().getString(R.string.campaign_purchase) + " " + currentSubmission.getPurchaseCount());
                        performanceCardView.setVisibility(View.VISIBLE);
                    }
                }

                if (currentSubmission != null && currentSubmission.getDeliveryLocation() != null) {

                    txtReturnProductAddress.setVisibility(View.VISIBLE);
                    txtFeeReturn.setVisibility(View.VISIBLE);
                    // The address is built as HTML so that each part sits on its own line: contact
                    // name, full address, province and city, postcode, then the phone number.
                    txtReturnProductAddress.setText(Html.fromHtml(currentSubmission.getDeliveryLocation().getContactName() + "<br>"
                            + currentSubmission.getDeliveryLocation().getFullAddress() + "<br>"
                            + currentSubmission.getDeliveryLocation().getStateOrProvince() + " " + currentSubmission.getDeliveryLocation().getCityName() + "<br>"
                            + currentSubmission.getDeliveryLocation().getPostcode() + "<br> "
                            + getResources().getString(R.string.phone_number_visit) + ": " + currentSubmission.getDeliveryLocation().getContactNumber()));

                    txtFeeReturn.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(currentGig.getDeliveryReturnFee()) + " " + getResources().getString(R.string.return_fee_gig));
                    layoutReturnProduct.setVisibility(View.VISIBLE);
                } else {
                    layoutReturnProduct.setVisibility(View.GONE);
                    txtFeeReturn.setVisibility(View.GONE);
                }

                if (currentSubmission != null && currentSubmission.getVisitLocation() != null) {
                    txtVisitAddress.setVisibility(View.VISIBLE);
                    txtFeeVisit.setVisibility(View.VISIBLE);
                    txtVisitAddress.setText(Html.fromHtml(currentSubmission.getVisitLocation().getContactName() + "<br>"
                            + currentSubmission.getVisitLocation().getFullAddress() + "<br>"
                            + currentSubmission.getVisitLocation().getStateOrProvince() + " " + currentSubmission.getVisitLocation().getCityName() + "<br>"
                            + currentSubmission.getVisitLocation().getPostalCode() + "<br> "
                            + getResources().getString(R.string.phone_number_visit) + ": " + currentSubmission.getVisitLocation().getContactNumber()));

                    txtVisitDate.setVisibility(View.VISIBLE);


                    // The visit time is in seconds, and appending "000" turns it into
                    // milliseconds. For example, "1600000000" becomes 1600000000000 ms, which is
                    // then formatted with formatComplete.
                    String date = formatComplete.format(new Date(Long.parseLong(currentSubmission.getVisitLocation().getVisitTime() + "000")));
                    txtVisitDate.setText(getResources().getString(R.string.date_visit_gig) + ": " + date);

                    txtFeeVisit.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(currentGig.getOnSiteFee()) + " " + getResources().getString(R.string.visit_fee_gig));
                    layoutVisitAddress.setVisibility(View.VISIBLE);
                } else {
                    layoutVisitAddress.setVisibility(View.GONE);
                    txtFeeVisit.setVisibility(View.GONE);
                }

                // All three sections are hidden first and shown again only when their data exists.
                // The fee info and the additional section need a visit or delivery location, and
                // the send-product line needs at least one e-commerce product; only the first
                // product's name is shown.
                layoutSendProduct.setVisibility(View.GONE);
                layoutAdditional.setVisibility(View.GONE);
                layoutInfoFee.setVisibility(View.GONE);
                if (currentSubmission != null && (currentSubmission.getVisitLocation() != null || currentSubmission.getDeliveryLocation() != null)) {
                    layoutInfoFee.setVisibility(View.VISIBLE);
                    layoutAdditional.setVisibility(View.VISIBLE);
                }

                if (currentSubmission != null && currentSubmission.getProductEccomerce() != null && currentSubmission.getProductEccomerce().size() > 0) {
                    txtProductSell.setText(currentSubmission.getProductEccomerce().get(0).getProduct().getName());
                    layoutSendProduct.setVisibility(View.VISIBLE);
                    layoutAdditional.setVisibility(View.VISIBLE);
                }
            }
        } else {
            RetrofitError error = event.retrofitError;
        }
    }

    /**
     * Username of the targeted talent. loadData sets it, and onClickPartner and onClickRating act
     * only when it is non-null.
     */
    String username;

    @Subscribe
    public void getVideoPartnerInfoGig(GetMivoPartnerInfoEvent event) {
    }

    // View Delegate
    private void loadData() {

        // Fills every section from currentGig and, when present, currentSubmission. It falls back
        // to the submission's gig if no gig was set. It must run after the chip clouds exist, and
        // it is called both from onCreateView and after each gig-detail response.
        if (currentGig == null && currentSubmission != null) {
            currentGig = currentSubmission.getGig();
        }
        txtCameoType.setText(currentGig.getType());
        // A reward of exactly "0.00" shows the free label. Any other string is formatted as
        // Rupiah, so "0" or "0.0" would be formatted as a number.
        if (currentGig.getReward().equalsIgnoreCase("0.00")) {
            txtGigPrice.setText(getResources().getString(R.string.free_gig));
        } else {
            txtGigPrice.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(currentGig.getReward()));
        }

        // For cameo gigs the total is reward plus service fee. For example, "150000.00" plus
        // 5000.0 gives 155000.0, shown as IDR. For other gigs it is reward times quota, e.g. 50000
        // * 4 = 200000, and a zero reward there is formatted rather than labelled free.
        if (currentGig.isCameo()) {
            if (currentGig.getServiceFee() != null) {
                if (currentGig.getReward().equalsIgnoreCase("0.00")) {
                    txtGigPriceTotal.setText(getResources().getString(R.string.free_gig));
                } else {
                    txtGigPriceTotal.setText(MivoInterfaceManager.getInstance().displayCurrency((new Double(currentGig.getReward()) + currentGig.getServiceFee()), "IDR"));
                }
            } else {
                if (currentGig.getReward().equalsIgnoreCase("0.00")) {
                    txtGigPriceTotal.setText(getResources().getString(R.string.free_gig));
                } else {
                    txtGigPriceTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(currentGig.getReward()), "IDR"));
                }
            }
        } else {
            txtGigPriceTotal.setText(MivoInterfaceManager.getInstance().displayCurrency((new Double(currentGig.getReward()) * currentGig.getQuota()), "IDR"));
        }

        // Turns the server HTML into simple bulleted text. Black font tags are dropped, and list
        // openers become a line break and a bullet. The longest pattern is replaced first, so
        // "<ul><li><p>" becomes one bullet instead of several. The escaped two-character "\n" is
        // handled before a real newline.
        String html = currentGig.getDescription().replaceAll("<font color=\\\"#000000\\\">", "");
        html = html.replaceAll("<ul(.*?)><li(.*?)><p(.*?)>", "<br>\u2022 ");
        html = html.replaceAll("<ul(.*?)><li(.*?)>", "<br>\u2022 ");
        html = html.replaceAll("<li(.*?)><p(.*?)>", "<br>\u2022 ");
        html = html.replaceAll("<ul(.*?)><p(.*?)>", "<br>\u2022 ");
        html = html.replace("\\n", "<br> ");
        html = html.replace("\n", "<br> ");
        txtDescription.setText(Html.fromHtml(html));
        txtDescriptionLong.setText(Html.fromHtml(html));

        // Line counts are known only after layout, so the check is posted to run after the text
        // has been measured. More than ten lines reveals the read-more toggle.
        txtDescription.post(new Runnable() {
            @Override
            public void run() {
                if (txtDescription.getLineCount() > 10) {
                    txtLoadDescription.setVisibility(View.VISIBLE);
                }
            }
        });
        // The review button appears only for an approved submission that the buyer has not
        // reviewed. Its id, as a string, must also differ from the id stored under the
        // review-success preference; saving that id hides the button before the server marks the
        // review done.
        if (currentSubmission != null && currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigApproved) && !currentSubmission.isBuyyerReviewed() && !String.valueOf(currentSubmission.getId()).equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.sucess_review, true))) {
            layoutBtnReview.setVisibility(View.VISIBLE);
        } else {
            layoutBtnReview.setVisibility(View.GONE);
        }


        if (currentSubmission != null) {
            // Approved and rejected submissions are closed, so chat entry is hidden. Any other
            // status keeps chat open and may show the first-time tooltip.
            if (currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigApproved)||currentSubmission.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigRejected)) {
                chatEntryLayout.setVisibility(View.GONE);
                inputChat.setVisibility(View.GONE);
            } else {
                chatEntryLayout.setVisibility(View.VISIBLE);
                inputChat.setVisibility(View.VISIBLE);
                isShowTutorialDiscussion();
            }
            chatroom = currentSubmission.getChatroom();
            // The chat controller is initialised and pointed at the submission's chatroom before
            // the history is fetched. The chatroom id is also the key for the submission-detail
            // request, whose response arrives in getGigSubmissionDetail.
            chatController.initializeValues(getActivity(), view);
            chatController.setCurrentWatchable(listChat, chatroom, gigId + "", currentGig.getTitle());
            chatController.retrieveChat("GIG_ACTIVITY", chatroom);
            MivoServerManager.getInstance().getGigSubmissionDetail(chatroom);
        }else{
            chatEntryLayout.setVisibility(View.GONE);
        }

        // Shows taken over total quota, e.g. "(2/5)" when two of five slots are filled. With none
        // taken, the participant card is hidden.
        txtParticipantCount.setText(getResources().getString(R.string.participant_gig) + " (" + currentGig.getQuotaTaken() + "/" + currentGig.getQuota()+")");

        if(currentGig.getQuotaTaken() == 0) {
            participantCardView.setVisibility(View.GONE);
        }


        // detail gig
        if (currentGig.getTargetedTalent() != null) {
            txtGigger.setText(currentGig.getTargetedTalent().getName());
            // The rating row is hidden for a talent with no reviews. The count text and star icons
            // are still filled in.
            if (currentGig.getTargetedTalent().getReviewCount() == 0) {
                layoutRating.setVisibility(View.GONE);
            } else {
                layoutRating.setVisibility(View.VISIBLE);
            }

            txtReview.setText(currentGig.getTargetedTalent().getReviewCount() + " " + getResources().getString(R.string.reviews));

            showRating(new Float(currentGig.getTargetedTalent().getRating()));
            username = currentGig.getTargetedTalent().getUsername();
        }

        txtTerm1.setText(getResources().getString(R.string.language) + " " + currentGig.getLanguage());
        if (!currentGig.getGender().equalsIgnoreCase("any")) {
            txtTerm2.setText(getResources().getString(R.string.gender) + " " + currentGig.getGender());
            txtTerm2.setVisibility(View.VISIBLE);
        } else {
            txtTerm2.setVisibility(View.GONE);
        }
        txtTerm3.setText(getResources().getString(R.string.location) + " " + currentGig.getLocation());
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        // createdAt is in seconds, so appending "000" gives milliseconds. For example,
        // "1600000000" is shown as an id and date such as ":123 | 13 Sep 2020", in the default
        // time zone.
        String date = format.format(new Date(Long.parseLong(currentGig.getCreatedAt() + "000")));
        txtDetailGig.setText(getResources().getString(R.string.gig_id) + ":" + currentGig.getId() + " | " + date);


        // Cameo gigs label the description as instructions, show the cameo block and type, and
        // prefix the title. The discussion card appears only if the gig is paid. Non-cameo gigs
        // show the plain title and hide discussion. Both hide the approve, terms and participant
        // cards.
        if (currentGig.isCameo()) {
            descriptionLabel.setText(getResources().getString(R.string.instruction_detail));
            layoutCameo.setVisibility(View.VISIBLE);
            txtCameoType.setVisibility(View.VISIBLE);
            txtTarget.setText(currentGig.getTitle());
            txtGigTitle.setText(getResources().getString(R.string.for_gig) + " " + currentGig.getTitle());

            if (currentGig.isPaid()) {
                discussionCardView.setVisibility(View.VISIBLE);
            } else {
                discussionCardView.setVisibility(View.GONE);
            }
            approveCardView.setVisibility(View.GONE);

            termconditionCardView.setVisibility(View.GONE);
            participantCardView.setVisibility(View.GONE);
        } else {
            descriptionLabel.setText(getResources().getString(R.string.description));
            layoutCameo.setVisibility(View.GONE);
            txtCameoType.setVisibility(View.GONE);
            txtGigTitle.setText(currentGig.getTitle());

            discussionCardView.setVisibility(View.GONE);
            approveCardView.setVisibility(View.GONE);
            termconditionCardView.setVisibility(View.GONE);
            participantCardView.setVisibility(View.GONE);
        }

        // The submitted video is played only when the submission has a watchable. Otherwise the
        // card is hidden and currentGigWatchable is cleared, which also turns sharing into a
        // no-op.
        if (currentSubmission != null && currentSubmission.getWatchable() != null) {
            currentGigWatchable = currentSubmission.getWatchable();
            playVideo(currentGigWatchable.getStreamUrl());
            videoGigCardView.setVisibility(View.VISIBLE);
        } else {
            currentGigWatchable = null;
            videoGigCardView.setVisibility(View.GONE);
        }
        // Both flags and the approved list are rebuilt from scratch on every call. Submissions
        // with the complete status go into the list, and each submission that has an applier adds
        // one participant chip.
        isHasApply = false;
        isGigEverApprove = false;
        mivoApprovedGidList = new ArrayList<>();
        if (currentGig.getSubmissions() != null) {
            for (MivoSubmission submitter : currentGig.getSubmissions()) {
                if (submitter.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigComplete)) {
                    mivoApprovedGidList.add(submitter);
                    isGigEverApprove = true;
                }
                if (submitter.getApplier() != null) {
                    // Matching ignores case and needs a stored own partner. Without one,
                    // isHasApply stays false and the button reads as a join action.
                    if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null && submitter.getApplier().getUsername().equalsIgnoreCase(MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername())) {
                        isHasApply = true;
                    }
                    chipCloudParticipant.addChip(submitter.getApplier().getName());
                }
            }
            if (currentGig.getSubmissions().size() > 0 && isGigEverApprove) {
                approveCardView.setVisibility(View.GONE);
                loadGigApproved();
            } else {
                approveCardView.setVisibility(View.GONE);

            }
        }

        mivoAttachmentList = new ArrayList<>();
        // Attachments are listed with videos first, then images. The section appears only when the
        // videos list exists and at least one video or image is present.
        if (currentGig.getAssets() != null && currentGig.getAssets().getVideos() != null && (currentGig.getAssets().getVideos().size() > 0 || currentGig.getAssets().getImages().size() > 0)) {
            if (currentGig.getAssets().getVideos().size() > 0) {
                for (MivoFile file : currentGig.getAssets().getVideos()) {
                    mivoAttachmentList.add(file);
                }
            }

            if (currentGig.getAssets().getImages().size() > 0) {
                for (MivoFile file : currentGig.getAssets().getImages()) {
                    mivoAttachmentList.add(file);
                }
            }

            attacmentCardView.setVisibility(View.VISIBLE);
            loadAttachment();
        }else {
            attacmentCardView.setVisibility(View.GONE);
        }

        if (isHasApply) {
            btnApply.setText(getResources().getString(R.string.go_to_gig_detail));
        } else {
            btnApply.setText(getResources().getString(R.string.btn2_dialog_join));
        }
        // The label is chosen above, but the button is hidden for this buyer view either way.
        btnApply.setVisibility(View.GONE);
        // Glide is given the application context, so the request is not tied to this fragment's
        // lifecycle. The default profile picture shows until the image loads.
        if (currentGig.getTargetedTalent() != null) {
            Glide.with(MivoApplication.getContext()).load(currentGig.getTargetedTalent().getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate()).into(imgGigPicture);
        }
        scrollViewGig.smoothScrollTo(0, 0);
        textWatcher();
    }

    /**
     * Maps a 0–5 rating to five star slots, each with full, half and empty icons, using half-star
     * steps. Values above x.5 up to x+1 show x+1 full stars, e.g. 3.7 gives four full and one
     * empty. Values above x up to x.5 add a half star, e.g. 4.2 gives four full and a half. Values
     * outside 0–5 match no branch and leave the icons unchanged.
     */
    private void showRating(float rating) {
        if (rating > 4.5 && rating <= 5.0) {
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

        } else if (rating > 4.0 && rating <= 4.5) {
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

        } else if (rating > 3.5 && rating <= 4f) {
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

        } else if (rating > 3.0 && rating <= 3.5) {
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

        } else if (rating > 2.5 && rating <= 3.0) {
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

        } else if (rating > 2.0f && rating <= 2.5) {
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

        } else if (rating > 1.5 && rating <= 2.0f) {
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

        } else if (rating > 1.0f && rating <= 1.5) {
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

        } else if (rating > 0.5 && rating <= 1.0f) {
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

        } else if (rating > 0f && rating <= 0.5) {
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

        } else if (rating == 0f) {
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

    @OnClick(R.id.txt_download)
    public void onClickDownload() {
        // Without a submission there is nothing to download. Otherwise the activity runs its
        // storage permission check, and downloadFile() below starts the actual request.
        if (currentSubmission != null) {
            ((MivoMyGigsActivity) getActivity()).checkPermissionsDownloadBuyer();
        }
    }

    /**
     * Pauses playback, resets the in-app progress overlay to 0 and asks the server for a signed
     * download URL for the submission. The answer arrives as a DownloadVideoEvent in the overload
     * downloadFile(event), which starts the S3 transfer.
     */
    public void downloadFile() {
        pausePlayer();

        textPrecentage.setText("");
        horizontalProgressBar.setProgress(0);
        loadingProgressDownload.setVisibility(View.VISIBLE);
        MivoServerManager.getInstance().downloadFile(currentSubmission.getId());
    }

    @OnClick(R.id.txt_share)
    public void onClickShare() {
        pausePlayer();

        shareToOtherApps();
    }

    @OnClick(R.id.btn_review)
    public void onClickBtnReview() {
        // Playback is paused before the activity swaps in another fragment, so audio does not keep
        // running behind it.
        pausePlayer();

        ((MivoMyGigsActivity) getActivity()).changeFragment(10);
    }

    @OnClick(R.id.txt_load_description)
    public void onClickLoadDescription() {
        // Toggles between the short and the full description view. The link text always names the
        // action the next tap will take.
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
     * Sends the trimmed text from the discussion input. It needs a connection and a non-empty
     * message. The stored slug, identifier and reaction key are cleared first, and after sending,
     * the overlay is closed (which also empties the input) and the page scrolls to the bottom.
     */
    public void onClickBtnSendChat() {

        if (!MivoNetworkChangeReceiver.isConnected()) {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        } else {
            String chatMessage = inputPromoCode.getText().toString().trim();
            if (chatMessage.length() > 0) {
                MivoPreferencesManager.getInstance().setCurrentSlug("");
                MivoPreferencesManager.getInstance().setCurrentIdentifier("");
                MivoPreferencesManager.getInstance().setCurrentReactionKey("");
                btnSendDiscussion.setSelected(true);
                chatController.sendChatMessage(chatMessage);
                onClickHiddenDiscussionEntryLayout();
                focusOnScrollView("inputChat");
            }
        }
    }

    /**
     * Posted to the scroll view so that it runs after the closed overlay and new chat content have
     * been laid out. Only the "inputChat" tag leads to a scroll.
     */
    private final void focusOnScrollView(final String tag) {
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
     * Scrolls only when the target is not visible inside the scroll view's bounds. The offset is
     * the difference of their tops, e.g. a view at 1800 px in a scroll view at 200 px scrolls to
     * 1600. Failures are logged, not thrown.
     */
    private static void scrollToView(final View scrollView, final View view) {
        try {
            view.requestFocus();

            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);

            if (!view.getLocalVisibleRect(scrollBounds)) {
                new Handler().post(new Runnable() {
                    public void run() {
                        try {
                            int toScroll = MivoProductDetailFragment.getRelativeTop(view) - MivoProductDetailFragment.getRelativeTop(scrollView);
                            ((ScrollView) scrollView).smoothScrollTo(0, toScroll);

                        } catch (RuntimeException ex) {
                            Log.d(TAG, "scrollToView ERROR " + ex.getMessage());
                        }
                    }
                });
            }
        } catch (RuntimeException ex) {
            Log.d(TAG, "scrollToView, ERROR " + ex.getMessage());
        }

    }


    @OnClick(R.id.discussion_message_layout)
    public void onClickChat() {
        // Opens the full-screen discussion overlay and forces the keyboard up on its input.
        addDiscussionLayout.setVisibility(View.VISIBLE);
        showSoftKeyboard(inputPromoCode);
    }

    @OnClick(R.id.addDiscussionFileLayout)
    public void onClickOutsideDiscussionEntryLayout() {
        // A tap outside the entry first dismisses the keyboard, and a second tap closes the
        // overlay and clears the draft.
        if (isKeyboardShowing) {
            hideSoftKeyboard();
        } else {
            onClickHiddenDiscussionEntryLayout();
        }

    }

    /**
     * Closing the overlay also empties the input. The send button's watcher then marks it inactive
     * again.
     */
    public void onClickHiddenDiscussionEntryLayout() {
        hideSoftKeyboard();
        inputPromoCode.setText("");
        addDiscussionLayout.setVisibility(View.GONE);

    }

    @OnClick(R.id.btnSendDiscussion)
    public void onClickbtnSendDiscussion() {
        // Repeats the connection and empty-text checks before delegating, so the toast appears
        // even when this path is taken alone.
        if (!MivoNetworkChangeReceiver.isConnected()) {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        } else {
            String chatMessage = inputPromoCode.getText().toString().trim();
            if (chatMessage.length() > 0) {
                onClickBtnSendChat();
            }
        }
    }

    @OnClick({R.id.textPartnerName, R.id.imgRoundUser})
    public void onClickPartner() {
        // The partner id and a flag are saved to preferences for the main activity to read. The
        // player is paused and released before leaving, since this fragment is not shown again
        // through that path.
        if (username != null) {
            pausePlayer();
            releasePlayer();
            MivoPreferencesManager.getInstance().saveAsString("PARTNER_ID", username);
            MivoPreferencesManager.getInstance().saveBoolean("IS_SHOW_PARTNER_PAGE", true);
            ((MivoMyGigsActivity) getActivity()).openMainActivity();
        }
    }

    /**
     * Bound to the listed view ids, given here as numbers. Any of them opens the talent's review
     * popup once a username is known.
     */
    @OnClick({2132018537, 2132018133, 2132018134, 2132018135, 2132018136, 2132018137, 2132018138, 2132018139,
            2132018140, 2132018141, 2132018142, 2132018143, 2132018144, 2132018145, 2132018146, 2132018147, 2132018711})
    public void onClickRating() {
        if (username != null) {
            showPopupReview(username);
        }

    }

    /**
     * The popup is created on first use. If creation failed and left it null, nothing happens. The
     * review list is requested before showing, and its result is loaded by GetMivoReview only
     * while the popup is still showing.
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

    @Subscribe
    public void GetMivoReview(GetMivoReviewListEvent event) {
        // A null event is treated as a failure and passes the "error" marker. Results that arrive
        // after the popup closes are dropped.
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
     * Inflates the review layout against the activity's view_element container and wraps it in a
     * full-screen popup. Any runtime failure is logged and leaves mPopupDialogReview null.
     */
    private void initPopupDialogReview() {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popup_layout = inflater.inflate(R.layout.dialog_review_layout, (ViewGroup) getActivity().findViewById(R.id.view_element));
            mPopupDialogReview = new MivoPopupReview(getActivity(), popup_layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } catch (RuntimeException ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    @OnClick(R.id.btnBack)
    public void onClickBtnBack() {
        // Back first closes an open discussion overlay. Only when the overlay is hidden does it
        // leave the screen, freeing the player and dismissing the tooltip.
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

    // NETWORK MANAGEMENT
    private boolean isNetworkAvailable() {
        // Returns true whenever there is any active network info, without checking that it is
        // connected. Nothing in this class calls it.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    private void loadGigApproved() {

        // A fresh layout manager and adapter are built on each call, and the old adapter is
        // detached first, so the list shows exactly the current mivoApprovedGidList.
        mLinearApproveLayoutManager = new LinearManager(MivoApplication.getAppContext());
        gigsRecyclerView.setLayoutManager(mLinearApproveLayoutManager);
        gigsRecyclerView.setAdapter(null);
        mivoSubmissionsAdapter = new MivoGigApprovedAdapter(getActivity(), mivoApprovedGidList);
        mivoSubmissionsAdapter.setOnGigClickList(this);
        gigsRecyclerView.setAdapter(mivoSubmissionsAdapter);
        mivoSubmissionsAdapter.notifyDataSetChanged();

    }

    private void loadAttachment() {

        // Uses the same rebuild pattern as the approved list, with a horizontal strip of
        // attachment files in the order loadData added them.
        mLinearAttachmentLayoutManager = new LinearLayoutManager(MivoApplication.getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        attachmentRecyclerView.setLayoutManager(mLinearAttachmentLayoutManager);
        attachmentRecyclerView.setAdapter(null);
        mivoAttachmentAdapter = new MivoAttachmentAdapter(getActivity(), mivoAttachmentList);
        mivoAttachmentAdapter.setOnGigClickList(this);
        attachmentRecyclerView.setAdapter(mivoAttachmentAdapter);
        mivoAttachmentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClickGigApproveList(int position) {
    }

    @Override
    public void onClickGigApprovePartnerList(int position) {
    }

    @Override
    public void onClickGigAttachmentList(int position) {
        if (mivoAttachmentList.get(position).getType().equalsIgnoreCase("video") || !mivoAttachmentList.get(position).getType().equalsIgnoreCase("image")) {
        }
    }
    /**
     * Creates the text watcher only once, since it is guarded by null. The watcher's callbacks do
     * nothing, and it is not attached to any view here.
     */
    public void textWatcher(){
        if (textWatcherListener == null) {

            textWatcherListener = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            };
        }

    }


    /**
     * Builds a new player for the given stream, releasing any earlier one first so only one exists
     * at a time. dataSourceFactory must be assigned before initMediaSource, because
     * buildMediaSource reads it. Any runtime failure, including an unsupported stream type, is
     * logged and leaves no player.
     */
    public void playVideo(String stringUri) {
        try {
            isShowButton = false;
            releasePlayer();
            mVideoSelectedView.requestFocus();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "mivo.tv"));

            final DynamicConcatenatingMediaSource dynamicMediaSource = new DynamicConcatenatingMediaSource();
            dynamicMediaSource.addMediaSource(initMediaSource(stringUri, false));
            mainHandler = new Handler();

            showButonPlay(true);
            exoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
            mVideoSelectedView.setPlayer(exoPlayer);
            mVideoSelectedView.setControllerAutoShow(true);
            mVideoSelectedView.setUseController(true);
            mVideoSelectedView.setControllerHideOnTouch(false);
            mVideoSelectedView.hideController();
            // The controller is set to hide at once and to wait a very long time before
            // auto-hiding. Its play and pause buttons are shown and hidden through showButonPlay
            // instead.
            mVideoSelectedView.setControllerShowTimeoutMs(2000000000);
            // The player is prepared paused. The buffering callback below then turns playWhenReady
            // on, so playback starts once loading begins.
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.prepare(dynamicMediaSource);

            // Tapping the frame flips the button overlay on or off, independently of the playback
            // state.
            layoutBackGroundPlayerFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isShowButton = !isShowButton;
                    showButonPlay(isShowButton);

                }
            });

            exoPlayer.addListener(new ExoPlayer.EventListener() {

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Log.d(TAG, "upload test " + " onTracksChanged: " + trackGroups.length);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.d(TAG, "upload test " + " onLoadingChanged: " + isLoading);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Any state change while playing hides the button overlay. pausePlayer shows
                    // it again.
                    if (playWhenReady) {
                        showButonPlay(false);
                    }
                    String stateString;
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            stateString = "ExoPlayer.STATE_IDLE      -";
                            Log.d(TAG, "upload test " + " onPlayerStateChanged: " + "STATE_IDLE" + stateString);
                            break;
                        case Player.STATE_BUFFERING:
                            // Turning playback on during buffering means the video starts by
                            // itself after prepare. READY then pauses it again if the activity
                            // reports that it is not running.
                            exoPlayer.setPlayWhenReady(true);
                            stateString = "ExoPlayer.STATE_BUFFERING -";
                            Log.d(TAG, "upload test " + " onPlayerStateChanged: " + "STATE_IDLE" + stateString);
                            break;
                        case Player.STATE_READY:
                            stateString = "ExoPlayer.STATE_READY     -";
                            Log.d(TAG, "upload test " + " onPlayerStateChanged: " + "STATE_IDLE" + stateString);

                            if (getActivity() != null && !((MivoMyGigsActivity) getActivity()).isRunning) {
                                pausePlayer();
                            }
                            break;
                        case Player.STATE_ENDED:
                            stateString = "ExoPlayer.STATE_ENDED     -";
                            // At the end the video rewinds to the start and stops, so the next
                            // play press starts over.
                            exoPlayer.seekTo(0);
                            exoPlayer.setPlayWhenReady(false);
                            exoPlayer.getPlaybackState();
                            Log.d(TAG, "upload test " + " onPlayerStateChanged: " + "STATE_IDLE" + stateString);
                            break;
                        default:
                            stateString = "UNKNOWN_STATE             -";
                            Log.d(TAG, "upload test " + " onPlayerStateChanged: " + "STATE_IDLE" + stateString);
                            break;
                    }
                    Log.d(TAG, "upload test " + " onPlayerStateChanged: " + playWhenReady);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.d(TAG, "upload test " + "onRepeatModeChanged: " + repeatMode);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.e(TAG, "upload test " + " onPlayerError: ", error);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.d(TAG, "upload test " + " onPlayerStateChanged: " + playbackParameters);
                }

                @Override
                public void onSeekProcessed() {

                }
            });

        } catch (RuntimeException ex) {
            System.out.println("playVideo " + ex.getMessage());
            Crashlytics.log(Log.ERROR, TAG, "playVideo " + ex.getMessage());
        }
    }

    /**
     * Takes the extension from the last dot to the end, or to the "?" for channel URLs. For
     * example, "…/playlist.m3u8" yields ".m3u8". The URL must contain a dot, and with isChannel
     * true a "?" after it, or substring throws. A null URL is replaced with a fixed sample stream.
     */
    public MediaSource initMediaSource(String url, boolean isChannel) {
        String extUrl;

        if (url == null) {
            url = "https://edge.video-host.example/video/user/1000/sample/sample-all.m3u8";
        }

        if (isChannel) {

            extUrl = url.substring(url.lastIndexOf("."), url.indexOf("?"));
        } else {
            extUrl = url.substring(url.lastIndexOf("."), url.length());
        }


        if (extUrl == null) {
            extUrl = url.substring(url.lastIndexOf("."));
        }
        // buildMediaSource adds another dot, giving "..m3u8". Content type detection looks at the
        // ending, so this still resolves to HLS.
        return buildMediaSource(Uri.parse(url), extUrl);
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type;
        // An empty extension makes the type be inferred from the URI instead. DASH and
        // SmoothStreaming manifests use a fresh HTTP-backed factory, while chunks, HLS and plain
        // files use dataSourceFactory from playVideo. Any other type throws IllegalStateException.
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + overrideExtension);
        }

        MediaSource source;
        switch (type) {
            case C.TYPE_DASH:
                source = new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), mainHandler, null);
                break;
            case C.TYPE_SS:
                source = new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(dataSourceFactory), mainHandler, null);
                break;
            case C.TYPE_HLS:
                source = new HlsMediaSource(uri, dataSourceFactory, mainHandler, null);
                break;
            case C.TYPE_OTHER:
                source = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                        mainHandler, null);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

        return source;
    }

    /**
     * Nulling the field makes pausePlayer and later release calls no-ops until playVideo builds a
     * new player.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            Log.d(TAG, "upload test log exoplayer " + "Release Player");
            exoPlayer.release();
            exoPlayer = null;

        }
    }

    /**
     * Stops playback without releasing the player, and shows the play button so the user can
     * resume.
     */
    public void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
            showButonPlay(true);
        }
    }

    /**
     * With false, no bandwidth meter is passed, so the factory does not report transfer
     * statistics.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactoryBandwidthMeter(useBandwidthMeter ? bandwidthMeter : null);
    }

    public DataSource.Factory buildDataSourceFactoryBandwidthMeter(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(MivoApplication.getContext(), bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));

    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(MivoApplication.getContext(), "mivo.tv"), bandwidthMeter);
    }

    /**
     * Showing the button layer fades it in. Hiding it cancels any running fade first so it
     * disappears at once.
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
     * Reads the screen width in pixels for the video frame's height. When getSize is missing it
     * falls back to the older width and height getters on the same display.
     */
    public void setWidthpotrait() {
        Point size = new Point();

        try {
            displayPotrait = getActivity().getWindowManager().getDefaultDisplay();
            displayPotrait.getSize(size);
        } catch (java.lang.NoSuchMethodError e) {
            size.x = displayPotrait.getWidth();
            size.y = displayPotrait.getHeight();
        }
        widthPotarit = size.x;
    }

    @Subscribe
    public void downloadFile(DownloadVideoEvent event) {
        // Only the page loading overlay is hidden here. The download overlay stays until the
        // transfer ends, fails, or the URL cannot be parsed.
        loadingProgress.setVisibility(View.GONE);

        if (event.errString == null) {
            Log.e(TAG, "onResponse ---> proses before ");

            try {
                // The object key is the text between the bucket host and "AWSAccessKeyId", with
                // the "?" removed. For example, "…com/gigs/a.mp4?AWSAccessKeyId" gives
                // "gigs/a.mp4". If several matches are found the last one wins, and with none the
                // key stays "key".
                folderS3 = "key";
                Pattern p = Pattern.compile("https://media-out.s3-ap-southeast-1.amazonaws.com/(.*?)AWSAccessKeyId");
                Matcher m = p.matcher(event.videoResponse.getDownloadUrl());

                while (m.find()) {
                    folderS3 = m.group(1).replace("?", "");
                    System.out.println("testtt file " + folderS3);
                }

                // The file name comes from the URL-encoded content-disposition. Only %20, %21 and
                // %2C are decoded, and the name is prefixed with the for-gig label. A candidate
                // replaces fileToDownload only if it resolves inside external storage; otherwise
                // the previous destination is kept.
                Pattern pf = Pattern.compile("filename%3D%22(.*?)%22");
                Matcher mf = pf.matcher(event.videoResponse.getDownloadUrl());

                while (mf.find()) {
                    myFile = getResources().getString(R.string.for_gig) + " " +mf.group(1).replace("%20", " ").replace("%21", "!").replace("%2C", ",");
                    File downloadFolder = Environment.getExternalStorageDirectory();
                    File candidate = new File(downloadFolder.getPath() + "/" + myFile);
                    if (isInsideFolder(downloadFolder, candidate)) {
                        fileToDownload = candidate;
                    }
                }
                // The transfer starts even if no file name was found, in which case it writes to
                // the current fileToDownload.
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
     * Canonical paths resolve ".." and links, so a name like "../x" lands outside and is rejected.
     * The trailing separator stops a sibling such as "/storage2" from matching "/storage". An
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String basePath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the S3 client from a Cognito credentials provider in the same region. It must run
     * before setTransferUtility, which wraps the s3 field.
     */
    public void credentialsProvider() {

        // Initialize the Amazon Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                MivoApplication.getContext(),
                "ap-southeast-1:YOUR_IDENTITY_POOL_ID",
                Regions.AP_SOUTHEAST_1
        );
        setAmazonS3Client(credentialsProvider);
    }

    // Create an S3 client
    public void setAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
        s3 = new AmazonS3Client(credentialsProvider);
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
    }

    private TransferUtility transferUtility;
    private AmazonS3 s3;

    /**
     * Needs s3 to be set. onCreateView calls credentialsProvider just before this for that reason.
     */
    public void setTransferUtility() {
        transferUtility = new TransferUtility(s3, MivoApplication.getContext());
    }

    /**
     * Downloads the object named by folderS3 from the media-out bucket into fileToDownload, then
     * attaches the progress and notification listener.
     */
    public void setFileToDownload() {
        System.out.println("onResponse fileToDownload " + fileToDownload);
        TransferObserver transferObserver =
                transferUtility.download("media-out", folderS3, fileToDownload);
        transferObserverListener(transferObserver);
    }

    /**
     * Resets the claim on the in-app overlay and prepares one notification builder shared by every
     * callback. The notification opens the downloaded file through the app's FileProvider with
     * read permission. On Android O and later the builder is tied to a high-importance "download"
     * channel.
     */
    public void transferObserverListener(TransferObserver transferObserver) {
        lastDownload = 0;
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(getActivity(), "mivo.tv.fileprovider", fileToDownload), "video/*");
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
            // no support for big text
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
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

                // A failed transfer turns its notification into a dismissible failure message,
                // with the progress bar removed.
                if (state == TransferState.FAILED) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_failed));
                    mBuilder.setAutoCancel(true);

                    mNotifyManager.notify(id, mBuilder.build());

                    // The failure toast is shown for the transfer that owns the in-app bar, or
                    // when no transfer has claimed it yet. Every failed transfer still gets a
                    // failed notification under its own id.
                    if (lastDownload == 0 || lastDownload == id) {
                        try {
                            showToast(getString(R.string.download_failed));
                        } catch (RuntimeException ex) {

                        }

                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                //display percentage transfered to user
                Double percentage = (new Double(bytesCurrent) / new Double(bytesTotal)) * 100;

                if (percentage.intValue() == 100) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_complete));
                    mBuilder.setAutoCancel(true);
                } else {
                    mBuilder.setProgress(100, percentage.intValue(), false);
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.Download_inprogress) + " " + percentage.intValue() + "%");
                        mBuilder.setStyle(bigTextStyle);
                    } else {
                        mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_inprogress) + " " + percentage.intValue() + "%");

                    }
                }
                mNotifyManager.notify(id, mBuilder.build());
                Log.e("tessst ", "onResponse ---> change download id before " + lastDownload);

                // The first transfer to report progress claims the in-app bar, and later reports
                // from other ids update only their own notifications.
                if (lastDownload == 0 || lastDownload == id) {
                    lastDownload = id;
                    if (horizontalProgressBar != null) {
                        horizontalProgressBar.setProgress(percentage.intValue());
                    }
                    if (textPrecentage != null) {
                        textPrecentage.setText(percentage.intValue() + "%");
                    }

                    // The overlay is hidden only when the ratio is exactly 100.0. The hide runs on
                    // the UI thread, and a detached fragment's failure is swallowed.
                    if (percentage == 100d) {
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    if (loadingProgressDownload != null) {
                                        loadingProgressDownload.setVisibility(View.GONE);
                                    }
                                }
                            });

                        } catch (RuntimeException ex) {
                        }

                    }

                }
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("tessst ", "onResponse --->  error" + ex.getMessage());
                // The overlay is hidden when the failing transfer is the claimed one, or when no
                // transfer has claimed the bar yet.
                if (lastDownload == 0 || lastDownload == id) {
                    if (loadingProgressDownload != null) {
                        loadingProgressDownload.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    private void shareToOtherApps() {

        // Shares only when a submitted video exists. The text is the shown title plus a profile
        // link built from the applier's username, with a utm_tag carrying the own partner id when
        // one is stored.
        if (currentGigWatchable != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String referal = "";
            if(MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
                referal = "?utm_tag=" + MivoPreferencesManager.getInstance().getMyVideoPartner().getId();
            }
            sendIntent.putExtra(Intent.EXTRA_TEXT, txtGigTitle.getText().toString() + " - https://www.video-app.example/" + currentSubmission.getApplier().getUsername()+referal);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
        }
    }

    public void showToast(final String msg) {
        // The message is centred only when the toast has a default view with a message TextView.
        // Otherwise it is shown as it is.
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();

    }
    public void hideSoftKeyboard() {

        // Nothing happens when no view has focus, and isKeyboardShowing then keeps its old value.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            isKeyboardShowing = false;
        }
    }
    public void showSoftKeyboard(EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, so the flag is set
        // right away.
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        isKeyboardShowing = true;
    }


}
