/*
 * Binds the order activity's frame layout to its field through ButterKnife, failing if the view is
 * missing, and clears the field again on unbind.
 */
package mivo.tv.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoOrderActivity_ViewBinding implements Unbinder {
    private MivoOrderActivity target;

    @UiThread
    public MivoOrderActivity_ViewBinding(MivoOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MivoOrderActivity_ViewBinding(MivoOrderActivity target, View source) {
        this.target = target;

        target.chooseVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.chooseVideoFrameLayout, "field 'chooseVideoFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MivoOrderActivity target = this.target;
        // A second unbind throws this exception, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseVideoFrameLayout = null;
    }
}
