/*
 * Fetches a URL directly with HttpURLConnection, connecting lazily on the first getHeaders or
 * getStream and sending stored cookies and the configured User-Agent. A failure is kept in a
 * field, and later getHeaders or getStream calls rethrow it instead of connecting again. On
 * success the final URL after redirects replaces the requested one, and response cookies are saved
 * to the CookieStore when headers are read.
 */
package com.soltetia.sdk;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class NativeRequest implements HttpResponse {
    private IOException failure = null;
    private String url;
    private final CookieStore cookieStore;
    private java.net.HttpURLConnection connection;

    NativeRequest(String url, CookieStore cookieStore) {
        this.url = url;
        this.cookieStore = cookieStore;
    }

    public final void connect() {
        java.net.HttpURLConnection connection = null;
        try {
            connection = (java.net.HttpURLConnection) (new URL(this.url)).openConnection();
            connection.setConnectTimeout(20000);
            // The Cookie header comes from the WebView cookie jar for this URL, so cookies saved
            // from earlier responses are replayed.
            connection.setRequestProperty("Cookie", cookieStore.cookieManager.getCookie(url != null ? url : "https://example.com"));
            connection.setRequestProperty("User-Agent", SdkConfig.getUserAgent());
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            // Only codes 200 to 399 count as success. A 404 is stored as a StatusException
            // carrying 404, which FallbackResponse rethrows and ConnectionHandler forwards to the
            // client.
            if (responseCode < 200 || responseCode >= 400) {
                failure = new ResponseBridge.StatusException(new IOException("Failed loading url" + this.url), responseCode);
                connection.disconnect();
                return;
            }

            // Records the URL reached after any followed redirects, so getUrl reports the final
            // location.
            this.url = connection.getURL().toString();
            this.connection = connection;
        } catch (IOException ex) {
            if (connection != null) {
                connection.disconnect();
            }
            failure = ex;
            SentryLogger.reportException(ex);
        }
    }

    @NonNull
    private InputStream openStream() throws IOException {
        if (this.connection == null) {
            this.connect();
            if (this.failure != null) {
                throw this.failure;
            }
        }

        return this.connection.getInputStream();
    }

    @Override
    @NonNull
    public final Map<String, String> getHeaders() throws IOException {
        if (this.failure != null) {
            throw this.failure;
        } else {
            if (this.connection == null) {
                this.connect();
                if (this.failure != null) {
                    throw this.failure;
                }
            }

            // getHeaderFields maps each name to a list of values, with a null key for the status
            // line.
            Map headers = this.connection.getHeaderFields();
            try {
                cookieStore.storeCookies(new URI(url), headers);
            } catch (URISyntaxException ex) {
                SentryLogger.logWarning("Unable to read cookies for url" + url);
            }

            Map<String, String> ret = new HashMap();

            // Each name is lowercased and only its first value kept, so two Set-Cookie headers
            // collapse to one entry; both were already stored as cookies above. Null keys and
            // empty lists are skipped.
            for (String key : (Set<String>) headers.keySet()) {
                if (key != null) {
                    try {
                        ret.put(key.toLowerCase(), (String) ((List) headers.get(key)).get(0));
                    } catch (Exception ignored) {
                    }
                }
            }

            return ret;
        }
    }

    @Override
    @NonNull
    public final InputStream getStream() throws IOException {
        if (this.failure != null) {
            throw this.failure;
        } else {
            return this.openStream();
        }
    }

    @Override
    @NonNull
    public final String getUrl() {
        return this.url;
    }

    @Override
    @NonNull
    public final String describe() {
        return "NativeRequest(" + this.url + ")";
    }
}
