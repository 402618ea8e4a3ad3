/*
 * Holds process-wide SDK settings in static fields: the API key read once from manifest metadata,
 * the proxy port set by HttpServer, a count of segment requests that bypass the peer network, the
 * User-Agent for direct fetches and the debug flag. supported limits the SDK to Lollipop and
 * later.
 */
package com.soltetia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebView;

public final class SdkConfig {
    static final boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    private static String apiKey = null;
    private static int port = -1;
    private static int bypassCount = 0;
    /**
     * Starts from the system http.agent property, or a fixed SDK string when that is unset;
     * ConnectionHandler overwrites it with each player's User-Agent.
     */
    private static String defaultUserAgent = System.getProperty("http.agent", "Peer5 Android SDK (2.8.0)");
    private static String userAgentOverride;
    private static boolean debugEnabled = false;

    static String getApiKey() {
        return apiKey;
    }

    static boolean isDebugEnabled() {
        return debugEnabled;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    static void enableDebugging() {
        debugEnabled = true;
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        });
        ManifestRewriter.logBudget = 5;
    }

    static String getUserAgent() {
        // An override set through setUserAgentOverride wins over the default unless it is empty.
        return TextUtils.isEmpty(userAgentOverride) ? defaultUserAgent : userAgentOverride;
    }

    static void initialize(Context ctx) {
        SentryLogger.logDebug("ConfigData init called");
        // Only the first successful call reads the manifest. While the key is still null, each
        // call retries and throws IllegalArgumentException if the metadata or the
        // com.soltetia.ApiKey entry is missing or empty.
        if (apiKey == null) {
            ApplicationInfo info;
            String key;
            try {
                PackageManager manager = ctx.getPackageManager();
                String packageName = ctx.getPackageName();
                info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (info == null || info.metaData == null) {
                    SentryLogger.noOpCheck();
                    throw new IllegalArgumentException("ApplicationInfo null");
                }

                key = info.metaData.getString("com.soltetia.ApiKey");
                if (!TextUtils.isEmpty(key)) {
                    SentryLogger.setToken(key);
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
                    // Restores the debug flag from the default shared preferences, so debugging
                    // can be on before any acknowledgement request arrives.
                    debugEnabled = pref.getBoolean("peer5Debug", false);
                } else {
                    SentryLogger.noOpCheck();
                    throw new IllegalArgumentException("apiKey is `null` or empty.");
                }
            } catch (PackageManager.NameNotFoundException ex) {
                SentryLogger.noOpCheck();
                throw new IllegalArgumentException("getApplicationInfo threw: " + ex.getMessage());
            }

            apiKey = key;
        }
    }

    static int getPort() {
        return port;
    }

    static void setPort(int newPort) {
        port = newPort;
    }

    static synchronized void setBypassCount(int newBypassCount) {
        bypassCount = newBypassCount;
    }

    /**
     * Shares the class lock with setBypassCount. A count of 1 lets exactly one call return true
     * and later calls false, and a count of 0 or less never bypasses.
     */
    static synchronized boolean consumeBypass() {
        boolean bypass = bypassCount > 0;
        if (bypass) {
            bypassCount--;
        }
        return bypass;
    }

    static void setUserAgentOverride(String newUserAgent) {
        userAgentOverride = newUserAgent;
    }

    static void setDefaultUserAgent(String newUserAgent) {
        defaultUserAgent = newUserAgent;
    }
}
