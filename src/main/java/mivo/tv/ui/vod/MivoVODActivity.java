package mivo.tv.ui.vod;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

import mivo.tv.R;
import mivo.tv.ui.main.adapter.MivoVideoPartnerWatchableAdapter;
import mivo.tv.ui.main.chat.FirebaseChatHolder;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODDropMenuAdapter;
import mivo.tv.ui.vod.adapter.MivoVODListAdapter;
import mivo.tv.ui.vod.adapter.MivoVODPartnerWatchableListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODModel;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.ui.chat.MivoChat;
import mivo.tv.util.api.subscribenotif.MIvoSubscribe;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.MivoSettingsContentObserver;
import mivo.tv.util.common.dynamodb.model.DynamoClientManager;
import mivo.tv.util.common.dynamodb.model.DynamoPreference;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.common.inapp.IabResult;
import mivo.tv.util.common.inapp.Inventory;
import mivo.tv.util.common.inapp.Purchase;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.thread.ThreadRunnableTask;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import butterknife.OnItemClick;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.ShareLinkContent;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import butterknife.OnEditorAction;
import com.facebook.FacebookSdk;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.view.WindowManager;
import butterknife.ButterKnife;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.FirebaseDatabase;
import mivo.tv.ui.main.mvp.MivoVolumeListener;
import android.content.Intent;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.google.firebase.analytics.FirebaseAnalytics;
import mivo.tv.ui.vod.mvp.MivoVODPresenterImpl;
import mivo.tv.util.common.MivoConstant;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import mivo.tv.util.common.MivoConnectivity;
import mivo.tv.ui.main.MivoMainActivity;
import android.text.Html;
import android.text.TextUtils;
import mivo.tv.ui.pass.MivoPassActivity;
import mivo.tv.ui.settings.MivoSettingsActivity;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.content.BroadcastReceiver;
import com.facebook.FacebookException;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's MivoVODView, the player's stream listener, the ads AdStateListener,
 * the Facebook share callback and the TextWatcher for the search box. The callbacks for each
 * interface are grouped further down, and all of them share the single model and presenter that
 * initLayout creates.
 */
