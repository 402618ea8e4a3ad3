/* Stand-in for DefaultExtractorsFactory of ExoPlayer 2. */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
