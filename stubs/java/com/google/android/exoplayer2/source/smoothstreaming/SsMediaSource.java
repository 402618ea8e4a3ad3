/* Stand-in for SsMediaSource of ExoPlayer 2: a SmoothStreaming stream (.ism) at an address. */
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SingleUriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Keeps only the address; ExoPlayer loads and reports through the rest.
 */
public final class SsMediaSource extends SingleUriMediaSource {

    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                         SsChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                         MediaSourceEventListener eventListener) {
        super(manifestUri);
    }
}
