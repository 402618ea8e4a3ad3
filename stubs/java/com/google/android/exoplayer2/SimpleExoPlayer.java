/*
 * Stand-in for SimpleExoPlayer of ExoPlayer 2 (the 2.7/2.8-era API, not on Maven Central). It
 * decodes nothing: it is the player's state machine. prepare goes to BUFFERING, then (on the next
 * turn of the looper) to READY, or to ENDED for an empty timeline, or to IDLE with onPlayerError
 * when the current item's source cannot be read (see SingleUriMediaSource). While READY and
 * playWhenReady the position advances with the clock (SystemClock.elapsedRealtime); at the end of
 * a window it moves to the next one (onPositionDiscontinuity) or, after the last, to ENDED. seekTo,
 * stop and release move through the states as the real player does. Listeners are called on the
 * looper of the thread that made the player.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer, MediaSource.SourceInfoRefreshListener {

    /** Playback moved because the item it played went away. */
    private static final int DISCONTINUITY_REASON_INTERNAL = 4;

    private final Handler handler;
    /**
     * onTracksChanged is never sent to these listeners here, while the library sends it once
     * tracks are selected after preparing.
     */
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<Player.EventListener>();
    /**
     * Only onRenderedFirstFrame reaches these listeners here, once per prepare; the library also
     * reports video size changes.
     */
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<VideoListener>();
    private final Timeline.Window window = new Timeline.Window();

    private MediaSource source;
    private Timeline timeline = Timeline.EMPTY;
    private boolean preparing;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private long clockMs;
    private boolean loading;
    private boolean firstFrameRendered;
    private boolean released;
    /** Bumped whenever a pending load must be dropped (prepare, seek, stop, release, error). */
    private int generation;

    private final Runnable endOfWindow = new Runnable() {
        @Override
        public void run() {
            onEndOfWindow();
        }
    };

    /**
     * The context and track selector are ignored here, while the library builds its renderers from
     * the context and lets the track selector choose their tracks.
     */
    SimpleExoPlayer(Context context, TrackSelector trackSelector) {
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /**
     * Does nothing here, unlike the library, which passes the volume to its audio renderers.
     */
    public void setVolume(float volume) {
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        generation++;
        handler.removeCallbacks(endOfWindow);
        if (source != null) {
            source.releaseSource(this);
        }
        source = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        firstFrameRendered = false;
        state = STATE_BUFFERING;
        // The source is prepared on this thread, so its timeline can arrive inside this call and
        // is reported with reason PREPARED; the library prepares sources on its playback thread.
        preparing = true;
        mediaSource.prepareSource(this, true, this);
        preparing = false;
        setLoading(true);
        notifyState();
        load();
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource mediaSource, final Timeline newTimeline, final Object manifest) {
        if (mediaSource != source || released) {
            return;
        }
        Object currentUid = timeline.isEmpty() || windowIndex >= timeline.getWindowCount()
                ? null : timeline.getWindow(windowIndex, window).uid;
        syncPosition();
        timeline = newTimeline;
        final int reason = preparing ? TIMELINE_CHANGE_REASON_PREPARED : TIMELINE_CHANGE_REASON_DYNAMIC;
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onTimelineChanged(newTimeline, manifest, reason);
                }
            }
        });
        if (preparing || currentUid == null) {
            return;
        }
        int newIndex = newTimeline.getIndexOfUid(currentUid);
        if (newIndex != C.INDEX_UNSET) {
            windowIndex = newIndex;
            return;
        }
        // The item being played was removed: go on with what now stands at its place.
        handler.removeCallbacks(endOfWindow);
        positionMs = 0;
        if (newTimeline.isEmpty() || windowIndex >= newTimeline.getWindowCount()) {
            windowIndex = Math.max(0, newTimeline.getWindowCount() - 1);
            if (state == STATE_READY || state == STATE_BUFFERING) {
                generation++;
                setLoading(false);
                state = STATE_ENDED;
                notifyState();
            }
            return;
        }
        notifyDiscontinuity(DISCONTINUITY_REASON_INTERNAL);
        if (state == STATE_READY) {
            scheduleEndOfWindow();
        }
    }

    /** BUFFERING ends on the next turn of the looper: READY, ENDED (nothing to play) or an error. */
    private void load() {
        final int loadGeneration = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadGeneration != generation || released || state != STATE_BUFFERING) {
                    return;
                }
                setLoading(false);
                if (timeline.isEmpty()) {
                    state = STATE_ENDED;
                    notifyState();
                    return;
                }
                windowIndex = Math.min(windowIndex, timeline.getWindowCount() - 1);
                if (!checkSource(windowIndex)) {
                    return;
                }
                clockMs = SystemClock.elapsedRealtime();
                state = STATE_READY;
                notifyState();
                if (!firstFrameRendered) {
                    firstFrameRendered = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (VideoListener l : videoListeners) {
                                l.onRenderedFirstFrame();
                            }
                        }
                    });
                }
                scheduleEndOfWindow();
            }
        });
    }

    /** Whether the source of the window can be read; if not, playback stops with an error. */
    private boolean checkSource(int index) {
        Object uid = timeline.getWindow(index, window).uid;
        try {
            if (uid instanceof MediaSource) {
                ((MediaSource) uid).maybeThrowSourceInfoRefreshError();
            }
            return true;
        } catch (IOException e) {
            generation++;
            handler.removeCallbacks(endOfWindow);
            syncPosition();
            setLoading(false);
            state = STATE_IDLE;
            final ExoPlaybackException error = ExoPlaybackException.createForSource(e);
            post(new Runnable() {
                @Override
                public void run() {
                    for (Player.EventListener l : listeners) {
                        l.onPlayerError(error);
                    }
                }
            });
            notifyState();
            return false;
        }
    }

    private void scheduleEndOfWindow() {
        handler.removeCallbacks(endOfWindow);
        long duration = getDuration();
        if (released || state != STATE_READY || !playWhenReady || duration == C.TIME_UNSET) {
            return;
        }
        handler.postDelayed(endOfWindow, Math.max(0, duration - getCurrentPosition()));
    }

    private void onEndOfWindow() {
        if (released || state != STATE_READY || !playWhenReady) {
            return;
        }
        long duration = getDuration();
        if (getCurrentPosition() < duration) {
            scheduleEndOfWindow();
            return;
        }
        clockMs = SystemClock.elapsedRealtime();
        int next = timeline.getNextWindowIndex(windowIndex);
        if (next == C.INDEX_UNSET) {
            positionMs = duration;
            state = STATE_ENDED;
            notifyState();
            return;
        }
        if (!checkSource(next)) {
            return;
        }
        windowIndex = next;
        positionMs = 0;
        notifyDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
        scheduleEndOfWindow();
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        this.playWhenReady = playWhenReady;
        notifyState();
        scheduleEndOfWindow();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (released) {
            return;
        }
        if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount())) {
            // The library throws IllegalSeekPositionException, a subclass of
            // IllegalStateException, in this case; code that catches that subclass catches nothing
            // here.
            throw new IllegalStateException("Illegal seek position: window " + windowIndex);
        }
        handler.removeCallbacks(endOfWindow);
        this.windowIndex = windowIndex;
        long duration = getDuration();
        this.positionMs = positionMs == C.TIME_UNSET ? 0
                : Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        clockMs = SystemClock.elapsedRealtime();
        notifyDiscontinuity(DISCONTINUITY_REASON_SEEK);
        if (state == STATE_READY || state == STATE_ENDED) {
            generation++;
            state = STATE_BUFFERING;
            setLoading(true);
            notifyState();
            load();
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onSeekProcessed();
                }
            }
        });
    }

    @Override
    public void stop() {
        stop(false);
    }

    /** Stops playback; with reset the source and timeline are dropped and the position is 0. */
    public void stop(boolean reset) {
        if (released) {
            return;
        }
        generation++;
        handler.removeCallbacks(endOfWindow);
        syncPosition();
        if (source != null) {
            source.releaseSource(this);
        }
        if (reset) {
            source = null;
            timeline = Timeline.EMPTY;
            windowIndex = 0;
            positionMs = 0;
            post(new Runnable() {
                @Override
                public void run() {
                    for (Player.EventListener l : listeners) {
                        l.onTimelineChanged(Timeline.EMPTY, null, TIMELINE_CHANGE_REASON_RESET);
                    }
                }
            });
        }
        setLoading(false);
        if (state != STATE_IDLE) {
            state = STATE_IDLE;
            notifyState();
        }
    }

    /** Ends the player: nothing more is reported and every call after this does nothing. */
    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        generation++;
        handler.removeCallbacksAndMessages(null);
        if (source != null) {
            source.releaseSource(this);
        }
        listeners.clear();
        videoListeners.clear();
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getDuration() {
        if (timeline.isEmpty() || windowIndex >= timeline.getWindowCount()) {
            return C.TIME_UNSET;
        }
        return timeline.getWindow(windowIndex, window).durationMs;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            // The position follows the wall clock from clockMs rather than rendered media, and
            // stops at the window's duration.
            long position = positionMs + SystemClock.elapsedRealtime() - clockMs;
            long duration = getDuration();
            return duration == C.TIME_UNSET ? position : Math.min(position, duration);
        }
        return positionMs;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    private void syncPosition() {
        positionMs = getCurrentPosition();
        clockMs = SystemClock.elapsedRealtime();
    }

    private void setLoading(final boolean isLoading) {
        if (loading == isLoading) {
            return;
        }
        loading = isLoading;
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onLoadingChanged(isLoading);
                }
            }
        });
    }

    private void notifyState() {
        final boolean playWhenReadyNow = playWhenReady;
        final int stateNow = state;
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onPlayerStateChanged(playWhenReadyNow, stateNow);
                }
            }
        });
    }

    private void notifyDiscontinuity(final int reason) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener l : listeners) {
                    l.onPositionDiscontinuity(reason);
                }
            }
        });
    }

    private void post(Runnable event) {
        if (!released) {
            handler.post(event);
        }
    }
}
