/*
 * Shows a gig's details and lets the user rate the gig's seller with one to five stars plus a
 * required written comment, then sends both through MivoServerManager. On creation it reads the
 * current gig and the submission list from the host MivoMyGigsActivity, fills the header,
 * description, seller stars and picture, and picks the submission whose gig id matches. Server
 * replies arrive as EventBus events, which this fragment receives only between onResume and
 * onPause. A rating reply either re-enables sending or switches the host to fragment 0. Tapping
 * the seller's stars opens a review popup that a later review-list event fills.
 */
package mivo.tv.ui.gigs.mygig.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupReview;
import mivo.tv.util.event.GetMivoGigEvent;
import mivo.tv.util.event.GetMivoRatingGigEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

/**
 * The host activity must be a MivoMyGigsActivity, because several methods cast getActivity() to it
 * without a check and would throw otherwise.
 */
public class MivoMyGigRatingFragment extends Fragment {

    /**
     * Log tag, used only when creating the review popup fails.
     */
    private static final String TAG = "MivoGigsActivity";

    private Context mContext;
    private View view;

    /**
     * Seller star row: each of the five positions has a full, an empty and a half image, and
     * showRating makes one of the three visible per position.
     */
    @BindView(R.id.layout_rating)
    LinearLayout layoutRating;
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

