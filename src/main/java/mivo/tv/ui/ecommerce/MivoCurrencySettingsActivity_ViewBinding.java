/*
 * Connects MivoCurrencySettingsActivity's annotated fields to views found by id under a root view,
 * and wires click listeners on five views to the activity's handler methods. The one-argument
 * constructor uses the window's decor view as that root. Each view that has a click handler is
 * also kept in a field, only so that unbind can detach its listener later. unbind clears the
 * activity's view fields and those listeners, and it may run only once.
 */
package mivo.tv.ui.ecommerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoCurrencySettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private MivoCurrencySettingsActivity target;

  private View view2132017797;

  private View view2132017729;

  private View view2132017718;

  private View view2132017577;

  private View view2132017980;

  @UiThread
  public MivoCurrencySettingsActivity_ViewBinding(MivoCurrencySettingsActivity target) {
    // Binding must happen after setContentView, since the lookups search the decor view for ids
    // from the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoCurrencySettingsActivity_ViewBinding(final MivoCurrencySettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, and castView
    // checks that the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'backActivity'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2132017797 = view;
    // DebouncingOnClickListener debounces clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backActivity();
      }
    });
    target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'spinnerCurrency'", Spinner.class);
    // A tap on the overlay's scrim layout dismisses the overlay through the same method as the
    // close button bound below.
    view = Utils.findRequiredView(source, R.id.dropDownBottomFileLayout, "field 'dropDownBottomLayout' and method 'onClickDropDownBottomLayout'");
    target.dropDownBottomLayout = Utils.castView(view, R.id.dropDownBottomFileLayout, "field 'dropDownBottomLayout'", RelativeLayout.class);
    view2132017729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropDownBottomLayout();
      }
    });
    target.titleDropDownBottom = Utils.findRequiredViewAsType(source, R.id.titleDropDownBottom, "field 'titleDropDownBottom'", TextView.class);
    target.dropDownBottomList = Utils.findRequiredViewAsType(source, R.id.drop_down_bottom_list, "field 'dropDownBottomList'", ListView.class);
    // A tap on the currency label opens the drop-down overlay instead of editing text.
    view = Utils.findRequiredView(source, R.id.quantityTxt, "field 'quantityTxt' and method 'onClickBQuantity'");
    target.quantityTxt = Utils.castView(view, R.id.quantityTxt, "field 'quantityTxt'", EditText.class);
    view2132017718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBQuantity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveCurrency'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2132017577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCurrency();
      }
    });
    // This view gets only a click binding; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.btnCloseDropDownBottom, "method 'onClickDropDownBottomLayout'");
    view2132017980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropDownBottomLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoCurrencySettingsActivity target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.spinnerCurrency = null;
    target.dropDownBottomLayout = null;
    target.titleDropDownBottom = null;
    target.dropDownBottomList = null;
    target.quantityTxt = null;
    target.btnSave = null;

    // Removing the listeners stops the views from calling back into the activity once its fields
    // have been cleared.
    view2132017797.setOnClickListener(null);
    view2132017797 = null;
    view2132017729.setOnClickListener(null);
    view2132017729 = null;
    view2132017718.setOnClickListener(null);
    view2132017718 = null;
    view2132017577.setOnClickListener(null);
    view2132017577 = null;
    view2132017980.setOnClickListener(null);
    view2132017980 = null;
  }
}
