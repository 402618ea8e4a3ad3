/*
 * Connects MivoVoucherFragment's bound view fields and its close-button click to views of the
 * inflated layout. The fragment creates this binding through ButterKnife.bind in onCreateView and
 * releases it through unbind in onDestroyView.
 */
package mivo.tv.ui.pass.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import mivo.tv.R;

public class MivoVoucherFragment_ViewBinding implements Unbinder {
  private MivoVoucherFragment target;

  private View view2132017580;

  @UiThread
  public MivoVoucherFragment_ViewBinding(final MivoVoucherFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The message names the
    // field that failed.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.gigs_recycler_view, "field 'gigsRecyclerView'", RecyclerView.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
    target.flexboxLocation = Utils.findRequiredViewAsType(source, R.id.flexbox_location, "field 'flexboxLocation'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2132017580 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap triggers back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoVoucherFragment target = this.target;
    // Unbinding works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.loadingProgress = null;
    target.gigsRecyclerView = null;
    target.warningListGig = null;
    target.flexboxLocation = null;

    // Removing the listener keeps the close button from holding a reference to the fragment after
    // unbinding.
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
