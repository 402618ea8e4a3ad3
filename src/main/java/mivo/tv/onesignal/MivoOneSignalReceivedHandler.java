/*
 * Reacts to each OneSignal notification that arrives with additionalData. It stamps the receive
 * time into a "LastNotifReceived" tag and reports the payload's title to MivoAnswerKit and
 * MivoGoogleAnalytic as a notification being shown. Notifications without additionalData are
 * ignored.
 */
package mivo.tv.onesignal;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.kit.MivoAnswerKit;

import org.json.JSONException;
import org.json.JSONObject;

public class MivoOneSignalReceivedHandler implements OneSignal.NotificationReceivedHandler {
    @Override
    public void notificationReceived(OSNotification notification) {
      JSONObject data = notification.payload.additionalData;
        if(data != null){
            JSONObject obj = new JSONObject();
            // The tag is sent before analytics, so it is updated even when the payload lacks
            // "title" or "timestamp".
            try {
                obj.put("LastNotifReceived", System.currentTimeMillis());
                OneSignal.sendTags(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MivoAnswerKit mivoAnswerKit = new MivoAnswerKit();
            try{
                MivoGoogleAnalytic googleAnalytic = new MivoGoogleAnalytic();
                // getString throws when "title" or "timestamp" is missing, and the inner catch
                // prints it. Any other exception from building or calling the trackers is logged
                // by the outer catch. A payload with a title but no timestamp still reaches
                // MivoAnswerKit, because that call runs first.
                try {
                    mivoAnswerKit.trackPushNotificationShowing(
                            data.getString("title"),
                            "",
                            "3.26.23"
                    );
                    googleAnalytic.onPushNotification(
                            data.getString("title"),
                            data.getString("timestamp"),
                            "Showing",
                            false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.d("OneSignalExample","eror "+e.getMessage());
            }

        }
    }
}
