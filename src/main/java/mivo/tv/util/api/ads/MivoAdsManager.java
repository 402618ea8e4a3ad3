/*
 * Routes the app's ad formats through one object. The constructor builds a Vungle wrapper and
 * starts loading two Facebook native ad pools, 8 regular and 2 premium. Banners and interstitials
 * each go to a partner whose name is stored in preferences, and polite interstitials play through
 * Vungle. Each path is gated by a static flag on MivoAPISettingAttribute. Click timers and capping
 * values are kept in MivoPreferencesManager, not on the instance. showInterstitialAds(listener)
 * must run before showInterstitialAds() or refreshPoliteInterstitial can act, because both read
 * the ads field it sets.
 */
package mivo.tv.util.api.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.ads.admob.AdStateListener;
import mivo.tv.util.api.ads.admob.partners.AdmobAds;
import mivo.tv.util.api.ads.dfp.DFPAds;
import mivo.tv.util.api.ads.vungle.VungleAds;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

@SuppressLint("DefaultLocale")
public class MivoAdsManager {
    private static final String TAG = "MivoAdsManager";
    public boolean refreshNativeAds;
    /**
     * True from a load request until nextNativeFacebookAd next returns a non-null ad, so an empty
     * pool triggers only one extra loadAds call at a time.
     */
    public boolean isLoadingFacebookNativeAds = false;
    public boolean isLoadingFacebookNativePremiumAds = false;
    public List<NativeAd> nativeAdsList = new ArrayList();
    private AdmobAds admobBannerAd;
    private Activity mActivity;
    private AdStateListener mListener;
    private NativeAdsManager nativeAdManager;
    private NativeAdsManager nativePremiumAdManager;
    private boolean politeInterstitialClicked;
    private boolean interstitialByTimeShown;
    private boolean interstitialByActionShown;
    private boolean isShowInterstitial;
    /**
     * Interstitial provider chosen by showInterstitialAds(listener); null until then and replaced
     * by a fresh instance on each such call.
     */
    private MivoAds ads;
    /**
     * -1 means unset, in which case the capping getters fall back to the preference pair.
     */
    private int politeInterstitialCappingTime;
    private int politeInterstitialCappingAction;
    private VungleAds vungle;
    /**
     * Last player handed to showVungle, kept so its failure path can flag the player.
     */
    private MivoVideoPlayerView mVideoPlayer;
    private boolean viewBannerWhenFullscreen;

    /**
     * The Vungle wrapper is built eagerly and native loading starts right away when NATIVE is on,
     * while the AdMob banner waits for the first showBannerAds.
     */
    public MivoAdsManager(Activity activity) {
        this.ads = null;
        this.interstitialByTimeShown = false;
        this.interstitialByActionShown = false;
        this.politeInterstitialClicked = false;
        this.isShowInterstitial = false;
        this.politeInterstitialCappingTime = -1;
        this.politeInterstitialCappingAction = -1;
        this.viewBannerWhenFullscreen = true;
        this.mActivity = activity;
        this.vungle = new VungleAds(this.mActivity);
        this.admobBannerAd = null;
        requestNativeFacebookAds();
    }

