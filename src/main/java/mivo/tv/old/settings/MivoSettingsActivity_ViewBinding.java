/*
 * Connects the settings activity's view fields to the views in its layout and hooks the four
 * buttons to its click methods. The constructor looks up every view, casts it, stores it in the
 * activity, and keeps the clickable ones so unbind can later detach their listeners and clear
 * every reference.
 */
package mivo.tv.old.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MivoSettingsActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View backBtnSettingView;
  private View facebookBtnSettingView;
  private View feedbackBtnSettingView;
  private View signoutBtnSettingView;

  @UiThread
  public MivoSettingsActivity_ViewBinding(MivoSettingsActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoSettingsActivity_ViewBinding(MivoSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, with the quoted field
    // description in the message.
    target.versionBanner = Utils.findRequiredViewAsType(source, R.id.banner_version, "field 'versionBanner'", TextView.class);
    target.signoutText = Utils.findRequiredViewAsType(source, R.id.text_signout_setting, "field 'signoutText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_setting, "field 'backBtnSetting' and method 'onClickBtnBack'");
    target.backBtnSetting = Utils.castView(view, R.id.btn_back_setting, "field 'backBtnSetting'", ImageButton.class);
    backBtnSettingView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has handled the current one, so quick double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook_setting, "field 'facebookBtnSetting' and method 'onClickBtnFacebook'");
    target.facebookBtnSetting = Utils.castView(view, R.id.btn_facebook_setting, "field 'facebookBtnSetting'", Button.class);
    facebookBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_setting, "field 'feedbackBtnSetting' and method 'onClickBtnFeedback'");
    target.feedbackBtnSetting = Utils.castView(view, R.id.btn_feedback_setting, "field 'feedbackBtnSetting'", Button.class);
    feedbackBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signout_setting, "field 'signoutBtnSetting' and method 'onClickBtnSignout'");
    target.signoutBtnSetting = Utils.castView(view, R.id.btn_signout_setting, "field 'signoutBtnSetting'", Button.class);
    signoutBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSignout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoSettingsActivity target = this.target;
    // Calling unbind a second time fails here, before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.versionBanner = null;
    target.signoutText = null;
    target.backBtnSetting = null;
    target.facebookBtnSetting = null;
    target.feedbackBtnSetting = null;
    target.signoutBtnSetting = null;

    // Listeners are removed because each one holds a reference to the activity.
    backBtnSettingView.setOnClickListener(null);
    backBtnSettingView = null;
    facebookBtnSettingView.setOnClickListener(null);
    facebookBtnSettingView = null;
    feedbackBtnSettingView.setOnClickListener(null);
    feedbackBtnSettingView = null;
    signoutBtnSettingView.setOnClickListener(null);
    signoutBtnSettingView = null;
  }
}
