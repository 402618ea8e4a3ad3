/* Stand-in for HlsMediaSource of ExoPlayer 2: an HLS stream (.m3u8) at an address. */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SingleUriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource extends SingleUriMediaSource {

    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
                          MediaSourceEventListener eventListener) {
        super(manifestUri);
    }
}
