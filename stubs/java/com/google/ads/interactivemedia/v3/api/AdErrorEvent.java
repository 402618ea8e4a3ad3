// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): the event carrying an ad error.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }

    private final AdError error;

    public AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() { return error; }
}
