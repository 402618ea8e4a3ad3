/*
 * Binds the checkout fragment's fields to views found under a root view, and routes clicks and one
 * editor action to the fragment's handlers through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id and casts it into the matching fragment field. For
 * views that also have a handler, it keeps the view in a private field of this class and attaches
 * a debounced click listener, or an editor-action listener for the promo input. Several views
 * share one handler: the shipping text, shipping layout and edit-address views all call
 * onClickShiiping, and the payment text, payment layout and edit-payment views all call
 * onClickPayment. unbind must be called once, after the fragment is done with its views; it nulls
 * the fragment fields and detaches every listener, and a second call throws.
 */
package mivo.tv.ui.ecommerce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoCheckOutFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and handler calls. It is set in the constructor and
   * nulled by unbind, which uses the null state to detect a repeated unbind.
   */
  private MivoCheckOutFragment target;

  /**
   * Views that carry listeners are kept here, apart from the fragment's own fields, so unbind can
   * detach their listeners. This includes views such as the close buttons and layouts that have no
   * fragment field at all.
   */
  private View shiipingTxtView;
  private View paymentTxtView;
  private View txtPriceView;
  private View txtVariantView;
  private View btnPayView;
  private View dropDownBottomFileLayoutView;
  private View quantityTxtView;
  private View addCouponFileLayoutView;
  private View inputPromoCodeView;
  private View promoEditTextView;
  private View btnSendCouponView;
  private View btnCloseDropDownBottomView;
  private View itemAddTxtView;
  private View btnCloseView;
  private View btnCloseCodePromoView;
  private View paymentLayoutView;
  private View editPaymentView;
  private View shippingLayoutView;
  private View editAddressView;

  /**
   * Must run on the UI thread with source already inflated. Every lookup is required: a missing id
   * or a view of the wrong class throws IllegalStateException carrying the quoted description, and
   * the bindings made before that point stay in place.
   */
  @UiThread
  public MivoCheckOutFragment_ViewBinding(final MivoCheckOutFragment target, View source) {
    this.target = target;

    // Reused for each view that also needs a listener: the view is found once, cast into the
    // fragment field, stored for unbind, and then given its listener.
    View view;
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shiiping_txt, "field 'shiipingTxt' and method 'onClickShiiping'");
    target.shiipingTxt = Utils.castView(view, R.id.shiiping_txt, "field 'shiipingTxt'", TextView.class);
    shiipingTxtView = view;
    // A debounced listener turns a burst of rapid taps into one handler call instead of one call
    // per tap, so handlers such as payment or shipping selection are not run twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShiiping();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_txt, "field 'paymentTxt' and method 'onClickPayment'");
    target.paymentTxt = Utils.castView(view, R.id.payment_txt, "field 'paymentTxt'", TextView.class);
    paymentTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayment();
      }
    });
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.discount_txt, "field 'txtDiscount'", TextView.class);
    target.txtOrderTxt = Utils.findRequiredViewAsType(source, R.id.order_total_txt, "field 'txtOrderTxt'", TextView.class);
    target.txtItemTotal = Utils.findRequiredViewAsType(source, R.id.item_total_txt, "field 'txtItemTotal'", TextView.class);
    target.txtItemShipping = Utils.findRequiredViewAsType(source, R.id.item_shipping_txt, "field 'txtItemShipping'", TextView.class);
    // The price text has its own handler, separate from onClickShiiping, which the shipping text
    // and layouts use.
    view = Utils.findRequiredView(source, R.id.txt_price, "field 'txtPrice' and method 'onClickshiiping_txt'");
    target.txtPrice = Utils.castView(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
    txtPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickshiiping_txt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_variant, "field 'txtVariant' and method 'onClickTxtVariant'");
    target.txtVariant = Utils.castView(view, R.id.txt_variant, "field 'txtVariant'", TextView.class);
    txtVariantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtVariant();
      }
    });
    target.txtShippingEstimate = Utils.findRequiredViewAsType(source, R.id.txt_shipping_estimate, "field 'txtShippingEstimate'", TextView.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'textProgress'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.scrollViewProduct = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewProduct'", ScrollView.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.picture_img, "field 'productImg'", ImageView.class);
    target.spinnerQuantity = Utils.findRequiredViewAsType(source, R.id.spinnerQuantity, "field 'spinnerQuantity'", Spinner.class);
    // The view with id btn_pay lands in the fragment field btnBuy. The description string names
    // that field, so a failed lookup points to btnBuy rather than to the id.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnBuy' and method 'onClickBtnPay'");
    target.btnBuy = Utils.castView(view, R.id.btn_pay, "field 'btnBuy'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnPay();
      }
    });
    // Tapping the drop-down container calls the same handler as the close button bound further
    // down, so tapping either one has the same effect.
    view = Utils.findRequiredView(source, R.id.dropDownBottomFileLayout, "field 'dropDownBottomLayout' and method 'onClickDropDownBottomLayout'");
    target.dropDownBottomLayout = Utils.castView(view, R.id.dropDownBottomFileLayout, "field 'dropDownBottomLayout'", RelativeLayout.class);
    dropDownBottomFileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropDownBottomLayout();
      }
    });
    target.titleDropDownBottom = Utils.findRequiredViewAsType(source, R.id.titleDropDownBottom, "field 'titleDropDownBottom'", TextView.class);
    target.dropDownBottomList = Utils.findRequiredViewAsType(source, R.id.drop_down_bottom_list, "field 'dropDownBottomList'", ListView.class);
    // The quantity field is an EditText, but here it gets a click listener only; any text typed
    // into it is not observed by this binding.
    view = Utils.findRequiredView(source, R.id.quantityTxt, "field 'quantityTxt' and method 'onClickBQuantity'");
    target.quantityTxt = Utils.castView(view, R.id.quantityTxt, "field 'quantityTxt'", EditText.class);
    quantityTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBQuantity();
      }
    });
    view = Utils.findRequiredView(source, R.id.addCouponFileLayout, "field 'addCouponLayout' and method 'onClickHiddenCouponLayout'");
    target.addCouponLayout = Utils.castView(view, R.id.addCouponFileLayout, "field 'addCouponLayout'", RelativeLayout.class);
    addCouponFileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHiddenCouponLayout();
      }
    });
    // The promo input takes an editor-action listener instead of a click listener. The handler's
    // boolean is returned to the framework, where true marks the keyboard action as consumed.
    view = Utils.findRequiredView(source, R.id.inputPromoCode, "field 'inputPromoCode' and method 'onEditorTextChat'");
    target.inputPromoCode = Utils.castView(view, R.id.inputPromoCode, "field 'inputPromoCode'", EditText.class);
    inputPromoCodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorTextChat(p0, p1, p2);
      }
    });
    // The promo edit text and the item-add text bound further down both call onClickAddPromo.
    view = Utils.findRequiredView(source, R.id.promoEditText, "field 'promoEditText' and method 'onClickAddPromo'");
    target.promoEditText = Utils.castView(view, R.id.promoEditText, "field 'promoEditText'", EditText.class);
    promoEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPromo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendCoupon, "field 'btnSendCoupon' and method 'onClickBtnSendCoupon'");
    target.btnSendCoupon = Utils.castView(view, R.id.btnSendCoupon, "field 'btnSendCoupon'", TextView.class);
    btnSendCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSendCoupon();
      }
    });
    // These views are plain lookups with no listener, so they are stored only in the fragment and
    // not kept here for unbind.
    target.couponMessageTxt = Utils.findRequiredViewAsType(source, R.id.couponMessageTxt, "field 'couponMessageTxt'", TextView.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);
    target.loadingIndicatorSendCoupon = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorSendCoupon, "field 'loadingIndicatorSendCoupon'", ProgressBar.class);
    target.policyTxt = Utils.findRequiredViewAsType(source, R.id.policy_txt, "field 'policyTxt'", TextView.class);
    target.loadingIndicatorVariant = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorVariant, "field 'loadingIndicatorVariant'", ProgressBar.class);
    // From here on the views have no fragment field. They are looked up only to attach handlers
    // and are kept in this class's fields, so unbind can still reach them.
    view = Utils.findRequiredView(source, R.id.btnCloseDropDownBottom, "method 'onClickDropDownBottomLayout'");
    btnCloseDropDownBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropDownBottomLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_txt, "method 'onClickAddPromo'");
    itemAddTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPromo();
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
    view = Utils.findRequiredView(source, R.id.btnCloseCodePromo, "method 'onClickBtnCloseCoupon'");
    btnCloseCodePromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCloseCoupon();
      }
    });
    // The payment layout and the edit-payment view repeat the payment text's handler, so any of
    // the three opens the same payment flow.
    view = Utils.findRequiredView(source, R.id.payment_layout, "method 'onClickPayment'");
    paymentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_payment, "method 'onClickPayment'");
    editPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayment();
      }
    });
    // The shipping layout and the edit-address view repeat the shipping text's handler.
    view = Utils.findRequiredView(source, R.id.shipping_layout, "method 'onClickShiiping'");
    shippingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShiiping();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address, "method 'onClickShiiping'");
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShiiping();
      }
    });
  }

  /**
   * Reads and clears target first, so a second call fails at once with IllegalStateException
   * instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoCheckOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases its references into the view hierarchy. Fragment
    // code that reads these fields after unbind gets null.
    target.txtProduct = null;
    target.shiipingTxt = null;
    target.paymentTxt = null;
    target.txtDiscount = null;
    target.txtOrderTxt = null;
    target.txtItemTotal = null;
    target.txtItemShipping = null;
    target.txtPrice = null;
    target.txtVariant = null;
    target.txtShippingEstimate = null;
    target.textProgress = null;
    target.loadingProgress = null;
    target.scrollViewProduct = null;
    target.productImg = null;
    target.spinnerQuantity = null;
    target.btnBuy = null;
    target.dropDownBottomLayout = null;
    target.titleDropDownBottom = null;
    target.dropDownBottomList = null;
    target.quantityTxt = null;
    target.addCouponLayout = null;
    target.inputPromoCode = null;
    target.promoEditText = null;
    target.btnSendCoupon = null;
    target.couponMessageTxt = null;
    target.discountLayout = null;
    target.loadingIndicatorSendCoupon = null;
    target.policyTxt = null;
    target.loadingIndicatorVariant = null;

    // Each kept view has its listener removed. The anonymous listeners capture the fragment, so
    // clearing them also drops the views' reference to it.
    shiipingTxtView.setOnClickListener(null);
    shiipingTxtView = null;
    paymentTxtView.setOnClickListener(null);
    paymentTxtView = null;
    txtPriceView.setOnClickListener(null);
    txtPriceView = null;
    txtVariantView.setOnClickListener(null);
    txtVariantView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    dropDownBottomFileLayoutView.setOnClickListener(null);
    dropDownBottomFileLayoutView = null;
    quantityTxtView.setOnClickListener(null);
    quantityTxtView = null;
    addCouponFileLayoutView.setOnClickListener(null);
    addCouponFileLayoutView = null;
    ((TextView) inputPromoCodeView).setOnEditorActionListener(null);
    inputPromoCodeView = null;
    promoEditTextView.setOnClickListener(null);
    promoEditTextView = null;
    btnSendCouponView.setOnClickListener(null);
    btnSendCouponView = null;
    btnCloseDropDownBottomView.setOnClickListener(null);
    btnCloseDropDownBottomView = null;
    itemAddTxtView.setOnClickListener(null);
    itemAddTxtView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnCloseCodePromoView.setOnClickListener(null);
    btnCloseCodePromoView = null;
    paymentLayoutView.setOnClickListener(null);
    paymentLayoutView = null;
    editPaymentView.setOnClickListener(null);
    editPaymentView = null;
    shippingLayoutView.setOnClickListener(null);
    shippingLayoutView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
  }
}
