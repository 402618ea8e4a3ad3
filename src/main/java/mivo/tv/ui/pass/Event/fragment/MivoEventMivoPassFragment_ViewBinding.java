/*
 * Connects MivoEventMivoPassFragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's matching field and attaches click handlers to the close and save
 * buttons; unbind undoes all of it. The fragment gets an instance from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView, so each instance serves one view hierarchy.
 */
package mivo.tv.ui.pass.Event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoEventMivoPassFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MivoEventMivoPassFragment target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View btnCloseView;
  private View btnSaveView;

  @UiThread
  public MivoEventMivoPassFragment_ViewBinding(final MivoEventMivoPassFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error message.
    target.quotaEditText = Utils.findRequiredViewAsType(source, R.id.quotaEditText, "field 'quotaEditText'", EditText.class);
    target.minLevelEditText = Utils.findRequiredViewAsType(source, R.id.minLevelEditText, "field 'minLevelEditText'", EditText.class);
    target.descEditText = Utils.findRequiredViewAsType(source, R.id.descEditText, "field 'descEditText'", EditText.class);
    target.eventNameEditText = Utils.findRequiredViewAsType(source, R.id.eventNameEditText, "field 'eventNameEditText'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.dateStartEditText = Utils.findRequiredViewAsType(source, R.id.dateStartEditText, "field 'dateStartEditText'", EditText.class);
    target.venueEditText = Utils.findRequiredViewAsType(source, R.id.venueEditText, "field 'venueEditText'", EditText.class);
    target.spinnerMinute = Utils.findRequiredViewAsType(source, R.id.spinnerMinute, "field 'spinnerMinute'", Spinner.class);
    target.spinnerHour = Utils.findRequiredViewAsType(source, R.id.spinnerHour, "field 'spinnerHour'", Spinner.class);
    target.spinnerLevel = Utils.findRequiredViewAsType(source, R.id.spinnerLevel, "field 'spinnerLevel'", Spinner.class);
    target.dateEndEditText = Utils.findRequiredViewAsType(source, R.id.dateEndEditText, "field 'dateEndEditText'", EditText.class);
    target.spinnerMinuteEnd = Utils.findRequiredViewAsType(source, R.id.spinnerMinuteEnd, "field 'spinnerMinuteEnd'", Spinner.class);
    target.spinnerHourEnd = Utils.findRequiredViewAsType(source, R.id.spinnerHourEnd, "field 'spinnerHourEnd'", Spinner.class);
    target.duplicateCheckbox = Utils.findRequiredViewAsType(source, R.id.duplicate_checkbox, "field 'duplicateCheckbox'", CheckBox.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Views bound to methods are looked up without a type check, since only setOnClickListener is
    // needed on them.
    View view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    btnCloseView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickBtnSave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoEventMivoPassFragment target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are destroyed.
    target.quotaEditText = null;
    target.minLevelEditText = null;
    target.descEditText = null;
    target.eventNameEditText = null;
    target.loadingProgress = null;
    target.dateStartEditText = null;
    target.venueEditText = null;
    target.spinnerMinute = null;
    target.spinnerHour = null;
    target.spinnerLevel = null;
    target.dateEndEditText = null;
    target.spinnerMinuteEnd = null;
    target.spinnerHourEnd = null;
    target.duplicateCheckbox = null;
    target.txtTitleDialog = null;
    target.scrollView = null;

    // Removing the listeners drops their references to the fragment.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
