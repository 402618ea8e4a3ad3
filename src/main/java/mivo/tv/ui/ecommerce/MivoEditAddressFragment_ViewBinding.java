/*
 * Connects MivoEditAddressFragment's annotated fields and click handlers to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up every view as required, so
 * a missing id or a wrong widget type fails right away. unbind clears the same fields and
 * listeners, and it may be called only once per binding.
 */
package mivo.tv.ui.ecommerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoEditAddressFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null on unbind so that a second call can be detected.
   */
  private MivoEditAddressFragment target;

  /**
   * Each clickable view is kept so its listener can be removed in unbind.
   */
  private View btnSaveView;
  private View btnCloseView;

  /**
   * Must run on the UI thread, after the layout has been inflated, because every lookup reads the
   * source view tree.
   */
  @UiThread
  public MivoEditAddressFragment_ViewBinding(final MivoEditAddressFragment target, View source) {
    this.target = target;

    View view;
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
    // The save button is both stored as a field and wired to onClickBtnSave, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickBtnSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops repeated taps that come in quick succession, which keeps a
    // double tap from sending the edit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  /**
   * The fragment calls this from onDestroyView.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoEditAddressFragment target = this.target;
    // A second unbind throws instead of passing silently, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops their references to the fragment held by the views.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
