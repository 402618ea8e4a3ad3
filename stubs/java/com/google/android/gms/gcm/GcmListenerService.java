// Stand-in for Google Cloud Messaging's listener service (Play services, not served; delivery needs
// its maker's servers): the base of the app's GCM listener; messages arrive through onMessageReceived.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) { }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
