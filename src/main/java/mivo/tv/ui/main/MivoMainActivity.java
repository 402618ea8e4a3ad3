/*
 * Drives the screen from two kinds of state. Some lives in fields such as feedMode, shownPartner,
 * isGigListMode, playingList and playingIndex; the rest lives as flags and cached lists in
 * MivoPreferencesManager, which the feed adapter and the player read back, so saveFeedMode runs
 * before each new feed adapter is made. Server answers arrive as EventBus events on the main
 * thread, but only between onStart and onStop. Each handler first checks feedMode or a
 * pending-request field and drops answers meant for a list or request that is no longer current.
 * Playback always starts through playWatchable and stops through closePlayer, and onBackPressed
 * closes one layer per press before the app may leave.
 */
package mivo.tv.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.flexbox.FlexboxLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;
import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.chat.MivoChat;
import mivo.tv.ui.ecommerce.MivoProduct;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.ecommerce.adapter.MivoProductAdapter;
import mivo.tv.ui.ecommerce.adapter.TabsPagerAdapter;
import mivo.tv.ui.gigs.MivoGigsActivity;
import mivo.tv.ui.gigs.adapter.MivoGigTabsPagerAdapter;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.inapp.MivoInAppActivity;
import mivo.tv.ui.live.MivoFirebaseManager;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.event.GetCurrentBalanceEvent;
import mivo.tv.ui.live.view.MivoCoverActivity;
import mivo.tv.ui.live.view.MivoVotingFragment;
import mivo.tv.ui.live.view.boarding.MivoBoardingActivity;
import mivo.tv.ui.live.view.boarding.MivoVotingDefaultFragment;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.ui.main.adapter.MivoMainDropMenuAdapter;
import mivo.tv.ui.main.adapter.MivoOrangeToastListAdapter;
import mivo.tv.ui.main.adapter.MivoProductRecommendationResultAdapter;
import mivo.tv.ui.main.adapter.MivoSearchResultAdapter;
import mivo.tv.ui.main.adapter.MivoVideoPartnerListAdapter;
import mivo.tv.ui.main.adapter.MivoWatchableChannelLiveAdapter;
import mivo.tv.ui.main.adapter.MivoWatchablePlaylistAdapter;
import mivo.tv.ui.main.adapter.MivoWatchableRecycleAdapter;
import mivo.tv.ui.main.event.CheckStatusUserTriviaEvent;
import mivo.tv.ui.main.mvp.MivoMainModel;
import mivo.tv.ui.main.mvp.MivoMainPresenter;
import mivo.tv.ui.main.mvp.MivoMainPresenterImpl;
import mivo.tv.ui.main.mvp.MivoMainView;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.main.viewcomponent.MivoPopupReview;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.ui.pass.MivoPassActivity;
import mivo.tv.ui.referral.MivoReferralActivity;
import mivo.tv.ui.settings.NewMivoSettingsActivity;
import mivo.tv.ui.settings.coverphoto.MivoCoverPhotoActivity;
import mivo.tv.ui.settings.partner.MivoUpdatePartnerActivity;
import mivo.tv.ui.settings.withdrawal.MivoWithdrawalActivity;
import mivo.tv.ui.talent.MivoBookingActivity;
import mivo.tv.ui.topup.MivoTopUpActivity;
import mivo.tv.ui.transactionpartner.adapter.MivoTalentHistoryTabsPagerAdapter;
import mivo.tv.ui.upload.view.MivoUploadVideoActivity;
import mivo.tv.util.Parser.VideoPartner;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoPartnerWatchable;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.MivoWatchableResponseModel;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.api.ads.vast.MivoVastAdManager;
import mivo.tv.util.api.main.videopartner.MivoSendBookingPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.api.vod.MivoVotingPredefine;
import mivo.tv.util.common.ExpandableTextView;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.dynamodb.model.DynamoClientManager;
import mivo.tv.util.event.GetCurrentActiveVotingSessionEvent;
import mivo.tv.util.event.GetCurrentGatheringCountEvent;
import mivo.tv.util.event.GetCurrentVoteRemainingEvent;
import mivo.tv.util.event.GetFollowingListEvent;
import mivo.tv.util.event.GetListSubcribeEvent;
import mivo.tv.util.event.GetMivoBookTalentEvent;
import mivo.tv.util.event.GetMivoCategoryTalentListEvent;
import mivo.tv.util.event.GetMivoReviewListEvent;
import mivo.tv.util.event.GetMivoSearchProductListEvent;
import mivo.tv.util.event.GetMivoWinnerEvent;
import mivo.tv.util.event.GetPaginationGigListEvent;
import mivo.tv.util.event.GetRecommendationSearchEvent;
import mivo.tv.util.event.GetTrendingPaginationWatchablesEvent;
import mivo.tv.util.event.GetUpdateUsernameEvent;
import mivo.tv.util.event.GetUserCountryEvent;
import mivo.tv.util.event.GetVideoPartnerEvent;
import mivo.tv.util.event.GetVideoPartnerListEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationChannelLiveEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationGigsTrendingEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationMyWatchablesEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationWatchablesEvent;
import mivo.tv.util.event.PaymentVotingEvent;
import mivo.tv.util.event.PinChatEvent;
import mivo.tv.util.event.RetrySendChatEvent;
import mivo.tv.util.event.SendSubcribeEvent;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.event.SendReactionEvent;
import mivo.tv.util.event.SendVoteEvent;
import mivo.tv.util.event.VotingEvent;
import mivo.tv.util.kit.AutoResizeTextView;
import mivo.tv.util.singleton.AppIndexingManager;
import mivo.tv.util.singleton.FirebaseManager;
import mivo.tv.util.singleton.MivoServerManager;

/**
 * The home screen and the app's launcher. It shows the video feed (trending videos with the row of
 * live channels on top, a partner's page, the live streams or the trending gigs, chosen in the
 * partner list), plays the chosen watchable in the player above the feed with its chat, voting
 * and playlist, and hosts the shop tabs, the gig tabs, partner and product search, the drop menu
 * to the other screens, the own profile, the news-update popup and the orange toasts. Deep links
 * and notification intents land here and are routed to their screen.
 *
 * MVP as on the other screens: the presenter (MivoMainPresenterImpl) calls the API and answers
 * through showState; the lists come from MivoServerManager as EventBus events.
 */
