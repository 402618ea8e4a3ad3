package mivo.tv.ui.inapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import java.util.ArrayList;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayView;
import mivo.tv.ui.inapp.mvp.MivoInAppPresenter;
import mivo.tv.ui.inapp.mvp.MivoInAppView;
import mivo.tv.ui.login.MivoLoginManager;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.api.inapp.MivoPurchaseData;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.common.inapp.IabResult;
import mivo.tv.util.common.inapp.Inventory;
import mivo.tv.util.common.inapp.Purchase;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * The purchase screen. The presenter's ViewState values drive what the screen shows, while the Iab
 * listeners below feed billing results into the model.
 */
public class MivoInAppActivity extends Activity implements MivoInAppView {

    private MivoPopupDialogActionView mPopupDialog;

    private ArrayList<String> subs = new ArrayList<String>();

    private String selectedCountryName;

    private MivoInAppPresenter presenter;

    private MivoGoogleAnalytic mAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is initialised before super.onCreate, so it is ready before any view
        // work. The check avoids initialising it twice.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_purchases_activity);
        ButterKnife.bind(this);
        initLayout();
        presenter.presentState(MivoInAppView.ViewState.INIT_PURCHASE);
        MivoPreferencesManager.getInstance().removeString(MivoConstant.MIVO_LAST_ACTIVITY);
        // The list order is weekly, monthly, three months, yearly. subs is a field, so it is
        // filled once per activity instance.
        subs.add(doRetrieveModel().getWEEKLY());
        subs.add(doRetrieveModel().getMONTHLY());
        subs.add(doRetrieveModel().getTHREEMONTHS());
        subs.add(doRetrieveModel().getYEARLY());
        // Initialize Google Analytics
        mAnalytics = new MivoGoogleAnalytic();

        //get title activity
        txtTitle.setText(MivoApplication.getContext().getResources().getString(R.string.premium_ab_title));

