/*
 * Connects the fragment's two views and its click handlers to the inflated layout, and undoes this
 * on unbind. The constructor finds each required view, stores it in the fragment's package-visible
 * fields, and attaches debouncing listeners: btnClose calls onClickBtnBack, and three add-new
 * views call onClickAddNew. Each clickable view is kept in a field so unbind can detach its
 * listener.
 */
package mivo.tv.ui.ecommerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoAddressBookFragment_ViewBinding implements Unbinder {
  private MivoAddressBookFragment target;

  private View view2132017580;

  private View view2132017601;

  private View view2132017596;

  private View view2132017603;

  @UiThread
  public MivoAddressBookFragment_ViewBinding(final MivoAddressBookFragment target, View source) {
    this.target = target;

    View view;
    // This fails if the id is missing or has another type; the string names the field in that
    // error.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2132017580 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_layout, "method 'onClickAddNew'");
    view2132017601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_img, "method 'onClickAddNew'");
    view2132017596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_txt, "method 'onClickAddNew'");
    view2132017603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddNew();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoAddressBookFragment target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgress = null;
    target.addressList = null;

    // Detaching listeners and dropping references leaves the views holding no link to the
    // fragment.
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
    view2132017601.setOnClickListener(null);
    view2132017601 = null;
    view2132017596.setOnClickListener(null);
    view2132017596 = null;
    view2132017603.setOnClickListener(null);
    view2132017603 = null;
  }
}
