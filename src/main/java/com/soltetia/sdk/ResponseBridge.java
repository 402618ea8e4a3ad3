/*
 * Hands HTTP responses produced by JavaScript in a WebView to Java threads that wait for them.
 * Each outstanding request is a PendingResponse in pendingResponses keyed by id. The page calls
 * sendUrl, sendHeaders and sendBody, or sendError, and readers block in getHeaders and getBody on
 * two ConditionVariables until those calls open them or a timeout passes. An entry leaves the map
 * when its body or error arrives, and abortAll fails and removes every entry.
 */
package com.soltetia.sdk;

import android.os.ConditionVariable;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseBridge {

    static long requestCounter = 0L;

    /**
     * A ConcurrentHashMap, so the bridge calls and abortAll can change it without extra locking.
     */
    Map<Long, PendingResponse> pendingResponses = new ConcurrentHashMap<>();


    @JavascriptInterface
    public final void sendError(final long requestId, final int status, final String errorMessage) {
        SentryLogger.logWarning("Error " + errorMessage + " in request " + requestId + "status code" + status);
        PendingResponse pending = pendingResponses.get(requestId);
        if (pending == null) {
            SentryLogger.logWarning("Tried to report error for requestId " + requestId);
        } else {
            // Opening both gates wakes readers of the headers and of the body, and each then
            // throws the StatusException carrying the page's status code.
            pendingResponses.remove(requestId);
            pending.error = new StatusException(new Exception(errorMessage), status);
            pending.headersReady.open();
            pending.bodyReady.open();
        }
    }

    @JavascriptInterface
    public final void sendBody(final long requestId, final String base64EncodedResponse) throws UnsupportedEncodingException {
        // Id -1 has no entry: the string is encoded and the bytes are dropped.
        if (requestId == -1L) {
            base64EncodedResponse.getBytes("windows-1252");
        } else {
            PendingResponse pending = pendingResponses.get(requestId);
            if (pending == null) {
                SentryLogger.logWarning("Tried to get request for requestId " + requestId + " and failed");
            } else {
                pendingResponses.remove(requestId);
                // Each character becomes one byte through the single-byte windows-1252 charset.
                // Only bodyReady opens here, so getBody also needs headers already stored by
                // sendHeaders, or it fails with BridgeException.
                pending.body = base64EncodedResponse.getBytes("windows-1252");
                pending.bodyReady.open();
            }
        }
    }

    @JavascriptInterface
    public final void sendHeaders(final long requestId, final String headersJsonString) {
        PendingResponse pending = pendingResponses.get(requestId);
        if (pending == null) {
            SentryLogger.logWarning("Tried to get request for requestId " + requestId + " and failed");
        } else {
            try {
                // A parse failure is stored as BridgeException and both gates open, but the entry
                // stays in the map.
                pending.headers = parseHeaders(headersJsonString);
                pending.headersReady.open();
            } catch (Exception e) {
                pending.error = new BridgeException(e);
                pending.headersReady.open();
                pending.bodyReady.open();
            }
        }

    }

    @JavascriptInterface
    public final void sendUrl(final long requestId, final String finalUrl) {
        PendingResponse pending = pendingResponses.get(requestId);
        if (pending == null) {
            SentryLogger.logWarning("Tried to get request for requestId " + requestId + " and failed");
        } else {
            // Replaces the URL given at construction. No gate opens, so getUrl returns it only if
            // this call comes first.
            pending.url = finalUrl;
        }
    }

    @NonNull
    private static HashMap<String, String> parseHeaders(String headersJsonString) throws JSONException {
        HashMap<String, String> out = new HashMap<>();
        JSONObject jsonObject = null;
        jsonObject = new JSONObject(headersJsonString);
        Iterator iter = jsonObject.keys();
        while (iter.hasNext()) {
            String nextKey = (String) iter.next();
            String value = jsonObject.getString(nextKey);
            // Keys keep their case but values are lowercased, so Content-Type: Video/MP2T is
            // stored as video/mp2t.
            out.put(nextKey, value.toLowerCase());
        }
        return out;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final class StatusException extends IOException {
        final int statusCode;

        StatusException(Exception cause, int statusCode) {
            super(cause);
            this.statusCode = statusCode;
        }
    }

    static final class BridgeException extends IOException {
        BridgeException(Exception cause) {
            super(cause);
        }
    }

    static final class PendingResponse implements HttpResponse {
        /**
         * Static, so both timeouts apply to every pending response.
         */
        static int headerTimeoutMs = 20000;
        static int bodyTimeoutMs = 20000;
        long requestId;
        private String url;
        private Map<String, String> headers;
        private byte[] body;
        private IOException error = null;
        private ConditionVariable headersReady = new ConditionVariable();
        private ConditionVariable bodyReady = new ConditionVariable();


        PendingResponse(long requestId, String url) {
            this.requestId = requestId;
            this.url = url;
            // Both gates start shut, so readers block until the page answers.
            headersReady.close();
            bodyReady.close();
        }


        @Override
        @NonNull
        public final Map<String, String> getHeaders() {
            try {
                // Waits up to headerTimeoutMs. Any IOException, including a stored error, leaves
                // unchecked through sneakyThrow.
                if (headersReady.block(headerTimeoutMs)) {
                    if (error != null) throw error;
                    return headers;
                } else {
                    throw new IOException("Could not get headers from JavaScript after Timeout");
                }
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        @NonNull
        public final InputStream getBody() {
            try {
                if (bodyReady.block(bodyTimeoutMs)) {
                    if (headers == null)
                        throw new BridgeException(new IOException("Invalid state, headers null but body ready"));
                    if (error != null) throw error;
                    return new ByteArrayInputStream(body);
                }
                else {
                    // On timeout, the thrown IOException has a TimeoutException as its cause.
                    TimeoutException exc = new TimeoutException("Timed out");
                    throw new IOException("Could not get body from JavaScript after Timeout", exc);
                }
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        @NonNull
        public final String getUrl() {
            return url;
        }

        @Override
        @NonNull
        public final String describe() {
            return "P2PResponse(" + url + "," + requestId + ")";
        }
    }

    final void abortAll() {
        for (PendingResponse value : pendingResponses.values()) {
            // Each waiter wakes and throws BridgeException around an InterruptedIOException. After
            // the clear, later page calls for these ids only log warnings.
            value.error = new BridgeException(new InterruptedIOException("Response Aborted"));
            value.headersReady.open();
            value.bodyReady.open();
        }
        pendingResponses.clear();
    }
}
