/* Stand-in for PlaybackInfo of Toro: where to resume (window, position) and at which volume. */
package im.ene.toro.media;

import com.google.android.exoplayer2.C;

/**
 * Unlike Toro's PlaybackInfo, this stub is not Parcelable and keeps identity equals and hashCode,
 * so two infos with the same window and position are not equal here.
 */
public final class PlaybackInfo {

    private int resumeWindow;
    private long resumePosition;
    private VolumeInfo volumeInfo;

    public PlaybackInfo() {
        this(C.INDEX_UNSET, C.TIME_UNSET, new VolumeInfo(false, 1f));
    }

    public PlaybackInfo(int resumeWindow, long resumePosition, VolumeInfo volumeInfo) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
        this.volumeInfo = volumeInfo;
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public void setResumeWindow(int resumeWindow) {
        this.resumeWindow = resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    @Override
    public String toString() {
        return "PlaybackInfo{window=" + resumeWindow + ", position=" + resumePosition + "}";
    }
}
