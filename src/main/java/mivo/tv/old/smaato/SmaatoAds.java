/*
 * Adapts the Smaato SOMA SDK to the app's MivoAds contract, setting up either an auto-reloading
 * banner or an interstitial depending on which constructor runs. The listener constructor
 * configures the interstitial and attaches a listener that forwards show, close and failure events
 * to the AdStateListener. It then starts loading at once, so showInterstitialAd displays whatever
 * has loaded. The polite variants and cancelAd do nothing.
 */
package mivo.tv.old.smaato;

import android.app.Activity;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.smaato.soma.BannerView;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import mivo.tv.util.api.ads.MivoAds;
import mivo.tv.util.api.ads.admob.AdStateListener;

public class SmaatoAds extends MivoAds {
    private static final String TAG = "MIVO_SMAATO";
    private static final int INTERSTITIAL_SPACE_ID = 65838936;
    private static final int PUBLISHER_ID = 923855800;
    private static final int BANNER_SPACE_ID = 65753910;

    private Interstitial interstitial;
    private BannerView banner;

    /**
     * Banner-only setup: turns on SDK debug logging and configures a banner that reloads itself
     * and may use location updates. The interstitial field is left null here, so the interstitial
     * methods depend on the two-argument constructor.
     */
    public SmaatoAds(Activity context) {
        super(context);

        Debugger.setDebugMode(Log.DEBUG);

        banner = new BannerView(context);
        banner.getAdSettings().setPublisherId(PUBLISHER_ID);
        banner.getAdSettings().setAdspaceId(BANNER_SPACE_ID);
        banner.setAutoReloadEnabled(true);
        banner.setLocationUpdateEnabled(true);

    }

    public SmaatoAds(Activity context, AdStateListener listener) {
        super(context, listener);

        interstitial = new Interstitial(context);
        interstitial.getAdSettings().setPublisherId(PUBLISHER_ID);
        interstitial.getAdSettings().setAdspaceId(INTERSTITIAL_SPACE_ID);

        // Loading starts here so an ad can be ready before showInterstitialAd is called; the
        // polite refresh that follows is a no-op.
        refreshInterstitial();
        refreshInterstitialPolite();
    }

    @Override
    public void showInterstitialAd() {
        Crashlytics.log(Log.INFO, "Smaato ads", "showInterstitialAd");
        interstitial.show();
    }

    @Override
    public void showInterstitialPoliteAd() {
    }

    @Override
    public void refreshInterstitial() {
        refreshInterstitial(interstitial);
    }

    @Override
    public void refreshInterstitialPolite() {
    }

    /**
     * Replaces any listener on the given interstitial, then requests a new ad asynchronously. Each
     * callback logs to Crashlytics and checks the inherited listener for null, so ads still load
     * without an AdStateListener.
     */
    public void refreshInterstitial(Interstitial input) {
        input.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onWillShow() {
                Crashlytics.log(Log.INFO, TAG, "onWillShow");

                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onWillOpenLandingPage() {
                Crashlytics.log(Log.INFO, TAG, "onWillOpenLandingPage");
            }

            @Override
            public void onReadyToShow() {
                Crashlytics.log(Log.INFO, TAG, "onReadyToShow");
            }

            @Override
            public void onWillClose() {
                Crashlytics.log(Log.INFO, TAG, "onWillClose");

                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onFailedToLoadAd() {
                Crashlytics.log(Log.INFO, TAG, "onFailedToLoadAd");
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });

        input.asyncLoadNewBanner();
    }

    @Override
    public void cancelAd(){
    }
}
