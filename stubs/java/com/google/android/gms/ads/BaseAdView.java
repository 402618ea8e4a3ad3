// Stand-in for Google Mobile Ads (AdMob, not served): the banner view. It is a real (empty) view;
// a load answers "no fill" through the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public AdListener getAdListener() { return adListener; }

    public void setAdSize(AdSize size) { this.adSize = size; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String id) { this.adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    protected void load() {
        AdLoadSimulator.answerNoFill(new AdLoadSimulator.ListenerSource() {
            @Override
            public AdListener current() {
                return destroyed ? null : adListener;
            }
        });
    }

    public void pause() { }

    public void resume() { }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
