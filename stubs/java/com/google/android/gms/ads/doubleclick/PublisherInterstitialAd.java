// Stand-in for Google Mobile Ads' PublisherInterstitialAd (DFP, not served): never gets an ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoadSimulator;

public class PublisherInterstitialAd {

    private AdListener adListener;

    public PublisherInterstitialAd(Context context) { }

    public void setAdUnitId(String id) { }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void loadAd(PublisherAdRequest request) {
        // No request is sent; each load reports no fill on the main thread.
        AdLoadSimulator.answerNoFill(new AdLoadSimulator.ListenerSource() {
            @Override
            public AdListener current() {
                return adListener;
            }
        });
    }

    public boolean isLoaded() { return false; }

    public void show() { }
}
