/* Stand-in for TrackSelectionArray of ExoPlayer 2. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    private final TrackSelection[] trackSelections;

    public final int length;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
        this.length = trackSelections.length;
    }

    public TrackSelection get(int index) {
        return trackSelections[index];
    }
}
