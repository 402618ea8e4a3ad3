/*
 * Stand-in for ShareApi of the Facebook Android SDK 4.x: posts content to the signed-in user's
 * feed without a screen, through the Graph request stand-in (which needs the current token with
 * "publish_actions"). The answer arrives on the main looper.
 */
package com.facebook.share;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public final class ShareApi {

    private ShareApi() {
    }

    public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
        Bundle params = new Bundle();
        if (content.getContentUrl() != null) {
            params.putString("link", content.getContentUrl().toString());
        }
        if (content instanceof ShareLinkContent && ((ShareLinkContent) content).getContentTitle() != null) {
            params.putString("name", ((ShareLinkContent) content).getContentTitle());
        }
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me/feed", params, HttpMethod.POST,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (callback == null) {
                            return;
                        }
                        if (response.getError() != null) {
                            callback.onError(new FacebookException(response.getError().getErrorMessage()));
                        } else {
                            callback.onSuccess(new Sharer.Result());
                        }
                    }
                }).executeAsync();
    }
}
