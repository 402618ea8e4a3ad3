/*
 * Binds the title and description text views of MivoBoardingFragment1 from its inflated layout,
 * and clears both fields again on unbind.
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

public class MivoBoardingFragment1_ViewBinding implements Unbinder {
  private MivoBoardingFragment1 target;

  @UiThread
  public MivoBoardingFragment1_ViewBinding(MivoBoardingFragment1 target, View source) {
    this.target = target;

    // The required lookup finds each view by id and casts it to its Aller text view type, failing
    // rather than leaving a field null.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AllerBoldTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", AllerRegularTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoBoardingFragment1 target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descTextView = null;
  }
}
