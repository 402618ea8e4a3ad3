package mivo.tv.ui.inapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.inapp.PurchaseTestSupport.fromDropMenu;
import static mivo.tv.ui.inapp.PurchaseTestSupport.homeSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP and points screen as the home drop menu opens it, outside the CodaPay countries:
 * plans through the store, a purchase that ends unpaid, points only for VIP, the VIP status check,
 * restoring store purchases with nothing owned, the support mail, back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoInAppActivityTest {

    private ActivityController<MivoInAppActivity> screen;
    private MivoInAppActivity vip;

    @Before
    public void setUp() {
        MivoMainActivity home = homeSignedIn();
        MivoPreferencesManager.getInstance().saveAsString("mivo_usercountry", "US");
        Intent vipScreen = fromDropMenu(home, 0);
        screen = Robolectric.buildActivity(MivoInAppActivity.class, vipScreen).setup().visible();
        vip = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vipScreenPurchaseEndsUnpaidAndChecksFindNothing() {
        assertEquals("VIP and points", text(R.id.title_remove_ads));
        Button weekly = vip.findViewById(R.id.btn_choice_weekly);
        assertTrue(weekly.isEnabled());
        assertEquals(vip.getString(R.string.premium_btn_weekly), weekly.getText().toString());

        // the weekly plan goes to the store's checkout; the user leaves it without paying
        tap(weekly);
        ShadowActivity.IntentForResult checkout = shadowOf(vip).getNextStartedActivityForResult();
        assertNotNull("no store checkout", checkout);
        assertEquals("vip_weekly", checkout.intent.getStringExtra("sku"));
        shadowOf(vip).receiveResult(checkout.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.isFinishing());
        assertFalse(MivoPreferencesManager.getInstance().getCurrentUser().isPremium());

        // points are for VIP members only
        tap(vip.findViewById(R.id.btn_choice_point_200));
        assertToast("Only VIP members can buy points.");

        // the server says the account is not VIP; the store holds no purchase to restore
        tap(vip.findViewById(R.id.check_account_layout));
        awaitToast("Your account is not VIP yet.");
        tap(vip.findViewById(R.id.check_account_google_layout));
        awaitToast("No purchase was found on your store account.");

        // the support mail goes to the mail app with the account in it
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.google.android.gm";
        mail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        shadowOf(vip.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/html"), mail);
        tap(vip.findViewById(R.id.contact_mail_layout));
        Intent chooser = shadowOf(vip).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@streamapp.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("chef@mivo.test"));
        shadowOf(Looper.getMainLooper()).idle();

        // back goes to the main screen
        tap(vip.findViewById(R.id.btn_back_remove_ads));
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(vip).getNextStartedActivity();
        assertEquals(MivoMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("true", main.getStringExtra("fromOtherActivity"));
        screen.pause().stop().destroy();
    }

    /**
     * The purchase check stays in force: a store answer whose signature does not verify against the
     * app's key is no purchase, so nothing is registered and the user does not become VIP.
     */
    @Test
    public void storeAnswerThatDoesNotVerifyIsNoPurchase() {
        tap(vip.findViewById(R.id.btn_choice_weekly));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult checkout = shadowOf(vip).getNextStartedActivityForResult();
        Intent answer = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"GPA.1\",\"productId\":\"vip_weekly\",\"purchaseToken\":\"t1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVkIGJ5IG5vYm9keQ==");
        shadowOf(vip).receiveResult(checkout.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.getString(R.string.premium_weekly_success_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vip.isFinishing());
        assertFalse(MivoPreferencesManager.getInstance().getCurrentUser().isPremium());
        screen.pause().stop().destroy();
    }

    private String text(int id) {
        return ((android.widget.TextView) vip.findViewById(id)).getText().toString();
    }

    private static void assertToast(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }
}
