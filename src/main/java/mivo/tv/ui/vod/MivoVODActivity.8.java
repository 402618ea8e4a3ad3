package mivo.tv.ui.vod;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

import mivo.tv.R;
import mivo.tv.ui.main.chat.FirebaseChatHolder;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.ui.pass.MivoPassActivity;
import mivo.tv.ui.settings.MivoSettingsActivity;
import mivo.tv.ui.vod.mvp.MivoVODModel;
import mivo.tv.ui.vod.mvp.MivoVODPresenter;
import mivo.tv.ui.vod.mvp.MivoVODView;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.api.main.chat.MivoChat;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.thread.ThreadRunnableTask;

/**
 * Main activity to play video, shows video list, and detail of the video
 * */
public class MivoVODActivity extends Activity implements MivoVODView,
		MivoVideoPlayerView.OnStreamVideoListener, AdStateListener, FacebookCallback<Sharer.Result>, TextWatcher {

    private static String TAG = "MivoVODActivity";

    private MivoVODPresenter presenter;
    private MivoVODModel model;

	@Bind(R.id.seekbar_video)
	SeekBar seekBarVideo;

    private MivoVideoPlayerView videoPlayerView;
    private ThreadRunnableTask videoDurationTrackerRunnable;
    private ThreadRunnableTask watchTrackerRunnable;

	@Bind(R.id.playerPausePlayBtnVideo) ImageButton btnPausePlay;

    private MivoAnswerKit mivoAnswerKit = null;

    private boolean isLoadPopupMivoPass = false;

    @Override
    public void showState(ViewState state) {
		// Each handler runs in its own try block, so a failing UI step is logged to Crashlytics
		// and does not abort the dispatch of later states.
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
                    // The flag is set before either branch runs, so repeated OPEN_MIVOPASS states
                    // do nothing while it stays true. Subscribed users go to MivoPass, and
                    // everyone else gets the VIP promo banner.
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
                    // Both subscribe and unsubscribe failures store the same message on the model
                    // first, then present it through the TOAST state.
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

    public void videoNext() {
        // The saved position is cleared and reset to 0 so that the next video starts from the
        // beginning.
        MivoPreferencesManager.removeString(getApplicationContext(),"mivo_last_vod_player_position");
        doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(0);

        // "mivo_is_top_video" chooses which list drives playback: the top video list or the video
        // partner list. The current slug is saved as the previous one before moving on.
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
        // PLAY_VIDEO is presented before the next video is chosen, so the screen is back in NORMAL
        // state with the play icon.
        presenter.presentState(ViewState.PLAY_VIDEO);

        // Any value other than "false" (case-insensitive) picks the first non-premium item of the
        // active list as the next video. If every item is premium, the next video is left as it
        // was.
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

    private void openSettings() {
		Intent mainIntent = new Intent(getApplicationContext(), MivoSettingsActivity.class);
		// NEW_TASK with CLEAR_TASK empties the back stack, so Back does not return to this screen.
		// finish() also ends this instance.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mainIntent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}

    private void openMivoPass() {
        Intent mainIntent = new Intent(getApplicationContext(), MivoPassActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    private void showVideoNotFoundState() {
        // This switches to the list, stops the watch tracker and clears the saved position before
        // pausing. pauseVideo only restores a position when a stored value is non-empty.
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
        // Landscape falls back to the video list and portrait to the normal screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doRetrieveModel().setmScreenState(ScreenState.VIDEO_LIST);
            presenter.presentState(ViewState.SHOW_SCREENSTATE);
        } else {
            doRetrieveModel().setmScreenState(ScreenState.NORMAL);
            presenter.presentState(ViewState.SHOW_SCREENSTATE);
        }


        videoPlayerView.getmVideoProgressBar().setVisibility(View.GONE);
        // The selected state of the button marks the paused icon. showPlayVideo clears it.
        btnPausePlay.setSelected(true);
	}

    public void showPlayVideo() {
        Crashlytics.log(Log.INFO, "Video Playing", "showPlayVideo true");
        doRetrieveModel().setmScreenState(ScreenState.NORMAL);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);
        btnPausePlay.setSelected(false);
    }

    public void pauseVideo() {
        videoPlayerView.pauseVideo();

        // This restores the position saved in preferences into the player model, so a later resume
        // continues from there.
        String lastplayed = MivoPreferencesManager.getAsString(getApplicationContext(),"mivo_last_vod_player_position",false);
        if(lastplayed!=null && !lastplayed.equalsIgnoreCase("")) {
            doRetrieveModel().getVodPlayer().setLastVideoPlayerPosition(Integer.parseInt(lastplayed));
        }
    }

    @Override
    public void onVideoError(int what, int extra) {
        // (0, 0) is treated as a slow buffer: the spinner is hidden and a toast is shown, with no
        // error tracking. (1, 1) opens the network error popup instead.
        if (what == 0 && extra == 0) {
            presenter.presentState(ViewState.IDLE);
            videoPlayerView.getmVideoProgressBar().setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),"Check your internet connection : the buffer took longer than unusual",Toast.LENGTH_LONG).show();
        } else if(what == 1 && extra == 1){
            initiatePopupNetworkError();
        } else {
            // For every other code the error is tracked, the duration tracker is stopped and the
            // seek bar is reset to 0. The seek bar is looked up again if the binding is null.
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

            // For the value -110 the user sees no toast. It is reported only as a non-fatal
            // Crashlytics exception, and the throw exists just to produce that exception.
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
        // Playback is marked stopped on every error path.
        doRetrieveModel().setPlaying(false);
    }

    /**
     * Names and messages are escaped before they go into Html.fromHtml, so user text cannot add
     * markup. A null input returns null.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * This builds the coloured "name: message" line for one chat row. Later branches overwrite the
     * label and text set by earlier ones, so an email-style name decides the final text.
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
                    // The left-to-right mark keeps the name and colon at the start of the line
                    // even when the message is right-to-left text.
                    viewHolder.bodyView.setText(Html.fromHtml("\u200e" + doRetrieveModel().chat.getUsernameReceiverChat() + htmlText(friendlyMessage.getMessage())));
                } catch (Exception e) {
                    // If HTML building fails, the row falls back to plain "name: message" text.
                    viewHolder.bodyView.setText(friendlyMessage.getName() + ": " + friendlyMessage.getMessage());
                    Crashlytics.log(6, "MivoChatAdapter", e.getMessage());
                }
            }
        }

        if (friendlyMessage != null && (friendlyMessage.getName() != null && !friendlyMessage.getName().equalsIgnoreCase(""))) {
            // A name with spaces is shortened to the first word plus the first letter of the
            // second, so "first second" shows as "first s".
            if (friendlyMessage.getName().contains(" ")) {
                String firstname = "";
                String lastname = "";

                try {
                    // A name like "first " splits into one element, so split[1] throws and the
                    // catch shows "anonim".
                    String[] split = friendlyMessage.getName().split(" ");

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

            // For email-style names only the part before "@" is used. '.', '-' and '_' act as word
            // separators, so "first.last@host" shows as "first l".
            if (friendlyMessage.getName().contains("@")) {
                String message_name = friendlyMessage.getName().split("@")[0];
                if (message_name.contains(".") || message_name.contains("_") || message_name.contains("-")) {
                    message_name = message_name.replace('.', ' ').replace('-', ' ').replace('_', ' ');
                    String firstname = "";
                    String lastname = "";

                    try {
                        String[] split = message_name.split(" ");

                        // Words of one character are dropped. "a.bc" gives an empty first name and
                        // "b", and a part with no second word leaves both names empty.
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

}
