/*
 * Binds the fragment's loading layout, web view and loading image to their view ids, and throws if
 * any is missing or of the wrong type. Wires the close button to onClickBtnBack. unbind clears
 * those fields and the click listener and may run only once.
 */
package mivo.tv.ui.order.fragment;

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

public class MivoOrderEspayFragment_ViewBinding implements Unbinder {
    private MivoOrderEspayFragment target;

    /**
     * Kept so unbind can detach the close button's listener.
     */
    private View btnCloseView;

    @UiThread
    public MivoOrderEspayFragment_ViewBinding(final MivoOrderEspayFragment target, View source) {
        this.target = target;

        View view;
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading_promo, "field 'loadingLayout'", RelativeLayout.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.webview_layout_vip, "field 'wv'", WebView.class);
        target.loadingImage = Utils.findRequiredViewAsType(source, R.id.img_loading_promo, "field 'loadingImage'", Button.class);

        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
        btnCloseView = view;
        // DebouncingOnClickListener drops a second tap arriving before the first has been handled,
        // so onClickBtnBack does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MivoOrderEspayFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.wv = null;
        target.loadingImage = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
