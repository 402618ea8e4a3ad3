/*
 * Shows popular shop products in a two-column, paged grid with pull-to-refresh and an optional
 * banner. onCreateView resets to page 1 and asks MivoServerManager for that page. The reply
 * arrives as a sticky GetMivoProductPopulerListEvent on the main thread, and getProductPopularList
 * hands its list to loadProductAdapter. loadProductAdapter then shows a warning, keeps the current
 * adapter, builds a new one, or appends a later page. Scrolling near the end requests the next
 * page, and pull-to-refresh asks for page 1 again. Events are received only between onStart and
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

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.ecommerce.adapter.MivoProductAdapter;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.common.GridSpacingItemDecoration;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.ProportionalImageView;
import mivo.tv.util.event.GetMivoProductPopulerListEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * A simple {@link Fragment} subclass.
 */
public class PopularProductFragment extends Fragment implements MivoProductAdapter.OnProductClickList {
    /**
     * Tag used for the failure log line in getProductPopularList.
     */
    private static final String TAG = "WomenProductFragment";

    private View rootView;

    /**
     * Set to the fresh list when a new adapter is built, and extended with each later page.
     */
    public List<MivoProductEccomerce> productList;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    /**
     * State E-commerce component (Product)
     */
    private RecyclerView multiColumnProductView;
    private RelativeLayout loadingProgress;
    public MivoProductAdapter mivoProductAdapter;
    private GridLayoutManager multiCoumnProductLayoutManager;
    /**
     * Used twice by the scroll listener: more is loaded when the last visible position is within
     * this many items of the end, and only once the adapter holds at least this many items.
     */
    private int visibleThresholdList = 10;
    /**
     * Set when the scroll listener sends a next-page request, and cleared at the start of
     * loadProductAdapter, so that only one scroll request is pending at a time.
     */
    public boolean isOnBottom=false;
    /**
     * Page number last requested; a reply while this is 1 is treated as a first load or a refresh
     * rather than an append.
     */
    private int page = 1;
    /**
     * Page reached before a refresh; it is restored when the refreshed first page matches the list
     * already shown, so paging continues from there.
     */
    private int loadedPage = 1;
    @BindView(R.id.warningLayout)
    LinearLayout warningLayout;
    @BindView(R.id.warningList)
    TextView warningList;
    @BindView(R.id.banner_image)
    ProportionalImageView bannerImg;
    /**
     * Compared as a substring against the error response URL in getProductPopularList.
     */
    private String urlServer = "http://api.streaming-app.example/v5/mobile";
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;

    /**
     * Bundle key that newInstance stores the page number under; nothing in this class reads it
     * back.
     */
    private static final String ARG_PAGE_NUMBER="page_number";

    /**
     * Creates the fragment with the page number in its arguments, so the framework can restore it.
     */
    public static PopularProductFragment newInstance(int pageNum) {
        PopularProductFragment fragment = new PopularProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNum);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public PopularProductFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =inflater.inflate(R.layout.fragment_popular_layout, container, false);

        // Binds the @BindView fields; it must run before warningLayout, appBarLayout and
        // swipeLayout are used below.
        unbinder = ButterKnife.bind(this, rootView);

        // These two views are looked up directly rather than through annotations.
        multiColumnProductView = (RecyclerView) rootView.findViewById(R.id.multi_column_product_view);
        loadingProgress = (RelativeLayout) rootView.findViewById(R.id.loadingProgress);
        // The spinner stays visible until the first reply reaches loadProductAdapter.
        loadingProgress.setVisibility(View.VISIBLE);
        warningLayout.setVisibility(View.GONE);
        // A new view starts again from the first page with a new adapter.
        mivoProductAdapter = null;
        page = 1;
        // get product list from server
        MivoServerManager.getInstance().getProductionlistPopular(page);

