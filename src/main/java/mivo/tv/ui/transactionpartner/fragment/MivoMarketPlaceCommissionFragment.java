/*
 * Shows talents as a two-column grid filtered by category chips, with pull-to-refresh and
 * page-by-page loading. Every load goes through MivoServerManager. The result comes back later as
 * a sticky GetMivoTalentListEvent, delivered on the main thread while the fragment is registered
 * between onStart and onStop. The handler ignores events for any category other than categoryId,
 * builds a fresh MivoTalentAdapter for page 1 and appends later pages. The chip listener, the
 * refresh path, the scroll listener and the event handler all share page, categoryId and
 * isOnBottom, and onDestroyView resets page and categoryId so a recreated view starts over.
 */
package mivo.tv.ui.transactionpartner.fragment;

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
import mivo.tv.application.MivoApplication;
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

public class MivoMarketPlaceCommissionFragment extends Fragment  implements MivoTalentAdapter.OnTalentClickList {

    @BindView(R.id.flexbox) FlexboxLayout flexbox;

    private ChipCloudConfig chipCategoryProfileConfig;
    private ChipCloud chipCloudCategoryProfile;


    private static final String ARG_PAGE_NUMBER = "page_number";
    private static final String TAG = "MivoMarketPlaceCommissionFragment";

    @BindView(R.id.warningList) TextView warningList;

    /**
     * Used twice in the scroll check. The next page is requested once the last visible position is
     * within 10 of the item count, and only if the adapter already holds at least 10 talents.
     */
    private int visibleThresholdList = 10;
    /**
     * True from a next-page request until its response reaches loadTalentAdapetr or the error
     * path, so repeated scroll events send only one request per page.
     */
    public boolean isOnBottom = false;

    /**
     * 1-based page of the current category; page 1 replaces the adapter, and higher pages append
     * to it.
     */
    private int page = 1;

    /**
     * The value -1 selects the All chip and routes loads to getTalents instead of
     * getTalentsByCategoryId. The default of 1 matches the first fallback chip (index 0 + 1).
     */
    private int categoryId = 1;
    /**
     * Mirrors the application's category list in chip order, so a chip index is also an index into
     * this list.
     */
    private List<MivoCategoryTalent> categoryTalents = new ArrayList<>();

    Unbinder unbinder;

    private RecyclerView multiColumnProductView;
    private GridLayoutManager multiCoumnProductLayoutManager;
    private RelativeLayout loadingProgress;

    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeLayout;

    public MivoTalentAdapter mivoTalentAdapter;

    private View rootView;

    private String urlServer = "http://api.streaming-service.example/v5/mobile";

    public MivoMarketPlaceCommissionFragment() {
    }

    public static MivoMarketPlaceCommissionFragment newInstance(int pageNumber) {
        MivoMarketPlaceCommissionFragment fragment = new MivoMarketPlaceCommissionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_list_talent, container, false);

        unbinder = ButterKnife.bind(this, rootView);


        multiColumnProductView = (RecyclerView) rootView.findViewById(R.id.multi_column_product_view);

        loadingProgress = (RelativeLayout) rootView.findViewById(R.id.loadingProgress);

        loadingProgress.setVisibility(View.VISIBLE);
        warningList.setVisibility(View.GONE);


        // Chips are built before the category is chosen, because building them fills
        // categoryTalents. The first category's id is then requested, matching the chip checked at
        // index 0.
        loadChipProfileCategory();

        if (categoryTalents != null && categoryTalents.size() > 0) {
            categoryId = categoryTalents.get(0).getId();
        }

        MivoServerManager.getInstance().getTalentsByCategoryId(categoryId, page);

