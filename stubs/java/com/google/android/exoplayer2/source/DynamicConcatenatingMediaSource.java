/*
 * Stand-in for DynamicConcatenatingMediaSource of ExoPlayer 2: a playlist of media sources that
 * may change while it plays; its timeline is its items' windows one after another.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class DynamicConcatenatingMediaSource extends BaseMediaSource
        implements MediaSource.SourceInfoRefreshListener {

    private final List<MediaSource> mediaSources = new ArrayList<MediaSource>();
    private final Map<MediaSource, Timeline> timelines = new IdentityHashMap<MediaSource, Timeline>();
    private boolean batch;

    public synchronized void addMediaSource(MediaSource mediaSource) {
        addMediaSource(mediaSources.size(), mediaSource);
    }

    public synchronized void addMediaSource(int index, MediaSource mediaSource) {
        // The same source may be added more than once here, while the library rejects a source
        // already in the list; the new timeline is also built at once on the calling thread, not
        // later on the playback thread.
        mediaSources.add(index, mediaSource);
        if (isPrepared()) {
            batch = true;
            mediaSource.prepareSource(getPlayer(), false, this);
            batch = false;
            refresh();
        }
    }

    public synchronized void removeMediaSource(int index) {
        MediaSource removed = mediaSources.remove(index);
        if (isPrepared() && !mediaSources.contains(removed)) {
            removed.releaseSource(this);
            timelines.remove(removed);
            refresh();
        } else if (isPrepared()) {
            refresh();
        }
    }

    public synchronized MediaSource getMediaSource(int index) {
        return mediaSources.get(index);
    }

    public synchronized int getSize() {
        return mediaSources.size();
    }

    @Override
    protected synchronized void prepareSourceInternal(ExoPlayer player) {
        batch = true;
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.prepareSource(player, false, this);
        }
        batch = false;
        refresh();
    }

    @Override
    protected synchronized void releaseSourceInternal() {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.releaseSource(this);
        }
        timelines.clear();
    }

    @Override
    public synchronized void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        timelines.put(source, timeline);
        if (!batch) {
            refresh();
        }
    }

    private void refresh() {
        List<Timeline> parts = new ArrayList<Timeline>();
        for (MediaSource mediaSource : mediaSources) {
            Timeline timeline = timelines.get(mediaSource);
            if (timeline != null) {
                parts.add(timeline);
            }
        }
        refreshSourceInfo(Timeline.concat(parts, false));
    }
}
