// Stand-in for Google Mobile Ads (AdMob, Play services, not served): the ad event callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdLeftApplication() { }
    public void onAdOpened() { }
    public void onAdLoaded() { }
}
