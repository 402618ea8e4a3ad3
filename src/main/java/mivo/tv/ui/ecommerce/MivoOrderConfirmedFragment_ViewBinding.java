/*
 * Connects a MivoOrderConfirmedFragment to its inflated layout: the constructor looks up each
 * annotated view by id, stores it in the fragment's fields and attaches click listeners that call
 * the fragment's handlers. unbind undoes all of this: it clears the fields, detaches the listeners
 * and clears the target, so only the first call succeeds. The fragment gets an instance from
 * ButterKnife.bind and calls unbind from onDestroyView.
 */
package mivo.tv.ui.ecommerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoOrderConfirmedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private MivoOrderConfirmedFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, since three of them
   * have no field in the fragment.
   */
  private View viewBtnContinue;
  private View viewBtnBack;
  private View viewViewDetailDetail;
  private View viewViewTxt;

  /**
   * Each required lookup fails when its id is missing from the layout. The description string
   * names the field or method for that failure message.
   */
  @UiThread
  public MivoOrderConfirmedFragment_ViewBinding(final MivoOrderConfirmedFragment target, View source) {
    this.target = target;

    View view;
    target.txtShippTo = Utils.findRequiredViewAsType(source, R.id.shipp_to_txt, "field 'txtShippTo'", TextView.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    // btn_continue is both a field and a click target, so it is found once, cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClickBtnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs onClickBtnContinue
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnContinue();
      }
    });
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'txtDiscount'", TextView.class);
    target.txtOrderTxt = Utils.findRequiredViewAsType(source, R.id.order_total_txt, "field 'txtOrderTxt'", TextView.class);
    target.txtItemTotal = Utils.findRequiredViewAsType(source, R.id.item_total_txt, "field 'txtItemTotal'", TextView.class);
    target.txtItemShipping = Utils.findRequiredViewAsType(source, R.id.item_shipping_txt, "field 'txtItemShipping'", TextView.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    // view_detail_detail and view_txt each get their own listener, but both call
    // onClickViewDetail.
    view = Utils.findRequiredView(source, R.id.view_detail_detail, "method 'onClickViewDetail'");
    viewViewDetailDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_txt, "method 'onClickViewDetail'");
    viewViewTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoOrderConfirmedFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShippTo = null;
    target.txtTitleDialog = null;
    target.loadingProgress = null;
    target.scrollViewGig = null;
    target.btnContinue = null;
    target.txtDiscount = null;
    target.txtOrderTxt = null;
    target.txtItemTotal = null;
    target.txtItemShipping = null;
    target.discountLayout = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // fragment.
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewViewDetailDetail.setOnClickListener(null);
    viewViewDetailDetail = null;
    viewViewTxt.setOnClickListener(null);
    viewViewTxt = null;
  }
}
