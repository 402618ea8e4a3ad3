/*
 * Runs a single-activity purchase flow. It keeps one fragment instance for each step and swaps
 * them into one container, pushing each switch onto the back stack under the step's tag. The
 * launching intent picks the first screen: a buy-from-player extra opens checkout directly, and an
 * ecommerce id or plain product id opens product detail. Fragments share state through the public
 * fields (quantity, coupon, current product, order, checkout, addresses, payment method).
 * onBackPressed hands the press to whichever step is on top. EventBus is registered from onStart
 * to onStop, so the detail fetched in onResume can fill currentProduct.
 */
package mivo.tv.ui.ecommerce;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.adapter.MivoOrderDetailFragment;
import mivo.tv.ui.ecommerce.fragment.MivoBuyerGuaranteeFragment;
import mivo.tv.ui.ecommerce.fragment.MivoPaymentMethodFragment;
import mivo.tv.ui.login.newflow.NewLoginActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.ui.order.fragment.MivoOrderEspayFragment;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoProductDetailEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;

public class MivoProductActivity extends AppCompatActivity {

    private final static String TAG = "MivoProductActivity";
    /**
     * Fragments are public so the step screens can reach one another through the activity. Most
     * are created in onCreate; the add-credit-card, edit-address and Espay fragments stay null
     * until changeFragment first creates them.
     */
    public MivoAddAddressFragment mivoAddAddressFragment;
    public MivoAddressBookFragment mivoAddressBookFragment;
    public MivoOrderConfirmedFragment mivoOrderConfirmedFragment;
    public MivoCheckOutFragment mivoCheckOutFragment;
    public MivoAddCreditCardFragment mivoAddCreditCardFragment;
    public MivoBuyerGuaranteeFragment mivoBuyerGuaranteeFragment;
    public MivoPaymentMethodFragment mivoPaymentMethodFragment;
    public MivoEditAddressFragment mivoEditAddressFragment;
    public MivoProductDetailFragment mivoProductDetailFragment;
    public MivoOrderDetailFragment mivoOrderDetailFragment;
    public MivoOrderEspayFragment mivoOrderEspayFragment;
    /**
     * Starts at 1 and is sent with the checkout and pay analytics events.
     */
    public Integer quantity = 1;
    /**
     * Sent only with the pay analytics event, along with currentCheckOut.
     */
    public String couponCode;
    /**
     * Only one of productId or productEccomerceId is set from the intent. Only productEccomerceId
     * drives the server fetch in onResume. A null variantId means no variant was chosen.
     */
    public Integer productId, productEccomerceId, variantId;
    /**
     * Filled from the parcelable intent extra or from the product detail event; reset to null when
     * that fetch fails.
     */
    public MivoProduct currentProduct;
    public MivoOrder currentOrder;
    public MivoCheckOut currentCheckOut;
    public String currentVariantLabel;
    /**
     * Starts as an empty list.
     */
    public List<MivoAddress> addressList = new ArrayList<>();
    public String paymentMethod;
    public String watchableType;
    /**
     * Both start empty and are reset to empty by openMainActivity, but not by
     * openMainActivityProductList.
     */
    public String buyTime = "", payTime = "";
    public String espayOrderId;
    public String orderId;
    /**
     * Set true when the promo-install extra is present; nothing here sets it back to false.
     */
    public boolean isFromPlayStore;
    public String slug;
    private FragmentManager fragmentManager;