        // The layout manager lives from this point until onDestroyView, so the span-size lookup in
        // loadTalentAdapetr attaches to the one created here. The spacing decoration is added
        // together with it.
        if (multiCoumnProductLayoutManager == null) {

            multiCoumnProductLayoutManager = new GridLayoutManager(getActivity(), 2);
            try {
                multiColumnProductView.setLayoutManager(multiCoumnProductLayoutManager);
            } catch (RuntimeException ne) {
                Crashlytics.log("multiColumnProductView.setLayoutManager " + ne.getMessage());
            }

            multiColumnProductView.addItemDecoration(new GridSpacingItemDecoration(2, MivoInterfaceManager.getInstance().dpToPx(10), false));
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
     * Restarts the current category at page 1 and detaches the adapter, so the grid stays empty
     * until the page-1 response builds a new adapter.
     */
    void refreshItems() {

        page = 1;

        warningList.setVisibility(View.GONE);

        // Load items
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
     * Receives each successful result and each failed first page. It clears isOnBottom so the
     * scroll check can ask for the next page, and it stops the pull-to-refresh spinner.
     */
    public void loadTalentAdapetr(List<MivoVideoPartner> talentList) {

        warningList.setVisibility(View.GONE);

        isOnBottom = false;

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        // Page 1 means a new category or a refresh, so a new adapter replaces any old one.
        // setHasStableIds tells the RecyclerView that the adapter's item ids stay fixed across
        // updates.
        if (page == 1) {

            mivoTalentAdapter = new MivoTalentAdapter(getActivity(), talentList);
            mivoTalentAdapter.setOnTalentClickList(this);
            mivoTalentAdapter.setHasStableIds(true);

            multiColumnProductView.setAdapter(mivoTalentAdapter);

            // The load-more check lives in onScrollStateChanged, so it runs when scrolling starts
            // or stops rather than on each scrolled frame.
            multiColumnProductView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    int visibleItemCount = multiCoumnProductLayoutManager.getChildCount();
                    int totalItemCount = multiCoumnProductLayoutManager.getItemCount();

                    int lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    System.out.println("test load more visibleItemCount " + visibleItemCount);
                    System.out.println("test load more totalItemCount " + totalItemCount);
                    System.out.println("test load more lastVisiblePosition " + lastVisiblePosition);

                    // Example: with 20 items and last visible position 11, 20 <= 11 + 10 holds and
                    // the adapter holds 20 >= 10 talents. If the adapter is not at its end, page 2
                    // is requested and isOnBottom blocks further requests.
                    if (!isOnBottom && (totalItemCount <= (lastVisiblePosition + visibleThresholdList)) && (mivoTalentAdapter.talentList.size() >= visibleThresholdList) && !mivoTalentAdapter.isAtEndOfPage) {
                        isOnBottom = true;
                        page = page + 1;
                        if (categoryId == -1) {
                            MivoServerManager.getInstance().getTalents(categoryId, page);
                        } else {
                            MivoServerManager.getInstance().getTalentsByCategoryId(categoryId, page);
                        }
                    }

                    // Dragging closes the host's menus and the keyboard; the cast requires the
                    // fragment to sit in MivoMainActivity.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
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

            // Loading rows (type 1) span both columns while talent rows (type 0) take one, so a
            // spinner sits alone on its own line.
            multiCoumnProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (mivoTalentAdapter.getItemViewType(position)) {
                        case 0:
                            return 1;
                        case 1:
                            return 2; //number of columns of the grid
                        default:
                            return -1;
                    }
                }
            });

        } else {
            // Later pages append to the existing adapter; the scroll listener and span lookup stay
            // as set up for page 1.
            mivoTalentAdapter.addAll(talentList);
        }
    }

    /**
     * With sticky delivery, a response posted with postSticky while the fragment was unregistered
     * arrives as soon as onStart registers it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTalentList(GetMivoTalentListEvent response) {
        // Responses for other categories are skipped and not removed, so a late reply for a chip
        // that is no longer selected does not touch the grid.
        if (response.categoryId == categoryId) {
            loadingProgress.setVisibility(View.GONE);
            warningList.setVisibility(View.GONE);
            if (response.retrofitError == null) {

                // On page 1, an empty list shows the no-talent message and a null list shows the
                // failure message. Later pages go to the adapter even when they are empty or null.
                if (response.mivoTalentList != null && response.mivoTalentList.size() == 0 && page == 1) {
                    warningList.setText(getString(R.string.no_talent));
                    warningList.setVisibility(View.VISIBLE);
                } else if (response.mivoTalentList == null && page == 1) {
                    warningList.setText(getString(R.string.login_verified_emailtimeout_failed));
                    warningList.setVisibility(View.VISIBLE);
                } else {
                    warningList.setVisibility(View.GONE);
                    loadTalentAdapetr(response.mivoTalentList);
                }

            } else {

                // A failed later page is requested again on the next scroll.
                if (page > 1) {
                    page = page - 1;
                    isOnBottom = false;
                } else {
                    // A failed first page still goes through loadTalentAdapetr, which builds an
                    // adapter from whatever list the event carries.
                    loadTalentAdapetr(response.mivoTalentList);
                }
                warningList.setText(getString(R.string.login_verified_emailtimeout_failed));
                warningList.setVisibility(View.VISIBLE);

                RetrofitError err = response.retrofitError;
                if (err.getResponse() != null && !err.getResponse().getUrl().contains(urlServer) && err.getResponse().getStatus() == 200) {
                }

            }

            // Removing the handled event stops it from being delivered again on the next
            // registration.
            EventBus.getDefault().removeStickyEvent(response);

        }

    }

    /**
     * Chips are built once per fragment view. Categories come first and "All" is last, so a
     * chip index equal to the category count means All. Mandatory mode keeps one chip checked, and
     * the first starts checked.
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

            if (MivoApplication.getCategoryTalents() != null && MivoApplication.getCategoryTalents().size() > 0) {
                categoryTalents = new ArrayList<>();

                categoryTalents.addAll(MivoApplication.getCategoryTalents());

                for (MivoCategoryTalent categoryTalent : MivoApplication.getCategoryTalents()) {
                    chipCloudCategoryProfile.addChip(categoryTalent.getName());
                }

                chipCloudCategoryProfile.addChip(getResources().getString(R.string.All));

                chipCloudCategoryProfile.setChecked(0);
            } else {
                // Fallback chips used when the application has no categories: four named chips
                // plus All, so All sits at index 4.
                chipCloudCategoryProfile.addChip("Official Talents");
                chipCloudCategoryProfile.addChip("Artis");
                chipCloudCategoryProfile.addChip("Aktor");
                chipCloudCategoryProfile.addChip("Selebgram");

                chipCloudCategoryProfile.addChip(getResources().getString(R.string.All));

                chipCloudCategoryProfile.setChecked(0);
            }

            chipCloudCategoryProfile.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(int index, boolean checked, boolean userClick) {

                    if (userClick) {
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }

                        if (categoryTalents != null && (categoryTalents == null || categoryTalents.size() != 0)) {
                            // Example with three categories: chips 0 to 2 map to their ids, and
                            // chip 3, which is All, maps to -1.
                            if (categoryTalents != null && index >= categoryTalents.size()) {
                                categoryId = -1;
                            } else {
                                categoryId = categoryTalents.get(index).getId();
                            }

                            loadingProgress.setVisibility(View.VISIBLE);
                            warningList.setVisibility(View.GONE);

                            refreshItems();
                        } else {

                            // Fallback mapping: chips 0 to 3 give ids 1 to 4, and chip 4, which is
                            // All, gives -1.
                            if (index == 4) {
                                categoryId = -1;
                            } else {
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


    /**
     * Clearing the layout manager and the chip config makes the next onCreateView build fresh ones
     * for the new views. page and categoryId return to their starting values, while
     * categoryTalents is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();

        multiCoumnProductLayoutManager = null;
        chipCategoryProfileConfig = null;
        page = 1;
        categoryId = 1;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The isRegistered check avoids a second registration, which EventBus rejects with an
     * exception.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Selection goes through the host activity and happens only when its canProsessAction returns
     * true.
     */
    @Override
    public void onClickImageTalentList(MivoVideoPartner video) {
        ((MivoMainActivity) getActivity()).hideSoftKeyboard();

        if (((MivoMainActivity) getActivity()).canProsessAction()) {
            ((MivoMainActivity) getActivity()).selectTalent(video);
        }
    }

    /**
     * Redraws the current rows; before the first page arrives there is no adapter and nothing
     * happens.
     */
    public void updateFragmentListView() {
        if (mivoTalentAdapter != null) {
            mivoTalentAdapter.notifyDataSetChanged();
        }
    }
}
