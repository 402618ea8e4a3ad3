/*
 * Shows a two-column grid of voucher products for one selected subcategory, with chips to switch
 * subcategory, an optional banner and pull-to-refresh. onCreateView asks MivoServerManager for
 * page 1 of products, and for the category list unless the application already holds it. Results
 * arrive as sticky EventBus events handled on the main thread, which feed loadChipProfileCategory
 * and loadProductAdapter. The fields page, isSwipeUp, isOnBottom and currentCategoryId carry state
 * from a request to its event: a chip tap or a pull resets page to 1, and scrolling near the end
 * raises it and requests the next page. The fragment only receives events between onStart and
 * onStop.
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
import mivo.tv.util.event.GetMivoProductPopulerListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * Receives product taps from each MivoProductAdapter it creates, through onClickProductList.
 */
public class VoucherFragment extends Fragment implements MivoProductAdapter.OnProductClickList {

    private static final String TAG = "VoucherFragment";
    Unbinder unbinder;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.warningLayout)
    LinearLayout warningLayout;
    @BindView(R.id.warningList)
    TextView warningList;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner_image)
    ProportionalImageView bannerImg;
    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;
    public MivoProductAdapter mivoProductAdapter;
    /**
     * Holds the list given to the current adapter on page 1; later pages are appended to it in
     * loadProductAdapter.
     */
    public List<MivoProductEccomerce> productList;
    private View rootView;
    private RecyclerView multiColumnProductView;
    private GridLayoutManager multiCoumnProductLayoutManager;
    /**
     * Used twice by the scroll listener: a next page is requested when the last visible position
     * is within 10 of the item count, and only once the adapter holds at least 10 items.
     */
    private int visibleThresholdList = 10;
    /**
     * isOnBottom blocks further page requests until loadProductAdapter clears it; isSwipeUp marks
     * a pending page-1 load as coming from pull-to-refresh.
     */
    public boolean isOnBottom = false, isSwipeUp = false;
    /**
     * Page requested last; 1 means the next result replaces the list, and anything higher appends
     * to it.
     */
    private int page = 1;
    private String urlServer = "http://api.streaming.example/v5/mobile";
    private RelativeLayout loadingProgress;
    /**
     * Subcategories of category 148 in chip order, so a chip index maps to
     * subCategoryProduct.get(index).
     */
    public List<MivoCategoryProduct> subCategoryProduct = new ArrayList<>();

    private ChipCloud chipCloudCategoryProfile;
    private ChipCloudConfig chipCategoryProfileConfig;

    private static final String ARG_PAGE_NUMBER = "page_number";
    /**
     * Category whose products are shown; product events for any other category id are ignored.
     */
    private int currentCategoryId = 148;

    public static VoucherFragment newInstance(int page) {
        VoucherFragment fragment = new VoucherFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_voucher_marketplace_layout, container, false);
        // Binding must run right after inflation, because the visibility calls below use the bound
        // warningLayout and the chip cloud needs flexbox.
        unbinder = ButterKnife.bind(this, rootView);
        multiColumnProductView = (RecyclerView) rootView.findViewById(R.id.multi_column_product_view);
        loadingProgress = (RelativeLayout) rootView.findViewById(R.id.loadingProgress);

        loadingProgress.setVisibility(View.VISIBLE);
        warningLayout.setVisibility(View.GONE);
        isSwipeUp = false;

        // Chips use the mandatory select mode; checked chips are orange with white text, unchecked
        // ones grey with white text.
        chipCategoryProfileConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.mandatory)
                .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                .checkedTextColor(getResources().getColor(R.color.white))
                .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                .uncheckedTextColor(getResources().getColor(R.color.white));
        chipCloudCategoryProfile = new ChipCloud(getActivity(), flexbox, chipCategoryProfileConfig);
        // Chips are built at once if the application already holds the subcategories of 148;
        // otherwise the list is fetched and getCategoryist builds the chips when its event
        // arrives.
        if (MivoApplication.getCategoryProducts() != null && MivoApplication.getSubCategorybyId(148) != null) {
            loadChipProfileCategory();
        } else {
            MivoServerManager.getInstance().getCategorylist();
        }
        // Page 1 of the current category is requested each time the view is created; the result
        // returns through getProductPopularList.
        MivoServerManager.getInstance().getProductionlistVoucher(page, currentCategoryId);
        if (isShowBanner()) {
            // An absent or empty stored banner URL is replaced with
            // MivoAPISettingAttribute.BANNER_URL before the load, so Glide is given the default in
            // that case.
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false) == null ||
                    (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false) != null && MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false).equalsIgnoreCase(""))
                    ) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBannerUrl, MivoAPISettingAttribute.BANNER_URL);
            }
            Glide.with(MivoApplication.getContext())
                    .load(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("MivoProductAdapter", "ERROR LOAD GAMBAR LIST " + e.getMessage());
                            // Returning false leaves the failure to Glide's own handling; the app
                            // bar visibility set below is not changed here.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The app bar is shown again once the image has loaded; returning
                            // false still lets Glide set the image on bannerImg.
                            appBarLayout.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(bannerImg);
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false) == null) {
                appBarLayout.setVisibility(View.GONE);
            } else {
                appBarLayout.setVisibility(View.VISIBLE);
            }
        }


        // Created for each new view that has no layout manager yet. Two columns with 10dp spacing.
        if (multiCoumnProductLayoutManager == null || multiColumnProductView.getLayoutManager() == null) {
            // init layout manager
            multiCoumnProductLayoutManager = new GridLayoutManager(getActivity(), 2);
            // A failure to attach the layout manager is logged to Crashlytics instead of crashing;
            // the item decoration is still added.
            try {
                multiColumnProductView.setLayoutManager(multiCoumnProductLayoutManager);
            } catch (RuntimeException ex){
                Crashlytics.log("multiColumnProductView.setLayoutManager "+ex.getMessage());
            }
            multiColumnProductView.addItemDecoration(new GridSpacingItemDecoration(2, MivoInterfaceManager.getInstance().dpToPx(10), false));
        }

        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Lets loadProductAdapter keep the current adapter when the refreshed page
                        // 1 starts with the same items.
                        isSwipeUp = true;
                        refreshItems();
                    }
                });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));

        return rootView;
    }

    /**
     * Returns true when the stored user country matches, ignoring case, an entry of the
     * comma-separated banner-country preference with its spaces removed; without that preference
     * the list is the single entry "ID". Example: preference "ID, MY" and user country "my" split
     * into "ID" and " MY", and the second becomes "MY" and matches. A missing user country gives
     * false.
     */
    private boolean isShowBanner() {
        String data = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerCountry, false);
        String[] dataBanner = {"ID"};
        if (data != null) {
            dataBanner = data.split(",");
        }
        if (dataBanner != null && MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false) != null) {
            for (String country : dataBanner) {
                System.out.println("is show banner " + country);
                if (country.replace(" ", "").equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false))) {

                    return true;
                }
            }
        } else {

            return false;
        }

        return false;
    }


    /**
     * Resets to page 1 of currentCategoryId and requests it, fetching the category list too if the
     * application has none; results come back through the event handlers.
     */
    void refreshItems() {
        if (MivoApplication.getCategoryProducts() == null) {
            MivoServerManager.getInstance().getCategorylist();
        }
        page = 1;
        MivoServerManager.getInstance().getProductionlistVoucher(page, currentCategoryId);

    }

    /**
     * Called with the list for the current page. isOnBottom is cleared first so scrolling can
     * request another page, and any refresh spinner is stopped. An empty page 1 shows the
     * no-product warning, while other page-1 lists may rebuild the adapter and later pages are
     * appended.
     */
    public void loadProductAdapter(List<MivoProductEccomerce> productList) {
        loadingProgress.setVisibility(View.GONE);
        isOnBottom = false;

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Example: page 1 returning an empty list hides the grid and shows no_product.
        if (productList != null && productList.size() == 0 && page == 1) {
            warningLayout.setVisibility(View.VISIBLE);
            warningList.setText(getResources().getString(R.string.no_product));
            multiColumnProductView.setVisibility(View.GONE);
        } else if (((productList == null) || (productList != null && productList.size() == 0)) && (mivoProductAdapter == null && page == 1)) {
            // Given the branch above, this is reached only for a null list on page 1 before any
            // adapter exists, which is shown as a failed load.
            warningLayout.setVisibility(View.VISIBLE);
            warningList.setText(getResources().getString(R.string.failed_list_watchable));
            multiColumnProductView.setVisibility(View.GONE);
        } else {
            multiColumnProductView.setVisibility(View.VISIBLE);
            warningLayout.setVisibility(View.GONE);
            if (page == 1) {
                boolean isRefreshList = false;
                // Compares ids position by position over the current adapter's length; the size
                // check keeps productList.get(i) in range. Example: old ids [5,7] and new ids
                // [5,9,11] differ at index 1, so isRefreshList becomes true.
                if (productList != null && productList.size() > 0 && mivoProductAdapter != null && mivoProductAdapter.productEccomerceList.size()>0 && productList.size() >= mivoProductAdapter.productEccomerceList.size()) {
                    /**
                     * testing jika di titik tertentu
                     * jika urutan item berbeda maka
                     * list item di adapter direfresh
                     */
                    for (int i = 0; i < mivoProductAdapter.productEccomerceList.size(); i++) {
                        if (productList.get(i).getId().intValue() != mivoProductAdapter.productEccomerceList.get(i).getId().intValue()) {
                            isRefreshList = true;
                            break;
                        }
                    }
                }


                // The adapter is rebuilt when there is none, it is empty, the order changed, or
                // the load did not come from a pull-to-refresh. A pull that returns the same
                // leading order and no fewer items keeps the current adapter and only clears isSwipeUp.
                if (mivoProductAdapter == null || mivoProductAdapter.productEccomerceList.size()<=0 || isRefreshList || !isSwipeUp
                        || (productList != null && productList.size() < mivoProductAdapter.productEccomerceList.size())) {

                    // The adapter is detached before the new one is built, and change animations
                    // are turned off, so items are not animated when the list is swapped.
                    this.productList = productList;
                    multiColumnProductView.setAdapter(null);
                    if (multiColumnProductView.getItemAnimator() instanceof SimpleItemAnimator) {
                        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) multiColumnProductView.getItemAnimator();
                        simpleItemAnimator.setSupportsChangeAnimations(false);
                    }

                    mivoProductAdapter = new MivoProductAdapter(getActivity(), productList, null, true,false);
                    mivoProductAdapter.setOnProductClickList(this);

                    // Stable ids are set before setAdapter, because RecyclerView rejects the
                    // change once the adapter has observers.
                    mivoProductAdapter.setHasStableIds(true);
                    multiColumnProductView.setAdapter(mivoProductAdapter);

                    // A new listener is set on each rebuild; setOnScrollListener replaces the
                    // previous one rather than adding another.
                    multiColumnProductView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);


                            int lastVisiblePosition, totalItemCount, visibleItemCount;

                            visibleItemCount = multiCoumnProductLayoutManager.getChildCount();
                            totalItemCount = multiCoumnProductLayoutManager.getItemCount();
                            lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                            // Example: with 20 items and last visible position 12, 20 <= 22 and 20
                            // >= 10, so if no load is pending and the adapter is not at its end,
                            // page goes to 2 and that page is requested. isSwipeUp is cleared so
                            // the load is not treated as a pull.
                            if (!isOnBottom && (totalItemCount <= (lastVisiblePosition + visibleThresholdList)) && (mivoProductAdapter.productEccomerceList.size() >= visibleThresholdList) && mivoProductAdapter.isAtEndOfPage == false) {
                                isOnBottom = true;
                                isSwipeUp = false;
                                page++;
                                System.out.println("test load more lastVisiblePosition page " + page);
                                MivoServerManager.getInstance().getProductionlistVoucher(page, currentCategoryId);
                            }
                            // Menus and the keyboard are hidden as soon as the user starts
                            // dragging.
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
                    // Span size follows the adapter's view type: type 0 takes one of the two
                    // columns, and type 1 spans the full row.
                    multiCoumnProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(final int position) {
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
                    isSwipeUp = false;
                }
            } else {
                // Pages after the first expect this.productList and mivoProductAdapter to have
                // been set by an earlier page-1 load; new items are appended to both.
                if (productList != null) {
                    this.productList.addAll(productList);
                }
                mivoProductAdapter.addAll(productList);
            }
        }
    }

    /**
     * Sticky, so a result posted while the fragment was stopped is delivered on registration.
     * Events for another category, such as one from before a chip change, are ignored and stay
     * sticky. Matching events go to loadProductAdapter whether or not the request failed, and are
     * then removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProductPopularList(GetMivoProductPopulerListEvent event) {

        if (event.categoryId == currentCategoryId) {
            if (event.retrofitError == null) {
                loadProductAdapter(event.getMivoProductList());
            } else {
                loadProductAdapter(event.getMivoProductList());
                RetrofitError error = event.retrofitError;
                // Failures are only logged; the screen was already updated from whatever list the
                // event carried.
                if (error.getResponse() == null || error.getResponse().getUrl().contains(urlServer) || error.getResponse().getStatus() != 200) {

                    Log.d(TAG, "getPrroductList VOUCHER gagal");
                }
            }
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    /**
     * Builds the chips from a successful, non-empty category list stored in MivoApplication, but
     * only while no subcategories are loaded, so chips are not added twice. The sticky event is
     * removed in every case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCategoryist(GetMivoCategoryListEvent event) {
        if (event.retrofitError == null) {

            if (event.getMivoCategoryProductList() != null
                    && event.getMivoCategoryProductList().size() > 0
                    && subCategoryProduct.size() == 0) {
                MivoApplication.setCategoryProducts(event.getMivoCategoryProductList());
                loadChipProfileCategory();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);

    }


    /**
     * Refills subCategoryProduct from the subcategories of 148 and adds one chip per entry in the
     * same order. It uses the Indonesian name when the default display language is "Bahasa
     * Indonesia" and the regular name otherwise.
     */
    public void loadChipProfileCategory() {
        subCategoryProduct.clear();
        if (MivoApplication.getSubCategorybyId(148) != null) {
            subCategoryProduct.addAll(MivoApplication.getSubCategorybyId(148));
        }
        if (subCategoryProduct != null && subCategoryProduct.size() > 0) {
            for (MivoCategoryProduct subcategory : subCategoryProduct) {
                if(!Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia")) {
                    chipCloudCategoryProfile.addChip(subcategory.getName());
                } else {
                    chipCloudCategoryProfile.addChip(subcategory.getNameId());
                }
            }
        }


        // Only user taps act: the chip index selects the subcategory, loading is shown and
        // refreshItems fetches its page 1. isSwipeUp is cleared so the result rebuilds the
        // adapter.
        chipCloudCategoryProfile.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                // mandatory selection
                if (userClick) {
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    try {
                        if (subCategoryProduct != null && subCategoryProduct.size() > 0) {
                            isSwipeUp = false;

                            currentCategoryId = subCategoryProduct.get(index).getId();
                            loadingProgress.setVisibility(View.VISIBLE);
                            warningLayout.setVisibility(View.GONE);
                            // Detaching the adapter hides the previous category's items until the
                            // new page 1 arrives.
                            multiColumnProductView.setAdapter(null);
                            if (mivoProductAdapter != null) {
                                mivoProductAdapter.notifyDataSetChanged();
                            }
                            refreshItems();
                        }
                    } catch (RuntimeException ex1) {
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
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice;
     * once registered, pending sticky product and category events are delivered.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Register as a subscriber

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        // Events posted while the fragment is stopped stay sticky until the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Hides the keyboard, then acts only when the activity's canProsessAction allows it. It saves
     * the product, resets retryClickProduct, opens the product screen and reports the click as
     * from the voucher list; any exception from that report is printed and ignored.
     */
    @Override
    public void onClickProductList(MivoProductEccomerce mivoProductEccomerce) {

        ((MivoMainActivity) getActivity()).hideSoftKeyboard();
        if (((MivoMainActivity) getActivity()).canProsessAction()) {

            MivoPreferencesManager.getInstance().saveProduct(mivoProductEccomerce);
            ((MivoMainActivity) getActivity()).retryClickProduct = 0;
            ((MivoMainActivity) getActivity()).openProductActivity(mivoProductEccomerce.getId(), mivoProductEccomerce);
            try{
                ((MivoMainActivity) getActivity()).setClickProduct(MivoConstant.productInVoucherList, mivoProductEccomerce.getProduct(), "Voucher" );
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the current adapter's items without reloading; does nothing before the first adapter
     * exists.
     */
    public void updateFragmentListView() {
        if (mivoProductAdapter != null) {
            mivoProductAdapter.notifyDataSetChanged();

        }
    }

}
