// Stand-in for Facebook Audience Network's NativeAdsManager (ads need their maker's servers): a load
// answers the listener with AdError.NO_FILL; nextNativeAd() has nothing to give (null).
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();
        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) { this.listener = listener; }

    public void loadAds() {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    public NativeAd nextNativeAd() { return null; }
}
