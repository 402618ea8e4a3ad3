/* Stand-in for ExoPlayer of ExoPlayer 2: a Player that plays a MediaSource. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    /** The ExoPlayer name of Player.EventListener. */
    interface EventListener extends Player.EventListener {
    }

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
