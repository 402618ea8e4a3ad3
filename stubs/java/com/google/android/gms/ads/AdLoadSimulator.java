// Stand-in for Google Mobile Ads (AdMob/DFP, not served): there is no ad network here, so every load
// ends, on the main thread, with "no fill" (AdRequest.ERROR_CODE_NO_FILL), as a real request that gets
// no ad does. The listener is read when the answer arrives (callers often set it right after loadAd).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdLoadSimulator {

    /** Gives the listener in force when the answer arrives. */
    public interface ListenerSource {
        AdListener current();
    }

    private AdLoadSimulator() { }

    public static void answerNoFill(final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.current();
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
