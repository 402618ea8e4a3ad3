// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): plays the loaded ads. With no ad server here none is ever loaded, so this only keeps listeners.
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();

    public void addAdErrorListener(AdErrorEvent.AdErrorListener l) { errorListeners.add(l); }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener l) { errorListeners.remove(l); }

    public void addAdEventListener(AdEvent.AdEventListener l) { eventListeners.add(l); }

    public void removeAdEventListener(AdEvent.AdEventListener l) { eventListeners.remove(l); }

    public void init(AdsRenderingSettings settings) { }

    public void start() { }

    public void pause() { }

    public void resume() { }

    public void skip() {
        for (AdEvent.AdEventListener l : new ArrayList<>(eventListeners)) {
            l.onAdEvent(new AdEvent(AdEvent.AdEventType.SKIPPED));
        }
    }

    public void destroy() {
        errorListeners.clear();
        eventListeners.clear();
    }
}
