/*
 * Binds MivoBuyerGuaranteeFragment's scroll view and two text views by id, and sends close-button
 * clicks to the fragment's onClickBtnBack. The click handler extends DebouncingOnClickListener,
 * which filters out rapid repeated taps before doClick runs. unbind clears the three fields,
 * removes the click listener and throws IllegalStateException if it is called a second time.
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

public class MivoBuyerGuaranteeFragment_ViewBinding implements Unbinder {
    private MivoBuyerGuaranteeFragment target;

    /**
     * Kept only so unbind can remove the listener from the close button.
     */
    private View btnCloseView;

    @UiThread
    public MivoBuyerGuaranteeFragment_ViewBinding(final MivoBuyerGuaranteeFragment target, View source) {
        this.target = target;

        target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
        target.textGurantee = Utils.findRequiredViewAsType(source, R.id.textGurantee, "field 'textGurantee'", TextView.class);
        target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
        View view;
        // Looked up as a plain View because only its click listener is needed; the lookup still
        // requires the view to be present in the layout.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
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
        MivoBuyerGuaranteeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollViewGig = null;
        target.textGurantee = null;
        target.txtTitleDialog = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
