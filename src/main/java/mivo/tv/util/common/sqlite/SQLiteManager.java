package mivo.tv.util.common.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import mivo.tv.application.MivoApplication;
import mivo.tv.util.common.sqlite.model.Preference;

/**
 * The app's SQLite store for the preferences whose keys start with "mivo_" (MivoPreferencesManager
 * routes them here): one table of key, value and the time of the last write. The database belongs
 * to the running application (a new application process, e.g. a new test, gets its own).
 */
public class SQLiteManager {

    private static final String DATABASE_NAME = "mivo_preferences.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "preference";
    private static final String COLUMN_KEY = "pref_key";
    private static final String COLUMN_VALUE = "pref_value";
    private static final String COLUMN_TIMESTAMP = "pref_timestamp";

    private final Context context;
    private Context helperContext;
    private Helper helper;

    public SQLiteManager(Context context) {
        this.context = context;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, "
                    + COLUMN_VALUE + " TEXT, " + COLUMN_TIMESTAMP + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    private SQLiteOpenHelper helper() {
        Context now = MivoApplication.getAppContext() != null ? MivoApplication.getAppContext() : context;
        if (helper == null || helperContext != now) {
            helper = new Helper(now);
            helperContext = now;
        }
        return helper;
    }

    /**
     * The row of the key, or null when there is none.
     */
    public synchronized Preference getPreference(String key) {
        if (key == null) return null;
        Cursor c = helper().getReadableDatabase().query(TABLE, new String[]{COLUMN_VALUE, COLUMN_TIMESTAMP},
                COLUMN_KEY + " = ?", new String[]{key}, null, null, null);
        try {
            if (!c.moveToFirst()) return null;
            return new Preference(key, c.getString(0), c.getLong(1));
        } finally {
            c.close();
        }
    }

    /**
     * Writes the row, replacing the key's previous value.
     */
    public synchronized void upsertPreference(Preference preference) {
        if (preference == null || preference.getKey() == null) return;
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, preference.getKey());
        values.put(COLUMN_VALUE, preference.getValue());
        values.put(COLUMN_TIMESTAMP, preference.getTimestamp());
        helper().getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deletePreference(String key) {
        if (key == null) return;
        helper().getWritableDatabase().delete(TABLE, COLUMN_KEY + " = ?", new String[]{key});
    }
}
