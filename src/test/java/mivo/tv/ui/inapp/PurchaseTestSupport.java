package mivo.tv.ui.inapp;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.ShopTestSupport;
import mivo.tv.ui.main.HomeTestSupport;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.ui.login.LoginTestSupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the purchase and top-up tests share: the home screen of a signed-in user on a fresh server
 * stand-in and the screen its drop menu starts (waiting on the main looper: LoginTestSupport.await).
 */
public final class PurchaseTestSupport {

    private PurchaseTestSupport() {
    }

    /**
     * The seed's user signed in on the home screen, as the launcher starts it; the remote settings
     * at the app's defaults.
     */
    public static MivoMainActivity homeSignedIn() {
        try {
            MivoMainActivity home = HomeTestSupport.launchSignedIn("chef@mivo.test", "chef12345");
            MivoPreferencesManager.getInstance().initializeFirebaseRemoteConfig();
            shadowOf(Looper.getMainLooper()).idle();
            return home;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The screen a row of the home screen's drop menu starts; the home screen is closed. */
    public static Intent fromDropMenu(MivoMainActivity home, int row) {
        LoginTestSupport.tap(home.findViewById(R.id.headerMenuChannel));
        ShopTestSupport.tapRow((ListView) home.findViewById(R.id.listPopupChannel), row);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the menu started nothing", next);
        HomeTestSupport.finish();
        return next;
    }
}
