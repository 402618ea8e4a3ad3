// Stand-in for Facebook Audience Network's NativeAd (ads need their maker's servers): it never gets an
// ad, so the texts stay null; views can be registered.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public String getAdTitle() { return null; }

    public String getAdvertiserName() { return null; }

    public String getAdBodyText() { return null; }

    public String getAdCallToAction() { return null; }

    public String getAdTranslation() { return null; }

    public String getAdChoicesImageUrl() { return null; }

    public void registerViewForInteraction(View view) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
    }
}
