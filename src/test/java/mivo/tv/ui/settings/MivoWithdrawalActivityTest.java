/*
 * Drives the withdrawal screen end to end under Robolectric for a signed-in partner. setUp resets
 * state, signs in and waits until the partner record is cached. The test then opens the screen
 * with a starting balance, walks its four tab chips, registers a bank account and submits a
 * withdrawal. The rows and tab helpers read the shared screen field, so the activity must be built
 * before either is called. The final balance is read straight from the Firebase database through a
 * one-shot listener, so the check covers what was stored rather than what the screen shows.
 */
package mivo.tv.ui.settings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.concurrent.atomic.AtomicReference;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.settings.withdrawal.MivoWithdrawalActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The partner's money screen: history, pending withdrawals, pending balance and commission
 * tabs; adding a bank account and withdrawing from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoWithdrawalActivityTest {

    private MivoWithdrawalActivity screen;

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
        LoginTestSupport.signedInAs("host@mivo.test", "host12345");
        // the home screen loads the user's own partner
        MivoServerManager.getInstance().getMyVideoPartner();
        // Polls until the partner fetched above is in the preferences cache, so the screen is
        // never opened before that data is there.
        LoginTestSupport.await(() -> MivoPreferencesManager.getInstance().getMyVideoPartner() != null);
    }

    private int rows() {
        RecyclerView list = screen.findViewById(R.id.gigs_recycler_view);
        // Returns -1 while no adapter is attached, so callers can tell a list that has not loaded
        // from an empty list of 0 rows; the first wait in the test relies on this.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private void tab(int index) {
        ViewGroup chips = screen.findViewById(R.id.flexbox_location);
        // Tabs are chosen by child position in the chip container, so index 0 is the first chip.
        // After the tap the helper waits for the list spinner to hide, so row counts read
        // afterwards belong to the new tab.
        LoginTestSupport.tap(chips.getChildAt(index));
        LoginTestSupport.await(() -> !screen.findViewById(R.id.loadingProgressList).isShown());
    }

    @Test
    public void tabsThenBankAccountThenWithdrawal() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MivoWithdrawalActivity.class)
                .putExtra(MivoConstant.currentBalance, 750000.0);
        screen = Robolectric.buildActivity(MivoWithdrawalActivity.class, open).setup().get();

        // history lists the completed transactions only
        LoginTestSupport.await(() -> rows() >= 0 && !screen.findViewById(R.id.loadingProgressList).isShown());
        assertEquals(2, rows());
        tab(1);
        // The second tab has nothing to list, so its warning text is checked instead of a row
        // count.
        assertEquals(screen.getString(R.string.no_affiliate), ((TextView) screen.findViewById(R.id.warningListGig)).getText().toString());
        tab(2);
        assertEquals(1, rows());
        tab(3);
        assertEquals(1, rows());
        // On the fourth tab a performance label is expected to be visible beside its single row.
        assertTrue(((TextView) screen.findViewById(R.id.performance_click)).isShown());
        tab(0);

        // no bank account yet: withdraw asks for one first
        LoginTestSupport.tap(screen, R.id.btn_save);
        LoginTestSupport.await(() -> screen.findViewById(R.id.bank_layout).isShown());
        Spinner banks = screen.findViewById(R.id.spinnerBankName);
        LoginTestSupport.await(() -> banks.getAdapter() != null);
        // Position 1 is the bank whose name is checked once the account is saved.
        banks.setSelection(1);
        LoginTestSupport.type(screen, R.id.accountHolderNameEditText, "Mivo Host");
        LoginTestSupport.type(screen, R.id.accountNumberEditText, "1234567890");
        LoginTestSupport.tap(screen, R.id.btn_save);
        LoginTestSupport.await(() -> screen.findViewById(R.id.withdrawal_layout).isShown());
        assertEquals("1234567890", ((TextView) screen.findViewById(R.id.accountNumberTextView)).getText().toString());
        assertEquals("Bank Mandiri", ((TextView) screen.findViewById(R.id.txtBanknameText)).getText().toString());

        LoginTestSupport.type(screen, R.id.withdrawalAmountEditText, "100000");
        LoginTestSupport.tap(screen, R.id.btn_save);
        // The confirmation is a popup window rather than a dialog, so it is fetched from the
        // application's shadow; the wait covers the delay before it appears.
        LoginTestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LoginTestSupport.tap(confirm.getContentView().findViewById(R.id.popup_dialog_action_btn1));

        // back on the pending withdrawals tab, with the new request; the balance went down
        LoginTestSupport.await(() -> screen.findViewById(R.id.talent_history_layout).isShown() && rows() == 1);
        // The stored value is parsed into a double, hence the 0.001 tolerance.
        assertEquals(650000.0, balance(), 0.001);
    }

    /**
     * Reads the balance once: the single-value listener puts the snapshot into an AtomicReference,
     * which gives the anonymous callback a holder it can set. A cancelled read stores nothing, so
     * the wait below ends only when a value arrives.
     */
    private double balance() {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference().child("user_info/user-1/balance").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        LoginTestSupport.await(() -> value.get() != null);
        // Going through String.valueOf and parseDouble accepts the value whether the database
        // hands it back as a Long or a Double.
        return Double.parseDouble(String.valueOf(value.get()));
    }
}
