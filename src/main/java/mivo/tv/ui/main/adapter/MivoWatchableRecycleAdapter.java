/*
 * Drives a vertical feed that mixes watchable items with native ad slots, a horizontal
 * live-channel row at the top, empty placeholders and a load-more footer, and plays the fully
 * visible video inline through Toro and ExoPlayer. getItemCount and getItemViewType lay out the
 * slots from the list size, the loaded ad counts and the mode flags in the preferences singleton.
 * realPosition maps each adapter position back to a list index, so binding and clicks find the
 * right item. addAll appends batches without duplicate slugs and recomputes the footer, and the ad
 * listeners refill the ad lists and refresh the whole adapter. Each video holder is a ToroPlayer
 * that the container drives through initialize, play, pause and release, while one countdown timer
 * and currentActiveView are shared across holders for the remaining-time label and sound control.
 */
package mivo.tv.ui.main.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import im.ene.toro.CacheManager;
import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.Config;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.exoplayer.MediaSourceBuilder;
import im.ene.toro.exoplayer.Playable;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * As a Toro CacheManager, the adapter lets the container translate between adapter positions and
 * cache keys when it saves playback state.
 */
public class MivoWatchableRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CacheManager  {

    private static final String TAG = "RecyclePlayer";

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. VIEW_TYPE_NULL gives an empty holder that fills a slot without showing
     * content.
     */
    private final int VIEW_TYPE_VIDEO = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_NATIVE_AD = 2;
    private final int VIEW_TYPE_LIVE_LIST = 3;
    private final int VIEW_TYPE_NULL = 4;

    /**
     * One countdown shared by every video holder. Starting a timer in any holder cancels the one
     * that ran before, so at most one remaining-time label counts down at a time.
     */
    CountDownTimer mCountDown;
    RelativeLayout.LayoutParams layoutLandscapePinChat;

    /**
     * Implemented by the screen that hosts the feed. The holders' click listeners and the live
     * row's drag handling call it without a null check, so it must be set through
     * setOnWatchableClickList before the user can touch any row.
     */
    public interface OnWatchableClickList {
        void onClickImageWatchableList(int currentPosition, boolean isWatchNow);
        void onClickVotingWatchableList(MivoWatchable watchable);
        void onClickThumbnailWatchableList(MivoWatchable watchable);
        void onClickNameWatchableList(MivoWatchable watchable);
        void onClickDeleteWatchableList(MivoWatchable watchable);
        void onClickOutsideLayout();
    }
    private OnWatchableClickList onWatchableClickList;

    /**
     * Adapter position of the single premium ad slot. onBindViewHolder also hard-codes position 1
     * for the premium ad, so both must change together.
     */
    public int facebookPremiumAdPosition = 1;
    /**
     * In home mode, non-premium ad slots fall on every position that is a nonzero multiple of this
     * value, for example 6, 12 and 18.
     */
    public int facebookAdPosition = 6;
    /**
     * Scratch value written by realPosition: the number of non-premium ad slots at or before the
     * position being mapped.
     */
    private int countFacebookAd = 0;
    /**
     * Set once ads are turned off for a subscriber or outside home video mode. Nothing in this
     * class sets it back to false, so ads stay off for the adapter's life.
     */
    private boolean isDisableFbAds = false;
    /**
     * Whether a loading footer follows the last item. determineShouldShowLoadMore recomputes it
     * after every batch, and getItemCount and getItemViewType read it.
     */
    public boolean shouldShowLoadMore = false;
    /**
     * An empty batch sets this to hide the footer, and addAll's delayed task clears it again three
     * seconds later.
     */
    public boolean isAtEndOfPage = false;
    /**
     * When true, ranked items show their rank badge instead of the date.
     */
    public boolean shouldShowRank = false;
    /**
     * Set by selectActiveView, and by setUnselectActiveViewForMinimize when a current watchable is
     * stored; cleared by unselectActiveView and selectActiveViewAndUnsilent.
     */
    public boolean isClickWatchable = false;
    public boolean isFailedLoadMoreData = false;
    public final int NUMBER_OF_VIDEOS_PER_PAGE = 20;

    /**
     * First visible index of the horizontal live-channel row. It is saved when that row's
     * scrolling goes idle and restored each time the row is bound.
     */
    public int positionLiveList = 0;
    public int positionPlay = -1;
    /**
     * Adapter position of the holder that last started playback in play.
     */
    public int positionItemPlay = -1;
    /**
     * Scratch counter that each of the three ad-count methods overwrites; use their return values,
     * not this field.
     */
    public int countAds = 0;
    public int countAdsPremium = 0;
    private Activity mActivity;

    /**
     * Slugs already in watchableList. addAll checks it with exact string equality, so a repeated
     * batch adds nothing.
     */
    private Set<String> watchableSlugSet;
    public List<MivoWatchable> watchableList;
    /**
     * Ads handed out to rows so far, kept alongside the ads manager's nativeAdsList.
     * currentFacebookAd reads it to decide whether a slot already has an ad.
     */
    public List<NativeAd> nativeAdsCurrentList = new ArrayList<NativeAd>();
    /**
     * Holder last passed to play or to one of the select methods; the sound and timer controls act
     * on it.
     */
    public ViewHolderWatchable currentActiveView;
    /**
     * Cached premium ad for slot 1. While it is null, the next currentPremiumFacebookAd call
     * fetches one.
     */
    public NativeAd nativePremiumAds;
    public NativeAd nativeFacebookAd;
    private MivoAdsManager mivoAdsManager;
    /**
     * Horizontal layout manager given to the live-channel row; positionLiveList is read from it
     * when that row stops scrolling.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private boolean isHomeMode = false, isGigList = false;
    /**
     * 1 in home video mode, where position 0 holds the live-channel row, else 0. It shifts
     * positions in getItemCount, getItemViewType and realPosition.
     */
    public int channelListCount;

    /**
     * Notified when a video item is clicked.
     */
    @Nullable
    private Callback callback;

