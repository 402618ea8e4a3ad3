/* Stand-in for DashMediaSource of ExoPlayer 2: a DASH stream (.mpd) at an address. */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SingleUriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends SingleUriMediaSource {

    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                           DashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                           MediaSourceEventListener eventListener) {
        // No manifest is fetched; the other arguments are ignored.
        super(manifestUri);
    }
}
