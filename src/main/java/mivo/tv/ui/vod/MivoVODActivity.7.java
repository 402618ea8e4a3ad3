package mivo.tv.ui.vod;

import android.app.Activity;
import android.content.Intent;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.adapter.MivoVideoPartnerWatchableAdapter;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODListAdapter;
import mivo.tv.ui.vod.adapter.MivoVODPartnerWatchableListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODModel;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Video-on-demand screen. It plays either a top video or a partner video, depending on the
 * "mivo_is_top_video" preference, and it also acts as the player, ad, Facebook share and
 * text-change listener.
 */
public class MivoVODActivity extends Activity implements MivoVODView, MivoVideoPlayerView.OnStreamVideoListener, AdStateListener, FacebookCallback<Sharer.Result>,TextWatcher {

    @Bind(R.id.currentVideoText)
    TextView videoText;

    private static String TAG = MivoVODActivity.class.getSimpleName();

    private MivoVODPresenter presenter;
    private MivoVODModel model;

    private MivoVODPartnerWatchableListAdapter mVideoPartnerAdapter;
    private MivoVODListAdapter mVODAdapter;

    private MivoVideoPlayerView videoPlayerView;

    private MivoGoogleAnalytic mAnalytics;


    /**
     * Picks one presenter state for the given slug. When a slug is missing, the branches that
     * restore it from the saved "mivo_vod_slug" come before the branches that check for a missing
     * URL. So an entry with an empty slug only gets its slug back on this call and triggers no
     * load.
     */
    public void playVideo(String videoSlug) {
        // A saved position above 0 means playback is being resumed, so the player is left as it is
        // rather than set up again.
        if (doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition() == 0) {
            initVideoPlayer();
        }
        // Stored before branching so every presenter state below sees the requested slug.
        doRetrieveModel().getVodPlayer().setCurrentVideoSlug(videoSlug);
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && doRetrieveModel().getVodPlayer() != null && doRetrieveModel().getVodPlayer().getCurrentVODData() != null
                && (doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug() == null || doRetrieveModel().getVodPlayer().getCurrentVODData().getSlug().equalsIgnoreCase(""))) {
            if (MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false) != null && !MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false).equalsIgnoreCase("")) {
                doRetrieveModel().getVodPlayer().getCurrentVODData().setSlug(MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false));
            }
        } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && doRetrieveModel().getVodPlayer() != null && doRetrieveModel().getVodPlayer().getCurrentVODData() != null
                && doRetrieveModel().getVodPlayer().getCurrentVODData().getUrl() == null) {
            // A top video with no URL has to be fetched first. The saved slug becomes the search
            // key when one is present.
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
            // The partner-video version of the fetch above. It only runs when the preference is
            // exactly "false" (ignoring case).
            checkParameterInputAPI();
            String idVideo = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_vod_slug", false);
            if (idVideo != null) {
                doRetrieveModel().setSlugVideoSearch(idVideo);
            }
            presenter.presentState(MivoVODView.ViewState.LOAD_VIDEO_PARTNER);
        } else if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("false")) {
            // A partner video whose URL is already known plays directly.
            presenter.presentState(MivoVODView.ViewState.SHOW_VIDEO_PARTNER);
        } else {
            // Any preference value other than "false" ends here once the top video already has a
            // slug and URL.
            presenter.presentState(MivoVODView.ViewState.SHOW_VIDEO);
        }
    }

    /**
     * Plays the current partner video and queues the next one. Non-subscribers skip premium items.
     * For example, with [A, B(premium), C], current A and no subscription, the position becomes 1,
     * B is skipped, and C is queued. When the current item is last, the search wraps to the front.
     */
    private void showVideoPartner() {
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_single", "false");
        // Kept on the adapter statically and set before notifyDataSetChanged below, so the redraw
        // sees the current item.
        MivoVideoPartnerWatchableAdapter.mSelectedItem = doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable();
        // With no list data, nothing is queued but the current video still plays.
        if (doRetrieveModel().getmVideoPartnerWatchable().getData() != null) {
            // find the selected item and queue the next playable (non-premium unless subscribed) one
            for (int i = 0; i < doRetrieveModel().getmVideoPartnerWatchable().getData().size(); i++) {

                // Items are matched by id, so the selected item must have a non-null id.
                if (MivoVideoPartnerWatchableAdapter.mSelectedItem.getId().equals(doRetrieveModel().getmVideoPartnerWatchable().getData().get(i).getId())) {
                    // The position is the index of the next candidate, one past the current item.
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
                        // Wrapping past the end: a premium first item is queued only for
                        // subscribers. Otherwise the first non-premium item from the start is
                        // taken, which may be index 0.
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
            // Fallback when nothing was queued, for example when every later item is premium. It
            // restarts at index 0 and takes that item unless it is premium for a non-subscriber.
            // In that case it takes the first non-premium item from index 1.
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
        // Any playback failure is logged to Crashlytics and swallowed. The last-played load and
        // the title step below still run.
        try {
            mAnalytics.onVideoClicked(this, doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable());
            videoPlayerView.setVideoUrl(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable().getStreamUrl());
            // Resumes at the saved position when it is above 0. Otherwise playback starts from the
            // beginning.
            if (doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition() > 0) {
                videoPlayerView.resumeVideo(doRetrieveModel().getVodPlayer().getLastVideoPlayerPosition());
            } else {
                videoPlayerView.start();
            }
            // Saved only after playback started without throwing.
            saveLastPlayedVOD();
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
        loadLastPlayedVOD();
        presenter.presentState(MivoVODView.ViewState.SHOW_VIDEO_TITLE);
    }

    /**
     * Same queueing rules as showVideoPartner, applied to the top-video list, using getIsPremium
     * and setNextVODData. With [A, B, C] and C current, the position becomes 3, equal to the size,
     * so the search wraps to the front.
     */
    private void showVideo() {
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_single", "false");
        MivoVODListAdapter.mSelectedItem = doRetrieveModel().getVodPlayer().getCurrentVODData();
        if (doRetrieveModel().getmTopVideo().getData() != null) {
            // find the selected item and queue the next playable (non-premium unless subscribed) one
            for (int i = 0; i < doRetrieveModel().getmTopVideo().getData().size(); i++) {
                // Items are matched by id, so the selected item must have a non-null id.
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
            // Same index-0 fallback as in showVideoPartner when no next video was queued.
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
        // Failures are logged and swallowed, as in showVideoPartner.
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
        if (videoText != null) {
            // The title source follows the same preference that chose between top and partner
            // videos in playVideo.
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
        // Stored before this activity finishes, since the model goes away with it.
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_vod_partner_id", String.valueOf(doRetrieveModel().getVideoPartnerId()));
        // Hides the loading bar only when it is showing, so it does not linger during the
        // transition.
        if (videoPlayerView != null && videoPlayerView.getmVideoProgressBar() != null
                && videoPlayerView.getmVideoProgressBar().getVisibility() == View.VISIBLE) {
            videoPlayerView.hideLoadingBar();
        }
        // Cleared so that a later playVideo call does not restore this slug from preferences.
        MivoPreferencesManager.removeString(this, "mivo_vod_slug");
        Intent i = new Intent(this, MivoMainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so MivoMainActivity becomes
        // its root and back does not return here.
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
}
