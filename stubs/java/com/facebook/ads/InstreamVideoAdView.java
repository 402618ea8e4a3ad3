// Stand-in for Facebook Audience Network's in-stream video ad (ads need their maker's servers): a real,
// empty view; a load answers the listener with AdError.NO_FILL, so nothing is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class InstreamVideoAdView extends RelativeLayout implements Ad {

    private InstreamVideoAdListener adListener;
    private boolean destroyed;

    public InstreamVideoAdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(InstreamVideoAdListener listener) { this.adListener = listener; }

    public void loadAd() {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) adListener.onError(InstreamVideoAdView.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() { return false; }

    public boolean show() { return false; }

    @Override
    public void destroy() { destroyed = true; }
}
