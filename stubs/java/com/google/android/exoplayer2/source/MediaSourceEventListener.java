/* Stand-in for MediaSourceEventListener of ExoPlayer 2 (loading events; the stand-in loads nothing). */
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
