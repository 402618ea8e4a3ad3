/*
 * Feeds a list view with partner video rows, an optional native Facebook ad row and a trailing
 * loading spinner. The rows come from a filtered copy of the list given to the constructor. The ad
 * row counts only while the activity's model holds an ad with a title and the user is not
 * subscribed. It sits at the 1-based row mFacebookAdsSequence, so rows after it map back to the
 * list index minus one. getCount, getItemViewType, getItem and getView each read this ad state,
 * and they agree only while it stays the same between calls; add, addAll and clear change both
 * lists and redraw.
 */
package mivo.tv.ui.main.adapter;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.MediaView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.vod.MivoVODActivity;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import org.ocpsoft.prettytime.PrettyTime;

public class MivoVideoPartnerWatchableAdapter extends BaseAdapter {
    /**
     * View types returned by getItemViewType. The native ad row is drawn under VIDEO, so
     * getViewTypeCount stays 2.
     */
    public static final int VIDEO = 0;
    public static final int LOADING = 1;
    /**
     * Static, so every instance of this adapter shares one selection; selectItemAtPosition and
     * getWithSlug set it.
     */
    public static MivoVideoPartnerWatchable mSelectedItem;
    /**
     * Master list. The constructor keeps the caller's list object itself, so clear, add and addAll
     * change that list too.
     */
    private List<MivoVideoPartnerWatchable> mVideoPartnerWatchables;
    /**
     * Copy that actually backs getCount, getItem and getView; it starts equal to the master list.
     */
    private List<MivoVideoPartnerWatchable> mFilteredVideoPartnerWatchables;
    private MivoMainActivity mActivity;
    private MivoVODActivity mVodActivity;

    public OnLoadMoreListener mOnLoadMoreListener;

    /**
     * 1-based row number of the ad row; the default 2 puts the ad at index 1. getView replaces it
     * with the integer stored in preferences, and a stored value that is not a number makes
     * parseInt throw before any row is built.
     */
    private int mFacebookAdsSequence = 2;
    /**
     * Only isLoadFacebookAds changes this, and only to true, so once a subscribed user is seen,
     * ads stay off for this adapter's lifetime.
     */
    private boolean isDisableFbAds = false;
    /**
     * Total count given by the caller; a loading row is shown only while the adapter holds fewer
     * items than this.
     */
    private int totalCountVideoList = 0;


    public MivoVideoPartnerWatchableAdapter(MivoMainActivity activity, List<MivoVideoPartnerWatchable> videoPartnerWatchables, int totalCount) {
        mActivity = activity;
        mVideoPartnerWatchables = videoPartnerWatchables;
        mFilteredVideoPartnerWatchables = new ArrayList<MivoVideoPartnerWatchable>();

        mFilteredVideoPartnerWatchables.addAll(mVideoPartnerWatchables);


        totalCountVideoList = totalCount;
    }

    /**
     * Returns true, stores the item and redraws when the current selection's index in the filtered
     * list differs from selected. A null or absent selection gives index -1, so any valid position
     * counts as new. The item is fetched through getItem, so the ad offset applies.
     */
    public boolean selectItemAtPosition(int selected) {
        boolean sameItem = mFilteredVideoPartnerWatchables.indexOf(mSelectedItem) != selected;
        if (sameItem) {
            mSelectedItem = getItem(selected);
            notifyDataSetChanged();
        }
        return sameItem;
    }

