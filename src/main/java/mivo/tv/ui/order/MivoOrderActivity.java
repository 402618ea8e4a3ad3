/*
 * Hosts the order screens in one frame and switches among them by string key. onCreate builds the
 * long-lived fragments, then opens the status screen when the launching intent carries an order
 * id, or the order list when it does not. changeFragment pushes each screen onto the back stack
 * under its key. onBackPressed reads the key of the top entry and hands the press to that screen's
 * own back handler, falling back to the main activity. The public order fields, currentOrder above
 * all, feed the credit card reuse check and the analytics calls.
 */
package mivo.tv.ui.order;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.order.fragment.MivoOrderEspayFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryAddCreditCardFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryAddRatingFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryContactFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryDetailFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryPaymentMethodFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryStatusFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistorySubmitDisputedFragment;
import mivo.tv.ui.order.fragment.MivoOrderListFragment;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;

import org.greenrobot.eventbus.EventBus;

public class MivoOrderActivity extends AppCompatActivity {
    private static final String TAG = "MivoOrderActivity";

    private MivoGoogleAnalytic mAnalytics;
    /**
     * Public order state held for the hosted screens; none of it is read inside this class except
     * currentOrder and orderId.
     */
    public List<MivoOrder> curOrderList;

    /**
     * Filled from the launching intent in onCreate; its presence is what sends the activity
     * straight to the status screen.
     */
    public String orderId;
    public boolean isClickPayFromList = false;
    public boolean isFromOrderDetail = false;
    public boolean isClickPayFromStatus = false;
    public boolean isRefreshOrderDetail;
    public String espayOrderId;
    public String payTime = "";
    /**
     * Read by the credit card reuse check in changeFragment and by both analytics methods; null is
     * allowed and handled in each.
     */
    public MivoOrder currentOrder;

    @BindView(R.id.chooseVideoFrameLayout)
    FrameLayout chooseVideoFrameLayout;

    /**
     * Taken in onCreate before the first changeFragment call; onBackPressed still checks it for
     * null.
     */
    private FragmentManager fragmentManager;
    /**
     * The list, detail, status, Espay and credit card fragments are created once in onCreate and
     * reused. The contact, rating, dispute and payment method fragments stay null until
     * changeFragment first opens them.
     */
    public MivoOrderListFragment mivoOrderListFragment;
    public MivoOrderHistoryStatusFragment mivoOrderHistoryStatusFragment;
    public MivoOrderHistoryDetailFragment mivoOrderHistoryDetailFragment;
    public MivoOrderEspayFragment mivoOrderEspayFragment;

