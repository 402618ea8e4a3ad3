/*
 * Hosts the top-up screens in one container and switches between two fragments created once in
 * onCreate. changeFragment replaces the container content and pushes a back-stack entry named
 * after the fragment it shows. onBackPressed reads the newest entry's name to decide the next
 * step. From the espay fragment it switches back to the top-up fragment, from the top-up fragment
 * it hands control to that fragment's onClickClose, and otherwise it opens the main activity.
 */
package mivo.tv.ui.topup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.topup.fragment.MivoTopupEspayFragment;
import mivo.tv.ui.topup.fragment.MivoTopupFragment;
import mivo.tv.util.common.MivoConstant;

public class MivoTopUpActivity extends AppCompatActivity {

    private final static String TAG = "MivoTopUpActivity";
    private FragmentManager fragmentManager;
    public MivoTopupFragment mivoTopupFragment;
    public MivoTopupEspayFragment mivoTopupEspayFragment;
    /**
     * Public and never assigned in this class, so its value depends on code outside it.
     */
    public String espayOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_activity);
        ButterKnife.bind(this);


        // Both instances must exist, and the manager must be fetched, before changeFragment runs,
        // since it uses them directly; each switch reuses these same objects.
        mivoTopupFragment = new MivoTopupFragment();
        mivoTopupEspayFragment = new MivoTopupEspayFragment();
        fragmentManager = getSupportFragmentManager();

        // Pushes the first back-stack entry, so the count is 1 after launch and onBackPressed
        // finds a name to match.
        changeFragment(MivoConstant.mivoTopupFragment);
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
        Log.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
    }

    /**
     * The default back behaviour is never called, so the stack is never popped here; with no
     * entries, pressing back does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoTopupEspayFragment)) {
                    try {
                        // Switching back pushes another entry instead of popping, so the stack
                        // grows by one on each round trip.
                        changeFragment(MivoConstant.mivoTopupFragment);
                    }
                    catch (IllegalStateException ise) {
                        Log.d(TAG, ise.getMessage());
                    }
                }
                else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoTopupFragment)) {
                    if (mivoTopupFragment != null) {
                        mivoTopupFragment.onClickClose();
                    }
                }
                else {
                    openMainActivity();
                }
            }
        }
        catch (IllegalStateException ise) {
            Log.d(TAG, ise.getMessage());
        }
    }

    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * CLEAR_TOP brings an existing main activity forward and drops the activities above it. The
     * extra is passed as the string "true", and this activity finishes after the fade transition
     * is set.
     */
    public void openMainActivity() {
        Log.d(TAG, "in openChannel()");
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    public void changeFragment(String currentFragment) {
        if (currentFragment.equalsIgnoreCase(MivoConstant.mivoTopupFragment)) {
            try {
                // The entry name is what onBackPressed matches. A commit after the activity has
                // saved its state throws IllegalStateException, which is caught below and only
                // logged, so the screen stays unchanged.
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoTopupFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoTopupFragment)
                        .detach(mivoTopupFragment)
                        .attach(mivoTopupFragment)
                        .commit();
            }
            catch (IllegalStateException ise) {
                Log.d(TAG, ise.getMessage());
            }
        }
        else if (currentFragment.equalsIgnoreCase(MivoConstant.mivoTopupEspayFragment)) {
            try {
                // Same pattern under the espay name; names are compared ignoring case, and an
                // unrecognised name makes changeFragment do nothing.
                fragmentManager.beginTransaction()
                        .addToBackStack(MivoConstant.mivoTopupEspayFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoTopupEspayFragment)
                        .detach(mivoTopupEspayFragment)
                        .attach(mivoTopupEspayFragment)
                        .commit();
            }
            catch (IllegalStateException ise) {
                Log.d(TAG, ise.getMessage());
            }
        }
    }
}
