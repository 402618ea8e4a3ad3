/*
 * Callbacks an ad partner uses to report load, show, close, failure and leave-app events, and to
 * ask whether ads may show.
 */
package mivo.tv.util.api.ads.admob;

public interface AdStateListener {
    public void onAdLoaded();
    public void onAdShow();
    public void onAdLeftApp();
    public void onAdLeftApp(String type);
    public boolean isShouldShowAds();
    public long onAdTickingAtSecond();
    public void onAdFailed();
    public void onAdClose();
    public void onPoliteInterstitial(String type);
}
