/*
 * Connects the credit-card form's views to the fields of MivoOrderHistoryAddCreditCardFragment and
 * routes clicks on the save button and the close view to its handlers. The constructor finds each
 * required view in the source layout, casts it to the expected widget type and stores it on the
 * target. The two clickable views are also kept here so that unbind can detach their listeners.
 * unbind may run only once after the constructor: it clears target first, so a second call throws
 * IllegalStateException, and then it nulls every bound field and removes both listeners.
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

public class MivoOrderHistoryAddCreditCardFragment_ViewBinding implements Unbinder {
  private MivoOrderHistoryAddCreditCardFragment target;

  /**
   * Holds the save button so that unbind can remove its click listener; the fragment's own btnSave
   * field is nulled separately.
   */
  private View view2132017577;

  /**
   * Holds the close view, which has no matching field on the target and is kept only for listener
   * removal.
   */
  private View view2132017580;

  @UiThread
  public MivoOrderHistoryAddCreditCardFragment_ViewBinding(
      final MivoOrderHistoryAddCreditCardFragment target, View source) {
    this.target = target;

    View view;
    target.creditCardHolderNameEditText = Utils
        .findRequiredViewAsType(source, R.id.creditCardHolderNameEditText, "field 'creditCardHolderNameEditText'", EditText.class);
    target.creditCardEditText = Utils
        .findRequiredViewAsType(source, R.id.creditCardEditText, "field 'creditCardEditText'", EditText.class);
    target.securityCodeEditText = Utils
        .findRequiredViewAsType(source, R.id.securityCodeEditText, "field 'securityCodeEditText'", EditText.class);
    target.expiryEditText = Utils
        .findRequiredViewAsType(source, R.id.expiryEditText, "field 'expiryEditText'", EditText.class);
    target.billingPostCodeEditText = Utils
        .findRequiredViewAsType(source, R.id.billingEditText, "field 'billingPostCodeEditText'", EditText.class);
    target.loadingProgress = Utils
        .findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.scrollViewGig = Utils
        .findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.creditCardImg = Utils
        .findRequiredViewAsType(source, R.id.credit_card_img, "field 'creditCardImg'", ImageView.class);
    // The save button is both a field and a click target, so it is found once as a plain View and
    // then cast. The description string names both uses and appears in the lookup's error message.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickBtnSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2132017577 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in the same burst, so a
    // double tap does not call onClickBtnSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSave();
      }
    });
    target.creditCardWarningText = Utils
        .findRequiredViewAsType(source, R.id.creditCardWarningText, "field 'creditCardWarningText'", TextView.class);
    target.textProgress = Utils
        .findRequiredViewAsType(source, R.id.textProgress, "field 'textProgress'", TextView.class);
    // btnClose is looked up only to attach the back handler and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2132017580 = view;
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
    MivoOrderHistoryAddCreditCardFragment target = this.target;
    // Because target is cleared before anything else, a repeated unbind fails fast instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The anonymous listeners reference the fragment, so removing them stops the views from
    // holding it.
    view2132017577.setOnClickListener(null);
    view2132017577 = null;
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
