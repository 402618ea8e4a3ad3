// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): the event carrying a loaded AdsManager.
package com.google.ads.interactivemedia.v3.api;

public class AdsManagerLoadedEvent {

    private final AdsManager adsManager;

    public AdsManagerLoadedEvent(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    public AdsManager getAdsManager() { return adsManager; }
}
