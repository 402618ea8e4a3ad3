/*
 * Tests the top-up screen reached from the home drop menu. Typing a phone number makes the screen
 * pick the operator and load its plans. A plan tap either warns that the number is too short or,
 * with a full number, opens the VIP add-on and the pay button. Paying creates an order whose
 * payment page is loaded into a web view and also fetched over HTTP. The second test feeds a
 * number with no known operator and checks that a valid prefix typed afterwards still loads plans.
 * awaitRows forces a measure and layout on each poll, because the list's view holders exist only
 * after layout.
 */
package mivo.tv.ui.topup;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import mivo.tv.R;
import stubserver.StubServer;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.type;
import static mivo.tv.ui.inapp.PurchaseTestSupport.fromDropMenu;
import static mivo.tv.ui.inapp.PurchaseTestSupport.homeSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Top-up, as the home drop menu opens it for a signed-in user: phone-credit plans of the
 * number's operator, a number too short for a top-up, the VIP add-on, the cart sent to Espay and
 * its payment page; the e-money tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoTopUpActivityTest {

    @Test
    public void phoneCreditOfTheNumbersOperatorUpToTheEspayPage() throws Exception {
        // Index 1 in the drop menu is the entry that opens top-up, as the class check below
        // confirms.
        Intent topUpScreen = fromDropMenu(homeSignedIn(), 1);
        assertEquals(MivoTopUpActivity.class.getName(), topUpScreen.getComponent().getClassName());
        ActivityController<MivoTopUpActivity> screen = Robolectric.buildActivity(MivoTopUpActivity.class, topUpScreen).setup().visible();
        final MivoTopUpActivity topUp = screen.get();
        TabLayout tabs = topUp.findViewById(R.id.topup_tabs);
        assertEquals("Phone credit", tabs.getTabAt(0).getText().toString());
        assertEquals("E-money", tabs.getTabAt(1).getText().toString());

        // a Telkomsel number: its operator's plans, a number still too short to top up
        final EditText phone = topUp.findViewById(R.id.phoneNumberEditText);
        // Setting the text alone, with no tap, is enough for the screen to react; seven digits
        // already pick the operator's plans.
        phone.setText("0812345");
        final RecyclerView plans = topUp.findViewById(R.id.pulsa_recycler_view);
        awaitRows(plans, 3);
        assertNotNull(((ImageView) topUp.findViewById(R.id.operator_img)).getDrawable());
        assertEquals("Pulsa TELKOMSEL 10K", ((TextView) plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_item_main)).getText().toString());
        // With seven digits the tap is refused: the warning asks for at least 8 digits, and
        // "0812345" has only 7.
        tap(plans.findViewHolderForAdapterPosition(0).itemView);
        TextView warning = topUp.findViewById(R.id.phoneNumberWarningText);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("phone number is too short, min 8 number", warning.getText().toString());

        // the full number: the plan with the VIP offer of a user who is not VIP, then pay
        phone.setText("081234567890");
        awaitRows(plans, 3);
        tap(plans.findViewHolderForAdapterPosition(0).itemView);
        // The signed-in user is not VIP, so the VIP menu shows, and it is expected to list three
        // options.
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.layout_vip_menu).getVisibility());
        awaitRows((RecyclerView) topUp.findViewById(R.id.vip_recycler_view), 3);
        // The total is matched as 16.500, with a dot as thousands separator.
        assertTrue(((TextView) topUp.findViewById(R.id.txtPrice)).getText().toString().contains("16.500"));
        tap(topUp.findViewById(R.id.btn_pay));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topUp.espayOrderId != null && topUp.findViewById(R.id.webview_layout_vip) != null;
            }
        });
        // The first top-up order created is expected to get the id TOPUP-1.
        assertEquals("TOPUP-1", topUp.espayOrderId);
        String page = shadowOf((WebView) topUp.findViewById(R.id.webview_layout_vip)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(StubServer.url()) && page.contains("TOPUP-1"));
        // that address serves the order's Espay page: its id and amount, awaiting payment; an unknown id is not found
        String shown = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(shown, shown.contains("TOPUP-1") && shown.contains("IDR 16.500") && shown.contains("Awaiting payment"));
        // TOPUP-9 was never created, so its address must answer 404; this shows the page is served
        // per order and not for any id.
        assertEquals(404, ((java.net.HttpURLConnection) new java.net.URL(page.replace("TOPUP-1", "TOPUP-9")).openConnection()).getResponseCode());

        // back to the top-up menu: the e-money page has nothing to sell
        tap(topUp.findViewById(R.id.btnClose));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topUp.findViewById(R.id.topup_tabs) != null;
            }
        });
        ((TabLayout) topUp.findViewById(R.id.topup_tabs)).getTabAt(1).select();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topUp.findViewById(R.id.warningListGig) != null;
            }
        });
        // The e-money tab shows a warning text where plans would be.
        assertEquals("E-money top-up is not available yet.", ((TextView) topUp.findViewById(R.id.warningListGig)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aNumberWithSeveralZerosIsNoOperatorAndTheScreenGoesOn() {
        Intent topUpScreen = fromDropMenu(homeSignedIn(), 1);
        ActivityController<MivoTopUpActivity> screen = Robolectric.buildActivity(MivoTopUpActivity.class, topUpScreen).setup().visible();
        MivoTopUpActivity topUp = screen.get();
        type(topUp, R.id.phoneNumberEditText, "0800");
        // Idling the looper runs the pending text handling first; without it the null check could
        // pass only because nothing had run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ImageView) topUp.findViewById(R.id.operator_img)).getDrawable());
        type(topUp, R.id.phoneNumberEditText, "0812345");
        awaitRows((RecyclerView) topUp.findViewById(R.id.pulsa_recycler_view), 3);
        screen.pause().stop().destroy();
    }

    /**
     * Each poll measures the list at 720 wide and at most 1280 tall, then lays it out, because a
     * RecyclerView creates view holders only during layout; without this,
     * findViewHolderForAdapterPosition(0) stays null. The poll is true only when the adapter holds
     * exactly the expected count and row 0 is bound.
     */
    private static void awaitRows(final RecyclerView list, final int rows) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 720, 1280);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
    }
}
