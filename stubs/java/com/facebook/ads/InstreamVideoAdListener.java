// Stand-in for Facebook Audience Network: in-stream video ad callbacks.
package com.facebook.ads;

public interface InstreamVideoAdListener extends AdListener {
    void onAdVideoComplete(Ad ad);
}