    /**
     * Native managers are created once and reloaded on every call, so a placement id stored after
     * first creation has no effect until the manager is replaced through a setter.
     */
    public void requestNativeFacebookAds() {
        if (MivoAPISettingAttribute.NATIVE) {
            this.refreshNativeAds = false;
            this.isLoadingFacebookNativeAds = true;
            this.isLoadingFacebookNativePremiumAds = true;
            // Seeds a default id when none is stored, so the manager constructors below get a
            // non-null placement id.
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNativePlacementIdAds, false) == null) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoNativePlacementIdAds, "YOUR_NATIVE_PLACEMENT_ID");
            }
            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNativePlacementIdPremiumAds, false) == null) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoNativePlacementIdPremiumAds, "YOUR_NATIVE_PREMIUM_PLACEMENT_ID");
            }
            if (this.nativeAdManager == null) {
                this.nativeAdManager = new NativeAdsManager(MivoApplication.getContext(), MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNativePlacementIdAds, false), 8);
            }
            this.nativeAdManager.loadAds();
            if (this.nativePremiumAdManager == null) {
                this.nativePremiumAdManager = new NativeAdsManager(MivoApplication.getContext(), MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNativePlacementIdPremiumAds, false), 2);
            }
            this.nativePremiumAdManager.loadAds();
            // Records the request time in preferences after both loads are started.
            MivoPreferencesManager.getInstance().saveOnRequestNativeAdsTime();
        }
    }

    /**
     * Returns false only for a null layout or a partner with no banner path; it returns true when
     * BANNER is off or no partner is stored, so true means no failure rather than banner shown.
     */
    public boolean showBannerAds(ViewGroup adLayout, AdListener listener) {
        if (adLayout != null) {
            if (MivoAPISettingAttribute.BANNER) {
                // Key and default value are enum names in lower case, e.g. "mivo_topbanner" mapped
                // to "mivo_admob".
                if (MivoPreferencesManager.getInstance().getAsString(MivoAdsManagerType.MIVO_TOPBANNER.name().toLowerCase(), false) == null) {
                    MivoPreferencesManager.getInstance().saveAsString(MivoAdsManagerType.MIVO_TOPBANNER.name().toLowerCase(), MivoAdsManagerPartner.MIVO_ADMOB.name().toLowerCase());
                }
                String myservice = MivoPreferencesManager.getInstance().getAsString(MivoAdsManagerType.MIVO_TOPBANNER.name().toLowerCase(), true);
                if (!(myservice == null || myservice.equalsIgnoreCase(""))) {
                    System.out.println(MivoAdsManagerType.MIVO_TOPBANNER.name() + "myservice" + myservice.toUpperCase());
                    // Upper-casing maps the stored name back to a constant, e.g. "mivo_fb" becomes
                    // MIVO_FB; a name matching no constant throws IllegalArgumentException, which
                    // is not caught here.
                    MivoAdsManagerPartner partner = MivoAdsManagerPartner.valueOf(myservice.toUpperCase());
                    Crashlytics.log(Log.INFO, TAG, "Partner for banner is: " + partner.toString());
                    switch (partner) {
                        case MIVO_ADMOB:
                            // The AdMob banner object is reused across calls so destroyBannerAd
                            // can reach it; the Facebook path builds a new manager each time and
                            // keeps no reference.
                            if (this.admobBannerAd == null) {
                                this.admobBannerAd = new AdmobAds(this.mActivity);
                            }
                            this.admobBannerAd.showBannerAd(adLayout, listener);
                            break;
                        case MIVO_FB:
                            new MivoFacebookAdsManager(this.mActivity).getBanner(adLayout);
                            break;
                        // Reached for MIVO_VUNGLE and MIVO_DFP, which have no banner path here.
                        default:
                            Crashlytics.log(Log.INFO, TAG, "Partner is unknown.");
                            return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only the AdMob banner is destroyed; the field keeps the instance, so the next showBannerAds
     * reuses it.
     */
    public void destroyBannerAd() {
        if (this.admobBannerAd != null) {
            this.admobBannerAd.destroyBanner();
        }
    }

    /**
     * Overwrites the stored interstitial partner with "MIVO_ADMOB" before reading it back, then
     * builds a new provider for ADMOB or DFP. Returns false only for any other partner, and true
     * when INTERSTITIAL is off or no name is found.
     */
    public boolean showInterstitialAds(AdStateListener listener) {
        if (MivoAPISettingAttribute.INTERSTITIAL) {
            MivoPreferencesManager.getInstance().saveAsString(MivoAdsManagerType.MIVO_INTERSTITIAL.name().toLowerCase(), MivoAdsManagerPartner.MIVO_ADMOB.name());
            String partnerInter = MivoPreferencesManager.getInstance().getAsString(MivoAdsManagerType.MIVO_INTERSTITIAL.name().toLowerCase(), true);
            if (!(partnerInter == null || partnerInter.equalsIgnoreCase(""))) {
                System.out.println(MivoAdsManagerType.MIVO_INTERSTITIAL.name() + "myservice" + partnerInter.toUpperCase());
                switch (MivoAdsManagerPartner.valueOf(partnerInter.toUpperCase())) {
                    case MIVO_ADMOB:
                        this.ads = new AdmobAds(this.mActivity, listener);
                        break;
                    case MIVO_DFP:
                        this.ads = new DFPAds(this.mActivity, listener);
                        break;
                    default:
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Second step of the interstitial flow: shows whatever provider the listener overload
     * prepared, and does nothing if none was.
     */
    public void showInterstitialAds() {
        Crashlytics.log(Log.INFO, TAG, "INTERSTITIAL showInterstitialAds");
        if (this.ads != null) {
            Crashlytics.log(Log.INFO, TAG, "INTERSTITIAL ads != null");
            this.ads.showInterstitialAd();
        }
    }

    /**
     * The player is stored first so the catch below can reach it. With a wrapper present it sets
     * the after-play flag and plays on API 16 and up. With none it rebuilds the wrapper, counts
     * the rebuild and refreshes the polite interstitial, and plays nothing on that call. Always
     * returns true.
     */
    public boolean showVungle(final MivoVideoPlayerView mVideoPlayer) {
        this.mVideoPlayer = mVideoPlayer;
        if (MivoAPISettingAttribute.POLITE) {
            if (this.vungle != null) {
                Crashlytics.log(Log.INFO, TAG, "midroll mivoadsmanager showVungle");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    try {
                        MivoPreferencesManager.getInstance().saveBoolean("mivo_after_play_vungle", true);
                        this.vungle.playVungle(this.mVideoPlayer);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            } else {
                Crashlytics.log(Log.INFO, TAG, "midroll mivoadsmanager showVungle null");
                try {
                    this.vungle = new VungleAds(this.mActivity);
                    MivoPreferencesManager.getInstance().saveBoolean("mivo_after_play_vungle", true);
                    // Adds one to the stored count on each rebuild, e.g. 3 becomes 4.
                    MivoPreferencesManager.getInstance().saveInt("mivo_prerollvungle_countshow", MivoPreferencesManager.getInstance().getInt("mivo_prerollvungle_countshow") + 1);
                } catch (Exception e) {
                    // On failure the player is flagged with setAdStarting(true) before the error
                    // is logged.
                    this.mVideoPlayer.setAdStarting(true);
                    Crashlytics.log("preroll midroll eror load vungle" + e.getMessage());
                    Crashlytics.logException(e);
                }
                refreshPoliteInterstitial();
            }
        }
        return true;
    }

    /**
     * Vungle is used only when the wrapper exists and the stored "mivo_vungle" value equals
     * "MIVO_VUNGLE" ignoring case, since "" + the constant yields its name. Otherwise the listener
     * is kept in mListener and told "Failed". Returns true in every case.
     */
    public boolean showInterstitialPoliteAds(final AdStateListener listener) {
        if (MivoAPISettingAttribute.POLITE) {
            String politePartner = MivoPreferencesManager.getInstance().getAsString("mivo_vungle", 5);
            if (this.vungle != null && politePartner != null && politePartner.equalsIgnoreCase("" + MivoAdsManagerPartner.MIVO_VUNGLE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    boolean isReady = this.vungle.isAdsPlayable();
                    if (isReady) {
                        // "Success" is reported before playVungle runs. If playback throws, the
                        // listener then also gets "Failed". When the ad is not playable, the
                        // listener gets "Failed". Below API 16 no callback fires at all.
                        listener.onPoliteInterstitial("Success");
                        try {
                            // Played without a player argument, unlike the showVungle path.
                            this.vungle.playVungle();
                        } catch (Exception e) {
                            listener.onPoliteInterstitial("Failed");
                            Crashlytics.logException(e);
                        }
                    } else {
                        listener.onPoliteInterstitial("Failed");
                    }
                }
            } else {
                this.mListener = listener;
                listener.onPoliteInterstitial("Failed");
            }
        }
        return true;
    }

    /**
     * Forwards only when POLITE is on and an interstitial provider has been prepared.
     */
    public void refreshPoliteInterstitial() {
        if (MivoAPISettingAttribute.POLITE && this.ads != null) {
            this.ads.refreshInterstitialPolite();
        }
    }

    /**
     * Falls back to index 1 of the stored pair while the field is -1, e.g. a pair {30, 5} gives 5
     * here and 30 from the time getter.
     */
    public int getPoliteInterstitialCappingAction() {
        if (this.politeInterstitialCappingAction == -1 && MivoPreferencesManager.getInstance().getPoliteInterstitialParam() != null) {
            return MivoPreferencesManager.getInstance().getPoliteInterstitialParam()[1];
        }
        return this.politeInterstitialCappingAction;
    }

    /**
     * Same fallback using index 0; any exception, such as an out-of-range index, is logged and 0
     * is returned, a guard the action getter lacks.
     */
    public int getPoliteInterstitialCappingTime() {
        try {
            if (this.politeInterstitialCappingTime == -1 && MivoPreferencesManager.getInstance().getPoliteInterstitialParam() != null) {
                return MivoPreferencesManager.getInstance().getPoliteInterstitialParam()[0];
            }
            return this.politeInterstitialCappingTime;
        } catch (Exception exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        }
        return 0;
    }

    public void setInterstitialByActionShown(boolean interstitialByActionShown) {
        this.interstitialByActionShown = interstitialByActionShown;
    }

    public void setInterstitialByTimeShown(boolean interstitialByTimeShown) {
        this.interstitialByTimeShown = interstitialByTimeShown;
    }

    /**
     * Timer key is the enum name unchanged, "MIVO_TOPBANNER", not lower-cased like the partner
     * keys; isBannerClicked must read the same key.
     */
    public void setBannerClicked() {
        MivoPreferencesManager.getInstance().saveTimer(MivoAdsManagerType.MIVO_TOPBANNER.name());
    }

    public boolean isBannerClicked() {
        return MivoPreferencesManager.getInstance().loadTimer(MivoAdsManagerType.MIVO_TOPBANNER.name());
    }

    /**
     * Paired with isPoliteInterstitialClicked through the key "MIVO_POLITEINTERSTITIAL".
     */
    public void setPoliteInterstitialClicked() {
        MivoPreferencesManager.getInstance().saveTimer(MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name());
    }

    public boolean isPoliteInterstitialClicked() {
        return MivoPreferencesManager.getInstance().loadTimer(MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name());
    }

    public boolean isInterstitialByActionShown() {
        return this.interstitialByActionShown;
    }

    public boolean isInterstitialByTimeShown() {
        return this.interstitialByTimeShown;
    }

    /**
     * Three outcomes. An ad returns and clears the loading flag. A null with no load pending
     * starts one reload and sets the flag. A null while loading returns without a new request.
     * E.g. after 8 ads are used, the ninth call returns null and starts a reload, and later calls
     * return null until an ad arrives.
     */
    public NativeAd nextNativeFacebookAd() {
        if (!MivoAPISettingAttribute.NATIVE || this.nativeAdManager == null) {
            return null;
        }
        NativeAd nativeAd = this.nativeAdManager.nextNativeAd();
        if (nativeAd == null && !this.isLoadingFacebookNativeAds) {
            this.nativeAdManager.loadAds();
            this.isLoadingFacebookNativeAds = true;
            return nativeAd;
        } else if (nativeAd == null) {
            return nativeAd;
        } else {
            this.isLoadingFacebookNativeAds = false;
            return nativeAd;
        }
    }

    public NativeAdsManager getNativeAdManager() {
        return this.nativeAdManager;
    }

    /**
     * A replacement set here is what requestNativeFacebookAds reloads, since it creates a manager
     * only when the field is null.
     */
    public void setNativeAdManager(NativeAdsManager nativeAdManager) {
        this.nativeAdManager = nativeAdManager;
    }

    /**
     * Mirrors nextNativeFacebookAd for the premium pool of 2 with its own loading flag.
     */
    public NativeAd nextNativePremiumFacebookAd() {
        if (!MivoAPISettingAttribute.NATIVE || this.nativePremiumAdManager == null) {
            return null;
        }
        NativeAd nativeAd = this.nativePremiumAdManager.nextNativeAd();
        if (nativeAd == null && !this.isLoadingFacebookNativePremiumAds) {
            this.nativePremiumAdManager.loadAds();
            this.isLoadingFacebookNativePremiumAds = true;
            return nativeAd;
        } else if (nativeAd == null) {
            return nativeAd;
        } else {
            this.isLoadingFacebookNativePremiumAds = false;
            return nativeAd;
        }
    }

    public NativeAdsManager getNativePremiumAdManager() {
        return this.nativePremiumAdManager;
    }

    public void setNativePremiumAdManager(NativeAdsManager nativePremiumAdManager) {
        this.nativePremiumAdManager = nativePremiumAdManager;
    }

    public VungleAds getVungle() {
        return this.vungle;
    }

    /**
     * Setting null makes showVungle take its rebuild branch and showInterstitialPoliteAds report
     * "Failed".
     */
    public void setVungle(VungleAds vungle) {
        this.vungle = vungle;
    }

    public boolean isShowInterstitial() {
        return this.isShowInterstitial;
    }

    public void setShowInterstitial(boolean showInterstitial) {
        this.isShowInterstitial = showInterstitial;
    }

    /**
     * Starts true from the constructor; only stored here for callers.
     */
    public boolean isViewBannerWhenFullscreen() {
        return this.viewBannerWhenFullscreen;
    }

    public void setViewBannerWhenFullscreen(boolean viewBannerWhenFullscreen) {
        this.viewBannerWhenFullscreen = viewBannerWhenFullscreen;
    }

    /**
     * Constant names serve as stored preference values: lower-cased when saved as banner defaults
     * and upper-cased before valueOf, so renaming a constant breaks the values already stored.
     */
    public enum MivoAdsManagerPartner {
        MIVO_ADMOB(),
        MIVO_VUNGLE(),
        MIVO_DFP(),
        MIVO_FB;

        private MivoAdsManagerPartner() {
        }
    }

    /**
     * Names serve as preference keys, lower-cased for partner choices and unchanged for click
     * timers.
     */
    public enum MivoAdsManagerType {
        MIVO_TOPBANNER(),
        MIVO_PREROLL(),
        MIVO_INTERSTITIAL(),
        MIVO_POLITEINTERSTITIAL;

        private MivoAdsManagerType() {
        }
    }
}