        //set text on buttons
        btnWeekly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnWeekly, false));
        btnMonthly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnMonthly, false));
        btn3Months.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnThreeMonths, false));
        btnYearly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnYearly, false));


        //set text on Monthly Subscribe
        adsWeekly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtWeekly, false));
        adsMonthly1.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtMonthly, false));
        adsMonthly2.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtThreeMonths, false));
        adsMonthly3.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtYearly, false));

        //set text on Point List Price MIVO
        adsPoint200.setText(getString(R.string.premium_ls_200));
        adsPoint1000.setText(getString(R.string.premium_ls_1000));
        adsPoint12000.setText(getString(R.string.premium_ls_12000));
        adsPoint17000.setText(getString(R.string.premium_ls_1700));
        adsPoint25000.setText(getString(R.string.premium_ls_25000));

        MivoPreferencesManager.getInstance().setVideoForSubcribe();


        // check register Codapay
        if (MivoPreferencesManager.getInstance().getAsString("mivo_status_payment", false) != null
                && MivoPreferencesManager.getInstance().getAsString("mivo_status_payment", false).equalsIgnoreCase(MivoInAppCodaPayView.ScreenState.SUCCESS.toString())) {
            doRetrieveModel().setmStatusSubscribedBycodapay(true);
            saveData();
            presenter.presentState(MivoInAppView.ViewState.SUBSCRIBE);
        }

        //get Phone Number
        getPhoneNumberAutomaticly();

    }

    @Override
    protected void onResume() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onResume();
        doRetrieveModel().setActivityRunning(true);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check makes
        // repeated onResume calls harmless. onPause always unregisters, keeping this pairing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The SKU chosen in the subscription dialog replaces the WEEKLY entry. A null or empty
        // value keeps the current one.
        if (MivoApplication.getSkuDialogSubscription() != null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")) {
            doRetrieveModel().setWEEKLY(MivoApplication.getSkuDialogSubscription());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoginMgr = new MivoLoginManager(this, null);
        // get updates of SKU data from Google Play
        queryPurchasedItems();

        //check parameter input API
        checkParameterInputAPI();

        checkStatusAutomatically();

        showDialogSubscribe();

        //set selected country name
        if (MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false) != null) {
            // The country name is only replaced when a stored value exists. Otherwise the earlier
            // value is kept.
            selectedCountryName = MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false);
        }
        //request plan list from server
        MivoServerManager.getInstance().getListPlan();

        // A plan list already cached in preferences is shown straight away. When nothing is
        // cached, successGetPlan is not called here.
        if (MivoPreferencesManager.getInstance().getListPlan() != null) {
            successGetPlan();
        }

        if (!isCountrySupportCodaPay()) {
        }


        MivoPreferencesManager.getInstance().getDeviceBrands();

        // action untuk button mail
        contactMailLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The action fires on ACTION_CANCEL as well as ACTION_UP, so a touch that slides
                // off the row still opens it. Returning false leaves the event to the view's own
                // handling, so ACTION_UP only reaches this listener if the layout itself takes the
                // down event, for example by being clickable.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contactMailLayout.setSelected(true);
                    contactMailLayout.setBackgroundColor(getResources().getColor(R.color.zumthor));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    contactMailLayout.setSelected(false);
                    contactMailLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    onClickMailLayout();
                }
                return false;
            }
        });
        // action untuk button account google
        layoutCheckAccountGoogle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    layoutCheckAccountGoogle.setSelected(true);
                    layoutCheckAccountGoogle.setBackgroundColor(getResources().getColor(R.color.zumthor));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    layoutCheckAccountGoogle.setSelected(false);
                    layoutCheckAccountGoogle.setBackgroundColor(getResources().getColor(R.color.white));
                    onClickAccountGoogleLayout();
                }
                return false;
            }
        });
        // action untuk button account
        layoutCheckAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    layoutCheckAccount.setSelected(true);
                    layoutCheckAccount.setBackgroundColor(getResources().getColor(R.color.zumthor));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    layoutCheckAccount.setSelected(false);
                    layoutCheckAccount.setBackgroundColor(getResources().getColor(R.color.white));
                    onClickAccountLayout();
                }
                return false;
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        if (MivoApplication.getSkuDialogSubscription() != null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")) {
            doRetrieveModel().setWEEKLY(MivoApplication.getSkuDialogSubscription());
        }
        // onResume also queries purchases, so a normal start runs the query twice.
        queryPurchasedItems();
        doRetrieveModel().setActivityRunning(true);
    }

    @Override
    protected void onPause() {
        Log.d("MivoInAppActivity", "onPause()");
        AnalyticsManager.getInstance().close();
        super.onPause();
        doRetrieveModel().setActivityRunning(false);
        // This undoes the register in onResume; each pause must follow a resume that registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        Log.d("MivoInAppActivity", "onStop()");
        super.onStop();
        // The running flag is cleared at every teardown step, so any callback that arrives late
        // sees false.
        doRetrieveModel().setActivityRunning(false);
    }

    @Override
    protected void onDestroy() {
        Log.d("MivoInAppActivity", "onDestroy()");
        super.onDestroy();
        doRetrieveModel().setActivityRunning(false);
        // A force-out event is recorded only when the user did not subscribe and the screen was
        // not closed by switching to another activity.
        if (!doRetrieveModel().ismStatusSubscribed() && !doRetrieveModel().closeByChangeActivity) {
            AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoViewPackage;
            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionOtherActivityForceOut, "");
        }

    }

    @BindView(R.id.btn_choice_weekly)
    Button btnWeekly;
    @BindView(R.id.btn_choice_monthly)
    Button btnMonthly;
    @BindView(R.id.btn_choice_3months)
    Button btn3Months;
    @BindView(R.id.btn_choice_yearly)
    Button btnYearly;

    // The helper object
    private static IabHelper mHelper;
    private MivoLoginManager mLoginMgr;


    @BindView(R.id.check_account_layout)
    LinearLayout layoutCheckAccount;
    @BindView(R.id.check_account_google_layout)
    LinearLayout layoutCheckAccountGoogle;
    @BindView(R.id.title_remove_ads)
    TextView txtTitle;
    @BindView(R.id.txt_ads_weekly)
    TextView adsWeekly;
    @BindView(R.id.txt_ads_month1)
    TextView adsMonthly1;
    @BindView(R.id.txt_ads_month2)
    TextView adsMonthly2;
    @BindView(R.id.txt_ads_month3)
    TextView adsMonthly3;
    @BindView(R.id.txt_ads_point_200)
    TextView adsPoint200;
    @BindView(R.id.txt_ads_point_1000)
    TextView adsPoint1000;
    @BindView(R.id.txt_ads_point_17000)
    TextView adsPoint17000;
    @BindView(R.id.txt_ads_point_12000)
    TextView adsPoint12000;
    @BindView(R.id.txt_ads_point_25000)
    TextView adsPoint25000;
    @BindView(R.id.contact_mail_layout)
    LinearLayout contactMailLayout;
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotStatusListener = new IabHelper.QueryInventoryFinishedListener() {
        // Reads the user's owned items from the inventory. The SKU ids come from preferences, not
        // constants.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Crashlytics.log(Log.INFO, "MivoInAppActivity", "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Crashlytics.log(Log.WARN, "MivoInAppActivity", "Failed to query inventory: " + result);
                return;
            }

            Crashlytics.log(Log.INFO, "MivoInAppActivity", "Query inventory was successful.");

            /*
             * Check for items we own.
             */
            Purchase dummyPurchase = inventory.getPurchase(MivoPreferencesManager.getInstance()
                    .getAsString(MivoConstant.mivoSkuMivoPass, false));
            Purchase videoPremiumPurchase = inventory.getPurchase(MivoPreferencesManager.getInstance()
                    .getAsString(MivoConstant.mivoSkuVideoPremium, false));
            Purchase weeklyPurchase = inventory.getPurchase(MivoPreferencesManager.getInstance()
                    .getAsString(MivoConstant.mivoSkuWeekly, false));
            Purchase threeMonthsPurchase = inventory.getPurchase(MivoPreferencesManager.getInstance()
                    .getAsString(MivoConstant.mivoSku3Months, false));
            Purchase monthlyPurchase = inventory.getPurchase(MivoPreferencesManager.getInstance()
                    .getAsString(MivoConstant.mivoSkuMonthly, false));
            Purchase yearlyPurchase = inventory.getPurchase(MivoPreferencesManager.getInstance()
                    .getAsString(MivoConstant.mivoSkuYearly, false));

            MivoPurchaseData dataPurchase = new MivoPurchaseData();

            // Only the first owned SKU is used, in this order: video premium, weekly, three
            // months, monthly, yearly, then the pass SKU. Three months is checked before monthly.
            // The receipt and signature are copied into the model before REGISTER_PREMIUM is
            // presented, so that state can read them.
            if (videoPremiumPurchase != null) {
                dataPurchase.setSignature(videoPremiumPurchase.getSignature());
                dataPurchase.setOriginalJson(videoPremiumPurchase.getOriginalJson());
                doRetrieveModel().setReceipt(dataPurchase.getOriginalJson());
                doRetrieveModel().setSignature(dataPurchase.getSignature());
                presenter.presentState(MivoInAppView.ViewState.REGISTER_PREMIUM);
            } else if (weeklyPurchase != null) {
                dataPurchase.setSignature(weeklyPurchase.getSignature());
                dataPurchase.setOriginalJson(weeklyPurchase.getOriginalJson());
                doRetrieveModel().setReceipt(dataPurchase.getOriginalJson());
                doRetrieveModel().setSignature(dataPurchase.getSignature());
                presenter.presentState(MivoInAppView.ViewState.REGISTER_PREMIUM);
            } else if (threeMonthsPurchase != null) {
                dataPurchase.setSignature(threeMonthsPurchase.getSignature());
                dataPurchase.setOriginalJson(threeMonthsPurchase.getOriginalJson());
                doRetrieveModel().setReceipt(dataPurchase.getOriginalJson());
                doRetrieveModel().setSignature(dataPurchase.getSignature());
                presenter.presentState(MivoInAppView.ViewState.REGISTER_PREMIUM);
            } else if (monthlyPurchase != null) {
                dataPurchase.setSignature(monthlyPurchase.getSignature());
                dataPurchase.setOriginalJson(monthlyPurchase.getOriginalJson());
                doRetrieveModel().setReceipt(dataPurchase.getOriginalJson());
                doRetrieveModel().setSignature(dataPurchase.getSignature());
                presenter.presentState(MivoInAppView.ViewState.REGISTER_PREMIUM);
            } else if (yearlyPurchase != null) {
                dataPurchase.setSignature(yearlyPurchase.getSignature());
                dataPurchase.setOriginalJson(yearlyPurchase.getOriginalJson());
                doRetrieveModel().setReceipt(dataPurchase.getOriginalJson());
                doRetrieveModel().setSignature(dataPurchase.getSignature());
                presenter.presentState(MivoInAppView.ViewState.REGISTER_PREMIUM);
            } else if (dummyPurchase != null) {
                dataPurchase.setSignature(dummyPurchase.getSignature());
                dataPurchase.setOriginalJson(dummyPurchase.getOriginalJson());
                doRetrieveModel().setReceipt(dataPurchase.getOriginalJson());
                doRetrieveModel().setSignature(dataPurchase.getSignature());
                presenter.presentState(MivoInAppView.ViewState.REGISTER_PREMIUM);
            } else {
                // The user owns none of the six SKUs.
                presenter.presentState(MivoInAppView.ViewState.FAILED_REGISTER_PREMIUMGOOGLE);
            }
        }
    };
    // Callback for when consuming a purchase is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // Success and failure both end in a TOAST state; only the message differs.
            if (result.isSuccess()) {
                doRetrieveModel().setToastMessage(
                        MivoInAppActivity.this.getString(R.string.susccess_buypoint));
                presenter.presentState(MivoInAppView.ViewState.TOAST);
                Log.d("MivoInAppActivity", "sukses consume vote");
            } else {
                doRetrieveModel().setToastMessage(
                        MivoInAppActivity.this.getString(R.string.failed_buypoint));
                presenter.presentState(MivoInAppView.ViewState.TOAST);
                Log.d("MivoInAppActivity", "gagal consume vote");
            }

        }
    };
    IabHelper.OnIabSetupFinishedListener mSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
            Crashlytics.log(Log.INFO, "MivoInAppActivity", "Setup finished.");

            // When billing setup fails, the plan buttons are still shown but disabled and greyed,
            // so the options stay visible and cannot be bought.
            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                Crashlytics.log(Log.WARN, "MivoInAppActivity", "Problem setting up in-app billing: " + result);
                btnWeekly.setVisibility(View.VISIBLE);
                btnMonthly.setVisibility(View.VISIBLE);
                btn3Months.setVisibility(View.VISIBLE);
                btnYearly.setVisibility(View.VISIBLE);
                btnWeekly.setEnabled(false);
                btnMonthly.setEnabled(false);
                btn3Months.setEnabled(false);
                btnYearly.setEnabled(false);
                btnWeekly.setTextColor(getResources().getColor(R.color.dark_grey));
                btnMonthly.setTextColor(getResources().getColor(R.color.dark_grey));
                btn3Months.setTextColor(getResources().getColor(R.color.dark_grey));
                btnYearly.setTextColor(getResources().getColor(R.color.dark_grey));
                btnWeekly.setBackgroundColor(Color.parseColor("#C4C4C4"));
                btn3Months.setBackgroundColor(Color.parseColor("#C4C4C4"));
                btnMonthly.setBackgroundColor(Color.parseColor("#C4C4C4"));
                btnYearly.setBackgroundColor(Color.parseColor("#C4C4C4"));
                // The dialog needs a live window. The running flag is cleared in onPause, onStop
                // and onDestroy, so a setup result that arrives after the screen has gone away
                // shows nothing.
                if (doRetrieveModel().isActivityRunning() && !MivoInAppActivity.this.isFinishing()) {
                    mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title_account_notfound), getString(R.string.premium_dialog_confirmation_content_account_notfound), getString(R.string.premium_understood), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopupDialog.hide();
                        }
                    });
                }
                return;
            }

            // mHelper is static and shared across instances. If it was disposed while setup ran,
            // stop here.
            if (mHelper == null) return;

            Crashlytics.log(Log.INFO, "MivoInAppActivity", "Setup successful. Querying inventory.");

            // The dialog SKU is applied again here because setup can finish after onStart and
            // onResume have run. It replaces the WEEKLY entry only when it is non-null and
            // non-empty.
            if (MivoApplication.getSkuDialogSubscription() != null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")) {
                doRetrieveModel().setWEEKLY(MivoApplication.getSkuDialogSubscription());
            }
            try {
                mHelper.queryInventoryAsync(mGotInventoryListener);
                // Product details are fetched only when no SKU list is cached in preferences,
                // either null or empty. The list holds four subscription SKUs and five point SKUs,
                // each read from preferences. A null preference value is added as is.
                if (MivoPreferencesManager.getInstance().getListSku() == null || MivoPreferencesManager.getInstance().getListSku().size() <= 0) {
                    ArrayList<String> skuList = new ArrayList<String>();
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false));
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false));
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false));
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false));
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false));
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false));
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false));
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false));
                    skuList.add(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false));
                    // Both failures are only logged. The inventory query above has already been
                    // started, so setup is still treated as successful.
                    try {
                        mHelper.getProductDetails(skuList);
                    } catch (RemoteException e) {
                        Log.d("MivoInAppActivity", "getProductDetails RemoteException- " + e.getMessage());
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("MivoInAppActivity", "getProductDetails JSONException- " + e.getMessage());
                        e.printStackTrace();
                    }
                }

            } catch (IllegalStateException e) {
                // queryInventoryAsync throws IllegalStateException when the helper will not start
                // the query. flagEndAsync clears the helper's async state so a later request is
                // not blocked. When the query throws, the product-details fetch inside the try is
                // skipped as well.
                mHelper.flagEndAsync();
            }

        }
    };

}
