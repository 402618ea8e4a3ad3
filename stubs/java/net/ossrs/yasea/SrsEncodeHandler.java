/*
 * Stand-in for SrsEncodeHandler of yasea (net.ossrs.yasea, not on Maven Central): passes encoder
 * events (network weak/resumed, bad encoder settings) to the listener on the main looper. The
 * stand-in publisher encodes nothing, so it has none to report.
 */
package net.ossrs.yasea;

import android.os.Handler;
import android.os.Looper;

public class SrsEncodeHandler extends Handler {

    public interface SrsEncodeListener {
        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }


    public SrsEncodeHandler(SrsEncodeListener listener) {
        super(Looper.getMainLooper());
    }
}
