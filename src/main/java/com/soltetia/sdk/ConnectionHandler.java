/*
 * Serves one local HTTP connection. parseRequest reads the GET line and an optional User-Agent
 * from the socket. run then unwraps the proxy URL, asks the RequestRouter for a response and
 * streams it back after a status line built by writeHeaders. Manifest URLs are read in full and
 * passed through ManifestRewriter, so a Content-Length can be sent for the rewritten bytes; other
 * URLs get their headers first and then a direct copy. A request for ackPath turns on debugging
 * and returns a fixed body, and the socket is closed on every exit path.
 */
package com.soltetia.sdk;

import android.annotation.SuppressLint;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Map;

final class ConnectionHandler implements Runnable {
    private final RequestRouter router;
    private Socket socket;
    /**
     * Requests whose unwrapped path equals this value skip routing and switch the SDK into debug
     * mode.
     */
    private String ackPath = "/fdjklasfjdslfkj";

    ConnectionHandler(Socket input, RequestRouter requestRouter) {
        this.socket = input;
        this.router = requestRouter;
    }

    @Override
    @SuppressLint("NewApi")
    public final void run() {
        try {
            SentryLogger.logDebug("ConnectionHandler start");
            // Throws SocketException for a non-GET request or an unparseable request line, which
            // the outer catch only logs at info level.
            ConnectionHandler.ParsedRequest input = parseRequest(socket.getInputStream());
            String url = ProxyUrls.unwrapLocalUrl(input.url);

            // The player's own User-Agent, when present, replaces the default used by later direct
            // upstream fetches.
            if (!input.userAgent.isEmpty()) {
                SdkConfig.setDefaultUserAgent(input.userAgent);
            }

            HttpResponse response = null;
            OutputStream outputStream = socket.getOutputStream();
            SentryLogger.setUrl(url);

            if (!url.equals(ackPath)) {
                Map headers;
                try {
                    // A bypass is consumed only for non-manifest URLs, and each successful
                    // consumeBypass lowers the shared count by one. With a count of 2, the next
                    // two segment requests are fetched through router.fetch and wrapped in
                    // ProxiedResponse.
                    if (!ManifestRewriter.isManifestUrl(url) && SdkConfig.consumeBypass()) {
                        response = router.route(new ProxiedResponse(router.fetch(url)));
                    } else {
                        response = router.route(url);
                    }
                    headers = response.getHeaders();
                } catch (ResponseBridge.StatusException statusException) {
                    writeHeaders(url, outputStream, null, statusException.statusCode);
                    return;
                }

                // for playlists must wait for rewrite to complete before writing headers with content length
                if (!ManifestRewriter.isManifestUrl(url)) {
                    writeHeaders(url, outputStream, headers, 200);
                }
                InputStream responseStream = response.getStream();
                // Keeps the original upstream stream so the finally block closes it even after
                // responseStream is swapped for the rewritten buffer.
                InputStream upstreamStream = responseStream;
                try {

                if (ManifestRewriter.isManifestUrl(url)) {
                    String responseUrl = response.getUrl();
                    InputStream inputStream = new BufferedInputStream(responseStream);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    // Reads the whole upstream manifest into memory one byte at a time, because
                    // rewriting needs the complete text before the length is known.
                    int value = inputStream.read();
                    while (value != -1) {
                        baos.write(value);
                        value = inputStream.read();
                    }

                    byte[] data = ManifestRewriter.rewriteManifest(responseUrl, baos.toByteArray());
                    // Announces the rewritten length, not the upstream one; a 900-byte manifest
                    // that rewrites to 1200 bytes is sent with Content-Length 1200.
                    headers.put("content-length", "" + data.length);
                    writeHeaders(url, outputStream, headers, 200);

                    responseStream = new ByteArrayInputStream(data);
                }
                // Copies either the live upstream stream or the rewritten buffer to the client.
                ProxyUrls.copyStream(responseStream, outputStream);
                } finally {
                    if (upstreamStream != null) {
                        upstreamStream.close();
                    }
                }
            } else {
                // Debugging is enabled before the acknowledgement is written, so it stays on even
                // if that write fails.
                SdkConfig.enableDebugging();
                writeHeaders(url, outputStream, null, 200);
                outputStream.write(ProxyUrls.stringToBytes("Acknowledged"));
            }
        } catch (Exception ex) {
            // SocketException covers broken client connections and the parse failures raised by
            // parseRequest, so these are logged rather than reported.
            if (ex instanceof SocketException) {
                SentryLogger.logInfo(ex.getMessage());
            } else {
                SentryLogger.reportException(ex);
            }
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Passes on only Content-Length and, for manifest URLs, Content-Type from the upstream map,
     * looked up by lowercase key. X-Peer-Url always carries the requested path.
     */
    private static void writeHeaders(String url, OutputStream outputStream, Map<String, String> headers, int
            responseCode) throws IOException {

        String headersBuffer = "";
        if (headers != null) {
            if (headers.containsKey("content-length") && headers.get("content-length") != null) {
                headersBuffer += "Content-Length: " + headers.get("content-length") + "\r\n";
            }

            if (ManifestRewriter.isManifestUrl(url) && headers.containsKey("content-type") && headers.get("content-type") != null) {
                headersBuffer += "Content-Type: " + headers.get("content-type") + "\r\n";
            }
        }

        // The reason phrase is always "OK" whatever the code, so a 404 goes out as "HTTP/1.1 404
        // OK".
        String response = "HTTP/1.1 " + (responseCode == 0 ? 520 : responseCode) + " OK\r\n";
        response += headersBuffer;
        response += "X-Peer-Url: " + url + "\r\n";
        response += "\r\n";
        outputStream.write(response.getBytes());
        outputStream.flush();
    }

    /**
     * Any read or split error becomes a SocketException, so run treats a malformed request like a
     * connection problem.
     */
    private static ConnectionHandler.ParsedRequest parseRequest(java.io.InputStream stream) throws SocketException {
        ConnectionHandler.ParsedRequest input = new ConnectionHandler.ParsedRequest();

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(stream));

            // At most 31 lines are read, and nothing after the User-Agent line or the blank line
            // is consumed.
            for (int linesCounter = 0; linesCounter < 31; ++linesCounter) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }

                if (linesCounter == 0) {
                    // "GET /path HTTP/1.1" yields "/path"; a line with no space fails at url[1]
                    // and is turned into a SocketException below.
                    String[] url = line.split(" ");
                    if (!url[0].equals("GET")) {
                        throw new SocketException("Invalid Read from socket" + Arrays.toString(url));
                    }
                    input.url = url[1];
                } else {
                    if (line.trim().isEmpty()) {
                        break;
                    }

                    // Splits only on the first ": ", so header values that contain colons stay
                    // whole.
                    String[] header = line.trim().split(": ", 2);
                    if (header[0].toLowerCase().equals("user-agent")) {
                        input.userAgent = header[1];
                        break;
                    }
                }
            }


        } catch (Exception ex) {
            throw new SocketException("Invalid Read from socket");
        }

        // Reached when the stream ended before any line arrived, leaving url at its empty default.
        if (input.url.isEmpty()) {
            throw new SocketException("Invalid Read from socket - can't parse url");
        } else {
            return input;
        }
    }

    /**
     * Both fields start empty, so callers can test isEmpty without null checks.
     */
    private static final class ParsedRequest {
        String url;
        String userAgent;

        private ParsedRequest() {
            this.url = "";
            this.userAgent = "";
        }
    }
}
