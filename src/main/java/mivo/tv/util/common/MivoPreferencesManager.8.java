package mivo.tv.util.common;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.api.ads.MivoAdsManager;

/**
 * Writes fallback values into preferences through getInstance(). showFirebaseConfig is an instance
 * method but never touches this, so any instance gives the same result. Each step reads its key
 * twice, once for the null check and once for the empty check.
 */
public class MivoPreferencesManager {

    /**
     * The tag text differs from the class name, so log filters must use this exact string.
     */
    private static String TAG = "MivoPreferenceManager";

    /*
     * Fills in default preference values for the remote configuration keys when they are missing or empty.
     */
    public void showFirebaseConfig(){

        // Every step shares this one try block, so the first exception (a missing resource, a null
        // context, an empty array) ends the whole pass. Keys after the failing step stay unset
        // until the next call. Keep steps that can throw near the end, or give them their own
        // guard.
        try {

            // Rule for every string key below: a null or empty value is replaced with the default,
            // and any other value is kept, even whitespace-only text. Nothing already set is
            // overwritten, so values saved before this call win, and running it again changes
            // nothing once every key holds text.
            if (MivoPreferencesManager.getInstance().getAsString("mivo_espay_order_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_espay_order_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_espay_order_url", MivoConstant.espayOrderUrlDefault);
            }

            if(MivoPreferencesManager.getInstance().getAsString("mivo_topup_menu", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_topup_menu", false).equalsIgnoreCase("")){
                // Resource defaults are read in the device locale at the time of the call. Once
                // saved, the text is never replaced because it is non-empty, so a later language
                // change keeps the first language until the key is cleared.
                MivoPreferencesManager.getInstance().saveAsString("mivo_topup_menu", MivoApplication.getContext().getResources().getString(R.string.main_top_up));
            }

            if(MivoPreferencesManager.getInstance().getAsString("mivo_topup_diskon", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_topup_diskon", false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString("mivo_topup_diskon", MivoApplication.getContext().getResources().getString(R.string.main_top_up_discount));
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_topup_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_topup_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_topup_url", MivoConstant.topupUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_test_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_test_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_test_url", "file:///android_asset/winner/banner.html");
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_list_winner", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_list_winner", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_list_winner", MivoConstant.newsPopupListWinnerUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_level_up_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_level_up_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_level_up_url", MivoConstant.newsPopupLevelUpUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_gift_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_gift_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_gift_url", MivoConstant.newsPopupGiftUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_votingwinner_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_votingwinner_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_votingwinner_url", MivoConstant.newsPopupWinnerUrlDefault);
            }

            // The same default goes under the constant key here and under the literal key two
            // steps down. Code reading either key finds a value. If the two names are equal, the
            // second step finds the key set and does nothing.
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.newsUpdateUrl, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.newsUpdateUrl, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.newsUpdateUrl, MivoConstant.newsUpdateUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_newsupdate_url", MivoConstant.newsUpdateUrlDefault);
            }

            // Paired with the literal-key step below in the same way as the news URL: one default,
            // two keys.
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.newsUpdateTimestamp, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.newsUpdateTimestamp, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.newsUpdateTimestamp, MivoConstant.newsUpdateTimestamptDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_timestamp", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_timestamp", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_newsupdate_timestamp", MivoConstant.newsUpdateTimestamptDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_url_potrait", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_url_potrait", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_newsupdate_url_potrait", MivoConstant.newsUpdateUrlPortraitDefault);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTelkomselPayment, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTelkomselPayment, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTelkomselPayment, MivoConstant.openWithGooglepay);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoPaymentForeign, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoPaymentForeign, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoPaymentForeign, MivoConstant.openWithGooglepay.toLowerCase());
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnRemoveAds, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnRemoveAds, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnRemoveAds, MivoApplication.getContext().getResources().getString(R.string.premium_btn_subscription));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtRemoveAds, MivoApplication.getContext().getResources().getString(R.string.premium_ls_header_pkg));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.titleRemoveAds, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.titleRemoveAds, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.titleRemoveAds, MivoApplication.getContext().getResources().getString(R.string.premium_ab_title));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtWeekly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtWeekly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtWeekly, MivoApplication.getContext().getResources().getString(R.string.premium_ls_pkg_weekly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtMonthly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtMonthly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtMonthly, MivoApplication.getContext().getResources().getString(R.string.premium_ls_pkg_monthly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtThreeMonths, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtThreeMonths, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtThreeMonths, MivoApplication.getContext().getResources().getString(R.string.premium_ls_pkg_3months));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtYearly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtYearly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtYearly, MivoApplication.getContext().getResources().getString(R.string.premium_ls_pkg_yearly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnWeekly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnWeekly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnWeekly, MivoApplication.getContext().getResources().getString(R.string.premium_btn_weekly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnMonthly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnMonthly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnMonthly, MivoApplication.getContext().getResources().getString(R.string.premium_btn_month));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnThreeMonths, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnThreeMonths, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnThreeMonths, MivoApplication.getContext().getResources().getString(R.string.premium_btn_3months));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnYearly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnYearly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnYearly, MivoApplication.getContext().getResources().getString(R.string.premium_btn_yearly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuVideoPremium, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuVideoPremium, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuVideoPremium, MivoApplication.getContext().getResources().getString(R.string.skuVideoPremium));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMivoPass, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMivoPass, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuMivoPass, MivoApplication.getContext().getResources().getString(R.string.skuMivoPass));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuChangeChannel, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuChangeChannel, false).equalsIgnoreCase("")){
                // The stored default is the constant mivoSkuWeekly itself, the same constant used
                // as a key a few steps below. It is not the SKU text saved under that key, and it
                // does not depend on whether that key is set yet.
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuChangeChannel, MivoConstant.mivoSkuWeekly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuWeekly, MivoApplication.getContext().getResources().getString(R.string.skuWeekly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuMonthly, MivoApplication.getContext().getResources().getString(R.string.skuMonthly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku3Months, MivoApplication.getContext().getResources().getString(R.string.sku3Months));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuYearly, MivoApplication.getContext().getResources().getString(R.string.skuYearly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku1000Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint1000));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku200Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint200));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku12000Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint12000));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku17000Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint17000));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku25000Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint25000));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanWeekly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanWeekly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanWeekly, MivoConstant.mivoPlanWeekly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMonthly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMonthly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanMonthly, MivoConstant.mivoPlanMonthly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_Plan3months, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_Plan3months, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_Plan3months, MivoConstant.mivoPlan3Months);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanYearly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanYearly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanYearly, MivoConstant.mivoPlanYearly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanVideoPremium, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanVideoPremium, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanVideoPremium, MivoConstant.mivoPlanVideoPremium);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMivopass, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMivopass, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanMivopass, MivoConstant.mivoPlanMivoPass);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanTopUpVoting, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanTopUpVoting, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanTopUpVoting, MivoConstant.mivoPlanTopUpVoting);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanVoteNonVIP, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanVoteNonVIP, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanVoteNonVIP, MivoConstant.mivoPlanTopUpNonVIP);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanChangeChannel, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanChangeChannel, false).equalsIgnoreCase("")){
                // As with the SKU above, the stored default is the key constant mivo_PlanWeekly,
                // not the plan value saved under that key.
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanChangeChannel, MivoConstant.mivo_PlanWeekly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint1000, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint1000, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint1000, MivoConstant.mivoPlanTopUp1000);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint200, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint200, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint200, MivoConstant.mivoPlanTopUp200);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint17000, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint17000, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint17000, MivoConstant.mivoPlanTopUp1700);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint12000, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint12000, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint12000, MivoConstant.mivoPlanTopUp12000);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint25000, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint25000, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint25000, MivoConstant.mivoPlanTopUp25000);
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms, false).equalsIgnoreCase("")) {
                // The empty-string prefix only forces String concatenation. The value saved is the
                // resource text.
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoNextSendSms,  "" + MivoApplication.getContext().getResources().getString(R.string.open_sms));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoNextSendSms,  "" + MivoApplication.getContext().getResources().getString(R.string.open_sms));
            }

            if (getInstance().getAsString(MivoConstant.mivoFormatCodaTelkomsel, false) == null || getInstance().getAsString(MivoConstant.mivoFormatCodaTelkomsel, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoFormatCodaTelkomsel, MivoApplication.getContext().getResources().getString(R.string.formatcoda_telkomsel));
            }

            if (getInstance().getAsString(MivoConstant.mivoFormatCodaIndosat, false) == null || getInstance().getAsString(MivoConstant.mivoFormatCodaIndosat, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoFormatCodaIndosat, MivoApplication.getContext().getResources().getString(R.string.formatcoda_indosat));
            }

            if (getInstance().getAsString(MivoConstant.mivoFormatCodaThree, false) == null || getInstance().getAsString(MivoConstant.mivoFormatCodaThree, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoFormatCodaThree, MivoApplication.getContext().getResources().getString(R.string.formatcoda_three));
            }

            if (getInstance().getAsString(MivoConstant.mivoFormatCodaXL, false) == null || getInstance().getAsString(MivoConstant.mivoFormatCodaXL, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoFormatCodaXL, MivoApplication.getContext().getResources().getString(R.string.formatcoda_xl));
            }

            if (getInstance().getAsString(MivoConstant.mivoSenderFromCodaTelkomsel, false) == null || getInstance().getAsString(MivoConstant.mivoSenderFromCodaTelkomsel, false).equalsIgnoreCase("")) {
                // The sender and destination defaults for the next eight keys are literal strings,
                // not resources. The first three sender/destination pairs hold equal values and
                // the last pair differs, so edit each key on its own.
                getInstance().saveAsString(MivoConstant.mivoSenderFromCodaTelkomsel, "99433");
            }

            if (getInstance().getAsString(MivoConstant.mivoSenderFromCodaindosat, false) == null || getInstance().getAsString(MivoConstant.mivoSenderFromCodaindosat, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSenderFromCodaindosat, "99288");
            }

            if (getInstance().getAsString(MivoConstant.mivoSenderFromCodaThree, false) == null || getInstance().getAsString(MivoConstant.mivoSenderFromCodaThree, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSenderFromCodaThree, "95333");
            }

            if (getInstance().getAsString(MivoConstant.mivoSenderFromCodaXL, false) == null || getInstance().getAsString(MivoConstant.mivoSenderFromCodaXL, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSenderFromCodaXL, "DCBCoda");
            }

            if (getInstance().getAsString(MivoConstant.mivoSendToCodaTelkomsel, false) == null || getInstance().getAsString(MivoConstant.mivoSendToCodaTelkomsel, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSendToCodaTelkomsel, "99433");
            }

            if (getInstance().getAsString(MivoConstant.mivoSendToCodaindosat, false) == null || getInstance().getAsString(MivoConstant.mivoSendToCodaindosat, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSendToCodaindosat, "99288");
            }

            if (getInstance().getAsString(MivoConstant.mivoSendToCodaThree, false) == null || getInstance().getAsString(MivoConstant.mivoSendToCodaThree, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSendToCodaThree, "95333");
            }

            if (getInstance().getAsString(MivoConstant.mivoSendToCodaXL, false) == null || getInstance().getAsString(MivoConstant.mivoSendToCodaXL, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSendToCodaXL, "2000");
            }

            if (getInstance().getAsString(MivoConstant.mivoPrimaryPreroll, false) == null || getInstance().getAsString(MivoConstant.mivoPrimaryPreroll, false).equalsIgnoreCase("")) {
                // Stores the enum's toString() text. Anything that turns the stored string back
                // into a partner must use the same string form, so renaming the constant changes
                // the default without touching values saved earlier.
                getInstance().saveAsString(MivoConstant.mivoPrimaryPreroll, MivoAdsManager.MivoAdsManagerPartner.MIVO_FB.toString());
            }

            if (getInstance().getAsString(MivoConstant.mivoReferrralImaDfp, false) == null || getInstance().getAsString(MivoConstant.mivoReferrralImaDfp, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoReferrralImaDfp, MivoApplication.getContext().getResources().getString(R.string.referral_dfp));
            }

            if (getInstance().getAsString(MivoConstant.mivoDfpUrl, false) == null || getInstance().getAsString(MivoConstant.mivoDfpUrl, false).equalsIgnoreCase("")) {
                // Takes element 0 of the resource array. An empty array throws here, and the catch
                // below then skips every default after this step.
                getInstance().saveAsString(MivoConstant.mivoDfpUrl, MivoApplication.getContext().getResources().getStringArray(R.array.default_ad_tags)[0]);
            }

            // Integer keys use -1 as the "unset" marker instead of null or empty. A real stored
            // value of -1 is replaced with the default on every call, so no integer setting can
            // keep -1 as a meaningful value.
            if (getInstance().getInt(MivoConstant.mivoTimeShowMidroll) == -1) {
                getInstance().saveInt(MivoConstant.mivoTimeShowMidroll, 180);
            }

            // The force-update link, version and on/off flag are filled in separate steps. A
            // remote value for one does not stop the others from taking resource defaults.
            if(getInstance().getAsString(MivoConstant.mivoLinkForceUpdate, false) == null || getInstance().getAsString(MivoConstant.mivoLinkForceUpdate, false).equalsIgnoreCase("")){
                getInstance().saveAsString(MivoConstant.mivoLinkForceUpdate, MivoApplication.getContext().getResources().getString(R.string.link_force_update));
            }

            // The leading slash is part of the stored default. A remote value replaces the whole
            // string, slash included.
            if(getInstance().getAsString(MivoConstant.mivoCloudFunctionVersion, false) == null || getInstance().getAsString(MivoConstant.mivoCloudFunctionVersion, false).equalsIgnoreCase("")){
                getInstance().saveAsString(MivoConstant.mivoCloudFunctionVersion, "/sendChatMessageV3");
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.showVideoRecomendation) == -1) {
                // Integer defaults come from integer resources. A missing resource throws and
                // stops the remaining steps through the catch below.
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.showVideoRecomendation, MivoApplication.getContext().getResources().getInteger(R.integer.showrecomendation));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoIsForceUpdate) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoIsForceUpdate, MivoApplication.getContext().getResources().getInteger(R.integer.is_force_update));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoVersionForceUpdate) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoVersionForceUpdate, MivoApplication.getContext().getResources().getInteger(R.integer.version_force_update));
            }

            // Literal key names are used here instead of constants, so any code reading these
            // flags must use the identical string.
            if (MivoPreferencesManager.getInstance().getInt("mivo_bigquery_livestreaming") == -1) {
                MivoPreferencesManager.getInstance().saveInt("mivo_bigquery_livestreaming", MivoApplication.getContext().getResources().getInteger(R.integer.record_livestreaming));
            }

            if (MivoPreferencesManager.getInstance().getInt("mivo_bigquery_video") == -1) {
                MivoPreferencesManager.getInstance().saveInt("mivo_bigquery_video", MivoApplication.getContext().getResources().getInteger(R.integer.record_video));
            }

            // Kept as resource text so the default follows the app's translations on first fill.
            if (getInstance().getAsString(MivoConstant.mivoLivestreamingTermMesssage, false) == null || getInstance().getAsString(MivoConstant.mivoLivestreamingTermMesssage, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoLivestreamingTermMesssage, MivoApplication.getContext().getResources().getString(R.string.messageUnsupportLiveStreaming));
            }

            if (getInstance().getAsString(MivoConstant.mivoRoomChatLiveStreaming, false) == null || getInstance().getAsString(MivoConstant.mivoRoomChatLiveStreaming, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoRoomChatLiveStreaming, MivoConstant.roomLiveStreaming);
            }

            // The three report values and the texts below are set key by key. A remote value can
            // replace one button's value without its matching text.
            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoReportBtn1Value) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoReportBtn1Value, MivoApplication.getContext().getResources().getInteger(R.integer.report_host1));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoReportBtn2Value) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoReportBtn2Value, MivoApplication.getContext().getResources().getInteger(R.integer.report_host2));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoReportBtn3Value) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoReportBtn3Value, MivoApplication.getContext().getResources().getInteger(R.integer.report_host3));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn1Text, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn1Text, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportBtn1Text, MivoApplication.getContext().getResources().getString(R.string.option_text1));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn2Text, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn2Text, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportBtn2Text, MivoApplication.getContext().getResources().getString(R.string.option_text2));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn3Text, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn3Text, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportBtn3Text, MivoApplication.getContext().getResources().getString(R.string.option_text3));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportTitle, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportTitle, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportTitle, MivoApplication.getContext().getResources().getString(R.string.question_title));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportMessage, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportMessage, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportMessage, MivoApplication.getContext().getResources().getString(R.string.question_message));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportTitleOther, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportTitleOther, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportTitleOther, MivoApplication.getContext().getResources().getString(R.string.survey_message));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportMessageOther, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportMessageOther, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportMessageOther, MivoApplication.getContext().getResources().getString(R.string.survey_remark1));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoExampleReport, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoExampleReport, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoExampleReport, MivoApplication.getContext().getResources().getString(R.string.other_example));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportSubmit, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportSubmit, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportSubmit, MivoApplication.getContext().getResources().getString(R.string.btn_report_submit));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportCancel, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportCancel, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportCancel, MivoApplication.getContext().getResources().getString(R.string.btn_report_cancel));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoIdAlgolia, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoIdAlgolia, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoIdAlgolia, "YOUR_ALGOLIA_APP_ID");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoColourTopTagProduct, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoColourTopTagProduct, false).equalsIgnoreCase("")) {
                // Colour defaults use the #RRGGBB form that Color.parseColor accepts. A remote
                // value in another form replaces this and would have to parse the same way.
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoColourTopTagProduct, "#3DE28B");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBgColourTopTagProduct, "#fdebec");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTextColourTopTagProduct, "#d50000");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoMaxPriceTalent, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoMaxPriceTalent, false).equalsIgnoreCase("")) {
                // Stored as text, not through saveInt, so readers must parse it. 2000000 fits in
                // an int (maximum 2147483647), and so would any remote value up to that bound.
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoMaxPriceTalent, "2000000");
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoProductSample, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoProductSample, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoProductSample, MivoApplication.getContext().getResources().getString(R.string.product_sample));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoInstructionEndorse, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoInstructionEndorse, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoInstructionEndorse, MivoApplication.getContext().getResources().getString(R.string.example_book3_endorse));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoInstructionPersonal, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoInstructionPersonal, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoInstructionPersonal, MivoApplication.getContext().getResources().getString(R.string.example_book3_personal));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTopicEndorse, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTopicEndorse, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTopicEndorse, MivoApplication.getContext().getResources().getString(R.string.topic_endorse));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTopicPersonal, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTopicPersonal, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTopicPersonal, MivoApplication.getContext().getResources().getString(R.string.topic_personal));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoCheckSizeVideo, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoCheckSizeVideo, false).equalsIgnoreCase("")) {
                // The switch is stored as the text "on" rather than an integer flag, so readers
                // compare strings. Any non-empty remote value, such as "off", is kept as-is.
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoCheckSizeVideo, "on");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBookingPinChat, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBookingPinChat, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBookingPinChat, MivoApplication.getContext().getResources().getString(R.string.lets_book));
            }

            // These four texts are filled from resources only when empty, so a remote value for
            // any one of them overrides just that text.
            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeTitle, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeTitle, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.buyerGuaranteeTitle, MivoApplication.getContext().getResources().getString(R.string.shipping_guarantee_title));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeMessage, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeMessage, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.buyerGuaranteeMessage, MivoApplication.getContext().getResources().getString(R.string.shipping_guarantee_message));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyTitle, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyTitle, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.returnPolicyTitle, MivoApplication.getContext().getResources().getString(R.string.shipping_policy));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyMessage, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyMessage, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.returnPolicyMessage, MivoApplication.getContext().getResources().getString(R.string.shipping_policy_detail));
            }

            // Unlike most integer keys, these three flags default to the literal 0 rather than a
            // resource. With -1 as the unset marker, a stored 0 counts as set and is kept.
            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.showLiveStreamingIcon) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.showLiveStreamingIcon, 0);
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoShowBanner) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoShowBanner, 0);
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.showLiveStreamingByCountry) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.showLiveStreamingByCountry, 0);
            }

            // Height and width are filled independently. If only one arrives remotely, the other
            // falls back to its resource value, and the pair may not match.
            if (getInstance().getInt(MivoConstant.mivoLivestreamHeightOutput) == -1) {
                getInstance().saveInt(MivoConstant.mivoLivestreamHeightOutput, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamHeightOutput));
            }

            if (getInstance().getInt(MivoConstant.mivoLivestreamWidthOutput) == -1) {
                getInstance().saveInt(MivoConstant.mivoLivestreamWidthOutput, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamWidthOutput));
            }

            if (getInstance().getInt(MivoConstant.mivoLivestreamHeightPreview) == -1) {
                getInstance().saveInt(MivoConstant.mivoLivestreamHeightPreview, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamHeightPreview));
            }

            if (getInstance().getInt(MivoConstant.mivoLivestreamWidthPreview) == -1) {
                getInstance().saveInt(MivoConstant.mivoLivestreamWidthPreview, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamWidthPreview));
            }

        }catch (Exception e){
            // Only the exception message is recorded, not the stack trace. Defaults written before
            // the failure remain saved.
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }

    }

}
