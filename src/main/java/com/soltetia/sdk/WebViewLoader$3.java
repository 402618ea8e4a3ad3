package com.soltetia.sdk;

import android.annotation.TargetApi;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewLoader$3 extends WebViewClient {
    final WebViewLoader loader;

    WebViewLoader$3(WebViewLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        try {
            super.onPageFinished(view, url);
            // Each finished page spends one probe from the shared budget. The Boolean result is
            // passed to WebViewLoader$1.
            if (loader.retriesLeft > 0) {
                loader.retriesLeft--;
                try {
                    if (loader.webView != null) {
                        loader.webView.evaluateJavascript("Boolean(window.peer5 && window.jsInterface && window.jsInterface.isReady)",
                                new WebViewLoader$1(loader));
                    }
                } catch (Exception _e) {
                    SentryLogger.reportException(_e);
                }
            }
        } catch (Exception _e) {
            SentryLogger.logWarning("Got to exception in onPageFinished, should'nt happen");
            SentryLogger.reportException(_e);
        }
    }

    @Override
    @TargetApi(26)
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true marks the crash as handled, so the app process is not killed. Clearing
        // webView and ready makes runWhenReady drop tasks.
        SentryLogger.reportException(new Exception("Chrome Gone: " + detail.didCrash()));
        loader.ready = false;
        loader.webView = null;
        view.destroy();
        return true;
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // Navigates back to safety, then drops the view and marks the loader not ready.
        callback.backToSafety(true);
        loader.webView = null;
        loader.ready = false;
    }
}
