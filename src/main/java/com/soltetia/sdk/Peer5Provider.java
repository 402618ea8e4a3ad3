/*
 * Starts the SDK when the app's content provider is created. It initializes logging and
 * configuration, builds a ResponseBridge shared by the WebView loader and the RequestRouter, and
 * starts the local HttpServer over that router. insert acts as a channel for player events,
 * forwarding eventName and value to the WebView once it is ready; query, getType, delete and
 * update do nothing. Under memory pressure, pending requests are aborted and the WebView is
 * closed. Every lifecycle hook is skipped where SdkConfig.supported is false.
 */
package com.soltetia.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Peer5Provider extends ContentProvider {
    WebViewLoader peer5WebView;
    ResponseBridge pendingRequests;
    RequestRouter router = null;
    HttpServer server = null;
    private boolean initialized = false;

    @Override
    public boolean onCreate() {
        // Returns true only when this call performed the full setup; an unsupported platform, a
        // missing context, a repeat call or any exception gives false.
        boolean isInitialized = false;
        if (SdkConfig.supported) {
            try {
                Context context = getContext();
                if (context != null && !initialized) {
                    // Set before the setup steps, so a failure partway through is not retried by a
                    // later onCreate.
                    initialized = true;
                    SentryLogger.init(context);
                    SdkConfig.initialize(context);
                    pendingRequests = new ResponseBridge();
                    // The same ResponseBridge goes to both the loader and the router, so both work
                    // on one set of pending requests.
                    WebViewLoader webViewLoader = new WebViewLoader(pendingRequests);
                    webViewLoader.initializePeer5Web(context);
                    peer5WebView = webViewLoader;
                    router = new RequestRouter(peer5WebView, pendingRequests);
                    server = new HttpServer(router);
                    // The server thread publishes its port on its own, so SdkConfig.getPort may
                    // still return -1 right after onCreate.
                    server.start();
                    SentryLogger.logDebug("Initialization of Peer5 completed successfully");
                    isInitialized = true;
                }
            } catch (Exception ex) {
                SentryLogger.reportException(ex);
            }
        }

        return isInitialized;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable
            String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        if (values != null) {
            try {
                // Both values are cast to String; a value of another type throws, and the
                // exception is only logged.
                String eventName = (String) values.get("eventName");
                String value = (String) values.get("value");

                SentryLogger.logInfo("Player Event (" + eventName + ", " + value + ")");

                if (peer5WebView != null) {
                    peer5WebView.runWhenReady(new EventLogger(eventName, value));
                }
            } catch (Exception ex) {
                SentryLogger.logWarning("Failure logging event");
                SentryLogger.reportException(ex);
            }
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable
            String[] selectionArgs) {
        return 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            if (SdkConfig.supported) {
                super.onConfigurationChanged(newConfig);
                SentryLogger.init(getContext());
                SentryLogger.logDebug("Peer5Provider onConfigurationChanged newConfig=" + newConfig);
            }
        } catch (Exception ex) {
            SentryLogger.reportException(ex);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (SdkConfig.supported) {
            SentryLogger.logDebug("Peer5Provider onLowMemory");
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Acts only for levels strictly between TRIM_MEMORY_RUNNING_LOW and TRIM_MEMORY_UI_HIDDEN,
        // which among the platform constants is TRIM_MEMORY_RUNNING_CRITICAL. If onCreate never
        // completed, the null fields throw and the exception is only reported.
        if (SdkConfig.supported && level < TRIM_MEMORY_UI_HIDDEN && level > TRIM_MEMORY_RUNNING_LOW) {
            try {
                SentryLogger.logDebug("Peer5Provider onTrimMemory(" + level + ")");
                pendingRequests.abortAll();
                peer5WebView.close();
            } catch (Exception ex) {
                SentryLogger.reportException(ex);
            }
        }
    }

    @Override
    public void shutdown() {
        super.shutdown();
        if (SdkConfig.supported) {
            SentryLogger.logDebug("Peer5Provider shutdown");
        }
    }
}
