/*
 * Binds MivoRecordActivity's layout views and click handlers, then releases them again. The
 * constructor looks up each required view by id under a root view, stores it in the activity's
 * field and attaches debounced click listeners that call back into the activity. The views that
 * carry listeners are also kept here, so unbind can detach them. unbind clears the activity's
 * fields and listeners; it may run only once per binding, and only after the constructor has
 * completed.
 */
package mivo.tv.ui.record.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;
import mivo.tv.util.kit.AutoResizeTextView;

/**
 * Holds the bound activity and every view that has a click listener. target becomes null in
 * unbind, which is how a second unbind call is detected.
 */
public class MivoRecordActivity_ViewBinding implements Unbinder {
  private MivoRecordActivity target;

  /**
   * The eight View fields from here on keep the clickable views so unbind can remove their
   * listeners. Several of them, such as btn_toggle, have no field in the activity at all.
   */
  private View coverImageButtonView;

  private View btnToggleView;

  private View stopLiveButtonView;

  private View galleryImageButtonView;

  private View backButtonView;

  private View swapLiveImageButtonView;

  private View swapImageButtonView;

  private View closeResultStreamImageButtonView;

  @UiThread
  public MivoRecordActivity_ViewBinding(MivoRecordActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree. This means setContentView must already have run, or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoRecordActivity_ViewBinding(final MivoRecordActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, and copied into the matching listener field
    // before it is overwritten by the next lookup.
    View view;
    target.chatLinearLayout = Utils.findRequiredViewAsType(source, R.id.chatEntryLayout, "field 'chatLinearLayout'", LinearLayout.class);
    target.idleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.idleRelativeLayout, "field 'idleRelativeLayout'", RelativeLayout.class);
    target.startLiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.startLiveRelativeLayout, "field 'startLiveRelativeLayout'", RelativeLayout.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageButton.class);
    target.streamingTimeTextView = Utils.findRequiredViewAsType(source, R.id.streamingTimeTextView, "field 'streamingTimeTextView'", TextView.class);
    target.questionButton = Utils.findRequiredViewAsType(source, R.id.questionButton, "field 'questionButton'", LinearLayout.class);
    target.resultStreamLinearLayout = Utils.findRequiredViewAsType(source, R.id.resultStreamLinearLayout, "field 'resultStreamLinearLayout'", LinearLayout.class);
    target.questionFrameLayout = Utils.findRequiredViewAsType(source, R.id.questionFrameLayout, "field 'questionFrameLayout'", FrameLayout.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
    // coverImageButton is both an activity field and a click target. It is looked up untyped first
    // and cast afterwards, so the same view serves both bindings.
    view = Utils.findRequiredView(source, R.id.coverImageButton, "field 'coverImageButton' and method 'openGallery'");
    target.coverImageButton = Utils.castView(view, R.id.coverImageButton, "field 'coverImageButton'", ImageButton.class);
    coverImageButtonView = view;
    // The debounced listener drops rapid repeat clicks, so a quick double tap does not open the
    // gallery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    target.cameraPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreviewLayout'", FrameLayout.class);
    target.streamingResultTimeTextView = Utils.findRequiredViewAsType(source, R.id.streamingResultTimeTextView, "field 'streamingResultTimeTextView'", TextView.class);
    target.timeVotingRemainingTextView = Utils.findRequiredViewAsType(source, R.id.timeVotingRemainingTextView, "field 'timeVotingRemainingTextView'", TextView.class);
    target.currentBalanceTextView = Utils.findRequiredViewAsType(source, R.id.currentBalanceTextView, "field 'currentBalanceTextView'", TextView.class);
    target.streamingResultViewerTextView = Utils.findRequiredViewAsType(source, R.id.streamingResultViewerTextView, "field 'streamingResultViewerTextView'", TextView.class);
    target.inputChatChannel = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChatChannel'", EditText.class);
    target.pullBalanceButton = Utils.findRequiredViewAsType(source, R.id.pullBalanceButton, "field 'pullBalanceButton'", Button.class);
    target.internetConnectionErrorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.internetConnectionErrorRelativeLayout, "field 'internetConnectionErrorRelativeLayout'", RelativeLayout.class);
    target.internetErrorTextView = Utils.findRequiredViewAsType(source, R.id.dialog_live_internetErrorTextView, "field 'internetErrorTextView'", TextView.class);
    target.networkStatusTextView = Utils.findRequiredViewAsType(source, R.id.networkStatusTextView, "field 'networkStatusTextView'", TextView.class);
    target.pinLayout = Utils.findRequiredViewAsType(source, R.id.pin_template_layout, "field 'pinLayout'", LinearLayout.class);
    target.pinTxt = Utils.findRequiredViewAsType(source, R.id.pin_txt, "field 'pinTxt'", AutoResizeTextView.class);
    target.fullScreenButton = Utils.findRequiredViewAsType(source, R.id.fullScreenButton, "field 'fullScreenButton'", Button.class);
    target.btnTitle = Utils.findRequiredViewAsType(source, R.id.btnTitle, "field 'btnTitle'", ImageButton.class);
    target.btnCheckMark = Utils.findRequiredViewAsType(source, R.id.btnCheckMark, "field 'btnCheckMark'", ImageButton.class);
    target.settingVideoButton = Utils.findRequiredViewAsType(source, R.id.settingVideoButton, "field 'settingVideoButton'", Button.class);
    target.settingFrameLayout = Utils.findRequiredViewAsType(source, R.id.settingFrameLayout, "field 'settingFrameLayout'", FrameLayout.class);
    target.videoBitRateEditTextView = Utils.findRequiredViewAsType(source, R.id.setting_videoBitRateEditText, "field 'videoBitRateEditTextView'", EditText.class);
    target.widthEditText = Utils.findRequiredViewAsType(source, R.id.setting_widthEditText, "field 'widthEditText'", EditText.class);
    target.heightEditText = Utils.findRequiredViewAsType(source, R.id.setting_heightEditText, "field 'heightEditText'", EditText.class);
    target.encoderButton = Utils.findRequiredViewAsType(source, R.id.setting_encoderButton, "field 'encoderButton'", Button.class);
    target.layoutOrientation = Utils.findRequiredViewAsType(source, R.id.layoutOrientation, "field 'layoutOrientation'", LinearLayout.class);
    target.debugFrameLayout = Utils.findRequiredViewAsType(source, R.id.debugFrameLayout, "field 'debugFrameLayout'", FrameLayout.class);
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debugTextView, "field 'debugTextView'", TextView.class);
    target.startVotingLinearLayout = Utils.findRequiredViewAsType(source, R.id.startVotingLinearLayout, "field 'startVotingLinearLayout'", LinearLayout.class);
    target.layoutLoadingBeforeLive = Utils.findRequiredViewAsType(source, R.id.layoutLoadingBeforeLive, "field 'layoutLoadingBeforeLive'", LinearLayout.class);
    target.countDownLiveText = Utils.findRequiredViewAsType(source, R.id.countDownLive, "field 'countDownLiveText'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
    // btn_toggle only has a click binding, so the looked-up view is kept in btnToggleView alone.
    view = Utils.findRequiredView(source, R.id.btn_toggle, "method 'startLive'");
    btnToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLive();
      }
    });
    // The stop button has no activity field either; its listener can be reached only through
    // stopLiveButtonView.
    view = Utils.findRequiredView(source, R.id.stopLiveButton, "method 'stopLiveToogle'");
    stopLiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopLiveToogle();
      }
    });
    // Runs the same openGallery as coverImageButton, so either view opens the gallery.
    view = Utils.findRequiredView(source, R.id.galleryImageButton, "method 'openGallery'");
    galleryImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.swapLiveImageButton, "method 'swapLive'");
    swapLiveImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swapLive();
      }
    });
    // Both swap buttons call swapLive. Separate fields let unbind detach each of the two
    // listeners.
    view = Utils.findRequiredView(source, R.id.swapImageButton, "method 'swapLive'");
    swapImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swapLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeResultStreamImageButton, "method 'closeResultStream'");
    closeResultStreamImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // closeResultStream is the one handler here that takes an argument; it receives the
        // clicked view.
        target.closeResultStream(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and nulled before any other step, so a second call throws
    // IllegalStateException instead of clearing everything twice.
    MivoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the layout views. Activity code
    // that touches one of these fields after unbind sees null.
    target.chatLinearLayout = null;
    target.idleRelativeLayout = null;
    target.startLiveRelativeLayout = null;
    target.shareButton = null;
    target.streamingTimeTextView = null;
    target.questionButton = null;
    target.resultStreamLinearLayout = null;
    target.questionFrameLayout = null;
    target.loadingFrameLayout = null;
    target.coverImageButton = null;
    target.cameraPreviewLayout = null;
    target.streamingResultTimeTextView = null;
    target.timeVotingRemainingTextView = null;
    target.currentBalanceTextView = null;
    target.streamingResultViewerTextView = null;
    target.inputChatChannel = null;
    target.pullBalanceButton = null;
    target.internetConnectionErrorRelativeLayout = null;
    target.internetErrorTextView = null;
    target.networkStatusTextView = null;
    target.pinLayout = null;
    target.pinTxt = null;
    target.fullScreenButton = null;
    target.btnTitle = null;
    target.btnCheckMark = null;
    target.settingVideoButton = null;
    target.settingFrameLayout = null;
    target.videoBitRateEditTextView = null;
    target.widthEditText = null;
    target.heightEditText = null;
    target.encoderButton = null;
    target.layoutOrientation = null;
    target.debugFrameLayout = null;
    target.debugTextView = null;
    target.startVotingLinearLayout = null;
    target.layoutLoadingBeforeLive = null;
    target.countDownLiveText = null;
    target.layoutRight = null;

    // Each anonymous listener captures target, so removing it stops the view tree from holding on
    // to the activity. The stored View is then nulled as well.
    coverImageButtonView.setOnClickListener(null);
    coverImageButtonView = null;
    btnToggleView.setOnClickListener(null);
    btnToggleView = null;
    stopLiveButtonView.setOnClickListener(null);
    stopLiveButtonView = null;
    galleryImageButtonView.setOnClickListener(null);
    galleryImageButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    swapLiveImageButtonView.setOnClickListener(null);
    swapLiveImageButtonView = null;
    swapImageButtonView.setOnClickListener(null);
    swapImageButtonView = null;
    closeResultStreamImageButtonView.setOnClickListener(null);
    closeResultStreamImageButtonView = null;
  }
}
