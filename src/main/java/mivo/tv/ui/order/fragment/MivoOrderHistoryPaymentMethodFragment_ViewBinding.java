/*
 * Wires a payment-method screen's views to its fragment. The constructor looks up each required
 * view in `source`, stores eight of them in the fragment's fields, and attaches debounced click
 * listeners to 31 views. Those listeners route taps to six fragment handlers: product detail,
 * credit card, transfer, Alfamart, debit and back. Each clickable view is also kept in a field
 * here, because `unbind` needs it to remove that view's listener. `unbind` clears the fragment's
 * fields and all 31 listeners, and works only once per instance: a second call throws.
 */
package mivo.tv.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

/**
 * Holds the bound fragment and one reference per clickable view for the life of a single binding;
 * a new instance is needed for each `source` view tree.
 */
public class MivoOrderHistoryPaymentMethodFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by `unbind`; a null value here is how `unbind` detects that
   * it has already run.
   */
  private MivoOrderHistoryPaymentMethodFragment target;

  /**
   * Each `view…` field keeps one clickable view so `unbind` can detach its listener; nothing else
   * in this class reads them after the constructor.
   */
  private View view2132017710;

  private View view2132018951;

  private View view2132018952;

  private View view2132018953;

  private View view2132018954;

  private View view2132018955;

  private View view2132018956;

  private View view2132018957;

  private View view2132018933;

  private View view2132018934;

  private View view2132018935;

  private View view2132018936;

  private View view2132018937;

  private View view2132018938;

  private View view2132018939;

  private View view2132018940;

  private View view2132018958;

  private View view2132018959;

  private View view2132018960;

  private View view2132018961;

  private View view2132018962;

  private View view2132018942;

  private View view2132018943;

  private View view2132018944;

  private View view2132018945;

  private View view2132018946;

  private View view2132018947;

  private View view2132018948;

  private View view2132018949;

  private View view2132018950;

  private View view2132017580;

  /**
   * Must run on the UI thread, with `source` already holding every id looked up below. If an id is
   * missing, `findRequiredView` throws `IllegalStateException`, and the message uses the quoted
   * description, for example "field 'txtPrice'". Any fields bound before the failure stay set.
   */
  @UiThread
  public MivoOrderHistoryPaymentMethodFragment_ViewBinding(
      final MivoOrderHistoryPaymentMethodFragment target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one call; if the view is not a `ScrollView`, the cast fails
    // and throws instead of leaving a wrongly typed field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // `picture_img` is both a field and a click target, so it is found once, cast separately for
    // the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.picture_img, "field 'productImg' and method 'onClickProdctDetail'");
    target.productImg = Utils.castView(view, R.id.picture_img, "field 'productImg'", ImageView.class);
    // Kept so `unbind` can remove the listener below; the fragment's `productImg` field is cleared
    // separately.
    view2132017710 = view;
    // A debouncing listener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread. Quick double taps therefore reach `onClickProdctDetail`
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProdctDetail();
      }
    });
    // These text fields are bound for the fragment to fill in; they get no listeners and need only
    // the field reset in `unbind`.
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtShipping = Utils.findRequiredViewAsType(source, R.id.txt_shipping, "field 'txtShipping'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    // The layout must declare `loadingProgress` as a `RelativeLayout` (or subclass), or the cast
    // inside the lookup throws.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    // Seven views, the label, image and layout wrappers of the credit-card row, all call
    // `onClickCreditCard`, so a tap anywhere on that row picks the same option. For example,
    // tapping `credit_img_2` reaches it through `view2132018956`'s listener.
    view = Utils.findRequiredView(source, R.id.credit_txt, "method 'onClickCreditCard'");
    view2132018951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_image_layout, "method 'onClickCreditCard'");
    view2132018952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_img, "method 'onClickCreditCard'");
    view2132018953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_img_layout, "method 'onClickCreditCard'");
    view2132018954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCard();
      }
    });
    // The numbered images have no handler of their own; adding a new `credit_img_N` to the layout
    // needs its own lookup, field and `unbind` lines like these.
    view = Utils.findRequiredView(source, R.id.credit_img_1, "method 'onClickCreditCard'");
    view2132018955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_img_2, "method 'onClickCreditCard'");
    view2132018956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_img_3, "method 'onClickCreditCard'");
    view2132018957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCard();
      }
    });
    // Eight views, from `transfer_txt` through `transfer_img_4`, all call `onClickTransfer`; as
    // with the credit row, the field names do not follow the lookup order of the ids.
    view = Utils.findRequiredView(source, R.id.transfer_txt, "method 'onClickTransfer'");
    view2132018933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_layout, "method 'onClickTransfer'");
    view2132018934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_img, "method 'onClickTransfer'");
    view2132018935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_img_layout, "method 'onClickTransfer'");
    view2132018936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_img_1, "method 'onClickTransfer'");
    view2132018937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_img_2, "method 'onClickTransfer'");
    view2132018938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_img_3, "method 'onClickTransfer'");
    view2132018939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    // Last of the transfer group; its field must also be cleared in `unbind`, or the view keeps a
    // listener holding the fragment.
    view = Utils.findRequiredView(source, R.id.transfer_img_4, "method 'onClickTransfer'");
    view2132018940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    // Five views from the Alfamart row, text, wrappers and one numbered image, all call
    // `onClickAlfamart`.
    view = Utils.findRequiredView(source, R.id.alfamart_txt, "method 'onClickAlfamart'");
    view2132018958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlfamart();
      }
    });
    view = Utils.findRequiredView(source, R.id.alfamart_image_layout, "method 'onClickAlfamart'");
    view2132018959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlfamart();
      }
    });
    view = Utils.findRequiredView(source, R.id.alfamart_img, "method 'onClickAlfamart'");
    view2132018960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlfamart();
      }
    });
    view = Utils.findRequiredView(source, R.id.alfamart_img_layout, "method 'onClickAlfamart'");
    view2132018961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlfamart();
      }
    });
    view = Utils.findRequiredView(source, R.id.alfamart_img_1, "method 'onClickAlfamart'");
    view2132018962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlfamart();
      }
    });
    // Nine views, the largest group, all call `onClickDebit`: text, outer layout, main image,
    // image layout and `debit_img_1` to `debit_img_5`.
    view = Utils.findRequiredView(source, R.id.debit_txt, "method 'onClickDebit'");
    view2132018942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    view = Utils.findRequiredView(source, R.id.debit_layout, "method 'onClickDebit'");
    view2132018943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    view = Utils.findRequiredView(source, R.id.debit_img, "method 'onClickDebit'");
    view2132018944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    view = Utils.findRequiredView(source, R.id.debit_img_layout, "method 'onClickDebit'");
    view2132018945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    view = Utils.findRequiredView(source, R.id.debit_img_1, "method 'onClickDebit'");
    view2132018946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    view = Utils.findRequiredView(source, R.id.debit_img_2, "method 'onClickDebit'");
    view2132018947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    view = Utils.findRequiredView(source, R.id.debit_img_3, "method 'onClickDebit'");
    view2132018948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    view = Utils.findRequiredView(source, R.id.debit_img_4, "method 'onClickDebit'");
    view2132018949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    // Last debit view; the debit group takes nine of the 31 listener fields cleared in `unbind`.
    view = Utils.findRequiredView(source, R.id.debit_img_5, "method 'onClickDebit'");
    view2132018950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    // `btnClose` is wired to `onClickBtnBack`; the view id and handler name differ, so search for
    // either name when changing this button.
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
   * Subclasses that override this must call `super.unbind()`, or the fields and listeners set up
   * above stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is nulled right after, but the fragment is still
    // needed to clear its view fields.
    MivoOrderHistoryPaymentMethodFragment target = this.target;
    // Calling `unbind` twice fails here rather than silently doing nothing, so a duplicate
    // teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing below so that, even if a later line throws, a retry sees the
    // binding as cleared.
    this.target = null;

    // Only the eight view fields assigned in the constructor are reset; other fragment state is
    // left untouched.
    target.scrollView = null;
    target.productImg = null;
    target.txtProduct = null;
    target.txtPrice = null;
    target.txtDiscount = null;
    target.txtShipping = null;
    target.txtQuantity = null;
    target.loadingProgress = null;

    // Each listener is removed before its reference is dropped, since the reference is the only
    // handle to that view here. The anonymous listeners capture `target`, so a listener left on a
    // live view would keep the fragment reachable.
    view2132017710.setOnClickListener(null);
    view2132017710 = null;
    view2132018951.setOnClickListener(null);
    view2132018951 = null;
    view2132018952.setOnClickListener(null);
    view2132018952 = null;
    view2132018953.setOnClickListener(null);
    view2132018953 = null;
    view2132018954.setOnClickListener(null);
    view2132018954 = null;
    view2132018955.setOnClickListener(null);
    view2132018955 = null;
    view2132018956.setOnClickListener(null);
    view2132018956 = null;
    view2132018957.setOnClickListener(null);
    view2132018957 = null;
    view2132018933.setOnClickListener(null);
    view2132018933 = null;
    view2132018934.setOnClickListener(null);
    view2132018934 = null;
    view2132018935.setOnClickListener(null);
    view2132018935 = null;
    view2132018936.setOnClickListener(null);
    view2132018936 = null;
    view2132018937.setOnClickListener(null);
    view2132018937 = null;
    view2132018938.setOnClickListener(null);
    view2132018938 = null;
    view2132018939.setOnClickListener(null);
    view2132018939 = null;
    view2132018940.setOnClickListener(null);
    view2132018940 = null;
    // Same pattern for the Alfamart, debit and close views; all 31 fields set in the constructor
    // have a matching pair of lines here.
    view2132018958.setOnClickListener(null);
    view2132018958 = null;
    view2132018959.setOnClickListener(null);
    view2132018959 = null;
    view2132018960.setOnClickListener(null);
    view2132018960 = null;
    view2132018961.setOnClickListener(null);
    view2132018961 = null;
    view2132018962.setOnClickListener(null);
    view2132018962 = null;
    view2132018942.setOnClickListener(null);
    view2132018942 = null;
    view2132018943.setOnClickListener(null);
    view2132018943 = null;
    view2132018944.setOnClickListener(null);
    view2132018944 = null;
    view2132018945.setOnClickListener(null);
    view2132018945 = null;
    view2132018946.setOnClickListener(null);
    view2132018946 = null;
    view2132018947.setOnClickListener(null);
    view2132018947 = null;
    view2132018948.setOnClickListener(null);
    view2132018948 = null;
    view2132018949.setOnClickListener(null);
    view2132018949 = null;
    view2132018950.setOnClickListener(null);
    view2132018950 = null;
    // The close button is cleared last, mirroring its place at the end of the constructor; the
    // order has no other effect.
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
