/*
 * Sends install-referrer broadcasts to the app's LaunchReceiver and checks what each one leaves
 * behind. A referral whose utm_content is not a number opens nothing, but its tag is still kept as
 * mivoLastUtmReferral. A numeric content starts MivoProductActivity with that product id and the
 * whole referrer string. Running that intent then shows the product's title.
 */
package mivo.tv.service;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Play Store's install referrer keeps the campaign tag for the referral request and, for a
 * product campaign, opens that product (on a fresh install: no screen has run before it); a campaign
 * whose content is no product id opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchReceiverTest {

    /**
     * Application context, used to send the broadcasts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The broadcast is limited to the app's own package; idling the main looper makes the
     * receiver, and anything it posted, run before the assertions.
     */
    private void install(String referrer) {
        app.sendBroadcast(new Intent(LaunchReceiver.INSTALL_REFERRER_ACTION).setPackage(app.getPackageName())
                .putExtra(LaunchReceiver.REFERRER, referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productCampaignOpensTheProductAndKeepsTheTag() {
        // freshStart comes first, so no screen has run before the referral arrives.
        LoginTestSupport.freshStart();
        install("utm_source=google&utm_campaign=product&utm_content=shirt&utm_tag=ramadan");
        // "shirt" is not a numeric product id, so no activity starts, yet the utm_tag value
        // "ramadan" is stored below.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("ramadan", MivoPreferencesManager.getInstance().getAsString("mivoLastUtmReferral", false));

        // This referrer uses "tag" rather than "utm_tag", and the stored value becomes "friend7",
        // so both spellings are read.
        String referrer = "utm_source=google&utm_campaign=product&utm_content=1&tag=friend7";
        install(referrer);
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mivo.tv.ui.ecommerce.MivoProductActivity", product.getComponent().getClassName());
        // The content "1" arrives as int 1; the default of 0 would show a missing extra.
        assertEquals(1, product.getIntExtra(MivoConstant.productEccomerceId, 0));
        assertEquals(referrer, product.getStringExtra(MivoConstant.mivoInstallAppsByPromoGoogle));
        assertEquals("friend7", MivoPreferencesManager.getInstance().getAsString("mivoLastUtmReferral", false));

        // The screen is built from the captured intent; setup runs create, start and resume.
        ActivityController<MivoProductActivity> screen = Robolectric.buildActivity(MivoProductActivity.class, product).setup();
        final TextView title = screen.get().findViewById(R.id.txt_gig_title);
        // Polls until the title view is non-empty, since the product loads after setup returns.
        LoginTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        assertEquals("Batik Shirt", title.getText().toString());
        // The screen is paused, stopped and destroyed so it does not outlive the test.
        screen.pause().stop().destroy();
    }
}
