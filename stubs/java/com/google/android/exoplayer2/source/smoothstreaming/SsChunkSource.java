/* Stand-in for SsChunkSource of ExoPlayer 2 (only its Factory type is used). */
package com.google.android.exoplayer2.source.smoothstreaming;

public interface SsChunkSource {

    interface Factory {
    }
}