    /**
     * The activity must be the main activity, because this constructor and many methods cast it to
     * that type. The list is filled twice. The first addAll runs before the ads manager is stored
     * and before the subscription check. The list and slug set are then replaced and filled again,
     * so the footer and ad counts are computed once the ads state is known.
     */
    public MivoWatchableRecycleAdapter(Activity activity,
                                       List<MivoWatchable> videoPartnerWatchables,
                                       MivoAdsManager adsManager,
                                       boolean isForPlayList,
                                       View mBottomButtonContainerView,
                                       boolean isAutoPlay,
                                       boolean isHome, boolean isGigMode) {
        mActivity = activity;
        watchableList = new ArrayList<>();
        watchableSlugSet = new HashSet<String>();
        isHomeMode = isHome;
        isGigList = isGigMode;
        // Home video mode reserves position 0 for the live-channel row.
        if(MivoPreferencesManager.getInstance().isHomeVideoMode())
            channelListCount = 1;
        else
            channelListCount = 0;
        if (videoPartnerWatchables != null){
            addAll(videoPartnerWatchables);
        }
        mivoAdsManager = adsManager;
        mLinearLayoutManager = new LinearLayoutManager(((MivoMainActivity)mActivity).getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // A non-empty stored ad sequence sets the non-premium ad spacing to 6.
        String sequenceFacebookAds = MivoPreferencesManager.getInstance()
                .getAsString(MivoConstant.sequenceFacebookAds, false);
        if (sequenceFacebookAds != null && !sequenceFacebookAds.equalsIgnoreCase("")) {
            facebookAdPosition = 6;
        }
        // Runs before the second fill, so isDisableFbAds is settled when ad slots are counted.
        checkIfCurrentUserIsSubscribed();
        watchableList = new ArrayList<>();
        watchableSlugSet = new HashSet<String>();
        if (videoPartnerWatchables != null){
            addAll(videoPartnerWatchables);
        }
        // A null or empty initial list sets isAtEndOfPage inside addAll. Clearing it here lets the
        // footer rule start from a normal page.
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
        // Registers the ad listeners only after isDisableFbAds is decided, since the method skips
        // them when ads are off.
        listenNativeAds();

    }

    /**
     * Hooks the ads manager's two native ad loaders to this adapter. The whole body sits in a
     * catch-all, so a failure here leaves the feed without ad refreshes rather than crashing it.
     */
    public void listenNativeAds() {
        try {
            if (!isDisableFbAds && mivoAdsManager != null && mivoAdsManager.getNativeAdManager() != null) {
                mivoAdsManager.getNativeAdManager().setListener(new NativeAdsManager.Listener() {
                    @Override
                    public void onAdsLoaded() {
                        // A successful load replaces both lists with eight fresh ads, at indices 0
                        // to 7. These are the slot indices that currentFacebookAd and
                        // checkFacebookAds look up by position.
                        mivoAdsManager.nativeAdsList.clear();
                        nativeAdsCurrentList.clear();
                        for (int i = 0; i < 8; i++) {
                            NativeAd ad = mivoAdsManager.nextNativeFacebookAd();
                            mivoAdsManager.nativeAdsList.add(ad);
                            nativeAdsCurrentList.add(ad);
                        }
                        if (!isDisableFbAds) {
                            // Refreshes every row, so the slots counted by getItemCount and
                            // getItemViewType pick up the new ads.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        Log.d("native ads log", "REQUEST NATIVE " + adError.getErrorMessage());
                        ((MivoMainActivity) mActivity).setLog("request native NON premium error: " + adError.getErrorMessage());
                        // Clearing the loading flag lets the ads manager request non-premium ads
                        // again later.
                        mivoAdsManager.isLoadingFacebookNativeAds = false;
                    }
                });
            }

            if (!isDisableFbAds && mivoAdsManager != null && mivoAdsManager.getNativePremiumAdManager() != null) {
                mivoAdsManager.getNativePremiumAdManager().setListener(new NativeAdsManager.Listener() {
                    @Override
                    public void onAdsLoaded() {
                        // Dropping the cached premium ad makes the next currentPremiumFacebookAd
                        // call, triggered by the refresh below, take a fresh ad from the manager.
                        nativePremiumAds = null;
                        if (!isDisableFbAds) {
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        Log.d("testt ", "REQUEST NATIVE premium" + adError.getErrorMessage());
                        ((MivoMainActivity) mActivity).setLog("request native premium error: " + adError.getErrorMessage());
                        mivoAdsManager.isLoadingFacebookNativePremiumAds = false;
                    }
                });
            }
        }catch (Exception e){}

    }

    /**
     * Sets the {@link Callback} to get notified of events.
     *
     */
    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    // Required for caching purpose, you must ensure that the key is unique.
    @Nullable
    @Override
    public Object getKeyForOrder(int order) {
        // Returns the watchable at that position, or null wherever realPosition finds no list
        // index, such as the footer slot.
        return getPrivateItem(order);
    }

    // Required for caching purpose, you must ensure that the key is unique.
    @Nullable
    @Override
    public Integer getOrderForKey(@NonNull Object key) {
        // Only ViewHolderWatchable keys are looked up in watchableList; any other key yields null,
        // meaning no order.
        return key instanceof ViewHolderWatchable ? (watchableList.indexOf(key)) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in priority order and the first match wins: footer, live row, premium ad,
        // non-premium ad, reserved empty ad slot, then video. For example, in home mode with a
        // premium ad, loaded non-premium ads, 20 items and a footer, position 0 is the live row, 1
        // the premium ad, 6 and 12 non-premium ads, and 25 the footer.
        int VIEW_TYPE = VIEW_TYPE_NULL;
        Log.d("testt ","getItemViewType  POSISI"+position+" - Current facebook ads "+currentFacebookAdCount()+" watchable list size - "+watchableList.size()
         +" channelListCount "+channelListCount+ " shouldShowLoadMore "+shouldShowLoadMore+" currentFacebookAdCount "+currentFacebookAdCount());
        // The footer sits right after the last counted slot. With an empty list, that slot becomes
        // an empty holder instead of a spinner.
        if (position == (watchableList.size() + currentFacebookAdCount()+channelListCount)&& shouldShowLoadMore) {
            if (watchableList.size() == 0) {
                VIEW_TYPE = VIEW_TYPE_NULL;
            } else {
                VIEW_TYPE = VIEW_TYPE_LOADING;
            }
        } else if (position == 0 && (MivoPreferencesManager.getInstance().isHomeVideoMode() || MivoPreferencesManager.getInstance().isTrendingVideoMode())) {
            VIEW_TYPE = VIEW_TYPE_LIVE_LIST;
        } else if (currentFacebookAdPremiumCount() > 0 && position != 0 && position == facebookPremiumAdPosition
                && MivoPreferencesManager.getInstance().isHomeVideoMode() && !isDisableFbAds && watchableList.size() > 0) {
               VIEW_TYPE = VIEW_TYPE_NATIVE_AD;
        } else if (currentFacebookAdNonPremiumCount() > 0 && position != 0 && position % facebookAdPosition == 0
                && MivoPreferencesManager.getInstance().isHomeVideoMode()
                && !isDisableFbAds && watchableList.size() > 0) {
               VIEW_TYPE = VIEW_TYPE_NATIVE_AD;
        } else if(currentFacebookAdNonPremiumCount() == 0 && position != 0 && position % facebookAdPosition == 0
                && MivoPreferencesManager.getInstance().isHomeVideoMode()
                && !isDisableFbAds && watchableList.size() > 0){
               VIEW_TYPE = VIEW_TYPE_NULL;
        }else {
            VIEW_TYPE = VIEW_TYPE_VIDEO;
        }
        return VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, even when the footer would show. In home mode it adds the
        // footer, the counted ad slots and the live row. For example, 20 items, a premium ad,
        // loaded non-premium ads and a footer give 20 + 1 + (1 + 20 / 6) + 1 = 26.
        int currentListSize = 0;
        if(watchableList.size() == 0){
            currentListSize = 0;
        }else {
            currentListSize = (shouldShowLoadMore && watchableList.size() > 0) ? 1 : 0;
            if (MivoPreferencesManager.getInstance().isHomeVideoMode()) {
                currentListSize = watchableList.size() + currentListSize + currentFacebookAdCount()+channelListCount;
            } else {
                currentListSize = watchableList.size() + currentListSize;
            }
        }
        return currentListSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout. Only video holders get the item click listener.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_VIDEO:
                final ViewHolderWatchable viewHolder1 =
                        new ViewHolderWatchable(LayoutInflater.from(mActivity)
                                .inflate(R.layout.view_holder_exoplayer_basic, parent, false));
                viewHolder = viewHolder1;
                viewHolder1.setClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Reading the position at click time, not at creation, follows the holder
                        // through recycling. NO_POSITION during a removal skips the callback.
                        int pos = viewHolder1.getAdapterPosition();
                        if (callback != null && pos != RecyclerView.NO_POSITION) {
                            callback.onItemClick(viewHolder1, v, pos);
                        }
                    }
                });
                break;

            case VIEW_TYPE_LOADING:
                viewHolder = new ViewHolderLoading(LayoutInflater.from(mActivity)
                        .inflate(R.layout.list_item_loading, parent, false));
                break;
            case VIEW_TYPE_NATIVE_AD:
                viewHolder = new ViewHolderNativeAds(LayoutInflater.from(mActivity)
                        .inflate(R.layout.native_list_item, parent, false));
                break;
            case VIEW_TYPE_LIVE_LIST:
                viewHolder = new ViewHolderLiveChannelList(LayoutInflater.from(mActivity)
                        .inflate(R.layout.view_holder_channel_live, parent, false));
                break;
            case VIEW_TYPE_NULL:
                viewHolder = new ViewHolderEmpty(LayoutInflater.from(mActivity)
                        .inflate(R.layout.list_item_empty, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(holder.getItemViewType()){
            case VIEW_TYPE_VIDEO:
                // getPrivateItem maps the adapter position through realPosition. A null item
                // leaves the recycled holder's previous content in place.
                MivoWatchable item = getPrivateItem(position);
                ViewHolderWatchable videoViewHolder = (ViewHolderWatchable) holder;

                if (item != null) {


                    /*
                    begin voting
                     */

                    if(item.getPremium() != null && item.getPremium() && item.getVotingSession() != null) {
                        videoViewHolder.premiumTag.setVisibility(View.VISIBLE);
                        videoViewHolder.premiumTagWithoutVotingType.setVisibility(View.GONE);
                    }else if(item.getPremium() && item.getVotingSession() == null){
                        videoViewHolder.premiumTag.setVisibility(View.GONE);
                        videoViewHolder.premiumTagWithoutVotingType.setVisibility(View.VISIBLE);
                    }else{
                        videoViewHolder.premiumTag.setVisibility(View.GONE);
                        videoViewHolder.premiumTagWithoutVotingType.setVisibility(View.GONE);
                    }

                    // Holders are recycled, so the voting and data layouts are reset here before
                    // the branches below show the ones this item needs.
                    videoViewHolder.votingTypeQuizLayout.setVisibility(View.GONE);
                    videoViewHolder.votingTypeLayout.setVisibility(View.GONE);
                    videoViewHolder.votingOnLayout.setVisibility(View.GONE);
                    videoViewHolder.videoDatalayout.setVisibility(View.VISIBLE);

                    // Outside home, trending and gig-trending modes, an unranked item shows only
                    // its date; otherwise the uploader name comes first.
                    if(item.getVotingSession() != null) {
                        if ((item.getRank() == null && !MivoPreferencesManager.getInstance().isHomeVideoMode()
                                && !MivoPreferencesManager.getInstance().isTrendingVideoMode()
                                && !MivoPreferencesManager.getInstance().isGigTrendingMode())){
                            videoViewHolder.uploaderVotingTxt.setText(item.humanFriendlyDate());
                        }else{
                        videoViewHolder.uploaderVotingTxt.setText(item.getUploaderName() + " • " + item.humanFriendlyDate());
                        }
                    }

                    // Each of the three branches sets numberView: "live", "#rank" or the date.
                    // Further down, the partner edit controls are chosen by reading that text, so
                    // every branch must keep setting it.
                    if (item.getWatchableType().equalsIgnoreCase(MivoConstant.channel)) {
                        videoViewHolder.roundedlayout.setBackgroundDrawable(mActivity.getResources()
                                .getDrawable(R.drawable.rounded_layout_orange));
                        videoViewHolder.roundedlayout.setVisibility(View.VISIBLE);
                        videoViewHolder.numberView.setText("live");

                        // The first time a channel is bound, the live-stream count preference is
                        // seeded with the on string.
                        if (MivoPreferencesManager.getInstance().getAsString("mivo_countlivestreaming_tv", false) == null) {
                            MivoPreferencesManager.getInstance().saveAsString("mivo_countlivestreaming_tv",
                                    mActivity.getResources().getString(R.string.on));
                        }

                        // The viewer count wording depends on whether the current partner id
                        // equals the personal-live id resource.
                        if (MivoPreferencesManager.getInstance().getCurrentVideoPartnerId() ==
                                mActivity.getResources().getInteger(R.integer.personallive_id)) {
                            videoViewHolder.countView.setText(MivoPreferencesManager.getInstance()
                                    .numberOfViewsRepresentationString(item.getWatchcount(), true)
                                    + " " + mActivity.getResources().getString(R.string.watch_live_streaming));
                        } else if (MivoPreferencesManager.getInstance().getCurrentVideoPartnerId() !=
                                mActivity.getResources().getInteger(R.integer.personallive_id)) {
                            if(MivoPreferencesManager.getInstance().isHomeVideoMode() ||
                                    MivoPreferencesManager.getInstance().isTrendingVideoMode()
                                    ||  MivoPreferencesManager.getInstance().isGigTrendingMode()){
                                videoViewHolder.countView.setText(item.getUploaderName() + " \u2022 "+item.getWatchcount() + " " + mActivity.getResources().getString(R.string.main_title_viewer));
                            }else{
                            videoViewHolder.countView.setText(item.getWatchcount() + " " + mActivity.getResources().getString(R.string.main_title_viewer));
                            }
                        }

                    }else if (shouldShowRank && item.getRank() != null) {
                        // Rank badge, for example "#3", on the orange background.
                        videoViewHolder.numberView.setText("#" + item.getRank());
                        videoViewHolder.roundedlayout.setBackgroundDrawable(mActivity.getResources()
                                .getDrawable(R.drawable.rounded_layout_orange));

                        if(!MivoPreferencesManager.getInstance().isHomeVideoMode()&&
                                !MivoPreferencesManager.getInstance().isTrendingVideoMode()
                                && !MivoPreferencesManager.getInstance().isGigTrendingMode()) {
                            videoViewHolder.countView.setText(MivoPreferencesManager.getInstance()
                                    .numberOfViewsRepresentationString(item.getWatchcount(), true) + " "
                                    + mActivity.getResources().getString(R.string.watch_video));
                        }else{
                            videoViewHolder.countView.setText(item.getUploaderName() + " \u2022 " + MivoPreferencesManager.getInstance()
                                    .numberOfViewsRepresentationString(item.getWatchcount(), true) + " "
                                    + mActivity.getResources().getString(R.string.watch_video));
                        }

                    } else {
                        // Unranked non-channel items hide the badge and put the date into
                        // numberView instead.
                        videoViewHolder.roundedlayout.setVisibility(View.GONE);
                        videoViewHolder.roundedlayout.setBackgroundDrawable(mActivity.getResources()
                                .getDrawable(R.drawable.rounded_layout_blue));
                        videoViewHolder.numberView.setText(item.humanFriendlyDate());

                        if(!MivoPreferencesManager.getInstance().isHomeVideoMode()&&
                                !MivoPreferencesManager.getInstance().isTrendingVideoMode()
                                && !MivoPreferencesManager.getInstance().isGigTrendingMode()) {
                            if (item.isVideo()) {
                                videoViewHolder.countView.setText(MivoPreferencesManager.getInstance()
                                        .numberOfViewsRepresentationString(item.getWatchcount(), true) + " "
                                        + mActivity.getResources().getString(R.string.watch_video)
                                        + " • " + item.humanFriendlyDate());
                            } else {
                                videoViewHolder.countView.setText(MivoPreferencesManager.getInstance()
                                        .numberOfViewsRepresentationString(item.getWatchcount(), true) + " "
                                        + mActivity.getResources().getString(R.string.watch_live_streaming)
                                        + " • " + item.humanFriendlyDate());
                            }
                        }else{
                            videoViewHolder.countView.setText(item.getUploaderName() + " \u2022 " + MivoPreferencesManager.getInstance()
                                    .numberOfViewsRepresentationString(item.getWatchcount(), true) + " "
                                    + mActivity.getResources().getString(R.string.watch_video)
                                    + " • " + item.humanFriendlyDate());

                        }

                    }

                    // The count colour is set the same way for every item type.
                    videoViewHolder.countView.setTextColor(mActivity.getResources().getColor(R.color.boulder));

                    videoViewHolder.btnPlayingImageView.setVisibility(View.GONE);
                    // Only video items with a voting session show the poll or quiz overlay. The
                    // percentage views first get weight 0.1, and the quiz branch below overrides
                    // that.
                    if(item.getVotingSession() != null && item.isVideo()) {

                        videoViewHolder.answerA.setLayoutParams(
                                new LinearLayout.LayoutParams(0,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f));
                        videoViewHolder.answerB.setLayoutParams(
                                new LinearLayout.LayoutParams(0,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f));

                        videoViewHolder.question.setText(item.getVotingSession().getQuestion());
                        videoViewHolder.answerA.setText(item.getVotingSession().firstAnswerPercentageString(true));
                        videoViewHolder.answerB.setText(item.getVotingSession().secondAnswerPercentageString(true));

                        if(item.getVotingSession().getAnswers() != null) {
                            if (item.getVotingSession().getAnswers().getAnswer1() != null) {
                                videoViewHolder.answerTxtA.setText(item.getVotingSession().getAnswers().getAnswer1()
                                        .getDescription());
                            }
                            if (item.getVotingSession().getAnswers().getAnswer2() != null) {
                                videoViewHolder.answerTxtB.setText(item.getVotingSession().getAnswers().getAnswer2()
                                        .getDescription());
                            }
                        }
                        // A non-unique vote is a poll with visible percentages. A unique vote is a
                        // quiz whose answers get "A." and "B." prefixes.
                        if(!item.isUniqueVote()) {
                            videoViewHolder.votingOnLayout.setVisibility(View.VISIBLE);
                            videoViewHolder.votingTypeLayout.setVisibility(View.VISIBLE);
                            videoViewHolder.votingTypeQuizLayout.setVisibility(View.GONE);
                            videoViewHolder.videoDatalayout.setVisibility(View.GONE);
                            videoViewHolder.votingTypeTxt.setText(mActivity.getResources().getString(R.string.poll));
                        }else {
                            videoViewHolder.question.setText(item.getVotingSession().getQuestion());
                            if(item.getVotingSession().getAnswers() != null) {
                                if (item.getVotingSession().getAnswers().getAnswer1() != null) {
                                    videoViewHolder.answerTxtA.setText("A.  " + item.getVotingSession().getAnswers().getAnswer1()
                                            .getDescription());
                                }
                                if (item.getVotingSession().getAnswers().getAnswer2() != null) {
                                    videoViewHolder.answerTxtB.setText("B.  " + item.getVotingSession().getAnswers().getAnswer2()
                                            .getDescription());
                                }
                            }
                            // In a LinearLayout, zero width with zero weight collapses the
                            // percentage views, so a quiz shows its answers without results.
                            videoViewHolder.answerA.setLayoutParams(
                                    new LinearLayout.LayoutParams(0,
                                            ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
                            videoViewHolder.answerB.setLayoutParams(
                                    new LinearLayout.LayoutParams(0,
                                            ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
                            videoViewHolder.votingOnLayout.setVisibility(View.VISIBLE);
                            videoViewHolder.votingTypeLayout.setVisibility(View.GONE);
                            videoViewHolder.votingTypeQuizLayout.setVisibility(View.VISIBLE);
                            videoViewHolder.videoDatalayout.setVisibility(View.GONE);
                            videoViewHolder.votingTypeTxt.setText(mActivity.getResources().getString(R.string.quiz));

                        }
                    }else{
                        videoViewHolder.votingTypeLayout.setVisibility(View.GONE);
                        videoViewHolder.votingOnLayout.setVisibility(View.GONE);
                        videoViewHolder.videoDatalayout.setVisibility(View.VISIBLE);
                    }


                    // Hides the thumbnail, voting, text and delete controls in three cases:
                    // partner match with a live badge, partner mode off, or a cameo item.
                    // Otherwise, in partner match, the voting control shows only when the item has
                    // no session yet.
                    if((MivoPreferencesManager.getInstance().isMyPartnerMatch() && videoViewHolder.numberView.getText().toString().equalsIgnoreCase("live"))
                            || !MivoPreferencesManager.getInstance().isMyPartnerMode() || item.isCameo()){
                        videoViewHolder.tumbhnailImageView.setVisibility(View.GONE);
                        videoViewHolder.thumbnailVoting.setVisibility(View.GONE);
                        videoViewHolder.tumbhnailText.setVisibility(View.GONE);
                        videoViewHolder.deleteLayout.setVisibility(View.GONE);

                    }else if(MivoPreferencesManager.getInstance().isMyPartnerMatch()
                            && item.getVotingSession() != null){

                        videoViewHolder.thumbnailVoting.setVisibility(View.GONE);

                    }else if(MivoPreferencesManager.getInstance().isMyPartnerMatch()){
                        videoViewHolder.thumbnailVoting.setVisibility(View.VISIBLE);

                    }

                    videoViewHolder.roundedlayout.setAlpha(1.0f);
                    videoViewHolder.imgView.setAlpha(1f);

                    if (item != null) {
                        videoViewHolder.numberView.setTypeface(null, Typeface.ITALIC);
                        videoViewHolder.nameView.setText(item.getName());

                        // bind only stores the stream and timing on the holder; playback waits
                        // until the Toro container calls initialize and play.
                        videoViewHolder.bind(Uri.parse(item.getStreamUrl()), item.getWatchableType()
                                .equalsIgnoreCase(MivoConstant.channel), item.getName(), item.getDurationTime(), item.getPremium());

                        FrameLayout.LayoutParams layoutParamsVideoPlayer =
                                (FrameLayout.LayoutParams) videoViewHolder.videoFrame.getLayoutParams();

                        // Normal items get a 16:9 frame, and gig or cameo items a 4:5 portrait
                        // one. For a 1080-pixel portrait width, that is 1080 * 9 / 16 = 607 or
                        // 1080 * 5 / 4 = 1350 pixels of height.
                        if(!isGigList && !item.isCameo()) {
                            layoutParamsVideoPlayer.height = ((MivoMainActivity) mActivity).getWidthPotrait() * 9 / 16;
                        }else{
                            videoViewHolder.nameView.setText(mActivity.getResources().getString(R.string.for_gig)
                            + " "+item.getName());
                            layoutParamsVideoPlayer.height = ((MivoMainActivity) mActivity).getWidthPotrait() * 5 / 4;
                        }
                        // A failure to apply the frame size is logged to Crashlytics at error
                        // level instead of stopping the bind.
                        try {
                            videoViewHolder.videoFrame.setLayoutParams(layoutParamsVideoPlayer);
                        }catch(RuntimeException e){
                            Crashlytics.log(Log.ERROR, "onBindView ", e.getMessage());
                        }

                        // The thumbnail is requested at the frame's exact size and center-cropped,
                        // with a placeholder until it arrives. It loads through the application
                        // context rather than the activity.
                        Glide.with(MivoApplication.getContext())
                                .load(item.getThumbnailUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.img_placeholder)
                                        .centerCrop()
                                        .override(((MivoMainActivity) mActivity).getWidthPotrait(),
                                                layoutParamsVideoPlayer.height))
                                .into(videoViewHolder.imgView);
                    }
                }
                break;

            case VIEW_TYPE_LOADING:
                ViewHolderLoading ViewHolderLoading = (ViewHolderLoading) holder;
                ViewHolderLoading.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_NATIVE_AD:
                final ViewHolderNativeAds  viewHolderAds = (ViewHolderNativeAds) holder;
                NativeAd ad = null;
                // Position 1 takes the premium ad; other ad slots resolve theirs from the position
                // through currentFacebookAd. When no ad is found, the holder keeps whatever it
                // showed before.
                if(position == 1){
                   ad = currentPremiumFacebookAd() ;
                   if(ad != null){
                       viewHolderAds.nativeTag.setVisibility(View.GONE);
                   }
                }else {
                    ad = currentFacebookAd(position);
                    if(ad != null){
                        viewHolderAds.nativeTag.setVisibility(View.GONE);
                    }
                }
                if (ad != null) {
                    viewHolderAds.advitiserName.setText(ad.getAdvertiserName());
                    viewHolderAds.nativeAdTitle.setText(ad.getAdBodyText());
                    viewHolderAds.nativeAdCTA.setText(ad.getAdCallToAction());
                    viewHolderAds.nativeAdsTag.setText(ad.getAdTranslation());
                    viewHolderAds.nativeAdsTag.setVisibility(View.VISIBLE);

                    final NativeAd finalAd = ad;
                    // An AdChoicesView is built for this ad and added to the holder's choices
                    // layout on each bind.
                    AdChoicesView adChoicesView = new AdChoicesView(((MivoMainActivity)mActivity).getApplicationContext(), finalAd, true);
                    viewHolderAds.adChoicesViewLayout.addView(adChoicesView);
                    viewHolderAds.adChoicesViewLayout.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams layoutParamsNative =
                            (RelativeLayout.LayoutParams) viewHolderAds.frameNativeImg.getLayoutParams();
                    // The ad image frame gets the same 16:9 height as video rows.
                    layoutParamsNative.height = ((MivoMainActivity) mActivity).getWidthPotrait() * 9 / 16;
                    viewHolderAds.frameNativeImg.setLayoutParams(layoutParamsNative);
                    // Unregistering first detaches the ad from any view it was registered with
                    // earlier, before it is registered for clicks on this holder's root and media
                    // view.
                    ad.unregisterView();
                    ad.registerViewForInteraction(viewHolderAds.viewNative, viewHolderAds.nativeAdMedia);
                }
                break;
            case VIEW_TYPE_LIVE_LIST:
                ViewHolderLiveChannelList videoViewChannelLiveHolder = (ViewHolderLiveChannelList) holder;
                // The inner row shows the main activity's channel adapter, using this adapter's
                // single horizontal layout manager.
                videoViewChannelLiveHolder.channelList.setLayoutManager(mLinearLayoutManager);
                videoViewChannelLiveHolder.channelList.setAdapter(((MivoMainActivity)mActivity).mivoWatchableChannelLiveAdapter);
                videoViewChannelLiveHolder.channelList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // When scrolling goes idle, the first visible channel is saved so the next
                        // bind restores it. A drag tells the host that the user touched outside
                        // the current item.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            positionLiveList = mLinearLayoutManager.findFirstVisibleItemPosition();
                        }

                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            onWatchableClickList.onClickOutsideLayout();

                        }

                    }
                });
                videoViewChannelLiveHolder.channelList.scrollToPosition(positionLiveList);
                break;
        }
    }

