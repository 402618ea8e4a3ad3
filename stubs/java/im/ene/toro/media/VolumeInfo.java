/* Stand-in for VolumeInfo of Toro: muted or not, and the volume (0..1). */
package im.ene.toro.media;

public final class VolumeInfo {

    private boolean mute;
    private float volume;

    public VolumeInfo(boolean mute, float volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean isMute() {
        return mute;
    }

    public float getVolume() {
        return volume;
    }
}
