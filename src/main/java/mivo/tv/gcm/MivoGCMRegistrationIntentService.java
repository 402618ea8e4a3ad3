/*
 * Fetches the GCM token for the sender id in the project_number string resource, saves it in
 * preferences and asks MivoServerManager to register for push notifications. A token that differs
 * from the saved one clears the flag marking it as already registered with the server.
 */
package mivo.tv.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.iid.InstanceID;

import mivo.tv.R;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

/**
 * Service to handle GCM Token / Instance ID.
 * onHandleIntent is run in a background thread.
 */
public class MivoGCMRegistrationIntentService extends IntentService {

    private static final String TAG = "MivoGCMRegistrationIntentService";

    public MivoGCMRegistrationIntentService() {
        super(TAG);
    }

    /**
     * Runs on the IntentService worker thread, so the blocking getToken call is allowed here. Any
     * exception, from the token request, saving or registration, is only logged.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);

            //generate token GCM
            String SNSRegistrationId = instanceID.getToken(getString(R.string.project_number), "GCM", null);

            // With no saved token the registered flag is left unchanged, and the comparison
            // ignores letter case.
            String existingToken = MivoPreferencesManager.getInstance().getGCMToken();

            if(existingToken != null){
                if(!SNSRegistrationId.equalsIgnoreCase(existingToken)){
                    //token changed, it has to be registered again
                    MivoPreferencesManager.getInstance().saveAlreadyRegisteredGCMTokenToMivoServer(Boolean.FALSE);
                }
            }

            //save GCM token to sharedPreferences
            MivoPreferencesManager.getInstance().saveGCMToken(SNSRegistrationId);


            MivoServerManager.getInstance().registerPushNotif();

        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "Failed to complete token refresh " + e.getMessage());
        }

    }

}
