/*
 * Screen where a buyer answers a gig submission by approving it with a star rating, rejecting it,
 * asking for a revision, or reviewing it; the public responseType field chooses which. When the
 * view is created it takes the gig, the selected submission and the applicant list from the
 * hosting MivoMyGigsActivity's buyer detail fragment, then fills in the submitter's name, review
 * count, rating stars, reward, description and picture. The send button checks the trimmed comment
 * and, for approve and review, the count of selected rating buttons, then calls MivoServerManager
 * with the matching request. The @Subscribe handlers are registered from onResume to onPause; they
 * hide the progress view, show a toast, and either ask the activity to refresh its gig list or
 * re-enable the send button. Tapping the applicant's stars opens a review popup, which is filled
 * when a review-list event arrives.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.app.Activity;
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
import android.widget.CheckBox;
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
import mivo.tv.ui.gigs.MivoApplier;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupReview;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoGigEvent;
import mivo.tv.util.event.GetMivoGigSendResponseEvent;
import mivo.tv.util.event.GetMivoRatingGigEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

/**
 * Must be hosted by MivoMyGigsActivity, because several methods cast getActivity() to it without
 * checking and read its mivoGigBuyerDetailFragment.
 */
public class MivoMyGigBuyerResponseFragment extends Fragment {
    private static final String TAG = "MivoGigsActivity";
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    @BindView(R.id.txt_instruction_txt)
    TextView txtInstruction;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_description_long)
    TextView txtDescriptionLong;
    @BindView(R.id.txt_load_description)
    TextView txtLoadDescription;
    @BindView(R.id.inputChatChannel)
    EditText inputChat;
    @BindView(R.id.txt_gig_price)
    TextView txtGigPrice;
    @BindView(R.id.txt_gig_title)
    TextView txtGigTitle;
    @BindView(R.id.txt_gigger)
    TextView txtGigger;
    @BindView(R.id.txt_review)
    TextView txtReview;
    @BindView(R.id.txt_target_txt)
    TextView txtTarget;
    @BindView(R.id.txt_cameo_type)
    TextView txtCameoType;
    @BindView(R.id.txt_detail_gig)
    TextView txtDetailGig;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.gig_picture_img)
    ImageView imgGigPicture;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.txt_discussion)
    TextView txtDiscussion;
    @BindView(R.id.btn_send)
    Button sendButton;

    /**
     * Container for the applicant's read-only star display; loadData hides it when the applicant's
     * rating is exactly 0.0.
     */
    @BindView(R.id.layout_rating)
    LinearLayout layoutRating;

    /**
     * Each of the five star positions has a full, an empty and a half image, and showRating makes
     * one of the three visible per position.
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

    @BindView(R.id.layout_ratingbar)
    LinearLayout layoutRatingBar;
    @BindView(R.id.layout_cameo)
    LinearLayout layoutCameo;
    @BindView(R.id.layout_checkbox)
    LinearLayout layoutCheckbox;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Input stars for the buyer's own rating; their selected state is the only record of the
     * chosen rating, and countRatingValue reads it.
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
    /**
     * The entry in the detail fragment's applicant list whose username matches the submission's
     * applier; it supplies the rating passed to showRating.
     */
    private MivoApplier applier;
    /**
     * Taken from the detail fragment's currentSelectedSubmission; its id is sent with every
     * request and its applier fills the header.
     */
    private MivoSubmission currentSubmission;
    private MivoGig currentGig;
    private String comment;
    /**
     * Boxed so that it can be null for reject and revision, which send no rating.
     */
    private Float ratingValue;
    /**
     * Set by the caller before the view is created, since onCreateView and the result handlers
     * branch on it; any value other than approve, reject or review gets the revision texts.
     */
    public String responseType;
    /**
     * Created once and reused, so textWatcher can remove the same instance before it clears the
     * input.
     */
    private TextWatcher textWatcherListener;
    /**
     * Built lazily on the first star tap and kept for later taps.
     */
    private MivoPopupReview mPopupDialogReview;
    Unbinder unbinder;

    /**
     * Only used when getGigDetail decides whether to show its load-failure toast.
     */
    private String urlServer = "http://api.streaming.example/v5/mobile" ;
    private int gigId;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding must happen before the branches below, because they write to the bound views.
        view = inflater.inflate(R.layout.mygigs_buyer_response, container, false);
        unbinder = ButterKnife.bind(this,view);

        // The match ignores case, and a null responseType falls through to the revision branch.
        // Approve and review show both the rating bar and the checkbox, reject shows only the
        // checkbox, and revision shows neither.
        if (responseType != null && responseType.equalsIgnoreCase(MivoConstant.approve_gig)){
            txtTitleDialog.setText(getResources().getString(R.string.approved_gig));
            txtDiscussion.setText(getResources().getString(R.string.approve_title));
            inputChat.setHint(getResources().getString(R.string.approve_subtitle));
            layoutRatingBar.setVisibility(View.VISIBLE);
            layoutCheckbox.setVisibility(View.VISIBLE);
        }else
            if (responseType != null && responseType.equalsIgnoreCase(MivoConstant.reject_gig)){
            txtTitleDialog.setText(getResources().getString(R.string.rejection_gig));
            txtDiscussion.setText(getResources().getString(R.string.reject_title));
            inputChat.setHint(getResources().getString(R.string.reject_subtitle));
            layoutRatingBar.setVisibility(View.GONE);
            layoutCheckbox.setVisibility(View.VISIBLE);
        }else if (responseType != null && responseType.equalsIgnoreCase(MivoConstant.review_gig)) {
            txtTitleDialog.setText(getResources().getString(R.string.review_gig_buyer));
            txtDiscussion.setText(getResources().getString(R.string.give_rating));
            inputChat.setHint(getResources().getString(R.string.give_feed_back));
            layoutRatingBar.setVisibility(View.VISIBLE);
            layoutCheckbox.setVisibility(View.VISIBLE);
        }else {
            txtTitleDialog.setText(getResources().getString(R.string.revision_gig));
            txtDiscussion.setText(getResources().getString(R.string.revision_title));
            inputChat.setHint(getResources().getString(R.string.revision_subtitle));
            layoutRatingBar.setVisibility(View.GONE);
            layoutCheckbox.setVisibility(View.GONE);
        }

        // Data is filled here only when the detail fragment already holds a gig. Otherwise nothing
        // is loaded, and only a later GetMivoGigEvent in getGigDetail can fill the screen.
        if(((MivoMyGigsActivity)getActivity()).mivoGigBuyerDetailFragment != null && ((MivoMyGigsActivity)getActivity()).mivoGigBuyerDetailFragment.currentGig != null) {
            gigId = ((MivoMyGigsActivity)getActivity()).mivoGigBuyerDetailFragment.currentGig.getId();
            currentGig = ((MivoMyGigsActivity)getActivity()).mivoGigBuyerDetailFragment.currentGig;
            // The progress view is hidden before loadData because the data comes from memory and
            // needs no network wait.
            loadingProgress.setVisibility(View.GONE);
            loadData();
            scrollViewGig.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife sets the bound view fields back to null, so methods called after this, such
        // as clean, must check for null.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration is tied to onPause and onResume, so the handlers run only while the
        // fragment is resumed. Events posted while it is paused are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @OnClick(R.id.btn_back)
    public void onClickBtnBack(){
        // The keyboard is hidden first, while this fragment's focused view still exists, and only
        // then does the activity switch to the fragment at index 3.
        hideSoftKeyboard();
        ((MivoMyGigsActivity)getActivity()).changeFragment(3);
    }

    @OnClick(R.id.txt_load_description)
    public void onClickLoadDescription(){
    }

    @Subscribe
    public void getGigDetailByCameo(GetMivoGigSendResponseEvent event){

        // Handles the outcome of approve, reject and revision sends. The progress view shown by
        // onSendRating is hidden whatever the result.
        loadingProgress.setVisibility(View.GONE);
        if (event.retrofitError == null) {
            // The toast is chosen by responseType: approve, then revision, and anything else gets
            // the reject text.
            if (responseType != null && responseType.equalsIgnoreCase(MivoConstant.approve_gig)){
                showToast(getResources().getString(R.string.success_submit_approve_gig));
            }else if (responseType != null && responseType.equalsIgnoreCase(MivoConstant.revision_gig)){
                showToast(getResources().getString(R.string.success_submit_revision_gig));
            }else{
                showToast(getResources().getString(R.string.success_submit_reject_gig));
            }
            ((MivoMyGigsActivity)getActivity()).refreshListGig();

        } else {
            if (responseType != null && responseType.equalsIgnoreCase(MivoConstant.approve_gig)){
                showToast(getResources().getString(R.string.failed_submit_approve_gig));
            }else
            if (responseType != null && responseType.equalsIgnoreCase(MivoConstant.revision_gig)){
                showToast(getResources().getString(R.string.failed_submit_revision_gig));
            }else{
                showToast(getResources().getString(R.string.failed_submit_reject_gig));
            }
            // On failure the button is enabled again and its background is switched back from the
            // colour that onSendRating set while sending, so the user can retry.
            sendButton.setEnabled(true);
            sendButton.setBackgroundColor(Color.parseColor("#F37021"));
        }
    }

    @Subscribe
    public void sendReviewGig(GetMivoRatingGigEvent event){
        // Handles the review send made by onSendRating when responseType is review, with the same
        // success and failure handling as the handler above.
        loadingProgress.setVisibility(View.GONE);
        if (event.retrofitError == null) {
            showToast(getResources().getString(R.string.success_submit_review_gig));
            ((MivoMyGigsActivity)getActivity()).refreshListGig();
        } else {
            showToast(getResources().getString(R.string.failed_submit_review_gig));
            sendButton.setEnabled(true);
            sendButton.setBackgroundColor(Color.parseColor("#F37021"));
        }
    }

    @Subscribe
    public void getGigDetail(GetMivoGigEvent event) {

        loadingProgress.setVisibility(View.GONE);

        // On success the gig is replaced and the screen rebuilt only when the event carries a gig.
        // A null gig leaves the current content in place but still makes the scroll view visible.
        if (event.retrofitError == null) {
            scrollViewGig.setVisibility(View.VISIBLE);
            if (event.getMivoGig() != null) {
                currentGig = event.getMivoGig();
                loadData();
            }
        } else {
            RetrofitError error = event.retrofitError;
            if (error.getResponse() == null || error.getResponse().getUrl().contains(urlServer) || error.getResponse().getStatus() != 200) {
                showToast(getResources().getString(R.string.failed_load_gig));
            }
        }
    }


    /**
     * Needs the activity's mivoGigBuyerDetailFragment and its currentMyGig to be non-null, because
     * both are dereferenced without checks. currentGig must also be set, since its title is used
     * first.
     */
    private void loadData(){
        txtGigTitle.setText(currentGig.getTitle());
        // When the detail fragment has no selected submission, any submission kept from an earlier
        // call stays in use.
        if (((MivoMyGigsActivity)getActivity()).mivoGigBuyerDetailFragment.currentSelectedSubmission
                != null){
            currentSubmission = ((MivoMyGigsActivity)getActivity()).mivoGigBuyerDetailFragment.currentSelectedSubmission;
        }
        // The first applicant whose username matches the submitter's, ignoring case, is used. With
        // no submission the loop matches nothing and applier keeps its previous value.
        for(MivoApplier mivoApplier : ((MivoMyGigsActivity)getActivity()).mivoGigBuyerDetailFragment.currentMyGig.getApplicants()) {
            if (currentSubmission != null && mivoApplier.getUsername().equalsIgnoreCase(currentSubmission.getApplier().getUsername())){
                applier = mivoApplier;
                break;
            }
        }
        // All header fields, the description and the picture are filled only when there is a
        // submission whose applier has a username. Otherwise they keep their layout defaults, and
        // only the input is reset at the end.
        if (currentSubmission != null && currentSubmission.getApplier().getUsername() != null) {
            txtGigger.setText(currentSubmission.getApplier().getName().toUpperCase());
            txtReview.setText(currentSubmission.getApplier().getReviewCount()
                    + " "+ getResources().getString(R.string.reviews));
            txtTarget.setText(currentSubmission.getGig().getTitle());
            // The target text is set but then hidden, so it is never shown on this screen.
            txtTarget.setVisibility(View.GONE);

            if (currentSubmission.getGig().isCameo()){
                txtCameoType.setText(currentSubmission.getGig().getType());
                txtCameoType.setVisibility(View.VISIBLE);
            }else{
                txtCameoType.setVisibility(View.GONE);
            }

            txtInstruction.setText(currentSubmission.getGig().getDescription());
            // A reward string exactly equal to "Rp 0", ignoring case, is shown as the localized
            // free label. Any other string, such as "Rp 50.000", is shown unchanged.
            if (currentSubmission.getGig().getStringReward().equalsIgnoreCase("Rp 0")) {
                txtGigPrice.setText(getResources().getString(R.string.free));
            } else {
                txtGigPrice.setText(currentSubmission.getGig().getStringReward());
            }
            // The description's HTML is simplified before Html.fromHtml. A specific black font tag
            // is removed, list openings become a line break plus a bullet, and literal and real
            // newlines become <br>.
            String htmlDescriptionText = currentSubmission.getGig().getDescription();

            htmlDescriptionText = htmlDescriptionText.replaceAll("<font color=\\\"#000000\\\">", "");
            // The ul+li+p pattern must run before the li+p pattern. For "<ul><li><p>Item", running
            // li+p first would leave "<ul><br>• Item" behind; this order gives "<br>• Item".
            htmlDescriptionText = htmlDescriptionText.replaceAll("<ul(.*?)><li(.*?)><p(.*?)>", "<br>• ");
            htmlDescriptionText = htmlDescriptionText.replaceAll("<li(.*?)><p(.*?)>", "<br>• ");
            htmlDescriptionText = htmlDescriptionText.replaceAll("<ul(.*?)><p(.*?)>", "<br>• ");
            // The first call replaces the two characters backslash and n, which appear in escaped
            // text. The next call replaces real newline characters.
            htmlDescriptionText = htmlDescriptionText.replace("\\n", "<br> ");
            htmlDescriptionText = htmlDescriptionText.replace("\n", "<br> ");

            // Both description views are kept hidden. The short one is still filled so that its
            // line count can be measured.
            txtDescription.setVisibility(View.GONE);
            txtDescriptionLong.setVisibility(View.GONE);

            txtDescription.setText(Html.fromHtml(htmlDescriptionText));
            txtDescriptionLong.setText(Html.fromHtml(htmlDescriptionText));

            // The check is posted so that it runs after the next layout pass, when getLineCount
            // reflects the new text. With more than 10 lines the load-description control becomes
            // visible.
            txtDescription.post(new Runnable() {
                @Override
                public void run() {
                    if (txtDescription.getLineCount() > 10) {
                        txtLoadDescription.setVisibility(View.VISIBLE);
                    }
                }
            });

            // When no applicant matched, the star views and layoutRating keep whatever state they
            // already had.
            if (applier != null) {
                showRating(applier.getRating());
                // A rating of exactly zero first shows five empty stars and then hides the whole
                // rating row.
                if (applier.getRating() == 0.0) {
                    layoutRating.setVisibility(View.GONE);
                }
            }
            // The pattern uses the device's default locale for the month name.
            SimpleDateFormat formatDate = new SimpleDateFormat("dd MMM yyyy");
            // createdAt is in seconds; appending "000" turns it into milliseconds
            String createdDate = formatDate.format(new Date(Long.parseLong(currentSubmission.getGig().getCreatedAt()+"000")));
            // The detail text reads as the localized gig-id label, a colon, the gig's id, " | "
            // and the formatted creation date.
            txtDetailGig.setText(
                    ""+getResources().getString(R.string.gig_id)+":" + currentSubmission.getGig().getId()
                            +" | " +createdDate);


            // Glide is given the application context, so the load is not tied to this fragment's
            // lifecycle. The default profile image is shown until the picture arrives, and
            // dontAnimate skips the fade when it is swapped in.
            Glide.with(MivoApplication.getContext())
                    .load(currentSubmission.getApplier().getProfilePictureUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.pic_profile_def)
                            .dontAnimate())
                    .into(imgGigPicture);

        }
        // Runs even when no submission was found. Every reload therefore clears whatever the user
        // had typed in the input.
        textWatcher();
    }

    /**
     * Every star image and the rating text open the applicant's reviews. currentSubmission must be
     * non-null here, because its applier is read without a check.
     */
    @OnClick({R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5,
            R.id.rating1_empty, R.id.rating2_empty, R.id.rating3_empty, R.id.rating4_empty, R.id.rating5_empty,
            R.id.rating1_half, R.id.rating2_half, R.id.rating3_half, R.id.rating4_half, R.id.rating5_half,
            R.id.txt_rating_text})
    public void onClickRating(){
        showPopupReview(currentSubmission.getApplier().getUsername());
    }

    /**
     * The popup is created on first use. If creation threw and left it null, nothing is requested
     * and nothing is shown.
     */
    public void showPopupReview(String partnerName){
        if(mPopupDialogReview == null) {
            initPopupDialogReview();
        }
        if(mPopupDialogReview != null) {
            // The review list is requested before the dialog opens. GetMivoReview fills it only
            // while isShowing is true, so an event that arrives after the dialog is closed is
            // ignored.
            MivoServerManager.getInstance().getReviewPartner(partnerName);
            mPopupDialogReview.setUserName(partnerName);
            mPopupDialogReview.setUserName(partnerName);
            // The click listener passed to showDialog only hides the dialog; the instance is kept
            // for the next tap.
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
        // A non-null event fills the open popup with its review list. A null event passes null
        // with an "error" marker instead. Both cases do nothing unless the popup exists and is
        // showing.
        if(event != null) {
            if(mPopupDialogReview != null && mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(event.getMivoReviewList(), null);
            }
        } else {
            if(mPopupDialogReview != null && mPopupDialogReview.isShowing()) {
                mPopupDialogReview.loadData(null, "error");
            }
        }
    }

    private void initPopupDialogReview()
    {
        // The popup layout is inflated with the activity's view_element as root, and the dialog is
        // sized to match its parent in both directions.
        try{
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_review_layout, (ViewGroup)getActivity().findViewById(R.id.view_element));
            mPopupDialogReview = new MivoPopupReview(getActivity(),popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }catch (RuntimeException e) {
            // A RuntimeException is only logged, so mPopupDialogReview stays null and
            // showPopupReview does nothing.
            Log.d(TAG, e.getMessage());
        }
    }


    /**
     * Each position shows exactly one of its full, half or empty images, according to half-star
     * bands that are open below and closed above. For example, 3.2 falls in (3.0, 3.5] and gives
     * three full stars, a half fourth star and an empty fifth star; 4.7 gives five full stars.
     * Values above 5 or below 0 match no band and leave the images as they were.
     */
    private void showRating(float rating){
        if (rating > 4.5 && rating <= 5.0){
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
        }else if (rating > 4.0 && rating <= 4.5){
            // (4.0, 4.5], for example 4.3: four full stars and a half fifth star.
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
        }
        else if (rating > 3.5 && rating <= 4.0f){
            // (3.5, 4.0]: four full stars and an empty fifth star, so 3.6 displays the same as
            // 4.0.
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
        }
        else if (rating > 3.0 && rating <= 3.5){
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
        }

        else if (rating > 2.5 && rating <= 3.0){
            // (2.5, 3.0]: three full stars and two empty stars.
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
        }

        else if (rating > 2.0f && rating <= 2.5f){
            // (2.0, 2.5]: two full stars, a half third star and two empty stars.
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
        }

        else if (rating > 1.5 && rating <= 2.0f){
            // (1.5, 2.0]: two full stars and three empty stars.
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
        }

        else if (rating > 1.0f && rating <= 1.5){
            // (1.0, 1.5]: one full star, a half second star and three empty stars.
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
        }

        else if (rating > 0.5 && rating <= 1.0f){
            // (0.5, 1.0]: one full star and four empty stars.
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
        }

        else if (rating > 0.0f && rating <= 0.5){
            // (0.0, 0.5]: a half first star and four empty stars, so even 0.1 shows a half star.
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
        }

        else if (rating == 0.0f){
            // Exactly zero gives five empty stars. loadData then also hides layoutRating in this
            // case.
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
    public void onSendRating() {

        // The comment is trimmed, so input made only of spaces counts as empty and is refused
        // below.
        if (inputChat.getText() == null){
            comment = "";
        }else{
            comment  = inputChat.getText().toString().trim();
        }
        // Only approve and review read the rating buttons. The other types send a null rating.
        if (MivoConstant.approve_gig.equalsIgnoreCase(responseType)||MivoConstant.review_gig.equalsIgnoreCase(responseType)){
            ratingValue = countRatingValue();
        }else{
            ratingValue = null;
        }
        // The comment check comes first, so an empty comment is reported even when the rating is
        // also missing.
        if (comment.equalsIgnoreCase("")) {
            showToast(getResources().getString(R.string.reason_required));
        }else if ((MivoConstant.approve_gig.equalsIgnoreCase(responseType) || MivoConstant.review_gig.equalsIgnoreCase(responseType)) &&
                (ratingValue == 0)){
            showToast(getResources().getString(R.string.rating_required));
        }else{
            // The button is disabled and recoloured, and the progress view is shown, until a
            // result handler hides it or re-enables the button.
            sendButton.setEnabled(false);
            sendButton.setBackgroundColor(Color.parseColor("#FBD4BD"));
            loadingProgress.setVisibility(View.VISIBLE);
            // For approve the comment is passed in the argument after the rating and the next
            // argument is null. For reject and revision the comment moves to the later argument
            // and the earlier one is null. All three pass the checkbox state.
            if (MivoConstant.review_gig.equalsIgnoreCase(responseType)){
                //review
                MivoServerManager.getInstance().sendRating(currentSubmission.getId(), ratingValue, comment);
            }else if (MivoConstant.approve_gig.equalsIgnoreCase(responseType)){
                //approve
                MivoServerManager.getInstance().sendBuyerResponse(responseType, currentSubmission.getId(), ratingValue, comment, null, checkbox.isChecked());
            }else{
                //reject or revision
                MivoServerManager.getInstance().sendBuyerResponse(responseType, currentSubmission.getId(), ratingValue, null, comment, checkbox.isChecked());
            }
            hideSoftKeyboard();
        }
    }

    /**
     * Counts the selected rating buttons. Because each onClickRatingN selects buttons 1 to N and
     * clears the rest, the result equals the last star tapped, for example 3 after onClickRating3,
     * and 0 if none was tapped.
     */
    private float countRatingValue(){
        float countRating = 0;

        if (btnRatingBar1.isSelected())
            countRating = countRating + 1;

        if (btnRatingBar2.isSelected())
            countRating = countRating + 1;

        if (btnRatingBar3.isSelected())
            countRating = countRating + 1;

        if (btnRatingBar4.isSelected())
            countRating = countRating + 1;

        if (btnRatingBar5.isSelected())
            countRating = countRating + 1;

        return countRating;
    }

    /**
     * Each handler below selects the tapped button and every button before it and clears the rest,
     * so the selection is always a run starting at button 1, which countRatingValue relies on.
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
        // Same pattern for two stars: buttons 1 and 2 selected, and the label for rating 2.
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(false);
        btnRatingBar4.setSelected(false);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_2));

    }

    @OnClick(R.id.ratingbar3)
    public void onClickRating3(){
        // Three stars: buttons 1 to 3 selected.
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(false);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_3));

    }

    @OnClick(R.id.ratingbar4)
    public void onClickRating4(){
        // Four stars: buttons 1 to 4 selected.
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(true);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_4));

    }

    @OnClick(R.id.ratingbar5)
    public void onClickRating5(){
        // Five stars: all buttons selected, which countRatingValue counts as 5.0.
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(true);
        btnRatingBar5.setSelected(true);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_5));
    }

    @OnClick({R.id.txt_gigger, R.id.gig_picture_img})
    public void onClickPartner(){

        // Does nothing without a submission and applier. Otherwise the applier's username and a
        // show-partner flag are stored in preferences before the activity switch.
        if (currentSubmission != null && currentSubmission.getApplier() != null){
            MivoPreferencesManager.getInstance().saveAsString("PARTNER_ID", currentSubmission.getApplier().getUsername());
            MivoPreferencesManager.getInstance().saveBoolean("IS_SHOW_PARTNER_PAGE", true);
            ((MivoMyGigsActivity)getActivity()).openMainActivity();
        }
    }

    /**
     * Public so the host can reset the input. The null check covers calls made before binding or
     * after onDestroyView unbinds the views.
     */
    public void clean(){
        if (inputChat != null){
            inputChat.setText("");
        }
    }
    public void hideSoftKeyboard() {
        // Only a focused view has a window token to pass to the input manager. With nothing
        // focused the keyboard is left as it is.
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Resets the input without firing the watcher. The watcher is removed, the text cleared and
     * focus dropped, then the same instance is added back; its callbacks are currently empty.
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

        // Removing the same instance before adding it again keeps a single registration across
        // repeated loadData calls.
        inputChat.removeTextChangedListener(textWatcherListener);
        inputChat.setText("");
        inputChat.clearFocus();
        inputChat.addTextChangedListener(textWatcherListener);

    }

    /**
     * Shows a short toast with centred text.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        // getView can return null, for example for apps targeting newer Android releases. In that
        // case the toast is shown without centring.
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }


}
