/*
 * Wires the close view of MivoOrderHistoryContactFragment to its onClickBtnBack handler without
 * storing any view on the fragment. The close view is kept in view2132017580 so that unbind can
 * remove its listener. unbind clears target first, so a second call throws IllegalStateException.
 */
package mivo.tv.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoOrderHistoryContactFragment_ViewBinding implements Unbinder {
  private MivoOrderHistoryContactFragment target;

  private View view2132017580;

  @UiThread
  public MivoOrderHistoryContactFragment_ViewBinding(final MivoOrderHistoryContactFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2132017580 = view;
    // Debounced, so a burst of taps triggers a single back action.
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
    MivoOrderHistoryContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
