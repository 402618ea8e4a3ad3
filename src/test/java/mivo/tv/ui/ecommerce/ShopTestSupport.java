package mivo.tv.ui.ecommerce;

import android.os.Looper;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.LoginUserEvent;
import mivo.tv.util.singleton.MivoServerManager;
import stubserver.StubServer;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the shop and order tests share: a signed-in buyer and requests the buyer made earlier (a
 * saved address); a fresh start, waiting and taps are LoginTestSupport's.
 */
public final class ShopTestSupport {

    private ShopTestSupport() {
    }

    /** A buyer with an account on the server, signed in through the app's login call. */
    public static MivoUserModel signedIn() {
        http("POST", "/users/register/email", null, "email=buyer%40shop.test&password=secret1&name=Rina");
        MivoServerManager.getInstance().loginUser("buyer@shop.test", "secret1");
        // the login screen loads the remote settings (the stand-in hands out the app's defaults)
        MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EventBus.getDefault().getStickyEvent(LoginUserEvent.class) != null;
            }
        });
        LoginUserEvent event = EventBus.getDefault().removeStickyEvent(LoginUserEvent.class);
        MivoUserModel user = event.mivoUserResponseModel.getData().get(0);
        MivoPreferencesManager.getInstance().saveCurrentUser(user);
        FirebaseAuth.getInstance().signInWithCustomToken(user.getFirebaseJwt());
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /**
     * An address the buyer saved at an earlier checkout (Jl. Merdeka 1, Jakarta), which stays on
     * the buyer's open checkout.
     */
    public static void savedAddress(MivoUserModel buyer) {
        String bought = http("POST", "/commerce/buy/3", buyer.getToken(), "quantity=1&currency=IDR");
        String checkoutId = bought.replaceAll("(?s).*?\"data\":\\[\\{\"id\":\"([^\"]+)\".*", "$1");
        http("POST", "/commerce/shipping/add_address", buyer.getToken(), "checkout_id=" + checkoutId
                + "&shipping_address%5Bfirst_name%5D=Rina&shipping_address%5Blast_name%5D=Putri"
                + "&shipping_address%5Baddress%5D=Jl.+Merdeka+1&shipping_address%5Bcity%5D=Jakarta"
                + "&shipping_address%5Bstates_or_province%5D=DKI+Jakarta&shipping_address%5Bpostcode%5D=10110"
                + "&shipping_address%5Bcountry%5D=ID&shipping_address%5Bphone_number%5D=81234567");
    }

    /**
     * Orders the buyer placed earlier and left unpaid: the tote bag, shipped to the saved address,
     * paid through Espay up to its payment page. Returns the id of the last order.
     */
    public static String unpaidOrders(MivoUserModel buyer, int count) {
        String espay = null;
        for (int i = 0; i < count; i++) {
            String bought = http("POST", "/commerce/buy/3", buyer.getToken(), "quantity=1&currency=IDR");
            String checkoutId = bought.replaceAll("(?s).*?\"data\":\\[\\{\"id\":\"([^\"]+)\".*", "$1");
            http("POST", "/commerce/shipping/add_address", buyer.getToken(), "checkout_id=" + checkoutId + "&address_id=1");
            espay = http("POST", "/commerce/espay/pay", buyer.getToken(), "checkout_id=" + checkoutId);
        }
        return espay.replaceAll("(?s).*\"commerce_order_id\":\"([^\"]+)\".*", "$1");
    }

    /** A request to the server as the signed-in buyer; returns the status and body. */
    public static String http(String method, String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + "/v5/mobile" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return c.getResponseCode() + " " + out.toString("UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on a row the list shows. */
    public static void tapRow(ListView list, int position) {
        tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }
}
