package mivo.tv.ui.vod;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import mivo.tv.R;
import mivo.tv.ui.main.adapter.MivoVideoPartnerWatchableAdapter;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODModel;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.thread.ThreadRunnableTask;

/**
 * Video-on-demand screen: plays the selected video, handles list and search state, and shares the
 * current video to Facebook through a direct feed post or the share dialog.
 */
public class MivoVODActivity extends Activity implements MivoVODView, MivoVideoPlayerView.OnStreamVideoListener, AdStateListener, FacebookCallback<Sharer.Result>, TextWatcher {

    private static String TAG = "MivoVODActivity" ;

    @Bind(R.id.contentVideo) RelativeLayout playerLayout ;

    @Bind(R.id.list_chat) RecyclerView listChat ;

    private MivoVODListAdapter mVODAdapter ;

    @Bind(R.id.seekbar_video) SeekBar seekBarVideo ;

    @Bind(R.id.search_vod) EditText searchVideo ;

    @Bind(R.id.clear_search_vod) ImageButton clearSearchVideo ;
    private MivoAnswerKit mivoAnswerKit ;

    private MivoVODModel model ;

    private MivoVODPresenter presenter ;

    private MivoVideoPlayerView videoPlayerView ;

    private boolean hasReloadChatWhenPromoVIP = false ;

    private ThreadRunnableTask watchTrackerRunnable ;

    /**
     * Set to true before the promo popup first opens and never cleared in this class, so the popup
     * opens at most once per activity instance.
     */
    private boolean isLoadPopupPromoVIP = false ;

    private ShareDialog shareDialog ;

