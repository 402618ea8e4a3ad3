package mivo.tv.ui.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import mivo.tv.R;
import mivo.tv.ui.main.chat.FirebaseChatHolder;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODDropMenuAdapter;
import mivo.tv.ui.vod.adapter.MivoVODListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODModel;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODPresenterImpl;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.api.main.chat.MivoChat;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.MivoSettingsContentObserver;
import mivo.tv.util.common.dynamodb.model.DynamoClientManager;
import mivo.tv.util.common.dynamodb.model.DynamoPreference;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.common.inapp.Purchase;
import mivo.tv.util.kit.MivoAnswerKit;

public class MivoVODActivity extends Activity implements MivoVODView,
        MivoVideoPlayerView.OnStreamVideoListener, AdStateListener,
        FacebookCallback<Sharer.Result>, TextWatcher {

    @Bind(R.id.headerLeftVideo)
    ImageButton headerLeft = null;

    @Bind(R.id.videoPartnerListLayout)
    LinearLayout videoPartnerListLayout = null;

    @Bind(R.id.seekbar_video)
    SeekBar seekBarVideo;

    @Bind(R.id.layout_notify_video)
    RelativeLayout notifyLayoutVideo;

    @Bind(R.id.headerMenuVideo)
    ImageView dropMenu;//dropdown menu button

    @Bind(R.id.listPopupVideo)
    ListView listPopupMore;

    @Bind(R.id.videoListLayout)
    LinearLayout videoListLayout;

    @Bind(R.id.playerVolumeBtnVideo)
    ImageButton mVolumeButton;

    @Bind(R.id.volumeSeekbarVideo)
    SeekBar mVolumeControl;

    @Bind(R.id.btnShowChatVideo)
    ImageButton btnChatFullscreen;

    @Bind(R.id.btnJoinChatVideo)
    ImageButton btnChatNormal;

    @Bind(R.id.btnSendChatVideo)
    ImageButton btnSendChat;

    @Bind(R.id.contentVideo)
    RelativeLayout playerLayout;//player layout

    @Bind(R.id.videoToolbarViewVideo)
    RelativeLayout playerToolbarLayout;//player toolbar

    @Bind(R.id.videoHeaderViewVideo)
    RelativeLayout playerHeaderLayout;//player header

    @Bind(R.id. list_chat)
    RecyclerView listChat;

    @Bind(R.id. inputChatVideo)
    EditText inputChat;//input chat field

    @Bind(R.id.layoutComponentChatVideo)
    LinearLayout layoutChat;

    @Bind(R.id.loadingProgressVideo)
    RelativeLayout loadingPlayer;

    @Bind(R.id.btnShareFBFullscreenVideo)
    ImageButton btnShareFullscreenVideo;

    @Bind(R.id.btnShareFBVideo)
    ImageButton btnShare;

    @Bind(R.id.txt_notify_video)
    TextView notifyTxtVideo;

    @Bind(R.id.icon_pict_notify_video)
    ImageView notifyPictVideo;

    private int [] dropMenuIcon = new int[2];
    private String [] dropMenuTitle = new String[2];

    private MivoVODListAdapter mVODAdapter = null;
    private MivoVODDropMenuAdapter mVODDropMenuAdapter = null;

    private MivoVODModel model = null;

    private MivoVODPresenter presenter = null;

    private static String TAG = "MivoVODActivity";

    private PowerManager.WakeLock wl = null;

    private FirebaseRecyclerAdapter<MivoChat, FirebaseChatHolder> mFirebaseAdapter = null;

    private MivoVideoPlayerView videoPlayerView = null;

    private AudioManager mAudioManager = null;

    private MivoSettingsContentObserver mMivoSettingsContentObserver;

    private MivoGoogleAnalytic mAnalytics;

    private MivoAdsManager mAdsManager = null;

    private boolean isVideoLoadSuccess = false;

    public static DynamoClientManager clientManager = null;

    private DynamoPreference ddbPreference = null;

    /**
     * String flag for determine whether the Mivo Chat will be enabled or disabled.
     */
    private String isCommentFlag = "on";

    // Facebook callback manager
    private CallbackManager callbackManager = null;

    private MivoAnswerKit mivoAnswerKit = null;

    private static IabHelper mHelper = null;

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

            mAdsManager.setBannerClicked();
        }
    }

    @Override
    public long onAdTickingAtSecond() {

        return 0;
    }


    /**
     * Function for generate list of dropdown menu
     */
    public void initLayout() {

        mAdsManager = new MivoAdsManager(this);

        // Generate adapter for drop menu
        mVODDropMenuAdapter = new MivoVODDropMenuAdapter(this, dropMenuTitle, dropMenuIcon);

        // Create player
        videoPlayerView = new MivoVideoPlayerView(this, false);

        model = new MivoVODModel();

        presenter = new MivoVODPresenterImpl(this);

        // Apply adapter to drop menu list
        listPopupMore.setAdapter(mVODDropMenuAdapter);

        clientManager = new DynamoClientManager(MivoVODActivity.this);

        ddbPreference = new DynamoPreference();

    }

    /**
     * Function for generate player layout
     */
    public void initVideoPlayer() {

        if (playerLayout == null) {
            playerLayout = (RelativeLayout) findViewById(R.id.contentVideo);
        }

        playerLayout.removeAllViews();

        videoPlayerView = new MivoVideoPlayerView(this, false);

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

        inputEditText.requestFocus();

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)
        ).showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);

    }

    /**
     * Function to change volume button when the volume changed
     */
    public synchronized void syncVolume() {

        try {

            int currentManagerVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);       //get current volume

            mVolumeControl.setProgress(currentManagerVolume);   //set volume control

            if (!(currentManagerVolume == 0)) mVolumeButton.setSelected(false); else mVolumeButton.setSelected(true);    //if current volume is 0, show mute icon, else show volume icon

        } catch (Exception e) {

            Crashlytics.log(Log.ERROR, TAG, e.getMessage());

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean retval;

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

        mVolumeControl.setProgress(currentNewManagerVolume);

    }

    /**
     * Function to filter list of video on screen
     */
    public boolean filterVideo(String keyword) {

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

            listPopupMore.setVisibility(View.GONE);

            dropMenu.setSelected(false);

        }
    }


    /**
     * Function to show dropdown menu
     */
    public void showDropMenu() {

        if (listPopupMore != null) {

            listPopupMore.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in));

            listPopupMore.setVisibility(View.VISIBLE);

            dropMenu.setSelected(true);

        }
    }


    /**
     * Listening Firebase A/B testing on Mivo Chat feature.
     */
    public void getExperiment() {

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

        ButterKnife.unbind(this);

        try {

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

        MivoPreferencesManager.removeString(getApplicationContext(), "mivo_share_status_video");
    }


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

        if (mHelper != null) mHelper.flagEndAsync();

        final String payload = doRetrieveModel().getRandomString().nextString();

        Crashlytics.log(Log.INFO, TAG, "Launching purchase flow for video premium subscription.");

        try {// Prompt purchase provided by Google Play
            mHelper.launchSubscriptionPurchaseFlow(this,
                    doRetrieveModel().getSkuVideoPremium(),
                    doRetrieveModel().getRC_REQUEST(),
                    mPurchaseFinishedListener,
                    payload);

        } catch (IllegalStateException e) {
            Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
            mHelper.flagEndAsync();
        }
    }

    /**
     * Function to purchase mivo pass requested by the user
     */
    private void purchaseMivoPass() {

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

        if (!mHelper.subscriptionsSupported()) {

            Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();

            Crashlytics.log(Log.INFO, TAG, "Subscriptions not supported on your device yet. Sorry!");

        } else {

            mivoAnswerKit.trackRemoveAdsButtonClick("Video Premium", getVersion());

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

        switch (mScreenState) {

            case NORMAL:

                try {

                    if (isVideoLoadSuccess) {

                        notifyLayoutVideo.setVisibility(View.VISIBLE);

                        btnShare.setVisibility(View.VISIBLE);

                        btnChatNormal.setVisibility(View.VISIBLE);

                        btnSendChat.setVisibility(View.VISIBLE);
                    }

                    notifyLayoutVideo.setBackgroundColor(0);

                    notifyLayoutVideo.setBackgroundColor(Color.parseColor("#801A2025"));

                    notifyPictVideo.setVisibility(View.VISIBLE);

                    notifyTxtVideo.setVisibility(View.VISIBLE);

                    btnShareFullscreenVideo.setVisibility(View.GONE);

                    hideSoftKeyboard();

                    layoutChat.setVisibility(View.GONE);

                    btnChatFullscreen.setVisibility(View.GONE);

                    if (listChat.getVisibility() == View.INVISIBLE) {
                        listChat.setVisibility(View.VISIBLE);
                    }

                    dropMenu.setSelected(false);

                    headerLeft.setSelected(false);

                    seekBarVideo.setVisibility(View.VISIBLE);

                    loadingPlayer.setVisibility(View.GONE);

                    if (doRetrieveModel().getOrientationLayout() == 1) {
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

                    String share_status = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_share_status_video", false);

                    if (listChat == null) listChat = (RecyclerView) findViewById(R.id.list_chat);

                    listChat.setVisibility(View.INVISIBLE);

                    btnChatNormal.setVisibility(View.GONE);

                    layoutChat.setVisibility(View.GONE);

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

                    if (listChat.getVisibility() != View.GONE) listChat.setVisibility(View.INVISIBLE);

                    btnChatNormal.setVisibility(View.GONE);

                    playerHeaderLayout.setVisibility(View.VISIBLE);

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

}
