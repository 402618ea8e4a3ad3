/*
 * Shows a two-column grid of talents, filtered by a row of category chips and loaded a page at a
 * time from MivoServerManager. Requests come from onCreateView, chip taps, pull-to-refresh and
 * scrolling near the end. The answers arrive as sticky GetMivoTalentListEvent posts, which
 * getTalentList handles on the main thread while the fragment is started. Page 1 builds a new
 * adapter, and later pages are appended to it. The fields page, categoryId and isOnBottom are
 * shared across these paths, and categoryId -1 stands for the All chip, which uses getTalents
 * instead of the per-category call.
 */
package mivo.tv.ui.gigs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.gigs.adapter.MivoTalentAdapter;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.talent.MivoCategoryTalent;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.common.GridSpacingItemDecoration;
import mivo.tv.util.event.GetMivoTalentListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

public class MivoGigTalentFragment extends Fragment implements MivoTalentAdapter.OnTalentClickList {
    private static final String ARG_PAGE_NUMBER = "page_number";
    private static final String TAG = "MivoGigTalentFragment";
    /**
     * Load-more threshold in items. A new page is asked for once the last visible position is
     * within this many items of the end, and only if the adapter already holds at least this many.
     */
    private int visibleThresholdList = 10;
    /**
     * Set when a next page has been requested and reset when any page arrives in
     * loadTalentAdapetr, so further scroll events don't ask for the same page again.
     */
    public boolean isOnBottom = false;
    /**
     * Page of the current request: 1 means the next result replaces the list, and higher values
     * append to it.
     */
    private int page = 1;
    /**
     * Category whose results getTalentList accepts; -1 selects all talents.
     */
    private int categoryId = 1;
    private String urlServer = "http://api.streamapp.example/v5/mobile";
    private RecyclerView multiColumnProductView;
    private GridLayoutManager multiCoumnProductLayoutManager;
    public MivoTalentAdapter mivoTalentAdapter;
    private RelativeLayout loadingProgress;
    private View rootView;

    @BindView(R.id.warningList)
    TextView warningList;

    /**
     * Copy of categoryTalentList made when the chips are built, indexed the same way as the
     * real-category chips; it stays null when the default chips are used.
     */
    private List<MivoCategoryTalent> categoryTalents;
    /**
     * Filled from outside before the view is created; if it is empty when the chips are built, the
     * fixed default chip set is shown instead.
     */
    public List<MivoCategoryTalent> categoryTalentList = new ArrayList<MivoCategoryTalent>();


    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;
    private ChipCloudConfig chipCategoryProfileConfig;
    private ChipCloud chipCloudCategoryProfile;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;

    Unbinder unbinder;

    /**
     * Stores the page number in the arguments bundle under ARG_PAGE_NUMBER.
     */
    public static MivoGigTalentFragment newInstance(int page) {
        MivoGigTalentFragment fragment = new MivoGigTalentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.layout_list_talent, container, false);
        // Must run before warningList, flexbox or swipeLayout are touched below, since those
        // fields stay null until bound.
        unbinder = ButterKnife.bind(this, rootView);

        multiColumnProductView = (RecyclerView) rootView.findViewById(R.id.multi_column_product_view);
        loadingProgress = (RelativeLayout) rootView.findViewById(R.id.loadingProgress);
        loadingProgress.setVisibility(View.VISIBLE);
        warningList.setVisibility(View.GONE);

        // The chips are built before the first request so that categoryTalents is set and the
        // first category id can be taken from it just below.
        loadChipProfileCategory();

        // With a category list, the first chip is checked, so the first request uses its id;
        // otherwise categoryId keeps its current value, which is 1 on a new fragment.
        if(categoryTalents != null && categoryTalents.size() > 0 ){
            categoryId =  categoryTalents.get(0).getId();
        }

