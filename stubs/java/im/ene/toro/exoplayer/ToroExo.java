/* Stand-in for ToroExo of Toro's ExoPlayer extension: the creators of an application. */
package im.ene.toro.exoplayer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ToroExo {

    private static ToroExo instance;

    private final Context context;
    private final Map<Config, ExoCreator> creators = new HashMap<Config, ExoCreator>();
    private ExoCreator defaultCreator;

    private ToroExo(Context context) {
        this.context = context;
    }

    public static synchronized ToroExo with(Context context) {
        Context application = context.getApplicationContext();
        // Unlike Toro, which keeps its first instance for good, this stub replaces the instance,
        // dropping its cached creators, whenever another application context comes in.
        if (instance == null || instance.context != application) {
            instance = new ToroExo(application);
        }
        return instance;
    }

    public synchronized ExoCreator getDefaultCreator() {
        if (defaultCreator == null) {
            defaultCreator = new ExoCreator(context, new Config.Builder().build());
        }
        return defaultCreator;
    }

    public synchronized ExoCreator getCreator(Config config) {
        ExoCreator creator = creators.get(config);
        if (creator == null) {
            creator = new ExoCreator(context, config);
            creators.put(config, creator);
        }
        return creator;
    }
}
