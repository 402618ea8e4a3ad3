/* Stand-in for Metadata of ExoPlayer 2: timed metadata of a stream (the stand-in reads none). */
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
