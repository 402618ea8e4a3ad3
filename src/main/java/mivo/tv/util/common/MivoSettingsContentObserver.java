package mivo.tv.util.common;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import mivo.tv.ui.main.mvp.MivoVolumeListener;

/**
 * Watches the system settings for a change of the media volume (the hardware volume keys change
 * it there) and tells the listener, which reads the new volume itself. Other settings changes
 * leave the listener alone.
 */
public class MivoSettingsContentObserver extends ContentObserver {

    private final AudioManager audioManager;
    private final MivoVolumeListener listener;
    private int previousVolume;

    public MivoSettingsContentObserver(Context context, Handler handler, MivoVolumeListener listener) {
        super(handler);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        this.previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume != previousVolume) {
            previousVolume = volume;
            if (listener != null) {
                listener.onVolumeChanged();
            }
        }
    }
}
