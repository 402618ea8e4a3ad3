/*
 * Feeds a TwoWayView with rows built from a list of MivoWatchable items, plus an optional trailing
 * loading row and an optional native ad row. Items arrive through addAll, which drops repeated
 * slugs and recomputes shouldShowLoadMore. getCount, getItemViewType and getView all work out row
 * positions from the size of watchableList, currentFacebookAdCount and that flag, so the three
 * must change together. getView picks a playlist or full layout by isForPlaylist and styles each
 * row from shared preference state such as the current watchable and the partner modes. Image taps
 * are mapped back to a position through the TwoWayView and passed to the OnWatchableClickList
 * listener.
 */
package mivo.tv.ui.main.adapter;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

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

import org.lucasr.twowayview.TwoWayView;

public class MivoWatchableAdapter extends BaseAdapter {

    /**
     * Callbacks the host registers through setOnWatchableClickList. Every listener below checks
     * for null before calling, so taps are ignored until a listener is set.
     */
    public interface OnWatchableClickList {
        void onClickImageWatchableList(int position, boolean isForPlaylist);

        void onClickThumbnailWatchableList(MivoWatchable item);

        void onClickNameWatchableList(MivoWatchable item);

        void onClickVotingWatchableList(MivoWatchable item);

        void onClickOutsideLayout();
    }


    private Activity mActivity;
    /**
     * Holds the items in insertion order. Its size sets the loading row index, the ad index and
     * the load-more rule.
     */
    public List<MivoWatchable> watchableList;
    /**
     * Slugs already added, kept in step with watchableList by addAll and clear. The HashSet match
     * is exact, while getItemBySlug and index match slugs case-insensitively.
     */
    private Set<String> watchableSlugSet;

    /**
     * The constructor can replace this from a preference, and adPositionBasedOnListSize clamps it
     * to the list size.
     */
    private int facebookAdPosition = 2; // position of the facebook ad in the list
    /**
     * Set to null by clear; nothing else in this class assigns it.
     */
    public NativeAd nativeFacebookAd;
    private OnWatchableClickList onWatchableClickList;
    /**
     * Set to true by checkIfCurrentUserIsSubscribed and never set back to false within this class.
     */
    private boolean isDisableFbAds = false;
    private MivoAdsManager mivoAdsManager;
    /**
     * Chooses the playlist layout and holder in getView, decides where the constructor looks up
     * the TwoWayView, and is passed back in image click callbacks.
     */
    private boolean isForPlaylist;
    /**
     * The click listeners use this list to turn a tapped row view into an adapter position.
     */
    private TwoWayView twoWayView;

