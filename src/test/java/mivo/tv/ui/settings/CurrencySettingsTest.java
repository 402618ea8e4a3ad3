/*
 * Goes from the settings screen's currency button to the currency screen, built from the started
 * intent. After the server's options load, the field is tapped and the list is laid out so its
 * second row can be picked. Saving returns to settings and stores the code in preferences, and a
 * settings screen rebuilt from the back intent shows the new currency.
 */
package mivo.tv.ui.settings;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.MivoCurrencySettingsActivity;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.util.common.MivoPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The display currency, picked from the server's list on the currency screen the settings
 * screen opens; back on settings it shows the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencySettingsTest {

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
        LoginTestSupport.signedInAs("host@mivo.test", "host12345");
    }

    @Test
    public void picksACurrencyAndSettingsShowsIt() {
        NewMivoSettingsActivity settings = Robolectric.buildActivity(NewMivoSettingsActivity.class).setup().get();
        LoginTestSupport.tap(settings, R.id.btn_currency_setting);
        Intent open = shadowOf(settings).getNextStartedActivity();
        MivoCurrencySettingsActivity currency = Robolectric.buildActivity(MivoCurrencySettingsActivity.class, open).setup().get();
        ListView choices = currency.findViewById(R.id.drop_down_bottom_list);
        // The options come from the server, so the wait lasts until the adapter exists and holds
        // at least one entry.
        LoginTestSupport.await(() -> choices.getAdapter() != null && choices.getAdapter().getCount() > 0);

        LoginTestSupport.tap(currency, R.id.quantityTxt);
        // Laying out the list creates its row views, so getChildAt(1), the second option, exists;
        // the assertions below expect it to be USD.
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 1920);
        View usd = choices.getChildAt(1);
        LoginTestSupport.tap(usd.findViewById(R.id.optionValue));
        // The field shows the pick as code followed by symbol before anything is saved.
        assertEquals("USD ($)", ((TextView) currency.findViewById(R.id.quantityTxt)).getText().toString());
        LoginTestSupport.tap(currency, R.id.btn_save);

        Intent back = shadowOf(currency).getNextStartedActivity();
        assertEquals(NewMivoSettingsActivity.class.getName(), back.getComponent().getClassName());
        // Preferences keep only the code; the settings line below shows code and name, read from
        // the stored currency.
        assertEquals("USD", MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrency_code());
        NewMivoSettingsActivity again = Robolectric.buildActivity(NewMivoSettingsActivity.class, back).setup().get();
        assertEquals("USD - US Dollar", ((TextView) again.findViewById(R.id.text_currency_setting)).getText().toString());
    }
}
