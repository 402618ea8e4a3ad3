/*
 * Finds the swipe container, warning text and flexbox in the inflated view and assigns them to the
 * fragment's bound fields. findRequiredViewAsType throws if a view is missing or has another type.
 * unbind nulls those fields and drops the fragment reference.
 */
package mivo.tv.ui.transactionpartner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import mivo.tv.R;

public class MivoMarketPlaceCommissionFragment_ViewBinding implements Unbinder {
  private MivoMarketPlaceCommissionFragment target;

  @UiThread
  public MivoMarketPlaceCommissionFragment_ViewBinding(MivoMarketPlaceCommissionFragment target,
      View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.warningList = Utils.findRequiredViewAsType(source, R.id.warningList, "field 'warningList'", TextView.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoMarketPlaceCommissionFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.warningList = null;
    target.flexbox = null;
  }
}
