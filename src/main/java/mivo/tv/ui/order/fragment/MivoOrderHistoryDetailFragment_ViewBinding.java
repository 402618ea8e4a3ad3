/*
 * Connects MivoOrderHistoryDetailFragment to its inflated layout. The constructor finds each
 * required view by id, casts it, and stores it in the matching field of the fragment. A missing
 * view or a wrong type throws, so the layout must contain every id used here. It also sends clicks
 * on the variant text and the close button to the fragment's handlers. unbind reverses all of this
 * and can run only once.
 */
package mivo.tv.ui.order.fragment;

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

public class MivoOrderHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a second unbind is detected.
   */
  private MivoOrderHistoryDetailFragment target;

  /**
   * The two clickable views are kept so their listeners can be removed on unbind.
   */
  private View txtVariantView;
  private View btnCloseView;

  @UiThread
  public MivoOrderHistoryDetailFragment_ViewBinding(final MivoOrderHistoryDetailFragment target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in the exception thrown when the id is absent or has the
    // wrong type.
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    target.txtOrderTxt = Utils.findRequiredViewAsType(source, R.id.order_total_txt, "field 'txtOrderTxt'", TextView.class);
    target.txtItemTotal = Utils.findRequiredViewAsType(source, R.id.item_total_txt, "field 'txtItemTotal'", TextView.class);
    target.txtItemShipping = Utils.findRequiredViewAsType(source, R.id.item_shipping_txt, "field 'txtItemShipping'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'txtDiscount'", TextView.class);
    target.orderIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.order_id_title_txt, "field 'orderIdTitleTxt'", TextView.class);
    target.orderIdTxt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'orderIdTxt'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'usernameTxt'", TextView.class);
    target.addresTxt = Utils.findRequiredViewAsType(source, R.id.addres_txt, "field 'addresTxt'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.city_txt, "field 'cityTxt'", TextView.class);
    target.countryTxt = Utils.findRequiredViewAsType(source, R.id.country_txt, "field 'countryTxt'", TextView.class);
    target.paymentTxt = Utils.findRequiredViewAsType(source, R.id.payment_with_txt, "field 'paymentTxt'", TextView.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // The txt_variant view is both a bound field and a click source, so it is found once, then
    // cast and stored.
    view = Utils.findRequiredView(source, R.id.txt_variant, "field 'txtVariant' and method 'onClickTxtVariant'");
    target.txtVariant = Utils.castView(view, R.id.txt_variant, "field 'txtVariant'", TextView.class);
    txtVariantView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not start two
    // variant requests.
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
    target.creditCardImg = Utils.findRequiredViewAsType(source, R.id.credit_card_img, "field 'creditCardImg'", ImageView.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'paymentLayout'", LinearLayout.class);
    target.orderStatusReasonLayout = Utils.findRequiredViewAsType(source, R.id.order_status_reason_layout, "field 'orderStatusReasonLayout'", LinearLayout.class);
    target.orderStatusLabelTxt = Utils.findRequiredViewAsType(source, R.id.order_status_label_txt, "field 'orderStatusLabelTxt'", TextView.class);
    target.orderStatusTxt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'orderStatusTxt'", TextView.class);
    target.loadingIndicatorVariant = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorVariant, "field 'loadingIndicatorVariant'", ProgressBar.class);
    // btnClose is only a click source and has no field in the fragment.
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
    MivoOrderHistoryDetailFragment target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure partway still marks the binding as
    // released.
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.txtProduct = null;
    target.txtOrderTxt = null;
    target.txtItemTotal = null;
    target.txtItemShipping = null;
    target.txtDiscount = null;
    target.orderIdTitleTxt = null;
    target.orderIdTxt = null;
    target.usernameTxt = null;
    target.addresTxt = null;
    target.cityTxt = null;
    target.countryTxt = null;
    target.paymentTxt = null;
    target.discountLayout = null;
    target.txtPrice = null;
    target.txtVariant = null;
    target.txtShippingEstimate = null;
    target.txtQuantity = null;
    target.loadingProgress = null;
    target.scrollViewGig = null;
    target.productImg = null;
    target.creditCardImg = null;
    target.paymentLayout = null;
    target.orderStatusReasonLayout = null;
    target.orderStatusLabelTxt = null;
    target.orderStatusTxt = null;
    target.loadingIndicatorVariant = null;

    // Removing the listeners stops late clicks from reaching a fragment that has been unbound.
    txtVariantView.setOnClickListener(null);
    txtVariantView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
