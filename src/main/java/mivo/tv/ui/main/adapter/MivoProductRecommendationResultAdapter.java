/*
 * Lists product recommendation suggestions from Algolia search results in a ListView, with one
 * trailing loading row while more pages may exist. The constructor copies the given list into a
 * filtered list that every view method reads. addAll appends only when its isSearchByAlgolia
 * argument is true and skips objectIDs already shown; a null or empty page marks the end of
 * paging. shouldShowLoadMore decides whether getCount adds the loading row, and getItemViewType
 * marks the position just past the last item as that row.
 */
package mivo.tv.ui.main.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.Parser.ProductRecommendationAlgolia;

public class MivoProductRecommendationResultAdapter extends BaseAdapter{
    // Declare Variables
    private MivoMainActivity mActivity;
    /**
     * Keeps the caller's list reference; only the filtered copy is changed or shown.
     */
    private List<ProductRecommendationAlgolia> mProductRecommendationAlgolias;
    private List<ProductRecommendationAlgolia> mFilteredProductRecommendationAlgolias;
    private final int VIEW_TYPE_LOADING = 1;
    public boolean shouldShowLoadMore = true;
    public boolean isAtEndOfPage = false;
    public boolean isSearchByAlgolia;
    public boolean visibleLabel;
    /**
     * Drops the loading row from getCount. It also clears isAtEndOfPage, so the next addAll can
     * turn load more back on.
     */
    public void hiddenLoadingBar(){
        shouldShowLoadMore = false;
        isAtEndOfPage = false;
    }

    /**
     * Clears the shown items but leaves the flags as they are, so with load more on, getCount
     * becomes 1, just the loading row.
     */
    public void removeList(){
        if(mFilteredProductRecommendationAlgolias!=null) {
            mFilteredProductRecommendationAlgolias.clear();
            notifyDataSetChanged();
        }
    }

    public void visibleLabel(boolean visible){
        visibleLabel = visible;
    }

    /**
     * A null list gives an empty copy, and 0 % 15 == 0 starts with load more on.
     */
    public MivoProductRecommendationResultAdapter(MivoMainActivity activity,
                                                  List<ProductRecommendationAlgolia> productRecommendationAlgolias) {
        this.mActivity = activity;
        this.mProductRecommendationAlgolias = productRecommendationAlgolias;
        this.mFilteredProductRecommendationAlgolias = new ArrayList<>();
        if (mProductRecommendationAlgolias != null) {
            mFilteredProductRecommendationAlgolias.addAll(this.mProductRecommendationAlgolias);
        }
        this.isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * A null or empty page ends paging. Otherwise an item is appended only when isSearchByAlgolia
     * is true and its objectID is not already listed. Duplicates inside one page are skipped too,
     * because each add is visible to the next containsObjectID check.
     */
    public void addAll(List<ProductRecommendationAlgolia> productRecommendationAlgoliaArray, boolean isSearchByAlgolia) {
        if (productRecommendationAlgoliaArray == null || productRecommendationAlgoliaArray.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < productRecommendationAlgoliaArray.size(); i++) {
                ProductRecommendationAlgolia partner = productRecommendationAlgoliaArray.get(i);
                    if(isSearchByAlgolia) {
                        if (!containsObjectID(partner.getObjectID())) {
                            mFilteredProductRecommendationAlgolias.add(partner);
                        }
                    }
            }
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    /**
     * A null objectID never matches, so items without one are always appended.
     */
    private boolean containsObjectID(String objectID) {
        for (ProductRecommendationAlgolia shown : mFilteredProductRecommendationAlgolias) {
            if (objectID != null && objectID.equals(shown.getObjectID())) {
                return true;
            }
        }
        return false;
    }

    public int getSize(){
        return mFilteredProductRecommendationAlgolias == null? 0 : mFilteredProductRecommendationAlgolias.size();
    }

    /**
     * For example, 15 items with load more on give 16 rows, and index 15 is the loading row.
     */
    @Override
    public int getCount() {
        int loadingCount = 0;
        if (shouldShowLoadMore) {
            loadingCount = 1;
        }
        return mFilteredProductRecommendationAlgolias.size()+loadingCount;
    }

    @Override
    public ProductRecommendationAlgolia getItem(int position) {
        return mFilteredProductRecommendationAlgolias.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types make ListView recycle loading rows and suggestion rows separately.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        System.out.println(position + "posssi "+getItemViewType(position)+ "-- " + shouldShowLoadMore);
        // The loading row is inflated again on every call rather than reusing the view passed in.
        if (getItemViewType(position) == VIEW_TYPE_LOADING && shouldShowLoadMore) {
            view = View.inflate(mActivity, R.layout.list_item_loading2, null);
            ProgressBar loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            final ProductRecommendationAlgolia item = mFilteredProductRecommendationAlgolias.get(position);
            if (view == null) {
                // An inflate failure is logged to Crashlytics instead of being thrown.
                try {
                    view = View.inflate(mActivity, R.layout.search_product_recommendation_layout, null);
                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR, "MivoProductRecommendationAlgoliaListAdapter", e.getMessage());
                }
            }

            TextView resultLabel = (TextView) view.findViewById(R.id.suggestion);
            resultLabel.setText(item.getSearch());
        }
        return view;
    }

    /**
     * 15 is this adapter's page size: 30 items gives true, 31 gives false and 0 gives true.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            System.out.println("posssi determineShouldShowLoadMore end ofpage");
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = mFilteredProductRecommendationAlgolias.size()%15 == 0;
            System.out.println("posssi determineShouldShowLoadMore "+shouldShowLoadMore);
        }
    }

    /**
     * The loading type goes to the position equal to the item count; with load more off, getCount
     * stops before that position.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mFilteredProductRecommendationAlgolias.size()) {
            System.out.println("posssi getItemViewType "+mFilteredProductRecommendationAlgolias.size());
            return VIEW_TYPE_LOADING;
        } else {
            return 0;
        }
    }
}
