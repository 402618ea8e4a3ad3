/*
 * Stand-in for ExoPlayerViewHelper of Toro's ExoPlayer extension: plays an address for a
 * ToroPlayer item in the item's PlayerView.
 */
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {

    private final ToroPlayer player;
    private final Playable playable;

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt, Config config) {
        if (!(player.getPlayerView() instanceof PlayerView)) {
            throw new IllegalArgumentException("The player's view must be a PlayerView");
        }
        this.player = player;
        playable = ToroExo.with(player.getPlayerView().getContext()).getCreator(config).createPlayable(uri, fileExt);
    }

    /** Makes the player and shows it in the item's view, resuming from the given info. */
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (playbackInfo != null) {
            playable.setPlaybackInfo(playbackInfo);
        }
        playable.prepare(false);
        playable.setPlayerView((PlayerView) player.getPlayerView());
    }

    public void addEventListener(Playable.EventListener listener) {
        playable.addEventListener(listener);
    }

    public void play() {
        playable.play();
    }

    public void pause() {
        playable.pause();
    }

    public boolean isPlaying() {
        return playable.isPlaying();
    }

    public void release() {
        playable.setPlayerView(null);
        playable.release();
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        playable.setVolumeInfo(volumeInfo);
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        return playable.getPlaybackInfo();
    }
}
