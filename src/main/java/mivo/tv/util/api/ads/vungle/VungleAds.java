package mivo.tv.util.api.ads.vungle;

import android.app.Activity;
import android.util.Log;

import mivo.tv.ui.main.viewcomponent.MivoVideoPlayerView;

/**
 * The polite (video) interstitial of the Vungle network. The Vungle SDK is not part of this build
 * and no ad network is reachable, so no ad is ever playable: a play request ends at once, and the
 * registered listener hears onVungleFinish so the caller goes on as after a finished ad.
 */
public class VungleAds {

    private static final String TAG = "VungleAds";

    /**
     * Told when a Vungle ad has ended (or could not be played).
     */
    public interface OnActivatedListener {
        void onVungleFinish();
    }

    private final Activity activity;
    private OnActivatedListener onActivatedListener;

    public VungleAds(Activity activity) {
        this.activity = activity;
    }

    public void setOnActivatedListener(OnActivatedListener listener) {
        this.onActivatedListener = listener;
    }

    /**
     * Whether an ad is downloaded and ready: never, without an ad network.
     */
    public boolean isAdsPlayable() {
        return false;
    }

    public void playVungle() {
        finish();
    }

    public void playVungle(MivoVideoPlayerView videoPlayer) {
        finish();
    }

    private void finish() {
        Log.i(TAG, "no Vungle ad to play");
        if (onActivatedListener != null) onActivatedListener.onVungleFinish();
    }
}
