// Stand-in for Facebook Audience Network's banner AdView (ads need their maker's servers): a real,
// empty view that never gets an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    @Override
    public void destroy() { }
}
