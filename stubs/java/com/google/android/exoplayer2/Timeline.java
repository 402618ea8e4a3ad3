/*
 * Stand-in for Timeline of ExoPlayer 2: the windows (items) of what the player plays, each with
 * the media source it comes from (its uid) and a duration. A looping timeline goes back to its
 * first window after its last.
 */
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Timeline {

    public static final Timeline EMPTY = concat(Collections.<Timeline>emptyList(), false);

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    /** The window after the given one, or C.INDEX_UNSET after the last (unless it loops). */
    public abstract int getNextWindowIndex(int windowIndex);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** The index of the window of the given uid, or C.INDEX_UNSET. */
    public final int getIndexOfUid(Object uid) {
        Window window = new Window();
        for (int i = 0; i < getWindowCount(); i++) {
            if (getWindow(i, window).uid == uid) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    /** A timeline of one window (used by the media sources). */
    public static Timeline single(Object uid, long durationMs) {
        return of(Collections.singletonList(uid), Collections.singletonList(durationMs), false);
    }

    /** The windows of the given timelines one after another, looping or not. */
    public static Timeline concat(List<Timeline> parts, boolean loop) {
        List<Object> uids = new ArrayList<Object>();
        List<Long> durations = new ArrayList<Long>();
        Window window = new Window();
        for (Timeline part : parts) {
            for (int i = 0; i < part.getWindowCount(); i++) {
                part.getWindow(i, window);
                uids.add(window.uid);
                durations.add(window.durationMs);
            }
        }
        return of(uids, durations, loop);
    }

    private static Timeline of(final List<Object> uids, final List<Long> durations, final boolean loop) {
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return uids.size();
            }

            @Override
            public Window getWindow(int windowIndex, Window window) {
                window.uid = uids.get(windowIndex);
                window.durationMs = durations.get(windowIndex);
                return window;
            }

            @Override
            public int getNextWindowIndex(int windowIndex) {
                if (windowIndex + 1 < uids.size()) {
                    return windowIndex + 1;
                }
                return loop && !uids.isEmpty() ? 0 : C.INDEX_UNSET;
            }
        };
    }

    /** One item of a timeline. */
    public static final class Window {
        public Object uid;
        public long durationMs = C.TIME_UNSET;
    }
}
