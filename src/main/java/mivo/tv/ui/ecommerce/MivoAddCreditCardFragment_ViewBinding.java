/*
 * Connects the add-credit-card fragment to its inflated layout. The constructor resolves the card
 * form's inputs, warning and progress views and the scroll container into fragment fields, and
 * hooks the save and close buttons to the fragment's handlers. unbind reverses every assignment
 * and listener and throws if it is called a second time.
 */
package mivo.tv.ui.ecommerce;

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

public class MivoAddCreditCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. Nulling it in unbind marks the binding as spent.
   */
  private MivoAddCreditCardFragment target;

  /**
   * Save button, held only so its listener can be removed on unbind.
   */
  private View view2132017577;

  /**
   * Close button, held for the same reason; the fragment has no field for it.
   */
  private View view2132017580;

  /**
   * Runs on the main thread once the layout exists. Any id that is absent, or that points at a
   * view of another class, raises IllegalStateException carrying the quoted field name.
   */
  @UiThread
  public MivoAddCreditCardFragment_ViewBinding(final MivoAddCreditCardFragment target, View source) {
    this.target = target;

    target.creditCardHolderNameEditText = Utils.findRequiredViewAsType(source, R.id.creditCardHolderNameEditText, "field 'creditCardHolderNameEditText'", EditText.class);
    target.creditCardEditText = Utils.findRequiredViewAsType(source, R.id.creditCardEditText, "field 'creditCardEditText'", EditText.class);
    target.securityCodeEditText = Utils.findRequiredViewAsType(source, R.id.securityCodeEditText, "field 'securityCodeEditText'", EditText.class);
    target.expiryEditText = Utils.findRequiredViewAsType(source, R.id.expiryEditText, "field 'expiryEditText'", EditText.class);
    target.billingPostCodeEditText = Utils.findRequiredViewAsType(source, R.id.billingEditText, "field 'billingPostCodeEditText'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.creditCardImg = Utils.findRequiredViewAsType(source, R.id.credit_card_img, "field 'creditCardImg'", ImageView.class);
    View view;
    // The save button is both assigned to btnSave and given a click handler, so it is found once
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickBtnSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2132017577 = view;
    // Debouncing ignores a tap that comes in while the previous one is still being processed, so
    // one save request is made per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSave();
      }
    });
    target.creditCardWarningText = Utils.findRequiredViewAsType(source, R.id.creditCardWarningText, "field 'creditCardWarningText'", TextView.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'textProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2132017580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  /**
   * Only one call is allowed; a repeat call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoAddCreditCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the fragment from retaining views of a destroyed layout.
    target.creditCardHolderNameEditText = null;
    target.creditCardEditText = null;
    target.securityCodeEditText = null;
    target.expiryEditText = null;
    target.billingPostCodeEditText = null;
    target.loadingProgress = null;
    target.scrollViewGig = null;
    target.creditCardImg = null;
    target.btnSave = null;
    target.creditCardWarningText = null;
    target.textProgress = null;

    // Detaching the listeners releases the fragment that the anonymous listeners capture.
    view2132017577.setOnClickListener(null);
    view2132017577 = null;
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
