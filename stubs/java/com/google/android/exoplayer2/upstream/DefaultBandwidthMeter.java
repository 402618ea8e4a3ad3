/*
 * Stand-in for DefaultBandwidthMeter of ExoPlayer 2. It estimates bandwidth from the transfers of
 * the player; the stand-in player transfers nothing, so there is no estimate.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
