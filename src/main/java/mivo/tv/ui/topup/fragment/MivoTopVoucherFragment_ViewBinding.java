/*
 * Attaches the warningListGig text view from the source layout to a MivoTopVoucherFragment and
 * releases that reference again when unbind is called.
 */
package mivo.tv.ui.topup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoTopVoucherFragment_ViewBinding implements Unbinder {
  private MivoTopVoucherFragment target;

  @UiThread
  public MivoTopVoucherFragment_ViewBinding(MivoTopVoucherFragment target, View source) {
    this.target = target;

    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoTopVoucherFragment target = this.target;
    // Throws if unbind has already run, because the stored target is set to null right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningListGig = null;
  }
}
