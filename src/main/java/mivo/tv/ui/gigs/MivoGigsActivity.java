/*
 * Shows the detail screen for one gig. onCreate reads the gig id from the launching intent, asks
 * the server manager for the gig, and starts the gig's chat. The detail arrives later as an
 * EventBus event; its handler stores it in currentGig, and loadData copies it into the cards,
 * chips, lists and apply button. The apply button, the popups and two more events (pick result,
 * partner-registration result) lead the user toward login, partner registration, the agreement
 * popup or the my-gigs screen. Because subscription lives between onResume and onPause, these
 * events reach the screen only while it is in the foreground.
 */
package mivo.tv.ui.gigs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.chat.MivoChatController;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogMediaView;
import mivo.tv.ui.main.viewcomponent.MivoPopupReview;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoGigEvent;
import mivo.tv.util.event.GetMivoPickGigEvent;
import mivo.tv.util.event.GetMivoRegisterPartnerEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

/**
 * Implements the click callbacks of both adapters. The approved-submission and attachment lists
 * built in loadGigApproved and loadAttachment report row taps back to this activity, which uses
 * the position to index its own lists.
 */
public class MivoGigsActivity extends Activity implements MivoGigApprovedAdapter.OnGigClickList,
                        MivoAttachmentAdapter.OnGigClickList{

    private static final String TAG = "MivoGigsActivity";

    /**
     * One dialog instance serves the agreement, already-picked and must-be-partner popups.
     * initPopupDialog creates it lazily, and every later show call refills the same object with
     * new text and listeners.
     */
    private MivoPopupDialogActionView mPopupDialog;
    /**
     * Created on the first rating tap and reused afterwards. GetMivoReview fills it only while it
     * is showing.
     */
    private MivoPopupReview mPopupDialogReview;
    /**
     * Rebuilt on every showPopupMedia call, because initPopupDialogMedia does not check for an
     * existing instance.
     */
    private MivoPopupDialogMediaView mPopupDialogMedia;
    private LinearManager mLinearApproveLayoutManager;
    private LinearLayoutManager mLinearAttachmentLayoutManager;
    /**
     * getGigDetail matches this against the URL of a failed response when deciding whether to show
     * the load-failure toast.
     */
    private String urlServer = "http://api.tvapp.example/v5/mobile";

    /**
     * loadData sets the label and background from the quota counters and isHasApply;
     * onClickBtnApply decides what a tap does.
     */
    @BindView(R.id.btn_apply) Button btnApply;

    /**
     * Holds the same processed HTML as txtDescription. onClickLoadDescription swaps which of the
     * two is visible.
     */
    @BindView(R.id.txt_description_long) TextView txtDescriptionLong;
    @BindView(R.id.txt_gig_title) TextView txtGigTitle;
    @BindView(R.id.txt_gig_price) TextView txtGigPrice;
    @BindView(R.id.txt_description) TextView txtDescription;
    /**
     * Filled with the participant label followed by "(taken/quota)".
     */
    @BindView(R.id.txt_participant_count) TextView txtParticipantCount;
    @BindView(R.id.txt_gigger) TextView txtGigger;
    @BindView(R.id.txt_term1) TextView txtTerm1;
    @BindView(R.id.txt_term2) TextView txtTerm2;
    @BindView(R.id.txt_term3) TextView txtTerm3;
    @BindView(R.id.txt_term4) TextView txtTerm4;
    @BindView(R.id.txt_detail_gig) TextView txtDetailGig;
    @BindView(R.id.txt_rating_count) TextView txtRatingCount;
    @BindView(R.id.txt_term) TextView txtTerm;
    /**
     * Made visible only when both a non-beginner level and the multiple-apply label are shown, so
     * it sits between them.
     */
    @BindView(R.id.separate) View dividerView;

    /**
     * Shows the capitalized limitation. It is left untouched for beginner gigs.
     */
    @BindView(R.id.gig_level) TextView gigLevel;
    @BindView(R.id.gig_multiple) TextView gigMultiple;

    @BindView(R.id.rating_layout) LinearLayout ratingLayout;

    /**
     * Each of the five star positions has three images (full, empty and half), and showRating
     * makes exactly one of the three visible per position.
     */
    @BindView(R.id.rating1) ImageView rating1;
    @BindView(R.id.rating2) ImageView rating2;
    @BindView(R.id.rating3) ImageView rating3;
    @BindView(R.id.rating4) ImageView rating4;
    @BindView(R.id.rating5) ImageView rating5;

    @BindView(R.id.rating1_empty) ImageView rating1Empty;
    @BindView(R.id.rating2_empty) ImageView rating2Empty;
    @BindView(R.id.rating3_empty) ImageView rating3Empty;
    @BindView(R.id.rating4_empty) ImageView rating4Empty;
    @BindView(R.id.rating5_empty) ImageView rating5Empty;

    @BindView(R.id.rating1_half) ImageView rating1Half;
    @BindView(R.id.rating2_half) ImageView rating2Half;
    @BindView(R.id.rating3_half) ImageView rating3Half;
    @BindView(R.id.rating4_half) ImageView rating4Half;
    @BindView(R.id.rating5_half) ImageView rating5Half;

    @BindView(R.id.gig_picture_img) ImageView imgGigPicture;

    /**
     * Chat input. loadData enables or disables it and sets its hint from the login state, the gig
     * minimums and whether the viewer owns the gig.
     */
    @BindView(R.id.inputChatChannel) EditText inputChat;
    @BindView(R.id.list_chat) RecyclerView listChat;
    @BindView(R.id.list_approve) RecyclerView gigsRecyclerView;
    @BindView(R.id.list_attachment) RecyclerView attachmentRecyclerView;

    @BindView(R.id.scroll_view_gig) ScrollView scrollViewGig;
    /**
     * Shown before each server request this screen starts (detail, pick, partner registration).
     * The matching event handler hides it again.
     */
    @BindView(R.id.loadingProgress) RelativeLayout loadingProgress;

    @BindView(R.id.approve_card_view) CardView approvedCardView;
    @BindView(R.id.participant_card_view) CardView participantCardView;
    @BindView(R.id.termcondition_card_view) CardView termconditionCardView;
    @BindView(R.id.description_card_view) CardView descriptionCardView;
    @BindView(R.id.attacment_card_view) CardView attacmentCardView;

    /**
     * Created in onCreate and bound to listChat and the gig id there. Its listeners are released
     * in onDestroy.
     */
    private MivoChatController chatController;
    /**
     * Parsed from the intent extra's string form, so an Integer 42 and a String "42" both give 42.
     * It stays 0 when the extra is absent.
     */
    private int gigId;
    private boolean isFromMyGig;
    /**
     * True when some submission's applier has the same username as the stored partner (compared
     * case-insensitively). It turns the apply button into a shortcut to the user's own gig entry.
     */
    private boolean isHasApply;
    /**
     * Built in loadData as "label: value| " pieces, one per requirement. getGigDetail empties it
     * before each load.
     */
    private String requirements;
    /**
     * Holds only submissions whose completion status equals the approved constant. Positions
     * reported by the approved adapter index into this list.
     */
    private List<MivoSubmission> mivoApprovedGidList;
    /**
     * Videos come first, then images, so attachment adapter position 0 is the first video when any
     * exist.
     */
    private List<MivoFile> mivoAttachmentList;
    /**
     * Null until getGigDetail receives a gig; the chip listener, onClickRating and
     * showPopupAgreement test for null before using it.
     */
    private MivoGig currentGig;
    private MivoGigApprovedAdapter mivoSubmissionsAdapter;
    private MivoAttachmentAdapter mivoAttachmentAdapter;
    /**
     * String forms of the gig's minimum rating and review count, set in loadData and sent with
     * pickGig when the agreement is confirmed.
     */
    private String minRating;
    private String minReview;
    /**
     * Set in loadData when at least one submission is approved. It decides whether the approved
     * card is shown.
     */
    private boolean isGigEverApprove;
    /**
     * Created once and reused by textWatcher. All three callbacks are empty.
     */
    private TextWatcher textWatcherListener;
    /**
     * Stays hidden unless the collapsed description needs more than ten lines.
     */
    @BindView(R.id.txt_load_description) TextView txtLoadDescription;
    private ChipCloud chipCloud;
    private ChipCloud chipCloudParticipant;
    /**
     * Multi-select mode, with the same chip and text colors checked and unchecked, so tapping a
     * chip does not visibly change it.
     */
    private ChipCloudConfig chipConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Initializes the Facebook SDK before the layout is inflated. The isInitialized check
        // skips the call when the SDK is already up, for example when the activity is recreated.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gigs_activity);
        // Must follow setContentView, because ButterKnife looks the bound views up in the inflated
        // layout. Every @BindView field is null before this line.
        ButterKnife.bind(this);
        chatController = new MivoChatController();

        // Without the gig id extra no request is made, so currentGig stays null and the chat is
        // never set up.
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.gigId) != null) {
            // A value whose text is not an integer throws NumberFormatException here, before any
            // view is changed.
            gigId = Integer.parseInt(getIntent().getExtras().get(MivoConstant.gigId).toString());
            // The content stays hidden until getGigDetail makes it visible on a successful
            // response.
            loadingProgress.setVisibility(View.VISIBLE);
            scrollViewGig.setVisibility(View.GONE);
            MivoServerManager.getInstance().getGigDetail(gigId);
            chatController.initializeValues(this);
            // The chat is keyed by the gig id as text (42 becomes "42"), matching the key passed
            // to retrieveChat on the next line.
            chatController.setCurrentWatchable(listChat, gigId + "");
            chatController.retrieveChat("GIG_ACTIVITY", gigId + "");
            descriptionCardView.setVisibility(View.VISIBLE);
            termconditionCardView.setVisibility(View.VISIBLE);
            // Hidden until loadData finds at least one video or image.
            attacmentCardView.setVisibility(View.GONE);
            participantCardView.setVisibility(View.VISIBLE);
        }

        chipConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.multi)
                .checkedChipColor(getResources().getColor(R.color.dark_jungle_green))
                .checkedTextColor(getResources().getColor(R.color.colorGrey))
                .uncheckedChipColor(getResources().getColor(R.color.dark_jungle_green))
                .uncheckedTextColor(getResources().getColor(R.color.colorGrey));

        // The flexbox containers are looked up directly because they have no @BindView fields.
        FlexboxLayout flexboxTermCondition = (FlexboxLayout) findViewById(R.id.flexbox_term_condintion);
        chipCloud = new ChipCloud(this,flexboxTermCondition,chipConfig);

        FlexboxLayout flexboxParticipant = (FlexboxLayout) findViewById(R.id.flexbox_participant);
        chipCloudParticipant = new ChipCloud(this,flexboxParticipant,chipConfig);

        // The chip index counts only submissions that have an applier, matching how chips are
        // added in loadData.
        chipCloudParticipant.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {

                try {
                    // Programmatic check changes (userClick false) are ignored. Example:
                    // submissions A (with applier), B (no applier) and C (with applier) produce
                    // chips 0 and 1. Tapping index 1 skips B and opens C's username.
                    if(userClick && currentGig!=null && currentGig.getSubmissions()!=null){
                        int chip = -1;
                        for (MivoSubmission submitter : currentGig.getSubmissions()) {
                            // Short-circuit evaluation means chip is incremented only for
                            // submissions that have an applier, which keeps the counter aligned
                            // with the chips.
                            if (submitter.getApplier() != null && ++chip == index) {
                                openMainActivityFromGigActivity(submitter.getApplier().getUsername());
                                break;
                            }
                        }
                    }
                }catch (RuntimeException e){

                }
            }
        });

        inputChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action posts a message. Returning true for every action marks all
                // IME actions as consumed, so no editor action falls through to its default
                // handling.
                if(actionId == EditorInfo.IME_ACTION_SEND)
                    onClickBtnSendChat();
                return true;
            }
        });
        // With sideways scrolling off and no line limit, a long message wraps onto new lines
        // instead of scrolling horizontally.
        inputChat.setHorizontallyScrolling(false);
        inputChat.setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        // Events posted while the screen is paused are not delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration from onResume. A server result that arrives while another screen
        // covers this one is not received.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and releases the chat listeners registered through
        // initializeValues.
        chatController.cleanupListeners();
    }

    /**
     * Handles the result of registerAsPartner from the must-be-partner popup. On success it asks
     * the server manager for the partner profile and opens the agreement popup right away, so the
     * apply flow continues without another tap.
     */
    @Subscribe
    public void getRegisterPartner(GetMivoRegisterPartnerEvent event){
        loadingProgress.setVisibility(View.GONE);
        if(event.retrofitError == null){
            MivoServerManager.getInstance().getMyVideoPartner();
            Toast.makeText(this, getResources().getString(R.string.success_be_partner), Toast.LENGTH_SHORT).show();
            showPopupAgreement();
        }else{
            Toast.makeText(this, getResources().getString(R.string.failed_be_partner), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void getPickGig(GetMivoPickGigEvent event){
        // The progress indicator shown before pickGig is hidden first, whatever the outcome.
        loadingProgress.setVisibility(View.GONE);
        if(event.retrofitError == null){
            openMyGigActivity(MivoConstant.gigSellerList);
        }else if(event.errResponse.equalsIgnoreCase(MivoApplication.getContext().getResources().getString(R.string.already_pick))){
            showPopupAlreadyPick();
        }else{
            Toast.makeText(this, event.errResponse, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void getGigDetail(GetMivoGigEvent event){
    loadingProgress.setVisibility(View.GONE);
    // requirements is reset before loadData appends to it, so a second detail event starts that
    // text from scratch.
    requirements = "";
    if(event.retrofitError == null){
            scrollViewGig.setVisibility(View.VISIBLE);
            // A successful response without a gig leaves the content visible but unfilled, because
            // loadData is skipped.
            if(event.getMivoGig() != null){
            currentGig = event.getMivoGig();
            loadData();
            }
    }else{
        RetrofitError error = event.retrofitError;
        // Traced cases: no response at all shows the toast, and so does any non-200 status. A 200
        // response from a URL that does not contain urlServer shows nothing.
        if(error.getResponse() == null || error.getResponse().getUrl().contains(urlServer)
                || error.getResponse().getStatus()!=200 ){
            Toast.makeText(this, R.string.failed_load_gig, Toast.LENGTH_SHORT).show();}
        }
    }

    /**
     * Copies currentGig into the views in a fixed order: header, description, participants,
     * gigger, terms, requirement chips, submissions, attachments, apply button, picture, then chat
     * input state. It dereferences the description, gender, limitation, requirements, submissions,
     * assets and gigger without null checks, so the gig must carry all of them.
     */
    private void loadData() {

    inputChat.setVisibility(View.VISIBLE);
    txtGigTitle.setText(currentGig.getTitle());
    // The reward string is formatted by the interface manager's rupiah helper before display.
    txtGigPrice.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(currentGig.getStringReward()));

    // Removes only the opening black-font tag so the view's own text color applies. Closing tags
    // are not touched.
    String html = (currentGig.getDescription().replaceAll("<font color=\\\"#000000\\\">", ""));
        // Turns list openings into bullet lines. For example, "<ul class=x><li><p>Item" becomes
        // "<br>• Item", and a following "<li><p>Next" becomes "<br>• Next". Patterns that start
        // with both ul and li run first so the pair collapses into one bullet.
        html = html.replaceAll("<ul(.*?)><li(.*?)><p(.*?)>","<br>• ");
        html = html.replaceAll("<li(.*?)><p(.*?)>","<br>• ");
        html = html.replaceAll("<ul(.*?)><p(.*?)>","<br>• ");
        txtDescription.setText(Html.fromHtml(html));
        txtDescriptionLong.setText(Html.fromHtml(html));

        // Posted so the count is read after layout; before layout, getLineCount returns 0. For
        // example, 12 lines reveal the read-more link, while exactly 10 do not.
        txtDescription.post(new Runnable() {
            @Override
            public void run() {
                if(txtDescription.getLineCount()>10){
                    txtLoadDescription.setVisibility(View.VISIBLE);
                }
            }
        });
    // For example, 3 taken out of a quota of 5 gives the participant label followed by " (3/5)".
    txtParticipantCount.setText(getResources().getString(R.string.participant_gig)+" ("
        +currentGig.getQuotaTaken()+"/"+currentGig.getQuota()+")");
        // Overrides the visible state set in onCreate when nobody has taken a slot yet.
        if(currentGig.getQuotaTaken()==0){
        participantCardView.setVisibility(View.GONE);
        }

        if(currentGig.getGigger()!=null){
        // The name is upper-cased and the review count is appended only when non-zero, giving
        // "NAME (4 reviews)" or just "NAME".
        if(currentGig.getGigger().getReviewCount()!=0) {
        txtGigger.setText(currentGig.getGigger().getName().toUpperCase()+" ("+currentGig.getGigger().getReviewCount()+" "+getResources().getString(R.string.reviews)+")");
        }else{
        txtGigger.setText(currentGig.getGigger().getName().toUpperCase());
        }
        // A rating of 0 hides the whole row, so showRating is only reached here with a non-zero
        // rating.
        if(currentGig.getGigger().getRating()!=0) {
        txtRatingCount.setText(currentGig.getGigger().getRating() + "");
        showRating(currentGig.getGigger().getRating());
        ratingLayout.setVisibility(View.VISIBLE);
        }else{
        ratingLayout.setVisibility(View.GONE);
        }
        }

    txtTerm1.setText(getResources().getString(R.string.language)+" "+currentGig.getLanguage());
        // The gender line is hidden when the gig accepts "any" gender in any letter case.
        if(!currentGig.getGender().equalsIgnoreCase("any")) {
        txtTerm2.setText(getResources().getString(R.string.gender)+" "+currentGig.getGender());
        txtTerm2.setVisibility(View.VISIBLE);
        }else{
        txtTerm2.setVisibility(View.GONE);
        }
    txtTerm3.setText(getResources().getString(R.string.location)+": "+currentGig.getLocation());

        // Stored as text because pickGig takes them as strings. The text is whatever Java string
        // concatenation produces for the getter's value.
        minReview = currentGig.getMinimumReviewCount()+"";
        minRating = currentGig.getMinimumRating()+"";

        String strMinReview = "";
        String strMinRating = "";
        String strAllowMore = "";

        // The resource string is used as a format string with the minimum as its argument, wrapped
        // in bold and prefixed with a bullet line break.
        if(currentGig.getMinimumReviewCount()!=0) {
        strMinReview = ("<br>• " + String.format("<b>" + getResources().getString(R.string.requirement_review) + "</b> ", currentGig.getMinimumReviewCount()));
        }
        if(currentGig.getMinimumRating()!=0) {
        strMinRating = ("<br>• " + String.format("<b>" + getResources().getString(R.string.requirement_rating) + "</b> ", currentGig.getMinimumRating()));
        }
        // Capitalizes the first letter and lower-cases the rest, so "EXPERT" shows as "Expert".
        // The value must be non-empty because substring(0,1) is taken.
        if(!currentGig.getLimitation().equalsIgnoreCase("beginner")){
        gigLevel.setText(currentGig.getLimitation().substring(0,1).toUpperCase()+currentGig.getLimitation().substring(1).toLowerCase());
            if(currentGig.isAllowMore()){
                dividerView.setVisibility(View.VISIBLE);
            }
        }

        if(currentGig.isAllowMore()){
                gigMultiple.setText(getResources().getString(R.string.multiple));
                // Here the resource is a format string with no arguments, so any literal percent
                // sign in it has to be written as %%.
                strAllowMore = ("<br>• " + String.format("<b>" + getResources().getString(R.string.allow_multiple_apply) + "</b> "));
        }

        // The requirement header always leads the text. The block is then hidden and shown again
        // only when at least one of the three extra conditions holds, so the header never appears
        // alone.
        txtTerm4.setText(Html.fromHtml(getResources().getString(R.string.requirement_applier)+strMinReview+
                                strMinRating+strAllowMore));
        txtTerm4.setVisibility(View.GONE);

        if(currentGig.getMinimumReviewCount()!=0||currentGig.getMinimumRating()!=0||
                currentGig.isAllowMore()){
        txtTerm4.setVisibility(View.VISIBLE);
        }

    // Formats with the device's default locale and time zone, so month abbreviations follow the
    // phone's language.
    SimpleDateFormat dt = new SimpleDateFormat("dd MMM yyyy");
    // createdAt is in seconds; appending "000" turns it into milliseconds
    String date = dt.format(new Date(Long.parseLong(currentGig.getCreatedAt()+"000")));
    // Produces "location | <gig id label>:<id> | <formatted date>".
    txtDetailGig.setText(currentGig.getLocation()+" | "+getResources().getString(R.string.gig_id)+":"+currentGig.getId()+" | "+date);

        // Names are matched case-insensitively. The four known names get localized labels
        // (deadline and duration values are parsed as long and passed through convertTime), and
        // any other name has underscores replaced by spaces, so "max_words" with value 200 becomes
        // the chip "max words: 200". A non-numeric deadline or duration value throws
        // NumberFormatException.
        for (MivoRequirement req : currentGig.getRequirements()) {
        if (req.getName().equalsIgnoreCase("working_deadline")) {
        requirements = (requirements + getResources().getString(R.string.working_deadline) + ": " + MivoInterfaceManager.getInstance().convertTime(Long.parseLong(req.getValue())) + "| ");
        chipCloud.addChip(getResources().getString(R.string.working_deadline)+": "+MivoInterfaceManager.getInstance().convertTime(Long.parseLong(req.getValue())));

        } else
        if (req.getName().equalsIgnoreCase("video_orientation")) {
        requirements = (requirements + getResources().getString(R.string.video_orientation) + ": " + req.getValue() + "| ");
        chipCloud.addChip(getResources().getString(R.string.video_orientation)+": "+req.getValue());

        } else
        if (req.getName().equalsIgnoreCase("gender")) {
        requirements = (requirements + getResources().getString(R.string.gender) + req.getValue() + "| ");
        chipCloud.addChip(getResources().getString(R.string.gender_gig)+": "+req.getValue());

        } else
        if (req.getName().equalsIgnoreCase("video_duration")) {
        requirements = (requirements + getResources().getString(R.string.video_duration) + ":" + MivoInterfaceManager.getInstance().convertTime(Long.parseLong(req.getValue())) + "| ");
        chipCloud.addChip(getResources().getString(R.string.video_duration)+": "+MivoInterfaceManager.getInstance().convertTime(Long.parseLong(req.getValue())));
        } else
        {requirements = (requirements + req.getName().replace("_"," ") + ":" + req.getValue() + "| ");
        chipCloud.addChip((req.getName()).replace("_"," ") +": "+req.getValue());}
        }

        isHasApply = false;
        isGigEverApprove = false;
        mivoApprovedGidList = new ArrayList<>();

        // Chips are added in submission order and skip applier-less entries. The participant chip
        // listener in onCreate relies on exactly this order to map chip indexes back to
        // submissions.
        for(MivoSubmission submitter : currentGig.getSubmissions()){
        if(submitter.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigApproved)){
        mivoApprovedGidList.add(submitter);
        isGigEverApprove = true;
        }
        if(submitter.getApplier() != null) {
            // Only a logged-in partner can match. Users without a stored partner profile never get
            // isHasApply set.
            if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null &&
                    submitter.getApplier().getUsername().equalsIgnoreCase(MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername())) {
                isHasApply = true;
            }
            chipCloudParticipant.addChip(submitter.getApplier().getName());
        }
        }

        // In practice the card shows only when at least one approved submission was collected
        // above.
        if(currentGig.getSubmissions().size() > 0 && isGigEverApprove){
        approvedCardView.setVisibility(View.VISIBLE);
        loadGigApproved();
        }else{
        approvedCardView.setVisibility(View.GONE);
        }

        mivoAttachmentList = new ArrayList<>();

        // The card is hidden only when both lists are empty. Both asset lists must be non-null
        // because their sizes are read directly.
        if(!(currentGig.getAssets().getVideos().size() > 0) && !(currentGig.getAssets().getImages().size() > 0)){
        attacmentCardView.setVisibility(View.GONE);
        }else{
            if(currentGig.getAssets().getVideos().size() > 0) {
                for (MivoFile file : currentGig.getAssets().getVideos()) {
                    mivoAttachmentList.add(file);
                }
            }

            if(currentGig.getAssets().getImages().size() > 0) {
                for (MivoFile file : currentGig.getAssets().getImages()) {
                    mivoAttachmentList.add(file);
                }
            }
            attacmentCardView.setVisibility(View.VISIBLE);
            loadAttachment();
        }

        // Later checks override earlier ones. With quota 5 and 5 filled the label is "completed"
        // whatever the taken count. With quota 5, 5 taken and 3 filled it is "full". With 2 taken
        // it is "join", or "go to gig detail" if the user already applied.
        if(isHasApply){
            btnApply.setText(getResources().getString(R.string.go_to_gig_detail));
        }else{
            btnApply.setText(getResources().getString(R.string.btn2_dialog_join));
        }
        btnApply.setBackgroundColor(getResources().getColor(R.color.crayon_orange));

        if(currentGig.getQuota() == currentGig.getQuotaFilled()){
            btnApply.setText(getResources().getString(R.string.completed));
            btnApply.setBackgroundColor(Color.TRANSPARENT);
        }

        if(currentGig.getQuota() == currentGig.getQuotaTaken()){
            if(currentGig.getQuota() != currentGig.getQuotaFilled()) {
                btnApply.setText(getResources().getString(R.string.full));
                btnApply.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        btnApply.setVisibility(View.VISIBLE);
        // Glide loads through the application context, so the request is not tied to this
        // activity's lifecycle. The placeholder shows until the picture arrives, and dontAnimate
        // skips the fade-in.
        Glide.with(MivoApplication.getContext()).load(currentGig.getGigger().getProfilePictureUrl()).apply(
        new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate()).into(imgGigPicture);

        // Returns to the top after all content is filled, since the changes above can leave the
        // view scrolled.
        scrollViewGig.smoothScrollTo(0,0);
        // Clears any leftover chat text and focus without notifying the watcher.
        textWatcher();

        // A logged-out viewer gets a disabled input with a login hint. A partner below both
        // minimums is also blocked; for example, 2 reviews and rating 3.0 against minimums of 5
        // and 4.0 disables it, while failing only one of the two does not. Logged-in non-partners
        // keep the input unchanged.
        if (MivoPreferencesManager.getInstance().getCurrentUser() == null){
            inputChat.setEnabled(false);
            inputChat.setHint(getResources().getString(R.string.login_req));
        }else if(MivoPreferencesManager.getInstance().getMyVideoPartner() != null &&
                MivoPreferencesManager.getInstance().getMyVideoPartner().getReviewCount()
                        < currentGig.getMinimumReviewCount() &&
                MivoPreferencesManager.getInstance().getMyVideoPartner().getRating() <
                        currentGig.getMinimumRating()){
            inputChat.setEnabled(false);
            inputChat.setHint(getResources().getString(R.string.not_meet_gig));
        }

        // The gig's owner can always discuss. This runs last, so it re-enables an input disabled
        // by the checks above.
        if(MivoPreferencesManager.getInstance().getMyVideoPartner() != null &&
                currentGig.getGigger().getUsername().equalsIgnoreCase(
                        MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername())){
            inputChat.setEnabled(true);
            inputChat.setHint(getResources().getString(R.string.type_your_discussion));
        }
    }

    /**
     * Maps the rating onto five star positions in half-star steps, with upper-inclusive ranges. A
     * value in (n-0.5, n] shows n full stars, and a value in (n, n+0.5] shows n full stars plus a
     * half star; 3.7 gives four full and one empty, 3.2 gives three full, a half and an empty.
     * Values above 5 or below 0 match no branch and leave the stars as they were.
     */
    private void showRating(float rating) {
        if(rating>4.5 && rating<=5){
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
        }else if(rating>4 && rating<=4.5) {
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
        }else if(rating>3.5 && rating<=4) {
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
        }else if(rating>3 && rating<=3.5) {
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
        }else if(rating>2.5 && rating<=3) {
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
        }else if(rating>2 && rating<=2.5) {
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
        }else if(rating>1.5 && rating<=2) {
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
        }else if(rating>1 && rating<=1.5) {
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
        }else if(rating>0.5 && rating<=1) {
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
        }else if (rating>0 && rating <= 0.5){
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
        }else if(rating == 0){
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
     * The checks run in this order, so a full gig gives its toast even to a logged-out user. Quota
     * 5 with 5 taken and 5 filled gives the full-quota toast; 5 taken and 2 filled gives the full
     * toast. Otherwise the user is sent to login, to the partner popup, to their existing entry,
     * or to the agreement popup. currentGig must already be loaded.
     */
    @OnClick(R.id.btn_apply)
    public void onClickBtnApply(){

        if(currentGig.getQuota() == currentGig.getQuotaTaken() &&
                currentGig.getQuota() == currentGig.getQuotaFilled()){
            Toast.makeText(this, getResources().getString(R.string.full_quota_apply), Toast.LENGTH_SHORT).show();
        }else if(currentGig.getQuotaTaken() == currentGig.getQuota()){
            Toast.makeText(this, getResources().getString(R.string.full_apply), Toast.LENGTH_SHORT).show();
        }else if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
            openLogin();
        }else if(MivoPreferencesManager.getInstance().getMyVideoPartner() == null) {
            showPopupMustBePartner();
        }else if(isHasApply) {
            openMyGigActivityByGigId();
        }else{
            showPopupAgreement();
        }
    }

    @OnClick(R.id.txt_load_description)
    public void onClickLoadDescription(){
        // The long view being visible means the text is expanded, so this collapses it and sets
        // the link back to read-more.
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

    public void onClickBtnSendChat() {

        // A logged-out user gets a last-activity marker saved, then the login screen.
        if(MivoPreferencesManager.getInstance().getCurrentUser() == null){
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY,MivoConstant.clickChat);
            openLogin();
        }else{
            if (!MivoNetworkChangeReceiver.isConnected()) {
                Toast.makeText(this, R.string.no_internet_message, Toast.LENGTH_SHORT).show();
            } else {
                // The message is trimmed, so whitespace-only input sends nothing. It goes through
                // chatController, which onCreate bound to this gig, and the input is not cleared
                // here.
                String chatMessage = inputChat.getText().toString().trim();
                if (chatMessage.length() > 0) {
                    MivoPreferencesManager.getInstance().setCurrentSlug("");
                    MivoPreferencesManager.getInstance().setCurrentIdentifier("");
                    MivoPreferencesManager.getInstance().setCurrentReactionKey("");
                    chatController.sendChatMessage(chatMessage);
                }
            }
        }
    }

    /**
     * Every star image and the row itself share this handler. It opens the gigger's reviews only
     * when the gigger has at least one review.
     */
    @OnClick({R.id.rating_layout,R.id.rating1_empty,R.id.rating2_empty,R.id.rating3_empty,
            R.id.rating4_empty,R.id.rating5_empty,R.id.rating1,R.id.rating2,
            R.id.rating3,R.id.rating4,R.id.rating5,R.id.rating1_half,R.id.rating2_half,
            R.id.rating3_half,R.id.rating4_half,R.id.rating5_half})
    public void onClickRating() {

        if(currentGig!=null && currentGig.getGigger() !=null && currentGig.getGigger().getReviewCount()>0) {
            showPopupReview(currentGig.getGigger().getUsername());
        }

    }

    /**
     * Creates the popup lazily and requests the partner's reviews before showing it. The list
     * arrives later through GetMivoReview. If creation failed, the popup stays null and nothing
     * happens.
     */
    public void showPopupReview(String partnerName) {
        if(mPopupDialogReview == null) {
            initPopupDialogReview();
        }
        if(mPopupDialogReview != null){
            MivoServerManager.getInstance().getReviewPartner(partnerName);
            mPopupDialogReview.setUserName(partnerName);
            mPopupDialogReview.setUserName(partnerName);

            mPopupDialogReview.showDialog(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupDialogReview.hide();

                }
            });
        }
    }

    @Subscribe
    public void GetMivoReview(GetMivoReviewListEvent event) {
        // Reviews are loaded only while the popup is showing, so a result that arrives after the
        // user closes it is dropped.
        if(event!=null) {
            if (mPopupDialogReview!=null&&mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(event.getMivoReviewList(), null);
            }
        }else if(mPopupDialogReview!=null&&mPopupDialogReview.isShowing()){
            mPopupDialogReview.loadData(null, "error");
        }
    }

    /**
     * The layout is inflated against the view_element container. A RuntimeException is logged and
     * leaves the popup null, which showPopupReview checks for.
     */
    private void initPopupDialogReview(){
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_review_layout, (ViewGroup) findViewById(R.id.view_element));
            mPopupDialogReview = new MivoPopupReview(this, popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }catch (RuntimeException e){
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * The keyboard is hidden before leaving, while a focused view still exists to supply the
     * window token.
     */
    @OnClick(R.id.img_back)
    public void onClickBtnBack() {

        hideSoftKeyboard();
        openMainActivity();
    }

    /**
     * An IllegalStateException from the default back handling is logged instead of crashing the
     * app.
     */
    @Override
    public void onBackPressed() {
        try{
            super.onBackPressed();
        }catch (IllegalStateException e){
            Log.d(TAG, e.getMessage());
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * The window token comes from the focused view, so nothing happens when no view has focus.
     */
    public void hideSoftKeyboard() {
        if(getCurrentFocus()!=null ) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing main activity in the task and closes the
     * activities above it. The extra marks the return from another screen, and finish() removes
     * this screen.
     */
    public void openMainActivity(){
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity","true");
        startActivity(mainIntent);
        finish();
    }

    /**
     * Same as openMainActivity but also passes the chosen applier's username. Both the participant
     * chips and the approved list's partner taps use it.
     */
    private void openMainActivityFromGigActivity(String username){
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity","true");
        mainIntent.putExtra(MivoConstant.gigApproveUserName,username);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Saves the apply-gig marker and, asynchronously, the gig id under "mivo_gig_id" before
     * starting login. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing login activity forward
     * instead of stacking a new one. Failures are logged to Crashlytics.
     */
    private void openLogin(){
        try {
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY,MivoConstant.clickApplyGig);
            MivoPreferencesManager.getInstance().saveIntAsync("mivo_gig_id",gigId);
            Intent mainIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * The seller-list extra is added only when a value is given. The screen opens with a fade in
     * and out.
     */
    private void openMyGigActivity(String isSellerList){
        try {
            Intent mainIntent = new Intent(getApplicationContext(), MivoMyGigsActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if(isSellerList != null) {
                mainIntent.putExtra(MivoConstant.gigSellerList, isSellerList);
            }
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Passes gigId as an int extra under the same key this activity reads in onCreate.
     */
    private void openMyGigActivityByGigId(){
        try {
            Intent mainIntent = new Intent(getApplicationContext(), MivoMyGigsActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mainIntent.putExtra(MivoConstant.gigId, gigId);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Does nothing before a gig is loaded or while the activity is finishing. Joining requires
     * both checkboxes to be ticked; then the progress indicator is shown and pickGig is sent, with
     * its result arriving in getPickGig.
     */
    public void showPopupAgreement(){
        if(currentGig != null) {
            if (mPopupDialog == null) {
                initPopupDialog();
            }
            if (mPopupDialog != null && !isFinishing()) {
                mPopupDialog.showDialogWithDoubleCheckbox(getString(R.string.subtitle_agreement),
                        getString(R.string.title_agreement) + " ''" + currentGig.getTitle() + "'' ?",
                        getString(R.string.btn2_dialog_join),
                        getString(R.string.btn_report_cancel),
                        getString(R.string.item1_agreement), getString(R.string.item2_agreement),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mPopupDialog.getActionCheckboxItem1() && mPopupDialog.getActionCheckboxItem2()) {
                                    mPopupDialog.hide();
                                    loadingProgress.setVisibility(View.VISIBLE);
                                    MivoServerManager.getInstance().pickGig(gigId, minReview, minRating);
                                }else{
                                    Toast.makeText(MivoGigsActivity.this, getString(R.string.agree_warning), Toast.LENGTH_SHORT).show();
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
    }

    public void showPopupAlreadyPick(){
        String title    = getString(R.string.confirmation_endlive);
        String message  = getString(R.string.already_pick);
        String btn1     = getString(R.string.go_to_my_gig);
        String btn2     = getString(R.string.cancel);

        if(mPopupDialog==null) {
            initPopupDialog();
        }
        if (mPopupDialog != null) {
            // Hides the warning area first because the dialog is shared and may still hold content
            // from an earlier popup.
            mPopupDialog.setVisibleWarning(View.GONE, "");
            if(!isFinishing()) {
                mPopupDialog.showDialog(title, message, null, btn1, btn2, null, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupDialog.hide();
                                openMyGigActivity(MivoConstant.gigSellerList);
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
    }

    public void showPopupMustBePartner(){
        String title    = getString(R.string.confirmation_endlive);
        String message  = getString(R.string.mustbe_partner);
        String btn1     = getString(R.string.ok);
        String btn2     = getString(R.string.cancel);

        if(mPopupDialog==null) {
            initPopupDialog();
        }
        if (mPopupDialog != null) {
            mPopupDialog.setVisibleWarning(View.GONE, "");
            if(!isFinishing()) {
                // The confirm button shows the progress indicator and starts registerAsPartner.
                // Its outcome arrives in getRegisterPartner, which hides the indicator again.
                mPopupDialog.showDialog(title, message, null, btn1, btn2, null, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadingProgress.setVisibility(View.VISIBLE);
                                MivoServerManager.getInstance().registerAsPartner();
                                mPopupDialog.hide();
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
    }

    /**
     * Builds a fresh media popup each time. isImage chooses between image and video display of the
     * URL.
     */
    public void showPopupMedia(boolean isImage, String url){
        initPopupDialogMedia();
        if (mPopupDialogMedia != null && !isFinishing()) {
            mPopupDialogMedia.showDialogMedia(isImage, url,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPopupDialogMedia.hide();
                        }
                    });
        }
    }

    /**
     * Inflates the shared dialog against popup_dialog_element once. A RuntimeException is logged
     * and leaves mPopupDialog null, which every caller checks before use.
     */
    private void initPopupDialog(){
        if(mPopupDialog == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupLayout = inflater.inflate(R.layout.dialog_alert_titled,
                        (ViewGroup) findViewById(R.id.popup_dialog_element));
                mPopupDialog = new MivoPopupDialogActionView(this, popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (RuntimeException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    private void initPopupDialogMedia(){
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_popup_media,
                    (ViewGroup) findViewById(R.id.popup_dialog_element));
            mPopupDialogMedia = new MivoPopupDialogMediaView(this, popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }catch (RuntimeException e){
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Rebuilds the approved list from mivoApprovedGidList on each load. The adapter reports row
     * clicks back to this activity.
     */
    private void loadGigApproved(){
        mLinearApproveLayoutManager = new LinearManager(MivoApplication.getAppContext());
        gigsRecyclerView.setLayoutManager(mLinearApproveLayoutManager);
        gigsRecyclerView.setAdapter(null);
        mivoSubmissionsAdapter = new MivoGigApprovedAdapter(this, mivoApprovedGidList);
        mivoSubmissionsAdapter.setOnGigClickList(this);
        gigsRecyclerView.setAdapter(mivoSubmissionsAdapter);
        mivoSubmissionsAdapter.notifyDataSetChanged();
    }

    private void loadAttachment(){
        // Attachments scroll horizontally in a single row.
        mLinearAttachmentLayoutManager = new LinearLayoutManager(MivoApplication.getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        attachmentRecyclerView.setLayoutManager(mLinearAttachmentLayoutManager);
        attachmentRecyclerView.setAdapter(null);
        mivoAttachmentAdapter = new MivoAttachmentAdapter(this, mivoAttachmentList);
        mivoAttachmentAdapter.setOnGigClickList(this);
        attachmentRecyclerView.setAdapter(mivoAttachmentAdapter);
        mivoAttachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickGigApproveList(int position) {

        try{
            // Plays the approved submission's stream as a video. Any RuntimeException, such as a
            // submission without a watchable, shows the failed-video toast instead.
            showPopupMedia(false, mivoApprovedGidList.get(position).getWatchable().getStreamUrl());
        }catch (RuntimeException e){
            Toast.makeText(this, getResources().getString(R.string.failed_load_video), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickGigApprovePartnerList(int position) {
        // Opens the main screen for the approved submission's applier.
        openMainActivityFromGigActivity(mivoApprovedGidList.get(position).getApplier().getUsername());
    }

    @Override
    public void onClickGigAttachmentList(int position) {

        // The type is matched case-insensitively; any type other than video or image is ignored.
        if(mivoAttachmentList.get(position).getType().equalsIgnoreCase("video")){
            showPopupMedia(false, mivoAttachmentList.get(position).getUrl());
        }else
        if(mivoAttachmentList.get(position).getType().equalsIgnoreCase("image")){
            showPopupMedia(true, mivoAttachmentList.get(position).getUrl());
        }
    }

    /**
     * Clears the chat input and its focus. The watcher is removed before setText so the clearing
     * does not reach it, and re-adding the same instance afterwards keeps exactly one copy
     * attached however often this runs.
     */
    public void textWatcher() {

        if(textWatcherListener==null) {
            textWatcherListener = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
        }

        inputChat.removeTextChangedListener(textWatcherListener);
        inputChat.setText("");
        inputChat.clearFocus();
        inputChat.addTextChangedListener(textWatcherListener);
    }
}
