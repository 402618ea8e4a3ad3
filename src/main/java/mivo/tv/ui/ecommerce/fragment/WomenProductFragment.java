/*
 * Shows a two-column grid of products for one category and lets the user switch between its
 * subcategories with a row of chips. onCreateView builds the views, asks MivoServerManager for
 * categories and for page 1 of products, and returns at once. The results come back later as
 * sticky EventBus events, which are only delivered between onStart and onStop. loadProductAdapter
 * then either replaces the adapter (page 1) or appends to it (later pages), while a scroll
 * listener asks for the next page. Chip taps change currentCategoryId, and results for any other
 * category are ignored.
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
import mivo.tv.util.event.GetMivoProductWomenListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * Also acts as the adapter's click callback, so tapping a product opens it through the hosting
 * MivoMainActivity.
 */
public class WomenProductFragment extends Fragment implements MivoProductAdapter.OnProductClickList{

    private View rootView;

    private static final String ARG_PAGE_NUMBER = "page_number";
    private static final String TAG = "WomenProductFragment";

    public MivoProductAdapter mivoProductAdapter;
    private RecyclerView multiColumnProductView;
    private GridLayoutManager multiCoumnProductLayoutManager;

    /**
     * Load-more starts when the last visible position is within this many items of the end of the
     * list, and only once the list holds at least this many items.
     */
    private int visibleThresholdList = 10;
    /**
     * Set while a next-page request is in flight so the scroll listener does not send it twice;
     * loadProductAdapter clears it when any result arrives.
     */
    public boolean isOnBottom = false;
    /**
     * True only when the current reload came from pull-to-refresh; it lets a page-1 result that
     * matches the shown list keep the existing adapter.
     */
    public boolean isSwipeUp = false;
    /**
     * The page last requested; 1 means the next result replaces the list and anything higher means
     * it is appended.
     */
    private int page = 1;

    private RelativeLayout loadingProgress;

    private String urlServer = "http://api.service.example/v5/mobile";
    private ChipCloudConfig chipCategoryProfileConfig;
    private ChipCloud chipCloudCategoryProfile;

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

    /**
     * The list given to the current adapter; later pages are added to it.
     */
    public List<MivoProductEccomerce> productList;

    /**
     * Subcategories in the same order as the chips, so a chip's index selects its entry here.
     */
    public List<MivoCategoryProduct> subCategoryProduct = new ArrayList<>();
    /**
     * The category whose products are shown. It is compared with each product event's categoryId,
     * and a chip tap replaces it.
     */
    private int currentCategoryId  = 26;
    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;


    /**
     * Stores the page number in the arguments; nothing shown here reads it back.
     */
    public static WomenProductFragment newInstance(int page) {
        WomenProductFragment fragment = new WomenProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_women_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        multiColumnProductView = rootView.findViewById(R.id.multi_column_product_view);

        loadingProgress = rootView.findViewById(R.id.loadingProgress);
        loadingProgress.setVisibility(View.VISIBLE);

        warningLayout.setVisibility(View.GONE);
        isSwipeUp = false;

        chipCategoryProfileConfig = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.mandatory)
                .checkedChipColor(getResources().getColor(R.color.crayon_orange))
                .checkedTextColor(getResources().getColor(R.color.white))
                .uncheckedChipColor(getResources().getColor(R.color.colorGrey))
                .uncheckedTextColor(getResources().getColor(R.color.white))
        ;

        chipCloudCategoryProfile = new ChipCloud(getActivity(), flexbox, chipCategoryProfileConfig);

        // Chips can only be built once the subcategories of 26 are cached; otherwise the category
        // list is requested and getCategoryist builds them when it arrives.
        if(MivoApplication.getCategoryProducts() == null || MivoApplication.getSubCategorybyId(26) == null){
            MivoServerManager.getInstance().getCategorylist();
        }
        else{
            loadChipProfileCategory();
        }

        if(MivoApplication.getCategorybyId(26) != null){
            currentCategoryId = MivoApplication.getCategorybyId(26).getId();
        }

