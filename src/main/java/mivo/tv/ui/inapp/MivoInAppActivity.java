/*
 * Sells ad-free subscriptions (weekly, monthly, three-month and yearly) and point packs, and sends
 * each sale down one of two routes. One route is Google Play in-app billing through the shared
 * static IabHelper. The other is a phone-number popup that hands off to MivoInAppCodapayActivity,
 * used when the country and phone prefix appear in the codapay resource arrays. Clicks put a plan,
 * SKU and PurchaseState into the model, then request PREPARE_PURCHASE and PURCHASE through the
 * presenter, and showState maps each ViewState to a private handler. Billing callbacks and
 * EventBus server events then update the model and preferences, and the SUBSCRIBE and LOAD_DATA
 * states redraw the screen. initLayout must run first in onCreate, because doRetrieveModel throws
 * while the model is null.
 */
package mivo.tv.ui.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import mivo.tv.R;
import mivo.tv.ui.inapp.mvp.MivoInAppCodapay;
import mivo.tv.ui.inapp.mvp.MivoInAppModel;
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
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.singleton.AnalyticsManager;
import org.json.JSONException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import butterknife.ButterKnife;
import com.facebook.FacebookSdk;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayView;
import mivo.tv.util.singleton.MivoServerManager;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.OnClick;
import mivo.tv.ui.inapp.mvp.MivoInAppPresenterImpl;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.util.api.inapp.codapay.MivoPlan;
import mivo.tv.util.common.MivoPaymentMethodhListAdapter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import mivo.tv.util.event.GetListPlanEvent;
import mivo.tv.util.event.GetUserUpdateEvent;
import org.greenrobot.eventbus.Subscribe;
import java.util.Date;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoAPISettingAttribute;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import mivo.tv.util.common.CountriesListAdapter;
import mivo.tv.util.event.GooglePremiumEvent;

public class MivoInAppActivity extends Activity implements MivoInAppView {

    private static final String TAG = "MivoInAppActivity";
    @BindView(R.id.layout_remove_monthly)
    LinearLayout layoutBannerMonthly;
    @BindView(R.id.layout_remove_3months)
    LinearLayout layoutBanner3months;
    @BindView(R.id.layout_remove_weekly)
    LinearLayout layoutBannerWeekly;
    @BindView(R.id.layout_remove_yearly)
    LinearLayout layoutBannerYearly;
    @BindView(R.id.pricemonth)
    LinearLayout layoutPriceMonth;
    @BindView(R.id.price3month)
    LinearLayout layoutPrice3Month;
    @BindView(R.id.priceweek)
    LinearLayout layoutPriceWeek;
    @BindView(R.id.priceyear)
    LinearLayout layoutPriceYear;
    @BindView(R.id.spin_payment)
    Spinner spinPayment;
    @BindView(R.id.txt_ads_promo_monthly)
    TextView txtPromoMonth;
    @BindView(R.id.txt_ads_promo_3months)
    TextView txtPromo3Month;
    @BindView(R.id.txt_ads_promo_weekly)
    TextView txtPromoWeek;
    @BindView(R.id.txt_ads_promo_year)
    TextView txtPromoYear;
    @BindView(R.id.txt_ads_price_monthly)
    TextView txtPriceMonth;
    @BindView(R.id.txt_ads_price_3months)
    TextView txtPrice3Month;
    @BindView(R.id.txt_ads_price_weekly)
    TextView txtPriceWeek;
    @BindView(R.id.txt_ads_price_yearly)
    TextView txtPriceYear;
    @BindView(R.id.txt_ads_price_point_200)
    TextView txtPrice200;
    @BindView(R.id.txt_ads_price_point_1000)
    TextView txtPrice1000;
    @BindView(R.id.txt_ads_price_point_12000)
    TextView txtPrice12000;
    @BindView(R.id.txt_ads_price_point_1700)
    TextView txtPrice1700;
    @BindView(R.id.txt_ads_price_point_25000)
    TextView txtPrice25000;
    @BindView(R.id.btn_back_remove_ads)
    ImageButton btnBack;
    @BindView(R.id.btn_choice_monthly)
    Button btnMonthly;
    @BindView(R.id.btn_choice_3months)
    Button btn3Months;
    @BindView(R.id.btn_choice_weekly)
    Button btnWeekly;
    @BindView(R.id.btn_choice_yearly)
    Button btnYearly;
    @BindView(R.id.title_remove_ads)
    TextView txtTitle;
    @BindView(R.id.banner_premium)
    TextView txtBannerPremium;
    @BindView(R.id.txt_expired_date)
    TextView txtExpiredDate;
    @BindView(R.id.layoutBannerPremium)
    LinearLayout layoutBannerPremium;
    @BindView(R.id.layout_premium)
    LinearLayout layoutPremium;
    @BindView(R.id.txt_ads_month1)
    TextView adsMonthly1;
    @BindView(R.id.txt_ads_month2)
    TextView adsMonthly2;
    @BindView(R.id.txt_ads_month3)
    TextView adsMonthly3;
    @BindView(R.id.txt_ads_weekly)
    TextView adsWeekly;
    @BindView(R.id.txt_ads_point_200)
    TextView adsPoint200;
    @BindView(R.id.txt_ads_point_1000)
    TextView adsPoint1000;
    @BindView(R.id.txt_ads_point_12000)
    TextView adsPoint12000;
    @BindView(R.id.txt_ads_point_17000)
    TextView adsPoint17000;
    @BindView(R.id.txt_ads_point_25000)
    TextView adsPoint25000;
    @BindView(R.id.txt_until)
    TextView txtUntil;
    @BindView(R.id.check_account_layout)
    LinearLayout layoutCheckAccount;
    @BindView(R.id.contact_mail_layout)
    LinearLayout contactMailLayout;
    @BindView(R.id.check_account_google_layout)
    LinearLayout layoutCheckAccountGoogle;
    @BindView(R.id.layout_check_account)
    LinearLayout layoutCheckAccountBar;
    @BindView(R.id.layout_check_google)
    LinearLayout layoutCheckAccountGoogleBar;
    /**
     * Hand-off data for the codapay screen. openCodePayState fills it with status, phone, country
     * code, plan id, plan name and event name, then saves it through
     * MivoPreferencesManager.saveCodapay before it starts MivoInAppCodapayActivity.
     */
    private MivoInAppCodapay codapay;
    /**
     * Phone field of the codapay popup. It stays null until openSubcribeByCodaPay inflates that
     * popup, so executePayment, which reads it at once, is reached only from the popup's next
     * button or its keyboard Done action.
     */
    private EditText txtPhoneNumber;
    /**
     * Warning text under the phone field. The live text watcher and executePayment show it for an
     * invalid number and hide it for a valid one.
     */
    private TextView txtValidationPhoneNumber;
    /**
     * Country spinner inside the codapay popup. Its positions index the countrySupportCodapay
     * array directly, because the same array feeds the spinner's adapter.
     */
    private Spinner spin;
    /**
     * Country that decides the payment route. isCountrySupportCodaPay compares it with the second
     * comma field of each countrySupportCodapay entry. onResume loads it from the mivo_usercountry
     * preference, setCountry fills it from the device locale while it is null, and the popup
     * spinner overwrites it on every selection.
     */
    private String selectedCountryName;
    /**
     * First comma field of the spinner entry the user picks. executePayment sets it to "62" just
     * before the codapay hand-off, and openCodePayState copies it into the codapay data.
     */
    private String selectedCountryCode;
    private int planId;
    /**
     * Two labels for the payment-method spinner, read from string resources in initLayout.
     */
    private String[] dropPaymentItem;
    /**
     * Full-screen codapay popup. A new one is built on every openSubcribeByCodaPay call, and
     * executePayment dismisses it once a valid number has been handled.
     */
    private PopupWindow mPopUpCodapay;
    /**
     * Next button of the codapay popup. Its background shows the validity of the phone number:
     * orange when the number is valid, pale when it is not.
     */
    private Button btnNextSubscribe;
    /**
     * Shared alert popup, created by initLayout through initPopupDialog. It is used for the setup
     * failure notice, the upgrade notice and the login prompt.
     */
    private MivoPopupDialogActionView mPopupDialog;
    /**
     * SKU codes read from the model in onCreate: weekly, monthly, three months and yearly. The
     * list is built once per creation, so a later setWEEKLY override in onStart or onResume does
     * not change it.
     */
    private ArrayList<String> subs = new ArrayList<>();
    /**
     * Gates the toasts for SUCCESS_REGISTER_PREMIUM and FAILED_REGISTER_PREMIUM. The purchase
     * listener sets it true for every successful purchase, then false for the consumed point
     * packs, so buying points does not also show the premium-registration message.
     */
    private boolean isShowSuccessRegister = true;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private Dialog mWarningDialogSurvei;
    /**
     * The one state holder for this screen, created in initLayout. Every read goes through
     * doRetrieveModel, which throws while this is still null.
     */
    private MivoInAppModel model;
    /**
     * Created in initLayout with this activity as its view. Every state change in this class is
     * requested through presenter.presentState.
     */
    private MivoInAppPresenter presenter;
    // The helper object
    private static IabHelper mHelper;
    private MivoLoginManager mLoginMgr;
    /**
     * Created in onCreate. The purchase listener reports the raw Google Play response code through
     * it.
     */
    private MivoGoogleAnalytic mAnalytics;
    /**
     * Point-pack purchases found by the latest owned-items query. Each stays null when that pack
     * is not owned, and a failed query leaves the earlier values in place.
     */
    private Purchase purchaseTopUp200, purchaseTopUp1600, purchaseTopUp12000, purchaseTopUp25000;
    private MivoAnswerKit mivoAnswerKit;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs when queryInventoryAsync completes. The setup listener starts it, and so does
        // queryPurchasedItems from onStart and onResume. It stops at once when openChannel has
        // disposed the helper in the meantime, or when the query failed.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Crashlytics.log(Log.INFO, TAG, "Query inventory finished.");
            // Have we been disposed of in the meantime? If so, quit
            if (mHelper == null) return;

