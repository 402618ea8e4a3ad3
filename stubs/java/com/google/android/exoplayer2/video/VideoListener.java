/* Stand-in for VideoListener of ExoPlayer 2. */
package com.google.android.exoplayer2.video;

public interface VideoListener {

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /** The first picture of a newly prepared item is showing. */
    default void onRenderedFirstFrame() {
    }
}
