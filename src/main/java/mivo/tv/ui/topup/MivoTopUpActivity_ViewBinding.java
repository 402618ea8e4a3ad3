/*
 * Finds views in MivoTopUpActivity's layout, assigns them to the activity's fields, and routes
 * close-button clicks to its onClickBtnBack method. The one-argument constructor searches from the
 * window's decor view. Calling unbind releases the fields and the listener, and a second call
 * throws.
 */
package mivo.tv.ui.topup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoTopUpActivity_ViewBinding implements Unbinder {
  private MivoTopUpActivity target;

  private View btnClose;

  @UiThread
  public MivoTopUpActivity_ViewBinding(MivoTopUpActivity target) {
    // The activity's layout must already be inflated here, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoTopUpActivity_ViewBinding(final MivoTopUpActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading_promo, "field 'loadingLayout'", RelativeLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.webview_layout_vip, "field 'wv'", WebView.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.img_loading_promo, "field 'loadingImage'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    btnClose = view;
    // The debouncing listener ignores rapid repeat taps, so onClickBtnBack is not fired twice at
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
    MivoTopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared, so a repeat call throws above.
    this.target = null;

    target.loadingLayout = null;
    target.wv = null;
    target.loadingImage = null;

    // Removing the listener drops its reference to the activity.
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
