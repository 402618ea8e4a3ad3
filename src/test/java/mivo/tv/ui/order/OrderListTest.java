/*
 * Drives the order screen opened without extras, under Robolectric, against the stub shop server,
 * and checks its paged list, its status filter and two ways of paying an unpaid order again. Each
 * test first seeds orders for a signed-in buyer with a saved address, then builds the activity. It
 * then polls with await until the list adapter or the fragment in the content frame reaches the
 * expected state. The helpers all read the activity field, so openMyOrders must run before
 * listWith, waitFor or payFirstRow.
 */
package mivo.tv.ui.order;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.ShopTestSupport;
import mivo.tv.ui.order.fragment.MivoOrderEspayFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryAddCreditCardFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryPaymentMethodFragment;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.awaitShown;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order list (status chips, pages of 20) and paying an order left unpaid, from "my orders"
 * as the login screen and the drop menu open it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * Set only by openMyOrders, so it stays null if a test fails while seeding, which is why
     * tearDown checks it.
     */
    private ActivityController<MivoOrderActivity> screen;
    private MivoOrderActivity activity;
    private MivoUserModel buyer;

    @Before
    public void setUp() {
        // Runs before every test, so each test seeds its own orders for the same kind of signed-in
        // buyer with a saved address.
        LoginTestSupport.freshStart();
        buyer = ShopTestSupport.signedIn();
        ShopTestSupport.savedAddress(buyer);
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private void openMyOrders() {
        // setup() takes the activity through create, start, resume and visible before returning,
        // and no intent is given, so the screen opens on its default list.
        screen = Robolectric.buildActivity(MivoOrderActivity.class).setup();
        activity = screen.get();
    }

    /**
     * Polls until the adapter reports exactly rows items, then looks the list up again. A count
     * that never reaches rows, for example a page size other than 20, keeps await waiting until
     * await itself fails.
     */
    private RecyclerView listWith(final int rows) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.gigs_recycler_view);
                // The null checks cover the moments before the list is inflated or before its
                // adapter is set.
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
        return activity.findViewById(R.id.gigs_recycler_view);
    }

    private void waitFor(final Class<? extends Fragment> screenClass) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.chooseVideoFrameLayout);
                // A fragment that has been added but is not yet resumed, or has no view yet, does
                // not count as shown.
                return screenClass.isInstance(f) && f.isResumed() && f.getView() != null;
            }
        });
    }

    /** Taps Pay on the first row of the list. */
    private void payFirstRow(RecyclerView list) {
        // Measure and layout give the list a 480 by 2000 box so that row 0 is bound to a view
        // holder before it is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_pay));
    }

    @Test
    public void ordersComeInPagesAndAStatusChipFiltersThem() {
        // 21 unpaid orders plus the one paid below make 22. The first page shows 20 rows, and the
        // next page adds the remaining 2.
        ShopTestSupport.unpaidOrders(buyer, 21);
        // Turning card acceptance on lets the direct pay call below succeed, so this one order is
        // already paid before the screen opens.
        stubserver.ShopApi.cardsAccepted = true;
        String paid = ShopTestSupport.unpaidOrders(buyer, 1);
        ShopTestSupport.http("POST", "/commerce/order/pay", buyer.getToken(), "order_id=" + paid
                + "&expiry_year=2030&expiry_month=12&cvv=123&cardholder_name=Rina&credit_card_number=4111111111111111");
        openMyOrders();

        RecyclerView list = listWith(20);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // The 4000-pixel layout leaves room for all 20 rows; after the small scroll the list is
        // expected to load its next page, bringing the count to 22.
        list.smoothScrollBy(0, 50);
        listWith(22);

        ViewGroup chips = activity.findViewById(R.id.flexbox_location);
        // Twelve status chips are expected. The one at index 2 must filter the list down to the
        // single paid order, whose row shows the awaiting-fulfilment status.
        assertEquals(12, chips.getChildCount());
        tap(chips.getChildAt(2));
        RecyclerView fulfilling = listWith(1);
        fulfilling.measure(0, 0);
        fulfilling.layout(0, 0, 480, 2000);
        TextView status = fulfilling.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_gig);
        assertEquals(activity.getString(R.string.orderstatus_awaiting_fullfill), status.getText().toString());
    }

    @Test
    public void anUnpaidOrderIsPaidAgainByCardAndTheCardIsDeclined() {
        ShopTestSupport.unpaidOrders(buyer, 1);
        openMyOrders();
        payFirstRow(listWith(1));
        // With no country saved, Pay on an unpaid order opens the add-card form. The third test
        // saves a country first and reaches the payment-method screen instead.
        waitFor(MivoOrderHistoryAddCreditCardFragment.class);
        ((EditText) activity.findViewById(R.id.creditCardHolderNameEditText)).setText("Rina Putri");
        ((EditText) activity.findViewById(R.id.creditCardEditText)).setText("4111111111111111");
        ((EditText) activity.findViewById(R.id.expiryEditText)).setText("12/30");
        ((EditText) activity.findViewById(R.id.securityCodeEditText)).setText("123");
        // This test never turns ShopApi.cardsAccepted on the way the first test does, and it
        // expects the stub to decline the card, so the warning shows the failed-card message.
        tap(activity, R.id.btn_save);
        TextView declined = awaitShown(activity, R.id.creditCardWarningText);
        assertEquals(activity.getString(R.string.pay_message_failed_cc), declined.getText().toString());
    }

    @Test
    public void anIndonesianBuyerPaysAnUnpaidOrderByTransferOnEspay() {
        // The country is saved before the screen opens, which makes Pay lead to the payment-method
        // choice rather than the card form.
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_USER_COUNTRY_ID, "ID");
        final String orderId = ShopTestSupport.unpaidOrders(buyer, 1);
        openMyOrders();
        payFirstRow(listWith(1));
        waitFor(MivoOrderHistoryPaymentMethodFragment.class);
        // The transfer step builds its id from the order, so the test waits until the activity
        // holds currentOrder before tapping.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.currentOrder != null;
            }
        });
        tap(activity, R.id.transfer_txt);
        waitFor(MivoOrderEspayFragment.class);
        // Only the prefix is checked: "ESP", then the order id, then a dash. For example, order 57
        // must give an id starting "ESP57-", whatever follows the dash.
        assertTrue(activity.espayOrderId.startsWith("ESP" + orderId + "-"));
    }
}
