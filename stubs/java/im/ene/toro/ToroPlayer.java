/* Stand-in for ToroPlayer of Toro (im.ene.toro 3.x, not on Maven Central): a list item that plays video. */
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    /** Gets the item ready to play in the container, resuming from the given info. */
    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    /** Whether the item wants to play where it now is (e.g. it is fully visible). */
    boolean wantsToPlay();

    /** Among the items that want to play, the one with the lowest order plays. */
    int getPlayerOrder();
}
