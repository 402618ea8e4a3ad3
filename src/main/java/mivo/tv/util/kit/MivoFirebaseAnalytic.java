/*
 * Logs a click_video event to Firebase Analytics with the video's id and partner id as string
 * parameters, then prints both values to standard output.
 */
package mivo.tv.util.kit;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import mivo.tv.util.api.MivoWatchable;

public class MivoFirebaseAnalytic {

    public void trackVODClick(Context mContext, MivoWatchable currentVOD) {
        // The FirebaseAnalytics instance is fetched on every call from the given context. A null
        // item or null id throws NullPointerException at toString before any event is logged.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", currentVOD.getId().toString());
        bundle.putString("video_partner_id", String.valueOf(currentVOD.getVideoPartnerId()));
        mFirebaseAnalytics.logEvent("click_video", bundle);
        System.out.println("my analytics VIDEO ID " + currentVOD.getId().toString());
        System.out.println("my analytics VIDEO PARTNER ID " + String.valueOf(currentVOD.getVideoPartnerId()));
    }
}
