package mivo.tv.ui.inapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import mivo.tv.R;
import mivo.tv.ui.inapp.mvp.MivoInAppPresenter;
import mivo.tv.ui.inapp.mvp.MivoInAppView;
import mivo.tv.util.api.inapp.codapay.MivoPlan;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.common.inapp.Purchase;
import mivo.tv.util.event.GetListPlanEvent;
import mivo.tv.util.event.GetUserUpdateEvent;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoServerManager;
import org.greenrobot.eventbus.Subscribe;

public class MivoInAppActivity extends Activity implements MivoInAppView{

    @BindView(R.id.txt_ads_promo_weekly)
    TextView txtPromoWeek;

    @BindView(R.id.txt_ads_promo_monthly)
    TextView txtPromoMonth;

    @BindView(R.id.txt_ads_promo_3months)
    TextView txtPromo3Month;

    @BindView(R.id.txt_ads_promo_year)
    TextView txtPromoYear;

    @BindView(R.id.txt_ads_price_weekly)
    TextView txtPriceWeek;

    @BindView(R.id.txt_ads_price_monthly)
    TextView txtPriceMonth;

    @BindView(R.id.txt_ads_price_3months)
    TextView txtPrice3Month;

    @BindView(R.id.txt_ads_price_yearly)
    TextView txtPriceYear;

    @BindView(R.id.txt_ads_price_point_200)
    TextView txtPrice200;

    @BindView(R.id.txt_ads_price_point_1700)
    TextView txtPrice1700;

    @BindView(R.id.txt_ads_price_point_12000)
    TextView txtPrice12000;

    @BindView(R.id.txt_ads_price_point_25000)
    TextView txtPrice25000;

    @BindView(R.id.txt_ads_price_point_1000)
    TextView txtPrice1000;

    /**
     * Static, so one helper is shared by every instance of this activity and outlives any single
     * one.
     */
    private static IabHelper mHelper;

    private MivoInAppPresenter presenter;

    /**
     * Consumes a purchase through the shared helper. A null purchase is only logged, and the
     * consume is skipped unless setup is done and no other async operation is running.
     */
    private void queryConsumeVote(Purchase purchase) {
        if (purchase == null) {
            Log.d("MivoInAppActivity", getString(R.string.notavailable_package));
        } else if (mHelper != null && mHelper.isSetupDone() && !mHelper.isAsyncInProgress()) {
            try {
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } catch (IllegalStateException e) {
                // Clears the helper's in-progress flag after a failed consume, so the
                // isAsyncInProgress check above does not block every later consume.
                mHelper.flagEndAsync();
            }
        }
    }

    private void getPhoneNumberAutomaticly(){
        // Runs only when the automatic phone preference exists. The same value is stored as both
        // the phone number and the typed phone number.
        if(MivoPreferencesManager.getInstance().getAsString("mivo_user_phone_automatic", false) != null){
            doRetrieveModel().setPhoneNumber(MivoPreferencesManager.getInstance().getAsString("mivo_user_phone_automatic", false));
            doRetrieveModel().setPhoneNumberByInput(MivoPreferencesManager.getInstance().getAsString("mivo_user_phone_automatic", false));
        }
    }

