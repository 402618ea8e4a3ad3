package mivo.tv.ui.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mivo.tv.R;
import mivo.tv.ui.main.viewcomponent.MivoOrangeToast;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.ecommerce.ShopTestSupport.tapRow;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.main.HomeTestSupport.idleFor;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.main.HomeTestSupport.launch;
import static mivo.tv.ui.main.HomeTestSupport.signIn;
import static mivo.tv.ui.main.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drop menu opens the other screens, the ones for an account through the login screen
 * while nobody is signed in; the news item shows at the start and from the menu and plays
 * what it links to; losing and getting back the connection shows orange toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    @After
    public void tearDown() {
        HomeTestSupport.finish();
    }

    /** The class name of the screen the menu row starts. */
    private static String menuRow(MivoMainActivity a, int position) {
        tap(a.findViewById(R.id.headerMenuChannel));
        assertEquals(View.VISIBLE, a.layoutDropMenu.getVisibility());
        ListView list = a.listDropMenu;
        // The menu is longer than the space below the header: its last row is scrolled up first.
        list.setSelection(position);
        idleFor(100);
        tapRow(list, position);
        idleFor(200);
        assertEquals(View.GONE, a.layoutDropMenu.getVisibility());
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText(int id) {
        return ((TextView) latestPopup().getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensTheOtherScreens() throws Exception {
        MivoMainActivity a = launch();
        String login = "mivo.tv.ui.login.newflow.NewLoginActivity";
        assertEquals("mivo.tv.ui.inapp.MivoInAppActivity", menuRow(a, 0));
        assertEquals(login, menuRow(a, 1));
        assertEquals(login, menuRow(a, 2));
        assertEquals(login, menuRow(a, 3));
        assertEquals(login, menuRow(a, 4));
        assertEquals("mivo.tv.ui.settings.NewMivoSettingsActivity", menuRow(a, 6));

        signIn("chef@mivo.test", "chef12345");
        HomeTestSupport.comeBack();
        // The sign-in fetched the remote settings: the top-up row, as the menu makes it now, still
        // shows its label and discount.
        tap(a.findViewById(R.id.headerMenuChannel));
        View topUp = a.listDropMenu.getAdapter().getView(1, null, a.listDropMenu);
        assertEquals("Top up", text(topUp.findViewById(R.id.txtNameTopup)));
        assertEquals("VIP discount", text(topUp.findViewById(R.id.txtDiskon)));
        tap(a.findViewById(R.id.headerMenuChannel));
        assertEquals("mivo.tv.ui.topup.MivoTopUpActivity", menuRow(a, 1));
        assertEquals("mivo.tv.ui.gigs.mygig.MivoMyGigsActivity", menuRow(a, 2));
        assertEquals("mivo.tv.ui.order.MivoOrderActivity", menuRow(a, 3));
        assertEquals("mivo.tv.ui.pass.MivoPassActivity", menuRow(a, 4));
    }

    @Test
    public void newsShowsOnceAndPlaysItsLink() throws Exception {
        // The news is asked for with an account.
        HomeTestSupport.launchSignedIn("chef@mivo.test", "chef12345");
        await(() -> {
            idleFor(100);
            return latestPopup() != null && latestPopup().isShowing();
        });
        assertEquals("Evening Quiz is live", popupText(R.id.popup_dialog_title));
        tap(latestPopup().getContentView().findViewById(R.id.popup_dialog_action_btn2));
        assertEquals(false, latestPopup().isShowing());

        // Seen: a new start does not show it again, the menu does.
        HomeTestSupport.finish();
        final MivoMainActivity again = HomeTestSupport.launchSignedIn("chef@mivo.test", "chef12345");
        idleFor(500);
        assertEquals(false, latestPopup().isShowing());
        ListView list = again.listDropMenu;
        tap(again.findViewById(R.id.headerMenuChannel));
        tapRow(list, 5);
        await(() -> {
            idleFor(100);
            return latestPopup() != null && latestPopup().isShowing();
        });
        assertEquals("Evening Quiz is live", popupText(R.id.popup_dialog_title));
        tap(latestPopup().getContentView().findViewById(R.id.popup_dialog_action_btn1));
        await(() -> again.videoplayerHeader.getVisibility() == View.VISIBLE
                && MivoPreferencesManager.getInstance().getCurrentWatchable() != null
                && "evening-quiz-live".equals(MivoPreferencesManager.getInstance().getCurrentWatchable().getSlug()));
    }

    @Test
    public void connectionLostAndBackShowsOrangeToasts() throws Exception {
        MivoMainActivity a = launch();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeTestSupport.comeBack();
        assertEquals(View.VISIBLE, a.warningHeader.getVisibility());
        assertEquals("You are offline", ((MivoOrangeToast) a.mOrangeToastList.getAdapter().getItem(0)).getMessage());

        shadowOf(cm).setActiveNetworkInfo(online);
        HomeTestSupport.comeBack();
        assertEquals(View.GONE, a.warningHeader.getVisibility());
        int last = a.mOrangeToastList.getAdapter().getCount() - 1;
        assertEquals("You are back online", ((MivoOrangeToast) a.mOrangeToastList.getAdapter().getItem(last)).getMessage());
    }
}