    /**
     * Shows the footer only when the list holds a whole number of pages, as a full page suggests
     * more data. A page is 4 items in gig list mode and NUMBER_OF_VIDEOS_PER_PAGE otherwise. With
     * 40 items, 40 % 20 == 0, so the footer shows unless the size reaches limitList. An empty list
     * also counts as full, but getItemCount still reports 0.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            if(((MivoMainActivity)mActivity).isGigListMode){
                shouldShowLoadMore =  watchableList.size() % 4 == 0;
            }else {
                shouldShowLoadMore = watchableList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0;
                // When more ad slots than a page are counted, the cutoff comes one page earlier:
                // size + 20 == limitList.
                if (currentFacebookAdCount() > NUMBER_OF_VIDEOS_PER_PAGE) {
                    if ((watchableList.size() + NUMBER_OF_VIDEOS_PER_PAGE) == MivoConstant.limitList) {
                        shouldShowLoadMore = false;
                    }
                } else {
                    if (watchableList.size() == MivoConstant.limitList) {
                        shouldShowLoadMore = false;
                    }
                }
            }
        }
    }

    /**
     * Bounds-checks the mapped index, so a position without a list item gives null instead of
     * throwing.
     */
    public MivoWatchable getPrivateItem(int position) {
        int realPosition = realPosition(position);
        return realPosition >= 0 && realPosition < watchableList.size() ? watchableList.get(realPosition) : null;
    }

