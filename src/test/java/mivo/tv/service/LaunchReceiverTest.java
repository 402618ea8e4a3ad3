package mivo.tv.service;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * N4: the Play Store's install referrer keeps the campaign tag for the referral request and, for a
 * product campaign, opens that product; a campaign whose content is no product id opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private void install(String referrer) {
        app.sendBroadcast(new Intent(LaunchReceiver.INSTALL_REFERRER_ACTION).setPackage(app.getPackageName())
                .putExtra(LaunchReceiver.REFERRER, referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productCampaignOpensTheProductAndKeepsTheTag() {
        install("utm_source=google&utm_campaign=product&utm_content=shirt&utm_tag=ramadan");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("ramadan", MivoPreferencesManager.getInstance().getAsString("mivoLastUtmReferral", false));

        String referrer = "utm_source=google&utm_campaign=product&utm_content=42&tag=friend7";
        install(referrer);
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mivo.tv.ui.ecommerce.MivoProductActivity", product.getComponent().getClassName());
        assertEquals(42, product.getIntExtra(MivoConstant.productEccomerceId, 0));
        assertEquals(referrer, product.getStringExtra(MivoConstant.mivoInstallAppsByPromoGoogle));
        assertEquals("friend7", MivoPreferencesManager.getInstance().getAsString("mivoLastUtmReferral", false));
    }
}