            if (result.isFailure()) {
                Crashlytics.log(Log.WARN, TAG, "Failed to query inventory: " + result);
                return;
            } else {
                Crashlytics.log(Log.INFO, TAG, "Query inventory was successful.");

                // Do we have the premium upgrade?
                inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMivoPass, false));
                inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuVideoPremium, false));
                inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false));
                inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false));
                inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false));
                inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false));
                // The point-pack lookups are kept in fields, and a null result means that pack is
                // not owned.
                purchaseTopUp200 = inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false));
                purchaseTopUp1600 = inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false));
                purchaseTopUp12000 = inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false));
                purchaseTopUp25000 = inventory.getPurchase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false));

                Crashlytics.log(Log.INFO, TAG, "Initial inventory query finished; enabling main UI.");
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Receives the result of every launchPurchaseFlow and launchSubscriptionPurchaseFlow that
        // purchase and executePayment start, after onActivityResult has passed the billing result
        // to the helper. It reports the response code to analytics first, then splits into a
        // failure branch, a payload check and the success path.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Crashlytics.log(Log.INFO, TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (mHelper == null) return;

            //analytic google play payment response
            mAnalytics.onResponseGooglePayment(MivoInAppActivity.this, result.getResponse(), MivoPreferencesManager.getInstance().getCurrentUser() != null ? MivoPreferencesManager.getInstance().getCurrentUser().getId().toString() : "");

            // On failure nothing is stored and nothing is marked as subscribed. Only response code
            // 5 shows a toast, and each failure is reported with the description
            // IabHelper.getResponseDesc gives for its code.
            if (result.isFailure()) {
                Crashlytics.log(Log.WARN, TAG, "Error purchasing: " + result);
                if (result.getResponse() == 5) {
                    Toast.makeText(MivoInAppActivity.this, "Error purchasing: Something isn't setup correctly. Please try again, kill app and clear data/cache", Toast.LENGTH_SHORT).show();
                }
                // The three reports share one try, so a JSONException from the first skips the
                // tracking call and the Google Analytics call after it.
                try {
                    AnalyticsManager.getInstance().onPromoClicked(doRetrieveModel().skuSelected, "", "", MivoConstant.actionNotSuccessGooglepay, doRetrieveModel().getPhoneNumber(), IabHelper.getResponseDesc(result.getResponse()), "Error from server", "");
                    logActivityTracking("Error from server", IabHelper.getResponseDesc(result.getResponse()), false, doRetrieveModel().skuSelected);
                    AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppActivity.this, MivoConstant.actioninterestGooglepay, MivoConstant.actionNotSuccessGooglepay);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!verifyDeveloperPayload(purchase)) {
                doRetrieveModel().setToastMessage(getString(R.string.inapp_authenticity_verification_failed));
                presenter.presentState(ViewState.TOAST);
                Crashlytics.log(Log.WARN, TAG, "Error purchasing. Authenticity verification failed.");
            } else {
                Crashlytics.log(Log.INFO, TAG, "Purchase successful.");

                // Success path. The receipt JSON and its signature are copied into the model
                // before REGISTER_PREMIUM is requested, so that state finds them there.
                // checkParameterInputAPI runs first and refreshes the token, version and platform
                // flag in the same model.
                MivoPurchaseData dataPurchase = new MivoPurchaseData();
                // A null purchase skips registration, consumption, analytics and all subscription
                // handling; only the log line above is written.
                if (purchase != null) {
                    checkParameterInputAPI();
                    dataPurchase.setSignature(purchase.getSignature());
                    dataPurchase.setOriginalJson(purchase.getOriginalJson());
                    doRetrieveModel().setReceipt(dataPurchase.getOriginalJson());
                    doRetrieveModel().setSignature(dataPurchase.getSignature());
                    // Reset to true for each purchase and cleared below only for the consumed
                    // point packs. The value stays until the next purchase result arrives.
                    isShowSuccessRegister = true;
                    // Point packs are consumable. queryConsumeVote hands them to consumeAsync, and
                    // its listener shows the buy-point toast. Only the 25000, 17000 and 200 point
                    // SKUs are matched here; any other SKU keeps the flag true.
                    if (purchase.getSku().equals(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false))) {
                        queryConsumeVote(purchase);
                        isShowSuccessRegister = false;
                    } else if (purchase.getSku().equals(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false))) {
                        queryConsumeVote(purchase);
                        isShowSuccessRegister = false;
                    } else if (purchase.getSku().equals(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false))) {
                        queryConsumeVote(purchase);
                        isShowSuccessRegister = false;
                    }

                    // Requested for every successful purchase, point packs included. When a
                    // SUCCESS_REGISTER_PREMIUM or FAILED_REGISTER_PREMIUM state later reaches
                    // showState, a false isShowSuccessRegister suppresses its toast.
                    presenter.presentState(ViewState.REGISTER_PREMIUM);
                    try {
                        AnalyticsManager.getInstance().onPromoClicked(doRetrieveModel().skuSelected, "", "", MivoConstant.actionSuccessGooglepay, doRetrieveModel().getPhoneNumber(), "", "Payment success", "");
                        logActivityTracking("Payment success", "", true, doRetrieveModel().skuSelected);
                        AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppActivity.this, MivoConstant.actioninterestGooglepay,
                                MivoConstant.actionSuccessGooglepay);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Each subscription SKU goes through the same steps in a fixed order. The
                    // model flag is set, and saveData writes the matching preference as "true".
                    // SUBSCRIBE then turns ads off and requests LOAD_DATA, whose branches need
                    // both the preference and the flag. OPEN_CHANNEL comes last because it
                    // disposes the helper and finishes the activity.
                    if (purchase.getSku().equals(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false))) {
                        mivoAnswerKit.trackRemoveAdsSubscribed("Weekly", getVersion());
                        Crashlytics.log(Log.INFO, TAG, "Weekly mivo in app purchase purchased.");
                        doRetrieveModel().setToastMessage(getString(R.string.premium_weekly_success_msg));
                        presenter.presentState(ViewState.TOAST);
                        doRetrieveModel().setmSubscribedWeeklyToMivo(true);
                        saveData();
                        presenter.presentState(ViewState.SUBSCRIBE);
                        presenter.presentState(ViewState.OPEN_CHANNEL);

                    } else if (purchase.getSku().equals(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false))) {
                        mivoAnswerKit.trackRemoveAdsSubscribed("3 Months", getVersion());
                        Crashlytics.log(Log.INFO, TAG, "3 Months mivo in app purchase subscription purchased.");
                        doRetrieveModel().setToastMessage(getString(R.string.premium_threemonths_success_msg));
                        presenter.presentState(ViewState.TOAST);
                        doRetrieveModel().setmSubscribed3MonthsToMivo(true);
                        saveData();
                        presenter.presentState(ViewState.SUBSCRIBE);
                        presenter.presentState(ViewState.OPEN_CHANNEL);

                    } else if (purchase.getSku().equals(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false))) {
                        mivoAnswerKit.trackRemoveAdsSubscribed("1 Month", getVersion());
                        Crashlytics.log(Log.INFO, TAG, "Monthly mivo in app purchase subscription purchased.");
                        doRetrieveModel().setToastMessage(getString(R.string.premium_monthly_success_msg));
                        presenter.presentState(ViewState.TOAST);
                        doRetrieveModel().setmSubscribedMonthlyToMivo(true);
                        saveData();
                        presenter.presentState(ViewState.SUBSCRIBE);
                        presenter.presentState(ViewState.OPEN_CHANNEL);

                    } else if (purchase.getSku().equals(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false))) {
                        mivoAnswerKit.trackRemoveAdsSubscribed("12 Months", getVersion());
                        Crashlytics.log(Log.INFO, TAG, "Yearly mivo in app purchase subscription purchased.");
                        doRetrieveModel().setToastMessage(getString(R.string.premium_yearly_success_msg));
                        presenter.presentState(ViewState.TOAST);
                        doRetrieveModel().setmSubscribedYearlyToMivo(true);
                        saveData();

                        presenter.presentState(ViewState.SUBSCRIBE);
                        presenter.presentState(ViewState.OPEN_CHANNEL);
                    }

                    // Written after every successful purchase that carries a purchase object,
                    // subscriptions and point packs alike.
                    MivoPreferencesManager.getInstance().saveBoolean(MivoConstant.MIVO_REFRESH_TOROPLAYLIST, true);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is initialized before super.onCreate, and only when it has not been
        // initialized yet; onResume repeats the same guard.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_purchases_activity);
        // Views must be bound before initLayout, because initLayout sets the adapter on the bound
        // payment spinner.
        ButterKnife.bind(this);
        // Creates the model and the presenter. Every later line calls doRetrieveModel or
        // presenter, so this call must stay ahead of them or doRetrieveModel throws.
        initLayout();
        // INIT_PURCHASE reaches showState, which loads the remote config values and creates the
        // billing helper if none exists. Helper setup then continues asynchronously in
        // mSetupFinishedListener.
        presenter.presentState(MivoInAppView.ViewState.INIT_PURCHASE);
        // Removes the marker that openLogin stores before it sends the user to login, so the
        // marker lasts only until this screen is created again.
        MivoPreferencesManager.getInstance().removeString(MivoConstant.MIVO_LAST_ACTIVITY);
        // Filled once per creation. onStart and onResume may later replace the weekly SKU in the
        // model, but this list keeps the value read here.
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
            // A codapay payment stored as SUCCESS marks the user as subscribed at creation.
            // SUBSCRIBE then turns ads off and runs loadData, whose last block shows the expiry
            // date for a premium user.
            doRetrieveModel().setmStatusSubscribedBycodapay(true);
            // saveData has no preference for the codapay flag, so this call only rewrites
            // subscription flags that are already set in the model.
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
        // Dialog code checks this flag together with isFinishing before it shows a window.
        // onPause, onStop and onDestroy set it back to false.
        doRetrieveModel().setActivityRunning(true);
        // Registered here and unregistered in onPause. The @Subscribe methods therefore receive
        // plan lists, user updates and premium results only while the screen is in front.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A non-empty SKU from MivoApplication.getSkuDialogSubscription replaces the weekly SKU in
        // the model. onStart and the setup listener apply the same override.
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

        // Silent premium check. clickCheckStatus becomes false, so getUserUpdate applies SUBSCRIBE
        // for a premium user without a success or failure toast.
        checkStatusAutomatically();

        // Only seeds missing dialog texts into preferences; no dialog is shown here.
        showDialogSubscribe();

        //set selected country name
        if (MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false) != null) {
            // Takes the stored country. When the preference is absent, the field keeps its current
            // value, and setCountry fills it from the locale the first time a route check needs
            // it.
            selectedCountryName = MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false);
        }
        //request plan list from server
        MivoServerManager.getInstance().getListPlan();

        // Prices from a cached plan list are drawn right away. The fresh list requested above
        // arrives later as GetListPlanEvent and runs successGetPlan again.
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
                // The row shows as pressed from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
                // Returning false leaves the event to the view's own handling, so the tap itself
                // reaches the row's click listener (bound with the view), which runs the action.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contactMailLayout.setSelected(true);
                    contactMailLayout.setBackgroundColor(getResources().getColor(R.color.zumthor));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    contactMailLayout.setSelected(false);
                    contactMailLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }
                return false;
            }
        });
        // action untuk button account google
        layoutCheckAccountGoogle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The Google purchase-check row uses the same pressed highlight as the contact
                // row, and returns false so its click binding still fires.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    layoutCheckAccountGoogle.setSelected(true);
                    layoutCheckAccountGoogle.setBackgroundColor(getResources().getColor(R.color.zumthor));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    layoutCheckAccountGoogle.setSelected(false);
                    layoutCheckAccountGoogle.setBackgroundColor(getResources().getColor(R.color.white));
                }
                return false;
            }
        });
        // action untuk button account
        layoutCheckAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The server status-check row uses the same pressed highlight, and returns false
                // so onClickAccountLayout still runs on a tap.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    layoutCheckAccount.setSelected(true);
                    layoutCheckAccount.setBackgroundColor(getResources().getColor(R.color.zumthor));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    layoutCheckAccount.setSelected(false);
                    layoutCheckAccount.setBackgroundColor(getResources().getColor(R.color.white));
                }
                return false;
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume, so on a fresh start the SKU override and the owned-items
        // query happen twice. The isAsyncInProgress guard in queryPurchasedItems makes the second
        // query skip while the first is still running.
        if (MivoApplication.getSkuDialogSubscription() != null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")) {
            doRetrieveModel().setWEEKLY(MivoApplication.getSkuDialogSubscription());
        }
        queryPurchasedItems();
        doRetrieveModel().setActivityRunning(true);
    }

    @Override
    protected void onPause() {
        Log.d("MivoInAppActivity", "onPause()");
        // AnalyticsManager.close is called on every pause, including the pause before a dialog or
        // before the billing screen opens.
        AnalyticsManager.getInstance().close();
        super.onPause();
        doRetrieveModel().setActivityRunning(false);
        // Matches the registration in onResume. Events posted while the screen is paused are not
        // delivered to this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        Log.d("MivoInAppActivity", "onStop()");
        super.onStop();
        doRetrieveModel().setActivityRunning(false);
    }

    @Override
    protected void onDestroy() {
        Log.d("MivoInAppActivity", "onDestroy()");
        super.onDestroy();
        doRetrieveModel().setActivityRunning(false);
        // openChannel, sendMail and openCodePayState set closeByChangeActivity. The force-out
        // analytics event is therefore recorded only when a user who is not subscribed leaves by
        // another way, such as the system destroying the screen.
        if (!doRetrieveModel().ismStatusSubscribed() && !doRetrieveModel().closeByChangeActivity) {
            AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoViewPackage;
            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionOtherActivityForceOut, "");
        }

    }
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotStatusListener = new IabHelper.QueryInventoryFinishedListener() {
        // Used only by queryStatusItems, which the Google purchase-check row starts. Unlike
        // mGotInventoryListener it acts on the result: the first owned subscription found is
        // copied into the model and REGISTER_PREMIUM is requested. When nothing is owned, the
        // never-paid toast is shown instead.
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

            // Owned purchases are checked in a fixed order: video premium, weekly, three months,
            // monthly, yearly, then the mivoSkuMivoPass SKU. Only the first owned one is copied
            // into the model; for example, with weekly and yearly both owned, the weekly receipt
            // is used.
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
                presenter.presentState(MivoInAppView.ViewState.FAILED_REGISTER_PREMIUMGOOGLE);
            }
        }
    };
    // Callback for when consuming a purchase is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Called back by consumeAsync after queryConsumeVote hands over a bought point pack.
        // Success and failure each only set a message and show it as a toast.
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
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
    /**
     * Called once when the startSetup from initPurchase completes. On failure, all four
     * subscription buttons are shown but disabled and greyed out, and an account-not-found dialog
     * appears if the screen can still show windows. queryPurchasedItems and queryStatusItems check
     * isSetupDone before they use the helper.
     */
    IabHelper.OnIabSetupFinishedListener mSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(IabResult result) {
            Crashlytics.log(Log.INFO, "MivoInAppActivity", "Setup finished.");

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
                // The dialog is skipped when the activity is paused or finishing, because showing
                // a window for a finishing activity can fail.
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

            // Checked after the failure branch, so a helper disposed while setup was running stops
            // the success path here.
            if (mHelper == null) return;

            Crashlytics.log(Log.INFO, "MivoInAppActivity", "Setup successful. Querying inventory.");

            if (MivoApplication.getSkuDialogSubscription() != null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")) {
                doRetrieveModel().setWEEKLY(MivoApplication.getSkuDialogSubscription());
            }
            try {
                // Owned purchases are queried first. Product details are fetched only when no SKU
                // list is cached in preferences yet, and that request covers nine SKUs: the four
                // subscriptions and five point packs.
                mHelper.queryInventoryAsync(mGotInventoryListener);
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
                    try {
                        // The getProductDetails call sits inside the same outer try as the
                        // inventory query. Its RemoteException and JSONException are logged and
                        // change nothing else.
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
                // queryInventoryAsync throws IllegalStateException when another async operation is
                // marked in progress. flagEndAsync clears that mark so the next query can start.
                mHelper.flagEndAsync();
            }

        }
    };
    
    /**
     * Reads versionName from the package manager and caches it in the model. If the lookup throws,
     * the error is logged and the value already in the model is returned unchanged.
     */
    public String getVersion() {
        String version = "";
        try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            doRetrieveModel().setVersion(version);
		} catch (Exception e) {
			Crashlytics.log(Log.ERROR, MivoInAppActivity.class.getSimpleName(), "Error app version: " + e.getMessage());
		}
        
        return doRetrieveModel().getVersion();
    }
    
	/**
	 * Records the back-button event under promoViewPackage. OPEN_CHANNEL then disposes the helper
	 * and opens the main screen with closeByChangeActivity set, so onDestroy skips its force-out
	 * event.
	 */
	@OnClick (R.id.tv_back_button)
	public void onClickBtnBack(){
    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoViewPackage;
        AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionBackButton,"");
		presenter.presentState(ViewState.OPEN_CHANNEL);
	}
	
	/**
	 * The subscription click handlers share one pattern. A logged-out user is sent to login, and
	 * this screen finishes. Otherwise the analytics event names are set, the plan whose code is
	 * stored under the plan preference key is looked up, and PREPARE_PURCHASE runs with the chosen
	 * PurchaseState.
	 */
	@OnClick (R.id.layout_weekly)
	public void onClickPurchaseWeekly(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	    	MivoPlan tmpPlan = null;
	    	
        	AnalyticsManager.getInstance().selectedEventMixpanel = "Subscribe from VIP Package weekly";
        	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickVIPWeeklyPacakage;
        	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
        	
        	// When no plan matches the stored code, mPlan and skuSelected keep whatever an earlier
        	// click set, while the purchase state still changes to WEEKLY.
        	tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanWeekly, false));
        	if(tmpPlan != null) {
        		// The period label set on the plan is shown after a "/" as the price suffix in the
        		// codapay popup.
        		tmpPlan.setPeriod(getString(R.string.week));
        		this.doRetrieveModel().setmPlan(tmpPlan);
        		this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false);
        	}
	    	doRetrieveModel().setmPurchaseState(PurchaseState.WEEKLY);
	    	presenter.presentState(ViewState.PREPARE_PURCHASE);			
		}
	}
	
	/**
	 * Same flow as the weekly handler, using the monthly plan code, the monthly SKU and
	 * PurchaseState.MONTHLY.
	 */
	@OnClick (R.id.layout_monthly)
	public void onClickPurchaseMonthly(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	    	MivoPlan tmpPlan = null;
	    	
    		AnalyticsManager.getInstance().selectedEventMixpanel = "Subscribe from VIP Package monthly";
    		AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickVIPMonthlyPacakage;
    		AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
    		
    		tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMonthly, false));
    		if(tmpPlan != null) {
    			tmpPlan.setPeriod(getString(R.string.month));
    			this.doRetrieveModel().setmPlan(tmpPlan);
    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false);
    		}
    		doRetrieveModel().setmPurchaseState(PurchaseState.MONTHLY);
    		presenter.presentState(ViewState.PREPARE_PURCHASE);
		}
	}
		
	/**
	 * Same flow as the weekly handler, using the yearly plan code, the yearly SKU and
	 * PurchaseState.YEARLY.
	 */
	@OnClick (R.id.layout_yearly)
	public void onClickPurchaseYearly(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	    	MivoPlan tmpPlan = null;
	    	
    		AnalyticsManager.getInstance().selectedEventMixpanel = "Subscribe from VIP Package yearly";
    		AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickVIPYearlyPacakage;
    		AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
    		
    		tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanYearly, false));
    		if(tmpPlan != null) {
    			tmpPlan.setPeriod(getString(R.string.year));
    			this.doRetrieveModel().setmPlan(tmpPlan);
    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false);
    		}
    		doRetrieveModel().setmPurchaseState(PurchaseState.YEARLY);
    		presenter.presentState(ViewState.PREPARE_PURCHASE);
		}
	}
	
	/**
	 * Same flow as the weekly handler, using the three-month plan code, the three-month SKU and
	 * PurchaseState.THREEMONTHS.
	 */
	@OnClick (R.id.layout_3_months)
	public void onClickPurchase3Months(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	    	MivoPlan tmpPlan = null;
	    	
    		AnalyticsManager.getInstance().selectedEventMixpanel = "Subscribe from VIP Package 3months";
    		AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickVIP3MonthsPacakage;
    		AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
    		
    		tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_Plan3months, false));
    		if(tmpPlan != null) {
    			tmpPlan.setPeriod(getString(R.string.three_months));
    			this.doRetrieveModel().setmPlan(tmpPlan);
    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false);
    		}
    		doRetrieveModel().setmPurchaseState(PurchaseState.THREEMONTHS);
    		presenter.presentState(ViewState.PREPARE_PURCHASE);
		}
	}
	
	/**
	 * The point-pack handlers also require a premium user. Anyone else gets the should_vip toast,
	 * and no plan, SKU or purchase state is changed.
	 */
	@OnClick (R.id.layout_point_1000)
	public void onClickPurchase1000Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			// A logged-in user who is not premium stops here, so point packs can only be bought on
			// top of an active premium account.
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 1000 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints1000;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint1000, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_1000));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_1000);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Same premium-only flow as the 1000-point handler, for the 200-point plan code, SKU and
	 * state.
	 */
	@OnClick (R.id.layout_point_200)
	public void onClickPurchase200Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 200 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints200;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint200, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_200));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_200);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same premium-only flow as the 1000-point handler, for the 12000-point plan code, SKU and
	 * state.
	 */
	@OnClick (R.id.layout_point_12000)
	public void onClickPurchase12000Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 12000 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints12000;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint12000, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_12000));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_12000);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same premium-only flow as the 1000-point handler, for the 17000-point plan code, SKU and
	 * state.
	 */
	@OnClick (R.id.layout_point_17000)
	public void onClickPurchase17000Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
				
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 1700 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints17000;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint17000, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_1700));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_17000);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same premium-only flow, for the 25000-point pack. In purchase, this pack has an extra route
	 * check that the other packs lack.
	 */
	@OnClick (R.id.layout_point_25000)
	public void onClickPurchase25000Point(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
				
		    	MivoPlan tmpPlan = null;
		    	
		    	AnalyticsManager.getInstance().selectedEventMixpanel = "Buy 25000 points";
		    	AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoClickPoints25000;
		    	AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionViewPopup,"");
		    	
				tmpPlan = MivoPreferencesManager.getPlanByCode(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint25000, false));
	    		if(tmpPlan != null) {
	    			tmpPlan.setPeriod(getString(R.string.point_25000));
	    			this.doRetrieveModel().setmPlan(tmpPlan);
	    			this.doRetrieveModel().skuSelected = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false);
	    		}
	    		doRetrieveModel().setmPurchaseState(PurchaseState.POINTS_25000);
	    		presenter.presentState(ViewState.PREPARE_PURCHASE);
			} else {
				Toast.makeText(this, getString(R.string.should_vip), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * SEND_MAIL reaches sendMail, which sets closeByChangeActivity before it opens the mail
	 * chooser.
	 */
	@OnClick (R.id.layout_mail)
	public void onClickMailLayout() {
    	AnalyticsManager.getInstance().trackVIPUserActivity("Click contact payment");
		presenter.presentState(ViewState.SEND_MAIL);
	}
	
	/**
	 * Manual status check. clickCheckStatus becomes true, so getUserUpdate shows a success or
	 * failure toast when the server answer arrives as GetUserUpdateEvent.
	 */
	@OnClick (R.id.layout_purchase_check)
	public void onClickAccountLayout(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
			doRetrieveModel().setClickCheckStatus(true);
			MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_ACTIVITY, null);
		}
	}
	
	/**
	 * Asks Google Play for owned purchases through queryStatusItems. Nothing happens when the
	 * helper is missing, not set up, or busy with another operation.
	 */
	@OnClick (R.id.layout_purchase_check_google)
	public void onClickAccountGoogleLayout(){
		if(MivoPreferencesManager.getInstance().getCurrentUser() == null) {
			this.openLogin();
		} else {
	  		this.queryStatusItems();
		}
	}
	
	/**
	 * Requests a user update with clickCheckStatus false, so the answer only updates subscription
	 * state, without a toast. openSubcribeByCodaPay and executePayment also call it before a
	 * payment.
	 */
	public void checkStatusAutomatically() {
		doRetrieveModel().setClickCheckStatus(false);
		MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_ACTIVITY, null);
	}
	
	/**
	 * Creates the shared popup when it is missing, then shows a two-button login prompt only while
	 * the activity can still show windows. The submit button opens login, which finishes this
	 * screen, and the cancel button only hides the prompt.
	 */
	public void showPopupMustLogin() {
		if(mPopupDialog == null) {
	     	this.initPopupDialog();
		}
		
		if(mPopupDialog != null && this.doRetrieveModel().isActivityRunning() && !isFinishing()) {
	     	mPopupDialog.showDialog(getString(R.string.title_login_required),
					getString(R.string.subtitle_login_required), null,getString(R.string.submit_login_required),getString(R.string.cancel_login_required),
					null,false,new View.OnClickListener() {
		                @Override
		                public void onClick(View view) {
							openLogin();
							mPopupDialog.hide();
		                }
		            }, new View.OnClickListener() {
		                @Override
		                public void onClick(View view) {
							mPopupDialog.hide();
		                }
		            });									
		}		
	}
	
	/**
	 * Stores the clickVIPPackage marker under MIVO_LAST_ACTIVITY, then starts login. Any exception
	 * is logged, and the screen stays open.
	 */
	private void openLogin() {
		try {
			// SharePreferences Saving data
			MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickVIPPackage);
			
			Intent mainIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
			// REORDER_TO_FRONT brings a login activity that already exists in the task to the
			// front instead of stacking a new one.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(mainIntent);
	        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			// Finishing here means the screen is created fresh after login, so onCreate runs again
			// and clears the marker.
			MivoInAppActivity.this.finish();		
		} catch (Exception e) {
			Crashlytics.log(Log.ERROR, MivoInAppActivity.class.getSimpleName(), e.getMessage());
		} 
	}
	
	@OnClick (R.id.layout_premium)
	public void onClickLayoutPremium(){
	}
	
	/**
	 * Creates the model, the codapay data, the presenter and the answer kit, then fills the
	 * payment spinner and the shared popup. onCreate must call this before anything that uses
	 * doRetrieveModel or presenter.
	 */
	public void initLayout() {
		model = new MivoInAppModel();
		codapay = new MivoInAppCodapay();
		presenter = new MivoInAppPresenterImpl(this);
		mivoAnswerKit = new MivoAnswerKit();
		
		// The payment spinner shows two entries read from string resources; the adapter gets false
		// as its last argument.
		dropPaymentItem = new String[2];
		dropPaymentItem[0] = getResources().getString(R.string.payment_pulse);
		dropPaymentItem[1] = getResources().getString(R.string.payment_cc);

		MivoPaymentMethodhListAdapter customAdapter = new MivoPaymentMethodhListAdapter(getApplicationContext(), dropPaymentItem, false);
		spinPayment.setAdapter(customAdapter);
		
		this.initPopupDialog();
	}
	
	/**
	 * Inflates the shared titled-alert layout and sizes the popup to the full display. When
	 * getSize is missing, the older getWidth and getHeight calls supply the size.
	 */
	private void initPopupDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupLayout = inflater.inflate(R.layout.dialog_alert_titled,(ViewGroup) this.findViewById(R.id.popup_dialog_element));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
        	display.getSize(size);
        } catch (NoSuchMethodError ignore) { // Older device
    		size.x = display.getWidth();
    		size.y = display.getHeight();
    	}
        
        mPopupDialog = new MivoPopupDialogActionView(this, popupLayout, size.x,size.y);
	}
	
	/**
	 * Copies the token, the app version and the fixed platform value "1" into the model, then logs
	 * each one that is null or empty. It never fails the caller: a missing value is only logged.
	 * getVersion runs twice here, and each call caches the version in the model again.
	 */
	public void checkParameterInputAPI() {  		
		String versionCode = "";
		String token = "";
		String isAndroid = "1";
		
		//isi token ke model
		if (MivoPreferencesManager.getInstance().getToken() != null)
		token = MivoPreferencesManager.getInstance().getToken();
		
		//isi version code ke model
		if (getVersion() != null)
		versionCode = getVersion();
		
		//Set api
		doRetrieveModel().setVersion(versionCode);
		doRetrieveModel().setToken(token);
		doRetrieveModel().setIsAndroid(isAndroid);
		
		// The checks sit in a try that only logs, so an unexpected exception from the model
		// getters cannot escape into the purchase listener that calls this method.
		try {
    		//check paramater for api
    		if (doRetrieveModel().getToken() == null || doRetrieveModel().getToken().equalsIgnoreCase(""))
    			Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "Token is null.");//Missing value from preference
    		
    		if (doRetrieveModel().getVersion() == null || doRetrieveModel().getVersion().equalsIgnoreCase(""))
				Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "AppVersion is null.");//Missing value from preference

			if (doRetrieveModel().getIsAndroid() == null || doRetrieveModel().getIsAndroid().equalsIgnoreCase(""))
				Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "IsAndroid is null.");//Missing value from preference
		} catch (Exception e) {
			Crashlytics.log(Log.ERROR, MivoInAppActivity.class.getSimpleName(), e.getMessage());		
		}
	}
	
	/**
	 * Starts an owned-items query only when the helper exists and its setup is done. If another
	 * async operation is in progress, the call is skipped rather than queued, so only a query that
	 * actually started produces a result in mGotInventoryListener.
	 */
	private void queryPurchasedItems() {
		if (mHelper != null && mHelper.isSetupDone()) {
            // Need to handle Race condition would be called too frequently. When in app purchase listener is working, we have to wait until the current process is over.
            if (!mHelper.isAsyncInProgress()) try {
            	mHelper.queryInventoryAsync(mGotInventoryListener);
            } catch (IllegalStateException ise) {
            	// Reset the async flag so later queries are not blocked
                mHelper.flagEndAsync();
            }
		}
	}
	
    /**
     * Same guards as queryPurchasedItems, but the result goes to mGotStatusListener, which
     * registers an owned subscription or shows the never-paid toast.
     */
    private void queryStatusItems() {
        if (mHelper != null && mHelper.isSetupDone()) {
        	// Need to handle Race condition would be called too frequently. When in app purchase listener is working, we have to wait until the current process is over.
            if (!mHelper.isAsyncInProgress()) try {
                mHelper.queryInventoryAsync(mGotStatusListener);
            } catch (IllegalStateException ise) {
            	mHelper.flagEndAsync();
            }
        }
    }
    
    /**
     * Writes "true" for each subscription flag set in the model. A false flag is not written, so a
     * stored "true" stays until unsubscribe writes "false". loadData later needs both the stored
     * "true" and the model flag before it greys out the screen.
     */
    public void saveData() {
    	if (doRetrieveModel().ismSubscribedWeeklyToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_weekly", "true");
    	}
	    	
    	if (doRetrieveModel().ismSubscribedMonthlyToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_month", "true");
    	}
    	
    	if (doRetrieveModel().ismSubscribedYearlyToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_year", "true");
    	}

    	if (doRetrieveModel().ismSubscribed3MonthsToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_3months", "true");
    	}

    	if (doRetrieveModel().ismSubscribedVideoPremiumToMivo()) {
    		MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_video_premium", "true");
    	}
    }
    
	/**
	 * Billing results from the Google Play purchase screen come back here. handleActivityResult
	 * takes the result when the request code is the one the helper launched with, and then calls
	 * mPurchaseFinishedListener.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (mHelper != null) {
			// A result the helper does not claim goes to super. With no helper at all, the result
			// is dropped and super is not called.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Crashlytics.log(Log.INFO, MivoInAppActivity.class.getSimpleName(), "onActivityResult handled by IABUtil.");
			}
		}
	}
	
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true;
	}
	
	/**
	 * The back key does not call super. It records an analytics event and leaves through
	 * OPEN_CHANNEL, which finishes the activity. An IllegalStateException on that path is only
	 * logged, and the screen stays open.
	 */
	@Override
	public void onBackPressed() {
		try {
			AnalyticsManager.getInstance().selectedEventGoogleAnalytic = MivoConstant.promoViewPackage;
			AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionBackDevice,"");
    	presenter.presentState(ViewState.OPEN_CHANNEL);
		} catch (IllegalStateException e) {
        	Log.d(MivoInAppActivity.class.getSimpleName(), e.getMessage());
		}
	}


	public void showErrorCode(Integer error){

	}

	/**
	 * View side of the presenter: maps each ViewState to its handler. Several cases only set a
	 * message and request TOAST, so the toasts in these states go through showToast, which drops
	 * empty messages.
	 */
	@Override
	public void showState(MivoInAppView.ViewState viewState) {
		switch (viewState) {
			case TOAST:
				showToast();
				break;
			case ERROR:
				showError();
				break;
			case OPEN_CHANNEL:
				openChannel();
				break;
			case SUBSCRIBE:
				subscribe();
				break;
			case UNSUBSCRIBE:
				unsubscribe(doRetrieveModel().getmPurchaseState());
				break;
			case LOAD_DATA:
				loadData();
				break;
			case PURCHASE:
				purchase(doRetrieveModel().getmPurchaseState());
				break;
			case PREPARE_PURCHASE:
				preparePurchase(doRetrieveModel().getmPurchaseState());
				break;
			case SEND_MAIL:
				sendMail();
				break;
			// Loads the remote config values before initPurchase creates the billing helper.
			case INIT_PURCHASE:
                MivoPreferencesManager.getInstance().showFirebaseConfig();
				initPurchase();
				break;
			// The toasts for both registration results appear only while isShowSuccessRegister is
			// true. Any exception while building them is logged and swallowed.
			case SUCCESS_REGISTER_PREMIUM:
				try {

					if (isShowSuccessRegister) {
						doRetrieveModel().setToastMessage(getString(R.string.success_google));
						presenter.presentState(MivoInAppView.ViewState.TOAST);
					}
				}
				catch (Exception err) {
					Crashlytics.log(Log.ERROR, "MivoInAppActivity", err.getMessage());
				}
				break;
			case FAILED_REGISTER_PREMIUM:
				try {

					if (isShowSuccessRegister) {
						doRetrieveModel().setToastMessage(getString(R.string.failed_google));
						presenter.presentState(MivoInAppView.ViewState.TOAST);
					}
				}
				catch (Exception err) {
					Crashlytics.log(Log.ERROR, "MivoInAppActivity", err.getMessage());
				}
				break;
			// Shows the message already in the model, whatever an earlier state left there.
			case SHOW_TOAST:
				try {
					presenter.presentState(MivoInAppView.ViewState.TOAST);
				}
				catch (Exception err) {
					Crashlytics.log(Log.ERROR, "MivoInAppActivity", err.getMessage());
				}
				break;
			// Reached from mGotStatusListener when no subscription is owned. The never-paid
			// message is shown as a toast.
			case FAILED_REGISTER_PREMIUMGOOGLE:
				try {
					doRetrieveModel().setToastMessage(getString(R.string.never_dopayment));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
				}
				catch (Exception err) {
					Crashlytics.log(Log.ERROR, "MivoInAppActivity", err.getMessage());
				}
				break;
			case SHOW_ERRORCODE:
				showErrorCode(doRetrieveModel().errorRegisterGoogle);
				break;
			case OPEN_SUBCRIBE_BY_CODAPAY:
				openCodePayState();
				break;
			default:
				break;
		}
	}
	/**
	 * Runs after preparePurchase has allowed a purchase. Each case picks the route: the codapay
	 * popup when the country is listed in countrySupportCodapay, otherwise a Google Play flow.
	 * Subscriptions use launchSubscriptionPurchaseFlow and point packs use launchPurchaseFlow, and
	 * both report to mPurchaseFinishedListener.
	 */
	private void purchase(MivoInAppView.PurchaseState purchaseState) {
		switch (purchaseState) {
			case WEEKLY:{

				// isCountrySupportCodaPay reads selectedCountryName. While that is still null no
				// entry matches, and the Google Play branch runs.
				if(isCountrySupportCodaPay()) {
					// false gives the popup the subscription title and subtitle from preferences;
					// the point-pack cases pass true and get the buy-point texts.
					openSubcribeByCodaPay(false);
				}else{
					try {
						// The interest event is recorded before the billing screen opens, so it is
						// logged even when the launch that follows fails.
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					// Clears any stale in-progress mark, so the launch below does not throw
					// because of an operation that is no longer running.
					if (mHelper != null) mHelper.flagEndAsync();

					// A new random payload is made for each launch and passed with the model's
					// request code. The result returns through onActivityResult.
					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for weekly subscription.");
					try{
						mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						// When the helper is still busy, the user is asked to retry and the mark
						// is cleared, so the next tap can launch.
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}
			// Same route choice and subscription launch as WEEKLY, for the monthly SKU stored in
			// skuSelected.
			case MONTHLY:
			{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(false);
				}else{
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) mHelper.flagEndAsync();

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for monthly subscription.");
					try{
						mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}
			// Same route choice and subscription launch as WEEKLY, for the three-month SKU.
			case THREEMONTHS:{

				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(false);
				}else{
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) mHelper.flagEndAsync();

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for 3 months subscription.");
					try{
						mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}
			// Same route choice and subscription launch as WEEKLY, for the yearly SKU.
			case YEARLY:{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(false);
				}else{
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) mHelper.flagEndAsync();

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for yearly subscription.");

					try{
						mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}
			// Point packs open the popup with isBuyPoint true, or else launch a one-time purchase.
			// mPurchaseFinishedListener consumes the 200, 17000 and 25000 packs after a successful
			// purchase.
			case POINTS_200:
			{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(true);
				}else {
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) {
						mHelper.flagEndAsync();
					}

							String payload =  doRetrieveModel().getRandomString().nextString();
							Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for TOPUP 200 subscription.");
							try {
								// A one-time purchase flow, not a subscription one, so the bought
								// item can be consumed and bought again later.
								mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(), mPurchaseFinishedListener, payload);
							} catch (IllegalStateException e) {
								Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
								mHelper.flagEndAsync();
							}
				}
				break;
			}
			case POINTS_12000:
			{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(true);
				}else {
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) {
						mHelper.flagEndAsync();
					}

							String payload =  doRetrieveModel().getRandomString().nextString();
							Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase point 12000 subscription.");
							try {
								mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(), mPurchaseFinishedListener, payload);
							} catch (IllegalStateException e) {
								Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
								mHelper.flagEndAsync();
							}

				}
				break;
			}

			case POINTS_17000:
			{
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(true);
				}else{

					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) {
						mHelper.flagEndAsync();
					}

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase POINT 17000 subscription.");
					try{
						mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}

				}
				break;
			}

			// The 25000 pack skips the popup when isTelkomselAndIndonesia holds. That check needs
			// a phone number entered earlier in the popup and MivoConstant.INA as the country;
			// otherwise it returns false and the country test alone decides.
			case POINTS_25000:
			{
				if(isCountrySupportCodaPay() && !isTelkomselAndIndonesia()) {
					openSubcribeByCodaPay(true);
				}else{
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "",true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if ( mHelper != null) {
						mHelper.flagEndAsync();
					}

					String payload =  doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for 25000 POINT");
					try{
						mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected,  doRetrieveModel().getRC_REQUEST(),mPurchaseFinishedListener, payload);
					}catch(IllegalStateException e){
						Toast.makeText(this,"Please retry in a few seconds.",Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			}

			// Same route choice and one-time launch as the other point packs, for the 1000-point
			// SKU; the purchase listener does not consume this SKU.
			case POINTS_1000:
				if(isCountrySupportCodaPay()) {
					openSubcribeByCodaPay(true);
				}else {
					try {
						AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
								MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
						logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (mHelper != null) {
						mHelper.flagEndAsync();
					}

					String payload = doRetrieveModel().getRandomString().nextString();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow point 1000 subscription.");
					try {
						mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(), mPurchaseFinishedListener, payload);
					} catch (IllegalStateException e) {
						Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
						mHelper.flagEndAsync();
					}
				}
				break;
			default:
				break;
		}



	}


	/**
	 * Makes sure a helper exists, then runs per-plan checks before it requests PURCHASE.
	 * initPurchase only creates the helper when none exists and setup finishes asynchronously, so
	 * the checks below see whatever state the helper has reached.
	 */
	private void preparePurchase(PurchaseState purchaseState) {


		initPurchase();
		switch (purchaseState) {
			case WEEKLY: {
				// Every case, point packs included, stops with a toast when the helper reports no
				// subscription support.
				if (!mHelper.subscriptionsSupported()) {
					Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}
				// Buying the plan that is already held only shows a toast and starts no purchase.
				if (doRetrieveModel().ismSubscribedWeeklyToMivo()) {
					doRetrieveModel().setToastMessage(getString(R.string.inapp_subscribed_weekly));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "No need! You're subscribed to weekly mivo premium");
					return;
				}
				// If any other subscription is held, the upgrade notice is shown instead of a
				// purchase; if none is held, PURCHASE follows. For example, a monthly subscriber
				// who taps weekly gets the notice, and one who taps monthly gets the toast above.
				if (!doRetrieveModel().ismSubscribed3MonthsToMivo() && !doRetrieveModel().ismSubscribedYearlyToMivo()
						&& !doRetrieveModel().ismSubscribedMonthlyToMivo()) {
					// Logs the button click with its label and the app version that getVersion
					// returns.
					mivoAnswerKit.trackRemoveAdsButtonClick("1 Week", getVersion());
					presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				} else {
					if (doRetrieveModel().isActivityRunning() && !isFinishing()) {
						mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title),
								getString(R.string.premium_dialog_confirmation_content_upgrade),
								getString(R.string.premium_understood),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPopupDialog.hide();
									}
								});
					}
				}
				break;
			}
			// Same checks as WEEKLY for the monthly plan: an existing monthly subscription gives a
			// toast, and any other subscription gives the upgrade notice.
			case MONTHLY:{
				if (!mHelper.subscriptionsSupported()) {
					Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}
				if (doRetrieveModel().ismSubscribedMonthlyToMivo()) {
					doRetrieveModel().setToastMessage(getString(R.string.inapp_subscribed_monthly));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "No need! You're subscribed to monthly mivo premium");
					return;
				}
				if (!doRetrieveModel().ismSubscribed3MonthsToMivo() && !doRetrieveModel().ismSubscribedYearlyToMivo()
						&& !doRetrieveModel().ismSubscribedWeeklyToMivo()) {
					mivoAnswerKit.trackRemoveAdsButtonClick("1 Month", getVersion());
					presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				} else {
					if (doRetrieveModel().isActivityRunning() && !isFinishing()) {
						mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title),
								getString(R.string.premium_dialog_confirmation_content_upgrade),
								getString(R.string.premium_understood),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPopupDialog.hide();
									}
								});
					}
				}
				break;
			}
			// Same checks as WEEKLY for the three-month plan.
			case THREEMONTHS: {
				if (!mHelper.subscriptionsSupported()) {
					Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}
				if (doRetrieveModel().ismSubscribed3MonthsToMivo()) {
					doRetrieveModel().setToastMessage(getString(R.string.inapp_subscribed_threemonths));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "No need! You're subscribed to 3 months mivo premium");
					return;
				}
				if (!doRetrieveModel().ismSubscribedYearlyToMivo() && !doRetrieveModel().ismSubscribedMonthlyToMivo()
						&& !doRetrieveModel().ismSubscribedWeeklyToMivo()) {
					mivoAnswerKit.trackRemoveAdsButtonClick("3 Months", getVersion());
					presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				} else {
					if (doRetrieveModel().isActivityRunning() && !isFinishing()) {
						mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title),
								getString(R.string.premium_dialog_confirmation_content_upgrade),
								getString(R.string.premium_understood),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPopupDialog.hide();
									}
								});
					}
				}
				break;
			}
			// Same checks as WEEKLY for the yearly plan.
			case YEARLY: {

				if (!mHelper.subscriptionsSupported()) {
					Toast.makeText(getApplicationContext(), "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}
				if (doRetrieveModel().ismSubscribedYearlyToMivo()) {
					doRetrieveModel().setToastMessage(getString(R.string.inapp_subscribed_yearly));
					presenter.presentState(MivoInAppView.ViewState.TOAST);
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "No need! You're subscribed to yearly mivo premium");
					return;
				}
				if (!doRetrieveModel().ismSubscribed3MonthsToMivo() && !doRetrieveModel().ismSubscribedMonthlyToMivo()
						&& !doRetrieveModel().ismSubscribedWeeklyToMivo()) {
					mivoAnswerKit.trackRemoveAdsButtonClick("12 Months", getVersion());
					presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				} else {
					// already subscribed to another plan: show the confirmation dialog instead of buying again
					if (doRetrieveModel().isActivityRunning() && !isFinishing()) {
						mPopupDialog.showDialog(getString(R.string.premium_dialog_confirmation_title),
								getString(R.string.premium_dialog_confirmation_content_upgrade),
								getString(R.string.premium_understood),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPopupDialog.hide();
									}
								});
					}
				}
				break;
			}
			// Point packs skip the subscription-held checks and request PURCHASE directly; the
			// click handler has already required a premium user.
			case POINTS_200:
			{
				if(!mHelper.subscriptionsSupported()){
					Toast.makeText(getApplicationContext(),"Subscriptions not supported on your device yet. Sorry!",Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}

				presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				break;
			}

			case POINTS_12000:
			{
				if(!mHelper.subscriptionsSupported()){
					Toast.makeText(getApplicationContext(),"Subscriptions not supported on your device yet. Sorry!",Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}

				presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				break;
			}

			case POINTS_17000:
			{
				if(!mHelper.subscriptionsSupported()){
					Toast.makeText(getApplicationContext(),"Subscriptions not supported on your device yet. Sorry!",Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}

				presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				break;
			}

			case POINTS_25000:
			{
				if(!mHelper.subscriptionsSupported()){
					Toast.makeText(getApplicationContext(),"Subscriptions not supported on your device yet. Sorry!",Toast.LENGTH_SHORT).show();
					Crashlytics.log(Log.INFO, "MivoInAppActivity", "Subscriptions not supported on your device yet. Sorry!");
					return;
				}

				presenter.presentState(MivoInAppView.ViewState.PURCHASE);
				break;
			}

			default:
				break;
		}
	}

    /**
     * Consumes a bought point pack so it can be bought again, and the result goes to
     * mConsumeFinishedListener. A null purchase is only logged. A missing, unready or busy helper
     * skips consumption, with no retry.
     */
    private void queryConsumeVote(Purchase purchase) {
        if (purchase == null) {
            Log.d("MivoInAppActivity", getString(R.string.notavailable_package));
        } else if (mHelper != null && mHelper.isSetupDone() && !mHelper.isAsyncInProgress()) {
            try {
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } catch (IllegalStateException e) {
                mHelper.flagEndAsync();
            }
        }
    }

    /**
     * Copies the stored automatic phone number into both model phone fields. The popup then
     * prefills it, and isTelkomselAndIndonesia reads the by-input copy.
     */
    private void getPhoneNumberAutomaticly(){
        if(MivoPreferencesManager.getInstance().getAsString("mivo_user_phone_automatic", false) != null){
            doRetrieveModel().setPhoneNumber(MivoPreferencesManager.getInstance().getAsString("mivo_user_phone_automatic", false));
            doRetrieveModel().setPhoneNumberByInput(MivoPreferencesManager.getInstance().getAsString("mivo_user_phone_automatic", false));
        }
    }

    /**
     * Builds one comment from the selectedEventMixpanel name, the plan or SKU id, the model phone
     * and the error text, stores it in the model with the action and state, and sends all three to
     * MivoServerManager.tracking. Example: "Buy 200 points", "p1", "81234567890" and "" give "Buy
     * 200 points on In App Activity  -plan id / sku id: p1 -telphoneNumber: 81234567890 -error: ",
     * with two spaces after Activity.
     */
    public void logActivityTracking(String action,String comment,boolean state,String planId){
        doRetrieveModel().setCommentTracking(AnalyticsManager.getInstance().selectedEventMixpanel + " on In App Activity " + " -plan id / sku id: " + planId +" -telphoneNumber: "+ doRetrieveModel().getPhoneNumber() + " -error: " + comment);
        doRetrieveModel().setActionTracking(action);
        doRetrieveModel().setStateTracking(state);
        MivoServerManager.getInstance().tracking(doRetrieveModel().isStateTracking(),doRetrieveModel().getCommentTracking(),doRetrieveModel().getActionTracking());
    }

    /**
     * Request code 1 stores allow or deny under mivo_access_sms. An empty result array counts as
     * deny, and other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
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

    /**
     * Sets closeByChangeActivity first, so onDestroy skips the force-out event. It then lists the
     * activities that handle ACTION_SEND with type text/html and fills the intent for each one
     * that passes the name check below. A logged-out user gets empty name and e-mail fields.
     */
    private void sendMail(){
        doRetrieveModel().closeByChangeActivity = true;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");

        // When no activity handles the intent, the list is empty and nothing is opened.
        final List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sendIntent, 0);

        String username;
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

        if (!resInfo.isEmpty()){
            for (ResolveInfo ri : resInfo){

                // if the package or activity name contains "gmail" then we have the gmail intent
                if (ri.activityInfo.packageName.toLowerCase().contains("gmail") || ri.activityInfo.name.toLowerCase().contains("gmail")){
                    // The username label is padded by %-8s to at least eight characters,
                    // left-aligned, so a four-letter label gets four trailing spaces. The body
                    // also carries the device brand, the SDK level and release, and the stored
                    // carrier and IP preferences.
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
                    // setPackage pins the intent to the app that matched, and a chooser is started
                    // for each match found in the loop.
                    sendIntent.setPackage(ri.activityInfo.packageName);
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.send)));
                }
            }
        }
    }

    /**
     * Creates and starts the shared helper only when none exists, so a helper made by an earlier
     * instance is reused as it is. mSetupFinishedListener runs when the asynchronous setup
     * completes. Any exception is logged, and mHelper can then stay null.
     */
    private void initPurchase(){
        try{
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
            Crashlytics.log(Log.ERROR, "MivoInAppActivity", e.getMessage());
        }

    }

    /**
     * Runs when the plan list from the server arrives and redraws the prices. Like every
     * subscriber here, it receives events only between onResume and onPause.
     */
    @Subscribe
    public void getListPlan(GetListPlanEvent event) {
        successGetPlan();
    }

    /**
     * Handles the answer to getUserUpdate, whether it came from a manual or an automatic check. A
     * failed request is only logged and changes no state.
     */
    @Subscribe
    public void getUserUpdate(GetUserUpdateEvent event) {
        if (event.retrofitError == null) {
            Log.d("test-","test- getUserUpdate sukses inappactivity ");
            if(MivoPreferencesManager.getInstance().getCurrentUser() != null && MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {
                // Only a manual check marks the codapay flag and shows the success toast.
                if(doRetrieveModel().isClickCheckStatus()) {
                    doRetrieveModel().setmStatusSubscribedBycodapay(true);
                    doRetrieveModel().setToastMessage(getString(R.string.account_vip_success));
                    presenter.presentState(MivoInAppView.ViewState.TOAST);
                }

               // SUBSCRIBE runs for any premium user. subscribe acts only when a model flag is
               // set, so an automatic check for a premium user with no flag in this run changes
               // nothing on screen.
               presenter.presentState(MivoInAppView.ViewState.SUBSCRIBE);

                // When the update carries a new token, the model copy is refreshed from the stored
                // user.
                if(event.isTokenUpdate){
                    doRetrieveModel().setToken(MivoPreferencesManager.getInstance().getCurrentUser().getToken());
                }

            } else if(doRetrieveModel().isClickCheckStatus()){
                // Failure toast for a manual check of a user who is not premium; an automatic
                // check stays silent.
                doRetrieveModel().setToastMessage(getString(R.string.account_vip_failed));
                presenter.presentState(MivoInAppView.ViewState.TOAST);
            }

        } else {
            Log.d("test-","test- getUserUpdate gagal inappactivity ");
        }
    }

    /**
     * Fills the price labels from one of two sources, depending on isCountrySupportCodaPay: server
     * plans matched by their codes, or Google Play SKU details held by the helper.
     */
    private void successGetPlan() {
        if (isCountrySupportCodaPay()) {
            List<MivoPlan> listPlan = MivoPreferencesManager.getInstance().getListPlan();
            // Each plan is compared with every stored plan code, so plans in any order fill the
            // right labels. A code with no matching plan leaves its label unchanged.
            for (MivoPlan dataPlan : listPlan) {
                if (dataPlan.getCode().equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanWeekly, false))) {
                    // NumberFormat with Locale.US groups thousands with commas, so a price of
                    // 25000 is shown as "Rp 25,000".
                    txtPriceWeek.setText("Rp "+NumberFormat.getNumberInstance(Locale.US).format(dataPlan.getPrice()));
                    // Subscription plans also show their free point balance. A balance of 200
                    // gives the point_free text, then 200, then the vote_remaining text, separated
                    // by spaces.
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
                // Point-pack plans only set a price; they have no promo line.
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
            // Each SKU lookup has its own try. A missing helper or a missing detail that throws a
            // RuntimeException, such as NullPointerException, is logged for that SKU while the
            // remaining prices are still tried. The price string from the SKU details is shown as
            // it is.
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
    // Reads the saved subscription flags and greys out the offers and hides the buy buttons
    // when a matching subscription is active.
    private void loadData() {
        String mWeekly = MivoPreferencesManager.getInstance().getAsString("mivo_dialog_weekly", true);
        String mMonthly = MivoPreferencesManager.getInstance().getAsString("mivo_month", true);
        String mYearly = MivoPreferencesManager.getInstance().getAsString("mivo_year", true);
        String m3Months = MivoPreferencesManager.getInstance().getAsString("mivo_3months", true);
        String mVideoPremium = MivoPreferencesManager.getInstance().getAsString("mivo_dialog_video_premium", true);
        String mStatusPayment = MivoPreferencesManager.getInstance().getAsString("mivo_status_payment", true);

        // An absent preference counts as "false" and an absent payment status counts as FAILED, so
        // the comparisons below need no null checks.
        if (mWeekly == null) mWeekly = "false";
        if (mMonthly == null) mMonthly = "false";
        if (mYearly == null) mYearly = "false";
        if (m3Months == null) m3Months = "false";
        if (mVideoPremium == null) mVideoPremium = "false";
        if (mStatusPayment == null) mStatusPayment = MivoInAppCodaPayView.ScreenState.FAILED.toString();

        // Only the first matching branch runs, in the order three months, monthly, yearly, weekly,
        // video premium. Each needs both the stored "true" and the model flag, so a preference
        // left from an earlier run greys the screen only after a purchase or another path in this
        // run has set the flag too.
        if (m3Months.equalsIgnoreCase("true") && doRetrieveModel().ismSubscribed3MonthsToMivo()) {
            try {
                // Greys out every offer text, and hides the four buttons, both status-check rows
                // and the four offer banners; every branch makes the same changes. An exception
                // partway leaves the screen partly updated and is only logged.
                layoutBannerPremium.setBackgroundColor(Color.parseColor("#00ADEF"));
                txtBannerPremium.setText(getText(R.string.premium_subscribed_banner_3months));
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
                doRetrieveModel().setmSubscribed3MonthsToMivo(true);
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

        // Checked on its own, apart from the branches above. A codapay SUCCESS status applies the
        // same greyed layout with the video-premium banner text, and a premium user also sees the
        // expiry date.
        if (mStatusPayment.equalsIgnoreCase(MivoInAppCodaPayView.ScreenState.SUCCESS.toString())) {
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
            // The expiry line needs a logged-in premium user; otherwise only the greyed layout is
            // applied.
            if(MivoPreferencesManager.getInstance().getCurrentUser() != null){
                if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()){
                    // Example: an expiry value of 86400 becomes the string "86400000", read as
                    // that many milliseconds and formatted as day, full month name and year.
                    SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");

                    // expiry date is stored in seconds; appending "000" turns it into milliseconds
                    String date = format.format(new Date(Long.parseLong(String.valueOf(MivoPreferencesManager.getInstance().getCurrentUser().getPremiumExpiryDate()) + "000")));

                    txtUntil.setText(getString(R.string.expired_until)+" : ");
                    txtUntil.setVisibility(View.VISIBLE);
                    txtExpiredDate.setText(date);
                    txtExpiredDate.setVisibility(View.VISIBLE);
                    doRetrieveModel().setmStatusSubscribedBycodapay(true);
                }
            }
        }
    } // In app helper.


    /**
     * Unsubscribe.
     *
     * @param state the state
     */
    private void unsubscribe(MivoInAppView.PurchaseState state){
        // Reverses a subscription for the given state. Four ad types are turned back on, the model
        // flag is cleared, and the matching preference is written as "false" so loadData stops
        // matching it. The offer colors, the buttons and the removed-ads banner text are then
        // restored, and each case gives one button its enabled orange style again.
        switch (state){
            case WEEKLY:
                MivoAPISettingAttribute.BANNER = true;
                MivoAPISettingAttribute.POLITE = true;
                MivoAPISettingAttribute.INTERSTITIAL = true;
                MivoAPISettingAttribute.PREROLL = true;

                // The preference is written before the view updates, so it is saved even when a
                // view call inside the try throws.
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
                    // Only the weekly button is re-enabled with the orange style; the other three
                    // are shown as they were left.
                    btnWeekly.setEnabled(true);
                    btnWeekly.setBackgroundColor(Color.parseColor("#F37021"));
                    btnWeekly.setTextColor(getResources().getColor(R.color.white));
                    btnWeekly.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnWeekly,false));


                }catch (Exception e){
                    Crashlytics.log(Log.WARN, "MivoInAppActivity", "error load data unsubscribe weekly");

                }
                break;
            // Same steps for the monthly plan, using the mivo_month preference and the monthly
            // button.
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
            // Same steps for the three-month plan, using the mivo_3months preference and the
            // three-month button.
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
            // Same steps for the yearly plan, using the mivo_year preference and the yearly
            // button.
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
            // Clears the video-premium flag and its preference, then restores the shared colors
            // and the weekly button style.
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
        // Any of the five Google Play subscription flags or the codapay flag counts as subscribed.
        // All five ad types are then disabled, the status flag that onDestroy reads is set, and
        // LOAD_DATA redraws the screen. With no flag set nothing changes, which keeps the
        // automatic status check silent for users who are not subscribed.
        if (doRetrieveModel().ismSubscribedMonthlyToMivo() || doRetrieveModel().ismSubscribedYearlyToMivo()
                || doRetrieveModel().ismSubscribed3MonthsToMivo()|| doRetrieveModel().ismSubscribedWeeklyToMivo()
                || doRetrieveModel().ismSubscribedVideoPremiumToMivo() || doRetrieveModel().ismStatusSubscribedBycodapay()
                ) {
            MivoAPISettingAttribute.BANNER = false;
            MivoAPISettingAttribute.POLITE = false;
            MivoAPISettingAttribute.INTERSTITIAL = false;
            MivoAPISettingAttribute.PREROLL = false;
            MivoAPISettingAttribute.NATIVE = false;

            // onDestroy skips the force-out analytics event once this flag is true.
            doRetrieveModel().setmStatusSubscribed(true);
            presenter.presentState(ViewState.LOAD_DATA);
        }

    }

    /**
     * Show dialog subscribe.
     */
    public void showDialogSubscribe() {
        // Each of the six dialog texts is written from string resources only when its preference
        // is null or empty, so values already stored are kept. A failure partway leaves the
        // defaults written before it in place and is logged.
        try {
            Log.d("MivoInAppActivity", "Remote Config, Load data on show dialog");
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
            Crashlytics.log(Log.ERROR, "MivoInAppActivity", e.getMessage());
        }

    }

    /**
     * Define the country user using the app, and will be used with codapay feature.
     * */
    private void setCountry(){
        // Fills the country only once, from the device locale's country code, and stores it in
        // mivo_usercountry so onResume restores it next time. A country already chosen in the
        // spinner is never replaced.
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
        // Starts from true and turns false when the country is not listed in
        // countrySupportCodapay, or when a phone number is known and isOperatorSupportCodaPay
        // rejects it. Example: a listed country other than MivoConstant.INA with a phone number
        // gives false, because the operator check accepts only that country.
        boolean ios = true;
        if (selectedCountryName == null) {
            setCountry();
        }

        if (selectedCountryName!=null){
            if (!isCountrySupportCodaPay()){
                ios = false;
                return ios;
            }else {
                // With no phone number in the model, the operator is not checked, and the result
                // stays true for a listed country.
                if(doRetrieveModel().getPhoneNumber()!=null){
                    if(!isOperatorSupportCodaPay()){
                        ios = false;
                    }
                }
            }
        }
        return ios;
    }

    /**
     * Accepts only when the country equals MivoConstant.INA and the model phone has more than
     * three characters; the preferences manager judges the first three. Example: "81234567890",
     * the form executePayment stores after dropping a leading zero, gives the prefix "812".
     */
    private boolean isOperatorSupportCodaPay(){
        boolean iso = false;
        if (selectedCountryName.equalsIgnoreCase(MivoConstant.INA)){
            String usersOperatorPrefix;
            if (doRetrieveModel().getPhoneNumber()!=null){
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
        // setCountry fills only a null country, so the current selection is used. The first three
        // characters of the by-input number are compared with the first field of each
        // "prefix,operator" entry, and the loop stops at an entry whose prefix matches and whose
        // operator equals MivoConstant.telkomsel. Each mismatch resets the result to false.
        boolean ito = false;
        setCountry();
        if (selectedCountryName.equalsIgnoreCase(MivoConstant.INA)){
            if (doRetrieveModel().getPhoneNumberByInput()!=null){
                if (!doRetrieveModel().getPhoneNumberByInput().equalsIgnoreCase("")){
                    String usersOperatorPrefix = doRetrieveModel().getPhoneNumberByInput().substring(0,3);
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
     * Scans the countrySupportCodapay entries, in the form "code,country,...", and returns true at
     * the first whose second field equals selectedCountryName, ignoring case. A null country
     * matches nothing, because equalsIgnoreCase returns false for null.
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
        // Leaves for the main screen. It sets closeByChangeActivity for onDestroy, disposes and
        // nulls the shared helper so pending listeners return early, then starts MivoMainActivity
        // with the fromOtherActivity extra and finishes. The next purchase on a new instance
        // creates a new helper through initPurchase.
        Log.d("MivoInAppActivity", "in openChannel()");
        doRetrieveModel().closeByChangeActivity = true;
        if (mHelper != null) {
            // After dispose the helper must not be reused, which is why the field is set to null
            // right after.
            mHelper.dispose();
        }
        mHelper = null;
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        // CLEAR_TOP closes any activities above an existing main screen, so the user returns to
        // that instance.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        finish();
    }

    /**
     * Saves the codapay hand-off with status IN_PROGRESS, the model phone, selectedCountryCode,
     * the plan id and, when present, the plan name and event name, and marks mivo_hit_subcribe. It
     * then starts MivoInAppCodapayActivity and finishes. onCreate later treats a stored SUCCESS
     * under mivo_status_payment as subscribed.
     */
    private void openCodePayState() {
        doRetrieveModel().closeByChangeActivity = true;
        final Intent mIntent = new Intent(getApplicationContext(), MivoInAppCodapayActivity.class);
        mIntent.putExtra("ActivityName", "MIVO_IN_APP_ACTIVITY");
        codapay.setStatus(MivoInAppCodaPayView.ScreenState.IN_PROGRESS.toString());
        codapay.setPhoneNumber(doRetrieveModel().getPhoneNumber());
        codapay.setCodeCountry(selectedCountryCode);
        // executePayment fills the plan id from the chosen plan; without a plan, the earlier value
        // is sent.
        codapay.setPlanId(String.valueOf(doRetrieveModel().getPlanid()));
        if (doRetrieveModel().getmPlan() != null && doRetrieveModel().getmPlan().getName() != null) {
            codapay.setPlanName(doRetrieveModel().getmPlan().getName());
        }
        codapay.setSelectedEvent(AnalyticsManager.getInstance().selectedEventMixpanel);
        MivoPreferencesManager.getInstance().saveCodapay(codapay);

        MivoPreferencesManager.getInstance().saveAsString("mivo_hit_subcribe", "true");

        // NEW_TASK with CLEAR_TASK removes every activity of the task, so no screen is left below
        // the codapay one.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

    }

    /**
     * Builds the codapay phone popup for a subscription, or for a point pack when isBuyPoint is
     * true. A silent status check starts first. The popup covers the full display, shows the plan
     * price and period, and prefills the phone. Every listener is attached when the popup is shown
     * 100 ms later.
     */
    public void openSubcribeByCodaPay(boolean isBuyPoint) {

        // Starts a fresh silent premium check, so a payment finished elsewhere can mark the screen
        // as subscribed while the popup is open.
        checkStatusAutomatically();
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupLayout = layoutInflater.inflate(R.layout.dialog_payment_codapay, (ViewGroup) findViewById(R.id.popup_dialog_element));
        txtPhoneNumber = (EditText) popupLayout.findViewById(R.id.editPhoneText);
        txtValidationPhoneNumber = (TextView) popupLayout.findViewById(R.id.warningValidation);

        TextView titlePopup = (TextView) popupLayout.findViewById(R.id.popup_dialog_title);
        TextView contentPopup = (TextView) popupLayout.findViewById(R.id.popup_dialog_message);
        CheckBox chkboxRemember = (CheckBox) popupLayout.findViewById(R.id.popup_dialog_action_checkbox);
        btnNextSubscribe = (Button) popupLayout.findViewById(R.id.popup_dialog_action_btn1);
        final Button btnCloseSubscribe = (Button) popupLayout.findViewById(R.id.popup_dialog_action_btn2);
        TextView txtPrice = (TextView) popupLayout.findViewById(R.id.popup_dialog_price);
        TextView txtPeriod = (TextView) popupLayout.findViewById(R.id.popup_dialog_period);
        spin = (Spinner) popupLayout.findViewById(R.id.simpleSpinner);
        // One countrySupportCodapay array feeds the spinner, the preselection and the selection
        // listener, so spinner positions index it directly.
        final String[] recourseList = getResources().getStringArray(R.array.countrySupportCodapay);
        CountriesListAdapter customAdapter = new CountriesListAdapter(getApplicationContext(), recourseList, false, true);
        spin.setAdapter(customAdapter);

        // preselect the user's country in the spinner
        if (MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false) != null
                && !MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false).equalsIgnoreCase("")) {
            int i = 0;
            // Each entry is "code,country,name" (as the country list shows it). The stored user
            // country is compared with the country field. Every mismatch resets the selection to 0,
            // so an unknown country ends on the first entry.
            for (String code : recourseList) {

                if (code.split(",")[1].equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false))) {

                    spin.setSelection(i);
                    break;
                } else {
                    spin.setSelection(0);
                }
                i++;
            }
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        // Passing true makes the popup focusable, so the phone field can take keyboard input.
        mPopUpCodapay = new PopupWindow(popupLayout, size.x, size.y, true);

        popupLayout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.phoneNumber).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.price).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.editPhoneNumber).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.warningValidation).setVisibility(View.GONE);

        btnNextSubscribe.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btn1DialogSubscribe, false));
        btnCloseSubscribe.setText(getString(R.string.cancel));
        // Point packs use the buy-point title and the subtitleDialogVoteVip text; subscriptions
        // use the stored dialog title and subtitle that showDialogSubscribe seeded.
        if (isBuyPoint) {
            titlePopup.setText(getString(R.string.buy_point));
            contentPopup.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.subtitleDialogVoteVip, false));
        } else {
            titlePopup.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.titleDialogSubscribe, false));
            contentPopup.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.subtitleDialogSubscribe, false));
        }

        chkboxRemember.setVisibility(View.INVISIBLE);
        if (doRetrieveModel().getmPlan() != null) {
            // Uses the same "Rp" format as successGetPlan: a plan price of 25000 shows "Rp
            // 25,000", and the period follows as "/" plus its label. Without a plan, both labels
            // keep their layout text.
            txtPrice.setText("Rp " + NumberFormat.getNumberInstance(Locale.US).format(doRetrieveModel().getmPlan().getPrice()));
            txtPeriod.setText("/" + doRetrieveModel().getmPlan().getPeriod());
        }
        chkboxRemember.setChecked(true);
        // The model number is used before the stored mivo_user_phone preference. With neither, the
        // field stays empty and the next button keeps its layout color.
        if (doRetrieveModel().getPhoneNumber() != null) {
            txtPhoneNumber.setText(doRetrieveModel().getPhoneNumber());
        } else {
            if (MivoPreferencesManager.getInstance().getAsString("mivo_user_phone", false) != null) {
                txtPhoneNumber.setText(MivoPreferencesManager.getInstance().getAsString("mivo_user_phone", false));
            }
        }
        // set color done when user exist number phone
        if (txtPhoneNumber.getText() != null && txtPhoneNumber.getText().toString() != null &&
                !txtPhoneNumber.getText().toString().equalsIgnoreCase("")) {

            // A prefilled number turns the button orange without being validated; validation
            // happens in the text watcher and in executePayment.
            btnNextSubscribe.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
        }

        /////////////////////////////////////////////
        // Action for main
        /////////////////////////////////////////////

        //show popwindow unless the activity is finishing
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later on the looper of the thread that posted it. If the activity is
                // finishing by then, the popup is never shown. An exception while attaching
                // listeners is logged and can leave the popup without handlers.
                if (!isFinishing()) {
                    try {
                        mPopUpCodapay.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
                        // selectedCountryCode and selectedCountryName change with every spinner
                        // selection, including the first one the spinner reports after it is
                        // shown.
                        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // selectedCountryCode and selectedCountryName stay unset until the
                                // spinner reports a selection. Each entry is "code,country,name":
                                // the code and the country fields are taken.
                                selectedCountryCode = recourseList[position].substring(0, recourseList[position].indexOf(","));
                                selectedCountryName = recourseList[position].split(",")[1];

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        btnCloseSubscribe.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Closing always dismisses the popup. Analytics runs only when a
                                // named plan is set: the codapay events for a listed country, and
                                // the Google Play events otherwise.
                                mPopUpCodapay.dismiss();
                                try {
                                    if (doRetrieveModel().getmPlan() != null && doRetrieveModel().getmPlan().getName() != null) {
                                        if (isCountrySupportCodaPay()) {
                                            String telp = "";
                                            if (txtPhoneNumber.getText() != null && txtPhoneNumber.getText().toString() != null) {
                                                telp = txtPhoneNumber.getText().toString();
                                            }
                                            AnalyticsManager.getInstance().onPromoClicked(doRetrieveModel().getmPlan().getName(), "", "",
                                                    MivoConstant.actionNotInterest, telp, "", "Click close button", "");
                                            logActivityTracking("Click close button", "", true, doRetrieveModel().getmPlan().getId().toString());
                                            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppActivity.this, MivoConstant.actionNotInterest, "");
                                        } else {
                                            AnalyticsManager.getInstance().onPromoClicked(doRetrieveModel().skuSelected, "", "", MivoConstant.actionNotInterestGooglepay,
                                                    doRetrieveModel().getPhoneNumber(), "", "Click close button", "");
                                            logActivityTracking("Click close button", "", true, doRetrieveModel().skuSelected);
                                            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppActivity.this, MivoConstant.actionNotInterestGooglepay, "");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The next button and the keyboard Done action both call executePayment,
                        // which validates the number again before paying.
                        btnNextSubscribe.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                executePayment();

                            }
                        });

                        txtPhoneNumber.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Live validation. A valid number turns the button orange and
                                // hides the warning; an invalid one shows the warning with a pale
                                // button. Clearing the field to blank leaves the last state in
                                // place.
                                if (s.toString().trim().length() > 0) {
                                    if (validationPhoneNumber(txtPhoneNumber.getText())) {
                                        btnNextSubscribe.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
                                        txtValidationPhoneNumber.setVisibility(View.GONE);
                                    } else {
                                        txtValidationPhoneNumber.setText(R.string.validation_phone_number);
                                        btnNextSubscribe.setBackgroundColor(Color.parseColor("#FBD4BD"));
                                        txtValidationPhoneNumber.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });
                        txtPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // On Done the cursor is hidden and the payment is attempted first;
                                // the hint is restored afterwards only when the field is empty.
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    txtPhoneNumber.setCursorVisible(false);
                                    executePayment();
                                    if (txtPhoneNumber.getText().toString().equalsIgnoreCase("")) {
                                        txtPhoneNumber.setHint(getString(R.string.phone_number));
                                    }
                                }
                                // Returning false leaves the action unconsumed, so its default
                                // handling still runs.
                                return false;
                            }
                        });

                        //set action clickLister for all editText exist in card subscribe
                        final View.OnClickListener editTextClickListener = new View.OnClickListener() {
                            // A tap on the phone field clears the hint and shows the cursor again
                            // after the Done action hid it.
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == txtPhoneNumber.getId()) {
                                    txtPhoneNumber.setHint("");
                                    txtPhoneNumber.setCursorVisible(true);
                                }
                            }
                        };

                        //set event edittext
                        txtPhoneNumber.setOnClickListener(editTextClickListener);
                        txtPhoneNumber.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {

                                if (view.getId() == txtPhoneNumber.getId()) {
                                    txtPhoneNumber.setCursorVisible(true);
                                    txtPhoneNumber.setHint("");
                                }
                                // Returning false lets the touch continue to the view, so the
                                // click listener above still fires.
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        Crashlytics.log(e.getMessage());
                    }
                }
            }
        }, 100);
    }

    /**
     * Validates the phone field and picks one of three routes. A one-time Google Play purchase is
     * used for the 25000-point pack when isTelkomselAndIndonesia holds, the codapay hand-off when
     * isOpenByCodaPay holds, and a Google Play subscription flow otherwise. The popup closes only
     * after a valid number.
     */
    public void executePayment() {
        checkStatusAutomatically();

        // A fresh silent status check is started before validation, whatever the number turns out
        // to be.
        if (validationPhoneNumber(txtPhoneNumber.getText())) {
            // store the number without its leading zero
            if (txtPhoneNumber.getText().toString().substring(0, 1).equalsIgnoreCase("0")) {
                // Example: "081234567890" is stored as "81234567890", while "81234567890" is
                // stored unchanged.
                doRetrieveModel().setPhoneNumber(txtPhoneNumber.getText().toString().substring(1, txtPhoneNumber.getText().length()));
            } else {
                doRetrieveModel().setPhoneNumber(txtPhoneNumber.getText().toString());
            }
            // isTelkomselAndIndonesia reads this by-input copy, so it is set before that check.
            doRetrieveModel().setPhoneNumberByInput(doRetrieveModel().getPhoneNumber());
            // Both conditions must hold: the operator check on the entered number, and the
            // 25000-point SKU as the current selection.
            if (isTelkomselAndIndonesia() &&
                    doRetrieveModel().skuSelected != null && doRetrieveModel().skuSelected.
                    equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false))) {

                // Cleared before the launch, so later calls to isTelkomselAndIndonesia return
                // false until a number is entered again.
                doRetrieveModel().setPhoneNumberByInput("");
                if (mHelper != null)
                    mHelper.flagEndAsync();
                String payload = "";
                payload = doRetrieveModel().getRandomString().nextString();
                Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for  " + doRetrieveModel().skuSelected + " subscription.");
                try {
                    mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(),
                            mPurchaseFinishedListener, payload);
                } catch (IllegalStateException illegalStateException) {
                    mHelper.flagEndAsync();
                }
                try {
                    AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
                            MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
                    logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (isOpenByCodaPay()) {
                    if (doRetrieveModel().getmPlan() != null) {
                        doRetrieveModel().setPlanid(doRetrieveModel().getmPlan().getId());
                    }
                    // The number without its leading zero becomes the msisdn.
                    doRetrieveModel().setMsisdn(doRetrieveModel().getPhoneNumber());
                    // Fixed value for the hand-off, whatever the spinner selected.
                    selectedCountryCode = "62";
                    try {
                        if (doRetrieveModel().getmPlan() != null && doRetrieveModel().getmPlan().getName() != null) {
                            AnalyticsManager.getInstance().interestPayment(doRetrieveModel().getmPlan().getName(), "", "",
                                    MivoConstant.actioninterest, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
                            logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().getmPlan().getId().toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Leads to openCodePayState, which saves the hand-off and finishes this
                    // screen.
                    presenter.presentState(MivoInAppView.ViewState.OPEN_SUBCRIBE_BY_CODAPAY);
                } else {
                    if (mHelper != null)
                        mHelper.flagEndAsync();
                    String payload = "";
                    payload = doRetrieveModel().getRandomString().nextString();
                    Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for  " + doRetrieveModel().skuSelected + " subscription.");
                    try {
                        // Fallback route: the subscription flow is launched with skuSelected, and
                        // the interest event is recorded after the launch.
                        mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(),
                                mPurchaseFinishedListener, payload);
                    } catch (IllegalStateException illegalStateException) {
                        mHelper.flagEndAsync();
                    }
                    try {
                        AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
                                MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
                        logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached after each of the three routes; on the codapay route the activity is already
            // finishing by now.
            mPopUpCodapay.dismiss();
        } else {
            // Invalid number: the popup stays open with the warning shown and a pale button.
            txtValidationPhoneNumber.setText(R.string.validation_phone_number);
            btnNextSubscribe.setBackgroundColor(Color.parseColor("#FBD4BD"));
            txtValidationPhoneNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Generic failure: sets the something-went-wrong message and shows it as a toast.
     */
    private void showError() {
        doRetrieveModel().setToastMessage(getString(R.string.inapp_something_went_wrong));
        presenter.presentState(MivoInAppView.ViewState.TOAST);
    }

    /**
     * A null or empty message is dropped. The message stays in the model, so a later bare TOAST or
     * SHOW_TOAST shows it again.
     */
    private void showToast() {
        if (doRetrieveModel().getToastMessage() != null && !doRetrieveModel().getToastMessage().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), doRetrieveModel().getToastMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Throws instead of returning null, so any call before initLayout in onCreate fails at once
     * with "model is null".
     */
    @Override
    public MivoInAppModel doRetrieveModel() {
        if (model == null) {
            throw new NullPointerException("model is null");
        }
        return model;
    }

    /**
     * Logs the outcome of the premium registration request and leaves the screen unchanged.
     */
    @Subscribe
    public void sendGooglePremium(GooglePremiumEvent googlePremiumEvent) {
        if (googlePremiumEvent.retrofitError == null) {
            Log.d("MivoInAppActivity", "subscribe berhasil");

        } else {
            Log.d("MivoInAppActivity", "subscribe failure " + googlePremiumEvent.retrofitError.getMessage());
        }
    }

    // accepts 9 to 13 numeric characters starting with "8", "08" or "999"
    public boolean validationPhoneNumber(Editable number) {

        // && binds tighter than ||, so the prefix test means: starts with 8, or starts with 0 and
        // then 8, or starts with 999. The length test runs first and short-circuits, so charAt(1)
        // and substring(0, 3) always have enough characters. Examples: "081234567" (9 characters)
        // passes, "81234" fails on length, and "0712345678" fails on its prefix.
        if (number != null && number.length() < 14 && number.length() > 8 &&
                (Character.toString(number.toString().charAt(0)).equalsIgnoreCase("8") ||
                        Character.toString(number.toString().charAt(0)).equalsIgnoreCase("0") &&
                                Character.toString(number.toString().charAt(1)).equalsIgnoreCase("8") ||
                        number.toString().substring(0, 3).equalsIgnoreCase("999")) &&
                isNumeric(number.toString())) {
            return true;
        }
        return false;
    }

    /**
     * Matches an optional sign, then digits, an optional dot and at least one digit, so "0812" and
     * "12.5" match while "" and "12a" do not.
     */
    public boolean isNumeric(String s) {
        return s.matches("[-+]?\\d*\\.?\\d+");
    }

}