        page = 1;
        MivoServerManager.getInstance().getTalentsByCategoryId(categoryId, page);
        // onDestroyView nulls the manager, so a recreated view gets a fresh two-column manager and
        // spacing decoration here.
        if (multiCoumnProductLayoutManager == null) {
            multiCoumnProductLayoutManager = new GridLayoutManager(getActivity(), 2);
            try {
                multiColumnProductView.setLayoutManager(multiCoumnProductLayoutManager);
            }catch (RuntimeException ex){
                Crashlytics.log("multiColumnProductView.setLayoutManager "+ex.getMessage());
            }

            multiColumnProductView.addItemDecoration(new GridSpacingItemDecoration(2, MivoInterfaceManager.getInstance().dpToPx(10), false));
        }


        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });

        // Configure the refreshing colors
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));


        return rootView;
    }


    /**
     * Restarts the current category at page 1. The request goes out first, then the adapter is
     * detached so the grid stays empty until getTalentList delivers page 1 and a new adapter is
     * built.
     */
    void refreshItems() {
        // Load items
        page = 1;
        warningList.setVisibility(View.GONE);
        if (categoryId == -1) {
            MivoServerManager.getInstance().getTalents(categoryId, page);
        } else {
            MivoServerManager.getInstance().getTalentsByCategoryId(categoryId, page);
        }
        multiColumnProductView.setAdapter(null);
        if (mivoTalentAdapter != null) {
            mivoTalentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles one page of results. For page 1 it replaces the adapter and installs the scroll and
     * span listeners that drive paging; for any later page it appends to the existing adapter.
     */
    public void loadTalentAdapetr(List<MivoVideoPartner> mivoTalentList) {
        warningList.setVisibility(View.GONE);
        // Clearing the flag here allows load-more again once a page has arrived.
        isOnBottom = false;
        if (swipeLayout.isRefreshing() == true) {
            swipeLayout.setRefreshing(false);
        }
        if (page == 1) {
            mivoTalentAdapter = new MivoTalentAdapter(getActivity(), mivoTalentList);
            mivoTalentAdapter.setOnTalentClickList(this);
            mivoTalentAdapter.setHasStableIds(true);
            multiColumnProductView.setAdapter(mivoTalentAdapter);
            multiColumnProductView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int visibleItemCount = multiCoumnProductLayoutManager.getChildCount();
                    int totalItemCount = multiCoumnProductLayoutManager.getItemCount();
                    int lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    System.out.println("test load more " + "visibleItemCount " + visibleItemCount);
                    System.out.println("test load more " + "totalItemCount " + totalItemCount);
                    System.out.println("test load more " + "lastVisiblePosition " + lastVisiblePosition);
                    // Example: with 20 items loaded and position 10 last visible, 20 <= 10 + 10
                    // holds and 20 >= 10, so page 2 is requested. If page 1 holds only 8 items,
                    // scrolling never asks for another page.
                    if (!isOnBottom && (totalItemCount <= ((lastVisiblePosition) + visibleThresholdList))
                            && (mivoTalentAdapter.talentList.size() >= visibleThresholdList)) {
                        // The adapter's isAtEndOfPage flag stops requests at the last page; page
                        // is raised before the call so the reply is appended, not treated as page
                        // 1.
                        if (!mivoTalentAdapter.isAtEndOfPage) {
                            isOnBottom = true;
                            page = page + 1;

                            if (categoryId == -1) {
                                MivoServerManager.getInstance().getTalents(categoryId, page);
                            } else {
                                MivoServerManager.getInstance().getTalentsByCategoryId(categoryId, page);
                            }


                        }
                    }
                    // Starting a drag closes the host's drop menu, partner list and keyboard; the
                    // casts require the host activity to be a MivoMainActivity.
                    if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                        ((MivoMainActivity) getActivity()).hideDropMenu();
                        ((MivoMainActivity) getActivity()).hideListPartner();
                        ((MivoMainActivity) getActivity()).hideSoftKeyboard();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });

            // Type 0 items fill one of the two columns, and type 1 items span the whole row.
            multiCoumnProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    switch (mivoTalentAdapter.getItemViewType(position)) {
                        case 0:
                            return 1;//single cell
                        case 1:
                            return 2;//full row across both columns
                    }
                    return -1;
                }
            });
        } else {
            mivoTalentAdapter.addAll(mivoTalentList);
        }

    }

    /**
     * Because the subscription is sticky, a result posted while the fragment was stopped is still
     * delivered when onStart registers it again. Results whose categoryId differs from the current
     * one are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTalentList(GetMivoTalentListEvent event) {
        if(event.categoryId == categoryId) {

            loadingProgress.setVisibility(View.GONE);
            warningList.setVisibility(View.GONE);

            if (event.retrofitError == null) {
                // On page 1, an empty list shows the no-talent message and a null list shows the
                // failure text. On later pages both cases fall through to loadTalentAdapetr.
                if (event.mivoTalentList != null && event.mivoTalentList.size() == 0 && page == 1) {
                    warningList.setText(getString(R.string.no_talent));
                    warningList.setVisibility(View.VISIBLE);
                } else if (event.mivoTalentList == null && page == 1) {
                    warningList.setText(getString(R.string.login_verified_emailtimeout_failed));
                    warningList.setVisibility(View.VISIBLE);
                } else {
                    warningList.setVisibility(View.GONE);
                    loadTalentAdapetr(event.mivoTalentList);
                }
            } else {
                // On an error, whatever list the event carries is still passed on, which also
                // stops the refresh spinner and clears the load-more flag.
                loadTalentAdapetr(event.mivoTalentList);

                RetrofitError error = event.retrofitError;
                if (error.getResponse() != null && !error.getResponse().getUrl().contains(urlServer) && error.getResponse().getStatus() == 200) {
                }

            }

            // Removing the handled sticky event keeps it from being delivered again on the next
            // registration.
            EventBus.getDefault().removeStickyEvent(event);

        }
    }

    /**
     * Builds the chip row once per view, guarded by the config being null; onDestroyView clears
     * the config so a new view gets new chips. Real categories get one chip each plus a final All
     * chip, while without them five fixed chips plus All are shown.
     */
    public void loadChipProfileCategory() {
        if (chipCategoryProfileConfig == null) {
            chipCategoryProfileConfig = new ChipCloudConfig()
                    .selectMode(ChipCloud.SelectMode.mandatory)
                    .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                    .checkedTextColor(getResources().getColor(R.color.white))
                    .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                    .uncheckedTextColor(getResources().getColor(R.color.white));
            chipCloudCategoryProfile = new ChipCloud(getActivity(), flexbox, chipCategoryProfileConfig);

            if (categoryTalentList != null && categoryTalentList.size() > 0){
                categoryTalents = new ArrayList<>();
                categoryTalents.addAll(categoryTalentList);
                for(MivoCategoryTalent talent : categoryTalentList){
                    chipCloudCategoryProfile.addChip(talent.getName());
                }
                chipCloudCategoryProfile.addChip(getResources().getString(R.string.All));
                // Checking chip 0 matches the categoryId taken from categoryTalents.get(0) in
                // onCreateView.
                chipCloudCategoryProfile.setChecked(0);
            }else {
                //DEFAULT CATEGORIES, WHEN NO CATEGORY LIST IS AVAILABLE
                chipCloudCategoryProfile.addChip("Official Talents");
                chipCloudCategoryProfile.addChip("Artis");
                chipCloudCategoryProfile.addChip("Aktor");
                chipCloudCategoryProfile.addChip("Selebgram");
                chipCloudCategoryProfile.addChip("Crypto Gurus");
                chipCloudCategoryProfile.addChip(getResources().getString(R.string.All));
                chipCloudCategoryProfile.setChecked(0);
            }


            chipCloudCategoryProfile.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                    // Only taps by the user change the category and trigger a reload.
                    if (userClick) {
                        if (swipeLayout.isRefreshing() == true) {
                            swipeLayout.setRefreshing(false);
                        }
                        if(categoryTalents  != null && (categoryTalents == null || categoryTalents.size() != 0)) {
                            // With n real categories, chip n is All. For example, with 3
                            // categories, index 3 gives categoryId -1 and index 1 gives the second
                            // category's id.
                            if (categoryTalents != null && index >= categoryTalents.size()){
                                categoryId = -1;
                            }else {
                                categoryId = categoryTalents.get(index).getId();
                            }
                            loadingProgress.setVisibility(View.VISIBLE);
                            warningList.setVisibility(View.GONE);
                            refreshItems();
                        }else {
                            // the last default chip is "All"
                            if((categoryTalents == null && index == 5) || (categoryTalents != null && categoryId >= categoryTalents.size())){
                                categoryId = -1;
                            }else {
                                categoryId = index + 1;
                            }
                            loadingProgress.setVisibility(View.VISIBLE);
                            warningList.setVisibility(View.GONE);
                            refreshItems();
                        }

                    }

                }
            });
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The layout manager and chip config are also cleared so the next
        // onCreateView rebuilds them.
        unbinder.unbind();
        multiCoumnProductLayoutManager = null;
        chipCategoryProfileConfig = null;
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
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // After unregistering, sticky results posted while stopped wait until onStart registers
        // again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClickImageTalentList(MivoVideoPartner talent) {
        ((MivoMainActivity) getActivity()).hideSoftKeyboard();
        // The talent is selected only when the activity's canProsessAction allows it; the keyboard
        // is hidden either way.
        if (((MivoMainActivity) getActivity()).canProsessAction()) {
            ((MivoMainActivity) getActivity()).selectTalent(talent);
        }

    }

    /**
     * Redraws the current items without sending a new request.
     */
    public void updateFragmentListView() {
        if (mivoTalentAdapter != null) {
            mivoTalentAdapter.notifyDataSetChanged();
        }
    }

}
