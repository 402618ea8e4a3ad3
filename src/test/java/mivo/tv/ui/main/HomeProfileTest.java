/*
 * Robolectric tests of the signed-in user's own page on MivoMainActivity, each starting from
 * HomeTestSupport.launchSignedIn. Taps on the page's views are checked by the activity class the
 * shadow records as started. The withdrawal and username flows are instead driven directly through
 * MivoServerManager calls and a separately built MivoWithdrawalActivity, and their effect is then
 * awaited on the page. The balance, the reviews popup, the talent-category chips and the history
 * filter are all polled with await, because they fill in asynchronously.
 */
package mivo.tv.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.settings.withdrawal.MivoWithdrawalActivity;
import mivo.tv.ui.transactionpartner.fragment.MivoMarketPlaceCommissionFragment;
import mivo.tv.ui.transactionpartner.fragment.MivoTransactionHistoryFragment;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.main.HomeTestSupport.idleFor;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.main.HomeTestSupport.launchSignedIn;
import static mivo.tv.ui.main.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The own page: its name and username (changed on the update partner screen), the photo,
 * referral screens, withdrawing from the own balance, the reviews others wrote and the talent
 * history tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeProfileTest {

    @After
    public void tearDown() {
        // Runs after every test, so no main screen carries over into the next one.
        HomeTestSupport.finish();
    }

    /**
     * Returns the class name of the activity the tap started. The record is consumed, so the next
     * call sees only the next start.
     */
    private static String next(MivoMainActivity a, int id) {
        tap(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The labels of the category chips of the talent history's commission page. */
    private static String chips(MivoMainActivity a) {
        // Looks through the attached fragments for the commission page, skipping it while its view
        // is not created yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MivoMarketPlaceCommissionFragment && f.getView() != null) {
                // Each chip is a ViewGroup whose first child holds its label.
                ViewGroup chips = f.getView().findViewById(R.id.flexbox);
                StringBuilder out = new StringBuilder();
                // Each label is followed by one space, so three chips give for example "Host Chef
                // Sports ".
                for (int i = 0; i < chips.getChildCount(); i++) out.append(text(((ViewGroup) chips.getChildAt(i)).getChildAt(0))).append(' ');
                return out.toString();
            }
        }
        // An empty string keeps the caller's await polling until the commission page exists.
        return "";
    }

    @Test
    public void ownPageOpensItsScreensAndShowsReviews() throws Exception {
        // Signs in as the host account and opens the main screen.
        final MivoMainActivity a = launchSignedIn("host@mivo.test", "host12345");
        tap(a.findViewById(R.id.image_profile));
        // The username appears only after the profile data arrives, so it is polled rather than
        // asserted.
        await(() -> "@mivohost".equals(text(a.userNameTextView)));
        assertEquals("Mivo Host", text(a.titleTrending));
        // The change-photo view shows on one's own page.
        assertEquals(View.VISIBLE, a.findViewById(R.id.change_photo).getVisibility());

        // The username, change-photo and referral views each start their own screen.
        assertEquals("mivo.tv.ui.settings.partner.MivoUpdatePartnerActivity", next(a, R.id.txt_username));
        assertEquals("mivo.tv.ui.settings.coverphoto.MivoCoverPhotoActivity", next(a, R.id.change_photo));
        assertEquals("mivo.tv.ui.referral.MivoReferralActivity", next(a, R.id.txt_referral));

        // The page shows the own balance and hands it to the withdrawal screen, which pays out of it.
        final String before = MivoInterfaceManager.getInstance().displayCurrencyRupiah(750000.0);
        // Formatting through displayCurrencyRupiah makes the comparison independent of the
        // currency format the page uses.
        await(() -> before.equals(text(a.txtWithdrawalCount)));
        tap(a.findViewById(R.id.txt_withdrawal));
        // The intent the page built carries what the withdrawal screen needs, so the same intent
        // is reused below.
        Intent withdraw = shadowOf(a).getNextStartedActivity();
        // Leaves the main screen before the withdrawal screen is built.
        HomeTestSupport.leave();
        // Built with the captured intent, so it receives what the page handed over.
        final MivoWithdrawalActivity w = Robolectric.buildActivity(MivoWithdrawalActivity.class, withdraw).setup().get();
        // The bank account as the screen's bank form sends it; the answer opens the withdrawal form.
        MivoServerManager.getInstance().addAccountBank("1234567890", "Mivo Host", "008", "Bank Mandiri");
        // Waits until the withdrawal form is shown after the bank account is added.
        await(() -> w.findViewById(R.id.withdrawal_layout).isShown());
        ((EditText) w.findViewById(R.id.withdrawalAmountEditText)).setText("100000");
        tap(w.findViewById(R.id.btn_save));
        idleFor(200);
        // Confirms the withdrawal in the popup that the save tap opened.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_dialog_action_btn1));
        // Returns to the main screen, which must then show the reduced balance.
        HomeTestSupport.back();
        // 750000 − 100000 = 650000, formatted the same way as before.
        final String after = MivoInterfaceManager.getInstance().displayCurrencyRupiah(650000.0);
        await(() -> after.equals(text(a.txtWithdrawalCount)));

        // The rating count opens a popup listing the reviews.
        tap(a.findViewById(R.id.txt_rating_count));
        idleFor(200);
        final PopupWindow reviews = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView list = reviews.getContentView().findViewById(R.id.review_list);
        // The list fills asynchronously; two reviews are expected for this account.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The settings screen changes the username with the password; back here the page shows it.
        MivoServerManager.getInstance().updateUsername("host12345", "quizhost", "Mivo Host", "Mivo Host");
        // Waits until the partner stored in preferences carries the new username.
        await(() -> "quizhost".equals(MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername()));
        // The page shows the stored username again only after HomeTestSupport.comeBack.
        HomeTestSupport.comeBack();
        // The page prefixes the username with "@".
        assertEquals("@quizhost", text(a.userNameTextView));

        // The gig tabs bring the talent categories; the talent history's commission page filters by them.
        tap(a.findViewById(R.id.gigsbar));
        // The categories are loaded by the gig-bar tap, and the chips below depend on them.
        await(() -> MivoApplication.getCategoryTalents() != null);
        // Returns to the own page, then opens its booking section.
        tap(a.findViewById(R.id.image_profile));
        tap(a.findViewById(R.id.booking_layout));
        assertEquals(View.VISIBLE, a.pagerGig.getVisibility());
        // The gig pager has four tabs.
        assertEquals(4, a.tabGigLayout.getTabCount());
        // startsWith allows more chips after the first three.
        await(() -> chips(a).startsWith("Host Chef Sports "));

        // The history's filter: status Completed lists the completed gig alone.
        final Fragment history = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MivoTransactionHistoryFragment).findFirst().get();
        // The history fragment's own list, found through its view.
        final RecyclerView gigs = history.getView().findViewById(R.id.gigs_main_recycler_view);
        // Before filtering, the history lists two gigs.
        await(() -> gigs.getAdapter() != null && gigs.getAdapter().getItemCount() == 2);
        // The first chip of the history's filter bar opens the filter popup.
        tap(((ViewGroup) history.getView().findViewById(R.id.flexbox)).getChildAt(0));
        idleFor(200);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((Spinner) filter.findViewById(R.id.spinnerStatus)).setSelection(2);
        // Lets the selection settle before the filter is applied.
        idleFor(200);
        // Applies the filter, which narrows the list to the single completed gig.
        tap(filter.findViewById(R.id.popup_dialog_action_btn1));
        await(() -> gigs.getAdapter() != null && gigs.getAdapter().getItemCount() == 1);
    }
}
