/*
 * Looks up the title and description text views in the fragment's inflated layout and stores them
 * in the fragment's fields; unbind clears both fields again and may run only once after the
 * constructor.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;
import mivo.tv.ui.live.helper.AllerBoldTextView;
import mivo.tv.ui.live.helper.AllerRegularTextView;

public class MivoBoadingGigFragment1_ViewBinding implements Unbinder {
  private MivoBoadingGigFragment1 target;

  @UiThread
  public MivoBoadingGigFragment1_ViewBinding(MivoBoadingGigFragment1 target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AllerBoldTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", AllerRegularTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoBoadingGigFragment1 target = this.target;
    // A second unbind call fails here, because the first call already set target to null on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descTextView = null;
  }
}
