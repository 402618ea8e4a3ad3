/* Stand-in for DashChunkSource of ExoPlayer 2 (only its Factory type is used). */
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {

    interface Factory {
    }
}
