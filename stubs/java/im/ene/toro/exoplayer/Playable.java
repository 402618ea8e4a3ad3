/*
 * Stand-in for Playable of Toro's ExoPlayer extension: one address played by its own player,
 * shown in whichever PlayerView is set.
 */
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.List;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;

public interface Playable {

    /** Makes the player; with prepareSource also loads the media. */
    void prepare(boolean prepareSource);

    void setPlayerView(PlayerView playerView);

    void play();

    void pause();

    void release();

    PlaybackInfo getPlaybackInfo();

    void setPlaybackInfo(PlaybackInfo playbackInfo);

    void addEventListener(EventListener listener);

    void setVolumeInfo(VolumeInfo volumeInfo);

    boolean isPlaying();

    /** Player, video, subtitle and metadata events of a Playable. */
    interface EventListener extends Player.EventListener, VideoListener {
        default void onCues(List<Cue> cues) {
        }

        default void onMetadata(Metadata metadata) {
        }
    }
}
