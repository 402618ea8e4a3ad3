/* Stand-in for TrackSelection of ExoPlayer 2 (the stand-in plays no tracks; the types are kept). */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    /** Makes the track selections of a selector. */
    interface Factory {
    }
}