    @Override
    public MivoVideoPartnerWatchable getItem(int position) {
        // With an ad row counted, positions past the ad's row map to the item one index earlier;
        // with sequence 2, position 2 returns item 1.
        if (!isDisableFbAds && mActivity.doRetrieveModel().getAds() != null
                && mActivity.doRetrieveModel().getAds().getAdTitle() != null
                && position + 1 > mFacebookAdsSequence) {
            return mFilteredVideoPartnerWatchables.get(position - 1);
        }
        return mFilteredVideoPartnerWatchables.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        int withFb;
        if (isDisableFbAds) {
            withFb = 0;
        } else if (mActivity.doRetrieveModel().getAds() != null &&
                mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
            withFb = 1;
        } else {
            withFb = 0;
        }
        // Only the very last row is LOADING. With 20 items and an ad the count is 21, so position
        // 20 is the candidate; getView further requires that more items exist and that at least 20
        // are held.
        return (position + 1 == mFilteredVideoPartnerWatchables.size() + withFb) ? LOADING : VIDEO;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        MivoVideoPartnerWatchable watchable = null;

        // A stored sequence overrides the current one on every bind, so a changed preference moves
        // the ad on the next redraw.
        String sequence = MivoPreferencesManager.getAsString(mActivity, MivoConstant.sequenceFacebookAds, false);
        //jika sequence tersimpan di preferences maka sequence tersebut yang akan di gunakan
        if (sequence != null && !sequence.equalsIgnoreCase("")) {
            mFacebookAdsSequence = Integer.parseInt(sequence);
        }

        // Must run before the branch below, so that a subscription seen now switches this bind to
        // the ad-free layout.
        isLoadFacebookAds();//menentukan apakah iklan akan di load atau tidak
        if (isDisableFbAds) {
            // Ad-free layout: the position is the list index directly.
            if (position < mFilteredVideoPartnerWatchables.size())
                watchable = mFilteredVideoPartnerWatchables.get(position);

            try {
                // The spinner row needs all three: it is the last row, the total is larger than
                // the list, and at least 20 items are loaded. The spinner takes the place of the
                // final item's row.
                if (getItemViewType(position) == LOADING && mFilteredVideoPartnerWatchables.size() < totalCountVideoList && mFilteredVideoPartnerWatchables.size() >= 20) {
                    view = View.inflate(mActivity, R.layout.list_item_loading, null);

                    ProgressBar mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    view = View.inflate(mActivity, R.layout.topvideo_list_item, null);
                    TextView uploadTime = (TextView) view.findViewById(R.id.vod_number_top);
                    TextView title = (TextView) view.findViewById(R.id.vod_name_top);
                    TextView totalWatch = (TextView) view.findViewById(R.id.vod_count);
                    ImageView thumbImg = (ImageView) view.findViewById(R.id.img_thumbnail_top);
                    View viewDivider = view.findViewById(R.id.view_divider_top);
                    final LinearLayout premiumTag = (LinearLayout) view.findViewById(R.id.premium_tag_layout1);
                    final RelativeLayout roundedlayout = (RelativeLayout) view.findViewById(R.id.layout_title_vod1_top);

                    //Setting Divider
                    if (position == 0) {
                        viewDivider.setVisibility(View.VISIBLE);
                    } else {
                        viewDivider.setVisibility(View.GONE);
                    }
                    if (watchable != null) {
                        uploadTime.setTypeface(null, Typeface.ITALIC);
                        if (watchable.getPremium()) {
                            premiumTag.setVisibility(View.VISIBLE);
                        } else {
                            premiumTag.setVisibility(View.GONE);
                        }
                        uploadTime.setText(humanFriendlyDate(watchable.getCreatedAt()));
                        // Blue background by default; channel items switch to red and show the
                        // text live in place of the age.
                        roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_blue));
                        if (watchable.getWatchableType().equalsIgnoreCase(MivoConstant.channel)) {
                            roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_red));
                            uploadTime.setText("live");
                        }

                        String name = watchable.getName();

                        name = name.substring(0, 1) + name.substring(1);
                        title.setText(name);
                        // The count is shortened by convertNumber, for example 1500 shows as 1.5k,
                        // then the localized label is appended.
                        totalWatch.setText(convertNumber(watchable.getWatchcount()) + " " + mActivity.getResources().getString(R.string.watch_video));
                        if (name != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                        // The placeholder shows until Picasso has the thumbnail, and fit scales it
                        // to the view's size.
                        Picasso.with(mActivity).load(watchable.getThumbnailUrl())
                                .placeholder(R.drawable.img_placeholder)
                                .fit().into(thumbImg);
                    }
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
                // Any failure while binding is logged and the row view built so far is returned.
                return view != null ? view : new View(mActivity);
            }
        } else {
            //get video list
            if (mActivity.doRetrieveModel().getAds() != null &&
                    mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
                // With sequence 2 and 5 items (count 6), position 0 gives item 0, position 1 gives
                // null for the ad, and positions 2 to 5 give items 1 to 4. The position == size
                // case is reached only when the list holds fewer than sequence - 1 items, and it
                // leaves that row without an item.
                if (position < mFilteredVideoPartnerWatchables.size() + 1) {
                    if (position + 1 > mFacebookAdsSequence) {
                        watchable = mFilteredVideoPartnerWatchables.get(position - 1);
                    }else if(position + 1 == mFacebookAdsSequence){
                        watchable = null;
                    }else if(position == mFilteredVideoPartnerWatchables.size()){
                        watchable = null;
                    }else {
                        watchable = mFilteredVideoPartnerWatchables.get(position);
                    }
                }
            }else{
                // No ad in the model: the position is the list index directly.
                if (position < mFilteredVideoPartnerWatchables.size())
                    watchable = mFilteredVideoPartnerWatchables.get(position);
            }

            try {
                // Same spinner rule as the ad-free branch; with an ad the last row is index size,
                // whose item would be size - 1.
                if (getItemViewType(position) == LOADING && mFilteredVideoPartnerWatchables.size() < totalCountVideoList && mFilteredVideoPartnerWatchables.size() >= 20) {
                    view = View.inflate(mActivity, R.layout.list_item_loading, null);

                    ProgressBar mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    // Back to a 1-based row number so it can be compared with
                    // mFacebookAdsSequence.
                    int position2 = position + 1;

                    //start native ad
                    if (position2 == mFacebookAdsSequence && mActivity.doRetrieveModel().getAds() != null
                            && mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
                        // The ad row is built from the model's ad: its title and media, both read
                        // afresh on each bind.
                        view = View.inflate(mActivity, R.layout.native_list_item, null);
                        TextView title = (TextView) view.findViewById(R.id.vod_name_top);

                        com.facebook.ads.MediaView adMedia = (com.facebook.ads.MediaView) view.findViewById(R.id.native_ad_media);
                        title.setText(mActivity.doRetrieveModel().getAds().getAdTitle());
                        adMedia.setNativeAd(mActivity.doRetrieveModel().getAds());
                        // Ties clicks on this row to the ad object held by the model; every bind
                        // registers the new view.
                        mActivity.doRetrieveModel().getAds().registerViewForInteraction(view);
                        if (mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        view = View.inflate(mActivity, R.layout.topvideo_list_item, null);
                        TextView uploadTime = (TextView) view.findViewById(R.id.vod_number_top);
                        TextView title = (TextView) view.findViewById(R.id.vod_name_top);
                        TextView totalWatch = (TextView) view.findViewById(R.id.vod_count);
                        ImageView thumbImg = (ImageView) view.findViewById(R.id.img_thumbnail_top);
                        View viewDivider = view.findViewById(R.id.view_divider_top);
                        final LinearLayout premiumTag = (LinearLayout) view.findViewById(R.id.premium_tag_layout1);
                        final RelativeLayout roundedlayout = (RelativeLayout) view.findViewById(R.id.layout_title_vod1_top);

                        //Setting Divider
                        if (position == 0) {
                            viewDivider.setVisibility(View.VISIBLE);
                        } else {
                            viewDivider.setVisibility(View.GONE);
                        }
                        if (watchable != null) {
                            uploadTime.setTypeface(null, Typeface.ITALIC);

                            if (watchable.getPremium()) {
                                premiumTag.setVisibility(View.VISIBLE);
                            } else {
                                premiumTag.setVisibility(View.GONE);
                            }
                            roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_blue));
                            uploadTime.setText(humanFriendlyDate(watchable.getCreatedAt()));
                            if (watchable.getWatchableType().equalsIgnoreCase(MivoConstant.channel)) {
                                roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_red));
                                uploadTime.setText("live");
                                // Unlike the ad-free branch, channel rows here also hide the watch
                                // count.
                                totalWatch.setVisibility(View.INVISIBLE);
                            }

                            String name = watchable.getName();

                            name = name.substring(0, 1) + name.substring(1);

                            title.setText(name);
                            if (name != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                            totalWatch.setText(convertNumber(watchable.getWatchcount()) + " " + mActivity.getResources().getString(R.string.watch_video));
                            // fetch warms Picasso's cache for the URL; the second request then
                            // loads it into the thumbnail, cropped to fill the view.
                            Picasso.with(mActivity).load(watchable.getThumbnailUrl())
                                    .fetch();
                            Picasso.with(mActivity).load(watchable.getThumbnailUrl())
                                    .placeholder(R.drawable.img_placeholder)
                                    .fit()
                                    .centerCrop()
                                    .into(thumbImg);
                        }
                    }// end native ad
                }
            } catch (Exception e) {
                // Same fallback as the ad-free branch: the partly built view, or an empty view if
                // inflation never finished.
                Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
                return view != null ? view : new View(mActivity);
            }
        }

        try {
            return view;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
            return null;
        }
    }

    /**
     * Scales by the largest of a billion, a million and a thousand that fits and adds g, m or k.
     * Anything under 1000, zero and negatives included, becomes < 1k.
     */
    public String convertNumber(int number) {
        String value;
        String satuan;
        if (number >= 1000000000) {
            // String.format uses the default locale, so the decimal separator may be a comma; that
            // is why both ,0 and .0 are checked below.
            value = String.format("%.1f", number / 1000000000.0);
            satuan = "g";
        } else if (number >= 1000000) {
            value = String.format("%.1f", number / 1000000.0);
            satuan = "m";
        } else if (number >= 1000) {
            value = String.format("%.1f", number / 1000.0);
            satuan = "k";
        } else {
            value = "< 1";
            satuan = "k";
        }
        String trimmed;
        // Drops a trailing zero decimal: 2000 gives 2.0, then 2k. Rounding comes first, so 999,990
        // gives 1000.0 and then 1000k rather than 1m.
        if (value.substring(value.length() - 2).equalsIgnoreCase(",0")
                || value.substring(value.length() - 2).equalsIgnoreCase(".0")) {
            trimmed = value.substring(0, value.length() - 2);
        } else {
            trimmed = value;
        }

        return trimmed + satuan;
    }

    /**
     * Returns a relative age, in Indonesian via PrettyTime, of an epoch-millisecond timestamp. A
     * null timestamp throws NullPointerException when unboxed for new Date; this is logged, and
     * the method returns null.
     */
    public String humanFriendlyDate(Long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        sdf.setLenient(false);
        Date dateObj = null;
        try {
            dateObj = new Date(timestamp);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
        Date now = null;
        try {
            now = new Date();
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
        String vodString = sdf.format(dateObj);
        String curDate = sdf.format(now);

        long diff = now.getTime() - dateObj.getTime();
        long second = 1000;
        long minute = 60 * second;
        long hour = 60 * minute;
        long day = 24 * hour;

        String dateToFormat = null;
        // Any diff under two minutes, future timestamps included since they give a negative diff,
        // gets one fixed text instead of PrettyTime's.
        if (diff < 2 * minute) {
            dateToFormat = "1 menit lalu";
        } else {
            try {
                // PrettyTime uses the Indonesian locale, and the word yang is stripped from its
                // output; if it throws, the method returns null.
                PrettyTime p = new PrettyTime(new Locale("id"));

                dateToFormat = p.format(dateObj);
                if (dateToFormat.contains("yang")) {
                    dateToFormat = dateToFormat.replace(" yang", "");
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
            }
        }
        return dateToFormat;
    }

    /**
     * Called at the start of getView and getCount so the subscription is checked before rows are
     * counted or built.
     */
    public void isLoadFacebookAds() {
        //disable facebook ads if user is premium
        if (mActivity.doRetrieveModel().getIap().isSubscribed()) {
            isDisableFbAds = true;
        }
    }

    /**
     * The position serves as the id, so ids are not stable when rows shift around the ad or after
     * addAll.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /* listener to handle load more items while scrolling down */
    public interface OnLoadMoreListener {
        /**
         * Callers implement this to fetch the next page; the adapter itself only stores the
         * listener.
         */
        void onLoadMore2();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Adds one row for the ad when it is shown. The loading row is not extra: it is the last of
     * these rows.
     */
    @Override
    public int getCount() {
        int FACEBOOK_ADS = 0;
        isLoadFacebookAds();//menentukan apakah iklan akan di load atau tidak

        if (isDisableFbAds) {
            FACEBOOK_ADS = 0;
        } else if (mActivity.doRetrieveModel().getAds() != null && mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
            FACEBOOK_ADS = 1;
        }
        return mFilteredVideoPartnerWatchables.size() + FACEBOOK_ADS;
    }

    public MivoVideoPartnerWatchable getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Searches the master list, not the filtered one, and takes the first case-insensitive slug
     * match. The selection changes only on a match; a null slug matches nothing, since
     * equalsIgnoreCase(null) is false.
     */
    public MivoVideoPartnerWatchable getWithSlug(String slug) {
        MivoVideoPartnerWatchable result = null;
        for (MivoVideoPartnerWatchable watchable : mVideoPartnerWatchables) {
            if (watchable.getSlug() != null && watchable.getSlug().equalsIgnoreCase(slug)) {
                result = watchable;
                break;
            }
        }
        if (result != null) {
            mSelectedItem = result;
        }
        return result;
    }

    public void clear() {
        // Both the master list and the filtered list, which drives the count and the rows, are
        // emptied.
        mVideoPartnerWatchables.clear();
        mFilteredVideoPartnerWatchables.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to both lists so the new item is counted and drawn at the end.
     */
    public void add(MivoVideoPartnerWatchable vodData) {
        mVideoPartnerWatchables.add(vodData);
        mFilteredVideoPartnerWatchables.add(vodData);
        notifyDataSetChanged();
    }

    public void addAll(List<MivoVideoPartnerWatchable> vodData) {
        // The filtered list first loses every master item; the master list then grows by vodData
        // and is appended whole. The filtered list ends with any items it held outside the master
        // list, followed by the full master list, and duplicates in vodData are kept.
        mFilteredVideoPartnerWatchables.removeAll(mVideoPartnerWatchables);
        mVideoPartnerWatchables.addAll(vodData);
        mFilteredVideoPartnerWatchables.addAll(mVideoPartnerWatchables);
        notifyDataSetChanged();
    }

    /**
     * Returns the live master list, so changes through it affect getWithSlug and the next addAll.
     */
    public List<MivoVideoPartnerWatchable> getmVideoPartnerWatchables() {
        return mVideoPartnerWatchables;
    }
}
