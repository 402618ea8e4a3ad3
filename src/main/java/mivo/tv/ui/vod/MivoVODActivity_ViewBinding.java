/*
 * Connects MivoVODActivity's views to its fields and its click, item-click and editor handlers,
 * using ButterKnife's Utils to look up each id inside one source view. The order of calls matters:
 * binding must run after the layout is in place, because every lookup is required and fails at
 * once if a view is missing. unbind, called once, clears the activity's view fields again. The
 * player controls, the two video lists, search, notify banner and chat all go through this one
 * constructor. The two buttons bound only to a method get a listener but no field, so unbind has
 * nothing to clear for them.
 */
package mivo.tv.ui.vod;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoVODActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind reads it to refuse a second call and then sets it to null.
   */
  private MivoVODActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set.
   */
  @UiThread
  public MivoVODActivity_ViewBinding(MivoVODActivity target) {
    // Passes the window's decor view as the source, so this form and the two-argument form follow
    // the same binding path.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoVODActivity_ViewBinding(final MivoVODActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup; each step finds the view, casts it into the field, and
    // then attaches the listener to that same view object.
    View view;
    // findRequiredView throws when the id is not in the source, and castView throws when the view
    // is not the expected class. A layout without playerPausePlayBtnVideo therefore fails here
    // rather than leaving btnPausePlay null.
    view = Utils.findRequiredView(source, R.id.playerPausePlayBtnVideo, "field 'btnPausePlay' and method 'OnClickPlayToggle'");
    target.btnPausePlay = Utils.castView(view, R.id.playerPausePlayBtnVideo, "field 'btnPausePlay'", ImageButton.class);
    // DebouncingOnClickListener lets one click through and then ignores further clicks until its
    // re-enable post has run on the main thread, so a fast double tap reaches OnClickPlayToggle
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickPlayToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerLeftVideo, "field 'headerLeft' and method 'OnClickHeaderLeft'");
    target.headerLeft = Utils.castView(view, R.id.headerLeftVideo, "field 'headerLeft'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickHeaderLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.currentVideoText, "field 'videoText' and method 'OnClickVideoName'");
    target.videoText = Utils.castView(view, R.id.currentVideoText, "field 'videoText'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickVideoName();
      }
    });
    // Only the position reaches the activity; the parent, row view and row id are dropped. Tapping
    // the third row calls OnItemClickVideoList(2). The position is counted the way ListView
    // reports it, so any header views shift it.
    view = Utils.findRequiredView(source, R.id.vod_list, "field 'vodList' and method 'OnItemClickVideoList'");
    target.vodList = Utils.castView(view, R.id.vod_list, "field 'vodList'", ListView.class);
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
    // Same pattern as vodList, for the partner video list; the handler receives the position only.
    view = Utils.findRequiredView(source, R.id.video_partner_watchable_list, "field 'vodPartnerList' and method 'OnItemClickVideoPartnerList'");
    target.vodPartnerList = Utils.castView(view, R.id.video_partner_watchable_list, "field 'vodPartnerList'", ListView.class);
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
    view = Utils.findRequiredView(source, R.id.btnShareFBVideo, "field 'btnShare' and method 'OnClickShareButton'");
    target.btnShare = Utils.castView(view, R.id.btnShareFBVideo, "field 'btnShare'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickShareButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareFBFullscreenVideo, "field 'btnShareFullscreenVideo' and method 'OnClickShareButtonFullscreen'");
    target.btnShareFullscreenVideo = Utils.castView(view, R.id.btnShareFBFullscreenVideo, "field 'btnShareFullscreenVideo'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickShareButtonFullscreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoToolbarViewVideo, "field 'playerToolbarLayout' and method 'OnClickToolbar'");
    target.playerToolbarLayout = Utils.castView(view, R.id.videoToolbarViewVideo, "field 'playerToolbarLayout'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickToolbar();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoHeaderViewVideo, "field 'playerHeaderLayout' and method 'OnClickHeader'");
    target.playerHeaderLayout = Utils.castView(view, R.id.videoHeaderViewVideo, "field 'playerHeaderLayout'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickHeader();
      }
    });
    // Found and cast only; nothing here listens on this layout, so it needs no handler on the
    // activity.
    view = Utils.findRequiredView(source, R.id.videoListLayout, "field 'videoListLayout'");
    target.videoListLayout = Utils.castView(view, R.id.videoListLayout, "field 'videoListLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.videoPartnerListLayout, "field 'videoPartnerListLayout'");
    target.videoPartnerListLayout = Utils.castView(view, R.id.videoPartnerListLayout, "field 'videoPartnerListLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.headerMenuVideo, "field 'dropMenu' and method 'OnClickDropMenu'");
    target.dropMenu = Utils.castView(view, R.id.headerMenuVideo, "field 'dropMenu'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickDropMenu();
      }
    });
    // contentVideo is a RelativeLayout, yet it gets a debounced click listener; taps that its
    // child views do not consume reach OnClickPlayerView.
    view = Utils.findRequiredView(source, R.id.contentVideo, "field 'playerLayout' and method 'OnClickPlayerView'");
    target.playerLayout = Utils.castView(view, R.id.contentVideo, "field 'playerLayout'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickPlayerView();
      }
    });
    view = Utils.findRequiredView(source, R.id.loadingProgressVideo, "field 'loadingPlayer'");
    target.loadingPlayer = Utils.castView(view, R.id.loadingProgressVideo, "field 'loadingPlayer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_vod, "field 'searchVideo'");
    target.searchVideo = Utils.castView(view, R.id.search_vod, "field 'searchVideo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_search_vod, "field 'clearSearchVideo' and method 'OnClickClearSearch'");
    target.clearSearchVideo = Utils.castView(view, R.id.clear_search_vod, "field 'clearSearchVideo'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickClearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.volumeSeekbarVideo, "field 'mVolumeControl'");
    target.mVolumeControl = Utils.castView(view, R.id.volumeSeekbarVideo, "field 'mVolumeControl'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.playerVolumeBtnVideo, "field 'mVolumeButton' and method 'OnClickVolumeToggle'");
    target.mVolumeButton = Utils.castView(view, R.id.playerVolumeBtnVideo, "field 'mVolumeButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickVolumeToggle();
      }
    });
    // The drop-menu rows report their position, so the order of the popup's items decides what
    // OnItemClickDropMenu(p2) receives.
    view = Utils.findRequiredView(source, R.id.listPopupVideo, "field 'listPopupMore' and method 'OnItemClickDropMenu'");
    target.listPopupMore = Utils.castView(view, R.id.listPopupVideo, "field 'listPopupMore'", ListView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_livestreaming, "field 'btnBackLivestreaming' and method 'OnClickToChannel'");
    target.btnBackLivestreaming = Utils.castView(view, R.id.btn_livestreaming, "field 'btnBackLivestreaming'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickToChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.adsBannerVideo, "field 'adsBanner'");
    target.adsBanner = Utils.castView(view, R.id.adsBannerVideo, "field 'adsBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.seekbar_video, "field 'seekBarVideo'");
    target.seekBarVideo = Utils.castView(view, R.id.seekbar_video, "field 'seekBarVideo'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.layout_notify_video, "field 'notifyLayoutVideo'");
    target.notifyLayoutVideo = Utils.castView(view, R.id.layout_notify_video, "field 'notifyLayoutVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_pict_notify_video, "field 'notifyPictVideo'");
    target.notifyPictVideo = Utils.castView(view, R.id.icon_pict_notify_video, "field 'notifyPictVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_notify_video, "field 'notifyTxtVideo'");
    target.notifyTxtVideo = Utils.castView(view, R.id.txt_notify_video, "field 'notifyTxtVideo'", TextView.class);
    // The handler name starts with onItem, but this is an ordinary debounced click on a single
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.img_follow_notify_video, "field 'notifyBtnFollowVideo' and method 'onItemClickFollowNotify'");
    target.notifyBtnFollowVideo = Utils.castView(view, R.id.img_follow_notify_video, "field 'notifyBtnFollowVideo'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onItemClickFollowNotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutComponentChatVideo, "field 'layoutChat'");
    target.layoutChat = Utils.castView(view, R.id.layoutComponentChatVideo, "field 'layoutChat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.inputChatVideo, "field 'inputChat' and method 'onEditorTextChat'");
    target.inputChat = Utils.castView(view, R.id.inputChatVideo, "field 'inputChat'", EditText.class);
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(
        TextView p0,
        int p1,
        KeyEvent p2
      ) {
        return target.onEditorTextChat(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendChatVideo, "field 'btnSendChat' and method 'onClickBtnSendChat'");
    target.btnSendChat = Utils.castView(view, R.id.btnSendChatVideo, "field 'btnSendChat'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnSendChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseChatVideo, "field 'btnCloseChat' and method 'onClickBtnCloseChat'");
    target.btnCloseChat = Utils.castView(view, R.id.btnCloseChatVideo, "field 'btnCloseChat'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnCloseChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowChatVideo, "field 'btnChatFullscreen' and method 'onClickBtnChatFullscreen'");
    target.btnChatFullscreen = Utils.castView(view, R.id.btnShowChatVideo, "field 'btnChatFullscreen'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnChatFullscreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJoinChatVideo, "field 'btnChatNormal' and method 'onClickBtnChatNormal'");
    target.btnChatNormal = Utils.castView(view, R.id.btnJoinChatVideo, "field 'btnChatNormal'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnChatNormal();
      }
    });
    // The listener is set on the RecyclerView itself, not on its rows, so it fires only for taps
    // the rows do not consume.
    view = Utils.findRequiredView(source, R.id.list_chat, "field 'listChat' and method 'onClickChatLayout'");
    target.listChat = Utils.castView(view, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickChatLayout();
      }
    });
    // Method-only binding: the view is used just to attach the listener and is not stored, which
    // is why it is absent from unbind.
    view = Utils.findRequiredView(source, R.id.btn_orientation_video, "method 'onClickOrientation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickOrientation();
      }
    });
    // Also method-only, like the orientation button, so no field is assigned and none is cleared.
    view = Utils.findRequiredView(source, R.id.btn_livestreaming_videopartner, "method 'OnClickToChannelVideoPartner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClickToChannelVideoPartner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field itself
    // has been nulled.
    MivoVODActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes any later call fail at the guard, even if clearing the fields
    // below throws.
    this.target = null;

    // Each field assigned in the constructor is set to null here, so the activity stops referring
    // to the views. The listeners stay on the views, though, and still call the activity if they
    // are triggered.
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
