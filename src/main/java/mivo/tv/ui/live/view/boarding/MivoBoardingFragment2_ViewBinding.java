/*
 * Assigns MivoBoardingFragment2's title and description views from the inflated layout, and nulls
 * them when the binding is released.
 */
package mivo.tv.ui.live.view.boarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;
import mivo.tv.ui.live.helper.AllerBoldTextView;
import mivo.tv.ui.live.helper.AllerRegularTextView;

public class MivoBoardingFragment2_ViewBinding implements Unbinder {
  private MivoBoardingFragment2 target;

  @UiThread
  public MivoBoardingFragment2_ViewBinding(MivoBoardingFragment2 target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout without these ids or with other view classes
    // fails here.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AllerBoldTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", AllerRegularTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoBoardingFragment2 target = this.target;
    // Target is cleared before the fields, so calling unbind twice raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descTextView = null;
  }
}
