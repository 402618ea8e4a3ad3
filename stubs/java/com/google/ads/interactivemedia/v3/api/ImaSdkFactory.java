// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): makes the SDK's objects.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public class ImaSdkFactory {

    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() { return INSTANCE; }

    public AdsLoader createAdsLoader(Context context) { return new AdsLoader(); }

    public AdDisplayContainer createAdDisplayContainer() { return new AdDisplayContainer(); }

    public AdsRequest createAdsRequest() { return new AdsRequest(); }

    public AdsRenderingSettings createAdsRenderingSettings() { return new AdsRenderingSettings(); }
}