    @BindView(R.id.inputChatChannel)
    EditText inputChat;
    @BindView(R.id.btn_send)
    Button sendButton;

    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.gig_picture_img)
    ImageView imgGigPicture;
    @BindView(R.id.txt_cameo_type)
    TextView txtCameoType;
    @BindView(R.id.txt_review_to)
    TextView txtReviewTo;
    @BindView(R.id.txt_gigger)
    TextView txtGigger;
    @BindView(R.id.txt_gig_title)
    TextView txtGigTitle;
    @BindView(R.id.txt_review)
    TextView txtReview;
    @BindView(R.id.layout_cameo)
    LinearLayout layoutCameo;

    @BindView(R.id.txt_detail_gig)
    TextView txtDetailGig;
    @BindView(R.id.txt_discussion)
    TextView txtDiscussion;

    /**
     * Tappable stars for the user's own rating; their selected state is the only record of the
     * chosen score, read back by countRatingValue.
     */
    @BindView(R.id.ratingbar1)
    ImageButton btnRatingBar1;
    @BindView(R.id.ratingbar2)
    ImageButton btnRatingBar2;
    @BindView(R.id.ratingbar3)
    ImageButton btnRatingBar3;
    @BindView(R.id.ratingbar4)
    ImageButton btnRatingBar4;
    @BindView(R.id.ratingbar5)
    ImageButton btnRatingBar5;
    @BindView(R.id.txt_rating_text)
    TextView txtRatingText;
    @BindView(R.id.txt_target_txt)
    TextView txtTarget;
    @BindView(R.id.txt_instruction_txt)
    TextView txtInstruction;
    @BindView(R.id.txt_gig_price)
    TextView txtGigPrice;

    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_description_long)
    TextView txtDescriptionLong;
    @BindView(R.id.txt_load_description)
    TextView txtLoadDescription;

    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;

    /**
     * Created once and reused, so textWatcher can detach and re-attach the same instance instead
     * of stacking new listeners on each call.
     */
    private TextWatcher textWatcherListener;

    /**
     * Gig whose seller is being reviewed; taken from the host in onCreateView or replaced by a
     * gig-detail event.
     */
    private MivoGig currentGig;
    private MivoPopupReview mPopupDialogReview;

    /**
     * Key used by loadData to find the matching entry in the host's submission list.
     */
    private int gigId;
    /**
     * Submission found by loadData; its id is what sendRating submits, and sending is refused
     * while it is null.
     */
    private MivoSubmission currentSubmission;
    private String comment;
    private float ratingValue;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;

    /**
     * Compared against the error response URL in getGigDetail to decide whether to show the
     * load-failure toast.
     */
    private String urlServer = "http://api.streaming-host.example/v5/mobile";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mygigs_rating, container, false);
        // Binding must happen before any @BindView field is touched below, or they are all null.
        unbinder = ButterKnife.bind(this, view);

        txtTitleDialog.setText(getResources().getString(R.string.review_gig_seller));

        // Data is filled only when the host already holds both its gig fragment and a current gig;
        // otherwise loadingProgress stays and the scroll view keeps its layout visibility until a
        // GetMivoGigEvent arrives.
        if (((MivoMyGigsActivity) getActivity()).mivoMyGigFragment != null && ((MivoMyGigsActivity) getActivity()).currentMivoGig != null) {
            gigId = ((MivoMyGigsActivity) getActivity()).currentMivoGig.getId();
            currentGig = ((MivoMyGigsActivity) getActivity()).currentMivoGig;
            // The spinner is hidden before loadData so the content shows at once.
            loadingProgress.setVisibility(View.GONE);
            loadData();
            scrollViewGig.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are released, so no handler should touch them once the view
        // is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume limits event delivery to the resumed
        // state, so handlers that touch views never run while the fragment is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard stops EventBus from rejecting a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack(){
        // The keyboard is closed before the fragment switch so it does not stay open over the next
        // screen.
        hideSoftKeyboard();
        ((MivoMyGigsActivity) getActivity()).changeFragment(0);
    }

    @OnClick(R.id.txt_load_description)
    public void onClickLoadDescription(){
        // Toggles between the clipped and the full description, swapping the link text to match;
        // the link itself is made visible only by loadData when the text runs past ten lines.
        if(txtDescriptionLong.getVisibility() == View.VISIBLE) {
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
     * Reply to the sendRating call made in onSendRating; the spinner shown there is hidden in both
     * outcomes.
     */
    @Subscribe
    public void getRatingSubmit(GetMivoRatingGigEvent getMivoRatingGigEvent) {
        loadingProgress.setVisibility(View.GONE);
        if (getMivoRatingGigEvent.retrofitError != null) {
            // On failure the button that onSendRating disabled is re-enabled and recoloured, so
            // the user can retry.
            sendButton.setEnabled(true);
            sendButton.setBackgroundColor(Color.parseColor("#F37021"));
            showToast(getResources().getString(R.string.failed_submit_rating));
        } else {
            // On success a toast is shown and the host switches to fragment 0.
            showToast(getResources().getString(R.string.success_submit_rating));
            ((MivoMyGigsActivity) getActivity()).changeFragment(0);
        }
    }

    /**
     * Handles a gig-detail reply: on success it replaces currentGig and gigId and refills the
     * screen through loadData; a null gig in a successful reply changes nothing but the scroll
     * view's visibility.
     */
    @Subscribe
    public void getGigDetail(GetMivoGigEvent getMivoGigEvent) {
        loadingProgress.setVisibility(View.GONE);
        if (getMivoGigEvent.retrofitError != null) {
            RetrofitError re = getMivoGigEvent.retrofitError;

            // A toast is shown when there is no response, when the response URL contains
            // urlServer, or when the status is not 200; other errors are dropped without a
            // message.
            String errorMessage;
            // A network error happened
            if (re.getResponse() == null || re.getResponse().getUrl().contains(urlServer) || re.getResponse().getStatus() != 200) {
                errorMessage = getResources().getString(R.string.failed_load_gig);
                showToast(errorMessage);
            }
        } else {
            scrollViewGig.setVisibility(View.VISIBLE);
            if (getMivoGigEvent.getMivoGig() != null) {
                currentGig = getMivoGigEvent.getMivoGig();
                gigId = currentGig.getId();
                loadData();
            }
        }
    }

    /**
     * Fills the screen from currentGig and the matching submission, then resets the comment box
     * via textWatcher; every seller field comes from the submission's gig, except the review-to
     * name, which comes from currentGig.
     */
    private void loadData(){
        txtGigTitle.setText(currentGig.getTitle());

        // The loop has no break, so when several submissions share the gig id the last one in the
        // list wins.
        for (MivoSubmission mivoSubmission : ((MivoMyGigsActivity) getActivity()).mivoSubmissionList) {
            if (mivoSubmission.getGigId() == gigId) {
                currentSubmission = mivoSubmission;
            }
        }
        // All of the detail block below is skipped when no submission matches or its gig has no
        // seller; only the title and the comment-box reset still happen.
        if (currentSubmission != null && currentSubmission.getGig().getGigger() != null) {
            txtGigger.setText(currentSubmission.getGig().getGigger().getName().toUpperCase());
            txtReview.setText(currentSubmission.getGig().getGigger().getReviewCount() + " " + getResources().getString(R.string.reviews));
            txtTarget.setText(currentSubmission.getGig().getTitle());
            txtCameoType.setText(currentSubmission.getGig().getType());
            txtInstruction.setText(currentSubmission.getGig().getDescription());

            // An exact reward text of "Rp 0", in any letter case, is shown as the free label
            // instead.
            if(currentSubmission.getGig().getStringReward().equalsIgnoreCase("Rp 0")){
                txtGigPrice.setText(getResources().getString(R.string.free));
            } else {
                txtGigPrice.setText(currentSubmission.getGig().getStringReward());
            }

            // Turns list markup into bullet lines for Html.fromHtml: a leading ul/li/p tag run
            // such as "<ul class=a><li><p>Item" becomes "<br>• Item", and both a literal
            // backslash-n pair and a real newline become a line break.
            String html = currentSubmission.getGig().getDescription()
                    .replaceAll("<font color=\\\"#000000\\\">", "")
                    .replaceAll("<ul(.*?)><li(.*?)><p(.*?)>", "<br>• ")
                    .replaceAll("<li(.*?)><p(.*?)>", "<br>• ")
                    .replaceAll("<ul(.*?)><p(.*?)>", "<br>• ")
                    .replace("\\n", "<br> ")
                    .replace("\n", "<br> ");

            // Both views get the same text; the short one is presumably clipped by its layout, and
            // the toggle in onClickLoadDescription just swaps which one is shown.
            txtDescription.setText(Html.fromHtml(html));
            txtDescriptionLong.setText(Html.fromHtml(html));

            // Posted so the line count is read after layout, when the text has been wrapped;
            // before layout getLineCount does not reflect the final wrapping. Any runtime error
            // here is ignored, leaving the read-more link hidden.
            txtDescription.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (txtDescription.getLineCount() > 10) {
                            txtLoadDescription.setVisibility(View.VISIBLE);
                        }
                    } catch (RuntimeException e) {
                    }
                }});

            // With a rating of 0, showRating would show five empty stars, but the whole row is
            // hidden right after instead.
            showRating(currentSubmission.getGig().getGigger().getRating());
            if(currentSubmission.getGig().getGigger().getRating() == 0) {
                layoutRating.setVisibility(View.GONE);
            }
            SimpleDateFormat fmt = new SimpleDateFormat("dd MMM yyyy");
            // createdAt is treated as seconds: appending "000" to its text multiplies it by 1000,
            // so 86400 becomes 86400000 milliseconds before formatting as day, short month and
            // year in the device locale.
            String date = fmt.format(new Date(Long.parseLong(currentSubmission.getGig().getCreatedAt()+"000")));

            txtDetailGig.setText(getResources().getString(R.string.gig_id) + ":" + currentSubmission.getGig().getId() + " | "+ date);

            txtDiscussion.setText(getResources().getString(R.string.give_rating));

            if(currentGig != null && currentGig.getGigger() != null) {
                txtReviewTo.setText(currentGig.getGigger().getName());
            }

            // Loaded with the application context rather than the fragment, so the request is not
            // tied to this fragment's lifecycle; the default profile picture shows until the image
            // arrives and, with dontAnimate, appears without a fade.
            Glide.with(MivoApplication.getContext())
                    .load(currentSubmission.getGig().getGigger().getProfilePictureUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.pic_profile_def)
                            .dontAnimate()
                    )
                    .into(imgGigPicture);
        }
        textWatcher();
    }

    /**
     * Any seller star image or the read-review text opens the seller's reviews; this needs
     * currentGig and its seller to be set, or the call throws.
     */
    @OnClick({R.id.rating1_empty, R.id.rating2_empty, R.id.rating3_empty, R.id.rating4_empty, R.id.rating5_empty,
            R.id.rating1_half, R.id.rating2_half, R.id.rating3_half, R.id.rating4_half, R.id.rating5_half,
            R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5, R.id.txt_read_review_text})
    public void onClickRating() {
        showPopupReview(currentGig.getGigger().getUsername());
    }

    /**
     * Creates the popup lazily on first use, requests the seller's reviews, then shows the dialog
     * with a close action that hides it; if creation failed the popup stays null and nothing
     * happens.
     */
    public void showPopupReview(String userName) {
        if (mPopupDialogReview == null) {
            initPopupDialogReview();
        }
        if (mPopupDialogReview != null) {
            // The reviews arrive later as a GetMivoReviewListEvent handled by GetMivoReview.
            MivoServerManager.getInstance().getReviewPartner(userName);
            mPopupDialogReview.setUserName(userName);

            mPopupDialogReview.setUserName(userName);

            mPopupDialogReview.showDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupDialogReview.hide();
                }
            });
        }
    }

    /**
     * Fills the review popup only while it is showing, so a reply that arrives after the dialog
     * closes is dropped; a null event is passed on as an error with no list.
     */
    @Subscribe
    public void GetMivoReview(GetMivoReviewListEvent event) {
        if (event != null) {
            if (mPopupDialogReview != null && mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(event.getMivoReviewList(), null);
            }
        } else {
            //error
            if (mPopupDialogReview != null && mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(null, "error");
            }

        }
    }

    /**
     * Inflates the dialog layout into the activity's view_element container and wraps it in a
     * full-screen MivoPopupReview; any runtime error is logged and leaves the popup field null.
     */
    private void initPopupDialogReview() {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.dialog_review_layout, (ViewGroup) getActivity().findViewById(R.id.view_element));
            mPopupDialogReview = new MivoPopupReview(getActivity(), popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Maps a seller rating onto five stars in half-star steps, each band open below and closed
     * above: 3.2 falls in (3.0, 3.5], giving three full stars, a half fourth and an empty fifth,
     * and 4.0 gives four full and an empty fifth. Exactly 0 shows five empty stars; a value above
     * 5, below 0 or NaN matches no branch and leaves the stars as they were.
     */
    private void showRating(float value){
        if(value > 4.5 && value <= 5.0){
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
        } else if(value > 4.0 && value <= 4.5){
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
        } else if(value > 3.5 && value <= 4.0f){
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
        } else if(value > 3.0 && value <= 3.5){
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
        } else if(value > 2.5 && value <= 3.0){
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
        } else if(value > 2.0f && value <= 2.5){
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
        } else if(value > 1.5 && value <= 2.0f){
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
        } else if(value > 1.0f && value <= 1.5){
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
        } else if(value > 0.5 && value <= 1.0f){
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
        } else if(value > 0f && value <= 0.5){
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
        } else if(value == 0){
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
     * Validates in a fixed order (comment, then star count, then a matched submission) and shows
     * the first failing reason; only when all pass does it lock the button, show the spinner and
     * send the request.
     */
    @OnClick(R.id.btn_send)
    public void onSendRating() {
        if(inputChat.getText() == null){
            comment = "";
        } else {
            // Trimmed, so a comment made only of spaces counts as empty and is rejected below.
            comment = inputChat.getText().toString().trim();
        }

        ratingValue = countRatingValue();
        if(comment.equalsIgnoreCase("")){
            showToast(getResources().getString(R.string.feedback_required));
        } else if(ratingValue == 0){
            showToast(getResources().getString(R.string.rating_required));
        } else if(currentSubmission == null){
            showToast(getResources().getString(R.string.failed_submit_rating));
        } else {
            //showLoading
            sendButton.setEnabled(false);
            sendButton.setBackgroundColor(Color.parseColor("#FBD4BD"));
            loadingProgress.setVisibility(View.VISIBLE);
            MivoServerManager.getInstance().sendRating(currentSubmission.getId(), ratingValue, comment);
        }
    }

    /**
     * Counts the selected star buttons; since each tap handler selects a prefix of the stars, the
     * count equals the star tapped: tapping ratingbar3 selects stars 1 to 3 and gives 3.0, and no
     * tap gives 0.
     */
    private float countRatingValue(){
        float rate = 0;
        if(btnRatingBar1.isSelected()){
            rate = rate + 1;
        }
        if(btnRatingBar2.isSelected()){
            rate = rate + 1;
        }
        if(btnRatingBar3.isSelected()){
            rate = rate + 1;
        }
        if(btnRatingBar4.isSelected()){
            rate = rate + 1;
        }
        if(btnRatingBar5.isSelected()){
            rate = rate + 1;
        }
        return rate;
    }

    /**
     * Each star handler selects every star up to its own and clears the rest, so the selection is
     * always a contiguous run from the first star; it also sets the matching caption.
     */
    @OnClick(R.id.ratingbar1)
    public void onClickRating1(){
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(false);
        btnRatingBar3.setSelected(false);
        btnRatingBar4.setSelected(false);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_1));
    }

    @OnClick(R.id.ratingbar2)
    public void onClickRating2(){
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(false);
        btnRatingBar4.setSelected(false);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_2));
    }

    @OnClick(R.id.ratingbar3)
    public void onClickRating3(){
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(false);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_3));
    }

    @OnClick(R.id.ratingbar4)
    public void onClickRating4(){
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(true);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_4));
    }

    @OnClick(R.id.ratingbar5)
    public void onClickRating5(){
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(true);
        btnRatingBar5.setSelected(true);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_5));
    }

    /**
     * Clears the comment box; the null check covers calls made before binding or after the view is
     * unbound.
     */
    public void clean(){
        if(inputChat != null) {
            inputChat.setText("");
        }
    }

    /**
     * Works only while some view holds focus, since the focused view's window token is needed to
     * close the keyboard.
     */
    public void hideSoftKeyboard(){
        if(getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Swaps out the shared watcher while the box is cleared and unfocused, so the reset itself
     * does not reach the listener, then attaches it again.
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
     * Centres the message text when the toast uses the platform's default view with the standard
     * message TextView; otherwise it shows the toast unchanged.
     */
    public void showToast(String text){
        Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if( v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }
}
