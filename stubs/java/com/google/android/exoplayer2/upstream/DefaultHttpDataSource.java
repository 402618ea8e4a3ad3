/* Stand-in for DefaultHttpDataSource of ExoPlayer 2: reads an http(s) address with HttpURLConnection. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSource implements HttpDataSource {

    private final String userAgent;
    private HttpURLConnection connection;
    private Uri uri;

    public DefaultHttpDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        if (dataSpec.position > 0) {
            connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            close();
            // ExoPlayer throws an InvalidResponseCodeException, an IOException subclass, here.
            throw new IOException("Response code: " + code);
        }
        // If Range is ignored, ExoPlayer skips to position; this stub doesn't.
        return connection.getContentLength();
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
