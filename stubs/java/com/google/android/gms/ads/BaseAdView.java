// Stand-in for Google Mobile Ads (AdMob, not served): the banner view. It is a real (empty) view;
// a load answers "no fill" through the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    private AdListener adListener;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void setAdSize(AdSize size) { }

    public void setAdUnitId(String id) { }

    protected void load() {
        AdLoadSimulator.answerNoFill(new AdLoadSimulator.ListenerSource() {
            @Override
            public AdListener current() {
                return destroyed ? null : adListener;
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
