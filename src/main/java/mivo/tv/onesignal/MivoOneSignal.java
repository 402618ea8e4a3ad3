/*
 * Pushes the signed-in user's identity to OneSignal as tags and an email, and lets other code set
 * a single tag. sendUserData reads the current user and a stored country from
 * MivoPreferencesManager. updateUser sends one key/value pair without checking for a user.
 */
package mivo.tv.onesignal;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import mivo.tv.util.common.MivoPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MivoOneSignal {

    private final static String TAG = "MivoOneSignal";

    /**
     * Does nothing when no current user is stored. The email is set first and the tag object is
     * built next. sendTags and syncHashedEmail share one guard, so a failure in either is logged
     * to Crashlytics rather than thrown.
     */
    public void sendUserData() {
        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            OneSignal.setEmail(MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
            JSONObject obj = new JSONObject();
            try {
                //set tag map to user
                obj.put("userId", MivoPreferencesManager.getInstance().getCurrentUser().getId());
                obj.put("email", MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
                obj.put("userName", MivoPreferencesManager.getInstance().getCurrentUser().getName());
                obj.put("platform", "androidapp");
                // The country is whatever the "mivo_usercountry" preference read returns when
                // called with false as its second argument.
                obj.put("country", MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false));
                try {
                    OneSignal.sendTags(obj);
                    OneSignal.syncHashedEmail(MivoPreferencesManager.getInstance().getCurrentUser().getEmail());
                } catch (Exception ex) {
                    Crashlytics.log(Log.INFO, TAG, ex.getMessage());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a one-entry tag object; if put throws, the stack trace is printed and sendTags is
     * skipped.
     */
    public void updateUser(String key, String value) {
            JSONObject obj = new JSONObject();
            try {
                //set tag map to user
                obj.put(key, value);
                OneSignal.sendTags(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

}
