// Stand-in for Firebase Remote Config (not served). Its console is the data file
// remote_config.properties beside this class (on the class path): a fetch completes with the
// values the file holds, activateFetched makes them active, and a key the file does not hold reads
// as the default the app set (or the type's empty value), as the real service answers.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();
    private final Map<String, Object> fetched = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        if (defaults != null) this.defaults.putAll(defaults);
    }

    /** Completes with the console's values (the data file), fetched but not yet active. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        Properties console = new Properties();
        try (Reader in = new InputStreamReader(FirebaseRemoteConfig.class.getResourceAsStream("remote_config.properties"), StandardCharsets.UTF_8)) {
            console.load(in);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            for (String key : console.stringPropertyNames()) fetched.put(key, console.getProperty(key));
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; true when there was something to activate. */
    public synchronized boolean activateFetched() {
        if (fetched.isEmpty()) return false;
        active.putAll(fetched);
        fetched.clear();
        return true;
    }

    private synchronized Object value(String key) {
        if (active.containsKey(key)) return active.get(key);
        return defaults.get(key);
    }

    public String getString(String key) {
        Object v = value(key);
        return v == null ? "" : String.valueOf(v);
    }

    public long getLong(String key) {
        Object v = value(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0L : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
