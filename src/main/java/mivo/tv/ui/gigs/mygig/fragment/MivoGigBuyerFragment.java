/*
 * Shows the user's posted gigs in a swipe-to-refresh list. Pages are requested from
 * MivoServerManager, and results come back as GetMivoListPostedGigEvent through EventBus, which
 * the fragment is registered with only between onStart and onStop. onCreateView reads flags on the
 * host MivoMyGigsActivity to decide how to fill the list. A page-1 result rebuilds the adapter and
 * a scroll listener that asks for the next page, while later pages are appended. Adapter clicks
 * copy the chosen gig onto the activity and ask it to switch fragments, so the fragment and
 * activity share the list, the current gig and the detail flags.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.gigs.mygig.adapter.MivoGigPostedAdapter;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.event.GetMivoListPostedGigEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoGigBuyerFragment extends Fragment implements MivoGigPostedAdapter.OnGigClickList {
    private static final String TAG = "MivoGigBuyerFragment";
    private static final String ARG_PAGE_NUMBER = "page_number";

    private int currentIndex = 0;
    public List<MivoGig> mivoMyPostGigList;
    public MivoGigPostedAdapter mivoGigPostedAdapter;
    /**
     * Page last requested: at 1 the next result replaces the list, above 1 it is appended.
     */
    public int page = 1;
    private int menId = 25;
    private String urlServer = "http://api.streaming.example/v5/mobile";
    private LinearManager mLinearLayoutManager;
    public int position;
    public int gigId;
    public String chatRoomId;
    /**
     * A next page is requested once the last visible row is within this many items of the end, and
     * only if the adapter already holds at least this many gigs.
     */
    private int visibleThresholdList = 10;
    /**
     * Set when a next-page request goes out and cleared when any result is loaded, so scrolling
     * sends at most one request at a time.
     */
    public boolean isOnBottom = false;
    /**
     * Last visible position, recorded on each scroll-state change and used to restore the scroll
     * after returning from a detail screen.
     */
    private int lastPosition;
    private String listType;
    private View rootView;

    Unbinder unbinder;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.gigs_recycler_view)
    RecyclerView gigsRecyclerView;
    @BindView(R.id.warningListGig)
    TextView warningListGig;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;

    public MivoGigBuyerFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the page under ARG_PAGE_NUMBER in the fragment arguments, which survive recreation;
     * paging itself runs on the page field.
     */
    public static MivoGigBuyerFragment newInstance(int page) {
        MivoGigBuyerFragment fragmentFirst = new MivoGigBuyerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_gig_buyer_layout, container, false);
        // Fills the @BindView fields; they must be bound before the visibility calls below.
        unbinder = ButterKnife.bind(this, rootView);

        loadingProgress = rootView.findViewById(R.id.loadingProgress);
        loadingProgress.setVisibility(View.VISIBLE);
        warningListGig.setVisibility(View.GONE);
        listType= "ACTIVE_GIG";
        currentIndex = 0;
        // There are three ways to fill the view. A forced refresh refetches page 1. A return from
        // a detail screen reuses the list kept in this fragment instance with no request.
        // Otherwise the list is fetched again from page 1.
        if (((MivoMyGigsActivity)getActivity()).refreshListBuyer) {
            ((MivoMyGigsActivity)getActivity()).refreshListBuyer = false;
            ((MivoMyGigsActivity)getActivity()).isAfterClickDetail = false;
            page = 1;
            refreshItems();
        } else if (mivoMyPostGigList != null && ((MivoMyGigsActivity)getActivity()).isAfterClickDetail) {
            // isAfterClickDetail is still true during this call and is cleared only afterwards, so
            // loadMyGigsAdapter takes its rebuild branch even when page is above 1.
            loadMyGigsAdapter(mivoMyPostGigList);
            gigsRecyclerView.scrollToPosition(lastPosition);
            mivoGigPostedAdapter.notifyDataSetChanged();
            ((MivoMyGigsActivity)getActivity()).isAfterClickDetail = false;
        } else {
            page = 1;
            MivoServerManager.getInstance().getMyPostedGiglist("all", "all", page);
        }
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));
        return rootView;
    }

    /**
     * Handles results of getMyPostedGiglist, delivered only while registered (onStart to onStop)
     * and run on the posting thread, the EventBus default.
     */
    @Subscribe
    public void GetMivoListGigEvent(GetMivoListPostedGigEvent event) {
        if(event != null){
            gigsRecyclerView.setVisibility(View.VISIBLE);
            warningListGig.setVisibility(View.GONE);
        }else{
            gigsRecyclerView.setVisibility(View.GONE);
            warningListGig.setVisibility(View.VISIBLE);
            warningListGig.setText(getString(R.string.no_gig));
        }
        loadingProgress.setVisibility(View.GONE);
        // loadMyGigsAdapter can override the visibility set above; for example, an empty page 1
        // shows the warning again.
        loadMyGigsAdapter(event.getMivoGigList());
    }

    /**
     * Restarting at page 1 makes the result replace the list; the swipe spinner is stopped when
     * that result reaches loadMyGigsAdapter.
     */
    public void refreshItems() {
        page = 1;
        MivoServerManager.getInstance().getMyPostedGiglist("all", "all", page);
    }

    public void loadMyGigsAdapter(List<MivoGig> listGig) {
        loadingProgress.setVisibility(View.GONE);
        // Clearing the flag lets the scroll listener request the following page.
        isOnBottom = false;
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        if(page == 1 && listGig != null && listGig.size()== 0){
            warningListGig.setText(getString(R.string.no_gig));
            warningListGig.setVisibility(View.VISIBLE);
            gigsRecyclerView.setVisibility(View.GONE);
        }else if(page==1 && listGig == null){
            warningListGig.setText(getString(R.string.no_gig));
            warningListGig.setVisibility(View.VISIBLE);
            gigsRecyclerView.setVisibility(View.GONE);
        }else{
            warningListGig.setVisibility(View.GONE);
            gigsRecyclerView.setVisibility(View.VISIBLE);
            // A null later page changes nothing, so the list stays as it is once paging runs out.
            if(page != 1 && !((MivoMyGigsActivity)getActivity()).isAfterClickDetail ){
                if (listGig != null) {
                    mivoMyPostGigList.addAll(listGig);
                    mivoGigPostedAdapter.addAll(listGig);
                    mivoGigPostedAdapter.notifyDataSetChanged();
                }
            }else{
                // The list is kept both here and on the activity; the click handlers index it by
                // adapter position.
                mivoMyPostGigList = listGig;
                ((MivoMyGigsActivity)getActivity()).mivoMyPostGigList = listGig;
                mLinearLayoutManager = new LinearManager(MivoApplication.getAppContext());
                gigsRecyclerView.setLayoutManager(mLinearLayoutManager);

                gigsRecyclerView.setHasFixedSize(true);
                gigsRecyclerView.setAdapter(null);
                mivoGigPostedAdapter = new MivoGigPostedAdapter(getActivity(), mivoMyPostGigList, listType);
                mivoGigPostedAdapter.setOnGigClickList(this);
                gigsRecyclerView.setAdapter(mivoGigPostedAdapter);
                mivoGigPostedAdapter.notifyDataSetChanged();
                // setOnScrollListener replaces any earlier listener, so rebuilding the adapter
                // does not stack paging listeners.
                gigsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        int visibleItemCount = mLinearLayoutManager.getChildCount();
                        int totalItemCount = mLinearLayoutManager.getItemCount();
                        int pastVisiblesItems = mLinearLayoutManager.findLastVisibleItemPosition();
                        lastPosition = pastVisiblesItems;
                        // Checked only on scroll-state changes. Example: with 20 items and last
                        // visible position 10, 20 <= 10 + 10 holds, so page 2 is requested if the
                        // adapter holds at least 10 gigs and isAtEndOfPage is false.
                        if (!isOnBottom && totalItemCount <= (pastVisiblesItems + visibleThresholdList) && mivoGigPostedAdapter.gigList.size() >= visibleThresholdList && !mivoGigPostedAdapter.isAtEndOfPage) {

                            isOnBottom = true;
                            page = page + 1;
                            System.out.println("request getMyPostedGiglist " + page);
                            MivoServerManager.getInstance().getMyPostedGiglist("all", "all", page);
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the list, page and lastPosition stay in the instance for
        // the detail-return branch of onCreateView.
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
        // The guard avoids EventBus throwing when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClickGigList(int position) {
        System.out.println("selected gig onClickGigList"+ position);
        this.position = position;
        gigId = mivoMyPostGigList.get(position).getGigId();
        ((MivoMyGigsActivity)getActivity()).currentMivoGig = mivoMyPostGigList.get(position);
        ((MivoMyGigsActivity)getActivity()).gigId = 0;
        if(((MivoMyGigsActivity)getActivity()).currentMivoGig.isCameo()){
            ((MivoMyGigsActivity)getActivity()).changeFragment(4);
        }else{
            ((MivoMyGigsActivity)getActivity()).changeFragment(3);
        }

    }

    @Override
    public void onClickUploadGig(int position) {
        System.out.println("selected gig onClickUploadGig"+ position);
        gigId = mivoMyPostGigList.get(position).getGigId();
        ((MivoMyGigsActivity)getActivity()).currentMivoGig = mivoMyPostGigList.get(position);
        ((MivoMyGigsActivity)getActivity()).gigId = gigId;
        ((MivoMyGigsActivity)getActivity()).changeFragment(7);
    }

    @Override
    public void onClickReviewGig(int position) {
        System.out.println("selected gig onClickReviewGig"+ position);
        ((MivoMyGigsActivity)getActivity()).isAfterClickDetail = true;
        ((MivoMyGigsActivity)getActivity()).isAfterClickDetailSeller = true;
        this.position= position;
        gigId = mivoMyPostGigList.get(position).getGigId();
        ((MivoMyGigsActivity)getActivity()).currentMivoGig = mivoMyPostGigList.get(position);
        ((MivoMyGigsActivity)getActivity()).gigId = 0;
        ((MivoMyGigsActivity)getActivity()).changeFragment(2);
    }
}
