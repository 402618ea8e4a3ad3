/*
 * Binds MivoVoucherActivity's chooseVideoFrameLayout field to the view with that id and clears it
 * again on unbind.
 */
package mivo.tv.ui.pass.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoVoucherActivity_ViewBinding implements Unbinder {
  private MivoVoucherActivity target;

  @UiThread
  public MivoVoucherActivity_ViewBinding(MivoVoucherActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoVoucherActivity_ViewBinding(MivoVoucherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a FrameLayout.
    target.chooseVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.chooseVideoFrameLayout, "field 'chooseVideoFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoVoucherActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseVideoFrameLayout = null;
  }
}
