// Stand-in for Firebase Instance ID's service (not served): the base of the app's token-refresh
// service; the system calls onTokenRefresh when the token changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() { }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
