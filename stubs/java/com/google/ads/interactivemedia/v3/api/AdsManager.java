// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): plays the loaded ads. With no ad server here none is ever loaded.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();

    public void addAdErrorListener(AdErrorEvent.AdErrorListener l) { }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener l) { }

    public void addAdEventListener(AdEvent.AdEventListener l) { eventListeners.add(l); }

    public void removeAdEventListener(AdEvent.AdEventListener l) { eventListeners.remove(l); }

    public void init(AdsRenderingSettings settings) { }

    public void start() { }

    public void skip() {
        for (AdEvent.AdEventListener l : new ArrayList<>(eventListeners)) {
            l.onAdEvent(new AdEvent(AdEvent.AdEventType.SKIPPED));
        }
    }

    public void destroy() {
        eventListeners.clear();
    }
}