        if(isShowBanner()) {
            // When no banner URL is stored, or it is empty, the default BANNER_URL is saved so
            // that the load below has an address.
            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl,false) == null ||(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl,false) != null && MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl,false).equalsIgnoreCase("")))
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBannerUrl,MivoAPISettingAttribute.BANNER_URL);

            // Glide loads the banner into bannerImg and shows the app bar on success. Returning
            // false from both callbacks leaves Glide's own handling of the result in place.
            Glide.with(MivoApplication.getContext()).load(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl, false)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d("MivoProductAdapter", "ERROR LOAD GAMBAR LIST " + (e != null ? e.getMessage() : null));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(bannerImg);

            // The app bar is shown or hidden at once, depending on whether a banner URL is now
            // stored, before Glide finishes.
            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerUrl,false) == null)
                appBarLayout.setVisibility(View.GONE);
            else
                appBarLayout.setVisibility(View.VISIBLE);
        }

        // check layout manager for product list
        if (multiColumnProductView.getLayoutManager() == null) {
            // Two spans per row; the spacing decoration and the span lookup in loadProductAdapter
            // assume this count.
            multiCoumnProductLayoutManager = new GridLayoutManager(getActivity(), 2);
            try {
                // A failure here is logged to Crashlytics instead of ending view creation.
                multiColumnProductView.setLayoutManager(multiCoumnProductLayoutManager);
            } catch (RuntimeException rte) {
                Crashlytics.log("multiColumnProductView.setLayoutManager " + rte.getMessage());
            }

            // add item decoration to product list
            multiColumnProductView.addItemDecoration(new GridSpacingItemDecoration(2, MivoInterfaceManager.getInstance().dpToPx(10), false));
        }

        // Pull-to-refresh goes through refreshItems, and its spinner is stopped in
        // loadProductAdapter.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright));

        return rootView;
    }

    /**
     * Splits the stored banner country list on commas, using {"ID"} when nothing is stored. It
     * removes spaces from each entry and compares it without regard to case against the stored
     * user country. Example: "ID, MY" with user country "my" turns " MY" into "MY", which matches
     * and gives true. With no stored user country the result is false.
     */
    private boolean isShowBanner(){
        String[] arrCountry = null;
        String country = null;
        boolean isShow = false;

        if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerCountry, false) != null)
            arrCountry = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBannerCountry, false).split(",");
        else
            arrCountry = new String[]{"ID"};

        if (arrCountry != null && MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false) != null) {
            for (String c : arrCountry) {
                System.out.println("is show banner " + c);
                country = c.replace(" ", "");
                if (country.equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false))){
                    isShow = true;
                    break;
                }
            }
        }

        return isShow;
    }

    /**
     * Remembers the current page before resetting. Example: after scrolling to page 3, loadedPage
     * becomes 3 and page becomes 1; if the first page comes back unchanged, page returns to 3.
     */
    void refreshItems() {
        loadedPage = page;
        page =1;
        MivoServerManager.getInstance().getProductionlistPopular(page);
    }

    /**
     * Handles every product reply, whether it is a first load, a refresh or a later page. Which
     * case applies depends on page, on whether an adapter exists, and on the incoming list, which
     * may be null.
     */
    public void loadProductAdapter(List<MivoProductEccomerce> mivoProductEccomerceList) {
        loadingProgress.setVisibility(View.GONE);
        // Clears the scroll guard so a further page can be requested.
        isOnBottom=false;

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        // condition where product is null or zero
        if ((mivoProductEccomerceList == null || (mivoProductEccomerceList != null && mivoProductEccomerceList.size() == 0))
                && mivoProductAdapter == null
                && page == 1) {
            // The warning is shown only when there is nothing to display at all: no items, no
            // adapter, and a first-page reply.
            warningLayout.setVisibility(View.VISIBLE);
            warningList.setText(getResources().getString(R.string.failed_list_watchable));
            multiColumnProductView.setVisibility(View.GONE);
        } else {
            multiColumnProductView.setVisibility(View.VISIBLE);
            warningLayout.setVisibility(View.GONE);
            // A page 1 reply comes from onCreateView or from refreshItems.
            if (page == 1) {
                boolean isRefreshList = false;
                // Compares ids position by position across the current adapter list, and any
                // difference marks the list as changed. The new list must be at least as long,
                // which keeps get(i) in range; a shorter new list leaves isRefreshList false.
                // Example: adapter ids [5,7] and new ids [5,8,9] differ at index 1, so a new
                // adapter is built.
                if (mivoProductEccomerceList != null &&
                        mivoProductEccomerceList.size()>0 &&
                        mivoProductAdapter != null
                        && mivoProductAdapter.productEccomerceList.size() >0
                        && mivoProductEccomerceList.size()>=mivoProductAdapter.productEccomerceList.size()) {
                    for (int i = 0; i < mivoProductAdapter.productEccomerceList.size(); i++) {
                        if (mivoProductEccomerceList.get(i).getId().intValue() != mivoProductAdapter.productEccomerceList.get(i).getId().intValue()) {
                            isRefreshList = true;
                            break;
                        }
                    }
                }

                // An unchanged refresh keeps the existing adapter and scroll position, and
                // restores paging to loadedPage.
                if (mivoProductAdapter != null && mivoProductAdapter.productEccomerceList.size() > 0 && !isRefreshList) {
                    page = loadedPage;
                } else {
                    // set adapter to adapter list and grid
                    productList = mivoProductEccomerceList;
                    // The old adapter is detached before the new one replaces it.
                    multiColumnProductView.setAdapter(null);
                    // Turning off change animations stops item updates from being cross-faded.
                    if (multiColumnProductView.getItemAnimator() instanceof SimpleItemAnimator)
                        ((SimpleItemAnimator)multiColumnProductView.getItemAnimator())
                                .setSupportsChangeAnimations(false);

                    mivoProductAdapter = new MivoProductAdapter(getActivity(), mivoProductEccomerceList, null,true,false);
                    mivoProductAdapter.setOnProductClickList(this);
                    // Stable ids let RecyclerView match items by id across full data-set changes.
                    mivoProductAdapter.setHasStableIds(true);
                    multiColumnProductView.setAdapter(mivoProductAdapter);

                    // This replaces any scroll listener set for an earlier adapter, so only one is
                    // ever active.
                    multiColumnProductView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            int visibleItemCount = multiCoumnProductLayoutManager.getChildCount();
                            int totalItemCount = multiCoumnProductLayoutManager.getItemCount();

                            // on client load more
                            int lastVisibleItemPosition = ((GridLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            // Example: with 20 items and the last visible position at 11, 20 <= 21
                            // holds, so page 2 is requested, provided no request is pending and
                            // the adapter has not reached its end.
                            if (!isOnBottom && ((totalItemCount <= (lastVisibleItemPosition + visibleThresholdList)))
                                    && (mivoProductAdapter.productEccomerceList.size() >= visibleThresholdList)
                                    && !mivoProductAdapter.isAtEndOfPage) {
                                isOnBottom = true;
                                page++;
                                System.out.println("test load more lastVisiblePosition page "+page);
                                MivoServerManager.getInstance().getProductionlistPopular(page);
                            }

                            // When the user starts dragging, the host's drop menu, partner list
                            // and keyboard are hidden; this cast assumes the host is
                            // MivoMainActivity.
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

                    multiCoumnProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // View type 0 takes one of the two columns and type 1 spans the full
                            // row.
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
                }
            } else {
                // A later page is appended to both productList and the adapter. A null reply steps
                // page back, so the next scroll requests the same page again.
                if(mivoProductEccomerceList!=null) {
                productList.addAll(mivoProductEccomerceList);
                mivoProductAdapter.addAll(mivoProductEccomerceList);
                } else {
                    page--;
                }
            }
        }
    }

    /**
     * Being sticky, a reply posted before onStart registers the fragment is still delivered.
     * Removing it after handling stops it from being delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProductPopularList(GetMivoProductPopulerListEvent event) {
        // Only category 0 is handled; events for other categories are ignored and stay sticky.
        if (event.categoryId == 0) {
            if (event.retrofitError == null) {
                loadProductAdapter(event.getMivoProductList());
            } else {
                // The list is passed on even on error, so the spinners are cleared and the empty
                // or page-step-back handling runs.
                loadProductAdapter(event.getMivoProductList());
                RetrofitError retrofitError = event.retrofitError;
                if (retrofitError.getResponse() == null
                        || retrofitError.getResponse().getUrl().contains(urlServer)
                        || retrofitError.getResponse().getStatus() != 200) {
                    // Failed get list of product
                    Log.d(TAG, "getPrroductList popular gagal");
                }
            }
            // Consumes the event so a later onStart does not replay it.
            EventBus.getDefault().removeStickyEvent(event);
        }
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

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws an exception if the same subscriber registers twice, so registration is
        // checked first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Replies that arrive while stopped remain as sticky events until the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /************************************************************************************************
     * MivoProductAdapter.OnProductClickList interface implementation
     ***********************************************************************************************/
    @Override
    public void onClickProductList(MivoProductEccomerce productEccomerce) {
        ((MivoMainActivity)getActivity()).hideSoftKeyboard();
        // Acts only when the activity allows it. The product is saved to preferences and the retry
        // counter is reset before the product screen opens.
        if (((MivoMainActivity)getActivity()).canProsessAction()) {
            // Save product first
            MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
            ((MivoMainActivity) getActivity()).retryClickProduct = 0;
            ((MivoMainActivity) getActivity()).openProductActivity(productEccomerce.getId(),productEccomerce);
            // An exception while recording the click is printed and ignored, so the product screen
            // still opens.
            try{
                ((MivoMainActivity)getActivity()).setClickProduct(MivoConstant.productInPopularList,
                        productEccomerce.getProduct(), "Popular");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws every item from the adapter's current data, and does nothing before the first
     * adapter exists.
     */
    public void updateFragmentListView() {
        if (mivoProductAdapter != null) {
            mivoProductAdapter.notifyDataSetChanged();
        }
    }
}
