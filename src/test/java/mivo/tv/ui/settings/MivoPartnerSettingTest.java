package mivo.tv.ui.settings;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.ShopTestSupport;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.main.HomeTestSupport;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.settings.partner.MivoPartnerSettingActivity;
import mivo.tv.ui.settings.partner.MivoUpdatePartnerActivity;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Partner settings, which the login screen opens for the screen that asked for it, and update
 * partner, which the own page's profile edit opens; what the user fills in is saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoPartnerSettingTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
    }

    /** Picks a suggestion of an autocomplete field, as typing its start and tapping it does. */
    private static void pick(AutoCompleteTextView field, String typed) {
        field.requestFocus();
        field.setText(typed);
        // the list is filtered on a worker thread, and a city list that arrives later replaces it
        // unfiltered, also while the wait idles after its condition holds: the match is looked up
        // again on the list as it stands after the wait, and that same list is tapped
        LoginTestSupport.await(() -> match(field.getAdapter(), typed) >= 0);
        ListAdapter shown = field.getAdapter();
        ListView suggestions = new ListView(field.getContext());
        suggestions.setAdapter(shown);
        field.getOnItemClickListener().onItemClick(suggestions, null, match(shown, typed), 0);
    }

    /** The position of the first suggestion that starts with what was typed, or -1. */
    private static int match(ListAdapter list, String typed) {
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (String.valueOf(list.getItem(i)).startsWith(typed)) return i;
        }
        return -1;
    }

    @Test
    public void partnerSettingsSaveUsernameBookingLanguageAndVisitCity() {
        MivoPreferencesManager.getInstance().saveAsString(MivoConstant.MIVO_LAST_ACTIVITY, MivoConstant.clickSettingPartner);
        Intent open = LoginTestSupport.signIn("chef@mivo.test", "chef12345");
        MivoPartnerSettingActivity screen = Robolectric.buildActivity(MivoPartnerSettingActivity.class, open).setup().get();
        // the form holds the user's partner
        LoginTestSupport.await(() -> "chefrina".equals(((android.widget.TextView) screen.findViewById(R.id.usernameEditText)).getText().toString()));

        // biodata: a new username needs the password
        LoginTestSupport.type(screen, R.id.usernameEditText, "rinacooks");
        LoginTestSupport.tap(screen, R.id.btn_save);
        assertEquals(screen.getString(R.string.partner_error_password), ShadowToast.getTextOfLatestToast());
        LoginTestSupport.type(screen, R.id.passwordEditText, "chef12345");
        Spinner city = screen.findViewById(R.id.spinnerCity);
        LoginTestSupport.await(() -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        LoginTestSupport.tap(screen, R.id.btn_save);
        assertTrue(screen.findViewById(R.id.gig_info_layout).isShown());

        // booking page
        LoginTestSupport.tap(screen, R.id.bookable_checkbox);
        ((SeekBar) screen.findViewById(R.id.seekBarPersonal)).setProgress(15);
        pick(screen.findViewById(R.id.languangeText), "Eng");
        LoginTestSupport.tap(screen, R.id.visit_checkbox);
        pick(screen.findViewById(R.id.cityVisitText), "Jakarta P");
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.flexbox_deleteable)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.flexbox_city_deleteable)).getChildCount());
        LoginTestSupport.tap(screen, R.id.btn_save);

        assertEquals("mivo.tv.ui.main.MivoMainActivity", LoginTestSupport.awaitStarted(screen).getComponent().getClassName());
        MivoVideoPartner partner = MivoPreferencesManager.getInstance().getMyVideoPartner();
        assertEquals("rinacooks", partner.getUsername());
        assertTrue(partner.isBookable());
        assertEquals(150000, partner.getVideoPartnerPricing().get(0).getPrice());
        assertEquals("English", partner.getLanguages().get(0).getLabel());
        assertEquals("Jakarta Pusat", partner.getVisitLocation().get(0).getCity());
        assertEquals("Jakarta Selatan", partner.getDeliveryLocation().getCity());
    }

    @Test
    public void updatePartnerShowsTheCodesAndTakesTheInvitersCode() throws Exception {
        // the own page's profile edit opens it
        MivoMainActivity home = HomeTestSupport.launchSignedIn("chef@mivo.test", "chef12345");
        LoginTestSupport.tap(home, R.id.image_profile);
        LoginTestSupport.await(() -> "@chefrina".equals(((android.widget.TextView) home.findViewById(R.id.txt_username)).getText().toString()));
        LoginTestSupport.tap(home, R.id.txt_username);
        Intent open = shadowOf(home).getNextStartedActivity();
        HomeTestSupport.finish();
        assertEquals(MivoUpdatePartnerActivity.class.getName(), open.getComponent().getClassName());
        MivoUpdatePartnerActivity screen = Robolectric.buildActivity(MivoUpdatePartnerActivity.class, open).setup().get();

        android.widget.TextView username = LoginTestSupport.awaitShown(screen, R.id.usernameText);
        LoginTestSupport.await(() -> "Username: chefrina".equals(username.getText().toString()));
        assertEquals("Your referral code: CHEFRINA", ((android.widget.TextView) screen.findViewById(R.id.referalCodeText)).getText().toString());
        // an unknown code: the server's message, the partner unchanged there, and back to the biodata page
        LoginTestSupport.type(screen, R.id.descriptionEditText, "Breakfasts in five minutes.");
        LoginTestSupport.type(screen, R.id.refrerralCodeEditText, "NOSUCHCODE");
        LoginTestSupport.tap(screen, R.id.btn_save);
        LoginTestSupport.tap(screen, R.id.btn_save);
        LoginTestSupport.await(() -> "Referral code not found".equals(ShadowToast.getTextOfLatestToast()));
        String stored = ShopTestSupport.http("GET", "/video_partners/chefrina", null, null);
        assertTrue(stored, stored.contains("\"description\":\"Home cooking in fifteen minutes.\"") && !stored.contains("video_partner_pricing"));
        LoginTestSupport.tap(screen, R.id.btnClose);
        LoginTestSupport.type(screen, R.id.refrerralCodeEditText, "MIVOHOST");
        LoginTestSupport.tap(screen, R.id.btn_save);
        LoginTestSupport.tap(screen, R.id.btn_save);

        LoginTestSupport.awaitStarted(screen);
        assertEquals("1", MivoPreferencesManager.getInstance().getMyVideoPartner().getReferrerId());
    }
}
