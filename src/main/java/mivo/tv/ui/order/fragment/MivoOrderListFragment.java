/*
 * Shows the user's orders as a paged list that can be filtered by a single-choice row of status
 * chips. onCreateView either rebuilds the list already held in fields, when the host activity says
 * the user is coming back from an order screen, or asks MivoServerManager for the status list and
 * an order page. Results arrive as EventBus events, and GetMivoListOrderEvent passes them to
 * loadMyOrderAdapter. Page 1 replaces the adapter and installs a scroll listener that requests
 * further pages, which are then appended. Chip taps, swipe refresh and paging share the page and
 * listType fields, so each request carries the current filter.
 */
package mivo.tv.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.ecommerce.MivoOrderStatus;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.ui.order.adapter.MivoOrderListAdapter;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoOrderListEvent;
import mivo.tv.util.event.GetMivoOrderStatusListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the adapter's row callbacks, which open either the order status history or a payment
 * screen.
 */
public class MivoOrderListFragment extends Fragment implements MivoOrderListAdapter.OnGigClickList {

    @BindView(R.id.loadingProgress) RelativeLayout loadingProgress;
    @BindView(R.id.gigs_recycler_view) RecyclerView gigsRecyclerView;
    @BindView(R.id.warningListGig) TextView warningListGig;
    @BindView(R.id.loadingProgressGigList) RelativeLayout mLoadingProgressGigList;
    @BindView(R.id.flexbox_location) FlexboxLayout flexboxLocation;
    @BindView(R.id.bottom_layout) RelativeLayout bottomLayout;
    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeLayout;

    public MivoOrderListAdapter mivoOrderListAdapter;
    private ChipCloudConfig chipConfig;
    private static final String TAG = "MivoOrderListFrag";
    private String urlServer = "http://api.vendor.example/v5/mobile";
    public View view;
    /**
     * Index of the checked chip, or -1 when none is checked; used to deselect the previous chip
     * and to restore the check after returning.
     */
    private int currentIndex = -1;
    private ChipCloud chipCloudLocation = null;
    Unbinder unbinder;

    /**
     * Outlives the view, so onCreateView can reuse it instead of reloading when coming back from
     * an order screen.
     */
    public List<MivoOrder> mivoOrderList;
    public List<MivoOrderStatus> mivoOrderStatusList;
    public List<String> mivoOrderStatusListSorted;
    /**
     * Set while a next-page request is pending so that scrolling does not send it twice;
     * loadMyOrderAdapter clears it.
     */
    public boolean isOnBottom = false;
    /**
     * Page of the current request: 1 makes loadMyOrderAdapter rebuild the list, higher values
     * append to it.
     */
    private int page = 1;
    /**
     * Serves both as how many rows from the end trigger the next page and as the smallest list
     * size for which paging happens.
     */
    private int visibleThresholdList = 10;
    /**
     * Last visible row, recorded on each scroll state change and scrolled back to when the list is
     * restored.
     */
    private int lastPosition;
    private LinearManager mLinearLayoutManager;
    public MivoOrder currentOrder;
    /**
     * Status filter sent to the server, null meaning all orders; incoming list events are also
     * matched against it.
     */
    private String listType;
    public int position;
    public int gigId;

