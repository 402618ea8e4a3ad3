package mivo.tv.ui.vod;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;

import mivo.tv.R;
import mivo.tv.ui.main.adapter.MivoVideoPartnerWatchableAdapter;
import mivo.tv.ui.main.chat.FirebaseChatHolder;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODModel;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.api.main.chat.MivoChat;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.dynamodb.model.DynamoPreference;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.thread.ThreadRunnableTask;

/**
 * Screen that plays one VOD item, shows its Firebase chat room and can open the promo popup. It is
 * the view for MivoVODPresenter and also listens to the player, ad state, Facebook share results
 * and text changes.
 */
public class MivoVODActivity extends Activity implements MivoVODView, MivoVideoPlayerView.OnStreamVideoListener, AdStateListener, FacebookCallback<Sharer.Result>, TextWatcher {

    private static String TAG = MivoVODActivity.class.getSimpleName();


    @Bind(R.id.playerPausePlayBtnVideo)
    ImageButton btnPausePlay;

    @Bind(R.id.layout_notify_video)
    RelativeLayout notifyLayoutVideo;

    @Bind(R.id.btnShareFBVideo)
    ImageButton btnShare;

    @Bind(R.id.seekbar_video)
    SeekBar seekBarVideo;

    @Bind(R.id.btnJoinChatVideo)
    ImageButton btnChatNormal;

    @Bind(R.id.btnSendChatVideo)
    ImageButton btnSendChat;


    @Bind(R.id.list_chat)
    RecyclerView listChat;
    private LinearManager mLinearLayoutManager;
    private CountDownTimer mCountDownChatTimer;
    private FirebaseRecyclerAdapter<MivoChat, FirebaseChatHolder> mFirebaseAdapter;
    private DatabaseReference mFirebaseDatabaseReference;
    private boolean isLoadPopupMivoPass = false;
    private boolean isSendChat = false;
    private boolean hasReloadChatWhenPromoVIP = false;


    private boolean isClickPopup = false;

    private boolean isLoadPopupPromoVIP = false;
    private PopupWindow mPopUp;

    private ThreadRunnableTask watchTrackerRunnable;

    private MivoVODModel model;
    private MivoVODPresenter presenter;
    private boolean isVideoLoadSuccess = false;

    private MivoVideoPlayerView videoPlayerView;
    private MivoAnswerKit mivoAnswerKit;
    private DynamoPreference ddbPreference;

    private ThreadRunnableTask videoDurationTrackerRunnable;
    private MivoGoogleAnalytic mAnalytics;

    private String isCommentFlag = "on";

