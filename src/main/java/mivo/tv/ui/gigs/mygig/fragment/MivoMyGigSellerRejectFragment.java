/*
 * Shows a gig that the seller is rejecting and sends a written rejection reason to the server. On
 * creation it reads the current gig and the submission list from the host MivoMyGigsActivity, then
 * fills in the title, price, description, star rating, date and gigger picture, and clears the
 * reason field. The send button checks the reason and calls MivoServerManager.rejectGig. The
 * result returns as a GetMivoRatingGigEvent over EventBus, as do gig details and the review list
 * for the popup opened by tapping the stars. Handlers run only between onResume and onPause, while
 * the fragment is registered.
 */
package mivo.tv.ui.gigs.mygig.fragment;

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
 * Every method casts getActivity() to MivoMyGigsActivity, so this fragment must be hosted by that
 * activity or a ClassCastException is thrown.
 */
public class MivoMyGigSellerRejectFragment extends Fragment {
    private static final String TAG = "MivoGigsActivity";
    /**
     * Id of the gig taken from the host in onCreateView; loadData matches submissions against this
     * value, not against currentGig, so replacing currentGig later does not change which
     * submission is picked.
     */
    private int gigId;

    @BindView(R.id.layout_cameo)
    LinearLayout layoutCameo;

    @BindView(R.id.txt_gig_title)
    TextView txtGigTitle;
    @BindView(R.id.txt_gig_price)
    TextView txtGigPrice;
    @BindView(R.id.txt_cameo_type)
    TextView txtCameoType;

