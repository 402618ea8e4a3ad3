package com.soltetia.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;

final class ProxyUrls {

    static String createLocalUrl(String url) {
        try {
            // Before the port is known (-1), the call is reported and the input URL is returned
            // unchanged, as on any other failure.
            if (SdkConfig.getPort() == -1) {
                SentryLogger.reportException(new IllegalStateException("createLocalUrl called too early and it's not ready yet"));
            } else {
                new URL(url);
                String localUrl = "http://127.0.0.1:" + SdkConfig.getPort() + "/"
                        + url.replace("https://", "https/").replace("http://", "http/");

                return new URL(localUrl).toString();
            }
        } catch (Exception e) {
            SentryLogger.reportException(e);
        }
        return url;
    }

    /**
     * Copies in 4096-byte chunks and returns the byte count. Both streams are closed even on
     * failure, and an IOException leaves unchecked.
     */
    static long copyStream(InputStream input, OutputStream output) {
        try {
            try {
                byte[] buffer = new byte[4096];
                int n;
                long out = 0;
                while (-1 != (n = input.read(buffer))) {
                    output.write(buffer, 0, n);
                    out += n;
                }
                output.flush();
                return out;
            } finally {
                input.close();
                output.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    static String bytesToString(byte[] data) {
        try {
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    static byte[] stringToBytes(String data) {
        try {
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    static String unwrapLocalUrl(String url) {
        try {
            if (url.startsWith("/https/")) {
                url = "https:/" + url.substring(6);
            } else if (url.startsWith("/http/")) {
                url = "http:/" + url.substring(5);
            }
        } catch (Exception e) {
        }
        return url;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked exception leaves
        // without being declared; the return type only lets callers write throw.
        throw (T) thrown;
    }

}