    public MivoWatchableAdapter(Activity activity, List<MivoWatchable> listOfWatchable, MivoAdsManager adsManager, boolean playlist, View view) {

        mActivity = activity;
        mivoAdsManager = adsManager;
        isForPlaylist = playlist;

        // Playlist rows live inside the passed view, so the list is looked up there; otherwise it
        // is looked up in the activity layout.
        if (isForPlaylist){
            twoWayView = (TwoWayView) view.findViewById(R.id.watchable_playlist_twowayview);
        } else {
            twoWayView = (TwoWayView) mActivity.findViewById(R.id.watchable_twowayview);
        }

        //getting the facebook ad position from preference
        String value = MivoPreferencesManager.getInstance().getAsString(MivoConstant.sequenceFacebookAds, false);
        // A missing or empty preference keeps the default of 2. A non-numeric value makes
        // Integer.parseInt throw out of the constructor.
        if (value != null && !value.equalsIgnoreCase("")) {
            facebookAdPosition = Integer.parseInt(value);
        }

        // Runs before any items are added, so isDisableFbAds reflects the subscription state from
        // the start.
        checkIfCurrentUserIsSubscribed();
        // The list and the slug set must exist before addAll, which writes to both.
        watchableList = new ArrayList<>();
        watchableSlugSet = new HashSet<>();

        if (listOfWatchable != null) {
            addAll(listOfWatchable);
        }

        // addAll on an empty list sets isAtEndOfPage, so the flag is forced back to false here and
        // shouldShowLoadMore is recomputed. An empty starting list therefore still gets a loading
        // row, because 0 % 20 == 0, unless MivoConstant.limitList is 0.
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    //---------------------------------------------------------------------------
    // Pagination
    //----------------------------------------------------------------------------

    private final int VIEW_TYPE_VIDEO = 0;
    /**
     * View type numbers must stay below getViewTypeCount, which returns 3, so the list can recycle
     * each kind of row separately.
     */
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_NATIVE_AD = 2;
    /**
     * Page size for the load-more rule: a list whose size is a multiple of 20 is taken to have
     * another page.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * Whether getCount adds the trailing loading row; determineShouldShowLoadMore recomputes it.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * addAll sets this when a batch arrives empty. Once it is true, shouldShowLoadMore stays
     * false, and in this class only the constructor sets it back to false.
     */
    public boolean isAtEndOfPage = false;
    /**
     * addAll clears this whenever it receives items.
     */
    public boolean isFailedLoadMoreData = false;

    /**
     * A full last page means more data may follow. With 40 items, 40 % 20 == 0 gives true; with 45
     * items it gives false. Reaching MivoConstant.limitList then turns the loading row off. When
     * the main list adapter reports more ads than one page holds, the cap counts as reached 20
     * items earlier.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = watchableList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0;

            if (checkCurrentFacebookNativeAds() > NUMBER_OF_VIDEOS_PER_PAGE) {
                // Example: if limitList were 100, this branch stops at 80 items, while the branch
                // below stops at 100.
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

    /*  UTILITY FUNCTIONS */
    private MivoWatchable getPrivateItem(int position) {
        // Returns null rather than throwing for positions past the items, such as the loading row
        // index.
        return position < watchableList.size() ? watchableList.get(position) : null;
    }

    /**
     * Scans the list and returns the first item whose slug matches case-insensitively, or null. An
     * item with a null slug makes the call on it throw.
     */
    public MivoWatchable getItemBySlug(String slug) {

        for (int i = 0; i < watchableList.size(); i++) {
            if (watchableList.get(i).getSlug().equalsIgnoreCase(slug)) {
                return watchableList.get(i);
            }
        }
        return null;
    }

    /**
     * Maps an out-of-range position to 0. With 5 items, positions 5 and 9 both return 0, while 3
     * returns 3.
     */
    public int realPosition(int position) {
        return position >= watchableList.size() ? 0 : position;
    }

    @Override
    public MivoWatchable getItem(int position) {
        // Delegates to getPrivateItem, so the loading row and any index past the items give null;
        // the click listeners check for that.
        return getPrivateItem(position);
    }

    /**
     * The loading row comes after all items and any ad, at watchableList.size() plus
     * currentFacebookAdCount(). The ad row is at adPositionBasedOnListSize only when an ad exists,
     * and every other row is a video. With 20 items and one ad at 2, position 21 is loading and
     * position 2 is the ad; with no ad, position 20 is loading.
     */
    @Override
    public int getItemViewType(int position) {
        return position == (watchableList.size() + currentFacebookAdCount()) ? VIEW_TYPE_LOADING : currentFacebookAdCount() > 0 && position == adPositionBasedOnListSize() ? VIEW_TYPE_NATIVE_AD : VIEW_TYPE_VIDEO;
    }

    @Override
    public int getViewTypeCount() {
        // One type for each VIEW_TYPE constant.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only one of the two holders is used, depending on isForPlaylist.
        VideoViewHolder holder = null;
        VideoPlayListViewHolder holder2 = null;

        // Read once per row and matched by id to decide the now playing highlight.
        final MivoWatchable currentWatchable = MivoPreferencesManager.getInstance().getCurrentWatchable();

        try {
            // getCount includes the loading row only while shouldShowLoadMore holds, so this test
            // keeps the spinner in step with the count. Loading and ad views get no tag, which is
            // why the item branches inflate a new view when the recycled one has none.
            if (getItemViewType(position) == VIEW_TYPE_LOADING && shouldShowLoadMore) {
                convertView = View.inflate(mActivity, R.layout.list_item_loading, null);
                ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progressBar1);
                progress.setVisibility(View.VISIBLE);
            } else if (currentFacebookAdCount() > 0 && position == adPositionBasedOnListSize()) {
                final NativeAd ad = currentFacebookAd();

                if (ad != null) {
                    convertView = View.inflate(mActivity, R.layout.native_list_item, null);

                    TextView nativeAdTitle = (TextView) convertView.findViewById(R.id.vod_name_top);
                    MediaView nativeAdMedia = (MediaView) convertView.findViewById(R.id.native_ad_media);
                    TextView nativeAdCTA = (TextView) convertView.findViewById(R.id.vod_cta);

                    // Setting the Text
                    nativeAdTitle.setText(ad.getAdBodyText());
                    nativeAdCTA.setText(ad.getAdCallToAction());

                    // The ad is bound again each time this row is rebuilt, so it is unregistered
                    // from its earlier view first.
                    ad.unregisterView();
                    // Register the ad view for interaction
                    ad.registerViewForInteraction(convertView, nativeAdMedia);

                    // The ad row is hidden when the ad has no AdChoices image URL.
                    if (ad.getAdChoicesImageUrl() != null) {
                        convertView.setVisibility(View.VISIBLE);
                    } else {
                        convertView.setVisibility(View.GONE);
                    }

                } else {
                    convertView = View.inflate(mActivity, R.layout.list_item_loading, null);
                    ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progressBar1);
                    progress.setVisibility(View.VISIBLE);
                }

            } else {
                // Positions here index watchableList directly; an index past the end gives null.
                final MivoWatchable item = getPrivateItem(position);

                if (isForPlaylist) {
                    // Reuse the recycled view only if it carries a holder; loading and ad views
                    // carry none and are replaced.
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = View.inflate(mActivity, R.layout.playlist_list_item, null);
                        holder2 = new VideoPlayListViewHolder(convertView);
                        convertView.setTag(holder2);
                    } else {
                        holder2 = (VideoPlayListViewHolder) convertView.getTag();
                    }

                    // The playing item gets a green now playing tag. Otherwise the tag is hidden
                    // and shown again as an orange live tag for channels. Both paths set
                    // visibility, so a recycled row never keeps an old tag.
                    if (currentWatchable != null && item.getId().equals(currentWatchable.getId())) {
                        /* Video */
                        holder2.playListTag.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_green));
                        holder2.playlistItemTag.setText(mActivity.getResources().getString(R.string.now_playing));
                        holder2.playListTag.setVisibility(View.VISIBLE);
                    } else {
                        holder2.playListTag.setVisibility(View.GONE);
                        if (item.getWatchableType().equalsIgnoreCase(MivoConstant.channel)) {
                            holder2.playListTag.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_orange));
                            holder2.playlistItemTag.setText("live");
                            holder2.playListTag.setVisibility(View.VISIBLE);
                        }
                    }

                    if (item != null) {
                        String linktext = item.getName();
                        String name = linktext.substring(0, 1) + linktext.substring(1);
                        holder2.nameView.setText(name);

                        convertView.setVisibility(View.VISIBLE);

                        // Glide loads the thumbnail into the holder image, showing the placeholder
                        // until it arrives. The application context ties the request to the app
                        // rather than to the activity.
                        Glide.with(MivoApplication.getContext()).load(item.getThumbnailUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.img_placeholder))
                                .into(holder2.imgView);
                    }

                } else {
                    if (convertView == null || convertView.getTag() == null) {
                        convertView = View.inflate(mActivity, R.layout.topvideo_list_item, null);
                        holder = new VideoViewHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (VideoViewHolder) convertView.getTag();
                    }

                    // Premium rows show one of two premium tags, depending on whether a voting
                    // session exists. Both tags are hidden otherwise, which also clears tags left
                    // on a recycled view.
                    if (item.getPremium() && item.getVotingSession() != null) {
                        holder.premiumTag.setVisibility(View.VISIBLE);
                        holder.premiumTagWithoutVotingType.setVisibility(View.GONE);
                    } else if (item.getPremium() && item.getVotingSession() == null) {
                        holder.premiumTag.setVisibility(View.GONE);
                        holder.premiumTagWithoutVotingType.setVisibility(View.VISIBLE);
                    } else {
                        holder.premiumTag.setVisibility(View.GONE);
                        holder.premiumTagWithoutVotingType.setVisibility(View.GONE);
                    }

                    // Resets the voting and video-data panels to their defaults before the
                    // branches below, because the holder may come from a recycled row that showed
                    // a poll or quiz.
                    holder.votingTypeLayout.setVisibility(View.GONE);
                    holder.votingOnLayout.setVisibility(View.GONE);
                    holder.videoDatalayout.setVisibility(View.VISIBLE);


                    // With a voting session, the uploader text shows uploader and date when the
                    // item is ranked or home video mode is on, and the date alone otherwise.
                    if (item.getVotingSession() != null) {
                        if (item.getRank() != null || MivoPreferencesManager.getInstance().isHomeVideoMode()) {
                            holder.uploaderVotingTxt.setText(item.getUploaderName() + " \u2022 " + item.humanFriendlyDate());
                        } else {
                            holder.uploaderVotingTxt.setText(item.humanFriendlyDate());
                        }
                    }

                    // Channel rows get an orange live badge. Ranked videos get an orange badge
                    // such as #3 when shouldShowRank is on. Other rows get a hidden blue badge
                    // holding the date.
                    if (item.getWatchableType().equalsIgnoreCase(MivoConstant.channel)) {
                        /* Channel */
                        holder.roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_orange));
                        holder.roundedlayout.setVisibility(View.VISIBLE);
                        holder.numberView.setText("live");
                        // Seeds the preference with the on string the first time a channel row is
                        // drawn, and leaves any saved value alone.
                        if (MivoPreferencesManager.getInstance().getAsString("mivo_countlivestreaming_tv", false) == null) {
                            MivoPreferencesManager.getInstance().saveAsString("mivo_countlivestreaming_tv", mActivity.getResources().getString(R.string.on));
                        }

                        // When the current video partner id equals the personallive_id resource,
                        // the count shows the formatted view count with a live-streaming label.
                        // Otherwise it shows the raw watch count with a viewer label, prefixed by
                        // the uploader in home video mode.
                        if (MivoPreferencesManager.getInstance().getCurrentVideoPartnerId() == mActivity.getResources().getInteger(R.integer.personallive_id)) {
                            holder.countView.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(item.getWatchcount(), true) + " " + mActivity.getResources().getString(R.string.watch_live_streaming));
                        } else if (MivoPreferencesManager.getInstance().getCurrentVideoPartnerId() != mActivity.getResources().getInteger(R.integer.personallive_id)) {
                            if (MivoPreferencesManager.getInstance().isHomeVideoMode()) {
                                holder.countView.setText(item.getUploaderName() + " \u2022 " + item.getWatchcount() + " " + mActivity.getResources().getString(R.string.main_title_viewer));
                            } else {
                                holder.countView.setText(item.getWatchcount() + " " + mActivity.getResources().getString(R.string.main_title_viewer));
                            }
                        }
                    } else if (shouldShowRank && item.getRank() != null) {
                        /* Video */
                        holder.numberView.setText("#" + item.getRank());
                        holder.roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_orange));
                        holder.roundedlayout.setVisibility(View.VISIBLE);
                        if (MivoPreferencesManager.getInstance().isHomeVideoMode()) {
                            // Rank rows show the formatted view count with a video label, prefixed
                            // by the uploader in home video mode.
                            holder.countView.setText(item.getUploaderName() + " \u2022 " + MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(item.getWatchcount(), true) + " " + mActivity.getResources().getString(R.string.watch_video));
                        } else {
                            holder.countView.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(item.getWatchcount(), true) + " " + mActivity.getResources().getString(R.string.watch_video));
                        }


                    } else {
                        holder.roundedlayout.setVisibility(View.GONE);
                        holder.roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_blue));
                        holder.numberView.setText(item.humanFriendlyDate());
                        if (MivoPreferencesManager.getInstance().isHomeVideoMode()) {
                            // Date rows add the date after the count; home video mode puts the
                            // uploader first.
                            holder.countView.setText(item.getUploaderName() + " \u2022 " + MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(item.getWatchcount(), true) + " " + mActivity.getResources().getString(R.string.watch_video) + " \u2022 " + item.humanFriendlyDate());
                        } else {
                            holder.countView.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(item.getWatchcount(), true) + " " + mActivity.getResources().getString(R.string.watch_video) + " \u2022 " + item.humanFriendlyDate());
                        }
                    }

                    /*highlight for now playing*/

                    if (currentWatchable != null && item.getId().equals(currentWatchable.getId())) {

                        /* Video */
                        holder.countView.setTextColor(mActivity.getResources().getColor(R.color.boulder));
                        holder.btnPlayingImageView.setVisibility(View.GONE);
                        // The playing row turns the badge green and hides the playing icon. The
                        // badge text is replaced with now playing only after the edit-control test
                        // below.
                        holder.roundedlayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_green));

                        // Voting video rows replace the title data with a voting panel showing the
                        // question, both answer percentages and both descriptions. Unique votes
                        // appear as a quiz, with A. and B. labels and zero weight on the
                        // percentage views; other votes appear as a poll with 0.1 weights. The
                        // type badge turns grey once isExpired is true and is red before.
                        if (item.getVotingSession() != null && item.isVideo()) {
                            holder.answerA.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                            holder.answerB.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));

                            holder.question.setText(item.getVotingSession().getQuestion());
                            holder.answerA.setText(item.getVotingSession().firstAnswerPercentageString(true));
                            holder.answerB.setText((item.getVotingSession().secondAnswerPercentageString(true)));
                            holder.answerTxtA.setText(item.getVotingSession().getAnswers().getAnswer1().getDescription());
                            holder.answerTxtB.setText((item.getVotingSession().getAnswers().getAnswer2().getDescription()));

                            if (item.isUniqueVote()) {

                                holder.question.setText(item.getVotingSession().getQuestion());
                                holder.answerTxtA.setText("A.  " + item.getVotingSession().getAnswers().getAnswer1().getDescription());
                                holder.answerTxtB.setText("B.  " + (item.getVotingSession().getAnswers().getAnswer2().getDescription()));

                                // Zero width with zero weight collapses the percentage views, so a
                                // quiz shows no result figures.
                                holder.answerA.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
                                holder.answerB.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));

                                holder.votingOnLayout.setVisibility(View.VISIBLE);
                                holder.votingTypeLayout.setVisibility(View.VISIBLE);
                                if (isExpired(item) == true) {
                                    holder.votingTypeLayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_grey));
                                } else {
                                    holder.votingTypeLayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_red));
                                }

                                holder.videoDatalayout.setVisibility(View.GONE);
                                holder.votingTypeImg.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_quiz_white));
                                holder.votingTypeTxt.setText(mActivity.getResources().getString(R.string.quiz));

                            } else {

                                holder.votingOnLayout.setVisibility(View.VISIBLE);
                                holder.votingTypeLayout.setVisibility(View.VISIBLE);
                                if (isExpired(item) == true) {
                                    holder.votingTypeLayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_grey));
                                } else {
                                    holder.votingTypeLayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_red));
                                }

                                holder.videoDatalayout.setVisibility(View.GONE);
                                holder.votingTypeImg.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_poll_white));
                                holder.votingTypeTxt.setText(mActivity.getResources().getString(R.string.poll));


                            }

                        } else {
                            holder.votingTypeLayout.setVisibility(View.GONE);
                            holder.votingOnLayout.setVisibility(View.GONE);
                            holder.videoDatalayout.setVisibility(View.VISIBLE);
                        }

                        // This test reads numberView while it still holds the live label from the
                        // channel branch, so it must run before numberView is set to now playing
                        // below. Edit controls are hidden for live rows in partner match and
                        // outside partner mode. In partner match the voting button shows only when
                        // no voting session exists yet.
                        if ((MivoPreferencesManager.getInstance().isMyPartnerMatch() && holder.numberView.getText().toString().equalsIgnoreCase("live")) || !MivoPreferencesManager.getInstance().isMyPartnerMode()) {

                            holder.tumbhnailImageView.setVisibility(View.GONE);
                            holder.tumbhnailText.setVisibility(View.GONE);
                            holder.thumbnailVoting.setVisibility(View.GONE);

                        } else if (MivoPreferencesManager.getInstance().isMyPartnerMatch() && item.getVotingSession()!=null){
                            holder.thumbnailVoting.setVisibility(View.GONE);
                        } else if (MivoPreferencesManager.getInstance().isMyPartnerMatch()) {
                            holder.thumbnailVoting.setVisibility(View.VISIBLE);
                        }

                        // Set after the branches so the now playing label overrides the live, rank
                        // or date text. Premium tags are hidden for the playing row.
                        holder.numberView.setText(mActivity.getResources().getString(R.string.now_playing));
                        holder.roundedlayout.setAlpha(1);
                        holder.imgView.setAlpha((float) 1.0);
                        holder.roundedlayout.setVisibility(View.VISIBLE);
                        holder.premiumTag.setVisibility(View.GONE);
                        holder.premiumTagWithoutVotingType.setVisibility(View.GONE);

                    } else {

                        /* Video */
                        holder.countView.setTextColor(mActivity.getResources().getColor(R.color.boulder));
                        // Rows that are not playing keep the badge colour and text chosen earlier
                        // and follow the same voting and edit-control rules as the playing row.
                        holder.btnPlayingImageView.setVisibility(View.GONE);

                        if (item.getVotingSession() != null && item.isVideo()) {
                            holder.answerA.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                            holder.answerB.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));

                            holder.question.setText(item.getVotingSession().getQuestion());
                            holder.answerA.setText(item.getVotingSession().firstAnswerPercentageString(true));
                            holder.answerB.setText((item.getVotingSession().secondAnswerPercentageString(true)));
                            holder.answerTxtA.setText(item.getVotingSession().getAnswers().getAnswer1().getDescription());
                            holder.answerTxtB.setText((item.getVotingSession().getAnswers().getAnswer2().getDescription()));

                            if (item.isUniqueVote()) {

                                holder.question.setText(item.getVotingSession().getQuestion());
                                holder.answerTxtA.setText("A.  " + item.getVotingSession().getAnswers().getAnswer1().getDescription());
                                holder.answerTxtB.setText("B.  " + item.getVotingSession().getAnswers().getAnswer2().getDescription());

                                holder.answerA.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
                                holder.answerB.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));

                                holder.votingOnLayout.setVisibility(View.VISIBLE);
                                holder.votingTypeLayout.setVisibility(View.VISIBLE);
                                if (isExpired(item) == true) {
                                    holder.votingTypeLayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_grey));
                                } else {
                                    holder.votingTypeLayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_red));
                                }


                                holder.videoDatalayout.setVisibility(View.GONE);
                                holder.votingTypeImg.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_quiz_white));
                                holder.votingTypeTxt.setText(mActivity.getResources().getString(R.string.quiz));

                            } else {

                                holder.votingOnLayout.setVisibility(View.VISIBLE);
                                holder.votingTypeLayout.setVisibility(View.VISIBLE);
                                if (isExpired(item) == true) {
                                    holder.votingTypeLayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_grey));
                                } else {
                                    holder.votingTypeLayout.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_red));
                                }

                                holder.videoDatalayout.setVisibility(View.GONE);
                                holder.votingTypeImg.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_poll_white));
                                holder.votingTypeTxt.setText(mActivity.getResources().getString(R.string.poll));

                            }


                        } else {
                            holder.votingTypeLayout.setVisibility(View.GONE);
                            holder.votingOnLayout.setVisibility(View.GONE);
                            holder.videoDatalayout.setVisibility(View.VISIBLE);
                        }

                        // Same test as for the playing row; here numberView still holds live,
                        // #rank or a date.
                        if ((MivoPreferencesManager.getInstance().isMyPartnerMatch() && holder.numberView.getText().toString().equalsIgnoreCase("live")) || !MivoPreferencesManager.getInstance().isMyPartnerMode()) {

                            holder.tumbhnailImageView.setVisibility(View.GONE);
                            holder.thumbnailVoting.setVisibility(View.GONE);
                            holder.tumbhnailText.setVisibility(View.GONE);

                        } else if (MivoPreferencesManager.getInstance().isMyPartnerMatch() && item.getVotingSession()!=null) {
                            holder.thumbnailVoting.setVisibility(View.GONE);
                        } else if (MivoPreferencesManager.getInstance().isMyPartnerMatch()) {
                            holder.thumbnailVoting.setVisibility(View.VISIBLE);
                        }

                        // Both branches restore full opacity on the badge and the thumbnail.
                        holder.roundedlayout.setAlpha(1);
                        holder.imgView.setAlpha((float) 1.0);
                    }
                    // The name and thumbnail are bound last, and every video row gets an italic
                    // numberView label.
                    if (item != null) {
                        holder.numberView.setTypeface(null, Typeface.ITALIC);
                        String linktext = item.getName();
                        String name = linktext.substring(0, 1) + linktext.substring(1);
                        holder.nameView.setText(name);

                        convertView.setVisibility(View.VISIBLE);

                        Glide.with(MivoApplication.getContext()).load(item.getThumbnailUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.img_placeholder))
                                .into(holder.imgView);
                    }
                }
            }


        } catch (Exception e) {
            // Any exception while binding is logged with its message and swallowed, and
            // convertView is returned as it stands at that point.
            Crashlytics.log(Log.ERROR, "MivoWatchableAdapter", e.getMessage());
        }

        return convertView;
    }

    /*Check current facebook Ad */
    private NativeAd currentFacebookAd() {
        return null;
    }

    /**
     * Returns 1 when currentFacebookAd gives an ad and 0 otherwise. getCount, getItemViewType and
     * getView all offset positions by this value.
     */
    private int currentFacebookAdCount() {
        return currentFacebookAd() != null ? 1 : 0;
    }

    /**
     * Reads the ad count from the mivoWatchableMainListAdapter of a MivoMainActivity host, and
     * returns 0 for any other activity; determineShouldShowLoadMore uses it.
     */
    public int checkCurrentFacebookNativeAds() {
        return mActivity instanceof MivoMainActivity ?
                ((MivoMainActivity) mActivity).mivoWatchableMainListAdapter.currentFacebookAdCount() : 0;
    }

    /**
     * Sets isDisableFbAds and returns true only when the host is MivoMainActivity and its model
     * reports a subscription. Otherwise it returns false and leaves the flag unchanged.
     */
    public boolean checkIfCurrentUserIsSubscribed() {
        if (mActivity instanceof MivoMainActivity && ((MivoMainActivity) mActivity).doRetrieveModel().getIap().isSubscribed()) {
            isDisableFbAds = true;
            return true;
        }
        return false;
    }


    /**
     * Clamps the ad index to the item count. With facebookAdPosition 2, a list of 1 item puts the
     * ad at 1, right after it, and a list of 10 items puts it at 2.
     */
    public int adPositionBasedOnListSize() {
        return watchableList.size() < facebookAdPosition ? watchableList.size() : facebookAdPosition;
    }

    // Method to get index of particular item
    public int index(MivoWatchable mivoWatchable) {
        // Returns the index of the first item whose slug matches case-insensitively, or -1 for a
        // null argument or no match.
        if (mivoWatchable != null) {
            for (int i = 0; i < watchableList.size(); i++) {
                if (mivoWatchable.getSlug().equalsIgnoreCase(watchableList.get(i).getSlug())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Holds the views of one full-layout row so recycled rows skip findViewById; getView stores it
     * as the view tag.
     */
    class VideoViewHolder {
        TextView numberView;
        TextView nameView;
        TextView countView;
        ImageView imgView;
        RelativeLayout roundedlayout;
        RelativeLayout premiumTag;
        RelativeLayout premiumTagWithoutVotingType;
        ImageView btnPlayingImageView;
        ImageView tumbhnailImageView;
        ImageView tumbhnailText;
        RelativeLayout Pencillayout;
        ImageView premiumIcon;
        LinearLayout watchableItem;
        LinearLayout premiumTag1;
        TextView question;
        RelativeLayout votingOnLayout;
        TextView answerA, answerB;
        TextView uploaderVotingTxt;
        TextView answerTxtA, answerTxtB;
        ImageView thumbnailVoting;
        RelativeLayout videoDatalayout;
        TextView votingTypeTxt;
        ImageView votingTypeImg;
        RelativeLayout votingTypeLayout, bottomWatchableLayout, layoutView, uploaderVotingLayout;

        /**
         * Only the thumbnail gets a click listener here. The name width cap follows the partner
         * mode when the holder is built, so a reused holder keeps the width chosen then.
         */
        public VideoViewHolder(View convertView) {
            numberView = (TextView) convertView.findViewById(R.id.vod_number_top);
            nameView = (TextView) convertView.findViewById(R.id.vod_name_top);
            countView = (TextView) convertView.findViewById(R.id.watchable_viewer_count_textview);
            imgView = (ImageView) convertView.findViewById(R.id.img_thumbnail_top);
            premiumTag = (RelativeLayout) convertView.findViewById(R.id.premium_tag_layout);
            premiumTagWithoutVotingType = (RelativeLayout) convertView.findViewById(R.id.premium_tag_layout_without_votingtype);
            roundedlayout = (RelativeLayout) convertView.findViewById(R.id.layout_title_vod1_top);
            btnPlayingImageView = (ImageView) convertView.findViewById(R.id.btn_playing_imageView);
            tumbhnailImageView = (ImageView) convertView.findViewById(R.id.change_tumbhnail_image);
            thumbnailVoting = (ImageView) convertView.findViewById(R.id.add_voting);
            votingTypeImg = (ImageView) convertView.findViewById(R.id.voting_type_img);
            votingTypeTxt = (TextView) convertView.findViewById(R.id.voting_type_txt);
            tumbhnailText = (ImageView) convertView.findViewById(R.id.img_edit_vlog);
            Pencillayout = (RelativeLayout) convertView.findViewById(R.id.layout_img_edit_vlog);
            votingOnLayout = (RelativeLayout) convertView.findViewById(R.id.voting_on_layout);
            uploaderVotingTxt = (TextView) convertView.findViewById(R.id.uploader_voting_textview);
            question = (TextView) convertView.findViewById(R.id.question);
            answerA = (TextView) convertView.findViewById(R.id.voting_toolbar_firstPercentageTextView);
            answerB = (TextView) convertView.findViewById(R.id.voting_toolbar_secondPercentageTextView);
            answerTxtA = (TextView) convertView.findViewById(R.id.voting_toolbar_answer1TextView);
            answerTxtB = (TextView) convertView.findViewById(R.id.voting_toolbar_answer2TextView);
            videoDatalayout = (RelativeLayout) convertView.findViewById(R.id.layout_title_vod_top);
            votingTypeLayout = (RelativeLayout) convertView.findViewById(R.id.layout_votingType);
            bottomWatchableLayout = (RelativeLayout) convertView.findViewById(R.id.bottom_watchable_layout);
            uploaderVotingLayout = (RelativeLayout) convertView.findViewById(R.id.uploader_voting_layout);
            watchableItem = (LinearLayout) convertView.findViewById(R.id.watchable_item);
            // If attaching the listener fails, the error is logged and the holder is still built.
            try {
                imgView.setOnClickListener(clickImageClickListener);
            } catch (NoClassDefFoundError e) {
                Crashlytics.log("clickWatcahble " + e.getMessage());
            } catch (RuntimeException e2) {
                Crashlytics.log("clickWatcahble" + e2.getMessage());
            }
            if (MivoPreferencesManager.getInstance().isMyPartnerMode() || MivoPreferencesManager.getInstance().isMyPartnerMatch()) {
                nameView.setMaxWidth((int) mActivity.getResources().getDimension(R.dimen.width_video_list_myvideo));
            } else {
                nameView.setMaxWidth((int) mActivity.getResources().getDimension(R.dimen.width_video_list_topvideo));
            }
        }
    }

    /*Rank Feature Codes */
    public boolean shouldShowRank = false;


    /**
     * The id is the row position itself.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        // Refreshes the subscription flag on every count request. The total is the items, plus one
        // loading row when shouldShowLoadMore holds, plus one ad row when an ad exists. For
        // example, 20 items with load-more on and no ad give 21.
        checkIfCurrentUserIsSubscribed();

        //requires for item loading position
        int count = watchableList.size();
        if (shouldShowLoadMore) {
            count++;
        }
        return currentFacebookAdCount() + count;
    }

    /**
     * Appends only items whose slug is new, in the given order. Repeats within the same batch are
     * dropped too, because the set is updated as each item goes in. A null or empty batch marks
     * the end of the data, which turns the loading row off. In both cases the list is notified.
     */
    public void addAll(List<MivoWatchable> listOfWatchable) {
        if (listOfWatchable != null && listOfWatchable.size() != 0) {
            // Add items, skipping those whose slug is already in the list
            isFailedLoadMoreData = false;
            for (int i = 0; i < listOfWatchable.size(); i++) {
                final MivoWatchable mivoWatchable = listOfWatchable.get(i);
                if (!watchableSlugSet.contains(mivoWatchable.getSlug())) {
                    watchableList.add(mivoWatchable);
                    watchableSlugSet.add(mivoWatchable.getSlug());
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
     * Empties the items and slugs and drops the ad reference, but leaves isAtEndOfPage and
     * shouldShowLoadMore unchanged.
     */
    public void clear() {
        watchableList.clear();
        watchableSlugSet.clear();
        nativeFacebookAd = null;
        notifyDataSetChanged();
    }

    public int getVideoPartnerId() {
        // Returns the partner id of the first item, or -100 when there are no items.
        return watchableList != null && !watchableList.isEmpty() ? watchableList.get(0).getVideoPartnerId() : -100;
    }

    public boolean isTrendingMode() {
        // Reads the trending flag from the first item only; an empty list gives false.
        if (watchableList != null && !watchableList.isEmpty()) {
            return watchableList.get(0).isTrendingWatchable();
        }
        return false;
    }

    public void setOnWatchableClickList(OnWatchableClickList listener) {
        this.onWatchableClickList = listener;
    }

    public boolean isUniqueWatchable(){
        // Depends only on the partner mode preference, not on any item.
        return (MivoPreferencesManager.getInstance().isMyPartnerMode());

    }


    /**
     * Finds the row from the tapped view's parent through the TwoWayView and passes the position
     * and isForPlaylist on. getItem returns null for the loading row, so taps there are dropped.
     * Errors from the lookup are logged rather than thrown.
     */
    private View.OnClickListener clickImageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //Each Layout is a Parent of Children
            if (v.getParent() != null) {
                View parent = (View) v.getParent();

                // End of Parent is WatchableItem Layout
                if (parent.getParent() != null) {
                    try {
                        // Figure out on which position
                        final int position = twoWayView.getPositionForView(parent);

                        if (getItem(position) != null && onWatchableClickList != null) {
                            onWatchableClickList.onClickImageWatchableList(position, isForPlaylist);
                        }
                    } catch (RuntimeException e2) {
                        Crashlytics.log("clickImageClickListener" + e2.getMessage());
                    } catch (NoClassDefFoundError e) {
                        Crashlytics.log("clickImageClickListener " + e.getMessage());
                    }
                }
            }

        }
    };

    /**
     * Same lookup as clickImageClickListener, but passes the item itself to
     * onClickThumbnailWatchableList.
     */
    private View.OnClickListener changeThumbnailClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //Each Layout is a Parent of Children
            if (v.getParent() != null) {
                View parent = (View) v.getParent();

                // End of Parent is WatchableItem Layout
                if (parent.getParent() != null) {
                    try {
                        // Figure out on which position
                        final int position = twoWayView.getPositionForView(parent);

                        if (getItem(position) != null && onWatchableClickList != null) {
                            onWatchableClickList.onClickThumbnailWatchableList(getItem(position));
                        }
                    } catch (RuntimeException e2) {
                        Crashlytics.log("changeThumbnailClickListener" + e2.getMessage());
                    } catch (NoClassDefFoundError e) {
                        Crashlytics.log("changeThumbnailClickListener " + e.getMessage());
                    }
                }
            }

        }
    };


    /**
     * Same lookup, passing the item to onClickVotingWatchableList.
     */
    private View.OnClickListener addVotingClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //Each Layout is a Parent of Children
            if (v.getParent() != null) {
                View parent = (View) v.getParent();

                // End of Parent is WatchableItem Layout
                if (parent.getParent() != null) {
                    try {
                        // Figure out on which position
                        final int position = twoWayView.getPositionForView(parent);

                        if (getItem(position) != null && onWatchableClickList != null) {
                            onWatchableClickList.onClickVotingWatchableList(getItem(position));
                        }
                    } catch (RuntimeException e2) {
                        Crashlytics.log("addVotingClickListener" + e2.getMessage());
                    } catch (NoClassDefFoundError e) {
                        Crashlytics.log("addVotingClickListener " + e.getMessage());
                    }
                }
            }

        }
    };

    /**
     * Same lookup, passing the item to onClickNameWatchableList.
     */
    private View.OnClickListener changeNameClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //Each Layout is a Parent of Children
            if (v.getParent() != null) {
                View parent = (View) v.getParent();

                // End of Parent is WatchableItem Layout
                if (parent.getParent() != null) {
                    try {
                        // Figure out on which position
                        final int position = twoWayView.getPositionForView(parent);

                        if (getItem(position) != null && onWatchableClickList != null) {
                            onWatchableClickList.onClickNameWatchableList(getItem(position));
                        }
                    } catch (RuntimeException e2) {
                        Crashlytics.log("changeNameClickListener" + e2.getMessage());
                    } catch (NoClassDefFoundError e) {
                        Crashlytics.log("changeNameClickListener " + e.getMessage());
                    }
                }
            }

        }
    };

    /**
     * Needs no row lookup; it only calls onClickOutsideLayout when a listener is set.
     */
    private View.OnClickListener outsideClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            try {
                if (onWatchableClickList != null) {
                    onWatchableClickList.onClickOutsideLayout();
                }
            } catch (RuntimeException e2) {
                Crashlytics.log("outsideClickListener" + e2.getMessage());
            } catch (NoClassDefFoundError e) {
                Crashlytics.log("outsideClickListener " + e.getMessage());
            }

        }
    };

    /**
     * Holder for playlist rows. Both the name and the image use clickImageClickListener, so
     * tapping either one reports the row position.
     */
    class VideoPlayListViewHolder {
        TextView nameView;
        ImageView imgView;
        View dividerView;
        LinearLayout playListTag;
        TextView playlistItemTag;

        public VideoPlayListViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.playlist_item_name);
            imgView = (ImageView) convertView.findViewById(R.id.playlist_item_img);
            playListTag = (LinearLayout) convertView.findViewById(R.id.playListTag);
            playlistItemTag = (TextView) convertView.findViewById(R.id.playlist_item_tag);

            try {
                nameView.setOnClickListener(clickImageClickListener);
                imgView.setOnClickListener(clickImageClickListener);
            } catch (NoClassDefFoundError e) {
                Crashlytics.log("clickWatcahble " + e.getMessage());
            } catch (RuntimeException e2) {
                Crashlytics.log("clickWatcahble" + e2.getMessage());
            }
        }

    }

    public boolean isExpired(MivoWatchable item) {
        // True only when a voting session exists and the preference UTC time is strictly past its
        // expiry timestamp; an item without a session never counts as expired.
        if (item.getVotingSession()!=null && MivoPreferencesManager.getInstance().getUtc() > item.getVotingSession().getExpired_timestamp()) {
            return true;
        } else {
            return false;
        }
    }

}
