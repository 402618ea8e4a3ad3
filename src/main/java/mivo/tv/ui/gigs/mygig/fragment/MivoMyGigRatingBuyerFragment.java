/*
 * Shows a gig's submission to its buyer and lets the buyer rate and review the person who
 * submitted it. onCreateView binds the views, shows the spinner, keeps the host activity's current
 * gig and asks the server manager for buyer detail. The reply arrives as an EventBus event in
 * getGigDetail, which takes the first submission of the first returned gig and calls loadData to
 * fill the screen. The buyer taps one to five star buttons and types feedback; onSendRating checks
 * both and sends them, and getRatingSubmit handles the result. Registration happens in onResume
 * and ends in onPause, so server replies reach these handlers only while the fragment is resumed.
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
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoGigBuyerDetailEvent;
import mivo.tv.util.event.GetMivoRatingGigEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

public class MivoMyGigRatingBuyerFragment extends Fragment {

    /**
     * Log tag, used only by initPopupDialogReview when the popup cannot be built.
     */
    private static final String TAG = "MivoGigsActivity";

    /**
     * Trimmed feedback text that onSendRating captures; an empty value blocks sending.
     */
    private String comment;

    /**
     * Number of selected star buttons, 0 to 5, set by onSendRating from countRatingValue and sent
     * with the comment.
     */
    private float ratingValue;

    /**
     * Shown while a server request is pending, at creation and after a send; both getGigDetail and
     * getRatingSubmit hide it again.
     */
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.txt_load_description)
    TextView txtLoadDescription;

    @BindView(R.id.txt_instruction_txt)
    TextView txtInstruction;

    @BindView(R.id.txt_discussion)
    TextView txtDiscussion;

    @BindView(R.id.txt_detail_gig)
    TextView txtDetailGig;

    @BindView(R.id.gig_picture_img)
    ImageView imgGigPicture;

    @BindView(R.id.txt_gig_price)
    TextView txtGigPrice;

    @BindView(R.id.txt_gigger)
    TextView txtGigger;

    @BindView(R.id.txt_gig_title)
    TextView txtGigTitle;

    @BindView(R.id.txt_review)
    TextView txtReview;

    @BindView(R.id.txt_target_txt)
    TextView txtTarget;

    @BindView(R.id.txt_cameo_type)
    TextView txtCameoType;

    @BindView(R.id.txt_description_long)
    TextView txtDescriptionLong;

    @BindView(R.id.txt_description)
    TextView txtDescription;

    @BindView(R.id.layout_cameo)
    LinearLayout layoutCameo;

    @BindView(R.id.layout_rating)
    LinearLayout layoutRating;

    /**
     * Star input buttons whose selected state is the buyer's rating; onClickRating1 to
     * onClickRating5 always set all five together.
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

    /**
     * Full, empty and half star images for each of the five positions; showRating picks which one
     * shows at each position from the talent's average rating.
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

    @BindView(R.id.txt_review_to)
    TextView txtReviewTo;

    /**
     * Feedback input; textWatcher empties it after each load, and clean empties it on request.
     */
    @BindView(R.id.inputChatChannel)
    EditText inputChat;

    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;

    /**
     * Disabled and recoloured while a rating submit is pending; getRatingSubmit re-enables it only
     * on failure.
     */
    @BindView(R.id.btn_send)
    Button sendButton;

    @BindView(R.id.txt_rating_text)
    TextView txtRatingText;

    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;

    private int gigId;

    private View view;
    private Context mContext;
    /**
     * Gig taken from the host activity; loadData reads its targeted talent for the star display
     * and the profile picture.
     */
    private MivoGig currentGig;
    /**
     * First submission of the first gig in the buyer detail reply, null until that reply arrives;
     * loadData, onClickRating, onSendRating and getRatingSubmit all read it.
     */
    private MivoSubmission currentSubmission;

    Unbinder unbinder;
    /**
     * Created once and reused, so repeated textWatcher calls keep a single instance on the input.
     */
    private TextWatcher textWatcherListener;

    /**
     * Built lazily on the first showPopupReview; stays null if inflation throws.
     */
    private MivoPopupReview mPopupDialogReview;

    /**
     * Compared against the URL of failed responses in getGigDetail to decide whether to show the
     * load error toast.
     */
    private String urlServer = "http://api.streaming.example/v5/mobile";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.mygigs_rating, container, false);

        // Binding has to run before any annotated view field is used; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        loadingProgress.setVisibility(View.VISIBLE);
        txtTitleDialog.setText(getResources().getString(R.string.give_review));
        // Keeps the activity's current gig so loadData can read its targeted talent later.
        if ((((MivoMyGigsActivity) getActivity()).currentMivoGig) != null) {
            currentGig = ((MivoMyGigsActivity) getActivity()).currentMivoGig;
        }
        // Asks for the buyer-side detail of that gig with the filter "all"; the reply is posted as
        // GetMivoGigBuyerDetailEvent and handled by getGigDetail.
        MivoServerManager.getInstance().getMyGigDetailBuyer(((MivoMyGigsActivity) getActivity()).currentMivoGig.getId(), "all");

        return view;
    }

    /**
     * Hides the spinner on every reply. On success it shows the scroll view; if the list or the
     * first gig's submissions are null or empty, the view stays empty and currentSubmission keeps
     * its previous value.
     */
    @Subscribe
    public void getGigDetail(GetMivoGigBuyerDetailEvent event) {
        loadingProgress.setVisibility(View.GONE);

        if (event.retrofitError == null) {
            scrollViewGig.setVisibility(View.VISIBLE);
            if (event.getMivoMyGig() != null) {
                if(event.getMivoMyGig().size() > 0){
                    if(event.getMivoMyGig().get(0).getSubmissions() != null && event.getMivoMyGig().get(0).getSubmissions().size()>0 ) {
                        // Only the first submission is used, even when the first gig has several.
                        currentSubmission = event.getMivoMyGig().get(0).getSubmissions().get(0);
                        loadData();
                    }
                }
            }

        } else {
            // The toast appears when there is no HTTP response, when the response URL contains
            // urlServer, or when the status is not 200; any other failure passes silently.
            RetrofitError retrofitError = event.retrofitError;
            if (retrofitError.getResponse() == null
                    || retrofitError.getResponse().getUrl().contains(urlServer)
                    || retrofitError.getResponse().getStatus() != 200) {
                Toast.makeText(getActivity(), R.string.failed_load_gig,
                        Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; view fields must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Results posted while the fragment is paused are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check is needed because EventBus throws if the same subscriber registers twice,
        // which would happen on every resume after the first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack() {
        // Hides the keyboard before the host swaps fragments, so it does not stay open over the
        // next screen.
        hideSoftKeyboard();
        ((MivoMyGigsActivity) getActivity()).changeFragment(4);
    }

    @OnClick(R.id.txt_load_description)
    public void onClickLoadDescription() {
        // Toggles between the short and the full description, flipping the link label between
        // read-more and read-less to match.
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
     * On success it stores the submission id, as a string, under the success review preference
     * key, shows a toast and moves the host to fragment 0. On failure it restores the button's
     * active state and colour so the buyer can retry.
     */
    @Subscribe
    public void getRatingSubmit(GetMivoRatingGigEvent event) {
        loadingProgress.setVisibility(View.GONE);

        if (event.retrofitError == null) {
            // Appending an empty string turns the id into text for saveAsString.
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.sucess_review, currentSubmission.getId() + "");
            showToast(getResources().getString(R.string.success_submit_rating));
            ((MivoMyGigsActivity) getActivity()).changeFragment(0);
        } else {
            sendButton.setEnabled(true);
            sendButton.setBackgroundColor(Color.parseColor("#F37021"));
            showToast(getResources().getString(R.string.failed_submit_rating));
        }
    }

    /**
     * Called by getGigDetail right after currentSubmission is set. The title line reads
     * currentSubmission.getGig() first, so a non-null submission with a gig is required.
     */
    private void loadData() {
        txtGigTitle.setText(currentSubmission.getGig().getTitle());
        if(currentSubmission != null){
            // Everything below runs only when the submission has an applier; otherwise only the
            // title is set before textWatcher runs.
            if(currentSubmission.getApplier() != null) {
                txtGigger.setText(currentSubmission.getApplier().getName().toUpperCase());
                txtReview.setText(currentSubmission.getApplier().getReviewCount() + " " + getResources().getString(R.string.reviews));

                MivoGig submissionGig = currentSubmission.getGig();
                txtTarget.setText(submissionGig.getTitle());
                txtCameoType.setText(currentSubmission.getGig().getType());
                txtInstruction.setText(submissionGig.getDescription());
                // Only the exact text "Rp 0", ignoring case, becomes the free label; any other
                // format of a zero reward is shown as it is.
                if(submissionGig.getStringReward().equalsIgnoreCase("Rp 0")) {
                    txtGigPrice.setText(getResources().getString(R.string.free));
                } else {
                    txtGigPrice.setText(submissionGig.getStringReward());
                }


                // Removes opening tags of exactly the form font color="#000000"; the escaped
                // quotes in the literal become plain quotes in the regex.
                String description = submissionGig.getDescription().replaceAll("<font color=\\\"#000000\\\">", "");

                // The three patterns run from longest to shortest, so a combined ul, li, p opening
                // turns into one line break and bullet rather than being split by a shorter
                // pattern. Each lazy group stops at the tag's own closing bracket; for example
                // "<ul><li><p>Say hi" becomes "<br>• Say hi".
                description = description.replaceAll("<ul(.*?)><li(.*?)><p(.*?)>", "<br>• ");
                description = description.replaceAll("<li(.*?)><p(.*?)>", "<br>• ");
                description = description.replaceAll("<ul(.*?)><p(.*?)>", "<br>• ");
                // First turns the two-character sequence backslash-n in the text into a break,
                // then real newline characters. Without this, Html.fromHtml would fold them into
                // spaces as HTML whitespace.
                description = description.replace("\\n", "<br> ");
                description = description.replace("\n", "<br> ");

                // Both views get the same parsed text; onClickLoadDescription decides which one is
                // visible.
                txtDescription.setText(Html.fromHtml(description));
                txtDescriptionLong.setText(Html.fromHtml(description));
                // Deferred with post because getLineCount is only meaningful after the TextView is
                // laid out. The read-more link appears above ten lines and is not hidden again
                // here, and any RuntimeException from the check is ignored.
                txtDescription.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (txtDescription.getLineCount() > 10) {
                                txtLoadDescription.setVisibility(View.VISIBLE);
                            }
                        } catch (RuntimeException e) {

                        }
                    }
                });

                // The stars show the rating of the gig's targeted talent, not the applier's. When
                // that rating is exactly 0.0, showRating first sets five empty stars and then the
                // whole row is hidden.
                if(currentGig != null && currentGig.getTargetedTalent() != null) {
                    showRating(new Float(currentGig.getTargetedTalent().getRating()));
                    if (currentGig.getTargetedTalent().getRating() == 0.0) {
                        layoutRating.setVisibility(View.GONE);
                    }
                }
                // createdAt is treated as seconds: appending "000" as text multiplies it by 1000
                // to get milliseconds, so 12 becomes 12000. The format uses the device's default
                // locale and time zone.
                SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMM yyyy");
                String dt = simpleDate.format(new Date(Long.parseLong(submissionGig.getCreatedAt() + "000")));
                // Builds the header as the gig-id label, a colon, the id, a bar and the formatted
                // day.
                txtDetailGig.setText(getResources().getString(R.string.gig_id) + ":" + submissionGig.getId() + " | " + dt);
                txtDiscussion.setText(getResources().getString(R.string.give_rating));
                if(currentSubmission != null){
                    if(currentSubmission.getApplier() != null) {
                        txtReviewTo.setText(currentSubmission.getApplier().getName());
                    }
                }

                if (currentGig != null && currentGig.getTargetedTalent() != null) {
                    // Uses the application context, so the load is tied to the application rather
                    // than to this fragment; the placeholder shows until the image arrives or if
                    // it fails.
                    Glide.with(MivoApplication.getContext())
                            .load(currentGig.getTargetedTalent().getProfilePicture())
                            .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                            .into(imgGigPicture);
                }
            }
        }

        // Every load ends by clearing the feedback input.
        textWatcher();
    }

    /**
     * Handles taps on all listed view ids; it needs currentSubmission and its applier to be loaded
     * already.
     */
    @OnClick({2132018133, 2132018134, 2132018135, 2132018136, 2132018137, 2132018138, 2132018139, 2132018140,
            2132018141, 2132018142, 2132018143, 2132018144, 2132018145, 2132018146, 2132018147, 2132018711})
    public void onClickRating() {
        showPopupReview(currentSubmission.getApplier().getUsername());
    }
    /**
     * Creates the popup on first use and does nothing if creation failed. The partner's reviews
     * are requested before the dialog opens; they arrive in GetMivoReview, and its close listener
     * only hides the dialog so it can be shown again.
     */
    public void showPopupReview(final String partnerName) {

        if (mPopupDialogReview == null) {
            initPopupDialogReview();
        }

        if (mPopupDialogReview != null) {
            MivoServerManager.getInstance().getReviewPartner(partnerName);

            mPopupDialogReview.setUserName(partnerName);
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
     * Fills the popup only if it is showing when the event arrives. A non-null event passes its
     * review list; otherwise the popup gets no list and the marker "error".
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

    private void initPopupDialogReview() {
        try {
            // Inflates the review layout using the activity's view_element as root and sizes the
            // popup to fill the screen. A RuntimeException is logged and leaves the popup null.
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.dialog_review_layout, (ViewGroup) getActivity().findViewById(R.id.view_element));
            mPopupDialogReview = new MivoPopupReview(getActivity(), popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (RuntimeException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Each band excludes its lower bound and includes its upper bound, with full stars, an
     * optional half star and then empty stars. For example, 4.6 shows five full stars, 4.5 shows
     * four full and a half, and 3.7 shows four full and one empty. A value above 5 or below 0
     * matches no branch and leaves the stars as they were.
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
     * Checks feedback before rating, so with both missing only the feedback toast appears.
     * Whitespace-only input counts as empty after trim.
     */
    @OnClick(R.id.btn_send)
    public void onSendRating() {
        if (inputChat.getText() == null) {
            comment = "";
        } else {
            comment = inputChat.getText().toString().trim();
        }
        ratingValue = countRatingValue();
        if (comment.equalsIgnoreCase("")) {
            showToast(getResources().getString(R.string.feedback_required));
        } else if (ratingValue == 0) {
            showToast(getResources().getString(R.string.rating_required));
        } else {
            // The button is disabled and paled before the request to block a second submit;
            // success navigates away, and failure restores it in getRatingSubmit.
            sendButton.setEnabled(false);
            sendButton.setBackgroundColor(Color.parseColor("#FBD4BD"));
            loadingProgress.setVisibility(View.VISIBLE);
            MivoServerManager.getInstance().sendRating(currentSubmission.getId(), ratingValue, comment);
        }
    }

    /**
     * Counts the selected star buttons. Because each star handler selects every button up to its
     * own, the count equals the last star tapped: tapping star 3 gives 3.0. It is 0 when no star
     * was tapped, and onSendRating rejects that.
     */
    private float countRatingValue() {
        float countRating = 0f;
        if (btnRatingBar1.isSelected()) {
            countRating = countRating + 1;
        }
        if (btnRatingBar2.isSelected()) {
            countRating = countRating + 1;
        }
        if (btnRatingBar3.isSelected()) {
            countRating = countRating + 1;
        }
        if (btnRatingBar4.isSelected()) {
            countRating = countRating + 1;
        }
        if (btnRatingBar5.isSelected()) {
            countRating = countRating + 1;
        }
        return countRating;
    }

    /**
     * Each star handler selects its own button and every lower one, clears the higher ones and
     * sets the matching label, so the selection is always a run starting at star 1.
     */
    @OnClick(R.id.ratingbar1)
    public void onClickRating1() {
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(false);
        btnRatingBar3.setSelected(false);
        btnRatingBar4.setSelected(false);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_1));
    }

    @OnClick(R.id.ratingbar2)
    public void onClickRating2() {
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(false);
        btnRatingBar4.setSelected(false);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_2));
    }

    @OnClick(R.id.ratingbar3)
    public void onClickRating3() {
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(false);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_3));
    }

    @OnClick(R.id.ratingbar4)
    public void onClickRating4() {
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(true);
        btnRatingBar5.setSelected(false);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_4));
    }

    @OnClick(R.id.ratingbar5)
    public void onClickRating5() {
        // The top star selects all five buttons, giving countRatingValue a result of 5.
        btnRatingBar1.setSelected(true);
        btnRatingBar2.setSelected(true);
        btnRatingBar3.setSelected(true);
        btnRatingBar4.setSelected(true);
        btnRatingBar5.setSelected(true);
        txtRatingText.setText(getResources().getString(R.string.gig_rating_5));
    }

    /**
     * The null check lets this run when the views are not bound, before onCreateView or after
     * onDestroyView unbinding.
     */
    public void clean() {
        if (inputChat != null) {
            inputChat.setText("");
        }
    }

    /**
     * Needs a focused view for the window token; when nothing has focus the keyboard is left as it
     * is.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * All three callbacks are empty. The watcher is removed before the text is reset and added
     * back after, so the reset does not go through it, and removing the same instance first keeps
     * it from being added twice.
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
     * Centres the message in the default toast layout when its TextView can be found; getView can
     * return null, and then the text is shown with default alignment.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }
}
