// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): an ad lifecycle event.
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {

    public enum AdEventType {
        ALL_ADS_COMPLETED, CLICKED, COMPLETED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED,
        PAUSED, RESUMED, SKIPPED, STARTED, LOADED
    }

    public interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    private final AdEventType type;

    public AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() { return type; }
}
