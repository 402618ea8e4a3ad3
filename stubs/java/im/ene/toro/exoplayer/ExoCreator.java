/* Stand-in for ExoCreator of Toro's ExoPlayer extension: makes Playables with one Config. */
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

public final class ExoCreator {

    private final Context context;
    private final Config config;

    ExoCreator(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    public Playable createPlayable(Uri uri, String fileExt) {
        return new PlayableImpl(context, uri, fileExt, config);
    }
}
