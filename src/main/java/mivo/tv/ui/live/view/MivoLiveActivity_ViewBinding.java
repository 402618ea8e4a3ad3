/*
 * Connects MivoLiveActivity to its layout. The constructor looks up each required view by id under
 * a root view and casts it to the expected widget type. It stores the result in a field of the
 * activity and, for clickable views, attaches a debouncing listener that forwards taps to an
 * activity method. Each view that gets a listener is also kept in this object's own fields so
 * unbind can detach it later. unbind clears every activity field and listener it set and may run
 * once per binding, since a second call throws.
 */
package mivo.tv.ui.live.view;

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

import net.ossrs.yasea.SrsCameraView;

/**
 * Lives from construction until unbind; between those points the activity's view fields are
 * non-null, and afterwards they are all null again.
 */
public class MivoLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a repeated unbind
   * call is detected.
   */
  private MivoLiveActivity target;

  /**
   * Each View field below holds one view that received a click listener. Some of those views, such
   * as the stop, back and swap buttons, have no activity field, so these fields are the only
   * handle unbind has on them.
   */
  private View view2131230810;

  private View view2131230956;

  private View view2131230932;

  private View view2131230816;

  private View view2131230904;

  private View view2131230879;

  private View view2131230878;

  private View view2131230813;

  private View view2131230863;

  private View view2131230775;

  private View view2131230930;

  private View view2131230799;

  private View view2131230939;

  private View view2131230954;

  private View view2131230872;

  private View view2131230826;

  private View view2131230773;

  private View view2131230957;

  private View view2131230787;

  private View view2131230929;

  private View view2131230927;

  private View view2132017484;

  private View view2131230926;

  private View view2131230786;

  private View view2131230785;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. The
   * activity's content view must already be set, or the required lookups fail and this constructor
   * throws; UiThread marks that it touches views and belongs on the main thread.
   */
  @UiThread
  public MivoLiveActivity_ViewBinding(MivoLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view whose subtree contains every id used below; target is stored first
   * so unbind can later find what to clear.
   */
  @UiThread
  public MivoLiveActivity_ViewBinding(final MivoLiveActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw View is needed both for the cast into the activity
    // field and for attaching the listener.
    View view;
    // The findRequiredViewAsType call throws IllegalStateException, quoting the description
    // string, if the id is absent under source or the view is not the given class. A layout change
    // that drops any of these ids therefore fails at bind time rather than with a later null.
    target.chatLinearLayout = Utils.findRequiredViewAsType(source, R.id.chatEntryLayout, "field 'chatLinearLayout'", LinearLayout.class);
    target.idleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.idleRelativeLayout, "field 'idleRelativeLayout'", RelativeLayout.class);
    target.startLiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.startLiveRelativeLayout, "field 'startLiveRelativeLayout'", RelativeLayout.class);
    // The lookup and the cast are split here because the uncast View is also stored and given a
    // listener; the description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'share'");
    target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", ImageButton.class);
    // Kept so unbind can remove this listener; without it the view would keep referencing the
    // activity through the listener.
    view2131230956 = view;
    // ButterKnife's DebouncingOnClickListener uses one enabled flag shared by all its instances.
    // After one click is delivered, further clicks on any such view are dropped until a posted
    // runnable re-enables them on the main thread. For example, tapping share and stop almost
    // together delivers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so the activity's share method receives the share button
        // itself.
        target.share(p0);
      }
    });
    // One of three views routed to onClickDebugMode, along with topbar and circleRedView. The
    // handler takes no argument, so it cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.streamingTimeTextView, "field 'streamingTimeTextView' and method 'onClickDebugMode'");
    target.streamingTimeTextView = Utils.castView(view, R.id.streamingTimeTextView, "field 'streamingTimeTextView'", TextView.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebugMode();
      }
    });
    // The field is a LinearLayout used as a button, and its taps go to votingQuestion, not to the
    // activity's questionButton methods.
    view = Utils.findRequiredView(source, R.id.questionButton, "field 'questionButton' and method 'votingQuestion'");
    target.questionButton = Utils.castView(view, R.id.questionButton, "field 'questionButton'", LinearLayout.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.votingQuestion(p0);
      }
    });
    target.resultStreamLinearLayout = Utils.findRequiredViewAsType(source, R.id.resultStreamLinearLayout, "field 'resultStreamLinearLayout'", LinearLayout.class);
    target.questionFrameLayout = Utils.findRequiredViewAsType(source, R.id.questionFrameLayout, "field 'questionFrameLayout'", FrameLayout.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.coverImageButton, "field 'coverImageButton' and method 'changeCoverPhoto'");
    target.coverImageButton = Utils.castView(view, R.id.coverImageButton, "field 'coverImageButton'", ImageButton.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCoverPhoto();
      }
    });
    // The preview id must be an SrsCameraView from the yasea library in the layout; any other
    // class makes castView throw here.
    view = Utils.findRequiredView(source, R.id.preview, "field 'mCameraView' and method 'doubleClick'");
    target.mCameraView = Utils.castView(view, R.id.preview, "field 'mCameraView'", SrsCameraView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClick();
      }
    });
    target.streamingResultTimeTextView = Utils.findRequiredViewAsType(source, R.id.streamingResultTimeTextView, "field 'streamingResultTimeTextView'", TextView.class);
    target.viewerTextView = Utils.findRequiredViewAsType(source, R.id.viewersTextView, "field 'viewerTextView'", TextView.class);
    target.timeVotingRemainingTextView = Utils.findRequiredViewAsType(source, R.id.timeVotingRemainingTextView, "field 'timeVotingRemainingTextView'", TextView.class);
    target.currentBalanceTextView = Utils.findRequiredViewAsType(source, R.id.currentBalanceTextView, "field 'currentBalanceTextView'", TextView.class);
    target.currentBalanceLiveTextView = Utils.findRequiredViewAsType(source, R.id.currentBalanceLiveTextView, "field 'currentBalanceLiveTextView'", TextView.class);
    target.streamingResultViewerTextView = Utils.findRequiredViewAsType(source, R.id.streamingResultViewerTextView, "field 'streamingResultViewerTextView'", TextView.class);
    target.inputChatChannel = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChatChannel'", EditText.class);
    // The activity has both a field and a no-argument method named pullBalanceButton. Java keeps
    // field and method names apart, so the listener calls the method while the line below sets the
    // field.
    view = Utils.findRequiredView(source, R.id.pullBalanceButton, "field 'pullBalanceButton' and method 'pullBalanceButton'");
    target.pullBalanceButton = Utils.castView(view, R.id.pullBalanceButton, "field 'pullBalanceButton'", Button.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullBalanceButton();
      }
    });
    target.internetConnectionErrorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.internetConnectionErrorRelativeLayout, "field 'internetConnectionErrorRelativeLayout'", RelativeLayout.class);
    target.internetErrorTextView = Utils.findRequiredViewAsType(source, R.id.dialog_live_internetErrorTextView, "field 'internetErrorTextView'", TextView.class);
    target.networkStatusTextView = Utils.findRequiredViewAsType(source, R.id.networkStatusTextView, "field 'networkStatusTextView'", TextView.class);
    target.pinLayout = Utils.findRequiredViewAsType(source, R.id.pin_template_layout, "field 'pinLayout'", LinearLayout.class);
    target.pinTxt = Utils.findRequiredViewAsType(source, R.id.pin_txt, "field 'pinTxt'", AutoResizeTextView.class);
    // fullScreenButton calls the one-argument questionButton(View) overload, while btnTitle and
    // btnCheckMark below call the no-argument one. Changing either signature in the activity needs
    // a matching edit here.
    view = Utils.findRequiredView(source, R.id.fullScreenButton, "field 'fullScreenButton' and method 'questionButton'");
    target.fullScreenButton = Utils.castView(view, R.id.fullScreenButton, "field 'fullScreenButton'", Button.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionButton(p0);
      }
    });
    // btnTitle and btnCheckMark share the no-argument questionButton handler, so both taps do the
    // same thing.
    view = Utils.findRequiredView(source, R.id.btnTitle, "field 'btnTitle' and method 'questionButton'");
    target.btnTitle = Utils.castView(view, R.id.btnTitle, "field 'btnTitle'", ImageButton.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheckMark, "field 'btnCheckMark' and method 'questionButton'");
    target.btnCheckMark = Utils.castView(view, R.id.btnCheckMark, "field 'btnCheckMark'", ImageButton.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingVideoButton, "field 'settingVideoButton' and method 'settingVideoButton'");
    target.settingVideoButton = Utils.castView(view, R.id.settingVideoButton, "field 'settingVideoButton'", Button.class);
    // The view is stored in the field that unbind uses later to detach this listener.
    view2132017484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingVideoButton();
      }
    });
    // The settings panel fields from here to the encoder button get no listeners; the activity
    // reads their text, for example from its submit handler.
    target.settingFrameLayout = Utils.findRequiredViewAsType(source, R.id.settingFrameLayout, "field 'settingFrameLayout'", FrameLayout.class);
    target.videoBitRateEditTextView = Utils.findRequiredViewAsType(source, R.id.setting_videoBitRateEditText, "field 'videoBitRateEditTextView'", EditText.class);
    target.widthEditText = Utils.findRequiredViewAsType(source, R.id.setting_widthEditText, "field 'widthEditText'", EditText.class);
    target.heightEditText = Utils.findRequiredViewAsType(source, R.id.setting_heightEditText, "field 'heightEditText'", EditText.class);
    // Only the encoder button in the settings panel is both stored on the activity and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.setting_encoderButton, "field 'encoderButton' and method 'encoderButton'");
    target.encoderButton = Utils.castView(view, R.id.setting_encoderButton, "field 'encoderButton'", Button.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.encoderButton();
      }
    });
    // These plain lookups only fill activity fields, so unbind nulls them but has no listener to
    // remove.
    target.currentReactionTextView = Utils.findRequiredViewAsType(source, R.id.currentReactionTextView, "field 'currentReactionTextView'", TextView.class);
    target.layoutOrientation = Utils.findRequiredViewAsType(source, R.id.layoutOrientation, "field 'layoutOrientation'", LinearLayout.class);
    target.debugFrameLayout = Utils.findRequiredViewAsType(source, R.id.debugFrameLayout, "field 'debugFrameLayout'", FrameLayout.class);
    target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debugTextView, "field 'debugTextView'", TextView.class);
    target.startVotingLinearLayout = Utils.findRequiredViewAsType(source, R.id.startVotingLinearLayout, "field 'startVotingLinearLayout'", LinearLayout.class);
    target.layoutLoadingBeforeLive = Utils.findRequiredViewAsType(source, R.id.layoutLoadingBeforeLive, "field 'layoutLoadingBeforeLive'", LinearLayout.class);
    target.countDownLiveText = Utils.findRequiredViewAsType(source, R.id.countDownLive, "field 'countDownLiveText'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", RelativeLayout.class);
    // From here on each view gets only a listener, with no activity field. The "method '...'"
    // description is what appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.createVotingAgainLinearLayout, "method 'createVotingAgainLinearLayout'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createVotingAgainLinearLayout();
      }
    });
    // Tapping the remaining-time row stops the active voting session, not just the label's own
    // text view.
    view = Utils.findRequiredView(source, R.id.timeVotingRemainingLinearlayout, "method 'stopActiveVotingSession'");
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopActiveVotingSession();
      }
    });
    // btn_toggle starts the broadcast via startLive; stopping is wired separately to
    // stopLiveButton below.
    view = Utils.findRequiredView(source, R.id.btn_toggle, "method 'startLive'");
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.closePin, "method 'onClickClosePin'");
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClosePin();
      }
    });
    view = Utils.findRequiredView(source, R.id.stopLiveButton, "method 'stopLiveToogle'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopLiveToogle();
      }
    });
    // The send button passes itself to sendMessage; the text comes from the inputChatChannel field
    // bound above.
    view = Utils.findRequiredView(source, R.id.btnSendChatChannel, "method 'sendMessage'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButton'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton();
      }
    });
    // Both swapLiveImageButton and swapImageButton route to swapLive, so either tap has the same
    // effect.
    view = Utils.findRequiredView(source, R.id.swapLiveImageButton, "method 'swapLive'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swapLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.swapImageButton, "method 'swapLive'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swapLive();
      }
    });
    // closeResultStream receives the tapped button as its argument.
    view = Utils.findRequiredView(source, R.id.closeResultStreamImageButton, "method 'closeResultStream'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeResultStream(p0);
      }
    });
    // Cancel and submit on the settings panel are bound without fields; only their handlers exist
    // on the activity.
    view = Utils.findRequiredView(source, R.id.setting_cancelButton, "method 'cancelSettingButton'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSettingButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_submitButton, "method 'submitSettingButton'");
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSettingButton();
      }
    });
    // topbar and circleRedView both reach the same onClickDebugMode as streamingTimeTextView
    // above.
    view = Utils.findRequiredView(source, R.id.topbar, "method 'onClickDebugMode'");
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebugMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleRedView, "method 'onClickDebugMode'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebugMode();
      }
    });
  }

  /**
   * CallSuper obliges any overriding subclass to call this method so its fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the lines below can still reach the activity after
    // this.target is nulled.
    MivoLiveActivity target = this.target;
    // A second call finds null and throws, which enforces one unbind per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above even if a line below
    // throws partway through.
    this.target = null;

    // After these assignments, activity code that touches a bound view throws NullPointerException
    // instead of using a view from the released layout.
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
    target.mCameraView = null;
    target.streamingResultTimeTextView = null;
    target.viewerTextView = null;
    target.timeVotingRemainingTextView = null;
    target.currentBalanceTextView = null;
    target.currentBalanceLiveTextView = null;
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
    target.currentReactionTextView = null;
    target.layoutOrientation = null;
    target.debugFrameLayout = null;
    target.debugTextView = null;
    target.startVotingLinearLayout = null;
    target.layoutLoadingBeforeLive = null;
    target.countDownLiveText = null;
    target.layoutRight = null;

    // The anonymous listeners capture the activity, so each is removed before its view reference
    // is dropped. Otherwise a view that outlives the activity would keep the activity reachable.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2132017484.setOnClickListener(null);
    view2132017484 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230826.setOnClickListener(null);
    // Every one of the view fields set in the constructor has now had its listener removed and
    // been nulled, matching them one for one.
    view2131230826 = null;
  }
}
