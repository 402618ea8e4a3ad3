// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): a request for the ads of an ad tag URL.
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {

    public void setAdTagUrl(String url) { }

    public void setAdDisplayContainer(AdDisplayContainer container) { }
}
