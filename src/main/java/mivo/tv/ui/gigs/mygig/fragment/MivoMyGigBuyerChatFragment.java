/*
 * Shows the buyer's chat screen for one submission on a gig and lets the buyer read and send
 * messages about it. The gig and the selected submission are read from the hosting
 * MivoMyGigsActivity's mivoGigBuyerDetailFragment, and loadData fills in the applicant's name,
 * review count, star rating, reward, formatted description and creation date. The chat list and
 * chatroom are handed to MivoChatMyGigController, which retrieves and sends the messages. Between
 * onResume and onPause the fragment listens on EventBus: gig events reload the screen and
 * review-list events fill an open review popup. Messages are typed in an overlay;
 * isKeyboardShowing decides whether a tap outside it hides the keyboard or the overlay.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoApplier;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.gigs.mygig.chat.MivoChatMyGigController;
import mivo.tv.ui.main.viewcomponent.MivoPopupReview;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoGigEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

public class MivoMyGigBuyerChatFragment extends Fragment {
    /**
     * Tag for the debug logs written by initPopupDialogReview and both catch blocks of
     * scrollToView.
     */
    private static final String TAG = "MivoGigsActivity";

    @BindView(R.id.layout_cameo)
    LinearLayout layoutCameo;
    @BindView(R.id.gig_picture_img)
    ImageView imgGigPicture;
    @BindView(R.id.layout_rating)
    LinearLayout layoutRating;
    @BindView(R.id.txt_detail_gig)
    TextView txtDetailGig;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.rating1_empty)
    ImageView rating1Empty;
    @BindView(R.id.rating1_half)
    ImageView rating1Half;
    @BindView(R.id.rating1)
    ImageView rating1;
    @BindView(R.id.rating2_empty)
    ImageView rating2Empty;
    @BindView(R.id.rating2_half)
    ImageView rating2Half;
    @BindView(R.id.rating2)
    ImageView rating2;
    @BindView(R.id.rating3_empty)
    ImageView rating3Empty;
    @BindView(R.id.rating3_half)
    ImageView rating3Half;
    @BindView(R.id.rating3)
    ImageView rating3;
    @BindView(R.id.rating4_empty)
    ImageView rating4Empty;
    @BindView(R.id.rating4_half)
    ImageView rating4Half;
    @BindView(R.id.rating4)
    ImageView rating4;
    @BindView(R.id.rating5_empty)
    ImageView rating5Empty;
    @BindView(R.id.rating5_half)
    ImageView rating5Half;
    @BindView(R.id.rating5)
    ImageView rating5;
    @BindView(R.id.txt_gigger)
    TextView txtGigger;
    @BindView(R.id.txt_review)
    TextView txtReview;
    @BindView(R.id.txt_gig_title)
    TextView txtGigTitle;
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
    @BindView(R.id.list_chat)
    RecyclerView listChat;
    /**
     * Field where the message is typed inside the discussion overlay; the send handlers read and
     * trim its text, and hiding the overlay clears it.
     */
    @BindView(R.id.inputPromoCode)
    EditText inputPromoCode;
    @BindView(R.id.btnSendDiscussion)
    ImageButton btnSendDiscussion;
    /**
     * Overlay that holds inputPromoCode and the send button; onClickChat shows it and
     * onClickHiddenDiscussionEntryLayout hides it again.
     */
    @BindView(R.id.addDiscussionFileLayout)
    public RelativeLayout addDiscussionLayout;

    @BindView(R.id.txt_discussion)
    TextView txtDiscussion;
    @BindView(R.id.txtTitleDialog)
            TextView txtTitleDialog;
    /**
     * Only visible when the detail fragment's listType is a pending or revision submission;
     * textWatcher and clean empty it, but the send path never reads it.
     */
    @BindView(R.id.inputChatChannel)
    EditText inputChat;

    //other data
    private boolean isKeyboardShowing;
    /**
     * Created once by textWatcher and then reused, so each remove/add pair in textWatcher deals
     * with the same instance.
     */
    private TextWatcher textWatcherListener;
    /**
     * A new controller is built for each created view, and its listeners are cleaned up in
     * onDestroyView.
     */
    private MivoChatMyGigController chatController;
    /**
     * Chatroom id copied from the current submission in loadData and passed to the controller.
     */
    private String chatroom;
    private MivoGig currentGig;
    /**
     * Id of the current gig; the controller receives it as a string.
     */
    private int gigId;
    private MivoSubmission currentSubmission;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    /**
     * Root of the inflated layout, which is handed to the chat controller in loadData.
     */
    private View view;
    /**
     * Applicant from the detail fragment's currentMyGig whose username matches the submission's
     * applier; its rating drives the stars.
     */
    private MivoApplier applier;
    /**
     * Review popup, created on first use by initPopupDialogReview; it stays null if that creation
     * fails.
     */
    private MivoPopupReview mPopupDialogReview;
    /**
     * Server address that getGigDetail checks against the URL of a failed response.
     */
    private String urlServer = "http://api.service.example/v5/mobile";

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.mygigs_buyer_chat, container, false);
        // Must run before any bound view is touched below; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        chatController = new MivoChatMyGigController();

        // When the detail fragment already holds a gig, the screen is filled at once. Otherwise
        // the loading view stays until a GetMivoGigEvent arrives.
        if (((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment != null
                && ((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment.currentGig != null) {
            gigId = ((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment.currentGig.getId();
            currentGig = ((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment.currentGig;

            loadingProgress.setVisibility(View.GONE);

            loadData();

            scrollViewGig.setVisibility(View.VISIBLE);

        }

        // Starts out assuming the keyboard is hidden for the new view.
        isKeyboardShowing = false;

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the controller's listeners so chat updates stop reaching this fragment before
        // its bound views are released.
        chatController.cleanupListeners();
        this.unbinder.unbind();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops event delivery while paused; onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because greenrobot EventBus throws if the same subscriber is registered twice.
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
        // Closes the keyboard before asking the activity to switch, with 3 passed to
        // changeFragment.
        hideSoftKeyboard();
        ((MivoMyGigsActivity) getActivity()).changeFragment(3);

    }

    @Subscribe
    public void getGigDetail(GetMivoGigEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event.retrofitError == null) {
            scrollViewGig.setVisibility(View.VISIBLE);

            if (event.getMivoGig() != null) {
                currentGig = event.getMivoGig();
                gigId = currentGig.getId();

                loadData();
            }
        } else {
            RetrofitError error = event.retrofitError;
            if (error.getResponse() == null || error.getResponse().getUrl().contains(urlServer)
                    || error.getResponse().getStatus() != HttpURLConnection.HTTP_OK) {
                showToast(getResources().getString(R.string.failed_load_gig));
            }
        }
    }

    private void loadData() {

        txtGigTitle.setText(currentGig.getTitle());

        // Takes the detail fragment's selected submission when it has one; otherwise the
        // previously held submission is kept.
        if (((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment.currentSelectedSubmission != null) {
            currentSubmission = ((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment.currentSelectedSubmission;
        }

        // Linear search that stops at the first applicant whose username matches
        // case-insensitively. If none matches, applier keeps its earlier value and showRating is
        // skipped when it is still null.
        for (MivoApplier mivoApplier : ((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment.currentMyGig.getApplicants()) {
            if (mivoApplier.getUsername().equalsIgnoreCase(currentSubmission.getApplier().getUsername())) {
                applier = mivoApplier;
                break;
            }
        }

        chatroom = currentSubmission.getChatroom();

        //view chatroom text
        chatController.initializeValues(getActivity(), this.view);
        chatController.setCurrentWatchable(listChat, chatroom, gigId + "", currentGig.getTitle());
        chatController.retrieveChat("GIG_ACTIVITY", chatroom);

        // The header fields are filled only when the submission's gig has a gigger; otherwise they
        // keep their layout defaults.
        if (currentSubmission != null && currentSubmission.getGig().getGigger() != null) {
            txtGigger.setText(currentSubmission.getApplier().getName().toUpperCase());
            txtReview.setText(currentSubmission.getApplier().getReviewCount() + " " + getResources().getString(R.string.reviews));
            txtTarget.setText(currentSubmission.getGig().getTitle());
            // txtTarget is given the gig title but then hidden.
            txtTarget.setVisibility(View.GONE);
            // The cameo type label is shown only for cameo gigs, using the gig's type text.
            if (currentSubmission.getGig().isCameo()) {
                txtCameoType.setText(currentSubmission.getGig().getType());
                txtCameoType.setVisibility(View.VISIBLE);
            } else {
                txtCameoType.setVisibility(View.GONE);
            }
            txtInstruction.setText(currentSubmission.getGig().getDescription());
            // A reward string equal to "Rp 0", ignoring case, shows the free label; any other
            // string, such as "Rp 50.000", is shown as it is.
            if (currentSubmission.getGig().getStringReward().equalsIgnoreCase("Rp 0")) {
                txtGigPrice.setText(getResources().getString(R.string.free));
            } else {
                txtGigPrice.setText(currentSubmission.getGig().getStringReward());
            }

            // Prepares the description for Html.fromHtml, which collapses raw newlines. It removes
            // the black font opening tag, turns list openings into a line break plus bullet, and
            // turns literal backslash-n pairs and real newlines into <br>. The full ul-li-p
            // pattern runs first so that "<ul><li><p>Smile" becomes "<br>• Smile" in one step
            // instead of leaving "<ul>" behind.
            String hasil = currentSubmission.getGig().getDescription()
                    .replaceAll("<font color=\\\"#000000\\\">", "")

                    .replaceAll("<ul(.*?)><li(.*?)><p(.*?)>", "<br>• ")
                    .replaceAll("<li(.*?)><p(.*?)>", "<br>• ").replaceAll("<ul(.*?)><p(.*?)>", "<br>• ")
                    .replace("\\n", "<br> ").replace("\n", "<br> ");

            // Both description views are hidden and given the same formatted text; the line-count
            // check below only decides whether txtLoadDescription appears.
            txtDescription.setVisibility(View.GONE);
            txtDescriptionLong.setVisibility(View.GONE);
            txtDescription.setText(Html.fromHtml(hasil));
            txtDescriptionLong.setText(Html.fromHtml(hasil));
            //show "load description" when the description is longer than 10 lines
            txtDescription.post(new Runnable() {
                @Override
                public void run() {
                    if (txtDescription.getLineCount() > 10) {
                        txtLoadDescription.setVisibility(View.VISIBLE);
                    }
                }
            });


            // A rating of exactly 0 first shows five empty stars and then hides the whole rating
            // row.
            if (applier != null) {
                showRating(applier.getRating());

                if (applier.getRating() == 0)
                    layoutRating.setVisibility(View.GONE);
            }

            // The date pattern uses the device's default locale and time zone for the month name
            // and the day.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            // createdAt holds seconds, and appending "000" to its text multiplies it by 1000 to
            // get the milliseconds Date needs, e.g. 1234 becomes 1234000.
            String dateString = formatter.format(new Date(Long.parseLong(currentSubmission.getGig().getCreatedAt() + "000")));
            // Builds the line "<gig id label>:<id> | <date>".
            txtDetailGig.setText(getResources().getString(R.string.gig_id) + ":" + currentSubmission.getGig().getId() + " | " + dateString);

            // Loads the applicant's profile picture with the application context, shows
            // pic_profile_def until it arrives, and turns off Glide's fade-in.
            Glide.with(MivoApplication.getContext())
                    .load(currentSubmission.getApplier().getProfilePictureUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.pic_profile_def)
                            .dontAnimate())
                    .into(imgGigPicture);

            // Chat input is offered only when listType matches the pending or revision submission
            // constant, ignoring case.
            if (((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment.listType.equalsIgnoreCase(MivoConstant.pending_submission)
                    || ((MivoMyGigsActivity) getActivity()).mivoGigBuyerDetailFragment.listType.equalsIgnoreCase(MivoConstant.revision_submission)) {
                inputChat.setVisibility(View.VISIBLE);
            } else
                inputChat.setVisibility(View.GONE);

        }

        // Every load empties inputChat and clears its focus through textWatcher.
        textWatcher();
    }

    //send message
    @OnClick(R.id.mivo_button_chat)
    public void onClickChat() {
        // Shows the overlay and forces the keyboard onto its text field.
        addDiscussionLayout.setVisibility(View.VISIBLE);
        showSoftKeyboard(inputPromoCode);

    }

    //click outside the entry layout
    @OnClick(R.id.backgroundLayout)
    public void onClickOutsideDiscussionEntryLayout() {
        // With the keyboard up, a tap outside only hides the keyboard; the next tap hides the
        // overlay.
        if (isKeyboardShowing) {
            hideSoftKeyboard();
        } else {
            onClickHiddenDiscussionEntryLayout();
        }
    }

    //hide layout
    public void onClickHiddenDiscussionEntryLayout() {
        // Unsent text is thrown away, because the field is cleared before the overlay hides.
        hideSoftKeyboard();
        inputPromoCode.setText("");
        addDiscussionLayout.setVisibility(View.GONE);
    }

    //send button
    @OnClick(R.id.btnSendDiscussion)
    public void onClickbtnSendDiscussion() {
        // Only forwards when connected and the trimmed text is not empty; onClickBtnSendChat
        // repeats both checks because it is public and can be called directly.
        if (MivoNetworkChangeReceiver.isConnected()) {
            String chatMessage = inputPromoCode.getText().toString().trim();
            if (chatMessage.length() > 0) {
                onClickBtnSendChat();
            }
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        }
    }

    //action sent message
    public void onClickBtnSendChat() {
        if (MivoNetworkChangeReceiver.isConnected()) {
            String chatMessage = inputPromoCode.getText().toString().trim();
            if (chatMessage.length() > 0) {
                // Resets the stored slug, identifier and reaction key to empty strings before each
                // send.
                MivoPreferencesManager.getInstance().setCurrentSlug("");
                MivoPreferencesManager.getInstance().setCurrentIdentifier("");
                MivoPreferencesManager.getInstance().setCurrentReactionKey("");
                btnSendDiscussion.setSelected(true);
                // Sends the trimmed text, then hides and clears the overlay, then scrolls toward
                // the bottom layout.
                this.chatController.sendChatMessage(chatMessage);
                this.onClickHiddenDiscussionEntryLayout();
                focusOnScrollView("inputChat");
            }
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cameo type label, shown or hidden by loadData according to the gig's isCameo.
     */
    @BindView(R.id.txt_cameo_type)
    TextView txtCameoType;

    /**
     * Any star image or the review count opens the review popup for the submission's applicant.
     */
    @OnClick({R.id.rating5_empty, R.id.rating5_half, R.id.rating4_empty,
            R.id.rating4_half, R.id.rating3_empty, R.id.rating3_half,
            R.id.rating2_empty, R.id.rating2_half, R.id.rating1_empty,
            R.id.rating1_half, R.id.rating1, R.id.rating2,
            R.id.rating3, R.id.rating4, R.id.rating5,
            R.id.txt_review})
    public void onClickRating() {
        showPopupReview(currentSubmission.getApplier().getUsername());
    }

    //show review popup
    public void showPopupReview(String partnerName) {
        // Creates the popup lazily. If creation failed, the null check below skips the request and
        // the dialog.
        if (mPopupDialogReview == null)
            initPopupDialogReview();

        if (mPopupDialogReview != null) {

            // Requests the partner's reviews. The reply arrives as a GetMivoReviewListEvent, which
            // fills the popup only if it is showing by then.
            MivoServerManager.getInstance().getReviewPartner(partnerName);

            mPopupDialogReview.setUserName(partnerName);

            mPopupDialogReview.setUserName(partnerName);

            // The listener passed to showDialog hides the popup.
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
            // Inflates the dialog layout with the activity's view_element group as parent; any
            // RuntimeException is logged and mPopupDialogReview stays null.
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.dialog_review_layout, (ViewGroup) getActivity().findViewById(R.id.view_element));
            mPopupDialogReview = new MivoPopupReview(getActivity(), view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (RuntimeException e) {
            Log.d(TAG, "" + e.getMessage());
        }
    }

    /**
     * Each of the five star slots has full, half and empty images, and every branch shows exactly
     * one per slot. For a whole number k, a rating in (k, k+0.5] shows k full stars and one half
     * star, and a rating in (k+0.5, k+1] shows k+1 full stars. For example, 3.2 gives stars 1 to 3
     * full, star 4 half and star 5 empty. Values below 0, above 5 or NaN match no branch and leave
     * the stars as they were.
     */
    private void showRating(float rating) {
        // Above 4.5 up to 5: all five stars full.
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


    //partner
    @OnClick({R.id.txt_gigger, R.id.gig_picture_img})
    public void onClickPartner() {
        // Stores the applicant's username under PARTNER_ID and sets IS_SHOW_PARTNER_PAGE to true
        // before the activity opens the main screen. Nothing happens without a submission and an
        // applier.
        if (currentSubmission != null && currentSubmission.getApplier() != null) {
            MivoPreferencesManager.getInstance().saveAsString("PARTNER_ID", currentSubmission.getApplier().getUsername());
            MivoPreferencesManager.getInstance().saveBoolean("IS_SHOW_PARTNER_PAGE", true);
            ((MivoMyGigsActivity) getActivity()).openMainActivity();
        }
    }

    /**
     * Null-checked because ButterKnife sets bound fields back to null once unbind runs in
     * onDestroyView.
     */
    public void clean() {
        if (inputChat != null) {
            inputChat.setText("");
        }
    }

    /**
     * The watcher's callbacks are empty. It is removed before inputChat is reset so the reset is
     * not reported, then added back; removing first also keeps repeated loadData calls from
     * stacking copies of it.
     */
    public void textWatcher() {
        if (textWatcherListener == null) {
            textWatcherListener = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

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

    //show toast
    public void showToast(String msg) {
        // The message text is centred only when the toast exposes its default view; when getView
        // returns null the toast is shown as it is.
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

    //keyboard
    //show keyboard
    public void showSoftKeyboard(EditText input) {
        // The field is focused first because showSoftInput targets the focused view; SHOW_FORCED
        // keeps the keyboard up until it is hidden explicitly.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        isKeyboardShowing = true;
    }

    //hide keyboard
    public void hideSoftKeyboard() {
        // The input method is closed only when some view has focus, but the flag is cleared in
        // every case.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }

        isKeyboardShowing = false;
    }

    //focus on scrollview
    private final void focusOnScrollView(final String tag) {
        // Posted so the scroll runs after the overlay has been hidden; only the "inputChat" tag
        // leads to a scroll.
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
     * Leaves the scroll where it is when part of the target is already visible. Otherwise it
     * scrolls smoothly so the target's top lines up with the scroll view's top, computed from
     * their offsets relative to the root. RuntimeExceptions at either stage are logged and
     * dropped.
     */
    private static void scrollToView(final View scrollView, final View view) {
        try {

            view.requestFocus();
            final Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            if (!view.getLocalVisibleRect(scrollBounds)) {
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // For example, a target 1200 px from the root inside a scroll view
                            // whose top is at 200 px gives a scroll to y = 1000.
                            int toScroll = getRelativeTop(view) - getRelativeTop(scrollView);
                            ((ScrollView) scrollView).smoothScrollTo(0, toScroll);
                        } catch (RuntimeException re) {
                            Log.d(TAG, "scrollToView ERROR " + re.getMessage());
                        }
                    }
                });
            }
        } catch (RuntimeException re) {
            Log.d(TAG, "scrollToView, ERROR " + re.getMessage());
        }

    }

    /**
     * Adds each ancestor's getTop while climbing the parent chain until the parent is the root
     * view. For example, a view at 30 px inside a parent at 100 px under the root returns 130. A
     * non-View parent fails the cast, and the ClassCastException is caught by scrollToView.
     */
    public static int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

}
