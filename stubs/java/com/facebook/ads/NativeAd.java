// Stand-in for Facebook Audience Network's NativeAd (ads need their maker's servers): a load gets no
// ad (AdError.NO_FILL), so the texts stay null and isAdLoaded() false; views can be registered.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {

    private final String placementId;
    private AdListener adListener;
    private View registeredView;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void loadAd() {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) adListener.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() { return false; }

    public String getAdTitle() { return null; }

    public String getAdvertiserName() { return null; }

    public String getAdBodyText() { return null; }

    public String getAdCallToAction() { return null; }

    public String getAdTranslation() { return null; }

    public String getAdChoicesImageUrl() { return null; }

    public String getAdChoicesLinkUrl() { return null; }

    public void registerViewForInteraction(View view) {
        registeredView = view;
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public View getRegisteredView() { return registeredView; }

    @Override
    public void destroy() {
        destroyed = true;
        registeredView = null;
    }
}
