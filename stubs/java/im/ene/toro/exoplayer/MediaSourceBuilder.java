/* Stand-in for MediaSourceBuilder of Toro: makes the ExoPlayer media source of an address. */
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public interface MediaSourceBuilder {

    /**
     * Toro's real builder also takes a handler, separate manifest and media data-source factories,
     * and an event listener. This stub takes none of these and builds its own factory, so
     * media-source events reach no listener.
     */
    MediaSource buildMediaSource(Context context, Uri uri, String fileExt);

    /** The source for the kind of stream the address (or the extension) names. */
    MediaSourceBuilder DEFAULT = new MediaSourceBuilder() {
        @Override
        public MediaSource buildMediaSource(Context context, Uri uri, String fileExt) {
            DataSource.Factory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Toro"));
            int type = TextUtils.isEmpty(fileExt) ? Util.inferContentType(uri) : Util.inferContentType("." + fileExt);
            switch (type) {
                case C.TYPE_DASH:
                    return new DashMediaSource(uri, factory, new DefaultDashChunkSource.Factory(factory), null, null);
                case C.TYPE_SS:
                    return new SsMediaSource(uri, factory, new DefaultSsChunkSource.Factory(factory), null, null);
                case C.TYPE_HLS:
                    return new HlsMediaSource(uri, factory, null, null);
                default:
                    return new ExtractorMediaSource(uri, factory, new DefaultExtractorsFactory(), null, null);
            }
        }
    };

    /** As DEFAULT, played over and over. */
    MediaSourceBuilder LOOPING = new MediaSourceBuilder() {
        @Override
        public MediaSource buildMediaSource(Context context, Uri uri, String fileExt) {
            return new LoopingMediaSource(DEFAULT.buildMediaSource(context, uri, fileExt));
        }
    };
}
