/*
 * Reacts to a refreshed Firebase instance ID token by marking the stored token as not yet
 * registered with the app's server and saving the new token. It then asks MivoServerManager to
 * register for push notifications.
 */
package mivo.tv.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

public class MivoFCMInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MivoFCMListenerService";

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "test fcm: MivoFCMRegistration Refreshed token received");

        MivoPreferencesManager.getInstance().saveAlreadyRegisteredFCMTokenToMivoServer(false);
        MivoPreferencesManager.getInstance().saveFCMToken(refreshedToken);

        MivoServerManager.getInstance().registerPushNotif();
    }

}
