/*
 * Wraps Google Mobile Ads for one activity: a main interstitial, a polite interstitial and a top
 * banner built lazily. The two-argument constructor creates both interstitials and starts loading
 * them through the shared refreshInterstitial, whose listener forwards events to the
 * AdStateListener. When the main interstitial finishes loading it calls showInterstitialAd at
 * once, which shows it only if the listener allows ads and records that in preferences. The polite
 * one waits for showInterstitialPoliteAd. The banner lives in bannerAdView across showBannerAd
 * calls until destroyBanner releases it.
 */
package mivo.tv.util.api.ads.admob.partners;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import mivo.tv.R;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.ads.MivoAds;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.common.MivoPreferencesManager;

public class AdmobAds extends MivoAds{
    private static final String ADMOB = "AdMob";
    private InterstitialAd interstitial;
    private InterstitialAd interstitialPolite;
    /**
     * These initializers run after the superclass constructor returns, so they read the activity
     * field as that constructor left it; the ad unit ids come from string resources.
     */
    private String interstitialId = activity.getString(R.string.interstitial_ad_id);
    private String interstitialPoliteId = activity.getString(R.string.interstitial_polite_ad_id);
    private String bannerId = activity.getString(R.string.top_ad_id);

    private AdView bannerAdView;


    /**
     * Only the superclass is set up here, so both interstitials stay null; this is why the show
     * methods check for null, and only the banner methods do real work.
     */
    public AdmobAds(Activity activity) {
        super(activity);
    }

    public AdmobAds(Activity activity, AdStateListener listener) {
        super(activity, listener);
        // The interstitials are built with the application context, not the activity itself.
        interstitial = new InterstitialAd(activity.getApplicationContext());
        interstitial.setAdUnitId(interstitialId);
        interstitialPolite = new InterstitialAd(activity.getApplicationContext());
        interstitialPolite.setAdUnitId(interstitialPoliteId);
        // Both loads start together; the main one shows itself as soon as it is ready, through the
        // listener set in refreshInterstitial.
        refreshInterstitial();
        refreshInterstitialPolite();
    }

    @Override
    public void showInterstitialAd() {
        if(interstitial != null && interstitial.isLoaded()) {
            // The timeout check only writes a log entry and does not return; isShouldShowAds alone
            // decides whether the ad appears.
            if (listener.onAdTickingAtSecond() <= 0)
                Crashlytics.log(Log.WARN, ADMOB, "NOT showing interstitial ad because timeout");
            if (listener.isShouldShowAds()) {
                Crashlytics.log(Log.WARN, ADMOB, "showing interstitial ad because timeout");
                // Both preference flags are set to true just before the ad is shown, each time the
                // listener allows it.
                MivoPreferencesManager.saveBoolean("mivo_has_show_interstitial", true);
                MivoPreferencesManager.saveBoolean("mivo_has_show_interstitial_after_permission", true);
                interstitial.show();
            }
        }
    }

    @Override
    public void showInterstitialPoliteAd() {
        if(interstitialPolite!=null && interstitialPolite.isLoaded()) {
            interstitialPolite.show();
        } else if (interstitialPolite != null) {
            refreshInterstitialPolite();
        }
    }

    @Override
    public void refreshInterstitial() {
        refreshInterstitial(interstitial, MivoAdsManager.MivoAdsManagerType.MIVO_INTERSTITIAL.name());
    }

    @Override
    public void refreshInterstitialPolite() {
        refreshInterstitial(interstitialPolite, MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name());
    }

    /**
     * Starts a new load for the given ad and installs a fresh listener that replaces any earlier
     * one. The type decides the extra behaviour: MIVO_INTERSTITIAL shows itself on load, and
     * MIVO_POLITEINTERSTITIAL reports leaving the app.
     */
    public void refreshInterstitial(final InterstitialAd interstitial, final String type) {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                Crashlytics.log(Log.INFO, ADMOB, "Interstitial onAdLoaded type " + type);

                if(listener!=null)
                {
                    listener.onAdLoaded();
                }

                // The comparison ignores case. A polite refresh passes MIVO_POLITEINTERSTITIAL,
                // fails this test and so stays loaded until showInterstitialPoliteAd is called.
                if(type.equalsIgnoreCase(MivoAdsManager.MivoAdsManagerType.MIVO_INTERSTITIAL.name()))
                {
                    Log.d("INTERSTITIAL ", "admobs lagi onAdLoaded");

                    showInterstitialAd();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Crashlytics.log(Log.WARN, ADMOB, " INTERSTITIAL onAdFailedToLoad: " + errorCode);



                if(listener!=null)
                {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                Crashlytics.log(Log.INFO, ADMOB, "onDismissScreen");

                if(listener!=null)
                {
                    listener.onAdClose();
                }
            }
            @Override
            public void onAdOpened() {

                if(listener!=null)
                {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Only the polite ad reports leaving the app; a click-out from the main
                // interstitial reaches no listener method.
                if(type.equalsIgnoreCase(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name()))
                {
                    if(listener!=null)
                        listener.onAdLeftApp(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name());
                }
            }
        });
        Crashlytics.log(Log.INFO, ADMOB, "showInterstitialAd");
    }

    /**
     * Builds the banner on the first call and issues its only ad request then. Later calls reuse
     * the loaded view, swap its listener and move it into the given container.
     */
    public void showBannerAd(ViewGroup container, AdListener adListener) {
        try {
            // When this setting is false the method does nothing, and any existing banner stays
            // where it is.
            if(MivoAPISettingAttribute.BANNER ) {
                if (bannerAdView == null) {
                    bannerAdView = new AdView(activity);
                    bannerAdView.setAdSize(AdSize.BANNER);
                    bannerAdView.setAdUnitId(bannerId);
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest request = builder.build();
                    bannerAdView.loadAd(request);
                    Crashlytics.log(Log.DEBUG, ADMOB, "Request bannerAdView...");
                }
                // A caller's listener fully replaces the default one, so the TOPBANNER leave-app
                // report below is sent only when adListener is null.
                if (adListener != null)
                    bannerAdView.setAdListener(adListener);
                else
                    bannerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Crashlytics.log(Log.DEBUG, ADMOB, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Crashlytics.log(Log.DEBUG, ADMOB, "onAdFailedToLoad: " + errorCode);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();

                            if(listener!=null)
                                listener.onAdLeftApp(MivoAdsManager.MivoAdsManagerType.MIVO_TOPBANNER.name());
                        }
                    });

                // An Android view can have only one parent, so the banner is detached first;
                // removeAllViews clears every child of that old parent, not just the banner.
                if (bannerAdView.getParent() != null)
                    ((ViewGroup) bannerAdView.getParent()).removeAllViews();

                // With a null container the banner stays detached but is kept for the next call.
                if (container != null)
                    container.addView(bannerAdView);
            }
        } catch (VerifyError err) {
            // A VerifyError raised anywhere in the block is logged, and the banner is skipped for
            // this call.
            Crashlytics.log(Log.DEBUG, ADMOB, "Request bannerAdView..." + err.getMessage());
        }
    }

    /**
     * Detaches and destroys the banner and clears the field, so the next showBannerAd builds and
     * requests a new one.
     */
    public void destroyBanner() {
        if (bannerAdView != null) {
            if (bannerAdView.getParent() != null)
                ((ViewGroup) bannerAdView.getParent()).removeAllViews();

            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    @Override
    public void cancelAd() {
        if(interstitial != null)
            ;
    }
}
