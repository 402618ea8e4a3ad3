// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): how loaded ads are played.
package com.google.ads.interactivemedia.v3.api;

public class AdsRenderingSettings {

    public void setEnablePreloading(boolean enable) { }
}
