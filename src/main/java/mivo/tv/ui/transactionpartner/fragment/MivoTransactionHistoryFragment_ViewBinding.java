/*
 * Looks up the transaction history fragment's loading overlay, warning text and list view by id in
 * a given root view and stores them on the fragment, then clears those three fields on unbind.
 * Each lookup fails at once if the id is absent or the view has the wrong class.
 */
package mivo.tv.ui.transactionpartner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoTransactionHistoryFragment_ViewBinding implements Unbinder {
  private MivoTransactionHistoryFragment target;

  @UiThread
  public MivoTransactionHistoryFragment_ViewBinding(MivoTransactionHistoryFragment target,
      View source) {
    this.target = target;

    target.mLoadingProgressGigList = Utils.findRequiredViewAsType(source, R.id.loadingProgressGigList, "field 'mLoadingProgressGigList'", RelativeLayout.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.gigs_main_recycler_view, "field 'gigsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoTransactionHistoryFragment target = this.target;
    // A second unbind throws, because the first one set target to null; target is read into a
    // local first so its fields can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgressGigList = null;
    target.warningListGig = null;
    target.gigsRecyclerView = null;
  }
}
