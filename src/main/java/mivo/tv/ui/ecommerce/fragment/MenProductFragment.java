/*
 * Shows a two-column grid of products for the category tree under id 25, with a row of
 * sub-category chips above it and a banner for some countries. onCreateView builds the chips and
 * the grid, requests the category list from MivoServerManager when MivoApplication has none
 * cached, and requests page 1 of products. Results are received by the sticky EventBus subscribers
 * getCategoryist and getProductList, which pass them to loadChipProfileCategory and
 * loadProductAdapter. The fields page, currentCategoryId, isSwipeUp and isOnBottom are shared by
 * the swipe-refresh, chip and scroll listeners and by loadProductAdapter, and they decide whether
 * a result replaces the list or is appended. The subscribers only run between onStart and onStop,
 * while the fragment is registered on the default bus.
 */
package mivo.tv.ui.ecommerce.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.google.android.flexbox.FlexboxLayout;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoCategoryProduct;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.ecommerce.adapter.MivoProductAdapter;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.common.GridSpacingItemDecoration;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.ProportionalImageView;
import mivo.tv.util.event.GetMivoCategoryListEvent;
import mivo.tv.util.event.GetMivoProductMenListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * Implements the adapter's click callback, so a tapped product is opened through MivoMainActivity.
 */
public class MenProductFragment extends Fragment implements MivoProductAdapter.OnProductClickList {
    /**
     * Key under which newInstance stores its argument in the fragment's arguments bundle.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";

    private View rootView;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.warningLayout)
    LinearLayout warningLayout;
    @BindView(R.id.warningList)
    TextView warningList;
    @BindView(R.id.banner_image)
    ProportionalImageView bannerImg;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;
    private RelativeLayout loadingProgress;

    private RecyclerView multiColumnProductView;
    private GridLayoutManager multiCoumnProductLayoutManager;
    /**
     * Used twice by the scroll listener: the next page is requested once the last visible position
     * is within this many items of the end, and only if the adapter already holds at least this
     * many products.
     */
    private int visibleThresholdList = 10;
    /**
     * Set when a next-page request is sent and cleared when any result reaches loadProductAdapter,
     * so further scrolling does not request the same page again.
     */
    public boolean isOnBottom = false;
    /**
     * True only between a pull-to-refresh and the page-1 result it causes; it lets
     * loadProductAdapter keep the current adapter when the refreshed list begins with the same
     * products.
     */
    public boolean isSwipeUp = false;
    public MivoProductAdapter mivoProductAdapter;
    /**
     * 1-based page of the latest product request; page 1 results replace the list and later pages
     * are appended.
     */
    private int page = 1;
    private String urlServer = "http://api.streaming.example/v5/mobile";

    /**
     * Sub-categories of id 25, in the same order as the chips, so a chip index is also an index
     * into this list; getCategoryist treats an empty list as chips not built yet.
     */
    public List<MivoCategoryProduct> subCategoryProduct = new ArrayList<>();
    private ChipCloud chipCloudCategoryProfile;
    private ChipCloudConfig chipCategoryProfileConfig;
    /**
     * Category whose products are shown; getProductList ignores events for any other category id.
     * Starts at 25 and changes when the user picks a chip.
     */
    private int currentCategoryId = 25;

    Unbinder unbinder;
    /**
     * Follows the adapter's products: replaced when page 1 rebuilds the adapter and extended by
     * later pages.
     */
    public List<MivoProductEccomerce> productList;
    private static final String TAG = "WomenProductFragment";

    /**
     * Returns a new instance of this fragment for the given page
     * number.
     */
    public static MenProductFragment newInstance(int sectionNumber) {
        MenProductFragment fragment = new MenProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_men_layout, container, false);
        // Binding must come before any @BindView field is used below; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        loadingProgress = (RelativeLayout) rootView.findViewById(R.id.loadingProgress);
        multiColumnProductView = (RecyclerView) rootView.findViewById(R.id.multi_column_product_view);

        loadingProgress.setVisibility(View.VISIBLE);
        warningLayout.setVisibility(View.GONE);
        isSwipeUp = false;

        chipCategoryProfileConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.mandatory)
                .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                .checkedTextColor(getResources().getColor(R.color.white))
                .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                .uncheckedTextColor(getResources().getColor(R.color.white));

        chipCloudCategoryProfile = new ChipCloud(getActivity(), flexbox, chipCategoryProfileConfig);

        // Chips can only be built once the sub-categories of id 25 are cached; otherwise the
        // category list is requested and getCategoryist builds the chips from it.
        if (MivoApplication.getCategoryProducts() == null || MivoApplication.getSubCategorybyId(25) == null) {
            MivoServerManager.getInstance().getCategorylist();
        } else {
            loadChipProfileCategory();
        }

        // Uses the cached category's own id when there is one, otherwise keeps the initial 25.
        if (MivoApplication.getCategorybyId(25) != null)
            currentCategoryId = MivoApplication.getCategorybyId(25).getId();
        // The loading spinner shown above stays visible until loadProductAdapter handles a result.
        MivoServerManager.getInstance().getProductionlistMan(page, currentCategoryId);

        if(isShowBanner()) {
            // A missing or empty stored banner URL is replaced with the default BANNER_URL before
            // loading, so the read below gets that default.
            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false)== null || (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false) != null &&
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false).equalsIgnoreCase(""))) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBannerUrl, MivoAPISettingAttribute.BANNER_URL);

            }
            // Returning false from both Glide callbacks leaves the normal handling in place, so
            // bannerImg is still updated; a successful load also shows the app bar.
            Glide.with(MivoApplication.getContext()).load(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("MivoProductAdapter", "ERROR LOAD GAMBAR LIST " + e.getMessage());

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("MivoProductAdapter", "ERROR LOAD GAMBAR LIST ");
                            if (appBarLayout != null) {
                                appBarLayout.setVisibility(View.VISIBLE);
                            }

                            return false;
                        }
                    }).into(bannerImg);
            // The app bar is hidden only when no banner URL can be read back from preferences.
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false) == null) {
                appBarLayout.setVisibility(View.GONE);
            } else {
                appBarLayout.setVisibility(View.VISIBLE);
            }
        }
        // Sets up the grid with 2 columns and 10 dp spacing only when the RecyclerView has no
        // layout manager, so the spacing decoration is not added twice.
        if(multiColumnProductView.getLayoutManager() == null) {
            multiCoumnProductLayoutManager = new GridLayoutManager(getActivity(), 2);
            try {
                multiColumnProductView.setLayoutManager(multiCoumnProductLayoutManager);
            } catch (RuntimeException e) {
                Crashlytics.log("multiColumnProductView.setLayoutManager " + e.getMessage());
            }
            multiColumnProductView.addItemDecoration(new GridSpacingItemDecoration(2, MivoInterfaceManager.getInstance().dpToPx(10), false));
        }
        // Pull-to-refresh sets isSwipeUp, so loadProductAdapter can keep the adapter when the new
        // first page matches it.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipeUp = true;
                refreshItems();
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));
        return rootView;
    }

    /**
     * Returns true only when the stored user country equals, ignoring case, one entry of the
     * comma-separated banner-country preference after spaces are removed from that entry; with no
     * preference the only entry is ID. Example: preference "ID, MY" and user country "my" gives
     * true. A missing user country always gives false.
     */
    private boolean isShowBanner() {
        boolean isShowBanner = true;
        String bannerCountry = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerCountry, false);
        String[] array;

        if (bannerCountry != null) {
            array = bannerCountry.split(",");
        } else {
            array = new String[]{"ID"};

        }
        if (array != null && MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false) != null) {
            for (String data : array) {
                System.out.println("is show banner " + data);
                if (data.replace(" ", "").equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false))) {
                    return isShowBanner;
                }
            }
        }
        return false;
    }
    /**
     * Called by pull-to-refresh and by a chip tap: goes back to page 1 for currentCategoryId and
     * also requests the categories again if none are cached.
     */
    void refreshItems() {
        if(MivoApplication.getCategoryProducts() == null) {
            MivoServerManager.getInstance().getCategorylist();
        }
        page = 1;
        MivoServerManager.getInstance().getProductionlistMan(page, currentCategoryId);
    }

    /**
     * An empty first page shows the no-product warning. A null first page while no adapter exists
     * shows the load-failure warning. Any other first page keeps or replaces the adapter, and
     * later pages are appended.
     */
    public void loadProductAdapter(List<MivoProductEccomerce> productEccomerceList) {
        loadingProgress.setVisibility(View.GONE);
        // Every result, even an empty or failed page, turns paging back on for the scroll
        // listener.
        isOnBottom = false;

        if(swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if(productEccomerceList !=null && productEccomerceList.size() == 0 && page == 1) {
            warningLayout.setVisibility(View.VISIBLE);
            warningList.setText(getResources().getString(R.string.no_product));
            multiColumnProductView.setVisibility(View.GONE);
        } else if ((productEccomerceList !=null && (productEccomerceList==null || productEccomerceList.size() != 0))
                || mivoProductAdapter!=null || page != 1) {
            multiColumnProductView.setVisibility(View.VISIBLE);
            warningLayout.setVisibility(View.GONE);

            if (page == 1) {
                boolean isRefreshList = false;
                // Compares ids position by position over the current adapter's length; the size
                // check keeps get(i) inside the new list. Example: current [5,7] and new [5,8,9]
                // set isRefreshList at i = 1.
                if(productEccomerceList != null && productEccomerceList.size() > 0 && mivoProductAdapter != null
                        && mivoProductAdapter.productEccomerceList.size() > 0 && productEccomerceList.size() >= mivoProductAdapter.productEccomerceList.size()) {
                    for (int i = 0; i < mivoProductAdapter.productEccomerceList.size(); i ++) {
                        if (productEccomerceList.get(i).getId().intValue() != mivoProductAdapter.productEccomerceList.get(i).getId().intValue()) {
                            isRefreshList = true;
                            break;
                        }
                    }
                }
                // The adapter is rebuilt unless this is a no shorter swipe refresh whose leading ids all
                // match. Example: current ids [5,7] and swipe result [5,7,9] keeps the old
                // adapter.
                if (mivoProductAdapter == null || mivoProductAdapter.productEccomerceList.size() == 0 || isRefreshList
                        || !isSwipeUp || (productEccomerceList != null && productEccomerceList.size() < mivoProductAdapter.productEccomerceList.size()))
                {
                    this.productList = productEccomerceList;

                    multiColumnProductView.setAdapter(null);
                    if (multiColumnProductView.getItemAnimator() instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) multiColumnProductView.getItemAnimator()).setSupportsChangeAnimations(false);
                    }
                    mivoProductAdapter = new MivoProductAdapter(getActivity(), productEccomerceList, null, true, false);
                    mivoProductAdapter.setOnProductClickList(this);
                    mivoProductAdapter.setHasStableIds(true);
                    multiColumnProductView.setAdapter(mivoProductAdapter);
                    // Each rebuilt adapter gets a new scroll listener; setOnScrollListener
                    // replaces the previous listener instead of adding another.
                    multiColumnProductView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            multiCoumnProductLayoutManager.getChildCount();
                            final int totalItemCount = multiCoumnProductLayoutManager.getItemCount();
                            int lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                            // Example: with 20 items and last visible position 10, 20 <= 10 + 10
                            // holds, so page 2 is requested if the adapter's isAtEndOfPage is not
                            // set. isOnBottom then blocks repeat requests until the result
                            // arrives.
                            if (!isOnBottom && (totalItemCount <= lastVisibleItem + visibleThresholdList) && mivoProductAdapter.productEccomerceList.size() >= visibleThresholdList && !mivoProductAdapter.isAtEndOfPage) {
                                isOnBottom = true;
                                // The next result is a scroll page, not a refresh, so the swipe
                                // flag must not affect it.
                                isSwipeUp = false;
                                page++;
                                MivoServerManager.getInstance().getProductionlistMan(page, currentCategoryId);
                            }

                            // Starting a drag closes the activity's menus and keyboard.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                ((MivoMainActivity)getActivity()).hideDropMenu();
                                ((MivoMainActivity)getActivity()).hideListPartner();
                                ((MivoMainActivity)getActivity()).hideSoftKeyboard();
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    });

                    // Span size follows the adapter's view type: type 0 takes one of the two
                    // columns and type 1 takes the whole row.
                    multiCoumnProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (mivoProductAdapter.getItemViewType(position)) {
                                case 0:
                                    return 1;
                                case 1:
                                    return 2;
                                default:
                                    return -1;
                            }
                        }
                    });
                } else {
                    // The current adapter is kept, so only the swipe flag is cleared.
                    isSwipeUp = false;
                }

            }
            else {
                // Relies on an earlier page-1 result having set productList and
                // mivoProductAdapter.
                if(productEccomerceList != null) {
                    productList.addAll(productEccomerceList);
                }
                mivoProductAdapter.addAll(productEccomerceList);
            }
        } else {
            warningLayout.setVisibility(View.VISIBLE);
            warningList.setText(getResources().getString(R.string.failed_list_watchable));
            multiColumnProductView.setVisibility(View.GONE);
        }
    }

    /**
     * Because the subscription is sticky, a result posted before registration is still delivered
     * at onStart. An event for another category is ignored and stays on the bus. A matching event
     * is applied and then removed, so it is not delivered again at the next registration. On error
     * the event's list is still passed on, and loadProductAdapter shows the failure warning when
     * that list is null on page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProductList(GetMivoProductMenListEvent getMivoProductList) {
        if(getMivoProductList.categoryId.intValue() == currentCategoryId) {
            if(getMivoProductList.retrofitError == null) {
                loadProductAdapter(getMivoProductList.getMivoProductList());
            } else {
                loadProductAdapter(getMivoProductList.getMivoProductList());
                RetrofitError error = getMivoProductList.retrofitError;
                // Only the log message depends on this: a status 200 response from a URL outside
                // urlServer is logged as the not-logged-in Wi-Fi case.
                if (error.getResponse() != null && !error.getResponse().getUrl().contains(urlServer) && error.getResponse().getStatus() == 200) {
                    Log.d(TAG, "getPrroductList men gagal belum login wifi");
                } else {
                    Log.d(TAG, "getPrroductList men gagal");


                }
            }
            EventBus.getDefault().removeStickyEvent(getMivoProductList);

        }
    }

    /**
     * Saves the categories in MivoApplication and builds the chips only for a successful,
     * non-empty result and only while subCategoryProduct is empty, so a second event does not add
     * the chips again. The sticky event is removed in every case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCategoryist(GetMivoCategoryListEvent getMivoCategoryList) {
        if(getMivoCategoryList.retrofitError == null && getMivoCategoryList.getMivoCategoryProductList() != null && getMivoCategoryList.getMivoCategoryProductList().size() > 0
                && subCategoryProduct.size() == 0) {
            MivoApplication.setCategoryProducts(getMivoCategoryList.getMivoCategoryProductList());
            loadChipProfileCategory();
        }
        EventBus.getDefault().removeStickyEvent(getMivoCategoryList);
    }

    /**
     * Refills subCategoryProduct from the sub-categories of id 25 and adds one chip per entry in
     * the same order. Each chip shows getNameId when the device's display language is Bahasa
     * Indonesia and getName otherwise.
     */
    public void loadChipProfileCategory() {
        subCategoryProduct.clear();
        if (MivoApplication.getSubCategorybyId(25) != null) {
            subCategoryProduct.addAll(MivoApplication.getSubCategorybyId(25));
        }
        if (subCategoryProduct != null && subCategoryProduct.size() > 0) {
            for (MivoCategoryProduct data : subCategoryProduct) {
                if(!Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia")) {
                    chipCloudCategoryProfile.addChip(data.getName());
                } else {
                    chipCloudCategoryProfile.addChip(data.getNameId());
                }
            }
        }
        chipCloudCategoryProfile.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                // Only user taps change category; the index is the chip's position, which is also
                // its place in subCategoryProduct.
                if(userClick) {
                    if(swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    try {
                        if(subCategoryProduct != null && subCategoryProduct.size() > 0) {
                            isSwipeUp = false;
                            currentCategoryId = subCategoryProduct.get(index).getId();
                            loadingProgress.setVisibility(View.VISIBLE);
                            warningLayout.setVisibility(View.GONE);
                            // Clearing the adapter hides the old category's products while the new
                            // ones load. mivoProductAdapter itself is kept, and because isSwipeUp
                            // is false the new category's page-1 result rebuilds it.
                            multiColumnProductView.setAdapter(null);
                            if(mivoProductAdapter != null)
                                mivoProductAdapter.notifyDataSetChanged();

                            refreshItems();
                        }
                    } catch (RuntimeException e) {
                    }
                }
            }
        });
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
        // EventBus throws if a subscriber is registered twice, so registration is checked first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        // Sticky events posted while the fragment is stopped are delivered at the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Every tap hides the keyboard, but the product opens only when canProsessAction allows it.
     * The product is first saved to preferences and retryClickProduct is reset, and an exception
     * from setClickProduct is caught after the product has been opened.
     */
    @Override
    public void onClickProductList(MivoProductEccomerce productData) {

        ((MivoMainActivity)getActivity()).hideSoftKeyboard();

        if (((MivoMainActivity)getActivity()).canProsessAction()) {
            ((MivoMainActivity)getActivity()).retryClickProduct = 0;
            MivoPreferencesManager.getInstance().saveProduct(productData);
            ((MivoMainActivity)getActivity()).openProductActivity(productData.getId(), productData);
            try {
                ((MivoMainActivity)getActivity()).setClickProduct(MivoConstant.productInMenList, productData.getProduct(), "Men");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws every row of the current adapter, and does nothing before a first page has created
     * one.
     */
    public void updateFragmentListView() {
        if(mivoProductAdapter != null) {
            mivoProductAdapter.notifyDataSetChanged();
        }
    }
}
