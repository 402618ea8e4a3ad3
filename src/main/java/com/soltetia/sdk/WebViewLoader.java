/*
 * Creates and drives the WebView that hosts the SDK page. createWebView builds the view, and
 * loadPage fills placeholders in an HTML asset and loads it. LoaderWebViewClient and
 * ReadinessProbeRetry then evaluate a readiness expression in the page, drawing on the shared
 * retriesLeft budget. runWhenReady posts work to the main thread only while ready is true and the
 * view exists, and a lost render process or a safe-browsing hit clears both, so later tasks are
 * dropped.
 */
package com.soltetia.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class WebViewLoader {

    /**
     * Set to null when the render process is gone or a safe-browsing hit occurs.
     */
    WebView webView;
    boolean ready = false;
    /**
     * Readiness probes from onPageFinished and ReadinessProbeRetry share this budget. Together they
     * send at most 1000 probes.
     */
    int retriesLeft = 1000;
    ResponseBridge bridge;
    String userAgent;
    /**
     * Bound to the main looper, so tasks posted by runWhenReady run on the main thread.
     */
    Handler handler;

    WebViewLoader(ResponseBridge bridge) {
        this.bridge = bridge;
        handler = new Handler(Looper.getMainLooper());
    }


    final void loadPage(final Context context) {
        try {
            String apiKey = SdkConfig.getApiKey();

            // Preconditions: webView must be set, and userAgent and the API key must be non-null.
            // String.replace throws NullPointerException for a null replacement, and only
            // IOException is caught here.
            InputStream inputStream = context.getAssets().open("peer5.html");
            BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder total = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null) {
                // readLine strips line ends and none are added back, so the page becomes a single
                // line and its scripts must not rely on line breaks.
                total.append(line);
            }
            rd.close();

            String content = total.toString();

            content = content
                    .replace("<apikey>", apiKey)
                    .replace("<peer5sdkVersion>", "android-2.8.0")
                    .replace("<peer5sdkUserAgent>", userAgent);

            // The asset directory as base URL lets relative references in the page load other
            // bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
        } catch (IOException _e) {
            SentryLogger.reportException(_e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    static WebView createWebView(Context context) {
        WebView view;
        try {
            // Processes with a uid up to 10000 get the WebView provider installed via reflection
            view = android.os.Process.myUid() <= 10000 ? createWebViewWithProvider(context) : new WebView(context);
        } catch (Exception _e) {
            // If creating the view throws, the reflection path is tried once more. If that fails
            // too, the error is reported and a RuntimeException is thrown; non-reflective
            // exceptions from the retry propagate as they are.
            try {
                view = createWebViewWithProvider(context);
            } catch (ReflectiveOperationException _e2) {
                SentryLogger.logDebug("Peer5 Web View Creation Failed");
                SentryLogger.reportException(_e2);
                throw new RuntimeException("Unable to initialize WebView");
            }
        }
        return view;
    }

    private static WebView createWebViewWithProvider(Context context) throws ReflectiveOperationException {
        Class webViewFactory = Class.forName("android.webkit.WebViewFactory");
        Class webViewDelegate = Class.forName("android.webkit.WebViewDelegate");

        // getProviderClass and sProviderInstance are hidden framework members reached by
        // reflection, and any missing member raises ReflectiveOperationException to the caller.
        Method getProvider = webViewFactory.getDeclaredMethod("getProviderClass");
        getProvider.setAccessible(true);
        Class providerClass = (Class) getProvider.invoke(webViewFactory);
        // The previous thread policy is restored in the finally block whether or not provider
        // construction succeeds.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            Constructor delegateConstructor = webViewDelegate.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);

            Object delegate = delegateConstructor.newInstance();
            Constructor providerConstructor = providerClass.getConstructor(webViewDelegate);
            Object provider = providerConstructor.newInstance(delegate);

            Field sProviderInstance = webViewFactory.getDeclaredField("sProviderInstance");
            sProviderInstance.setAccessible(true);
            // With the factory's static provider field set, the WebView constructed below finds a
            // provider already present.
            sProviderInstance.set(null, provider);
            sProviderInstance.setAccessible(false);
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
        return new WebView(context);
    }

    final void runWhenReady(final Runnable task) {
        try {
            // A task is dropped silently if ready is false when this is called.
            if (ready) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked again on the main thread, because the view can be lost
                            // between posting and running.
                            if (webView != null && ready) {
                                task.run();
                            }
                        } catch (Exception _e) {
                            SentryLogger.reportException(_e);
                        }
                    }
                });
            }
        } catch (Exception _e) {
            SentryLogger.reportException(_e);
        }
    }

    static final class LoaderWebViewClient extends WebViewClient {
        final WebViewLoader loader;

        LoaderWebViewClient(WebViewLoader loader) {
            super();
            this.loader = loader;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            try {
                super.onPageFinished(view, url);
                if (loader.retriesLeft > 0) {
                    loader.retriesLeft--;
                    try {
                        if (loader.webView != null) {
                            // Boolean() makes the result true only when both page objects exist
                            // and isReady is truthy; the loader's callback receives it.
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
        @TargetApi(Build.VERSION_CODES.O)
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            SentryLogger.reportException(new Exception("Chrome Gone: " + detail.didCrash()));
            loader.ready = false;
            loader.webView = null;
            view.destroy();
            // Returning true tells WebView the app handled the loss, so the app process is not
            // killed. The loader is marked unusable and the view is destroyed.
            return true;
        }

        @Override
        public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
            // backToSafety(true) reports the hit and leaves the page, and then the loader drops
            // the view and its ready state.
            callback.backToSafety(true);
            loader.webView = null;
            loader.ready = false;
        }
    }

    static final class ReadinessProbeRetry implements Runnable {
        final WebViewLoader loader;

        ReadinessProbeRetry(WebViewLoader loader) {
            this.loader = loader;
        }

        @Override
        public final void run() {
            // A run still spends one probe when the view is already gone, so repeated runs end
            // once retriesLeft reaches zero.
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
}
