/*
 * Connects three views of a MivoGigDefaultFragment layout to that fragment's fields and later
 * clears them. The constructor looks each view up by id in the source view and assigns it, and
 * unbind detaches the fragment and nulls the same fields.
 */
package mivo.tv.ui.gigs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoGigDefaultFragment_ViewBinding implements Unbinder {
  private MivoGigDefaultFragment target;

  @UiThread
  public MivoGigDefaultFragment_ViewBinding(MivoGigDefaultFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so a layout change shows up here.
    target.mLoadingProgressGigList = Utils.findRequiredViewAsType(source, R.id.loadingProgressGigList, "field 'mLoadingProgressGigList'", RelativeLayout.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.gigs_main_recycler_view, "field 'gigsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoGigDefaultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgressGigList = null;
    target.warningListGig = null;
    target.gigsRecyclerView = null;
  }
}