    public MivoOrderListFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_order_list, container, false);
        // Must run before any bound view is touched below; onDestroyView releases it through
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        ((MivoOrderActivity) getActivity()).setScreen(MivoConstant.mivoOrderListScreen);
        // The click handlers set isFromOrderDetail on the activity before switching fragments, so
        // this branch reuses the held list and chip state.
        if ((mivoOrderList != null) && (((MivoOrderActivity) getActivity()).isFromOrderDetail == true)) {
            loadChip();
            loadMyOrderAdapter(mivoOrderList);
            gigsRecyclerView.scrollToPosition(lastPosition);
            mivoOrderListAdapter.notifyDataSetChanged();
            // A RuntimeException while restoring the checked chip is only logged, so the restored
            // list still shows.
            try {
                if (chipCloudLocation != null) {
                    chipCloudLocation.setChecked(currentIndex);
                }
            } catch (RuntimeException e) {
                Log.d(TAG, "chipCloudLocation.setChecked ERROR " + e.getMessage());
            }
            ((MivoOrderActivity) getActivity()).isFromOrderDetail = false;
        } else {
            // Fresh load: fetch the status list, show the loader and request orders with no filter
            // using the current page value.
            MivoServerManager.getInstance().getOrderStatuslist();
            mLoadingProgressGigList.setVisibility(View.VISIBLE);
            listType = null;
            currentIndex = -1;
            loadChip();
            MivoServerManager.getInstance().getOrderlist(null, page);
        }
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 so that the reply replaces the list rather than
                // appending to it.
                page = 1;
                MivoServerManager.getInstance().getOrderlist(listType, page);
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));
        return view;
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
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Builds the chip row and a parallel list of server status names added in the same order, so a
     * chip's index selects its status name; for example index 4 is "Partially Shipped".
     */
    public void loadChip() {
        chipConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.single)
                .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                .checkedTextColor(getResources().getColor(R.color.white))
                .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                .uncheckedTextColor(getResources().getColor(R.color.white));

        chipCloudLocation = new ChipCloud(getActivity(), flexboxLocation, chipConfig);
        chipCloudLocation.addChip(getString(R.string.orderstatus_pending));
        chipCloudLocation.addChip(getString(R.string.orderstatus_awaitingpayment));
        chipCloudLocation.addChip(getString(R.string.orderstatus_awaiting_fullfill));
        chipCloudLocation.addChip(getString(R.string.orderstatus_awaiting_shipment));
        chipCloudLocation.addChip(getString(R.string.orderstatus_awaiting_shipped));
        chipCloudLocation.addChip(getString(R.string.orderstatus_completed));
        chipCloudLocation.addChip(getString(R.string.orderstatus_shipped));
        chipCloudLocation.addChip(getString(R.string.orderstatus_cancelled));
        chipCloudLocation.addChip(getString(R.string.orderstatus_declined));
        chipCloudLocation.addChip(getString(R.string.orderstatus_refuned));
        chipCloudLocation.addChip(getString(R.string.orderstatus_disputed));
        chipCloudLocation.addChip(getString(R.string.orderstatus_verification));

        // Rebuilt on every call, so calling loadChip again does not duplicate entries.
        mivoOrderStatusListSorted = new ArrayList<>();
        addOrderStatusListSorted("Pending");
        addOrderStatusListSorted("Awaiting Payment");
        addOrderStatusListSorted("Awaiting Fulfillment");
        addOrderStatusListSorted("Awaiting Shipment");
        addOrderStatusListSorted("Partially Shipped");
        addOrderStatusListSorted("Completed");
        addOrderStatusListSorted("Shipped");
        addOrderStatusListSorted("Cancelled");
        addOrderStatusListSorted("Declined");
        addOrderStatusListSorted("Refunded");
        addOrderStatusListSorted("Disputed");
        addOrderStatusListSorted("Manual Verification");

        chipCloudLocation.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                // Only user taps trigger a request, so setChecked during restore does not refetch.
                if (userClick) {
                    // The status name becomes the filter key, for example "Awaiting Payment"
                    // becomes "awaiting_payment".
                    listType = mivoOrderStatusListSorted.get(index).replace(" ", "_").toLowerCase();
                    // The Pending chip is sent to the server as "incomplete".
                    if (listType.equalsIgnoreCase("pending")) listType = "incomplete";
                    // Resets page to 1 and clears the list before the request, so the reply takes
                    // the rebuild path.
                    refreshListOrder();
                    MivoServerManager.getInstance().getOrderlist(listType, page);
                    // Keeps single selection by deselecting the previously tapped chip; tapping
                    // the same chip again leaves currentIndex unchanged.
                    if (currentIndex != index) {
                        if (currentIndex != -1) {
                            chipCloudLocation.deselectIndex(currentIndex);
                        }
                        currentIndex = index;
                    }
                }
            }
        });
    }

    /**
     * Applies one page of results: an empty or null first page shows the warning and the bottom
     * layout, a later page is appended, and a non-empty first page (or a restore) rebuilds the
     * adapter.
     */
    public void loadMyOrderAdapter (List<MivoOrder> orderList) {

        loadingProgress.setVisibility(View.GONE);
        isOnBottom = false;
        // Stops the swipe-refresh spinner when this page came from a pull to refresh.
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);

        if ((page == 1)  && (orderList != null) && (orderList.size() == 0)) {
            warningListGig.setText(getString(R.string.no_affiliate));
            warningListGig.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if ((page == 1) && (orderList == null)) {
            warningListGig.setText(getString(R.string.no_affiliate));
            warningListGig.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            warningListGig.setVisibility(View.GONE);
            // Appending applies only to later pages outside a restore; a null later page is
            // ignored and leaves the list as it was.
            if ((page != 1) && (!((MivoOrderActivity) getActivity()).isFromOrderDetail)) {
                if (orderList == null) return;
                mivoOrderList.addAll(orderList);
                mivoOrderListAdapter.addAll(orderList);
                mivoOrderListAdapter.notifyDataSetChanged();
            } else {
                // New layout manager for each rebuild; the scroll listener below reads this field.
                mLinearLayoutManager = new LinearManager(MivoApplication.getAppContext());
                gigsRecyclerView.setLayoutManager(mLinearLayoutManager);
                mivoOrderList = orderList;
                ((MivoOrderActivity) getActivity()).curOrderList = orderList;
                // Detach the old adapter before attaching the newly built one.
                gigsRecyclerView.setAdapter(null);
                mivoOrderListAdapter = new MivoOrderListAdapter(getActivity(), orderList, this.listType);
                mivoOrderListAdapter.setOnGigClickList(this);
                gigsRecyclerView.setAdapter(mivoOrderListAdapter);
                mivoOrderListAdapter.notifyDataSetChanged();
                // setOnScrollListener replaces any listener installed by an earlier rebuild, so
                // only one listener requests pages.
                gigsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Evaluated only when the scroll state changes, not on every scrolled
                        // pixel.
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findLastVisibleItemPosition();
                        lastPosition = pastVisiblesItems;
                        // Request the next page once the end of a full page comes near
                        if (!isOnBottom &&
                                totalItemCount <= (pastVisiblesItems + visibleThresholdList) &&
                                (totalItemCount % 20 == 0) &&
                                (mivoOrderListAdapter.orderList.size() >= visibleThresholdList)
                                && !mivoOrderListAdapter.isAtEndOfPage) {
                            // Example: 20 rows with row 12 last visible gives 20 <= 22, 20 % 20 ==
                            // 0 and 20 >= 10, so page 2 is requested; 35 rows fail the modulo
                            // test, so a short final page stops paging.
                            isOnBottom = true;
                            // Incremented before the request so the reply takes the append path in
                            // loadMyOrderAdapter.
                            page++;
                            System.out.println("request getMyGiglist " + page);
                            MivoServerManager.getInstance().getOrderlist(listType, page);
                        }
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }
        }
    }

    private void addOrderStatusListSorted(String statusSorted) {
        mivoOrderStatusListSorted.add(statusSorted);
    }

    /**
     * Prepares for a newly filtered request: page 1, empty list, loader shown, and both the
     * warning and the bottom layout hidden.
     */
    public void refreshListOrder() {
        page = 1;
        bottomLayout.setVisibility(View.GONE);
        gigsRecyclerView.setAdapter(null);
        if (mivoOrderListAdapter != null) mivoOrderListAdapter.notifyDataSetChanged();
        mLoadingProgressGigList.setVisibility(View.VISIBLE);
        warningListGig.setVisibility(View.GONE);
    }

    /**
     * Marks the return as coming from detail so this list is restored, keeps the tapped order here
     * and clears the activity's order before opening the status history.
     */
    @Override
    public void onClickOrderList(int position) {
        ((MivoOrderActivity) getActivity()).isFromOrderDetail = true;
        ((MivoOrderActivity) getActivity()).currentOrder = null;
        this.position = position;
        this.currentOrder = mivoOrderList.get(position);
        ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
    }

    @Override
    public void onClickPayOrderList(int position) {
        ((MivoOrderActivity) getActivity()).isFromOrderDetail = true;
        ((MivoOrderActivity) getActivity()).currentOrder = null;
        this.position = position;
        this.currentOrder = mivoOrderList.get(position);
        ((MivoOrderActivity) getActivity()).isClickPayFromList = true;
        ((MivoOrderActivity) getActivity()).isClickPayFromStatus = false;
        // A saved country id of "ID" opens the payment method screen; any other or missing id sets
        // the order on the activity and opens the credit card screen.
        if (MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false)!=null && MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false).equalsIgnoreCase("ID")) {
            ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryPaymentMethod);
        }
        else{
            ((MivoOrderActivity) getActivity()).currentOrder = mivoOrderList.get(position);
            ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderHistoryCreditCard);
        }
    }

    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        ((MivoOrderActivity) getActivity()).hideSoftKeyboard();
        ((MivoOrderActivity) getActivity()).openMainActivity();
    }

    @OnClick(R.id.btn_continue)
    public void onClickBtnContinue() {
        ((MivoOrderActivity) getActivity()).hideSoftKeyboard();
        // Clears the saved watchable before opening the product list.
        MivoPreferencesManager.getInstance().saveCurrentWatchable(null);
        ((MivoOrderActivity) getActivity()).openMainActivityProductList();
    }

    /**
     * Keeps the status list only when the call had no error, a country id is saved and the list is
     * non-empty; otherwise the previous value stays.
     */
    @Subscribe
    public void getOrderStatusList(GetMivoOrderStatusListEvent event) {
        if (event.retrofitError == null) {
            if (MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false)!=null){
                if(event.getOrderStatusList() !=null && event.getOrderStatusList().size() >0){
                    this.mivoOrderStatusList = event.getOrderStatusList();
                }
            }
        }
    }

    /**
     * Sticky, so a result posted while the fragment is unregistered is delivered at the next
     * onStart; runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void GetMivoListOrderEvent(GetMivoOrderListEvent event) {
        // Accepts the result when either the event status or listType is null, or when they match
        // ignoring case; for example, a "completed" reply arriving after the user picked "shipped"
        // is dropped.
        if (((event.statusOrder == null) && (listType == null)) || (event.statusOrder == null) || (listType == null)
                || event.statusOrder.equalsIgnoreCase(listType)) {
            if (event == null) mivoOrderList = null;
            // Removed once it is handled so that a later register does not deliver it again.
            EventBus.getDefault().removeStickyEvent(event);
            mLoadingProgressGigList.setVisibility(View.GONE);
            loadMyOrderAdapter(event.getOrderList());
        }
    }
}
