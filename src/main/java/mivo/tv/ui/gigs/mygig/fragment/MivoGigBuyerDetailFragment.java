/*
 * Shows a gig from the buying side inside MivoMyGigsActivity. It covers the price and total, a
 * cleaned-up description, requirement chips, the gigger's star rating, attachments, engagement
 * counts and the submissions list filtered by status chips. onCreateView takes the gig, or only
 * its id, from the host activity and asks MivoServerManager for buyer detail; replies arrive as
 * EventBus events, mainly the sticky GetMivoGigBuyerDetailEvent, which sets currentGig and
 * currentMyGig and calls loadData to refill every section. Events are received only between
 * onResume and onPause. Submission clicks record currentSelectedSubmission and ask the activity to
 * switch screens, while the download path turns a signed URL from the server into an S3 key and a
 * local file, fetches it with TransferUtility and reports progress in a notification and in an
 * on-screen overlay.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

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
import mivo.tv.ui.gigs.MivoAttachmentAdapter;
import mivo.tv.ui.gigs.MivoFile;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoGigApprovedAdapter;
import mivo.tv.ui.gigs.MivoRequirement;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.gigs.mygig.MivoMyGig;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.gigs.mygig.adapter.MivoParticipantGigAdapter;
import mivo.tv.ui.gigs.mygig.chat.MivoChatMyGigController;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogMediaView;
import mivo.tv.ui.main.viewcomponent.MivoPopupReview;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.DownloadVideoEvent;
import mivo.tv.util.event.GetMivoGigBuyerDetailEvent;
import mivo.tv.util.event.GetMivoGigEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.event.GetMivoSubmissionEvent;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * Acts as the click listener for all three adapters it creates: approved submissions, attachments
 * and participant submissions; most handlers index into currentMyGig's submission list, so they
 * assume loadData has already run with a non-null currentMyGig.
 */
public class MivoGigBuyerDetailFragment extends Fragment implements MivoGigApprovedAdapter.OnGigClickList, MivoAttachmentAdapter.OnGigClickList, MivoParticipantGigAdapter.OnGigClickList {

    /**
     * Log tag used by the Log calls of this class, except the transfer listener, which logs under
     * its own tag.
     */
    private static final String TAG = "MivoGigsActivity";
    Unbinder unbinder;

