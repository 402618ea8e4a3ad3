/*
 * Binds the views of an order-detail layout into fields of a MivoOrderDetailFragment and routes
 * two clicks to its methods, then undoes all of it on unbind. The constructor looks up each view
 * by resource id under the given root and casts it to the field's type. The two clickable views
 * are kept in this object so that unbind can detach their listeners later. unbind may run only
 * once per binding, and the fragment's view fields are null afterwards.
 */
package mivo.tv.ui.ecommerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run; unbind reads this null as "already cleared".
   */
  private MivoOrderDetailFragment target;

  /**
   * The variant text view, kept only so unbind can remove its click listener.
   */
  private View view2132017714;

  /**
   * The close button, kept for the same reason; the fragment has no field for it.
   */
  private View view2132017580;

  @UiThread
  public MivoOrderDetailFragment_ViewBinding(final MivoOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    target.paymentTxt = Utils.findRequiredViewAsType(source, R.id.payment_with_txt, "field 'paymentTxt'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'txtDiscount'", TextView.class);
    target.txtOrderTxt = Utils.findRequiredViewAsType(source, R.id.order_total_txt, "field 'txtOrderTxt'", TextView.class);
    target.txtItemTotal = Utils.findRequiredViewAsType(source, R.id.item_total_txt, "field 'txtItemTotal'", TextView.class);
    target.txtItemShipping = Utils.findRequiredViewAsType(source, R.id.item_shipping_txt, "field 'txtItemShipping'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'usernameTxt'", TextView.class);
    target.addresTxt = Utils.findRequiredViewAsType(source, R.id.addres_txt, "field 'addresTxt'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.city_txt, "field 'cityTxt'", TextView.class);
    target.countryTxt = Utils.findRequiredViewAsType(source, R.id.country_txt, "field 'countryTxt'", TextView.class);
    target.orderIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.order_id_title_txt, "field 'orderIdTitleTxt'", TextView.class);
    target.orderIdTxt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'orderIdTxt'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // Fetched as a plain View first because it serves both as a field and as a click target; the
    // message names both so a lookup failure reports each use.
    view = Utils.findRequiredView(source, R.id.txt_variant, "field 'txtVariant' and method 'onClickTxtVariant'");
    target.txtVariant = Utils.castView(view, R.id.txt_variant, "field 'txtVariant'", TextView.class);
    view2132017714 = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not run
    // onClickTxtVariant twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtVariant();
      }
    });
    target.txtShippingEstimate = Utils.findRequiredViewAsType(source, R.id.txt_shipping_estimate, "field 'txtShippingEstimate'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.picture_img, "field 'productImg'", ImageView.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    target.creditCardImg = Utils.findRequiredViewAsType(source, R.id.credit_card_img, "field 'creditCardImg'", ImageView.class);
    target.loadingIndicatorVariant = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorVariant, "field 'loadingIndicatorVariant'", ProgressBar.class);
    // Looked up only to attach a click handler, so no cast to a concrete widget type is needed.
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
    // A local copy is taken so the field can be cleared before the views are, which makes a second
    // call fail at the check below.
    MivoOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old view hierarchy be collected while the fragment object
    // stays alive; code that reads these fields after unbind gets null.
    target.txtProduct = null;
    target.paymentTxt = null;
    target.txtDiscount = null;
    target.txtOrderTxt = null;
    target.txtItemTotal = null;
    target.txtItemShipping = null;
    target.usernameTxt = null;
    target.addresTxt = null;
    target.cityTxt = null;
    target.countryTxt = null;
    target.orderIdTitleTxt = null;
    target.orderIdTxt = null;
    target.txtPrice = null;
    target.txtVariant = null;
    target.txtShippingEstimate = null;
    target.txtQuantity = null;
    target.loadingProgress = null;
    target.scrollViewGig = null;
    target.productImg = null;
    target.discountLayout = null;
    target.creditCardImg = null;
    target.loadingIndicatorVariant = null;

    // The anonymous listeners capture the fragment, so they are removed here to keep the views
    // from holding a reference to it.
    view2132017714.setOnClickListener(null);
    view2132017714 = null;
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
