package mivo.tv.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mivo.tv.util.common.sqlite.SQLiteManager;
import mivo.tv.util.common.sqlite.model.Preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app-wide store: "mivo_" keys live in SQLite, other keys in the default preferences, each
 * with the time it was written; a read may ask for values younger than a day only. The older
 * screens' static (Context, ...) forms use the same store, and the update prompt rests on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoPreferencesManagerTest {

    private static final long DAY_AND_AN_HOUR = 25L * 60 * 60 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void routesKeysAndExpiresThemAfterADay() {
        MivoPreferencesManager store = MivoPreferencesManager.getInstance();
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);

        assertTrue(store.saveAsString("mivo_last_slug", "news-at-nine"));
        assertTrue(MivoPreferencesManager.saveAsString(context, "currency", "IDR"));

        // "mivo_" goes to SQLite only; the other key to the default preferences
        assertFalse(defaults.contains("mivo_last_slug"));
        assertEquals("news-at-nine", new SQLiteManager(context).getPreference("mivo_last_slug").getValue());
        assertEquals("IDR", defaults.getString("currency", null));
        assertEquals("news-at-nine", MivoPreferencesManager.getAsString(context, "mivo_last_slug", true));
        assertEquals("IDR", store.getAsString("currency", true));

        // written more than a day ago: gone for a read that asks for fresh values only
        long old = System.currentTimeMillis() - DAY_AND_AN_HOUR;
        new SQLiteManager(context).upsertPreference(new Preference("mivo_last_slug", "news-at-nine", old));
        defaults.edit().putLong("save_time" + "currency", old).commit();
        assertNull(store.getAsString("mivo_last_slug", true));
        assertEquals("news-at-nine", store.getAsString("mivo_last_slug", false));
        assertNull(store.getAsString("currency", true));
        assertEquals("IDR", store.getAsString("currency", false));

        assertTrue(MivoPreferencesManager.removeString(context, "mivo_last_slug"));
        assertNull(store.getAsString("mivo_last_slug", false));
        assertFalse(store.removeString("never_saved"));
        assertFalse(store.saveAsString("", "x"));
    }

    @Test
    public void updatePromptComesBackADayAfterLater() {
        assertTrue(MivoPreferencesManager.isForceUpdate(context));

        MivoPreferencesManager.check24hourForceUpdate(context);
        assertFalse(MivoPreferencesManager.isForceUpdate(context));

        new SQLiteManager(context).upsertPreference(new Preference(MivoConstant.MIVO_DIALOG_FORCE_UPDATE_SHOW,
                "later", System.currentTimeMillis() - DAY_AND_AN_HOUR));
        assertTrue(MivoPreferencesManager.isForceUpdate(context));
    }
}
