/* Stand-in for TrackSelectionArray of ExoPlayer 2. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