    /**
     * The same Bundle object is handed to every step fragment. Each changeFragment call overwrites
     * its three keys, so the bundle only holds the values from the latest call.
     */
    private Bundle args = new Bundle();
    private MivoGoogleAnalytic mAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //FACEBOOK
        if (!FacebookSdk.isInitialized()) {
            // The isInitialized check keeps repeated launches of this activity from initializing
            // the SDK again.
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        super.onCreate(savedInstanceState);
        // The layout supplies chooseVideoFrameLayout, the container every fragment transaction
        // replaces.
        setContentView(R.layout.main_gig_layout);
        ButterKnife.bind(this);
        // onResume rebuilds the tracker if this field is null, so the analytics helpers below can
        // rely on it.
        mAnalytics = new MivoGoogleAnalytic();
        mAnalytics.initTracker(this);

        // These instances are built again on each onCreate. changeFragment calls clean() on the
        // address and checkout instances, so they must exist before any screen change.
        mivoAddAddressFragment = new MivoAddAddressFragment();
        mivoAddressBookFragment = new MivoAddressBookFragment();
        mivoOrderConfirmedFragment = new MivoOrderConfirmedFragment();
        mivoCheckOutFragment = new MivoCheckOutFragment();
        mivoBuyerGuaranteeFragment = new MivoBuyerGuaranteeFragment();
        mivoPaymentMethodFragment = new MivoPaymentMethodFragment();
        mivoProductDetailFragment = new MivoProductDetailFragment();
        mivoOrderDetailFragment = new MivoOrderDetailFragment();


        fragmentManager = getSupportFragmentManager();

        // Slug and watchable type are read only when the watchable-type extra is present. Values
        // go through toString, so an extra of any type is accepted.
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.productWatchableType) != null) {
            slug = getIntent().getExtras().get(MivoConstant.productSlug).toString();
            watchableType = getIntent().getExtras().get(MivoConstant.productWatchableType).toString();
        }
        // The buy-from-player path also needs the ecommerce id extra. Integer.parseInt throws
        // NumberFormatException if it is not a whole number.
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.buyFromPlayer) != null) {
            productEccomerceId = Integer.parseInt(getIntent().getExtras().get(MivoConstant.productEccomerceId).toString());
            // The variant label is read only when a variant id came in. Otherwise both are set to
            // null so checkout uses the base product.
            if (getIntent().getExtras().get(MivoConstant.variantId) != null) {
                variantId = Integer.parseInt(getIntent().getExtras().get(MivoConstant.variantId).toString());
                currentVariantLabel = getIntent().getExtras().get(MivoConstant.variantName).toString();
            } else {
                variantId = null;
                currentVariantLabel = null;
            }
            // After recreation the fragment manager restores its own back stack, so the first
            // screen is pushed only on a fresh start.
            if (savedInstanceState == null) {
                changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
            }

        } else if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.productEccomerceId) != null) {
            productEccomerceId = Integer.parseInt(getIntent().getExtras().get(MivoConstant.productEccomerceId).toString());
            if (savedInstanceState == null) {
                changeFragment(MivoConstant.mivoProductDetailFragement, null, null, null);
            }
        } else if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.productId) != null) {
            // On this path productEccomerceId stays null, so onResume never fetches the product.
            productId = Integer.parseInt(getIntent().getExtras().get(MivoConstant.productId).toString());
            if (savedInstanceState == null) {
                changeFragment(MivoConstant.mivoProductDetailFragement, null, null, null);
            }
        }
        // When the launcher passes the product itself, currentProduct is set here and onResume
        // skips the server fetch. The extra must be a MivoProductEccomerce or the cast fails.
        if (getIntent().getParcelableExtra(MivoConstant.currentProductEccomerce) != null) {
            currentProduct = ((MivoProductEccomerce) getIntent().getParcelableExtra(MivoConstant.currentProductEccomerce)).getProduct();
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.mivoInstallAppsByPromoGoogle) != null) {
            isFromPlayStore = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAnalytics == null) {
            mAnalytics = new MivoGoogleAnalytic();
            mAnalytics.initTracker(this);
        }
        // The fetch runs only when no product is known yet and an ecommerce id exists. Its result
        // comes back as a GetMivoProductDetailEvent to getProductDetail. That needs the EventBus
        // registration from onStart, which runs before onResume.
        if (currentProduct == null && productEccomerceId != null) {
            MivoServerManager.getInstance().getProductionDetail(productEccomerceId, null, null, null);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // EventBus.register throws if the subscriber is already registered, so the check guards
        // against a double register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    @Override
    protected void onStop() {
        // Pairs with the register in onStart. Events posted while the activity is stopped are not
        // delivered here.
        EventBus.getDefault().unregister(this);
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reads the name of the top back stack entry, which is the tag changeFragment passed to
     * addToBackStack, and calls that step's own back handler. With a null fragment manager or an
     * empty back stack the press is ignored, because super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // The address form shows its close popup instead of leaving straight away. An
                // IllegalStateException from the popup is only logged.
                if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoAddAdressFragement)) {
                    try {
                        mivoAddAddressFragment.showPopupCloseLayout();
                    }catch (IllegalStateException e) {
                        Log.d(TAG, e.getMessage());
                    }
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoAdressBookFragement)) {
                    mivoAddressBookFragment.onClickBtnBack();
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderDetailFragement)) {
                    mivoOrderDetailFragment.onClickBtnBack();
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoAddCreditCardFragment) ||
                        fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoPaymentDeclineCreditCardFragment)) {
                    mivoAddCreditCardFragment.onClickBtnBack();
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoEditAddressFragement)) {
                    mivoEditAddressFragment.onClickBtnBack();
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoProductDetailFragement)) {
                    mivoProductDetailFragment.onClickBtnBack();
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoBuyerGuarantee)) {
                    mivoBuyerGuaranteeFragment.onClickBtnBack();
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoPaymentMethodFragment)) {
                    mivoPaymentMethodFragment.onClickBtnBack();
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoCheckoutProductFragement)) {
                    mivoCheckOutFragment.onClickBtnBack();
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderEspayFragment)) {
                    // On the Espay step the web view's history is walked back first. The
                    // fragment's back handler runs only once the web view cannot go back any
                    // further.
                    if (mivoOrderEspayFragment.wv.canGoBack()) {
                        mivoOrderEspayFragment.wv.goBack();
                    } else {
                        mivoOrderEspayFragment.onClickBtnBack();
                    }
                } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoAdressBookFragement)) {
                    try {
                        changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
                    }catch (IllegalStateException e) {
                        Log.d(TAG, e.getMessage());
                    }
                } else {
                    openMainActivity();
                }
            }
        }
    }

    /**
     * Clears the buy and pay times and the automatic-buy flag, then opens the main screen.
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing main instance, and
     * finish() closes this one too.
     */
    public void openMainActivity() {
        buyTime = "";
        payTime = "";
        // The flag is written only when it is currently true.
        if (MivoPreferencesManager.getInstance().getBoolean("Click Buy Automatic")) {
            MivoPreferencesManager.getInstance().saveBoolean("Click Buy Automatic", false);
        }
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        finish();
    }

    /**
     * Like openMainActivity, but also marks the main screen to show the product list. The buy and
     * pay times and the automatic-buy flag are left untouched.
     */
    public void openMainActivityProductList() {

        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        mainIntent.putExtra(MivoConstant.PRODUCT_LIST, "TRUE");
        startActivity(mainIntent);
        finish();
    }

    /**
     * This activity is not finished here, so coming back from login returns to the current step. A
     * failure to start the login screen is logged to Crashlytics.
     */
    public void openLogin() {
        try {
            Intent mainIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing order activity forward instead of stacking
     * a new one; this activity then finishes.
     */
    public void openOrderActivity() {
        // remember "my order" as the last opened activity
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickMyOrder);
        try {
            Intent mainIntent = new Intent(getApplicationContext(), MivoOrderActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
            finish();
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }

    }

    /**
     * Opens the order screen for one order by passing its id as an extra. Unlike the no-argument
     * version, it does not save the last-activity preference.
     */
    public void openOrderActivity(String orderId){
        try {
            Intent mainIntent = new Intent(getApplicationContext(), MivoOrderActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mainIntent.putExtra(MivoConstant.orderId, orderId);
            startActivity(mainIntent);
            finish();
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }

    }

    /**
     * Sends the screen name with the ids as strings, or null when unset. For example,
     * productEccomerceId 42 with no variant sends "42" and null.
     */
    public void setScreen(String screenName) {
        String myData = "";
        if (productEccomerceId != null) {
            myData = myData + " productEccomerceId : " + productEccomerceId;
        }
        if (variantId != null) {
            myData = myData + " variant id : " + variantId;
        }
        mAnalytics.setScreenAnalaytics(this,screenName,productEccomerceId != null ? productEccomerceId.toString() : null,variantId != null ? variantId.toString() : null);
    }

    /**
     * @param screenName              Mivo Screen
     * @param currentMivoProduct product json
     * @throws Exception
     */
    public void setProductClick(String screenName, MivoProduct currentMivoProduct) throws Exception {
        // Every exception from the tracker is caught and printed, so callers never see one despite
        // the throws clause.
        try {
            mAnalytics.setTransactionClickProduct(screenName, currentMivoProduct);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProductBuy(MivoProduct currentMivoProduct) throws Exception {
        try {
            // The event is recorded with the fixed label "Buy " and a trailing space.
            mAnalytics.setTransactionBuy("Buy ", currentMivoProduct);
        } catch (Exception e) {
            Log.d(TAG, "setTransaction setProductBuy " + e.getMessage());
        }
    }
    public void setCheckout(String screen, MivoProduct currentMivoProduct) throws Exception {
        try {
            // Also sends the chosen variant (null when none) and the current quantity. Only
            // RuntimeException is caught here and logged to Crashlytics.
            mAnalytics.setTransactionCheckout(screen, currentMivoProduct,variantId != null ? variantId.toString() : null, quantity);
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "setScreenProduct error ", e.getMessage());
        }
    }

    public void setCheckoutStep(int step, String label) throws Exception {
        try {
            // Moves the analytics checkout funnel to the given step number with its label.
            mAnalytics.checkoutNextStep(step, label);
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "setScreenProduct error ", e.getMessage());
        }
    }

    public void setTransactionPay(String screen, MivoProduct currentMivoProduct) throws Exception {
        try {
            // The pay event carries the most state: coupon, variant, quantity and currentCheckOut.
            mAnalytics.setTransactionPay(screen, currentMivoProduct, couponCode, variantId != null ? variantId.toString() : null, quantity, currentCheckOut);
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "setScreenProduct error ", e.getMessage());
        }
    }

    /**
     * Switches the visible step. It first cleans the address and checkout fragments, hides the
     * keyboard and writes the three step strings into the shared args. Then it runs the one branch
     * whose tag matches TAGFragement, ignoring case. A tag matching no branch only does the
     * cleanup and changes no screen. Each branch pushes onto the back stack under its tag, which
     * onBackPressed reads back, and replaces the container. Detach then attach in the same
     * transaction forces a reused fragment to rebuild its view.
     */
    public void changeFragment(String TAGFragement, String backStep, String nextStep, String labelButtonAction) {

        mivoAddAddressFragment.clean();
        mivoCheckOutFragment.clean();
        hideSoftKeyboard();
        // Null arguments are stored as null. The first screens opened from onCreate pass null for
        // all three.
        args.putString("BACK_STEP", backStep);
        args.putString("NEXT_STEP", nextStep);
        args.putString("LABEL_BUTTON_ACTION", labelButtonAction);

        if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoProductDetailFragement)) {
            try {
            // setArguments and commit can both throw IllegalStateException, for example commit
            // after the activity has saved its state. Each branch only logs it, so the screen
            // stays as it was.
            mivoProductDetailFragment.setArguments(args);
                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoProductDetailFragement)
                    .replace(R.id.chooseVideoFrameLayout, mivoProductDetailFragment)
                    .detach(mivoProductDetailFragment)
                    .attach(mivoProductDetailFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoAddAdressFragement)) {
            try {
            mivoAddAddressFragment.setArguments(args);
                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoAddAdressFragement)
                    .replace(R.id.chooseVideoFrameLayout, mivoAddAddressFragment)
                    .detach(mivoAddAddressFragment)
                    .attach(mivoAddAddressFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoCheckoutProductFragement)) {
            try {
            mivoCheckOutFragment.setArguments(args);

                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoCheckoutProductFragement)
                    .replace(R.id.chooseVideoFrameLayout, mivoCheckOutFragment)
                    .detach(mivoCheckOutFragment)
                    .attach(mivoCheckOutFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoBuyerGuarantee)) {
            try {
            mivoBuyerGuaranteeFragment.setArguments(args);

                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoBuyerGuarantee)
                    .replace(R.id.chooseVideoFrameLayout, mivoBuyerGuaranteeFragment)
                    .detach(mivoBuyerGuaranteeFragment)
                    .attach(mivoBuyerGuaranteeFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoPaymentMethodFragment)) {
            try {
            mivoPaymentMethodFragment.setArguments(args);
                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoPaymentMethodFragment)
                    .replace(R.id.chooseVideoFrameLayout, mivoPaymentMethodFragment)
                    .detach(mivoPaymentMethodFragment)
                    .attach(mivoPaymentMethodFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }


        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoAddCreditCardFragment) || TAGFragement.equalsIgnoreCase(MivoConstant.mivoPaymentDeclineCreditCardFragment)) {
            try {
            // A declined payment always gets a fresh credit card fragment, while the plain add
            // step reuses the existing one. Both are pushed under the add-credit-card tag.
            if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoPaymentDeclineCreditCardFragment)) {
                mivoAddCreditCardFragment = new MivoAddCreditCardFragment();
            } else {

                if (mivoAddCreditCardFragment == null) {
                    mivoAddCreditCardFragment = new MivoAddCreditCardFragment();
                }
            }

            mivoAddCreditCardFragment.setArguments(args);

                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoAddCreditCardFragment)
                    .replace(R.id.chooseVideoFrameLayout, mivoAddCreditCardFragment)
                    .detach(mivoAddCreditCardFragment)
                    .attach(mivoAddCreditCardFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }


        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoEditAddressFragement)) {
            try {
            // A new edit-address fragment is built on every visit, so no field values carry over
            // from the previous edit.
            mivoEditAddressFragment = new MivoEditAddressFragment();
            mivoEditAddressFragment.setArguments(args);

                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoEditAddressFragement)
                    .replace(R.id.chooseVideoFrameLayout, mivoEditAddressFragment)
                    .detach(mivoEditAddressFragment)
                    .attach(mivoEditAddressFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoAdressBookFragement)) {
            try {
            mivoAddressBookFragment.setArguments(args);
                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoAdressBookFragement)
                    .replace(R.id.chooseVideoFrameLayout, mivoAddressBookFragment)
                    .detach(mivoAddressBookFragment)
                    .attach(mivoAddressBookFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }


        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoOrderWarningFragment)) {
            try {
            mivoOrderConfirmedFragment.setArguments(args);

                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoOrderWarningFragment)
                    .replace(R.id.chooseVideoFrameLayout, mivoOrderConfirmedFragment)
                    .detach(mivoOrderConfirmedFragment)
                    .attach(mivoOrderConfirmedFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }


        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoOrderDetailFragement)) {
            try {
            mivoOrderDetailFragment.setArguments(args);

                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoOrderDetailFragement)
                    .replace(R.id.chooseVideoFrameLayout, mivoOrderDetailFragment)
                    .detach(mivoOrderDetailFragment)
                    .attach(mivoOrderDetailFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }


        } else if (TAGFragement.equalsIgnoreCase(MivoConstant.mivoOrderEspayFragment)) {
            try {
            // A new Espay fragment is built each time; onBackPressed reads this instance's web
            // view.
            mivoOrderEspayFragment = new MivoOrderEspayFragment();
            mivoOrderEspayFragment.setArguments(args);
                fragmentManager.beginTransaction()
                    .addToBackStack(MivoConstant.mivoOrderEspayFragment)
                    .replace(R.id.chooseVideoFrameLayout, mivoOrderEspayFragment)
                    .detach(mivoOrderEspayFragment)
                    .attach(mivoOrderEspayFragment)
                    .commit();
            }catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

        }
    }

    public void hideSoftKeyboard() {
        // The focused view supplies the window token the input method needs; with nothing focused
        // there is no keyboard to hide.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever any active network info exists; its connected state is not
        // checked.
        return activeNetworkInfo != null;
    }


    /**
     * Handles the reply to the fetch started in onResume. On success it takes the product of the
     * first list item; an empty or null list leaves currentProduct as it was. On error it sets
     * currentProduct to null, so the next onResume fetches again when productEccomerceId is set.
     */
    @Subscribe
    public void getProductDetail(GetMivoProductDetailEvent event) {
        if (event.retrofitError == null) {
            if (event.getMivoProductList() != null && event.getMivoProductList().size() > 0) {
                currentProduct = event.getMivoProductList().get(0).getProduct();
            }
        } else {
            RetrofitError error = event.retrofitError;
            currentProduct = null;
        }
    }
}
