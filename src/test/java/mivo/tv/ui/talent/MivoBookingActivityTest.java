package mivo.tv.ui.talent;

import android.content.Intent;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.util.api.main.videopartner.MivoSendBookingPartner;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoBookTalentEvent;
import mivo.tv.util.singleton.MivoServerManager;
import stubserver.StubServer;

import static mivo.tv.ui.inapp.PurchaseTestSupport.await;
import static mivo.tv.ui.inapp.PurchaseTestSupport.freshStart;
import static mivo.tv.ui.inapp.PurchaseTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P4: a talent booked through the app's booking call, then its payment: a method chosen on the
 * booking screen leads to the Espay page of an unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoBookingActivityTest {

    @Before
    public void setUp() {
        freshStart();
        signedIn();
    }

    @Test
    public void bookedTalentReachesTheEspayPaymentUnpaid() {
        MivoSendBookingPartner booking = new MivoSendBookingPartner();
        booking.setVideoPartnerId(1);
        booking.setName("Birthday greeting");
        booking.setCameoType("cameo");
        MivoServerManager.getInstance().bookTalent(booking);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EventBus.getDefault().getStickyEvent(GetMivoBookTalentEvent.class) != null;
            }
        });
        MivoGig gig = EventBus.getDefault().removeStickyEvent(GetMivoBookTalentEvent.class).getMivoGigList().get(0);
        assertFalse(gig.isPaid());

        Intent payment = new Intent(RuntimeEnvironment.getApplication(), MivoBookingActivity.class).putExtra(MivoConstant.gigId, gig.getId());
        ActivityController<MivoBookingActivity> screen = Robolectric.buildActivity(MivoBookingActivity.class, payment).setup().visible();
        final MivoBookingActivity booked = screen.get();
        assertEquals(String.valueOf(gig.getId()), booked.gigId);

        booked.findViewById(R.id.transfer_txt).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return booked.espayOrderId != null && booked.findViewById(R.id.webview_layout_vip) != null;
            }
        });
        assertEquals("GIG" + gig.getId() + "-1", booked.espayOrderId);
        assertEquals(booked.getString(R.string.transfer_payment), booked.paymentMethod);
        String page = shadowOf((WebView) booked.findViewById(R.id.webview_layout_vip)).getLastLoadedUrl();
        assertNotNull(page);
        assertTrue(page, page.contains(booked.espayOrderId));
        screen.pause().stop().destroy();
    }
}
