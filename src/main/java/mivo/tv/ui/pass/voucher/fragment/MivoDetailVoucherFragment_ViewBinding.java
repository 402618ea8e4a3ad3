/*
 * Connects MivoDetailVoucherFragment's @BindView fields and @OnClick methods to its inflated view.
 * The constructor looks up each view by id, stores it in the fragment, and attaches click
 * listeners on the venue, PIN and close views that call onClickProduct, onClickPin and
 * onClickBtnBack. It keeps those three clickable views so unbind can remove their listeners, and
 * unbind also nulls every bound field. ButterKnife.bind creates it, and the fragment calls unbind
 * from onDestroyView.
 */
package mivo.tv.ui.pass.voucher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoDetailVoucherFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MivoDetailVoucherFragment target;

  /**
   * Views that received click listeners, kept only so unbind can detach them.
   */
  private View productView;
  private View voucherPinView;
  private View closeView;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws IllegalStateException when an id is
   * missing or has the wrong type, and the quoted description names the field in that message.
   */
  @UiThread
  public MivoDetailVoucherFragment_ViewBinding(final MivoDetailVoucherFragment target,
      View source) {
    this.target = target;

    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningList, "field 'warningListGig'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
    target.layoutDuplicate = Utils.findRequiredViewAsType(source, R.id.layout_duplicate, "field 'layoutDuplicate'", LinearLayout.class);
    target.layoutViewer = Utils.findRequiredViewAsType(source, R.id.layout_viewer, "field 'layoutViewer'", LinearLayout.class);
    target.levelTxt = Utils.findRequiredViewAsType(source, R.id.level_txt, "field 'levelTxt'", TextView.class);
    target.quotaTxt = Utils.findRequiredViewAsType(source, R.id.quota_txt, "field 'quotaTxt'", TextView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'dateTxt'", TextView.class);
    // The venue view is both a field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.venue_txt, "field 'eventVenue' and method 'onClickProduct'");
    target.eventVenue = Utils.castView(view, R.id.venue_txt, "field 'eventVenue'", TextView.class);
    productView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap opens the product screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProduct();
      }
    });
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'locationTxt'", TextView.class);
    target.itemViewer = Utils.findRequiredViewAsType(source, R.id.item_viewer, "field 'itemViewer'", TextView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.title_gig, "field 'eventTitle'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'statusTxt'", TextView.class);
    target.expiredAt = Utils.findRequiredViewAsType(source, R.id.expired_at, "field 'expiredAt'", TextView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.code_txt, "field 'codeTxt'", TextView.class);
    // The PIN view is reused the same way: cast into voucherPinTxt, then given the listener that
    // reveals the PIN.
    view = Utils.findRequiredView(source, R.id.voucher_pin_txt, "field 'voucherPinTxt' and method 'onClickPin'");
    target.voucherPinTxt = Utils.castView(view, R.id.voucher_pin_txt, "field 'voucherPinTxt'", TextView.class);
    voucherPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPin();
      }
    });
    target.voucherIdTxt = Utils.findRequiredViewAsType(source, R.id.voucher_id_txt, "field 'voucherIdTxt'", TextView.class);
    target.customerTxt = Utils.findRequiredViewAsType(source, R.id.customer_txt, "field 'customerTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
    target.paidTxt = Utils.findRequiredViewAsType(source, R.id.paid_txt, "field 'paidTxt'", TextView.class);
    target.mImageViewQR = Utils.findRequiredViewAsType(source, R.id.imageview_pass_qr, "field 'mImageViewQR'", ImageView.class);
    // The close button has no field, only a method, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    closeView = view;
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
    // The target is copied and cleared before anything else, so a second unbind fails at the check
    // instead of touching a cleared fragment.
    MivoDetailVoucherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to a destroyed view hierarchy.
    target.loadingProgress = null;
    target.warningListGig = null;
    target.layoutStatus = null;
    target.layoutDuplicate = null;
    target.layoutViewer = null;
    target.levelTxt = null;
    target.quotaTxt = null;
    target.dateTxt = null;
    target.eventVenue = null;
    target.locationTxt = null;
    target.itemViewer = null;
    target.eventTitle = null;
    target.statusTxt = null;
    target.expiredAt = null;
    target.codeTxt = null;
    target.voucherPinTxt = null;
    target.voucherIdTxt = null;
    target.customerTxt = null;
    target.priceTxt = null;
    target.paidTxt = null;
    target.mImageViewQR = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // fragment.
    productView.setOnClickListener(null);
    productView = null;
    voucherPinView.setOnClickListener(null);
    voucherPinView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
