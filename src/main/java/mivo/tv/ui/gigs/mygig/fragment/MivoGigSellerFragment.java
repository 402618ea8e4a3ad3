/*
 * Shows the seller's gig submissions in a paged list, filtered by four chips that each set the
 * submission and approval status sent to the server. Requests go out through
 * MivoServerManager.getMyGiglist, and results come back as a GetMivoSubmissionListEvent on
 * EventBus, which this fragment receives only between onStart and onStop. GetMivoListGigEvent
 * updates the tutorial overlays and passes the list to loadMyGigsAdapter. The page field ties
 * requests to results: page 1 rebuilds the adapter and replaces the list, and a later page appends
 * to it. Row clicks copy the chosen submission into fields of the host, which every handler casts
 * to MivoMyGigsActivity.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import java.util.Date;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.gigs.mygig.MivoSubmissionAdapter;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoSubmissionListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the adapter's click callbacks, so each row action reaches one of the onClick handlers
 * below.
 */
public class MivoGigSellerFragment extends Fragment implements MivoSubmissionAdapter.OnGigClickList {
    private static final String ARG_PAGE_NUMBER = "page_number";
    public String chatRoomId;
    /**
     * Submissions for the current filter, replaced on page 1. onCreateView reuses it to rebuild
     * the list after a detail screen, and the click handlers index into it by adapter position.
     */
    public List<MivoSubmission> mivoSubmissionList;
    public int position;
    public MivoSubmissionAdapter mivoSubmissionsAdapter;
    public int gigId;
    /**
     * Set while a next-page request is pending, so further scroll events don't ask for the same
     * page again. It is cleared when any result reaches loadMyGigsAdapter.
     */
    public boolean isOnBottom = false;
    @BindView(R.id.gigs_recycler_view)
    RecyclerView gigsRecyclerView;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.warningListGig)
    TextView warningListGig;
    @BindView(R.id.flexbox_location)
    FlexboxLayout flexboxLocation;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.tutorial_layout)
    RelativeLayout tutorialLayout;
    @BindView(R.id.tutorial_review)
    RelativeLayout tutorialReviewLayout;
    Unbinder unbinder;
    private LinearManager mLinearLayoutManager;
    private View rootView;
    private ChipCloudConfig chipConfig;

    private static final String TAG = "MivoGigSellerFragment";
    /**
     * 1-based page of the latest request. It is reset to 1 on every refresh or filter change.
     */
    private int page = 1;
    /**
     * How close to the end of the list, in items, the next page is requested. It is also the
     * minimum adapter size before paging starts.
     */
    private int visibleThresholdList = 10;
    /**
     * Last visible adapter position, recorded by the scroll listener and used to scroll back after
     * the view is recreated.
     */
    private int lastPosition;
    /**
     * Chip label handed to the adapter. Its default matches chip 0.
     */
    private String listType = "ACTIVE_GIG";
    /**
     * Index of the chip currently checked, so the previously tapped chip can be deselected when
     * another is tapped.
     */
    private int currentIndex = 0;
    /**
     * Together with submissionStatus, this is the filter pair sent with every list request.
     * approvalStatus is null until onCreateView fills in the chip 0 values.
     */
    private String submissionStatus;
    private String approvalStatus;

    /**
     * Stores the given number in the arguments bundle under ARG_PAGE_NUMBER. That value is
     * separate from the page field used for paging.
     */
    public static MivoGigSellerFragment newInstance(int page) {
        MivoGigSellerFragment tab1 = new MivoGigSellerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        tab1.setArguments(args);
        return tab1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gig_seller_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        loadingProgress = (RelativeLayout) rootView.findViewById(R.id.loadingProgress);
        // The spinner stays visible until a result or a restored list arrives.
        loadingProgress.setVisibility(View.VISIBLE);
        warningListGig.setVisibility(View.GONE);
        // Both filter values are set only while approvalStatus is still null, on first creation. A
        // view recreated after a chip tap keeps that chip's filter.
        if(approvalStatus == null) submissionStatus = "pending";
        if(approvalStatus == null) approvalStatus = "all";
        // On return from a seller detail screen with a list still held, rebuild it from memory and
        // scroll back instead of fetching. The activity flag is then cleared, so the next creation
        // fetches again.
        if(mivoSubmissionList!=null &&((MivoMyGigsActivity) getActivity()).isAfterClickDetailSeller){
            loadMyGigsAdapter(mivoSubmissionList);
            gigsRecyclerView.scrollToPosition(lastPosition);
            mivoSubmissionsAdapter.notifyDataSetChanged();
            ((MivoMyGigsActivity) getActivity()).isAfterClickDetailSeller = false;
        }else {
            // Otherwise fetch page 1. The result arrives later through GetMivoListGigEvent.
            page = 1;
            MivoServerManager.getInstance().getMyGiglist(submissionStatus,approvalStatus,null, page);
        }
        // Called after the filters are set, because loadChip reads approvalStatus to choose the
        // checked chip.
        loadChip();

        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh restarts from page 1. loadMyGigsAdapter stops the
                        // refresh indicator when the result arrives.
                        page = 1;
                        MivoServerManager.getInstance().getMyGiglist(submissionStatus,approvalStatus,null, page);
                    }
                }
        );
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));

        return rootView;
    }

    /**
     * Handles each list result. The overlays are only touched when a list from an earlier result
     * is already held and non-empty. With chip 0, the upload guide shows when the
     * firstShowUploadGig preference is unset and the first title contains "perkenalan", or when
     * the preference is "true". With other filters, the review guide shows only for "approved"
     * when firstSuccessUploadGig is "true".
     */
    @Subscribe
    public void GetMivoListGigEvent(GetMivoSubmissionListEvent event) {

        if (event != null && (mivoSubmissionList != null && mivoSubmissionList.size() > 0)) {
            if( approvalStatus.equalsIgnoreCase("all")) {
                if ((MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowUploadGig, true) == null && mivoSubmissionList.size()>0 && mivoSubmissionList.get(0).getGig().getTitle().toLowerCase().contains("perkenalan"))
                        || (MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowUploadGig, true) != null && MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstShowUploadGig, true).equalsIgnoreCase("true"))) {
                    tutorialLayout.setVisibility(View.VISIBLE);
                    tutorialReviewLayout.setVisibility(View.GONE);
                }
            }else{
                if((MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstSuccessUploadGig, true) != null && MivoPreferencesManager.getInstance().getAsString(MivoConstant.firstSuccessUploadGig, true).equalsIgnoreCase("true") && approvalStatus.equalsIgnoreCase("approved"))) {
                    tutorialReviewLayout.setVisibility(View.VISIBLE);
                    tutorialLayout.setVisibility(View.GONE);
                }else{
                    tutorialReviewLayout.setVisibility(View.GONE);
                    tutorialLayout.setVisibility(View.GONE);
                }
            }

            warningListGig.setVisibility(View.GONE);
        }
        // The spinner is hidden before the list is handed on, whatever the checks above decided.
        loadingProgress.setVisibility(View.GONE);
        loadMyGigsAdapter(event.getMivoSubmissionList());
    }

    /**
     * Restarts at page 1 through refreshListGig, which also resets page itself.
     */
    void refreshItems() {
        page = 1;
        refreshListGig();
    }

    /**
     * Rebuilds the four filter chips and checks the one matching approvalStatus; for example,
     * "approved" checks index 2. Mandatory select mode keeps one chip checked.
     */
    public void loadChip() {
        chipConfig = new ChipCloudConfig().selectMode(ChipCloud.SelectMode.mandatory)
                .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                .checkedTextColor(getResources().getColor(R.color.white))
                .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                .uncheckedTextColor(getResources().getColor(R.color.white));

        // Cleared first, so a recreated view doesn't stack a second set of chips.
        flexboxLocation.removeAllViews();

        final ChipCloud chipCloudLocation = new ChipCloud(getActivity(), flexboxLocation, chipConfig);
        chipCloudLocation.addChip(getResources().getString(R.string.active_gig));
        chipCloudLocation.addChip(getResources().getString(R.string.waiting_gig));
        chipCloudLocation.addChip(getResources().getString(R.string.approve_gig));
        chipCloudLocation.addChip(getResources().getString(R.string.reject_gig));
        if(approvalStatus.equalsIgnoreCase("all")){
            chipCloudLocation.setChecked(0);
        }else if(approvalStatus.equalsIgnoreCase("pending")){
            chipCloudLocation.setChecked(1);
        }else if(approvalStatus.equalsIgnoreCase("approved")){
            chipCloudLocation.setChecked(2);
        }else if (approvalStatus.equalsIgnoreCase("rejected")){
            chipCloudLocation.setChecked(3);
        }

        chipCloudLocation.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                // Only user taps change the filter and start a request.
                if(userClick) {
                    // Index to filter pair: 0 is active (submission pending, approval all), 1 is
                    // waiting (all, pending), 2 is approved (all, approved), and any other index
                    // is rejected (all, rejected).
                    if(index == 0){
                        listType = "ACTIVE_GIG";
                        submissionStatus = "pending";
                        approvalStatus = "all";
                        refreshListGig();
                    }else if(index == 1){
                        listType = "WAITING_GIG";
                        submissionStatus = "all";
                        approvalStatus = "pending";
                        refreshListGig();
                    }else if(index == 2){
                        listType = "APPROVED_GIG";
                        submissionStatus = "all";
                        approvalStatus = "approved";
                        refreshListGig();
                    }else {
                        listType = "REJECTED_GIG";
                        submissionStatus = "all";
                        approvalStatus = "rejected";
                        refreshListGig();
                    }

                    // Deselects the previously tapped chip and records the new one. currentIndex
                    // starts at 0, matching chip 0 being checked on a fresh view.
                    if (currentIndex != index) {
                        chipCloudLocation.deselectIndex(currentIndex);
                        currentIndex = index;
                    }
                    Log.d(TAG, String.format("chipCheckedChange Label at index: %d checked: %s", index, checked));
                }
            }
        });
    }

    /**
     * Applies one page of results. On page 1, a null or empty list shows the no-gig message and
     * hides the list. Otherwise page 1, or a return from a seller detail, builds a new adapter and
     * scroll listener. Later pages append to the adapter and to the activity's list. A null list
     * on a later page only resets the spinner and flags.
     */
    public void loadMyGigsAdapter(List<MivoSubmission> listSubmission) {
        loadingProgress.setVisibility(View.GONE);
        // Any arriving result ends the pending next-page request, so scrolling can ask for more
        // again.
        isOnBottom = false;
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if ((page == 1) && (listSubmission != null && listSubmission.size() == 0)) {
            warningListGig.setText(getString(R.string.no_gig));
            warningListGig.setVisibility(View.VISIBLE);
            gigsRecyclerView.setVisibility(View.GONE);
        } else if (page == 1 && listSubmission == null) {
            warningListGig.setText(getString(R.string.no_gig));
            warningListGig.setVisibility(View.VISIBLE);
            gigsRecyclerView.setVisibility(View.GONE);
        } else {
            warningListGig.setVisibility(View.GONE);
            gigsRecyclerView.setVisibility(View.VISIBLE);
            if (page == 1 || ((MivoMyGigsActivity) getActivity()).isAfterClickDetailSeller) {
                System.out.println("aaaaaaaaaaaaa " + listSubmission.size());
                // The fragment and the activity hold the same list reference from here on.
                mivoSubmissionList = listSubmission;
                ((MivoMyGigsActivity) getActivity()).mivoSubmissionList = listSubmission;
                this.mLinearLayoutManager = new LinearManager(MivoApplication.getAppContext());
                this.gigsRecyclerView.setLayoutManager(this.mLinearLayoutManager);
                this.gigsRecyclerView.setHasFixedSize(true);
                gigsRecyclerView.setAdapter(null);
                mivoSubmissionsAdapter = new mivo.tv.ui.gigs.mygig.MivoSubmissionAdapter(getActivity(), listSubmission, listType);
                mivoSubmissionsAdapter.setOnGigClickList(this);
                this.gigsRecyclerView.setAdapter(mivoSubmissionsAdapter);
                mivoSubmissionsAdapter.notifyDataSetChanged();

                // The need for more items is checked only when the scroll state changes, not on
                // every onScrolled call.
                gigsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                        // Saved so onCreateView can scroll back here after a detail screen.
                        lastPosition = lastVisiblePosition;
                        // Request the next page when nearing the end of a full list
                        if ((!isOnBottom) && (totalItemCount <= (lastVisiblePosition + visibleThresholdList)) && (mivoSubmissionsAdapter.gigList.size() >= visibleThresholdList) && (!mivoSubmissionsAdapter.isAtEndOfPage)) {
                            // Example: with 20 items and position 10 last visible, 20 <= 10 + 10
                            // holds, so page 2 is requested. With fewer than 10 items in the
                            // adapter, paging never starts. The adapter's isAtEndOfPage stops it
                            // at the end.
                            isOnBottom = true;
                            page++;
                            System.out.println("request getMyGiglist " + page);
                            MivoServerManager.getInstance().getMyGiglist(submissionStatus,approvalStatus,null, page);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            } else if (listSubmission != null) {
                // A later page extends both the adapter and the activity's list, then redraws.
                mivoSubmissionsAdapter.addAll(listSubmission);
                ((MivoMyGigsActivity) getActivity()).mivoSubmissionList.addAll(listSubmission);
                mivoSubmissionsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests page 1 for the current filter and empties the screen straight away. The spinner
     * shows until the result event arrives.
     */
    public void refreshListGig() {
        page = 1;
        MivoServerManager.getInstance().getMyGiglist(submissionStatus,approvalStatus,null, page);

        // Detaching the adapter hides the previous filter's rows while the new ones load.
        gigsRecyclerView.setAdapter(null);
        if (mivoSubmissionsAdapter != null) {
            mivoSubmissionsAdapter.notifyDataSetChanged();
        }
        loadingProgress.setVisibility(View.VISIBLE);
        warningListGig.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are null after this. EventBus was already unregistered in onStop,
        // which runs before onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Results arriving while stopped are not delivered to this fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.btnCloseGuide)
    public void onClickCloseGuide() {
        // Saving "false" keeps the upload guide hidden, since GetMivoListGigEvent shows it only
        // for an unset or "true" value.
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstShowUploadGig, "false");
        tutorialLayout.setVisibility(View.GONE);
    }
    @OnClick(R.id.btnCloseGuideReview)
    public void onClickCloseGuideReview() {
        // Saving "false" keeps the review guide hidden, since it shows only when this preference
        // is "true".
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstSuccessUploadGig, "false");
        tutorialReviewLayout.setVisibility(View.GONE);
    }


    /**
     * Copies the chosen submission's gig, id and chat room into this fragment, the activity and
     * its mivoMyGigFragment, then opens the gig screen for that chat room. position must be a
     * valid index into mivoSubmissionList.
     */
    @Override
    public void onClickGigList(int position) {
        System.out.println("selected gig onClickGigList" + position);
        this.position = position;
        this.gigId = mivoSubmissionList.get(position).getGigId();
        ((MivoMyGigsActivity) getActivity()).currentMivoGig = mivoSubmissionList.get(position).getGig();
        ((MivoMyGigsActivity) getActivity()).currentSubmission = mivoSubmissionList.get(position);
        ((MivoMyGigsActivity) getActivity()).gigId = mivoSubmissionList.get(position).getGigId();
        ((MivoMyGigsActivity) getActivity()).chatRoom = mivoSubmissionList.get(position).getChatroom();
        ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.chatRoomId = mivoSubmissionList.get(position).getChatroom();
        this.chatRoomId = mivoSubmissionList.get(position).getChatroom();
        ((MivoMyGigsActivity) getActivity()).openGigActivity(this.chatRoomId);
    }

    @Override
    public void onClickUploadGig(int position) {
        Date currentDate = new Date(System.currentTimeMillis());
        // submitDeadline is in seconds and Date takes milliseconds, hence the multiplication; for
        // example, 1000 s becomes 1,000,000 ms.
        Date expiredDate = new Date(((long) mivoSubmissionList.get(position).getSubmitDeadline()) * 1000L);

        // Proceeds only when now is not after the deadline and the completion status equals
        // MivoConstant.gigAction. Otherwise it shows the expired toast.
        if (!((currentDate.after(expiredDate)) || (!mivoSubmissionList.get(position).getCompletionStatus().equalsIgnoreCase(MivoConstant.gigAction)))) {
            // Starting an upload also dismisses the upload guide for good.
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstShowUploadGig, "false");
            this.gigId = mivoSubmissionList.get(position).getGigId();
            ((MivoMyGigsActivity) getActivity()).currentMivoGig = mivoSubmissionList.get(position).getGig();
            ((MivoMyGigsActivity) getActivity()).currentSubmission = mivoSubmissionList.get(position);
            ((MivoMyGigsActivity) getActivity()).gigId = mivoSubmissionList.get(position).getGigId();
            ((MivoMyGigsActivity) getActivity()).gigTitle = mivoSubmissionList.get(position).getGig().getTitle();
            ((MivoMyGigsActivity) getActivity()).chatRoom = mivoSubmissionList.get(position).getChatroom();
            ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.gigId = mivoSubmissionList.get(position).getGigId();
            ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.chatRoomId = mivoSubmissionList.get(position).getChatroom();
            ((MivoMyGigsActivity) getActivity()).checkPermissionsLive();
        } else {
            showToast(getString(R.string.gig_expired));
        }
    }

    /**
     * Sets both return flags, so onCreateView rebuilds the held list instead of fetching again. It
     * then copies the submission into the activity and switches to fragment 2.
     */
    @Override
    public void onClickReviewGig(int position) {
        ((MivoMyGigsActivity) getActivity()).isAfterClickDetail = true;
        ((MivoMyGigsActivity) getActivity()).isAfterClickDetailSeller = true;
        System.out.println("selected gig onClickReviewGig" + position);
        this.position = position;
        this.gigId = mivoSubmissionList.get(position).getGigId();
        ((MivoMyGigsActivity) getActivity()).currentMivoGig = mivoSubmissionList.get(position).getGig();
        ((MivoMyGigsActivity) getActivity()).currentSubmission = mivoSubmissionList.get(position);
        ((MivoMyGigsActivity) getActivity()).gigId = mivoSubmissionList.get(position).getGigId();
        ((MivoMyGigsActivity) getActivity()).chatRoom = mivoSubmissionList.get(position).getChatroom();
        ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.gigId = mivoSubmissionList.get(position).getGigId();
        ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.chatRoomId = mivoSubmissionList.get(position).getChatroom();
        ((MivoMyGigsActivity) getActivity()).changeFragment(2);
    }

    /**
     * Same as onClickReviewGig, but the activity switches to fragment 12.
     */
    @Override
    public void onClickRejectGig(int position) {
        ((MivoMyGigsActivity) getActivity()).isAfterClickDetail = true;
        ((MivoMyGigsActivity) getActivity()).isAfterClickDetailSeller = true;
        System.out.println("selected gig onClickRejectGig" + position);
        this.position = position;
        this.gigId = mivoSubmissionList.get(position).getGigId();
        ((MivoMyGigsActivity) getActivity()).currentMivoGig = mivoSubmissionList.get(position).getGig();
        ((MivoMyGigsActivity) getActivity()).currentSubmission = mivoSubmissionList.get(position);
        ((MivoMyGigsActivity) getActivity()).gigId = mivoSubmissionList.get(position).getGigId();
        ((MivoMyGigsActivity) getActivity()).chatRoom = mivoSubmissionList.get(position).getChatroom();
        ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.gigId = mivoSubmissionList.get(position).getGigId();
        ((MivoMyGigsActivity) getActivity()).mivoMyGigFragment.chatRoomId = mivoSubmissionList.get(position).getChatroom();
        ((MivoMyGigsActivity) getActivity()).changeFragment(12);
    }

    /**
     * Centers the message text when the toast has a view with a message TextView. Otherwise the
     * toast is shown unchanged.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }
}