    private boolean isVideoLoadSuccess = false ;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Player layout is resized by hand only below API 21; on newer versions only the super
        // call runs.
        if (Build.VERSION.SDK_INT < 21) {
            // With videoOrientation 2, landscape fills the screen and portrait gets a fixed-height
            // strip. Otherwise portrait fills the screen and landscape gets a fixed-width column
            // centered horizontally.
            if (MivoVideoPlayerView.videoOrientation == 2) {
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

                    relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    playerLayout.setLayoutParams(relativeParams);

                    // The container keeps its fixed height, so the inner views get a fresh
                    // match-parent params object and fill that strip.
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

                    relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    playerLayout.setLayoutParams(relativeParams);

                    // The container keeps its fixed width, so the inner views get a fresh
                    // match-parent params object and fill that column.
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

        // Runs after the manual resize in every branch, including when no resize applies.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The header and the now-on-air channel name both open the channel screen.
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
     * Normal and fullscreen share buttons behave the same. With no Facebook token, shareLink falls
     * back to the share dialog.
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
     * Posts straight to the user's feed when the token holds publish_actions. Otherwise it opens
     * the share dialog. The "mivo_is_top_video" preference ("true" or "false") decides whether the
     * VOD list selection or the partner selection is shared.
     */
    public void shareLink(AccessToken accessToken) {

        String titleParamLink = "";

        if(accessToken != null) {
            if (accessToken.getPermissions().contains("publish_actions")) {

                // The static adapter selection is copied into the player model first, so the link
                // and the tracking event use the item the user picked.
                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && MivoVODListAdapter.mSelectedItem != null) {
                    doRetrieveModel().getVodPlayer().setCurrentVODData(MivoVODListAdapter.mSelectedItem);
                    mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Clicked");
                    // Only spaces become hyphens before lowercasing, e.g. "My Video" gives
                    // "my-video". If the preference is neither "true" nor "false", titleParamLink
                    // stays empty.
                    titleParamLink = model.getVodPlayer().getCurrentVODData().getName().replace(" ", "-").toLowerCase();
                } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("false") && MivoVideoPartnerWatchableAdapter.mSelectedItem != null) {
                    doRetrieveModel().getVodPlayer().setCurrentVideoPartnerWatchable(MivoVideoPartnerWatchableAdapter.mSelectedItem);

                    mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Clicked");
                    titleParamLink = model.getVodPlayer().getCurrentVideoPartnerWatchable().getName().replace(" ", "-").toLowerCase();
                }

                saveLastPlayedVOD();
                Bundle params = new Bundle();
                // Link shape is /video/<id>++<title>?timestamp=<ts>, e.g. id 42 and "my-video"
                // give /video/42++my-video?timestamp=<ts>. Any value other than "true" takes the
                // partner item's id.
                if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
                    params.putString("link", "http://www.streaming-app.example/video/" + model.getVodPlayer().getCurrentVODData().getId() + "++" + titleParamLink + "?timestamp=" + doRetrieveModel().getVodPlayer().getTimeStamp());
                } else {
                    params.putString("link", "http://www.streaming-app.example/video/" + model.getVodPlayer().getCurrentVideoPartnerWatchable().getId() + "++" + titleParamLink + "?timestamp=" + doRetrieveModel().getVodPlayer().getTimeStamp());
                }
                GraphRequest request = new GraphRequest(accessToken, "me/feed", params, HttpMethod.POST,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {

                                // Only success returns the screen to NORMAL. Both outcomes save
                                // "mivo_share_status_video" and set a toast message.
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

                                // Runs after either branch has set the message, so the toast shows
                                // the matching success or failure text.
                                presenter.presentState(ViewState.TOAST);

                            }
                        });

                request.executeAsync();
            } else {
                shareFB();
            }
        }else {
            shareFB();
        }

    }

    /**
     * Dialog fallback for shareLink. It builds the same /video/<id>++<title>?timestamp=<ts> link.
     * If the dialog cannot show link content, nothing is shown and only the selection and
     * saveLastPlayedVOD side effects remain.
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

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            titleParamLink = model.getVodPlayer().getCurrentVODData().getName().replace(" ", "-").toLowerCase();
            idParamLink = model.getVodPlayer().getCurrentVODData().getId();
        } else {
            titleParamLink = model.getVodPlayer().getCurrentVideoPartnerWatchable().getName().replace(" ", "-").toLowerCase();
            idParamLink = model.getVodPlayer().getCurrentVideoPartnerWatchable().getId();
        }

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("http://www.streaming-app.example/video/" + idParamLink.toString() + "++" + titleParamLink + "?timestamp=" + doRetrieveModel().getVodPlayer().getTimeStamp()))
                    .build();
            shareDialog.show(linkContent);
            Crashlytics.log(Log.INFO, TAG, "http://www.streaming-app.example/video/" + idParamLink + "++" + titleParamLink + "?timestamp=" + doRetrieveModel().getVodPlayer().getTimeStamp());
        }
    }

    @OnClick(R.id.container_player)
    public void OnClickPlayerView() {
        // NORMAL goes to FULLSCREEN, every state other than VIDEO_LIST goes back to NORMAL, and
        // VIDEO_LIST is handled below.
        if (doRetrieveModel().getmScreenState() == ScreenState.NORMAL) {
            doRetrieveModel().setmScreenState(ScreenState.FULLSCREEN);
        } else if (doRetrieveModel().getmScreenState() == ScreenState.VIDEO_LIST) {

            // The search is always cleared first. A focused search field only loses focus and the
            // list stays open, so a second tap is needed to reach NORMAL.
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

    @OnClick(R.id.btnLeft)
    public void OnClickHeaderLeft() {

        this.mivoAnswerKit.trackSwitchChannel("Video", "App Bar Button");

        searchVideo.setText("");
        // From NORMAL or DROP_MENU this opens the video list. From any other state it returns to
        // NORMAL, so the button toggles between the two.
        if (doRetrieveModel().getmScreenState() != ScreenState.NORMAL && doRetrieveModel().getmScreenState() != ScreenState.DROP_MENU) {
            doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        } else {
            doRetrieveModel().setmScreenState(ScreenState.VIDEO_LIST);
        }

        presenter.presentState(ViewState.SHOW_SCREENSTATE);

    }

    @OnItemClick(R.id.listDropMenuVideo)
    public void OnItemClickDropMenu(int position) {
        // Position 0 opens settings and 1 opens MivoPass; other positions do nothing. Both reset
        // the seek bar and stop playback before leaving.
        switch (position) {
            case 0:
                seekBarVideo.setProgress(0);
                doRetrieveModel().setPlaying(false);

                // Records "vod" under "mivo_open_setting_page" before settings opens.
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

    @OnItemClick(R.id.listVideo)
    public void OnItemClickVideoList(int position) {

        // Per-video flags are reset before any branch below reads them.
        hasReloadChatWhenPromoVIP = false;
        isVideoLoadSuccess = false ;

        if (MivoAPISettingAttribute.BANNER) {
            enableBannerAds(true);
        }

        // The watch tracker of the previous video is cancelled before a new one can start.
        watchTrackerRunnable.removeRunnableTask();

        Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");

        // The stored player position is dropped and the share status reset to "false" for every
        // pick, even when the adapter refuses the selection below.
        MivoPreferencesManager.removeString(this, "mivo_last_vod_player_position");

        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "false");

        loadLastPlayedVOD();

        // Everything that switches videos runs only when the adapter accepts the position for the
        // current subscription state.
        if (mVODAdapter.selectItemAtPosition(position, doRetrieveModel().isSubscribed())) {

            listChat.setVisibility(View.GONE);

            MivoPaginationResponseModel.MivoVideoByCategoryData itemData = mVODAdapter.getItem(position);

            // Premium items play only for subscribers. Others get the current video paused and the
            // promo popup.
            if (itemData.getIsPremium()) {
                if (!doRetrieveModel().isSubscribed()) {

                    pauseVideo();

                    if (!isLoadPopupPromoVIP) {
                        isLoadPopupPromoVIP = true;
                        openPromoVIPBanner(false);
                    }

                } else {

                    doRetrieveModel().setVideoPosition(position);
                    doRetrieveModel().getVodPlayer().setCurrentVODData(itemData);

                    MivoPreferencesManager.saveAsString(getApplicationContext(),
                            "mivo_vod_slug_previous",
                            String.valueOf(doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug()));

                    // Static selection read later by shareLink and shareFB. Here it is set before
                    // PLAY_VIDEO is presented, while the free branch sets it after.
                    MivoVODListAdapter.mSelectedItem = itemData;
                    presenter.presentState(ViewState.PLAY_VIDEO);

                    playCurrentVideo();

                    try {

                        // Level-end tracking fires only when a start timestamp greater than 0 was
                        // recorded.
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

            // The list is redrawn only when the selection was accepted.
            mVODAdapter.notifyDataSetChanged();

        }

    }

}
