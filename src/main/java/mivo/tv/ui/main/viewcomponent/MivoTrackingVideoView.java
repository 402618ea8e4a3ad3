/*
 * A VideoView that tracks its own playback state and reports play, resume, pause, end and error
 * events to registered IMA VideoAdPlayerCallback listeners. Each constructor registers this view
 * as its own completion and error listener through super. Outside code cannot replace the
 * completion listener. start() is ignored completely while the ad-starting flag is set.
 */
package mivo.tv.ui.main.viewcomponent;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

public class MivoTrackingVideoView extends VideoView implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    /**
     * While true, start() changes neither the state nor playback.
     */
    private boolean isAdStarting;


    private enum PlaybackState {STOPPED, PAUSED, PLAYING}

    /**
     * Callbacks are notified in the order they were added. Duplicates are kept, so a callback
     * added twice fires twice.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks = new ArrayList<>(1);
    /**
     * Starts as STOPPED, so the first start() reports onPlay.
     */
    private PlaybackState state = PlaybackState.STOPPED;

    public MivoTrackingVideoView(Context context) {
        super(context);
        // super is used because this class's own setOnCompletionListener throws.
        super.setOnCompletionListener(this);
        super.setOnErrorListener(this);
    }

    public MivoTrackingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCompletionListener(this);
        super.setOnErrorListener(this);
    }

    public MivoTrackingVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnCompletionListener(this);
        super.setOnErrorListener(this);
    }
    @Override
    public void start() {
        // STOPPED reports onPlay and PAUSED reports onResume, each before super.start(). PLAYING
        // does nothing, so repeated calls do not restart playback or report again.
        if (isAdStarting==false) {
            PlaybackState oldState = state;
            state = PlaybackState.PLAYING;
            switch (oldState) {
                case STOPPED:
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                        callback.onPlay();
                    }
                    super.start();
                    break;
                case PAUSED:
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                        callback.onResume();
                    }
                    super.start();
                    break;
                case PLAYING:
                    break;
            }
        }
    }

    @Override
    public void pause() {
        // onPause is reported on every call, even when already paused or stopped. A pause after a
        // stop therefore makes the next start() report onResume.
        super.pause();
        state = PlaybackState.PAUSED;
        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
            callback.onPause();
        }
    }

    @Override
    public void stopPlayback() {
        // Stopping resets the state without notifying callbacks.
        super.stopPlayback();
        onStop();
    }

    /**
     * Marks the playback state as stopped.
     */
    private void onStop() {
        if (state != PlaybackState.STOPPED) {
            state = PlaybackState.STOPPED;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The state is reset before onEnded, so a callback that calls start() gets onPlay.
        onStop();
        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
            callback.onEnded();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
            callback.onError();
        }
        onStop();
        // Returning true marks the error as handled, so MediaPlayer does not also fire completion.
        return true;
    }

    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        adCallbacks.add(callback);
    }

    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        adCallbacks.remove(callback);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        // Throws to keep completion routed through onCompletion. Listeners register with
        // addCallback instead.
        throw new UnsupportedOperationException();
    }
    public void setAdStarting(boolean isAdStarting){
        this.isAdStarting = isAdStarting;
    }
}
