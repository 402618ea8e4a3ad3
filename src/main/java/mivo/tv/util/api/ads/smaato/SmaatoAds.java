/*
 * Puts Smaato interstitial and banner ads behind the MivoAds interface. The two constructors set
 * up different ads. The one taking a listener builds an interstitial and starts loading it, and
 * the activity-only one builds an auto-reloading banner. Interstitial events are passed on to the
 * inherited listener as show, close and failure callbacks.
 */
package mivo.tv.util.api.ads.smaato;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.exception.AdReceiveFailed;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import mivo.tv.util.api.ads.MivoAds;
import mivo.tv.util.api.ads.admob.AdStateListener;

public class SmaatoAds extends MivoAds {
    /**
     * Both ad kinds share this publisher ID, and the adspace IDs select the banner or interstitial
     * slot.
     */
    private static final int PUBLISHER_ID = 923855800;
    private static final int BANNER_SPACE_ID = 65753910;
    private static final int INTERSTITIAL_SPACE_ID = 65838936;
    private static final String TAG = "MIVO_SMAATO";
    private Interstitial interstitial;
    private BannerView banner;

    /**
     * Only this constructor creates the interstitial, so showInterstitialAd and
     * refreshInterstitial need an instance built here. The first load starts before the
     * constructor returns.
     */
    public SmaatoAds(Activity activity, AdStateListener listener) {
        super(activity, listener);

        interstitial = new Interstitial(activity);
        interstitial.getAdSettings().setPublisherId(PUBLISHER_ID);
        interstitial.getAdSettings().setAdspaceId(INTERSTITIAL_SPACE_ID);
        refreshInterstitial();
        refreshInterstitialPolite();
    }

    /**
     * Only this constructor creates the banner, which showBannerAd needs. The banner is configured
     * here but not loaded or attached.
     */
    public SmaatoAds(Activity activity) {
        super(activity);

        Debugger.setDebugMode(3);

        //Banner
        banner = new BannerView(activity);
        banner.getAdSettings().setPublisherId(PUBLISHER_ID);
        banner.getAdSettings().setAdspaceId(BANNER_SPACE_ID);
        banner.setAutoReloadEnabled(true);
        banner.setLocationUpdateEnabled(true);

    }

    @Override
    public void showInterstitialAd() {
        Crashlytics.log(Log.INFO, "Smaato ads", "showInterstitialAd");
        // Shows the interstitial delivered by the last refresh.
        interstitial.show();
    }

    @Override
    public void showInterstitialPoliteAd() {
        return;
    }

    @Override
    public void refreshInterstitial() {
        refreshInterstitial(interstitial);
    }

    @Override
    public void refreshInterstitialPolite() {
        return;
    }

    /**
     * The listener is set before asyncLoadNewBanner starts the load, so no callback from that load
     * is missed. onWillShow, onWillClose and onFailedToLoadAd reach the inherited listener only
     * when it is non-null.
     */
    public void refreshInterstitial(Interstitial interstitial) {
        interstitial.setInterstitialAdListener(new InterstitialAdListener() {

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
        interstitial.asyncLoadNewBanner();
    }

    public void showBannerAd(ViewGroup container) {
        // Android's addView throws if the banner already has a parent, so a second call on the
        // same instance needs the banner removed first. Each call also registers one more ad
        // listener.
        container.addView(banner);
        banner.addAdListener(new AdListenerInterface() {
            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBannerInterface) throws AdReceiveFailed {
                // Logs the click URL of each banner received.
                Log.i("AdListenerInterface", receivedBannerInterface.getClickUrl());
            }
        });
        Log.i("Smaato ads", "showBannerAd");
        banner.asyncLoadNewBanner();
    }

    @Override
    public void cancelAd() {

    }
}
