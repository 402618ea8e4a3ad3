/*
 * Shows a paged list of vouchers filtered by two chips, "AVAILABLE" or "ALL". Requests go out
 * through MivoPassServerManager.getListVoucher(status, page). Answers come back later as a
 * GetMivoVoucherListEvent on the EventBus, which reaches the fragment only between onStart and
 * onStop. They are handed to loadMyGigsAdapter, which rebuilds the adapter for page 1 and appends
 * for later pages. The list, page and last scroll position are mirrored on the host
 * MivoVoucherActivity, so coming back from the detail screen restores the list without a new
 * request.
 */
package mivo.tv.ui.pass.voucher;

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

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.pass.voucher.adapter.MivoVoucherAdapter;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoVoucherListEvent;
import mivo.tv.util.singleton.MivoPassServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoVoucherFragment extends Fragment implements MivoVoucherAdapter.OnGigClickList {
    private static final String TAG = "MivoVoucherFragment";
    private View rootView;
    Unbinder unbinder;

    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.gigs_recycler_view)
    RecyclerView gigsRecyclerView;
    @BindView(R.id.warningListGig)
    TextView warningListGig;

    private LinearManager mLinearLayoutManager;

    @BindView(R.id.flexbox_location)
    FlexboxLayout flexboxLocation;
    private ChipCloud chipCloudLocation;

    /**
     * Index of the chip the user last chose, which the chip listener uses to deselect the previous
     * chip. A fresh load sets it to -1, so the first user click always differs from it.
     */
    private int currentIndex = 0;
    /**
     * Stops a second next-page request while one is still pending. It is set when a page is
     * requested and cleared whenever loadMyGigsAdapter receives an answer.
     */
    public boolean isOnBottom = false;
    /**
     * One-based page number. The value 1 tells loadMyGigsAdapter to replace the list rather than
     * append to it.
     */
    private int page = 1;
    public int position;
    public View view;
    public MivoVoucherAdapter mivoVouchersAdapter;
    public List<MivoVoucher> mivoVoucherList;
    /**
     * The next page is requested once the last visible row is within this many rows of the end,
     * and only when the adapter already holds at least this many items.
     */
    private int visibleThresholdList = 10;
    private String status = "AVAILABLE";
    /**
     * Last visible row, recorded on each scroll state change and handed to the activity on item
     * click so the scroll position can be restored later.
     */
    private int lastPosition;
    private ChipCloudConfig chipConfig;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voucher_list_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        loadingProgress = rootView.findViewById(R.id.loadingProgress);

        //state restore when press back button
        if (((MivoVoucherActivity) getActivity()).voucherList != null) {
            // Restore path: the activity still holds a list, so its list, page and scroll position
            // are reused and no request is sent.
            mivoVoucherList = ((MivoVoucherActivity) getActivity()).voucherList;
            page = ((MivoVoucherActivity) getActivity()).page;
            lastPosition = ((MivoVoucherActivity) getActivity()).lastPosition;
            ((MivoVoucherActivity) getActivity()).isFromDetail = true;
            loadChip();
            mivoVoucherList = ((MivoVoucherActivity) getActivity()).voucherList;
            // isFromDetail is true at this point, so loadMyGigsAdapter rebuilds the adapter even
            // when the saved page is above 1.
            loadMyGigsAdapter(mivoVoucherList);
            gigsRecyclerView.scrollToPosition(lastPosition);
            mivoVouchersAdapter.notifyDataSetChanged();
            // Any RuntimeException from re-checking the chip is only logged, so restoring the view
            // continues.
            try {
                if (chipCloudLocation != null) {
                    chipCloudLocation.setChecked(currentIndex);
                }
            } catch (java.lang.RuntimeException ex) {
                Log.d(TAG, "chipCloudLocation.setChecked ERROR " + ex.getMessage());
            }
            ((MivoVoucherActivity) getActivity()).isFromDetail = false;
        } else {
            // First load: show the spinner and request page 1 for the current status. The spinner
            // is hidden again when the event arrives.
            loadingProgress.setVisibility(View.VISIBLE);
            currentIndex = -1;
            loadChip();
            MivoPassServerManager.getInstance().getListVoucher(status, page);
        }

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 so the answer replaces the list. The refresh
                // indicator is stopped in loadMyGigsAdapter.
                page = 1;
                MivoPassServerManager.getInstance().getListVoucher(status, page);
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));

        return rootView;
    }

    /**
     * EventBus delivers each voucher-list response here. Whether the data replaces or extends the
     * list depends on the page value at the time the response arrives.
     */
    @Subscribe
    public void GetMivoListGigEvent(GetMivoVoucherListEvent event) {
        if (event == null)
            mivoVoucherList = null;

        loadingProgress.setVisibility(View.GONE);
        loadMyGigsAdapter((event.responseModel.getData()));
    }

    void refreshItems() {
        page = 1;
        refreshListGig();
    }

    /**
     * Clears the flexbox before adding chips, so repeated calls never stack duplicates. Chip 0
     * maps to "AVAILABLE" and chip 1 to "ALL". Mandatory mode keeps one chip checked at all times.
     */
    public void loadChip() {

        chipConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.mandatory)
                .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                .checkedTextColor(getResources().getColor(R.color.white))
                .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                .uncheckedTextColor(getResources().getColor(R.color.white));

        flexboxLocation.removeAllViews();
        chipCloudLocation = new ChipCloud(getActivity(), flexboxLocation, chipConfig);

        chipCloudLocation.addChip(getResources().getString(R.string.available_voucher));
        chipCloudLocation.addChip(getResources().getString(R.string.all_voucher));
        // The chip is checked before the listener is attached, and the listener ignores non-user
        // changes, so this sends no request.
        chipCloudLocation.setChecked(0);

        chipCloudLocation.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                // Only user clicks change the filter. Programmatic setChecked calls fall through
                // without a request.
                if (userClick) {
                    if (index == 0) {
                        status = "AVAILABLE";
                        refreshListGig();
                    } else {
                        status = "ALL";
                        refreshListGig();
                    }

                    // Clearing the previously chosen chip keeps exactly one chip checked.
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
     * Stops every loading indicator, then either rebuilds the adapter (page 1, or when returning
     * from the detail screen) or appends the page to the existing adapter. The activity's page is
     * updated first, so a later restore resumes at the same page.
     */
    public void loadMyGigsAdapter(final List<MivoVoucher> list) {
        ((MivoVoucherActivity) getActivity()).page = page;

        loadingProgress.setVisibility(View.GONE);
        isOnBottom = false;
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);


        // Warnings apply only to page 1: an empty list shows the no-voucher text and a null list
        // shows the failure text. On later pages the warning is always hidden; for example, an
        // empty page 3 appends nothing and shows no message.
        if (page == 1 && list != null && list.size() == 0) {
            warningListGig.setText(getString(R.string.no_voucher));
            warningListGig.setVisibility(View.VISIBLE);
        } else if (page == 1 && list == null) {
            warningListGig.setText(getString(R.string.login_verified_emailtimeout_failed));
            warningListGig.setVisibility(View.VISIBLE);
        } else {
            warningListGig.setVisibility(View.GONE);
        }

        // A fresh layout manager and adapter are built, and the shown list also becomes the
        // activity's saved list.
        if (page == 1 || ((MivoVoucherActivity) getActivity()).isFromDetail) {

            mLinearLayoutManager = new LinearManager(MivoApplication.getAppContext());
            gigsRecyclerView.setLayoutManager(mLinearLayoutManager);
            mivoVoucherList = list;
            ((MivoVoucherActivity) getActivity()).voucherList = list;

            // Detaching first makes the RecyclerView drop the old adapter's views before the new
            // one is attached.
            gigsRecyclerView.setAdapter(null);
            mivoVouchersAdapter = new MivoVoucherAdapter(getActivity(), list, status);
            mivoVouchersAdapter.setOnGigClickList(this);
            gigsRecyclerView.setAdapter(mivoVouchersAdapter);

            mivoVouchersAdapter.notifyDataSetChanged();

            gigsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();

                    // Saved on every scroll state change so onClickGigList can hand the latest
                    // position to the activity.
                    lastPosition = lastVisibleItemPosition;

                    // load the next page when the end of the list is near
                    if (!isOnBottom && totalItemCount <= (visibleThresholdList + lastVisibleItemPosition)
                            && mivoVouchersAdapter.voucherList.size() >= visibleThresholdList && !mivoVouchersAdapter.isAtEndOfPage) {
                        // Example: with 25 items and row 15 the last visible one, 25 <= 10 + 15
                        // holds. If the adapter has at least 10 items and is not at its end, page
                        // 2 is requested and further requests are blocked until the answer
                        // arrives.
                        isOnBottom = true;
                        page = page + 1;

                        System.out.println("request getMyGiglist " + page);
                        MivoPassServerManager.getInstance().getListVoucher(status, page);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        } else {
            // A null answer for a later page leaves the shown list unchanged.
            if (list != null) {
                mivoVoucherList.addAll(list);
                mivoVouchersAdapter.addAll(list);
                mivoVouchersAdapter.notifyDataSetChanged();
                // The activity's list is extended only when it is a different object from the
                // fragment's list, so a shared list is not extended twice.
                if (((MivoVoucherActivity) getActivity()).voucherList != mivoVoucherList) {
                    ((MivoVoucherActivity) getActivity()).voucherList.addAll(list);
                }
            }
        }
    }

    /**
     * Sends the page-1 request for the current status, empties the RecyclerView by detaching the
     * adapter, and shows the spinner until the event arrives. Any old warning is hidden.
     */
    public void refreshListGig() {
        page = 1;
        MivoPassServerManager.getInstance().getListVoucher(status, page);
        gigsRecyclerView.setAdapter(null);
        if (mivoVouchersAdapter != null) {
            mivoVouchersAdapter.notifyDataSetChanged();
        }
        loadingProgress.setVisibility(View.VISIBLE);
        warningListGig.setVisibility(View.GONE);
    }

    /**
     * Delegates the close button to the activity's back handling.
     */
    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        ((MivoVoucherActivity) getActivity()).onBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        // The check avoids registering twice, because EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering here means responses that arrive while the fragment is stopped are never
        // delivered to its views.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Left empty; only row clicks are handled, through onClickGigList.
     */
    @Override
    public void onClickUploadGig(int position) {

    }

    @Override
    public void onClickReviewGig(int position) {
    }

    @Override
    public void onClickRejectGig(int position) {

    }

    /**
     * Stores the scroll position and the chosen voucher on the activity, then switches to the
     * detail fragment. The position indexes mivoVoucherList.
     */
    @Override
    public void onClickGigList(int position) {
        System.out.println("selected gig onClickGigList" + position);
        ((MivoVoucherActivity) getActivity()).lastPosition = lastPosition;
        this.position = position;
        ((MivoVoucherActivity) getActivity()).voucher = mivoVoucherList.get(position);
        ((MivoVoucherActivity) getActivity()).changeFragment(MivoConstant.mivoVoucherDetailFrag);
    }

    /**
     * Centres the toast text when the toast has a default view holding the message TextView.
     * Otherwise the toast is shown unchanged.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

}
