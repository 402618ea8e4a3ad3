/*
 * Connects the four view fields of MivoGigBuyerFragment to views in the inflated layout and sets
 * them back to null on unbind. findRequiredViewAsType fails if an id is missing or has the wrong
 * type, and its message names the field.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoGigBuyerFragment_ViewBinding implements Unbinder {
  private MivoGigBuyerFragment target;

  @UiThread
  public MivoGigBuyerFragment_ViewBinding(MivoGigBuyerFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.gigs_recycler_view, "field 'gigsRecyclerView'", RecyclerView.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoGigBuyerFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.loadingProgress = null;
    target.gigsRecyclerView = null;
    target.warningListGig = null;
  }
}
