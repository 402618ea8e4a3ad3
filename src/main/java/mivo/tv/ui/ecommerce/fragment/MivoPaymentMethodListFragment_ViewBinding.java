/*
 * Binds a MivoPaymentMethodListFragment to its layout by assigning three view fields. Taps on
 * btnClose go to onClickBtnBack through a debouncing listener, and unbind undoes both steps; it
 * may be called only once.
 */
package mivo.tv.ui.ecommerce.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoPaymentMethodListFragment_ViewBinding implements Unbinder {
  private MivoPaymentMethodListFragment target;

  /**
   * Kept only so unbind can remove the close button's listener, which captures the fragment.
   */
  private View view2132017580;

  @UiThread
  public MivoPaymentMethodListFragment_ViewBinding(
      final MivoPaymentMethodListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of a different type.
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.textGurantee = Utils.findRequiredViewAsType(source, R.id.textGurantee, "field 'textGurantee'", TextView.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2132017580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoPaymentMethodListFragment target = this.target;
    // Throws on a second call, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollViewGig = null;
    target.textGurantee = null;
    target.txtTitleDialog = null;

    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
