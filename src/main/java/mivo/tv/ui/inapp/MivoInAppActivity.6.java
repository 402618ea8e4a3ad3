package mivo.tv.ui.inapp;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import java.text.SimpleDateFormat;
import java.util.Date;

import mivo.tv.R;
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayView;
import mivo.tv.ui.inapp.mvp.MivoInAppView;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Subscription screen. Each plan's offer, price and buy button is shown until a saved purchase
 * flag marks a plan as active. After that, the offers are greyed out and all buy controls are
 * hidden.
 */
public class MivoInAppActivity extends Activity implements MivoInAppView {

    /**
     * Banner whose background and text change to name the plan that loadData finds active.
     */
    @BindView(R.id.banner_premium) TextView txtBannerPremium;

    //promo
    @BindView(R.id.txt_ads_month1) TextView adsMonthly1;
    @BindView(R.id.txt_ads_month2) TextView adsMonthly2;
    @BindView(R.id.txt_ads_month3) TextView adsMonthly3;
    @BindView(R.id.txt_ads_weekly) TextView adsWeekly;

    //promo description
    @BindView(R.id.txt_ads_promo_3months) TextView txtPromo3Month;
    @BindView(R.id.txt_ads_promo_monthly) TextView txtPromoMonth;
    @BindView(R.id.txt_ads_promo_weekly) TextView txtPromoWeek;
    @BindView(R.id.txt_ads_promo_year) TextView txtPromoYear;

    //prices
    @BindView(R.id.txt_ads_price_monthly) TextView txtPriceMonth;
    @BindView(R.id.txt_ads_price_weekly) TextView txtPriceWeek;
    @BindView(R.id.txt_ads_price_3months) TextView txtPrice3Month;
    @BindView(R.id.txt_ads_price_yearly) TextView txtPriceYear;

    //layout info
    @BindView(R.id.layout_remove_weekly) LinearLayout layoutBannerWeekly;
    @BindView(R.id.layout_remove_monthly) LinearLayout layoutBannerMonthly;
    @BindView(R.id.layout_remove_3months) LinearLayout layoutBanner3months;
    @BindView(R.id.layout_remove_yearly) LinearLayout layoutBannerYearly;
    @BindView(R.id.layoutBannerPremium) LinearLayout layoutBannerPremium;
    @BindView(R.id.layout_check_account) LinearLayout layoutCheckAccountBar;
    @BindView(R.id.check_account_layout) LinearLayout layoutCheckAccount;
    @BindView(R.id.layout_check_google) LinearLayout layoutCheckAccountGoogleBar;
    @BindView(R.id.check_account_google_layout) LinearLayout layoutCheckAccountGoogle;

    @BindView(R.id.txt_until) TextView txtUntil;
    @BindView(R.id.txt_expired_date) TextView txtExpiredDate;

