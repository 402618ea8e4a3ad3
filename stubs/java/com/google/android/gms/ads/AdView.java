// Stand-in for Google Mobile Ads' AdView (AdMob banner, not served); see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        load();
    }
}
