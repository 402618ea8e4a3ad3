/*
 * Connects the dispute fragment to its layout. The constructor looks up each view by id, casts it
 * into the fragment's field and attaches debounced click listeners that call onSendDisputed and
 * onClickBtnBack. unbind() clears those fields and listeners and drops the fragment, after which
 * this object cannot be used again.
 */
package mivo.tv.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

/**
 * Binds the dispute screen's views and its submit and close handlers into the fragment; unbind()
 * reverses both.
 */
public class MivoOrderHistorySubmitDisputedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as cleared.
   */
  private MivoOrderHistorySubmitDisputedFragment target;

  /**
   * Kept only so unbind() can detach the save button's listener.
   */
  private View btnSaveView;

  private View btnCloseView;

  @UiThread
  public MivoOrderHistorySubmitDisputedFragment_ViewBinding(final MivoOrderHistorySubmitDisputedFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSendDisputed'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has reset
    // it, so a double tap sends the dispute once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendDisputed();
      }
    });
    target.scrollViewGig = Utils
        .findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.txtProduct = Utils
        .findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    target.txtQuantity = Utils
        .findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.productImg = Utils
        .findRequiredViewAsType(source, R.id.picture_img, "field 'productImg'", ImageView.class);
    target.txtPrice = Utils
        .findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.loadingProgress = Utils
        .findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.inputReview = Utils
        .findRequiredViewAsType(source, R.id.inputReview, "field 'inputReview'", EditText.class);
    // The close button has no field; the view is held only so unbind() can remove its listener.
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
    MivoOrderHistorySubmitDisputedFragment target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views that have been destroyed.
    target.btnSave = null;
    target.scrollViewGig = null;
    target.txtProduct = null;
    target.txtQuantity = null;
    target.productImg = null;
    target.txtPrice = null;
    target.loadingProgress = null;
    target.inputReview = null;

    // The listeners capture the fragment, so they are removed before the views are released.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
