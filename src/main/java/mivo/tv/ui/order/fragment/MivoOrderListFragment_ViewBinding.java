/*
 * Connects MivoOrderListFragment's bound fields and two click handlers to views in the inflated
 * layout, and releases them again. The constructor looks up each required view by id and assigns
 * it to the target's field. It wires btnClose to onClickBtnBack and btn_continue to
 * onClickBtnContinue, keeping both buttons so unbind can detach their listeners. unbind nulls
 * everything and works only once.
 */
package mivo.tv.ui.order.fragment;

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

public class MivoOrderListFragment_ViewBinding implements Unbinder {
  private MivoOrderListFragment target;

  private View view2132017580;

  private View view2132017936;

  @UiThread
  public MivoOrderListFragment_ViewBinding(final MivoOrderListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field in that error.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.gigs_recycler_view, "field 'gigsRecyclerView'", RecyclerView.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
    target.mLoadingProgressGigList = Utils.findRequiredViewAsType(source, R.id.loadingProgressGigList, "field 'mLoadingProgressGigList'", RelativeLayout.class);
    target.flexboxLocation = Utils.findRequiredViewAsType(source, R.id.flexbox_location, "field 'flexboxLocation'", FlexboxLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2132017580 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so the close action starts at most once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClickBtnContinue'");
    view2132017936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoOrderListFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgress = null;
    target.gigsRecyclerView = null;
    target.warningListGig = null;
    target.mLoadingProgressGigList = null;
    target.flexboxLocation = null;
    target.bottomLayout = null;
    target.swipeLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
    view2132017936.setOnClickListener(null);
    view2132017936 = null;
  }
}