    /**
     * Stores the comment, action and state on the model, then sends those same three values. The
     * comment embeds the selected event, plan or SKU id, phone number and error text.
     */
    public void logActivityTracking(String action,String comment,boolean state,String planId){
        doRetrieveModel().setCommentTracking(AnalyticsManager.getInstance().selectedEventMixpanel + " on In App Activity " + " -plan id / sku id: " + planId +" -telphoneNumber: "+ doRetrieveModel().getPhoneNumber() + " -error: " + comment);
        doRetrieveModel().setActionTracking(action);
        doRetrieveModel().setStateTracking(state);
        MivoServerManager.getInstance().tracking(doRetrieveModel().isStateTracking(),doRetrieveModel().getCommentTracking(),doRetrieveModel().getActionTracking());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and other codes are ignored. A cancelled request arrives
        // with empty arrays and is saved as "deny".
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MivoPreferencesManager.getInstance().saveAsString("mivo_access_sms","allow");
                } else {
                    MivoPreferencesManager.getInstance().saveAsString("mivo_access_sms","deny");
                }
                return;
            }
        }
    }

    private void sendMail(){
        // Set before the email app check, so it stays true even when no chooser is started.
        doRetrieveModel().closeByChangeActivity = true;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");

        final List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sendIntent, 0);

        String username;
        // With no current user, the name and email fields in the body are left empty.
        if(MivoPreferencesManager.getInstance().getCurrentUser() == null){
            username = "";
        } else {
            username = MivoPreferencesManager.getInstance().getCurrentUser().getName();
        }

        String emailUsername;
        if(MivoPreferencesManager.getInstance().getCurrentUser() == null){
            emailUsername = "";
        } else {
            emailUsername = MivoPreferencesManager.getInstance().getCurrentUser().getEmail();
        }

        // Only activities whose package or class name contains "gmail" are used. If none match,
        // nothing is started, and each match opens its own chooser.
        if (!resInfo.isEmpty()){
            for (ResolveInfo ri : resInfo){

                // if the package or activity name contains "gmail" then we have the gmail intent
                if (ri.activityInfo.packageName.toLowerCase().contains("gmail") || ri.activityInfo.name.toLowerCase().contains("gmail")){
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    String.format(getString(R.string.feedback_question))  + "\n" +
                                            String.format(getString(R.string.feedback_writebelow)) + "\n\n\n\n\n\n\n\n" +
                                            String.format("%-8s", getString(R.string.feedback_username)) + " : " + username + "\n" +
                                            String.format(getString(R.string.feedback_email)) + " : " + emailUsername + "\n" +
                                            String.format(getString(R.string.feedback_brands)) + " : " + MivoPreferencesManager.getInstance().getDeviceBrands() + "\n" +
                                            String.format(getString(R.string.feedback_os)) + " : " + Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName() + "\n" +
                                            String.format(getString(R.string.feedback_android_sdk)) + " : " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")" + "\n" +
                                            String.format(getString(R.string.feedback_carrier)) + " : " + MivoPreferencesManager.getInstance().getAsString("mivo_carrier", false) + "\n" +
                                            String.format(getString(R.string.feedback_ip)) + " : " + MivoPreferencesManager.getInstance().getAsString("mivo_user_ip", false) + "\n");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.premium_contact_mail_title)});
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject) + " " +getVersion());
                    sendIntent.setPackage(ri.activityInfo.packageName);
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.send)));
                }
            }
        }
    }

    private void initPurchase(){
        try{
            // Only the first instance that finds the helper null creates it and starts setup.
            // Later instances reuse it whether or not setup has finished.
            if (mHelper == null) {
                Crashlytics.log(Log.INFO, "MivoInAppActivity", "Creating IAB helper.");
                mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
                mHelper.enableDebugLogging(true);

                // Start setup. This is asynchronous and the specified listener
                // will be called once setup completes.
                Crashlytics.log(Log.INFO, "MivoInAppActivity", "Starting setup.");
                mHelper.startSetup(mSetupFinishedListener);
            }
        } catch (Exception e){
            // If startSetup throws, mHelper is already assigned, so later calls do not retry
            // setup.
            Crashlytics.log(Log.ERROR, "MivoInAppActivity", e.getMessage());
        }

    }

    @Subscribe
    public void getListPlan(GetListPlanEvent event) {
        // The event's contents are not read. The plan list always comes from preferences.
        successGetPlan();
    }

    @Subscribe
    public void getUserUpdate(GetUserUpdateEvent event) {
        // A null retrofitError means the update succeeded. A failure is only logged and presents
        // no view state.
        if (event.retrofitError == null) {
            Log.d("test-","test- getUserUpdate sukses inappactivity ");
            if(MivoPreferencesManager.getInstance().getCurrentUser() != null && MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
                // The success toast shows only when the update followed a check-status click.
                // SUBSCRIBE is presented for every premium user either way.
                if(doRetrieveModel().isClickCheckStatus()) {
                    doRetrieveModel().setmStatusSubscribedBycodapay(true);
                    doRetrieveModel().setToastMessage(getString(R.string.account_vip_success));
                    presenter.presentState(MivoInAppView.ViewState.TOAST);
                }

               presenter.presentState(MivoInAppView.ViewState.SUBSCRIBE);

                // The token is copied into the model only after SUBSCRIBE has been presented, and
                // only for token updates.
                if(event.isTokenUpdate){
                    doRetrieveModel().setToken(MivoPreferencesManager.getInstance().getCurrentUser().getToken());
                }

            } else if(doRetrieveModel().isClickCheckStatus()){
                doRetrieveModel().setToastMessage(getString(R.string.account_vip_failed));
                presenter.presentState(MivoInAppView.ViewState.TOAST);
            }

        } else {
            Log.d("test-","test- getUserUpdate gagal inappactivity ");
        }
    }

    private void successGetPlan() {
        if (isCountrySupportCodaPay()) {
            List<MivoPlan> listPlan = MivoPreferencesManager.getInstance().getListPlan();
            // Every plan is compared against all nine stored codes. Plans matching none are
            // ignored. A code missing from preferences never matches, because
            // equalsIgnoreCase(null) is false.
            for (MivoPlan dataPlan : listPlan) {
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanWeekly, false))) {
                    // Uses US grouping whatever the device locale, so a price of 15000 shows as
                    // "Rp 15,000".
                    txtPriceWeek.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                    // Promo text is the free-points label, the plan balance, then the remaining
                    // label. For example, a balance of 200 gives "<point_free> 200
                    // <vote_remaining>".
                    txtPromoWeek.setText(getString(R.string.point_free)+" "+dataPlan.getBalance()+" "+getString(R.string.vote_remaining));
                }
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMonthly, false))) {
                    txtPriceMonth.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                    txtPromoMonth.setText(getString(R.string.point_free)+" "+dataPlan.getBalance()+" "+getString(R.string.vote_remaining));
                }
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_Plan3months, false))) {
                    txtPrice3Month.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                    txtPromo3Month.setText(getString(R.string.point_free)+" "+dataPlan.getBalance()+" "+getString(R.string.vote_remaining));
                }
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanYearly, false))) {
                    txtPriceYear.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                    txtPromoYear.setText(getString(R.string.point_free)+" "+dataPlan.getBalance()+" "+getString(R.string.vote_remaining));
                }
                // Point plans only set a price; their promo text is never touched.
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint1000, false))) {
                    txtPrice1000.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                }
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint200, false))) {
                    txtPrice200.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                }
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint17000, false))) {
                    txtPrice1700.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                }
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint12000, false))) {
                    txtPrice12000.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                }
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint25000, false))) {
                    txtPrice25000.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                }
            }
        } else if (!isCountrySupportCodaPay()) {
            // Each SKU has its own try, so one failure leaves the other prices set. If mHelper is
            // null, every block throws and is only logged. A SKU with no details leaves its text
            // unchanged.
            try {
                if (mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false)) != null) {
                    txtPriceWeek.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSkuWeekly " + e.getMessage());
            }
            try {
                if(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false)) != null) {
                    txtPriceMonth.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSkuMonthly " + e.getMessage());
            }
            try {
                if(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false)) != null) {
                    txtPrice3Month.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSku3Months " + e.getMessage());
            }
            try {
                if(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false)) != null) {
                    txtPriceYear.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSkuYearly " + e.getMessage());
            }
            try {
                if (mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false)) != null) {
                    txtPrice200.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSku200Point " + e.getMessage());
            }
            try {
                if (mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false)) != null) {
                    txtPrice1000.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSku1000Point " + e.getMessage());
            }
            try {
                if (mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false)) != null) {
                    txtPrice1700.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSku17000Point " + e.getMessage());
            }
            try {
                if (mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false)) != null) {
                    txtPrice12000.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSku12000Point" + e.getMessage());
            }
            try {
                if (mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false)) != null) {
                    txtPrice25000.setText(mHelper.getSkuDetailsById(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false)).getmPrice());
                }
            } catch (RuntimeException e){
                Crashlytics.log(Log.ERROR, "MivoInAppActivity", "error setprice mivoSku25000Point " + e.getMessage());
            }
        }
    }
}
