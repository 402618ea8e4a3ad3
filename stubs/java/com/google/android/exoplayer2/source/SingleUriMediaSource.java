/*
 * Part of the ExoPlayer 2 stand-in (no class of that name in the library): the common part of the
 * media sources of one address (Extractor, HLS, DASH, SmoothStreaming). Nothing is downloaded or
 * decoded, so every item has the same length, DURATION_MS; that lets playback reach the end and go
 * on to the next item. Only what can be checked without a network is checked: an empty address, a
 * web address without a host, or a local file that does not exist cannot be read.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;

public abstract class SingleUriMediaSource extends BaseMediaSource {

    /** The length of every item. */
    public static final long DURATION_MS = 60_000;

    private final Uri uri;

    protected SingleUriMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player) {
        refreshSourceInfo(Timeline.single(this, DURATION_MS));
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (uri == null || TextUtils.isEmpty(uri.toString().trim())) {
            throw new IOException("The media address is empty");
        }
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            if (uri.getPath() == null || !new File(uri.getPath()).isFile()) {
                throw new FileNotFoundException(uri.toString());
            }
        } else if ((scheme.equals("http") || scheme.equals("https")) && TextUtils.isEmpty(uri.getHost())) {
            throw new UnknownHostException("No host in " + uri);
        }
    }
}
