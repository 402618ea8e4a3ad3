/*
 * Builds the rows of a top-videos list. Each video row shows a rank badge or the video's relative
 * age, its name, watch count and thumbnail, and one loading row always ends the list. When the
 * activity's model holds a native ad with a title and the user is not subscribed, one ad row is
 * spliced in at a position read from preferences. getCount and getView refresh the subscription
 * flag before use, and getItemViewType reads the flag as they last left it. vodList holds the data
 * and vodFilteredList backs the rows, while the static mSelectedItem carries the selection across
 * every instance.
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
import mivo.tv.util.api.vod.MivoPaginationResponseModel;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import org.ocpsoft.prettytime.PrettyTime;

public class MivoTopVideoAdapter extends BaseAdapter {
    /**
     * Callers can register this through setOnLoadMoreListener, but nothing in this class invokes
     * onLoadMore.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * These are the values returned by getItemViewType, so getViewTypeCount returns 2. The ad row
     * is reported as VIDEO even though it inflates a different layout.
     */
    public static final int VIDEO = 0;
    public static final int LOADING = 1;
    private MivoMainActivity mActivity;
    public OnLoadMoreListener mOnLoadMoreListener;
    ArrayList<MivoPaginationResponseModel.MivoVideoByCategoryData> vodList;
    ArrayList<MivoPaginationResponseModel.MivoVideoByCategoryData> vodFilteredList;

    /**
     * Because it is static, the selection is shared by every adapter instance and outlives any one
     * of them.
     */
    public static MivoPaginationResponseModel.MivoVideoByCategoryData mSelectedItem;

    public MivoTopVideoAdapter(MivoMainActivity activity, ArrayList<MivoPaginationResponseModel.MivoVideoByCategoryData> vod) {
        this.vodList = vod;
        this.mActivity = activity;
        this.vodFilteredList = new ArrayList<>();
        this.vodFilteredList.addAll(vodList);
        // Field initializers run before the constructor body, so this value replaces the `= 0`
        // declared below. For example, 25 videos give 5, and fewer than 20 give a negative number.
        startNonRank = vodFilteredList.size() - 20;
    }

    /**
     * Starts at -1, and incClickCounter returns the value before incrementing, so the first call
     * yields -1.
     */
    private int mClickCounter = -1;
    /**
     * The 1-based row position of the ad: with 2, the ad is the second row. getView overwrites it
     * from preferences whenever a non-empty value is stored.
     */
    private int mFacebookAdsSequence = 2;
    int startNonRank = 0;
    /**
     * Only ever set to true here, so once a subscription is seen, ads stay off for this adapter's
     * lifetime.
     */
    private boolean isDisableFbAds = false;

    public void isLoadFacebookAds(){
        if (mActivity.doRetrieveModel().getIap().isSubscribed()) {
            isDisableFbAds = true;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * The count is the number of videos plus the loading row, plus one ad row when ads are
     * enabled. For example, 10 videos with an ad give 12 rows, and without an ad give 11.
     */
    @Override
    public int getCount() {
        int isAds;

        isLoadFacebookAds();
        if(isDisableFbAds)
        {
            isAds = 1;
        } else {
            if (mActivity.doRetrieveModel().getAds() != null && mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
                isAds = 2;
            } else {
                isAds = 1;
            }
        }
        return vodFilteredList.size() + isAds;
    }

    @Override
    public MivoPaginationResponseModel.MivoVideoByCategoryData getItem(int i) {
        return vodFilteredList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only the last row is LOADING. With 10 videos, that is position 11 when an ad is present and
     * position 10 when it is not. This uses isDisableFbAds as last set by getCount or getView
     * without re-checking the subscription.
     */
    @Override
    public int getItemViewType(int position) {
        int isAds;

        if(isDisableFbAds)
        {
            isAds = 0;
        } else {
            if (mActivity.doRetrieveModel().getAds() != null && mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
                isAds = 1;
            } else {
                isAds = 0;
            }
        }
        return (position == vodFilteredList.size() + isAds) ? LOADING : VIDEO;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * A fresh row is inflated for each call and convertViews is ignored. The work splits into two
     * paths: one without ads, where row i is video i, and one where an ad row shifts later videos
     * down by one.
     */
    @Override
    public View getView(int i, View convertViews, ViewGroup viewGroup) {
        MivoPaginationResponseModel.MivoVideoByCategoryData vod = null;
        View convertView = null;

        String sequenceFacebookAds = null;
        // The preference is re-read on every call, and a missing or empty value keeps the previous
        // sequence.
        sequenceFacebookAds = MivoPreferencesManager.getAsString(mActivity, MivoConstant.sequenceFacebookAds,false);
        if(sequenceFacebookAds != null && !sequenceFacebookAds.equalsIgnoreCase( "")) {
            mFacebookAdsSequence = Integer.parseInt(sequenceFacebookAds);
        }

        isLoadFacebookAds();
        if(isDisableFbAds)
        {
            // The loading row has i equal to the list size, so vod stays null there.
            if (i < vodFilteredList.size()) {
                vod = vodFilteredList.get(i);
            }

            // Every row is inflated fresh and convertViews is never reused. Any exception while
            // binding is logged and the inflated row, or an empty view, is returned.
            try {
                if (getItemViewType(i) == LOADING) {
                    convertView = View.inflate(mActivity, R.layout.list_item_loading, null);
                    ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    convertView = View.inflate(mActivity, R.layout.topvideo_list_item, null);
                    TextView vodCount = (TextView) convertView.findViewById(R.id.vod_number_top);
                    TextView vodName = (TextView) convertView.findViewById(R.id.vod_name_top);
                    TextView vodWatchCount = (TextView) convertView.findViewById(R.id.vod_count);
                    ImageView imgThumbnail = (ImageView) convertView.findViewById(R.id.img_thumbnail_top);
                    View divider = convertView.findViewById(R.id.view_divider_top);
                    LinearLayout premiumtag1 = (LinearLayout) convertView.findViewById(R.id.premium_tag_layout1);

                    RelativeLayout roundedlayout = (RelativeLayout) convertView.findViewById(R.id.layout_title_vod1_top);

                    // Only the first row shows the divider.
                    if (i == 0) {
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        divider.setVisibility(View.GONE);
                    }

                    if (vod != null) {
                        vodCount.setTypeface(null, Typeface.ITALIC);

                        if (vod.getIsPremium()){
                            premiumtag1.setVisibility(View.VISIBLE);
                        } else {
                            premiumtag1.setVisibility(View.GONE);
                        }

                        // A video with no rank gets a blue badge showing its relative age, and a
                        // ranked one gets an orange badge showing "#" and the rank.
                        if (vod.getRank() == null) {
                            roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_blue));
                            vodCount.setText(humanFriendlyDate(vod.getCreatedAtTimestamp().longValue()));
                        } else {
                            vodCount.setText("#" + vod.getRank().toString());
                            roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_orange));
                        }
                        String val = vod.getName();
                        val = val.substring(0,1)+val.substring(1);
                        vodName.setText(val);
                        vodWatchCount.setText(convertNumber(vod.getWatchCount()) + " " + mActivity.getResources().getString(R.string.watch_video));
                        // Picasso shows the placeholder until the thumbnail loads, and fit()
                        // scales the image to the ImageView's laid-out size.
                        Picasso.with(mActivity)
                                .load(vod.getThumbnailUrl())
                                .placeholder(R.drawable.img_placeholder)
                                .fit()
                                .into(imgThumbnail);
                    }
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
                // Returns the partly bound row, or an empty View if inflation failed, so the list
                // never receives null from this path.
                return convertView != null ? convertView : new View(mActivity);
            }
        } else {
            if (mActivity.doRetrieveModel().getAds() != null && mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
                // Here is a trace with sequence 2 and 5 videos. At i=0 the row is video 0 and at
                // i=1 it is the ad with a null vod. At i=2 to i=5 the rows are videos 1 to 4,
                // taken from i-1, and i=6 is the loading row, which this range check excludes.
                if (i < vodFilteredList.size() + 1) {
                    if ((i + 1) > mFacebookAdsSequence) {
                        vod = vodFilteredList.get(i - 1);
                    } else if ((i + 1) == mFacebookAdsSequence) {
                        vod = null;
                    } else if (i < vodFilteredList.size()) {
                        vod = vodFilteredList.get(i);
                    }
                }
            } else {
                if (i < vodFilteredList.size()) {
                    vod = vodFilteredList.get(i);
                }
            }

            try {
                if (getItemViewType(i) == LOADING) {
                    convertView = View.inflate(mActivity, R.layout.list_item_loading, null);
                    ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
                    progressBar.setVisibility(View.VISIBLE);
                } else
                if ((i + 1) == mFacebookAdsSequence && mActivity.doRetrieveModel().getAds() != null && mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
                    convertView = View.inflate(mActivity, R.layout.native_list_item, null);

                    TextView vodName = (TextView) convertView.findViewById(R.id.vod_name_top);
                    MediaView mediaView = (MediaView) convertView.findViewById(R.id.native_ad_media);

                    // Setting the Text
                    vodName.setText(mActivity.doRetrieveModel().getAds().getAdTitle());

                    // Display the ad media
                    mediaView.setNativeAd(mActivity.doRetrieveModel().getAds());

                    // Register the ad view for interaction
                    mActivity.doRetrieveModel().getAds().registerViewForInteraction(convertView);

                    // Show the ad view only when it has a title
                    if (mActivity.doRetrieveModel().getAds().getAdTitle() != null) {
                        convertView.setVisibility(View.VISIBLE);
                    } else {
                        convertView.setVisibility(View.GONE);
                    }
                } else {
                    convertView = View.inflate(mActivity, R.layout.topvideo_list_item, null);
                    TextView vodCount = (TextView) convertView.findViewById(R.id.vod_number_top);
                    TextView vodName = (TextView) convertView.findViewById(R.id.vod_name_top);
                    TextView vodWatchCount = (TextView) convertView.findViewById(R.id.vod_count);
                    ImageView imgThumbnail = (ImageView) convertView.findViewById(R.id.img_thumbnail_top);
                    View divider = convertView.findViewById(R.id.view_divider_top);
                    LinearLayout premiumtag1 = (LinearLayout) convertView.findViewById(R.id.premium_tag_layout1);

                    RelativeLayout roundedlayout = (RelativeLayout) convertView.findViewById(R.id.layout_title_vod1_top);

                    if (i == 0) {
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        divider.setVisibility(View.GONE);
                    }

                    if (vod != null) {
                        vodCount.setTypeface(null, Typeface.ITALIC);

                        if (vod.getIsPremium()){
                            premiumtag1.setVisibility(View.VISIBLE);
                        } else {
                            premiumtag1.setVisibility(View.GONE);
                        }

                        if (vod.getRank() == null) {
                            roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_blue));
                            vodCount.setText(humanFriendlyDate(vod.getCreatedAtTimestamp().longValue()));
                        } else {
                            vodCount.setText("#" + vod.getRank().toString());
                            roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_orange));
                        }
                        String val = vod.getName();
                        val = val.substring(0,1)+val.substring(1);
                        vodName.setText(val);
                        vodWatchCount.setText(convertNumber(vod.getWatchCount()) + " " + mActivity.getResources().getString(R.string.watch_video));
                        if(val != null) {
                            convertView.setVisibility(View.VISIBLE);
                        }
                        Picasso.with(mActivity)
                                .load(vod.getThumbnailUrl())
                                .placeholder(R.drawable.img_placeholder)
                                .fit()
                                .into(imgThumbnail);
                    }
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
                return convertView != null ? convertView : new View(mActivity);
            }
        }

        try {
            return convertView;
        }catch (Exception e){
            Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
        }
        return null;
    }

    /**
     * Abbreviates a count to one decimal place with a k, m or g suffix and drops a trailing zero
     * decimal. For example, 1500 gives "1.5k", 2000000 gives "2m", and any value below 1000 gives
     * "< 1k".
     */
    public String convertNumber(int input){
        String output = "< 1";
        String satuan = "k";
        if (input >= 1000 && input < 1000000) {
            double quote = input / 1000.0;
            output = String.format("%.1f", quote);
            satuan = "k";
        } else if (input >= 1000000 && input < 1000000000) {
            double quote = input / 1000000.0;
            output = String.format("%.1f", quote);
            satuan = "m";
        } else if (input >= 1000000000) {
            double quote = input / 1000000000.0;
            output = String.format("%.1f", quote);
            satuan = "g";
        }

        // String.format uses the default locale, so the decimal separator may be a comma. That is
        // why both ",0" and ".0" are stripped.
        if (output.substring(output.length() - 2).equalsIgnoreCase(",0") || output.substring(output.length() - 2).equalsIgnoreCase(".0")) {
            output = output.substring(0, output.length() - 2);
        }
        output = output + satuan;
        return output;
    }

    /**
     * The timestamp is taken as milliseconds since the epoch, the unit Date(long) expects. The
     * method returns a relative age, or null when PrettyTime throws.
     */
    public String humanFriendlyDate(Long timestamp) {
        SimpleDateFormat simpleDateInputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy");
        simpleDateInputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        simpleDateInputFormat.setLenient(false);
        Date published;
        try {
            published = new Date(timestamp);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
        Date now;
        try {
            now = new Date();
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }

        String publishedDateStr = simpleDateInputFormat.format(published);
        String nowDateStr = simpleDateInputFormat.format(now);

        // These are millisecond units. DAY_MILLIS is 86,400,000, which fits in an int.
        int SECOND_MILLIS = 1000;
        int MINUTE_MILLIS = 60 * SECOND_MILLIS;
        int HOUR_MILLIS = 60 * MINUTE_MILLIS;
        int DAY_MILLIS = 24 * HOUR_MILLIS;

        // A timestamp in the future gives a negative duration, so it also takes the
        // under-two-minutes branch.
        Long duration = now.getTime() - published.getTime();
        String dateFormatFriendly = null;

        if (duration < 2 * MINUTE_MILLIS) {
            dateFormatFriendly = "1 menit lalu";
        } else {
            try {
                // PrettyTime formats the age in the Indonesian locale, and the word " yang" is
                // then removed from its output.
                PrettyTime p = new PrettyTime(new Locale("id"));
                dateFormatFriendly = (p.format(published));
                if (dateFormatFriendly.contains("yang")) {
                    dateFormatFriendly = dateFormatFriendly.replace(" yang", "");
                }
            }catch (Exception e){
                Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
            }
        }
        return dateFormatFriendly;
    }

    /**
     * Returns the 1-based position in vodList of the video at this row. A video not found in
     * vodList gives 0, because indexOf returns -1.
     */
    public int getChannelNumber(int pos) {
        MivoPaginationResponseModel.MivoVideoByCategoryData vod = vodFilteredList.get(pos);
        return (vodList.indexOf(vod) + 1);
    }

    /**
     * Picks the first non-null video that has a slug, stores it as the selection and redraws the
     * list. If there is none, the selection becomes null and null is returned.
     */
    public MivoPaginationResponseModel.MivoVideoByCategoryData getDefaultVOD() {
        MivoPaginationResponseModel.MivoVideoByCategoryData VOD = null;
        for (MivoPaginationResponseModel.MivoVideoByCategoryData m : this.getChannels()) {
            if (m != null && m.getSlug() != null) {
                VOD = m;
                break;
            }
        }

        mSelectedItem = VOD;
        notifyDataSetChanged();
        return VOD;
    }

    /**
     * Returns true only when the selection actually moved. getSelectedItem may first install a
     * default. Any exception, such as an out-of-range position in getItem, yields false and leaves
     * the selection unchanged.
     */
    public boolean selectItemAtPosition(int position) {
        boolean shouldChange = false;
        try {
            if (vodFilteredList.indexOf(getSelectedItem()) != position) {
                shouldChange = true;
            }
            if (shouldChange) {
                mSelectedItem = this.getItem(position);
                notifyDataSetChanged();
            }
        } catch (Exception ex) {
            shouldChange = false;
        }

        return shouldChange;
    }

    /**
     * Both vodList and vodFilteredList, which backs the rows, are replaced.
     */
    public void refresh(List<MivoPaginationResponseModel.MivoVideoByCategoryData> data) {
        // vodList is the caller's list as passed to the constructor, so clearing and refilling it
        // in place also changes that list.
        vodList.clear();
        vodList.addAll(data);
        vodFilteredList.clear();
        vodFilteredList.addAll(vodList);
        notifyDataSetChanged();
    }

    public List<MivoPaginationResponseModel.MivoVideoByCategoryData> getChannels() {
        return vodList;
    }

    /**
     * If nothing is selected yet, this falls back to getDefaultVOD, which also stores that default
     * and triggers a redraw.
     */
    public MivoPaginationResponseModel.MivoVideoByCategoryData getSelectedItem() {
        return mSelectedItem == null ? getDefaultVOD() : mSelectedItem;
    }

    /**
     * The match ignores case and the first match wins. The selection changes only when a video is
     * found, and the list is not redrawn.
     */
    public MivoPaginationResponseModel.MivoVideoByCategoryData getChannelWithSlug(String channelSlug) {
        MivoPaginationResponseModel.MivoVideoByCategoryData foundChannel = null;
        for (MivoPaginationResponseModel.MivoVideoByCategoryData m : this.vodList) {
            if (m.getSlug() != null && m.getSlug().equalsIgnoreCase(channelSlug)) {
                foundChannel = m;
                break;
            }
        }
        if (foundChannel != null) {
            mSelectedItem = foundChannel;
        }
        return foundChannel;
    }

    /**
     * After the data changes, the selection is re-pointed to the new list's object with the same
     * slug. In that case the method returns -1, because retval is assigned only on the default
     * paths. If the slug is gone or nothing was selected, it returns the row index of the default
     * video.
     */
    public int getLastSelectedItemIndexInNewCollection() {
        int retval = -1;
        if (mSelectedItem != null) {
            boolean channelExist = false;
            for (MivoPaginationResponseModel.MivoVideoByCategoryData m : getChannels()) {
                if (m.getSlug().equalsIgnoreCase(mSelectedItem.getSlug())) {
                    channelExist = true;
                    mSelectedItem = m;
                    break;
                }
            }
            if (!channelExist) {
                // return default
                retval = vodFilteredList.indexOf(getDefaultVOD());
            }
        } else {
            retval = vodFilteredList.indexOf(getDefaultVOD());
        }
        return retval;
    }

    public int incClickCounter() {
        return (mClickCounter++);
    }

    /**
     * This clears vodList and the rows shown from vodFilteredList.
     */
    public void clear() {
        this.vodList.clear();
        this.vodFilteredList.clear();
        notifyDataSetChanged();
    }

    /**
     * Only vodList grows here, so the displayed rows are unchanged until refresh or addAll copies
     * vodList into vodFilteredList again.
     */
    public void add(MivoPaginationResponseModel.MivoVideoByCategoryData vodData) {
        this.vodList.add(vodData);
        notifyDataSetChanged();
    }

    /**
     * Items in vodList are first removed from vodFilteredList, then the whole of vodList is
     * appended back, which avoids duplicates. For example, with both lists holding [a, b] and [c]
     * added, vodFilteredList ends as [a, b, c].
     */
    public void addAll(ArrayList<MivoPaginationResponseModel.MivoVideoByCategoryData> vodData) {
        vodFilteredList.removeAll(vodList);
        this.vodList.addAll(vodData);
        this.vodFilteredList.addAll(vodList);
        notifyDataSetChanged();
    }
}
