/*
 * Handles an Instance ID token refresh. It logs an "Update" GCM event, clears the saved flag
 * saying the token is registered with the Mivo server, and starts MivoGCMRegistrationIntentService
 * to fetch and register a new token.
 */
package mivo.tv.gcm;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;

import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;

public class MivoGCMInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = "MivoGCMListener";
    private MivoAnswerKit mivoAnswerKit ;

    @Override
    public void onTokenRefresh() {
        mivoAnswerKit = new MivoAnswerKit();

        mivoAnswerKit.trackGCM("Update");

        MivoPreferencesManager.getInstance().saveAlreadyRegisteredGCMTokenToMivoServer(false);

        Intent intent = new Intent(this, MivoGCMRegistrationIntentService.class);

        // A RuntimeException from startService is only logged, so the refresh ends with the flag
        // cleared and no registration started.
        try {
            this.startService(intent);
        }catch (RuntimeException e){

            Log.d("MivoGCMListener","onTokenRefresh : "+e.getMessage());
        }


    }
}