    //btn choice
    @BindView(R.id.btn_choice_weekly) Button btnWeekly;
    @BindView(R.id.btn_choice_monthly) Button btnMonthly;
    @BindView(R.id.btn_choice_3months) Button btn3Months;
    @BindView(R.id.btn_choice_yearly) Button btnYearly;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    // Reads the saved subscription flags and greys out the offers and hides the buy buttons
    // when a matching subscription is active.
    private void loadData() {
        String mWeekly = MivoPreferencesManager.getInstance().getAsString("mivo_dialog_weekly", true);
        String mMonthly = MivoPreferencesManager.getInstance().getAsString("mivo_month", true);
        String mYearly = MivoPreferencesManager.getInstance().getAsString("mivo_year", true);
        String m3Months = MivoPreferencesManager.getInstance().getAsString("mivo_3months", true);
        String mVideoPremium = MivoPreferencesManager.getInstance().getAsString("mivo_dialog_video_premium", true);
        String mStatusPayment = MivoPreferencesManager.getInstance().getAsString("mivo_status_payment", true);

        // A missing preference comes back as null. Defaulting to "false" keeps the
        // equalsIgnoreCase calls below from throwing and treats an unsaved plan as not subscribed.
        if (mWeekly == null) mWeekly = "false";
        if (mMonthly == null) mMonthly = "false";
        if (mYearly == null) mYearly = "false";
        if (m3Months == null) m3Months = "false";
        if (mVideoPremium == null) mVideoPremium = "false";
        // The status defaults to FAILED, so the payment block below runs only when SUCCESS was
        // explicitly saved.
        if (mStatusPayment == null) mStatusPayment = MivoInAppCodaPayView.ScreenState.FAILED.toString();

        // Both the saved flag (any case of "true") and the model flag must agree for a plan to
        // count. The chain applies only the first match, in this order: 3 months, monthly, yearly,
        // weekly, video premium. So with several plans active, the banner names the earliest one.
        if (m3Months.equalsIgnoreCase("true") && doRetrieveModel().ismSubscribed3MonthsToMivo()) {
            // Any exception inside this block is only logged, and the remaining steps are skipped.
            // That includes the model flag and the banner layouts further down, so the screen can
            // be left half greyed.
            try {
                layoutBannerPremium.setBackgroundColor(Color.parseColor("#00ADEF"));
                txtBannerPremium.setText(getText(R.string.premium_subscribed_banner_3months));
                // The same grey is applied to every offer label, promo text and price, not only
                // the active plan's.
                adsWeekly.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly1.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly2.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly3.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromo3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPrice3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                // All four buttons are hidden, not just the active plan's, so no purchase can be
                // started from this screen while subscribed.
                btnWeekly.setVisibility(View.GONE);
                btnMonthly.setVisibility(View.GONE);
                btn3Months.setVisibility(View.GONE);
                btnYearly.setVisibility(View.GONE);
                // The account check rows are hidden together with their bars. Hiding only one of
                // each pair would leave a stray bar or an empty row.
                layoutCheckAccount.setVisibility(View.GONE);
                layoutCheckAccountBar.setVisibility(View.GONE);
                layoutCheckAccountGoogle.setVisibility(View.GONE);
                layoutCheckAccountGoogleBar.setVisibility(View.GONE);
                doRetrieveModel().setmSubscribed3MonthsToMivo(true);
                // Hiding the per-plan banners comes after the model update, so a failure above
                // also leaves these visible.
                layoutBannerWeekly.setVisibility(View.GONE);
                layoutBannerMonthly.setVisibility(View.GONE);
                layoutBanner3months.setVisibility(View.GONE);
                layoutBannerYearly.setVisibility(View.GONE);
            } catch (Exception e) {
                Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data 3 months");
            }
        } else if (mMonthly.equalsIgnoreCase("true") && doRetrieveModel().ismSubscribedMonthlyToMivo()) {
            try {
                layoutBannerPremium.setBackgroundColor(Color.parseColor("#00ADEF"));
                txtBannerPremium.setText(getText(R.string.premium_subscribed_banner_monthly));
                adsWeekly.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly1.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly2.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly3.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromo3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPrice3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                btnWeekly.setVisibility(View.GONE);
                btnMonthly.setVisibility(View.GONE);
                btn3Months.setVisibility(View.GONE);
                btnYearly.setVisibility(View.GONE);
                layoutCheckAccount.setVisibility(View.GONE);
                layoutCheckAccountBar.setVisibility(View.GONE);
                layoutCheckAccountGoogle.setVisibility(View.GONE);
                layoutCheckAccountGoogleBar.setVisibility(View.GONE);
                doRetrieveModel().setmSubscribedMonthlyToMivo(true);
                layoutBannerWeekly.setVisibility(View.GONE);
                layoutBannerMonthly.setVisibility(View.GONE);
                layoutBanner3months.setVisibility(View.GONE);
                layoutBannerYearly.setVisibility(View.GONE);
            } catch (Exception e) {
                Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data monthly");
            }
        } else if (mYearly.equalsIgnoreCase("true") && doRetrieveModel().ismSubscribedYearlyToMivo()) {
            try {
                layoutBannerPremium.setBackgroundColor(Color.parseColor("#00ADEF"));
                txtBannerPremium.setText(getText(R.string.premium_subscribed_banner_yearly));
                adsWeekly.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly1.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly2.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly3.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromo3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPrice3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                btnWeekly.setVisibility(View.GONE);
                btnMonthly.setVisibility(View.GONE);
                btn3Months.setVisibility(View.GONE);
                btnYearly.setVisibility(View.GONE);
                layoutCheckAccount.setVisibility(View.GONE);
                layoutCheckAccountBar.setVisibility(View.GONE);
                layoutCheckAccountGoogle.setVisibility(View.GONE);
                layoutCheckAccountGoogleBar.setVisibility(View.GONE);
                doRetrieveModel().setmSubscribedYearlyToMivo(true);
                layoutBannerWeekly.setVisibility(View.GONE);
                layoutBannerMonthly.setVisibility(View.GONE);
                layoutBanner3months.setVisibility(View.GONE);
                layoutBannerYearly.setVisibility(View.GONE);
            } catch (Exception e) {
                Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data yearly");
            }
        } else if (mWeekly.equalsIgnoreCase("true") && doRetrieveModel().ismSubscribedWeeklyToMivo()) {
            try {
                layoutBannerPremium.setBackgroundColor(Color.parseColor("#00ADEF"));
                txtBannerPremium.setText(getText(R.string.premium_subscribed_banner_weekly));
                adsWeekly.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly1.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly2.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly3.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromo3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPrice3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                btnWeekly.setVisibility(View.GONE);
                btnMonthly.setVisibility(View.GONE);
                btn3Months.setVisibility(View.GONE);
                btnYearly.setVisibility(View.GONE);
                layoutCheckAccount.setVisibility(View.GONE);
                layoutCheckAccountBar.setVisibility(View.GONE);
                layoutCheckAccountGoogle.setVisibility(View.GONE);
                layoutCheckAccountGoogleBar.setVisibility(View.GONE);
                doRetrieveModel().setmSubscribedWeeklyToMivo(true);
                layoutBannerWeekly.setVisibility(View.GONE);
                layoutBannerMonthly.setVisibility(View.GONE);
                layoutBanner3months.setVisibility(View.GONE);
                layoutBannerYearly.setVisibility(View.GONE);
            } catch (Exception e) {
                Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data weekly");
            }
        } else if (mVideoPremium.equalsIgnoreCase("true") && doRetrieveModel().ismSubscribedVideoPremiumToMivo()) {
            try {
                layoutBannerPremium.setBackgroundColor(Color.parseColor("#00ADEF"));
                txtBannerPremium.setText(getText(R.string.premium_subscribed_banner_video_premium));
                adsWeekly.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly1.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly2.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly3.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromo3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPrice3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                btnWeekly.setVisibility(View.GONE);
                btnMonthly.setVisibility(View.GONE);
                btn3Months.setVisibility(View.GONE);
                btnYearly.setVisibility(View.GONE);
                layoutCheckAccount.setVisibility(View.GONE);
                layoutCheckAccountBar.setVisibility(View.GONE);
                layoutCheckAccountGoogle.setVisibility(View.GONE);
                layoutCheckAccountGoogleBar.setVisibility(View.GONE);
                doRetrieveModel().setmSubscribedVideoPremiumToMivo(true);
                layoutBannerWeekly.setVisibility(View.GONE);
                layoutBannerMonthly.setVisibility(View.GONE);
                layoutBanner3months.setVisibility(View.GONE);
                layoutBannerYearly.setVisibility(View.GONE);
            } catch (Exception e) {
                Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data video premium");
            }
        }

        // This check is separate from the chain above. When the saved status is SUCCESS it runs
        // even if a plan branch already matched. In that case its banner text and model flag are
        // applied on top.
        if (mStatusPayment.equalsIgnoreCase(MivoInAppCodaPayView.ScreenState.SUCCESS.toString())) {
            try {
                layoutBannerPremium.setBackgroundColor(Color.parseColor("#00ADEF"));
                // A SUCCESS payment status is shown with the video premium banner text, whatever
                // plan was bought.
                txtBannerPremium.setText(getText(R.string.premium_subscribed_banner_video_premium));
                adsWeekly.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly1.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly2.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                adsMonthly3.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromo3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPromoYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceWeek.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceMonth.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPrice3Month.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                txtPriceYear.setTextColor(getResources().getColor(R.color.txt_overlay_gray));
                btnWeekly.setVisibility(View.GONE);
                btnMonthly.setVisibility(View.GONE);
                btn3Months.setVisibility(View.GONE);
                btnYearly.setVisibility(View.GONE);
                layoutCheckAccount.setVisibility(View.GONE);
                layoutCheckAccountBar.setVisibility(View.GONE);
                layoutCheckAccountGoogle.setVisibility(View.GONE);
                layoutCheckAccountGoogleBar.setVisibility(View.GONE);
                // A SUCCESS payment status also sets the video premium flag in the model, even
                // when the video premium branch above did not match.
                doRetrieveModel().setmSubscribedVideoPremiumToMivo(true);
                layoutBannerWeekly.setVisibility(View.GONE);
                layoutBannerMonthly.setVisibility(View.GONE);
                layoutBanner3months.setVisibility(View.GONE);
                layoutBannerYearly.setVisibility(View.GONE);
            } catch (Exception e) {
                // A failure here is only logged. The expiry date lookup below still runs.
                Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data video premium");
            }
            // The expiry date is shown only when a user is stored and marked premium. Otherwise
            // the until and date views keep their previous visibility.
            if(MivoPreferencesManager.getInstance().getCurrentUser() != null){
                if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()){
                    // This local pattern hides the class field of the same name inside this block.
                    // The month name is written in the device's default locale, and the date uses
                    // the default time zone.
                    SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");

                    // expiry date is stored in seconds; appending "000" turns it into milliseconds
                    String date = format.format(new Date(Long.parseLong(String.valueOf(MivoPreferencesManager.getInstance().getCurrentUser().getPremiumExpiryDate()) + "000")));

                    // The label and the date are made visible together, so neither is shown
                    // without the other.
                    txtUntil.setText(getString(R.string.expired_until)+" : ");
                    txtUntil.setVisibility(View.VISIBLE);
                    txtExpiredDate.setText(date);
                    txtExpiredDate.setVisibility(View.VISIBLE);
                    // This flag is set only after a SUCCESS status and a premium user with a
                    // parsable expiry date. It is not set on a SUCCESS status alone.
                    doRetrieveModel().setmStatusSubscribedBycodapay(true);
                }
            }
        }
    }
}
