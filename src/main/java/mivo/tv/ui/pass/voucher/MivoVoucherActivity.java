/*
 * Hosts the voucher list and voucher detail fragments in one frame. It switches between them with
 * changeFragment and uses the MivoConstant page names as back stack entry names. onBackPressed
 * reads the top entry's name to decide whether to return to the list or leave for
 * MivoPassActivity. The detail fragment instance is created once in onCreate and reused, while a
 * new list fragment is made on each switch. Public fields expose the current voucher, list, page
 * and position to other code.
 */
package mivo.tv.ui.pass.voucher;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.ui.pass.MivoPassActivity;
import mivo.tv.ui.pass.voucher.fragment.MivoDetailVoucherFragment;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import org.greenrobot.eventbus.EventBus;

public class MivoVoucherActivity extends AppCompatActivity {
    private static final String TAG = "MivoVoucherActivity";
    public boolean             isFromDetail;
    /**
     * Bound by ButterKnife.bind in onCreate; changeFragment places each fragment into this
     * container's id.
     */
    @BindView(R.id.chooseVideoFrameLayout)
    FrameLayout         chooseVideoFrameLayout;
    public MivoVoucherFragment mivoVoucherFragment;
    public int page;
    public int gigIdFromGigDetail;
    public MivoVoucher voucher;
    public MivoDetailVoucherFragment mivoDetailVoucherFragment;
    public List<MivoVoucher>         voucherList;
    public  int lastPosition;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initializes the Facebook SDK before super.onCreate, only when it is not already
        // initialized.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gig_layout);
        ButterKnife.bind(this);
        isFromDetail = false;
        // This single detail instance is reused on every switch to the detail page.
        mivoDetailVoucherFragment = new MivoDetailVoucherFragment();
        fragmentManager = getSupportFragmentManager();
        // Showing the list first also pushes the first named back stack entry that onBackPressed
        // depends on.
        changeFragment(MivoConstant.mivoVoucherListFrag);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
     * The default back handling is never called, so the back stack is never popped. Detail goes
     * back to list by pushing a new list entry, so the stack grows with each round trip. With a
     * null fragmentManager or an empty stack, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // Every entry added through changeFragment carries a name, so getName is not null
                // for those entries.
                if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoVoucherDetailFrag)) {
                    changeFragment(MivoConstant.mivoVoucherListFrag);
                } else {

                    openMivoPassctivity();
                }
            }
        }
    }

    public void openMivoPassctivity() {
        Intent mainIntent = new Intent(getApplicationContext(), MivoPassActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        // Finishing together with CLEAR_TOP leaves MivoPassActivity on top without this activity
        // beneath it.
        finish();
    }

    public void openProductActivity(long idProduct) {
        try {
            // Clears the saved product and the application's product image before launch; a
            // RuntimeException from the image reset is ignored so the launch still goes ahead.
            MivoPreferencesManager.getInstance().saveProduct(null);
            try {
                MivoApplication.setProductImage(null);
            } catch (RuntimeException e) {

            }

            Intent mainIntent = new Intent(getApplicationContext(), MivoProductActivity.class);
            mainIntent.putExtra(MivoConstant.productId, idProduct);
            // REORDER_TO_FRONT brings an existing MivoProductActivity instance forward instead of
            // stacking a new one.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
        } catch (Exception e) {
            // Any failure while clearing state or starting the activity is only logged to
            // Crashlytics at error level; no error is shown to the user.
            Crashlytics.log(Log.ERROR, TAG, "openProductActivity " + e.getMessage());
        }

    }

    /**
     * Page names are compared ignoring case; a name matching neither constant does nothing, and a
     * null name throws NullPointerException.
     */
    public void changeFragment(String page) {
        if (page.equalsIgnoreCase(MivoConstant.mivoVoucherListFrag)) {
            gigIdFromGigDetail = 0;
            try {
                mivoVoucherFragment = new MivoVoucherFragment();

                // commit throws IllegalStateException once the activity state is saved; that case
                // is caught and only logged, so the switch is silently skipped.
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoVoucherListFrag)
                        .replace(R.id.chooseVideoFrameLayout, mivoVoucherFragment)
                        .detach(mivoVoucherFragment)
                        .attach(mivoVoucherFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

        } else if (page.equalsIgnoreCase(MivoConstant.mivoVoucherDetailFrag)) {
            // isFromDetail is set true here and only reset to false in onCreate.
            isFromDetail = true;
            gigIdFromGigDetail = 0;
            try {
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoVoucherDetailFrag)
                        .replace(R.id.chooseVideoFrameLayout, mivoDetailVoucherFragment)
                        .detach(mivoDetailVoucherFragment)
                        .attach(mivoDetailVoucherFragment).commit();
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    public void hideSoftKeyboard() {
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // getView can return null for plain text toasts, in which case the centering step is
        // skipped and the toast still shows.
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // This returns true whenever any active network info exists; it does not check that the
        // network is connected.
        return activeNetworkInfo != null;
    }


}
