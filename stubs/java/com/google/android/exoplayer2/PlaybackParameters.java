/* Stand-in for PlaybackParameters of ExoPlayer 2: playback speed and pitch. */
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
