package mivo.tv.ui.vod;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.main.adapter.MivoVideoPartnerWatchableAdapter;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.vod.adapter.MivoVODListAdapter;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.api.subscribenotif.MIvoSubscribe;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.thread.ThreadRunnableTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MivoVODActivity extends Activity implements MivoVODView, MivoVideoPlayerView.OnStreamVideoListener, AdStateListener, FacebookCallback<Sharer.Result>, TextWatcher {

    private static String TAG = MivoVODActivity.class.getSimpleName();
    private Dialog mWarningDialog;
    private PopupWindow mPopUp;
    @Bind(R.id.seekbar_video) SeekBar seekBarVideo;
    @Bind(R.id.icon_pict_notify_video) ImageView notifyPictVideo;
    @Bind(R.id.txt_notify_video) TextView notifyTxtVideo;
    @Bind(R.id.img_follow_notify_video) ImageButton notifyBtnFollowVideo;
    private MIvoSubscribe mIvoSubscribe;
    private ThreadRunnableTask watchTrackerRunnable;
    private ThreadRunnableTask videoDurationTrackerRunnable;
    private MivoVODPresenter presenter;
    private MivoAnswerKit mivoAnswerKit;

    private boolean isLoadPopupMivoPass = false;
    private boolean isClickPopup = false;
    private boolean isLoadPopupPromoVIP = false;

    public void deepLink() {
        Intent deepLinkIntent = getIntent();
        String deepLink = deepLinkIntent.getDataString();
        if ((deepLink != null) && deepLink.contains("mivo://")) {
            if (mPopUp != null && mPopUp.isShowing()) {
                mPopUp.dismiss();
            }

            // isClickPopup lets only one promo link open the purchase screen. Once it is set,
            // later promo links are skipped here.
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
            // Clears the intent data so a later call on the same intent does not handle the link
            // again.
            getIntent().setData(null);
        }
    }

    @Override
    public void onVastAdSuccess() {

    }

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

    @Override
    public void onSuccess(Sharer.Result result) {
        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Success Share");
        } else {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Success Share");
        }
        // Only a successful share stores "true". Cancel and error store "false".
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "true");
    }

    @Override
    public void onCancel() {
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVODData(), "Cancel share");
        } else {
            mivoAnswerKit.trackVODShare(doRetrieveModel().getVodPlayer().getCurrentVideoPartnerWatchable(), "Cancel share");
        }
        MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_share_status_video", "false");
    }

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

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every keystroke with the whole current text.
        filterVideo(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reloads the subscribe list from preferences first, so the follow state reflects what was
     * last persisted.
     */
    public void initDataSubcscribe() {
        convertJsonToSubscribeResponse();
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            // The loop stops at the first match, so the follow flag ends true if any entry matches
            // the creator, and false otherwise. With an empty list, neither the button nor the
            // flag is touched.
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

            // Kept for updateSubscribeListInfo, which appends it when the user follows. The id and
            // the api user are both the creator id.
            mIvoSubscribe = new MIvoSubscribe();
            mIvoSubscribe.setApiUser(doRetrieveModel().getVodPlayer().getCurrentVODData().getCreatedBy());
            mIvoSubscribe.setProfile_picture(doRetrieveModel().getVodPlayer().getCurrentVODData().getProfilePictureUrl());
            mIvoSubscribe.setName(doRetrieveModel().getVodPlayer().getCurrentVODData().getUploaderName());
            mIvoSubscribe.setId(doRetrieveModel().getVodPlayer().getCurrentVODData().getCreatedBy());

        } else {
            // The partner's creator id is a string here, so it must hold a decimal integer, or
            // Integer.parseInt throws NumberFormatException.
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
     * Syncs the stored subscribe list with the current follow flag, then persists it. It appends
     * mIvoSubscribe, so initDataSubcscribe must have run for the current video first.
     */
    public void updateSubscribeListInfo() {
        if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true")) {
            // The creator is read from the adapter's static selected item, not from the player's
            // current data.
            if (doRetrieveModel().getmSubscribe() != null && MivoVODListAdapter.mSelectedItem != null) {
                int deleteIndex = 0;
                // The loop does not break, so deleteIndex ends at the last matching entry.
                for (int i = 0; i < doRetrieveModel().getmSubscribe().getData().size(); i++) {
                    if ((doRetrieveModel().getmSubscribe().getData().get(i).getApiUser() != null) && (MivoVODListAdapter.mSelectedItem.getCreatedBy() != null) && doRetrieveModel().getmSubscribe().getData().get(i).getApiUser().equals(MivoVODListAdapter.mSelectedItem.getCreatedBy())) {
                        deleteIndex = i;
                    }
                }

                if (doRetrieveModel().isFollowVideoPartner) {
                    doRetrieveModel().getmSubscribe().getData().add(mIvoSubscribe);
                } else {
                    // The size check keeps remove() from throwing on an empty list.
                    if (doRetrieveModel().getmSubscribe().getData().size() > 0) {
                        doRetrieveModel().getmSubscribe().getData().remove(deleteIndex);
                    }
                }
                // Writes the whole list back to preferences, which convertJsonToSubscribeResponse
                // reads on its next call.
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
     * Always replaces the model's subscribe response with a new instance. setData is called only
     * when the "data" array was read, so a missing preference or unreadable JSON leaves the new
     * model without that list.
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
                                    // Each entry needs profile_picture, api_user_id, id and name.
                                    // An entry missing any of them is logged and skipped, and the
                                    // other entries are kept.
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
     * Inner class, so it reaches the activity's dialog, presenter and trackers directly.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        private static final String TAG = "NetworkChangeReceiver";
        private boolean isConnected = false;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(TAG, "Received notification about network status");
            // The returned availability is not used. The receiver acts only through the side
            // effects.
            isNetworkAvailable(context);
        }

        // Restores playback when a connection comes back, pauses and warns when it is lost.
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    // Any one interface in the CONNECTED state counts as online and returns true
                    // at once.
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {
                                try {
                                    // Recovery runs only while the network warning dialog is still
                                    // showing. That dialog marks a loss that was already handled,
                                    // so a repeated "connected" broadcast does nothing more.
                                    if ((mWarningDialog != null) && mWarningDialog.isShowing()) {
                                        mWarningDialog.hide();
                                        mWarningDialog.dismiss();

                                        // Playback restarts only if a video was playing. The list
                                        // reloads from page 1, and top videos are fetched only
                                        // when none are loaded yet.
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
            // Reached when no interface is connected, or when connectivity or its info is
            // unavailable.
            try {
                initiatePopupNetworkError();
                // The trackers are stopped before the end event is sent, so no tracker task keeps
                // running while the video is paused.
                videoDurationTrackerRunnable.removeRunnableTask();
                watchTrackerRunnable.removeRunnableTask();
                Crashlytics.log(Log.INFO, "Dynamodb video", "remove runnable");
                // A start timestamp above 0 means a viewing session began, and only then is a
                // level-end event sent.
                if (doRetrieveModel().getVodPlayer().getTimestampStart() > 0) {
                    if (MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_is_top_video", false).equalsIgnoreCase("true") && MivoVODListAdapter.mSelectedItem != null) {
                        // The adapter's selected item becomes the current data before tracking, so
                        // the event reports the item last picked in the list.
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
