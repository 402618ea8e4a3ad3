/*
 * Connects a MivoTopUpPulsaFragment to its layout. The constructor looks up each required view in
 * source by id and stores it in the matching fragment field. It also routes clicks on the back and
 * pay views to onClickBtnBackToPulsa and onClickBtnPay. Those two clickable views are also held in
 * this object's own fields so that unbind can detach their listeners. unbind may run only once: it
 * nulls every fragment field the constructor set and removes both listeners, so the fragment holds
 * no view references after its view is gone.
 */
package mivo.tv.ui.topup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoTopUpPulsaFragment_ViewBinding implements Unbinder {
  private MivoTopUpPulsaFragment target;

  /**
   * Held so unbind can remove the back button's listener, because the fragment's backImg field is
   * nulled first and is not a reliable handle.
   */
  private View backImgView;

  /**
   * The pay button is never stored on the fragment, so this reference is the only way unbind can
   * reach it to clear its listener.
   */
  private View btnPayView;

  @UiThread
  public MivoTopUpPulsaFragment_ViewBinding(final MivoTopUpPulsaFragment target, View source) {
    this.target = target;

    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.loadingProgressList = Utils.findRequiredViewAsType(source, R.id.loadingProgressList, "field 'loadingProgressList'", RelativeLayout.class);
    target.layoutPulsaMenu = Utils.findRequiredViewAsType(source, R.id.layout_pulsa_menu, "field 'layoutPulsaMenu'", RelativeLayout.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    target.phoneNumberWarningText = Utils.findRequiredViewAsType(source, R.id.phoneNumberWarningText, "field 'phoneNumberWarningText'", TextView.class);
    target.planRecyclerView = Utils.findRequiredViewAsType(source, R.id.pulsa_recycler_view, "field 'planRecyclerView'", RecyclerView.class);
    target.operatorImg = Utils.findRequiredViewAsType(source, R.id.operator_img, "field 'operatorImg'", ImageView.class);
    target.operatorImgVip = Utils.findRequiredViewAsType(source, R.id.operator_img2, "field 'operatorImgVip'", ImageView.class);
    target.layoutVipMenu = Utils.findRequiredViewAsType(source, R.id.layout_vip_menu, "field 'layoutVipMenu'", ScrollView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'", TextView.class);
    // The back view serves as both a field and a click target. It is found once as a plain View
    // and then cast, and the description names both uses so that a missing-id failure points at
    // each of them.
    View view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClickBtnBackToPulsa'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBackToPulsa();
      }
    });
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recycler_view, "field 'vipRecyclerView'", RecyclerView.class);
    target.selectedPulsaTitle = Utils.findRequiredViewAsType(source, R.id.selected_pulsa_title, "field 'selectedPulsaTitle'", TextView.class);
    target.itemSelectedPulsaTxt = Utils.findRequiredViewAsType(source, R.id.item_selected_pulsa, "field 'itemSelectedPulsaTxt'", TextView.class);
    target.itemSelectedPulsaPriceTxt = Utils.findRequiredViewAsType(source, R.id.item_selected_pulsa_price, "field 'itemSelectedPulsaPriceTxt'", TextView.class);
    target.userStatusTxt = Utils.findRequiredViewAsType(source, R.id.user_status_txt, "field 'userStatusTxt'", TextView.class);
    target.userLevelTxt = Utils.findRequiredViewAsType(source, R.id.user_level_txt, "field 'userLevelTxt'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.cashbackTxt = Utils.findRequiredViewAsType(source, R.id.cashback_txt, "field 'cashbackTxt'", TextView.class);
    target.cashbaxMaxTxt = Utils.findRequiredViewAsType(source, R.id.cashbax_max_txt, "field 'cashbaxMaxTxt'", TextView.class);
    target.vipSubscription = Utils.findRequiredViewAsType(source, R.id.vip_subscription, "field 'vipSubscription'", TextView.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    target.layoutBottomTxt = Utils.findRequiredViewAsType(source, R.id.layout_bottom_txt, "field 'layoutBottomTxt'", RelativeLayout.class);
    // Only a click handler is bound for btn_pay; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClickBtnPay'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoTopUpPulsaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before touching the fragment makes any repeated unbind fail fast on the
    // null check above.
    this.target = null;

    target.loadingProgress = null;
    target.loadingProgressList = null;
    target.layoutPulsaMenu = null;
    target.phoneNumberEditText = null;
    target.phoneNumberWarningText = null;
    target.planRecyclerView = null;
    target.operatorImg = null;
    target.operatorImgVip = null;
    target.layoutVipMenu = null;
    target.phoneNumberTextView = null;
    target.backImg = null;
    target.vipRecyclerView = null;
    target.selectedPulsaTitle = null;
    target.itemSelectedPulsaTxt = null;
    target.itemSelectedPulsaPriceTxt = null;
    target.userStatusTxt = null;
    target.userLevelTxt = null;
    target.txtPrice = null;
    target.cashbackTxt = null;
    target.cashbaxMaxTxt = null;
    target.vipSubscription = null;
    target.layoutPay = null;
    target.layoutBottomTxt = null;

    // Each anonymous listener captures the final target, so leaving them attached would keep the
    // fragment reachable from these views.
    backImgView.setOnClickListener(null);
    backImgView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