    /**
     * Linear, case-insensitive search that returns the first match, or null if none matches.
     */
    public MivoWatchable getItemBySlug(String slug){
        MivoWatchable model = null;
        for(int i = 0; i < watchableList.size(); i++){
            if(watchableList.get(i).getSlug().equalsIgnoreCase(slug)){
                model = watchableList.get(i);
                break;
            }
        }
        return  model;
    }
    /**
     * Maps an adapter position to a watchableList index, or -1 where there is none; outside home
     * mode the two are the same. In home mode with ads, position 0 maps to 0 and the premium slot
     * to 1. Positions 2 to 5 subtract the live row and the premium slot. Later positions also
     * subtract the non-premium slots passed, so 7 gives 7 - 2 - 1 = 4 and 13 gives 13 - 2 - 2 = 9.
     */
    public int realPosition(int position) {
            int currentPosition = position;
        if(!MivoPreferencesManager.getInstance().isHomeVideoMode()) {
            if (position >= watchableList.size()) {
                currentPosition = -1;
            }
        }else{
            if(currentFacebookAdCount() > 0) {
                if (position >= (watchableList.size() + currentFacebookAdCount()+channelListCount)) {
                    currentPosition = -1;
                    ((MivoMainActivity)mActivity).setLog("posisi blank list posisi "+position+" currentPremiumFacebookAd()!= null");
                    ((MivoMainActivity)mActivity).setLog("posisi blank list posisi "+position+" currentPremiumFacebookAd()= null");
                } else {
                    if (position == 0)
                        currentPosition = 0;
                    else if (position == facebookPremiumAdPosition) {
                        currentPosition = 1;
                    } else if (position == facebookAdPosition) {
                        currentPosition = facebookAdPosition;
                    } else if (position > facebookPremiumAdPosition && position < facebookAdPosition) {
                        currentPosition = position - 2;
                    } else if (position > facebookAdPosition) {
                        // Writes the shared countFacebookAd field as a side effect.
                        countFacebookAd = position / facebookAdPosition;
                        currentPosition = position - 2 - countFacebookAd;
                    } else {
                        currentPosition = -1;
                        ((MivoMainActivity)mActivity).setLog("posisi blank list posisi "+position);
                    }
                }

            }else{

                // Without ads, only the live row shifts positions; in home mode, position 1 maps
                // to index 0.
                if(position >= (watchableList.size() + channelListCount))
                {
                    currentPosition = -1;
                    ((MivoMainActivity)mActivity).setLog("posisi blank list posisi "+position+" currentPremiumFacebookAd()= null");
                }else{
                    currentPosition = position - channelListCount;
                }

            }

        }

        return currentPosition;
    }

