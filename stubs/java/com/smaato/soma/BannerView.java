// Stand-in for the Smaato SOMA ad SDK (ads need their maker's servers): a real, empty banner view. With no ad server here, a load answers the listeners on the main
// thread with an empty banner (no ad).
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import com.smaato.soma.exception.AdReceiveFailed;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout implements AdDownloaderInterface {

    private final AdSettings adSettings = new AdSettings();
    private final List<AdListenerInterface> listeners = new ArrayList<>();

    public BannerView(Context context) {
        super(context);
    }

    @Override
    public AdSettings getAdSettings() { return adSettings; }

    public void setAutoReloadEnabled(boolean enabled) { }

    public void setLocationUpdateEnabled(boolean enabled) { }

    public void addAdListener(AdListenerInterface listener) { listeners.add(listener); }

    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ReceivedBannerInterface none = new ReceivedBannerInterface() {
                    @Override
                    public String getClickUrl() { return ""; }
                };
                for (AdListenerInterface l : new ArrayList<>(listeners)) {
                    try {
                        l.onReceiveAd(BannerView.this, none);
                    } catch (AdReceiveFailed e) {
                        Log.w("BannerView", e);
                    }
                }
            }
        });
    }
}