    public MivoOrderHistoryContactFragment mivoOrderHistoryContactFragment;
    public MivoOrderHistoryAddRatingFragment mivoOrderHistoryAddRatingFragment;
    public MivoOrderHistorySubmitDisputedFragment mivoOrderHistorySubmitDisputedFragment;
    public MivoOrderHistoryAddCreditCardFragment mivoOrderHistoryAddCreditCardFragment;
    public MivoOrderHistoryPaymentMethodFragment mivoOrderHistoryPaymentMethodFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is set up before super.onCreate, so it is ready before any fragment is
        // restored or created.
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_order_layout);
        ButterKnife.bind(this);

        mAnalytics = new MivoGoogleAnalytic();
        mAnalytics.initTracker(this);

        mivoOrderListFragment = new MivoOrderListFragment();
        mivoOrderHistoryDetailFragment = new MivoOrderHistoryDetailFragment();
        mivoOrderHistoryStatusFragment = new MivoOrderHistoryStatusFragment();
        mivoOrderEspayFragment = new MivoOrderEspayFragment();
        mivoOrderHistoryAddCreditCardFragment = new MivoOrderHistoryAddCreditCardFragment();

        fragmentManager = getSupportFragmentManager();
        // The extra may be of any type; toString turns it into the id string. For example, an
        // extra of 1234 becomes "1234".
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.orderId) != null) {
            orderId = getIntent().getExtras().get(MivoConstant.orderId).toString();
            changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
        } else {
            changeFragment(MivoConstant.mivoOrderListFragment);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // mAnalytics is always set in onCreate; this recreates it if it is ever null, because
        // setScreen and setTransactionPayFromOrder call it without a check.
        if (mAnalytics == null) {
            mAnalytics = new MivoGoogleAnalytic();
            mAnalytics.initTracker(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Does nothing when the back stack is empty. Otherwise it does not pop the stack itself; it
     * matches the top entry's name, case-insensitively, and calls that screen's onClickBtnBack.
     * Entries opened through the decline key are pushed under the credit card name, so the first
     * test of that branch catches them too. Any unmatched name, such as the order list, leaves for
     * the main activity.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderHistoryStatusFragment)) {
                try {
                    // A lazily created fragment is only reached here when its own key is on top,
                    // which means changeFragment has already created it.
                    mivoOrderHistoryStatusFragment.onClickBtnBack();
                } catch (IllegalStateException exc) {
                    Log.d(TAG, exc.getMessage());
                }
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderHistoryDetailFragment)) {
                try {
                    mivoOrderHistoryDetailFragment.onClickBtnBack();
                } catch (IllegalStateException exc) {
                    Log.d(TAG, exc.getMessage());
                }
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderHistoryContactFragment)) {
                try {
                    mivoOrderHistoryContactFragment.onClickBtnBack();
                } catch (IllegalStateException exc) {
                    Log.d(TAG, exc.getMessage());
                }
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderHistoryRatingFragment)) {
                try {
                    mivoOrderHistoryAddRatingFragment.onClickBtnBack();
                } catch (IllegalStateException exc) {
                    Log.d(TAG, exc.getMessage());
                }
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderHistoryDisputedFragment)) {
                try {
                    mivoOrderHistorySubmitDisputedFragment.onClickBtnBack();
                } catch (IllegalStateException exc) {
                    Log.d(TAG, exc.getMessage());
                }
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderHistoryCreditCard) || fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoPaymentDeclineCreditCardFragment)) {
                try {
                    mivoOrderHistoryAddCreditCardFragment.onClickBtnBack();
                } catch (IllegalStateException exc) {
                    Log.d(TAG, exc.getMessage());
                }
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderHistoryPaymentMethod)) {
                try {
                    mivoOrderHistoryPaymentMethodFragment.onClickBtnBack();
                } catch (IllegalStateException exc) {
                    Log.d(TAG, exc.getMessage());
                }
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderEspayFragment)) {
                try {
                    // The web view's history is used up first. Only when it cannot go back does
                    // the Espay screen's own back handler run.
                    if((mivoOrderEspayFragment.wv.canGoBack()) ) {
                        mivoOrderEspayFragment.wv.goBack();
                    } else {
                        mivoOrderEspayFragment.onClickBtnBack();
                    }
                } catch (IllegalStateException exc) {
                    Log.d(TAG, exc.getMessage());
                }
            } else {
                openMainActivity();
            }
        }
    }

    /**
     * Clears the checkout credit card held by the application before leaving. CLEAR_TOP removes
     * activities above an existing main activity, and the "fromOtherActivity" extra is passed as
     * the string "true", not a boolean. This activity then finishes.
     */
    public void openMainActivity() {
        MivoApplication.setCreditCardFromCheckout(null);
        Intent mainIntent = new Intent(getApplicationContext(),
                MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");

        startActivity(mainIntent);
        finish();
    }

    /**
     * Same as openMainActivity, with an extra PRODUCT_LIST flag, also passed as the string "TRUE".
     */
    public void openMainActivityProductList() {
        MivoApplication.setCreditCardFromCheckout(null);
        Intent mainIntent = new Intent(getApplicationContext(),
                MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        mainIntent.putExtra(MivoConstant.PRODUCT_LIST, "TRUE");
        startActivity(mainIntent);
        finish();
    }


    /**
     * An unknown key matches no branch and changes nothing. In every branch, a commit after the
     * activity state is saved throws IllegalStateException; it is logged and the screen stays as
     * it was.
     */
    public void changeFragment(String currentFragment) {
        if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderListFragment)) {
            try {
                // Each branch follows the same pattern: push a named back stack entry, put the
                // fragment in the frame, then detach and attach it so its view is built again.
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderListFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderListFragment)
                        .detach(mivoOrderListFragment)
                        .attach(mivoOrderListFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }

        } else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderHistoryStatusFragment)) {
            try {
                hideSoftKeyboard();
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderHistoryStatusFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderHistoryStatusFragment)
                        .detach(mivoOrderHistoryStatusFragment)
                        .attach(mivoOrderHistoryStatusFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }
        } else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderHistoryDetailFragment)) {
            try {
                hideSoftKeyboard();
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderHistoryDetailFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderHistoryDetailFragment)
                        .detach(mivoOrderHistoryDetailFragment)
                        .attach(mivoOrderHistoryDetailFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }

        } else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderHistoryContactFragment)) {
            try {
                // A fresh instance on each open, so the contact screen starts empty every time.
                // The rating, dispute and payment method screens work the same way.
                mivoOrderHistoryContactFragment = new MivoOrderHistoryContactFragment();
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderHistoryContactFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderHistoryContactFragment)
                        .detach(mivoOrderHistoryContactFragment)
                        .attach(mivoOrderHistoryContactFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }
        } else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderHistoryRatingFragment)) {
            try {
                mivoOrderHistoryAddRatingFragment = new MivoOrderHistoryAddRatingFragment();
                hideSoftKeyboard();
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderHistoryRatingFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderHistoryAddRatingFragment)
                        .detach(mivoOrderHistoryAddRatingFragment)
                        .attach(mivoOrderHistoryAddRatingFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }
        } else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderHistoryDisputedFragment)) {
            try {
                mivoOrderHistorySubmitDisputedFragment = new MivoOrderHistorySubmitDisputedFragment();
                hideSoftKeyboard();
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderHistoryDisputedFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderHistorySubmitDisputedFragment)
                        .detach(mivoOrderHistorySubmitDisputedFragment)
                        .attach(mivoOrderHistorySubmitDisputedFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }
        } else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderHistoryCreditCard) || currentFragment.equalsIgnoreCase(MivoConstant.mivoPaymentDeclineCreditCardFragment)) {
            // The decline key always reuses the existing instance, and its entry is stored under
            // the credit card key. For the credit card key, if the fragment's order id is "A" and
            // currentOrder's id is "B", a new fragment is made. If both are "A" (ignoring case),
            // the old one is kept along with whatever it already holds. Any null fragment,
            // fragment order or current order also forces a new one.
            try {
                // Reuse the credit card fragment only while it still belongs to the current order
                if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderHistoryCreditCard) &&
                        (mivoOrderHistoryAddCreditCardFragment == null || mivoOrderHistoryAddCreditCardFragment.order == null || currentOrder == null || !mivoOrderHistoryAddCreditCardFragment.order.getId().equalsIgnoreCase(currentOrder.getId()))) {
                    mivoOrderHistoryAddCreditCardFragment = new MivoOrderHistoryAddCreditCardFragment();
                }
                hideSoftKeyboard();
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderHistoryCreditCard)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderHistoryAddCreditCardFragment)
                        .detach(mivoOrderHistoryAddCreditCardFragment)
                        .attach(mivoOrderHistoryAddCreditCardFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }

        } else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderHistoryPaymentMethod)) {
            try {
                mivoOrderHistoryPaymentMethodFragment = new MivoOrderHistoryPaymentMethodFragment();
                hideSoftKeyboard();
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderHistoryPaymentMethod)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderHistoryPaymentMethodFragment)
                        .detach(mivoOrderHistoryPaymentMethodFragment)
                        .attach(mivoOrderHistoryPaymentMethodFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }
        } else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoOrderEspayFragment)) {
            try {
                hideSoftKeyboard();
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoOrderEspayFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoOrderEspayFragment)
                        .detach(mivoOrderEspayFragment)
                        .attach(mivoOrderEspayFragment)
                        .commit();
            } catch (IllegalStateException exc) {
                Log.d(TAG, exc.getMessage());
            }
        }

    }

    /**
     * Does nothing when no view has focus. The focused view's window token identifies which
     * window's keyboard to close.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Counts any active network as available; it does not check whether that network is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Passes the product id of the first cart item. For example, a cart of items with product ids
     * 7 and 9 reports 7. A null order, null cart, null item list or empty item list reports no
     * product.
     */
    public void setScreen(String screenName) {
        if (currentOrder != null) {
            if (currentOrder.getCart() != null && currentOrder.getCart().getItems() != null && currentOrder.getCart().getItems().size() > 0){
                mAnalytics.setScreenAnalaytics(this, screenName, currentOrder.getCart().getItems().get(0).getProductId().toString(), null);
            } else {
                mAnalytics.setScreenAnalaytics(this, screenName, null, null);
            }
        } else {
            mAnalytics.setScreenAnalaytics(this, screenName, null, null);
        }
    }

    /**
     * Runtime failures are logged to Crashlytics and not rethrown, even though the method declares
     * Exception.
     */
    public void setTransactionPayFromOrder(String currentScreenName) throws Exception {
        try {
            mAnalytics.setTransactionPayFromOrder(currentScreenName, currentOrder);
        } catch (RuntimeException exc) {
            Crashlytics.log(Log.ERROR, "setScreenProduct error ", exc.getMessage());
        }
    }

    /**
     * Before opening the product screen, it clears the checkout card, the saved product, the
     * product image and the "Click Buy Automatic" flag. A failure while clearing the image is
     * ignored so the later steps still run. REORDER_TO_FRONT brings an existing product activity
     * forward. Unlike openMainActivity, this activity is not finished.
     */
    public void openProductActivity(int productId) {
        MivoApplication.setCreditCardFromCheckout(null);
        try {
            MivoPreferencesManager.getInstance().saveProduct(null);
            try {
                MivoApplication.setProductImage(null);
            } catch (RuntimeException exc) {
            }
            MivoPreferencesManager.getInstance().saveBoolean("Click Buy Automatic", false);

            Intent mainIntent = new Intent(getApplicationContext(),
                    MivoProductActivity.class);
            mainIntent.putExtra(MivoConstant.productId, productId);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
        } catch (Exception exc) {
            Crashlytics.log(Log.ERROR, "MivoOrderActivity", "openProductActivity " + exc.getMessage());
        }
    }

}
