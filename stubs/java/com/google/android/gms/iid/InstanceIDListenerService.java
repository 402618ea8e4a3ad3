// Stand-in for Play services Instance ID's listener service (not served): the system calls
// onTokenRefresh when the token changes.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() { }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