public class MivoVODActivity extends Activity implements MivoVODView, MivoVideoPlayerView.OnStreamVideoListener,
  AdStateListener, FacebookCallback<Sharer.Result>, TextWatcher {
  /**
   * Header controls bound by ButterKnife in onCreate. searchVideo's text changes reach
   * onTextChanged below because onCreate registers the activity itself as its TextWatcher, and
   * several handlers clear it with setText("") so every list row is shown again.
   */
  @BindView(R.id.btn_livestreaming) TextView btnBackLivestreaming;
  @BindView(R.id.headerLeftVideo) ImageButton headerLeft;
  @BindView(R.id.headerMenuVideo) ImageView dropMenu;
  @BindView(R.id.clear_search_vod) ImageButton clearSearchVideo;
  @BindView(R.id.search_vod) EditText searchVideo;

  /**
   * Two alternative list panels: videoListLayout and vodList hold the top videos,
   * videoPartnerListLayout and vodPartnerList hold the partner videos. showScreenState only ever
   * slides in the panel that matches the mivo_is_top_video preference.
   */
  @BindView(R.id.videoListLayout) LinearLayout videoListLayout;
  @BindView(R.id.vod_list) ListView vodList;
  @BindView(R.id.video_partner_watchable_list) ListView vodPartnerList;
  @BindView(R.id.videoPartnerListLayout) LinearLayout videoPartnerListLayout;

  /**
   * listPopupMore is the drop menu list that initLayout fills with mVODDropMenuAdapter. The notify
   * views show the current uploader's picture, name and follow button and are filled by
   * initDataSubcscribe.
   */
  @BindView(R.id.listPopupVideo) ListView listPopupMore;
  @BindView(R.id.layout_notify_video) RelativeLayout notifyLayoutVideo;
  @BindView(R.id.icon_pict_notify_video) ImageView notifyPictVideo;
  @BindView(R.id.img_follow_notify_video) ImageButton notifyBtnFollowVideo;
  @BindView(R.id.txt_notify_video) TextView notifyTxtVideo;

  /**
   * Container for the banner. enableBannerAds adds the ad into it and removes all of its child
   * views when ads are turned off.
   */
  @BindView(R.id.adsBannerVideo) LinearLayout adsBanner;

  @BindView(R.id.currentVideoText) TextView videoText;

  /**
   * btnPausePlay's selected state is set to true by playCurrentVideo and showPauseVideo and to
   * false by showPlayVideo and onVideoSuccess. mVolumeControl's range is the music stream's volume
   * steps. seekBarVideo holds the player's position in the same units as its getDuration and
   * getCurrentPosition.
   */
  @BindView(R.id.playerPausePlayBtnVideo) ImageButton btnPausePlay;
  @BindView(R.id.playerVolumeBtnVideo) ImageButton mVolumeButton;
  @BindView(R.id.volumeSeekbarVideo) SeekBar mVolumeControl;
  @BindView(R.id.seekbar_video) SeekBar seekBarVideo;

  /**
   * playerLayout hosts the MivoVideoPlayerView that initVideoPlayer recreates. The header and
   * toolbar layouts are shown or hidden for each ScreenState in showScreenState.
   */
  @BindView(R.id.contentVideo) RelativeLayout playerLayout;
  @BindView(R.id.videoHeaderViewVideo) RelativeLayout playerHeaderLayout;
  @BindView(R.id.videoToolbarViewVideo) RelativeLayout playerToolbarLayout;

  /**
   * Chat widgets. layoutChat holds the input row, btnChatNormal and btnChatFullscreen both open it
   * and switch to a sending icon while a message is being written, and listChat shows the Firebase
   * messages for the current video's room.
   */
  @BindView(R.id.loadingProgressVideo) RelativeLayout loadingPlayer;
  @BindView(R.id.layoutComponentChatVideo) LinearLayout layoutChat;
  @BindView(R.id.btnJoinChatVideo) ImageButton btnChatNormal;
  @BindView(R.id.btnShowChatVideo) ImageButton btnChatFullscreen;
  @BindView(R.id.btnCloseChatVideo) ImageButton btnCloseChat;
  @BindView(R.id.btnSendChatVideo) ImageButton btnSendChat;
  @BindView(R.id.inputChatVideo) EditText inputChat;
  @BindView(R.id.list_chat) RecyclerView listChat;
  /**
   * Share buttons. The fullscreen one stays hidden in FULLSCREEN once mivo_share_status_video is
   * "true".
   */
  @BindView(R.id.btnShareFBVideo) ImageButton btnShare;
  @BindView(R.id.btnShareFBFullscreenVideo) ImageButton btnShareFullscreenVideo;

    /**
     * Result of ButterKnife.bind in onCreate; onDestroy unbinds it, which nulls the bound view
     * fields.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreate before any playback, purchase or share callback can fire. Every
     * analytics event below goes through it.
     */
    private MivoAnswerKit mivoAnswerKit = null;
  /**
   * Parallel arrays for the two drop menu rows: index 0 is settings and index 1 is the pass
   * screen, the same positions OnItemClickDropMenu switches on. onCreate fills both arrays before
   * initLayout builds the menu adapter from them.
   */
  private int[] dropMenuIcon = new int[2];
  private String[] dropMenuTitle = new String[2];

    /**
     * Screen-dim wake lock. onCreate takes it, onResume takes it again, and onPause and onDestroy
     * release it, so the screen stays lit while this activity is in front.
     */
    private PowerManager.WakeLock wl = null;

    /**
     * Static, so the billing helper outlives this activity instance. initIABHelper builds and
     * starts it only when it is still null, and later instances reuse the existing helper and its
     * setup state.
     */
    private static IabHelper mHelper = null;
  private static String TAG = MivoVODActivity.class.getSimpleName();
  /**
   * Guards the OPEN_MIVOPASS state so the pass popup opens only once. The popup's close and next
   * buttons and deepLink clear it.
   */
  private boolean isLoadPopupMivoPass = false;
  /**
   * Set once the last-message write succeeds, and cleared when the chat CountDownTimer finishes.
   * While it is true, inserted chat rows do not trigger the jump scroll in retrieveChat's
   * observer.
   */
  private boolean isSendChat = false;
  /**
   * Set when the promo popup's next button is pressed. retrieveChat does not rebuild the chat
   * adapter while it is true, and each list click sets it back to false.
   */
  private boolean hasReloadChatWhenPromoVIP = false;
  /**
   * How many rows from the end of a list the scroll listeners start loading the next page. It is
   * also the minimum list size before any paging happens.
   */
  private int visibleThreshold = 10;
    private MivoVODDropMenuAdapter mVODDropMenuAdapter = null;
  /**
   * Makes deepLink act only on the first promo link it sees for each popup, because both
   * shouldOverrideUrlLoading and onPageFinished can report the same link. openPromoVIPBanner
   * resets it.
   */
  private boolean isClickPopup = false;
  /**
   * Stops a premium-row click from opening a second promo popup while one is already showing. The
   * popup's buttons and deepLink reset it.
   */
  private boolean isLoadPopupPromoVIP = false;
  /**
   * Set by onVideoSuccess, and cleared by a top-video list click and by onResume. The NORMAL
   * screen state shows the share and chat buttons only when it is true.
   */
  private boolean isVideoLoadSuccess = false;

  /**
   * Chat experiment flag. getExperiment replaces it with the stored value, and onVideoSuccess
   * loads chat only when the flag equals "on".
   */
  private String isCommentFlag = "on";

    // Facebook callback manager
    private CallbackManager callbackManager = null;

    /**
     * Public and static. initLayout replaces it each time an instance is laid out, so it always
     * holds the client of the newest instance.
     */
    public static DynamoClientManager clientManager = null;

  private FirebaseAuth mFirebaseAuth;
  private FirebaseUser mFirebaseUser;

    /**
     * Rebuilt by retrieveChat for each chat room. The FULLSCREEN and CHAT states and the chat
     * timer read its item count to scroll to the newest message.
     */
    private FirebaseRecyclerAdapter<MivoChat, FirebaseChatHolder> mFirebaseAdapter = null;
  private DatabaseReference mFirebaseDatabaseReference;
  /**
   * Stacks from the end so the newest chat messages sit at the bottom. retrieveChat recreates it
   * if it is null.
   */
  private LinearManager mLinearLayoutManager;

  /**
   * Registered on the system settings URI in onCreate so that volume changes made outside this
   * activity update the slider. Unregistered in onDestroy.
   */
  private MivoSettingsContentObserver mMivoSettingsContentObserver;

    private AudioManager mAudioManager = null;

    /**
     * Writes watch records. watchTrackerRunnable uses it, and so does onVideoSuccess for premium
     * items.
     */
    private DynamoPreference ddbPreference = null;

    private MivoAdsManager mAdsManager = null;
  /**
   * Updates the seek bar from the player once a second while a video plays. onVideoSuccess starts
   * it; pausing, errors, finishing and onPause stop it.
   */
  private ThreadRunnableTask videoDurationTrackerRunnable;

  private PowerManager pm;

  /**
   * Writes one watch record 30 seconds after a video starts and then cancels itself. List clicks,
   * the play toggle, the not-found state, onPause, finishing and losing the network all remove it
   * first, so a record is written only for a video that stayed on screen that long.
   */
  private ThreadRunnableTask watchTrackerRunnable;
  /**
   * Debounces chat scrolling. Each batch of inserted messages cancels the running timer and starts
   * a new one.
   */
  private CountDownTimer mCountDownChatTimer;

  private ShareDialog shareDialog;

  /**
   * Promo popup created by openPromoVIPBanner; deepLink dismisses it.
   */
  private PopupWindow mPopUp;
  /**
   * One dialog that showWarningDialog reuses for both the video-not-found message and the
   * no-network message.
   */
  private Dialog mWarningDialog;
  /**
   * Uploader entry that initDataSubcscribe builds for the current video and that
   * updateSubscribeListInfo appends to the stored list when the user follows.
   */
  private MIvoSubscribe mIvoSubscribe;

    /**
     * Created in initLayout and returned by doRetrieveModel, so nothing that reads the model can
     * run before initLayout.
     */
    private MivoVODModel model = null;

    /**
     * Created in initLayout with this activity as its view. Every presentState call comes back
     * through showState.
     */
    private MivoVODPresenter presenter = null;

    /**
     * initVideoPlayer replaces this on every call. The instance made in initLayout only lasts
     * until onStart calls initVideoPlayer.
     */
    private MivoVideoPlayerView videoPlayerView = null;

    /**
     * Built once by showTopVideo. filterVideo returns false until it exists.
     */
    private MivoVODListAdapter mVODAdapter = null;
  /**
   * Built once by showVideoPartnerList; the partner-list click and paging handlers use it.
   */
  private MivoVODPartnerWatchableListAdapter mVideoPartnerAdapter;

  /**
   * A new receiver is registered in each onResume and unregistered in onPause.
   */
  private NetworkChangeReceiver networkChangeReceiver;

  /**
   * Set to true when a list scroll asks for another page. Set back to false only when a non-empty
   * page is appended, so one scroll burst leads to one request.
   */
  private boolean isLoading;

  private MivoGoogleAnalytic mAnalytics;

  /**
   * Runs after each inventory query. It turns each owned subscription SKU into a model flag,
   * switches ads and the banner off for subscribers, and mirrors every flag into a preference as
   * "true" or "false". loadIAPData restores those preferences on the next start, before a new
   * query has answered.
   */
  IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
      Crashlytics.log(Log.INFO, TAG, "Query inventory finished.");

      // Have we been disposed of in the meantime? If so, quit.
      if (mHelper != null) {

        // Is it a failure?
        if (result.isFailure()) {
          // A failed query changes neither the model nor the stored keys, so whatever loadIAPData
          // read earlier stays in effect.
          Crashlytics.log(Log.WARN, TAG, "Failed to query inventory: " + result);
          return;
        } else {
          Crashlytics.log(Log.INFO, TAG, "Query inventory was successful.");
          // update the UI
          Purchase videoPremiumSubscription = inventory.getPurchase(doRetrieveModel().getSkuVideoPremium());
          doRetrieveModel().setmStatusSubscribedVideoPremium((videoPremiumSubscription != null));
          Log.d(TAG, "User " + (doRetrieveModel().ismStatusSubscribedVideoPremium() ? "HAS" : "DOES NOT HAVE")
            + " video premium subscription.");

          // The weekly SKU comes from the model. onStart, onResume and the setup listener may have
          // replaced it with MivoApplication.getSkuDialogSubscription.
          Purchase weeklySubscription = inventory.getPurchase(doRetrieveModel().getSkuWeekly());
          doRetrieveModel().setmStatusSubscribedWeekly((weeklySubscription != null));
          Log.d(TAG, "User " + (doRetrieveModel().ismStatusSubscribedWeekly() ? "HAS" : "DOES NOT HAVE")
            + " weekly subscription.");

          // The three no-ads SKUs are fixed strings here, not model values.
          Purchase premium3MonthsSubscription = inventory.getPurchase("noads_3months");
          doRetrieveModel().setmStatusSubscribed3Months((premium3MonthsSubscription != null));
          Log.d(TAG, "User " + (doRetrieveModel().ismStatusSubscribed3Months() ? "HAS" : "DOES NOT HAVE")
            + " 3 months subscription.");

          Purchase premiumMonthlySubscription = inventory.getPurchase("noads_monthly");
          doRetrieveModel().setmStatusSubscribedMonthly((premiumMonthlySubscription != null));
          Log.d(TAG, "User " + (doRetrieveModel().ismStatusSubscribedMonthly() ? "HAS" : "DOES NOT HAVE")
            + " monthly subscription.");

          Purchase premium12MonthsSubscription = inventory.getPurchase("noads_yearly");
          doRetrieveModel().setmStatusSubscribed12Months((premium12MonthsSubscription != null));
          Log.d(TAG, "User " + (doRetrieveModel().ismStatusSubscribed12Months() ? "HAS" : "DOES NOT HAVE")
            + " yearly subscription.");

          // isSubscribed combines the flags set above. Both the model's ads switch and the banner
          // follow it; any exception is only logged, so the preference writes below still run.
          try {
            if (!doRetrieveModel().isSubscribed()) {
              Log.d(TAG, "Ads not removed");
              doRetrieveModel().turnOnAllAds(true);
            } else {
              Log.d(TAG, "Ads removed");
              doRetrieveModel().turnOnAllAds(false);
            }
            enableBannerAds(doRetrieveModel().isSubscribed() ? false : true);
          } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
          }

          // Owned SKUs are written as "true" here and missing ones as "false" below, so after one
          // successful query all five keys hold a value.
          if (doRetrieveModel().ismStatusSubscribedVideoPremium()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_dialog_video_premium", "true");
          }
          if (doRetrieveModel().ismStatusSubscribedWeekly()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_dialog_weekly", "true");
          }
          if (doRetrieveModel().ismStatusSubscribedMonthly()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_month", "true");
          }
          if (doRetrieveModel().ismStatusSubscribed12Months()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_year", "true");
          }
          if (doRetrieveModel().ismStatusSubscribed3Months()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_3months", "true");
          }

          if (!doRetrieveModel().ismStatusSubscribedMonthly()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_month", "false");
          }
          if (!doRetrieveModel().ismStatusSubscribed12Months()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_year", "false");
          }
          if (!doRetrieveModel().ismStatusSubscribed3Months()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_3months", "false");
          }
          if (!doRetrieveModel().ismStatusSubscribedWeekly()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_dialog_weekly", "false");
          }
          if (!doRetrieveModel().ismStatusSubscribedVideoPremium()) {
            MivoPreferencesManager.saveAsString(MivoVODActivity.this, "mivo_dialog_video_premium", "false");
          }
          Crashlytics.log(Log.INFO, TAG, "Initial inventory query finished; enabling main UI.");
        }
      }
    }
  };

  /**
   * Handles the end of a purchase flow started by purchaseVideoPremium or purchaseMivoPass. On
   * failure it rebuilds the player and reloads the video saved as mivo_vod_slug_previous. On
   * success of the video-premium SKU it removes ads, saves the current slug and restarts playback
   * of the same item.
   */
  IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
      Crashlytics.log(Log.INFO, TAG, "Purchase finished: " + result + ", purchase: " + purchase);
      if (mHelper == null) return;
      // A failed or cancelled purchase puts playback back, because the premium click that led here
      // had paused the video. It builds a fresh player, refreshes the API parameters and issues a
      // LOAD_VIDEO request for the previous slug.
      if (result.isFailure() == true) {
        presenter.presentState(MivoVODView.ViewState.PLAY_VIDEO);
        initVideoPlayer();
        checkParameterInputAPI();
        String idVideo = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_vod_slug_previous",
          false);
        if (idVideo != null) {
          doRetrieveModel().setSlugVideoSearch(idVideo);
        }
        presenter.presentState(MivoVODView.ViewState.LOAD_VIDEO);
        Crashlytics.log(Log.WARN, TAG, "Error purchasing: " + result);
        return;
      }
      if (!verifyDeveloperPayload(purchase)) {
        doRetrieveModel().setToastMessage(getString(R.string.inapp_authenticity_verification_failed));
        presenter.presentState(MivoVODView.ViewState.TOAST);
        Crashlytics.log(Log.WARN, TAG, "Error purchasing. Authenticity verification failed.");
        return;
      }
      Crashlytics.log(Log.INFO, TAG, "Purchase successful.");

      // Only the video-premium SKU gets further handling; any other successful SKU ends after the
      // success log above.
      if (purchase.getSku().equals(doRetrieveModel().getSkuVideoPremium())) {
        mivoAnswerKit.trackRemoveAdsSubscribed("Video Premium",getVersion());
        Crashlytics.log(Log.INFO, TAG, "Video Premium mivo in app purchase purchased.");

        doRetrieveModel().setToastMessage(getString(R.string.premium_video_premium_success_msg));
        presenter.presentState(MivoVODView.ViewState.TOAST);

        mivoAnswerKit.trackDialogSubscribe("Purchased Success", getVersion());
        MivoPreferencesManager.saveAsString(getApplicationContext(),
          "mivo_dialog_subscribe_counter_show", "true");
        doRetrieveModel().setmStatusSubscribedVideoPremium(true);
        doRetrieveModel().turnOnAllAds(false);

        // The slug saved here is what loadLastPlayedVOD and playVideo read back. Which item
        // supplies it depends on the active list.
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false)
          .equalsIgnoreCase("true")) {
          MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_slug",
            doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug());
        } else {
          MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_slug",
            doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug());
        }

        // PLAY_VIDEO sets the NORMAL screen state before playCurrentVideo restarts the same item
        // with ads now off.
        presenter.presentState(MivoVODView.ViewState.PLAY_VIDEO);
        playCurrentVideo();
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false)
          .equalsIgnoreCase("true")) {
          // Restores the static selection so that showVideo or showVideoPartner finds the same
          // item when it queues the next one.
          MivoVODListAdapter.mSelectedItem = doRetrieveModel().getVodPlayer().getCurrentVODData();
        } else {

          MivoVideoPartnerWatchableAdapter.mSelectedItem = doRetrieveModel().getVodPlayer()
            .getCurrentVideoPartnerWatchable();
        }
        enableBannerAds(doRetrieveModel().isSubscribed() ? false : true);

        try {
          // A positive start timestamp means the previous playback was timed, so its end is
          // reported before the loading bar appears.
          if (doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {
            if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false)
              .equalsIgnoreCase("true")) {
              mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVODData(),
                doRetrieveModel().getVodPlayer().getTimestampFinish(),
                doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
            } else {
              mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(),
                doRetrieveModel().getVodPlayer().getTimestampFinish(),
                doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
            }
          }
          videoPlayerView.showLoadingBar();
        } catch (Exception e) {
          Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
      }
    }
  };

  /**
   * Switches the requested orientation. Going to portrait limits the chat list to 40% of the
   * screen height and hides ads and the player header. Going back to landscape lets the chat list
   * wrap its content, brings ads back for non-subscribers and shows the header. The model records
   * the orientation so that showScreenState treats the header the same way.
   */
  @OnClick(R.id.rotate_orientation_vod) public void onClickOrientation() {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      ViewGroup.LayoutParams chatParam = listChat.getLayoutParams();
      // Chat list takes 40% of the screen height in portrait
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      // Display.getSize is missing on old API levels; there the deprecated getWidth and getHeight
      // give the same size.
      try {
        display.getSize(size);
      } catch (NoSuchMethodError ignore) { // Older device
        size.x = display.getWidth();
        size.y = display.getHeight();
      }
      // Integer percentage: a 1920-pixel-high screen gives 1920 * 40 / 100 = 768 pixels for the
      // chat list.
      chatParam.height = (size.y * 40) / 100;
      listChat.setLayoutParams(chatParam);

      // In portrait, ads are switched off even for non-subscribers.
      doRetrieveModel().turnOnAllAds(false);
      enableBannerAds(false);
      playerHeaderLayout.setVisibility(View.GONE);

      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      doRetrieveModel().setOrientationLayout(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      ViewGroup.LayoutParams chatParam = listChat.getLayoutParams();
      chatParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      listChat.setLayoutParams(chatParam);

      // Only non-subscribers get ads back; subscribers keep them off.
      if (!doRetrieveModel().isSubscribed()) {
        doRetrieveModel().turnOnAllAds(true);
        enableBannerAds(true);
      }
      playerHeaderLayout.setVisibility(View.VISIBLE);

      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      doRetrieveModel().setOrientationLayout(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
  }

  /**
   * Does nothing in portrait. In landscape it toggles between NORMAL and the video list, clearing
   * the search text first so the list shows every row.
   */
  @OnClick(R.id.video_name) public void OnClickVideoName() {
    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
      return;
    }

    mivoAnswerKit.trackSwitchChannel("Video", "Control Bar Button");
    searchVideo.setText("");
    if (doRetrieveModel().getmScreenState() == MivoVODView.ScreenState.NORMAL) {
      doRetrieveModel().setmScreenState(MivoVODView.ScreenState.VIDEO_LIST);
    } else {
      doRetrieveModel().setmScreenState(MivoVODView.ScreenState.NORMAL);
    }
    presenter.presentState(MivoVODView.ViewState.SHOW_SCREENSTATE);
  }

  /**
   * Toggles following the current uploader. The icon and the presenter request (SEND_SUBCRIBE or
   * SEND_UNSUBCRIBE) follow the new flag, then updateSubscribeListInfo adds or removes the
   * uploader in the stored list so the next initDataSubcscribe sees the change.
   */
  @OnClick(R.id.img_follow_notify_video) public void onItemClickFollowNotify() {
    if (doRetrieveModel().isFollowVideoPartner) {
      doRetrieveModel().setFollowVideoPartner(false);
    } else {
      doRetrieveModel().setFollowVideoPartner(true);
    }

    if (doRetrieveModel().isFollowVideoPartner()) {
      notifyBtnFollowVideo.setImageResource(R.drawable.btn_subs_on);

      presenter.presentState(MivoVODView.ViewState.SEND_SUBCRIBE);
      mAnalytics.onFollowBtnClicked(this, true, "mivo_id");
    } else {
      notifyBtnFollowVideo.setImageResource(R.drawable.btn_subs_off);

      presenter.presentState(MivoVODView.ViewState.SEND_UNSUBCRIBE);
      mAnalytics.onFollowBtnClicked(this, false, "mivo_id");
    }

    updateSubscribeListInfo();
  }






    /**
     * Below Lollipop this resizes the player by hand; on newer versions it only passes the change
     * to the superclass. The same params object goes to the container, the player view, its video
     * view and its holder, and each one is invalidated so the new size is drawn.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // With a landscape videoOrientation, landscape fills the screen and portrait gets a
            // fixed-height strip. Otherwise portrait fills the screen and landscape gets a
            // fixed-width column centered horizontally.
            if (MivoVideoPlayerView.videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape video on a landscape device: every view fills its parent.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // do landscape phone stuff

                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    playerLayout.setLayoutParams(relativeParams);
                    videoPlayerView.setLayoutParams(relativeParams);
                    videoPlayerView.getmVideoView().setLayoutParams(relativeParams);
                    videoPlayerView.getmVideoHolder().setLayoutParams(relativeParams);

                    playerLayout.invalidate();
                    videoPlayerView.invalidate();
                    videoPlayerView.getmVideoView().invalidate();
                    videoPlayerView.getmVideoHolder().invalidate();

                } else {
                    // do portrait stuff

                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.height_video_item));

                    // Landscape video on a portrait device: the container becomes a full-width
                    // strip height_video_item pixels tall, and the player views below fill that
                    // strip.
                    relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    playerLayout.setLayoutParams(relativeParams);

                    relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    videoPlayerView.setLayoutParams(relativeParams);
                    videoPlayerView.getmVideoView().setLayoutParams(relativeParams);
                    videoPlayerView.getmVideoHolder().setLayoutParams(relativeParams);

                    playerLayout.invalidate();
                    videoPlayerView.invalidate();
                    videoPlayerView.getmVideoView().invalidate();
                    videoPlayerView.getmVideoHolder().invalidate();

                }
            } else {
                // Portrait video on a portrait device: everything fills the screen.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // do portrait stuff

                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP) ;
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    playerLayout.setLayoutParams(relativeParams);
                    videoPlayerView.setLayoutParams(relativeParams);

                    videoPlayerView.getmVideoView().setLayoutParams(relativeParams);
                    videoPlayerView.getmVideoHolder().setLayoutParams(relativeParams);

                    playerLayout.invalidate();
                    videoPlayerView.invalidate();
                    videoPlayerView.getmVideoView().invalidate();
                    videoPlayerView.getmVideoHolder().invalidate();

                } else {
                    // do landscape phone stuff
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.width_video_item), RelativeLayout.LayoutParams.MATCH_PARENT);

                    // Portrait video on a landscape device: the container is width_video_item
                    // wide, full height and centred, and the player views fill it.
                    relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    playerLayout.setLayoutParams(relativeParams);

                    relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    videoPlayerView.setLayoutParams(relativeParams);
                    videoPlayerView.getmVideoView().setLayoutParams(relativeParams);
                    videoPlayerView.getmVideoHolder().setLayoutParams(relativeParams);

                    playerLayout.invalidate();
                    videoPlayerView.invalidate();
                    videoPlayerView.getmVideoView().invalidate();
                    videoPlayerView.getmVideoHolder().invalidate();

                }
            }
        }

        // Called after the manual layout, so the platform's own handling runs on every version.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Both the header and the now-on-air channel name go to the main screen through OPEN_CHANNEL,
     * which ends in openChannel.
     */
    @OnClick(R.id.header_vod)
    public void OnClickToChannel() {

        presenter.presentState(ViewState.OPEN_CHANNEL);

    }

    @OnClick(R.id.channel_name_now_on_air)
    public void OnClickToChannelVideoPartner() {

        presenter.presentState(ViewState.OPEN_CHANNEL);

    }

    /**
     * Both share buttons pass the current Facebook access token, which is null when no one is
     * logged in; shareLink then falls back to the dialog.
     */
    @OnClick({R.id.btnToggleVillage})
    public void OnClickShareButton() {

        shareLink(AccessToken.getCurrentAccessToken());

    }

    @OnClick({R.id.btnVillageFullscreen})
    public void OnClickShareButtonFullscreen() {

        shareLink(AccessToken.getCurrentAccessToken());

    }

    /**
     * Shares the current video. With a token holding publish_actions it posts the link straight to
     * the user's feed through the Graph API; with no token or without that permission it falls
     * back to shareFB and the share dialog. The link carries the video id, a title slug made from
     * its name and the player's current timestamp, so opening it can start at the shared moment.
     */
    public void shareLink(AccessToken accessToken) {

        String titleParamLink = "";

        if(accessToken != null) {
            if (accessToken.getPermissions().contains("publish_actions")) {

                // The active list's static selection becomes the model's current item before the
                // link is built, so the link matches the highlighted row. With no selection the
                // model's current item is used as it is.
                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && MivoVODListAdapter.mSelectedItem != null) {
                    doRetrieveModel().getVodPlayer().setCurrentVODData(MivoVODListAdapter.mSelectedItem);
                    mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Clicked");
                    // Title slug: spaces become dashes and the result is lower-cased, so the name
                    // "My Clip" gives "my-clip".
                    titleParamLink = model.getVodPlayer().getCurrentVODData().getName().replace(" ", "-").toLowerCase();
                } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("false") && MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {
                    doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(MivoVideoPartnerWatchableAdapter.mSelectedItem);

                    mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Clicked");
                    titleParamLink = model.getVodPlayer().getCurrentVideoPartnerWatchable().getName().replace(" ", "-").toLowerCase();
                }

                // Saves the slug and position before posting, so a restart after sharing resumes
                // here.
                saveLastPlayedVOD();
                Bundle params = new Bundle();
                // The link path ends in the id, "++", the title slug and "?timestamp=" plus the
                // player timestamp. For id 42 and "my-clip" it ends in "42++my-clip?timestamp="
                // followed by that value.
                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                    params.putString("link", "http://www.streaming-app.example/video/" + model.getVodPlayer().getCurrentVODData().getId() + "++" + titleParamLink + "?timestamp=" + doRetrieveModel().getVodPlayer().getTimeStamp());
                } else {
                    params.putString("link", "http://www.streaming-app.example/video/" + model.getVodPlayer().getCurrentVideoPartnerWatchable().getId() + "++" + titleParamLink + "?timestamp=" + doRetrieveModel().getVodPlayer().getTimeStamp());
                }
                GraphRequest request = new GraphRequest(accessToken, "me/feed", params, HttpMethod.POST,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {

                                // Success returns the screen to NORMAL and sets
                                // mivo_share_status_video to "true", which keeps the fullscreen
                                // share button hidden. An error sets it to "false" so the button
                                // stays available.
                                if (response.getError() == null) {

                                    doRetrieveModel().setmScreenState(ScreenState.NORMAL);
                                    presenter.presentState(ViewState.SHOW_SCREENSTATE);

                                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                                        mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Success Share");
                                    } else {
                                        mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Success Share");
                                    }

                                    MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "true");

                                    doRetrieveModel().setToastMessage(getString(R.string.vod_success_share_video));

                                } else {
                                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {

                                        mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Error share");

                                    } else {
                                        mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Error share");

                                    }

                                    MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "false");

                                    doRetrieveModel().setToastMessage(getString(R.string.main_opps_failed_to_share));

                                }

                                // The toast is shown in both cases; the message set above tells
                                // which one happened.
                                presenter.presentState(ViewState.TOAST);

                            }
                        });

                // Sends the request asynchronously; the callback above handles the response when
                // it arrives.
                request.executeAsync();
            } else {
                shareFB();
            }
        }else {
            shareFB();
        }

    }

    /**
     * Dialog-based share, used when the app has no publishing permission. It resolves the current
     * item the same way shareLink does, builds the same link and shows the dialog only if
     * ShareDialog.canShow accepts link content; otherwise nothing appears. The outcome arrives
     * through onSuccess, onCancel or onError below, via the callbackManager registered in
     * onCreate.
     */
    private void shareFB(){
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            if (MivoVODListAdapter.mSelectedItem != null) {
                doRetrieveModel().getVodPlayer().setCurrentVODData(MivoVODListAdapter.mSelectedItem);
                mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Clicked");
            }
        } else if (MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {
            doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(MivoVideoPartnerWatchableAdapter.mSelectedItem);
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Clicked");
        }

        saveLastPlayedVOD();

        String titleParamLink;
        Integer idParamLink;

        // The same slug rule as shareLink: lower-case, with spaces replaced by dashes.
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            titleParamLink = model.getVodPlayer().getCurrentVODData().getName().replace(" ", "-").toLowerCase();
            idParamLink = model.getVodPlayer().getCurrentVODData().getId();
        } else {
            titleParamLink = model.getVodPlayer().getCurrentVideoPartnerWatchable().getName().replace(" ", "-").toLowerCase();
            idParamLink = model.getVodPlayer().getCurrentVideoPartnerWatchable().getId();
        }

        // The log line repeats the URL so a shared link can be matched in crash logs.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("http://www.streaming-app.example/video/" + idParamLink.toString() + "++" + titleParamLink + "?timestamp=" + doRetrieveModel().getVodPlayer().getTimeStamp()))
                    .build();
            shareDialog.show(linkContent);
            Crashlytics.log(Log.INFO, TAG, "http://www.streaming-app.example/video/" + idParamLink + "++" + titleParamLink + "?timestamp=" + doRetrieveModel().getVodPlayer().getTimeStamp());
        }
    }

    /**
     * Tap on the player. NORMAL goes to FULLSCREEN. In VIDEO_LIST the search is cleared and the
     * list closes, unless the search box has focus, in which case only the focus is dropped. Any
     * other state goes back to NORMAL.
     */
    @OnClick(R.id.container_player)
    public void OnClickPlayerView() {
        if (doRetrieveModel().getmScreenState() == ScreenState.NORMAL) {
            doRetrieveModel().setmScreenState(ScreenState.FULLSCREEN);
        } else if (doRetrieveModel().getmScreenState() == ScreenState.VIDEO_LIST) {

            clearSearchVideo.performClick();
            if (!searchVideo.isFocused()) {
                doRetrieveModel().setmScreenState(ScreenState.NORMAL);
            } else {
                searchVideo.clearFocus();
            }
        } else {
            doRetrieveModel().setmScreenState(ScreenState.NORMAL);

        }

        presenter.presentState(ViewState.SHOW_SCREENSTATE);

    }

    /**
     * App-bar button that toggles the video list: from NORMAL or DROP_MENU it opens the list, and
     * from any other state it returns to NORMAL. The search text is cleared first so the list
     * opens unfiltered.
     */
    @OnClick(R.id.btnLeft)
    public void OnClickHeaderLeft() {

        this.mivoAnswerKit.trackSwitchChannel("Video", "App Bar Button");

        searchVideo.setText("");
        if (doRetrieveModel().getmScreenState() != ScreenState.NORMAL && doRetrieveModel().getmScreenState() != ScreenState.DROP_MENU) {
            doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        } else {
            doRetrieveModel().setmScreenState(ScreenState.VIDEO_LIST);
        }

        presenter.presentState(ViewState.SHOW_SCREENSTATE);

    }

    /**
     * Positions match dropMenuTitle: 0 opens settings with mivo_open_setting_page set to "vod",
     * and 1 opens the pass flow. Both reset the seek bar and mark the model as not playing before
     * leaving.
     */
    @OnItemClick(R.id.listDropMenuVideo)
    public void OnItemClickDropMenu(int position) {
        switch (position) {
            case 0:
                seekBarVideo.setProgress(0);
                doRetrieveModel().setPlaying(false);

                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_open_setting_page", "vod");
                presenter.presentState(ViewState.OPEN_SETTINGS);
                break;
            case 1:
                seekBarVideo.setProgress(0);
                doRetrieveModel().setPlaying(false);
                presenter.presentState(ViewState.OPEN_MIVOPASS);
                break;

        }
    }

    /**
     * Plays the tapped top-video row. It stops the pending watch record, forgets the saved player
     * position and share status, and reloads the saved slug. A premium row for a non-subscriber
     * pauses playback and opens the promo popup once. Any other accepted row becomes the current
     * video, is saved as mivo_vod_slug_previous for the purchase-failure path, and starts through
     * playCurrentVideo; the end of the previous video is reported only if its start was timed.
     */
    @OnItemClick(R.id.listVideo)
    public void OnItemClickVideoList(int position) {

        hasReloadChatWhenPromoVIP = false;
        isVideoLoadSuccess = false ;

        // The banner is requested again for every click when banners are enabled.
        if (MivoAPISettingAttribute.BANNER) {
            enableBannerAds(true);
        }

        watchTrackerRunnable.removeRunnableTask();

        Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");

        // With the saved position removed, loadLastPlayedVOD sets the position to 0, so playVideo
        // builds a fresh player and the new video starts from the beginning.
        MivoPreferencesManager.removeString(this, "mivo_last_vod_player_position");

        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "false");

        loadLastPlayedVOD();

        // Nothing changes unless the adapter accepts the selection for the current subscription
        // state.
        if (mVODAdapter.selectItemAtPosition(position, doRetrieveModel().isSubscribed())) {

            // Chat is hidden while the next video loads; onVideoSuccess shows it again.
            listChat.setVisibility(View.GONE);

            MivoPaginationResponseModel.MivoVideoByCategoryData itemData = mVODAdapter.getItem(position);

            if (itemData.getIsPremium()) {
                if (!doRetrieveModel().isSubscribed()) {

                    // Pausing stores the saved position back into the model, so closing the promo
                    // resumes the old video.
                    pauseVideo();

                    if (!isLoadPopupPromoVIP) {
                        isLoadPopupPromoVIP = true;
                        openPromoVIPBanner(false);
                    }

                } else {

                    // Stores the zero-based row here; showVideo later overwrites it with the
                    // one-based position of the same item.
                    doRetrieveModel().setVideoPosition(position);
                    doRetrieveModel().getVodPlayer().setCurrentVODData(itemData);

                    MivoPreferencesManager.saveAsString(getApplicationContext(),
                            "mivo_vod_slug_previous",
                            String.valueOf(doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug()));

                    MivoVODListAdapter.mSelectedItem = itemData;
                    presenter.presentState(ViewState.PLAY_VIDEO);

                    playCurrentVideo();

                    try {

                        if (doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {
                            mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVODData(),
                                    doRetrieveModel().getVodPlayer().getTimestampFinish(),
                                    doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                        }

                        videoPlayerView.showLoadingBar();

                    } catch (Exception e) {
                        Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                    }

                }

            } else {

                doRetrieveModel().setVideoPosition(position);
                doRetrieveModel().getVodPlayer().setCurrentVODData(itemData);

                MivoPreferencesManager.saveAsString(getApplicationContext(),
                        "mivo_vod_slug_previous",
                        String.valueOf(doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug()));

                presenter.presentState(ViewState.PLAY_VIDEO);

                MivoVODListAdapter.mSelectedItem = itemData;
                playCurrentVideo();

                try {

                    if (doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {

                        mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVODData(),
                                doRetrieveModel().getVodPlayer().getTimestampFinish(),
                                doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                    }

                    videoPlayerView.showLoadingBar();

                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }

            }

            // Redraws the list so the highlight follows the new selection.
            mVODAdapter.notifyDataSetChanged();

        }

    }


    /**
     * Partner-list version of OnItemClickVideoList, with MivoVideoPartnerWatchable rows,
     * getPremium and MivoVideoPartnerWatchableAdapter's static selection. Unlike the top-video
     * handler, it leaves isVideoLoadSuccess as it is.
     */
    @OnItemClick(R.id.video_list)
    public void OnItemClickVideoPartnerList(int position) {
        hasReloadChatWhenPromoVIP = false;

        if (MivoAPISettingAttribute.BANNER) {
            enableBannerAds(true);
        }
        watchTrackerRunnable.removeRunnableTask();
        Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");
        MivoPreferencesManager.removeString(MivoVODActivity.this,
                "mivo_last_vod_player_position");
        MivoPreferencesManager.saveAsString(getApplicationContext(),
                "mivo_share_status_video", "false");
        loadLastPlayedVOD();
        if (mVideoPartnerAdapter.selectItemAtPosition(position,
                doRetrieveModel().isSubscribed())) {
            listChat.setVisibility(View.GONE);
            MivoVideoPartnerWatchable videoPartnerWatchable = mVideoPartnerAdapter.getItem(position);
            if (videoPartnerWatchable.getPremium()) {
                if (!doRetrieveModel().isSubscribed()) {
                    pauseVideo();
                    if (!isLoadPopupPromoVIP) {
                        isLoadPopupPromoVIP = true;
                        openPromoVIPBanner(false);
                    }
                } else {
                    doRetrieveModel().setVideoPosition(position);
                    doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(videoPartnerWatchable);
                    MivoPreferencesManager.saveAsString(getApplicationContext(),
                            "mivo_vod_slug_previous",
                            String.valueOf(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug()));
                    MivoVideoPartnerWatchableAdapter.mSelectedItem = videoPartnerWatchable;
                    presenter.presentState(ViewState.PLAY_VIDEO);
                    playCurrentVideo();
                    try {
                        if (doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {
                            mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(),
                                    doRetrieveModel().getVodPlayer().getTimestampFinish(),
                                    doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                        }
                        videoPlayerView.showLoadingBar();
                    } catch (Exception e) {
                        Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                    }
                }
            } else {
                doRetrieveModel().setVideoPosition(position);
                doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(videoPartnerWatchable);
                MivoPreferencesManager.saveAsString(getApplicationContext(),
                        "mivo_vod_slug_previous",
                        String.valueOf(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug()));
                presenter.presentState(ViewState.PLAY_VIDEO);
                MivoVideoPartnerWatchableAdapter.mSelectedItem = videoPartnerWatchable;
                // start all the play actions here
                playCurrentVideo();

                try {
                    if (doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {
                        mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(),
                                doRetrieveModel().getVodPlayer().getTimestampFinish(),
                                doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                    }
                    videoPlayerView.showLoadingBar();
                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
            }
            mVideoPartnerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The go button on the search row only hides the keyboard; the filtering already happened as
     * the text changed.
     */
    @OnClick(R.id.goBtn)
    public void OnClickClearSearch() {
        hideSoftKeyboard();
    }

    /**
     * Play/pause toggle. The pending watch record is dropped either way. Pausing also stops the
     * seek-bar updates and clears the loading indicator through IDLE; playing restarts from the
     * saved position through playCurrentVideo.
     */
    @OnClick(R.id.playerToggleBtnVideo)
    public void OnClickPlayToggle() {
        watchTrackerRunnable.removeRunnableTask();
        Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");
        if (videoPlayerView.isPlaying()) {
            presenter.presentState(ViewState.PAUSE_VIDEO);
            videoDurationTrackerRunnable.removeRunnableTask();
            presenter.presentState(ViewState.IDLE);
            pauseVideo();
        } else {
            presenter.presentState(ViewState.PLAY_VIDEO);
            playCurrentVideo();
        }
    }

    /**
     * After the superclass finishes the activity, OPEN_CHANNEL opens the main screen in a cleared
     * task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.presentState(ViewState.OPEN_CHANNEL);
    }

    @OnClick(R.id.headerMenuVideo)
    public void OnClickDropMenu() {
        // dropMenu's selected state shows whether the menu is open, because showDropMenu and
        // hideDropMenu set it.
        if (dropMenu.isSelected()) {
            // set to idle
            doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        } else {
            // show the drop menu
            doRetrieveModel().setmScreenState(ScreenState.DROP_MENU);
        }
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
    }

    @OnClick(R.id.headerVideo)
    public void OnClickHeader() {
    }

    @OnClick(R.id.toolbarVideo)
    public void OnClickToolbar() {
    }

    /**
     * Flips the button's muted look first, then setVolume mutes or restores the actual stream
     * volume and moves the slider.
     */
    @OnClick(R.id.playerVolumeBtnVideo)
    public void OnClickVolumeToggle() {
        mVolumeButton.setSelected(!mVolumeButton.isSelected());
        setVolume();
    }

    /**
     * Tapping the area around the chat returns any other state to NORMAL; in NORMAL the tap does
     * nothing.
     */
    @OnClick(R.id.videoLayout)
    public void onClickChatLayout() {
        if (doRetrieveModel().getmScreenState() != ScreenState.NORMAL) {
            doRetrieveModel().setmScreenState(ScreenState.NORMAL);
            presenter.presentState(ViewState.SHOW_SCREENSTATE);
        }
    }

    /**
     * The keyboard's send action does what tapping the send button does and reports the action as
     * handled. Other actions return false so the default handling runs.
     */
    @OnEditorAction(R.id.inputChatVideo)
    public boolean onEditorTextChat(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEND) {
            btnSendChat.performClick();
            handled = true;
        }

        return handled;
    }

    /**
     * Sends a chat message in three asynchronous steps: write the server timestamp, read it back,
     * then update the last-message node and, only after that succeeds, the chat room node. Any
     * failure or cancellation restores the idle chat buttons and shows the network toast. Blank or
     * whitespace-only input is ignored.
     */
    @OnClick(R.id.btnSendChatVideo)
    public void onClickBtnSendChat() {
        if (inputChat.getText().toString().trim().length() > 0) {
            // The chat buttons show the sending state until one of the completion paths below
            // calls btnChatIdle.
            btnChatSending();
            // always use the server timestamp, before updating to the server
            doRetrieveModel().chat.initHasMapDBReferer();
            // Writing ServerValue.TIMESTAMP to the sender's last-message time and reading it back
            // once gives the server's clock. The message is then stamped with server time rather
            // than device time, so messages from different devices order consistently.
            String senderUid = FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : doRetrieveModel().chat.getUidChat();
            // The sender is the Firebase user when signed in, otherwise the uid already stored in
            // the chat model. The path is the last-message root followed by that uid.
            DatabaseReference serverTimeReference = mFirebaseDatabaseReference.getRoot().child(doRetrieveModel().chat.getLastMessageRootAddress()).child(String.valueOf(senderUid));
            serverTimeReference.setValue(ServerValue.TIMESTAMP);
            serverTimeReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    try {
                        // get timestamp from firebase server
                        long timestamp = (long) snapshot.getValue();
                        doRetrieveModel().chat.setTimestampChat(timestamp);

                        // The signed-in uid replaces the stored one, so the message and its keys
                        // use the same sender id.
                        if (mFirebaseAuth.getCurrentUser() != null) {
                            doRetrieveModel().chat.setUidChat(mFirebaseAuth.getCurrentUser().getUid());
                        }

                        // Without a database reference nothing is written, and the error branch
                        // below resets the UI.
                        if (MivoVODActivity.this.mFirebaseDatabaseReference != null) {
                            // set references for last message
                            doRetrieveModel().chat.setLastMessageDBReferer(mFirebaseDatabaseReference.getRoot().child(doRetrieveModel().chat.getLastMessageRootAddress()));
                            // set references for chatroom
                            doRetrieveModel().chat.setChatRoomDBReferer(mFirebaseDatabaseReference.getRoot().child(doRetrieveModel().chat.getChatRoomRootAddress()));
                            // set data message to set inside chatroom directory
                            doRetrieveModel().chat.getMessageChat().setImageUrl("");
                            doRetrieveModel().chat.getMessageChat().setName(doRetrieveModel().chat.getUsernameSenderChat());
                            doRetrieveModel().chat.getMessageChat().setSender(doRetrieveModel().chat.getUidChat());
                            doRetrieveModel().chat.getMessageChat().setMessage(inputChat.getText().toString());
                            doRetrieveModel().chat.getMessageChat().setTimestamp(doRetrieveModel().chat.getTimestampChat());
                            // The last-message map is keyed by uid. The room entry key is the
                            // timestamp, a dash and the uid, so timestamp 1234 and uid u1 give
                            // "1234-u1", and later messages get larger keys as long as the
                            // timestamps have the same number of digits.
                            doRetrieveModel().chat.getLastMessageHashMap().put(doRetrieveModel().chat.getUidChat(), doRetrieveModel().chat.getTimestampChat());
                            doRetrieveModel().chat.getChatRoomHasMap().put(String.format("%s-%s", doRetrieveModel().chat.getTimestampChat(), doRetrieveModel().chat.getUidChat()), doRetrieveModel().chat.toHashMap());

                            // update last message
                            doRetrieveModel().chat.getLastMessageDBReferer().updateChildren(doRetrieveModel().chat.getLastMessageHashMap(),
                                    new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            // after done, update message
                                            if (databaseError == null) {
                                                // The message itself is written only after the
                                                // last-message update succeeded, so a failed first
                                                // write sends nothing to the room.
                                                doRetrieveModel().chat.getChatRoomDBReferer().updateChildren(doRetrieveModel().chat.getChatRoomHasMap(),
                                                        new DatabaseReference.CompletionListener() {
                                                            @Override
                                                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                                if (databaseError == null) {
                                                                    // The view may have been unbound by onDestroy before
                                                                    // this callback arrives, so it is looked up again
                                                                    // before being cleared.
                                                                    if (inputChat == null) {
                                                                        inputChat = (EditText) findViewById(R.id.inputChatVideo);
                                                                    }
                                                                    inputChat.setText("");
                                                                    btnChatIdle();
                                                                    // A sent message closes the input row by going back
                                                                    // to NORMAL.
                                                                    doRetrieveModel().setmScreenState(ScreenState.NORMAL);
                                                                    presenter.presentState(ViewState.SHOW_SCREENSTATE);
                                                                } else {
                                                                    // handle error here
                                                                    btnChatIdle();
                                                                    doRetrieveModel().setToastMessage(getResources().getString(R.string.main_timeout_send_chat_check_network));
                                                                    presenter.presentState(ViewState.TOAST);
                                                                    doRetrieveModel().setmScreenState(ScreenState.NORMAL);
                                                                    presenter.presentState(ViewState.SHOW_SCREENSTATE);
                                                                }
                                                            }
                                                        });

                                                // Set as soon as the room write starts, so the
                                                // insertion it causes does not jump-scroll the list;
                                                // the chat CountDownTimer clears it.
                                                isSendChat = true;
                                            } else {
                                                // handle error here
                                                btnChatIdle();
                                                doRetrieveModel().setToastMessage(getResources().getString(R.string.main_timeout_send_chat_check_network));
                                                presenter.presentState(ViewState.TOAST);
                                                doRetrieveModel().setmScreenState(ScreenState.NORMAL);
                                                presenter.presentState(ViewState.SHOW_SCREENSTATE);
                                            }
                                        }
                                    });
                        } else {
                            // handle error here
                            btnChatIdle();
                            doRetrieveModel().setToastMessage(getResources().getString(R.string.main_timeout_send_chat_check_network));
                            presenter.presentState(ViewState.TOAST);
                            doRetrieveModel().setmScreenState(ScreenState.NORMAL);
                            presenter.presentState(ViewState.SHOW_SCREENSTATE);
                        }
                    } catch (Exception e) {
                        // Any exception in the chain, including the timestamp cast, ends with the
                        // idle buttons and the network toast, but the screen state is left as it
                        // was.
                        Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                        btnChatIdle();
                        doRetrieveModel().setToastMessage(getResources().getString(R.string.main_timeout_send_chat_check_network));
                        presenter.presentState(ViewState.TOAST);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read also restores the buttons and shows the network toast.
                    btnChatIdle();
                    doRetrieveModel().setToastMessage(getResources().getString(R.string.main_timeout_send_chat_check_network));
                    presenter.presentState(ViewState.TOAST);
                }
            });
        }
    }

    @OnClick(R.id.btnJoinChatVideo)
    public void onClickBtnChatNormal() {
        // Opening chat from the normal button binds the chat room first; the fullscreen button
        // below only switches the state.
        retrieveChat();
        doRetrieveModel().setmScreenState(ScreenState.CHAT);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
    }

    @OnClick(R.id.btnShowChatVideo)
    public void onClickBtnChatFullscreen() {
        doRetrieveModel().setmScreenState(ScreenState.CHAT);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
    }

    @OnClick(R.id.btnCloseChatVideo)
    public void onClickBtnCloseChat() {
        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
    }

    // internal use only
    // chat button sending state
    private void btnChatSending() {
        // Disables both chat-opening buttons and gives them the sending icon until btnChatIdle
        // runs.
        btnChatNormal.setEnabled(false);
        btnChatFullscreen.setEnabled(false);
        btnChatNormal.setBackgroundResource(R.color.tw__transparent);
        btnChatNormal.setImageResource(R.drawable.ic_chat_sending);
        btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);
        btnChatFullscreen.setImageResource(R.drawable.ic_chat_sending);
    }

    /**
     * Restores the idle icon and enabled state only if one of the buttons is still disabled, so
     * calling it repeatedly changes nothing more.
     */
    private void btnChatIdle() {
        // rebind the fullscreen button if it is no longer bound
        if (btnChatFullscreen == null) {
            // The field is null after unbinding, so the button is looked up again before it is
            // used.
            btnChatFullscreen = (ImageButton) findViewById(R.id.btnShowChatVideo);
        }
        // if either button is disabled
        if (!btnChatNormal.isEnabled() || !btnChatFullscreen.isEnabled()) {
            btnChatNormal.setEnabled(true);
            btnChatFullscreen.setEnabled(true);
            btnChatNormal.setBackgroundResource(R.color.tw__transparent);
            btnChatNormal.setImageResource(R.drawable.ic_comment_state);
            btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);
            btnChatFullscreen.setImageResource(R.drawable.ic_comment_state);
        }
    }

    /**
     * Shows the loading state, reloads the saved slug and position, and creates a fresh player
     * view before refreshing billing state. queryPurchasedItems returns early until the helper's
     * setup from onCreate has finished; in that case the setup listener runs the first query
     * itself. loadIAPData meanwhile applies the stored purchase flags.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // set state to LOADING
        presenter.presentState(ViewState.LOADING);
        // check if there is last video on cache
        loadLastPlayedVOD();
        //check if the video player exists
        initVideoPlayer();

        // When the application has a subscription SKU configured, it replaces the weekly SKU in
        // the model.
        if (MivoApplication.getSkuDialogSubscription() != null &&
                !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")) {
            doRetrieveModel().setSkuWeekly(MivoApplication.getSkuDialogSubscription());
        }

        queryPurchasedItems();
        loadIAPData();
    }

    /**
     * Stores the installed version name in the model and returns it. If the package lookup fails,
     * the model's previous version, which may be null, is returned.
     */
    public String getVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // pInfo.versionName = version in description
            // pInfo.versionCode = version in number
            doRetrieveModel().setVersion(pInfo.versionName);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "Error app version: " + e.getMessage());
        }

        return doRetrieveModel().getVersion();
    }

    /**
     * Facebook is initialised before super.onResume. Most of the body runs only when the model is
     * not already marked active, which onPause resets. While a warning dialog is still open,
     * playback stays paused at position 0; otherwise the active list is loaded or replayed, the
     * chat sender name comes from the signed-in user, and the screen returns to NORMAL. Every
     * exception in the try block is only logged.
     */
    @Override
    protected void onResume() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onResume();

        // Takes back the lock that onPause released.
        if (wl != null && !wl.isHeld()) {
            wl.acquire();
        }

        // The load flag and search text are reset on every resume, so share and chat buttons wait
        // for the next successful load.
        isVideoLoadSuccess = false;
        searchVideo.setText("");

        if (mAnalytics == null) {
            mAnalytics = new MivoGoogleAnalytic();
        }
        mAnalytics.initTracker(this);

        try {
            if (MivoApplication.getSkuDialogSubscription() != null &&
                    !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")) {
                doRetrieveModel().setSkuWeekly(MivoApplication.getSkuDialogSubscription());
            }

            // Sets isCommentFlag, which onVideoSuccess checks before loading chat.
            getExperiment();
            queryPurchasedItems();
            loadIAPData();

            // Paired with unregisterReceiver in onPause; a new receiver object is created on every
            // resume.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            networkChangeReceiver = new NetworkChangeReceiver();
            registerReceiver(networkChangeReceiver, filter);

            if (!doRetrieveModel().isActivityActive()) {
                doRetrieveModel().setActivityActive(true);
                if (MivoAPISettingAttribute.BANNER) {
                    enableBannerAds(true);
                }
                // Only a stored token replaces the model's token.
                if (MivoPreferencesManager.getAsString(MivoVODActivity.this,
                        MivoConstant.MIVO_TOKEN_KEY,
                        false) != null) {
                    doRetrieveModel().setToken(MivoPreferencesManager.getAsString(MivoVODActivity.this,
                            MivoConstant.MIVO_TOKEN_KEY,
                            false));
                }

                doRetrieveModel().setVersion(getVersion());

                // pause video when the warning dialog is still shown
                if (mWarningDialog != null && mWarningDialog.isShowing()) {
                    // The dialog is still up, so the watch record and saved position are dropped
                    // and the player stays paused.
                    watchTrackerRunnable.removeRunnableTask();
                    Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");
                    MivoPreferencesManager.removeString(MivoVODActivity.this,
                            "mivo_last_vod_player_position");
                    doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(0);
                    presenter.presentState(ViewState.PAUSE_VIDEO);
                    pauseVideo();
                } else {
                    presenter.presentState(ViewState.PLAY_VIDEO);

                    checkParameterInputAPI();
                    checkScreenSize();
                    // Resuming always restarts paging from the first page.
                    doRetrieveModel().setPaginationPage(1);

                    // An absent or empty list choice defaults to the partner list.
                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null ||
                            MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false)
                                    .equalsIgnoreCase("")) {
                        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
                    }
                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                        // Without a loaded top-video list the presenter is asked for one; with a
                        // list already loaded, the current video replays directly.
                        if (doRetrieveModel().getmTopVideo() == null) {
                            presenter.presentState(ViewState.LOAD_TOPVIDEO);
                        } else {
                            playCurrentVideo();
                        }
                    } else {
                        if (doRetrieveModel().getmVideoPartnerWatchable() == null) {
                            try {
                                // A partner id from the push-notification extra takes priority
                                // over the one openChannel saved. A missing or non-numeric value
                                // throws NumberFormatException, which is logged, and no request is
                                // made.
                                if (getIntent().getStringExtra("videopartnerid_pushnotif") != null) {
                                    doRetrieveModel().setVideoPartnerId(Integer.parseInt(getIntent().getStringExtra("videopartnerid_pushnotif")));
                                } else {
                                    doRetrieveModel().setVideoPartnerId(Integer.parseInt(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_vod_partner_id", false)));
                                }
                                presenter.presentState(ViewState.GET_VIDEOPARTNERWATCHABLE);
                            } catch (Exception e) {
                                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                            }
                        } else {
                            playCurrentVideo();
                        }
                    }

                    mFirebaseAuth = FirebaseAuth.getInstance();
                    mFirebaseUser = mFirebaseAuth.getCurrentUser();

                    // update user info for this VOD
                    mivo.tv.util.api.login.MivoUserModel user = MivoPreferencesManager.getInstance().getCurrentUser();
                    String username = user != null ? user.getName() : null;
                    String email = user != null ? user.getEmail() : null;
                    // The signed-in user's name is preferred over the email as the chat sender
                    // name. If both are null, the existing name is kept.
                    if (username!= null ) {
                        doRetrieveModel().chat.setUsernameSenderChat(username);
                    } else if (email != null ) {
                        doRetrieveModel().chat.setUsernameSenderChat(email);
                    }

                    // Resuming always lands in NORMAL, whatever state was showing before the
                    // pause.
                    doRetrieveModel().setmScreenState(ScreenState.NORMAL);
                    presenter.presentState(ViewState.SHOW_SCREENSTATE);
                }
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }











    /**
     * Reverses onResume. It releases the wake lock, marks the model inactive so the next onResume
     * reloads, saves the slug and position, unregisters the receiver, stops both trackers, reports
     * the end of a timed video, removes the banner and pauses a playing player. The pause time is
     * stored through saveOnPauseTime.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (wl != null && wl.isHeld()) {
            wl.release();
        }

        AppEventsLogger.deactivateApp(this);

        if (doRetrieveModel().isActivityActive())
            doRetrieveModel().setActivityActive(false);

        // Saved before anything below can throw, so the resume point is kept even if the tracking
        // calls fail.
        saveLastPlayedVOD();

        try {
            if (networkChangeReceiver != null)
                unregisterReceiver(networkChangeReceiver);

            videoDurationTrackerRunnable.removeRunnableTask();
            watchTrackerRunnable.removeRunnableTask();
            Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");

            // The static list selection is copied into the model first, so the end event names the
            // row the list shows as selected.
            if(doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {
                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                    if(MivoVODListAdapter.mSelectedItem != null){
                        doRetrieveModel().getVodPlayer().setCurrentVODData(MivoVODListAdapter.mSelectedItem);
                    }
                    mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVODData(),
                            doRetrieveModel().getVodPlayer().getTimestampFinish(),
                            doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                } else {
                    if(MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {
                        doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(MivoVideoPartnerWatchableAdapter.mSelectedItem);
                    }
                    mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(),
                                        doRetrieveModel().getVodPlayer().getTimestampFinish(),
                                        doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                }
            }
            // The banner is removed while the screen is in the background; onResume requests it
            // again.
            enableBannerAds(false);

            Crashlytics.log(Log.INFO, "Video Playing", "onPause");
        } catch (Exception ex) {
            Crashlytics.log(Log.INFO, "Video Playing", "onPause failed");
        }

        MivoPreferencesManager.saveOnPauseTime(getApplicationContext());
        // Only a playing player is paused, which stores its position through pauseVideo.
        if (videoPlayerView.isPlaying()) {
            presenter.presentState(MivoVODView.ViewState.PAUSE_VIDEO);
            pauseVideo();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Hides and dismisses the warning dialog so it does not stay attached to a window that is
     * going away; errors are only logged.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            if (mWarningDialog != null) {
                mWarningDialog.hide();
                mWarningDialog.dismiss();
            }
        } catch (Exception ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }
    }

    /**
     * Sets up everything that lives as long as the activity. Order matters: FacebookSdk before
     * super and the share dialog; the drop menu arrays before initLayout, which builds the menu
     * adapter from them; initLayout before any doRetrieveModel call, because it creates the model;
     * and the player view from initLayout before the listener is attached at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(!FacebookSdk.isInitialized())
            FacebookSdk.sdkInitialize(getApplicationContext());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_activity);

        unbinder = ButterKnife.bind(this);

        try {
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while this screen is open; any
            // error getting it is only logged.
            wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
            wl.acquire();
        } catch (Exception ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Share dialog results are sent to this activity's onSuccess, onCancel and onError through
        // the callback manager.
        shareDialog.registerCallback(callbackManager, this);

        dropMenuTitle[0] = getResources().getString(R.string.main_settings);
        dropMenuIcon[0] = R.drawable.ic_settings_state;
        dropMenuTitle[1] = getResources().getString(R.string.main_mivo_pass);
        dropMenuIcon[1] = R.drawable.ic_qr_state;

        mivoAnswerKit = new MivoAnswerKit();
        // Starts in landscape; setOrientationLayout below records the same choice in the model.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Runs once, 30 seconds after onVideoSuccess schedules it. It takes the selected row's id
        // from the active list and, when a user id is stored under mivo_id, writes a watch record
        // with the current player timestamp and then cancels itself. Without a user id only the
        // log line runs.
        watchTrackerRunnable = new ThreadRunnableTask() {
            @Override
            public void executeRunnableTask() {
                String userId = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_id", false);

                // A missing list choice is stored as "false" first, so the comparison below cannot
                // hit null.
                if(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null) {
                    MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
                }

                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                    if (MivoVODListAdapter.mSelectedItem != null) {
                        doRetrieveModel().setVodCurrentId(MivoVODListAdapter.mSelectedItem.getId());
                    }
                } else {
                    if (MivoVideoPartnerWatchableAdapter.mSelectedItem != null)
                        doRetrieveModel().setVodCurrentId(MivoVideoPartnerWatchableAdapter.mSelectedItem.getId());
                }

                if (userId != null) {
                    try {
                        // The fixed arguments match the labels in the log line below: an empty
                        // slug, program id "0", platform "2" and video flag "1".
                        ddbPreference.inputDynamodbVideo(userId, model.getVodPlayer().getTimeStamp(), "", "0", "2", doRetrieveModel().getVodCurrentId() + "", "1");
                        Crashlytics.log(Log.INFO, "Dynamodb video", "User ID: "+userId+", Time: "+ model.getVodPlayer().getTimeStamp() +", Slug: "+"" +", Program ID: "+ 0 +", Platform: "+ 2 +", VOD ID: "+doRetrieveModel().getVodCurrentId()+", isVideo: "+1);
                        watchTrackerRunnable.removeRunnableTask();
                    } catch (Exception ex) {
                        Crashlytics.log(Log.ERROR, "Dynamodb video", ex.getMessage());
                    }
                }

                Crashlytics.log(Log.INFO, "Dynamodb video", "call runnable");
            }
        };

        // Refreshes the seek bar from the player every second. It reschedules itself only while
        // the player is playing, so a pause ends the loop until it is started again; nothing
        // happens while the model is inactive.
        videoDurationTrackerRunnable = new ThreadRunnableTask() {
            @Override
            public void executeRunnableTask() {
                try {
                    if (doRetrieveModel().isActivityActive()) {
                        // The view is null after unbinding, so it is looked up again.
                        if (seekBarVideo == null)
                            seekBarVideo = (SeekBar) findViewById(R.id.seekbar_video);

                        // The max is raised when the reported duration grows. For example, a max
                        // of 0 and a duration of 120000 give a max of 120000, while a later,
                        // smaller duration leaves the max alone.
                        if (seekBarVideo.getMax() == 0 || seekBarVideo.getMax() < videoPlayerView.getmVideoView().getPlayer().getDuration()) {
                            seekBarVideo.setMax((int) videoPlayerView.getmVideoView().getPlayer().getDuration());
                        }
                        seekBarVideo.setProgress((int) videoPlayerView.getmVideoView().getPlayer().getCurrentPosition());

                        if (videoPlayerView.isPlaying()) {
                            videoDurationTrackerRunnable.executeDelayedThread(1000);
                        }
                    }
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
            }
        };

        initLayout();

        // The landscape orientation layout is set after initLayout, matching the landscape lock
        // above.
        doRetrieveModel().setOrientationLayout(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (mAnalytics == null)
            mAnalytics = new MivoGoogleAnalytic();

        mAnalytics.initTracker(this);

        initIABHelper();
        loadIAPData();

        if (getIntent().getStringExtra("deeplinkURL") != null) {
            doRetrieveModel().getVodPlayer().setCurrentVideoSlug(getIntent().getStringExtra("deeplinkURL"));
        }

        // The activity is the search TextWatcher, so typing filters the top-video list through
        // onTextChanged.
        searchVideo.addTextChangedListener(this);

        hideSoftKeyboard();
        searchVideo.setSelected(false);
        // Keeps the keyboard closed when the screen opens, even though the search box is
        // focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The slider's range equals the stream's volume steps, so progress values map one to one
        // to stream volume.
        mVolumeControl.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        syncVolume();

        // The send button starts disabled because the input starts empty; the watcher below keeps
        // it in step with the text.
        if(inputChat.getText().toString().trim().length() <= 0) {
            btnSendChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_on));
            btnSendChat.setEnabled(false);
        }

        // Chat messages are limited to 100 characters.
        inputChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        inputChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Whitespace-only text counts as empty, which matches the check in
                // onClickBtnSendChat.
                if(charSequence.toString().trim().length() > 0){
                    btnSendChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_state));
                    btnSendChat.setEnabled(true);
                } else {
                    btnSendChat.setImageDrawable(getResources().getDrawable(R.drawable.ic_send_on));
                    btnSendChat.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mLinearLayoutManager = new LinearManager(this);
        mLinearLayoutManager.setStackFromEnd(true);

        // Looked up again even though ButterKnife bound it, then given the stack-from-end manager.
        listChat = (RecyclerView) findViewById(R.id.list_chat);
        listChat.setLayoutManager(mLinearLayoutManager);

        // Root reference for all chat reads and writes; retrieveChat and the send path build their
        // paths from it.
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // A list position left in preferences is applied once and then removed, so it is not
        // applied again later.
        if(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_video_position", false) != null && !MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_video_position", false).equalsIgnoreCase("")) {
            doRetrieveModel().setVideoPosition(Integer.parseInt(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_video_position", false)));
            MivoPreferencesManager.removeString(this, "mivo_video_position");
        }

        if(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null) {
            MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
        }

        // Overscroll is turned off only on the list in use; the other list keeps its default.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                vodList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            } else {
                vodPartnerList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }

        // Seeks only when the user drags and only while the model says a video is playing.
        // Progress set by the duration tracker has fromUser false and is ignored.
        seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    if (doRetrieveModel().isPlaying())
                        videoPlayerView.getmVideoView().getPlayer().seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Any progress change, including setProgress from syncVolume and setVolume, writes the
        // stream volume. The button shows as muted exactly when progress is 0.
        mVolumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

                if(progress != 0) {
                    mVolumeButton.setSelected(false);
                }else{
                    mVolumeButton.setSelected(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

            }

        });

        // Observes every system setting so volume changes made outside this activity resync the
        // slider.
        mMivoSettingsContentObserver = new MivoSettingsContentObserver(this, new Handler(), new MivoVolumeListener() {
            @Override
            public void onVolumeChanged() {
                syncVolume();
            }
        });

        this.getApplicationContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, mMivoSettingsContentObserver);

        // Attached to the player made in initLayout; initVideoPlayer attaches each replacement
        // itself.
        videoPlayerView.setOnStreamVideoListener(this);
    }

    /**
     * Creates and starts the static billing helper once. If setup fails, all ads are turned on and
     * the stored purchase flags are removed, so the user is treated as unsubscribed. If it
     * succeeds, the configured weekly SKU is applied and the inventory is queried into
     * mGotInventoryListener.
     */
    public void initIABHelper() {
        if (mHelper == null) {
            Crashlytics.log(Log.INFO, TAG, "Creating IAB helper.");
            mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
            mHelper.enableDebugLogging(true);

            Crashlytics.log(Log.INFO, TAG, "Starting setup.");
            try {
                mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    public void onIabSetupFinished(IabResult result) {
                        Crashlytics.log(Log.INFO, TAG, "Setup finished.");

                        if (!result.isSuccess()) {
                            Crashlytics.log(Log.WARN, TAG, "Problem setting up in-app billing: " + result);
                            doRetrieveModel().turnOnAllAds(true);
                            doRemoveIAPPref();
                            return;
                        }

                        // The static helper may have been cleared while setup ran; if so, the
                        // query is skipped.
                        if (mHelper == null) return;
                        Crashlytics.log(Log.INFO, TAG, "Setup successful. Querying inventory.");

                        if(MivoApplication.getSkuDialogSubscription() != null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")){
                            doRetrieveModel().setSkuWeekly(MivoApplication.getSkuDialogSubscription());
                        }

                        try {
                            mHelper.queryInventoryAsync(mGotInventoryListener);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            // flagEndAsync clears the helper's busy marker so a later query can
                            // start.
                            mHelper.flagEndAsync();
                        }
                    }
                });
            } catch (Exception ex) {
                Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
            }
        }
    }

    /**
     * Removes all five purchase keys, so the next loadIAPData passes nulls to the model.
     */
    private void doRemoveIAPPref() {
        MivoPreferencesManager.removeString(this, "mivo_month");
        MivoPreferencesManager.removeString(this, "mivo_3months");
        MivoPreferencesManager.removeString(this, "mivo_year");
        MivoPreferencesManager.removeString(this, "mivo_dialog_weekly");
        MivoPreferencesManager.removeString(this, "mivo_dialog_video_premium");
    }

    /**
     * Copies the five stored purchase keys, each "true", "false" or null, into the model, so
     * subscription state is known before a live inventory query answers.
     */
    public void loadIAPData() {
        String month = MivoPreferencesManager.getAsString(this, "mivo_month", false);
        String threemonths = MivoPreferencesManager.getAsString(this, "mivo_3months", false);
        String year = MivoPreferencesManager.getAsString(this, "mivo_year", false);
        String dialog = MivoPreferencesManager.getAsString(this, "mivo_dialog_weekly", false);
        String video_premium = MivoPreferencesManager.getAsString(this, "mivo_dialog_video_premium", false);

        doRetrieveModel().setStaticVariable(month, threemonths, year, dialog, video_premium);
    }

    /**
     * Skips the query while setup has not finished or another async operation is running. An
     * IllegalStateException from a race clears the busy marker instead of crashing. mHelper must
     * already exist, which initIABHelper in onCreate ensures before onStart and onResume run.
     */
    private void queryPurchasedItems() {
        if (!mHelper.isSetupDone() || mHelper.isAsyncInProgress()) {
            return;
        }
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IllegalStateException ex) {
            mHelper.flagEndAsync();
        }
    }

    /**
     * Fills the model with the API parameters: the stored token or "", the app version or "", and
     * isAndroid "1". Empty values are only logged, not rejected.
     */
    public void checkParameterInputAPI() {
        String token = "";
        String appversion = "";
        String isAndroid = "1";

        if (MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.MIVO_TOKEN_KEY, false) != null)
            token = MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.MIVO_TOKEN_KEY, false);

        if (getVersion() != null)
            appversion = getVersion();

        doRetrieveModel().setVersion(appversion);
        doRetrieveModel().setToken(token);
        doRetrieveModel().setIsAndroid(isAndroid);

        try {
            if (doRetrieveModel().getToken() == null || doRetrieveModel().getToken().equalsIgnoreCase(""))
                Crashlytics.log(Log.INFO, TAG, "Token is null.");

            if (doRetrieveModel().getVersion() == null || doRetrieveModel().getVersion().equalsIgnoreCase(""))
                Crashlytics.log(Log.INFO, TAG, "AppVersion is null.");

            if (doRetrieveModel().getIsAndroid() == null || doRetrieveModel().getIsAndroid().equalsIgnoreCase(""))
                Crashlytics.log(Log.INFO, TAG, "IsAndroid is null.");
        } catch (Exception ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }
    }

    /**
     * Shows the banner only when asked and when banners are enabled globally; otherwise it clears
     * the container. A failed load with a network error presents ERROR, which ends in IDLE; any
     * other error code requests the banner again straight away.
     */
    public void enableBannerAds(boolean isEnable) {
        if (isEnable && MivoAPISettingAttribute.BANNER) {

            mAdsManager.showBannerAds(adsBanner, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Crashlytics.log(Log.DEBUG, TAG, "Banner onAdFailedToLoad: " + errorCode);

                    if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                        presenter.presentState(MivoVODView.ViewState.ERROR);
                    } else {
                        enableBannerAds(true);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Crashlytics.log(Log.DEBUG, TAG, "Banner onAdLoaded");

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    // Reports a top-banner click to onAdLeftApp(String), which marks the banner as
                    // clicked.
                    onAdLeftApp(MivoAdsManager.MivoAdsManagerType.MIVO_TOPBANNER.name());
                }
            });
        } else {
            adsBanner.removeAllViews();
        }
    }

    /**
     * The AdStateListener callbacks here only log; the banner's own listener above does the real
     * handling.
     */
    @Override
    public void onAdLoaded() {
        Crashlytics.log(Log.INFO, TAG, "onAdLoaded");
    }

    @Override
    public void onAdShow() {
        Crashlytics.log(Log.INFO, TAG, "onAdShow");
    }
























    @Override
    public void onAdFailed() {
        Crashlytics.log(Log.INFO, TAG, "onAdFailed");
    }

    @Override
    public void onPoliteInterstitial(String state) {
        Crashlytics.log(Log.INFO, TAG, "onPoliteInterstitial");
    }

    @Override
    public void onAdClose() {
        Crashlytics.log(Log.INFO, TAG, "onAdClose");
    }

    @Override
    public void onAdLeftApp() {
        Crashlytics.log(Log.INFO, TAG, "onAdLeftApp");
    }

    /**
     * Reset interstitial shown flags and mark the top banner as clicked when it made the user leave the app
     */
    @Override
    public void onAdLeftApp(String adType) {

        Crashlytics.log(Log.INFO, TAG, "onAdLeftApp");

        mAdsManager.setInterstitialByActionShown(false);

        mAdsManager.setInterstitialByTimeShown(false);

        if (adType.equalsIgnoreCase(MivoAdsManager.MivoAdsManagerType.MIVO_TOPBANNER.name())) {

            // Only the top-banner type is marked as clicked; other types just reset the
            // interstitial flags.
            mAdsManager.setBannerClicked();
        }
    }

    /**
     * Always reports 0 seconds of ad ticking.
     */
    @Override
    public long onAdTickingAtSecond() {

        return 0;
    }


    /**
     * Function for generate list of dropdown menu
     */
    public void initLayout() {

        // Creates the objects that other methods rely on: the ads manager, the drop menu adapter,
        // a first player view, the model and the presenter. onCreate calls it before any
        // doRetrieveModel use; calling it again would replace the model and lose its state.
        mAdsManager = new MivoAdsManager(this);

        // Generate adapter for drop menu
        mVODDropMenuAdapter = new MivoVODDropMenuAdapter(this, dropMenuTitle, dropMenuIcon);

        // Create player
        videoPlayerView = new MivoVideoPlayerView(this);

        model = new MivoVODModel();

        presenter = new MivoVODPresenterImpl(this);

        // Apply adapter to drop menu list
        listPopupMore.setAdapter(mVODDropMenuAdapter);

        // Reassigns the public static client each time this runs.
        clientManager = new DynamoClientManager(MivoVODActivity.this);

        ddbPreference = new DynamoPreference();

    }

    /**
     * Function for generate player layout
     */
    public void initVideoPlayer() {

        // The container may be null after unbinding, so it is looked up again.
        if (playerLayout == null) {
            playerLayout = (RelativeLayout) findViewById(R.id.contentVideo);
        }

        // Removes any previous player so only one player view is attached. The new view gets this
        // activity as its listener and wrap-content size, which onVideoSuccess and
        // onConfigurationChanged later change.
        playerLayout.removeAllViews();

        videoPlayerView = new MivoVideoPlayerView(this);

        videoPlayerView.setOnStreamVideoListener(this);

        RelativeLayout.LayoutParams layoutParams = new
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        videoPlayerView.setLayoutParams(layoutParams);

        playerLayout.addView(videoPlayerView);
    }


    /**
     * Function to hide soft keyboard
     */
    public void hideSoftKeyboard() {

        // Nothing to do when no view has focus, because hiding the keyboard needs a window token.
        if (getCurrentFocus() != null) {

            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);//hide soft keyboard
        }
    }

    /**
     * Function to show soft keyboard
     */
    public void showSoftKeyboard(EditText inputEditText) {

        // Focuses the field first so the forced keyboard targets it.
        inputEditText.requestFocus();

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)
        ).showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);

    }

    /**
     * Function to change volume button when the volume changed
     */
    public synchronized void syncVolume() {

        // synchronized, like setVolume, so a settings-change sync and a mute toggle cannot
        // interleave their read and write of the stream volume.
        try {

            int currentManagerVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);       //get current volume

            // Setting the slider's progress also runs its listener, which writes the same value
            // back to the stream.
            mVolumeControl.setProgress(currentManagerVolume);   //set volume control

            if (!(currentManagerVolume == 0)) mVolumeButton.setSelected(false); else mVolumeButton.setSelected(true);    //if current volume is 0, show mute icon, else show volume icon

        } catch (Exception e) {

            Crashlytics.log(Log.ERROR, TAG, e.getMessage());

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean retval;

        // The volume-up case falls through to volume-down. The slider is resynced and false is
        // returned so the system still handles the key; other keys go to the superclass.
        switch (keyCode) {  //check volume button action

            case KeyEvent.KEYCODE_VOLUME_UP:

            case KeyEvent.KEYCODE_VOLUME_DOWN:

                syncVolume(); //adjust own volume button

                retval = false;

                break;

            default:

                retval = super.onKeyDown(keyCode, event);

                break;

        }

        return retval;
    }


    /**
     * Function to toggle mute, restoring the last volume when unmuting
     */
    public synchronized void setVolume() {

        // Mute toggle on the stream itself. Muting saves the current level in the player model;
        // unmuting restores it, or 5 when nothing was saved. For example, level 7 is saved and set
        // to 0, and pressing again sets it back to 7; starting muted with no saved level sets 5.
        final int currentManagerVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (currentManagerVolume != 0) {//if not muted

            //save current volume value as last volume for restore later
            doRetrieveModel().vodPlayer.setLastVolume(currentManagerVolume);

            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);//set volume to 0

        } else {//if muted

            if (doRetrieveModel().vodPlayer.getLastVolume() == 0) //if no last volume was saved
                doRetrieveModel().vodPlayer.setLastVolume(5);//set last volume value to 5

            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, doRetrieveModel().vodPlayer.getLastVolume(), 0);

        }

        final int currentNewManagerVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//get current volume

        // The slider shows the level the stream actually took, and its listener writes that same
        // value back.
        mVolumeControl.setProgress(currentNewManagerVolume);

    }

    /**
     * Function to filter list of video on screen
     */
    public boolean filterVideo(String keyword) {

        // Returns false only when the top-video adapter has not been built yet. A null keyword
        // shows every row. Only the top-video list is filtered.
        boolean filteredStatus = true;

        if (mVODAdapter == null) {

            filteredStatus = false;

        } else {

            if (keyword == null) {

                mVODAdapter.filterChannels("");//get all channels

            } else mVODAdapter.filterChannels(keyword);//filter channels by the keyword

        }

        return filteredStatus;
    }


    /**
     * Function to hide dropdown menu
     */
    public void hideDropMenu() {

        if (listPopupMore != null) {

            // Hiding the menu also clears dropMenu's selected state, which OnClickDropMenu reads.
            listPopupMore.setVisibility(View.GONE);

            dropMenu.setSelected(false);

        }
    }


    /**
     * Function to show dropdown menu
     */
    public void showDropMenu() {

        if (listPopupMore != null) {

            // Slides the menu in and marks dropMenu as selected, so the next tap closes it.
            listPopupMore.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in));

            listPopupMore.setVisibility(View.VISIBLE);

            dropMenu.setSelected(true);

        }
    }


    /**
     * Listening Firebase A/B testing on Mivo Chat feature.
     */
    public void getExperiment() {

        // Reads the chat experiment flag. On first run the key is empty, so "on" is stored and the
        // field keeps its default "on"; later runs copy the stored value. Either way the value is
        // sent as the experiment_chat user property.
        FirebaseAnalytics mFirebaseAnalytics;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.commentFlag, false) == null || MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.commentFlag, false).equalsIgnoreCase("")){
            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.commentFlag, "on");
        }else {
            isCommentFlag = MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.commentFlag, false);
        }

        mFirebaseAnalytics.setUserProperty("experiment_chat", isCommentFlag);

    }

    /**
     * Function to handle when activity destroy
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Unbinding nulls the ButterKnife fields, which is why several callbacks look views up
        // again with findViewById.
        unbinder.unbind();

        try {

            // release throws if the lock is not held; the catch only logs that.
            wl.release();

        } catch (Exception e) {

            Crashlytics.log(Log.ERROR, TAG, e.getMessage());

        }

        if (doRetrieveModel().isActivityActive()) doRetrieveModel().setActivityActive(false);

        try {

            getApplicationContext().getContentResolver().unregisterContentObserver(mMivoSettingsContentObserver);

        } catch (Exception e) {

            Crashlytics.logException(e);
        }

        // The share status only lasts while the activity lives.
        MivoPreferencesManager.removeString(getApplicationContext(), "mivo_share_status_video");
    }


    /**
     * Runs the two-step purchase. A PREPARE state checks subscription support and tracks the
     * click, then sets the matching PURCHASE state and presents SHOW_PURCHASESTATE again, which
     * comes back here and launches the Play purchase flow.
     */
    private void showPurchaseState(final PurchaseState purchaseState){

        switch (purchaseState){

            case PREPARE_PURCHASE_VIDEO_PREMIUM:

                preparePurchaseVideoPremium();

                break;

            case PURCHASE_VIDEO_PREMIUM:

                purchaseVideoPremium();

                break;

            case PREPARE_PURCHASE_MIVOPASS:

                preparePurchaseMivoPass();

                break;

            case PURCHASE_MIVOPASS:

                purchaseMivoPass();

                break;
        }
    }

    /**
     * Function to purchase video premium requested by the user
     */
    private void purchaseVideoPremium() {

        // Clears any async operation the helper still thinks is running, so launching the flow
        // does not fail on a stale busy marker.
        if (mHelper != null) mHelper.flagEndAsync();

        // A new random payload for each purchase; it comes back in the Purchase passed to
        // mPurchaseFinishedListener.
        final String payload = doRetrieveModel().getRandomString().nextString();

        Crashlytics.log(Log.INFO, TAG, "Launching purchase flow for video premium subscription.");

        try {// Prompt purchase provided by Google Play
            mHelper.launchSubscriptionPurchaseFlow(this,
                    doRetrieveModel().getSkuVideoPremium(),
                    doRetrieveModel().getRC_REQUEST(),
                    mPurchaseFinishedListener,
                    payload);

        } catch (IllegalStateException e) {
            // The helper throws IllegalStateException while busy. The user is asked to retry, and
            // the busy marker is cleared for that retry.
            Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
            mHelper.flagEndAsync();
        }
    }

    /**
     * Function to purchase mivo pass requested by the user
     */
    private void purchaseMivoPass() {

        // Same sequence as purchaseVideoPremium, using the pass SKU.
        if (mHelper != null) mHelper.flagEndAsync();

        String payload = doRetrieveModel().getRandomString().nextString();

        Crashlytics.log(Log.INFO, TAG, "Launching purchase flow for mivo pass subscription.");

        try {// Prompt purchase provided by Google Play
            mHelper.launchSubscriptionPurchaseFlow(this,
                    doRetrieveModel().getSkuMivoPass(),
                    doRetrieveModel().getRC_REQUEST(),
                    mPurchaseFinishedListener,
                    payload);

        } catch (IllegalStateException e) {
            Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
            mHelper.flagEndAsync();
        }
    }

    private void preparePurchaseVideoPremium(){

        // Without subscription support only a toast appears and the purchase state does not
        // change.
        if (!mHelper.subscriptionsSupported()) {

            Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();

            Crashlytics.log(Log.INFO, TAG, "Subscriptions not supported on your device yet. Sorry!");

        } else {

            mivoAnswerKit.trackRemoveAdsButtonClick("Video Premium", getVersion());

            // Presenting SHOW_PURCHASESTATE with this state launches purchaseVideoPremium.
            doRetrieveModel().setmPurchaseState(PurchaseState.PURCHASE_VIDEO_PREMIUM);

            presenter.presentState(ViewState.SHOW_PURCHASESTATE);
        }
    }

    private void preparePurchaseMivoPass(){

        if (!mHelper.subscriptionsSupported()) {

            Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();

            Crashlytics.log(Log.INFO, TAG, "Subscriptions not supported on your device yet. Sorry!");

        } else {

            // track button mivo pass clicked
            mivoAnswerKit.trackRemoveAdsButtonClick("VIP", getVersion());

            // Presenting SHOW_PURCHASESTATE with this state launches purchaseMivoPass.
            doRetrieveModel().setmPurchaseState(PurchaseState.PURCHASE_MIVOPASS);

            presenter.presentState(ViewState.SHOW_PURCHASESTATE);
        }
    }

    /**
     * Function to verifying developer payload
     */
    boolean verifyDeveloperPayload(Purchase p) {

        p.getDeveloperPayload();

        return true;
    }

    /**
     * Function to execute activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the helper for handling
        if (mHelper != null) {

            // The billing helper sees the result first, and anything it does not recognise goes to
            // the superclass. The Facebook callback manager also gets every result, but only when
            // mHelper exists.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Crashlytics.log(Log.INFO, TAG, "onActivityResult handled by IABUtil.");
            }

            // Facebook Activity Result
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Function to define screen state when appearing
     */
    public void showScreenState(ScreenState mScreenState) {

        // Each case sets the whole visible layout for one ScreenState and catches its own
        // exceptions, so a missing view only skips the rest of that case.
        switch (mScreenState) {

            case NORMAL:

                try {

                    // Share and chat buttons appear only after a video has loaded.
                    if (isVideoLoadSuccess) {

                        notifyLayoutVideo.setVisibility(View.VISIBLE);

                        btnShare.setVisibility(View.VISIBLE);

                        btnChatNormal.setVisibility(View.VISIBLE);

                        btnSendChat.setVisibility(View.VISIBLE);
                    }

                    notifyLayoutVideo.setBackgroundColor(Color.TRANSPARENT);

                    notifyLayoutVideo.setBackgroundColor(Color.parseColor("#801A2025"));

                    notifyPictVideo.setVisibility(View.VISIBLE);

                    notifyTxtVideo.setVisibility(View.VISIBLE);

                    btnShareFullscreenVideo.setVisibility(View.GONE);

                    hideSoftKeyboard();

                    layoutChat.setVisibility(View.GONE);

                    btnChatFullscreen.setVisibility(View.GONE);

                    // Only INVISIBLE is changed back; GONE, set while a new video loads, stays
                    // until onVideoSuccess.
                    if (listChat.getVisibility() == View.INVISIBLE) {
                        listChat.setVisibility(View.VISIBLE);
                    }

                    dropMenu.setSelected(false);

                    headerLeft.setSelected(false);

                    seekBarVideo.setVisibility(View.VISIBLE);

                    loadingPlayer.setVisibility(View.GONE);

                    // The player header is hidden in portrait, matching onClickOrientation.
                    if (doRetrieveModel().getOrientationLayout() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        playerHeaderLayout.setVisibility(View.GONE);
                    } else {
                        playerHeaderLayout.setVisibility(View.VISIBLE);
                    }

                    playerToolbarLayout.setVisibility(View.VISIBLE);

                    seekBarVideo.setVisibility(View.VISIBLE);

                    videoPartnerListLayout.setVisibility(View.GONE);

                    videoListLayout.setVisibility(View.GONE);

                    hideDropMenu();

                } catch (Exception e) {

                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }

                break;

            case FULLSCREEN:

                try {

                    notifyLayoutVideo.setVisibility(View.GONE);

                    notifyPictVideo.setVisibility(View.GONE);

                    notifyTxtVideo.setVisibility(View.GONE);

                    // A share status of "true" keeps the fullscreen share button hidden below.
                    String share_status = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_share_status_video", false);

                    if (listChat == null) listChat = (RecyclerView) findViewById(R.id.list_chat);

                    // Set to INVISIBLE rather than GONE, so NORMAL and DROP_MENU can bring the
                    // list back.
                    listChat.setVisibility(View.INVISIBLE);

                    btnChatNormal.setVisibility(View.GONE);

                    layoutChat.setVisibility(View.GONE);

                    // Scrolls to the newest message when a chat adapter exists.
                    if (mFirebaseAdapter != null)
                        listChat.smoothScrollToPosition(mFirebaseAdapter.getItemCount());

                    btnChatFullscreen.setVisibility(View.VISIBLE);

                    if (share_status != null && share_status.equalsIgnoreCase("true")) {
                        btnShareFullscreenVideo.setVisibility(View.GONE);
                    }else{
                        btnShareFullscreenVideo.setVisibility(View.VISIBLE);
                    }

                    hideSoftKeyboard();

                    dropMenu.setSelected(false);

                    headerLeft.setSelected(false);

                    playerHeaderLayout.setVisibility(View.GONE);

                    playerToolbarLayout.setVisibility(View.GONE);

                    seekBarVideo.setVisibility(View.GONE);

                    videoListLayout.setVisibility(View.GONE);

                    videoPartnerListLayout.setVisibility(View.GONE);

                    btnShare.setVisibility(View.GONE);

                    hideDropMenu();

                } catch (Exception e) {

                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }

                break;


            case VIDEO_LIST:

                try {

                    notifyLayoutVideo.setVisibility(View.GONE);

                    btnShareFullscreenVideo.setVisibility(View.GONE);

                    hideSoftKeyboard();

                    dropMenu.setSelected(false);

                    headerLeft.setSelected(true);

                    btnChatFullscreen.setVisibility(View.GONE);

                    // A GONE list stays GONE so a loading video keeps chat hidden.
                    if (listChat.getVisibility() != View.GONE) listChat.setVisibility(View.INVISIBLE);

                    btnChatNormal.setVisibility(View.GONE);

                    playerHeaderLayout.setVisibility(View.VISIBLE);

                    // Both list panels are hidden first; then only the active one slides in.
                    videoListLayout.setVisibility(View.GONE);

                    videoPartnerListLayout.setVisibility(View.GONE);

                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {

                        videoListLayout.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left));

                        videoListLayout.setVisibility(View.VISIBLE);

                    } else {

                        videoPartnerListLayout.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left));

                        videoPartnerListLayout.setVisibility(View.VISIBLE);

                    }

                    playerToolbarLayout.setVisibility(View.GONE);

                    seekBarVideo.setVisibility(View.GONE);

                    btnShare.setVisibility(View.GONE);

                    hideDropMenu();

                } catch (Exception e) {

                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }

                break;

            // A pass-through state: it resets to NORMAL and presents that state again, which comes
            // back into this method.
            case BLANK_STATE:

                try {

                    btnShareFullscreenVideo.setVisibility(View.GONE);

                    hideSoftKeyboard();

                    dropMenu.setSelected(false);

                    doRetrieveModel().setmScreenState(ScreenState.NORMAL);

                    presenter.presentState(ViewState.SHOW_SCREENSTATE);

                    hideDropMenu();

                } catch (Exception e) {

                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }

                break;

            // Like NORMAL, with the share and chat buttons always visible and the menu animated
            // in.
            case DROP_MENU:

                try {

                    notifyLayoutVideo.setVisibility(View.VISIBLE);

                    if (listChat.getVisibility() == View.INVISIBLE) {
                        listChat.setVisibility(View.VISIBLE);
                    }

                    btnChatNormal.setVisibility(View.VISIBLE);

                    layoutChat.setVisibility(View.GONE);

                    btnChatFullscreen.setVisibility(View.GONE);

                    btnShareFullscreenVideo.setVisibility(View.GONE);

                    hideSoftKeyboard();

                    headerLeft.setSelected(false);

                    playerHeaderLayout.setVisibility(View.VISIBLE);

                    playerToolbarLayout.setVisibility(View.VISIBLE);

                    seekBarVideo.setVisibility(View.VISIBLE);

                    videoListLayout.setVisibility(View.GONE);

                    videoPartnerListLayout.setVisibility(View.GONE);

                    btnShare.setVisibility(View.VISIBLE);

                    showDropMenu();

                } catch (Exception e) {

                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }

                break;

            // Hides the player controls, shows the input row and forces the keyboard open on
            // inputChat.
            case CHAT:

                try {

                    hideDropMenu();

                    notifyLayoutVideo.setVisibility(View.GONE);

                    if (listChat == null)
                        listChat = (RecyclerView) findViewById(R.id.list_chat);

                    if (mFirebaseAdapter != null)
                        listChat.smoothScrollToPosition(mFirebaseAdapter.getItemCount());

                    btnShare.setVisibility(View.GONE);

                    dropMenu.setSelected(false);

                    seekBarVideo.setVisibility(View.GONE);

                    mAnalytics.onVideoViewMaximized(this);

                    playerHeaderLayout.setVisibility(View.GONE);

                    playerToolbarLayout.setVisibility(View.GONE);

                    videoListLayout.setVisibility(View.GONE);

                    if (listChat.getVisibility() != View.GONE)
                        listChat.setVisibility(View.INVISIBLE);

                    btnChatNormal.setVisibility(View.GONE);

                    btnChatFullscreen.setVisibility(View.GONE);

                    layoutChat.setVisibility(View.VISIBLE);

                    showSoftKeyboard(inputChat);

                } catch (Exception e) {

                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }

                break;


            default:
                break;

        }
    }

    /**
     * Shows the not-found dialog. Its button plays the first item of the active list and closes
     * the dialog. If that list is empty, get(0) throws, the error is logged and the dialog stays
     * open.
     */
    private void initiatePopupVideoNotFound() {
        try {
            showWarningDialog(getString(R.string
                    .vod_the_video_not_found), getString(R
                    .string.vod_watch_other_video), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                            if (doRetrieveModel().getmTopVideo().getData().get(0) != null) {
                                doRetrieveModel().getVodPlayer().setCurrentVODData(doRetrieveModel().getmTopVideo().getData().get(0));
                            }
                        } else {
                            if (doRetrieveModel().getmVideoPartnerWatchable().getData().get(0) != null) {
                                doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(0));
                            }
                        }

                        presenter.presentState(ViewState.PLAY_VIDEO);
                        playCurrentVideo();
                        mWarningDialog.hide();
                        mWarningDialog.dismiss();
                    } catch (Exception e) {
                        Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void initiatePopupNetworkError() {
        try {
            // Marks the model as playing so that NetworkChangeReceiver reloads the list when a
            // connection returns. The button only opens the wireless settings and closes the
            // dialog.
            doRetrieveModel().setPlaying(true);
            showWarningDialog(getString(R.string.no_internet_message), getString(R.string.check_network_settings), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        isOnline();
                        mWarningDialog.hide();
                        mWarningDialog.dismiss();
                    } catch (Exception e) {
                        Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * True when an active network is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo;
        netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Reuses one non-cancellable dialog for every warning. It returns false and shows nothing when
     * the message is empty. An empty button text hides the button, the second button is always
     * hidden, and the dialog is not shown while the activity is finishing. The click listener is
     * replaced only when a new one is given.
     */
    public boolean showWarningDialog(String message, String buttonText, View.OnClickListener onClickAction) {
        boolean status = true;
        Crashlytics.log(Log.DEBUG, TAG, "showWarningDialog: " + message);

        if (message != null && !message.isEmpty()) {
            if (mWarningDialog == null) {
                mWarningDialog = new Dialog(this, android.R.style.Theme_Light);
                mWarningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mWarningDialog.setContentView(R.layout.warning_layout);
                mWarningDialog.setCancelable(false);
            }
            TextView messageView = (TextView) mWarningDialog.findViewById(R.id.title_warning_view);
            Button button = (Button) mWarningDialog.findViewById(R.id.button_warning_view);
            Button button1 = (Button) mWarningDialog.findViewById(R.id.button_warning_view1);
            messageView.setText(message);
            button1.setVisibility(View.GONE);
            if (buttonText != null && !buttonText.isEmpty()) {
                button.setVisibility(View.VISIBLE);
                button.setText(buttonText);
                if (onClickAction != null) {
                    button.setOnClickListener(onClickAction);
                }
            } else {
                button.setVisibility(View.GONE);
            }

            if (!isFinishing()) {
                mWarningDialog.show();
            }
        } else {
            status = false;
        }
        return status;
    }

    /**
     * Errors only clear the loading indicator.
     */
    public void showErrorState() {
        presenter.presentState(ViewState.IDLE);
    }

    @Override
    public void showToast() {
        // Shows the model's toast text, then IDLE hides the loading indicator.
        Toast.makeText(getApplicationContext(), doRetrieveModel()
                .getToastMessage(), Toast.LENGTH_SHORT).show();
        presenter.presentState(ViewState.IDLE);
    }

    @Override
    public void showProgressbar(boolean visible) {
        if (visible) {
            loadingPlayer.setVisibility(View.VISIBLE);
        } else {
            loadingPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a fetched partner page and allows the next request. An empty page instead scrolls to
     * the end of the first page and leaves isLoading true, so further scrolling requests no more
     * pages.
     */
    private void showPaginationVideoPartner() {

        if (doRetrieveModel().getmPaginationVideoPartnerWatchable().getData() != null
                && doRetrieveModel().getmPaginationVideoPartnerWatchable().getData().size() > 0) {
            mVideoPartnerAdapter.addAll(doRetrieveModel().getmPaginationVideoPartnerWatchable().getData());
            isLoading = false;
        } else {
            vodPartnerList.smoothScrollToPosition(doRetrieveModel().getmVideoPartnerWatchable().getData().size());
            mVideoPartnerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Top-video version of showPaginationVideoPartner, with the same rules for an empty page.
     */
    private void showPagination() {
        if (doRetrieveModel().getmPaginationVideo().getData() != null
                && doRetrieveModel().getmPaginationVideo().getData().size() > 0) {
            isLoading = false;
            mVODAdapter.addAll(doRetrieveModel().getmPaginationVideo().getData());
        } else {
            vodList.smoothScrollToPosition(doRetrieveModel().getmTopVideo().getData().size());
            mVODAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the top-video adapter on the first call and wires load-more paging; later calls only
     * refresh it. In both cases it highlights the current slug and plays the current video, then
     * shows the NORMAL state. A null data list goes straight to the state change.
     */
    @Override
    public void showTopVideo() {
        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        if (doRetrieveModel().getmTopVideo().getData() != null) {
            if (mVODAdapter == null) {
                mVODAdapter = new MivoVODListAdapter(this, doRetrieveModel().getmTopVideo().getData());

                mVODAdapter.setOnLoadMoreListener(new MivoVODListAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        Log.e("hint", "Load More");
                        // Each load-more waits 5 seconds, then refreshes the API parameters and
                        // asks for the next page number.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkParameterInputAPI();
                                checkScreenSize();
                                doRetrieveModel().setPaginationPage(
                                        doRetrieveModel().getPaginationPage() + 1);
                                presenter.presentState(ViewState.LOAD_PAGINATION);

                            }
                        }, 5000);
                    }
                });
                vodList.setAdapter(mVODAdapter);
                // videoPosition is one-based (showVideo sets it to i + 1), so subtracting 1
                // selects the playing row.
                vodList.setSelection(doRetrieveModel().getVideoPosition() - 1);
                mVODAdapter.notifyDataSetChanged();

                vodList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Paging starts when the list is within visibleThreshold rows of its end:
                        // with 20 rows and the last visible row at index 10, 20 <= 10 + 10
                        // triggers it. Lists shorter than 10 never page, yet isLoading is still
                        // set to true.
                        if (MivoConnectivity.isConnected(getApplicationContext()) && !isLoading &&
                                totalItemCount <= (vodList.getLastVisiblePosition() + visibleThreshold)) {
                            if (mVODAdapter.mOnLoadMoreListener != null
                                    && doRetrieveModel().getmTopVideo().getData() != null
                                    && doRetrieveModel().getmTopVideo().getData().size() >=
                                    visibleThreshold) {
                                mVODAdapter.mOnLoadMoreListener.onLoadMore();
                            }
                            isLoading = true;
                            mVODAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                mVODAdapter.notifyDataSetChanged();
            }
            // Marks the row whose slug matches the current video, then starts playback.
            mVODAdapter.getChannelWithSlug(doRetrieveModel().getVodPlayer()
                    .getCurrentVODData().getSlug());
            playCurrentVideo();
        }
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
    }

    /**
     * Partner-list version of showTopVideo, with the same paging rules and the list's total count
     * passed to the adapter.
     */
    @Override
    public void showVideoPartnerList() {
        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        if (doRetrieveModel().getmVideoPartnerWatchable().getData() != null) {
            if (mVideoPartnerAdapter == null) {
                mVideoPartnerAdapter = new MivoVODPartnerWatchableListAdapter(this,
                        doRetrieveModel().getmVideoPartnerWatchable().getData(), doRetrieveModel()
                        .getTotalCountVideoList());

                mVideoPartnerAdapter.setOnLoadMoreListener(new MivoVODPartnerWatchableListAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        Log.e("hint", "Load More");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkParameterInputAPI();
                                checkScreenSize();
                                doRetrieveModel().setPaginationPage(
                                        doRetrieveModel().getPaginationPage() + 1);
                                presenter.presentState(ViewState.LOAD_PAGINATION_VIDEOPARTNER);

                            }
                        }, 5000);
                    }
                });
                // The list view is null after unbinding, so it is looked up again.
                if (vodPartnerList == null) {
                    vodPartnerList = (ListView) findViewById(R.id.video_partner_watchable_list);
                }
                vodPartnerList.setAdapter(mVideoPartnerAdapter);
                vodPartnerList.setSelection(doRetrieveModel().getVideoPosition() - 1);
                mVideoPartnerAdapter.notifyDataSetChanged();

                vodPartnerList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (MivoConnectivity.isConnected(getApplicationContext()) && !isLoading &&
                                totalItemCount <= (vodPartnerList.getLastVisiblePosition() + visibleThreshold)) {
                            if (mVideoPartnerAdapter.mOnLoadMoreListener != null
                                    && doRetrieveModel().getmVideoPartnerWatchable().getData() != null
                                    && doRetrieveModel().getmVideoPartnerWatchable().getData().size() >=
                                    visibleThreshold) {
                                mVideoPartnerAdapter.mOnLoadMoreListener.onLoadMore();
                            }
                            isLoading = true;
                            mVideoPartnerAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                mVideoPartnerAdapter.notifyDataSetChanged();
            }
            mVideoPartnerAdapter.getChannelWithSlug(doRetrieveModel().getVodPlayer()
                    .getCurrentVideoPartnerWatchable().getSlug());
            playCurrentVideo();
        }
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
    }

    /**
     * Maps the screen size class to the two values the API accepts: large and xlarge give
     * "xlarge", while normal, small and anything else give "normal".
     */
    private void checkScreenSize() {
        try {
            int screenSize = getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK;

            switch (screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    doRetrieveModel().setScreenSize("xlarge");
                    Crashlytics.log(Log.INFO, TAG, "Screen size xlarge");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    doRetrieveModel().setScreenSize("xlarge");
                    Crashlytics.log(Log.INFO, TAG, "Screen size large");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    doRetrieveModel().setScreenSize("normal");
                    Crashlytics.log(Log.INFO, TAG, "Screen size normal");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    doRetrieveModel().setScreenSize("normal");
                    Crashlytics.log(Log.INFO, TAG, "Screen size small");
                    break;
                default:
                    doRetrieveModel().setScreenSize("normal");
                    Crashlytics.log(Log.INFO, TAG, "Screen size normal");
            }

        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "Error 7: " + e.getMessage());
        }

    }

    /**
     * Copies the saved slug and player position into the player model. A missing or empty position
     * becomes 0, which makes playVideo build a fresh player.
     */
    @Override
    public void loadLastPlayedVOD() {
        if (MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false) != null)
            doRetrieveModel().getVodPlayer().setCurrentVideoSlug(MivoPreferencesManager
                    .getAsString(this, "mivo_vod_slug", false));
        String lastplayed = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_last_vod_player_position", 3);
        if (lastplayed != null && !lastplayed.equalsIgnoreCase("")) {
            doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(Integer.parseInt
                    (lastplayed));
        } else {
            doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(0);
        }
    }

    /**
     * Saves the current item's slug (skipped when empty) and the player position for the active
     * list. Nothing is written when the list has no current item.
     */
    @Override
    public void saveLastPlayedVOD() {
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null) {
            MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
        }

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            if (doRetrieveModel().getVodPlayer().getCurrentVODData() != null) {
                if (!doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug().equalsIgnoreCase("")) {
                    MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_slug", doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug());
                }
                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_last_vod_player_position",
                        "" + doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition());
            }

        } else {
            if (doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable() != null) {
                if (!doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug().equalsIgnoreCase("")) {
                    MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_slug", doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug());
                }
                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_last_vod_player_position",
                        "" + doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition());
            }
        }
    }

    /**
     * Plays the current item of the active list, or the list's first item when there is no current
     * item with a slug. With neither, only the pause/play button changes. The button is set to
     * selected before playback starts.
     */
    @Override
    public void playCurrentVideo() {

        if (btnPausePlay == null) btnPausePlay = (ImageButton) findViewById(R.id.playerPausePlayBtnVideo);
        btnPausePlay.setSelected(true);

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null) {
            MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
        }

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            if (doRetrieveModel().getVodPlayer() != null && doRetrieveModel().getVodPlayer().getCurrentVODData() != null
                    && doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug() != null
                    && !doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug().equalsIgnoreCase("")) {

                playVideo(doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug());

            } else if (doRetrieveModel().getmTopVideo().getData() != null && doRetrieveModel().getmTopVideo().getDataCount() > 0) {
                playVideo(doRetrieveModel().getmTopVideo().getData().get(0).getSlug());
            }

        } else {
            if (doRetrieveModel().getVodPlayer() != null && doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable() != null
                    && doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug() != null
                    && !doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug().equalsIgnoreCase("")) {

                playVideo(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug());

            } else if (doRetrieveModel().getmVideoPartnerWatchable().getData() != null && doRetrieveModel().getmVideoPartnerWatchable().getDataCount() > 0) {
                playVideo(doRetrieveModel().getmVideoPartnerWatchable().getData().get(0).getSlug());
            }
        }


    }

    /**
     * Moves to the next item chosen by showVideo, showVideoPartner or videoNext, and hides chat
     * until that item loads.
     */
    @Override
    public void playNextVideo() {
        listChat.setVisibility(View.GONE);
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            doRetrieveModel().getVodPlayer().setCurrentVODData(doRetrieveModel().getVodPlayer().getNextVODData());
            playVideo(doRetrieveModel().getVodPlayer()
                    .getNextVODData().getSlug());
        } else {
            doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(doRetrieveModel().getVodPlayer().getNextVideoPartnerWatchable());
            MivoVODPartnerWatchableListAdapter.mSelectedItem = doRetrieveModel().getVodPlayer().getNextVideoPartnerWatchable();
            playVideo(doRetrieveModel().getVodPlayer()
                    .getNextVideoPartnerWatchable().getSlug());
        }

    }



    /**
     * Routes one slug. A saved position of 0 rebuilds the player so playback starts fresh; a
     * positive one keeps the player so it can resume. For the active list it then fills an empty
     * current slug from mivo_vod_slug, or asks the presenter to fetch an item whose URL is
     * missing, or presents SHOW_VIDEO or SHOW_VIDEO_PARTNER to start a complete item. The
     * slug-filling branches present nothing. For example, top list, slug "abc" and URL null lead
     * to LOAD_VIDEO with the slug search taken from mivo_vod_slug.
     */
    public void playVideo(String videoSlug) {
        if (doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition() == 0) {
            initVideoPlayer();
        }
        doRetrieveModel().getVodPlayer().setCurrentVideoSlug(videoSlug);
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && doRetrieveModel().getVodPlayer() != null && doRetrieveModel().getVodPlayer().getCurrentVODData() != null
                && (doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug() == null || doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug().equalsIgnoreCase(""))) {
            if (MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false) != null && !MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false).equalsIgnoreCase("")) {
                doRetrieveModel().getVodPlayer().getCurrentVODData().setSlug(MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false));
            }
        } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && doRetrieveModel().getVodPlayer() != null && doRetrieveModel().getVodPlayer().getCurrentVODData() != null
                && doRetrieveModel().getVodPlayer().getCurrentVODData().getUrl() == null) {
            // Fetching by slug needs the token and version, so the API parameters are refreshed
            // first.
            checkParameterInputAPI();
            String idVideo = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_vod_slug", false);
            if (idVideo != null) {
                doRetrieveModel().setSlugVideoSearch(idVideo);
            }
            presenter.presentState(MivoVODView.ViewState.LOAD_VIDEO);
        } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("false") && doRetrieveModel().getVodPlayer() != null
                && doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable() != null
                && (doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug() == null
                || doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug().equalsIgnoreCase(""))) {
            if (MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false) != null && !MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false).equalsIgnoreCase("")) {
                doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().setSlug(MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false));
            }
        } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("false") && doRetrieveModel().getVodPlayer() != null

                && doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable() != null
                && doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getStreamUrl() == null) {
            checkParameterInputAPI();
            String idVideo = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_vod_slug", false);
            if (idVideo != null) {
                doRetrieveModel().setSlugVideoSearch(idVideo);
            }
            presenter.presentState(MivoVODView.ViewState.LOAD_VIDEO_PARTNER);
        } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("false")) {
            presenter.presentState(MivoVODView.ViewState.SHOW_VIDEO_PARTNER);
        } else {
            presenter.presentState(MivoVODView.ViewState.SHOW_VIDEO);
        }
    }

    /**
     * Starts the current partner item and picks the next one for autoplay. The next item follows
     * the current one, skipping premium items for non-subscribers; past the end it wraps to the
     * first free item, or to item 0 when that item is premium and the user subscribes. If no next
     * item is set, it falls back to item 0, or the first free item after it. The player resumes at
     * the saved position when it is positive and otherwise starts from the beginning.
     */
    private void showVideoPartner() {
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_single", "false");
        MivoVideoPartnerWatchableAdapter.mSelectedItem = doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable();
        if (doRetrieveModel().getmVideoPartnerWatchable().getData() != null) {
            // find the selected item and queue the next playable (non-premium unless subscribed) one
            for (int i = 0; i < doRetrieveModel().getmVideoPartnerWatchable().getData().size(); i++) {

                // Example with rows A (free), B (premium) and C (free), A current and no
                // subscription: i = 0 matches, the position becomes 1, B is premium, so the inner
                // scan finds C at j = 2. With C current, position 3 is past the end and A is free,
                // so the wrap scan picks A.
                if (MivoVideoPartnerWatchableAdapter.mSelectedItem.getId().equals(doRetrieveModel().getmVideoPartnerWatchable().getData().get(i).getId())) {
                    doRetrieveModel().setVideoPosition(i + 1);
                    if (doRetrieveModel().getVideoPosition() < doRetrieveModel().getmVideoPartnerWatchable().getData().size()) {
                        if (doRetrieveModel().getmVideoPartnerWatchable().getData().get(doRetrieveModel().getVideoPosition()).getPremium() && !doRetrieveModel().isSubscribed()) {
                            for (int j = i + 1; j < doRetrieveModel().getmVideoPartnerWatchable().getData().size(); j++) {
                                if (!doRetrieveModel().getmVideoPartnerWatchable().getData().get(j).getPremium()) {
                                    doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(j));
                                    break;
                                }
                            }
                            continue;
                        } else {
                            doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(doRetrieveModel().getVideoPosition()));
                        }
                    } else {
                        if (doRetrieveModel().getmVideoPartnerWatchable().getData().get(0).getPremium() && doRetrieveModel().isSubscribed()) {
                            doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(0));
                        } else {
                            for (int j = 0; j < doRetrieveModel().getmVideoPartnerWatchable().getData().size(); j++) {
                                if (!doRetrieveModel().getmVideoPartnerWatchable().getData().get(j).getPremium()) {
                                    doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(j));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                } else {
                    if (i < doRetrieveModel().getmVideoPartnerWatchable().getData().size()) {
                        continue;
                    } else {
                        if (doRetrieveModel().getmVideoPartnerWatchable().getData().get(0).getPremium() && doRetrieveModel().isSubscribed()) {
                            doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(0));
                        } else {
                            for (int j = 0; j < doRetrieveModel().getmVideoPartnerWatchable().getData().size(); j++) {
                                if (!doRetrieveModel().getmVideoPartnerWatchable().getData().get(j).getPremium()) {
                                    doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(j));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
            if (doRetrieveModel().getVodPlayer().getNextVideoPartnerWatchable() == null) {
                doRetrieveModel().setVideoPosition(0);
                if (doRetrieveModel().getVideoPosition() < doRetrieveModel().getmVideoPartnerWatchable().getData().size()) {
                    if (doRetrieveModel().getmVideoPartnerWatchable().getData().get(doRetrieveModel().getVideoPosition()).getPremium() && !doRetrieveModel().isSubscribed()) {
                        for (int j = 0 + 1; j < doRetrieveModel().getmVideoPartnerWatchable().getData().size(); j++) {
                            if (!doRetrieveModel().getmVideoPartnerWatchable().getData().get(j).getPremium()) {
                                doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(j));
                                break;
                            }
                        }
                    } else {
                        doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable(doRetrieveModel().getmVideoPartnerWatchable().getData().get(doRetrieveModel().getVideoPosition()));
                    }
                }
            }

        }

        mVideoPartnerAdapter.notifyDataSetChanged();
        try {
            mAnalytics.onVideoClicked(this, doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable());
            // The stream URL from the model is used, so the item must already carry it; playVideo
            // fetches it first when it is missing.
            videoPlayerView.setVideoUrl(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getStreamUrl());
            if (doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition() > 0) {
                videoPlayerView.resumeVideo(doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition());
            } else {
                videoPlayerView.start();
            }
            // Saved right after starting, and loadLastPlayedVOD then reads it back, so the model
            // and the preferences agree.
            saveLastPlayedVOD();
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
        loadLastPlayedVOD();
        presenter.presentState(MivoVODView.ViewState.SHOW_VIDEO_TITLE);
    }

    /**
     * Top-video version of showVideoPartner, using getIsPremium and the current item's URL; the
     * example and fallback rules are the same.
     */
    private void showVideo() {
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_single", "false");
        MivoVODListAdapter.mSelectedItem = doRetrieveModel().getVodPlayer().getCurrentVODData();
        if (doRetrieveModel().getmTopVideo().getData() != null) {
            // find the selected item and queue the next playable (non-premium unless subscribed) one
            for (int i = 0; i < doRetrieveModel().getmTopVideo().getData().size(); i++) {
                if (MivoVODListAdapter.mSelectedItem.getId().equals(doRetrieveModel().getmTopVideo().getData().get(i).getId())) {
                    doRetrieveModel().setVideoPosition(i + 1);
                    if (doRetrieveModel().getVideoPosition() < doRetrieveModel().getmTopVideo().getData().size()) {
                        if (doRetrieveModel().getmTopVideo().getData().get(doRetrieveModel().getVideoPosition()).getIsPremium() && !doRetrieveModel().isSubscribed()) {
                            for (int j = i + 1; j < doRetrieveModel().getmTopVideo().getData().size(); j++) {
                                if (!doRetrieveModel().getmTopVideo().getData().get(j).getIsPremium()) {
                                    doRetrieveModel().getVodPlayer().setNextVODData(doRetrieveModel().getmTopVideo().getData().get(j));
                                    break;
                                }
                            }
                            continue;
                        } else {
                            doRetrieveModel().getVodPlayer().setNextVODData(doRetrieveModel().getmTopVideo().getData().get(doRetrieveModel().getVideoPosition()));
                        }
                    } else {
                        if (doRetrieveModel().getmTopVideo().getData().get(0).getIsPremium() && doRetrieveModel().isSubscribed()) {
                            doRetrieveModel().getVodPlayer().setNextVODData(doRetrieveModel().getmTopVideo().getData().get(0));
                        } else {
                            for (int j = 0; j < doRetrieveModel().getmTopVideo().getData().size(); j++) {
                                if (!doRetrieveModel().getmTopVideo().getData().get(j).getIsPremium()) {
                                    doRetrieveModel().getVodPlayer().setNextVODData(doRetrieveModel().getmTopVideo().getData().get(j));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                } else {
                    if (i < doRetrieveModel().getmTopVideo().getData().size()) {
                        continue;
                    } else {
                        if (doRetrieveModel().getmTopVideo().getData().get(0).getIsPremium() && doRetrieveModel().isSubscribed()) {
                            doRetrieveModel().getVodPlayer().setNextVODData(doRetrieveModel().getmTopVideo().getData().get(0));
                        } else {
                            for (int j = 0; j < doRetrieveModel().getmTopVideo().getData().size(); j++) {
                                if (!doRetrieveModel().getmTopVideo().getData().get(j).getIsPremium()) {
                                    doRetrieveModel().getVodPlayer().setNextVODData(doRetrieveModel().getmTopVideo().getData().get(j));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
            if (doRetrieveModel().getVodPlayer().getNextVODData() == null) {
                doRetrieveModel().setVideoPosition(0);
                if (doRetrieveModel().getVideoPosition() < doRetrieveModel().getmTopVideo().getData().size()) {
                    if (doRetrieveModel().getmTopVideo().getData().get(doRetrieveModel().getVideoPosition()).getIsPremium() && !doRetrieveModel().isSubscribed()) {
                        for (int j = 0 + 1; j < doRetrieveModel().getmTopVideo().getData().size(); j++) {
                            if (!doRetrieveModel().getmTopVideo().getData().get(j).getIsPremium()) {
                                doRetrieveModel().getVodPlayer().setNextVODData(doRetrieveModel().getmTopVideo().getData().get(j));
                                break;
                            }
                        }
                    } else {
                        doRetrieveModel().getVodPlayer().setNextVODData(doRetrieveModel().getmTopVideo().getData().get(doRetrieveModel().getVideoPosition()));
                    }
                }
            }
        }

        mVODAdapter.notifyDataSetChanged();
        try {
            mAnalytics.onVideoClicked(this, doRetrieveModel().getVodPlayer().getCurrentVODData());
            videoPlayerView.setVideoUrl(doRetrieveModel().getVodPlayer().getCurrentVODData().getUrl());
            if (doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition() > 0) {
                videoPlayerView.resumeVideo(doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition());
            } else {
                videoPlayerView.start();
            }
            saveLastPlayedVOD();
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }

        loadLastPlayedVOD();
        presenter.presentState(MivoVODView.ViewState.SHOW_VIDEO_TITLE);
    }

    /**
     * show video title / name.
     *
     */
    public void showVideoTitle() {
        // Shows the top-video or partner name depending on the active list, then refreshes the
        // uploader header.
        if (videoText != null) {
            if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                videoText.setText(doRetrieveModel().getVodPlayer().getCurrentVideoName());
            } else {
                videoText.setText(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerName());
            }
        }
        initDataSubcscribe();
    }

    /*
       * open channel page.
       *
    */
    public void openChannel() {
        // Saves the partner id so onResume can reload this partner's list later, forgets the
        // current slug, hides the loading bar, and replaces the whole task with the main screen.
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_partner_id", String.valueOf(doRetrieveModel().getVideoPartnerId()));
        if (videoPlayerView != null && videoPlayerView.getmVideoProgressBar() != null
                && videoPlayerView.getmVideoProgressBar().getVisibility() == View.VISIBLE) {
            videoPlayerView.hideLoadingBar();
        }
        MivoPreferencesManager.removeString(this, "mivo_vod_slug");
        Intent i = new Intent(this, MivoMainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

    }


    // ========== MVP
    @Override
    public MivoVODModel doRetrieveModel() {
        return model;
    }



    /**
     * Presenter callback that maps each ViewState to a view method. Most cases catch and log their
     * own exceptions so one failing view update does not stop the presenter;
     * SHOW_VIDEO_PARTNER_LIST, ERROR, SHOW_SCREENSTATE and SHOW_PURCHASESTATE run without that
     * guard. States with no case are ignored.
     */
    @Override
    public void showState(ViewState state) {
		switch (state){
			case IDLE:
                try {
				    showProgressbar(false);
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
				break;
			case LOADING:
                try {
                    showProgressbar(true);
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case VIDEO_LOADING:
                try {
                    showProgressbar(true);
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case SHOW_VIDEO_PARTNER:
                try {
                    showVideoPartner();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case SHOW_VIDEO:
                try {
                    showVideo();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case SHOW_VIDEO_TITLE:
                try {
                    showVideoTitle();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case OPEN_CHANNEL:
                try {
                    openChannel();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case OPEN_MIVOPASS:
                try {
                    // Opens only once per popup cycle: subscribers go to the pass screen, and
                    // others see the pass promo.
                    if(!isLoadPopupMivoPass) {
                        isLoadPopupMivoPass = true;
                        if (doRetrieveModel().isSubscribed()) {
                            openMivoPass();
                        } else {
                            hideDropMenu();
                            openPromoVIPBanner(true);
                        }
                    }
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case SHOW_VIDEO_PARTNER_LIST:
				showVideoPartnerList();
				break;
			case SHOW_TOPVIDEO_LIST:
                try {
                    showTopVideo();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case SHOW_PAGINATION:
                try {
                    showPagination();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case ERROR:
				showErrorState();
				break;
			case SHOW_SCREENSTATE:
				showScreenState(doRetrieveModel().getmScreenState());
                break;
			case ERROR_VIDEO_NOT_FOUND:
                try {
                    showVideoNotFoundState();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case PAUSE_VIDEO:
                try {
                    showPauseVideo();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case PLAY_VIDEO:
                try {
                    showPlayVideo();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case TOAST:
                try {
                    showToast();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case OPEN_SETTINGS:
                try {
                    openSettings();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
			case SHOW_PURCHASESTATE:
				showPurchaseState(doRetrieveModel().getmPurchaseState());
				break;
            case SUCCESS_GET_SUBSCRIBE:
                try {
                    // Saves the subscribe list fetched by the presenter, which
                    // convertJsonToSubscribeResponse reads back.
                    doRetrieveModel().getmSubscribe().convertResponseModelToJSON(getApplicationContext(), doRetrieveModel().getmSubscribe().getData());
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case SHOW_PAGINATION_VIDEOPARTNER:
                try {
                    showPaginationVideoPartner();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case VIDEO_NEXT:
                try {
                    videoNext();
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case SUBCRIBE_FAILED:
                try {
                    doRetrieveModel().setToastMessage("jaringan eror");
                    presenter.presentState(ViewState.TOAST);
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case UNSUBCRIBE_FAILED:
                try {
                    doRetrieveModel().setToastMessage("jaringan eror");
                    presenter.presentState(ViewState.TOAST);
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            default:
			break;
		}
	}

    /**
     * Autoplay after a video ends. The saved position is cleared so the next video starts at 0,
     * the finished slug is kept as mivo_vod_slug_previous, and playNextVideo plays the next item.
     * When mivo_single is not "false" (showVideo and showVideoPartner set it to "false"), the next
     * item becomes the first free item of the active list instead.
     */
    public void videoNext() {
        MivoPreferencesManager.removeString(getApplicationContext(),"mivo_last_vod_player_position");
        doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(0);

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            if (doRetrieveModel().getVodPlayer().getCurrentVODData() != null) {
                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_slug_previous",
                        String.valueOf(doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug()));
            }
        } else {
            if(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable()!=null) {
                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_slug_previous",
                        String.valueOf(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug()));
            }
        }

        String flagSingleVideo = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_single", false);
        presenter.presentState(ViewState.PLAY_VIDEO);

        if (!flagSingleVideo.equalsIgnoreCase("false")) {
            if (MivoPreferencesManager.getAsString(getApplicationContext(),
                    "mivo_is_top_video",
                    false).equalsIgnoreCase("true")) {

                for(int i=0;i<doRetrieveModel().getmTopVideo().getData().size();i++) {
                    if(((MivoPaginationResponseModel.MivoVideoByCategoryData) doRetrieveModel().getmTopVideo().getData().get(i)).getIsPremium()==false) {
                        doRetrieveModel().getVodPlayer().setNextVODData((MivoPaginationResponseModel.MivoVideoByCategoryData) doRetrieveModel().getmTopVideo().getData().get(i));
                        break;
                    }
                }
            } else {
                for(int i=0;i<doRetrieveModel().getmVideoPartnerWatchable().getData().size();i++) {
                    if(((MivoVideoPartnerWatchable) doRetrieveModel().getmVideoPartnerWatchable().getData().get(i)).getPremium()==false) {
                        doRetrieveModel().getVodPlayer().setNextVideoPartnerWatchable((MivoVideoPartnerWatchable) doRetrieveModel().getmVideoPartnerWatchable().getData().get(i));
                        break;
                    }
                }
            }
        }

        playNextVideo();
    }

    /**
     * Clears the task and opens the settings screen; this activity finishes.
     */
    private void openSettings() {
		Intent mainIntent = new Intent(getApplicationContext(), MivoSettingsActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mainIntent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}

    /**
     * Clears the task and opens the pass screen, without the fade transition used elsewhere.
     */
    private void openMivoPass() {
        Intent mainIntent = new Intent(getApplicationContext(), MivoPassActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Switches to the video list, forgets the saved position, shows the not-found dialog and
     * pauses, so the user can pick another video.
     */
    private void showVideoNotFoundState() {
        model.setmScreenState(ScreenState.VIDEO_LIST);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
        watchTrackerRunnable.removeRunnableTask();
        Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");
        MivoPreferencesManager.removeString(this,"mivo_last_vod_player_position");
        doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(0);
        initiatePopupVideoNotFound();
        presenter.presentState(ViewState.PAUSE_VIDEO);
        pauseVideo();
    }

	private void showPauseVideo() {
		Crashlytics.log(Log.INFO, "Video Playing", "showPauseVideo true");
        // Pausing opens the video list in landscape and returns to NORMAL in portrait, then hides
        // the player's loading bar and shows the play icon.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doRetrieveModel().setmScreenState(ScreenState.VIDEO_LIST);
            presenter.presentState(ViewState.SHOW_SCREENSTATE);
        } else {
            doRetrieveModel().setmScreenState(ScreenState.NORMAL);
            presenter.presentState(ViewState.SHOW_SCREENSTATE);
        }


        videoPlayerView.getmVideoProgressBar().setVisibility(View.GONE);
        btnPausePlay.setSelected(true);
	}

    /**
     * Playing always returns to NORMAL and shows the pause icon.
     */
    public void showPlayVideo() {
        Crashlytics.log(Log.INFO, "Video Playing", "showPlayVideo true");
        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
        btnPausePlay.setSelected(false);
    }

    /**
     * Pauses the player, then loads the position saved in preferences, if there is one, into the
     * model, so a later playVideo resumes there.
     */
    public void pauseVideo() {
        videoPlayerView.pauseVideo();

        String lastplayed = MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_last_vod_player_position",false);
        if(lastplayed!=null && !lastplayed.equalsIgnoreCase("")) {
            doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(Integer.parseInt(lastplayed));
        }
    }

    /**
     * The player reports one status: it is the cause, with no extra.
     */
    @Override
    public void onVideoError(int status) {
        onVideoError(status, 0);
    }

    /**
     * Sorts player errors. (0, 0) is a slow buffer and gets a toast; (1, 1) opens the network
     * dialog; anything else is tracked, stops the seek-bar updates, resets the bar, and either
     * shows the codes in a toast or, for extra -110, only logs them as an exception. Every path
     * marks the model as not playing.
     */
    public void onVideoError(int what, int extra) {
        if (what == 0 && extra == 0) {
            presenter.presentState(ViewState.IDLE);
            videoPlayerView.getmVideoProgressBar().setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),"Check your internet connection : the buffer took longer than unusual",Toast.LENGTH_LONG).show();
        } else if(what == 1 && extra == 1){
            initiatePopupNetworkError();
        } else {
            mivoAnswerKit.trackVideoError("error streaming video");
            mivoAnswerKit.trackVideoErrorCode(what + " extra: " + extra);
            videoDurationTrackerRunnable.removeRunnableTask();
            try {
                if (seekBarVideo == null) {
                    seekBarVideo = (SeekBar) findViewById(R.id.seekbar_video);
                }
                seekBarVideo.setProgress(0);
            } catch (Exception e) {

            }
            videoPlayerView.getmVideoProgressBar().setVisibility(View.GONE);

            if (extra != -110) {
                doRetrieveModel().setToastMessage("onVideoError | Cause: " + what + " | Extra: " + extra);
                presenter.presentState(ViewState.TOAST);
            } else {

                try {
                    throw new Exception("onVideoError what: " + what + " extra: " + extra);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
        doRetrieveModel().setPlaying(false);
    }

    /**
     * Escapes HTML special characters so chat names and messages render as text inside the
     * Html.fromHtml markup; null stays null.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Renders one chat row as a coloured bold sender name followed by the escaped message. The
     * name is then shortened: a name with a space becomes the first word plus the initial of the
     * second, so "First Last" shows "First L". A name with @ uses the part before it, turning ".",
     * "_" and "-" into spaces and shortening the same way, so "first.last@host" shows "first l". A
     * later rule overwrites an earlier one for the same row.
     */
    public void doRefactorRetriveDataChat(FirebaseChatHolder viewHolder, MivoChat friendlyMessage) {
        if (friendlyMessage != null) {

            if (friendlyMessage.getName() != null) {

                doRetrieveModel().chat.setUsernameReceiverChat("<b><font color=\""
                        + doRetrieveModel().chat.getUsernameColor(friendlyMessage.getName()) + "\">"
                        + htmlText(friendlyMessage.getName()) + "</font></b>"
                        + "<font color=\"#C4C4C4\">" + ": " + "</font>");
            }

            if (friendlyMessage.getMessage() != null) {
                try {
                    // If the markup cannot be built, the row falls back to plain "name: message"
                    // text.
                    viewHolder.bodyView.setText(Html.fromHtml("\u200e" + doRetrieveModel().chat.getUsernameReceiverChat() + htmlText(friendlyMessage.getMessage())));
                } catch (Exception e) {
                    viewHolder.bodyView.setText(friendlyMessage.getName() + ": " + friendlyMessage.getMessage());
                    Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
                }
            }
        }

        if (friendlyMessage != null && (friendlyMessage.getName() != null && !friendlyMessage.getName().equalsIgnoreCase(""))) {
            if (friendlyMessage.getName().contains(" ")) {
                String firstname = "";
                String lastname = "";

                try {
                    String[] split = friendlyMessage.getName().split(" ");

                    // A name whose only space is at the end, such as "First ", splits into one
                    // word, so reading split[1] throws and the fallback name is used.
                    if (split[0] != null) {
                        firstname = split[0];
                    }

                    if (split[1] != null) {
                        lastname = split[1];
                    }

                    if (lastname.length() > 0) {
                        lastname = lastname.charAt(0) + "";
                    }
                } catch (Exception e) {
                    firstname = "anonim";
                    lastname = "";
                }

                doRetrieveModel().chat.setUsernameReceiverChat("<b><font color=\""
                        + doRetrieveModel().chat.getUsernameColor(firstname + " " + lastname) + "\">"
                        + htmlText(firstname + " " + lastname) + "</font></b>"
                        + "<font color=\"#C4C4C4\">" + ": " + "</font>");

                viewHolder.bodyView.setText(Html.fromHtml("\u200e" + doRetrieveModel().chat.getUsernameReceiverChat() + htmlText(friendlyMessage.getMessage())));
            }

            if (friendlyMessage.getName().contains("@")) {
                String message_name = friendlyMessage.getName().split("@")[0];
                if (message_name.contains(".") || message_name.contains("_") || message_name.contains("-")) {
                    message_name = message_name.replace('.', ' ').replace('-', ' ').replace('_', ' ');
                    String firstname = "";
                    String lastname = "";

                    try {
                        String[] split = message_name.split(" ");

                        // Parts of one character are dropped: "a.last" keeps an empty first name
                        // and the initial "l".
                        if (split.length > 1) {

                            if (split[0] != null && split[0].length() > 1) {
                                firstname = split[0];
                            }

                            if (split[1] != null && split[1].length() > 1) {
                                lastname = split[1];
                                lastname = lastname.charAt(0) + "";
                            }
                        }

                    } catch (Exception e) {
                        firstname = "anonim";
                        lastname = "";
                    }

                    doRetrieveModel().chat.setUsernameReceiverChat("<b><font color=\""
                            + doRetrieveModel().chat.getUsernameColor(firstname + " " + lastname) + "\">"
                            + htmlText(firstname + " " + lastname) + "</font></b>"
                            + "<font color=\"#C4C4C4\">" + ": " + "</font>");

                    viewHolder.bodyView.setText(Html.fromHtml("\u200e" + doRetrieveModel().chat.getUsernameReceiverChat() + htmlText(friendlyMessage.getMessage())));
                } else {
                    doRetrieveModel().chat.setUsernameReceiverChat("<b><font color=\""
                            + doRetrieveModel().chat.getUsernameColor(message_name) + "\">"
                            + htmlText(message_name) + "</font></b>"
                            + "<font color=\"#C4C4C4\">" + ": " + "</font>");

                    viewHolder.bodyView.setText(Html.fromHtml("\u200e" + doRetrieveModel().chat.getUsernameReceiverChat() + htmlText(friendlyMessage.getMessage())));
                }

            }

        }

    }










    /**
     * Runs when the player has started a stream. It pauses straight away if the device is locked,
     * sizes the video view for its orientation, reloads chat if the experiment is on, starts the
     * seek-bar tracker, and shows share and chat in NORMAL state. For an active screen it also
     * schedules the 30-second watch record and reports start events. Premium rows get their record
     * written at once, which cancels the 30-second one.
     */
    @Override
    public void onVideoSuccess() {

        Crashlytics.log(Log.INFO, "Video Playing", "onVideoSuccess" + doRetrieveModel().isActivityActive());

        try{

            KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (myKM.inKeyguardRestrictedInputMode()) {

                presenter.presentState(MivoVODView.ViewState.PAUSE_VIDEO);
                pauseVideo();
            }

        }catch (Exception e){

            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }


        // Shows the chat that a list click or playNextVideo hid while loading.
        if (listChat.getVisibility() == View.GONE)
            listChat.setVisibility(View.VISIBLE);

        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        /* create parameter for landscape video*/
        if(MivoVideoPlayerView.videoOrientation == Configuration.ORIENTATION_LANDSCAPE){
            // In portrait the view only spans left to right and is centred. In landscape it is
            // also pinned top and bottom to fill the screen.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                videoPlayerView.getmVideoView().setLayoutParams(layoutParams);
                videoPlayerView.getmVideoView().invalidate();

            } else {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                videoPlayerView.getmVideoView().setLayoutParams(layoutParams);
                videoPlayerView.getmVideoView().invalidate();

            }
        }else{
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                videoPlayerView.getmVideoView().setLayoutParams(layoutParams);
                videoPlayerView.getmVideoView().invalidate();

            } else {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                videoPlayerView.getmVideoView().setLayoutParams(layoutParams);
                videoPlayerView.getmVideoView().invalidate();

            }
        }


        // Detaches the previous room's adapter before retrieveChat binds the current one; with
        // chat switched off the list stays empty.
        listChat.setAdapter(null);
        if(isCommentFlag.equalsIgnoreCase("on")) {
            retrieveChat();
        }

        btnPausePlay.setSelected(false);
        doRetrieveModel().setPlaying(true);
        // Initial max for the seek bar; the tracker raises it if the reported duration grows.
        seekBarVideo.setMax((int) videoPlayerView.getmVideoView().getPlayer().getDuration());
        // Starts the first time runnable thread
        videoDurationTrackerRunnable.executeDelayedThread(1000);

        videoPlayerView.getmVideoProgressBar().setVisibility(View.GONE);
        isVideoLoadSuccess = true;

        if (doRetrieveModel().getmScreenState() == ScreenState.NORMAL) {

            notifyLayoutVideo.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            btnChatNormal.setVisibility(View.VISIBLE);
            btnSendChat.setVisibility(View.VISIBLE);
        }

        presenter.presentState(ViewState.IDLE);

        if (doRetrieveModel().isActivityActive()) {

            Crashlytics.log(Log.INFO, "Dynamodb video", "call handler");

            // Starts the second time runnable thread
            watchTrackerRunnable.executeDelayedThread(30000);


            try {

                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {

                    mivoAnswerKit.trackVODContentView(doRetrieveModel().getVodPlayer().getCurrentVODData());
                } else {

                    mivoAnswerKit.trackVODContentView(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable());
                }

                // The start timestamp is reset before the level-start event, so later level-end
                // events measure from here.
                doRetrieveModel().getVodPlayer().resetTimeStamp();

                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {

                    mivoAnswerKit.trackVODLevelStart(doRetrieveModel().getVodPlayer().getCurrentVODData(), doRetrieveModel().getVodPlayer().getTimestampStart());
                } else {

                    mivoAnswerKit.trackVODLevelStart(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), doRetrieveModel().getVodPlayer().getTimestampStart());
                }
            }catch (Exception e){

                Crashlytics.log(Log.INFO, "Video Playing", "onVideoSuccess failed");
            }

        }


        /*this use for inputData DynamoDB*/

        String userId = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_id", false);

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            if (MivoVODListAdapter.mSelectedItem != null) {
                doRetrieveModel().setVodCurrentId(MivoVODListAdapter.mSelectedItem.getId());

                // Premium watches are recorded immediately for a logged-in user, with uploader and
                // creation details, instead of waiting 30 seconds.
                if (userId != null && MivoVODListAdapter.mSelectedItem.getIsPremium()) {
                    ddbPreference.inputDynamodbVideoPremium(
                            userId,
                            model.getVodPlayer().getTimeStamp(),
                            "" + MivoVODListAdapter.mSelectedItem.getCreatedBy(),
                            "" + MivoVODListAdapter.mSelectedItem.getCreatedAtTimestamp(),
                            "" + doRetrieveModel().getVodCurrentId(),
                            "" + MivoVODListAdapter.mSelectedItem.getIsPremium());
                    Crashlytics.log(Log.INFO, "Dynamodb video", "User ID: " + userId + ", Time: " + model.getVodPlayer().getTimeStamp() + ", Created By: " + MivoVODListAdapter.mSelectedItem.getCreatedBy() +
                            ", Created At: " + MivoVODListAdapter.mSelectedItem.getCreatedAtTimestamp() + ", VOD ID: " + doRetrieveModel().getVodCurrentId() + ", isPremium: " + MivoVODListAdapter.mSelectedItem.getIsPremium());
                    /*remove threat for watch video*/
                    watchTrackerRunnable.removeRunnableTask();
                }
            }
        } else {
            if (MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {
                doRetrieveModel().setVodCurrentId(MivoVideoPartnerWatchableAdapter.mSelectedItem.getId());

                if (userId != null && MivoVideoPartnerWatchableAdapter.mSelectedItem.getPremium()) {
                    ddbPreference.inputDynamodbVideoPremium(
                            userId,
                            model.getVodPlayer().getTimeStamp(),
                            "" + MivoVideoPartnerWatchableAdapter.mSelectedItem.getCreatedBy(),
                            "" + MivoVideoPartnerWatchableAdapter.mSelectedItem.getCreatedAt(),
                            "" + doRetrieveModel().getVodCurrentId(),
                            "" + MivoVideoPartnerWatchableAdapter.mSelectedItem.getPremium());

                    Crashlytics.log(Log.INFO, "Dynamodb video", "User ID: " + userId + ", Time: " + model.getVodPlayer().getTimeStamp() + ", Created By: " + MivoVideoPartnerWatchableAdapter.mSelectedItem.getCreatedBy() +
                            ", Created At: " + MivoVideoPartnerWatchableAdapter.mSelectedItem.getCreatedAt() + ", VOD ID: " + doRetrieveModel().getVodCurrentId() + ", isPremium: " + MivoVideoPartnerWatchableAdapter.mSelectedItem.getPremium());
                    /*remove threat for watch video*/

                    watchTrackerRunnable.removeRunnableTask();
                }
            }
        }
    }

    /**
     * Binds the chat list to the room named by the selected row's id and shows the last
     * getLimitDataChat messages. It is skipped while hasReloadChatWhenPromoVIP is set. New
     * messages scroll into view unless the user is sending, and a timer scrolls to the newest
     * message about a second after the last insertion.
     */
    public void retrieveChat() {

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) != null && MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && MivoVODListAdapter.mSelectedItem != null) {

            doRetrieveModel().chat.setDefaultRoomChat("" + MivoVODListAdapter.mSelectedItem.getId());
        } else if (MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {

            doRetrieveModel().chat.setDefaultRoomChat("" + MivoVideoPartnerWatchableAdapter.mSelectedItem.getId());
        }

        if (mFirebaseDatabaseReference != null && !hasReloadChatWhenPromoVIP) {

            mFirebaseAdapter = new FirebaseRecyclerAdapter<MivoChat, FirebaseChatHolder>(MivoChat.class, R.layout.chat_list_item, FirebaseChatHolder.class, mFirebaseDatabaseReference.getRoot().child(doRetrieveModel().chat.getChatRoomRootAddress()).limitToLast(doRetrieveModel().chat.getLimitDataChat())) {

                @Override
                protected void populateViewHolder(FirebaseChatHolder viewHolder, MivoChat friendlyMessage, int position) {

                    doRefactorRetriveDataChat(viewHolder, friendlyMessage);
                }
            };

            mFirebaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    if (!isSendChat) {

                        int friendlyMessageCount = mFirebaseAdapter.getItemCount();

                        int lastVisiblePosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();

                        // In case not scrolled to the bottom yet
                        if (lastVisiblePosition == -1 || (positionStart >= friendlyMessageCount - 1)) {

                            if (listChat == null)
                                listChat = (RecyclerView) findViewById(R.id.list_chat);

                            listChat.scrollToPosition(positionStart);
                        }
                    }

                    if (mCountDownChatTimer != null) mCountDownChatTimer.cancel();

                    // 1010 ms in total with 1000 ms ticks. Each insertion cancels the previous
                    // timer, so the final scroll and the isSendChat reset happen once, after
                    // insertions stop.
                    mCountDownChatTimer = new CountDownTimer(1010, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {

                            isSendChat = false;
                            if (listChat == null)
                                listChat = (RecyclerView) findViewById(R.id.list_chat);

                            listChat.smoothScrollToPosition(mFirebaseAdapter.getItemCount());
                        }
                    }.start();
                }
            });


            if (mLinearLayoutManager == null) {
                mLinearLayoutManager = new LinearManager(MivoVODActivity.this);

                mLinearLayoutManager.setStackFromEnd(true);
            }

            if (listChat == null) listChat = (RecyclerView) findViewById(R.id.list_chat);

            listChat.setLayoutManager(mLinearLayoutManager);
            listChat.setAdapter(mFirebaseAdapter);
            mFirebaseAdapter.notifyDataSetChanged();


            // Records the first visible row on each scroll; nothing else reacts to it.
            listChat.addOnScrollListener(new RecyclerView.OnScrollListener() {

                int firstVisibleInListview = mLinearLayoutManager.findFirstVisibleItemPosition();

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    final int currentFirstVisible = mLinearLayoutManager.findFirstVisibleItemPosition();

                    if (currentFirstVisible > firstVisibleInListview) {
                    }

                    firstVisibleInListview = currentFirstVisible;
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

    }

    public void openPromoVIPBanner(boolean byClickMivoPass) {
        seekBarVideo.setProgress(0);
        final boolean isFromMivoPass = byClickMivoPass;
        isClickPopup = false;
        final String url;
        /*to display web mivo pass in popup window*/
        if (byClickMivoPass) {

            videoPlayerView.pauseVideo();

            if (MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.mivoPromoMivoPassUrl, false) == null || MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.mivoPromoMivoPassUrl, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoPromoMivoPassUrl, "https://api.tvstream.example/v5/mobile/promo-vip/pass.html");
            }

            url = MivoPreferencesManager.getAsString(this, MivoConstant.mivoPromoMivoPassUrl, false);
        } else {

            if (MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.mivoPromoVIPUrl, false) == null || MivoPreferencesManager.getAsString(getApplicationContext(), MivoConstant.mivoPromoVIPUrl, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoPromoVIPUrl, "https://api.tvstream.example/v5/mobile/promo-vip/index.html");
            }

            url = MivoPreferencesManager.getAsString(this, MivoConstant.mivoPromoVIPUrl, false);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.dialog_promo_vip_layout, (ViewGroup) findViewById(R.id.webview_element_vip));

        final Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        // The popup is the size of the whole display and takes focus.
        mPopUp = new PopupWindow(layout, size.x, size.y, true);

        final RelativeLayout loading_layout = (RelativeLayout) layout.findViewById(R.id.layout_loading_promo);
        final Button loading_image = (Button) layout.findViewById(R.id.img_loading_promo);
        loading_image.setBackgroundResource(R.drawable.refresh_animation);
        final AnimationDrawable frameAnimation = (AnimationDrawable) loading_image.getBackground();

        frameAnimation.start();
        loading_layout.setVisibility(View.VISIBLE);

        // Showing the popup is deferred by 100 ms on a Handler for the current thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // show the popup window
                // which view you pass in doesn't matter, it is only used for the window token


                mPopUp.showAtLocation(layout, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);

                // get a
                // reference to the WebView
                final WebView wv = (WebView) layout.findViewById(R.id.webview_layout_vip);
                wv.setVisibility(View.GONE);

                wv.setInitialScale(1);

                wv.getSettings().setAppCacheEnabled(false);

                wv.getSettings().setBuiltInZoomControls(false);

                wv.setVerticalScrollBarEnabled(false);
                wv.setHorizontalScrollBarEnabled(false);

                wv.getSettings().setLoadWithOverviewMode(true);
                wv.getSettings().setUseWideViewPort(true);
                wv.getSettings().setJavaScriptEnabled(true);

                wv.setWebChromeClient(new WebChromeClient());
                wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }

                wv.loadUrl(url);
                wv.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                            boolean handled = false;
                                            if (url.startsWith("mivo://")) {

                                                getIntent().setData(Uri.parse(url));
                                                mivoAnswerKit.trackWhatsNew("true", getVersion());
                                                wv.setVisibility(View.VISIBLE);
                                                loading_layout.setVisibility(View.GONE);

                                                deepLink();

                                            } else {

                                                // Any other link opens in an outside app, and true
                                                // stops the WebView from loading it.
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                startActivity(intent);
                                                handled = true;
                                            }

                                            return handled;
                                        }

                                        @Override
                                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                            super.onReceivedError(view, errorCode, description, failingUrl);
                                        }

                                        @TargetApi(Build.VERSION_CODES.M)
                                        @Override
                                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                            super.onReceivedError(view, request, error);

                                        }

                                        @Override
                                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                            // the default handling cancels the load
                                            super.onReceivedSslError(view, handler, error);
                                        }

                                        @Override
                                        public void onPageFinished(WebView view, String url) {

                                            if (url.startsWith("mivo://")) {

                                                getIntent().setData(Uri.parse(url));
                                                mivoAnswerKit.trackWhatsNew("true", getVersion());
                                                loading_layout.setVisibility(View.GONE);
                                                deepLink();
                                            }

                                            wv.setVisibility(View.VISIBLE);
                                            super.onPageFinished(view, url);
                                        }
                                    }
                );

                // Close dismisses the popup, resets both popup flags and replays the current
                // video.
                layout.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        mPopUp.dismiss();

                        isLoadPopupMivoPass = false;

                        isLoadPopupPromoVIP = false;


                        playCurrentVideo();
                    }
                });
                // Next stores the purchase state for where the popup came from (pass or video
                // premium) and starts the two-step flow through SHOW_PURCHASESTATE.
                layout.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        hasReloadChatWhenPromoVIP = true;
                        mAnalytics.onVIPPromoClicked(MivoVODActivity.this, "mivo_id");
                        if (isFromMivoPass) {

                            doRetrieveModel().setmPurchaseState(PurchaseState.PREPARE_PURCHASE_MIVOPASS);
                        } else {
                            doRetrieveModel().setmPurchaseState(PurchaseState.PREPARE_PURCHASE_VIDEO_PREMIUM);
                        }

                        presenter.presentState(ViewState.SHOW_PURCHASESTATE);

                        mPopUp.dismiss();
                        isLoadPopupMivoPass = false;

                        isLoadPopupPromoVIP = false;
                    }
                });
            }
        }, 100);
    }

    public void deepLink() {
        Intent deepLinkIntent = getIntent();
        String deepLink = deepLinkIntent.getDataString();
        if ((deepLink != null) && deepLink.contains("mivo://")) {
            if (mPopUp != null && mPopUp.isShowing()) {
                mPopUp.dismiss();
            }

            if(deepLink.contains("promovip-deeplink-byclickvideo")&& !isClickPopup){
                isClickPopup = true;
                isLoadPopupPromoVIP = false;
                doRetrieveModel().setmPurchaseState(PurchaseState.PREPARE_PURCHASE_VIDEO_PREMIUM);
                presenter.presentState(ViewState.SHOW_PURCHASESTATE);
                if (mPopUp != null && mPopUp.isShowing()) {
                    mPopUp.dismiss();
                }

            } else if (deepLink.contains("promovip-deeplink-byclickmivopass")&& !isClickPopup) {
                isClickPopup = true;
                this.isLoadPopupMivoPass = false;
                doRetrieveModel().setmPurchaseState(PurchaseState.PREPARE_PURCHASE_MIVOPASS);
                presenter.presentState(ViewState.SHOW_PURCHASESTATE);
                if (mPopUp != null && mPopUp.isShowing()) {
                    mPopUp.dismiss();
                }
            }
            getIntent().setData(null);
        }
    }

    @Override
    public void onVastAdSuccess() {

    }

    /*
     * The player's own controls: this screen has its play, share, rotate and chat buttons in its
     * toolbar, so the player's report them to the same handlers; the controls of the main screen
     * (fullscreen, replay, report, quality, products, banner, voting guide) do not show here.
     */
    @Override
    public void onPauseVideo() {
        // The play flag set here controls user seeking on the seek bar and the network receiver's
        // reload.
        doRetrieveModel().setPlaying(false);
    }

    @Override
    public void onResumeVideo() {
        doRetrieveModel().setPlaying(true);
    }

    @Override
    public void onShareVideo() {
        OnClickShareButton();
    }

    @Override
    public void onShareFullscreenVideo() {
        OnClickShareButtonFullscreen();
    }

    @Override
    public void onRotateVideo() {
        onClickOrientation();
    }

    @Override
    public void onChatFullscreenVideo() {
        onClickBtnChatFullscreen();
    }

    @Override
    public void onChatNormalVideo() {
        onClickBtnChatNormal();
    }

    @Override
    public void onFullscreenVideo() {
    }

    @Override
    public void onExitFullscreenVideo() {
    }

    @Override
    public void onReplayVideo() {
    }

    @Override
    public void onReportVideo() {
    }

    @Override
    public void onHQVideo() {
    }

    @Override
    public void onClickProduct(Integer productId) {
    }

    @Override
    public void onClickBuyProduct(Integer productId) {
    }

    @Override
    public void onCloseBanner() {
    }

    @Override
    public void onClickCloseGuideVoting() {
    }

    /**
     * Subscribers watch without ads.
     */
    @Override
    public boolean isShouldShowAds() {
        return !doRetrieveModel().isSubscribed();
    }

    /**
     * End of a video: both trackers stop, the saved position and seek bar reset, and VIDEO_NEXT
     * runs videoNext for autoplay.
     */
    @Override
    public void onFinishVideo() {
        Crashlytics.log(Log.INFO, TAG, "on finish video");
        watchTrackerRunnable.removeRunnableTask();
        videoDurationTrackerRunnable.removeRunnableTask();
        Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");
        MivoPreferencesManager.removeString(MivoVODActivity.this, "mivo_last_vod_player_position");
        doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(0);
        seekBarVideo.setProgress(0);
        presenter.presentState(ViewState.VIDEO_NEXT);
    }

    @Override
    public void onBufferVideo() {

    }

    /**
     * A dialog share succeeded: the screen returns to NORMAL, the share is tracked, and the status
     * "true" keeps the fullscreen share button hidden.
     */
    @Override
    public void onSuccess(Sharer.Result result) {
        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Success Share");
        } else {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Success Share");
        }
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "true");
    }

    /**
     * A cancelled share leaves the status "false", so the fullscreen share button stays.
     */
    @Override
    public void onCancel() {
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Cancel share");
        } else {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Cancel share");
        }
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "false");
    }

    /**
     * A failed share also leaves the status "false".
     */
    @Override
    public void onError(FacebookException error) {
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Error share");
        } else {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Error share");
        }
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "false");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Filters the top-video list on every keystroke.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterVideo(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reloads the follow list from preferences, then fills the uploader header for the current
     * item: the follow icon and flag, the picture (a default when the URL is null), the name, and
     * mIvoSubscribe, the entry updateSubscribeListInfo adds when the user follows. Partner creator
     * ids are strings and are parsed to int; top-video ones are compared as they are.
     */
    public void initDataSubcscribe() {
        convertJsonToSubscribeResponse();
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            // Each non-matching entry sets "off", and a match sets "on" and stops, so the last
            // assignment wins. An empty list leaves the icon and the flag as they were.
            for (int i = 0; i < doRetrieveModel().getmSubscribe().getData().size(); i++) {
                if (doRetrieveModel().getmSubscribe().getData().get(i).getApiUser().equals(doRetrieveModel().getVodPlayer().getCurrentVODData().getCreatedBy())) {
                    notifyBtnFollowVideo.setImageResource(R.drawable.btn_subs_on);
                    doRetrieveModel().setFollowVideoPartner(true);
                    break;
                } else {
                    notifyBtnFollowVideo.setImageResource(R.drawable.btn_subs_off);
                    doRetrieveModel().setFollowVideoPartner(false);
                }
            }
            doRetrieveModel().setSubscribeId(doRetrieveModel().getVodPlayer().getCurrentVODData().getCreatedBy());
            if (doRetrieveModel().getVodPlayer().getCurrentVODData().getProfilePictureUrl() != null) {
                Picasso.with(this).load(doRetrieveModel().getVodPlayer().getCurrentVODData().getProfilePictureUrl()).placeholder(R.drawable.profile_picture_default).into(notifyPictVideo);
            } else {
                Picasso.with(this).load(R.drawable.profile_picture_default).placeholder(R.drawable.profile_picture_default).into(notifyPictVideo);
            }
            notifyTxtVideo.setText(doRetrieveModel().getVodPlayer().getCurrentVODData().getUploaderName());

            mIvoSubscribe = new MIvoSubscribe();
            mIvoSubscribe.setApiUser(doRetrieveModel().getVodPlayer().getCurrentVODData().getCreatedBy());
            mIvoSubscribe.setProfile_picture(doRetrieveModel().getVodPlayer().getCurrentVODData().getProfilePictureUrl());
            mIvoSubscribe.setName(doRetrieveModel().getVodPlayer().getCurrentVODData().getUploaderName());
            mIvoSubscribe.setId(doRetrieveModel().getVodPlayer().getCurrentVODData().getCreatedBy());

        } else {
            for (int i = 0; i < doRetrieveModel().getmSubscribe().getData().size(); i++) {
                if (doRetrieveModel().getmSubscribe().getData().get(i).getApiUser().equals(Integer.parseInt(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getCreatedBy()))) {
                    notifyBtnFollowVideo.setImageResource(R.drawable.btn_subs_on);
                    doRetrieveModel().setFollowVideoPartner(true);
                    break;
                } else {
                    notifyBtnFollowVideo.setImageResource(R.drawable.btn_subs_off);
                    doRetrieveModel().setFollowVideoPartner(false);
                }
            }
            doRetrieveModel().setSubscribeId(Integer.parseInt(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getCreatedBy()));
            if (doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getProfilePictureUrl() != null) {
                Picasso.with(this).load(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getProfilePictureUrl()).placeholder(R.drawable.profile_picture_default).into(notifyPictVideo);
            } else {
                Picasso.with(this).load(R.drawable.profile_picture_default).placeholder(R.drawable.profile_picture_default).into(notifyPictVideo);
            }
            notifyTxtVideo.setText(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getUploaderName());

            mIvoSubscribe = new MIvoSubscribe();
            mIvoSubscribe.setApiUser(Integer.parseInt(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getCreatedBy()));
            mIvoSubscribe.setProfile_picture(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getProfilePictureUrl());
            mIvoSubscribe.setName(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getUploaderName());
            mIvoSubscribe.setId(Integer.parseInt(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getCreatedBy()));
        }
    }

    /**
     * Copies a follow toggle into the stored list. Following appends mIvoSubscribe; unfollowing
     * removes the entry at deleteIndex, the last index whose api user matches the selected row's
     * creator. The list is then saved through convertResponseModelToJSON. For example, with
     * entries X and Y where Y matches, unfollowing removes index 1.
     */
    public void updateSubscribeListInfo() {
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            if (doRetrieveModel().getmSubscribe() != null && MivoVODListAdapter.mSelectedItem != null) {
                int deleteIndex = 0;
                for (int i = 0; i < doRetrieveModel().getmSubscribe().getData().size(); i++) {
                    if ((doRetrieveModel().getmSubscribe().getData().get(i).getApiUser() != null) && (MivoVODListAdapter.mSelectedItem.getCreatedBy() != null) && doRetrieveModel().getmSubscribe().getData().get(i).getApiUser().equals(MivoVODListAdapter.mSelectedItem.getCreatedBy())) {
                        deleteIndex = i;
                    }
                }

                if (doRetrieveModel().isFollowVideoPartner) {
                    doRetrieveModel().getmSubscribe().getData().add(mIvoSubscribe);
                } else {
                    if (doRetrieveModel().getmSubscribe().getData().size() > 0) {
                        doRetrieveModel().getmSubscribe().getData().remove(deleteIndex);
                    }
                }
                doRetrieveModel().getmSubscribe().convertResponseModelToJSON(getApplicationContext(), doRetrieveModel().getmSubscribe().getData());
            }
        } else {
            if (doRetrieveModel().getmSubscribe() != null && MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {
                int deleteIndex = 0;
                for (int i = 0; i < doRetrieveModel().getmSubscribe().getData().size(); i++) {
                    // the partner's creator id is a string, the stored api user id a number
                    if ((doRetrieveModel().getmSubscribe().getData().get(i).getApiUser() != null) && (MivoVideoPartnerWatchableAdapter.mSelectedItem.getCreatedBy() != null) && String.valueOf(doRetrieveModel().getmSubscribe().getData().get(i).getApiUser()).equals(MivoVideoPartnerWatchableAdapter.mSelectedItem.getCreatedBy())) {
                        deleteIndex = i;
                    }
                }

                if (doRetrieveModel().isFollowVideoPartner) {
                    doRetrieveModel().getmSubscribe().getData().add(mIvoSubscribe);
                } else {
                    if (doRetrieveModel().getmSubscribe().getData().size() > 0) {
                        doRetrieveModel().getmSubscribe().getData().remove(deleteIndex);
                    }
                }
                doRetrieveModel().getmSubscribe().convertResponseModelToJSON(getApplicationContext(), doRetrieveModel().getmSubscribe().getData());
            }
        }
    }

    /**
     * Rebuilds the subscribe model from the JSON stored under mivo_subcribe_list: an object with a
     * "data" array whose entries hold profile_picture, api_user_id, id and name. An entry missing
     * a field is skipped. Malformed JSON or a missing data array leaves setData uncalled, and with
     * nothing stored a new, unfilled model is set.
     */
    public void convertJsonToSubscribeResponse() {
        MivoSubscribeResponseModel mivoSubscribeResponseModel = new MivoSubscribeResponseModel();
        List<MIvoSubscribe> subscribesList = new ArrayList<>();
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_subcribe_list", false) != null) {
            JSONObject jsonData = null;
            try {
                jsonData = new JSONObject(MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_subcribe_list", false));
                try {
                    JSONArray jsonArray = jsonData.getJSONArray("data");
                    if (jsonArray != null) {
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject attachment = (JSONObject) jsonArray.get(i);
                                    MIvoSubscribe categoryData = new MIvoSubscribe();
                                    categoryData.setProfile_picture(attachment.getString("profile_picture"));
                                    categoryData.setApiUser(attachment.getInt("api_user_id"));
                                    categoryData.setId(attachment.getInt("id"));
                                    categoryData.setName(attachment.getString("name"));
                                    subscribesList.add(categoryData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            mivoSubscribeResponseModel.setData(subscribesList);
                        } catch (Exception e) {
                            Crashlytics.log(Log.ERROR, "MivoSubscribeResponseModel", e.getMessage());
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        doRetrieveModel().setmSubscribe(mivoSubscribeResponseModel);
    }

    /**
     * Watches connectivity while the screen is resumed. Finding any connected network ends the
     * check: if the warning dialog is open it is closed and, when the model is marked playing, the
     * list is fetched again from page 1. With no connected network it shows the network dialog,
     * stops the trackers, reports the end of a timed video, removes the banner and pauses.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        private static final String TAG = "NetworkChangeReceiver";
        private boolean isConnected = false;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(TAG, "Received notification about network status");
            isNetworkAvailable(context);
        }

        // Restores playback when a connection comes back, pauses and warns when it is lost.
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        // The first connected network found decides the result; the remaining
                        // entries are not checked.
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {
                                try {
                                    if ((mWarningDialog != null) && mWarningDialog.isShowing()) {
                                        mWarningDialog.hide();
                                        mWarningDialog.dismiss();

                                        // The playing flag that initiatePopupNetworkError set is
                                        // what allows this reload.
                                        if (doRetrieveModel().isPlaying()) {
                                            presenter.presentState(ViewState.PLAY_VIDEO);
                                            checkParameterInputAPI();
                                            checkScreenSize();
                                            doRetrieveModel().setPaginationPage(1);
                                            if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && doRetrieveModel().getmTopVideo() == null) {
                                                presenter.presentState(ViewState.LOAD_TOPVIDEO);
                                            } else {
                                                presenter.presentState(ViewState.GET_VIDEOPARTNERWATCHABLE);
                                            }
                                        }
                                        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
                                        presenter.presentState(ViewState.SHOW_SCREENSTATE);

                                    }
                                } catch (Exception e) {
                                    Crashlytics.log(Log.ERROR, "NetworkChangeReceiver", e.getMessage());
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            // Reached only when no network is connected, on every broadcast that reports that
            // state.
            try {
                initiatePopupNetworkError();
                videoDurationTrackerRunnable.removeRunnableTask();
                watchTrackerRunnable.removeRunnableTask();
                Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");
                // The static selection is copied into the model first so the end event names the
                // row the list shows.
                if (doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {
                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && MivoVODListAdapter.mSelectedItem != null) {
                        doRetrieveModel().getVodPlayer().setCurrentVODData(MivoVODListAdapter.mSelectedItem);
                        mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVODData(), doRetrieveModel().getVodPlayer().getTimestampFinish(), doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                    } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("false") && MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {
                        doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(MivoVideoPartnerWatchableAdapter.mSelectedItem);
                        mivoAnswerKit.trackVODLevelEnd(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), doRetrieveModel().getVodPlayer().getTimestampFinish(), doRetrieveModel().getVodPlayer().getDeltaTimeStamp());
                    }
                }
                enableBannerAds(false);
                presenter.presentState(ViewState.PAUSE_VIDEO);
                pauseVideo();
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "NetworkChangeReceiver", e.getMessage());
            }
            Log.v(TAG, "You are not connected to Internet!");
            isConnected = false;
            return false;
        }

    }

}
