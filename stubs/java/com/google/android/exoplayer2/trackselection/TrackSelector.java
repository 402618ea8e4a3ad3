/* Stand-in for TrackSelector of ExoPlayer 2: chooses the tracks a player renders. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
