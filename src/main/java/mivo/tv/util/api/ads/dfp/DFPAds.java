/*
 * Serves the same interstitial and banner roles through the publisher (doubleclick) classes of
 * Google Mobile Ads. The constructor creates the main and polite interstitials and loads both. The
 * shared refreshInterstitial installs a listener that forwards only load and close events, and a
 * loaded main interstitial is shown at once through showInterstitialAd. The polite interstitial is
 * shown only on request; a request that finds it unloaded starts a new load instead. Unlike
 * AdmobAds, showBannerAd sends a new banner request on every call.
 */
package mivo.tv.util.api.ads.dfp;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import mivo.tv.util.api.ads.MivoAds;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.common.MivoPreferencesManager;

public class DFPAds extends MivoAds{
    // error codes
    public static final int VAST_LOAD_TIMEOUT = 301;
    public static final int VIDEO_PLAY_ERROR=400;
    public static final int VAST_MEDIA_LOAD_TIMEOUT=402;
    public static final int INVALID_ARGUMENTS = 1101;
    public static final int EMPTY_RESPONSE=1009;

    private static final String BANNER_AD_UNIT = "YOUR_DFP_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_UNIT = "YOUR_DFP_INTERSTITIAL_AD_UNIT_ID";
    private static final String INTERSTITIAL_POLITE_AD_UNIT = "YOUR_DFP_INTERSTITIAL_POLITE_AD_UNIT_ID";
    private static final String TAG = "MIVO_DFP";
    private PublisherInterstitialAd interstitial;
    private PublisherInterstitialAd interstitialPolite;

    private PublisherAdView banner;

    public DFPAds(Activity activity, AdStateListener listener) {
        super(activity, listener);
        // The ads are created with the activity itself, while AdmobAds uses the application
        // context.
        interstitial = new PublisherInterstitialAd(activity);
        interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT);
        interstitialPolite = new PublisherInterstitialAd(activity);
        interstitialPolite.setAdUnitId(INTERSTITIAL_POLITE_AD_UNIT);
        Log.d(TAG, "DFP ads initialized");
        // Exceptions from the first loads are logged rather than thrown, so construction still
        // completes even if the ads never load.
        try {
            refreshInterstitial();
            refreshInterstitialPolite();
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    @Override
    public void showInterstitialAd() {
        // The only constructor always assigns interstitial, so there is no null check. As in
        // AdmobAds, the timeout test only logs, and isShouldShowAds alone decides whether show()
        // runs.
        if(interstitial.isLoaded()) {
            if (listener.onAdTickingAtSecond() <= 0)
                Crashlytics.log(Log.WARN, "MIVO_DFP interstitial ads", "NOT showing interstitial ad because timeout");
            if (listener.isShouldShowAds()) {
                Log.d(TAG, "showInterstitialAd()");
                MivoPreferencesManager.saveBoolean("mivo_has_show_interstitial", true);
                MivoPreferencesManager.saveBoolean("mivo_has_show_interstitial_after_permission", true);
                interstitial.show();
            }
        }
        else {
            Crashlytics.log(Log.INFO, "MIVO_DFP interstitial ads", "ads blank");
        }
    }

    @Override
    public void showInterstitialPoliteAd() {
        if(interstitialPolite!=null &&  interstitialPolite.isLoaded()) {
            Log.d(TAG, "showInterstitialPoliteAd()");
            interstitialPolite.show();

        } else {
            // Any polite ad that is not loaded triggers a new load, and it is not shown
            // automatically when that load completes.
            refreshInterstitialPolite();
        }

    }

    @Override
    public void refreshInterstitial() {
        // Exceptions from building or loading the request are logged, not rethrown.
        try {
            refreshInterstitial(interstitial,MivoAdsManager.MivoAdsManagerType.MIVO_INTERSTITIAL.name());
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    @Override
    public void refreshInterstitialPolite() {
        try {
            refreshInterstitial(interstitialPolite,MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name());
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Each call loads a fresh request and replaces the ad's listener. Load failures are only
     * logged here, so onAdFailed, onAdShow and onAdLeftApp are not called from this listener.
     */
    public void refreshInterstitial(final PublisherInterstitialAd interstitial, final String type)
    {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                listener.onAdClose();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("INTERSTITIAL ", "Failed load dfp INTERSTITIAL" + errorCode);
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The listener hears about every load, main or polite, before the type check.
                listener.onAdLoaded();

                // Only the main interstitial is shown on load; a polite load waits for
                // showInterstitialPoliteAd.
                if(type.equalsIgnoreCase(MivoAdsManager.MivoAdsManagerType.MIVO_INTERSTITIAL.name()))
                {
                    Log.d("INTERSTITIAL ", "dfpads lagi onAdLoaded");

                    showInterstitialAd();
                }
            }
        });
    }

    /**
     * The banner view is built once, using the context of the first container. Each call empties
     * the container, adds the banner and loads a new request.
     */
    public void showBannerAd(ViewGroup container, AdListener adListener) {
        try {
            if (banner == null) {
                banner = new PublisherAdView(container.getContext());
                banner.setAdUnitId(BANNER_AD_UNIT);
                banner.setAdSizes(AdSize.BANNER);
            }
            // This clears everything already in the container, not just an earlier banner.
            container.removeAllViews();
            // With a null adListener the banner keeps whatever listener it had before, or none on
            // the first call.
            if (adListener != null)
                banner.setAdListener(adListener);
            container.addView(banner);
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            banner.loadAd(adRequest);
            Crashlytics.log(Log.DEBUG,"MIVO_DFP Banner","show banner");
        } catch (Exception e) {
            // A null container or any other exception is logged, and no banner is shown for this
            // call.
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    @Override
    public void cancelAd() {
    }
}
