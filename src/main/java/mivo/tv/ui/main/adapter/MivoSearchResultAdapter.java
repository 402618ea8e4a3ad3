/*
 * Feeds a ListView with search results kept in a working list that grows page by page through
 * addAll, plus an optional loading row at the end. addAll skips entries whose key is blank or
 * already in the list, then works out again whether the loading row should show. getCount,
 * getItemViewType and getView all read that flag and the list size, so the loading row always sits
 * at index size. getView picks which name and picture to show from the public isSearchByAlgolia
 * field, which callers set apart from the addAll argument.
 */
package mivo.tv.ui.main.adapter;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.Parser.VideoPartner;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoSearchResultAdapter extends BaseAdapter {
    /**
     * View type for the single loading row at index size of the working list; result rows use type
     * 0.
     */
    private final int VIEW_TYPE_LOADING = 1;
    private MivoMainActivity mActivity;
    /**
     * mVideoPartners keeps the constructor's list. All counting, lookups and appends go through
     * mFilteredVideoPartners, which starts as a copy of that list, or empty when it is null.
     */
    private List<VideoPartner> mVideoPartners, mFilteredVideoPartners;
    public boolean visibleLabel;
    /**
     * shouldShowLoadMore decides whether getCount adds the loading row. Once an empty page sets
     * isAtEndOfPage, determineShouldShowLoadMore turns the row off.
     */
    public boolean shouldShowLoadMore = true;
    public boolean isAtEndOfPage = false;
    public boolean isSearchByAlgolia;


    public MivoSearchResultAdapter(MivoMainActivity activity, List<VideoPartner> videoPartners) {
        mActivity = activity;
        mVideoPartners = videoPartners;
        mFilteredVideoPartners = new ArrayList<VideoPartner>();
        if (mVideoPartners != null) {
            mFilteredVideoPartners.addAll(mVideoPartners);
        }
        isAtEndOfPage = false;
        // With an empty or null start list the size is 0 and 0 % 15 == 0, so a new adapter shows
        // the loading row until a page arrives.
        determineShouldShowLoadMore();


    }

    /**
     * Turns the loading row off and clears the end flag without calling notifyDataSetChanged. The
     * next addAll works the flag out again from the size, so the row can come back.
     */
    public void hiddenLoadingBar() {
        shouldShowLoadMore = false;
        isAtEndOfPage = false;
    }

    /**
     * Empties only the working list and leaves both flags alone, so getCount still returns 1 while
     * shouldShowLoadMore is true.
     */
    public void removeList() {
        if (mFilteredVideoPartners != null) {
            mFilteredVideoPartners.clear();
            notifyDataSetChanged();
        }
    }

    public void visibleLabel(boolean visible) {
        visibleLabel = visible;
    }

    /**
     * Appends one page of results, and a null or empty page marks the end so the loading row goes
     * away. Otherwise an entry is kept only if its key is not empty and not already in the list,
     * counting entries added earlier in the same call. The key is the uploader name when the flag
     * is true and the name otherwise. The flag only picks the key and is not stored.
     */
    public void addAll(List<VideoPartner> videopartnerArray, boolean isSearchByAlgolia) {
        if (videopartnerArray != null && videopartnerArray.size() != 0) {
            for (int i = 0; i < videopartnerArray.size(); i++) {
                VideoPartner partner = videopartnerArray.get(i);
                if (isSearchByAlgolia) {
                    // containsName runs first and calls equals on the key, so the key must not be
                    // null.
                    if (!containsName(partner.getUploaderName(), true) && !partner.getUploaderName().equalsIgnoreCase("")) {
                        mFilteredVideoPartners.add(partner);
                    }
                } else {
                    if (!containsName(partner.getName(), false) && !partner.getName().equalsIgnoreCase("")) {
                        mFilteredVideoPartners.add(partner);
                    }
                }
            }

            determineShouldShowLoadMore();

            notifyDataSetChanged();
        } else {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    /**
     * A linear scan with exact, case-sensitive equals, so each append costs time in proportion to
     * the list size. Names that differ only in case count as different.
     */
    private boolean containsName(String name, boolean byUploader) {
        for (VideoPartner existing : mFilteredVideoPartners) {
            if (name.equals(byUploader ? existing.getUploaderName() : existing.getName())) {
                return true;
            }
        }
        return false;
    }

    public int getSize() {
        return mFilteredVideoPartners == null ? 0 : mFilteredVideoPartners.size();
    }

    @Override
    public int getCount() {
        // The loading row takes one position after the last result. For example, 15 results plus
        // the row give a count of 16, with the row at position 15.
        int loadingCount = shouldShowLoadMore ? 1 : 0;
        return mFilteredVideoPartners.size() + loadingCount;
    }

    @Override
    public VideoPartner getItem(int position) {
        // Valid only for positions below getSize; the loading row's position has no item.
        return mFilteredVideoPartners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {

        // Two types, results and loading row, so ListView recycles each kind separately and never
        // hands a loading view to a result row.
        return 1 + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println(position + "posssi " + getItemViewType(position) + "-- " + shouldShowLoadMore);
        // The loading view is inflated fresh on every call instead of reusing convertView.
        if (getItemViewType(position) == VIEW_TYPE_LOADING && shouldShowLoadMore) {
            convertView = View.inflate(mActivity, R.layout.list_item_loading2, null);
            ((ProgressBar) convertView.findViewById(R.id.progressBar1)).setVisibility(View.VISIBLE);
        } else {

            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
            final VideoPartner item = mFilteredVideoPartners.get(position);

            if (convertView == null) {
                try {
                    convertView = View.inflate(mActivity, R.layout.search_result_layout, null);
                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR, "MivoVideoPartnerListAdapter", e.getMessage());
                }
            }

            TextView resultLabel = (TextView) convertView.findViewById(R.id.suggestion);
            // The heading appears only on the first row, and only when labels are on and the
            // recommendation list from preferences is not empty. Every other row hides it, since a
            // recycled view may still have it visible.
            if (position == 0 && visibleLabel && MivoPreferencesManager.getInstance().getCurrentPartnerRecommendationList() != null && MivoPreferencesManager.getInstance().getCurrentPartnerRecommendationList().size() > 0) {
                resultLabel.setVisibility(View.VISIBLE);
                resultLabel.setText(mActivity.getResources().getString(R.string.following_result));
            } else if (visibleLabel && MivoPreferencesManager.getInstance().getCurrentPartnerRecommendationList() != null && MivoPreferencesManager.getInstance().getCurrentPartnerRecommendationList().size() > 0 && position == MivoPreferencesManager.getInstance().getCurrentPartnerRecommendationList().size()) {

                resultLabel.setVisibility(View.GONE);
                resultLabel.setText(mActivity.getResources().getString(R.string.suggested));
            } else {
                resultLabel.setVisibility(View.GONE);

            }





            TextView resultFollower = (TextView) convertView.findViewById(R.id.result_follower);
            TextView resultName = (TextView) convertView.findViewById(R.id.result_name);
            TextView resultUserName = (TextView) convertView.findViewById(R.id.result_username);
            CircleImageView resultImage = (CircleImageView) convertView.findViewById(R.id.result_image);
            ImageView resultVerified = (ImageView) convertView.findViewById(R.id.result_verified);

            // Colours, typefaces and the verified icon are reset before use, because a recycled
            // row may still hold another item's values.
            resultName.setTextColor(mActivity.getResources().getColor(R.color.white));
            resultName.setTypeface(null, Typeface.NORMAL);
            resultFollower.setTextColor(mActivity.getResources().getColor(R.color.alto));
            resultFollower.setTypeface(null, Typeface.NORMAL);
            resultFollower.setVisibility(View.GONE);
            resultVerified.setImageDrawable(null);
            if (item.isVerified())
                resultVerified.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.verify));

            if (isSearchByAlgolia) {
                resultName.setText(item.getUploaderName());
                Glide.with((MivoApplication.getContext()))
                        .load(item.getProfilePictureUrl() != null ? item.getProfilePictureUrl() : R.drawable.pic_profile_def)
                        .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                        .into(resultImage);

            } else {
                resultName.setText(item.getName());
                Glide.with((MivoApplication.getContext()))
                        .load(item.getProfilePicture() != null ? item.getProfilePicture() : R.drawable.pic_profile_def)
                        .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                        .into(resultImage);
            }


            resultUserName.setText(item.getUsername());


            // A zero count clears the text so a recycled row does not keep another item's count.
            if (item.getFollowerCount() == 0) {
                resultFollower.setText("");
            } else {
                resultFollower.setText("" + MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(item.getFollowerCount(), true));
            }
        }

        return convertView;
    }

    /**
     * The size counts as a full page when it is a multiple of 15, so 30 results keep the loading
     * row and 37 hide it. Duplicates and blank names dropped by addAll can leave a full page
     * short: one duplicate gives 14, which also hides the row.
     */
    private void determineShouldShowLoadMore() {
        // a full page of 15 results means more may follow
        if (isAtEndOfPage) {
            System.out.println("posssi determineShouldShowLoadMore end ofpage");
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = mFilteredVideoPartners.size() % 15 == 0;
            System.out.println("posssi determineShouldShowLoadMore " + shouldShowLoadMore);
        }

    }

    @Override
    public int getItemViewType(int position) {
        //differentiate between our items and our load more button.
        if (position == mFilteredVideoPartners.size()) {
            System.out.println("posssi getItemViewType " + mFilteredVideoPartners.size());
            return VIEW_TYPE_LOADING;
        }
        return 0;
    }


}
