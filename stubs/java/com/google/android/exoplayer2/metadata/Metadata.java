/* Stand-in for Metadata of ExoPlayer 2: timed metadata of a stream (the stand-in reads none). */
package com.google.android.exoplayer2.metadata;

import java.util.Arrays;
import java.util.List;

public final class Metadata {

    private final List<Object> entries;

    public Metadata(Object... entries) {
        this.entries = Arrays.asList(entries);
    }

    public int length() {
        return entries.size();
    }

    public Object get(int index) {
        return entries.get(index);
    }
}
