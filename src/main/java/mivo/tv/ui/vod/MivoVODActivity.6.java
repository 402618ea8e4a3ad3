package mivo.tv.ui.vod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

import mivo.tv.R;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODListAdapter;
import mivo.tv.ui.vod.adapter.MivoVODPartnerWatchableListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;
import mivo.tv.util.common.MivoConnectivity;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoVODActivity extends Activity implements MivoVODView, MivoVideoPlayerView.OnStreamVideoListener
        , AdStateListener, FacebookCallback<Sharer.Result>, TextWatcher {

    private static String TAG = MivoVODActivity.class.getSimpleName();
    private MivoVODPresenter presenter;
    @Bind(R.id.playerPausePlayBtnVideo)
    ImageButton btnPausePlay;
    @Bind(R.id.loadingProgressVideo)
    RelativeLayout loadingPlayer;
    @Bind(R.id.vod_list)
    ListView vodList;
    @Bind(R.id.video_partner_watchable_list)
    ListView vodPartnerList;
    @Bind(R.id.list_chat)
    RecyclerView listChat;

    private Dialog mWarningDialog;

    private MivoVODListAdapter mVODAdapter;
    private MivoVODPartnerWatchableListAdapter mVideoPartnerAdapter;
    /**
     * Shared by both lists. It is cleared only when a pagination result brings at least one item,
     * so an empty page leaves further loading blocked.
     */
    private boolean isLoading;
    /**
     * Serves two roles: how many rows from the end triggers loading, and the minimum list size
     * before any page is requested.
     */
    private int visibleThreshold = 10;

    private void initiatePopupVideoNotFound() {
        try {
            showWarningDialog(getString(R.string
                    .vod_the_video_not_found), getString(R
                    .string.vod_watch_other_video), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The flag chooses the source list: "true" means top videos, anything else
                        // means partner videos. An empty list makes get(0) throw, and the catch
                        // below only logs it, so the dialog stays open.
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
                        // Hides and then dismisses the dialog, so a later showWarningDialog builds
                        // it anew. mWarningDialog itself is kept and reused.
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
            // The model is marked as playing before the network dialog appears.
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

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo;
        netInfo = cm.getActiveNetworkInfo();
        // A connection still being set up counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Returns false and shows nothing when the message is null or empty. The single dialog
     * instance is reused. A null onClickAction leaves the previously set click listener on the
     * button. The second button is always hidden.
     */
    public boolean showWarningDialog(String message, String buttonText, View.OnClickListener onClickAction) {
        boolean status = true;
        Crashlytics.log(Log.DEBUG, TAG, "showWarningDialog: " + message);

        if (message != null && !message.isEmpty()) {
            if (mWarningDialog == null) {
                mWarningDialog = new Dialog(this, android.R.style.Theme_Light);
                mWarningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mWarningDialog.setContentView(R.layout.warning_layout);
                // Not cancelable, so the dialog closes only through the button's own handler.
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

            // Showing a dialog while the activity is finishing would fail on a dead window, so it
            // is skipped then.
            if (!isFinishing()) {
                mWarningDialog.show();
            }
        } else {
            status = false;
        }
        return status;
    }

    public void showErrorState() {
        presenter.presentState(ViewState.IDLE);
    }

    @Override
    public void showToast() {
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
     * Same contract as showPagination, for the partner list.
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
     * A non-empty page is appended and loading re-enabled. An empty page keeps isLoading set,
     * which stops further requests, and scrolls toward the end of the list.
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

    @Override
    public void showTopVideo() {
        // The screen state is reset to NORMAL, and SHOW_SCREENSTATE is presented even when no data
        // arrived.
        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        if (doRetrieveModel().getmTopVideo().getData() != null) {
            if (mVODAdapter == null) {
                mVODAdapter = new MivoVODListAdapter(this, doRetrieveModel().getmTopVideo().getData());

                mVODAdapter.setOnLoadMoreListener(new MivoVODListAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        Log.e("hint", "Load More");
                        // Waits 5000 ms before asking for the next page. Request parameters and
                        // screen size are refreshed, then the page number is incremented before
                        // the presenter loads it.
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
                // Treats getVideoPosition as one-based, so a stored position of 3 selects row
                // index 2.
                vodList.setSelection(doRetrieveModel().getVideoPosition() - 1);
                mVODAdapter.notifyDataSetChanged();

                vodList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Loads more when the last visible row is within visibleThreshold of the
                        // end. For example, with 20 rows and row 10 last visible, 20 <= 10 + 10
                        // fires. The listener is called only if the list already holds at least
                        // visibleThreshold items. isLoading is set either way, so with fewer than
                        // 10 items no page is requested, and nothing in this file clears the flag
                        // afterwards.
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
            // Expects a current VOD item to be set by the time the list is shown, because getSlug
            // is called on it directly.
            mVODAdapter.getChannelWithSlug(doRetrieveModel().getVodPlayer()
                    .getCurrentVODData().getSlug());
            playCurrentVideo();
        }
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
    }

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
                // Covers the case where the bound field was not filled.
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
                        // Same trigger as the top-video list, and it shares the single isLoading
                        // flag. While one list waits for a page, the other cannot request one.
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
            // Expects a current partner item to be set, for the same reason as in showTopVideo.
            mVideoPartnerAdapter.getChannelWithSlug(doRetrieveModel().getVodPlayer()
                    .getCurrentVideoPartnerWatchable().getSlug());
            playCurrentVideo();
        }
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
    }

    /**
     * Only two values reach the model: large and xlarge map to "xlarge", and every other size,
     * including small and undefined, maps to "normal".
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

    @Override
    public void loadLastPlayedVOD() {
        // The stored slug is applied only when one exists. Otherwise the player keeps its current
        // slug.
        if (MivoPreferencesManager.getAsString(this, "mivo_vod_slug", false) != null)
            doRetrieveModel().getVodPlayer().setCurrentVideoSlug(MivoPreferencesManager
                    .getAsString(this, "mivo_vod_slug", false));
        String lastplayed = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_last_vod_player_position", 3);
        // A missing or empty stored position falls back to 0. A non-numeric value makes parseInt
        // throw, and nothing here catches it.
        if (lastplayed != null && !lastplayed.equalsIgnoreCase("")) {
            doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(Integer.parseInt
                    (lastplayed));
        } else {
            doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(0);
        }
    }

    @Override
    public void saveLastPlayedVOD() {
        // Seeds the flag with "false" so the equalsIgnoreCase below never runs on null.
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false) == null) {
            MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_is_top_video", "false");
        }

        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            if (doRetrieveModel().getVodPlayer().getCurrentVODData() != null) {
                // An empty slug keeps the previously saved slug, but the position below is still
                // overwritten. The two can then describe different videos.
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
     * Plays the current item's slug when it is set and non-empty. Otherwise it plays the first
     * item of the active list. With neither, nothing is played.
     */
    @Override
    public void playCurrentVideo() {

        // Falls back to findViewById when the bound field is not set.
        if (btnPausePlay == null) btnPausePlay = (ImageButton) findViewById(R.id.playerPausePlayBtnVideo);
        btnPausePlay.setSelected(true);

        // Same null seeding as in saveLastPlayedVOD. playNextVideo and the not-found dialog rely
        // on the flag being present.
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
     * Makes the next item current before playing it, so a later playCurrentVideo or save uses the
     * new item.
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
            // Static field, so the selection is shared by every partner adapter instance.
            MivoVODPartnerWatchableListAdapter.mSelectedItem = doRetrieveModel().getVodPlayer().getNextVideoPartnerWatchable();
            playVideo(doRetrieveModel().getVodPlayer()
                    .getNextVideoPartnerWatchable().getSlug());
        }

    }

}
