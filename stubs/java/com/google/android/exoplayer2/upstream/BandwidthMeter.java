/* Stand-in for BandwidthMeter of ExoPlayer 2. */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {

    long NO_ESTIMATE = -1;

    /** The estimated bandwidth in bits/s, or NO_ESTIMATE. */
    long getBitrateEstimate();
}
