package mivo.tv.ui.inapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;

import mivo.tv.R;
import mivo.tv.ui.inapp.mvp.MivoInAppPresenter;
import mivo.tv.ui.inapp.mvp.MivoInAppView;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.inapp.IabHelper;

/**
 * The type Mivo in app activity.
 */
public class MivoInAppActivity extends Activity implements MivoInAppView{

    /**
     * This field is static, so one helper is shared by every instance of this screen and outlives
     * each of them. openChannel disposes it and clears the reference before leaving.
     */
    private static IabHelper mHelper; // In app helper.

    /**
     * These views stay null until ButterKnife binds them. The view updates below sit in try blocks
     * that only log.
     */
    @BindView(R.id.txt_ads_month1) TextView adsMonthly1;
    @BindView(R.id.txt_ads_month2) TextView adsMonthly2;
    @BindView(R.id.txt_ads_month3) TextView adsMonthly3;
    @BindView(R.id.txt_ads_weekly) TextView adsWeekly;
    @BindView(R.id.txt_ads_price_weekly) TextView txtPriceWeek;
    @BindView(R.id.txt_ads_price_monthly) TextView txtPriceMonth;
    @BindView(R.id.txt_ads_price_3months) TextView txtPrice3Month;
    @BindView(R.id.txt_ads_price_yearly) TextView txtPriceYear;
    @BindView(R.id.txt_ads_promo_weekly) TextView txtPromoWeek;
    @BindView(R.id.txt_ads_promo_3months) TextView txtPromo3Month;
    @BindView(R.id.txt_ads_promo_year) TextView txtPromoYear;
    @BindView(R.id.txt_ads_promo_monthly) TextView txtPromoMonth;
    @BindView(R.id.banner_premium) TextView txtBannerPremium;
    @BindView(R.id.btn_choice_weekly) Button btnWeekly;
    @BindView(R.id.btn_choice_monthly) Button btnMonthly;
    @BindView(R.id.btn_choice_3months) Button btn3Months;
    @BindView(R.id.btn_choice_yearly) Button btnYearly;
    @BindView(R.id.layoutBannerPremium) LinearLayout layoutBannerPremium;

    /**
     * The field stays null until setCountry runs, and after that it is never recomputed for this
     * instance.
     */
    private String selectedCountryName;

    private MivoInAppPresenter presenter;

