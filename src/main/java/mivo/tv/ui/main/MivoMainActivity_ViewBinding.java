/*
 * Binds the views of MivoMainActivity's layout to the activity. Each view is looked up by resource
 * id and cast to the type of the activity field that receives it, and where the activity has a
 * handler, the view gets a listener that calls that handler. The constructor does all lookups and
 * wiring in one pass in a fixed order. unbind undoes it: it nulls the activity's view fields and
 * detaches every listener this class attached. The private View fields exist only so unbind can
 * reach the views that carry listeners, including views the activity keeps no field for.
 */
package mivo.tv.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import mivo.tv.R;
import mivo.tv.util.common.ExpandableTextView;
import mivo.tv.util.kit.AutoResizeTextView;

/**
 * Implements Butter Knife's Unbinder so the activity can release every binding with one call. An
 * instance is single-use: unbind clears target, and a second unbind throws rather than doing
 * nothing.
 */
public class MivoMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set at construction and is the first thing unbind
   * clears, which is how a repeated unbind is detected.
   */
  private MivoMainActivity target;

  /**
   * Each private View from here on holds a view this class attached a listener to. unbind
   * dereferences these fields without checks, so each must still be non-null when unbind runs. The
   * three optional buttons further down are the only exceptions.
   */
  private View orangeToastList;

  /**
   * Holds the view with id contentChannel; the activity's mContent field points at the same
   * object. This copy lets unbind remove the click listener after the activity field has been
   * nulled.
   */
  private View contentChannel;

  private View btnCloseGuideVoting;

  private View txtCancelNextWatchable;

  /**
   * Typed as View, though it holds an EditText. unbind casts it back to TextView to clear the
   * editor-action listener.
   */
  private View inputChatChannel;

  private View btnCloseGuide;

  private View btnNextGuide;

  private View btnBackGuide;

  private View btnSendChatChannel;

  private View btnCloseChatChannel;

  private View btnSearchChannel;

  /**
   * Holds the drop-menu ListView. It is stored as a plain View and cast to AdapterView again in
   * unbind, because item-click listeners are set on AdapterView.
   */
  private View listPopupChannel;

  private View videoHeaderViewChannel;

  /**
   * Shares its name with the activity field bound to the same view, but it is the binding's own
   * reference and is used only to detach the click listener.
   */
  private View warningHeader;

  private View headerMenuChannel;

  private View headerLeftChannel;

  private View headerLeftImg;

  /**
   * gigsbar and icGigsIcon are separate views, yet both are wired to onClickGigs. Each needs its
   * own field so that unbind can clear each listener.
   */
  private View gigsbar;

  private View livebar;

  private View recomendationLayout;

  private View layoutRating;

  private View ratingbar1;

  private View ratingbar2;

  private View ratingbar3;

  private View ratingbar4;

  private View ratingbar5;

  private View btnRating;

  private View btnCloseRating;

  /**
   * txtUsername is one of five views whose clicks all go to onClickUsername. The handler receives
   * no argument, so it cannot tell which of them was tapped.
   */
  private View txtUsername;

  private View txtRatingCount;

  private View detailVideoPartner;

  private View imgEditUsername;

  private View txtTitleVideoPartner;

  private View txtDetail;

  private View txtReadMore;

  private View partner;

  private View warningListWatchableLayout;

  private View icLivestreamingIcon;

  private View icHome;

  private View icGigsIcon;

  private View icShopIcon;

  private View pinTxt;

  private View changePhoto;

  private View layoutUsename;

  private View imageProfile;

  private View imageProfilepartner;

  private View videoPlayerHeader;

  private View layoutAll;

  private View layoutTvChannel;

  private View layoutHostChannel;

  private View btnBackDropDownBottom;

  private View dropDownBottomFileLayout;

  private View layoutGigs;

  private View layoutVideoPartner;

  private View imgFollowNotifyVideo;

  private View txtPartnerCountFollower;

  private View layoutNotifyVideo;

  private View layoutShowChannel;

  private View iconPictNotifyVideo;

  private View txtNotifyVideo;

  private View txtCountFollower;

  private View imgFollowNotifyOnVideoPlayer;

  private View inputSearchChannel;

  private View searchSuggestionList;

  private View searchList;

  private View txtReferralCount;

  private View txtReferral;

  private View btnClearSearch;

  private View txtWithdrawalCount;

  private View txtWithdrawal;

  /**
   * Holds the auto-play switch. Its listener is a click listener, not a checked-change listener,
   * so the handler only runs when the switch is clicked.
   */
  private View toogleAutoPlay;

  private View btnClearSearchProduct;

  private View rating1;

  private View rating2;

  private View rating3;

  private View rating4;

  private View rating5;

  private View rating1Half;

  private View rating2Half;

  private View rating3Half;

  private View rating4Half;

  private View rating5Half;

  private View rating1Empty;

  private View rating2Empty;

  private View rating3Empty;

  private View rating4Empty;

  private View rating5Empty;

  /**
   * bookingLayout and btnBooking have matching activity fields, but they call different handlers:
   * onClickLayoutBooking and onClickBooking.
   */
  private View bookingLayout;

  private View btnBooking;

  /**
   * From here to the end of the field list, each field holds a view the activity has no field for.
   * This reference is the only handle unbind has to remove those listeners.
   */
  private View autonextImage;

  private View backgroundSearch;

  private View btnCloseSearchProduct;

  private View layoutclearProduct;

  private View viewPopuler;

  private View playerContainer;

  private View btnCloseDropDownBottom;

  private View recomendationCloseImageButton;

  private View closePin;

  /**
   * btnClose, btnLater and btnYes may remain null. The constructor looks them up with plain
   * findViewById and wires them only if found, and unbind checks exactly these three for null.
   */
  private View btnClose;

  private View btnLater;

  /**
   * Holds the view with id layout_dropmenu. This is a different id from layoutDropmenu, whose view
   * fills the activity's layoutDropMenu field and gets no listener.
   */
  private View layoutDropmenu;

  private View btnYes;

  private View searchbar;

  private View layoutclear;

  private View btnCloseSearch;

  private View homeBar;

  private View imgUpload;

  private View profileBar;

  private View shopbar;

  private View layoutfollow;

  private View btnCloseGuideSwitchPartner;

  /**
   * Holds the view with id log_toogle. It is wired to onClickLog and is the last view detached in
   * unbind.
   */
  private View logToogle;

  /**
   * Must be called on the main thread, as the annotation states.
   */
  @UiThread
  public MivoMainActivity_ViewBinding(MivoMainActivity target) {
    // Uses the window's decor view as the search root. Lookups only find views after the
    // activity's layout is in the window, so this must run after the content view is set.
    // Otherwise the first required lookup fails and no binding is returned.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source and assigns it to the activity. If a required id is missing or
   * the view has the wrong type, the Butter Knife Utils call fails with an error built from the
   * quoted description. A failure partway leaves the earlier fields and listeners set, and since
   * no binding object is returned, nothing can unbind them. Every listener captures the final
   * target parameter, so the activity stays reachable from these views until unbind detaches them.
   */
  @UiThread
  public MivoMainActivity_ViewBinding(final MivoMainActivity target, View source) {
    // Saved for unbind only. The listeners below use the captured parameter rather than this
    // field, so nulling the field alone would not release the activity; detaching the listeners is
    // what does.
    this.target = target;

    // Reused for every view that needs both a field and a listener. The raw View from the lookup
    // is kept so the listener and the binding's own field refer to the exact object the activity
    // receives.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call, for views that only
    // fill an activity field. Ids are matched exactly, so renaming an id in the layout without
    // changing it here makes construction fail.
    target.mFilterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'mFilterList'", ListView.class);
    target.mChannelsList = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'mChannelsList'", ListView.class);
    // Two-step form for a view that needs a field and a handler. findRequiredView fetches the
    // View, and castView then checks that it is a ListView before the activity field gets it.
    view = Utils.findRequiredView(source, R.id.orange_toast_list, "field 'mOrangeToastList'");
    target.mOrangeToastList = Utils.castView(view, R.id.orange_toast_list, "field 'mOrangeToastList'", ListView.class);
    // Stored so unbind can clear the item-click listener after the activity's mOrangeToastList has
    // already been set to null.
    orangeToastList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked row View and the row id are dropped.
        // onClickOrangeToast must map the position to its data itself. For example, tapping the
        // third row passes 2.
        target.onClickOrangeToast(p2);
      }
    });
    // Plain field bindings like this attach no listener. Any behaviour for these layouts comes
    // from the activity's own code, and unbind only nulls the field.
    target.mfilterListLayout = Utils.findRequiredViewAsType(source, R.id.filterListLayoutChannel, "field 'mfilterListLayout'", RelativeLayout.class);
    target.mChannelsListLayout = Utils.findRequiredViewAsType(source, R.id.channelListLayoutChannel, "field 'mChannelsListLayout'", RelativeLayout.class);
    target.mTabFooterLayout = Utils.findRequiredViewAsType(source, R.id.tabBottomLayout, "field 'mTabFooterLayout'", RelativeLayout.class);
    target.chatEntryLayout = Utils.findRequiredViewAsType(source, R.id.chatEntryLayout, "field 'chatEntryLayout'", LinearLayout.class);
    // The description names both the field and the handler because this view serves as both. An
    // error about a missing contentChannel id would therefore mention mContent and
    // onClickPlayerView.
    view = Utils.findRequiredView(source, R.id.contentChannel, "field 'mContent' and method 'onClickPlayerView'");
    target.mContent = Utils.castView(view, R.id.contentChannel, "field 'mContent'", RelativeLayout.class);
    // Kept as the binding's own reference so unbind can remove the listener attached on the next
    // statement.
    contentChannel = view;
    // DebouncingOnClickListener only calls doClick while a flag shared by all such listeners is
    // set, and re-enables the flag on the next main-thread loop. A second click on any debounced
    // view in this class before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs the activity's handler on the main thread, with the clicked view discarded. This
        // holds for every click handler in this class.
        target.onClickPlayerView();
      }
    });
    // layoutParentMivo and the three tutorial layouts that follow are bound without listeners.
    // Showing or hiding them is up to the activity.
    target.layoutParentMivo = Utils.findRequiredViewAsType(source, R.id.parentMivo, "field 'layoutParentMivo'", RelativeLayout.class);
    target.mGuideLayout = Utils.findRequiredViewAsType(source, R.id.tutorial_layout, "field 'mGuideLayout'", RelativeLayout.class);
    target.mGuideVotingLayout = Utils.findRequiredViewAsType(source, R.id.tutorial_voting, "field 'mGuideVotingLayout'", RelativeLayout.class);
    // Both the activity's btnCloseGuideVoting and the binding field of the same name end up
    // pointing at this Button.
    view = Utils.findRequiredView(source, R.id.btnCloseGuideVoting, "field 'btnCloseGuideVoting' and method 'clickCloseGuideVoting'");
    target.btnCloseGuideVoting = Utils.castView(view, R.id.btnCloseGuideVoting, "field 'btnCloseGuideVoting'", Button.class);
    btnCloseGuideVoting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseGuideVoting();
      }
    });
    // Two layouts used by the activity's next-item flow. autoNextLayout, txtNextWatchable and
    // txtUpNext only receive references here, with no listeners.
    target.mGuideSwitchPartnerLayout = Utils.findRequiredViewAsType(source, R.id.tutorial_swicth_partner_layout, "field 'mGuideSwitchPartnerLayout'", RelativeLayout.class);
    target.autoNextLayout = Utils.findRequiredViewAsType(source, R.id.autonext_layout, "field 'autoNextLayout'", RelativeLayout.class);
    target.txtNextWatchable = Utils.findRequiredViewAsType(source, R.id.txt_next_watchable, "field 'txtNextWatchable'", TextView.class);
    target.txtUpNext = Utils.findRequiredViewAsType(source, R.id.up_next_txt, "field 'txtUpNext'", TextView.class);
    // Tapping this cancel text calls showReplayAndNextWatchable. The method named here is what
    // runs, whatever the view's label suggests.
    view = Utils.findRequiredView(source, R.id.txt_cancel_next_watchable, "field 'txtCancelNext' and method 'showReplayAndNextWatchable'");
    target.txtCancelNext = Utils.castView(view, R.id.txt_cancel_next_watchable, "field 'txtCancelNext'", TextView.class);
    txtCancelNextWatchable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReplayAndNextWatchable();
      }
    });
    // The progress bar for the next item is bound as a plain field, so any timing or progress
    // updates are driven by the activity.
    target.mProgressBarNext = Utils.findRequiredViewAsType(source, R.id.progressBarNext, "field 'mProgressBarNext'", ProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.headerSearch = Utils.findRequiredViewAsType(source, R.id.header_search, "field 'headerSearch'", LinearLayout.class);
    // The chat input EditText is bound for both a field and an editor-action handler. Keyboard
    // actions such as send or done reach onEditorTextChat.
    view = Utils.findRequiredView(source, R.id.inputChatChannel, "field 'inputChat' and method 'onEditorTextChat'");
    target.inputChat = Utils.castView(view, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    inputChatChannel = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's boolean is passed back unchanged. TextView treats true as consumed, while
        // false lets the platform apply its default handling for that action.
        return target.onEditorTextChat(p0, p1, p2);
      }
    });
    // inputProduct gets only a field. Its editor actions are not routed to any handler by this
    // class.
    target.inputProduct = Utils.findRequiredViewAsType(source, R.id.inputProduct, "field 'inputProduct'", EditText.class);
    // The tutorial's close, next and back Buttons each call their own handler. Their lookups are
    // independent of one another, so their order only affects which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.btnCloseGuide, "field 'mCloseGuide' and method 'onClickBtnCloseGuide'");
    target.mCloseGuide = Utils.castView(view, R.id.btnCloseGuide, "field 'mCloseGuide'", Button.class);
    btnCloseGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCloseGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextGuide, "field 'mNextGuide' and method 'onClickBtnNextGuide'");
    target.mNextGuide = Utils.castView(view, R.id.btnNextGuide, "field 'mNextGuide'", Button.class);
    btnNextGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnNextGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackGuide, "field 'mBackGuide' and method 'onClickBtnBackGuide'");
    target.mBackGuide = Utils.castView(view, R.id.btnBackGuide, "field 'mBackGuide'", Button.class);
    btnBackGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBackGuide();
      }
    });
    // The two tutorial pages are bound as plain RelativeLayouts. Switching between them is left to
    // the next and back handlers bound above.
    target.tutorialFirst = Utils.findRequiredViewAsType(source, R.id.tutorial_first, "field 'tutorialFirst'", RelativeLayout.class);
    target.tutorialSecond = Utils.findRequiredViewAsType(source, R.id.tutorial_second, "field 'tutorialSecond'", RelativeLayout.class);
    // mLoadingProgressBar receives the RelativeLayout with id loadingProgressLayout, and
    // mLoadingProgressLayout receives the one with id loadingProgress. Go by the ids to know which
    // view each field controls.
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressLayout, "field 'mLoadingProgressBar'", RelativeLayout.class);
    target.mLoadingProgressLayout = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'mLoadingProgressLayout'", RelativeLayout.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'textProgress'", TextView.class);
    // Three more loading overlays follow, each with its own id and field. Each one can be shown or
    // hidden on its own.
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgressChannel, "field 'mLoadingProgress'", RelativeLayout.class);
    target.mLoadingProgressVideoList = Utils.findRequiredViewAsType(source, R.id.loadingProgressVideoList, "field 'mLoadingProgressVideoList'", RelativeLayout.class);
    target.mLoadingProgressChannelList = Utils.findRequiredViewAsType(source, R.id.loadingProgressChannelList, "field 'mLoadingProgressChannelList'", RelativeLayout.class);
    // The chat send and close controls are ImageButtons with separate handlers. Their ids carry a
    // Channel suffix that the field names omit.
    view = Utils.findRequiredView(source, R.id.btnSendChatChannel, "field 'btnSendChat' and method 'onClickBtnSendChat'");
    target.btnSendChat = Utils.castView(view, R.id.btnSendChatChannel, "field 'btnSendChat'", ImageButton.class);
    btnSendChatChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSendChat();
      }
    });
    // Closing chat has its own handler, onClickBtnCloseChat, separate from the send path above.
    view = Utils.findRequiredView(source, R.id.btnCloseChatChannel, "field 'btnCloseChat' and method 'onClickBtnCloseChat'");
    target.btnCloseChat = Utils.castView(view, R.id.btnCloseChatChannel, "field 'btnCloseChat'", ImageButton.class);
    btnCloseChatChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCloseChat();
      }
    });
    // btn_search_channel and, further down, searchbar both call onClickSearchChannel. The handler
    // must behave the same whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.btn_search_channel, "field 'mBtnSearchButton' and method 'onClickSearchChannel'");
    target.mBtnSearchButton = Utils.castView(view, R.id.btn_search_channel, "field 'mBtnSearchButton'", ImageButton.class);
    btnSearchChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchChannel();
      }
    });
    // The drop-menu list follows the orange toast list's pattern: cast to ListView for the field,
    // and an item-click listener that forwards only the position.
    view = Utils.findRequiredView(source, R.id.listPopupChannel, "field 'listDropMenu' and method 'onItemClickDropMenu'");
    target.listDropMenu = Utils.castView(view, R.id.listPopupChannel, "field 'listDropMenu'", ListView.class);
    listPopupChannel = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The position is the index within this ListView. For example, the first item passes 0 to
        // onItemClickDropMenu.
        target.onItemClickDropMenu(p2);
      }
    });
    // This binds id layoutDropmenu to the field layoutDropMenu without a listener. The differently
    // spelled id layout_dropmenu, wired near the end, is a separate view.
    target.layoutDropMenu = Utils.findRequiredViewAsType(source, R.id.layoutDropmenu, "field 'layoutDropMenu'", RelativeLayout.class);
    // The player header gets a field and a handler. Its clicks go to onClickHeaderView, while
    // video_player_header further down goes to clickOtherLayout.
    view = Utils.findRequiredView(source, R.id.videoHeaderViewChannel, "field 'playerHeaderView' and method 'onClickHeaderView'");
    target.playerHeaderView = Utils.castView(view, R.id.videoHeaderViewChannel, "field 'playerHeaderView'", RelativeLayout.class);
    videoHeaderViewChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderView();
      }
    });
    // The warning header is both a field and a click target. The binding keeps its own same-named
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.warningHeader, "field 'warningHeader' and method 'onClickWarningHeaderView'");
    target.warningHeader = Utils.castView(view, R.id.warningHeader, "field 'warningHeader'", RelativeLayout.class);
    warningHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWarningHeaderView();
      }
    });
    // headerMenuChannel fills the activity's dropMenuButton field. It calls onClickHeaderDropmenu,
    // as does layout_dropmenu near the end.
    view = Utils.findRequiredView(source, R.id.headerMenuChannel, "field 'dropMenuButton' and method 'onClickHeaderDropmenu'");
    target.dropMenuButton = Utils.castView(view, R.id.headerMenuChannel, "field 'dropMenuButton'", ImageView.class);
    headerMenuChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderDropmenu();
      }
    });
    // The ad banner container is a plain field. No listener is attached here.
    target.adsBanner = Utils.findRequiredViewAsType(source, R.id.adsBannerChannel, "field 'adsBanner'", LinearLayout.class);
    // The two header-left controls call different handlers. headerLeftChannel calls
    // onClickHeaderLeft and headerLeftImg calls onClickBackToPlayer.
    view = Utils.findRequiredView(source, R.id.headerLeftChannel, "field 'headerLeftChannel' and method 'onClickHeaderLeft'");
    target.headerLeftChannel = Utils.castView(view, R.id.headerLeftChannel, "field 'headerLeftChannel'", ImageButton.class);
    headerLeftChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderLeft();
      }
    });
    // headerLeftImg is an ImageButton whose handler is onClickBackToPlayer.
    view = Utils.findRequiredView(source, R.id.headerLeftImg, "field 'headerLeftImg' and method 'onClickBackToPlayer'");
    target.headerLeftImg = Utils.castView(view, R.id.headerLeftImg, "field 'headerLeftImg'", ImageButton.class);
    headerLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackToPlayer();
      }
    });
    // leftHeader and toolbarFrameLayout are bound as plain fields for the activity to show, hide
    // or resize.
    target.leftHeader = Utils.findRequiredViewAsType(source, R.id.left_header, "field 'leftHeader'", RelativeLayout.class);
    target.toolbarFrameLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_frameLayout, "field 'toolbarFrameLayout'", FrameLayout.class);
    // The bottom-bar item gigsbar and the icon ic_gigs_icon both call onClickGigs, so either tap
    // leads to the same result.
    view = Utils.findRequiredView(source, R.id.gigsbar, "field 'gigsbar' and method 'onClickGigs'");
    target.gigsbar = Utils.castView(view, R.id.gigsbar, "field 'gigsbar'", RelativeLayout.class);
    gigsbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGigs();
      }
    });
    // livebar and ic_livestreaming_icon both call onClickIconLiveStreaming. Each still gets its
    // own listener and binding field.
    view = Utils.findRequiredView(source, R.id.livebar, "field 'livebar' and method 'onClickIconLiveStreaming'");
    target.livebar = Utils.castView(view, R.id.livebar, "field 'livebar'", RelativeLayout.class);
    livebar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIconLiveStreaming();
      }
    });
    // Two separate warning texts are bound, one with the fullscreen id and one with the normal id.
    // The activity picks which to use.
    target.warningAdsFullscreen = Utils.findRequiredViewAsType(source, R.id.warning_ads_fullscreen, "field 'warningAdsFullscreen'", TextView.class);
    target.warningAdsNormal = Utils.findRequiredViewAsType(source, R.id.warning_ads_normal, "field 'warningAdsNormal'", TextView.class);
    // The recommendation FrameLayout calls onClickLayoutRecomendation. Its close button,
    // recomendation_closeImageButton, is wired separately near the end to
    // onClickCloseLayoutRecomendation.
    view = Utils.findRequiredView(source, R.id.recomendation_layout, "field 'layoutRecomendation' and method 'onClickLayoutRecomendation'");
    target.layoutRecomendation = Utils.castView(view, R.id.recomendation_layout, "field 'layoutRecomendation'", FrameLayout.class);
    recomendationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutRecomendation();
      }
    });
    // The recommendation's tag, name and image are plain fields that the activity fills.
    target.tagRecomendation = Utils.findRequiredViewAsType(source, R.id.recomendation_tag, "field 'tagRecomendation'", TextView.class);
    target.nameRecomendation = Utils.findRequiredViewAsType(source, R.id.recomendation_name, "field 'nameRecomendation'", TextView.class);
    target.imgRecomendation = Utils.findRequiredViewAsType(source, R.id.recomendation_img, "field 'imgRecomendation'", ImageView.class);
    // The rating container LinearLayout has its own handler, onClickLayoutRating, separate from
    // the star buttons inside or near it.
    view = Utils.findRequiredView(source, R.id.layout_rating, "field 'layoutRatingBar' and method 'onClickLayoutRating'");
    target.layoutRatingBar = Utils.castView(view, R.id.layout_rating, "field 'layoutRatingBar'", LinearLayout.class);
    layoutRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutRating();
      }
    });
    // Each of the five rating-bar ImageButtons calls its own numbered handler. The chosen score is
    // therefore set by which method runs, not passed as an argument. For example, tapping
    // ratingbar3 calls onClickRating3.
    view = Utils.findRequiredView(source, R.id.ratingbar1, "field 'btnRatingBar1' and method 'onClickRating1'");
    target.btnRatingBar1 = Utils.castView(view, R.id.ratingbar1, "field 'btnRatingBar1'", ImageButton.class);
    ratingbar1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar2, "field 'btnRatingBar2' and method 'onClickRating2'");
    target.btnRatingBar2 = Utils.castView(view, R.id.ratingbar2, "field 'btnRatingBar2'", ImageButton.class);
    ratingbar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar3, "field 'btnRatingBar3' and method 'onClickRating3'");
    target.btnRatingBar3 = Utils.castView(view, R.id.ratingbar3, "field 'btnRatingBar3'", ImageButton.class);
    ratingbar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar4, "field 'btnRatingBar4' and method 'onClickRating4'");
    target.btnRatingBar4 = Utils.castView(view, R.id.ratingbar4, "field 'btnRatingBar4'", ImageButton.class);
    ratingbar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating4();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar5, "field 'btnRatingBar5' and method 'onClickRating5'");
    target.btnRatingBar5 = Utils.castView(view, R.id.ratingbar5, "field 'btnRatingBar5'", ImageButton.class);
    ratingbar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating5();
      }
    });
    // The submit button btn_rating calls onClickBtnRating, which is separate from the numbered
    // star handlers above.
    view = Utils.findRequiredView(source, R.id.btn_rating, "field 'ratingButton' and method 'onClickBtnRating'");
    target.ratingButton = Utils.castView(view, R.id.btn_rating, "field 'ratingButton'", Button.class);
    btnRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnRating();
      }
    });
    // The rating text is a plain field.
    target.ratingtext = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'ratingtext'", TextView.class);
    // The close button for rating fills closigRatingButton, name as given, and calls
    // onClickCloseBtnRating.
    view = Utils.findRequiredView(source, R.id.btn_close_rating, "field 'closigRatingButton' and method 'onClickCloseBtnRating'");
    target.closigRatingButton = Utils.castView(view, R.id.btn_close_rating, "field 'closigRatingButton'", Button.class);
    btnCloseRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseBtnRating();
      }
    });
    // txt_username is the first of five views wired to onClickUsername. The others are
    // detailVideoPartner, img_edit_username, txt_title_video_partner and layoutUsename.
    view = Utils.findRequiredView(source, R.id.txt_username, "field 'userNameTextView' and method 'onClickUsername'");
    target.userNameTextView = Utils.castView(view, R.id.txt_username, "field 'userNameTextView'", TextView.class);
    txtUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsername();
      }
    });
    // ratingLayout, id rating_layout, is a separate view from layout_rating bound above and
    // carries no listener.
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'ratingLayout'", LinearLayout.class);
    // txt_rating_count calls onClickRating, which takes no number. The same handler later receives
    // taps from all fifteen star images, full, half and empty.
    view = Utils.findRequiredView(source, R.id.txt_rating_count, "field 'txtRatingCount' and method 'onClickRating'");
    target.txtRatingCount = Utils.castView(view, R.id.txt_rating_count, "field 'txtRatingCount'", TextView.class);
    txtRatingCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // detailVideoPartner calls onClickUsername too, so tapping the partner details area acts like
    // tapping the username.
    view = Utils.findRequiredView(source, R.id.detailVideoPartner, "field 'detailVideoPartner' and method 'onClickUsername'");
    target.detailVideoPartner = Utils.castView(view, R.id.detailVideoPartner, "field 'detailVideoPartner'", RelativeLayout.class);
    detailVideoPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsername();
      }
    });
    // The verified badge is a plain ImageView field that is shown or hidden by the activity.
    target.verifiedImg = Utils.findRequiredViewAsType(source, R.id.txt_verified, "field 'verifiedImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_edit_username, "field 'editUserImg' and method 'onClickUsername'");
    target.editUserImg = Utils.castView(view, R.id.img_edit_username, "field 'editUserImg'", ImageView.class);
    imgEditUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsername();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_video_partner, "field 'currentVideoPartnerTextView' and method 'onClickUsername'");
    target.currentVideoPartnerTextView = Utils.castView(view, R.id.txt_title_video_partner, "field 'currentVideoPartnerTextView'", TextView.class);
    txtTitleVideoPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsername();
      }
    });
    // castView checks that the view really is an ExpandableTextView before assigning it. Both
    // txt_detail and txt_read_more call onClickReadMoreProfile.
    view = Utils.findRequiredView(source, R.id.txt_detail, "field 'txtDetailPartner' and method 'onClickReadMoreProfile'");
    target.txtDetailPartner = Utils.castView(view, R.id.txt_detail, "field 'txtDetailPartner'", ExpandableTextView.class);
    txtDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReadMoreProfile();
      }
    });
    // The read-more text shares onClickReadMoreProfile with the detail text above.
    view = Utils.findRequiredView(source, R.id.txt_read_more, "field 'txtReadMore' and method 'onClickReadMoreProfile'");
    target.txtReadMore = Utils.castView(view, R.id.txt_read_more, "field 'txtReadMore'", TextView.class);
    txtReadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReadMoreProfile();
      }
    });
    // The view with id partner fills txtSwitchPartner and calls onClickSwitchPartner.
    view = Utils.findRequiredView(source, R.id.partner, "field 'txtSwitchPartner' and method 'onClickSwitchPartner'");
    target.txtSwitchPartner = Utils.castView(view, R.id.partner, "field 'txtSwitchPartner'", TextView.class);
    partner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwitchPartner();
      }
    });
    // The warning list layout calls onClickWarningList. The text inside it, warningListWatchable,
    // is bound next as a plain field.
    view = Utils.findRequiredView(source, R.id.warningListWatchableLayout, "field 'warningListWatchableLayout' and method 'onClickWarningList'");
    target.warningListWatchableLayout = Utils.castView(view, R.id.warningListWatchableLayout, "field 'warningListWatchableLayout'", RelativeLayout.class);
    warningListWatchableLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWarningList();
      }
    });
    target.warningListWatchable = Utils.findRequiredViewAsType(source, R.id.warningListWatchable, "field 'warningListWatchable'", TextView.class);
    // The activity field LiveStreamingBtn takes this ImageButton. It shares
    // onClickIconLiveStreaming with livebar.
    view = Utils.findRequiredView(source, R.id.ic_livestreaming_icon, "field 'LiveStreamingBtn' and method 'onClickIconLiveStreaming'");
    target.LiveStreamingBtn = Utils.castView(view, R.id.ic_livestreaming_icon, "field 'LiveStreamingBtn'", ImageButton.class);
    icLivestreamingIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIconLiveStreaming();
      }
    });
    // ic_home and home_bar, bound near the end, both call onClickHome.
    view = Utils.findRequiredView(source, R.id.ic_home, "field 'homeBtn' and method 'onClickHome'");
    target.homeBtn = Utils.castView(view, R.id.ic_home, "field 'homeBtn'", ImageButton.class);
    icHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    // The gigs icon repeats gigsbar's handler, onClickGigs.
    view = Utils.findRequiredView(source, R.id.ic_gigs_icon, "field 'gigsBtn' and method 'onClickGigs'");
    target.gigsBtn = Utils.castView(view, R.id.ic_gigs_icon, "field 'gigsBtn'", ImageButton.class);
    icGigsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGigs();
      }
    });
    // ic_shop_icon and shopbar both call onClickShop.
    view = Utils.findRequiredView(source, R.id.ic_shop_icon, "field 'shopBtn' and method 'onClickShop'");
    target.shopBtn = Utils.castView(view, R.id.ic_shop_icon, "field 'shopBtn'", ImageButton.class);
    icShopIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShop();
      }
    });
    // pin_txt is an AutoResizeTextView and is type-checked by castView.
    view = Utils.findRequiredView(source, R.id.pin_txt, "field 'pinTxt' and method 'onClick'");
    target.pinTxt = Utils.castView(view, R.id.pin_txt, "field 'pinTxt'", AutoResizeTextView.class);
    pinTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick here takes no arguments, so it is the activity's own method and not
        // View.OnClickListener's onClick(View).
        target.onClick();
      }
    });
    // The profile button row is a plain field.
    target.layoutButtonProfile = Utils.findRequiredViewAsType(source, R.id.layoutButtonProfile, "field 'layoutButtonProfile'", RelativeLayout.class);
    // change_photo and image_profilepartner both call changePhotoProfile, so either image starts
    // the same flow.
    view = Utils.findRequiredView(source, R.id.change_photo, "field 'changePhotoImg' and method 'changePhotoProfile'");
    target.changePhotoImg = Utils.castView(view, R.id.change_photo, "field 'changePhotoImg'", ImageView.class);
    changePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhotoProfile();
      }
    });
    // layoutUsename fills the activity field of the same name and joins the onClickUsername group.
    view = Utils.findRequiredView(source, R.id.layoutUsename, "field 'layoutUsename' and method 'onClickUsername'");
    target.layoutUsename = Utils.castView(view, R.id.layoutUsename, "field 'layoutUsename'", LinearLayout.class);
    layoutUsename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsername();
      }
    });
    // The search entry row and its empty-result text are plain fields.
    target.searchEntryLayout = Utils.findRequiredViewAsType(source, R.id.searchEntryLayout, "field 'searchEntryLayout'", LinearLayout.class);
    target.emptySearch = Utils.findRequiredViewAsType(source, R.id.emptySearch, "field 'emptySearch'", TextView.class);
    // image_profile is a CircleImageView and calls onClickProfile, as profile_bar does near the
    // end.
    view = Utils.findRequiredView(source, R.id.image_profile, "field 'imageProfile' and method 'onClickProfile'");
    target.imageProfile = Utils.castView(view, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    imageProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfile();
      }
    });
    // The partner's profile image calls changePhotoProfile rather than onClickProfile.
    view = Utils.findRequiredView(source, R.id.image_profilepartner, "field 'imageProfilePartner' and method 'changePhotoProfile'");
    target.imageProfilePartner = Utils.castView(view, R.id.image_profilepartner, "field 'imageProfilePartner'", CircleImageView.class);
    imageProfilepartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhotoProfile();
      }
    });
    // withPP and withoutPP are two layouts, bound side by side, that the activity shows or hides.
    target.withPP = Utils.findRequiredViewAsType(source, R.id.withpp, "field 'withPP'", LinearLayout.class);
    target.withoutPP = Utils.findRequiredViewAsType(source, R.id.withoutpp, "field 'withoutPP'", LinearLayout.class);
    target.titleTrending = Utils.findRequiredViewAsType(source, R.id.txt_title_trending, "field 'titleTrending'", TextView.class);
    // video_player_header calls clickOtherLayout. The field name videoplayerHeader differs from
    // the binding field videoPlayerHeader only in letter case.
    view = Utils.findRequiredView(source, R.id.video_player_header, "field 'videoplayerHeader' and method 'clickOtherLayout'");
    target.videoplayerHeader = Utils.castView(view, R.id.video_player_header, "field 'videoplayerHeader'", RelativeLayout.class);
    videoPlayerHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOtherLayout();
      }
    });
    // The menu-type row is a plain container. Its three children below each have their own
    // handler.
    target.layoutMenuType = Utils.findRequiredViewAsType(source, R.id.layout_menu_type, "field 'layoutMenuType'", LinearLayout.class);
    // layout_all, layout_tv_channel and layout_host_channel call onClickLayoutAll,
    // onClickLayoutTVChannel and onClickLayoutHostChannel respectively.
    view = Utils.findRequiredView(source, R.id.layout_all, "field 'layoutAll' and method 'onClickLayoutAll'");
    target.layoutAll = Utils.castView(view, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    layoutAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tv_channel, "field 'layoutTvChannel' and method 'onClickLayoutTVChannel'");
    target.layoutTvChannel = Utils.castView(view, R.id.layout_tv_channel, "field 'layoutTvChannel'", RelativeLayout.class);
    layoutTvChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutTVChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_host_channel, "field 'layoutHostChannel' and method 'onClickLayoutHostChannel'");
    target.layoutHostChannel = Utils.castView(view, R.id.layout_host_channel, "field 'layoutHostChannel'", RelativeLayout.class);
    layoutHostChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutHostChannel();
      }
    });
    // The back button of the bottom drop-down calls onClickBackDropDownLayout, while the layout
    // itself calls onClickDropDownBottomLayout.
    view = Utils.findRequiredView(source, R.id.btnBackDropDownBottom, "field 'btnBackDropDownBottom' and method 'onClickBackDropDownLayout'");
    target.btnBackDropDownBottom = Utils.castView(view, R.id.btnBackDropDownBottom, "field 'btnBackDropDownBottom'", ImageButton.class);
    btnBackDropDownBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackDropDownLayout();
      }
    });
    // dropDownBottomFileLayout fills the activity's dropDownBottomLayout field. Its handler is
    // shared with btnCloseDropDownBottom near the end.
    view = Utils.findRequiredView(source, R.id.dropDownBottomFileLayout, "field 'dropDownBottomLayout' and method 'onClickDropDownBottomLayout'");
    target.dropDownBottomLayout = Utils.castView(view, R.id.dropDownBottomFileLayout, "field 'dropDownBottomLayout'", RelativeLayout.class);
    dropDownBottomFileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropDownBottomLayout();
      }
    });
    // The product-search layout, its input field and the drop-down title are plain fields.
    target.searchProductLayout = Utils.findRequiredViewAsType(source, R.id.search_product_layout, "field 'searchProductLayout'", LinearLayout.class);
    target.inputSearchProduct = Utils.findRequiredViewAsType(source, R.id.inputSearchProduct, "field 'inputSearchProduct'", EditText.class);
    target.titleDropDownBottom = Utils.findRequiredViewAsType(source, R.id.titleDropDownBottom, "field 'titleDropDownBottom'", TextView.class);
    // layout_gigs calls onClickListGigView.
    view = Utils.findRequiredView(source, R.id.layout_gigs, "field 'layoutGigs' and method 'onClickListGigView'");
    target.layoutGigs = Utils.castView(view, R.id.layout_gigs, "field 'layoutGigs'", RelativeLayout.class);
    layoutGigs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListGigView();
      }
    });
    // layout_video_partner is cast to CoordinatorLayout for the field and calls
    // onClickListWatchableView.
    view = Utils.findRequiredView(source, R.id.layout_video_partner, "field 'layoutVideoPartner' and method 'onClickListWatchableView'");
    target.layoutVideoPartner = Utils.castView(view, R.id.layout_video_partner, "field 'layoutVideoPartner'", CoordinatorLayout.class);
    layoutVideoPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListWatchableView();
      }
    });
    // layoutPartnerFollow and layoutUpload get fields only.
    target.layoutPartnerFollow = Utils.findRequiredViewAsType(source, R.id.layoutPartnerFollow, "field 'layoutPartnerFollow'", LinearLayout.class);
    target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layoutUpload, "field 'layoutUpload'", LinearLayout.class);
    // The follow ImageButton calls onItemClickFollowPartnerLayout through an ordinary click
    // listener, with no position argument despite the handler's name.
    view = Utils.findRequiredView(source, R.id.img_follow_notify_video, "field 'notifyBtnFollowPartnerLayout' and method 'onItemClickFollowPartnerLayout'");
    target.notifyBtnFollowPartnerLayout = Utils.castView(view, R.id.img_follow_notify_video, "field 'notifyBtnFollowPartnerLayout'", ImageButton.class);
    imgFollowNotifyVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClickFollowPartnerLayout();
      }
    });
    // txt_partner_count_follower is the first of six views wired to notifyImageThumbnail. The
    // others are layout_notify_video, icon_pict_notify_video, txt_notify_video, txt_count_follower
    // and layoutfollow.
    view = Utils.findRequiredView(source, R.id.txt_partner_count_follower, "field 'notifyCountPartnerTxt' and method 'notifyImageThumbnail'");
    target.notifyCountPartnerTxt = Utils.castView(view, R.id.txt_partner_count_follower, "field 'notifyCountPartnerTxt'", TextView.class);
    txtPartnerCountFollower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyImageThumbnail();
      }
    });
    // The chat send progress indicator and the two ad containers are plain fields.
    target.loadingIndicatorSendChat = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorSendChatChannel, "field 'loadingIndicatorSendChat'", ProgressBar.class);
    target.adUiContainer = Utils.findRequiredViewAsType(source, R.id.adUiContainer, "field 'adUiContainer'", RelativeLayout.class);
    target.adUiContainerFB = Utils.findRequiredViewAsType(source, R.id.adUiContainerFB, "field 'adUiContainerFB'", RelativeLayout.class);
    // layout_notify_video fills notifyLayoutVideo and shares notifyImageThumbnail.
    view = Utils.findRequiredView(source, R.id.layout_notify_video, "field 'notifyLayoutVideo' and method 'notifyImageThumbnail'");
    target.notifyLayoutVideo = Utils.castView(view, R.id.layout_notify_video, "field 'notifyLayoutVideo'", RelativeLayout.class);
    layoutNotifyVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyImageThumbnail();
      }
    });
    // layout_show_channel fills showChannel and calls onClickBackToChannelList.
    view = Utils.findRequiredView(source, R.id.layout_show_channel, "field 'showChannel' and method 'onClickBackToChannelList'");
    target.showChannel = Utils.castView(view, R.id.layout_show_channel, "field 'showChannel'", RelativeLayout.class);
    layoutShowChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackToChannelList();
      }
    });
    // The notify icon and the two texts after it all call notifyImageThumbnail, so tapping any
    // part of the notify area behaves the same.
    view = Utils.findRequiredView(source, R.id.icon_pict_notify_video, "field 'notifyPictVideo' and method 'notifyImageThumbnail'");
    target.notifyPictVideo = Utils.castView(view, R.id.icon_pict_notify_video, "field 'notifyPictVideo'", ImageView.class);
    iconPictNotifyVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyImageThumbnail();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_notify_video, "field 'notifyTxtVideo' and method 'notifyImageThumbnail'");
    target.notifyTxtVideo = Utils.castView(view, R.id.txt_notify_video, "field 'notifyTxtVideo'", TextView.class);
    txtNotifyVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyImageThumbnail();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_count_follower, "field 'notifyCountTxt' and method 'notifyImageThumbnail'");
    target.notifyCountTxt = Utils.castView(view, R.id.txt_count_follower, "field 'notifyCountTxt'", TextView.class);
    txtCountFollower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyImageThumbnail();
      }
    });
    // The live icon and the remaining-votes text are plain fields.
    target.liveIcon = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'liveIcon'", RelativeLayout.class);
    target.txtVoteRemaining = Utils.findRequiredViewAsType(source, R.id.txt_vote_remaining, "field 'txtVoteRemaining'", TextView.class);
    // This follow button on the video player calls onItemClickFollowInVideoPlayer, a different
    // handler from the partner-layout follow button above.
    view = Utils.findRequiredView(source, R.id.img_follow_notify_on_video_player, "field 'notifyBtnFollowPlayer' and method 'onItemClickFollowInVideoPlayer'");
    target.notifyBtnFollowPlayer = Utils.castView(view, R.id.img_follow_notify_on_video_player, "field 'notifyBtnFollowPlayer'", ImageButton.class);
    imgFollowNotifyOnVideoPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClickFollowInVideoPlayer();
      }
    });
    // The pin template container is a plain field. Its text pin_txt and the closePin button are
    // wired separately.
    target.pinLayout = Utils.findRequiredViewAsType(source, R.id.pin_template_layout, "field 'pinLayout'", LinearLayout.class);
    // The channel search input gets an editor-action handler, onEditorSearchTextChat, like the
    // chat input does.
    view = Utils.findRequiredView(source, R.id.inputSearchChannel, "field 'inputSearchChannel' and method 'onEditorSearchTextChat'");
    target.inputSearchChannel = Utils.castView(view, R.id.inputSearchChannel, "field 'inputSearchChannel'", EditText.class);
    inputSearchChannel = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // As with chat, the handler's return value decides whether TextView treats the action as
        // consumed.
        return target.onEditorSearchTextChat(p0, p1, p2);
      }
    });
    // The suggestion layout is a plain container for the suggestion list bound next.
    target.layoutSuggestion = Utils.findRequiredViewAsType(source, R.id.layout_suggestion, "field 'layoutSuggestion'", RelativeLayout.class);
    // Suggestion and result lists each forward only the tapped position. For example, tapping the
    // second suggestion calls onClickSearchSuggestionProductList(1).
    view = Utils.findRequiredView(source, R.id.search_suggestion_list, "field 'mSearchProductRecomendationResultList' and method 'onClickSearchSuggestionProductList'");
    target.mSearchProductRecomendationResultList = Utils.castView(view, R.id.search_suggestion_list, "field 'mSearchProductRecomendationResultList'", ListView.class);
    searchSuggestionList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onClickSearchSuggestionProductList(p2);
      }
    });
    // search_list forwards its position to onClickSearchList.
    view = Utils.findRequiredView(source, R.id.search_list, "field 'mSearchResultList' and method 'onClickSearchList'");
    target.mSearchResultList = Utils.castView(view, R.id.search_list, "field 'mSearchResultList'", ListView.class);
    searchList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onClickSearchList(p2);
      }
    });
    // The following and follower counts are plain text fields with no click handling.
    target.txtFollowingCount = Utils.findRequiredViewAsType(source, R.id.txt_following_count, "field 'txtFollowingCount'", TextView.class);
    target.txtFollowerCount = Utils.findRequiredViewAsType(source, R.id.txt_follower_count, "field 'txtFollowerCount'", TextView.class);
    // The referral count and referral label both call referralButton.
    view = Utils.findRequiredView(source, R.id.txt_referral_count, "field 'txtReferralCount' and method 'referralButton'");
    target.txtReferralCount = Utils.castView(view, R.id.txt_referral_count, "field 'txtReferralCount'", TextView.class);
    txtReferralCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.referralButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_referral, "field 'txtReferral' and method 'referralButton'");
    target.txtReferral = Utils.castView(view, R.id.txt_referral, "field 'txtReferral'", TextView.class);
    txtReferral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.referralButton();
      }
    });
    // btnClearSearch and layoutclear, near the end, both call onClickBtnClearSearch.
    view = Utils.findRequiredView(source, R.id.btnClearSearch, "field 'btnClearSearch' and method 'onClickBtnClearSearch'");
    target.btnClearSearch = Utils.castView(view, R.id.btnClearSearch, "field 'btnClearSearch'", ImageView.class);
    btnClearSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnClearSearch();
      }
    });
    // The withdrawal count and withdrawal label both call pullBalanceButton.
    view = Utils.findRequiredView(source, R.id.txt_withdrawal_count, "field 'txtWithdrawalCount' and method 'pullBalanceButton'");
    target.txtWithdrawalCount = Utils.castView(view, R.id.txt_withdrawal_count, "field 'txtWithdrawalCount'", TextView.class);
    txtWithdrawalCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullBalanceButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_withdrawal, "field 'txtWithdrawal' and method 'pullBalanceButton'");
    target.txtWithdrawal = Utils.castView(view, R.id.txt_withdrawal, "field 'txtWithdrawal'", TextView.class);
    txtWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullBalanceButton();
      }
    });
    // The point and reaction fields below are plain references.
    target.txtPointCount = Utils.findRequiredViewAsType(source, R.id.txt_point_count, "field 'txtPointCount'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
    target.txtReactionCount = Utils.findRequiredViewAsType(source, R.id.txt_reaction_count, "field 'txtReactionCount'", TextView.class);
    target.reactionImg = Utils.findRequiredViewAsType(source, R.id.reactionImg, "field 'reactionImg'", ImageView.class);
    // The edit frame, bookable layout, price text and working-time text get fields only. Their
    // visibility and content are the activity's to manage.
    target.watchableEditFrameLayout = Utils.findRequiredViewAsType(source, R.id.watchableEditFrameLayout, "field 'watchableEditFrameLayout'", FrameLayout.class);
    target.bookableLayout = Utils.findRequiredViewAsType(source, R.id.bookableLayout, "field 'bookableLayout'", LinearLayout.class);
    target.txtPriceTalent = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPriceTalent'", TextView.class);
    target.txtWorkingTalent = Utils.findRequiredViewAsType(source, R.id.usually_txt, "field 'txtWorkingTalent'", TextView.class);
    // The switch is wired with a click listener. CompoundButton toggles its checked state in
    // performClick before the listener runs, so onToogleAutoPlay already sees the new state.
    view = Utils.findRequiredView(source, R.id.toogleAutoPlay, "field 'toogleAutoPlay' and method 'onToogleAutoPlay'");
    target.toogleAutoPlay = Utils.castView(view, R.id.toogleAutoPlay, "field 'toogleAutoPlay'", SwitchCompat.class);
    toogleAutoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToogleAutoPlay();
      }
    });
    // Only the reference is bound. Any refresh listener on the SwipeRefreshLayout must be set by
    // the activity.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Three RecyclerViews are bound as plain fields, and their adapters and layout managers are
    // not set here.
    target.multiColumnrecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_column_recycler_view, "field 'multiColumnrecyclerView'", RecyclerView.class);
    target.searchProductFileLayout = Utils.findRequiredViewAsType(source, R.id.search_product_file_layout, "field 'searchProductFileLayout'", RelativeLayout.class);
    target.multiColumnProductView = Utils.findRequiredViewAsType(source, R.id.multi_column_search_product_view, "field 'multiColumnProductView'", RecyclerView.class);
    target.productSingleView = Utils.findRequiredViewAsType(source, R.id.product_single_view, "field 'productSingleView'", RecyclerView.class);
    // tabLinearLayout takes id tab_layout, while tabLayout below takes id tabs. The two fields
    // hold different views.
    target.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLinearLayout'", LinearLayout.class);
    target.loadingProgressSearchProduct = Utils.findRequiredViewAsType(source, R.id.loadingProgressSearchProduct, "field 'loadingProgressSearchProduct'", RelativeLayout.class);
    target.emptySearchProduct = Utils.findRequiredViewAsType(source, R.id.emptySearchProduct, "field 'emptySearchProduct'", TextView.class);
    target.layoutBeforeSeacrh = Utils.findRequiredViewAsType(source, R.id.layout_before_seacrh, "field 'layoutBeforeSeacrh'", LinearLayout.class);
    target.layoutAfterSeacrh = Utils.findRequiredViewAsType(source, R.id.layout_after_seacrh, "field 'layoutAfterSeacrh'", LinearLayout.class);
    target.headerSearchProduct = Utils.findRequiredViewAsType(source, R.id.header_search_product, "field 'headerSearchProduct'", LinearLayout.class);
    // btnClearSearchProduct and layoutclearProduct, near the end, both call
    // onClickBtnClearSearchProduct.
    view = Utils.findRequiredView(source, R.id.btnClearSearchProduct, "field 'btnClearSearchProduct' and method 'onClickBtnClearSearchProduct'");
    target.btnClearSearchProduct = Utils.castView(view, R.id.btnClearSearchProduct, "field 'btnClearSearchProduct'", ImageView.class);
    btnClearSearchProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnClearSearchProduct();
      }
    });
    // The keyword label for product search is a plain field.
    target.labelKeyowordSearchProduct = Utils.findRequiredViewAsType(source, R.id.labelKeyowordSearchProduct, "field 'labelKeyowordSearchProduct'", TextView.class);
    // Two TabLayout and ViewPager pairs are bound as separate fields. Linking each TabLayout to
    // its pager is left to the activity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.logLayout = Utils.findRequiredViewAsType(source, R.id.log_layout, "field 'logLayout'", RelativeLayout.class);
    target.logtxt = Utils.findRequiredViewAsType(source, R.id.text_log, "field 'logtxt'", TextView.class);
    target.dropDownBottomList = Utils.findRequiredViewAsType(source, R.id.drop_down_bottom_list, "field 'dropDownBottomList'", ListView.class);
    // The gig tabs and gig pager form the second pair, independent of tabs and pager above.
    target.tabGigLayout = Utils.findRequiredViewAsType(source, R.id.tabs_gig, "field 'tabGigLayout'", TabLayout.class);
    target.pagerGig = Utils.findRequiredViewAsType(source, R.id.pager_gig, "field 'pagerGig'", ViewPager.class);
    // Fifteen star images, full, half and empty for positions one to five, all call onClickRating.
    // The handler cannot tell which star was tapped.
    view = Utils.findRequiredView(source, R.id.rating1, "field 'rating1' and method 'onClickRating'");
    target.rating1 = Utils.castView(view, R.id.rating1, "field 'rating1'", ImageView.class);
    rating1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2, "field 'rating2' and method 'onClickRating'");
    target.rating2 = Utils.castView(view, R.id.rating2, "field 'rating2'", ImageView.class);
    rating2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3, "field 'rating3' and method 'onClickRating'");
    target.rating3 = Utils.castView(view, R.id.rating3, "field 'rating3'", ImageView.class);
    rating3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4, "field 'rating4' and method 'onClickRating'");
    target.rating4 = Utils.castView(view, R.id.rating4, "field 'rating4'", ImageView.class);
    rating4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5, "field 'rating5' and method 'onClickRating'");
    target.rating5 = Utils.castView(view, R.id.rating5, "field 'rating5'", ImageView.class);
    rating5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The half-star images follow the same wiring as the full stars above.
    view = Utils.findRequiredView(source, R.id.rating1_half, "field 'rating1Half' and method 'onClickRating'");
    target.rating1Half = Utils.castView(view, R.id.rating1_half, "field 'rating1Half'", ImageView.class);
    rating1Half = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_half, "field 'rating2Half' and method 'onClickRating'");
    target.rating2Half = Utils.castView(view, R.id.rating2_half, "field 'rating2Half'", ImageView.class);
    rating2Half = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_half, "field 'rating3Half' and method 'onClickRating'");
    target.rating3Half = Utils.castView(view, R.id.rating3_half, "field 'rating3Half'", ImageView.class);
    rating3Half = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_half, "field 'rating4Half' and method 'onClickRating'");
    target.rating4Half = Utils.castView(view, R.id.rating4_half, "field 'rating4Half'", ImageView.class);
    rating4Half = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_half, "field 'rating5Half' and method 'onClickRating'");
    target.rating5Half = Utils.castView(view, R.id.rating5_half, "field 'rating5Half'", ImageView.class);
    rating5Half = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The empty-star images complete the set. Every one is a required view, so the layout must
    // contain all fifteen.
    view = Utils.findRequiredView(source, R.id.rating1_empty, "field 'rating1Empty' and method 'onClickRating'");
    target.rating1Empty = Utils.castView(view, R.id.rating1_empty, "field 'rating1Empty'", ImageView.class);
    rating1Empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_empty, "field 'rating2Empty' and method 'onClickRating'");
    target.rating2Empty = Utils.castView(view, R.id.rating2_empty, "field 'rating2Empty'", ImageView.class);
    rating2Empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_empty, "field 'rating3Empty' and method 'onClickRating'");
    target.rating3Empty = Utils.castView(view, R.id.rating3_empty, "field 'rating3Empty'", ImageView.class);
    rating3Empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_empty, "field 'rating4Empty' and method 'onClickRating'");
    target.rating4Empty = Utils.castView(view, R.id.rating4_empty, "field 'rating4Empty'", ImageView.class);
    rating4Empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_empty, "field 'rating5Empty' and method 'onClickRating'");
    target.rating5Empty = Utils.castView(view, R.id.rating5_empty, "field 'rating5Empty'", ImageView.class);
    rating5Empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The top-profile layout is a plain field.
    target.layoutTopProfile = Utils.findRequiredViewAsType(source, R.id.layoutTopProfile, "field 'layoutTopProfile'", RelativeLayout.class);
    // booking_layout calls onClickLayoutBooking, and btn_booking calls onClickBooking.
    view = Utils.findRequiredView(source, R.id.booking_layout, "field 'bookingLayout' and method 'onClickLayoutBooking'");
    target.bookingLayout = Utils.castView(view, R.id.booking_layout, "field 'bookingLayout'", RelativeLayout.class);
    bookingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutBooking();
      }
    });
    target.detailPartnerLayout = Utils.findRequiredViewAsType(source, R.id.detail_partner_layout, "field 'detailPartnerLayout'", LinearLayout.class);
    // btn_booking is cast to Button for the activity's btnBooking field.
    view = Utils.findRequiredView(source, R.id.btn_booking, "field 'btnBooking' and method 'onClickBooking'");
    target.btnBooking = Utils.castView(view, R.id.btn_booking, "field 'btnBooking'", Button.class);
    btnBooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBooking();
      }
    });
    // Both FlexboxLayouts and the watchable-type wrapper are plain fields, filled with children by
    // the activity.
    target.flexboxCategoryProfile = Utils.findRequiredViewAsType(source, R.id.flexboxCategoryProfile, "field 'flexboxCategoryProfile'", FlexboxLayout.class);
    target.flexboxWatchableType = Utils.findRequiredViewAsType(source, R.id.flexboxWatchableType, "field 'flexboxWatchableType'", FlexboxLayout.class);
    target.watchableTypeLayout = Utils.findRequiredViewAsType(source, R.id.flexboxWatchableTypeLayout, "field 'watchableTypeLayout'", LinearLayout.class);
    // The CollapsingToolbarLayout has id toolbar_layout. listPartner is bound next as a plain
    // LinearLayout.
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.listPartner = Utils.findRequiredViewAsType(source, R.id.listPartner, "field 'listPartner'", LinearLayout.class);
    // From here on, views are bound for their handler only. The description names just the method,
    // no activity field is set, and the binding field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.autonext_image, "method 'nextPlayWatchable'");
    autonextImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPlayWatchable();
      }
    });
    // background_search calls onClickSearchProductLayout.
    view = Utils.findRequiredView(source, R.id.background_search, "method 'onClickSearchProductLayout'");
    backgroundSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchProductLayout();
      }
    });
    // The close button of product search calls onClickBtnCloseSearchProduct.
    view = Utils.findRequiredView(source, R.id.btnCloseSearchProduct, "method 'onClickBtnCloseSearchProduct'");
    btnCloseSearchProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCloseSearchProduct();
      }
    });
    // layoutclearProduct repeats btnClearSearchProduct's handler.
    view = Utils.findRequiredView(source, R.id.layoutclearProduct, "method 'onClickBtnClearSearchProduct'");
    layoutclearProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnClearSearchProduct();
      }
    });
    // view_populer calls onClickViewPopuler.
    view = Utils.findRequiredView(source, R.id.view_populer, "method 'onClickViewPopuler'");
    viewPopuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewPopuler();
      }
    });
    // player_container calls onClickPartnerLayout.
    view = Utils.findRequiredView(source, R.id.player_container, "method 'onClickPartnerLayout'");
    playerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartnerLayout();
      }
    });
    // btnCloseDropDownBottom shares onClickDropDownBottomLayout with the drop-down layout itself.
    view = Utils.findRequiredView(source, R.id.btnCloseDropDownBottom, "method 'onClickDropDownBottomLayout'");
    btnCloseDropDownBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropDownBottomLayout();
      }
    });
    // The recommendation close button calls onClickCloseLayoutRecomendation.
    view = Utils.findRequiredView(source, R.id.recomendation_closeImageButton, "method 'onClickCloseLayoutRecomendation'");
    recomendationCloseImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseLayoutRecomendation();
      }
    });
    // closePin calls onClickClosePin.
    view = Utils.findRequiredView(source, R.id.closePin, "method 'onClickClosePin'");
    closePin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClosePin();
      }
    });
    // An optional view, looked up with plain findViewById. If source has no view with this id, the
    // result is null, nothing is wired, btnClose stays null and construction goes on.
    view = source.findViewById(R.id.btnClose);
    if (view != null) {
      btnClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Runs only when btnClose exists, because the listener is attached inside the null
          // check.
          target.onClickBtnClose();
        }
      });
    }
    // btnLater follows the same optional pattern as btnClose.
    view = source.findViewById(R.id.btnLater);
    if (view != null) {
      btnLater = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBtnLater();
        }
      });
    }
    // layout_dropmenu is required and calls onClickHeaderDropmenu, the same handler as
    // headerMenuChannel.
    view = Utils.findRequiredView(source, R.id.layout_dropmenu, "method 'onClickHeaderDropmenu'");
    layoutDropmenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderDropmenu();
      }
    });
    // btnYes is the third optional button and is wired only if found.
    view = source.findViewById(R.id.btnYes);
    if (view != null) {
      btnYes = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBtnYes();
        }
      });
    }
    // searchbar shares onClickSearchChannel with btn_search_channel.
    view = Utils.findRequiredView(source, R.id.searchbar, "method 'onClickSearchChannel'");
    searchbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchChannel();
      }
    });
    // layoutclear shares onClickBtnClearSearch with btnClearSearch.
    view = Utils.findRequiredView(source, R.id.layoutclear, "method 'onClickBtnClearSearch'");
    layoutclear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnClearSearch();
      }
    });
    // btnCloseSearch calls onClickBtnCloseSearch.
    view = Utils.findRequiredView(source, R.id.btnCloseSearch, "method 'onClickBtnCloseSearch'");
    btnCloseSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCloseSearch();
      }
    });
    // home_bar repeats ic_home's handler, onClickHome.
    view = Utils.findRequiredView(source, R.id.home_bar, "method 'onClickHome'");
    homeBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    // img_upload calls onClickUpload.
    view = Utils.findRequiredView(source, R.id.img_upload, "method 'onClickUpload'");
    imgUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload();
      }
    });
    // profile_bar repeats image_profile's handler, onClickProfile.
    view = Utils.findRequiredView(source, R.id.profile_bar, "method 'onClickProfile'");
    profileBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfile();
      }
    });
    // shopbar repeats ic_shop_icon's handler, onClickShop.
    view = Utils.findRequiredView(source, R.id.shopbar, "method 'onClickShop'");
    shopbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShop();
      }
    });
    // layoutfollow is the sixth view wired to notifyImageThumbnail.
    view = Utils.findRequiredView(source, R.id.layoutfollow, "method 'notifyImageThumbnail'");
    layoutfollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyImageThumbnail();
      }
    });
    // The close button of the switch-partner guide calls onClickBtnCloseGuideSwitchPartner.
    view = Utils.findRequiredView(source, R.id.btnCloseGuideSwitchPartner, "method 'onClickBtnCloseGuideSwitchPartner'");
    btnCloseGuideSwitchPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCloseGuideSwitchPartner();
      }
    });
    // log_toogle calls onClickLog. The log layout and its text are plain fields bound earlier.
    view = Utils.findRequiredView(source, R.id.log_toogle, "method 'onClickLog'");
    logToogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first so the activity can still be reached after the field below is
    // cleared.
    MivoMainActivity target = this.target;
    // A second call finds target null and throws. This makes a double unbind visible instead of
    // letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step. If a later step threw, a retry would stop at the check above.
    this.target = null;

    // The activity fields are cleared in the constructor's order. Handler-only views have no
    // activity field and so do not appear in this list.
    target.mFilterList = null;
    target.mChannelsList = null;
    target.mOrangeToastList = null;
    target.mfilterListLayout = null;
    target.mChannelsListLayout = null;
    target.mTabFooterLayout = null;
    target.chatEntryLayout = null;
    target.mContent = null;
    target.layoutParentMivo = null;
    target.mGuideLayout = null;
    target.mGuideVotingLayout = null;
    target.btnCloseGuideVoting = null;
    target.mGuideSwitchPartnerLayout = null;
    target.autoNextLayout = null;
    target.txtNextWatchable = null;
    target.txtUpNext = null;
    target.txtCancelNext = null;
    target.mProgressBarNext = null;
    target.appBarLayout = null;
    target.headerSearch = null;
    target.inputChat = null;
    target.inputProduct = null;
    target.mCloseGuide = null;
    target.mNextGuide = null;
    target.mBackGuide = null;
    target.tutorialFirst = null;
    target.tutorialSecond = null;
    target.mLoadingProgressBar = null;
    target.mLoadingProgressLayout = null;
    target.textProgress = null;
    target.mLoadingProgress = null;
    target.mLoadingProgressVideoList = null;
    target.mLoadingProgressChannelList = null;
    target.btnSendChat = null;
    target.btnCloseChat = null;
    target.mBtnSearchButton = null;
    target.listDropMenu = null;
    target.layoutDropMenu = null;
    target.playerHeaderView = null;
    // This clears the activity's warningHeader field; the binding's same-named field is cleared
    // further down, after its listener is removed.
    target.warningHeader = null;
    target.dropMenuButton = null;
    target.adsBanner = null;
    target.headerLeftChannel = null;
    target.headerLeftImg = null;
    target.leftHeader = null;
    target.toolbarFrameLayout = null;
    target.gigsbar = null;
    target.livebar = null;
    target.warningAdsFullscreen = null;
    target.warningAdsNormal = null;
    target.layoutRecomendation = null;
    target.tagRecomendation = null;
    target.nameRecomendation = null;
    target.imgRecomendation = null;
    target.layoutRatingBar = null;
    target.btnRatingBar1 = null;
    target.btnRatingBar2 = null;
    target.btnRatingBar3 = null;
    target.btnRatingBar4 = null;
    target.btnRatingBar5 = null;
    target.ratingButton = null;
    target.ratingtext = null;
    target.closigRatingButton = null;
    target.userNameTextView = null;
    target.ratingLayout = null;
    target.txtRatingCount = null;
    target.detailVideoPartner = null;
    target.verifiedImg = null;
    target.editUserImg = null;
    target.currentVideoPartnerTextView = null;
    target.txtDetailPartner = null;
    target.txtReadMore = null;
    target.txtSwitchPartner = null;
    target.warningListWatchableLayout = null;
    target.warningListWatchable = null;
    // Clearing a field does not remove its listener. Views that also carry a handler are detached
    // in the second pass below.
    target.LiveStreamingBtn = null;
    target.homeBtn = null;
    target.gigsBtn = null;
    target.shopBtn = null;
    target.pinTxt = null;
    target.layoutButtonProfile = null;
    target.changePhotoImg = null;
    target.layoutUsename = null;
    target.searchEntryLayout = null;
    target.emptySearch = null;
    target.imageProfile = null;
    target.imageProfilePartner = null;
    target.withPP = null;
    target.withoutPP = null;
    target.titleTrending = null;
    target.videoplayerHeader = null;
    target.layoutMenuType = null;
    target.layoutAll = null;
    target.layoutTvChannel = null;
    target.layoutHostChannel = null;
    target.btnBackDropDownBottom = null;
    target.dropDownBottomLayout = null;
    target.searchProductLayout = null;
    target.inputSearchProduct = null;
    target.titleDropDownBottom = null;
    target.layoutGigs = null;
    target.layoutVideoPartner = null;
    target.layoutPartnerFollow = null;
    target.layoutUpload = null;
    target.notifyBtnFollowPartnerLayout = null;
    target.notifyCountPartnerTxt = null;
    target.loadingIndicatorSendChat = null;
    target.adUiContainer = null;
    target.adUiContainerFB = null;
    target.notifyLayoutVideo = null;
    target.showChannel = null;
    target.notifyPictVideo = null;
    target.notifyTxtVideo = null;
    target.notifyCountTxt = null;
    target.liveIcon = null;
    target.txtVoteRemaining = null;
    target.notifyBtnFollowPlayer = null;
    target.pinLayout = null;
    target.inputSearchChannel = null;
    target.layoutSuggestion = null;
    target.mSearchProductRecomendationResultList = null;
    target.mSearchResultList = null;
    target.txtFollowingCount = null;
    target.txtFollowerCount = null;
    target.txtReferralCount = null;
    target.txtReferral = null;
    target.btnClearSearch = null;
    target.txtWithdrawalCount = null;
    target.txtWithdrawal = null;
    target.txtPointCount = null;
    target.txtPoint = null;
    target.txtReactionCount = null;
    target.reactionImg = null;
    target.watchableEditFrameLayout = null;
    target.bookableLayout = null;
    target.txtPriceTalent = null;
    target.txtWorkingTalent = null;
    target.toogleAutoPlay = null;
    target.swipeLayout = null;
    target.multiColumnrecyclerView = null;
    target.searchProductFileLayout = null;
    target.multiColumnProductView = null;
    target.productSingleView = null;
    target.tabLinearLayout = null;
    target.loadingProgressSearchProduct = null;
    target.emptySearchProduct = null;
    target.layoutBeforeSeacrh = null;
    target.layoutAfterSeacrh = null;
    target.headerSearchProduct = null;
    target.btnClearSearchProduct = null;
    target.labelKeyowordSearchProduct = null;
    target.tabLayout = null;
    target.pager = null;
    target.logLayout = null;
    target.logtxt = null;
    target.dropDownBottomList = null;
    target.tabGigLayout = null;
    target.pagerGig = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rating3 = null;
    target.rating4 = null;
    target.rating5 = null;
    target.rating1Half = null;
    target.rating2Half = null;
    target.rating3Half = null;
    target.rating4Half = null;
    target.rating5Half = null;
    target.rating1Empty = null;
    target.rating2Empty = null;
    target.rating3Empty = null;
    target.rating4Empty = null;
    target.rating5Empty = null;
    target.layoutTopProfile = null;
    target.bookingLayout = null;
    target.detailPartnerLayout = null;
    target.btnBooking = null;
    target.flexboxCategoryProfile = null;
    target.flexboxWatchableType = null;
    target.watchableTypeLayout = null;
    target.collapsing = null;
    target.listPartner = null;

    ((AdapterView<?>) orangeToastList).setOnItemClickListener(null);
    // The listener was removed just above, before this field was nulled. Each listener holds the
    // captured activity, so removing it cuts the view's path back to the activity.
    orangeToastList = null;
    // Required views are dereferenced without null checks, because the constructor could only
    // finish after finding each of them.
    contentChannel.setOnClickListener(null);
    contentChannel = null;
    btnCloseGuideVoting.setOnClickListener(null);
    btnCloseGuideVoting = null;
    txtCancelNextWatchable.setOnClickListener(null);
    txtCancelNextWatchable = null;
    ((TextView) inputChatChannel).setOnEditorActionListener(null);
    // Only the editor-action callback is removed. The EditText itself and its text are left as
    // they are.
    inputChatChannel = null;
    btnCloseGuide.setOnClickListener(null);
    btnCloseGuide = null;
    btnNextGuide.setOnClickListener(null);
    btnNextGuide = null;
    btnBackGuide.setOnClickListener(null);
    btnBackGuide = null;
    btnSendChatChannel.setOnClickListener(null);
    btnSendChatChannel = null;
    btnCloseChatChannel.setOnClickListener(null);
    btnCloseChatChannel = null;
    btnSearchChannel.setOnClickListener(null);
    btnSearchChannel = null;
    ((AdapterView<?>) listPopupChannel).setOnItemClickListener(null);
    // The drop-menu list loses its item-click listener, so row taps no longer reach the activity.
    listPopupChannel = null;
    videoHeaderViewChannel.setOnClickListener(null);
    videoHeaderViewChannel = null;
    // This is the binding's own warningHeader; the activity's field of the same name was nulled in
    // the first pass.
    warningHeader.setOnClickListener(null);
    warningHeader = null;
    headerMenuChannel.setOnClickListener(null);
    headerMenuChannel = null;
    headerLeftChannel.setOnClickListener(null);
    headerLeftChannel = null;
    headerLeftImg.setOnClickListener(null);
    headerLeftImg = null;
    gigsbar.setOnClickListener(null);
    gigsbar = null;
    livebar.setOnClickListener(null);
    livebar = null;
    recomendationLayout.setOnClickListener(null);
    recomendationLayout = null;
    layoutRating.setOnClickListener(null);
    layoutRating = null;
    // The five rating-bar buttons are detached one by one, matching their separate listeners.
    ratingbar1.setOnClickListener(null);
    ratingbar1 = null;
    ratingbar2.setOnClickListener(null);
    ratingbar2 = null;
    ratingbar3.setOnClickListener(null);
    ratingbar3 = null;
    ratingbar4.setOnClickListener(null);
    ratingbar4 = null;
    ratingbar5.setOnClickListener(null);
    ratingbar5 = null;
    btnRating.setOnClickListener(null);
    btnRating = null;
    btnCloseRating.setOnClickListener(null);
    btnCloseRating = null;
    // Each view in the onClickUsername group has its own listener instance, so each one is cleared
    // separately.
    txtUsername.setOnClickListener(null);
    txtUsername = null;
    // txtRatingCount is the first of sixteen views whose listener calls onClickRating.
    txtRatingCount.setOnClickListener(null);
    txtRatingCount = null;
    detailVideoPartner.setOnClickListener(null);
    detailVideoPartner = null;
    imgEditUsername.setOnClickListener(null);
    imgEditUsername = null;
    txtTitleVideoPartner.setOnClickListener(null);
    txtTitleVideoPartner = null;
    txtDetail.setOnClickListener(null);
    txtDetail = null;
    txtReadMore.setOnClickListener(null);
    txtReadMore = null;
    partner.setOnClickListener(null);
    partner = null;
    warningListWatchableLayout.setOnClickListener(null);
    warningListWatchableLayout = null;
    icLivestreamingIcon.setOnClickListener(null);
    icLivestreamingIcon = null;
    icHome.setOnClickListener(null);
    icHome = null;
    icGigsIcon.setOnClickListener(null);
    icGigsIcon = null;
    icShopIcon.setOnClickListener(null);
    icShopIcon = null;
    pinTxt.setOnClickListener(null);
    pinTxt = null;
    changePhoto.setOnClickListener(null);
    changePhoto = null;
    layoutUsename.setOnClickListener(null);
    layoutUsename = null;
    imageProfile.setOnClickListener(null);
    imageProfile = null;
    imageProfilepartner.setOnClickListener(null);
    imageProfilepartner = null;
    videoPlayerHeader.setOnClickListener(null);
    videoPlayerHeader = null;
    layoutAll.setOnClickListener(null);
    layoutAll = null;
    layoutTvChannel.setOnClickListener(null);
    layoutTvChannel = null;
    layoutHostChannel.setOnClickListener(null);
    layoutHostChannel = null;
    btnBackDropDownBottom.setOnClickListener(null);
    btnBackDropDownBottom = null;
    dropDownBottomFileLayout.setOnClickListener(null);
    dropDownBottomFileLayout = null;
    layoutGigs.setOnClickListener(null);
    layoutGigs = null;
    layoutVideoPartner.setOnClickListener(null);
    layoutVideoPartner = null;
    imgFollowNotifyVideo.setOnClickListener(null);
    imgFollowNotifyVideo = null;
    // The six views wired to notifyImageThumbnail are detached here and at layoutfollow near the
    // end.
    txtPartnerCountFollower.setOnClickListener(null);
    txtPartnerCountFollower = null;
    layoutNotifyVideo.setOnClickListener(null);
    layoutNotifyVideo = null;
    layoutShowChannel.setOnClickListener(null);
    layoutShowChannel = null;
    iconPictNotifyVideo.setOnClickListener(null);
    iconPictNotifyVideo = null;
    txtNotifyVideo.setOnClickListener(null);
    txtNotifyVideo = null;
    txtCountFollower.setOnClickListener(null);
    txtCountFollower = null;
    imgFollowNotifyOnVideoPlayer.setOnClickListener(null);
    imgFollowNotifyOnVideoPlayer = null;
    ((TextView) inputSearchChannel).setOnEditorActionListener(null);
    // The search input's editor-action listener is removed in the same way as the chat input's.
    inputSearchChannel = null;
    ((AdapterView<?>) searchSuggestionList).setOnItemClickListener(null);
    searchSuggestionList = null;
    ((AdapterView<?>) searchList).setOnItemClickListener(null);
    searchList = null;
    txtReferralCount.setOnClickListener(null);
    txtReferralCount = null;
    txtReferral.setOnClickListener(null);
    txtReferral = null;
    btnClearSearch.setOnClickListener(null);
    btnClearSearch = null;
    txtWithdrawalCount.setOnClickListener(null);
    txtWithdrawalCount = null;
    txtWithdrawal.setOnClickListener(null);
    txtWithdrawal = null;
    // Only the click listener is removed. The switch's checked state stays as it was.
    toogleAutoPlay.setOnClickListener(null);
    toogleAutoPlay = null;
    btnClearSearchProduct.setOnClickListener(null);
    btnClearSearchProduct = null;
    // The fifteen star images are detached in the same order they were wired.
    rating1.setOnClickListener(null);
    rating1 = null;
    rating2.setOnClickListener(null);
    rating2 = null;
    rating3.setOnClickListener(null);
    rating3 = null;
    rating4.setOnClickListener(null);
    rating4 = null;
    rating5.setOnClickListener(null);
    rating5 = null;
    rating1Half.setOnClickListener(null);
    rating1Half = null;
    rating2Half.setOnClickListener(null);
    rating2Half = null;
    rating3Half.setOnClickListener(null);
    rating3Half = null;
    rating4Half.setOnClickListener(null);
    rating4Half = null;
    rating5Half.setOnClickListener(null);
    rating5Half = null;
    rating1Empty.setOnClickListener(null);
    rating1Empty = null;
    rating2Empty.setOnClickListener(null);
    rating2Empty = null;
    rating3Empty.setOnClickListener(null);
    rating3Empty = null;
    rating4Empty.setOnClickListener(null);
    rating4Empty = null;
    rating5Empty.setOnClickListener(null);
    rating5Empty = null;
    bookingLayout.setOnClickListener(null);
    bookingLayout = null;
    btnBooking.setOnClickListener(null);
    btnBooking = null;
    // The handler-only views start here. This is the binding's last reference to each, and
    // afterwards they are reachable only through the view tree.
    autonextImage.setOnClickListener(null);
    autonextImage = null;
    backgroundSearch.setOnClickListener(null);
    backgroundSearch = null;
    btnCloseSearchProduct.setOnClickListener(null);
    btnCloseSearchProduct = null;
    layoutclearProduct.setOnClickListener(null);
    layoutclearProduct = null;
    viewPopuler.setOnClickListener(null);
    viewPopuler = null;
    playerContainer.setOnClickListener(null);
    playerContainer = null;
    btnCloseDropDownBottom.setOnClickListener(null);
    btnCloseDropDownBottom = null;
    recomendationCloseImageButton.setOnClickListener(null);
    recomendationCloseImageButton = null;
    closePin.setOnClickListener(null);
    closePin = null;
    // Only these three optional buttons need a null check, matching the findViewById lookups in
    // the constructor.
    if (btnClose != null) {
      btnClose.setOnClickListener(null);
      btnClose = null;
    }
    if (btnLater != null) {
      btnLater.setOnClickListener(null);
      btnLater = null;
    }
    // layout_dropmenu is required, so it is detached without a check, even though it sits between
    // the optional buttons.
    layoutDropmenu.setOnClickListener(null);
    layoutDropmenu = null;
    if (btnYes != null) {
      btnYes.setOnClickListener(null);
      btnYes = null;
    }
    // searchbar and the views after it were found with required lookups and are dereferenced
    // directly.
    searchbar.setOnClickListener(null);
    searchbar = null;
    layoutclear.setOnClickListener(null);
    layoutclear = null;
    btnCloseSearch.setOnClickListener(null);
    btnCloseSearch = null;
    homeBar.setOnClickListener(null);
    homeBar = null;
    imgUpload.setOnClickListener(null);
    imgUpload = null;
    profileBar.setOnClickListener(null);
    profileBar = null;
    shopbar.setOnClickListener(null);
    shopbar = null;
    // layoutfollow is the last of the notifyImageThumbnail views.
    layoutfollow.setOnClickListener(null);
    layoutfollow = null;
    btnCloseGuideSwitchPartner.setOnClickListener(null);
    btnCloseGuideSwitchPartner = null;
    // After this final detach, no listener from this binding remains on any view, and the binding
    // holds no reference to a view or to the activity.
    logToogle.setOnClickListener(null);
    logToogle = null;
  }
}
