/*
 * Backs the playlist list of watchables with one row layout for every item. As in the channel
 * adapter, addAll appends only slugs not yet in watchableSlugSet, then recomputes whether more
 * pages may follow from the page size and isAtEndOfPage. Binding marks a row with a green
 * now-playing tag when its id matches the current watchable held by MivoPreferencesManager, unless
 * that watchable is a cameo. Taps on the name or image report the adapter position with autoPlay
 * true to the listener given to setOnWatchableClickList.
 */
package mivo.tv.ui.main.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoWatchablePlaylistAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inflation context, and the source of the now-playing tag's drawable and text.
     */
    private Activity mActivity;
    /**
     * The Callback.
     */
    @Nullable
    private Callback callback;

    /**
     * The Watchable list.
     */
    public List<MivoWatchable> watchableList;
    /**
     * Slugs already in watchableList. addAll checks it to drop duplicates, and clear empties it
     * together with the list.
     */
    private Set<String> watchableSlugSet;

    /**
     * Callers read this to decide whether to fetch another page; determineShouldShowLoadMore
     * recomputes it after every add.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Set by an empty or null page. Once set, it holds load-more off until the constructor resets
     * it.
     */
    public boolean isAtEndOfPage = false;
    private final int VIEW_TYPE_VIDEO = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Size of a full page. A list size divisible by this value means more pages may exist.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;


    /**
     * Holder for the loading row; binding only makes its progress bar visible.
     */
    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * The type View holder.
     */
    public class ViewHolderWatchable extends RecyclerView.ViewHolder {
        /**
         * The Name view.
         */
        TextView nameView,countView;
        /**
         * The Img view.
         */
        ImageView imgView;
        /**
         * The divider view
         */
        View dividerView;
        TextView playlistItemTag;
        LinearLayout playListTag;
        RelativeLayout videoFrame;

        /**
         * Instantiates a new View holder watchable.
         *
         * @param convertView the convert view
         */
        public ViewHolderWatchable(View convertView) {

            super(convertView);

            nameView = (TextView) convertView.findViewById(R.id.playlist_item_name);
            imgView = (ImageView) convertView.findViewById(R.id.playlist_item_img);
            countView = (TextView) convertView.findViewById(R.id.playlist_item_viewer);
            playListTag =  (LinearLayout) convertView.findViewById(R.id.playListTag);
            playlistItemTag = (TextView) convertView.findViewById(R.id.playlist_item_tag);


             // Both taps pass autoPlay as true, with the position read when the click happens. The
             // listener field is read at that moment, so it can be set after holders are created.
             // Errors while wiring are logged to Crashlytics instead of failing holder creation.
             try {
                nameView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                onWatchableClickList
                                        .onClickPlayerWatchableList(getAdapterPosition(),true);

                            }
                        });
                imgView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                onWatchableClickList
                                        .onClickPlayerWatchableList(getAdapterPosition(),true);

                            }
                        });
            } catch (NoClassDefFoundError e) {
                Crashlytics.log("clickWatcahble "
                        + e.getMessage());
            } catch (RuntimeException e) {
                Crashlytics.log("clickWatcahble"
                        + e.getMessage());
            }
        }

        // allows clicks events to be caught
        void setClickListener(View.OnClickListener itemClickListener) {
            // Whole-row click, separate from the name and image listeners.
            itemView.setOnClickListener(itemClickListener);
        }

    }

    /**
     * Instantiates a new Mivo watchable list adapter.
     *
     * @param activity                the activity
     * @param videoPartnerWatchables  the videoPartnerWatchables
     */
    public MivoWatchablePlaylistAdapter(
            Activity activity,
            List<MivoWatchable> videoPartnerWatchables) {
        // The list and the slug set must exist before addAll, which writes into both.
        mActivity = activity;
        watchableList = new ArrayList<MivoWatchable>();
        watchableSlugSet = new HashSet<String>();
        if (videoPartnerWatchables != null) {
            addAll(videoPartnerWatchables);
        }
        // Covers a null argument, where addAll is skipped. It also clears the end mark that an
        // empty initial list sets, so an empty start keeps load-more on.
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Example: 60 items keeps load-more on because 60 % 20 == 0; 45 turns it off because the last
     * page was short.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = watchableList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0;
        }
    }

    /**
     * Returns null for positions at or past the end instead of throwing.
     */
    public MivoWatchable getPrivateItem(int position) {
        if (position >= watchableList.size()) {
            return null;
        } else {
            return watchableList.get(position);
        }
    }

    /**
     * Case-insensitive linear scan by slug that returns the first match or null. Every stored slug
     * must be non-null.
     */
    @Nullable
    public MivoWatchable getItemBySlug(String slug){
        for (int i=0; i<watchableList.size(); i++){
            if(watchableList.get(i).getSlug().equalsIgnoreCase(slug)){
                return watchableList.get(i);
            }
        }
       return null;
    }

    /**
     * Positions past the end map to 0; in-range positions pass through.
     */
    public int realPosition(int position) {
        if (position >= watchableList.size()) {
            return 0;
        } else {
            return position;
        }
    }

    /**
     * Every item row uses the playlist layout, which supplies the tag views the bind step toggles.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holderReturn = null ;
        switch (viewType) {
            case VIEW_TYPE_VIDEO:
                    holderReturn =  new ViewHolderWatchable(LayoutInflater.from(
                            mActivity).inflate(R.layout.playlist_list_item,
                            parent, false));
                break;
            case VIEW_TYPE_LOADING:
                holderReturn = new ViewHolderLoading(LayoutInflater.from(mActivity)
                        .inflate(R.layout.list_item_loading,
                                parent, false));
                break;
            }
        return holderReturn;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_VIDEO:

                // A null item past the end leaves the recycled holder's views unchanged.
                MivoWatchable watchable = getPrivateItem(position);

                ViewHolderWatchable vh = (ViewHolderWatchable) holder;

                if (watchable != null) {
                    if (watchable != null) {

                        String parts = watchable.getName();
                        String name = null;
                        try {
                            // Rebuilds the name from its first character and the rest. A null or
                            // empty name makes substring throw, and the catch sets the raw value.
                            name = parts.substring(0, 1) + parts.substring(1);
                            vh.nameView.setText(name);

                        } catch (RuntimeException e) {
                            name = parts;
                            vh.nameView.setText(name);
                            Log.d("watchable list", "error setPotraitMode" + e.getMessage());
                        }

                        // The tag is hidden when no current watchable exists, and when the ids
                        // differ or the item is a cameo. Visibility is set in every branch because
                        // holders are recycled and would otherwise keep another row's tag.
                        if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {
                            // Compares by id rather than slug, so this item's getId() must be
                            // non-null.
                            if (watchable.getId().equals(MivoPreferencesManager.getInstance().getCurrentWatchable().getId()) && !watchable.isCameo()) {
                                vh.playListTag.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_green));
                                vh.playlistItemTag.setText(mActivity.getResources().getString(R.string.now_playing));
                                vh.playListTag.setVisibility(View.VISIBLE);
                            } else {
                                vh.playListTag.setVisibility(View.GONE);
                            }
                        } else {
                            vh.playListTag.setVisibility(View.GONE);
                        }

                        String thumbnailUrl = null;
                        // Personal live streams without a thumbnail fall back to a fixed default
                        // image address. Other items pass their URL through unchanged.
                        if(watchable.isPersonalLiveStreaming()) {

                            if (watchable.getThumbnailUrl() == null) {
                                thumbnailUrl = "https://www.tvapp.example/assets/partner/default.png";
                            } else {
                                thumbnailUrl = watchable.getThumbnailUrl();
                            }
                        } else {
                            thumbnailUrl = watchable.getThumbnailUrl();
                        }

                        // Loads through the application context, with the placeholder shown until
                        // the image arrives.
                        Glide.with(MivoApplication.getContext())
                                .load(thumbnailUrl)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.img_placeholder))
                                .into(vh.imgView);
                    }
                }

                break;
            case VIEW_TYPE_LOADING:
                ViewHolderLoading loadingViewHolder = (ViewHolderLoading) holder;
                loadingViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {

            // Counts only watchables, with no row reserved for the loading indicator.
            return watchableList.size();
    }

    /**
     * Returns the first index whose slug matches case-insensitively, or -1 for null input or no
     * match.
     */
    public int index(MivoWatchable watchable) {
        int result = -1;
        if (watchable != null) {
            for (int i = 0; i < watchableList.size(); i++) {

                if (watchable.getSlug().equalsIgnoreCase(watchableList.get(i).getSlug())) {
                    return i;
                }
            }
        }

        return result;
    }

    /**
     * List Clear
     */
    public void clear() {
        // isAtEndOfPage is not reset here. After an empty page, load-more therefore stays off
        // through later addAll calls.
        watchableList.clear();
        watchableSlugSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Add all.
     *
     * @param videoPartnerChannels the channel
     */
    public void addAll(List<MivoWatchable> videoPartnerChannels) {
        // A null or empty page marks the end of results and turns load-more off, but observers are
        // still notified.
        if (videoPartnerChannels == null || videoPartnerChannels.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
            return;
        }

        // Skips slugs already present, both from earlier pages and from earlier in this same page,
        // because the set grows as items are added.
        for (int i = 0; i < videoPartnerChannels.size(); i++) {
            MivoWatchable watchable = videoPartnerChannels.get(i);
            if (!watchableSlugSet.contains(watchable.getSlug())) {
                watchableList.add(watchable);
                watchableSlugSet.add(watchable.getSlug());
            }
        }

        determineShouldShowLoadMore();
        // Posts a full refresh instead of range inserts.
        notifyDataSetChanged();
        return;
    }

    /**
     * Reads the partner id from the first item and returns -100 for an empty list.
     */
    public int getVideoPartnerId() {
        if(watchableList != null && !watchableList.isEmpty())
            return watchableList.get(0).getVideoPartnerId();
        else
            return -100;
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /**
     * Item Click Callback
     */
    public static abstract class Callback {

        /**
         * On item click.
         *
         * @param holder   the holder
         * @param view     the view
         * @param position the position
         */
        public abstract void onItemClick(@NonNull ViewHolderWatchable holder, @NonNull View view,
                                         int position);
    }


    /**
     * Receives the tapped row's adapter position, which may be RecyclerView.NO_POSITION while a
     * layout pass is pending, together with the autoPlay flag.
     */
    public interface OnWatchableClickList {

        /**
         * On click list.
         *
         * @param position the adapter position
         * @param autoPlay whether playback starts right away
         */
        void onClickPlayerWatchableList(int position, boolean autoPlay);
    }

    /**
     * Every holder calls this at click time without a null check, so it must be set before the
     * first tap.
     */
    private OnWatchableClickList onWatchableClickList;

    /**
     * Sets on click list.
     *
     * @param onWatchableClickList the click listener
     */
    public void setOnWatchableClickList(OnWatchableClickList onWatchableClickList) {
        this.onWatchableClickList = onWatchableClickList;
    }

}
