package mivo.tv.ui.vod;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.adapter.MivoVideoPartnerWatchableAdapter;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODPartnerWatchableListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.thread.ThreadRunnableTask;

/**
 * VOD screen that plays partner videos, handles VIP gating for premium items, and sends Firebase
 * chat messages stamped with server time.
 */
public class MivoVODActivity extends Activity implements MivoVODView,
        MivoVideoPlayerView.OnStreamVideoListener,
        AdStateListener,
        FacebookCallback<Sharer.Result>,
        TextWatcher {

    private static String TAG = "MivoVODActivity";

    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;

    @Bind(R.id.btnShowChatVideo) ImageButton btnChatFullscreen;
    @Bind(R.id.btnJoinChatVideo) ImageButton btnChatNormal;
    @Bind(R.id.btnSendChatVideo) ImageButton btnSendChat;
    @Bind(R.id.headerMenuVideo) ImageView dropMenu;
    @Bind(R.id.inputChatVideo) EditText inputChat;
    @Bind(R.id.list_chat) RecyclerView listChat;
    @Bind(R.id.playerVolumeBtnVideo) ImageButton mVolumeButton;
    @Bind(R.id.search_vod) EditText searchVideo;

    private boolean isSendChat = false;
    private boolean hasReloadChatWhenPromoVIP = false;
    private boolean isLoadPopupPromoVIP = false;
    private Dialog mWarningDialog;
    private boolean isVideoLoadSuccess = false;

    private DatabaseReference mFirebaseDatabaseReference;

    private MivoVODPresenter presenter;
    private MivoAnswerKit mivoAnswerKit;
    private MivoGoogleAnalytic mAnalytics;
    private NetworkChangeReceiver networkChangeReceiver;
    private MivoVideoPlayerView videoPlayerView;

    private ThreadRunnableTask videoDurationTrackerRunnable;
    private ThreadRunnableTask watchTrackerRunnable;

    private MivoVODPartnerWatchableListAdapter mVideoPartnerAdapter;

    @OnItemClick(R.id.video_list)
    public void OnItemClickVideoPartnerList(int position) {
        hasReloadChatWhenPromoVIP = false;

        if (MivoAPISettingAttribute.BANNER) {
            enableBannerAds(true);
        }
        // Stop watch tracking and drop the saved player position before switching, so the new
        // video starts from the beginning.
        watchTrackerRunnable.removeRunnableTask();
        Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");
        MivoPreferencesManager.removeString(MivoVODActivity.this,
                "mivo_last_vod_player_position");
        MivoPreferencesManager.saveAsString(getApplicationContext(),
                "mivo_share_status_video", "false");
        loadLastPlayedVOD();
        // The resets above run on every tap, even when the adapter refuses the selection. Only the
        // play and promo steps depend on the result.
        if (mVideoPartnerAdapter.selectItemAtPosition(position,
                doRetrieveModel().isSubscribed())) {
            listChat.setVisibility(View.GONE);
            MivoVideoPartnerWatchable videoPartnerWatchable = mVideoPartnerAdapter.getItem(position);
            if (videoPartnerWatchable.getPremium()) {
                if (!doRetrieveModel().isSubscribed()) {
                    pauseVideo();
                    // Non-subscribers tapping a premium video get the promo popup only while this
                    // flag is unset. Later premium taps then just pause.
                    if (!isLoadPopupPromoVIP) {
                        isLoadPopupPromoVIP = true;
                        openPromoVIPBanner(false);
                    }
                } else {
                    doRetrieveModel().setVideoPosition(position);
                    doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(videoPartnerWatchable);
                    // String.valueOf stores the text "null" when the slug is null. It does not
                    // skip the save.
                    MivoPreferencesManager.saveAsString(getApplicationContext(),
                            "mivo_vod_slug_previous",
                            String.valueOf(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getSlug()));
                    MivoVideoPartnerWatchableAdapter.mSelectedItem = videoPartnerWatchable;
                    presenter.presentState(ViewState.PLAY_VIDEO);
                    playCurrentVideo();
                    try {
                        // The end of the previous VOD is reported only when a start timestamp was
                        // recorded (greater than 0). Tracking or loading-bar failures are logged
                        // and do not stop playback.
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

    @OnClick(R.id.goBtn)
    public void OnClickClearSearch() {
        hideSoftKeyboard();
    }

    @OnClick(R.id.playerToggleBtnVideo)
    public void OnClickPlayToggle() {
        // The watch tracker is stopped on both pause and play. On pause, the state goes
        // PAUSE_VIDEO then IDLE, and the duration tracker stops too.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This state is presented after super.onBackPressed, while the activity is already
        // finishing.
        presenter.presentState(ViewState.OPEN_CHANNEL);
    }

    @OnClick(R.id.headerMenuVideo)
    public void OnClickDropMenu() {
        // The drop menu's selected state decides the toggle. If it is selected, return to NORMAL;
        // otherwise open DROP_MENU.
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

    @OnClick(R.id.playerVolumeBtnVideo)
    public void OnClickVolumeToggle() {
        mVolumeButton.setSelected(!mVolumeButton.isSelected());
        setVolume();
    }

    @OnClick(R.id.videoLayout)
    public void onClickChatLayout() {
        // Tapping the video only acts when another screen state is shown. This avoids
        // re-presenting NORMAL.
        if (doRetrieveModel().getmScreenState() != ScreenState.NORMAL) {
            doRetrieveModel().setmScreenState(ScreenState.NORMAL);
            presenter.presentState(ViewState.SHOW_SCREENSTATE);
        }
    }

    @OnEditorAction(R.id.inputChatVideo)
    public boolean onEditorTextChat(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // IME send is routed through the send button, so it goes through the same empty-input
        // check.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            btnSendChat.performClick();
            handled = true;
        }

        return handled;
    }

    @OnClick(R.id.btnSendChatVideo)
    public void onClickBtnSendChat() {
        // Empty or whitespace-only input is ignored. The text actually sent is the untrimmed input
        // read when the timestamp arrives.
        if (inputChat.getText().toString().trim().length() > 0) {
            btnChatSending();
            // always use the server timestamp, before updating to the server
            doRetrieveModel().chat.initHasMapDBReferer();
            // Writing ServerValue.TIMESTAMP and then listening on the same reference reads back
            // the server's clock. The message is then stamped with server time rather than device
            // time, so messages from different devices order consistently.
            mFirebaseDatabaseReference.setValue(ServerValue.TIMESTAMP);
            mFirebaseDatabaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    try {
                        // get timestamp from firebase server
                        long timestamp = (long) snapshot.getValue();
                        doRetrieveModel().chat.setTimestampChat(timestamp);

                        // The uid is only updated for a signed-in user. Otherwise the chat model
                        // keeps whatever uid it already held.
                        if (mFirebaseAuth.getCurrentUser() != null) {
                            doRetrieveModel().chat.setUidChat(mFirebaseAuth.getCurrentUser().getUid());
                        }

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
                            // The last-message map is keyed by sender uid, so it keeps one latest
                            // timestamp per user.
                            doRetrieveModel().chat.getLastMessageHashMap().put(doRetrieveModel().chat.getUidChat(), doRetrieveModel().chat.getTimestampChat());
                            // The chat room key joins timestamp and sender uid. For example,
                            // timestamp 1700 and uid "u1" give "1700-u1". Keys sort by send time,
                            // and two senders in the same millisecond still get distinct keys.
                            doRetrieveModel().chat.getChatRoomHasMap().put(String.format("%s-%s", doRetrieveModel().chat.getTimestampChat(), doRetrieveModel().chat.getUidChat()), doRetrieveModel().chat.toHashMap());

                            // update last message
                            doRetrieveModel().chat.getLastMessageDBReferer().updateChildren(doRetrieveModel().chat.getLastMessageHashMap(),
                                    new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            // after done, update message
                                            if (databaseError == null) {
                                                doRetrieveModel().chat.getChatRoomDBReferer().updateChildren(doRetrieveModel().chat.getChatRoomHasMap(),
                                                        new DatabaseReference.CompletionListener() {
                                                            @Override
                                                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                                if (databaseError == null) {
                                                                    // The view may no longer be bound when this callback
                                                                    // fires, so it is looked up again before clearing
                                                                    // the text.
                                                                    if (inputChat == null) {
                                                                        inputChat = (EditText) findViewById(R.id.inputChatVideo);
                                                                    }
                                                                    inputChat.setText("");
                                                                    btnChatIdle();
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

                                                // This is set as soon as the chat room write is
                                                // issued, before its completion result arrives.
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
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    @OnClick(R.id.btnJoinChatVideo)
    public void onClickBtnChatNormal() {
        // Chat is retrieved before switching to the CHAT state so the list has content to show.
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
        // Disabling both chat buttons while a message is in flight blocks repeated sends until
        // btnChatIdle runs.
        btnChatNormal.setEnabled(false);
        btnChatFullscreen.setEnabled(false);
        btnChatNormal.setBackgroundResource(R.color.tw__transparent);
        btnChatNormal.setImageResource(R.drawable.ic_chat_sending);
        btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);
        btnChatFullscreen.setImageResource(R.drawable.ic_chat_sending);
    }

    private void btnChatIdle() {
        // rebind the fullscreen button if it is no longer bound
        if (btnChatFullscreen == null) {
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

    @Override
    protected void onStart() {
        super.onStart();

        // set state to LOADING
        presenter.presentState(ViewState.LOADING);
        // check if there is last video on cache
        loadLastPlayedVOD();
        //check if the video player exists
        initVideoPlayer();

        // A null or empty SKU from the application is ignored, and the current weekly SKU is kept.
        if (MivoApplication.getSkuDialogSubscription() != null &&
                !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")) {
            doRetrieveModel().setSkuWeekly(MivoApplication.getSkuDialogSubscription());
        }

        queryPurchasedItems();
        loadIAPData();
    }

    /**
     * If the package lookup fails, this returns whatever version was stored before, which may be
     * null.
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

    @Override
    protected void onResume() {
        // The Facebook SDK is initialized before super.onResume, and only if needed.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onResume();

        // Each resume clears the load flag and the search box.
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

            getExperiment();
            queryPurchasedItems();
            loadIAPData();

            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            networkChangeReceiver = new NetworkChangeReceiver();
            // A new network receiver is created and registered on every resume.
            registerReceiver(networkChangeReceiver, filter);

            // The setup below runs only when the model is not already marked active. Setting the
            // flag first keeps it from running again while the flag stays set.
            if (!doRetrieveModel().isActivityActive()) {
                doRetrieveModel().setActivityActive(true);
                if (MivoAPISettingAttribute.BANNER) {
                    enableBannerAds(true);
                }
                if (MivoPreferencesManager.getAsString(MivoVODActivity.this,
                        "mivo_token",
                        false) != null) {
                    doRetrieveModel().setToken(MivoPreferencesManager.getAsString(MivoVODActivity.this,
                            "mivo_token",
                            false));
                }

                doRetrieveModel().setVersion(getVersion());

                // pause video when the warning dialog is still shown
                if (mWarningDialog != null && mWarningDialog.isShowing()) {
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
                    doRetrieveModel().setPaginationPage(1);

                    // A missing or empty flag is normalized to "false". The equalsIgnoreCase check
                    // on the next line then never runs on null.
                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null ||
                            MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false)
                                    .equalsIgnoreCase("")) {
                        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
                    }
                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                        if (doRetrieveModel().getmTopVideo() == null) {
                            presenter.presentState(ViewState.LOAD_TOPVIDEO);
                        } else {
                            playCurrentVideo();
                        }
                    } else {
                        if (doRetrieveModel().getmVideoPartnerWatchable() == null) {
                            try {
                                // A partner id from a push notification takes precedence over the
                                // saved one. A null or non-numeric id makes parseInt throw; that
                                // is logged, and the video partner list is not requested.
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
                    String username = MivoPreferencesManager.getAsString(getApplicationContext(),
                            "mivo_username", false);
                    String email = MivoPreferencesManager.getAsString(getApplicationContext(),
                            "mivo_email", false);
                    // The username is preferred over the email as the chat sender name. If both
                    // are null, the existing name is kept.
                    if (username!= null ) {
                        doRetrieveModel().chat.setUsernameSenderChat(username);
                    } else if (email != null ) {
                        doRetrieveModel().chat.setUsernameSenderChat(email);
                    }

                    doRetrieveModel().setmScreenState(ScreenState.NORMAL);
                    presenter.presentState(ViewState.SHOW_SCREENSTATE);
                }
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

}
