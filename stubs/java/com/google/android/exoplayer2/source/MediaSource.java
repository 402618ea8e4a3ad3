/* Stand-in for MediaSource of ExoPlayer 2: what a player plays; it reports its timeline. */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;

public interface MediaSource {

    interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }

    /** Starts the source for a player; the listener gets its timeline, now and when it changes. */
    void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener);

    /** Throws the error that keeps the source from being read, if there is one. */
    void maybeThrowSourceInfoRefreshError() throws IOException;

    void releaseSource(SourceInfoRefreshListener listener);
}
