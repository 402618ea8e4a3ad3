// Stand-in for Facebook Audience Network (ads need their maker's servers): with no ad network here,
// every load ends on the main thread with AdError.NO_FILL, as a request that gets no ad does.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    private NoFill() { }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
