// Stand-in for Google Cloud Messaging's listener service (Play services, not served; delivery needs
// its maker's servers): the base of the app's GCM listener. The host (system or test) starts it as
// the GCM receiver does: an intent with action com.google.android.c2dm.intent.RECEIVE whose extras are
// the message ("from" is the sender, the other extras the data bundle) reaches onMessageReceived on
// the starting thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public void onMessageReceived(String from, Bundle data) { }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
            Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            String from = data.getString("from");
            data.remove("from");
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