    /**
     * Progress bar and percentage text inside loadingProgressDownload; downloadFile() resets both
     * to zero and the transfer listener advances them only for the transfer that claimed
     * lastDownload.
     */
    @BindView(R.id.horizontal_progress_bar)
    ProgressBar horizontalProgressBar;
    @BindView(R.id.textPrecentage)
    TextView textPrecentage;
    /**
     * Full-page loading overlay, shown when the fragment starts from a bare gig id and hidden
     * again by the detail and download events.
     */
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    /**
     * Read-more toggle; the posted runnable in loadData shows it once the short description passes
     * ten lines, and onClickLoadDescription flips its text.
     */
    @BindView(R.id.txt_load_description)
    TextView txtLoadDescription;
    /**
     * Download overlay holding the progress bar; shown by downloadFile() and hidden on completion,
     * on error, or when the download URL cannot be turned into a local file.
     */
    @BindView(R.id.loadingProgressDownload)
    RelativeLayout loadingProgressDownload;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.txt_detail_gig)
    TextView txtDetailGig;
    /**
     * Term rows filled by loadData: language, gender (hidden when the gig accepts any gender) and
     * location.
     */
    @BindView(R.id.txt_term1)
    TextView txtTerm1;
    @BindView(R.id.txt_term2)
    TextView txtTerm2;
    @BindView(R.id.txt_term3)
    TextView txtTerm3;
    @BindView(R.id.txt_term)
    TextView txtTerm;
    @BindView(R.id.termcondition_card_view)
    CardView termconditionCardView;
    @BindView(R.id.txt_gigger)
    TextView txtGigger;
    @BindView(R.id.txt_review)
    TextView txtReview;
    /**
     * Each of the five star slots has three stacked views, full, half and empty; showRating makes
     * exactly one of them visible per slot for every rating it recognises.
     */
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

    /**
     * Discussion section and its chat list; loadData hides the card on each load, and no method in
     * this class makes it visible again.
     */
    @BindView(R.id.discussion_card_view)
    CardView discussionCardView;
    @BindView(R.id.list_chat)
    RecyclerView listChat;

    /**
     * Engagement counts; loadData hides the card and shows it again as soon as any of clicks,
     * views or purchases is non-zero.
     */
    @BindView(R.id.performance_card_view)
    CardView performanceCardView;
    @BindView(R.id.txt_click)
    TextView txtClick;
    @BindView(R.id.txt_view)
    TextView txtView;
    @BindView(R.id.txt_purchase)
    TextView txtPurchase;

    /**
     * Participant section: a count header, status filter chips in flexboxParticipant, a spinner
     * while a status list is loading, the submissions list, and warningListGig for an empty or
     * failed list.
     */
    @BindView(R.id.participant_card_view)
    CardView participantCardView;
    @BindView(R.id.txt_participant_count)
    TextView txtParticipantCount;
    @BindView(R.id.progressBarSubmissionList)
    ProgressBar progressBarSubmissionList;
    @BindView(R.id.list_participant)
    RecyclerView participantRecyclerView;
    @BindView(R.id.warningListGig)
    TextView warningListGig;

    /**
     * Approved-submissions section; loadData hides it each time, and loadGigApproved fills its
     * list from mivoApprovedGidList.
     */
    @BindView(R.id.approve_card_view)
    CardView approveCardView;
    @BindView(R.id.list_approve)
    RecyclerView gigsRecyclerView;
    @BindView(R.id.layout_performance)
    LinearLayout layoutPerformance;

    /**
     * Gigger's profile picture, loaded by Glide in loadData only when the gig has a gigger.
     */
    @BindView(R.id.gig_picture_img)
    ImageView imgGigPicture;
    @BindView(R.id.layout_cameo)
    LinearLayout layoutCameo;
    @BindView(R.id.txt_cameo_type)
    TextView txtCameoType;
    @BindView(R.id.txt_gig_title)
    TextView txtGigTitle;
    @BindView(R.id.txt_gig_price)
    TextView txtGigPrice;
    @BindView(R.id.txt_gig_price_total)
    TextView txtGigPriceTotal;
    /**
     * Both description views get the same HTML from loadData; only one is visible at a time,
     * switched by onClickLoadDescription.
     */
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_description_long)
    TextView txtDescriptionLong;
    @BindView(R.id.description_card_view)
    CardView descriptionCardView;
    @BindView(R.id.description_label)
    TextView descriptionLabel;
    /**
     * Hosts the four status chips built in onCreateView.
     */
    @BindView(R.id.flexbox)
    FlexboxLayout flexboxParticipant;
    /**
     * Hosts the requirement chips that setRequirement adds.
     */
    @BindView(R.id.flexbox_term_condintion)
    FlexboxLayout flexboxTermCondition;
    /**
     * Chat input; loadData hides it and clears it through textWatcher(), and the keyboard's send
     * action calls onClickBtnSendChat.
     */
    @BindView(R.id.inputChatChannel)
    EditText inputChat;

    @BindView(R.id.attacment_card_view)
    CardView attacmentCardView;
    @BindView(R.id.list_attachment)
    RecyclerView attachmentRecyclerView;
    /**
     * Action button; loadData picks its label from isHasApply and then hides it.
     */
    @BindView(R.id.btn_apply)
    Button btnApply;

    /**
     * Chip group for gig requirements, rebuilt with each view in onCreateView and filled by
     * setRequirement.
     */
    private ChipCloud chipCloud;
    /**
     * Chip group for the four submission statuses; the index of its selected chip decides
     * listType.
     */
    private ChipCloud chipCloudParticipant;

    /**
     * Requirement chip style: multi-select with identical checked and unchecked colours, so
     * tapping a requirement chip makes no visible change.
     */
    private ChipCloudConfig chipConfig;
    /**
     * Status chip style in mandatory select mode, orange when checked and grey otherwise.
     */
    private ChipCloudConfig chipParticipantConfig;

    /**
     * Pipe-separated text of the requirements, built alongside the chips by setRequirement; the
     * two gig detail handlers reset it to an empty string before loading.
     */
    private String requirements;
    /**
     * True once setRequirement has run for the current view, so later detail events do not add the
     * same chips again; onCreateView clears it because it builds a fresh, empty chip group.
     */
    private boolean hasSetRequire;

    private MivoAttachmentAdapter mivoAttachmentAdapter;
    /**
     * Videos followed by images of the current gig, rebuilt by loadData and handed to the
     * attachment adapter; attachment click positions index into it.
     */
    private List<MivoFile> mivoAttachmentList;
    private LinearLayoutManager mLinearAttachmentLayoutManager;


    private MivoParticipantGigAdapter mivoParticipantAdapter;
    private MivoGigApprovedAdapter mivoSubmissionsAdapter;
    /**
     * Source list for the approved adapter; loadData replaces it with an empty list on each load.
     */
    private List<MivoSubmission> mivoApprovedGidList;

    /**
     * S3 client and transfer helper created once per view; setTransferUtility needs s3, so
     * credentialsProvider must run first.
     */
    private AmazonS3 s3;
    private TransferUtility transferUtility;

    /**
     * Display name of the file being downloaded, also used as the notification title.
     */
    private String myFile;
    /**
     * S3 object key parsed from the signed download URL.
     */
    private String folderS3;
    /**
     * Local target of the download; starts as a fixed file in external storage and is replaced by
     * resolveDownloadFile when the URL carries a filename.
     */
    private File fileToDownload = new File(Environment.getExternalStorageDirectory().getPath() + "/mivo.mp4");
    private LinearManager mLinearApproveLayoutManager;

    /**
     * Gig whose detail is shown; sent with each detail request and compared with the gig id of
     * incoming buyer-detail results.
     */
    private int gigId;
    /**
     * Gig currently rendered; loadData reads every section from it, so it must be set before
     * loadData runs.
     */
    public MivoGig currentGig;
    /**
     * Holds the engagement counts and the submissions list that every submission click handler
     * indexes into.
     */
    public MivoMyGig currentMyGig;
    /**
     * Submission picked by the last click handler; downloadFile() sends its id, so it must be set
     * before a download starts.
     */
    public MivoSubmission currentSelectedSubmission;
    /**
     * Status filter currently selected, sent with each list request and used to accept only
     * matching buyer-detail results.
     */
    public String listType;

    /**
     * Created once and reused, so textWatcher() can detach exactly the instance it attached
     * earlier.
     */
    private TextWatcher textWatcherListener;

    /**
     * Transfer id that owns the on-screen progress; 0 means no transfer has claimed it, and
     * transferObserverListener resets it to 0 for each new download.
     */
    private int lastDownload;
    /**
     * Chat room id taken from the host activity on either start path.
     */
    private String chatroom;

    /**
     * Notification manager and a single builder shared by all callbacks of the current transfer
     * listener; starting another download replaces both.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    private View view;
    /**
     * Reset to false by loadData and read right after it to choose the apply button label.
     */
    private boolean isHasApply;
    private boolean isFromMyGig;

    private LinearManager mLinearLayoutManager;
    private MivoChatMyGigController chatController;
    private MivoPopupDialogMediaView mPopupDialogMedia;

    /**
     * Review popup, created lazily by showPopupReview; GetMivoReview fills it only while it is
     * showing.
     */
    private MivoPopupReview mPopupDialogReview;

    /**
     * Cleared by loadData together with isHasApply.
     */
    private boolean isGigEverApprove;

    /**
     * Builds the view and then, in order, picks the default status filter, prepares the media
     * popup and the S3 client, builds both chip groups, and starts loading from whatever the host
     * activity already knows about the gig.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mygigs_buyer_cameo_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pending is the default because chip 0 is checked programmatically below, and the chip
        // listener acts only on user taps.
        listType = MivoConstant.pending_submission;
        initPopupDialogMedia();
        // credentialsProvider creates s3, which setTransferUtility passes to TransferUtility, so
        // these two calls cannot swap.
        credentialsProvider();
        setTransferUtility();

        chipParticipantConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.mandatory)
                .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                .checkedTextColor(getResources().getColor(R.color.white))
                .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                .uncheckedTextColor(getResources().getColor(R.color.white));

        chipConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.multi)
                .checkedChipColor(getResources().getColor(R.color.dark_jungle_green))
                .checkedTextColor(getResources().getColor(R.color.colorGrey))
                .uncheckedChipColor(getResources().getColor(R.color.dark_jungle_green))
                .uncheckedTextColor(getResources().getColor(R.color.colorGrey));

        // Both chip groups attach to their flexbox containers, which must already be bound, so
        // this follows ButterKnife.bind.
        chipCloud = new ChipCloud(getActivity(), flexboxTermCondition, chipConfig);
        chipCloudParticipant = new ChipCloud(getActivity(), flexboxParticipant, chipParticipantConfig);

        // The order of these chips is the index order the listener maps to statuses: 0 pending, 1
        // revision, 2 approved, 3 rejected.
        chipCloudParticipant.addChip(getResources().getString(R.string.active_gig_list));
        chipCloudParticipant.addChip(getResources().getString(R.string.revision_gig_list));
        chipCloudParticipant.addChip(getResources().getString(R.string.approved_gig_list));
        chipCloudParticipant.addChip(getResources().getString(R.string.rejected_gig_list));
        chipCloudParticipant.setChecked(0);
        chipCloudParticipant.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                // Changes not made by the user, such as the programmatic setChecked(0) above, send
                // no request.
                if (userClick) {
                    // Any index other than 0, 1 or 2 falls through to rejected.
                    if (index == 0)
                        listType = MivoConstant.pending_submission;
                    else if (index == 1)
                        listType = MivoConstant.revision_submission;
                    else if (index == 2)
                        listType = MivoConstant.approve_submission;
                    else
                        listType = MivoConstant.rejected_submission;

                    // Swaps the list for the spinner until getGigDetailByCameo either reloads the
                    // list or shows the warning.
                    warningListGig.setVisibility(View.GONE);
                    participantRecyclerView.setVisibility(View.GONE);
                    progressBarSubmissionList.setVisibility(View.VISIBLE);
                    MivoServerManager.getInstance().getMyGigDetailBuyer(gigId, listType);

                }
            }
        });

        // Reset because chipCloud was just created empty.
        hasSetRequire = false;
        // Two start paths: if the activity already holds the gig object it is rendered at once
        // while fresh detail is requested; otherwise only its id is known, so a loading overlay
        // waits for the event. With neither, nothing is requested.
        if (((MivoMyGigsActivity) getActivity()).currentMivoGig != null) {

            gigId = ((MivoMyGigsActivity) getActivity()).currentMivoGig.getGigId();
            currentGig = ((MivoMyGigsActivity) getActivity()).currentMivoGig;
            scrollViewGig.setVisibility(View.VISIBLE);
            // The first request uses the literal status pending; getGigDetailByCameo accepts the
            // reply only if its approvalStatus equals listType, ignoring case.
            MivoServerManager.getInstance().getMyGigDetailBuyer(gigId, "pending");
            // currentMyGig may still be null here; loadData then skips the counts and the
            // submissions list.
            loadData();

            chatroom = ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.chatRoomId;
            descriptionCardView.setVisibility(View.VISIBLE);
            termconditionCardView.setVisibility(View.VISIBLE);
            // These visibility calls run after loadData, so on this path the attachment card ends
            // hidden even when loadData had shown it, until the next loadData call.
            attacmentCardView.setVisibility(View.GONE);
            participantCardView.setVisibility(View.VISIBLE);
            if (currentGig != null && !hasSetRequire)
                setRequirement();
        } else if (((MivoMyGigsActivity) getActivity()).gigId != 0) {
            gigId = ((MivoMyGigsActivity) getActivity()).gigId;
            chatroom = ((MivoMyGigsActivity) getActivity()).chatRoom;
            loadingProgress.setVisibility(View.VISIBLE);
            MivoServerManager.getInstance().getMyGigDetailBuyer(gigId, "pending");
        }

        // Scrolls to the top so each new view starts at the header.
        scrollViewGig.smoothScrollTo(0, 0);

        // Returning true consumes every editor action; only the send action triggers
        // onClickBtnSendChat.
        inputChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    onClickBtnSendChat();
                }
                return true;
            }
        });

        // Together these let the chat input wrap onto as many lines as the text needs instead of
        // scrolling sideways.
        inputChat.setHorizontallyScrolling(false);
        inputChat.setMaxLines(Integer.MAX_VALUE);

        return view;
    }

    /**
     * Adds one chip per gig requirement and appends the same pair to requirements. Four names get
     * a localised label, and working_deadline and video_duration values are parsed as long and
     * formatted by convertTime, so a non-numeric value throws NumberFormatException. Any other
     * name is shown with underscores turned into spaces, for example min_followers with value 1000
     * becomes the chip min followers: 1000. Needs currentGig and its requirement list to be
     * non-null.
     */
    public void setRequirement(){
            for (MivoRequirement req : currentGig.getRequirements()) {
                if (req.getName().equalsIgnoreCase("working_deadline")) {
                    requirements = requirements + getResources().getString(R.string.working_deadline) + ":" + MivoInterfaceManager.getInstance().convertTime(Long.parseLong(req.getValue())) + "| ";
                    chipCloud.addChip(getResources().getString(R.string.working_deadline) + ": " + MivoInterfaceManager.getInstance().convertTime(Long.parseLong(req.getValue())));
                } else if (req.getName().equalsIgnoreCase("video_orientation")) {
                    requirements = requirements + getResources().getString(R.string.video_orientation) + ":" + req.getValue() + "| ";
                    chipCloud.addChip(getResources().getString(R.string.video_orientation) + ": " + req.getValue());
                } else if (req.getName().equalsIgnoreCase("gender")) {
                    // For gender, the text appended to requirements uses the gender string with no
                    // colon, while the chip uses gender_gig followed by a colon.
                    requirements = requirements + getResources().getString(R.string.gender) + req.getValue() + "| ";
                    chipCloud.addChip(getResources().getString(R.string.gender_gig) + ": " + req.getValue());
                } else if (req.getName().equalsIgnoreCase("video_duration")) {
                    requirements = requirements + getResources().getString(R.string.video_duration) + ":" + MivoInterfaceManager.getInstance().convertTime(Long.parseLong(req.getValue())) + "| ";
                    chipCloud.addChip(getResources().getString(R.string.video_duration) + ": " + MivoInterfaceManager.getInstance().convertTime(Long.parseLong(req.getValue())));
                } else {
                    requirements = requirements + req.getName().replace("_", " ") + ":" + req.getValue() + "| ";
                    chipCloud.addChip(req.getName().replace("_", " ") + ": " + req.getValue());
                }
            }
        // Marks the chips as added, so the guarded calls in onCreateView and getGigDetailByCameo
        // skip this method afterwards.
        hasSetRequire = true;
    }


    /**
     * Registers on each resume; the isRegistered check keeps EventBus from rejecting a second
     * registration of the same subscriber. Registering also delivers any pending sticky
     * GetMivoGigBuyerDetailEvent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Unregistering on pause means ordinary events posted while the fragment is paused are not
     * received; only the sticky buyer-detail event is replayed on the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compared with the URL of a failed response to choose between the two status switches in the
     * error branches of the event handlers.
     */
    private String urlServer = "http://api.streaming.example/v5/mobile";


    /**
     * Runs on the posting thread since no thread mode is given. Hides the loading overlay unless
     * the activity came from gig detail, and on a successful reply with a submission re-renders
     * through loadData, which reads currentGig, so that field must already be set; the submission
     * itself is not stored.
     */
    @Subscribe
    public void getGigSubmissionDetail(GetMivoSubmissionEvent event) {
        if (!((MivoMyGigsActivity) getActivity()).isFromGigDetail)
            loadingProgress.setVisibility(View.GONE);
        if (event.retrofitError == null) {
            scrollViewGig.setVisibility(View.VISIBLE);
            if (event.getMivoSubmission() != null) {
                loadData();
            }
        } else {
            RetrofitError error = event.retrofitError;
            if (error != null) {
                if (error.getResponse() != null) {
                    if (error.getResponse().getUrl().contains(urlServer)) {
                        switch (error.getResponse().getStatus()) {

                        }

                    } else {
                        switch (error.getResponse().getStatus()) {
                            case 200:

                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces currentGig with the event's gig and re-renders; requirements is reset first, but
     * the chips are not rebuilt here.
     */
    @Subscribe
    public void getGigDetail(GetMivoGigEvent event) {
        loadingProgress.setVisibility(View.GONE);
        requirements = "";
        if (event.retrofitError == null) {
            scrollViewGig.setVisibility(View.VISIBLE);
            if (event.getMivoGig() != null) {
                currentGig = event.getMivoGig();
                loadData();
            }
        } else {
            RetrofitError error = event.retrofitError;
            if (error != null) {
                if (error.getResponse() != null) {
                    if (error.getResponse().getUrl().contains(urlServer)) {
                        switch (error.getResponse().getStatus()) {

                        }

                    } else {
                        switch (error.getResponse().getStatus()) {
                            case 200:

                                break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Main handler for buyer detail. Being sticky and main-thread, it also receives a result
     * posted while the fragment was paused, as soon as onResume registers. The result is used only
     * when it has an entry whose first submission carries a gig, its approvalStatus matches
     * listType and the gig id matches gigId; any other result, including an empty list for the
     * chosen status, shows warningListGig instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getGigDetailByCameo(GetMivoGigBuyerDetailEvent event) {
        loadingProgress.setVisibility(View.GONE);
        requirements = "";
        if (event.retrofitError == null) {

            scrollViewGig.setVisibility(View.VISIBLE);
            // Example: if the user taps approved and a slower reply for pending then arrives,
            // approvalStatus no longer equals listType, so the warning shows until the approved
            // reply arrives and loadData replaces it.
            if (event.getMivoMyGig() != null && event.getMivoMyGig().size() > 0  &&
                event.getMivoMyGig().get(0).getSubmissions() != null
                    && event.getMivoMyGig().get(0).getSubmissions().size() > 0
                    && event.getMivoMyGig().get(0).getSubmissions().get(0).getGig() != null
                    && event.approvalStatus.equalsIgnoreCase(listType)
                    && event.getMivoMyGig().get(0).getSubmissions().get(0).getGigId() == gigId) {

                // The gig is taken from the first submission; the first entry becomes
                // currentMyGig, whose submissions feed the participant list.
                currentGig = event.getMivoMyGig().get(0).getSubmissions().get(0).getGig();
                currentMyGig = event.getMivoMyGig().get(0);
                loadData();
                if (currentGig != null && !hasSetRequire)
                    setRequirement();
            }else{
                progressBarSubmissionList.setVisibility(View.GONE);
                warningListGig.setVisibility(View.VISIBLE);
                participantRecyclerView.setVisibility(View.GONE);
            }
        } else {
            RetrofitError error = event.retrofitError;
            if (error != null) {
                if (error.getResponse() != null) {
                    if (error.getResponse().getUrl().contains(urlServer)) {
                        switch (error.getResponse().getStatus()) {

                        }

                    } else {
                        switch (error.getResponse().getStatus()) {
                            case 200:

                                break;
                        }
                    }
                }
            }
            // Any failure also ends the list spinner and shows the warning, whatever the status
            // code.
            progressBarSubmissionList.setVisibility(View.GONE);
            warningListGig.setVisibility(View.VISIBLE);
            participantRecyclerView.setVisibility(View.GONE);
        }
        // Removing the sticky event stops it being replayed on the next onResume and re-rendering
        // stale data.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Refills every section from currentGig, which must be non-null, and from currentMyGig when
     * present. It also resets per-load state (approval flags, approved list, attachment list, chat
     * input), so each call replaces what the previous load showed.
     */
    private void loadData() {
        inputChat.setVisibility(View.GONE);

        // Worked example for the unpaid branch: reward 50000, quota 4 and service fee 10000 give
        // 50000 × 4 + 10000 = 210000 as the total; without a fee it would be 200000.
        if (currentGig.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigUnpaid)) {
            // unpaid gigs show the total for the whole quota, plus the service fee when there is one
            txtGigPrice.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(currentGig.getStringReward()));
            if (currentGig.getServiceFee() != null)
                txtGigPriceTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double((new Double(currentGig.getReward()) * new Double(currentGig.getQuota()) + currentGig.getServiceFee())), "IDR"));
            else
                txtGigPriceTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(new Double(currentGig.getReward()) * new Double(currentGig.getQuota())), "IDR"));
        } else {
            // Once the gig is no longer unpaid the total is one reward, and both fee branches
            // format the same value.
            txtGigPrice.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(currentGig.getStringReward()));
            if (currentGig.getServiceFee() != null)
                txtGigPriceTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(currentGig.getReward()), "IDR"));
            else
                txtGigPriceTotal.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(currentGig.getReward()), "IDR"));
        }

        // Cleans the description HTML before Html.fromHtml: black font tags are removed, list
        // openings become a line break and a bullet, and both escaped and real newlines become br
        // tags. The longest tag sequence is replaced first, so <ul><li><p>Item becomes <br>• Item
        // with one bullet instead of leaving a stray <p>. Closing tags are left for Html.fromHtml.
        String html = currentGig.getDescription()
                .replaceAll("<font color=\\\"#000000\\\">", "")
                .replaceAll("<ul(.*?)><li(.*?)><p(.*?)>", "<br>\u2022 ")
                .replaceAll("<ul(.*?)><li(.*?)>", "<br>\u2022 ")
                .replaceAll("<li(.*?)><p(.*?)>", "<br>\u2022 ")
                .replaceAll("<ul(.*?)><p(.*?)>", "<br>\u2022 ")
                .replace("\\n", "<br> ")
                .replace("\n", "<br> ");
        txtDescription.setText(Html.fromHtml(html));
        txtDescriptionLong.setText(Html.fromHtml(html));

        // Line count is only known after layout, so the check runs in a posted runnable; more than
        // ten lines reveals the read-more toggle, and nothing here hides it again.
        txtDescription.post(new Runnable() {
            @Override
            public void run() {
                if (txtDescription.getLineCount() > 10) {
                    txtLoadDescription.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each count's text is set only when it is non-zero, so a zero count keeps whatever text
        // its row already had while the card is shown for the others.
        performanceCardView.setVisibility(View.GONE);
        if (currentMyGig != null) {
            if (currentMyGig.getClickCount() != 0) {
                txtClick.setText(getResources().getString(R.string.campaign_click) + " " + currentMyGig.getClickCount());
                performanceCardView.setVisibility(View.VISIBLE);
            }
            if (currentMyGig.getViewCount() != 0) {
                txtView.setText(getResources().getString(R.string.campaign_view) + " " + currentMyGig.getViewCount());
                performanceCardView.setVisibility(View.VISIBLE);

            }
            if (currentMyGig.getPurchaseCount() != 0) {
                txtPurchase.setText(getResources().getString(R.string.campaign_purchase) + " " + currentMyGig.getPurchaseCount());
                performanceCardView.setVisibility(View.VISIBLE);

            }
        }
        
        // The header shows taken over total; for example 3 taken out of a quota of 5 reads (3/5)
        // after the participant label.
        txtParticipantCount.setText(getResources().getString(R.string.participant_gig) + " (" + currentGig.getQuotaTaken() + "/" + currentGig.getQuota() + ")");
        // Without a gigger, the name, review count and stars keep their previous values.
        if(currentGig.getGigger() != null) {
            txtGigger.setText(currentGig.getGigger().getName().toUpperCase());
            txtReview.setText(currentGig.getGigger().getReviewCount() + " " + getResources().getString(R.string.reviews));
            showRating(currentGig.getGigger().getRating());
        }

        txtTerm1.setText(getResources().getString(R.string.language) + " " + currentGig.getLanguage());
        // Gender any, in any letter case, hides the gender row.
        if (!currentGig.getGender().equalsIgnoreCase("any")) {
            txtTerm2.setText(getResources().getString(R.string.gender) + " " + currentGig.getGender());
            txtTerm2.setVisibility(View.VISIBLE);
        } else {
            txtTerm2.setVisibility(View.GONE);
        }
        txtTerm3.setText(getResources().getString(R.string.location) + " " + currentGig.getLocation());

        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        // createdAt is in seconds; appending "000" turns it into milliseconds
        String date = format.format(new Date(Long.parseLong(currentGig.getCreatedAt() + "000")));
        // Summary line reads location | gig id label:id | formatted creation date.
        txtDetailGig.setText(currentGig.getLocation() + " | " + getResources().getString(R.string.gig_id) + ":" + currentGig.getId()  + " | " + date);

        descriptionLabel.setText(getResources().getString(R.string.description));
        // The cameo type row is hidden on every load.
        layoutCameo.setVisibility(View.GONE);
        txtCameoType.setVisibility(View.GONE);
        txtGigTitle.setText(currentGig.getTitle());

        discussionCardView.setVisibility(View.GONE);

        approveCardView.setVisibility(View.GONE);
        // Both flags and the approved list start fresh for each load.
        isHasApply = false;
        isGigEverApprove = false;
        mivoApprovedGidList = new ArrayList<>();

        // Only a loaded submissions list switches from the spinner or warning to the list;
        // otherwise those views keep their current state.
        if(currentMyGig != null && currentMyGig.getSubmissions() != null) {
            warningListGig.setVisibility(View.GONE);
            progressBarSubmissionList.setVisibility(View.GONE);
            participantRecyclerView.setVisibility(View.VISIBLE);
            loadParticipant(currentMyGig.getSubmissions());
        }

        // Videos are listed before images. If the video list is non-null the image list must be
        // too, because its size is read in the same check.
        mivoAttachmentList = new ArrayList<>();
        if (currentGig.getAssets() != null && currentGig.getAssets().getVideos() != null) {
            if (currentGig.getAssets().getVideos().size() > 0 || currentGig.getAssets().getImages().size() > 0) {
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

                // The card is shown when there is at least one video or image.
                attacmentCardView.setVisibility(View.VISIBLE);
                loadAttachment();
            } else {
                attacmentCardView.setVisibility(View.GONE);
            }
        } else {
            attacmentCardView.setVisibility(View.GONE);
        }

        // isHasApply was cleared above, so this picks the join label; the button is then hidden.
        if(isHasApply)
            btnApply.setText(getResources().getString(R.string.go_to_gig_detail));
        else
            btnApply.setText(getResources().getString(R.string.btn2_dialog_join));

        btnApply.setVisibility(View.GONE);
        // Glide is given the application context, so the request is not bound to this fragment's
        // lifecycle; the placeholder shows until the picture loads, and stays if loading fails.
        if (currentGig.getGigger() != null)
            Glide.with(MivoApplication.getContext()).load(currentGig.getGigger().getProfilePictureUrl()).apply(new RequestOptions()
                    .placeholder(R.drawable.pic_profile_def)
                    .dontAnimate()).into(imgGigPicture);

        // Clears and unfocuses the chat input on each load.
        textWatcher();

    }

    /**
     * Maps a rating to half-star steps with inclusive upper bounds: 4.5 shows four full stars and
     * a half, and 3.2 falls in (3.0, 3.5] and shows three full, a half fourth and an empty fifth.
     * Exactly 0 shows five empty stars, while a value above 5, below 0 or NaN matches no branch
     * and leaves the stars as they were.
     */
    private void showRating(float rating){
        // Anything above 4.5 rounds up to five full stars.
        if(rating > 4.5 && rating <= 5.0) {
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
        }  else if(rating > 4.0  && rating <= 4.5) {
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
        }  else if(rating > 3.5 && rating <= 4.0f) {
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
        }  else if(rating > 3.0 && rating <= 3.5) {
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
        }  else if(rating > 2.5 && rating <= 3.0) {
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
        }  else if(rating > 2.0f && rating <= 2.5) {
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
        } else if(rating > 1.5 && rating <= 2.0f) {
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
        } else if(rating > 1.0f && rating <= 1.5) {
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
        } else if(rating > 0.5 && rating <= 1.0f) {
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
        } else if(rating > 0.0f && rating <= 0.5) {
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
        } else if(rating == 0.0f) {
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
     * Toggles between the two description views based on which one is visible, and sets the link
     * text to the action the next tap will perform.
     */
    @OnClick(R.id.txt_load_description)
    public void onClickLoadDescription(){
        if(txtDescriptionLong.getVisibility() == View.VISIBLE){
            txtLoadDescription.setText(getString(R.string.read_more));
            txtDescription.setVisibility(View.VISIBLE);
            txtDescriptionLong.setVisibility(View.GONE);
        }else{
            txtLoadDescription.setText(getString(R.string.read_less));
            txtDescription.setVisibility(View.GONE);
            txtDescriptionLong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks connectivity first and shows a toast when offline. For a non-empty trimmed message it
     * clears the stored slug, identifier and reaction key; the message itself stays in the input.
     */
    public void onClickBtnSendChat() {
        if (!MivoNetworkChangeReceiver.isConnected())
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        else {
            final String chatMessage = inputChat.getText().toString().trim();
            if (chatMessage.length() > 0) {
                MivoPreferencesManager.getInstance().setCurrentSlug("");
                MivoPreferencesManager.getInstance().setCurrentIdentifier("");
                MivoPreferencesManager.getInstance().setCurrentReactionKey("");
            }
        }
    }

    /**
     * Stores the gigger's username and a flag in preferences, then asks the host activity to open
     * its main screen; nothing happens until a gig with a gigger is loaded.
     */
    @OnClick({R.id.cast_gig_name, R.id.image_cam_type})
    public void onClickPartner() {
        if(currentGig != null && currentGig.getGigger() != null) {
            MivoPreferencesManager.getInstance().saveAsString("PARTNER_ID", currentGig.getGigger().getUsername());
            MivoPreferencesManager.getInstance().saveBoolean("IS_SHOW_PARTNER_PAGE", true);
            ((MivoMyGigsActivity) getActivity()).openMainActivity();
        }
    }


    /**
     * Bound to every star view in all three states plus two more views, so the popup opens from
     * whichever star showRating left visible.
     */
    @OnClick({2132018537,
            R.id.rating1_empty,
            R.id.rating2_empty,
            R.id.rating3_empty,
            R.id.rating4_empty,
            R.id.rating5_empty,
            R.id.rating1,
            R.id.rating1_half,
            R.id.rating2,
            R.id.rating2_half,
            R.id.rating3,
            R.id.rating3_half,
            R.id.rating4,
            R.id.rating4_half,
            R.id.rating5,
            R.id.rating5_half,
            2132018711
    })
    public void onClickRating() {
        // Does nothing until a gig with a gigger has been loaded.
        if (currentGig != null && currentGig.getGigger() != null)
            showPopupReview(currentGig.getGigger().getUsername());
    }


    /**
     * Creates the review popup on first use; if creation failed it stays null and nothing happens.
     * Otherwise it requests the partner's reviews, sets the name and shows the dialog, whose
     * button only hides it; the reviews arrive later in GetMivoReview.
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
     * Fills the popup only while it is showing, so a reply after it was closed is dropped; a null
     * event is passed on as an error.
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
     * With a non-null root, this two-argument inflate attaches the layout to view_element and
     * returns that root view, which becomes the popup content; any RuntimeException is logged and
     * leaves the popup null.
     */
    private void initPopupDialogReview() {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_review_layout, (ViewGroup) getActivity().findViewById(R.id.view_element));
            mPopupDialogReview = new MivoPopupReview(getActivity(), popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Hides the keyboard before asking the host activity to switch to fragment 0.
     */
    @OnClick(R.id.image_back)
    public void onClickBtnBack() {
        hideSoftKeyboard();
        ((MivoMyGigsActivity) getActivity()).changeFragment(0);
    }

    /**
     * True when any active network exists, whether or not it is connected yet.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * The focused view supplies the window token; with no focus the keyboard is left as it is.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Same inflate pattern as the review popup, rooted at popup_dialog_element; done in
     * onCreateView so onClickThumbnail can use it. A RuntimeException is logged and leaves the
     * popup null.
     */
    private void initPopupDialogMedia() {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_popup_media, (ViewGroup) getActivity().findViewById(R.id.popup_dialog_element));
            mPopupDialogMedia = new MivoPopupDialogMediaView(getActivity(), popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }


    /**
     * Rebuilds the approved list from mivoApprovedGidList with a new layout manager and adapter;
     * clearing the adapter first drops views bound to the previous adapter.
     */
    private void loadGigApproved() {
        mLinearApproveLayoutManager = new LinearManager(MivoApplication.getAppContext());
        gigsRecyclerView.setLayoutManager(mLinearApproveLayoutManager);

        gigsRecyclerView.setAdapter(null);
        mivoSubmissionsAdapter = new MivoGigApprovedAdapter(getActivity(), mivoApprovedGidList);
        mivoSubmissionsAdapter.setOnGigClickList(this);
        gigsRecyclerView.setAdapter(mivoSubmissionsAdapter);
        mivoSubmissionsAdapter.notifyDataSetChanged();

    }

    /**
     * Horizontal strip of attachments; the adapter receives mivoAttachmentList, the same list
     * onClickGigAttachmentList indexes.
     */
    private void loadAttachment() {
        mLinearAttachmentLayoutManager = new LinearLayoutManager(MivoApplication.getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        attachmentRecyclerView.setLayoutManager(mLinearAttachmentLayoutManager);

        attachmentRecyclerView.setAdapter(null);
        mivoAttachmentAdapter = new MivoAttachmentAdapter(getActivity(), mivoAttachmentList);
        mivoAttachmentAdapter.setOnGigClickList(this);
        attachmentRecyclerView.setAdapter(mivoAttachmentAdapter);
        mivoAttachmentAdapter.notifyDataSetChanged();

    }

    /**
     * The adapter gets the current listType along with the submissions, and a status change
     * reloads through loadData with a freshly built adapter.
     */
    private void loadParticipant(List<MivoSubmission> submissionsList) {
        mLinearLayoutManager = new LinearManager(MivoApplication.getAppContext());
        participantRecyclerView.setLayoutManager(mLinearLayoutManager);

        participantRecyclerView.setAdapter(null);
        mivoParticipantAdapter = new MivoParticipantGigAdapter(getActivity(), submissionsList, listType);
        mivoParticipantAdapter.setOnGigClickList(this);
        participantRecyclerView.setAdapter(mivoParticipantAdapter);
        mivoParticipantAdapter.notifyDataSetChanged();
    }

    /**
     * Required by the approved adapter's interface; takes no action.
     */
    @Override
    public void onClickGigApproveList(int position) {
    }

    @Override
    public void onClickGigApprovePartnerList(int position) {
    }

    /**
     * Indexes mivoAttachmentList by the adapter position and checks the attachment type
     * case-insensitively.
     */
    @Override
    public void onClickGigAttachmentList(int position) {
        if (mivoAttachmentList.get(position).getType().equalsIgnoreCase("video")) {

        } else if (mivoAttachmentList.get(position).getType().equalsIgnoreCase("image")) {

        }
    }

    /**
     * Creates the watcher once, then detaches it before clearing the text so the reset fires no
     * callbacks, and reattaches it; removing first also keeps the same watcher from being attached
     * twice over repeated loads.
     */
    public void textWatcher() {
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
        inputChat.removeTextChangedListener(textWatcherListener);
        inputChat.setText("");
        inputChat.clearFocus();
        inputChat.addTextChangedListener(textWatcherListener);
    }

    /**
     * Positions match currentMyGig's submissions because that list is what loadParticipant gave
     * the adapter; the selection is stored before the host activity switches to fragment 15.
     */
    @Override
    public void onClickParticipantList(int position) {
        currentSelectedSubmission = currentMyGig.getSubmissions().get(position);
        ((MivoMyGigsActivity) getActivity()).changeFragment(15);
    }

    /**
     * Plays the submission's stream URL in the media popup when it has a watchable; the popup's
     * button only hides it.
     */
    @Override
    public void onClickThumbnail(int position) {
        currentSelectedSubmission = currentMyGig.getSubmissions().get(position);
        if(currentSelectedSubmission != null) {
            if(currentSelectedSubmission.getWatchable() != null)
                mPopupDialogMedia.showDialogMedia(false, currentSelectedSubmission.getWatchable().getStreamUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialogMedia.hide();
                    }
                });
        }
    }

    /**
     * Sets the response type on the activity's response fragment before storing the selection and
     * switching to fragment 14; the reject, revision and review handlers repeat this order with
     * their own type.
     */
    @Override
    public void onClickApproved(int position) {
        ((MivoMyGigsActivity) getActivity()).mivoMyGigBuyerResponseFragment.responseType = MivoConstant.approve_gig;
        currentSelectedSubmission = currentMyGig.getSubmissions().get(position);
        ((MivoMyGigsActivity) getActivity()).changeFragment(14);
    }

    @Override
    public void onClickRejected(int position) {
        ((MivoMyGigsActivity) getActivity()).mivoMyGigBuyerResponseFragment.responseType = MivoConstant.reject_gig;
        currentSelectedSubmission = currentMyGig.getSubmissions().get(position);
        ((MivoMyGigsActivity) getActivity()).changeFragment(14);
    }

    @Override
    public void onClickRevision(int position) {
        ((MivoMyGigsActivity) getActivity()).mivoMyGigBuyerResponseFragment.responseType = MivoConstant.revision_gig;
        currentSelectedSubmission = currentMyGig.getSubmissions().get(position);
        ((MivoMyGigsActivity) getActivity()).changeFragment(14);
    }

    /**
     * Records the selection and hands over to the activity's checkPermissionsDownloadBuyerJobList;
     * downloadFile() reads currentSelectedSubmission, so the selection has to be made first.
     */
    @Override
    public void onClickDownload(int position) {
        currentSelectedSubmission = currentMyGig.getSubmissions().get(position);
        if(currentSelectedSubmission != null)
            ((MivoMyGigsActivity) getActivity()).checkPermissionsDownloadBuyerJobList();
    }

    @Override
    public void onClickReview(int position) {
        ((MivoMyGigsActivity) getActivity()).mivoMyGigBuyerResponseFragment.responseType = MivoConstant.review_gig;
        currentSelectedSubmission = currentMyGig.getSubmissions().get(position);
        ((MivoMyGigsActivity) getActivity()).changeFragment(14);
    }

    /**
     * Starts a download for the selected submission: resets the progress display, shows the
     * overlay and asks the server for a download URL, which comes back as a DownloadVideoEvent.
     * currentSelectedSubmission must be non-null.
     */
    public void downloadFile() {
        textPrecentage.setText("");
        horizontalProgressBar.setProgress(0);
        loadingProgressDownload.setVisibility(View.VISIBLE);
        MivoServerManager.getInstance().downloadFile(currentSelectedSubmission.getId());
    }


    /**
     * EventBus routes DownloadVideoEvent here by parameter type, separate from the no-argument
     * overload. From the signed URL it extracts the S3 key and a file name, resolves the local
     * file and starts the transfer; any RuntimeException along the way, including a rejected file
     * name, hides the overlay.
     */
    @Subscribe
    public void downloadFile(DownloadVideoEvent event) {

        // Hides the page loading overlay; the download overlay stays up until the transfer
        // reports.
        loadingProgress.setVisibility(View.GONE);
        // A null errString means the server returned a download URL.
        if (event.errString == null) {
            Log.e(TAG, "onResponse ---> proses before ");
            try {

                // object key inside the bucket, taken from the signed download URL
                folderS3 = "key";
                // Example: when the path after the bucket host is gig/a.mp4 followed by
                // ?AWSAccessKeyId=..., the group is gig/a.mp4? and removing the question mark
                // leaves gig/a.mp4. With no match the key keeps its initial value; with several
                // matches the last one wins.
                Pattern pattern = Pattern.compile("https://media-tc-out.s3-storage.example/(.*?)AWSAccessKeyId");
                Matcher matcher = pattern.matcher(event.videoResponse.getDownloadUrl());
                while (matcher.find()) {
                    folderS3 = matcher.group(1).replace("?", "");
                    System.out.println("testtt file " + folderS3);
                }

                // local file name, taken from the URL-encoded filename parameter
                Pattern patternFileName = Pattern.compile("filename%3D%22(.*?)%22");
                // Only %20, %21 and %2C are decoded, so a name like my%20clip%2C1.mp4 becomes my
                // clip,1.mp4 behind the for_gig prefix and a space; other escapes stay as they
                // are. With no match, myFile and fileToDownload keep their previous values.
                Matcher matcherFileName = patternFileName.matcher(event.videoResponse.getDownloadUrl());

                while (matcherFileName.find()) {
                    myFile = getResources().getString(R.string.for_gig)  + " "+ matcherFileName.group(1)
                            .replace("%20", " ")
                            .replace("%21", "!")
                            .replace("%2C", ",");
                    // resolveDownloadFile throws IllegalArgumentException for a name that leaves
                    // external storage, which the catch below turns into a hidden overlay.
                    fileToDownload = resolveDownloadFile(myFile);
                }

                // Runs after both loops so the transfer uses the final key and file.
                setFileToDownload();

            } catch (RuntimeException ex) {

                Log.e(TAG, "onResponse ---> proses uploadImage " + ex.getMessage());
                if (loadingProgressDownload != null)
                    loadingProgressDownload.setVisibility(View.GONE);
            }
        } else {

            if (loadingProgressDownload != null)
                loadingProgressDownload.setVisibility(View.GONE);
            // A server error gives a centred toast instead of a transfer.
            showToast(getResources().getString(R.string.failed_download_gig));
        }
    }


    /**
     * Places the name under external storage and compares canonical paths, so ../x.mp4 resolves
     * outside the base and is rejected, while a/b.mp4 stays inside and is allowed. The separator
     * appended to the base stops a sibling folder whose name merely starts with the same path from
     * passing. An IOException from canonicalisation is rethrown as IllegalArgumentException too.
     */
    private File resolveDownloadFile(String name) {
        File baseDir = Environment.getExternalStorageDirectory();
        File target = new File(baseDir, name);
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (!target.getCanonicalPath().startsWith(basePath))
                throw new IllegalArgumentException("Invalid file name: " + name);
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file name: " + name, e);
        }
        return target;
    }

    /**
     * Builds a caching Cognito credentials provider for an identity pool in the ap-southeast-1
     * region and hands it to the S3 client.
     */
    public void credentialsProvider() {

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                MivoApplication.getContext(),
                "ap-southeast-1:YOUR_IDENTITY_POOL_ID",
                Regions.AP_SOUTHEAST_1
        );
        setAmazonS3Client(credentialsProvider);
    }


    /**
     * The client is pinned to the same region as the credentials.
     */
    public void setAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {

        s3 = new AmazonS3Client(credentialsProvider);
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
    }

    /**
     * Needs s3 from credentialsProvider; called right after it in onCreateView.
     */
    public void setTransferUtility() {
        transferUtility = new TransferUtility(s3, MivoApplication.getContext());
    }

    /**
     * Downloads the object folderS3 from the media-tc-out bucket into fileToDownload and attaches
     * the progress and notification listener to the returned observer.
     */
    public void setFileToDownload() {
        System.out.println("onResponse fileToDownload " + fileToDownload);
        TransferObserver transferObserver = transferUtility.download("media-tc-out", folderS3, fileToDownload);
        transferObserverListener(transferObserver);
    }

    /**
     * Prepares the notification for one transfer and reports its state. A tap opens the downloaded
     * file through the app's FileProvider as video, which requires fileToDownload to lie under a
     * path that provider is configured for, or getUriForFile throws IllegalArgumentException.
     * Progress updates the notification keyed by transfer id, and the on-screen bar only for the
     * transfer that owns lastDownload.
     */
    public void transferObserverListener(TransferObserver transferObserver) {
        // Reset so the first transfer to report progress claims the on-screen display.
        lastDownload = 0;

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(
                getActivity(),
                "mivo.tv.fileprovider",
                fileToDownload),
                "video/*");
        // The read grant lets the viewing app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // Download-in-progress text used by the big-text style on Android N and later.
        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.Download_inprogress));

        mNotifyManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(getActivity());
        mBuilder.setContentTitle(myFile)
                .setContentIntent(pIntent)
                .setSmallIcon(R.drawable.ic_m);


        // N and later get the expandable style; older versions get plain content text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            mBuilder.setStyle(bigTextStyle);
        else
            mBuilder.setContentText(getResources().getString(R.string.Download_inprogress));

        // Android O and later need a channel for the builder's channel id; creating a channel
        // whose id already exists only updates it, so this can run for every download.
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

        // All callbacks share mBuilder and bigTextStyle, so text set for one transfer id carries
        // over to the next notification built from them.
        transferObserver.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(final int id, TransferState state) {

                Log.e("tessst ", "onResponse ---> state " + state);
                // A failed transfer turns its notification into a dismissable failure message
                // under the same id.
                if (state == TransferState.FAILED) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_failed));

                    mBuilder.setAutoCancel(true);
                    mNotifyManager.notify(id, mBuilder.build());
                    // The toast is shown for the transfer that owns the on-screen progress, or
                    // when no transfer has claimed it yet.
                    // getString throws once the fragment is detached, and that exception is
                    // swallowed.
                    if (lastDownload == 0 || lastDownload == id) {
                        try {
                            showToast(getString(R.string.download_failed));
                        } catch (RuntimeException rx) {

                        }
                    }
                }
            }

            @Override
            public void onProgressChanged(final int id, long bytesCurrent, long bytesTotal) {
                // Percentage of bytes done; for example 2500000 of 10000000 bytes gives 25.0. The
                // division is in double, so a bytesTotal of 0 gives NaN or infinity instead of an
                // exception.
                Double precentage = (new Double(bytesCurrent) / new Double(bytesTotal)) * 100;
                // intValue truncates, so 99.9 stays in the progress branch and only a full 100
                // switches the notification to complete.
                if (precentage.intValue() == 100) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_complete));
                    mBuilder.setAutoCancel(true);
                } else {
                    mBuilder.setProgress(100, precentage.intValue(), false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.Download_inprogress) + " " + precentage.intValue() + "%");
                        mBuilder.setStyle(bigTextStyle);
                    } else
                        mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.Download_inprogress) + " " + precentage.intValue() + "%");
                }

                // Posted under the transfer id, so separate transfers keep separate notifications.
                mNotifyManager.notify(id, mBuilder.build());

                Log.e("tessst ", "onResponse ---> change download id before " + lastDownload);

                // only the first transfer that reports progress drives the on-screen progress
                if (lastDownload == 0 || lastDownload == id) {
                    // Claims the on-screen display for this transfer; later progress from other
                    // ids updates only their notifications.
                    lastDownload = id;
                    if (horizontalProgressBar != null)
                        horizontalProgressBar.setProgress(precentage.intValue());
                    if (textPrecentage != null)
                        textPrecentage.setText(precentage.intValue() + "%");

                    // At exactly 100 the overlay is hidden on the UI thread; if the fragment is
                    // detached, getActivity returns null and the resulting exception is swallowed.
                    if (precentage.doubleValue() == 100d) {
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingProgressDownload != null)
                                        loadingProgressDownload.setVisibility(View.GONE);
                                }
                            });
                        } catch (RuntimeException rx) {

                        }
                    }
                }


            }

            @Override
            public void onError(int id, Exception ex) {


                // Errors are only logged here and, for the owning transfer, hide the overlay; the
                // notification is left as it was.
                Log.e("tessst ", "onResponse --->  error" + ex.getMessage());


                // The overlay is hidden when the failing transfer is the one shown on screen, or
                // when no transfer has claimed it yet.
                if (lastDownload == 0 || lastDownload == id) {
                    if (loadingProgressDownload != null)
                        loadingProgressDownload.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows a short toast with its message centred when the toast exposes its default text view;
     * getView can return null, in which case the toast keeps its default layout.
     */
    public void showToast(String msg) {
        Toast t = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = t.getView() == null ? null : (TextView) t.getView().findViewById(android.R.id.message);
        if (v != null)
            v.setGravity(Gravity.CENTER);
        t.show();
    }



}
