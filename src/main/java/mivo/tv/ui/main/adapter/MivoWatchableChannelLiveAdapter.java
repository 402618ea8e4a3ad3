/*
 * Backs a RecyclerView list of watchables for the channel screens, using a layout chosen at
 * construction time: multi-column grid, playlist row or live-channel row. Items enter through
 * addAll, which appends only those whose slug is not yet in watchableSlugSet, so clear must empty
 * the list and the set together. After each add, determineShouldShowLoadMore uses the page size
 * and isAtEndOfPage to decide whether another page may follow. Binding fills the name, an optional
 * viewer count and a Glide-loaded thumbnail, and taps on the name or image go to the listener
 * given to setOnWatchableClickList.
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
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoWatchableChannelLiveAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the inflation context for every item layout, and checked in
     * checkIfCurrentUserIsSubscribed for the main activity's subscription state.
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
     * Slugs already present in watchableList. addAll checks it to skip duplicates, so it has to
     * stay in step with the list.
     */
    private Set<String> watchableSlugSet;

    /**
     * Ad slot index. It defaults to 2, the constructor replaces it with a stored preference when
     * one exists, and adPositionBasedOnListSize caps it at the list size.
     */
    private int facebookAdPosition = 2;
    private MivoAdsManager mivoAdsManager;
    /**
     * Set to true by checkIfCurrentUserIsSubscribed when the main activity reports a subscription,
     * and not reset anywhere in this class.
     */
    private boolean isDisableFbAds = false;
    /**
     * Callers read this to decide whether to request another page; determineShouldShowLoadMore
     * recomputes it after every add.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Set when addAll receives a null or empty page, which holds shouldShowLoadMore at false until
     * clear resets it.
     */
    public boolean isAtEndOfPage = false;
    public boolean isMultiColumn = false;
    public boolean isChannelLive = false;
    /**
     * View type codes matched by the switch statements in onCreateViewHolder and onBindViewHolder.
     */
    private final int VIEW_TYPE_VIDEO = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_NATIVE_AD = 2;
    /**
     * Size of a full page. A list whose size is a multiple of this value is taken to have more
     * pages.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    private LinearLayout.LayoutParams layoutWatchable;


    /**
     * Holder for the loading row. The bind step only makes its progress bar visible.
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


             // Name and image taps both report getAdapterPosition() to the adapter's listener
             // field. The field is read at click time, so setOnWatchableClickList can be called
             // after holders exist. Errors while wiring the listeners are logged to Crashlytics,
             // so holder creation does not fail.
             try {
                nameView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                onWatchableClickList
                                        .onClickImageWatchableList(getAdapterPosition());

                            }
                        });
                imgView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                onWatchableClickList
                                        .onClickImageWatchableList(getAdapterPosition());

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
            // Sets a whole-row click, separate from the name and image listeners wired in the
            // constructor.
            itemView.setOnClickListener(itemClickListener);
        }

    }

    /**
     * Instantiates a new Mivo watchable list adapter.
     *
     * @param activity                the activity
     * @param videoPartnerWatchables  the video partner watchables
     * @param mivoAdsManager          the ads manager
     * @param isMultiColumn           whether the multi-column layout is used
     * @param isChannelLive           whether the live channel layout is used
     */
    public MivoWatchableChannelLiveAdapter(
            Activity activity,
            List<MivoWatchable> videoPartnerWatchables,
            MivoAdsManager mivoAdsManager,
            boolean isMultiColumn,
            boolean isChannelLive) {
        // mActivity must be assigned before checkIfCurrentUserIsSubscribed runs, and the layout
        // flags must be stored before RecyclerView asks for any holder.
        mActivity = activity;
        this.mivoAdsManager = mivoAdsManager;
        this.isMultiColumn = isMultiColumn;
        this.isChannelLive = isChannelLive;

        // A stored non-empty value overrides the default position of 2; for example "5" gives 5. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException out of the
        // constructor.
        String ads = MivoPreferencesManager.getInstance().getAsString(
                MivoConstant.sequenceFacebookAds, false);
        if (ads != null && !ads.equalsIgnoreCase("")) {
            facebookAdPosition = Integer.parseInt(ads);
        }

        checkIfCurrentUserIsSubscribed();
        // The list and the slug set must exist before addAll, which writes to both.
        watchableList = new ArrayList<MivoWatchable>();
        watchableSlugSet = new HashSet<String>();
        if (videoPartnerWatchables != null) {
            addAll(videoPartnerWatchables);
        }
        // These lines set the paging state when addAll was skipped for a null argument. They also
        // undo the end-of-page mark that an empty initial list sets, so an empty start keeps
        // load-more on (0 % 20 == 0).
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Example: after 40 items load-more stays on because 40 % 20 == 0, and after 37 it turns off
     * because a short page means the last one was reached. Once isAtEndOfPage is set, the size is
     * ignored.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = watchableList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0;
        }
    }

    /**
     * Returns null instead of throwing for positions at or past the end; a negative position still
     * reaches List.get.
     */
    public MivoWatchable getPrivateItem(int position) {
        if (position >= watchableList.size()) {
            return null;
        } else {
            return watchableList.get(position);
        }
    }

    /**
     * Does a case-insensitive linear scan by slug and returns the first match, or null when there
     * is none. Every stored item needs a non-null slug.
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
     * Maps positions past the end to 0; in-range positions pass through unchanged.
     */
    public int realPosition(int position) {
        if (position >= watchableList.size()) {
            return 0;
        } else {
            return position;
        }
    }

    /**
     * For item rows the multi-column flag takes priority. Without it, isChannelLive chooses the
     * live-channel row over the playlist row.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holderReturn = null ;
        switch (viewType) {
            case VIEW_TYPE_VIDEO:
                if (isMultiColumn) {
                    holderReturn =  new ViewHolderWatchable(LayoutInflater.from(
                            mActivity).inflate(R.layout.watchable_multi_column,
                            parent, false));
                } else {
                    if (!isChannelLive) {
                        holderReturn =  new ViewHolderWatchable(LayoutInflater.from(
                                mActivity).inflate(R.layout.playlist_list_item,
                                parent, false));
                    } else {
                        holderReturn =  new ViewHolderWatchable(LayoutInflater.from(
                                mActivity).inflate(R.layout.channel_live_item,
                                parent, false));
                    }
                }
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
                // getPrivateItem returns null past the end; the bind then leaves the recycled
                // holder's views as they were.
                MivoWatchable watchable = getPrivateItem(position);

                    ViewHolderWatchable vh = (ViewHolderWatchable) holder;

                    if (watchable != null) {
                        if (watchable != null) {

                            String parts = watchable.getName();
                            String name = null;
                            try {
                                // Rebuilds the name from its first character and the rest. A null
                                // or empty name makes a substring call throw, and the catch then
                                // sets the raw value.
                                name = parts.substring(0, 1) + parts.substring(1);
                                vh.nameView.setText(name);

                            } catch (RuntimeException e) {
                                name = parts;
                                vh.nameView.setText(name);
                                Log.d("watchable list", "error setPotraitMode" + e.getMessage());
                            }

                            // The formatted viewer count is written only when isChannelLive is
                            // set; otherwise countView keeps the text left by the layout or an
                            // earlier bind.
                            if (isChannelLive) {
                                vh.countView
                                        .setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(watchable.getWatchcount(),true));
                            }

                            String thumbnailUrl = null;
                            // Personal live streams without a thumbnail fall back to a fixed
                            // default image address. Every other watchable passes its own URL
                            // through unchanged, null included.
                            if(watchable.isPersonalLiveStreaming()) {

                                if (watchable.getThumbnailUrl() == null) {
                                    thumbnailUrl = "https://www.tvapp.example/assets/partner/default.png";
                                } else {
                                    thumbnailUrl = watchable.getThumbnailUrl();
                                }
                            } else {
                                thumbnailUrl = watchable.getThumbnailUrl();
                            }

                            // Loads through the application context, so the request is not tied to
                            // the activity's lifecycle. The placeholder shows until the image
                            // arrives.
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

    /**
     * Returns true and sets the ad-disable flag only when the host is the main activity and its
     * model's IAP record says subscribed. Any other host returns false.
     */
    public boolean checkIfCurrentUserIsSubscribed() {
        if(mActivity instanceof MivoMainActivity && ((MivoMainActivity) mActivity).doRetrieveModel().getIap().isSubscribed()) {
            isDisableFbAds = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the position as the item id, so an item's id changes when items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts only the watchables; no row is reserved for the loading indicator.
     */
    @Override
    public int getItemCount() {

        return watchableList.size();
    }

    /**
     * Caps the ad slot at the list size. For example, with 1 item and position 2 it returns 1, and
     * with 10 items it returns 2.
     */
    public int adPositionBasedOnListSize() {
        if (watchableList.size() < facebookAdPosition) {
            return watchableList.size();
        } else {
            return facebookAdPosition;
        }
    }

    /**
     * Matches slugs case-insensitively and returns the first index found. It returns -1 for null
     * input or when nothing matches.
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
        // isAtEndOfPage is reset; shouldShowLoadMore keeps its value until the next addAll.
        isAtEndOfPage = false;
        // The list and the slug set are emptied together; otherwise later addAll calls would skip
        // items no longer shown.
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
        // A null or empty page is treated as the end of results. isAtEndOfPage turns load-more
        // off, and observers are still notified.
        if (videoPartnerChannels == null || videoPartnerChannels.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
            return;
        }

        // Duplicate slugs are dropped, both against earlier pages and within this page, because
        // the set is updated as each item is added. Example: 20 items present plus a page of 20
        // with 3 repeats gives 37 items, so load-more turns off.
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
     * Takes the partner id from the first item and returns -100 when the list is empty.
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
     * Receives the adapter position of a tapped name or image. RecyclerView returns NO_POSITION
     * from getAdapterPosition() while a layout pass is pending.
     */
    public interface OnWatchableClickList {

        /**
         * On click list.
         *
         * @param position the adapter position
         */
        void onClickImageWatchableList(int position);
    }

    /**
     * Read by every item holder at click time without a null check, so it must be set before the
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
