/*
 * Binds chooseVideoFrameLayout on MivoBookingActivity to its view by id and clears it in unbind.
 * The one-argument constructor searches the window's decor view, so the content view must be set
 * first. A missing or wrongly typed view throws, and unbind throws if called twice.
 */
package mivo.tv.ui.talent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoBookingActivity_ViewBinding implements Unbinder {
  private MivoBookingActivity target;

  @UiThread
  public MivoBookingActivity_ViewBinding(MivoBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoBookingActivity_ViewBinding(MivoBookingActivity target, View source) {
    this.target = target;

    target.chooseVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.chooseVideoFrameLayout, "field 'chooseVideoFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoBookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseVideoFrameLayout = null;
  }
}
