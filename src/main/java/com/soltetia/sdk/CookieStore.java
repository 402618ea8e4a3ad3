/*
 * Copies cookies from upstream response headers into the shared WebView CookieManager, so
 * NativeRequest can send them back on later requests to that URL.
 */
package com.soltetia.sdk;

import android.webkit.CookieManager;

import java.net.URI;
import java.util.List;
import java.util.Map;

public final class CookieStore {
    CookieManager cookieManager = CookieManager.getInstance();

    final void storeCookies(URI url, Map<String, List<String>> responseHeaders) {
        if (responseHeaders != null) {
            String urlAsString = url.toString();
            for (String key : responseHeaders.keySet()) {
                // Both header names match case-insensitively; the null key that HttpURLConnection
                // uses for the status line is skipped.
                if (key != null && (key.equalsIgnoreCase("Set-Cookie2") || key.equalsIgnoreCase("Set-Cookie"))) {
                    List<String> headers = responseHeaders.get(key);
                    for (String header : headers) {
                        cookieManager.setCookie(urlAsString, header);
                    }
                }
            }
        }
    }

    CookieStore() {
    }
}
