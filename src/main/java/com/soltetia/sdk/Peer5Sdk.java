package com.soltetia.sdk;

public class Peer5Sdk {
    static boolean enabled = SdkConfig.supported;

    private Peer5Sdk() {
    }

    /**
     * @param url HLS manifest url
     * @return url returned by {@link #getPeer5StreamUrl(String)}
     */
    @Deprecated
    public static String getPeer5Url(String url) {
        SentryLogger.noOpHook();
        return getPeer5StreamUrl(url);
    }

    public static void setUserAgent(String userAgent) {
        if (userAgent == null) {
            throw new NullPointerException("userAgent");
        }
        SentryLogger.logDebug("Set User Agent to " + userAgent);
        SdkConfig.setUserAgentOverride(userAgent);
    }

    /**
     * Bypass peer5 network for a number of segments.
     *
     * @param segmentQuantity number of segments
     */
    public static void bypassPeer5ForSegments(int segmentQuantity) {
        ManifestRewriter.rewriteBudget = segmentQuantity;
        SdkConfig.setBypassCount(Math.max(0, 1 - segmentQuantity));
    }

    /**
     * Create a peer5 enabled url.
     *
     * @param url HLS manifest url
     * @return peer5 enabled url
     */
    public static String getPeer5StreamUrl(String url) {
        try {
            if (!ManifestRewriter.isManifestUrl(url)) {
                SentryLogger.noOpCheck();
            } else if (enabled) {
                SdkConfig.setBypassCount(Math.max(0, 1 - ManifestRewriter.rewriteBudget));
                String proxyUrl = ProxyUrls.createLocalUrl(url);
                SentryLogger.logInfo("Accepted playlist Uri " + url + " -> " + proxyUrl);
                url = proxyUrl;
            }
        } catch (Exception ex) {
            SentryLogger.reportException(ex);
        }
        return url;
    }
}
