/* Stand-in for TrackGroupArray of ExoPlayer 2: the tracks of the media (the stand-in reads none). */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    public final int length;

    private TrackGroupArray(int length) {
        this.length = length;
    }
}
