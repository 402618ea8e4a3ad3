/*
 * Fills MivoBoardingFragment4's title and description fields from its layout, and sets them back
 * to null on unbind.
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

public class MivoBoardingFragment4_ViewBinding implements Unbinder {
  private MivoBoardingFragment4 target;

  @UiThread
  public MivoBoardingFragment4_ViewBinding(MivoBoardingFragment4 target, View source) {
    this.target = target;

    // The required typed lookup fails when the id is absent or the view has another class, so both
    // fields are set on success.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AllerBoldTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", AllerRegularTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoBoardingFragment4 target = this.target;
    // The null check guards against a repeated unbind, which throws once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descTextView = null;
  }
}