public class MivoMainActivity extends AppCompatActivity implements MivoMainView,
        MivoVideoPlayerView.OnStreamVideoListener,
        MivoWatchableRecycleAdapter.OnWatchableClickList,
        MivoWatchableChannelLiveAdapter.OnWatchableClickList,
        MivoWatchablePlaylistAdapter.OnWatchableClickList,
        MivoVideoPartnerListAdapter.OnVideoPartnerClickList {

    private static final String TAG = "MivoMainActivity";
    /**
     * The value the chat controller stores for the screen that owns the chat.
     */
    private static final String CHAT_ACTIVITY = "MAIN_ACTIVITY";
    /**
     * Seconds the "up next" countdown runs before the next video starts.
     */
    private static final int AUTO_NEXT_SECONDS = 5;
    /**
     * Rows of the partner list before the followed partners: live streams, gigs, following header.
     */
    private static final int PARTNER_LIST_FIXED_ROWS = 3;
    /**
     * Id of the fixed gigs row in the partner list. As the string "-3" it is also the key of the
     * cached trending gig list that showGigTrendingFeed shows before the server answers.
     */
    private static final int PARTNER_ID_GIGS = -3;
    /**
     * Id of the fixed following row. onVideoPartnerClickList tells the fixed rows apart by
     * position, not by id.
     */
    private static final int PARTNER_ID_FOLLOWING = -4;

    /**
     * Written by the purchase screens; portrait is the home screen's normal orientation.
     */
    public static boolean PORTRAIT_MODE = true;
    public static boolean AUTO_ROTATE_IS_ON = false;
    /**
     * The DynamoDB client holder DynamoDBManager writes viewing records through.
     */
    public static DynamoClientManager clientManager = null;

    /* Views bound by MivoMainActivity_ViewBinding */
    @BindView(R.id.filter_list) ListView mFilterList;
    /**
     * Shows partnerRows through mVideoPartnerListAdapter: the three fixed rows first, then the
     * followed partners.
     */
    @BindView(R.id.channel_list) ListView mChannelsList;
    /**
     * The connection messages from onConnectionChanged appear here, added through
     * mOrangeToastAdapter and dismissed by onClickOrangeToast.
     */
    @BindView(R.id.orange_toast_list) ListView mOrangeToastList;
    /**
     * Its rows come from dropMenuTitle, and onItemClickDropMenu's position numbers assume that
     * array's order, so the two must change together.
     */
    @BindView(R.id.listPopupChannel) ListView listDropMenu;
    @BindView(R.id.search_suggestion_list) ListView mSearchProductRecomendationResultList;
    /**
     * Shows the recommended partners while the search text is empty; its scroll listener in
     * initLayout asks for further pages.
     */
    @BindView(R.id.search_list) ListView mSearchResultList;
    @BindView(R.id.drop_down_bottom_list) ListView dropDownBottomList;
    @BindView(R.id.filterListLayoutChannel) RelativeLayout mfilterListLayout;
    @BindView(R.id.tabBottomLayout) RelativeLayout mTabFooterLayout;
    @BindView(R.id.contentChannel) RelativeLayout mContent;
    @BindView(R.id.parentMivo) RelativeLayout layoutParentMivo;
    @BindView(R.id.tutorial_layout) RelativeLayout mGuideLayout;
    @BindView(R.id.tutorial_voting) RelativeLayout mGuideVotingLayout;
    @BindView(R.id.tutorial_swicth_partner_layout) RelativeLayout mGuideSwitchPartnerLayout;
    /**
     * The up-next bar over the player: startAutoNext shows it and cancelCountDownAutoNext hides
     * it.
     */
    @BindView(R.id.autonext_layout) RelativeLayout autoNextLayout;
    @BindView(R.id.tutorial_first) RelativeLayout tutorialFirst;
    @BindView(R.id.tutorial_second) RelativeLayout tutorialSecond;
    @BindView(R.id.loadingProgressLayout) RelativeLayout mLoadingProgressBar;
    @BindView(R.id.loadingProgress) RelativeLayout mLoadingProgressLayout;
    @BindView(R.id.loadingProgressChannel) RelativeLayout mLoadingProgress;
    /**
     * The feed's spinner. resetFeed shows it only when no cached items fill the list, and
     * showFeedPage and showWarningList hide it.
     */
    @BindView(R.id.loadingProgressVideoList) RelativeLayout mLoadingProgressVideoList;
    @BindView(R.id.loadingProgressChannelList) RelativeLayout mLoadingProgressChannelList;
    @BindView(R.id.layoutDropmenu) RelativeLayout layoutDropMenu;
    @BindView(R.id.videoHeaderViewChannel) RelativeLayout playerHeaderView;
    /**
     * Visible means offline or a failed load. isShowNoConnection, and canProsessAction through it,
     * read its visibility as the connection state.
     */
    @BindView(R.id.warningHeader) RelativeLayout warningHeader;
    @BindView(R.id.left_header) RelativeLayout leftHeader;
    @BindView(R.id.gigsbar) RelativeLayout gigsbar;
    @BindView(R.id.livebar) RelativeLayout livebar;
    @BindView(R.id.detailVideoPartner) RelativeLayout detailVideoPartner;
    /**
     * Holds the message from showWarningList; setFeedAdapter and any non-empty page hide it again.
     */
    @BindView(R.id.warningListWatchableLayout) RelativeLayout warningListWatchableLayout;
    @BindView(R.id.layoutButtonProfile) RelativeLayout layoutButtonProfile;
    /**
     * Its visibility serves as the open-player flag: closePlayer, onResume, onBackPressed,
     * onClickBackToPlayer and isShowingToroPlaylist all test it. Change it only together with
     * starting or stopping the player.
     */
    @BindView(R.id.video_player_header) RelativeLayout videoplayerHeader;
    @BindView(R.id.layout_all) RelativeLayout layoutAll;
    @BindView(R.id.layout_tv_channel) RelativeLayout layoutTvChannel;
    @BindView(R.id.layout_host_channel) RelativeLayout layoutHostChannel;
    @BindView(R.id.dropDownBottomFileLayout) RelativeLayout dropDownBottomLayout;
    @BindView(R.id.layout_gigs) RelativeLayout layoutGigs;
    @BindView(R.id.adUiContainer) RelativeLayout adUiContainer;
    @BindView(R.id.adUiContainerFB) RelativeLayout adUiContainerFB;
    @BindView(R.id.layout_notify_video) RelativeLayout notifyLayoutVideo;
    @BindView(R.id.layout_show_channel) RelativeLayout showChannel;
    @BindView(R.id.live_icon) RelativeLayout liveIcon;
    @BindView(R.id.layout_suggestion) RelativeLayout layoutSuggestion;
    @BindView(R.id.search_product_file_layout) RelativeLayout searchProductFileLayout;
    @BindView(R.id.loadingProgressSearchProduct) RelativeLayout loadingProgressSearchProduct;
    @BindView(R.id.log_layout) RelativeLayout logLayout;
    @BindView(R.id.layoutTopProfile) RelativeLayout layoutTopProfile;
    @BindView(R.id.booking_layout) RelativeLayout bookingLayout;
    /**
     * Read by the player, which returns to it when the channel list is open.
     */
    @BindView(R.id.channelListLayoutChannel) public RelativeLayout mChannelsListLayout;
    @BindView(R.id.txt_next_watchable) TextView txtNextWatchable;
    @BindView(R.id.up_next_txt) TextView txtUpNext;
    @BindView(R.id.txt_cancel_next_watchable) TextView txtCancelNext;
    @BindView(R.id.textProgress) TextView textProgress;
    @BindView(R.id.warning_ads_fullscreen) TextView warningAdsFullscreen;
    @BindView(R.id.warning_ads_normal) TextView warningAdsNormal;
    @BindView(R.id.recomendation_tag) TextView tagRecomendation;
    @BindView(R.id.recomendation_name) TextView nameRecomendation;
    @BindView(R.id.txt_rating) TextView ratingtext;
    @BindView(R.id.txt_username) TextView userNameTextView;
    @BindView(R.id.txt_rating_count) TextView txtRatingCount;
    @BindView(R.id.txt_title_video_partner) TextView currentVideoPartnerTextView;
    @BindView(R.id.txt_read_more) TextView txtReadMore;
    @BindView(R.id.partner) TextView txtSwitchPartner;
    @BindView(R.id.warningListWatchable) TextView warningListWatchable;
    @BindView(R.id.emptySearch) TextView emptySearch;
    @BindView(R.id.txt_title_trending) TextView titleTrending;
    @BindView(R.id.titleDropDownBottom) TextView titleDropDownBottom;
    @BindView(R.id.txt_partner_count_follower) TextView notifyCountPartnerTxt;
    @BindView(R.id.txt_notify_video) TextView notifyTxtVideo;
    @BindView(R.id.txt_count_follower) TextView notifyCountTxt;
    @BindView(R.id.txt_vote_remaining) TextView txtVoteRemaining;
    @BindView(R.id.txt_following_count) TextView txtFollowingCount;
    @BindView(R.id.txt_follower_count) TextView txtFollowerCount;
    @BindView(R.id.txt_referral_count) TextView txtReferralCount;
    @BindView(R.id.txt_referral) TextView txtReferral;
    @BindView(R.id.txt_withdrawal_count) TextView txtWithdrawalCount;
    @BindView(R.id.txt_withdrawal) TextView txtWithdrawal;
    @BindView(R.id.txt_point_count) TextView txtPointCount;
    @BindView(R.id.txt_point) TextView txtPoint;
    @BindView(R.id.txt_reaction_count) TextView txtReactionCount;
    @BindView(R.id.txtPrice) TextView txtPriceTalent;
    @BindView(R.id.usually_txt) TextView txtWorkingTalent;
    @BindView(R.id.emptySearchProduct) TextView emptySearchProduct;
    @BindView(R.id.labelKeyowordSearchProduct) TextView labelKeyowordSearchProduct;
    @BindView(R.id.text_log) TextView logtxt;
    @BindView(R.id.headerMenuChannel) ImageView dropMenuButton;
    @BindView(R.id.recomendation_img) ImageView imgRecomendation;
    @BindView(R.id.txt_verified) ImageView verifiedImg;
    @BindView(R.id.img_edit_username) ImageView editUserImg;
    @BindView(R.id.change_photo) ImageView changePhotoImg;
    @BindView(R.id.icon_pict_notify_video) ImageView notifyPictVideo;
    @BindView(R.id.btnClearSearch) ImageView btnClearSearch;
    @BindView(R.id.reactionImg) ImageView reactionImg;
    @BindView(R.id.btnClearSearchProduct) ImageView btnClearSearchProduct;
    @BindView(R.id.rating1) ImageView rating1;
    @BindView(R.id.rating2) ImageView rating2;
    @BindView(R.id.rating3) ImageView rating3;
    @BindView(R.id.rating4) ImageView rating4;
    @BindView(R.id.rating5) ImageView rating5;
    @BindView(R.id.rating1_half) ImageView rating1Half;
    @BindView(R.id.rating2_half) ImageView rating2Half;
    @BindView(R.id.rating3_half) ImageView rating3Half;
    @BindView(R.id.rating4_half) ImageView rating4Half;
    @BindView(R.id.rating5_half) ImageView rating5Half;
    @BindView(R.id.rating1_empty) ImageView rating1Empty;
    @BindView(R.id.rating2_empty) ImageView rating2Empty;
    @BindView(R.id.rating3_empty) ImageView rating3Empty;
    @BindView(R.id.rating4_empty) ImageView rating4Empty;
    @BindView(R.id.rating5_empty) ImageView rating5Empty;
    @BindView(R.id.chatEntryLayout) LinearLayout chatEntryLayout;
    @BindView(R.id.header_search) LinearLayout headerSearch;
    @BindView(R.id.adsBannerChannel) LinearLayout adsBanner;
    @BindView(R.id.layout_rating) LinearLayout layoutRatingBar;
    @BindView(R.id.rating_layout) LinearLayout ratingLayout;
    @BindView(R.id.layoutUsename) LinearLayout layoutUsename;
    @BindView(R.id.searchEntryLayout) LinearLayout searchEntryLayout;
    @BindView(R.id.withpp) LinearLayout withPP;
    @BindView(R.id.withoutpp) LinearLayout withoutPP;
    @BindView(R.id.layout_menu_type) LinearLayout layoutMenuType;
    @BindView(R.id.search_product_layout) LinearLayout searchProductLayout;
    @BindView(R.id.layoutPartnerFollow) LinearLayout layoutPartnerFollow;
    @BindView(R.id.layoutUpload) LinearLayout layoutUpload;
    @BindView(R.id.pin_template_layout) LinearLayout pinLayout;
    @BindView(R.id.bookableLayout) LinearLayout bookableLayout;
    /**
     * The shop tabs' container. onBackPressed counts it being visible as being away from the home
     * feed.
     */
    @BindView(R.id.tab_layout) LinearLayout tabLinearLayout;
    @BindView(R.id.layout_before_seacrh) LinearLayout layoutBeforeSeacrh;
    @BindView(R.id.layout_after_seacrh) LinearLayout layoutAfterSeacrh;
    @BindView(R.id.header_search_product) LinearLayout headerSearchProduct;
    @BindView(R.id.detail_partner_layout) LinearLayout detailPartnerLayout;
    @BindView(R.id.flexboxWatchableTypeLayout) LinearLayout watchableTypeLayout;
    /**
     * Open while visible. onClickHeaderLeft toggles it together with mChannelsListLayout, and
     * hideListPartner hides both.
     */
    @BindView(R.id.listPartner) LinearLayout listPartner;
    @BindView(R.id.btnSendChatChannel) ImageButton btnSendChat;
    @BindView(R.id.btnCloseChatChannel) ImageButton btnCloseChat;
    @BindView(R.id.btn_search_channel) ImageButton mBtnSearchButton;
    @BindView(R.id.headerLeftChannel) ImageButton headerLeftChannel;
    @BindView(R.id.headerLeftImg) ImageButton headerLeftImg;
    @BindView(R.id.ratingbar1) ImageButton btnRatingBar1;
    @BindView(R.id.ratingbar2) ImageButton btnRatingBar2;
    @BindView(R.id.ratingbar3) ImageButton btnRatingBar3;
    @BindView(R.id.ratingbar4) ImageButton btnRatingBar4;
    @BindView(R.id.ratingbar5) ImageButton btnRatingBar5;
    @BindView(R.id.ic_livestreaming_icon) ImageButton LiveStreamingBtn;
    @BindView(R.id.ic_home) ImageButton homeBtn;
    @BindView(R.id.ic_gigs_icon) ImageButton gigsBtn;
    @BindView(R.id.ic_shop_icon) ImageButton shopBtn;
    @BindView(R.id.btnBackDropDownBottom) ImageButton btnBackDropDownBottom;
    @BindView(R.id.img_follow_notify_video) ImageButton notifyBtnFollowPartnerLayout;
    @BindView(R.id.img_follow_notify_on_video_player) ImageButton notifyBtnFollowPlayer;
    @BindView(R.id.btnCloseGuideVoting) Button btnCloseGuideVoting;
    @BindView(R.id.btnCloseGuide) Button mCloseGuide;
    @BindView(R.id.btnNextGuide) Button mNextGuide;
    @BindView(R.id.btnBackGuide) Button mBackGuide;
    @BindView(R.id.btn_rating) Button ratingButton;
    @BindView(R.id.btn_close_rating) Button closigRatingButton;
    @BindView(R.id.btn_booking) Button btnBooking;
    @BindView(R.id.inputChatChannel) EditText inputChat;
    @BindView(R.id.inputProduct) EditText inputProduct;
    @BindView(R.id.inputSearchProduct) EditText inputSearchProduct;
    @BindView(R.id.inputSearchChannel) EditText inputSearchChannel;
    @BindView(R.id.multi_column_recycler_view) RecyclerView multiColumnrecyclerView;
    @BindView(R.id.multi_column_search_product_view) RecyclerView multiColumnProductView;
    @BindView(R.id.product_single_view) RecyclerView productSingleView;
    @BindView(R.id.toolbar_frameLayout) FrameLayout toolbarFrameLayout;
    @BindView(R.id.recomendation_layout) FrameLayout layoutRecomendation;
    /**
     * Hosts the voting fragment that changeFragment puts in. Closing the frame only hides it, and
     * the fragment stays until the next replace.
     */
    @BindView(R.id.watchableEditFrameLayout) FrameLayout watchableEditFrameLayout;
    /**
     * The shop tabs. onClickShop gives the pager its adapter the first time the shop opens.
     */
    @BindView(R.id.pager) ViewPager pager;
    /**
     * Shared by the gig tabs and the talent history tabs, which swap adapters on it. That is why
     * onClickGigs checks which adapter it holds before reusing it.
     */
    @BindView(R.id.pager_gig) ViewPager pagerGig;
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.tabs_gig) TabLayout tabGigLayout;
    @BindView(R.id.progressBarNext) ProgressBar mProgressBarNext;
    @BindView(R.id.loadingIndicatorSendChatChannel) ProgressBar loadingIndicatorSendChat;
    @BindView(R.id.flexboxCategoryProfile) FlexboxLayout flexboxCategoryProfile;
    @BindView(R.id.flexboxWatchableType) FlexboxLayout flexboxWatchableType;
    @BindView(R.id.image_profile) CircleImageView imageProfile;
    @BindView(R.id.image_profilepartner) CircleImageView imageProfilePartner;
    /**
     * Shows the auto-play setting for the network type that autoPlayPreference picks.
     */
    @BindView(R.id.toogleAutoPlay) SwitchCompat toogleAutoPlay;
    /**
     * Pull to refresh calls reloadFeed, and showFeedPage or showWarningList ends the refresh
     * spinner when the answer comes.
     */
    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeLayout;
    /**
     * setDescription asks it whether the text is long enough to trim, which decides whether the
     * read-more link shows.
     */
    @BindView(R.id.txt_detail) ExpandableTextView txtDetailPartner;
    @BindView(R.id.layout_video_partner) CoordinatorLayout layoutVideoPartner;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout collapsing;
    @BindView(R.id.pin_txt) AutoResizeTextView pinTxt;
    @BindView(R.id.app_bar) AppBarLayout appBarLayout;

    /* Lists other classes read */
    public MivoWatchableRecycleAdapter mivoWatchableMainListAdapter;
    /**
     * The row of live streams and TV channels above the feed. showHomeFeed clears it, and
     * onChannelLiveWatchables adds to it whatever the feed mode.
     */
    public MivoWatchableChannelLiveAdapter mivoWatchableChannelLiveAdapter;
    /**
     * The sideways playlist under the player; playWatchable refills it from playingList on every
     * play.
     */
    public MivoWatchablePlaylistAdapter mivoWatchablePlayListAdapter;
    /**
     * True on an unmetered connection; the feed then plays its previews on its own.
     */
    public boolean isWifi;
    /**
     * True while the feed shows a partner's gig videos instead of the partner's videos.
     */
    public boolean isGigListMode;
    /**
     * Counts the tries to open a product that has no id yet; the shop fragments reset it.
     */
    public int retryClickProduct;

    /**
     * Shared with the presenter through doRetrieveModel. It holds the token, app version, screen
     * state, chat controller, news update, rating count, recommendation and playback flags.
     */
    private MivoMainModel model;
    /**
     * Answers through showState. openLink also hands it API results directly.
     */
    private MivoMainPresenter presenter;
    /**
     * Created once in initVideoPlayer and kept for the activity's life. playWatchable releases and
     * restarts its players rather than making a new view.
     */
    private MivoVideoPlayerView videoPlayerView;
    /**
     * One instance, passed to the feed, live-row and product adapters.
     */
    private MivoAdsManager mAdsManager;
    /**
     * Released in onDestroy through clearAdsManager.
     */
    private MivoVastAdManager mVastAdManager;
    private MivoGoogleAnalytic mAnalytics;

    /**
     * The first lists partnerRows in the header and reports taps to this activity. The second
     * lists allPartners for the search and reports taps to onClickFilteredPartner.
     */
    private MivoVideoPartnerListAdapter mVideoPartnerListAdapter, mFilterPartnerAdapter;
    /**
     * Each adapter is built on its list object, so fillPartnerRows and onVideoPartnerList clear
     * and refill these lists in place instead of replacing them.
     */
    private List<MivoVideoPartner> partnerRows = new ArrayList<>();
    private List<MivoVideoPartner> allPartners = new ArrayList<>();
    private MivoSearchResultAdapter mSearchResultAdapter;
    private MivoProductRecommendationResultAdapter mProductRecommendationAdapter;
    /**
     * Made anew for each product search result in onSearchProducts.
     */
    private MivoProductAdapter mSearchProductAdapter;
    private MivoOrangeToastListAdapter mOrangeToastAdapter;
    private MivoMainDropMenuAdapter mDropMenuAdapter;
    /**
     * Built once in initLayout, so the first row's VIP or ads-off title reflects the VIP state at
     * creation only.
     */
    private String[] dropMenuTitle;
    /**
     * Created on the first onClickShop and kept after that.
     */
    private TabsPagerAdapter mShopPagerAdapter;
    private MivoGigTabsPagerAdapter mGigPagerAdapter;
    /**
     * Created on the first onClickLayoutBooking and reused on later visits.
     */
    private MivoTalentHistoryTabsPagerAdapter mTalentHistoryPagerAdapter;
    /**
     * The feed's scroll listener reads its last visible position to decide when to load the next
     * page.
     */
    private LinearLayoutManager mFeedLayoutManager;

    /**
     * One dialog reused for the news update, the VIP offer, title edits, deletes, unfollows,
     * trivia answers and winners. Each show call replaces what it showed before.
     */
    private MivoPopupDialogActionView mPopupDialog;
    private MivoPopupReview mPopupReview;

    /**
     * Only stored and returned here, through the public accessors.
     */
    private MivoVotingPredefine votingDefault;
    /**
     * The video whose voting is being edited in watchableEditFrameLayout.
     */
    private MivoWatchable watchableEdit;

    /**
     * The partner whose page the feed shows; null on the home feed and the other fixed lists.
     */
    private MivoVideoPartner shownPartner;
    /**
     * The list the player plays through and the position in it of what plays now.
     */
    private List<MivoWatchable> playingList = new ArrayList<>();
    /**
     * -1 until the first play. startAutoNext and nextPlayWatchable treat playingIndex + 1 as the
     * next item; for example, with index 2 of a five-item list playing, the countdown offers index
     * 3.
     */
    private int playingIndex = -1;
    /**
     * Non-null only while a countdown runs. cancelCountDownAutoNext cancels it and sets it back to
     * null.
     */
    private CountDownTimer autoNextTimer;
    /**
     * 0 or 1: the first or the second page of the player guide.
     */
    private int guidePage;
    /**
     * 0 to 5 stars picked in the rating bar; 0 keeps the rate button disabled.
     */
    private int ratingValue;
    /**
     * The last recommendation page asked for. Opening the search resets it to 1, and each scroll
     * to the end adds one.
     */
    private int searchPage = 1;
    /**
     * Sent with every product search; searchProduct starts each new keyword at page 1.
     */
    private int searchProductPage = 1;
    /**
     * Null while the product search is closed, so onSearchProducts drops answers that arrive then.
     */
    private String searchProductKeyword;
    /**
     * Keeps the feed's scroll listener from asking for the same page twice. It is set when a page
     * is asked for and cleared by showFeedPage or showWarningList.
     */
    private boolean isLoadingFeed;
    /**
     * The same guard for the recommendation list's paging; onRecommendationSearch clears it on
     * both success and failure.
     */
    private boolean isLoadingSearch;
    /**
     * The log panel's text; setLog keeps it to at most 4000 characters.
     */
    private final StringBuilder logBuffer = new StringBuilder();
    /**
     * Null while unknown: before the first balance event, or after a database error.
     */
    private Double partnerBalance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Binding needs the content view, so it comes right after setContentView.
        ButterKnife.bind(this);
        // A home that starts shows no player: nothing the last run left playing is current.
        MivoPreferencesManager.getInstance().saveCurrentWatchable(null);

        // The chat controller the model makes reads the screen size, so it is saved first.
        checkScreenSize();
        // The model is filled before the presenter exists, and the presenter reaches it through
        // doRetrieveModel.
        model = new MivoMainModel();
        model.setToken(MivoPreferencesManager.getInstance().getToken());
        model.setVersion(getVersion());
        model.setmScreenState(ScreenState.NORMAL);
        presenter = new MivoMainPresenterImpl(this);

        // Replaced on every create, so the static field holds the client made by the newest
        // instance of this screen.
        clientManager = new DynamoClientManager(this);
        mAnalytics = new MivoGoogleAnalytic();
        mAnalytics.initTracker(this);
        mAdsManager = new MivoAdsManager(this);
        mVastAdManager = new MivoVastAdManager(this, false);
        // Read only here. autoPlayPreference picks the WiFi or the mobile-data setting from it for
        // the rest of this instance's life, even if the network changes later.
        isWifi = isOnWifi();

        // Order matters. initLayout makes mivoWatchableChannelLiveAdapter and the feed's layout
        // manager, which showHomeFeed below clears and fills. initVideoPlayer makes the player and
        // playlist adapter that playWatchable needs before any link is handled.
        initLayout();
        initVideoPlayer();
        model.chatController.initializeValues(this);

        // The home feed is set up before handleIntent, so a link or notification opens over it.
        showHomeFeed();
        loadPartnerLists();
        // The news update is asked for once per start; it needs a signed-in user.
        presenter.presentState(ViewState.LOAD_NEWSUPDATE);
        // The country the server places the user in (see onUserCountry).
        MivoServerManager.getInstance().getUserCountry();

        // This is the launch intent; later intents arrive through onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // register throws if this object is already registered, hence the check. Registering also
        // delivers any sticky event still posted; some sticky handlers remove it and others keep
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The balance posted while the screen was stopped (after a withdrawal) reached no one.
        if (feedMode == FeedMode.MY_PARTNER) {
            MivoFirebaseManager.getInstance().cleanBalanceListener();
            MivoFirebaseManager.getInstance().getCurrentBalance();
        }
    }

    @Override
    protected void onStop() {
        // From here until onStart no events reach this screen, and non-sticky answers posted
        // meanwhile are not delivered later.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canPlayWatchable and isShowingToroPlaylist read this flag, so the player and the feed's
        // previews stay stopped while another screen is in front.
        model.setActivityRunning(true);
        model.ddbTracker.onResumeActivity();
        // A user who signed in or out on another screen changes what the lists and menu show.
        String token = MivoPreferencesManager.getInstance().getToken();
        // A null-safe comparison. A sign-out turns a stored token into null and a sign-in does the
        // reverse; both count as a change, while null to null does not.
        if (token != null ? !token.equals(model.getToken()) : model.getToken() != null) {
            model.setToken(token);
            loadPartnerLists();
        }
        // The avatar and the own page's header may have changed on another screen while this one
        // was hidden.
        refreshProfileBar();
        refreshMyPartnerHeader();
        // The connection is checked on each resume, not watched in between.
        onConnectionChanged(isOnline());
        // A review popup on another screen asks for a partner page this way.
        if (MivoPreferencesManager.getInstance().getBoolean("IS_SHOW_PARTNER_PAGE")) {
            // Cleared before use, so one request opens one page and does not open it again on
            // every later resume.
            MivoPreferencesManager.getInstance().saveBoolean("IS_SHOW_PARTNER_PAGE", false);
            showPartnerByUserName(MivoPreferencesManager.getInstance().getAsString("PARTNER_ID", false));
        }
        // Only an open player is resumed; onPause paused it.
        if (videoplayerHeader.getVisibility() == View.VISIBLE) {
            videoPlayerView.resumeToroPlayer();
        }
    }

    @Override
    protected void onPause() {
        model.setActivityRunning(false);
        if (videoPlayerView != null) {
            videoPlayerView.setFlagPausePlayer();
            videoPlayerView.pauseToroPlayer();
        }
        // A countdown left running would reach nextPlayWatchable and start a video while the
        // screen is hidden.
        cancelCountDownAutoNext();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        model.chatController.cleanupListeners();
        MivoFirebaseManager.getInstance().cleanBalanceListener();
        if (videoPlayerView != null) {
            // Without a voting controller there is no timer to stop, hence the check.
            if (videoPlayerView.mivoVotingController != null) {
                videoPlayerView.mivoVotingController.turnOffTimer();
            }
            videoPlayerView.releaseToroPlayer();
            videoPlayerView.onPause();
        }
        if (mVastAdManager != null) {
            mVastAdManager.clearAdsManager();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Back closes what is open on top first: popups and menus, search, the voting editor, the
     * player, a partner page, then the app.
     */
    @Override
    public void onBackPressed() {
        // Each press closes one thing, checked from the top layer down. The menu and the partner
        // list go first, then the searches, the voting editor and the bottom sheet, then the
        // player.
        if (layoutDropMenu.getVisibility() == View.VISIBLE) {
            hideDropMenu();
        } else if (listPartner.getVisibility() == View.VISIBLE) {
            hideListPartner();
        } else if (searchProductFileLayout.getVisibility() == View.VISIBLE) {
            onClickBtnCloseSearchProduct();
        } else if (searchEntryLayout.getVisibility() == View.VISIBLE) {
            onClickBtnCloseSearch();
        } else if (watchableEditFrameLayout.getVisibility() == View.VISIBLE) {
            // Hiding the frame leaves its voting fragment in place until the next changeFragment
            // replaces it.
            watchableEditFrameLayout.setVisibility(View.GONE);
            hideSoftKeyboard();
        } else if (dropDownBottomLayout.getVisibility() == View.VISIBLE) {
            onClickDropDownBottomLayout();
        } else if (videoplayerHeader.getVisibility() == View.VISIBLE) {
            closePlayer();
        } else if (tabLinearLayout.getVisibility() == View.VISIBLE || pagerGig.getVisibility() == View.VISIBLE
                || shownPartner != null || !MivoPreferencesManager.getInstance().isHomeVideoMode()) {
            // A partner page, the shop or gig tabs, or any feed but home first returns to the home
            // feed. Only the home feed with nothing open lets the app leave.
            onClickHome();
        } else {
            super.onBackPressed();
        }
    }

    /* ------------------------------------------------------------------------------------------
     * Set-up
     * ----------------------------------------------------------------------------------------*/

    /**
     * The chat page size and the server's image sizes follow the screen layout size.
     */
    private void checkScreenSize() {
        // The mask keeps only the size bits. For example, a device reporting
        // SCREENLAYOUT_SIZE_LARGE gives "large", while small and undefined sizes fall through to
        // "normal".
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String screenSize = size == Configuration.SCREENLAYOUT_SIZE_XLARGE ? "xlarge"
                : size == Configuration.SCREENLAYOUT_SIZE_LARGE ? "large" : "normal";
        // The same value is saved under two keys, one for each reader.
        MivoPreferencesManager.getInstance().saveCurrentScreenSize(screenSize);
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_SCREENLAYOUT_SIZE, screenSize);
    }

    /**
     * Empty when the package cannot be read.
     */
    public String getVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "Error app version: " + e.getMessage());
            return "";
        }
    }

    private boolean isOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // getActiveNetworkInfo is null when no network is up, which gives false. Only a connected
        // network of TYPE_WIFI counts, so ethernet gives false too.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // Any connected network type counts; whether the server can be reached is not tested.
        return info != null && info.isConnected();
    }

    /**
     * Builds the lists, menus and pagers once; their contents arrive with the events.
     */
    private void initLayout() {
        // Drop menu: the order must match onItemClickDropMenu.
        dropMenuTitle = new String[]{
                getResources().getString(MivoPreferencesManager.getInstance().isVIPUser(false) ? R.string.home_menu_vip : R.string.home_menu_ads_off),
                getResources().getString(R.string.main_top_up),
                getResources().getString(R.string.home_menu_my_gigs),
                getResources().getString(R.string.home_menu_my_orders),
                getResources().getString(R.string.main_mivo_pass),
                getResources().getString(R.string.home_menu_news_update),
                getResources().getString(R.string.main_settings)};
        mDropMenuAdapter = new MivoMainDropMenuAdapter(this, dropMenuTitle, false);
        listDropMenu.setAdapter(mDropMenuAdapter);

        mOrangeToastAdapter = new MivoOrangeToastListAdapter(this);
        mOrangeToastList.setAdapter(mOrangeToastAdapter);

        // Partner list: the three fixed rows, then the followed partners.
        mVideoPartnerListAdapter = new MivoVideoPartnerListAdapter(this, partnerRows);
        // Taps on the header list come back to onVideoPartnerClickList on this activity.
        mVideoPartnerListAdapter.setOnVideoPartnerClickList(this);
        mChannelsList.setAdapter(mVideoPartnerListAdapter);
        // Needs mVideoPartnerListAdapter to be set just above, since fillPartnerRows refilters
        // through it.
        fillPartnerRows();

        // Partner search: the typed text filters all partners; the recommendations page below.
        mFilterPartnerAdapter = new MivoVideoPartnerListAdapter(this, allPartners);
        mFilterPartnerAdapter.setOnVideoPartnerClickList(new MivoVideoPartnerListAdapter.OnVideoPartnerClickList() {
            @Override
            public void onVideoPartnerClickList(int position) {
                // Positions here index the filtered search list, not partnerRows, so this list
                // gets its own listener instead of the activity's.
                onClickFilteredPartner(position);
            }
        });
        mFilterList.setAdapter(mFilterPartnerAdapter);
        inputSearchChannel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters the search list and shows or hides the result views to
                // match.
                filterPartners(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts without a list; onClickSearchChannel and onRecommendationSearch fill it.
        mSearchResultAdapter = new MivoSearchResultAdapter(this, null);
        mSearchResultList.setAdapter(mSearchResultAdapter);
        mSearchResultList.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The loading row at the end asks for the next page of recommendations.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mSearchResultAdapter.shouldShowLoadMore && mSearchResultAdapter.getSize() > 0 && !isLoadingSearch) {
                    // Set before the request, so the many onScroll calls of one fling ask only
                    // once; onRecommendationSearch clears it. For example, with 20 rows and rows
                    // 12 to 19 on screen, 12 + 8 >= 20, so page searchPage + 1 is asked for.
                    isLoadingSearch = true;
                    searchPage++;
                    MivoServerManager.getInstance().getVideoPartnerByRecomendationSearch(searchPage);
                }
            }
        });

        // Product search.
        mProductRecommendationAdapter = new MivoProductRecommendationResultAdapter(this, null);
        // Its loading row is hidden because this list is never paged here.
        mProductRecommendationAdapter.hiddenLoadingBar();
        mSearchProductRecomendationResultList.setAdapter(mProductRecommendationAdapter);
        // Search results show two products to a row.
        multiColumnProductView.setLayoutManager(new GridLayoutManager(this, 2));
        inputSearchProduct.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard actions come with a null event, so both the action id and the Enter key
                // are checked.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchProduct(v.getText().toString());
                    // true consumes the action, so the field does not also run its default action.
                    return true;
                }
                return false;
            }
        });
        inputProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product field in the shop header only opens the search overlay; the typing
                // happens in inputSearchProduct.
                onClickSearchProductLayout();
            }
        });

        // Feed.
        mFeedLayoutManager = new LinearLayoutManager(this);
        // The layout manager is kept in a field for the paging check in the scroll listener below.
        multiColumnrecyclerView.setLayoutManager(mFeedLayoutManager);
        mivoWatchableChannelLiveAdapter = new MivoWatchableChannelLiveAdapter(this, null, mAdsManager, false, true);
        mivoWatchableChannelLiveAdapter.setOnWatchableClickList(this);
        multiColumnrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting to drag the feed closes the drop menu, the partner list and the
                // keyboard, as a tap outside would.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideDropMenu();
                    hideListPartner();
                    hideSoftKeyboard();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Within five rows of the end the next page is asked for.
                if (mivoWatchableMainListAdapter != null && mivoWatchableMainListAdapter.shouldShowLoadMore && !isLoadingFeed
                        && mFeedLayoutManager.findLastVisibleItemPosition() >= mivoWatchableMainListAdapter.getItemCount() - 5) {
                    // For example, with 20 rows, reaching row index 15 asks for the next page.
                    // loadMoreFeed sets isLoadingFeed, so further scroll callbacks wait for that
                    // page.
                    loadMoreFeed();
                }
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stops in showFeedPage or showWarningList when the answer
                // comes.
                reloadFeed();
            }
        });

        // The switch shows the saved setting for the network type found in onCreate.
        toogleAutoPlay.setChecked(MivoPreferencesManager.getInstance().getBoolean(autoPlayPreference()));

        // Popups.
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.dialog_alert_titled, null);
        mPopupDialog = new MivoPopupDialogActionView(this, popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View reviewLayout = LayoutInflater.from(this).inflate(R.layout.dialog_review_layout, null);
        mPopupReview = new MivoPopupReview(this, reviewLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupReview.isResetList = true;

        inputChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Guests cannot chat. Focus is cleared so no keyboard opens, and the login screen
                // is told to return to the chat.
                if (hasFocus && !MivoPreferencesManager.getInstance().isLoggedIn()) {
                    v.clearFocus();
                    openLogin(MivoConstant.clickChat);
                }
            }
        });
    }

    /**
     * The player sits in mContent above the feed; its playlist under the video shows the list it
     * plays through.
     */
    private void initVideoPlayer() {
        // Clears mContent so it holds only this one player view.
        mContent.removeAllViews();
        videoPlayerView = new MivoVideoPlayerView(this);
        videoPlayerView.setOnStreamVideoListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoPlayerView.setLayoutParams(layoutParams);
        mContent.addView(videoPlayerView);

        mivoWatchablePlayListAdapter = new MivoWatchablePlaylistAdapter(this, null);
        mivoWatchablePlayListAdapter.setOnWatchableClickList(this);
        // The playlist scrolls sideways under the video.
        videoPlayerView.watchableTwoWayPlaylistView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoPlayerView.watchableTwoWayPlaylistView.setAdapter(mivoWatchablePlayListAdapter);
    }

    /**
     * Screens that need an account go through the login screen, which opens the screen noted
     * under MIVO_LAST_ACTIVITY once the user has signed in.
     */
    private void openLogin(String lastActivity) {
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, lastActivity);
        startActivity(new Intent(this, NewLoginActivity.class));
    }

    private void openScreenSignedIn(Intent screen, String lastActivity) {
        // A signed-in user gets the screen now; a guest signs in first.
        if (MivoPreferencesManager.getInstance().isLoggedIn()) {
            startActivity(screen);
        } else {
            openLogin(lastActivity);
        }
    }

    /* ------------------------------------------------------------------------------------------
     * Intents: deep links, notifications and returns from the other screens
     * ----------------------------------------------------------------------------------------*/

    /**
     * A link (http://mivo.com/video/<partner>/<slug>, .../live/<partner>/<slug>) plays its video or
     * channel. Notification extras open what they name: a gig chat, a gig, a product, an order, a
     * partner, or a link when they name none of these. The other screens come back with
     * "fromOtherActivity" and may ask for the shop list (PRODUCT_LIST), a partner page
     * (gigApproveUserName) or a product bought from the player (productEccomerceId).
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        // A data URI takes precedence over all extras.
        if (data != null) {
            openLink(data.toString());
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // Extras are read as Object because senders may put numbers or strings; toString gives the
        // same text for both.
        String category = extras.get(MivoConstant.notifyCategory) != null ? extras.get(MivoConstant.notifyCategory).toString() : null;
        String url = extras.get(MivoConstant.notifyUrl) != null ? extras.get(MivoConstant.notifyUrl).toString() : null;
        Object gigId = extras.get(MivoConstant.notifyGigId);
        Object productId = extras.get(MivoConstant.notifyProductId);
        Object orderId = extras.get(MivoConstant.notifyOrderId);
        Object partnerId = extras.get(MivoConstant.notifyVideoPartnerId);

        // The order of these checks is the routing priority: a gig with a chat room, a gig, a
        // product, an order, a partner, a link, then the returns from the other screens. The first
        // match wins.
        if (gigId != null && extras.get(MivoConstant.notifychatroom) != null && !isEmpty(extras.get(MivoConstant.notifychatroom))) {
            // A gig chat: the seller or the buyer side of the gig, by role and cameo flag.
            Intent gigIntent = new Intent(this, MivoMyGigsActivity.class);
            // For example, the role "Seller" in any letter case, or the category "gig_seller",
            // opens the seller side.
            boolean isSeller = "seller".equalsIgnoreCase(String.valueOf(extras.get(MivoConstant.notifyRole)))
                    || "gig_seller".equalsIgnoreCase(category);
            // The cameo flag may arrive as a Boolean or as the text "true".
            boolean isCameo = Boolean.TRUE.equals(extras.get(MivoConstant.notifyIsCameo))
                    || "true".equalsIgnoreCase(String.valueOf(extras.get(MivoConstant.notifyIsCameo)));
            gigIntent.putExtra(MivoConstant.pushNotifType, isSeller ? MivoConstant.sellerDetail
                    : isCameo ? MivoConstant.buyerDetailCameo : MivoConstant.buyerDetailNonCameo);
            gigIntent.putExtra(MivoConstant.gigId, gigId.toString());
            gigIntent.putExtra(MivoConstant.chatroomId, extras.get(MivoConstant.notifychatroom).toString());
            startActivity(gigIntent);
        } else if (gigId != null && !isEmpty(gigId) && !"0".equals(gigId.toString())) {
            openGigActivity(Integer.parseInt(gigId.toString()));
        } else if (productId != null && !isEmpty(productId) && !"0".equals(productId.toString())) {
            Intent productIntent = new Intent(this, MivoProductActivity.class);
            productIntent.putExtra(MivoConstant.productEccomerceId, productId.toString());
            startActivity(productIntent);
        } else if (orderId != null && !isEmpty(orderId) && !"0".equals(orderId.toString())) {
            Intent orderIntent = new Intent(this, MivoOrderActivity.class);
            orderIntent.putExtra(MivoConstant.orderId, orderId.toString());
            startActivity(orderIntent);
        } else if (partnerId != null && !isEmpty(partnerId) && Integer.parseInt(partnerId.toString()) > 0) {
            // Recorded so that onVideoPartner opens a page only for this partner's answer.
            requestedPartnerId = Integer.parseInt(partnerId.toString());
            MivoServerManager.getInstance().getVideoPartnerById(requestedPartnerId);
        } else if (url != null && !url.equalsIgnoreCase("")) {
            openLink(url);
        } else if ("TRUE".equalsIgnoreCase(String.valueOf(extras.get(MivoConstant.PRODUCT_LIST)))) {
            onClickShop();
        } else if (extras.get(MivoConstant.gigApproveUserName) != null) {
            showPartnerByUserName(extras.get(MivoConstant.gigApproveUserName).toString());
        } else if (extras.get(MivoConstant.productEccomerceId) != null) {
            Intent productIntent = new Intent(this, MivoProductActivity.class);
            productIntent.putExtra(MivoConstant.buyFromPlayer, "true");
            productIntent.putExtra(MivoConstant.productEccomerceId, extras.get(MivoConstant.productEccomerceId).toString());
            startActivity(productIntent);
        } else if ("true".equalsIgnoreCase(String.valueOf(extras.get("fromClickNotifTopVideo")))) {
            onClickHome();
        }
    }

    private static boolean isEmpty(Object value) {
        // The caller must pass non-null. Blank text, or the word "null" in any letter case, counts
        // as empty, so a value stringified from null is treated as missing.
        return value.toString().trim().length() == 0 || value.toString().equalsIgnoreCase("null");
    }

    /**
     * The partner a notification or deep link asked for; its page opens when the partner arrives.
     */
    private int requestedPartnerId = -1;
    /**
     * Null while no username request is pending; onVideoPartner clears it together with
     * requestedPartnerId on a match.
     */
    private String requestedPartnerUsername;

    /**
     * Videos are looked up by slug, live streams and channels by their partner and slug; the
     * presenter answers with SHOW_VIDEO_BY_SLUG, SHOW_CHANNELBYPUSHNOTIF or SHOW_VIDEO_NOT_FOUND.
     */
    private void openLink(String link) {
        // parseURL and parseSlug come from the model's notification helper; a link without a slug
        // is ignored below.
        String url = model.pushNotif.parseURL(link);
        final String slug = model.pushNotif.parseSlug(url);
        // Both calls answer through the presenter's API listener, so the result goes through the
        // presenter as if it had made the call itself.
        final mivo.tv.util.api.MivoAPICallListener listener = (mivo.tv.util.api.MivoAPICallListener) presenter;
        if (slug == null || slug.equalsIgnoreCase("")) {
            return;
        }
        // For example, a link with "/channel/" in its path asks for a channel by slug and one with
        // "/live/" asks for a live stream; any other path is read as a video slug.
        if (url.contains("/live/") || url.contains("/channel/")) {
            MivoAPICallManager.getInstance().getVideoPartnerWatchableBySlug(model.getToken(), "1", model.getVersion(),
                    url.contains("/channel/") ? MivoConstant.channel : MivoConstant.live, slug,
                    new retrofit.Callback<mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableSingleResponseModel>() {
                        @Override
                        public void success(mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableSingleResponseModel result, retrofit.client.Response response) {
                            listener.onAPICallSucceed(MivoAPICallManager.APIRoute.GETWATCHABLEBYSLUG, result);
                        }

                        @Override
                        public void failure(retrofit.RetrofitError error) {
                            listener.onAPICallFailed(MivoAPICallManager.APIRoute.GETWATCHABLEBYSLUG, error);
                        }
                    });
        } else {
            MivoAPICallManager.getInstance().getWatchableBySlug(model.getToken(), "1", model.getVersion(), slug,
                    new retrofit.Callback<MivoWatchableResponseModel>() {
                        @Override
                        public void success(MivoWatchableResponseModel result, retrofit.client.Response response) {
                            listener.onAPICallSucceed(MivoAPICallManager.APIRoute.GETVIDEOBYSLUG, result);
                        }

                        @Override
                        public void failure(retrofit.RetrofitError error) {
                            listener.onAPICallFailed(MivoAPICallManager.APIRoute.GETVIDEOBYSLUG, error);
                        }
                    });
        }
    }

    /* ------------------------------------------------------------------------------------------
     * MivoMainView
     * ----------------------------------------------------------------------------------------*/

    @Override
    public MivoMainModel doRetrieveModel() {
        return model;
    }

    @Override
    public void showState(ViewState state) {
        switch (state) {
            case TOAST:
                showToast(model.getToastMessage());
                break;
            case SHOW_SCREENSTATE:
                // Only the news-update screen state shows a popup. It is set back to NORMAL so
                // that a later SHOW_SCREENSTATE does not show the popup again.
                if (model.getmScreenState() == ScreenState.NEWSUPDATE) {
                    showNewsUpdate();
                    model.setmScreenState(ScreenState.NORMAL);
                }
                break;
            case SHOW_ERRORSTATE:
                warningHeader.setVisibility(View.VISIBLE);
                break;
            case SHOW_TOP_VIDEO:
                showHomeFeed();
                break;
            case SHOW_VIDEO_BY_SLUG:
            case SHOW_CHANNELDEEPLINK:
            case SHOW_CHANNELBYPUSHNOTIF:
                // The presenter saved the watchable the link names as the current one.
                MivoWatchable linked = MivoPreferencesManager.getInstance().getCurrentWatchable();
                if (linked != null) {
                    List<MivoWatchable> single = new ArrayList<>();
                    single.add(linked);
                    // A linked item plays alone, as a one-item playlist.
                    playWatchable(single, 0);
                }
                break;
            case SHOW_VIDEO_NOT_FOUND:
                mPopupDialog.showDialog(getString(R.string.home_video_not_found_title),
                        getString(R.string.home_video_not_found_message), getString(R.string.ok));
                break;
            case OPEN_MIVOPASS:
                openScreenSignedIn(new Intent(this, MivoPassActivity.class), MivoConstant.clickMivoPassQR);
                break;
            case GET_VIDEOPARTNER_SUCCESS:
            case GET_VIDEOPARTNERWATCHABLE_SUCCESS:
            case FETCH_CHANNEL_SUCCESS:
                // A successful list load clears the error banner.
                warningHeader.setVisibility(View.GONE);
                break;
            case GET_VIDEOPARTNER_FAILURE:
            case GET_VIDEOPARTNERWATCHABLE_FAILURE:
            case FETCH_CHANNEL_FAILURE:
                // A failed list load shows the retry message over the feed rather than the banner.
                showWarningList(getString(R.string.failed_list_watchable));
                break;
            case SHOW_PURCHASESTATE:
            case OPEN_SUBCRIBE_BY_CODAPAY:
                startActivity(new Intent(this, MivoInAppActivity.class));
                break;
            case SUCCESS_REGISTER_PREMIUM:
            case GET_USER_SUCCESS:
                refreshProfileBar();
                break;
            case FAILED_REGISTER_PREMIUM:
                showToast(getString(R.string.account_vip_failed));
                break;
            case SUBCRIBE_SUCCESS:
            case UNSUBCRIBE_SUCCESS:
            case SUCCESS_GET_SUBSCRIBE:
                updateFollowButtons();
                break;
            case SUBCRIBE_FAILED:
            case UNSUBCRIBE_FAILED:
            case FAILED_GET_SUBSCRIBE:
                // The buttons are refreshed even on failure, to show the state kept locally.
                showToast(getString(R.string.home_follow_failed));
                updateFollowButtons();
                break;
            default:
                break;
        }
    }

    private void showToast(String message) {
        // A null message shows nothing.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The latest news item is shown once: its timestamp is remembered after it has been seen. An
     * item with a link offers to open it (a video, a live stream or a channel of the app).
     */
    private void showNewsUpdate() {
        mivo.tv.util.api.main.newsupdate.MivoNewsUpdateResponseModel news = model.newsUpdate.getmNewsUpdate();
        // Only the first item counts; an answer without items shows nothing.
        if (news == null || news.getData() == null || news.getData().isEmpty() || news.getData().get(0) == null) {
            return;
        }
        final mivo.tv.util.api.main.newsupdate.MivoNewsUpdateResponseModel.MivoNewsUpdate item = news.getData().get(0);
        String seen = MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_NEWSUPDATE_TIMESTAMP, false);
        // For example, the stamp of the item last shown was saved. On the next start the same
        // stamp returns here, unless the drop menu forced the news.
        if (!forceNewsUpdate && item.getTimestamp() != null && item.getTimestamp().equals(seen)) {
            return;
        }
        // The force lasts for one showing.
        forceNewsUpdate = false;
        // Saved before showing, so leaving the app with the popup open still counts the item as
        // seen.
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_NEWSUPDATE_TIMESTAMP, item.getTimestamp());
        // Without a link the popup has one button; with a link it offers to open it through
        // openLink.
        if (item.getUrl() == null || item.getUrl().equalsIgnoreCase("")) {
            mPopupDialog.showDialog(item.getTitle(), item.getDescription(), getString(R.string.ok));
            return;
        }
        mPopupDialog.showDialog(item.getTitle(), item.getDescription(), "", getString(R.string.home_news_open),
                getString(R.string.home_news_later), null, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                        openLink(item.getUrl());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                    }
                });
    }

    /**
     * True while the news update was asked for from the drop menu, so it shows even when seen.
     */
    private boolean forceNewsUpdate;

    /* ------------------------------------------------------------------------------------------
     * The feed: home (trending), live streams, trending gigs, a partner's page, the own page
     * ----------------------------------------------------------------------------------------*/

    private enum FeedMode { HOME, LIVE, GIG_TRENDING, PARTNER, MY_PARTNER }

    /**
     * Every page handler compares this with the mode its answer belongs to, so a page that arrives
     * after the user switched lists is dropped.
     */
    private FeedMode feedMode = FeedMode.HOME;

    /**
     * The feed modes are kept in the preferences, where the feed adapter and the player read them.
     */
    private void saveFeedMode(FeedMode mode) {
        feedMode = mode;
        MivoPreferencesManager prefs = MivoPreferencesManager.getInstance();
        prefs.saveIsHomeVideoMode(mode == FeedMode.HOME);
        // Trending mode is always saved as off here; HOME covers the trending list.
        prefs.saveIsTrendingVideoMode(false);
        prefs.saveIsLiveYuk(mode == FeedMode.LIVE);
        prefs.saveIsGigTrendingMode(mode == FeedMode.GIG_TRENDING);
        prefs.saveIsMyPartnerMode(mode == FeedMode.MY_PARTNER);
        // isGigListMode is saved as it stands, so callers must set it before calling.
        prefs.saveIsGigsMode(isGigListMode);
    }

    /**
     * Makes a new feed adapter for the mode now saved, showing the given items at once, and waits
     * for the server's page.
     */
    private void resetFeed(List<MivoWatchable> cached) {
        // The new adapter reads the mode saved just before, so saveFeedMode must come first.
        setFeedAdapter(cached);
        showFeedArea();
        // Marked as loading so the scroll listener cannot ask for page 2 before page 1 arrives.
        isLoadingFeed = true;
        // The spinner shows only when no cached items fill the list.
        mLoadingProgressVideoList.setVisibility(cached == null || cached.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The feed adapter never shows a slug twice, even after clear, so a list that starts again gets
     * a new adapter.
     */
    private void setFeedAdapter(List<MivoWatchable> items) {
        // The adapter gets the auto-play setting, whether this is the home feed, and whether it
        // lists gig videos, all read at creation. A later change to any of these needs a new
        // adapter or a notify.
        mivoWatchableMainListAdapter = new MivoWatchableRecycleAdapter(this, items, mAdsManager, false, null,
                MivoPreferencesManager.getInstance().getBoolean(autoPlayPreference()),
                feedMode == FeedMode.HOME, isGigListMode);
        mivoWatchableMainListAdapter.setOnWatchableClickList(this);
        mivoWatchableMainListAdapter.setCallback(new MivoWatchableRecycleAdapter.Callback() {
            @Override
            public void onItemClick(MivoWatchableRecycleAdapter.ViewHolderWatchable holder, View view, int position) {
                // A card tap plays the item with the feed's items as its playlist.
                onClickImageWatchableList(position, true);
            }
        });
        multiColumnrecyclerView.setAdapter(mivoWatchableMainListAdapter);
        // A new list starts without the warning.
        warningListWatchableLayout.setVisibility(View.GONE);
    }

    /**
     * The feed, not the shop or gig tabs, fills the space under the header.
     */
    private void showFeedArea() {
        layoutVideoPartner.setVisibility(View.VISIBLE);
        tabLinearLayout.setVisibility(View.GONE);
        tabGigLayout.setVisibility(View.GONE);
        pagerGig.setVisibility(View.GONE);
        titleTrending.setVisibility(View.VISIBLE);
    }

    /**
     * Trending videos with the live row on top.
     */
    private void showHomeFeed() {
        shownPartner = null;
        isGigListMode = false;
        saveFeedMode(FeedMode.HOME);
        // The home feed has no current partner.
        MivoPreferencesManager.getInstance().saveCurrentVideoPartner(null);
        titleTrending.setText(R.string.home_title_trending);
        detailPartnerLayout.setVisibility(View.GONE);
        layoutMenuType.setVisibility(View.GONE);
        // The cached trending list shows at once, and the server's page 1 then replaces it.
        resetFeed(MivoPreferencesManager.getInstance().getTrendingWatchableList());
        MivoServerManager.getInstance().getTrendingWatchables(false, true, 1);
        // The live row is cleared here and refilled by the live streams and TV channels asked for
        // below.
        mivoWatchableChannelLiveAdapter.clear();
        MivoServerManager.getInstance().getLivePersonalWatchables(1);
        MivoServerManager.getInstance().getChannelTVList();
    }

    /**
     * The live streams of the hosts and the TV channels; the menu picks all, TV or hosts.
     */
    private void showLiveFeed() {
        shownPartner = null;
        isGigListMode = false;
        saveFeedMode(FeedMode.LIVE);
        // Row 0 is the fixed live row that fillPartnerRows always puts first; it is saved as the
        // current partner.
        MivoVideoPartner livePartner = partnerRows.get(0);
        MivoPreferencesManager.getInstance().saveCurrentVideoPartner(livePartner);
        titleTrending.setText(R.string.home_title_live);
        detailPartnerLayout.setVisibility(View.VISIBLE);
        layoutTopProfile.setVisibility(View.GONE);
        layoutMenuType.setVisibility(View.VISIBLE);
        // The live menu starts at all channels each time the live feed opens.
        MivoPreferencesManager.getInstance().saveIsAllChannelMode(true);
        MivoPreferencesManager.getInstance().saveIsTVChannelMode(false);
        hidePartnerDetails();
        // The cached live lists, filtered by the menu, show until the server answers.
        resetFeed(filterLive(liveItems()));
        MivoServerManager.getInstance().getLivePersonalWatchables(1);
        MivoServerManager.getInstance().getChannelTVList();
    }

    private void showGigTrendingFeed() {
        shownPartner = null;
        isGigListMode = false;
        saveFeedMode(FeedMode.GIG_TRENDING);
        titleTrending.setText(R.string.home_title_gigs);
        detailPartnerLayout.setVisibility(View.GONE);
        layoutMenuType.setVisibility(View.GONE);
        // The key "-3" matches PARTNER_ID_GIGS.
        resetFeed(MivoPreferencesManager.getInstance().getWatchableListByVideoPartnerId("-3"));
        MivoServerManager.getInstance().getGigTrending(false, true, 1);
    }

    /**
     * A partner's page: the profile on top and the partner's videos (or gig videos) below.
     */
    private void showPartner(MivoVideoPartner partner) {
        // A partner without an id cannot be loaded or compared, so nothing changes.
        if (partner == null || partner.getId() == null) {
            return;
        }
        MivoVideoPartner mine = MivoPreferencesManager.getInstance().getMyVideoPartner();
        // intValue compares the numbers. == on two Integer objects compares references, which
        // differ for values outside the small boxed cache.
        boolean isMine = mine != null && mine.getId() != null && mine.getId().intValue() == partner.getId().intValue();
        shownPartner = partner;
        isGigListMode = false;
        // The own partner gets MY_PARTNER, which loads through the own-account request and shows
        // the edit and earning controls.
        saveFeedMode(isMine ? FeedMode.MY_PARTNER : FeedMode.PARTNER);
        MivoPreferencesManager.getInstance().saveCurrentVideoPartner(partner);
        titleTrending.setText(partner.getName());
        layoutMenuType.setVisibility(View.GONE);
        showPartnerDetails(partner, isMine);
        // The partner's cached videos, keyed by the id as text, show until the server answers.
        resetFeed(MivoPreferencesManager.getInstance().getWatchableListByVideoPartnerId(partner.getId() + ""));
        if (isMine) {
            MivoServerManager.getInstance().getMyPartnerAndWatchables(false, true, 1);
        } else {
            MivoServerManager.getInstance().getPartnerAndWatchableList(false, true, 1);
        }
        updateFollowButtons();
    }

    /**
     * The own page; a user without a partner account first asks the server for it.
     */
    private void showMyPartner() {
        MivoVideoPartner mine = MivoPreferencesManager.getInstance().getMyVideoPartner();
        if (mine != null) {
            showPartner(mine);
        } else {
            // Marks the answer as wanted, because onVideoPartner ignores an own-partner answer
            // that was not asked for.
            requestedMyPartner = true;
            MivoServerManager.getInstance().getMyVideoPartner();
        }
    }

    private boolean requestedMyPartner;

    /**
     * Back on the own page after the partner settings: a changed name or username is shown.
     */
    private void refreshMyPartnerHeader() {
        MivoVideoPartner mine = MivoPreferencesManager.getInstance().getMyVideoPartner();
        // String.valueOf keeps a null own name or username from throwing. Any difference in either
        // one reloads the whole page.
        if (feedMode == FeedMode.MY_PARTNER && shownPartner != null && mine != null
                && (!String.valueOf(mine.getUsername()).equals(shownPartner.getUsername())
                || !String.valueOf(mine.getName()).equals(shownPartner.getName()))) {
            showPartner(mine);
        }
    }

    private void reloadFeed() {
        // Home and live refresh their lists into the current adapter; partner pages start again
        // from an empty adapter.
        switch (feedMode) {
            case HOME:
                MivoServerManager.getInstance().getTrendingWatchables(false, true, 1);
                MivoServerManager.getInstance().getLivePersonalWatchables(1);
                MivoServerManager.getInstance().getChannelTVList();
                break;
            case LIVE:
                MivoServerManager.getInstance().getLivePersonalWatchables(1);
                MivoServerManager.getInstance().getChannelTVList();
                break;
            case GIG_TRENDING:
                MivoServerManager.getInstance().getGigTrending(false, true, 1);
                break;
            case PARTNER:
            case MY_PARTNER:
                // The adapter is replaced with an empty one, so the list starts again from what
                // that page brings.
                resetFeed(null);
                loadPartnerPage(1);
                break;
        }
    }

    private void loadPartnerPage(int page) {
        // The gig list takes precedence, then the own page, then another partner's page.
        if (isGigListMode) {
            MivoServerManager.getInstance().getLoadMoreGigList(false, false, page);
        } else if (feedMode == FeedMode.MY_PARTNER) {
            MivoServerManager.getInstance().getMyPartnerAndWatchables(false, false, page);
        } else {
            MivoServerManager.getInstance().getPartnerAndWatchableList(false, false, page);
        }
    }

    /**
     * Asks for the page after the one last loaded.
     */
    private void loadMoreFeed() {
        isLoadingFeed = true;
        // The current page is the one the server manager last recorded; for example, after page 2,
        // page 3 is asked for.
        int next = MivoPreferencesManager.getInstance().getCurrentPage() + 1;
        switch (feedMode) {
            case HOME:
                MivoServerManager.getInstance().getTrendingWatchables(false, false, next);
                break;
            case LIVE:
                // Only the hosts' live streams are paged; the TV channel list has no page number.
                MivoServerManager.getInstance().getLivePersonalWatchables(next);
                break;
            case GIG_TRENDING:
                MivoServerManager.getInstance().getGigTrending(false, false, next);
                break;
            // Covers PARTNER and MY_PARTNER, with either the videos or the gig list showing.
            default:
                loadPartnerPage(next);
                break;
        }
    }

    /**
     * Page 1 replaces what the feed shows; later pages are added below. Shown videos go to the app
     * index.
     */
    private void showFeedPage(List<MivoWatchable> items, boolean isFirstPage) {
        isLoadingFeed = false;
        mLoadingProgressVideoList.setVisibility(View.GONE);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (isFirstPage) {
            setFeedAdapter(items);
        } else {
            mivoWatchableMainListAdapter.addAll(items);
        }
        // An empty first page shows the empty-list warning; an empty later page leaves the list as
        // it is.
        if (isFirstPage && (items == null || items.isEmpty())) {
            showWarningList(getString(R.string.home_empty_list));
        } else {
            warningListWatchableLayout.setVisibility(View.GONE);
            // Only non-empty pages are sent to the app index.
            if (items != null && !items.isEmpty()) AppIndexingManager.getInstance().setAppIndexing(items);
        }
    }

    private void showWarningList(String message) {
        // Loading is marked as done, so a later scroll or refresh may ask again.
        isLoadingFeed = false;
        mLoadingProgressVideoList.setVisibility(View.GONE);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        warningListWatchable.setText(message);
        warningListWatchableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * What the live row and the live feed hold: the hosts' live streams and the TV channels.
     */
    private List<MivoWatchable> liveItems() {
        List<MivoWatchable> items = new ArrayList<>();
        // The list cached under "-1" comes first, then the one under "channel_tv"; a missing list
        // is skipped.
        if (MivoPreferencesManager.getInstance().getWatchableListByVideoPartnerId("-1") != null) {
            items.addAll(MivoPreferencesManager.getInstance().getWatchableListByVideoPartnerId("-1"));
        }
        if (MivoPreferencesManager.getInstance().getWatchableListByVideoPartnerId("channel_tv") != null) {
            items.addAll(MivoPreferencesManager.getInstance().getWatchableListByVideoPartnerId("channel_tv"));
        }
        return items;
    }

    /**
     * The live menu's choice, kept in the preferences: TV channels only, host streams only (both
     * flags off), or both (all channels).
     */
    private List<MivoWatchable> filterLive(List<MivoWatchable> items) {
        List<MivoWatchable> result = new ArrayList<>();
        boolean all = MivoPreferencesManager.getInstance().isAllChannelMode();
        boolean tv = MivoPreferencesManager.getInstance().isTVChannelMode();
        for (MivoWatchable w : items) {
            // For example, all off and tv on keeps only channels, and both off keeps only host
            // streams. An item that is neither a channel nor a host stream shows only under all.
            if (all || (tv ? w.isChannel() : w.isPersonalLiveStreaming())) {
                result.add(w);
            }
        }
        return result;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTrendingWatchables(GetTrendingPaginationWatchablesEvent event) {
        // Removed at once, so the next register in onStart does not deliver this page again.
        EventBus.getDefault().removeStickyEvent(event);
        if (feedMode != FeedMode.HOME) {
            return;
        }
        if (event.retrofitError != null || event.mivoWatchableResponseModel == null) {
            showWarningList(getString(R.string.failed_list_watchable));
            return;
        }
        // The event's isUpdateBothList decides whether this page replaces the list or is appended
        // to it.
        showFeedPage(event.mivoWatchableResponseModel.getData(), event.isUpdateBothList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelLiveWatchables(GetVideoPartnerPaginationChannelLiveEvent event) {
        // A missing answer leaves both lists as they are, and no error is shown.
        if (event.mivoWatchableResponseModel == null) {
            return;
        }
        // The live row is filled whatever the feed mode.
        mivoWatchableChannelLiveAdapter.addAll(event.mivoWatchableResponseModel.getData());
        if (feedMode == FeedMode.LIVE) {
            List<MivoWatchable> live = filterLive(event.mivoWatchableResponseModel.getData());
            // In live mode the page is also appended to the feed, filtered by the live menu.
            showFeedPage(live, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGigTrendingWatchables(GetVideoPartnerPaginationGigsTrendingEvent event) {
        if (feedMode != FeedMode.GIG_TRENDING) {
            return;
        }
        if (event.mivoWatchableResponseModel == null) {
            // The server's own message is shown when it sent one.
            showWarningList(event.message != null ? event.message : getString(R.string.failed_list_watchable));
            return;
        }
        showFeedPage(event.mivoWatchableResponseModel.getData(), event.isUpdateBothList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartnerWatchables(GetVideoPartnerPaginationWatchablesEvent event) {
        // Only another partner's page is handled here; the own page's answers come through
        // onMyPartnerWatchables.
        if (feedMode != FeedMode.PARTNER) {
            return;
        }
        if (event.mivoPartnerWatchableResponseModel == null || event.mivoPartnerWatchableResponseModel.getData() == null) {
            // On the gigs tab a failure here leaves the gig list and its messages alone.
            if (!isGigListMode) {
                showWarningList(getString(R.string.failed_list_watchable));
            }
            return;
        }
        MivoPartnerWatchable page = event.mivoPartnerWatchableResponseModel.getData();
        // The profile part updates in both video and gig list modes.
        showPartnerPage(page);
        // On the gigs tab the page's profile (its counts) is shown; the gig list stays.
        if (!isGigListMode) {
            showFeedPage(page.getWatchable(), event.isUpdateBothList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyPartnerWatchables(GetVideoPartnerPaginationMyWatchablesEvent event) {
        // While the own gig list shows, these answers are dropped whole, profile included.
        if (feedMode != FeedMode.MY_PARTNER || isGigListMode) {
            return;
        }
        if (event.mivoPartnerWatchableResponseModel == null || event.mivoPartnerWatchableResponseModel.getData() == null) {
            showWarningList(event.message != null ? event.message : getString(R.string.failed_list_watchable));
            return;
        }
        MivoPartnerWatchable page = event.mivoPartnerWatchableResponseModel.getData();
        showPartnerPage(page);
        showFeedPage(page.getWatchable(), event.isUpdateBothList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartnerGigList(GetPaginationGigListEvent event) {
        // Gig list pages are taken only while the gig list is on.
        if (!isGigListMode) {
            return;
        }
        if (event.mivoWatchableResponseModel == null) {
            showWarningList(getString(R.string.failed_list_watchable));
            return;
        }
        showFeedPage(event.mivoWatchableResponseModel.getData(), event.isUpdateBothList);
    }

    /**
     * A partner asked for by id or username (notification, link, review, talent) or the own
     * partner account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPartner(GetVideoPartnerEvent event) {
        if (event.isMyVideoPartner) {
            // An own-partner answer that nobody here asked for is ignored.
            if (!requestedMyPartner) {
                return;
            }
            requestedMyPartner = false;
            if (event.videoPartner != null) {
                showPartner(event.videoPartner);
            } else {
                // A user without a partner account sees the own bar only.
                showToast(getString(R.string.not_video_partner));
            }
            return;
        }
        // Only the partner asked for by id or by username opens, and the username is compared
        // ignoring case.
        if (event.videoPartner != null && ((requestedPartnerId > 0 && event.videoPartner.getId() != null
                && event.videoPartner.getId().intValue() == requestedPartnerId)
                || (requestedPartnerUsername != null && requestedPartnerUsername.equalsIgnoreCase(event.videoPartner.getUsername())))) {
            // Both requests are cleared, so a second answer for the same partner opens nothing.
            requestedPartnerId = -1;
            requestedPartnerUsername = null;
            // The player closes before the page shows, as on the other partner taps.
            closePlayer();
            showPartner(event.videoPartner);
        }
    }

    /* ------------------------------------------------------------------------------------------
     * Partner list: live streams, gigs, the following header and the followed partners
     * ----------------------------------------------------------------------------------------*/

    private void loadPartnerLists() {
        MivoServerManager.getInstance().getVideoPartnerList();
        // Page 1 of the recommended partners is kept for the search screen.
        MivoServerManager.getInstance().getVideoPartnerByRecomendationSearch(1);
        // Guests get no following list and no subscription set.
        if (MivoPreferencesManager.getInstance().isLoggedIn()) {
            MivoServerManager.getInstance().getVideoPartnerByFollow();
            MivoServerManager.getInstance().getListSubscribe();
        }
    }

    /**
     * A row built locally for the partner list, with only an id, a name and a picture.
     */
    private MivoVideoPartner fixedRow(int id, int name, String picture) {
        MivoVideoPartner row = new MivoVideoPartner();
        row.setId(id);
        row.setName(getString(name));
        row.setProfilePicture(picture);
        return row;
    }

    /**
     * Rebuilds the rows from the following list kept in the preferences.
     */
    private void fillPartnerRows() {
        // Cleared and rebuilt in place because the adapter was built on this list object.
        partnerRows.clear();
        // The live row's id comes from a resource; the other fixed rows use the constants above.
        partnerRows.add(fixedRow(getResources().getInteger(R.integer.personallive_id), R.string.home_partner_live, null));
        partnerRows.add(fixedRow(PARTNER_ID_GIGS, R.string.home_partner_gigs, null));
        partnerRows.add(fixedRow(PARTNER_ID_FOLLOWING, R.string.home_partner_find, null));
        List<MivoVideoPartner> following = MivoPreferencesManager.getInstance().getVideoPartnerListByFollowing();
        // A guest sees only the three fixed rows, even if a following list is still cached.
        if (following != null && MivoPreferencesManager.getInstance().isLoggedIn()) {
            partnerRows.addAll(following);
        }
        // The adapter copies the rows into its shown list, so the filter is re-applied.
        mVideoPartnerListAdapter.filtervideoPartners("");
    }

    /**
     * True while the user follows nobody: the following row then offers to find partners.
     */
    public boolean isShowAddNew() {
        // For example, three rows means nobody is followed, so this returns true; a fourth row
        // makes it false.
        return partnerRows.size() <= PARTNER_LIST_FIXED_ROWS;
    }

    @Override
    public void onVideoPartnerClickList(int position) {
        hideListPartner();
        // Rows 0 to 2 are the fixed rows, told apart by position.
        if (position == 0) {
            showLiveFeed();
        } else if (position == 1) {
            showGigTrendingFeed();
        } else if (position == 2) {
            // The following row acts only while nobody is followed, and then opens the partner
            // search.
            if (isShowAddNew()) {
                onClickSearchChannel();
            }
        } else if (position < partnerRows.size()) {
            // Tapping a followed partner closes the player before its page shows.
            closePlayer();
            showPartner(partnerRows.get(position));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowingList(GetFollowingListEvent event) {
        // A failed load leaves the rows as they are.
        if (event.retrofitError == null) {
            fillPartnerRows();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPartnerList(GetVideoPartnerListEvent event) {
        // The full partner list is read from the preferences, not from the event.
        if (event.retrofitError == null && MivoPreferencesManager.getInstance().getCurrentVideoPartnerList() != null) {
            allPartners.clear();
            allPartners.addAll(MivoPreferencesManager.getInstance().getCurrentVideoPartnerList());
            // The current search text is applied again to the new list.
            mFilterPartnerAdapter.filtervideoPartners(inputSearchChannel.getText().toString());
        }
    }

    /* ------------------------------------------------------------------------------------------
     * A partner's profile on top of the feed
     * ----------------------------------------------------------------------------------------*/

    private void hidePartnerDetails() {
        // Hides every partner control; showPartnerDetails calls this first and then shows only the
        // controls that fit the partner.
        layoutButtonProfile.setVisibility(View.GONE);
        bookableLayout.setVisibility(View.GONE);
        layoutUpload.setVisibility(View.GONE);
        layoutGigs.setVisibility(View.GONE);
        showChannel.setVisibility(View.GONE);
        ratingLayout.setVisibility(View.GONE);
        layoutPartnerFollow.setVisibility(View.GONE);
        txtReadMore.setVisibility(View.GONE);
        txtDetailPartner.setText("");
    }

    /**
     * Name, picture, description, rating and counts of the partner, and the controls that fit: the
     * own page edits and earns, another partner's page follows and books.
     */
    private void showPartnerDetails(MivoVideoPartner partner, boolean isMine) {
        detailPartnerLayout.setVisibility(View.VISIBLE);
        layoutTopProfile.setVisibility(View.VISIBLE);
        hidePartnerDetails();
        currentVideoPartnerTextView.setText(partner.getName());
        // The username shows with a leading "@", or blank when it is missing.
        userNameTextView.setText(partner.getUsername() != null ? "@" + partner.getUsername() : "");
        verifiedImg.setVisibility(partner.isVerified() ? View.VISIBLE : View.GONE);
        editUserImg.setVisibility(isMine ? View.VISIBLE : View.GONE);
        changePhotoImg.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // The (Object) cast gives both branches of the choice one type, so Glide loads either the
        // picture URL or the default picture's resource id; the default picture also serves as
        // placeholder.
        Glide.with(this).load(partner.getProfilePicture() != null ? partner.getProfilePicture() : (Object) R.drawable.pic_profile_def)
                .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                .into(imageProfilePartner);
        setDescription(partner.getDescription());
        setRating(partner.getRating(), partner.getReviewCount());
        layoutPartnerFollow.setVisibility(View.VISIBLE);
        txtFollowerCount.setText(getString(R.string.home_follower_count, partner.getFollowerCount()));
        notifyCountPartnerTxt.setText("");
        layoutButtonProfile.setVisibility(isMine ? View.VISIBLE : View.GONE);
        withPP.setVisibility(isMine ? View.VISIBLE : View.GONE);
        layoutUpload.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // A bookable partner shows the booking box to others. The own page always shows it, with
        // the history link instead of the booking button.
        bookableLayout.setVisibility(partner.isBookable() || isMine ? View.VISIBLE : View.GONE);
        btnBooking.setVisibility(isMine ? View.GONE : View.VISIBLE);
        bookingLayout.setVisibility(isMine ? View.VISIBLE : View.GONE);
        showChannel.setVisibility(View.VISIBLE);
        layoutGigs.setVisibility(View.VISIBLE);
        if (isMine) {
            txtReferralCount.setText(partner.getReferralCode() != null ? partner.getReferralCode() : "");
            // Blank until onCurrentBalance brings the balance.
            txtWithdrawalCount.setText("");
            // The own balance is read from the database (see onCurrentBalance).
            MivoFirebaseManager.getInstance().cleanBalanceListener();
            MivoFirebaseManager.getInstance().getCurrentBalance();
            // The points field shows the signed-in user's premium level.
            txtPointCount.setText(MivoPreferencesManager.getInstance().getCurrentUser() != null
                    ? String.valueOf(MivoPreferencesManager.getInstance().getCurrentUser().getPremiumLevel()) : "");
        }
        // The follow controls show on another partner's page only.
        layoutfollowView().setVisibility(isMine ? View.GONE : View.VISIBLE);
    }

    private View layoutfollowView() {
        // Not bound like the other views, so it is looked up on each call. updateFollowButtons
        // casts it to TextView, so the view with this id must be one.
        return findViewById(R.id.layoutfollow);
    }

    /**
     * The server's page of the partner carries the newest description, rating, counts, prices and
     * talent categories.
     */
    private void showPartnerPage(MivoPartnerWatchable page) {
        // A late page for a partner the user has already left is ignored.
        if (shownPartner == null) {
            return;
        }
        setDescription(page.getDescription());
        setRating(page.getRating(), page.getReviewCount());
        txtFollowerCount.setText(getString(R.string.home_follower_count, page.getFollowerCount()));
        // The price and working time show only on another partner's bookable page.
        if (feedMode == FeedMode.PARTNER && page.isBookable()) {
            bookableLayout.setVisibility(View.VISIBLE);
            txtPriceTalent.setText(getString(R.string.home_talent_price, page.getPersonalPrice()));
            txtWorkingTalent.setText(getString(R.string.home_talent_working_time, page.getWorkingTime()));
        }
        // The category chips are rebuilt from each page.
        flexboxCategoryProfile.removeAllViews();
        if (page.getCategories() != null) {
            for (mivo.tv.ui.talent.MivoCategoryTalent category : page.getCategories()) {
                TextView chip = new TextView(this);
                chip.setText(category.getName());
                // The padding values are pixels.
                chip.setPadding(12, 4, 12, 4);
                flexboxCategoryProfile.addView(chip);
            }
        }
    }

    private void setDescription(String description) {
        txtDetailPartner.setText(description != null ? description : "");
        // The read-more link shows only when the text is long enough to trim.
        txtReadMore.setVisibility(txtDetailPartner.isTrimmable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Full, half or empty stars for a rating out of five, and the number of reviews.
     */
    private void setRating(double rating, int reviewCount) {
        ImageView[] full = {rating1, rating2, rating3, rating4, rating5};
        ImageView[] half = {rating1Half, rating2Half, rating3Half, rating4Half, rating5Half};
        ImageView[] empty = {rating1Empty, rating2Empty, rating3Empty, rating4Empty, rating5Empty};
        for (int i = 0; i < 5; i++) {
            // For example, 3.6 gives full stars 1 to 3, a half star 4 (3.6 >= 3.5) and an empty
            // star 5; 0 gives five empty stars.
            boolean isFull = rating >= i + 1;
            boolean isHalf = !isFull && rating >= i + 0.5;
            full[i].setVisibility(isFull ? View.VISIBLE : View.GONE);
            half[i].setVisibility(isHalf ? View.VISIBLE : View.GONE);
            empty[i].setVisibility(!isFull && !isHalf ? View.VISIBLE : View.GONE);
        }
        txtRatingCount.setText(getString(R.string.home_review_count, reviewCount));
        ratingLayout.setVisibility(View.VISIBLE);
    }

    /* ------------------------------------------------------------------------------------------
     * Playing: a video (Toro player), a live stream or a channel (ExoPlayer), through a playlist
     * ----------------------------------------------------------------------------------------*/

    /**
     * Plays list[index] in the player above the feed and puts the list in the playlist under it.
     * Premium items need a subscription; without one the VIP offer is shown instead.
     */
    public void playWatchable(List<MivoWatchable> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return;
        }
        MivoWatchable watchable = list.get(index);
        // A null premium flag means free. A locked item changes nothing and offers VIP instead.
        if (watchable.getPremium() != null && watchable.getPremium() && !model.getIap().isSubscribed()) {
            showVipOffer();
            return;
        }
        hideListPartner();
        hideDropMenu();
        cancelCountDownAutoNext();
        // Copied, so later changes to the adapter list the tap came from do not shift
        // playingIndex.
        playingList = new ArrayList<>(list);
        playingIndex = index;
        MivoPreferencesManager.getInstance().saveCurrentWatchable(watchable);
        MivoPreferencesManager.getInstance().saveCurrentlyPlayedWatchableList(playingList);
        // The screen state is CHANNEL for TV channels and NORMAL otherwise.
        model.setmScreenState(watchable.isChannel() ? ScreenState.CHANNEL : ScreenState.NORMAL);

        videoplayerHeader.setVisibility(View.VISIBLE);
        adsBanner.setVisibility(View.VISIBLE);
        headerLeftImg.setVisibility(View.VISIBLE);
        headerLeftChannel.setVisibility(View.GONE);
        pinLayout.setVisibility(View.GONE);
        // The playlist under the player is refilled with the whole list.
        mivoWatchablePlayListAdapter.clear();
        mivoWatchablePlayListAdapter.addAll(playingList);
        if (mivoWatchableMainListAdapter != null) {
            // The feed stops highlighting its own active item while the big player plays.
            mivoWatchableMainListAdapter.unselectActiveView();
        }

        // A new video needs a new Toro Playable, so the old one is released first.
        videoPlayerView.releaseToroPlayer();
        if (watchable.isChannel()) {
            // A TV channel plays alone, its address signed with the WMS key.
            videoPlayerView.playSingleMediaSource(watchable, index);
            videoPlayerView.changeMedia(watchable.getStreamUrl(), true);
        } else {
            // Videos and live streams: the player's playlist source holds the whole list, in order,
            // and plays the chosen window; a video itself plays in the Toro player.
            videoPlayerView.clearMedia();
            for (int i = 0; i < playingList.size(); i++) {
                videoPlayerView.addMedia(playingList.get(i), i);
            }
            videoPlayerView.playMediaSourceRecycle(watchable, index, false);
            if (watchable.isVideo()) {
                videoPlayerView.setVideoToroPlayer(watchable.getStreamUrl(), null);
            }
        }
        videoPlayerView.setNewLayout();

        // The chat follows the watchable: its room is loaded and its pinned line is asked for.
        model.chatController.setCurrentWatchable(watchable, videoPlayerView.listChat);
        model.chatController.retrieveChat(CHAT_ACTIVITY);
        model.chatController.getActivePinChat();
        FirebaseManager.getInstance().setCurrentWatchableSlug(watchable.getSlug(), MivoPreferencesManager.getInstance().isLoggedIn());
        // A watch is counted on every play, including replays through refreshVideoPlayer.
        MivoServerManager.getInstance().sendWatchCount(watchable.getSlug());
        // The partner box and the follow button stay hidden until onPartnerOfWatchable brings the
        // partner asked for below.
        notifyLayoutVideo.setVisibility(View.GONE);
        notifyBtnFollowPlayer.setVisibility(View.GONE);
        layoutRecomendation.setVisibility(View.GONE);
        MivoServerManager.getInstance().getVideoPartnerOfWatchable(watchable.getVideoPartnerId());
        showGuideOnce();
        setLog("play " + watchable.getSlug());
    }

    /**
     * Stops what plays and gives the space back to the feed.
     */
    private void closePlayer() {
        // Does nothing when no player is open, so any path may call it without checking first.
        if (videoplayerHeader.getVisibility() != View.VISIBLE) {
            return;
        }
        cancelCountDownAutoNext();
        videoPlayerView.pausePlayer();
        videoPlayerView.releaseToroPlayer();
        // The chat stops listening to the closed item's room.
        model.chatController.cleanupListeners();
        chatEntryLayout.setVisibility(View.GONE);
        videoplayerHeader.setVisibility(View.GONE);
        adsBanner.setVisibility(View.GONE);
        headerLeftImg.setVisibility(View.GONE);
        headerLeftChannel.setVisibility(View.VISIBLE);
        model.setPlaying(false);
        // With no current watchable, share, report and HQ do nothing until the next play.
        MivoPreferencesManager.getInstance().saveCurrentWatchable(null);
        hideSoftKeyboard();
    }

    private void showVipOffer() {
        mPopupDialog.showDialog(getString(R.string.vip_account), getString(R.string.should_vip), getString(R.string.home_menu_vip),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                        startActivity(new Intent(MivoMainActivity.this, MivoInAppActivity.class));
                    }
                });
    }

    /**
     * Starts what plays again, as after a player error.
     */
    public void refreshVideoPlayer(MivoWatchable watchable) {
        if (watchable == null) {
            return;
        }
        // indexOf uses equals. For example, an item that is third in playingList plays again at
        // that position; an item not found plays alone.
        int index = playingList.indexOf(watchable);
        if (index < 0) {
            List<MivoWatchable> single = new ArrayList<>();
            single.add(watchable);
            playWatchable(single, 0);
        } else {
            playWatchable(playingList, index);
        }
    }

    /**
     * Plays only while the screen is in front and what is chosen is not a locked premium item.
     */
    public boolean canPlayWatchable() {
        MivoWatchable current = MivoPreferencesManager.getInstance().getCurrentWatchable();
        // A null current item or a null premium flag counts as playable.
        return model.isActivityRunning()
                && (current == null || current.getPremium() == null || !current.getPremium() || model.getIap().isSubscribed());
    }

    /**
     * The feed's own small players run only while the big player is closed and the feed shows.
     */
    public boolean isShowingToroPlaylist() {
        return videoplayerHeader.getVisibility() != View.VISIBLE && layoutVideoPartner.getVisibility() == View.VISIBLE
                && model.isActivityRunning();
    }

    public boolean isShowNoConnection() {
        return warningHeader.getVisibility() == View.VISIBLE;
    }

    /**
     * Counts down to the next item of the playlist; the user may cancel or start it at once.
     */
    private void startAutoNext() {
        // At the end of the list nothing counts down; the replay button and a recommendation show
        // instead.
        if (playingIndex + 1 >= playingList.size()) {
            videoPlayerView.replayState();
            showRecommendation();
            return;
        }
        MivoWatchable next = playingList.get(playingIndex + 1);
        txtNextWatchable.setText(next.getName());
        autoNextLayout.setVisibility(View.VISIBLE);
        videoPlayerView.showLayoutAutoNext(true);
        mProgressBarNext.setMax(AUTO_NEXT_SECONDS);
        mProgressBarNext.setProgress(0);
        // Five ticks of one second each.
        autoNextTimer = new CountDownTimer(AUTO_NEXT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, with 3,900 ms left, 3,900 / 1,000 = 3, so the progress is 5 - 3 =
                // 2.
                mProgressBarNext.setProgress(AUTO_NEXT_SECONDS - (int) (millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                // Cleared before nextPlayWatchable, whose cancel would otherwise act on this
                // finished timer.
                autoNextTimer = null;
                nextPlayWatchable();
            }
        }.start();
    }

    public void cancelCountDownAutoNext() {
        if (autoNextTimer != null) {
            autoNextTimer.cancel();
            autoNextTimer = null;
        }
        if (autoNextLayout != null) {
            autoNextLayout.setVisibility(View.GONE);
        }
        if (videoPlayerView != null) {
            videoPlayerView.showLayoutAutoNext(false);
        }
    }

    /**
     * The "up next" image: the next item now.
     */
    public void nextPlayWatchable() {
        cancelCountDownAutoNext();
        // At the last item nothing plays.
        if (playingIndex + 1 < playingList.size()) {
            playWatchable(playingList, playingIndex + 1);
        }
    }

    /**
     * Cancelling auto-next leaves the ended video with its replay button.
     */
    public void showReplayAndNextWatchable() {
        cancelCountDownAutoNext();
        videoPlayerView.replayState();
    }

    /* MivoVideoPlayerView.OnStreamVideoListener */

    @Override
    public void onVastAdSuccess() {
        setLog("vast ad shown");
    }

    @Override
    public void onVideoSuccess() {
        model.setPlaying(true);
        videoPlayerView.getmWarning().setVisibility(View.GONE);
    }

    @Override
    public void onVideoError(int status) {
        setLog("video error " + status);
        // REFRESH_PLAYER asks for the current item to start again, not for an error to show.
        if (status == MivoConstant.REFRESH_PLAYER) {
            refreshVideoPlayer(MivoPreferencesManager.getInstance().getCurrentWatchable());
            return;
        }
        model.setPlaying(false);
        videoPlayerView.hideLoadingBar();
        // The message fits the status: an ended live stream, a network that asks for sign-in, or a
        // general error.
        videoPlayerView.getmWarning().getMessageView().setText(status == MivoConstant.NO_LIVESTREAM
                ? R.string.home_live_ended : status == MivoConstant.INTERNET_NO_AUTHORIZE
                ? R.string.home_network_login : R.string.home_video_error);
        videoPlayerView.getmWarning().getButton().setEnabled(true);
        // The retry button replays the item that is current at the time of the tap.
        videoPlayerView.getmWarning().getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshVideoPlayer(MivoPreferencesManager.getInstance().getCurrentWatchable());
            }
        });
        videoPlayerView.getmWarning().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishVideo() {
        model.setPlaying(false);
        // The rating count goes up before the countdown starts.
        askRatingOnce();
        startAutoNext();
    }

    @Override
    public void onPauseVideo() {
        model.setPlaying(false);
    }

    @Override
    public void onResumeVideo() {
        model.setPlaying(true);
    }

    @Override
    public void onBufferVideo() {
        setLog("buffering");
    }

    @Override
    public void onFullscreenVideo() {
        showFullscreen(true);
    }

    @Override
    public void onExitFullscreenVideo() {
        showFullscreen(false);
    }

    /**
     * Fullscreen hides the header, the tabs, the feed, the banner and the playlist, and shows the
     * player's fullscreen controls; leaving it shows them all again.
     */
    private void showFullscreen(boolean fullscreen) {
        model.setmScreenState(fullscreen ? ScreenState.FULLSCREEN : ScreenState.NORMAL);
        // One visibility value covers every view that fullscreen hides, and the fullscreen
        // controls get the opposite.
        int normalViews = fullscreen ? View.GONE : View.VISIBLE;
        playerHeaderView.setVisibility(normalViews);
        mTabFooterLayout.setVisibility(normalViews);
        layoutVideoPartner.setVisibility(normalViews);
        adsBanner.setVisibility(normalViews);
        videoPlayerView.btnShareFBChannel.setVisibility(normalViews);
        videoPlayerView.playerLayoutFullscreen.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        videoPlayerView.mVideoPlayList.setVisibility(normalViews);
    }

    @Override
    public void onReplayVideo() {
        refreshVideoPlayer(MivoPreferencesManager.getInstance().getCurrentWatchable());
    }

    /**
     * The report reasons open in the sheet at the bottom.
     */
    @Override
    public void onReportVideo() {
        MivoWatchable current = MivoPreferencesManager.getInstance().getCurrentWatchable();
        if (current != null) {
            showReportSheet(current);
        }
    }

    /**
     * Flipped on each HQ press.
     */
    private boolean isHqOn;

    /**
     * Channels switch between their normal and their high-quality stream.
     */
    @Override
    public void onHQVideo() {
        MivoWatchable current = MivoPreferencesManager.getInstance().getCurrentWatchable();
        if (current == null || !current.isChannel()) {
            return;
        }
        isHqOn = !isHqOn;
        // Falls back to the normal stream when the channel has no HD stream.
        String url = isHqOn && current.getHdStreamUrl() != null ? current.getHdStreamUrl() : current.getStreamUrl();
        videoPlayerView.playHQorNon(url, current, playingIndex);
    }

    @Override
    public void onShareVideo() {
        shareCurrentWatchable();
    }

    @Override
    public void onShareFullscreenVideo() {
        shareCurrentWatchable();
    }

    /**
     * Shares the link the app opens again (see the manifest's link filter).
     */
    private void shareCurrentWatchable() {
        MivoWatchable current = MivoPreferencesManager.getInstance().getCurrentWatchable();
        if (current == null) {
            return;
        }
        // Videos use the video path and live streams and channels use the live one, followed by
        // the partner id and the slug, which openLink reads back.
        String link = "http://mivo.com/" + (current.isVideo() ? "video" : "live") + "/" + current.getVideoPartnerId() + "/" + current.getSlug();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, current.getName() + " - " + link);
        startActivity(Intent.createChooser(send, getString(R.string.home_share_title)));
    }

    /**
     * Turns the screen between portrait and landscape.
     */
    @Override
    public void onRotateVideo() {
        // The player's saved orientation decides the direction: portrait turns to landscape and
        // landscape back to portrait.
        boolean toLandscape = MivoVideoPlayerView.videoOrientation == Configuration.ORIENTATION_PORTRAIT;
        MivoVideoPlayerView.videoOrientation = toLandscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        PORTRAIT_MODE = !toLandscape;
        // Sensor landscape lets the device turn between the two landscape sides.
        setRequestedOrientation(toLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        videoPlayerView.isSetPotraidMode();
        if (videoPlayerView.mivoVotingController != null) {
            videoPlayerView.mivoVotingController.isSetPotraitMode();
        }
    }

    @Override
    public void onChatFullscreenVideo() {
        showChatEntry();
    }

    @Override
    public void onChatNormalVideo() {
        showChatEntry();
    }

    @Override
    public void onClickChatLayout() {
        showChatEntry();
    }

    /**
     * Chat mode: the entry under the player, the chat list over the playlist.
     */
    private void showChatEntry() {
        // Guests go to the login screen instead of chat mode.
        if (!MivoPreferencesManager.getInstance().isLoggedIn()) {
            openLogin(MivoConstant.clickChat);
            return;
        }
        chatEntryLayout.setVisibility(View.VISIBLE);
        videoPlayerView.showChatMode();
        model.chatController.scrollToBottom();
    }

    @Override
    public void onClickProduct(Integer productId) {
        openProductActivity(productId, videoPlayerView.productEccomerce);
    }

    /**
     * Buying needs an account; the login screen comes back here with the product to buy.
     */
    @Override
    public void onClickBuyProduct(Integer productId) {
        if (!MivoPreferencesManager.getInstance().isLoggedIn()) {
            // The product id, or 0 when it is null, is kept for the return from the login screen.
            MivoPreferencesManager.getInstance().saveInt("mivo_product_eccommerce_id", productId != null ? productId : 0);
            openLogin(MivoConstant.clickBuyProductInPlayer);
            return;
        }
        Intent intent = new Intent(this, MivoProductActivity.class);
        intent.putExtra(MivoConstant.buyFromPlayer, "true");
        intent.putExtra(MivoConstant.productEccomerceId, String.valueOf(productId));
        startActivity(intent);
    }

    @Override
    public void onCloseBanner() {
        setLog("banner closed");
    }

    @Override
    public void onClickCloseGuideVoting() {
        clickCloseGuideVoting();
    }

    /* ------------------------------------------------------------------------------------------
     * Feed, live row and playlist taps
     * ----------------------------------------------------------------------------------------*/

    /**
     * A feed item plays in the big player with the feed's items as its playlist.
     */
    @Override
    public void onClickImageWatchableList(int currentPosition, boolean isWatchNow) {
        if (mivoWatchableMainListAdapter == null) {
            return;
        }
        MivoWatchable item = mivoWatchableMainListAdapter.getPrivateItem(currentPosition);
        if (item == null) {
            return;
        }
        List<MivoWatchable> list = mivoWatchableMainListAdapter.watchableList;
        // indexOf finds the item in the adapter's list and gives -1 when it is missing, which
        // playWatchable rejects.
        playWatchable(list, list.indexOf(item));
    }

    /**
     * The own video's voting is edited in the voting fragments (predefined questions first).
     */
    @Override
    public void onClickVotingWatchableList(MivoWatchable watchable) {
        watchableEdit = watchable;
        watchableEditFrameLayout.setVisibility(View.VISIBLE);
        // Index 1 opens the predefined questions and clears any question chosen before.
        changeFragment(1);
    }

    @Override
    public void onClickThumbnailWatchableList(MivoWatchable watchable) {
        // The own video's cover is changed on the cover screen, which reads these keys.
        MivoPreferencesManager.getInstance().saveAsString("mivo_open_cover_activity", "MAIN_ACTIVITY");
        MivoPreferencesManager.getInstance().saveAsString("mivo_tumbhnail_videoid", String.valueOf(watchable.getId()));
        // The result comes back to onActivityResult, which reloads the own page.
        startActivityForResult(new Intent(this, MivoCoverActivity.class), REQUEST_CODE_CHANGE_COVER);
    }

    /**
     * The own video's title is edited in a popup and sent with updateVideo.
     */
    @Override
    public void onClickNameWatchableList(final MivoWatchable watchable) {
        if (watchable == null) {
            return;
        }
        // Cleared first because the popup is reused across edits.
        mPopupDialog.resetEditText();
        mPopupDialog.showDoubleActionWithInput(getString(R.string.home_edit_title), watchable.getName(),
                getString(R.string.ok), getString(R.string.cancel), watchable.getName(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = mPopupDialog.getEditText();
                        mPopupDialog.hide();
                        // A blank title is not sent; any other title is sent trimmed.
                        if (title != null && title.trim().length() > 0) {
                            // The id goes through its text to an Integer, whatever number type it
                            // has.
                            MivoServerManager.getInstance().updateVideo(title.trim(), null, null, null,
                                    Integer.valueOf(watchable.getId().toString()), null, false);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                    }
                }, emptyWatcher);
    }

    @Override
    public void onClickDeleteWatchableList(final MivoWatchable watchable) {
        if (watchable == null) {
            return;
        }
        mPopupDialog.showDialog(getString(R.string.home_delete_title), watchable.getName(), "",
                getString(R.string.home_delete), getString(R.string.cancel), null, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                        MivoServerManager.getInstance().deleteVideo(Integer.valueOf(watchable.getId().toString()));
                        // Removed from the feed at once, before the server answers.
                        mivoWatchableMainListAdapter.watchableList.remove(watchable);
                        mivoWatchableMainListAdapter.notifyDataSetChanged();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                    }
                });
    }

    @Override
    public void onClickOutsideLayout() {
        hideDropMenu();
        hideListPartner();
        hideSoftKeyboard();
    }

    /**
     * A live stream or channel of the live row.
     */
    @Override
    public void onClickImageWatchableList(int position) {
        // A negative position is ignored.
        MivoWatchable item = position >= 0 ? mivoWatchableChannelLiveAdapter.getPrivateItem(position) : null;
        if (item != null) {
            // The whole live row becomes the playlist, so next plays the next channel or stream in
            // the row.
            playWatchable(mivoWatchableChannelLiveAdapter.watchableList, position);
        }
    }

    /**
     * An item of the playlist under the player.
     */
    @Override
    public void onClickPlayerWatchableList(int position, boolean autoPlay) {
        // Positions outside the playlist are ignored.
        if (position >= 0 && position < playingList.size()) {
            playWatchable(playingList, position);
        }
    }

    /**
     * A watcher that does nothing, for popup calls that require one.
     */
    private final TextWatcher emptyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /* ------------------------------------------------------------------------------------------
     * Chat
     * ----------------------------------------------------------------------------------------*/

    public boolean onEditorTextChat(TextView v, int actionId, KeyEvent event) {
        // The Enter key sends on ACTION_DOWN only, so one press sends once.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            onClickBtnSendChat();
            return true;
        }
        return false;
    }

    /**
     * Sends the typed line to the room of what plays; an empty line sends nothing.
     */
    public void onClickBtnSendChat() {
        // The text is trimmed, so spaces alone send nothing.
        String message = inputChat.getText().toString().trim();
        if (message.length() == 0) {
            return;
        }
        if (!MivoPreferencesManager.getInstance().isLoggedIn()) {
            openLogin(MivoConstant.clickChat);
            return;
        }
        model.chatController.sendChatMessage(message);
    }

    public void onClickBtnCloseChat() {
        chatEntryLayout.setVisibility(View.GONE);
        videoPlayerView.hiddenChatMode();
        hideSoftKeyboard();
    }

    /**
     * The pinned line of the room, or none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pinChat(PinChatEvent event) {
        MivoChat pin = event.getPinChat();
        // A pin the user closed earlier, recorded by its timestamp, stays hidden.
        if (pin == null || MivoPreferencesManager.getInstance().getClosePin(String.valueOf(pin.getTimestamp()))) {
            pinLayout.setVisibility(View.GONE);
            return;
        }
        // Kept so onClickClosePin can record which pin was closed.
        currentPin = pin;
        pinTxt.setText(Html.fromHtml(pin.getPinChatBodyTextHTMLString()));
        pinLayout.setVisibility(View.VISIBLE);
    }

    private MivoChat currentPin;

    /**
     * Tapping the pinned line scrolls the chat to the newest lines.
     */
    public void onClick() {
        showChatEntry();
    }

    /**
     * Hides the pinned line here; it stays hidden until another line is pinned.
     */
    public void onClickClosePin() {
        if (currentPin != null) {
            // The timestamp is saved, so the same pin stays hidden when it is posted again.
            MivoPreferencesManager.getInstance().saveClosePin(String.valueOf(currentPin.getTimestamp()));
        }
        pinLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retrySendChat(RetrySendChatEvent event) {
        model.chatController.sendChatMessage(event.message);
    }

    /* ------------------------------------------------------------------------------------------
     * Voting and trivia
     * ----------------------------------------------------------------------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveVotingSession(GetCurrentActiveVotingSessionEvent event) {
        // Without a voting controller the event is dropped.
        if (videoPlayerView != null && videoPlayerView.mivoVotingController != null) {
            videoPlayerView.mivoVotingController.handleGetCurrentActiveVotingSessionEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteRemaining(GetCurrentVoteRemainingEvent event) {
        // A null count is ignored.
        if (event.currentVoteRemaining != null && videoPlayerView.mivoVotingController != null) {
            videoPlayerView.mivoVotingController.setCurrentVoteRemaining(event.currentVoteRemaining);
            // The bar's labels and the cap a tap may spend.
            videoPlayerView.mivoVotingController.setPointRemaining(event.currentVoteRemaining);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGatheringCount(GetCurrentGatheringCountEvent event) {
        videoPlayerView.setCountViewer(event.currentGatheringRemaining);
    }

    /**
     * A sent vote: the new balance (and, in a quiz, the answer taken), or the server's refusal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendVote(SendVoteEvent event) {
        // A non-empty error string is the server's refusal and is shown; an empty or null one
        // counts as success.
        if (event.errResponseString != null && !event.errResponseString.equalsIgnoreCase("")) {
            showToast(event.errResponseString);
        } else if (videoPlayerView.mivoVotingController != null) {
            videoPlayerView.mivoVotingController.setVoteRemainingFromCloudFunction(event.currentVoteRemaining);
            // Only a unique watchable marks the answer taken.
            if (videoPlayerView.mivoVotingController.isUniqueWatchable()) {
                videoPlayerView.mivoVotingController.showSelectedVote(event.answer);
            }
        }
    }

    /**
     * A love is paid with votes, as a vote is: the function's count of votes left is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendReaction(SendReactionEvent event) {
        // Only a reaction without an error updates the count.
        if (event.errResponseString == null && videoPlayerView.mivoVotingController != null) {
            videoPlayerView.mivoVotingController.setVoteRemainingFromCloudFunction(event.currentVoteRemaining);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoting(VotingEvent event) {
        // This event only sends the user to the login screen.
        openLogin(MivoConstant.clickVoting);
    }

    /**
     * Whether the user already answered the quiz now shown, and with which answer (shown while the
     * quiz is open).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTriviaStatus(CheckStatusUserTriviaEvent event) {
        if (videoPlayerView.mivoVotingController != null) {
            videoPlayerView.mivoVotingController.setHasSentVote(event.voteExist);
            // An expired quiz shows no chosen answer.
            if (event.voteExist && !videoPlayerView.mivoVotingController.isVotingExpired()) {
                videoPlayerView.mivoVotingController.showSelectedVote(event.answer);
            }
        }
    }

    /**
     * No votes left: the VIP and points screen sells them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentVoting(PaymentVotingEvent event) {
        openScreenSignedIn(new Intent(this, MivoInAppActivity.class), MivoConstant.clickVIPPackage);
    }

    /**
     * Asks before a quiz answer is sent, since a quiz takes one answer only.
     */
    public void showPopupSendTrivia(final boolean isFirstAnswer, String answer) {
        // The chosen answer's text is the popup's message.
        mPopupDialog.showDialog(getString(R.string.home_trivia_title), answer, "", getString(R.string.home_trivia_send),
                getString(R.string.cancel), null, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                        sendTriviaAnswer(isFirstAnswer);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                    }
                });
    }

    /**
     * Queues one vote for the answer, as the voting bar does, and sends the queue.
     */
    private void sendTriviaAnswer(boolean isFirstAnswer) {
        MivoWatchable current = MivoPreferencesManager.getInstance().getCurrentWatchable();
        if (current == null) {
            return;
        }
        try {
            org.json.JSONObject vote = new org.json.JSONObject();
            vote.put("streamSlug", current.getIdentifier());
            // The first answer sends ANSWER_1 and the second the text "answer2".
            vote.put("vote", isFirstAnswer ? MivoConstant.ANSWER_1 : "answer2");
            // Videos and channels carry their own session key; a live stream uses the session
            // active now.
            vote.put("votingSessionId", current.isVideo() || current.isChannel() ? current.getVotingSessionKey()
                    : FirebaseManager.getInstance().getCurrentActiveVotingSessionID());
            // One vote, given as a string, as the voting bar sends it.
            vote.put("numberOfVotes", "1");
            MivoPreferencesManager.getInstance().saveVoteJSONObjectToQueue(vote);
            mivo.tv.util.singleton.FirebaseServerManager.getInstance().sendVoteFromQueue();
            if (videoPlayerView.mivoVotingController != null) {
                // Marked as sent before any answer from the server.
                videoPlayerView.mivoVotingController.setHasSentVote(true);
            }
        } catch (org.json.JSONException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * The winners of the voting session of what plays.
     */
    public void openListWinner() {
        MivoWatchable current = MivoPreferencesManager.getInstance().getCurrentWatchable();
        if (current == null) {
            return;
        }
        // A video keeps its session's key; a live stream's session is the one active on it.
        String session = current.isVideo() || current.isChannel() ? current.getVotingSessionKey()
                : FirebaseManager.getInstance().getCurrentActiveVotingSessionID();
        // Without a session no request is made.
        if (session != null && !session.equalsIgnoreCase("")) {
            MivoServerManager.getInstance().getVotingWinner(session);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWinners(GetMivoWinnerEvent event) {
        if (event.retrofitError != null || event.getMivoWinnerList() == null) {
            showToast(getString(R.string.home_winner_failed));
            return;
        }
        StringBuilder names = new StringBuilder();
        for (mivo.tv.util.api.MivoWinner winner : event.getMivoWinnerList()) {
            // One name per line; the trailing newline is trimmed below, and an empty list shows
            // the no-winner text.
            names.append(winner.getName()).append('\n');
        }
        mPopupDialog.showDialog(getString(R.string.home_winner_title),
                names.length() > 0 ? names.toString().trim() : getString(R.string.home_winner_none), getString(R.string.ok));
    }

    /**
     * Shown once, the first time a voting bar appears.
     */
    public void showGuideVoting() {
        // Saved at showing, so the guide appears only once even if it is never closed.
        MivoPreferencesManager.getInstance().saveInt(MivoConstant.firstShowVoting, 1);
        mGuideVotingLayout.setVisibility(View.VISIBLE);
    }

    public void clickCloseGuideVoting() {
        mGuideVotingLayout.setVisibility(View.GONE);
    }

    public MivoVotingPredefine getVotingDefault() {
        return votingDefault;
    }

    public void setVotingDefault(MivoVotingPredefine votingDefault) {
        this.votingDefault = votingDefault;
    }

    public MivoWatchable getWatchableEdit() {
        return watchableEdit;
    }

    /**
     * 0 shows the voting fragment (own question) and 1 the predefined questions, in the edit frame
     * over the feed.
     */
    public void changeFragment(int targetFragmentIndex) {
        if (targetFragmentIndex == 1) {
            // Choosing from the predefined list starts with no question selected.
            MivoPreferencesManager.getInstance().removeString(MivoConstant.SELECTED_QUESTION_ID);
        }
        try {
            Fragment fragment = targetFragmentIndex == 0 ? new MivoVotingFragment() : new MivoVotingDefaultFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.watchableEditFrameLayout, fragment).commit();
        } catch (IllegalStateException e) {
            // commit throws IllegalStateException once the state has been saved; the switch is
            // then skipped and only logged.
            Log.d(TAG, "changeFragment " + e.getMessage());
        }
    }

    /**
     * The own video's title or voting was saved: the edit frame closes and the page reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDataChanged(mivo.tv.util.event.ChangeVideoDataEvent event) {
        if (event.retrofitError != null) {
            showToast(getString(R.string.home_save_failed));
            return;
        }
        watchableEditFrameLayout.setVisibility(View.GONE);
        hideSoftKeyboard();
        // Only the own page lists editable videos, so only it reloads.
        if (feedMode == FeedMode.MY_PARTNER) {
            reloadFeed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVotingQuestionClosed(mivo.tv.ui.live.event.SendVotingQuestionEvent event) {
        // A null event or no error string closes the editor; an error keeps it open.
        if (event == null || event.errString == null) {
            watchableEditFrameLayout.setVisibility(View.GONE);
            hideSoftKeyboard();
        }
    }

    /* ------------------------------------------------------------------------------------------
     * Bottom bar: home, gigs, go live, shop, own profile, upload
     * ----------------------------------------------------------------------------------------*/

    public void onClickHome() {
        hideDropMenu();
        hideListPartner();
        closePlayer();
        showHomeFeed();
    }

    /**
     * The gig tabs: talents by category and the gig list with its filter.
     */
    public void onClickGigs() {
        hideDropMenu();
        hideListPartner();
        closePlayer();
        // pagerGig may hold the talent history adapter. In that case the gig adapter is made again
        // and the categories are asked for.
        if (mGigPagerAdapter == null || pagerGig.getAdapter() != mGigPagerAdapter) {
            mGigPagerAdapter = new MivoGigTabsPagerAdapter(getSupportFragmentManager());
            pagerGig.setAdapter(mGigPagerAdapter);
            tabGigLayout.setupWithViewPager(pagerGig);
            MivoServerManager.getInstance().getCategoryTalentlist();
        }
        layoutVideoPartner.setVisibility(View.GONE);
        tabLinearLayout.setVisibility(View.GONE);
        tabGigLayout.setVisibility(View.VISIBLE);
        pagerGig.setVisibility(View.VISIBLE);
        titleTrending.setText(R.string.home_title_gigs);
    }

    /**
     * The talent categories reach the talent tab, which the pager builds anew to copy them, and
     * the application, where the talent history's commission page reads them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTalentCategories(GetMivoCategoryTalentListEvent event) {
        // This sticky event is not removed, so each register in onStart delivers the last list
        // again. It applies only once the gig adapter exists.
        if (event.retrofitError == null && event.getMivoCategoryTalentList() != null && mGigPagerAdapter != null) {
            MivoApplication.setCategoryTalents(event.getMivoCategoryTalentList());
            mGigPagerAdapter.categoryTalent.clear();
            mGigPagerAdapter.categoryTalent.addAll(event.getMivoCategoryTalentList());
            // Setting the adapter again rebuilds its fragments with the new categories.
            pagerGig.setAdapter(mGigPagerAdapter);
        }
    }

    /**
     * Going live needs an account and a device that can stream. The player closes first: a video
     * left current would make the live screen's chat drop its room after the first lines.
     */
    public void onClickIconLiveStreaming() {
        hideDropMenu();
        if (!MivoPreferencesManager.getInstance().isLoggedIn()) {
            openLogin(MivoConstant.clickLive);
        } else if (!MivoPreferencesManager.getInstance().isSupportLiveStreaming()) {
            showToast(getString(R.string.home_live_not_supported));
        } else {
            closePlayer();
            // Any return from the live screens brings the home feed back, through
            // onActivityResult.
            startActivityForResult(new Intent(this, MivoBoardingActivity.class), REQUEST_CODE_LIVE_STREAMING);
        }
    }

    /**
     * The shop tabs: popular, men, women and vouchers; their fragments load their own lists.
     */
    public void onClickShop() {
        hideDropMenu();
        hideListPartner();
        closePlayer();
        // The shop tabs are made the first time the shop is opened.
        if (mShopPagerAdapter == null) {
            mShopPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(mShopPagerAdapter);
            // Keeps the three tabs beside the shown one alive, so switching tabs does not reload
            // them.
            pager.setOffscreenPageLimit(3);
            tabLayout.setupWithViewPager(pager);
        }
        layoutVideoPartner.setVisibility(View.GONE);
        tabGigLayout.setVisibility(View.GONE);
        pagerGig.setVisibility(View.GONE);
        tabLinearLayout.setVisibility(View.VISIBLE);
        titleTrending.setText(R.string.home_title_shop);
    }

    /**
     * The own page; without an account the login screen.
     */
    public void onClickProfile() {
        hideDropMenu();
        hideListPartner();
        if (!MivoPreferencesManager.getInstance().isLoggedIn()) {
            openLogin(MivoConstant.clickPhotoProfile);
            return;
        }
        closePlayer();
        showMyPartner();
    }

    public void onClickUpload() {
        openScreenSignedIn(new Intent(this, MivoUploadVideoActivity.class), MivoConstant.clickPhotoProfile);
    }

    /**
     * The bar's picture is the signed-in user's.
     */
    private void refreshProfileBar() {
        mivo.tv.util.api.login.MivoUserModel user = MivoPreferencesManager.getInstance().getCurrentUser();
        // The (Object) cast lets the choice hold either the avatar URL or the default picture's
        // resource id.
        Glide.with(this).load(user != null && user.getAvatarUrl() != null ? user.getAvatarUrl() : (Object) R.drawable.pic_profile_def)
                .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                .into(imageProfile);
    }

    /* ------------------------------------------------------------------------------------------
     * Header: partner list, drop menu, back to the player
     * ----------------------------------------------------------------------------------------*/

    /**
     * Opens or closes the partner list.
     */
    public void onClickHeaderLeft() {
        hideDropMenu();
        if (listPartner.getVisibility() == View.VISIBLE) {
            hideListPartner();
        } else {
            // The rows are rebuilt on each opening, so the list shows the latest follows.
            fillPartnerRows();
            listPartner.setVisibility(View.VISIBLE);
            mChannelsListLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideListPartner() {
        if (listPartner != null) {
            listPartner.setVisibility(View.GONE);
            mChannelsListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The back arrow of the header closes the player (or the open list over it).
     */
    public void onClickBackToPlayer() {
        if (mChannelsListLayout.getVisibility() == View.VISIBLE) {
            hideListPartner();
        } else {
            closePlayer();
        }
    }

    public void onClickHeaderView() {
        hideDropMenu();
        hideListPartner();
    }

    public void onClickWarningHeaderView() {
        // Offline taps do nothing, and the banner stays.
        if (isOnline()) {
            warningHeader.setVisibility(View.GONE);
            reloadFeed();
        }
    }

    public void onClickHeaderDropmenu() {
        hideListPartner();
        if (layoutDropMenu.getVisibility() == View.VISIBLE) {
            hideDropMenu();
        } else {
            layoutDropMenu.setVisibility(View.VISIBLE);
            // The screen state is DROP_MENU while the menu is open; hideDropMenu sets NORMAL back.
            model.setmScreenState(ScreenState.DROP_MENU);
        }
    }

    public void hideDropMenu() {
        // Only a visible menu resets the screen state, so calling this with the menu closed keeps
        // CHANNEL or FULLSCREEN.
        if (layoutDropMenu != null && layoutDropMenu.getVisibility() == View.VISIBLE) {
            layoutDropMenu.setVisibility(View.GONE);
            model.setmScreenState(ScreenState.NORMAL);
        }
    }

    /**
     * 0 VIP (or ads off), 1 top-up, 2 my gigs, 3 my orders, 4 pass, 5 news update, 6 settings.
     */
    public void onItemClickDropMenu(int position) {
        hideDropMenu();
        switch (position) {
            case 0:
                // The VIP screen opens without a sign-in check; the last-activity key is saved all
                // the same.
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickVIPPackage);
                startActivity(new Intent(this, MivoInAppActivity.class));
                break;
            case 1:
                openScreenSignedIn(new Intent(this, MivoTopUpActivity.class), MivoConstant.clickTopUp);
                break;
            case 2:
                openScreenSignedIn(new Intent(this, MivoMyGigsActivity.class), MivoConstant.clickMyGigSeller);
                break;
            case 3:
                openScreenSignedIn(new Intent(this, MivoOrderActivity.class), MivoConstant.clickMyOrder);
                break;
            case 4:
                // The presenter answers with OPEN_MIVOPASS through showState, which applies the
                // sign-in check.
                presenter.presentState(ViewState.OPEN_MIVOPASS);
                break;
            case 5:
                // Forced, so the news shows even when it was already seen.
                forceNewsUpdate = true;
                presenter.presentState(ViewState.LOAD_NEWSUPDATE);
                break;
            case 6:
                startActivity(new Intent(this, NewMivoSettingsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Tapping beside the player's views hides what is open over the screen.
     */
    public void clickOtherLayout() {
        hideDropMenu();
        hideListPartner();
        hideSoftKeyboard();
    }

    public void onClickPlayerView() {
        hideDropMenu();
        hideListPartner();
    }

    /**
     * The page of the partner of what plays.
     */
    public void onClickPartnerLayout() {
        MivoWatchable current = MivoPreferencesManager.getInstance().getCurrentWatchable();
        // Channels have no partner page.
        if (current == null || current.isChannel()) {
            return;
        }
        // Noted, so onVideoPartner opens this partner's page when the partner arrives.
        requestedPartnerId = current.getVideoPartnerId();
        MivoServerManager.getInstance().getVideoPartnerById(requestedPartnerId);
    }

    /* ------------------------------------------------------------------------------------------
     * Partner search: the typed text filters all partners; recommendations are shown below
     * ----------------------------------------------------------------------------------------*/

    public void onClickSearchChannel() {
        hideDropMenu();
        hideListPartner();
        searchEntryLayout.setVisibility(View.VISIBLE);
        mBtnSearchButton.setVisibility(View.GONE);
        titleTrending.setVisibility(View.GONE);
        // searchbar is not bound, so it is looked up by id.
        findViewById(R.id.searchbar).setVisibility(View.GONE);
        layoutSuggestion.setVisibility(View.VISIBLE);
        inputSearchChannel.requestFocus();
        // The recommendations: page 1 was kept at the start, later pages come as events.
        searchPage = 1;
        // The recommendations start again from the page cached at start-up.
        mSearchResultAdapter.removeList();
        mSearchResultAdapter.visibleLabel(true);
        List<VideoPartner> recommended = MivoPreferencesManager.getInstance().getCurrentPartnerRecommendationList();
        if (recommended != null) {
            mSearchResultAdapter.addAll(recommended, false);
        }
        // Text left in the field is applied again.
        filterPartners(inputSearchChannel.getText().toString());
    }

    public boolean onEditorSearchTextChat(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            filterPartners(v.getText().toString());
            hideSoftKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Partners whose name or number starts with the text; an empty text shows the recommendations.
     */
    private void filterPartners(String text) {
        mFilterPartnerAdapter.filtervideoPartners(text);
        // Spaces alone count as no text. For example, typing "ab" with the search open shows the
        // filter list, hides the recommendations, and shows the empty note if nothing matches.
        boolean typed = text.trim().length() > 0;
        mfilterListLayout.setVisibility(typed && searchEntryLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        mSearchResultList.setVisibility(typed ? View.GONE : View.VISIBLE);
        emptySearch.setVisibility(typed && mFilterPartnerAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        btnClearSearch.setVisibility(typed ? View.VISIBLE : View.GONE);
    }

    private void onClickFilteredPartner(int position) {
        // The partner is read before the search closes, because clearing the text refilters and
        // the position would then point at another row.
        MivoVideoPartner partner = mFilterPartnerAdapter.getItem(position);
        onClickBtnCloseSearch();
        closePlayer();
        showPartner(partner);
    }

    public void onClickSearchList(int position) {
        // A position past the items is the loading row and is ignored.
        if (position >= mSearchResultAdapter.getSize()) {
            return;
        }
        VideoPartner partner = mSearchResultAdapter.getItem(position);
        onClickBtnCloseSearch();
        // The page opens when onVideoPartner gets this username back.
        showPartnerByUserName(partner.getUsername());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendationSearch(GetRecommendationSearchEvent event) {
        // Cleared on every answer, so paging may go on.
        isLoadingSearch = false;
        if (event.retrofitError != null || event.videoPartnerResponseModel == null) {
            // On failure the loading row is hidden.
            mSearchResultAdapter.hiddenLoadingBar();
            mSearchResultAdapter.notifyDataSetChanged();
            return;
        }
        mSearchResultAdapter.addAll(event.videoPartnerResponseModel.getData(), false);
    }

    public void onClickBtnClearSearch() {
        // The TextWatcher refilters with the empty text.
        inputSearchChannel.setText("");
    }

    public void onClickBtnCloseSearch() {
        // Clearing the text first lets the watcher bring back the recommendation view before the
        // search hides.
        inputSearchChannel.setText("");
        searchEntryLayout.setVisibility(View.GONE);
        mBtnSearchButton.setVisibility(View.VISIBLE);
        titleTrending.setVisibility(View.VISIBLE);
        findViewById(R.id.searchbar).setVisibility(View.VISIBLE);
        layoutSuggestion.setVisibility(View.GONE);
        mfilterListLayout.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    /* ------------------------------------------------------------------------------------------
     * Product search
     * ----------------------------------------------------------------------------------------*/

    public void onClickSearchProductLayout() {
        searchProductFileLayout.setVisibility(View.VISIBLE);
        layoutBeforeSeacrh.setVisibility(View.VISIBLE);
        layoutAfterSeacrh.setVisibility(View.GONE);
        emptySearchProduct.setVisibility(View.GONE);
        inputSearchProduct.requestFocus();
    }

    /**
     * Asks the shop for products matching the keyword; the answer comes as an event.
     */
    private void searchProduct(String keyword) {
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        // Kept trimmed; the results label and the product click record use it.
        searchProductKeyword = keyword.trim();
        searchProductPage = 1;
        hideSoftKeyboard();
        loadingProgressSearchProduct.setVisibility(View.VISIBLE);
        emptySearchProduct.setVisibility(View.GONE);
        // The other filters are sent as null, and the page is 1.
        MivoServerManager.getInstance().getSearchProduct(searchProductKeyword, null, null, null, null, searchProductPage);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSearchProducts(GetMivoSearchProductListEvent event) {
        // Removed, so it is not delivered again at the next register.
        EventBus.getDefault().removeStickyEvent(event);
        // Answers that arrive after the search was closed are dropped.
        if (searchProductKeyword == null) {
            return;
        }
        loadingProgressSearchProduct.setVisibility(View.GONE);
        List<MivoProductEccomerce> products = event.getMivoProductList();
        // A failure and an empty result look the same: the empty note over the search start view.
        if (event.retrofitError != null || products == null || products.isEmpty()) {
            layoutAfterSeacrh.setVisibility(View.GONE);
            layoutBeforeSeacrh.setVisibility(View.VISIBLE);
            emptySearchProduct.setVisibility(View.VISIBLE);
            return;
        }
        layoutBeforeSeacrh.setVisibility(View.GONE);
        layoutAfterSeacrh.setVisibility(View.VISIBLE);
        labelKeyowordSearchProduct.setText(getString(R.string.home_search_result, searchProductKeyword));
        // A new adapter for each result.
        mSearchProductAdapter = new MivoProductAdapter(this, products, mAdsManager, true, true);
        mSearchProductAdapter.setOnProductClickList(new MivoProductAdapter.OnProductClickList() {
            @Override
            public void onClickProductList(MivoProductEccomerce product) {
                MivoPreferencesManager.getInstance().saveProduct(product);
                // Opening a product from the search resets the retry counter.
                retryClickProduct = 0;
                openProductActivity(product.getId(), product);
                setClickProduct(MivoConstant.productInSearch, product.getProduct(), searchProductKeyword);
            }
        });
        multiColumnProductView.setAdapter(mSearchProductAdapter);
    }

    public void onClickSearchSuggestionProductList(int position) {
        // Puts the suggestion's search text in the field and searches for it.
        if (position < mProductRecommendationAdapter.getSize()) {
            String keyword = mProductRecommendationAdapter.getItem(position).getSearch();
            inputSearchProduct.setText(keyword);
            searchProduct(keyword);
        }
    }

    /**
     * The popular products: the shop's first tab.
     */
    public void onClickViewPopuler() {
        onClickBtnCloseSearchProduct();
        onClickShop();
        // Tab 0 holds the popular products.
        pager.setCurrentItem(0);
    }

    public void onClickBtnCloseSearchProduct() {
        // Setting the keyword to null drops any late answer.
        searchProductKeyword = null;
        inputSearchProduct.setText("");
        searchProductFileLayout.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    public void onClickBtnClearSearchProduct() {
        inputSearchProduct.setText("");
        layoutAfterSeacrh.setVisibility(View.GONE);
        layoutBeforeSeacrh.setVisibility(View.VISIBLE);
    }

    /* ------------------------------------------------------------------------------------------
     * Follow
     * ----------------------------------------------------------------------------------------*/

    /**
     * The partner of what plays, shown with a follow button over the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartnerOfWatchable(mivo.tv.util.event.GetPartnerOfWatchableEvent event) {
        // A null partner leaves the box hidden.
        if (event.partner == null) {
            return;
        }
        notifyTxtVideo.setText(event.partner.getName());
        notifyCountTxt.setText(getString(R.string.home_follower_count, event.partner.getFollowerCount()));
        Glide.with(this).load(event.partner.getProfilePicture() != null ? event.partner.getProfilePicture() : (Object) R.drawable.pic_profile_def)
                .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                .into(notifyPictVideo);
        notifyLayoutVideo.setVisibility(View.VISIBLE);
        notifyBtnFollowPlayer.setVisibility(View.VISIBLE);
        updateFollowButtons();
    }

    /**
     * The follow controls of the shown partner and of the partner of what plays.
     */
    private void updateFollowButtons() {
        if (shownPartner != null) {
            boolean following = MivoPreferencesManager.getInstance().isSubscribed(shownPartner, null);
            ((TextView) layoutfollowView()).setText(following ? R.string.home_following : R.string.home_follow);
        }
        MivoVideoPartner ofWatchable = MivoPreferencesManager.getInstance().getVideoPartnerOfWatchable();
        // A null partner shows as not followed.
        boolean followingPlayed = ofWatchable != null && MivoPreferencesManager.getInstance().isSubscribed(ofWatchable, null);
        notifyBtnFollowPartnerLayout.setImageResource(followingPlayed ? R.drawable.btn_subs_on : R.drawable.btn_subs_off);
        notifyBtnFollowPlayer.setImageResource(followingPlayed ? R.drawable.btn_subs_on : R.drawable.btn_subs_off);
    }

    /**
     * Follows the partner, or after a confirmation unfollows; both need an account.
     */
    private void toggleFollow(final MivoVideoPartner partner, String lastActivity) {
        if (partner == null || partner.getId() == null) {
            return;
        }
        if (!MivoPreferencesManager.getInstance().isLoggedIn()) {
            openLogin(lastActivity);
            return;
        }
        // Unfollowing asks first; following happens at once.
        if (MivoPreferencesManager.getInstance().isSubscribed(partner, null)) {
            mPopupDialog.showDialog(getString(R.string.confirmation_unfollow), partner.getName(), "",
                    getString(R.string.submit_unfollow), getString(R.string.cancel_unfollow), null, false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopupDialog.hide();
                            sendFollow(partner, false);
                            // The local state changes at once, so the rows and buttons update
                            // before the server answers; sendFollow's answer then reloads the
                            // lists.
                            MivoPreferencesManager.getInstance().updateSubscriptionLocally(partner, null, false);
                            MivoPreferencesManager.getInstance().removeFollowingVideoPartner(partner);
                            fillPartnerRows();
                            updateFollowButtons();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopupDialog.hide();
                        }
                    });
        } else {
            sendFollow(partner, true);
            MivoPreferencesManager.getInstance().updateSubscriptionLocally(partner, null, true);
            // The kept list is loaded only once it has someone in it; the first one starts it.
            if (MivoPreferencesManager.getInstance().getVideoPartnerListByFollowing().isEmpty()) {
                List<MivoVideoPartner> first = new ArrayList<>();
                first.add(partner);
                MivoPreferencesManager.getInstance().saveVideoPartnerListByFollowing(first);
            } else {
                MivoPreferencesManager.getInstance().addFollowingVideoPartner(partner);
            }
            fillPartnerRows();
            updateFollowButtons();
        }
    }

    /**
     * Tells the server of the follow (the list the app reads back) and the push service of the
     * partner's topic. The lists are read again once the server has the follow, not on the push
     * service's answer, which may come first and bring the old list back.
     */
    private void sendFollow(MivoVideoPartner partner, boolean on) {
        retrofit.Callback<MivoSubscribeResponseModel> done = new retrofit.Callback<MivoSubscribeResponseModel>() {
            @Override
            public void success(MivoSubscribeResponseModel responseModel, retrofit.client.Response response) {
                // Success and failure both reload, so the lists end up showing the server's state
                // either way.
                reloadFollowing();
            }

            @Override
            public void failure(retrofit.RetrofitError error) {
                showToast(getString(R.string.home_follow_failed));
                reloadFollowing();
            }
        };
        if (on) {
            MivoAPICallManager.getInstance().subscribe(model.getToken(), "1", model.getVersion(), partner.getId(), done);
            // The push topic changes alongside; its answer comes as SendSubcribeEvent.
            MivoServerManager.getInstance().subscribe(String.valueOf(partner.getId()));
        } else {
            MivoAPICallManager.getInstance().unsubscribe(model.getToken(), "1", model.getVersion(), partner.getId(), done);
            MivoServerManager.getInstance().unsubscribe(String.valueOf(partner.getId()));
        }
    }

    /**
     * The follow text of the partner page and the counts beside it.
     */
    public void notifyImageThumbnail() {
        // On another partner's page the page's partner is toggled; everywhere else it is the
        // partner of what plays.
        if (shownPartner != null && feedMode == FeedMode.PARTNER) {
            toggleFollow(shownPartner, MivoConstant.clickFollowInPartnerProfile);
        } else {
            toggleFollow(MivoPreferencesManager.getInstance().getVideoPartnerOfWatchable(), MivoConstant.clickFollowInPlayer);
        }
    }

    public void onItemClickFollowPartnerLayout() {
        toggleFollow(MivoPreferencesManager.getInstance().getVideoPartnerOfWatchable(), MivoConstant.clickFollowInPlayer);
    }

    public void onItemClickFollowInVideoPlayer() {
        toggleFollow(MivoPreferencesManager.getInstance().getVideoPartnerOfWatchable(), MivoConstant.clickFollowInPlayer);
    }

    /**
     * The server has the change: the following list, the subscription set, the shown partner's
     * page (its follower count, also on its gigs tab) and the partner of what plays (the count over
     * the player) are read again. On the gigs tab the page is read as for the playlist, so the gig
     * list's page number stays.
     */
    private void reloadFollowing() {
        MivoServerManager.getInstance().getVideoPartnerByFollow();
        MivoServerManager.getInstance().getListSubscribe();
        if (feedMode == FeedMode.PARTNER) {
            MivoServerManager.getInstance().getPartnerAndWatchableList(isGigListMode, !isGigListMode, 1);
        }
        MivoWatchable playing = MivoPreferencesManager.getInstance().getCurrentWatchable();
        // When nothing plays there is no partner box to refresh.
        if (playing != null) {
            MivoServerManager.getInstance().getVideoPartnerOfWatchable(playing.getVideoPartnerId());
        }
    }

    /**
     * The push service's answer to a partner topic; its failure only means fewer notifications.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSubscribe(SendSubcribeEvent event) {
        if (event.retrofitError != null) {
            setLog("partner topic not changed: " + event.retrofitError.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSubscribe(GetListSubcribeEvent event) {
        updateFollowButtons();
    }

    /**
     * The server's country of the user (an ISO code such as "ID"), kept where the shop's payment
     * methods, the currency settings and the address form read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCountry(GetUserCountryEvent event) {
        // A failed or empty answer keeps the country saved before.
        if (event.retrofitError == null && event.country != null) {
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_USER_COUNTRY_ID, event.country);
        }
    }

    /* ------------------------------------------------------------------------------------------
     * Own profile: username, photo, referral, withdrawal, reviews, booking, talent history
     * ----------------------------------------------------------------------------------------*/

    /**
     * On the own page the name and username are changed on the update partner screen (it asks
     * for the password); the page shows the new ones on return.
     */
    public void onClickUsername() {
        // Only on the own page.
        if (feedMode != FeedMode.MY_PARTNER || shownPartner == null) {
            return;
        }
        openScreenSignedIn(new Intent(this, MivoUpdatePartnerActivity.class), MivoConstant.clickUpdatePartner);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUsername(GetUpdateUsernameEvent event) {
        if (event.retrofitError != null) {
            // The error code's text is shown as it is, or a general message when it is missing.
            showToast(event.errorCode != null ? event.errorCode : getString(R.string.home_save_failed));
            return;
        }
        if (event.videoPartner != null) {
            showPartner(event.videoPartner);
        }
    }

    public void onClickReadMoreProfile() {
        txtDetailPartner.toggle();
        // The label's current text decides the next label, so the two strings must differ.
        txtReadMore.setText(txtReadMore.getText().toString().equals(getString(R.string.home_read_more))
                ? R.string.home_read_less : R.string.home_read_more);
    }

    public void changePhotoProfile() {
        // Only the own page changes its picture; the result comes back to onActivityResult.
        if (feedMode == FeedMode.MY_PARTNER) {
            startActivityForResult(new Intent(this, MivoCoverPhotoActivity.class), REQUEST_CODE_CHANGE_COVER_PROFILE);
        }
    }

    /**
     * Switches to another partner page through the partner list.
     */
    public void onClickSwitchPartner() {
        onClickHeaderLeft();
    }

    public void referralButton() {
        openScreenSignedIn(new Intent(this, MivoReferralActivity.class), MivoConstant.clickSettingPartner);
    }

    /**
     * The withdrawal screen checks each amount against the balance it is handed.
     */
    public void pullBalanceButton() {
        // partnerBalance may be null while unknown, and it goes into the extra as it is.
        openScreenSignedIn(new Intent(this, MivoWithdrawalActivity.class).putExtra(MivoConstant.currentBalance, partnerBalance),
                MivoConstant.clickSettingPartner);
    }

    /**
     * The own balance (user_info/{uid}/balance): the own page shows it and the withdrawal screen
     * gets it. An error leaves it unknown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentBalance(GetCurrentBalanceEvent event) {
        partnerBalance = event.databaseError == null ? event.balance : null;
        // Blank while unknown; otherwise formatted by displayCurrencyRupiah.
        txtWithdrawalCount.setText(partnerBalance != null ? MivoInterfaceManager.getInstance().displayCurrencyRupiah(partnerBalance) : "");
    }

    /**
     * Books the shown partner as a talent.
     */
    public void onClickBooking() {
        if (shownPartner == null) {
            return;
        }
        // Saved before the sign-in check, so the partner is known after the login screen too.
        MivoPreferencesManager.getInstance().saveCurrentVideoPartner(shownPartner);
        if (!MivoPreferencesManager.getInstance().isLoggedIn()) {
            openLogin(MivoConstant.clickBooking);
            return;
        }
        // The booking makes the gig to pay; its answer opens the booking screen on it.
        MivoSendBookingPartner booking = new MivoSendBookingPartner();
        booking.setVideoPartnerId(shownPartner.getId());
        MivoServerManager.getInstance().bookTalent(booking);
    }

    /**
     * A booked talent: the booking screen takes the payment of its gig.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookTalent(GetMivoBookTalentEvent event) {
        // Removed, so it is not delivered again at the next register.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.retrofitError != null || event.getMivoGigList() == null || event.getMivoGigList().isEmpty()) {
            Toast.makeText(this, getString(R.string.failed_click_pay), Toast.LENGTH_SHORT).show();
            return;
        }
        // The booking screen gets the first gig of the answer.
        startActivity(new Intent(this, MivoBookingActivity.class).putExtra(MivoConstant.gigId, event.getMivoGigList().get(0).getId()));
    }

    /**
     * The own talent history: transactions, pending withdrawal and transactions, commission.
     */
    public void onClickLayoutBooking() {
        if (mTalentHistoryPagerAdapter == null) {
            mTalentHistoryPagerAdapter = new MivoTalentHistoryTabsPagerAdapter(getSupportFragmentManager());
        }
        // Replaces whatever pagerGig held; onClickGigs notices this and rebuilds the gig tabs.
        pagerGig.setAdapter(mTalentHistoryPagerAdapter);
        tabGigLayout.setupWithViewPager(pagerGig);
        layoutVideoPartner.setVisibility(View.GONE);
        tabLinearLayout.setVisibility(View.GONE);
        tabGigLayout.setVisibility(View.VISIBLE);
        pagerGig.setVisibility(View.VISIBLE);
    }

    /**
     * The shown partner's reviews; a reviewer's name opens that reviewer's page.
     */
    public void onClickRating() {
        if (shownPartner == null || shownPartner.getUsername() == null) {
            return;
        }
        mPopupReview.setUserName(shownPartner.getUsername());
        mPopupReview.showDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupReview.hide();
            }
        });
        // Set so that onReviews takes one answer for this popup.
        reviewsOf = shownPartner.getUsername();
        MivoServerManager.getInstance().getReviewPartner(reviewsOf);
    }

    /**
     * The partner whose reviews were asked for.
     */
    private String reviewsOf;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviews(GetMivoReviewListEvent event) {
        // Answers nobody asked for are ignored; the error message, if any, goes to the popup.
        if (reviewsOf != null) {
            reviewsOf = null;
            mPopupReview.loadData(event.getMivoReviewList(), event.retrofitError != null ? event.retrofitError.getMessage() : null);
        }
    }

    /**
     * The videos of the shown partner (after its gig videos were shown).
     */
    public void onClickBackToChannelList() {
        if (shownPartner == null) {
            return;
        }
        isGigListMode = false;
        // Saved here directly because saveFeedMode is not called on this path.
        MivoPreferencesManager.getInstance().saveIsGigsMode(false);
        resetFeed(MivoPreferencesManager.getInstance().getWatchableListByVideoPartnerId(shownPartner.getId() + ""));
        loadPartnerPage(1);
    }

    /**
     * The gig videos of the shown partner, four to a page.
     */
    public void onClickListGigView() {
        if (shownPartner == null) {
            return;
        }
        isGigListMode = true;
        MivoPreferencesManager.getInstance().saveIsGigsMode(true);
        // There is no cached gig list, so the feed starts empty with its spinner.
        resetFeed(null);
        loadPartnerPage(1);
    }

    public void onClickListWatchableView() {
        onClickOutsideLayout();
    }

    /* The live menu: all, TV channels, hosts */

    public void onClickLayoutAll() {
        MivoPreferencesManager.getInstance().saveIsAllChannelMode(true);
        MivoPreferencesManager.getInstance().saveIsTVChannelMode(false);
        // Refilters the cached live lists into a new first page; nothing is asked from the server.
        showFeedPage(filterLive(liveItems()), true);
    }

    public void onClickLayoutTVChannel() {
        MivoPreferencesManager.getInstance().saveIsAllChannelMode(false);
        MivoPreferencesManager.getInstance().saveIsTVChannelMode(true);
        showFeedPage(filterLive(liveItems()), true);
    }

    public void onClickLayoutHostChannel() {
        MivoPreferencesManager.getInstance().saveIsAllChannelMode(false);
        MivoPreferencesManager.getInstance().saveIsTVChannelMode(false);
        showFeedPage(filterLive(liveItems()), true);
    }

    /* ------------------------------------------------------------------------------------------
     * Rating the app, the recommendation over the player, guides, report sheet, toasts, log
     * ----------------------------------------------------------------------------------------*/

    public void onClickLayoutRating() {
        hideSoftKeyboard();
    }

    private void setRatingStars(int value) {
        ratingValue = value;
        ImageButton[] stars = {btnRatingBar1, btnRatingBar2, btnRatingBar3, btnRatingBar4, btnRatingBar5};
        for (int i = 0; i < stars.length; i++) {
            // For example, value 3 leaves stars 1 to 3 opaque and stars 4 and 5 at 30% alpha.
            stars[i].setAlpha(i < value ? 1f : 0.3f);
        }
        ratingButton.setEnabled(value > 0);
    }

    public void onClickRating1() {
        setRatingStars(1);
    }

    public void onClickRating2() {
        setRatingStars(2);
    }

    public void onClickRating3() {
        setRatingStars(3);
    }

    public void onClickRating4() {
        setRatingStars(4);
    }

    public void onClickRating5() {
        setRatingStars(5);
    }

    /**
     * Four or five stars go to the store page; fewer open a feedback mail.
     */
    public void onClickBtnRating() {
        layoutRatingBar.setVisibility(View.GONE);
        // Saved as rated whatever the stars, so the bar does not come back.
        MivoPreferencesManager.getInstance().saveBoolean("mivo_has_rated", true);
        // For example, 4 or 5 stars open the store page, 1 to 3 open a mail, and 0 does nothing
        // more.
        if (ratingValue >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (ratingValue > 0) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.home_feedback_subject, ratingValue));
            startActivity(Intent.createChooser(mail, getString(R.string.home_feedback_subject, ratingValue)));
        }
    }

    public void onClickCloseBtnRating() {
        layoutRatingBar.setVisibility(View.GONE);
    }

    /**
     * After every third finished video the app asks once for a rating.
     */
    private void askRatingOnce() {
        model.setRatingDialogCount(model.getRatingDialogCount() + 1);
        // For example, the bar shows when the count reaches 3, 6 and 9, until the user rates. The
        // count lives in the model, so it restarts with the activity.
        if (model.getRatingDialogCount() % 3 == 0 && !MivoPreferencesManager.getInstance().getBoolean("mivo_has_rated")) {
            setRatingStars(0);
            layoutRatingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At the end of the playlist a trending video not yet played is offered over the player.
     */
    private void showRecommendation() {
        List<MivoWatchable> trending = MivoPreferencesManager.getInstance().getTrendingWatchableList();
        if (trending == null) {
            return;
        }
        for (MivoWatchable w : trending) {
            // Takes the first trending video not in the playlist, compared by equals; if none is
            // found, nothing shows.
            if (!playingList.contains(w) && w.isVideo()) {
                model.setRecommendedWatchable(w);
                tagRecomendation.setText(R.string.suggested);
                nameRecomendation.setText(w.getName());
                Glide.with(this).load(w.getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.img_placeholder))
                        .into(imgRecomendation);
                layoutRecomendation.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public void onClickLayoutRecomendation() {
        layoutRecomendation.setVisibility(View.GONE);
        MivoWatchable recommended = model.getRecommendedWatchable();
        if (recommended != null) {
            List<MivoWatchable> single = new ArrayList<>();
            single.add(recommended);
            playWatchable(single, 0);
        }
    }

    public void onClickCloseLayoutRecomendation() {
        layoutRecomendation.setVisibility(View.GONE);
    }

    /**
     * The player guide, shown the first time a video plays: two pages.
     */
    private void showGuideOnce() {
        if (!MivoPreferencesManager.getInstance().getBoolean("mivo_has_seen_guide")) {
            // Saved when shown, so the guide appears once even if it is closed early.
            MivoPreferencesManager.getInstance().saveBoolean("mivo_has_seen_guide", true);
            guidePage = 0;
            showGuidePage();
            mGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showGuidePage() {
        tutorialFirst.setVisibility(guidePage == 0 ? View.VISIBLE : View.GONE);
        tutorialSecond.setVisibility(guidePage == 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the buttons' space, so the layout does not shift between pages.
        mBackGuide.setVisibility(guidePage == 0 ? View.INVISIBLE : View.VISIBLE);
        mNextGuide.setVisibility(guidePage == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public void onClickBtnNextGuide() {
        guidePage = 1;
        showGuidePage();
    }

    public void onClickBtnBackGuide() {
        guidePage = 0;
        showGuidePage();
    }

    public void onClickBtnCloseGuide() {
        mGuideLayout.setVisibility(View.GONE);
    }

    public void onClickBtnCloseGuideSwitchPartner() {
        mGuideSwitchPartnerLayout.setVisibility(View.GONE);
    }

    /**
     * The sheet of report reasons for what plays.
     */
    private void showReportSheet(final MivoWatchable watchable) {
        final List<String> reasons = new ArrayList<>();
        reasons.add(getString(R.string.home_report_reason_content));
        reasons.add(getString(R.string.home_report_reason_spam));
        reasons.add(getString(R.string.home_report_reason_quality));
        mivo.tv.util.common.MivoGeneralDropDownBottomAdapter adapter = new mivo.tv.util.common.MivoGeneralDropDownBottomAdapter(this, reasons);
        adapter.setOnDropDownBottomClickList(new mivo.tv.util.common.MivoGeneralDropDownBottomAdapter.OnDropDownBottomClickList() {
            @Override
            public void onClickDropDownBottomList(String reason, int position) {
                onClickDropDownBottomLayout();
                // Only host live streams with an id are reported to the server; other items get
                // the toast only.
                if (watchable.isPersonalLiveStreaming() && watchable.getId() != null) {
                    // The three reasons map by position to these three resource numbers.
                    int[] ids = {R.integer.report_host1, R.integer.report_host2, R.integer.report_host3};
                    MivoServerManager.getInstance().reportHost(Integer.valueOf(watchable.getId().toString()),
                            String.valueOf(getResources().getInteger(ids[position])), reason);
                }
                showToast(getString(R.string.success_submit_report));
            }
        });
        titleDropDownBottom.setText(R.string.home_report_title);
        dropDownBottomList.setAdapter(adapter);
        btnBackDropDownBottom.setVisibility(View.VISIBLE);
        dropDownBottomLayout.setVisibility(View.VISIBLE);
    }

    public void onClickDropDownBottomLayout() {
        dropDownBottomLayout.setVisibility(View.GONE);
    }

    public void onClickBackDropDownLayout() {
        dropDownBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a message in the orange toast list; a dismissable toast goes away when tapped.
     */
    private void showOrangeToast(String message) {
        mOrangeToastAdapter.addMessageOrangeToast(message);
    }

    public void onClickOrangeToast(int position) {
        mOrangeToastAdapter.dismissOrangeToast(position);
    }

    /**
     * Connection lost and back: the header warning and an orange toast.
     */
    private void onConnectionChanged(boolean online) {
        if (!online) {
            // Remembered, so the next online check shows the back-online toast and reloads.
            model.setWasOffline(true);
            warningHeader.setVisibility(View.VISIBLE);
            showOrangeToast(getString(R.string.home_offline));
        } else if (model.isWasOffline()) {
            model.setWasOffline(false);
            warningHeader.setVisibility(View.GONE);
            showOrangeToast(getString(R.string.home_online_again));
            reloadFeed();
        }
    }

    public void onClickWarningList() {
        warningListWatchableLayout.setVisibility(View.GONE);
        reloadFeed();
    }

    /**
     * The switch turns the feed's previews on or off for the kind of network in use.
     */
    public void onToogleAutoPlay() {
        // Flips the saved value for the current network type.
        boolean on = !MivoPreferencesManager.getInstance().getBoolean(autoPlayPreference());
        MivoPreferencesManager.getInstance().saveBoolean(autoPlayPreference(), on);
        toogleAutoPlay.setChecked(on);
        if (mivoWatchableMainListAdapter != null) {
            // Rebinds the existing rows to the new setting.
            mivoWatchableMainListAdapter.notifyDataSetChanged();
        }
    }

    private String autoPlayPreference() {
        return isWifi ? MivoConstant.MIVO_IS_AUTO_PLAY_IN_WIFI : MivoConstant.MIVO_IS_AUTO_PLAY_IN_MOBILE_DATA;
    }

    public void onClickLog() {
        logLayout.setVisibility(logLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        logtxt.setText(logBuffer.toString());
    }

    /**
     * Keeps the last lines of what the player, the ads and the feed report, for the log panel.
     */
    public void setLog(String log) {
        Log.d(TAG, log);
        logBuffer.append(log).append('\n');
        // For example, with 4,100 characters the first 100 are deleted, keeping the newest 4,000.
        if (logBuffer.length() > 4000) {
            logBuffer.delete(0, logBuffer.length() - 4000);
        }
        // The panel updates only while it is shown; onClickLog fills it when it opens.
        if (logLayout != null && logLayout.getVisibility() == View.VISIBLE) {
            logtxt.setText(logBuffer.toString());
        }
    }

    /* The optional buttons of the binding; this layout has none of them. */

    public void onClickBtnClose() {
        mPopupDialog.hide();
    }

    public void onClickBtnLater() {
        onClickCloseBtnRating();
    }

    public void onClickBtnYes() {
        onClickBtnRating();
    }

    /* ------------------------------------------------------------------------------------------
     * Members the fragments, adapters, player and popups use
     * ----------------------------------------------------------------------------------------*/

    public int getVideoOrientation() {
        return MivoVideoPlayerView.videoOrientation;
    }

    public int getWidthPotrait() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The shorter side, whatever the orientation; for example, 1920 by 1080 gives 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public int getHeightPotrait() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public int getHeightLandscape() {
        // In landscape the height equals the portrait width.
        return getWidthPotrait();
    }

    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to close the keyboard with.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * A tap may act only while nothing covers the tabs: no search, no menu and a connection.
     */
    public boolean canProsessAction() {
        return searchProductFileLayout.getVisibility() != View.VISIBLE && layoutDropMenu.getVisibility() != View.VISIBLE
                && !isShowNoConnection();
    }

    public void openGigActivity(int gigId) {
        Intent intent = new Intent(this, MivoGigsActivity.class);
        // The gig id goes as an int extra.
        intent.putExtra(MivoConstant.gigId, gigId);
        startActivity(intent);
    }

    /**
     * A talent of the gig tab or of the commission list: the talent's page.
     */
    public void selectTalent(MivoVideoPartner talent) {
        closePlayer();
        showPartner(talent);
    }

    /**
     * Records which list a product was tapped in.
     */
    public void setClickProduct(String constant, MivoProduct product, String label) {
        try {
            // Analytics errors are logged and never reach the caller.
            mAnalytics.setTransactionClickProduct(constant + " - " + label, product);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Opens the product screen; a product without an id yet is tried again up to three times.
     */
    public void openProductActivity(Integer id, MivoProductEccomerce productEccomerce) {
        if (id == null) {
            // For example, a product whose id is null is tried again with its identifier, up to
            // three times; the counter then stays at 3 until something resets it.
            if (retryClickProduct < 3) {
                retryClickProduct++;
                if (productEccomerce != null) {
                    openProductActivity(productEccomerce.getIdentifier(), productEccomerce);
                }
            }
            return;
        }
        // A product with an id resets the counter.
        retryClickProduct = 0;
        if (productEccomerce != null) {
            // Saved in the preferences before the screen opens.
            MivoPreferencesManager.getInstance().saveProduct(productEccomerce);
        }
        Intent intent = new Intent(this, MivoProductActivity.class);
        intent.putExtra(MivoConstant.productEccomerceId, String.valueOf(id));
        startActivity(intent);
    }

    /**
     * A partner page by username (from a review, a gig or a search result).
     */
    public void showPartnerByUserName(String username) {
        if (username == null || username.equalsIgnoreCase("")) {
            return;
        }
        // The page opens when onVideoPartner gets this username back; a blank username asks for
        // nothing.
        requestedPartnerUsername = username;
        MivoServerManager.getInstance().getVideoPartnerByUsername(username);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled screen is handled like a finished one.
        if (requestCode == REQUEST_CODE_CHANGE_COVER || requestCode == REQUEST_CODE_CHANGE_COVER_PROFILE
                || requestCode == REQUEST_CODE_UPLOAD_VIDEO) {
            if (requestCode == REQUEST_CODE_CHANGE_COVER_PROFILE) {
                // The uploaded cover is the partner's picture on the server now: the own partner is read again.
                requestedMyPartner = true;
                MivoServerManager.getInstance().getMyVideoPartner();
            } else if (feedMode == FeedMode.MY_PARTNER) {
                reloadFeed();
            }
        } else if (requestCode == REQUEST_CODE_LIVE_STREAMING) {
            // Any return from the live screens shows the home feed again.
            showHomeFeed();
        }
    }
}
