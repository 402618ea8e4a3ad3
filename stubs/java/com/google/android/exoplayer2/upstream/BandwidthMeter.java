/* Stand-in for BandwidthMeter of ExoPlayer 2. */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
