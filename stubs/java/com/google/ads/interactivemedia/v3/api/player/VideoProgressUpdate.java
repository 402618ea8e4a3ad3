// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): a playback position and duration in milliseconds.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {

    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1L, -1L);

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
    }
}