    @BindView(R.id.txt_discussion)
    TextView txtDiscussion;

    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.txt_gigger)
    TextView txtGigger;
    @BindView(R.id.txt_review)
    TextView txtReview;
    @BindView(R.id.txt_target_txt)
    TextView txtTarget;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_description_long)
    TextView txtDescriptionLong;
    @BindView(R.id.txt_instruction_txt)
    TextView txtInstruction;
    @BindView(R.id.txt_load_description)
    TextView txtLoadDescription;
    @BindView(R.id.txt_detail_gig)
    TextView txtDetailGig;
    @BindView(R.id.gig_picture_img)
    ImageView imgGigPicture;
    @BindView(R.id.inputChatChannel)
    EditText inputChat;
    @BindView(R.id.btn_send)
    Button sendButton;

    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;

    @BindView(R.id.layout_rating)
    LinearLayout layoutRating;
    @BindView(R.id.rating1_empty)
    ImageView rating1Empty;
    @BindView(R.id.rating1_half)
    ImageView rating1Half;
    @BindView(R.id.rating2_empty)
    ImageView rating2Empty;
    @BindView(R.id.rating2_half)
    ImageView rating2Half;
    @BindView(R.id.rating3_empty)
    ImageView rating3Empty;
    @BindView(R.id.rating3_half)
    ImageView rating3Half;
    @BindView(R.id.rating4_empty)
    ImageView rating4Empty;
    @BindView(R.id.rating4_half)
    ImageView rating4Half;
    @BindView(R.id.rating5_empty)
    ImageView rating5Empty;
    @BindView(R.id.rating5_half)
    ImageView rating5Half;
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

    private String urlServer = "http://api.service.example/v5/mobile";

    private MivoGig currentGig;
    /**
     * Submission whose gig id equals gigId; it stays null until loadData finds a match, and while
     * null the detail section is skipped and sending is refused.
     */
    private MivoSubmission currentSubmission;

    private float ratingValue;
    private MivoPopupReview mPopupDialogReview;
    private View view;
    private Context mContext;
    private TextWatcher textWatcherListener;
    /**
     * Trimmed reason text from the last press of the send button.
     */
    private String comment;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after unbind the
     * bound view fields are null.
     */
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Bind right after inflating, because every line below reads the @BindView fields, which
        // are null until bind runs.
        view = inflater.inflate(R.layout.mygigs_seller_reject, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Cameo gigs keep this default title; non-cameo gigs overwrite it a few lines below.
        txtTitleDialog.setText(getResources().getString(R.string.rejection_reasons));
        // Data is loaded only when the host already holds a current gig and its gig fragment;
        // otherwise the view is returned with nothing filled in.
        if(((MivoMyGigsActivity)getActivity()).mivoMyGigFragment != null && ((MivoMyGigsActivity)getActivity()).currentMivoGig != null) {
            gigId = ((MivoMyGigsActivity) getActivity()).currentMivoGig.getId();
            currentGig = ((MivoMyGigsActivity) getActivity()).currentMivoGig;
            if(!currentGig.isCameo()){
                txtTitleDialog.setText(getResources().getString(R.string.rejection_reasons_non_cameo));
                txtDiscussion.setText(getResources().getString(R.string.give_cancel_reason));
            } else {
                txtDiscussion.setText(getResources().getString(R.string.give_reason));
            }
            // The gig comes straight from the host with no network call, so the loading overlay is
            // hidden and the content shown at once.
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
        // Pairs with bind in onCreateView so the destroyed view hierarchy is not kept alive by
        // this fragment.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while paused do not reach the @Subscribe handlers below.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops a second register call, which EventBus rejects by throwing, if onResume
        // runs while already registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.btn_backtolobby)
    public void onClickBtnBack() {
        // The keyboard is hidden first, while the focused view of this fragment is still attached
        // and has a window token.
        hideSoftKeyboard();
        ((MivoMyGigsActivity)getActivity()).changeFragment(0);
    }
    @OnClick(R.id.txt_load_description)
    public void onClickLoadDescription(){
        // Switches between the short and the long description; the link text is flipped to match,
        // read more while short and read less while long.
        if (txtDescriptionLong.getVisibility() == View.VISIBLE){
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
     * Result of the rejectGig call made in onSendRating. On success the host goes back to fragment
     * 0; on failure the button is re-enabled with its normal color so the seller can retry with
     * the same text.
     */
    @Subscribe
    public void getRejectSubmit(GetMivoRatingGigEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if(event.retrofitError == null){
            showToast(getResources().getString(R.string.success_submit_reject));
            ((MivoMyGigsActivity)getActivity()).changeFragment(0);
        } else {
            sendButton.setEnabled(true);
            // Puts back the enabled color that onSendRating replaced when it disabled the button.
            sendButton.setBackgroundColor(Color.parseColor("#F37021"));
            showToast(getResources().getString(R.string.failed_submit_reject));
        }
    }

    /**
     * Response to a gig detail request; a non-null gig replaces currentGig and loadData redraws,
     * while a null gig leaves the current display unchanged.
     */
    @Subscribe
    public void getGigDetail(GetMivoGigEvent event) {
        // The overlay is hidden on success and on error alike, so a failed request never leaves it
        // spinning.
        loadingProgress.setVisibility(View.GONE);
        if(event.retrofitError == null){
            scrollViewGig.setVisibility(View.VISIBLE);
            if (event.getMivoGig() != null) {
                currentGig = event.getMivoGig();
                loadData();
            }
        } else {
            RetrofitError retrofitError = event.retrofitError;
            // A toast appears when there is no response at all, when the response URL contains
            // urlServer, or when the status is not 200. For example, a 200 response from a URL
            // outside urlServer shows nothing.
            if (retrofitError.getResponse() == null
                    || retrofitError.getResponse().getUrl().contains(urlServer)
                    || retrofitError.getResponse().getStatus() != 200) {
                showToast(getResources().getString(R.string.failed_load_gig));
            }
        }
    }

    /**
     * Fills the detail views from currentGig and the matching submission, then resets the reason
     * field. The detail block needs a matching submission whose gig has a gigger; without one only
     * the title is set.
     */
    private void loadData(){
        txtGigTitle.setText(currentGig.getTitle());
        // The whole list is scanned with no break, so when several submissions share gigId the
        // last one wins; if none match, currentSubmission keeps its earlier value.
        for (MivoSubmission submission : ((MivoMyGigsActivity) getActivity()).mivoSubmissionList) {
            if (submission.getGigId() == gigId) {
                currentSubmission = submission;
            }
        }

        if (currentSubmission != null && currentSubmission.getGig().getGigger() != null) {
            txtGigger.setText(currentSubmission.getGig().getGigger().getName().toUpperCase());
            // Review count and the localized word are joined with a space, for example 12 and the
            // reviews string.
            txtReview.setText(currentSubmission.getGig().getGigger().getReviewCount() + " " + getResources().getString(R.string.reviews));

            // Target
            txtTarget.setText(currentSubmission.getGig().getTitle());

            // The type label shows only for cameo gigs; it is hidden otherwise so an old value
            // from an earlier gig does not linger.
            if(currentSubmission.getGig().isCameo()) {
                txtCameoType.setText(currentSubmission.getGig().getType());
                txtCameoType.setVisibility(View.VISIBLE);
            } else {
                txtCameoType.setVisibility(View.GONE);
            }

            // Instruction
            txtInstruction.setText(currentSubmission.getGig().getDescription());
            // A reward string equal to "Rp 0", ignoring case, shows the localized free text in
            // place of the amount.
            if(currentSubmission.getGig().getStringReward().equalsIgnoreCase("Rp 0")) {
                txtGigPrice.setText( getResources().getString(R.string.free));
            } else {
                txtGigPrice.setText(currentSubmission.getGig().getStringReward());
            }

            // Turns the stored description into simpler HTML for Html.fromHtml. A black font
            // opening tag is stripped, list and paragraph openings become a line break plus a
            // bullet, and both the two-character sequence backslash-n and real newlines become
            // line breaks. The longest ul/li/p pattern runs first so the full run becomes one
            // bullet before the shorter patterns run.
            String fixHTML =currentSubmission.getGig().getDescription().replaceAll("<font color=\\\"#000000\\\">", "")
                    .replaceAll("<ul(.*?)><li(.*?)><p(.*?)>", "<br>\u2022 ")
                    .replaceAll("<li(.*?)><p(.*?)>", "<br>\u2022 ")
                    .replaceAll("<ul(.*?)><p(.*?)>", "<br>\u2022 ")
                    .replace("\\n", "<br> ")
                    .replace("\n", "<br> ");
            txtDescription.setText(Html.fromHtml(fixHTML));
            txtDescriptionLong.setText(Html.fromHtml(fixHTML));
            // Line count is only known after layout, so the check is posted to run later; for
            // example 12 laid-out lines show the read more link, while 8 leave it as it is.
            txtDescription.post(new Runnable() {
                @Override
                public void run() {
                    if(txtDescription.getLineCount() > 10) {
                        txtLoadDescription.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Rating
            showRating(currentSubmission.getGig().getGigger().getRating());
            // A rating of exactly 0 hides the whole star row instead of showing five empty stars.
            if(currentSubmission.getGig().getGigger().getRating() == 0){
                layoutRating.setVisibility(View.GONE);
            }

            SimpleDateFormat simpleDate =  new SimpleDateFormat("dd MMM yyyy");
            // Three zeros are appended to the stored creation time before parsing, turning seconds
            // into milliseconds, for example 1500000000 becomes 1500000000000. A value that is not
            // numeric makes Long.parseLong throw.
            String timeStamp = simpleDate.format(new Date(Long.parseLong(currentSubmission.getGig().getCreatedAt() + "000")));
            // SimpleDateFormat built without a locale uses the device default, so the month
            // abbreviation follows the device language.
            txtDetailGig.setText(getResources().getString(R.string.gig_id) + ":" + currentSubmission.getGig().getId() + " | " + timeStamp);

            // The application context ties the load to the app lifecycle rather than this
            // fragment; the default profile picture shows until the image arrives, and dontAnimate
            // skips the fade.
            Glide.with(MivoApplication.getContext())
                .load(currentSubmission.getGig().getGigger().getProfilePictureUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.pic_profile_def)
                        .dontAnimate())
                .into(imgGigPicture);
        }
        // Runs even when no submission matched, so every loadData call clears the reason field.
        textWatcher();
    }

    @OnClick({R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5,
            R.id.rating1_empty, R.id.rating2_empty, R.id.rating3_empty, R.id.rating4_empty, R.id.rating5_empty,
            R.id.rating1_half, R.id.rating2_half, R.id.rating3_half, R.id.rating4_half, R.id.rating5_half, R.id.txt_review})
    public void onClickRating(){
        showPopupReview(currentGig.getGigger().getUsername());
    }

    /**
     * The review list request is sent before the dialog shows; its answer arrives in
     * GetMivoReview, which fills the dialog only if it is still showing.
     */
    public void showPopupReview(final String partnerName) {
        // Built on first use; if building fails the popup stays null, nothing is shown, and the
        // next click tries again.
        if (mPopupDialogReview == null) {
            initPopupDialogReview();
        }
        if (mPopupDialogReview != null) {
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

    /**
     * A null event is treated as failure and passes an error marker with no list; either way the
     * event is dropped when the popup is absent or closed.
     */
    @Subscribe
    public void GetMivoReview(GetMivoReviewListEvent event) {
        if (event != null) {
            if(mPopupDialogReview != null && mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(event.getMivoReviewList(), null);
            }
        } else {
            if(mPopupDialogReview != null && mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(null, "error");
            }
        }
    }

    private void initPopupDialogReview() {
        try {
            // The dialog layout is inflated against the activity's view_element container, so that
            // id must exist in the host layout.
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.dialog_review_layout,
                    (ViewGroup) getActivity().findViewById(R.id.view_element));
            // Any RuntimeException from inflating or constructing is logged and swallowed, leaving
            // mPopupDialogReview null.
            mPopupDialogReview = new MivoPopupReview(getActivity(), view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Maps a 0 to 5 rating to five star slots, each with a full, half or empty image; for each
     * slot exactly one image is made visible. Ranges are open below and closed above, so 3.2 lands
     * in (3, 3.5]: three full stars, a half fourth and an empty fifth. Values above 5 or below 0
     * match no branch and leave the stars as they were.
     */
    private void showRating(float rating){
        // Above 4.5, all five stars are full.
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
        } else if(rating>4 && rating<=4.5){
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
        } else if(rating>3.5 && rating<=4f){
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
        } else if(rating>3 && rating <= 3.5){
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
        }else if(rating>2.5 && rating <=3){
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
        }else if(rating>2 && rating <=2.5){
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
        }else if(rating>1.5 && rating <=2){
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
        }else if(rating>1 && rating <=1.5){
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
        }else if (rating>0.5 && rating<=1){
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
        }else if (rating>0 && rating<=0.5){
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
        }else if (rating==0){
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


    @OnClick(R.id.btn_send)
    public void onSendRating(){
        if(inputChat.getText() == null){
            comment = "";
        } else {
            comment = inputChat.getText().toString().trim();
        }
        if(comment.equalsIgnoreCase("")) {
            showToast(getResources().getString(R.string.reason_required));
        } else if (currentSubmission == null) {
            showToast(getResources().getString(R.string.failed_submit_reject));
        } else {
            // The button is disabled and recolored so repeated taps cannot send duplicate
            // rejections while the request runs; getRejectSubmit enables it again only on failure.
            sendButton.setEnabled(false);
            sendButton.setBackgroundColor(Color.parseColor("#FBD4BD"));
            // add loading
            loadingProgress.setVisibility(View.VISIBLE);
            // The submission id, not the gig id, goes to the server; the reply arrives later as a
            // GetMivoRatingGigEvent.
            MivoServerManager.getInstance().rejectGig(currentSubmission.getId(), comment);
        }
    }


    public void clean() {
        // The null check covers calls made after onDestroyView, when ButterKnife has cleared the
        // bound field.
        if (inputChat != null) {
            inputChat.setText("");
        }
    }

    public void hideSoftKeyboard() {
        // Nothing is done when no view has focus, since the window token comes from the focused
        // view.
        if(getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Resets the reason field. The watcher is created once, then removed before clearing the text
     * and added back after, so repeated loadData calls never register it twice and the clearing
     * does not reach it.
     */
    public void textWatcher() {
        if (textWatcherListener == null) {
            textWatcherListener = new TextWatcher() {

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                public void afterTextChanged(Editable s) {

                }
            };
        }
        inputChat.removeTextChangedListener(textWatcherListener);
        inputChat.setText("");
        inputChat.clearFocus();
        inputChat.addTextChangedListener(textWatcherListener);
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        // The message TextView is centered only when the toast exposes a default view holding
        // android.R.id.message; otherwise the toast is shown as built.
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }
}
