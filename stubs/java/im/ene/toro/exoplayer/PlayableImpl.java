/* Stand-in for PlayableImpl of Toro's ExoPlayer extension: a Playable over a SimpleExoPlayer. */
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArraySet;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;

class PlayableImpl implements Playable {

    private final Context context;
    private final Uri uri;
    private final String fileExt;
    private final Config config;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<EventListener>();
    private final PlaybackInfo playbackInfo = new PlaybackInfo();

    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private PlayerView playerView;

    /** Passes the player's events on to the Playable's listeners. */
    private final Forwarder forwarder = new Forwarder();

    PlayableImpl(Context context, Uri uri, String fileExt, Config config) {
        this.context = context;
        this.uri = uri;
        this.fileExt = fileExt;
        this.config = config;
    }

    @Override
    public void prepare(boolean prepareSource) {
        if (player == null) {
            // Here every prepare that follows a release builds a new SimpleExoPlayer. Toro instead
            // takes players from a pool that ToroExo keeps for each creator, and returns them to
            // that pool on release.
            player = ExoPlayerFactory.newSimpleInstance(context,
                    new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
            player.addListener(forwarder);
            player.addVideoListener(forwarder);
            applyVolume();
            if (playerView != null) {
                playerView.setPlayer(player);
            }
        }
        if (prepareSource && mediaSource == null) {
            mediaSource = config.mediaSourceBuilder.buildMediaSource(context, uri, fileExt);
            boolean resume = playbackInfo.getResumeWindow() != C.INDEX_UNSET;
            if (resume) {
                player.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
            }
            player.prepare(mediaSource, !resume, false);
        }
    }

    @Override
    public void setPlayerView(PlayerView playerView) {
        if (this.playerView == playerView) {
            return;
        }
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
        }
        this.playerView = playerView;
        if (playerView != null && player != null) {
            playerView.setPlayer(player);
        }
    }

    @Override
    public void play() {
        prepare(true);
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void release() {
        setPlayerView(null);
        if (player != null) {
            getPlaybackInfo();
            player.release();
            player = null;
        }
        mediaSource = null;
    }

    /** Where the player is now (kept for the next prepare when the player is gone). */
    @Override
    public PlaybackInfo getPlaybackInfo() {
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
            playbackInfo.setResumeWindow(player.getCurrentWindowIndex());
            playbackInfo.setResumePosition(Math.max(0, player.getCurrentPosition()));
        }
        return new PlaybackInfo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition(), playbackInfo.getVolumeInfo());
    }

    @Override
    public void setPlaybackInfo(PlaybackInfo info) {
        playbackInfo.setResumeWindow(info.getResumeWindow());
        playbackInfo.setResumePosition(info.getResumePosition());
        playbackInfo.setVolumeInfo(info.getVolumeInfo());
        if (player != null) {
            applyVolume();
            if (info.getResumeWindow() != C.INDEX_UNSET) {
                player.seekTo(info.getResumeWindow(), info.getResumePosition());
            }
        }
    }

    @Override
    public void addEventListener(EventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void setVolumeInfo(VolumeInfo volumeInfo) {
        playbackInfo.setVolumeInfo(volumeInfo);
        applyVolume();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    private void applyVolume() {
        VolumeInfo volume = playbackInfo.getVolumeInfo();
        if (player != null && volume != null) {
            player.setVolume(volume.isMute() ? 0f : volume.getVolume());
        }
    }

    /**
     * Toro passes on every player, video, text and metadata callback. This stub forwards only the
     * nine shown, so size, repeat and shuffle changes, cues and metadata reach no listener.
     */
    private final class Forwarder implements Player.EventListener, VideoListener {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            for (EventListener l : listeners) {
                l.onTimelineChanged(timeline, manifest, reason);
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            for (EventListener l : listeners) {
                l.onTracksChanged(trackGroups, trackSelections);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            for (EventListener l : listeners) {
                l.onLoadingChanged(isLoading);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            for (EventListener l : listeners) {
                l.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            for (EventListener l : listeners) {
                l.onPlayerError(error);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            for (EventListener l : listeners) {
                l.onPositionDiscontinuity(reason);
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            for (EventListener l : listeners) {
                l.onPlaybackParametersChanged(playbackParameters);
            }
        }

        @Override
        public void onSeekProcessed() {
            for (EventListener l : listeners) {
                l.onSeekProcessed();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (EventListener l : listeners) {
                l.onRenderedFirstFrame();
            }
        }
    }
}
