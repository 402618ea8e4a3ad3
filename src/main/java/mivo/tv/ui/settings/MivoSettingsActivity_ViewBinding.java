/*
 * Finds each view of a MivoSettingsActivity layout, stores it in the matching activity field and
 * hooks four buttons to the activity's click methods. The one-argument constructor uses the
 * window's decor view as the search root. Each lookup goes through Utils.findRequiredView and then
 * Utils.castView, and the quoted text names the field in any failure. unbind clears the fields
 * once and rejects a second call.
 */
package mivo.tv.ui.settings;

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

/**
 * Wires each bound field and click method of the settings screen. A missing view fails with the
 * quoted field name, so ids must match the annotations.
 */
public class MivoSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and kept until unbind. Null afterwards marks the binding as cleared.
   */
  private MivoSettingsActivity target;

  @UiThread
  public MivoSettingsActivity_ViewBinding(MivoSettingsActivity target) {
    // The decor view is the root of the whole window, so setContentView must already have run, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoSettingsActivity_ViewBinding(final MivoSettingsActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup, so the same found view gets both the field and, for
    // buttons, the click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.banner_version, "field 'versionBanner'");
    target.versionBanner = Utils.castView(view, R.id.banner_version, "field 'versionBanner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_signout_setting, "field 'signoutText'");
    target.signoutText = Utils.castView(view, R.id.text_signout_setting, "field 'signoutText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_setting, "field 'backBtnSetting' and method 'onClickBtnBack'");
    // castView checks that the view is an ImageButton. A view of another type under this id fails
    // here, with the field name, and not at a later use.
    target.backBtnSetting = Utils.castView(view, R.id.btn_back_setting, "field 'backBtnSetting'", ImageButton.class);
    // The debouncing listener drops quick repeat taps, so one tap sends one presenter state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is ignored, because the activity's method takes no arguments.
      @Override public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook_setting, "field 'facebookBtnSetting' and method 'onClickBtnFacebook'");
    target.facebookBtnSetting = Utils.castView(view, R.id.btn_facebook_setting, "field 'facebookBtnSetting'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_setting, "field 'feedbackBtnSetting' and method 'onClickBtnFeedback'");
    target.feedbackBtnSetting = Utils.castView(view, R.id.btn_feedback_setting, "field 'feedbackBtnSetting'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signout_setting, "field 'signoutBtnSetting' and method 'onClickBtnSignout'");
    target.signoutBtnSetting = Utils.castView(view, R.id.btn_signout_setting, "field 'signoutBtnSetting'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnSignout();
      }
    });
  }

  /**
   * Nulls only the fields. The click listeners stay attached to the views and still reference the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoSettingsActivity target = this.target;
    // A second unbind throws instead of doing nothing. The check depends on target being set to
    // null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these six fields are cleared. Any reference the activity copied elsewhere stays alive.
    target.versionBanner = null;
    target.signoutText = null;
    target.backBtnSetting = null;
    target.facebookBtnSetting = null;
    target.feedbackBtnSetting = null;
    target.signoutBtnSetting = null;
  }
}