    /**
     * Appends a batch, skipping slugs already present, and recomputes the footer. It must run on a
     * thread with a Looper, because the empty-batch branch posts to a new Handler.
     */
    public void addAll(List<MivoWatchable> watchableArray) {
        // A non-empty batch clears the load-more failure flag, even when every item in it is a
        // duplicate.
        if (watchableArray != null && watchableArray.size() != 0) {
            isFailedLoadMoreData = false;
            for (int i = 0; i < watchableArray.size(); i++) {
                MivoWatchable watchable = watchableArray.get(i);
                if (!watchableSlugSet.contains(watchable.getSlug())){
                    watchableList.add(watchable);
                    watchableSlugSet.add(watchable.getSlug());
                }
            }
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            // A null or empty batch counts as the end of the data, so the footer hides now. Three
            // seconds later, unless the activity is finishing, isAtEndOfPage is cleared so the
            // footer can return and lead to another load.
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!mActivity.isFinishing()) {
                        try {
                            System.out.println("masoooook ke sini");
                            isAtEndOfPage = false;
                            determineShouldShowLoadMore();
                            notifyDataSetChanged();
                        }catch (RuntimeException e){
                            Crashlytics.log(e.getMessage());
                        }
                    }
                }
            }, 3000);

        }
    }

    /**
     * Number of ad slots that home mode adds to the item count: 1 for a premium ad, plus one per
     * facebookAdPosition items when non-premium ads exist. For example, 20 items give 1 + 20 / 6 =
     * 4. Calling it can fetch a premium ad through currentPremiumFacebookAd.
     */
    public int currentFacebookAdCount(){
        countAds = 0;
        if (isDisableFbAds) {
            return countAds;
        }

        if (currentPremiumFacebookAd() != null) {
            countAds = countAds + 1;
        }

        if (mivoAdsManager != null && mivoAdsManager.nativeAdsList.size() > 0) {
            countAds = countAds + (watchableList.size() / facebookAdPosition);
        }

        return countAds;
    }

    /**
     * Number of non-premium ads the manager holds, or 0 when ads are off.
     */
    public int currentFacebookAdNonPremiumCount(){
        countAds = 0;
        if (isDisableFbAds) {
            return countAds;
        }

        if (mivoAdsManager != null && mivoAdsManager.nativeAdsList.size() > 0) {
            countAds = countAds + (mivoAdsManager.nativeAdsList.size());
        }

        return countAds;
    }

    /**
     * 1 when a premium ad is available, else 0; like the total count, calling it may fetch one.
     */
    public int currentFacebookAdPremiumCount(){
        countAds = 0;
        if (isDisableFbAds) {
            return countAds;
        }

        if (currentPremiumFacebookAd() != null) {
            countAds = countAds + 1;
        }

        return countAds;
    }

    /**
     * Reports whether the non-premium ad for a slot is already loaded. Positions are folded into 0
     * to 47 by subtracting 144, 96 or 48, so the slot index (position / facebookAdPosition) - 1
     * repeats every 48 positions. For example, 102 folds to 6 and reads index 0, and 66 folds to
     * 18 and reads index 2. Any RuntimeException in the lookup returns false.
     */
    public boolean checkFacebookAds(int originalPosition) {
        boolean isShow = false;
        try {

            if (originalPosition >= 144) {
                originalPosition = originalPosition - 144;
            } else if (originalPosition >= 96) {
                originalPosition = originalPosition - 96;
            } else if (originalPosition >= 48) {
                originalPosition = originalPosition - 48;
            }

            if (mivoAdsManager != null && mivoAdsManager.nativeAdsList.size() > 0) {

                if ((mivoAdsManager.nativeAdsList.size() > (originalPosition / facebookAdPosition) - 1)
                        && mivoAdsManager.nativeAdsList.get((originalPosition / facebookAdPosition) - 1) != null)
                    isShow = true;

            }
        }catch (RuntimeException e){
        }

        return isShow;
    }

    /**
     * The smaller of the list size and the ad spacing: 4 items give 4, and 30 items give 6.
     */
    public int adPositionBasedOnListSize(){
        int position = 0;
        position = watchableList.size() < facebookAdPosition
                ? watchableList.size()
                : facebookAdPosition;
        return position;
    }

    /**
     * Index of the first item whose slug matches case-insensitively, or -1 when nothing matches or
     * the item is null.
     */
    public int index(MivoWatchable item){
        if(item != null) {
            int indexs = -1;
            for (int i = 0; i < watchableList.size(); i++) {

                if (item.getSlug().equalsIgnoreCase(watchableList.get(i).getSlug())) {
                    indexs = i;
                    break;
                }
            }

            return indexs;
        }else{
            return -1;
        }
    }


    /**
     * Finds or fetches the non-premium ad for an ad slot, folding positions and computing the slot
     * index the same way as checkFacebookAds. A folded position of 0, or one that is not a
     * multiple of facebookAdPosition, gives null. Ads fetched here are appended to both lists, not
     * placed at the slot index.
     */
    public NativeAd currentFacebookAd(int originalPosition) {
        if (isDisableFbAds) {
            return null;
        }
        NativeAd ad = null;
        if (originalPosition >= 144) {
            originalPosition = originalPosition - 144;
        } else if (originalPosition >= 96) {
            originalPosition = originalPosition - 96;
        } else if (originalPosition >= 48) {
            originalPosition = originalPosition - 48;
        }

        if (originalPosition == 0 || originalPosition % facebookAdPosition != 0) {
            return null;
        } else {
            try {

                // Branches in order: fetch when the manager holds no ads; fetch when the slot's
                // entry is null; reuse the manager's entry when this adapter already holds one for
                // the slot and no refresh is pending; reuse it and record it locally when only the
                // manager has it; otherwise, including during a refresh or past the list's end,
                // fetch a new one.
                if (mivoAdsManager != null && mivoAdsManager.nativeAdsList.size() == 0) {
                    ad = mivoAdsManager.nextNativeFacebookAd();
                    mivoAdsManager.nativeAdsList.add(ad);
                    nativeAdsCurrentList.add(ad);
                } else if (mivoAdsManager != null && mivoAdsManager.nativeAdsList.size() > 0 &&
                        (mivoAdsManager.nativeAdsList.size() > (originalPosition / facebookAdPosition) - 1)
                        && mivoAdsManager.nativeAdsList.get((originalPosition / facebookAdPosition) - 1) == null) {
                    ad = mivoAdsManager.nextNativeFacebookAd();
                    mivoAdsManager.nativeAdsList.add(ad);
                    nativeAdsCurrentList.add(ad);

                } else if (mivoAdsManager != null && nativeAdsCurrentList.size() > 0
                        && (nativeAdsCurrentList.size() > (originalPosition / facebookAdPosition) - 1)
                        && nativeAdsCurrentList.get((originalPosition / facebookAdPosition) - 1) != null
                        && mivoAdsManager.refreshNativeAds == false) {
                    ad = mivoAdsManager.nativeAdsList.get((originalPosition / facebookAdPosition) - 1);

                } else if (mivoAdsManager != null && mivoAdsManager.nativeAdsList.size() > 0
                        && (mivoAdsManager.nativeAdsList.size() > (originalPosition / facebookAdPosition) - 1)
                        && mivoAdsManager.nativeAdsList.get((originalPosition / facebookAdPosition) - 1) != null
                        && mivoAdsManager.refreshNativeAds == false){

                    if(nativeAdsCurrentList.size() <= (originalPosition / facebookAdPosition) - 1
                            || nativeAdsCurrentList.get((originalPosition / facebookAdPosition) - 1) == null){
                        NativeAd ad2 = mivoAdsManager.nativeAdsList.get((originalPosition / facebookAdPosition) - 1);

                        nativeAdsCurrentList.add(ad2);
                    }
                    ad = mivoAdsManager.nativeAdsList.get((originalPosition / facebookAdPosition) - 1);

                }else {
                    ad = mivoAdsManager.nextNativeFacebookAd();
                    mivoAdsManager.nativeAdsList.add(ad);
                    nativeAdsCurrentList.add(ad);
                }

            } catch (RuntimeException e) {
                Crashlytics.log(Log.ERROR, "currentFacebookAd error ", e.getMessage());
                ad = null;
            }
        }
        return ad;
    }

    /**
     * Returns the cached premium ad, first taking a new one from the manager when none is cached
     * or when the manager flags a refresh. During a refresh, every call takes another ad, and the
     * layout methods call this repeatedly through the ad counts.
     */
    public NativeAd currentPremiumFacebookAd() {
        if (isDisableFbAds) {
            return null;
        }

        NativeAd ad;
        if ((nativePremiumAds == null && this.mivoAdsManager != null) || this.mivoAdsManager != null && this.mivoAdsManager.refreshNativeAds == true) {
            ad = this.mivoAdsManager.nextNativePremiumFacebookAd();
            nativePremiumAds = ad;
        }
        ad = nativePremiumAds;
        return ad;
    }

    /**
     * Turns ads off and returns true when the user is subscribed or home video mode is off. The
     * activity's model and its in-app-purchase data are read without null checks, so both must
     * exist when the adapter is built.
     */
    public boolean checkIfCurrentUserIsSubscribed() {
        if (mActivity instanceof MivoMainActivity
                && (((MivoMainActivity) mActivity).doRetrieveModel().getIap().isSubscribed()
                || !MivoPreferencesManager.getInstance().isHomeVideoMode())) {
            isDisableFbAds = true;
            return true;
        }

        return false;
    }

    /**
     * True only for an item with a voting session whose expiry timestamp is earlier than the
     * stored UTC time.
     */
    public boolean isExpired(MivoWatchable watchable){
        if(watchable.getVotingSession() != null &&
                MivoPreferencesManager.getInstance().getUtc() > watchable.getVotingSession().getExpired_timestamp()){
            return true;
        }

        return false;
    }

    public void setOnWatchableClickList(OnWatchableClickList onWatchableClickList) {
        this.onWatchableClickList = onWatchableClickList;
    }

    /**
     * Makes the holder current, mutes it and stops its countdown. A non-video holder fails the
     * cast, which is logged to Crashlytics and leaves the previous current view in place.
     */
    public void selectActiveView(RecyclerView.ViewHolder holder){
        try {
            currentActiveView = (ViewHolderWatchable) holder;
            isClickWatchable = true;
            if(currentActiveView != null && currentActiveView.helper != null) {
                currentActiveView.silent();
                currentActiveView.turnOffTimer();
            }
        }catch (RuntimeException e){
            Crashlytics.log(Log.ERROR, "selectActiveView ", e.getMessage());
        }
    }

    /**
     * Hides the current holder's sound buttons and timer text. isClickWatchable then follows
     * whether the preferences still store a current watchable.
     */
    public void setUnselectActiveViewForMinimize(){
        if(currentActiveView != null) {

                currentActiveView.hiddenSoundIcon();
                if(MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {
                    isClickWatchable = true;
                } else {
                    isClickWatchable = false;
                }
        }
    }
    /**
     * Restores the stored mute choice on the current holder, if that holder has a player.
     */
    public void unselectActiveView(){
        isClickWatchable = false;
        if(currentActiveView != null && currentActiveView.helper != null) {
            if (MivoPreferencesManager.getInstance().getBoolean(MivoConstant.MIVO_IS_SILENT)) {
                currentActiveView.silent();
            }else{
                currentActiveView.unSilent();
            }
        }
    }

    /**
     * Restarts the countdown from the seconds left, which each tick stores in duration, so it
     * resumes instead of starting over; a value of zero starts no countdown.
     */
    public void setTimerActiveView(){
        if(currentActiveView != null && currentActiveView.helper != null) {
            if(currentActiveView.duration != 0) {
                currentActiveView.setTimer(currentActiveView.duration);
            }
        }
    }


    /**
     * Like selectActiveView, but it unmutes, saves the unmuted choice and clears isClickWatchable.
     */
    public void selectActiveViewAndUnsilent(RecyclerView.ViewHolder holder){
        try {
            currentActiveView = (ViewHolderWatchable) holder;
            isClickWatchable = false;
            if(currentActiveView != null && currentActiveView.helper != null) {
                currentActiveView.unSilent();
                MivoPreferencesManager.getInstance().saveBoolean(MivoConstant.MIVO_IS_SILENT, false);
            }
        }catch (RuntimeException e){
            Crashlytics.log(Log.ERROR, "selectActiveView ", e.getMessage());
        }
    }

    /**
     * Empties the item list and refreshes; when the list is null it only refreshes.
     */
    public void clear() {
        if(watchableList == null) {
            notifyDataSetChanged();
            return;
        } else {
            watchableList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Autoplay depends on the network: on Wi-Fi the Wi-Fi preference decides, otherwise the
     * mobile-data one. Both initialize and play check it.
     */
    public boolean isAutoplay(){
        if(((MivoMainActivity) mActivity).isWifi){
          if(MivoPreferencesManager.getInstance().getBoolean(MivoConstant.MIVO_IS_AUTO_PLAY_IN_WIFI)){
              return true;
          }else{
              return false;
          }
        }else{
            if(MivoPreferencesManager.getInstance().getBoolean(MivoConstant.MIVO_IS_AUTO_PLAY_IN_MOBILE_DATA)){
                return true;
            }else{
                return false;
            }
        }
    }

    // View Holders

    public class ViewHolderWatchable extends RecyclerView.ViewHolder implements ToroPlayer {

        LinearLayout watchableItem;

        RelativeLayout roundedlayout, premiumTag, premiumTagWithoutVotingType;
        RelativeLayout votingTypeQuizLayout;
        RelativeLayout votingTypeLayout;
        RelativeLayout bottomWatchableLayout;
        RelativeLayout playerLayout;
        RelativeLayout votingOnLayout;
        RelativeLayout videoDatalayout;

        TextView question, answerA, answerB, durationTxt, numberView, nameView,
                countView, answerTxtA, answerTxtB, votingTypeTxt, uploaderVotingTxt;
        RelativeLayout uploaderVotingLayout;
        ImageView imgView, btnPlayingImageView, tumbhnailImageView, thumbnailVoting,
                tumbhnailText, votingTypeImg;
        RelativeLayout Pencillayout, deleteLayout;

        AspectRatioFrameLayout videoFrame;
        int imgWidth, imgHeight;
        SimpleExoPlayerView playerView;

        ProgressBar loadingProgressBar;

        /**
         * Created in initialize and set back to null in release. While it is null there is no
         * inline player, and the sound and play methods skip the player.
         */
        ExoPlayerViewHelper helper;
        Uri mediaUri;
        boolean isChannel = false;
        /**
         * bind clears this for a premium item when the user is not VIP; initialize and play both
         * require it.
         */
        boolean isAllowAccessVideoVIP = true;
        /**
         * False after play starts the player and true again after pause. getPlayerOrder reapplies
         * the sound state only while it is false.
         */
        boolean isPause = true;
        String title = "";
        /**
         * duration holds the countdown's remaining seconds and is updated each tick. durationVideo
         * is the item's full length, used to restart the countdown when it finishes or the player
         * is released.
         */
        int duration = 0, durationVideo = 0;

        /**
         * A looping media source makes a video repeat in its row; the countdown restarts in
         * onFinish to match.
         */
        Config loopingConfig = new Config.Builder()
                .setMediaSourceBuilder(MediaSourceBuilder.LOOPING)
                .build();

        ImageButton imgSoundOff, imgSoundOn;

        public ViewHolderWatchable(View itemView) {
            super(itemView);
            loadingProgressBar = (ProgressBar) itemView.findViewById(R.id.video_progress_bar);
            durationTxt = (TextView) itemView.findViewById(R.id.txt_timer);
            numberView = (TextView) itemView.findViewById(R.id.vod_number_top);
            nameView = (TextView) itemView.findViewById(R.id.vod_name_top);
            countView = (TextView) itemView.findViewById(R.id.watchable_viewer_count_textview);
            imgView = (ImageView) itemView.findViewById(R.id.img_thumbnail_top);
            imgSoundOff = (ImageButton) itemView.findViewById(R.id.ic_mute);
            imgSoundOn = (ImageButton) itemView.findViewById(R.id.ic_unmute);
            premiumTag = (RelativeLayout) itemView.findViewById(R.id.premium_tag_layout);
            premiumTagWithoutVotingType = (RelativeLayout) itemView.findViewById(R.id.premium_tag_layout_without_votingtype);
            roundedlayout = (RelativeLayout) itemView.findViewById(R.id.layout_title_vod1_top);
            btnPlayingImageView = (ImageView) itemView.findViewById(R.id.btn_playing_imageView);
            tumbhnailImageView = (ImageView) itemView.findViewById(R.id.change_tumbhnail_image);
            thumbnailVoting = (ImageView) itemView.findViewById(R.id.add_voting);
            votingTypeImg = (ImageView) itemView.findViewById(R.id.voting_type_img);
            votingTypeTxt = (TextView) itemView.findViewById(R.id.voting_type_txt);
            tumbhnailText = (ImageView) itemView.findViewById(R.id.img_edit_vlog);
            Pencillayout = (RelativeLayout) itemView.findViewById(R.id.layout_img_edit_vlog);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.layout_img_delete_vlog);
            votingOnLayout = (RelativeLayout) itemView.findViewById(R.id.voting_on_layout);
            playerLayout = (RelativeLayout) itemView.findViewById(R.id.layout_player);
            uploaderVotingTxt = (TextView) itemView.findViewById(R.id.uploader_voting_textview);
            question = (TextView) itemView.findViewById(R.id.question);
            answerA = (TextView) itemView.findViewById(R.id.firstPercentageTextView);
            answerB = (TextView) itemView.findViewById(R.id.secondPercentageTextView);
            answerTxtA = (TextView) itemView.findViewById(R.id.answer1TextView);
            answerTxtB = (TextView) itemView.findViewById(R.id.answer2TextView);
            videoDatalayout = (RelativeLayout) itemView.findViewById(R.id.layout_title_vod_top);
            votingTypeLayout = (RelativeLayout) itemView.findViewById(R.id.layout_votingType);
            votingTypeQuizLayout = (RelativeLayout) itemView.findViewById(R.id.layout_votingType_quiz);
            bottomWatchableLayout = (RelativeLayout) itemView.findViewById(R.id.bottom_watchable_layout);
            uploaderVotingLayout = (RelativeLayout) itemView.findViewById(R.id.uploader_voting_layout);
            watchableItem = (LinearLayout) itemView.findViewById(R.id.watchable_item);
            videoFrame = (AspectRatioFrameLayout) itemView.findViewById(R.id.video_frame);
            playerView = (SimpleExoPlayerView) itemView.findViewById(R.id.player);

            // Name, text and count taps go to onClickNameWatchableList with the item in partner
            // mode. Otherwise they go to onClickImageWatchableList with the position and
            // isWatchNow false.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(MivoPreferencesManager.getInstance().isMyPartnerMode()) {
                        onWatchableClickList.onClickNameWatchableList(getPrivateItem(getAdapterPosition()));
                    }else{
                        onWatchableClickList.onClickImageWatchableList(getAdapterPosition(), false);
                    }
                }
            });
            tumbhnailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(MivoPreferencesManager.getInstance().isMyPartnerMode()) {
                        onWatchableClickList.onClickNameWatchableList(getPrivateItem(getAdapterPosition()));
                    }else{
                        onWatchableClickList.onClickImageWatchableList(getAdapterPosition(), false);
                    }
                }
            });
            countView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(MivoPreferencesManager.getInstance().isMyPartnerMode()) {
                        onWatchableClickList.onClickNameWatchableList(getPrivateItem(getAdapterPosition()));
                    }else{
                        onWatchableClickList.onClickImageWatchableList(getAdapterPosition(), false);
                    }
                }
            });
            Pencillayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWatchableClickList.onClickNameWatchableList(getPrivateItem(getAdapterPosition()));
                }
            });
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onWatchableClickList.onClickDeleteWatchableList(getPrivateItem(getAdapterPosition()));
                }
            });
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWatchableClickList.onClickImageWatchableList(getAdapterPosition(), false);
                }
            });
            playerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWatchableClickList.onClickImageWatchableList(getAdapterPosition(), false);
                }
            });
            // Thumbnail and voting taps do nothing for cameo items.
            tumbhnailImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!getPrivateItem(getAdapterPosition()).isCameo()) {
                        onWatchableClickList.onClickThumbnailWatchableList(getPrivateItem(getAdapterPosition()));
                    }
                }
            });
            thumbnailVoting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!getPrivateItem(getAdapterPosition()).isCameo()) {
                        onWatchableClickList.onClickVotingWatchableList(getPrivateItem(getAdapterPosition()));
                    }
                }
            });
            bottomWatchableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWatchableClickList.onClickOutsideLayout();
                }
            });

            // imgSoundOn is visible while sound plays, so tapping it mutes. The choice is saved
            // and later reused by play, getPlayerOrder and unselectActiveView.
            imgSoundOn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                        silent();
                        MivoPreferencesManager.getInstance().saveBoolean(MivoConstant.MIVO_IS_SILENT, true);
                }
            });

            imgSoundOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unSilent();
                    MivoPreferencesManager.getInstance().saveBoolean(MivoConstant.MIVO_IS_SILENT, false);
                }
            });
        }

        /**
         * Mutes through a VolumeInfo with the mute flag set and volume 0, then shows the sound-off
         * button. The buttons update even when there is no player.
         */
        public void silent(){
            if(helper != null) {
                helper.setVolumeInfo(new VolumeInfo(true, 0));
            }
            if(imgSoundOff != null) {
                imgSoundOff.setVisibility(View.VISIBLE);
            }
            if(imgSoundOn != null) {
                imgSoundOn.setVisibility(View.GONE);
            }
        }

        /**
         * Unmutes at full volume 1 and shows the sound-on button.
         */
        void unSilent(){
            if(helper != null) {
                helper.setVolumeInfo(new VolumeInfo(false, 1));
            }
            if(imgSoundOn != null) {
                imgSoundOn.setVisibility(View.VISIBLE);
            }
            if(imgSoundOff != null) {
                imgSoundOff.setVisibility(View.GONE);
            }
        }

        /**
         * Hides both sound buttons and the timer label, and clears the label's text.
         */
        void hiddenSoundIcon(){
            imgSoundOn.setVisibility(View.GONE);
            imgSoundOff.setVisibility(View.GONE);
            durationTxt.setVisibility(View.GONE);
            durationTxt.setText("");
        }

        /**
         * Counts down from the given seconds in one-second ticks on the adapter's shared timer,
         * cancelling whatever ran before. Each tick shows minutes and seconds: 125000 ms left
         * gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05 ".
         */
        void setTimer(int second) {
            turnOffTimer();
            mCountDown = new CountDownTimer(second * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    durationTxt.setText(String.format("%02d:%02d ",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    duration = (int)TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                }
                // On finish the label shows 00:00. When the full length is known, the countdown
                // starts again from durationVideo, since the video loops.
                public void onFinish() {
                    durationTxt.setText("00:00");
                    turnOffTimer();
                    if(durationVideo != 0) {
                        setTimer(durationVideo);
                    }
                }
            }.start();
        }
        /**
         * Cancels the shared timer, whichever holder started it.
         */
        void turnOffTimer(){
            if(mCountDown != null) {
                mCountDown.cancel();
                mCountDown = null;
            }
        }

        /**
         * Stores what initialize and play need for this item. Both durations start at the item's
         * length, so the countdown begins from the full time.
         */
        void bind(Uri media, boolean isChannel, String title, int duration, boolean isVideoVIP) {
            this.isChannel = isChannel;
            mediaUri = media;
            this.title = title;
            this.durationVideo = duration;
            this.duration = duration;
            if(isVideoVIP && !MivoPreferencesManager.getInstance().isVIPUser(false)) {
                isAllowAccessVideoVIP = false;
            }
        }

        void setClickListener(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }

        @NonNull @Override public View getPlayerView() {
            return playerView;
        }

        @NonNull @Override public PlaybackInfo getCurrentPlaybackInfo() {
            // Without a player, an empty PlaybackInfo is reported.
            return helper != null ? helper.getLatestPlaybackInfo() : new PlaybackInfo();
        }

        @Override public void initialize(@NonNull Container container, @Nullable PlaybackInfo playbackInfo) {
            // A player is created only once per holder, and only for a non-channel item with a
            // stream, VIP access, autoplay allowed and the playlist showing. Live channels
            // therefore never play inline.
            if (helper == null && mediaUri != null  && !isChannel
                    && isAllowAccessVideoVIP
                    && isAutoplay()
                    && ((MivoMainActivity)mActivity).isShowingToroPlaylist()) {
                helper = new ExoPlayerViewHelper(this, mediaUri, null, loopingConfig);
                helper.addEventListener(listener);
                helper.initialize(container, playbackInfo);
            }
        }

        @Override public void play() {
            // Applies the stored mute choice, clears the timer label and restarts the countdown
            // from the seconds left before starting the player. currentActiveView points at this
            // holder even when none of this runs.
            if (helper != null && isAllowAccessVideoVIP
                    && isAutoplay()
                    && ((MivoMainActivity)mActivity).isShowingToroPlaylist()) {

                if (MivoPreferencesManager.getInstance().getBoolean(MivoConstant.MIVO_IS_SILENT)) {
                    silent();
                }else {
                    unSilent();
                }
                durationTxt.setText("");
                durationTxt.setVisibility(View.VISIBLE);
                if(duration != 0) {
                    setTimer(duration);
                }
                isPause = false;
                positionItemPlay = getAdapterPosition();
                helper.play();
            }
            currentActiveView = this;
        }

        @Override public void pause() {
            if (helper != null) {
                helper.pause();
            }
            loadingProgressBar.setVisibility(View.GONE);

            // If the video has already replaced the thumbnail, the paused frame stays visible;
            // otherwise the thumbnail shows over the hidden player. duration keeps its remaining
            // seconds, so the next play resumes the countdown.
            if(imgView.getVisibility() == View.INVISIBLE) {
                imgView.setVisibility(View.INVISIBLE );
                playerView.setVisibility(View.VISIBLE);
            }else {
                imgView.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.INVISIBLE);
            }
            isPause = true;
            hiddenSoundIcon();
            turnOffTimer();
        }

        @Override public boolean isPlaying() {
            return helper != null && helper.isPlaying();
        }

        /**
         * Frees the player and sets it to null so initialize can build a new one. It also resets
         * the countdown to the full length and brings the thumbnail back.
         */
        @Override public void release() {
            if (helper != null) {
                helper.release();
                helper = null;
                duration = durationVideo;
                imgView.setVisibility(View.VISIBLE);
                hiddenSoundIcon();
            }
        }

        @Override public boolean wantsToPlay() {
            // Asks to play only when the whole player view is visible, which is an offset of 1.
            return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 1;
        }

        /**
         * Besides returning the adapter position used for ordering, it hides the spinner. While
         * playing with the thumbnail still shown, it also reapplies the stored mute choice to the
         * buttons and volume.
         */
        @Override public int getPlayerOrder() {
            loadingProgressBar.setVisibility(View.GONE);
            if(!isPause && ((MivoMainActivity)mActivity).isShowingToroPlaylist()) {
                if (MivoPreferencesManager.getInstance().getBoolean(MivoConstant.MIVO_IS_SILENT)) {
                    if(imgView.getVisibility() == View.VISIBLE){
                        silent();
                    }
                }else {
                    if(imgView.getVisibility() == View.VISIBLE){
                        unSilent();
                    }
                }
            }
            return getAdapterPosition();
        }

        private Playable.EventListener listener = new Playable.EventListener() {
            @Override public void onLoadingChanged(boolean isLoading) {
                // Hides the spinner when loading stops; showing it is left to the buffering state
                // below.
                if(!isLoading) {
                    loadingProgressBar.setVisibility(View.GONE);
                }
            }

            @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only states reached while the player wants to play change the UI; state changes
                // of a paused player are ignored.
                if (playWhenReady) {
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            break;

                        // Buffering shows the spinner and stops the countdown so the label does
                        // not run ahead of the video.
                        case Player.STATE_BUFFERING:
                            loadingProgressBar.setVisibility(View.VISIBLE);
                            turnOffTimer();
                            break;

                        // Ready swaps the thumbnail for the player, restarts the countdown from
                        // the seconds left and resets the activity model's retry counter to 0.
                        case Player.STATE_READY:
                            {
                                imgView.setVisibility(View.INVISIBLE);
                                playerView.setVisibility(View.VISIBLE);
                            }
                            loadingProgressBar.setVisibility(View.GONE);


                            if(duration != 0) {
                                setTimer(duration);

                            }
                            ((MivoMainActivity)mActivity).doRetrieveModel().retryLoadPlayer = 0;
                            break;

                        case Player.STATE_ENDED:
                            loadingProgressBar.setVisibility(View.GONE);
                            break;
                        default:
                            turnOffTimer();
                            loadingProgressBar.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            @Override public void onPlayerError(ExoPlaybackException error) {
                Log.d("testt ", "load event player list toro onPlayerError " + error.getMessage());
                ((MivoMainActivity)mActivity).setLog("onPlayerError list toro player "+error.getMessage());
                // On an error, the row falls back to the thumbnail with no spinner and no sound
                // controls.
                imgView.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.INVISIBLE);
                loadingProgressBar.setVisibility(View.GONE);
                hiddenSoundIcon();
            }


            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onRenderedFirstFrame() {
                // The first rendered frame also swaps the thumbnail for the player.
                imgView.setVisibility(View.INVISIBLE);
                playerView.setVisibility(View.VISIBLE);
            }

            @Override public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onCues(List<Cue> cues) {

            }

            @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }


            @Override
            public void onSeekProcessed() {

            }


            @Override
            public void onMetadata(Metadata metadata) {

            }

        };

    }

    /**
     * Holder for slots that must exist but show nothing: the footer slot of an empty list, and
     * reserved ad slots with no ad.
     */
    class ViewHolderEmpty extends RecyclerView.ViewHolder {
        public ViewHolderEmpty(View itemView) {
            super(itemView);
        }
    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;
        public ViewHolderLoading(View itemView) {
            super(itemView);
            loadingProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
    /**
     * Holds the native ad row's views. viewNative, the whole row, is the view registered for ad
     * clicks.
     */
    class ViewHolderNativeAds extends RecyclerView.ViewHolder {
        TextView advitiserName, nativeAdTitle,  nativeAdCTA, nativeAdsTag;
        RelativeLayout adChoicesViewLayout, nativeTag;
        FrameLayout frameNativeImg;
        MediaView nativeAdMedia ;
        View viewNative;


        public ViewHolderNativeAds(View itemView) {
            super(itemView);
            viewNative = itemView;
            advitiserName = (TextView) itemView.findViewById(R.id.advitiser_name);
            nativeAdTitle = (TextView) itemView.findViewById(R.id.vod_name_top);
            nativeAdMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
            adChoicesViewLayout = (RelativeLayout) itemView.findViewById(R.id.adChoiceLayout);
            nativeAdCTA = (TextView) itemView.findViewById(R.id.vod_cta);
            nativeTag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
            nativeAdsTag = (TextView) itemView.findViewById(R.id.tag_ad);
            frameNativeImg = (FrameLayout) itemView.findViewById(R.id.layout_video_item_top);
        }
    }

    /**
     * Holds the horizontal channel list nested in the feed's first row.
     */
    class ViewHolderLiveChannelList extends RecyclerView.ViewHolder {
        RecyclerView channelList;

        public ViewHolderLiveChannelList(View itemView) {
            super(itemView);
            channelList = (RecyclerView) itemView.findViewById(R.id.watchable_twowayview);
        }
    }

    //Callback

    public abstract static class Callback {
        /**
         * Called from a video row's own click listener with the holder, the clicked view and a
         * valid adapter position.
         */
        public abstract void onItemClick(@NonNull ViewHolderWatchable holder, @NonNull View view, int position);
    }
}
