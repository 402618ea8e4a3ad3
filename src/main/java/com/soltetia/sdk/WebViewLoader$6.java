package com.soltetia.sdk;

final class WebViewLoader$6 implements Runnable {
    final WebViewLoader loader;

    WebViewLoader$6(WebViewLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Repeats the readiness probe from onPageFinished. It draws on the same retriesLeft
        // budget, so it stops once that budget reaches zero.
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
    }
}
