/*
 * Looks up the in-app purchase screen's views by id under a root view, stores them in
 * MivoInAppActivity's fields, and attaches debounced click listeners that forward to the
 * activity's onClick handlers. All the work happens in the constructor: each lookup throws at
 * once, naming the field or method, when an id is absent or the view has another type. Views that
 * carry a listener are also held here, because unbind needs a reference to each of them to detach
 * it. unbind reverses everything once, and a second call throws.
 */
package mivo.tv.ui.inapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoInAppActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, so null here means the
   * bindings are already cleared and a further unbind throws.
   */
  private MivoInAppActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can detach it; for the
   * point buttons (btnPoint…View) this is the only reference kept, since the activity has no field
   * for them.
   */
  private View btnBackView;
  private View btnWeeklyView;
  private View btnMonthlyView;
  private View btnYearlyView;
  private View btn3MonthsView;
  private View contactMailLayoutView;
  private View layoutPremiumView;
  private View layoutCheckAccountView;
  private View layoutCheckAccountGoogleView;
  private View btnPoint1000View;
  private View btnPoint200View;
  private View btnPoint12000View;
  private View btnPoint1700View;
  private View btnPoint25000View;

  @UiThread
  public MivoInAppActivity_ViewBinding(MivoInAppActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; the lookups run immediately, so the content view must already be set or the first
    // required view is not found and an exception is thrown.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root every id is searched under; target is final so the anonymous listeners
   * below can capture it and call its handlers.
   */
  @UiThread
  public MivoInAppActivity_ViewBinding(final MivoInAppActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message: if R.id.btn_back_remove_ads is
    // absent, the error names field 'btnBack' and method 'onClickBtnBack'.
    view = Utils.findRequiredView(source, R.id.btn_back_remove_ads, "field 'btnBack' and method 'onClickBtnBack'");
    // castView checks the found view against ImageButton and throws if the layout uses another
    // widget type for this id.
    target.btnBack = Utils.castView(view, R.id.btn_back_remove_ads, "field 'btnBack'", ImageButton.class);
    // Kept so unbind can remove the listener set on the next line.
    btnBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and resets it on
    // the next main-thread post, so two taps in the same frame, even on different bound views,
    // reach only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    // The weekly, monthly, yearly and 3-month plan buttons follow the same pattern: activity
    // field, stored view, debounced handler call.
    view = Utils.findRequiredView(source, R.id.btn_choice_weekly, "field 'btnWeekly' and method 'onClickPurchaseWeekly'");
    target.btnWeekly = Utils.castView(view, R.id.btn_choice_weekly, "field 'btnWeekly'", Button.class);
    btnWeeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchaseWeekly();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_monthly, "field 'btnMonthly' and method 'onClickPurchaseMonthly'");
    target.btnMonthly = Utils.castView(view, R.id.btn_choice_monthly, "field 'btnMonthly'", Button.class);
    btnMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchaseMonthly();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_yearly, "field 'btnYearly' and method 'onClickPurchaseYearly'");
    target.btnYearly = Utils.castView(view, R.id.btn_choice_yearly, "field 'btnYearly'", Button.class);
    btnYearlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchaseYearly();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_3months, "field 'btn3Months' and method 'onClickPurchase3Months'");
    target.btn3Months = Utils.castView(view, R.id.btn_choice_3months, "field 'btn3Months'", Button.class);
    btn3MonthsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchase3Months();
      }
    });
    // Views with no click handler are found and type-checked in one step with
    // findRequiredViewAsType; nothing else is kept for them, because unbind only needs to null the
    // activity field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_remove_ads, "field 'txtTitle'", TextView.class);
    target.txtBannerPremium = Utils.findRequiredViewAsType(source, R.id.banner_premium, "field 'txtBannerPremium'", TextView.class);
    target.layoutBannerPremium = Utils.findRequiredViewAsType(source, R.id.layoutBannerPremium, "field 'layoutBannerPremium'", LinearLayout.class);
    // The contact and premium rows are LinearLayouts that are themselves clickable, so a tap
    // anywhere in the row area forwards to the handler.
    view = Utils.findRequiredView(source, R.id.contact_mail_layout, "field 'contactMailLayout' and method 'onClickMailLayout'");
    target.contactMailLayout = Utils.castView(view, R.id.contact_mail_layout, "field 'contactMailLayout'", LinearLayout.class);
    contactMailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMailLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_premium, "field 'layoutPremium' and method 'onClickLayoutPremium'");
    target.layoutPremium = Utils.castView(view, R.id.layout_premium, "field 'layoutPremium'", LinearLayout.class);
    layoutPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayoutPremium();
      }
    });
    // The expiry text and the per-plan banner and price layouts are bound without listeners;
    // showing, hiding or filling them is left to the activity.
    target.txtUntil = Utils.findRequiredViewAsType(source, R.id.txt_until, "field 'txtUntil'", TextView.class);
    target.txtExpiredDate = Utils.findRequiredViewAsType(source, R.id.txt_expired_date, "field 'txtExpiredDate'", TextView.class);
    target.layoutBannerWeekly = Utils.findRequiredViewAsType(source, R.id.layout_remove_weekly, "field 'layoutBannerWeekly'", LinearLayout.class);
    target.layoutBannerMonthly = Utils.findRequiredViewAsType(source, R.id.layout_remove_monthly, "field 'layoutBannerMonthly'", LinearLayout.class);
    target.layoutBanner3months = Utils.findRequiredViewAsType(source, R.id.layout_remove_3months, "field 'layoutBanner3months'", LinearLayout.class);
    target.layoutBannerYearly = Utils.findRequiredViewAsType(source, R.id.layout_remove_yearly, "field 'layoutBannerYearly'", LinearLayout.class);
    target.layoutPriceWeek = Utils.findRequiredViewAsType(source, R.id.priceweek, "field 'layoutPriceWeek'", LinearLayout.class);
    target.layoutPriceMonth = Utils.findRequiredViewAsType(source, R.id.pricemonth, "field 'layoutPriceMonth'", LinearLayout.class);
    target.layoutPrice3Month = Utils.findRequiredViewAsType(source, R.id.price3month, "field 'layoutPrice3Month'", LinearLayout.class);
    target.layoutPriceYear = Utils.findRequiredViewAsType(source, R.id.priceyear, "field 'layoutPriceYear'", LinearLayout.class);
    // check_account_layout is the clickable view, while layout_check_account (bound below as
    // layoutCheckAccountBar) is a separate view; the two ids differ only in word order, so they
    // are easy to swap when editing.
    view = Utils.findRequiredView(source, R.id.check_account_layout, "field 'layoutCheckAccount' and method 'onClickAccountLayout'");
    target.layoutCheckAccount = Utils.castView(view, R.id.check_account_layout, "field 'layoutCheckAccount'", LinearLayout.class);
    layoutCheckAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountLayout();
      }
    });
    target.layoutCheckAccountBar = Utils.findRequiredViewAsType(source, R.id.layout_check_account, "field 'layoutCheckAccountBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_account_google_layout, "field 'layoutCheckAccountGoogle' and method 'onClickAccountGoogleLayout'");
    target.layoutCheckAccountGoogle = Utils.castView(view, R.id.check_account_google_layout, "field 'layoutCheckAccountGoogle'", LinearLayout.class);
    layoutCheckAccountGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountGoogleLayout();
      }
    });
    target.layoutCheckAccountGoogleBar = Utils.findRequiredViewAsType(source, R.id.layout_check_google, "field 'layoutCheckAccountGoogleBar'", LinearLayout.class);
    // Plan, promo and price labels for each plan and point pack; every id must exist in the layout
    // even if the activity hides the view, because each lookup here is required.
    target.adsWeekly = Utils.findRequiredViewAsType(source, R.id.txt_ads_weekly, "field 'adsWeekly'", TextView.class);
    target.adsMonthly1 = Utils.findRequiredViewAsType(source, R.id.txt_ads_month1, "field 'adsMonthly1'", TextView.class);
    target.adsMonthly2 = Utils.findRequiredViewAsType(source, R.id.txt_ads_month2, "field 'adsMonthly2'", TextView.class);
    target.adsMonthly3 = Utils.findRequiredViewAsType(source, R.id.txt_ads_month3, "field 'adsMonthly3'", TextView.class);
    target.txtPromoWeek = Utils.findRequiredViewAsType(source, R.id.txt_ads_promo_weekly, "field 'txtPromoWeek'", TextView.class);
    target.txtPromoMonth = Utils.findRequiredViewAsType(source, R.id.txt_ads_promo_monthly, "field 'txtPromoMonth'", TextView.class);
    target.txtPromo3Month = Utils.findRequiredViewAsType(source, R.id.txt_ads_promo_3months, "field 'txtPromo3Month'", TextView.class);
    target.txtPromoYear = Utils.findRequiredViewAsType(source, R.id.txt_ads_promo_year, "field 'txtPromoYear'", TextView.class);
    target.txtPriceWeek = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_weekly, "field 'txtPriceWeek'", TextView.class);
    target.txtPriceMonth = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_monthly, "field 'txtPriceMonth'", TextView.class);
    target.txtPrice3Month = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_3months, "field 'txtPrice3Month'", TextView.class);
    target.txtPriceYear = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_yearly, "field 'txtPriceYear'", TextView.class);
    target.txtPrice200 = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_point_200, "field 'txtPrice200'", TextView.class);
    target.txtPrice1000 = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_point_1000, "field 'txtPrice1000'", TextView.class);
    target.txtPrice1700 = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_point_1700, "field 'txtPrice1700'", TextView.class);
    target.txtPrice12000 = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_point_12000, "field 'txtPrice12000'", TextView.class);
    target.txtPrice25000 = Utils.findRequiredViewAsType(source, R.id.txt_ads_price_point_25000, "field 'txtPrice25000'", TextView.class);
    // Point-pack labels; each field's suffix mirrors its id's suffix, for example adsPoint17000 is
    // bound to txt_ads_point_17000.
    target.adsPoint1000 = Utils.findRequiredViewAsType(source, R.id.txt_ads_point_1000, "field 'adsPoint1000'", TextView.class);
    target.adsPoint200 = Utils.findRequiredViewAsType(source, R.id.txt_ads_point_200, "field 'adsPoint200'", TextView.class);
    target.adsPoint12000 = Utils.findRequiredViewAsType(source, R.id.txt_ads_point_12000, "field 'adsPoint12000'", TextView.class);
    target.adsPoint17000 = Utils.findRequiredViewAsType(source, R.id.txt_ads_point_17000, "field 'adsPoint17000'", TextView.class);
    target.adsPoint25000 = Utils.findRequiredViewAsType(source, R.id.txt_ads_point_25000, "field 'adsPoint25000'", TextView.class);
    // Only the Spinner reference is bound; no adapter or selection listener is set in this class.
    target.spinPayment = Utils.findRequiredViewAsType(source, R.id.spin_payment, "field 'spinPayment'", Spinner.class);
    // Point-purchase buttons are bound for clicks only: no activity field receives them, so the
    // message names just the method, and btnPoint1000View is the sole reference unbind uses to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_choice_point_1000, "method 'onClickPurchase1000Point'");
    btnPoint1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchase1000Point();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_point_200, "method 'onClickPurchase200Point'");
    btnPoint200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchase200Point();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_point_12000, "method 'onClickPurchase12000Point'");
    btnPoint12000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchase12000Point();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_point_1700, "method 'onClickPurchase17000Point'");
    btnPoint1700View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchase17000Point();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_point_25000, "method 'onClickPurchase25000Point'");
    btnPoint25000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchase25000Point();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // reach the activity while this binding already counts as cleared.
    MivoInAppActivity target = this.target;
    // Guards against a second unbind; by then every field below is null, and the listener removals
    // would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any activity code that
    // reads these fields after unbind gets null.
    target.btnBack = null;
    target.btnWeekly = null;
    target.btnMonthly = null;
    target.btnYearly = null;
    target.btn3Months = null;
    target.txtTitle = null;
    target.txtBannerPremium = null;
    target.layoutBannerPremium = null;
    target.contactMailLayout = null;
    target.layoutPremium = null;
    target.txtUntil = null;
    target.txtExpiredDate = null;
    target.layoutBannerWeekly = null;
    target.layoutBannerMonthly = null;
    target.layoutBanner3months = null;
    target.layoutBannerYearly = null;
    target.layoutPriceWeek = null;
    target.layoutPriceMonth = null;
    target.layoutPrice3Month = null;
    target.layoutPriceYear = null;
    target.layoutCheckAccount = null;
    target.layoutCheckAccountBar = null;
    target.layoutCheckAccountGoogle = null;
    target.layoutCheckAccountGoogleBar = null;
    target.adsWeekly = null;
    target.adsMonthly1 = null;
    target.adsMonthly2 = null;
    target.adsMonthly3 = null;
    target.txtPromoWeek = null;
    target.txtPromoMonth = null;
    target.txtPromo3Month = null;
    target.txtPromoYear = null;
    target.txtPriceWeek = null;
    target.txtPriceMonth = null;
    target.txtPrice3Month = null;
    target.txtPriceYear = null;
    target.txtPrice200 = null;
    target.txtPrice1000 = null;
    target.txtPrice1700 = null;
    target.txtPrice12000 = null;
    target.txtPrice25000 = null;
    target.adsPoint1000 = null;
    target.adsPoint200 = null;
    target.adsPoint12000 = null;
    target.adsPoint17000 = null;
    target.adsPoint25000 = null;
    target.spinPayment = null;

    // Removing each listener breaks the link from the view back to the captured target, so a view
    // that outlives this binding no longer calls into the activity or keeps it reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnWeeklyView.setOnClickListener(null);
    btnWeeklyView = null;
    btnMonthlyView.setOnClickListener(null);
    btnMonthlyView = null;
    btnYearlyView.setOnClickListener(null);
    btnYearlyView = null;
    btn3MonthsView.setOnClickListener(null);
    btn3MonthsView = null;
    contactMailLayoutView.setOnClickListener(null);
    contactMailLayoutView = null;
    layoutPremiumView.setOnClickListener(null);
    layoutPremiumView = null;
    layoutCheckAccountView.setOnClickListener(null);
    layoutCheckAccountView = null;
    layoutCheckAccountGoogleView.setOnClickListener(null);
    layoutCheckAccountGoogleView = null;
    btnPoint1000View.setOnClickListener(null);
    btnPoint1000View = null;
    btnPoint200View.setOnClickListener(null);
    btnPoint200View = null;
    btnPoint12000View.setOnClickListener(null);
    btnPoint12000View = null;
    btnPoint1700View.setOnClickListener(null);
    btnPoint1700View = null;
    btnPoint25000View.setOnClickListener(null);
    btnPoint25000View = null;
  }
}
