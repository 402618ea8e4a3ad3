// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): requests ads. There is no ad server here, so every request answers the error listeners, on the
// main thread, with an empty VAST response (as an ad tag that returns no ad does).
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

    public void addAdErrorListener(AdErrorEvent.AdErrorListener l) { errorListeners.add(l); }

    public void addAdsLoadedListener(AdsLoadedListener l) { }

    public void requestAds(AdsRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdErrorEvent e = new AdErrorEvent(new AdError(AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "No ad server"));
                for (AdErrorEvent.AdErrorListener l : new ArrayList<>(errorListeners)) l.onAdError(e);
            }
        });
    }
}
