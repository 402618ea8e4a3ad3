// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): a request for the ads of an ad tag URL.
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {

    private String adTagUrl;
    private AdDisplayContainer adDisplayContainer;
    private Object userRequestContext;

    public void setAdTagUrl(String url) { this.adTagUrl = url; }

    public String getAdTagUrl() { return adTagUrl; }

    public void setAdDisplayContainer(AdDisplayContainer container) { this.adDisplayContainer = container; }

    public AdDisplayContainer getAdDisplayContainer() { return adDisplayContainer; }

    public void setUserRequestContext(Object context) { this.userRequestContext = context; }

    public Object getUserRequestContext() { return userRequestContext; }
}
