/*
 * Wraps another HttpResponse. When reading its headers or body fails with an ordinary IOException,
 * it reports the error, replaces the delegate with a direct NativeRequest to the same URL and
 * retries once. Status failures pass through unchanged, so the client sees the upstream code.
 */
package com.soltetia.sdk;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

final class FallbackResponse implements HttpResponse {
    private HttpResponse delegate;
    private final CookieStore cookieStore;

    FallbackResponse(HttpResponse delegate, CookieStore cookieStore) {
        this.delegate = delegate;
        this.cookieStore = cookieStore;
    }

    @Override
    @NonNull
    public final Map<String, String> getHeaders() throws IOException {
        try {
            return delegate.getHeaders();
        } catch (IOException ex) {
            if (ex instanceof ResponseBridge.StatusException) {
                throw ex;
            } else {
                SentryLogger.reportException(ex);
                // The replacement is kept, so a later getStream reads from the same NativeRequest
                // whose headers were returned instead of retrying the failed delegate.
                delegate = new NativeRequest(delegate.getUrl(), cookieStore);
                return delegate.getHeaders();
            }
        }
    }

    @Override
    @NonNull
    public final InputStream getStream() throws IOException {
        try {
            return delegate.getStream();
        } catch (IOException ex) {
            if (ex instanceof ResponseBridge.StatusException) {
                throw ex;
            } else {
                SentryLogger.reportException(ex);
                delegate = new NativeRequest(delegate.getUrl(), cookieStore);
                return delegate.getStream();
            }
        }
    }

    @Override
    @NonNull
    public final String getUrl() {
        return delegate.getUrl();
    }

    @Override
    @NonNull
    public final String describe() {
        return "FallbackResponse(" + delegate.describe() + ")";
    }
}
