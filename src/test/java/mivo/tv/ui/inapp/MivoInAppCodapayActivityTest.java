package mivo.tv.ui.inapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayView;
import mivo.tv.ui.inapp.mvp.MivoInAppCodapay;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.inapp.PurchaseTestSupport.await;
import static mivo.tv.ui.inapp.PurchaseTestSupport.freshStart;
import static mivo.tv.ui.inapp.PurchaseTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P2: a CodaPay (carrier billing) subscription: the SMS to send, and a status that stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoInAppCodapayActivityTest {

    @Before
    public void setUp() {
        freshStart();
        signedIn();
    }

    @Test
    public void subscriptionByCodaPayGivesTheSmsAndStaysUnpaid() {
        MivoPreferencesManager.getInstance().saveAsString(mivo.tv.util.common.MivoConstant.mivoSendToCodaTelkomsel, "99433");
        MivoInAppCodapay codapay = new MivoInAppCodapay();
        codapay.setStatus(MivoInAppCodaPayView.ScreenState.IN_PROGRESS.toString());
        codapay.setPhoneNumber("81234567890");
        codapay.setPlanId("11");
        codapay.setPlanName("VIP 7 days");
        codapay.setSelectedEvent("Subscribe from VIP Package weekly");
        MivoPreferencesManager.getInstance().saveCodapay(codapay);
        MivoPreferencesManager.getInstance().saveAsString("mivo_hit_subcribe", "true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MivoInAppCodapayActivity.class).putExtra("ActivityName", "MIVO_IN_APP_ACTIVITY");

        ActivityController<MivoInAppCodapayActivity> screen = Robolectric.buildActivity(MivoInAppCodapayActivity.class, intent).setup().visible();
        final MivoInAppCodapayActivity coda = screen.get();
        final TextView sms = coda.findViewById(R.id.txt_code_sms);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sms.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Send REG MIVO7DAYS5K 7000001 to 99433", sms.getText().toString());

        coda.findViewById(R.id.btn_send_sms_manually).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent smsApp = shadowOf(coda).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:99433"), smsApp.getData());
        assertEquals("REG MIVO7DAYS5K 7000001", smsApp.getStringExtra("sms_body"));

        coda.findViewById(R.id.checkStatusTelkomsel).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Your account is not VIP yet.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(MivoPreferencesManager.getInstance().getCurrentUser().isPremium());
        screen.pause().stop().destroy();
    }
}
