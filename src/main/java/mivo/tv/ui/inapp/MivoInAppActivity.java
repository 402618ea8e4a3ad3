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
    private MivoInAppCodapay codapay;
    private EditText txtPhoneNumber;
    private TextView txtValidationPhoneNumber;
    private Spinner spin;
    private String selectedCountryName;
    private String selectedCountryCode;
    private int planId;
    private String[] dropPaymentItem;
    private PopupWindow mPopUpCodapay;
    private Button btnNextSubscribe;
    private MivoPopupDialogActionView mPopupDialog;
    private ArrayList<String> subs = new ArrayList<>();
    private boolean isShowSuccessRegister = true;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private Dialog mWarningDialogSurvei;
    private MivoInAppModel model;
    private MivoInAppPresenter presenter;
    // The helper object
    private static IabHelper mHelper;
    private MivoLoginManager mLoginMgr;
    private MivoGoogleAnalytic mAnalytics;
    private Purchase purchaseTopUp200, purchaseTopUp1600, purchaseTopUp12000, purchaseTopUp25000;
    private MivoAnswerKit mivoAnswerKit;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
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
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Crashlytics.log(Log.INFO, TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (mHelper == null) return;

            //analytic google play payment response
            mAnalytics.onResponseGooglePayment(MivoInAppActivity.this, result.getResponse(), MivoPreferencesManager.getInstance().getCurrentUser() != null ? MivoPreferencesManager.getInstance().getCurrentUser().getId().toString() : "");

            if (result.isFailure()) {
                Crashlytics.log(Log.WARN, TAG, "Error purchasing: " + result);
                if (result.getResponse() == 5) {
                    Toast.makeText(MivoInAppActivity.this, "Error purchasing: Something isn't setup correctly. Please try again, kill app and clear data/cache", Toast.LENGTH_SHORT).show();
                }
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

                MivoPurchaseData dataPurchase = new MivoPurchaseData();
                if (purchase != null) {
                    checkParameterInputAPI();
                    dataPurchase.setSignature(purchase.getSignature());
                    dataPurchase.setOriginalJson(purchase.getOriginalJson());
                    doRetrieveModel().setReceipt(dataPurchase.getOriginalJson());
                    doRetrieveModel().setSignature(dataPurchase.getSignature());
                    isShowSuccessRegister = true;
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

                    presenter.presentState(ViewState.REGISTER_PREMIUM);
                    try {
                        AnalyticsManager.getInstance().onPromoClicked(doRetrieveModel().skuSelected, "", "", MivoConstant.actionSuccessGooglepay, doRetrieveModel().getPhoneNumber(), "", "Payment success", "");
                        logActivityTracking("Payment success", "", true, doRetrieveModel().skuSelected);
                        AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppActivity.this, MivoConstant.actioninterestGooglepay,
                                MivoConstant.actionSuccessGooglepay);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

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

                    MivoPreferencesManager.getInstance().saveBoolean(MivoConstant.MIVO_REFRESH_TOROPLAYLIST, true);
                }
            }
        }
    };

}
