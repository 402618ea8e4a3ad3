/*
 * Runs a gig payment flow inside one frame, switching between a payment-method fragment and an
 * Espay order fragment. onCreate reuses fragments that the fragment manager restored by tag, or
 * creates new ones. It reads the gig id from the intent and shows the payment-method fragment only
 * on a fresh start. changeFragment pushes each switch onto the back stack, named by the fragment's
 * tag. onBackPressed reads that name from the top entry to decide between going back to payment
 * choice, opening the gigs screen or the confirmation popup, or returning to the main screen.
 */
package mivo.tv.ui.talent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;

import mivo.tv.R;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.order.fragment.MivoOrderEspayFragment;
import mivo.tv.ui.talent.fragment.MivoPaymentMethodTalentFragment;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;

import org.greenrobot.eventbus.EventBus;

public class MivoBookingActivity extends AppCompatActivity {
    @BindView(R.id.chooseVideoFrameLayout)
    FrameLayout chooseVideoFrameLayout;

    public MivoPaymentMethodTalentFragment mivoPaymentMethodTalentFragment;
    public MivoOrderEspayFragment mivoOrderEspayFragment;
    private MivoGoogleAnalytic mAnalytics;
    private FragmentManager fragmentManager;
    private static final String TAG = "MivoOrderActivity";

    public String paymentMethod, espayOrderId;
    public String gigId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialised before super.onCreate, which may restore fragments; the check skips repeated
        // initialisation.
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_order_layout);

        //bind views
        ButterKnife.bind(this);
        //init analytics tracker
        mAnalytics = new MivoGoogleAnalytic();
        mAnalytics.initTracker(MivoBookingActivity.this);

        //init fragment
        Fragment restoredPayment = getSupportFragmentManager().findFragmentByTag(MivoConstant.mivoPaymentTalentFragment);
        // After a restore, the fields point to the instances the fragment manager actually holds.
        // The instanceof test also covers null, when no fragment with that tag exists.
        mivoPaymentMethodTalentFragment = restoredPayment instanceof MivoPaymentMethodTalentFragment ? (MivoPaymentMethodTalentFragment) restoredPayment : new MivoPaymentMethodTalentFragment();
        Fragment restoredEspay = getSupportFragmentManager().findFragmentByTag(MivoConstant.mivoOrderEspayFragment);
        mivoOrderEspayFragment = restoredEspay instanceof MivoOrderEspayFragment ? (MivoOrderEspayFragment) restoredEspay : new MivoOrderEspayFragment();

        if(getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.gigId) != null){
            // Takes the string form of the extra whatever its stored type; if extras or the key
            // are absent, gigId stays null.
            gigId = getIntent().getExtras().get(MivoConstant.gigId).toString();
            System.out.println("gig id espay "+espayOrderId);
        }


        // Must be set before changeFragment, which uses it. On a restore, the saved back stack is
        // kept and no new transaction is added.
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            changeFragment(MivoConstant.mivoPaymentTalentFragment);
        }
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
        EventBus.getDefault().unregister(MivoBookingActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the press is consumed and nothing happens.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            // The entry name is the tag that changeFragment gave addToBackStack. Example: after
            // switching to Espay the top is mivoOrderEspayFragment, so back commits a new
            // payment-method transaction rather than popping one.
            if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoOrderEspayFragment)) {
                changeFragment(MivoConstant.mivoPaymentTalentFragment);
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoPaymentTalentFragment)){
                try{
                    // When the fragment's isHasShowPopupClose flag is true, back opens the gigs
                    // screen; otherwise the fragment shows a confirmation popup with the
                    // unpaid-gig subtitle.
                    if (mivoPaymentMethodTalentFragment.isHasShowPopupClose){
                        openMyGigActivity();

                    } else {
                        mivoPaymentMethodTalentFragment.showPopupConfirmation(getString(R.string.subtitle_unpaid_gig));
                    }

                }catch (IllegalStateException IS){
                    // An IllegalStateException from the fragment work is logged and the press is
                    // dropped.
                    Log.d(TAG, IS.getMessage());
                }

            } else {
                openMainActivity();
            }
        }
    }

    public void openMainActivity(){
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        // CLEAR_TOP brings an existing main activity forward and closes any activities above it;
        // finish then removes this screen as well.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity","true");
        startActivity(mainIntent);
        finish();
    }

    private void openMyGigActivity() {
        try {
            Intent mainIntent = new Intent(getApplicationContext(), MivoMyGigsActivity.class);
            // REORDER_TO_FRONT brings an existing gigs activity forward instead of stacking a new
            // one; this activity is not finished and stays beneath it.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    public void openGigBuyerDetailActivity(int gigId) {
        try {
            // The int parameter shadows the String field gigId, which is left unchanged. The id is
            // saved asynchronously to preferences and also passed in the intent.
            MivoPreferencesManager.getInstance().saveIntAsync("mivo_gig_id", gigId);
            Intent mainIntent = new Intent(getApplicationContext(), MivoMyGigsActivity.class);
            mainIntent.putExtra(MivoConstant.gigId,gigId);
            mainIntent.putExtra(MivoConstant.gigBuyerDetailId,"1");
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Tags are compared ignoring case; an unknown tag does nothing. Detaching and then attaching
     * in the same transaction makes the fragment rebuild its view even when it is already shown.
     */
    public void changeFragment(String fragment) {
        if (fragment.equalsIgnoreCase(MivoConstant.mivoPaymentTalentFragment)) {
            try{
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoPaymentTalentFragment).
                        replace(R.id.chooseVideoFrameLayout, mivoPaymentMethodTalentFragment, MivoConstant.mivoPaymentTalentFragment).
                        detach(mivoPaymentMethodTalentFragment).attach(mivoPaymentMethodTalentFragment).commit();
            }catch (IllegalStateException IS){
                // commit throws IllegalStateException once the activity state has been saved; such
                // a switch is logged and skipped.
                Log.d(TAG, IS.getMessage());
            }
        } else if (fragment.equalsIgnoreCase(MivoConstant.mivoOrderEspayFragment)) {
            try{
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoOrderEspayFragment).
                        replace(R.id.chooseVideoFrameLayout, mivoOrderEspayFragment, MivoConstant.mivoOrderEspayFragment).
                        detach(mivoOrderEspayFragment).attach(mivoOrderEspayFragment).commit();
            }catch (IllegalStateException IS){
                Log.d(TAG, IS.getMessage());
            }

        }
    }

    public void hideSoftKeyboard (){
        // Uses the focused view's window token to hide the keyboard; nothing happens when no view
        // has focus.
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
