/* Stand-in for ExtractorsFactory of ExoPlayer 2 (container parsers; the stand-in parses nothing). */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
