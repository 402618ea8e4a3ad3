/*
 * Connects the add-address fragment to its inflated layout. The constructor looks up each required
 * view under the given root, stores it in a field of the fragment, and wires the save and close
 * buttons to the fragment's click methods. unbind undoes all of this and may run only once per
 * instance; afterwards the fragment's view fields are null again.
 */
package mivo.tv.ui.ecommerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoAddAddressFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private MivoAddAddressFragment target;

  /**
   * Save button, kept here only so unbind can detach its click listener.
   */
  private View view2132017577;

  /**
   * Close button, kept for the same reason; it has no matching field on the fragment.
   */
  private View view2132017580;

  /**
   * Must run on the main thread after the layout is inflated. Each lookup throws
   * IllegalStateException naming the quoted field if its view is missing or has another type, so a
   * layout edit that drops one of these ids fails here rather than later.
   */
  @UiThread
  public MivoAddAddressFragment_ViewBinding(final MivoAddAddressFragment target, View source) {
    this.target = target;

    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameText, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameText, "field 'lastNameEditText'", EditText.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1EditText, "field 'address1EditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2EditText, "field 'address2EditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.zipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zipEditText, "field 'zipCodeEditText'", EditText.class);
    target.stateEditText = Utils.findRequiredViewAsType(source, R.id.stateEditText, "field 'stateEditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.cityEditText, "field 'cityEditText'", EditText.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
    target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    View view;
    // One lookup serves both the btnSave field and its click handler, so the same view is cast and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickBtnSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2132017577 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSave();
      }
    });
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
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
   * Call once, when the fragment's view goes away; a second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoAddAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout that is gone.
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.phoneEditText = null;
    target.zipCodeEditText = null;
    target.stateEditText = null;
    target.cityEditText = null;
    target.spinnerCountry = null;
    target.spinnerState = null;
    target.loadingProgress = null;
    target.btnSave = null;
    target.loadingIndicator = null;

    // Removing the listeners breaks the link from the buttons back to the fragment captured by the
    // anonymous listeners.
    view2132017577.setOnClickListener(null);
    view2132017577 = null;
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
