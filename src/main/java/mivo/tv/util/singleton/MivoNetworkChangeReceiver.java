package mivo.tv.util.singleton;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import mivo.tv.application.MivoApplication;
import mivo.tv.util.common.MivoConnectivity;

/**
 * Network state for the screens: isConnected() answers from the connectivity service of the
 * application. Registered for connectivity changes, it logs each change.
 */
public class MivoNetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "MivoNetworkChange";

    public static boolean isConnected() {
        return MivoConnectivity.isConnected(MivoApplication.getAppContext());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "connected: " + MivoConnectivity.isConnected(context));
    }
}
