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

import butterknife.Bind;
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
import mivo.tv.util.api.main.chat.MivoChat;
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

/**
 * Screen for browsing and playing on-demand videos, with chat, sharing, ads and in-app
 * subscriptions. UI state changes go through the presenter as ViewState values, and shared state
 * lives in the model returned by doRetrieveModel().
 */
public class MivoVODActivity extends Activity implements MivoVODView, MivoVideoPlayerView.OnStreamVideoListener,
  AdStateListener, FacebookCallback<Sharer.Result>, TextWatcher {
  @Bind(R.id.btn_livestreaming) TextView btnBackLivestreaming;
  @Bind(R.id.headerLeftVideo) ImageButton headerLeft;
  @Bind(R.id.headerMenuVideo) ImageView dropMenu;
  @Bind(R.id.clear_search_vod) ImageButton clearSearchVideo;
  @Bind(R.id.search_vod) EditText searchVideo;

  @Bind(R.id.videoListLayout) LinearLayout videoListLayout;
  @Bind(R.id.vod_list) ListView vodList;
  @Bind(R.id.video_partner_watchable_list) ListView vodPartnerList;
  @Bind(R.id.videoPartnerListLayout) LinearLayout videoPartnerListLayout;

  @Bind(R.id.listPopupVideo) ListView listPopupMore;
  @Bind(R.id.layout_notify_video) RelativeLayout notifyLayoutVideo;
  @Bind(R.id.icon_pict_notify_video) ImageView notifyPictVideo;
  @Bind(R.id.img_follow_notify_video) ImageButton notifyBtnFollowVideo;
  @Bind(R.id.txt_notify_video) TextView notifyTxtVideo;

  @Bind(R.id.adsBannerVideo) LinearLayout adsBanner;

  @Bind(R.id.currentVideoText) TextView videoText;

  @Bind(R.id.playerPausePlayBtnVideo) ImageButton btnPausePlay;
  @Bind(R.id.playerVolumeBtnVideo) ImageButton mVolumeButton;
  @Bind(R.id.volumeSeekbarVideo) SeekBar mVolumeControl;
  @Bind(R.id.seekbar_video) SeekBar seekBarVideo;

  @Bind(R.id.contentVideo) RelativeLayout playerLayout;
  @Bind(R.id.videoHeaderViewVideo) RelativeLayout playerHeaderLayout;
  @Bind(R.id.videoToolbarViewVideo) RelativeLayout playerToolbarLayout;

  @Bind(R.id.loadingProgressVideo) RelativeLayout loadingPlayer;
  @Bind(R.id.layoutComponentChatVideo) LinearLayout layoutChat;
  @Bind(R.id.btnJoinChatVideo) ImageButton btnChatNormal;
  @Bind(R.id.btnShowChatVideo) ImageButton btnChatFullscreen;
  @Bind(R.id.btnCloseChatVideo) ImageButton btnCloseChat;
  @Bind(R.id.btnSendChatVideo) ImageButton btnSendChat;
  @Bind(R.id.inputChatVideo) EditText inputChat;
  @Bind(R.id.list_chat) RecyclerView listChat;
  @Bind(R.id.btnShareFBVideo) ImageButton btnShare;
  @Bind(R.id.btnShareFBFullscreenVideo) ImageButton btnShareFullscreenVideo;

  private MivoAnswerKit mivoAnswerKit;
  private int[] dropMenuIcon = new int[2];
  private String[] dropMenuTitle = new String[2];
  private PowerManager.WakeLock wl;
  /**
   * Static, so every instance of this activity shares one helper. The billing listeners treat null
   * as "disposed" and return before touching any state.
   */
  private static IabHelper mHelper;
  private static String TAG = MivoVODActivity.class.getSimpleName();
  private boolean isLoadPopupMivoPass = false;
  private boolean isSendChat = false;
  private boolean hasReloadChatWhenPromoVIP = false;
  private int visibleThreshold = 10;
  private MivoVODDropMenuAdapter mVODDropMenuAdapter;
  private boolean isClickPopup = false;
  private boolean isLoadPopupPromoVIP = false;
  private boolean isVideoLoadSuccess = false;

  private String isCommentFlag = "on";
  private CallbackManager callbackManager;

  public static DynamoClientManager clientManager;

  private FirebaseAuth mFirebaseAuth;
  private FirebaseUser mFirebaseUser;
  private FirebaseRecyclerAdapter<MivoChat, FirebaseChatHolder> mFirebaseAdapter;
  private DatabaseReference mFirebaseDatabaseReference;
  private LinearManager mLinearLayoutManager;

  private MivoSettingsContentObserver mMivoSettingsContentObserver;
  private AudioManager mAudioManager;
  private DynamoPreference ddbPreference;

  private MivoAdsManager mAdsManager;
  private ThreadRunnableTask videoDurationTrackerRunnable;

  private PowerManager pm;

  private ThreadRunnableTask watchTrackerRunnable;
  private CountDownTimer mCountDownChatTimer;

  private ShareDialog shareDialog;

  private PopupWindow mPopUp;
  private Dialog mWarningDialog;
  private MIvoSubscribe mIvoSubscribe;

  private MivoVODModel model;
  private MivoVODPresenter presenter;
  private MivoVideoPlayerView videoPlayerView;
  private MivoVODListAdapter mVODAdapter;
  private MivoVODPartnerWatchableListAdapter mVideoPartnerAdapter;

  private NetworkChangeReceiver networkChangeReceiver;

  private boolean isLoading;

  private MivoGoogleAnalytic mAnalytics;

  /**
   * Rebuilds every subscription flag from the store inventory. On a failed query it returns early,
   * leaving the previous flags and stored preferences as they were.
   */
  IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
      Crashlytics.log(Log.INFO, TAG, "Query inventory finished.");

      // Have we been disposed of in the meantime? If so, quit.
      if (mHelper != null) {

        // Is it a failure?
        if (result.isFailure()) {
          Crashlytics.log(Log.WARN, TAG, "Failed to query inventory: " + result);
          return;
        } else {
          Crashlytics.log(Log.INFO, TAG, "Query inventory was successful.");
          // update the UI
          Purchase videoPremiumSubscription = inventory.getPurchase(doRetrieveModel().getSkuVideoPremium());
          doRetrieveModel().setmStatusSubscribedVideoPremium((videoPremiumSubscription != null));
          Log.d(TAG, "User " + (doRetrieveModel().ismStatusSubscribedVideoPremium() ? "HAS" : "DOES NOT HAVE")
            + " video premium subscription.");

          Purchase weeklySubscription = inventory.getPurchase(doRetrieveModel().getSkuWeekly());
          doRetrieveModel().setmStatusSubscribedWeekly((weeklySubscription != null));
          Log.d(TAG, "User " + (doRetrieveModel().ismStatusSubscribedWeekly() ? "HAS" : "DOES NOT HAVE")
            + " weekly subscription.");

          // These three SKU ids are literals, while the video premium and weekly SKUs come from
          // the model. A rename must be made in both places.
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

          // Full-screen and in-player ads follow isSubscribed(), which is decided by the model
          // from the flags set above. The banner is then matched to the same result.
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

          // Each flag is mirrored to a preference key as "true" here or "false" below. The two
          // conditions for a key are complementary, so every key is written exactly once per
          // successful query.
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
   * Handles the result of a purchase flow. A failure or cancel restarts playback, and a verified
   * video premium purchase unlocks the current video.
   */
  IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
      Crashlytics.log(Log.INFO, TAG, "Purchase finished: " + result + ", purchase: " + purchase);
      if (mHelper == null) return;
      // Purchase failed or was cancelled. The player is rebuilt and, when "mivo_vod_slug_previous"
      // holds a slug, that video is searched and loaded again.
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
      // Nothing is granted unless the developer payload checks out. The user only sees a toast.
      if (!verifyDeveloperPayload(purchase)) {
        doRetrieveModel().setToastMessage(getString(R.string.inapp_authenticity_verification_failed));
        presenter.presentState(MivoVODView.ViewState.TOAST);
        Crashlytics.log(Log.WARN, TAG, "Error purchasing. Authenticity verification failed.");
        return;
      }
      Crashlytics.log(Log.INFO, TAG, "Purchase successful.");

      // Only the video premium SKU changes state in this listener. Other SKUs just log success.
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

        // "mivo_is_top_video" tells which list the current video came from. If it is "true" the
        // slug comes from the VOD data, otherwise from the partner watchable. The same test picks
        // the selected item and the tracking source below.
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false)
          .equalsIgnoreCase("true")) {
          MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_slug",
            doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug());
        } else {
          MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_slug",
            doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug());
        }

        // The flag is set and ads are turned off before playback restarts, so the unlocked video
        // plays without ads.
        presenter.presentState(MivoVODView.ViewState.PLAY_VIDEO);
        playCurrentVideo();
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false)
          .equalsIgnoreCase("true")) {
          MivoVODListAdapter.mSelectedItem = doRetrieveModel().getVodPlayer().getCurrentVODData();
        } else {

          MivoVideoPartnerWatchableAdapter.mSelectedItem = doRetrieveModel().getVodPlayer()
            .getCurrentVideoPartnerWatchable();
        }
        enableBannerAds(doRetrieveModel().isSubscribed() ? false : true);

        try {
          // The end event is sent only when a watch session has a start timestamp. Zero means
          // nothing was being timed.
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
   * Toggles between landscape and portrait. Each branch adjusts chat height, ads and header first,
   * then requests the orientation and records it in the model.
   */
  @OnClick(R.id.rotate_orientation_vod) public void onClickOrientation() {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      ViewGroup.LayoutParams chatParam = listChat.getLayoutParams();
      // Chat list takes 40% of the screen height in portrait
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      try {
        // Display.getSize() is missing on old API levels and throws NoSuchMethodError there. The
        // deprecated getWidth()/getHeight() fill the point instead.
        display.getSize(size);
      } catch (NoSuchMethodError ignore) { // Older device
        size.x = display.getWidth();
        size.y = display.getHeight();
      }
      // Multiply before dividing so integer math keeps precision. For example, a height of 1920
      // gives 768, and 1281 gives 512.
      chatParam.height = (size.y * 40) / 100;
      listChat.setLayoutParams(chatParam);

      // Ads and the header are hidden whenever the portrait layout is entered, even for
      // non-subscribers.
      doRetrieveModel().turnOnAllAds(false);
      enableBannerAds(false);
      playerHeaderLayout.setVisibility(View.GONE);

      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      doRetrieveModel().setOrientationLayout(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      // Going to landscape lets the chat list size to its content again.
      ViewGroup.LayoutParams chatParam = listChat.getLayoutParams();
      chatParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      listChat.setLayoutParams(chatParam);

      // Ads come back only for users without a subscription.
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
   * Works only in landscape. In portrait the click does nothing.
   */
  @OnClick(R.id.video_name) public void OnClickVideoName() {
    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
      return;
    }

    mivoAnswerKit.trackSwitchChannel("Video", "Control Bar Button");
    // The search text is cleared on every toggle, so the video list opens unfiltered.
    searchVideo.setText("");
    // Toggles between NORMAL and VIDEO_LIST. Any other screen state goes back to NORMAL.
    if (doRetrieveModel().getmScreenState() == MivoVODView.ScreenState.NORMAL) {
      doRetrieveModel().setmScreenState(MivoVODView.ScreenState.VIDEO_LIST);
    } else {
      doRetrieveModel().setmScreenState(MivoVODView.ScreenState.NORMAL);
    }
    presenter.presentState(MivoVODView.ViewState.SHOW_SCREENSTATE);
  }

  /**
   * Flips the follow state first. The icon, the subscribe or unsubscribe request and the analytics
   * event then all follow the new value.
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

    // Runs after either request is sent, so the list info is refreshed for both follow and
    // unfollow.
    updateSubscribeListInfo();
  }

}
