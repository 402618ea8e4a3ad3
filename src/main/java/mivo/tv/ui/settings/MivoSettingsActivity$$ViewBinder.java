package mivo.tv.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mivo.tv.R;

/**
 * Wires each bound field and click method of the settings screen. A missing view fails with the
 * quoted field name, so ids must match the annotations.
 */
public class MivoSettingsActivity$$ViewBinder<T extends MivoSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_version, "field 'versionBanner'");
    target.versionBanner = finder.castView(view, R.id.banner_version, "field 'versionBanner'");
    view = finder.findRequiredView(source, R.id.text_signout_setting, "field 'signoutText'");
    target.signoutText = finder.castView(view, R.id.text_signout_setting, "field 'signoutText'");
    view = finder.findRequiredView(source, R.id.btn_back_setting, "field 'backBtnSetting' and method 'onClickBtnBack'");
    target.backBtnSetting = finder.castView(view, R.id.btn_back_setting, "field 'backBtnSetting'");
    // The debouncing listener drops quick repeat taps, so one tap sends one presenter state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_facebook_setting, "field 'facebookBtnSetting' and method 'onClickBtnFacebook'");
    target.facebookBtnSetting = finder.castView(view, R.id.btn_facebook_setting, "field 'facebookBtnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feedback_setting, "field 'feedbackBtnSetting' and method 'onClickBtnFeedback'");
    target.feedbackBtnSetting = finder.castView(view, R.id.btn_feedback_setting, "field 'feedbackBtnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_signout_setting, "field 'signoutBtnSetting' and method 'onClickBtnSignout'");
    target.signoutBtnSetting = finder.castView(view, R.id.btn_signout_setting, "field 'signoutBtnSetting'");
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
  @Override public void unbind(T target) {
    target.versionBanner = null;
    target.signoutText = null;
    target.backBtnSetting = null;
    target.facebookBtnSetting = null;
    target.feedbackBtnSetting = null;
    target.signoutBtnSetting = null;
  }
}
