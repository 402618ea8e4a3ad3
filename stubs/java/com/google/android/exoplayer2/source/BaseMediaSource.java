/*
 * Stand-in for BaseMediaSource of ExoPlayer 2: keeps the listeners of a source and its latest
 * timeline, which a new listener gets at once.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMediaSource implements MediaSource {

    private final List<SourceInfoRefreshListener> listeners = new ArrayList<SourceInfoRefreshListener>();
    private ExoPlayer player;
    private Timeline timeline;

    @Override
    public final void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {
        // Unlike the library, nothing checks that a second player is the first one, and a listener
        // that joins late gets the timeline with a null manifest.
        listeners.add(listener);
        if (this.player == null) {
            this.player = player;
            prepareSourceInternal(player);
        } else if (timeline != null) {
            listener.onSourceInfoRefreshed(this, timeline, null);
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
    }

    @Override
    public final void releaseSource(SourceInfoRefreshListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && player != null) {
            player = null;
            timeline = null;
            releaseSourceInternal();
        }
    }

    protected abstract void prepareSourceInternal(ExoPlayer player);

    protected void releaseSourceInternal() {
    }

    protected final boolean isPrepared() {
        return player != null;
    }

    protected final ExoPlayer getPlayer() {
        return player;
    }

    /** Stores the new timeline and tells every listener. */
    protected final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        for (SourceInfoRefreshListener listener : new ArrayList<SourceInfoRefreshListener>(listeners)) {
            listener.onSourceInfoRefreshed(this, timeline, null);
        }
    }
}
