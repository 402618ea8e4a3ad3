/*
 * Callback contract for signalling a volume change, carrying no value.
 */
package mivo.tv.ui.main.mvp;

public interface MivoVolumeListener {
    void onVolumeChanged();
}
