/*
 * Connects MivoBoardingFragment3's two text fields to views in its layout, and releases them in
 * unbind.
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

public class MivoBoardingFragment3_ViewBinding implements Unbinder {
  private MivoBoardingFragment3 target;

  @UiThread
  public MivoBoardingFragment3_ViewBinding(MivoBoardingFragment3 target, View source) {
    this.target = target;

    // Views are found by id and cast to the bold and regular Aller classes; a missing id is an
    // error, not a null field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AllerBoldTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", AllerRegularTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoBoardingFragment3 target = this.target;
    // Clearing target makes this binding single-use; any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descTextView = null;
  }
}
