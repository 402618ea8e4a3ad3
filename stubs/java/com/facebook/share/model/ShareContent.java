/* Stand-in for ShareContent of the Facebook Android SDK 4.x: content with a link. */
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {

    private final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
