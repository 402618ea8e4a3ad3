// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): gives the ad's playback progress.
package com.google.ads.interactivemedia.v3.api.player;

public interface AdProgressProvider {
    VideoProgressUpdate getAdProgress();
}
