package mivo.tv.ui.inapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.inapp.PurchaseTestSupport.fromDropMenu;
import static mivo.tv.ui.inapp.PurchaseTestSupport.homeSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * In Indonesia the VIP screen sells the weekly plan by carrier billing (CodaPay): the plan's
 * price from the server, the phone number asked for, then the CodaPay screen with the SMS to send;
 * the status stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoInAppCodapayActivityTest {

    @Test
    public void weeklyPlanByCodaPayGivesTheSmsAndStaysUnpaid() {
        ActivityController<MivoInAppActivity> vipController = vipScreenInIndonesia();
        final MivoInAppActivity vip = vipController.get();

        // the weekly plan asks for the phone number to charge
        PopupWindow popup = chooseWeekly(vip);
        assertNotNull(popup);
        View phoneForm = popup.getContentView();
        assertEquals("Rp 5,000", ((TextView) phoneForm.findViewById(R.id.popup_dialog_price)).getText().toString());
        assertEquals("/week", ((TextView) phoneForm.findViewById(R.id.popup_dialog_period)).getText().toString());
        Intent codaScreen = payByPhone(vip, phoneForm);
        assertEquals(MivoInAppCodapayActivity.class.getName(), codaScreen.getComponent().getClassName());
        vipController.pause().stop().destroy();

        // the CodaPay screen sends the subscription and shows the SMS that confirms it
        ActivityController<MivoInAppCodapayActivity> screen = Robolectric.buildActivity(MivoInAppCodapayActivity.class, codaScreen).setup().visible();
        final MivoInAppCodapayActivity coda = screen.get();
        final TextView sms = coda.findViewById(R.id.txt_code_sms);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sms.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Send REG MIVO7DAYS5K 7000001 to 99288", sms.getText().toString());

        tap(coda.findViewById(R.id.btn_send_sms_manually));
        shadowOf(Looper.getMainLooper()).idle();
        Intent smsApp = shadowOf(coda).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:99288"), smsApp.getData());
        assertEquals("REG MIVO7DAYS5K 7000001", smsApp.getStringExtra("sms_body"));

        // until the operator confirms, the account is not VIP
        tap(coda.findViewById(R.id.checkStatusTelkomsel));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Your account is not VIP yet.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(MivoPreferencesManager.getInstance().getCurrentUser().isPremium());
        screen.pause().stop().destroy();
    }
    @Test
    public void closingCodaPayReturnsToTheVipScreenItCameFrom() {
        ActivityController<MivoInAppActivity> vipController = vipScreenInIndonesia();
        final MivoInAppActivity vip = vipController.get();
        Intent codaScreen = payByPhone(vip, chooseWeekly(vip).getContentView());
        vipController.pause().stop().destroy();

        ActivityController<MivoInAppCodapayActivity> screen = Robolectric.buildActivity(MivoInAppCodapayActivity.class, codaScreen).setup().visible();
        MivoInAppCodapayActivity coda = screen.get();
        coda.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MivoInAppActivity.class.getName(), shadowOf(coda).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    /**
     * The VIP screen, opened from the home's drop menu by a user in Indonesia, once it shows the
     * weekly plan's price from the server.
     */
    private static ActivityController<MivoInAppActivity> vipScreenInIndonesia() {
        Intent vipScreen = fromDropMenu(homeSignedIn(), 0);
        MivoPreferencesManager.getInstance().saveAsString("mivo_usercountry", "ID");
        ActivityController<MivoInAppActivity> vipController = Robolectric.buildActivity(MivoInAppActivity.class, vipScreen).setup().visible();
        final TextView weeklyPrice = vipController.get().findViewById(R.id.txt_ads_price_weekly);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Rp 5,000".equals(weeklyPrice.getText().toString());
            }
        });
        return vipController;
    }

    /** Taps the weekly plan; the popup it opens (the form for the phone number to charge). */
    private static PopupWindow chooseWeekly(MivoInAppActivity vip) {
        tap(vip.findViewById(R.id.btn_choice_weekly));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Fills the phone number in the form and sends it; the screen the VIP screen opened next. */
    private static Intent payByPhone(MivoInAppActivity vip, View phoneForm) {
        ((EditText) phoneForm.findViewById(R.id.editPhoneText)).setText("081534567890");
        tap(phoneForm.findViewById(R.id.popup_dialog_action_btn1));
        return shadowOf(vip).getNextStartedActivity();
    }
}
