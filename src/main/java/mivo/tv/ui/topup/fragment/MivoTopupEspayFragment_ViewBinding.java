/*
 * Binds the loading layout, web view and loading image of a MivoTopupEspayFragment to its fields,
 * and routes clicks on btnClose to onClickBtnBack. unbind may run once; it clears those three
 * fields and detaches the close listener.
 */
package mivo.tv.ui.topup.fragment;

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

public class MivoTopupEspayFragment_ViewBinding implements Unbinder {
  private MivoTopupEspayFragment target;

  /**
   * The close button has no fragment field, so this reference is what lets unbind remove its
   * listener later.
   */
  private View btnCloseView;

  @UiThread
  public MivoTopupEspayFragment_ViewBinding(final MivoTopupEspayFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading_promo, "field 'loadingLayout'", RelativeLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.webview_layout_vip, "field 'wv'", WebView.class);
    // The view with id img_loading_promo is requested as a Button, so binding fails if the layout
    // puts another widget type under that id.
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.img_loading_promo, "field 'loadingImage'", Button.class);
    View view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    btnCloseView = view;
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
    MivoTopupEspayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.wv = null;
    target.loadingImage = null;

    // The listener captures the fragment, so it is removed here along with the stored view
    // reference.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
