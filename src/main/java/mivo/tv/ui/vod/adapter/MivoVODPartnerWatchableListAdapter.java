/*
 * Feeds an Android list with a partner's video entries. It keeps a full list and a filtered list,
 * and the filtered list's entries are the rows shown, plus one trailing row that becomes a loading
 * spinner once enough items are present and more remain. The constructor keeps only entries whose
 * watchable type matches the video constant, while add, refresh and addAll take items as given.
 * The selection lives in a static field shared by every instance; getSelectedItem falls back to
 * getDefaultVOD, and the selection methods call notifyDataSetChanged so getView redraws the
 * highlight. filterChannels rebuilds the visible rows through a subsequence match on names, and
 * humanFriendlyDate formats creation times as Indonesian relative text.
 */
package mivo.tv.ui.vod.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mivo.tv.R;
import mivo.tv.ui.vod.MivoVODActivity;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.common.MivoConstant;

import org.ocpsoft.prettytime.PrettyTime;

public class MivoVODPartnerWatchableListAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType; getViewTypeCount must stay 2 to match them.
     */
    public static final int VIDEO = 0, LOADING = 1;
    /**
     * Static, so the selection is shared by every adapter instance rather than held per list.
     */
    public static MivoVideoPartnerWatchable mSelectedItem;
    public OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Full list of entries; slug lookups, the default pick and getChannelNumber search this one.
     */
    private List<MivoVideoPartnerWatchable> mVideoPartnerWatchables;
    /**
     * Rows actually displayed; getCount, getItem and getView index into this list, not the full
     * one.
     */
    private List<MivoVideoPartnerWatchable> mFilteredVideoPartnerWatchables;
    private MivoVODActivity mActivity;

    private int mClickCounter = -1;
    /**
     * totalCountVideoList is the total passed in by the caller; totalLive counts the non-video
     * entries the constructor skipped and is not updated afterwards.
     */
    private int totalCountVideoList = 0, totalLive = 0;

    public MivoVODPartnerWatchableListAdapter(MivoVODActivity activity, List<MivoVideoPartnerWatchable> videoPartnerWatchables, int totalCount) {
        this.mActivity =activity;
        this.mVideoPartnerWatchables = new ArrayList<>();
        this.mFilteredVideoPartnerWatchables = new ArrayList<>();
        // Each entry goes to both lists or only to the count; e.g. three inputs with one non-video
        // type give two video rows plus the trailing row, and totalLive 1. getWatchableType must
        // not return null here or the loop throws.
        for (MivoVideoPartnerWatchable video: videoPartnerWatchables) {
            if(video.getWatchableType().equalsIgnoreCase(MivoConstant.video)) {
                this.mFilteredVideoPartnerWatchables.add(video);
                this.mVideoPartnerWatchables.add(video);
            } else {
                totalLive++;
            }

        }
        this.totalCountVideoList = totalCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getCount() {
        // The extra 1 is the trailing row at index size(), which getItemViewType reports as
        // LOADING.
        return mFilteredVideoPartnerWatchables.size() + 1;
    }

    @Override
    public MivoVideoPartnerWatchable getItem(int i) {
        return mFilteredVideoPartnerWatchables.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last filtered entry is the loading row.
        return (position == mFilteredVideoPartnerWatchables.size()) ? LOADING : VIDEO;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View videoDetailRootView = null;

        MivoVideoPartnerWatchable item = null;

        if(position < mFilteredVideoPartnerWatchables.size()) {
            item = mFilteredVideoPartnerWatchables.get(position);
        }

        try{
            // The last two terms reduce to size >= 19, since totalLive is subtracted on both
            // sides; e.g. 19 rows with a total of 40 show the spinner, while 10 rows, or a total
            // already reached, fall through to the item layout with no item data bound.
            if(getItemViewType(position) == LOADING && mFilteredVideoPartnerWatchables.size() < totalCountVideoList &&
                    ((mFilteredVideoPartnerWatchables.size() - totalLive) >= (19 - totalLive)) ) {

                videoDetailRootView = View.inflate(mActivity, R.layout.list_item_loading2, null);
                ProgressBar progressBar = (ProgressBar) videoDetailRootView.findViewById(R.id.progressBar1);
                progressBar.setVisibility(View.VISIBLE);
            }else{

                videoDetailRootView = View.inflate(mActivity, R.layout.vod_item_layout, null);
                TextView mVodNumber = (TextView) videoDetailRootView.findViewById(R.id.vod_number);
                TextView mVodName = (TextView) videoDetailRootView.findViewById(R.id.vod_name);
                ImageView img = (ImageView)videoDetailRootView.findViewById(R.id.img_thumbnail);
                ImageView premium_icon_img = (ImageView) videoDetailRootView.findViewById(R.id.premium_icon_img);
                RelativeLayout mLayoutTitle = (RelativeLayout)videoDetailRootView.findViewById(R.id.layout_title_vod);
                RelativeLayout mroundedlayout = (RelativeLayout)videoDetailRootView.findViewById(R.id.layout_title_vod1);
                List<MivoVideoPartnerWatchable> items = this.mFilteredVideoPartnerWatchables;
                // getSelectedItem may pick and store a default when nothing is selected; indexOf
                // gives -1 when the selection is not among the filtered rows, so no row gets the
                // highlight.
                int selectedPosition = items.indexOf(getSelectedItem());
                if(position == selectedPosition){
                    // The orange highlight needs both the position match and an equal non-null id;
                    // every other case gets the dark background.
                    if (item != null && item.getId() != null && item.getId().equals(mSelectedItem.getId())) {
                        mLayoutTitle.setBackgroundColor(mActivity.getResources().getColor(R.color.crayon_orange_opacity_75));
                    } else {
                        mLayoutTitle.setBackgroundColor(mActivity.getResources().getColor(R.color.dark_opacitiy_80));
                    }
                }else{
                    mLayoutTitle.setBackgroundColor(mActivity.getResources().getColor(R.color.dark_opacitiy_80));
                }
                mVodNumber.setTypeface(null, Typeface.ITALIC);

                if (item != null) {
                    if(item.getPremium()){
                        premium_icon_img.setVisibility(View.VISIBLE);
                    }else{premium_icon_img.setVisibility(View.GONE);}

                    String title=item.getName();
                    // The output equals the name; an empty name makes substring throw, and the
                    // catch below logs it.
                    String output = title.substring(0, 1) + title.substring(1);

                    mroundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_blue));
                    mVodNumber.setText(humanFriendlyDate(item.getCreatedAt()));
                    mVodName.setText(output);
                    if(output !=null){
                        videoDetailRootView.setVisibility(View.VISIBLE);
                    }
                    // Picasso loads the thumbnail asynchronously, showing the placeholder until
                    // the image arrives.
                    Picasso.with(mActivity)
                            .load(item.getThumbnailUrl())
                            .placeholder(R.drawable.img_placeholder)
                            .into(img);
                }
            }
        }catch (Exception e){
            // Binding failures are logged, and a fresh item layout is inflated only if nothing was
            // inflated before the failure.
            Crashlytics.log(Log.ERROR,"MivomVideoPartnerWatchablesAdapter", e.getMessage());
            if (videoDetailRootView == null) {
                videoDetailRootView = View.inflate(mActivity, R.layout.vod_item_layout, null);
            }
        }

        return videoDetailRootView;
    }

    /**
     * Returns null when the timestamp is null, because unboxing fails inside the Date constructor,
     * and also when PrettyTime throws.
     */
    public String humanFriendlyDate(Long dateStr){
        String dateFormatFriendly = null;
        final String DATE_FORMAT = "EEE MMM dd HH:mm:ss ZZZZZ yyyy";
        final int SECOND_MILLIS = 1000;
        final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
        final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
        final int DAY_MILLIS = 24 * HOUR_MILLIS;

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateFormat.setLenient(false);

        Date startDate;
        try{
            startDate = new Date(dateStr);
        }catch (Exception e){
            Crashlytics.logException(e);
            return null;
        }

        Date endDate;
        try {
            endDate = new Date();
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }

        String startDateString = dateFormat.format(startDate);
        String endDateString = dateFormat.format(endDate);
        // This difference is in milliseconds. Example: created 90,000 ms ago is below
        // 2 * 60,000 = 120,000 and gets the fixed text. A future timestamp gives a negative value
        // and gets the fixed text too.
        Long duration = (endDate.getTime() - startDate.getTime());

        // anything under two minutes is shown as "1 minute ago"
        if (duration < 2 * MINUTE_MILLIS) {
            dateFormatFriendly = "1 menit lalu";
        } else
        {
            try {
                // PrettyTime in the Indonesian locale formats startDate relative to the current
                // time; any " yang" in its text is then removed.
                PrettyTime p = new PrettyTime(new Locale("id"));
                dateFormatFriendly = p.format(startDate);
                if(dateFormatFriendly.contains("yang")){
                    dateFormatFriendly = dateFormatFriendly.replace(" yang", "");
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
            }
        }
        return dateFormatFriendly;
    }

    /**
     * Maps a visible row to its 1-based place in the full list; e.g. filtered row 0 being the
     * third full entry gives 3, and an entry absent from the full list gives 0. An out-of-range
     * position throws.
     */
    public int getChannelNumber(int position) {
        MivoVideoPartnerWatchable item = mFilteredVideoPartnerWatchables.get(position);
        return mVideoPartnerWatchables.indexOf(item) + 1;
    }

    public MivoVideoPartnerWatchable getDefaultVOD() {
        MivoVideoPartnerWatchable mivoVOD = null;
        // Picks the first non-null item with a slug, or null. It always overwrites the selection
        // and refreshes the list, unless the selection was empty and stays empty.
        List<MivoVideoPartnerWatchable> channels = getChannels();
        // Searches the full list, so the default can be an entry hidden by the filter, and callers
        // taking its indexOf in the filtered list then get -1.
        for (MivoVideoPartnerWatchable v : channels) {
            if (v != null && v.getSlug() != null) {
                mivoVOD = v;
                break;
            }
        }
        boolean hadSelection = mSelectedItem != null;
        mSelectedItem = mivoVOD;

        if (hadSelection || mivoVOD != null) {
            notifyDataSetChanged();
        }
        return mivoVOD;
    }

    /**
     * Returns true when position differs from the selected row, even if a premium item without a
     * subscription leaves the selection unchanged. Returns false for the current row or when
     * anything throws, such as an out-of-range position.
     */
    public boolean selectItemAtPosition(int position , boolean isSubscribe) {
        boolean value = false;
        try {
            int indexOfSelectedItem = mFilteredVideoPartnerWatchables.indexOf(getSelectedItem());
            boolean isCurrentIndex = indexOfSelectedItem != position;
            value = isCurrentIndex;

            if (isCurrentIndex) {
                // Premium entries become selected only when isSubscribe is true; others are
                // selected at once.
                if (mFilteredVideoPartnerWatchables.get(position).getPremium()) {
                    if (isSubscribe) {
                        mSelectedItem = getItem(position);
                        notifyDataSetChanged();
                    }
                } else {
                    mSelectedItem = getItem(position);
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            value = false;
        }
        return value;
    }

    /**
     * Replaces only the full list; the visible rows stay as they were until filterChannels or
     * addAll rebuild them, and no watchable-type check is applied.
     */
    public void refresh(List<MivoVideoPartnerWatchable> newVideoPartnerWatchables) {
        mVideoPartnerWatchables.clear();
        mVideoPartnerWatchables.addAll(newVideoPartnerWatchables);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter the adapter's data.
     */
    public List<MivoVideoPartnerWatchable> getChannels() {
        return mVideoPartnerWatchables;
    }
    /**
     * Works like selectItemAtPosition but without the premium check or the default fallback; a
     * null selection gives index -1, so any valid position is taken. An out-of-range position
     * throws.
     */
    public boolean hasChannelChanged(int position) {

        boolean isCurrentIndex = mFilteredVideoPartnerWatchables.indexOf(mSelectedItem) != position;
        if (isCurrentIndex) {
            mSelectedItem = mFilteredVideoPartnerWatchables.get(position);
            notifyDataSetChanged();
        }
        return isCurrentIndex;
    }

    public MivoVideoPartnerWatchable getSelectedItem() {
        return (mSelectedItem == null) ? getDefaultVOD() : mSelectedItem;
    }

    /**
     * Case-insensitive slug lookup over the full list. A hit becomes the selection without
     * notifyDataSetChanged, while a miss or a null slug leaves the selection alone and returns
     * null.
     */
    public MivoVideoPartnerWatchable getChannelWithSlug(String slug) {
        MivoVideoPartnerWatchable result = null;
        for (MivoVideoPartnerWatchable video: mVideoPartnerWatchables) {
           if (video.getSlug() != null && video.getSlug().equalsIgnoreCase(slug)) {
               result = video;
               break;
           }
        }

        if (result != null) {
            mSelectedItem = result;
        }
        return result;
    }

    /**
     * If an entry with the selected slug exists, the selection is rebound to that object and -1 is
     * returned; otherwise the default entry's row in the filtered list is returned. So -1 means
     * either that the selection was kept or that the default is hidden or absent.
     */
    public int getLastSelectedItemIndexInNewCollection() {
        if (mSelectedItem != null) {
            for (MivoVideoPartnerWatchable c : getChannels()) {
                if (c.getSlug() != null && c.getSlug().equalsIgnoreCase(mSelectedItem.getSlug())) {
                    mSelectedItem = c;
                    return -1;
                }
            }
            int position = mFilteredVideoPartnerWatchables.indexOf(getDefaultVOD());
            return position;
        } else {
            int position = mFilteredVideoPartnerWatchables.indexOf(getDefaultVOD());
            return position;
        }
    }

    /**
     * Tests whether pat is a subsequence of target, scanning both from their ends. target is
     * lowercased but pat is not, so pat must already be lowercase. Example: pat "bd", target
     * "ABCD": 'd' matches index 3, 'c' is skipped, and 'b' matches index 1, driving the index to
     * -1 and giving true.
     */
    public boolean fuzzyMatch(String pat, String target) {

        int textLength = target.length();
        int patternLength = pat.length();
        if (patternLength - 1 == -1) {
            return true;
        }   // An empty pattern matches everything
        if (textLength - 1 == -1) {
            return false;
        }           // Nothing to match against an empty target

        int patternIndex = patternLength - 1;
        char c = pat.charAt(patternIndex);

        String newTarget = target.toLowerCase();

        // Greedy matching from the end finds a subsequence whenever one exists, and letter order
        // matters: "db" fails against "abcd".
        for (int z = newTarget.length() - 1; z >= 0; z--) {
            char d = newTarget.charAt(z);
            if (c == d) {
                patternIndex--;
                if (patternIndex == -1) {
                    return true;
                } else {
                    c = pat.charAt(patternIndex);
                }
            }
        }
        return false;
    }
    @SuppressLint("DefaultLocale")
    public boolean filterChannels(String requestedText) {

        boolean result = true;
        if (mFilteredVideoPartnerWatchables == null) {
            result = false;
        } else {
            // Lowercases with the default locale, which is why the lint warning is suppressed.
            String text = requestedText.toLowerCase();
            mFilteredVideoPartnerWatchables.clear();
            // An empty query restores every entry of the full list.
            if (text.length() == 0) {
                mFilteredVideoPartnerWatchables.addAll(mVideoPartnerWatchables);
            } else {
                for (MivoVideoPartnerWatchable item : mVideoPartnerWatchables) {
                    // item.getName() must not be null here.
                    boolean fuzzily_match = fuzzyMatch(text.toLowerCase(), item.getName());
                    if (fuzzily_match){
                        mFilteredVideoPartnerWatchables.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Post-increment returns the value before the increment, so the first call yields -1 and the
     * next yields 0.
     */
    public int incClickCounter() {
        return this.mClickCounter++;
    }

    public void clear() {
        // Empties both the full list and the filtered list, which drives what is shown.
        this.mVideoPartnerWatchables.clear();
        this.mFilteredVideoPartnerWatchables.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the full list only, so the new entry is not a visible row until the filtered list
     * is rebuilt.
     */
    public void add(MivoVideoPartnerWatchable vodData) {
        mVideoPartnerWatchables.add(vodData);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<MivoVideoPartnerWatchable> vodData) {
        // Rebuilds the visible rows from the full list, dropping any filter in effect. Example:
        // full [A, B] filtered to [A]; addAll([C]) empties the filtered list and refills it with
        // [A, B, C]. No watchable-type check is applied.
        mFilteredVideoPartnerWatchables.removeAll(mVideoPartnerWatchables);
        mVideoPartnerWatchables.addAll(vodData);
        mFilteredVideoPartnerWatchables.addAll(mVideoPartnerWatchables);
        notifyDataSetChanged();
    }

    /**
     * Callback type stored by setOnLoadMoreListener, with a single no-argument method.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
