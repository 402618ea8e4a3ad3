// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): the player the SDK drives to show a video ad (the app's video view implements it).
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer extends AdProgressProvider {

    void playAd();

    void loadAd(String url);

    void stopAd();

    void pauseAd();

    void resumeAd();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    interface VideoAdPlayerCallback {
        void onPlay();
        void onPause();
        void onResume();
        void onEnded();
        void onError();
    }
}
