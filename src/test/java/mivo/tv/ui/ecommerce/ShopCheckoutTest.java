package mivo.tv.ui.ecommerce;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.adapter.MivoOrderDetailFragment;
import mivo.tv.ui.order.fragment.MivoOrderEspayFragment;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import stubserver.ShopApi;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.awaitShown;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.ecommerce.ShopTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout, card forms, order confirmed and detail: a signed-in buyer with a saved
 * address buys the tote bag from its product screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCheckoutTest {

    /**
     * Kept so tearDown can take the screen through pause, stop and destroy; it stays null if a
     * test fails before buyTheBag builds it.
     */
    private ActivityController<MivoProductActivity> screen;
    /**
     * Set only in buyTheBag. The helpers and waits read every view through it.
     */
    private MivoProductActivity activity;

    @Before
    public void setUp() {
        // The saved address is added on the server to the buyer's open checkout for product 3, the
        // same product buyTheBag opens.
        LoginTestSupport.freshStart();
        ShopTestSupport.savedAddress(ShopTestSupport.signedIn());
    }

    @After
    public void tearDown() {
        // The null check covers tests that never built a screen.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** The product screen as the shop tab opens it; Buy puts the bag (no variants) in the checkout. */
    private void buyTheBag() {
        // Product id 3 is the tote bag, which has no variants, so Buy goes straight on to checkout
        // without a size picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MivoProductActivity.class)
                .putExtra(MivoConstant.productEccomerceId, "3");
        screen = Robolectric.buildActivity(MivoProductActivity.class, intent).setup();
        activity = screen.get();
        awaitShown(activity, R.id.btn_buy);
        // Buy is tapped only after the detail fragment holds the loaded product, not just after
        // the button becomes visible.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.mivoProductDetailFragment.currentProduct != null;
            }
        });
        tap(activity, R.id.btn_buy);
    }

    /**
     * A match needs the right class, the resumed state and a created view. This lets the caller's
     * findViewById calls hit that fragment's views and not the previous screen's.
     */
    private void waitFor(final Class<? extends Fragment> screenClass) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.chooseVideoFrameLayout);
                return screenClass.isInstance(f) && f.isResumed() && f.getView() != null;
            }
        });
    }

    /**
     * Every field is set before save, so only the card number and expiry vary between tests.
     */
    private void enterCard(String number, String expiry) {
        ((EditText) activity.findViewById(R.id.creditCardHolderNameEditText)).setText("Rina Putri");
        ((EditText) activity.findViewById(R.id.creditCardEditText)).setText(number);
        ((EditText) activity.findViewById(R.id.expiryEditText)).setText(expiry);
        ((EditText) activity.findViewById(R.id.securityCodeEditText)).setText("123");
        tap(activity, R.id.btn_save);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void checkoutTakesCardQuantityAndCouponThenTheCardIsDeclined() {
        buyTheBag();
        waitFor(MivoAddCreditCardFragment.class);
        enterCard("4111 1111 1111 1111", "12/30");
        waitFor(MivoCheckOutFragment.class);
        assertEquals("Visa ending in 1111", text(R.id.payment_txt));
        assertEquals("Jl. Merdeka 1", text(R.id.shiiping_txt));

        tap(activity, R.id.quantityTxt);
        // Row index 2 is tapped relative to the first visible row. The wait that follows passes
        // once the item total reads 240.000.
        tapRow((ListView) activity.findViewById(R.id.drop_down_bottom_list), 2);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.item_total_txt).contains("240.000");
            }
        });

        tap(activity, R.id.item_add_txt);
        ((EditText) awaitShown(activity, R.id.inputPromoCode)).setText("HEMAT10");
        tap(activity, R.id.btnSendCoupon);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.discount_layout).isShown();
            }
        });
        // 24.000 is ten percent of 240.000. The order total of 231.000 equals 240.000 minus 24.000
        // plus 15.000, the shipping amount the address-book test reads for this address.
        assertTrue(text(R.id.discount_txt).contains("24.000"));
        assertTrue(text(R.id.order_total_txt).contains("231.000"));

        // ShopApi.cardsAccepted is not set in this test, and the pay step returns to the card form
        // showing the failed-card warning.
        tap(activity, R.id.btn_pay);
        waitFor(MivoAddCreditCardFragment.class);
        awaitShown(activity, R.id.creditCardWarningText);
        assertEquals(activity.getString(R.string.pay_message_failed_cc), text(R.id.creditCardWarningText));
    }

    @Test
    public void cardFormRefusesAWrongExpiryAndPaysAgainWithTheNewCard() {
        buyTheBag();
        waitFor(MivoAddCreditCardFragment.class);
        // Month 13 fails the expiry check. The form stays open, and only a toast reports the
        // error.
        enterCard("4111111111111111", "13/30");
        assertEquals(activity.getString(R.string.shop_error_card_expiry), ShadowToast.getTextOfLatestToast());

        enterCard("5555555555554444", "11/29");
        waitFor(MivoCheckOutFragment.class);
        tap(activity, R.id.btn_pay);
        waitFor(MivoAddCreditCardFragment.class);
        // Back on the card form after a declined payment, the save button is labelled pay instead
        // of save.
        assertEquals(activity.getString(R.string.pay), ((TextView) activity.findViewById(R.id.btn_save)).getText().toString());

        // The declined form is remembered so the wait below can tell a newly shown card form from
        // this one.
        final Fragment declined = activity.getSupportFragmentManager().findFragmentById(R.id.chooseVideoFrameLayout);
        enterCard("378282246310005", "10/28");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.chooseVideoFrameLayout);
                return f instanceof MivoAddCreditCardFragment && f != declined && f.getView() != null;
            }
        });
        assertTrue(activity.findViewById(R.id.creditCardWarningText).isShown());
        // A card number starting with 378 is read as American Express on the checkout fragment's
        // current card.
        assertEquals("American Express", activity.mivoCheckOutFragment.currentCreditCard.getCreditType());
    }

    @Test
    public void aNewCheckoutShipsToTheAddressPickedFromTheBook() {
        // With one unpaid order on the server, Buy opens the address book instead of the card
        // form.
        ShopTestSupport.unpaidOrders(MivoPreferencesManager.getInstance().getCurrentUser(), 1);
        buyTheBag();
        waitFor(MivoAddressBookFragment.class);
        ListView book = activity.findViewById(R.id.address_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait requires both an adapter count of 1 and one laid-out child, so
                // getChildAt(0) below is not null.
                return book.getAdapter() != null && book.getAdapter().getCount() == 1 && book.getChildCount() == 1;
            }
        });
        tap(book.getChildAt(0).findViewById(R.id.addressNameTxt));
        waitFor(MivoAddCreditCardFragment.class);
        enterCard("4111111111111111", "12/30");
        waitFor(MivoCheckOutFragment.class);
        assertEquals("Jl. Merdeka 1", text(R.id.shiiping_txt));
        assertTrue(text(R.id.item_shipping_txt).contains("15.000"));
    }

    @Test
    public void theAddressBookStopsLoadingWhenItsListFails() {
        buyTheBag();
        waitFor(MivoAddCreditCardFragment.class);
        enterCard("4111111111111111", "12/30");
        waitFor(MivoCheckOutFragment.class);
        // the buyer signs in on another phone: this one's session is refused from now on
        ShopTestSupport.http("POST", "/users/login/email", null, "email=buyer%40shop.test&password=secret1");
        tap(activity, R.id.shiiping_txt);
        waitFor(MivoAddressBookFragment.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for the spinner to hide, which shows that the failure path ended
                // the loading state.
                return !activity.mivoAddressBookFragment.getView().findViewById(R.id.loadingProgress).isShown();
            }
        });
        assertEquals(activity.getString(R.string.failed_load_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirstAddressIsAddedAtCheckoutThenEditedInTheBook() {
        // Clearing the stored user and starting fresh again drops the setUp buyer. The buyer then
        // signs in anew without running savedAddress, so Buy opens the add-address form.
        MivoPreferencesManager.getInstance().saveCurrentUser(null);
        LoginTestSupport.freshStart();
        ShopTestSupport.signedIn();
        buyTheBag();
        waitFor(MivoAddAddressFragment.class);
        tap(activity, R.id.btn_save);
        // Saving the empty form stops at the first name check.
        assertEquals(activity.getString(R.string.error_firstname), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.firstNameText)).setText("Rina");
        ((EditText) activity.findViewById(R.id.lastNameText)).setText("Putri");
        ((EditText) activity.findViewById(R.id.address1EditText)).setText("Jl. Sudirman 5");
        ((EditText) activity.findViewById(R.id.cityEditText)).setText("Bandung");
        ((EditText) activity.findViewById(R.id.zipEditText)).setText("40111");
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText("081234567");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.widget.Spinner states = activity.findViewById(R.id.spinnerState);
                return states.getAdapter() != null && states.getAdapter().getCount() == 6;
            }
        });
        tap(activity, R.id.btn_save);
        waitFor(MivoAddCreditCardFragment.class);
        enterCard("4111111111111111", "12/30");
        waitFor(MivoCheckOutFragment.class);
        assertEquals("Jl. Sudirman 5", text(R.id.shiiping_txt));

        tap(activity, R.id.shiiping_txt);
        waitFor(MivoAddressBookFragment.class);
        final ListView book = activity.findViewById(R.id.address_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return book.getAdapter() != null && book.getAdapter().getCount() == 1 && book.getChildCount() == 1;
            }
        });
        tap(book.getChildAt(0).findViewById(R.id.edit_address_txt));
        waitFor(MivoEditAddressFragment.class);
        assertEquals("Bandung", text(R.id.cityEditText));
        ((EditText) activity.findViewById(R.id.cityEditText)).setText("Bogor");
        tap(activity, R.id.btn_save);
        waitFor(MivoAddressBookFragment.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView book = activity.findViewById(R.id.address_list);
                // getView builds the first row from the adapter's current data, so the check does
                // not depend on a laid-out child refreshing.
                return book.getAdapter() != null && ((TextView) book.getAdapter().getView(0, null, book).findViewById(R.id.cityTxt))
                        .getText().toString().equals("Bogor");
            }
        });
        // the edit form has no email field: the address keeps its email
        MivoUserModel buyer = MivoPreferencesManager.getInstance().getCurrentUser();
        // The server response is read directly, because the app does not show the email.
        assertTrue(ShopTestSupport.http("GET", "/commerce/address/list", buyer.getToken(), null).contains("\"email\":\"" + buyer.getEmail() + "\""));
    }

    @Test
    public void anAcceptedCardConfirmsTheOrderAndShowsItsDetail() {
        ShopApi.cardsAccepted = true;
        buyTheBag();
        waitFor(MivoAddCreditCardFragment.class);
        enterCard("4111111111111111", "12/30");
        waitFor(MivoCheckOutFragment.class);
        tap(activity, R.id.btn_pay);
        waitFor(MivoOrderConfirmedFragment.class);
        // The title uses the activity's currentOrder, so it shows the id of the order just
        // created.
        assertEquals(activity.getString(R.string.order_confirmed) + " #" + activity.currentOrder.getId(), text(R.id.txtTitleDialog));
        assertEquals("Jl. Merdeka 1", text(R.id.shipp_to_txt));

        tap(activity, R.id.view_txt);
        waitFor(MivoOrderDetailFragment.class);
        assertEquals("Order: #" + activity.currentOrder.getId(), text(R.id.order_id_txt));
        assertEquals("Canvas Tote Bag", text(R.id.txt_product));
        tap(activity, R.id.txt_variant);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Tapping the variant line of a product without variants changes its text to the
                // no_variant string.
                return text(R.id.txt_variant).equals(activity.getString(R.string.no_variant));
            }
        });
    }

    @Test
    public void anIndonesianBuyerPaysByTransferAndTheOrderAwaitsPaymentOnEspay() {
        // Setting the country id to ID makes Buy open the payment method picker before the
        // checkout.
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_USER_COUNTRY_ID, "ID");
        buyTheBag();
        waitFor(mivo.tv.ui.ecommerce.fragment.MivoPaymentMethodFragment.class);
        tap(activity, R.id.transfer_txt);
        waitFor(MivoCheckOutFragment.class);
        assertEquals(activity.getString(R.string.transfer_payment), text(R.id.payment_txt));

        tap(activity, R.id.btn_pay);
        waitFor(MivoOrderEspayFragment.class);
        String url = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview_layout_vip)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(stubserver.StubServer.url()) && url.endsWith(activity.espayOrderId + "#en"));
        assertTrue(ShopTestSupport.http("GET", "/commerce/order/new_detail?order_id=" + activity.orderId,
                MivoPreferencesManager.getInstance().getCurrentUser().getToken(), null).contains("\"status\":\"Awaiting Payment\""));
    }
}
