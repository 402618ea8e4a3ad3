// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): interstitial callbacks.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onReadyToShow();
    void onWillShow();
    void onWillOpenLandingPage();
    void onWillClose();
    void onFailedToLoadAd();
}
