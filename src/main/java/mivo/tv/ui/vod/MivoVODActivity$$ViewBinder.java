package mivo.tv.ui.vod;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mivo.tv.R;

/**
 * Wires MivoVODActivity's views and handlers by resource id. Target fields and handler methods
 * must be visible from this package, because they are assigned and called directly.
 */
public class MivoVODActivity$$ViewBinder<T extends mivo.tv.ui.vod.MivoVODActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, so every view below must exist
   * in the layout. The description string names the field and method in that error. The local view
   * is reused, so each listener goes on the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.playerPausePlayBtnVideo, "field 'btnPausePlay' and method 'OnClickPlayToggle'");
    // castView checks the found view against the field's declared type and fails on a mismatch
    // rather than assigning a wrong widget.
    target.btnPausePlay = finder.castView(view, R.id.playerPausePlayBtnVideo, "field 'btnPausePlay'");
    // After one click, further clicks are ignored until a reset posted to the main thread runs.
    // The guard is static, so taps on two different debounced views in the same frame also fire
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickPlayToggle();
      }
    });
    view = finder.findRequiredView(source, R.id.headerLeftVideo, "field 'headerLeft' and method 'OnClickHeaderLeft'");
    target.headerLeft = finder.castView(view, R.id.headerLeftVideo, "field 'headerLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickHeaderLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.currentVideoText, "field 'videoText' and method 'OnClickVideoName'");
    target.videoText = finder.castView(view, R.id.currentVideoText, "field 'videoText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickVideoName();
      }
    });
    // vod_list must be an AdapterView or the cast below throws. Only the position reaches the
    // handler; the row view and the row id are dropped. Item clicks are not debounced.
    view = finder.findRequiredView(source, R.id.vod_list, "field 'vodList' and method 'OnItemClickVideoList'");
    target.vodList = finder.castView(view, R.id.vod_list, "field 'vodList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.OnItemClickVideoList(p2);
      }
    });
    // Same contract as vod_list: the view must be an AdapterView, and only the position is
    // forwarded.
    view = finder.findRequiredView(source, R.id.video_partner_watchable_list, "field 'vodPartnerList' and method 'OnItemClickVideoPartnerList'");
    target.vodPartnerList = finder.castView(view, R.id.video_partner_watchable_list, "field 'vodPartnerList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.OnItemClickVideoPartnerList(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShareFBVideo, "field 'btnShare' and method 'OnClickShareButton'");
    target.btnShare = finder.castView(view, R.id.btnShareFBVideo, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickShareButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btnShareFBFullscreenVideo, "field 'btnShareFullscreenVideo' and method 'OnClickShareButtonFullscreen'");
    target.btnShareFullscreenVideo = finder.castView(view, R.id.btnShareFBFullscreenVideo, "field 'btnShareFullscreenVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickShareButtonFullscreen();
      }
    });
    view = finder.findRequiredView(source, R.id.videoToolbarViewVideo, "field 'playerToolbarLayout' and method 'OnClickToolbar'");
    target.playerToolbarLayout = finder.castView(view, R.id.videoToolbarViewVideo, "field 'playerToolbarLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickToolbar();
      }
    });
    view = finder.findRequiredView(source, R.id.videoHeaderViewVideo, "field 'playerHeaderLayout' and method 'OnClickHeader'");
    target.playerHeaderLayout = finder.castView(view, R.id.videoHeaderViewVideo, "field 'playerHeaderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickHeader();
      }
    });
    // Bound to a field only; no handler is attached.
    view = finder.findRequiredView(source, R.id.videoListLayout, "field 'videoListLayout'");
    target.videoListLayout = finder.castView(view, R.id.videoListLayout, "field 'videoListLayout'");
    view = finder.findRequiredView(source, R.id.videoPartnerListLayout, "field 'videoPartnerListLayout'");
    target.videoPartnerListLayout = finder.castView(view, R.id.videoPartnerListLayout, "field 'videoPartnerListLayout'");
    view = finder.findRequiredView(source, R.id.headerMenuVideo, "field 'dropMenu' and method 'OnClickDropMenu'");
    target.dropMenu = finder.castView(view, R.id.headerMenuVideo, "field 'dropMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickDropMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.contentVideo, "field 'playerLayout' and method 'OnClickPlayerView'");
    target.playerLayout = finder.castView(view, R.id.contentVideo, "field 'playerLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickPlayerView();
      }
    });
    view = finder.findRequiredView(source, R.id.loadingProgressVideo, "field 'loadingPlayer'");
    target.loadingPlayer = finder.castView(view, R.id.loadingProgressVideo, "field 'loadingPlayer'");
    view = finder.findRequiredView(source, R.id.search_vod, "field 'searchVideo'");
    target.searchVideo = finder.castView(view, R.id.search_vod, "field 'searchVideo'");
    view = finder.findRequiredView(source, R.id.clear_search_vod, "field 'clearSearchVideo' and method 'OnClickClearSearch'");
    target.clearSearchVideo = finder.castView(view, R.id.clear_search_vod, "field 'clearSearchVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickClearSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.volumeSeekbarVideo, "field 'mVolumeControl'");
    target.mVolumeControl = finder.castView(view, R.id.volumeSeekbarVideo, "field 'mVolumeControl'");
    view = finder.findRequiredView(source, R.id.playerVolumeBtnVideo, "field 'mVolumeButton' and method 'OnClickVolumeToggle'");
    target.mVolumeButton = finder.castView(view, R.id.playerVolumeBtnVideo, "field 'mVolumeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickVolumeToggle();
      }
    });
    // The popup list forwards only the clicked position to OnItemClickDropMenu.
    view = finder.findRequiredView(source, R.id.listPopupVideo, "field 'listPopupMore' and method 'OnItemClickDropMenu'");
    target.listPopupMore = finder.castView(view, R.id.listPopupVideo, "field 'listPopupMore'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.OnItemClickDropMenu(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_livestreaming, "field 'btnBackLivestreaming' and method 'OnClickToChannel'");
    target.btnBackLivestreaming = finder.castView(view, R.id.btn_livestreaming, "field 'btnBackLivestreaming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickToChannel();
      }
    });
    view = finder.findRequiredView(source, R.id.adsBannerVideo, "field 'adsBanner'");
    target.adsBanner = finder.castView(view, R.id.adsBannerVideo, "field 'adsBanner'");
    view = finder.findRequiredView(source, R.id.seekbar_video, "field 'seekBarVideo'");
    target.seekBarVideo = finder.castView(view, R.id.seekbar_video, "field 'seekBarVideo'");
    view = finder.findRequiredView(source, R.id.layout_notify_video, "field 'notifyLayoutVideo'");
    target.notifyLayoutVideo = finder.castView(view, R.id.layout_notify_video, "field 'notifyLayoutVideo'");
    view = finder.findRequiredView(source, R.id.icon_pict_notify_video, "field 'notifyPictVideo'");
    target.notifyPictVideo = finder.castView(view, R.id.icon_pict_notify_video, "field 'notifyPictVideo'");
    view = finder.findRequiredView(source, R.id.txt_notify_video, "field 'notifyTxtVideo'");
    target.notifyTxtVideo = finder.castView(view, R.id.txt_notify_video, "field 'notifyTxtVideo'");
    view = finder.findRequiredView(source, R.id.img_follow_notify_video, "field 'notifyBtnFollowVideo' and method 'onItemClickFollowNotify'");
    target.notifyBtnFollowVideo = finder.castView(view, R.id.img_follow_notify_video, "field 'notifyBtnFollowVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onItemClickFollowNotify();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutComponentChatVideo, "field 'layoutChat'");
    target.layoutChat = finder.castView(view, R.id.layoutComponentChatVideo, "field 'layoutChat'");
    // inputChat must be a TextView or the cast below throws.
    view = finder.findRequiredView(source, R.id.inputChatVideo, "field 'inputChat' and method 'onEditorTextChat'");
    target.inputChat = finder.castView(view, R.id.inputChatVideo, "field 'inputChat'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // Returning true consumes the editor action; false lets the default keyboard handling run.
      // The KeyEvent is null when the action comes from the soft keyboard rather than an Enter
      // key.
      @Override public boolean onEditorAction(
        TextView p0,
        int p1,
        KeyEvent p2
      ) {
        return target.onEditorTextChat(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSendChatVideo, "field 'btnSendChat' and method 'onClickBtnSendChat'");
    target.btnSendChat = finder.castView(view, R.id.btnSendChatVideo, "field 'btnSendChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnSendChat();
      }
    });
    view = finder.findRequiredView(source, R.id.btnCloseChatVideo, "field 'btnCloseChat' and method 'onClickBtnCloseChat'");
    target.btnCloseChat = finder.castView(view, R.id.btnCloseChatVideo, "field 'btnCloseChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnCloseChat();
      }
    });
    view = finder.findRequiredView(source, R.id.btnShowChatVideo, "field 'btnChatFullscreen' and method 'onClickBtnChatFullscreen'");
    target.btnChatFullscreen = finder.castView(view, R.id.btnShowChatVideo, "field 'btnChatFullscreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnChatFullscreen();
      }
    });
    view = finder.findRequiredView(source, R.id.btnJoinChatVideo, "field 'btnChatNormal' and method 'onClickBtnChatNormal'");
    target.btnChatNormal = finder.castView(view, R.id.btnJoinChatVideo, "field 'btnChatNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnChatNormal();
      }
    });
    view = finder.findRequiredView(source, R.id.list_chat, "field 'listChat' and method 'onClickChatLayout'");
    target.listChat = finder.castView(view, R.id.list_chat, "field 'listChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickChatLayout();
      }
    });
    // No field keeps this button. It is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_orientation_video, "method 'onClickOrientation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickOrientation();
      }
    });
    // Listener-only binding, like the orientation button: no field, nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.btn_livestreaming_videopartner, "method 'OnClickToChannelVideoPartner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickToChannelVideoPartner();
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay on their views.
   * Every field assigned in bind must be nulled here, or target keeps that view reachable.
   */
  @Override public void unbind(T target) {
    target.btnPausePlay = null;
    target.headerLeft = null;
    target.videoText = null;
    target.vodList = null;
    target.vodPartnerList = null;
    target.btnShare = null;
    target.btnShareFullscreenVideo = null;
    target.playerToolbarLayout = null;
    target.playerHeaderLayout = null;
    target.videoListLayout = null;
    target.videoPartnerListLayout = null;
    target.dropMenu = null;
    target.playerLayout = null;
    target.loadingPlayer = null;
    target.searchVideo = null;
    target.clearSearchVideo = null;
    target.mVolumeControl = null;
    target.mVolumeButton = null;
    target.listPopupMore = null;
    target.btnBackLivestreaming = null;
    target.adsBanner = null;
    target.seekBarVideo = null;
    target.notifyLayoutVideo = null;
    target.notifyPictVideo = null;
    target.notifyTxtVideo = null;
    target.notifyBtnFollowVideo = null;
    target.layoutChat = null;
    target.inputChat = null;
    target.btnSendChat = null;
    target.btnCloseChat = null;
    target.btnChatFullscreen = null;
    target.btnChatNormal = null;
    target.listChat = null;
  }
}
