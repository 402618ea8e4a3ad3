/*
 * Wires a MivoPaymentMethodTalentFragment to its inflated layout and later tears that wiring down.
 * The constructor fills the fragment's seven view fields by id and gives each of the thirty
 * clickable views a listener that calls one of the fragment's five click handlers: eight views go
 * to onClickTransfer, seven to onClickCreditCard, five to onClickAlfamart, nine to onClickDebit
 * and one to onClickBtnBack. Each clickable view is also kept in a field of its own so unbind can
 * detach its listener. The constructor must run on the UI thread before any handler fires, and
 * unbind may be called exactly once afterwards.
 */
package mivo.tv.ui.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

/**
 * The fragment gets one of these from ButterKnife.bind in onCreateView and keeps it as its
 * Unbinder, calling unbind from onDestroyView.
 */
public class MivoPaymentMethodTalentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MivoPaymentMethodTalentFragment target;

  /**
   * Each field of this form holds one clickable view found in the constructor, kept only so unbind
   * can remove its listener and drop the reference; the fields are listed in the order the four
   * payment groups are wired, with btnClose last.
   */
  private View view2132018933;

  private View view2132018934;

  private View view2132018935;

  private View view2132018936;

  private View view2132018937;

  private View view2132018938;

  private View view2132018939;

  private View view2132018940;

  private View view2132018951;

  private View view2132018952;

  private View view2132018953;

  private View view2132018954;

  private View view2132018955;

  private View view2132018956;

  private View view2132018957;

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
   * Runs on the UI thread because it reads the view tree and sets listeners. The source view is
   * the root that the fragment's onCreateView inflated, and every lookup below searches within it.
   */
  @UiThread
  public MivoPaymentMethodTalentFragment_ViewBinding(final MivoPaymentMethodTalentFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn; only the matching field keeps the reference past the
    // next lookup.
    View view;
    // Each lookup throws IllegalStateException, with the quoted field description in the message,
    // when the id is missing from the layout or the found view is not of the given class; binding
    // therefore fails at once rather than leaving a null field behind.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.picture_img, "field 'productImg'", ImageView.class);
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.detailProduct = Utils.findRequiredViewAsType(source, R.id.detail_product, "field 'detailProduct'", LinearLayout.class);
    // Bound together with the other view fields, even though the fragment declares it after the
    // payment handlers that use it.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    // The quoted text names the handler only for the error message if this id is missing; the
    // listener below decides which method actually runs.
    view = Utils.findRequiredView(source, R.id.transfer_txt, "method 'onClickTransfer'");
    view2132018933 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
    // debouncing listener, until the main thread has handled its next posted message, so a quick
    // double tap across two payment views sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    // The text, the layout around it and every image of the transfer row share one handler, so a
    // tap anywhere in the row has the same effect.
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
    view = Utils.findRequiredView(source, R.id.transfer_img_4, "method 'onClickTransfer'");
    view2132018940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    // The credit-card row wires seven views to onClickCreditCard in the same way.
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
    // The alfamart row wires five views to onClickAlfamart.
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
    // The debit row wires nine views to onClickDebit; its fields use a lower range than the credit
    // and alfamart fields although it is wired after them.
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
    view = Utils.findRequiredView(source, R.id.debit_img_5, "method 'onClickDebit'");
    view2132018950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebit();
      }
    });
    // The close button goes to onClickBtnBack, which asks the host activity to handle back.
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
   * Marked CallSuper so any subclass overriding it must still call this version, or the fields and
   * listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoPaymentMethodTalentFragment target = this.target;
    // Guards against a second call: after the first unbind the target is null, so calling again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips even if a later step throws.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected after onDestroyView,
    // while the fragment itself may live on in the back stack.
    target.scrollView = null;
    target.productImg = null;
    target.txtProduct = null;
    target.txtPrice = null;
    target.txtQuantity = null;
    target.detailProduct = null;
    target.loadingProgress = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener, and nulling the field drops this object's own reference to the view.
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
    // The close button is detached last, mirroring the order in which the constructor wired it.
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
