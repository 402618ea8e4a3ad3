/*
 * Books a talent from the home screen and follows the payment through the booking screen. The home
 * activity opens the partner page, and the intent started by the booking tap is replayed into a
 * newly built booking activity. There, choosing bank transfer creates an order and loads its
 * payment page in a web view. The fetched page is checked for the order id and price; then, back
 * on the method list, the credit card row only changes the recorded method.
 */
package mivo.tv.ui.talent;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.main.HomeTestSupport;
import mivo.tv.ui.main.MivoMainActivity;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.inapp.PurchaseTestSupport.homeSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A talent booked from its page on the home screen; the booking screen takes the payment of
 * the booked gig, and a method chosen there leads to the Espay page of an unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoBookingActivityTest {

    @Test
    public void bookedTalentReachesTheEspayPaymentUnpaid() throws Exception {
        final MivoMainActivity home = homeSignedIn();
        home.showPartnerByUserName("mivohost");
        // The booking button appears only after the partner page has loaded, so its visibility is
        // the signal to go on.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.btn_booking).isShown();
            }
        });
        assertEquals("Rp 150000 per video", ((TextView) home.findViewById(R.id.txtPrice)).getText().toString());
        assertEquals("Usually done in 3 days", ((TextView) home.findViewById(R.id.usually_txt)).getText().toString());
        tap(home.findViewById(R.id.btn_booking));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity
                // below still returns it.
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        Intent payment = shadowOf(home).getNextStartedActivity();
        // Home is finished once its intent is taken; the booking screen is then built from that
        // intent alone.
        HomeTestSupport.finish();
        assertEquals(MivoBookingActivity.class.getName(), payment.getComponent().getClassName());

        // setup().visible() runs the create-start-resume sequence and attaches the window before
        // the payment rows are tapped.
        ActivityController<MivoBookingActivity> screen = Robolectric.buildActivity(MivoBookingActivity.class, payment).setup().visible();
        final MivoBookingActivity booking = screen.get();
        assertNotNull("no booked gig", booking.gigId);

        tap(booking.findViewById(R.id.transfer_txt));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the order id is set and the web view is in the hierarchy.
                return booking.espayOrderId != null && booking.findViewById(R.id.webview_layout_vip) != null;
            }
        });
        // The order id is "GIG", then the gig id, then "-1"; a gig id of 42 would give GIG42-1.
        assertEquals("GIG" + booking.gigId + "-1", booking.espayOrderId);
        assertEquals(booking.getString(R.string.transfer_payment), booking.paymentMethod);
        String page = shadowOf((WebView) booking.findViewById(R.id.webview_layout_vip)).getLastLoadedUrl();
        assertTrue(page, page.contains(booking.espayOrderId));
        // that page asks for the talent's personal price
        String shown = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The page writes the price with a dot as thousands separator, so 150000 appears as
        // 150.000.
        assertTrue(shown, shown.contains(booking.espayOrderId) && shown.contains("IDR 150.000"));

        // back on the methods, the credit card row records a credit card payment
        booking.onBackPressed();
        // Idling the main looper lets the back press finish before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(booking.findViewById(R.id.credit_txt));
        assertEquals(booking.getString(R.string.credit_card_payment), booking.paymentMethod);
        // The controller is taken down explicitly so the activity ends within this test.
        screen.pause().stop().destroy();
    }
}
