/*
 * Abstract base for ad providers that holds the host activity and an optional state listener.
 * Subclasses implement showing, refreshing and cancelling interstitial ads, in plain and polite
 * forms. The constructors never set adType, and listener stays null when the one-argument
 * constructor is used.
 */
package mivo.tv.util.api.ads;

import android.app.Activity;

import mivo.tv.util.api.ads.admob.AdStateListener;

public abstract class MivoAds {

    protected Activity activity;
    protected MivoAdsType adType;
    protected AdStateListener listener;
    /**
     * Shared by subclasses as a fixed string constant.
     */
    protected static final String MIVO_INTERSTITIAL = "MivoInterstitial";

    public abstract void showInterstitialAd();

    public abstract void showInterstitialPoliteAd();

    public abstract void refreshInterstitial();

    public abstract void refreshInterstitialPolite();

    public abstract void cancelAd();

    public MivoAds(Activity activity) {
        this.activity = activity;
    }

    public MivoAds(Activity activity, AdStateListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public enum MivoAdsType {
        BANNER,
        INTERSTITIAL,
        INTERSTITIAL_POLITE
    }
}