        // Page 1 is requested before any adapter exists; the reply reaches getProductList once
        // onStart has registered this fragment.
        MivoServerManager.getInstance().getProductionlistWomen(page, currentCategoryId);

        if( isShowBanner()){
            // A missing or empty stored banner URL is replaced with the default BANNER_URL before
            // loading, so Glide always gets the saved value.
            if ((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false) == null)||
                    (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false) != null &&
                            MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false).equalsIgnoreCase(""))) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBannerUrl, MivoAPISettingAttribute.BANNER_URL);
            }

            Glide.with(MivoApplication.getContext())
                    .load(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("MivoProductAdapter", "ERROR LOAD GAMBAR LIST "+(e != null ? e.getMessage() : null));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (appBarLayout != null) {
                                appBarLayout.setVisibility(View.VISIBLE);
                            }
                            return false;
                        }
                    }).into(bannerImg);

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false) == null) {
                appBarLayout.setVisibility(View.GONE);
            }
            else{
                appBarLayout.setVisibility(View.VISIBLE);
            }
        }

        //grid manager
        if (multiCoumnProductLayoutManager == null || multiColumnProductView.getLayoutManager() == null) {
            multiCoumnProductLayoutManager = new GridLayoutManager(getActivity(), 2);
            // A RuntimeException from setLayoutManager is logged to Crashlytics instead of
            // crashing the screen.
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
                // Marks the reload as a swipe so loadProductAdapter may keep the current list if
                // the new page 1 matches it.
                isSwipeUp = true;
                refreshItems();
            }
        });

        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));
        return rootView;
    }

    /**
     * Returns true when the stored user country is in the comma-separated banner country list,
     * ignoring spaces and case. With no stored list it defaults to "ID". For example, the list
     * "ID, MY" splits into "ID" and " MY", and " MY" becomes "MY", which matches a user country of
     * "my". It returns false when the user country is not stored.
     */
    private boolean isShowBanner(){
        String[] countries = null;
        boolean status = false;

        String country = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerCountry, false);
        if (country != null){
            countries = country.split(",");
        }else{
            countries = new String[]{"ID"};
        }

        if(countries != null && MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false) != null) {
            for (String listCountry : countries) {
                System.out.println("is show banner "+listCountry);
                if (listCountry.replace(" ", "").equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false))) {
                    status = true;
                    break;
                }
            }
        }

        return status;
    }

    /**
     * Reloads from page 1 of currentCategoryId, and fetches the category list too if it has not
     * been cached.
     */
    void refreshItems() {
        if (MivoApplication.getCategoryProducts() == null) {
            MivoServerManager.getInstance().getCategorylist();
        }
        page = 1;
        MivoServerManager.getInstance().getProductionlistWomen(page, currentCategoryId);
    }

    /**
     * Handles every product result. A non-null empty page 1 shows the no-product warning. A null
     * page 1 with no adapter shows the load-failure warning. Any other page 1 result rebuilds the
     * adapter, except after a swipe that changed nothing. Later pages are appended.
     */
    public void loadProductAdapter(List<MivoProductEccomerce> productEccomerceList){
        loadingProgress.setVisibility(View.GONE);
        // Any reply, empty or failed, allows the scroll listener to request the next page again.
        isOnBottom = false;

        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }

        if(productEccomerceList != null && productEccomerceList.size() == 0 && page == 1){
            warningLayout.setVisibility(View.VISIBLE);
            warningList.setText(getResources().getString(R.string.no_product));
            multiColumnProductView.setVisibility(View.GONE);
        }else if((productEccomerceList == null || productEccomerceList.size() == 0) && mivoProductAdapter == null && page == 1){
            warningLayout.setVisibility(View.VISIBLE);
            warningList.setText(getResources().getString(R.string.failed_list_watchable));
            multiColumnProductView.setVisibility(View.GONE);
        }else{
            multiColumnProductView.setVisibility(View.VISIBLE);
            warningLayout.setVisibility(View.GONE);
            if (page == 1) {
                boolean isRefreshList = false;
                // Compares ids position by position only when the new list is at least as long as
                // the shown one. For example, shown [5,7,9] and new [5,7,9,11] match, while new
                // [5,8,9,11] differs at index 1 and sets isRefreshList.
                if(productEccomerceList != null && productEccomerceList.size() > 0 &&
                        mivoProductAdapter != null && mivoProductAdapter.productEccomerceList.size() > 0) {
                    if(productEccomerceList.size() >= mivoProductAdapter.productEccomerceList.size()){
                        for (int i = 0; i < mivoProductAdapter.productEccomerceList.size(); i++) {
                            if(productEccomerceList.get(i).getId().intValue() != mivoProductAdapter.productEccomerceList.get(i).getId().intValue()){
                                isRefreshList = true;
                                break;
                            }
                        }
                    }
                }

                // After a swipe, a result that is null, or that is no shorter than the shown list
                // with the same leading ids, keeps the current adapter and only clears isSwipeUp.
                // A shorter or changed list falls through and rebuilds it.
                if(mivoProductAdapter != null && mivoProductAdapter.productEccomerceList.size() > 0 && !isRefreshList && isSwipeUp
                        && (productEccomerceList == null || productEccomerceList.size() >= mivoProductAdapter.productEccomerceList.size())){
                    isSwipeUp = false;
                }else {
                    productList = productEccomerceList;
                    // Detaches the old adapter before building the new one, which becomes the
                    // target for later appends.
                    multiColumnProductView.setAdapter(null);
                    if (multiColumnProductView.getItemAnimator() instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) multiColumnProductView.getItemAnimator()).setSupportsChangeAnimations(false);
                    }
                    mivoProductAdapter =
                            new MivoProductAdapter(getActivity(), productEccomerceList, null, true, false);
                    mivoProductAdapter.setOnProductClickList(this);
                    mivoProductAdapter.setHasStableIds(true);
                    multiColumnProductView.setAdapter(mivoProductAdapter);

                    // Attached again on every rebuild, and it reads mivoProductAdapter each time,
                    // so it always works on the current adapter.
                    multiColumnProductView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            int visibleItemCount = multiCoumnProductLayoutManager.getChildCount();
                            int totalItemCount = multiCoumnProductLayoutManager.getItemCount();
                            int lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                            System.out.println("test load more visibleItemCount "+visibleItemCount);
                            System.out.println("test load more totalItemCount "+totalItemCount);
                            System.out.println("test load more lastVisiblePosition "+lastVisiblePosition);

                            // For example, with 20 items, a threshold of 10 and last visible
                            // position 10, the check 20 <= 20 passes and page 2 is requested.
                            // Lists shorter than 10 items, or an adapter reporting isAtEndOfPage,
                            // never page further.
                            if (!isOnBottom && (totalItemCount <= (visibleThresholdList + lastVisiblePosition)) &&
                                    (mivoProductAdapter.productEccomerceList.size() >= visibleThresholdList && !mivoProductAdapter.isAtEndOfPage)) {
                                isOnBottom = true;
                                isSwipeUp = false;
                                page = page + 1;
                                MivoServerManager.getInstance().getProductionlistWomen(page, currentCategoryId);
                            }

                            // Starting a drag closes the host activity's drop menu, partner list
                            // and soft keyboard.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                ((MivoMainActivity) getActivity()).hideDropMenu();
                                ((MivoMainActivity) getActivity()).hideListPartner();
                                ((MivoMainActivity) getActivity()).hideSoftKeyboard();
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
                            super.onScrolled(recyclerView, dX, dY);
                        }
                    });
                    // Set on each rebuild so span sizes follow the current adapter's view types.
                    multiCoumnProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // view type 0 takes one column, view type 1 spans both
                            switch (mivoProductAdapter.getItemViewType(position)) {
                                case 0:
                                    return 1;
                                case 1:
                                    return 2;
                            }
                            return -1;
                        }
                    });
                }
            } else {
                // Keeps productList in step with the adapter, which receives the same page through
                // addAll.
                if (productEccomerceList != null) {
                    productList.addAll(productEccomerceList);
                }
                mivoProductAdapter.addAll(productEccomerceList);
            }
        }
    }

    /**
     * Sticky, so a result posted while the fragment was stopped is delivered on the next register
     * in onStart. Only a result for currentCategoryId is handled and then removed; results for
     * other categories stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProductList(GetMivoProductWomenListEvent event) {
        if(event.categoryId == currentCategoryId) {
            if (event.retrofitError == null) {
                // Success and failure both go through loadProductAdapter. On failure the product
                // list may be null or empty, which leads to the warnings or an empty append.
                loadProductAdapter(event.getMivoProductList());
            } else {
                //error failed load more
                loadProductAdapter(event.getMivoProductList());
                RetrofitError retrofitError = event.retrofitError;
                if (retrofitError.getResponse() != null && !retrofitError.getResponse().getUrl().contains(urlServer)) {
                    if (retrofitError.getResponse().getStatus() == 200) {

                    }
                }
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCategoryist(GetMivoCategoryListEvent event) {
        if(event.retrofitError == null && (event.getMivoCategoryProductList() != null && event.getMivoCategoryProductList().size() > 0)) {
            if (subCategoryProduct.size() == 0) {
                MivoApplication.setCategoryProducts(event.getMivoCategoryProductList());
                loadChipProfileCategory();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Refills subCategoryProduct from the cached subcategories of 26 and adds one chip per entry
     * in the same order. The chip label is the name, or getNameId when the default display
     * language is "Bahasa Indonesia". It then sets the listener that maps a chip index back to its
     * subcategory.
     */
    public void loadChipProfileCategory(){
        subCategoryProduct.clear();
        if (MivoApplication.getSubCategorybyId(26) != null) {
            subCategoryProduct.addAll(MivoApplication.getSubCategorybyId(26));
        }
        if(subCategoryProduct != null && subCategoryProduct.size() > 0){
            for (MivoCategoryProduct categoryProduct : subCategoryProduct){
                if(!Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia")) {
                    chipCloudCategoryProfile.addChip(categoryProduct.getName());
                }
                else{
                    chipCloudCategoryProfile.addChip(categoryProduct.getNameId());
                }
            }
        }
        chipCloudCategoryProfile.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                // Only taps by the user trigger a reload, not programmatic changes to the checked
                // state.
                if(userClick) {
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    try {
                        if (subCategoryProduct != null && subCategoryProduct.size() > 0) {
                            isSwipeUp = false;
                            // The chip index selects the subcategory because chips were added in
                            // list order.
                            currentCategoryId = subCategoryProduct.get(index).getId();
                            loadingProgress.setVisibility(View.VISIBLE);
                            warningLayout.setVisibility(View.GONE);
                            // Clears the grid and shows the spinner. refreshItems then resets page
                            // to 1, and since isSwipeUp is false the result always rebuilds the
                            // adapter.
                            multiColumnProductView.setAdapter(null);
                            if (mivoProductAdapter != null) {
                                mivoProductAdapter.notifyDataSetChanged();
                            }
                            refreshItems();
                        }
                    } catch (RuntimeException ex) {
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
        // Releases the ButterKnife-bound views, which are set to null from here on.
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

        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // After this no events are delivered; sticky ones wait until onStart registers the
        // fragment again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @Override
    public void onClickProductList(MivoProductEccomerce productEccomerce) {
        ((MivoMainActivity) getActivity()).hideSoftKeyboard();
        // The product is only saved and opened when the activity's canProsessAction allows it; the
        // keyboard is hidden either way.
        if (((MivoMainActivity) getActivity()).canProsessAction()) {
            ((MivoMainActivity) getActivity()).retryClickProduct = 0;

            MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
            ((MivoMainActivity) getActivity()).openProductActivity(productEccomerce.getId(), productEccomerce);

            // Recording the click is wrapped so that its failure is only printed and cannot undo
            // opening the product.
            try {
                ((MivoMainActivity) getActivity()).setClickProduct(MivoConstant.productInWomenList, productEccomerce.getProduct(), "Women");
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Redraws the current rows, if an adapter exists, without fetching new data.
     */
    public void updateFragmentListView(){
        if (mivoProductAdapter != null) {
            mivoProductAdapter.notifyDataSetChanged();
        }
    }
}
