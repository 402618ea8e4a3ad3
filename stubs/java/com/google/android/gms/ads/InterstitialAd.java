// Stand-in for Google Mobile Ads' InterstitialAd (AdMob, not served): never gets an ad (no network),
// so isLoaded() stays false and a load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String id) { }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void loadAd(AdRequest request) {
        AdLoadSimulator.answerNoFill(new AdLoadSimulator.ListenerSource() {
            @Override
            public AdListener current() {
                return adListener;
            }
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() { }
}
