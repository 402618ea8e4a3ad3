/*
 * Binds the swipe container, warning text and flexbox of a MivoGigTalentFragment's view to its
 * annotated fields, and unbind releases them again. The fragment binds in onCreateView and unbinds
 * in onDestroyView.
 */
package mivo.tv.ui.gigs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import mivo.tv.R;

public class MivoGigTalentFragment_ViewBinding implements Unbinder {
  private MivoGigTalentFragment target;

  @UiThread
  public MivoGigTalentFragment_ViewBinding(MivoGigTalentFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.warningList = Utils.findRequiredViewAsType(source, R.id.warningList, "field 'warningList'", TextView.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoGigTalentFragment target = this.target;
    // A second unbind throws because the target was nulled on the first call; clearing the target
    // before the fields is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.warningList = null;
    target.flexbox = null;
  }
}