    /**
     * Unsubscribe.
     *
     * @param state the state
     */
    private void unsubscribe(MivoInAppView.PurchaseState state){
        // Each case first restores the four ad flags, clears that plan's subscription in the model
        // and stores "false" under the plan's own key. All of this happens outside the try, so the
        // ad state and the stored value are reset even if the view updates fail. The try then
        // greys the premium banner, turns every label and price back to black, shows all four
        // buttons, and re-enables the ended plan's button with its stored label.
        switch (state){
            case WEEKLY:
                MivoAPISettingAttribute.BANNER = true;
                MivoAPISettingAttribute.POLITE = true;
                MivoAPISettingAttribute.INTERSTITIAL = true;
                MivoAPISettingAttribute.PREROLL = true;

                doRetrieveModel().setmSubscribedWeeklyToMivo(false);
                MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_weekly","false");

                try{
                    layoutBannerPremium.setBackgroundColor(Color.parseColor("#C4C4C4"));
                    txtBannerPremium.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds,false));
                    doRetrieveModel().setmSubscribedWeeklyToMivo(false);
                    adsWeekly.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly1.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly2.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly3.setTextColor(getResources().getColor(R.color.black));
                    txtPromoWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPromoMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPromo3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPromoYear.setTextColor(getResources().getColor(R.color.black));
                    txtPriceWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPriceMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPrice3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPriceYear.setTextColor(getResources().getColor(R.color.black));
                    btnWeekly.setVisibility(View.VISIBLE);
                    btnMonthly.setVisibility(View.VISIBLE);
                    btn3Months.setVisibility(View.VISIBLE);
                    btnYearly.setVisibility(View.VISIBLE);
                    btnWeekly.setEnabled(true);
                    btnWeekly.setBackgroundColor(Color.parseColor("#F37021"));
                    btnWeekly.setTextColor(getResources().getColor(R.color.white));
                    btnWeekly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnWeekly,false));


                }catch (Exception e){
                    // When this catch runs, the flags and the saved preference are already reset,
                    // and only the screen may be left partly updated.
                    Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data unsubscribe weekly");

                }
                break;
            case MONTHLY:
                MivoAPISettingAttribute.BANNER = true;
                MivoAPISettingAttribute.POLITE = true;
                MivoAPISettingAttribute.INTERSTITIAL = true;
                MivoAPISettingAttribute.PREROLL = true;

                doRetrieveModel().setmSubscribedMonthlyToMivo(false);
                MivoPreferencesManager.getInstance().saveAsString("mivo_month","false");

                try{
                    layoutBannerPremium.setBackgroundColor(Color.parseColor("#C4C4C4"));
                    txtBannerPremium.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds,false));
                    doRetrieveModel().setmSubscribedMonthlyToMivo(false);
                    adsWeekly.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly1.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly2.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly3.setTextColor(getResources().getColor(R.color.black));
                    txtPromoWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPromoMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPromo3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPromoYear.setTextColor(getResources().getColor(R.color.black));
                    txtPriceWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPriceMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPrice3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPriceYear.setTextColor(getResources().getColor(R.color.black));
                    btnWeekly.setVisibility(View.VISIBLE);
                    btnMonthly.setVisibility(View.VISIBLE);
                    btn3Months.setVisibility(View.VISIBLE);
                    btnYearly.setVisibility(View.VISIBLE);
                    btnMonthly.setEnabled(true);
                    btnMonthly.setBackgroundColor(Color.parseColor("#F37021"));
                    btnMonthly.setTextColor(getResources().getColor(R.color.white));
                    btnMonthly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnMonthly,false));

                }catch (Exception e){
                    Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data unsubscribe monthly");

                }
                break;
            case THREEMONTHS:
                MivoAPISettingAttribute.BANNER = true;
                MivoAPISettingAttribute.POLITE = true;
                MivoAPISettingAttribute.INTERSTITIAL = true;
                MivoAPISettingAttribute.PREROLL = true;

                doRetrieveModel().setmSubscribed3MonthsToMivo(false);
                MivoPreferencesManager.getInstance().saveAsString("mivo_3months","false");

                try{
                    layoutBannerPremium.setBackgroundColor(Color.parseColor("#C4C4C4"));
                    txtBannerPremium.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds,false));
                    doRetrieveModel().setmSubscribed3MonthsToMivo(false);
                    adsWeekly.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly1.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly2.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly3.setTextColor(getResources().getColor(R.color.black));
                    txtPromoWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPromoMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPromo3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPromoYear.setTextColor(getResources().getColor(R.color.black));
                    txtPriceWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPriceMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPrice3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPriceYear.setTextColor(getResources().getColor(R.color.black));
                    btnWeekly.setVisibility(View.VISIBLE);
                    btnMonthly.setVisibility(View.VISIBLE);
                    btn3Months.setVisibility(View.VISIBLE);
                    btnYearly.setVisibility(View.VISIBLE);
                    btn3Months.setEnabled(true);
                    btn3Months.setBackgroundColor(Color.parseColor("#F37021"));
                    btn3Months.setTextColor(getResources().getColor(R.color.white));
                    btn3Months.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnThreeMonths,false));

                }catch (Exception e){
                    Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data unsubscribe 3 months");
                }
                break;
            case YEARLY:
                MivoAPISettingAttribute.BANNER = true;
                MivoAPISettingAttribute.POLITE = true;
                MivoAPISettingAttribute.INTERSTITIAL = true;
                MivoAPISettingAttribute.PREROLL = true;

                doRetrieveModel().setmSubscribedYearlyToMivo(false);
                MivoPreferencesManager.getInstance().saveAsString("mivo_year","false");
                try{
                    layoutBannerPremium.setBackgroundColor(Color.parseColor("#C4C4C4"));
                    txtBannerPremium.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds,false));
                    doRetrieveModel().setmSubscribedYearlyToMivo(false);
                    adsWeekly.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly1.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly2.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly3.setTextColor(getResources().getColor(R.color.black));
                    txtPromoWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPromoMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPromo3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPromoYear.setTextColor(getResources().getColor(R.color.black));
                    txtPriceWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPriceMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPrice3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPriceYear.setTextColor(getResources().getColor(R.color.black));
                    btnWeekly.setVisibility(View.VISIBLE);
                    btnMonthly.setVisibility(View.VISIBLE);
                    btn3Months.setVisibility(View.VISIBLE);
                    btnYearly.setVisibility(View.VISIBLE);
                    btnYearly.setEnabled(true);
                    btnYearly.setBackgroundColor(Color.parseColor("#F37021"));
                    btnYearly.setTextColor(getResources().getColor(R.color.white));
                    btnYearly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnYearly,false));

                }catch (Exception e){
                    Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data unsubscribe yearly");
                }
                break;
            // This case resets ads the same way as the weekly case but stores the value under the
            // video premium key. The weekly button is the one re-enabled.
            case VIDEO_PREMIUM:
                MivoAPISettingAttribute.BANNER = true;
                MivoAPISettingAttribute.POLITE = true;
                MivoAPISettingAttribute.INTERSTITIAL = true;
                MivoAPISettingAttribute.PREROLL = true;

                doRetrieveModel().setmSubscribedVideoPremiumToMivo(false);
                MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_video_premium","false");
                try{
                    layoutBannerPremium.setBackgroundColor(Color.parseColor("#C4C4C4"));
                    txtBannerPremium.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds,false));
                    doRetrieveModel().setmSubscribedWeeklyToMivo(false);
                    adsWeekly.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly1.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly2.setTextColor(getResources().getColor(R.color.black));
                    adsMonthly3.setTextColor(getResources().getColor(R.color.black));
                    txtPromoWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPromoMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPromo3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPromoYear.setTextColor(getResources().getColor(R.color.black));
                    txtPriceWeek.setTextColor(getResources().getColor(R.color.black));
                    txtPriceMonth.setTextColor(getResources().getColor(R.color.black));
                    txtPrice3Month.setTextColor(getResources().getColor(R.color.black));
                    txtPriceYear.setTextColor(getResources().getColor(R.color.black));
                    btnWeekly.setVisibility(View.VISIBLE);
                    btnMonthly.setVisibility(View.VISIBLE);
                    btn3Months.setVisibility(View.VISIBLE);
                    btnYearly.setVisibility(View.VISIBLE);
                    btnWeekly.setEnabled(true);
                    btnWeekly.setBackgroundColor(Color.parseColor("#F37021"));
                    btnWeekly.setTextColor(getResources().getColor(R.color.white));
                    btnWeekly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnWeekly,false));

                }catch (Exception e){
                    Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data unsubscribe video premium");
                }
                break;
        }
    }

    /**
     * Subscribe.
     */
    private void subscribe() {
        // Any one active plan is enough to switch off all five ad flags and mark the user
        // subscribed, and a Codapay subscription counts too. When no plan is active nothing
        // changes here, so flags cleared earlier are not restored by this method.
        if (doRetrieveModel().ismSubscribedMonthlyToMivo() || doRetrieveModel().ismSubscribedYearlyToMivo()
                || doRetrieveModel().ismSubscribed3MonthsToMivo()|| doRetrieveModel().ismSubscribedWeeklyToMivo()
                || doRetrieveModel().ismSubscribedVideoPremiumToMivo() || doRetrieveModel().ismStatusSubscribedBycodapay()
                ) {
            MivoAPISettingAttribute.BANNER = false;
            MivoAPISettingAttribute.POLITE = false;
            MivoAPISettingAttribute.INTERSTITIAL = false;
            MivoAPISettingAttribute.PREROLL = false;
            MivoAPISettingAttribute.NATIVE = false;

            // The subscribed status is set before the presenter is asked to load, so it is already
            // in place when the load runs.
            doRetrieveModel().setmStatusSubscribed(true);
            presenter.presentState(ViewState.LOAD_DATA);
        }

    }

    /**
     * Show dialog subscribe.
     */
    public void showDialogSubscribe() {
        try {
            Log.d("MivoInAppActivity", "Remote Config, Load data on show dialog");
            // Each text below is written from the bundled string resources only when the stored
            // value is missing or empty. Values already stored are kept.
            if ((MivoPreferencesManager.getInstance().getAsString(MivoConstant.titleDialogSubscribe,false) == null) ||
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.titleDialogSubscribe,false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.titleDialogSubscribe, this.getResources().getString(R.string.title_dialog_subscribe));
            }
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.subtitleDialogSubscribe,false) == null ||
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.subtitleDialogSubscribe,false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.subtitleDialogSubscribe, this.getResources().getString(R.string.subtitle_dialog_subscribe));
            }
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.checkboxDialogSubscribe,false) == null ||
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.checkboxDialogSubscribe,false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.checkboxDialogSubscribe, this.getResources().getString(R.string.checkbox_dialog_subscribe));
            }
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.btn2DialogSubscribe,false) == null ||
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.btn2DialogSubscribe,false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btn2DialogSubscribe, this.getResources().getString(R.string.btn1_dialog_subscribe));
            }
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.btn1DialogSubscribe,false) == null ||
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.btn1DialogSubscribe,false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btn1DialogSubscribe, this.getResources().getString(R.string.btn2_dialog_subscribe));
            }
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.priceDialogSubscribe,false) == null ||
                    MivoPreferencesManager.getInstance().getAsString(MivoConstant.priceDialogSubscribe,false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.priceDialogSubscribe, this.getResources().getString(R.string.price_dialog_subscribe));
            }
            Log.d("MivoInAppActivity", "Remote Config, Load data on show dialog success");
        } catch (Exception e) {
            Log.d("MivoInAppActivity", "Remote Config, Load data on show dialog error");
            // Defaults saved before the failure stay stored, and the ones still missing are filled
            // in on a later call.
            Crashlytics.log(Log.ERROR, "MivoInAppActivity", e.getMessage());
        }

    }

    /**
     * Define the country user using the app, and will be used with codapay feature.
     * */
    private void setCountry(){
        // The country comes from the locale's country code in the app resources' configuration. It
        // is stored under "mivo_usercountry" for later use.
        if (selectedCountryName == null) {
            selectedCountryName = this.getApplicationContext().getResources()
                    .getConfiguration().locale.getCountry();
            MivoPreferencesManager.getInstance().saveAsString("mivo_usercountry",selectedCountryName);
        }
    }

    /**
     * Check User's country, and user's operator if the country was Indonesia.
     * */
    private boolean isOpenByCodaPay(){
        // The answer defaults to true. It becomes false when the country is not in the supported
        // list. It also becomes false when the country is supported, a phone number is known and
        // its prefix is not a supported operator. With no phone number the answer stays true.
        boolean ios = true;
        if (selectedCountryName == null) {
            setCountry();
        }

        // After setCountry has run, this check always passes, because Locale.getCountry does not
        // return null.
        if (selectedCountryName!=null){
            if (!isCountrySupportCodaPay()){
                ios = false;
                return ios;
            }else {
                if(doRetrieveModel().getPhoneNumber()!=null){
                    if(!isOperatorSupportCodaPay()){
                        ios = false;
                    }
                }
            }
        }
        return ios;
    }

    private boolean isOperatorSupportCodaPay(){
        boolean iso = false;
        // Only Indonesian users can pass, so for any other country this returns false whatever the
        // number.
        if (selectedCountryName.equalsIgnoreCase(MivoConstant.INA)){
            String usersOperatorPrefix;
            if (doRetrieveModel().getPhoneNumber()!=null){
                // The number needs more than three characters, so a number of exactly three counts
                // as unsupported. The prefix is the first three characters, e.g. "12345678" gives
                // "123".
                if (doRetrieveModel().getPhoneNumber().length()>3){
                    usersOperatorPrefix = doRetrieveModel().getPhoneNumber().substring(0,3);
                    iso = MivoPreferencesManager.getInstance().isOperatorSupportCodapay(usersOperatorPrefix);
                }
            }
        }
        return iso;
    }

    /**
     *  Only Telkomsel and Indonesia supported by this method.
     *  if user segment is not Indonesia there is no need to user their operator.
     *  Also for Indonesia where there are more than one mobile operator, only Telkomsel is supported.
     *  for another segments, will be always return false.
     * */
    private boolean isTelkomselAndIndonesia(){
        boolean ito = false;
        // Unlike isOpenByCodaPay, this method uses the number the user typed rather than the
        // stored phone number.
        setCountry();
        if (selectedCountryName.equalsIgnoreCase(MivoConstant.INA)){
            if (doRetrieveModel().getPhoneNumberByInput()!=null){
                if (!doRetrieveModel().getPhoneNumberByInput().equalsIgnoreCase("")){
                    // The typed number must have at least three characters, because a shorter
                    // non-empty one makes substring throw.
                    String usersOperatorPrefix = doRetrieveModel().getPhoneNumberByInput().substring(0,3);
                    // Each entry of operatorSupportCodapay is read as "prefix,operator", and an
                    // entry without a comma makes the index 1 lookup throw. The loop stops at the
                    // first entry whose prefix matches and whose operator equals
                    // MivoConstant.telkomsel. Every other entry leaves the result false.
                    for (String singleSupportedOperator : getResources().getStringArray(R.array.operatorSupportCodapay)) {
                        String splitCountryWithOperator[] = singleSupportedOperator.split(",");
                        ito = checkIsTelkomselOpenWithCoda(splitCountryWithOperator[1]);
                        if (splitCountryWithOperator[0].equalsIgnoreCase(usersOperatorPrefix) && splitCountryWithOperator[1].equalsIgnoreCase(MivoConstant.telkomsel)){
                            ito = true;
                            break;
                        }else{
                            ito = false;
                        }
                    }
                }
            }

        }
        return ito;
    }

    // Always allows opening with codapay, whatever the operator
    private boolean checkIsTelkomselOpenWithCoda(String telkomsel) {
        boolean ito = true;
        return ito;
    }

    /**
     * Each entry of countrySupportCodapay is split on its comma, and only the second field is
     * compared with the locale country, ignoring case. The first field is ignored, and the first
     * match ends the search.
     */
    private boolean isCountrySupportCodaPay(){
        boolean icso = false;
        for (String singleSupportedCountry : getResources().getStringArray(R.array.countrySupportCodapay)) {
            String splitCountryWithSegment[] = singleSupportedCountry.split(",");
            if(splitCountryWithSegment[1].equalsIgnoreCase(selectedCountryName)){
                icso = true;
                break;
            }else{
                icso = false;
            }

        }
        return icso;
    }

    /**
     *  Open the main activity.
     * */
    private void openChannel(){
        Log.d("MivoInAppActivity", "in openChannel()");
        // The flag is set before the intent is sent, so it is already true when the next screen
        // starts.
        doRetrieveModel().closeByChangeActivity = true;
        // The helper is disposed and cleared here because the static field would otherwise keep
        // holding it after this activity finishes.
        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
        // activities above it are closed instead of a second copy being stacked on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra is sent as the string "true", not a boolean, so the receiver has to read it
        // with getStringExtra.
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        // This call comes right after startActivity so the fade replaces the default transition.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        // Calling finish removes this screen, so Back from the main screen does not return here.
        finish();
    }
}
