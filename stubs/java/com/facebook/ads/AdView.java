// Stand-in for Facebook Audience Network's banner AdView (ads need their maker's servers): a real,
// empty view; a load answers the listener with AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void loadAd() {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) adListener.onError(AdView.this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public void destroy() { destroyed = true; }
}