    /**
     * Runs once the player reports the video is ready. The steps run in order: lock-screen check,
     * video layout, chat, seek bar, view state, analytics, then the premium watch record.
     */
    @Override
    public void onVideoSuccess() {

        Crashlytics.log(Log.INFO, "Video Playing", "onVideoSuccess" + doRetrieveModel().isActivityActive());

        try{

            // If the device is locked, playback is paused at once, so the video does not keep
            // playing behind the lock screen. Any failure here is only logged, so the setup below
            // still runs.
            KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (myKM.inKeyguardRestrictedInputMode()) {

                presenter.presentState(MivoVODView.ViewState.PAUSE_VIDEO);
                pauseVideo();
            }

        }catch (Exception e){

            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }


        if (listChat.getVisibility() == View.GONE)
            listChat.setVisibility(View.VISIBLE);

        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        /* create parameter for landscape video*/
        if(MivoVideoPlayerView.videoOrientation == 2){
            // Configuration orientation 1 is portrait and 2 is landscape. In portrait the view
            // only spans left to right and is centred. In landscape it is also pinned top and
            // bottom to fill the screen.
            if (getResources().getConfiguration().orientation == 1) {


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
            // In landscape this video is pinned top and bottom and centred, with no left or right
            // rule. In portrait it fills the screen on all sides.
            if (getResources().getConfiguration().orientation == 2) {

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


        // Detaches any earlier chat adapter first. When comments are not "on", the list stays
        // empty instead of showing an old room.
        listChat.setAdapter(null);
        if(isCommentFlag.equalsIgnoreCase("on")) {
            retrieveChat();
        }

        btnPausePlay.setSelected(false);
        doRetrieveModel().setPlaying(true);
        // The seek bar range is set before the duration tracker starts one second later, so its
        // first update uses this video's length.
        seekBarVideo.setMax(videoPlayerView.getmVideoView().getDuration());
        // Starts the first time runnable thread
        videoDurationTrackerRunnable.executeDelayedThread(1000);

        videoPlayerView.getmVideoProgressBar().setVisibility(View.GONE);
        isVideoLoadSuccess = true;

        // Overlay controls appear only in the NORMAL screen state. In other states they keep their
        // current visibility.
        if (doRetrieveModel().getmScreenState() == ScreenState.NORMAL) {

            notifyLayoutVideo.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            btnChatNormal.setVisibility(View.VISIBLE);
            btnSendChat.setVisibility(View.VISIBLE);
        }

        presenter.presentState(ViewState.IDLE);

        // Analytics and the 30-second watch tracker start only while the activity is active. A
        // video that becomes ready after leaving the screen is not counted.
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

                // The timestamp is reset between the content-view event and the level-start event,
                // so the start time belongs to this playback.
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

        // The "mivo_is_top_video" preference decides which adapter's static selection is the
        // current item. Both branches read the same shape of data from different types.
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            if (MivoVODListAdapter.mSelectedItem != null) {
                doRetrieveModel().setVodCurrentId(MivoVODListAdapter.mSelectedItem.getId());

                // Premium items are recorded as soon as playback starts, and only when a user id
                // is stored. The pending 30-second watch tracker is then removed, so this playback
                // is not recorded a second time by it.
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
     * Points the chat at the room of the selected item, using the same top-video flag as above. If
     * neither adapter has a selection, the previous room stays. The adapter is rebuilt only when a
     * database reference exists and the promo "next" button has not been pressed, so the chat is
     * not rebuilt once the purchase flow has started.
     */
    public void retrieveChat() {

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) != null && MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && MivoVODListAdapter.mSelectedItem != null) {

            doRetrieveModel().chat.setDefaultRoomChat("" + MivoVODListAdapter.mSelectedItem.getId());
        } else if (MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {

            doRetrieveModel().chat.setDefaultRoomChat("" + MivoVideoPartnerWatchableAdapter.mSelectedItem.getId());
        }

        if (mFirebaseDatabaseReference != null && !hasReloadChatWhenPromoVIP) {

            // Only the last getLimitDataChat() messages of the room are queried and shown.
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
                    // Auto-scroll is skipped while isSendChat is set. A position of -1 means no
                    // row is fully visible yet. A positionStart at or past the last index means
                    // the insert was at the end of the list.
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

                    // A 1010 ms timer with a 1000 ms tick finishes about one second after the
                    // latest insert. It is cancelled and restarted on every insert, so a burst of
                    // messages ends in a single smooth scroll. The same timer also clears
                    // isSendChat.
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


            // The layout manager is created once and reused on later calls. Stacking from the end
            // keeps the newest messages at the bottom.
            if (mLinearLayoutManager == null) {
                mLinearLayoutManager = new LinearManager(MivoVODActivity.this);

                mLinearLayoutManager.setStackFromEnd(true);
            }

            if (listChat == null) listChat = (RecyclerView) findViewById(R.id.list_chat);

            listChat.setLayoutManager(mLinearLayoutManager);
            listChat.setAdapter(mFirebaseAdapter);
            mFirebaseAdapter.notifyDataSetChanged();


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

    /**
     * Shows the promo page full screen in a WebView popup. A true byClickMivoPass pauses the video
     * and uses the pass URL. It also decides which purchase state the "next" button sets.
     */
    public void openPromoVIPBanner(boolean byClickMivoPass) {
        seekBarVideo.setProgress(0);
        final boolean isFromMivoPass = byClickMivoPass;
        isClickPopup = false;
        final String url;
        /*to display web mivo pass in popup window*/
        if (byClickMivoPass) {

            videoPlayerView.pauseVideo();

            // If the stored URL is missing or empty, a default is saved first, so the read below
            // always finds a value.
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
        // Older devices without Display.getSize throw NoSuchMethodError. For them the size is read
        // with getWidth and getHeight instead.
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        // The popup covers the whole display. Its focusable flag set to true lets it take key
        // input, such as back, while shown.
        mPopUp = new PopupWindow(layout, size.x, size.y, true);

        final RelativeLayout loading_layout = (RelativeLayout) layout.findViewById(R.id.layout_loading_promo);
        final Button loading_image = (Button) layout.findViewById(R.id.img_loading_promo);
        loading_image.setBackgroundResource(R.drawable.refresh_animation);
        final AnimationDrawable frameAnimation = (AnimationDrawable) loading_image.getBackground();

        frameAnimation.start();
        loading_layout.setVisibility(View.VISIBLE);

        // The popup and WebView are set up 100 ms later on this thread's handler. The loading
        // animation started above stays visible until then.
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

                // An initial scale of 1, together with overview mode and a wide viewport, fits the
                // page width to the popup.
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
                        // Rendering uses a software layer on KitKat and later. A failure is only
                        // logged and the page still loads.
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

                // Closing clears both popup flags and resumes the current video.
                layout.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        mPopUp.dismiss();

                        isLoadPopupMivoPass = false;

                        isLoadPopupPromoVIP = false;


                        playCurrentVideo();
                    }
                });
                // Setting hasReloadChatWhenPromoVIP stops later retrieveChat calls from rebuilding
                // the chat. The purchase state depends on where the popup was opened from, and it
                // is set before the presenter shows it. The video is not resumed here.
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
}
