/* Stand-in for LoopingMediaSource of ExoPlayer 2: plays a source over and over. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;
import java.util.Collections;

public final class LoopingMediaSource extends BaseMediaSource implements MediaSource.SourceInfoRefreshListener {

    private final MediaSource childSource;

    /**
     * Only endless looping here; the library also takes a loop count.
     */
    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player) {
        childSource.prepareSource(player, false, this);
    }

    @Override
    protected void releaseSourceInternal() {
        childSource.releaseSource(this);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        childSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        refreshSourceInfo(Timeline.concat(Collections.singletonList(timeline), true));
    }
}
