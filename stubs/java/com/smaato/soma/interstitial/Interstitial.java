// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): an interstitial. With no ad server here a load always fails (onFailedToLoadAd on the main thread).
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

public class Interstitial {

    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;

    public Interstitial(Context context) { }

    public AdSettings getAdSettings() { return adSettings; }

    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onFailedToLoadAd();
            }
        });
    }

    public void show() { }
}
