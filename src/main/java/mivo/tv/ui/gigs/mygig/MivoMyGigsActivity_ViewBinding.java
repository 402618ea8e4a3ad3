/*
 * Binds one required FrameLayout of a MivoMyGigsActivity to its chooseVideoFrameLayout field and
 * clears it in unbind, which throws if called twice.
 */
package mivo.tv.ui.gigs.mygig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoMyGigsActivity_ViewBinding implements Unbinder {
  private MivoMyGigsActivity target;

  @UiThread
  public MivoMyGigsActivity_ViewBinding(MivoMyGigsActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // window's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoMyGigsActivity_ViewBinding(MivoMyGigsActivity target, View source) {
    this.target = target;

    target.chooseVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.chooseVideoFrameLayout, "field 'chooseVideoFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoMyGigsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseVideoFrameLayout = null;
  }
}
