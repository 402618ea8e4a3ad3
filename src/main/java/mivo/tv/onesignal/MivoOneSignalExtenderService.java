/*
 * Customises how incoming OneSignal notifications are shown and keeps only the newest one in the
 * status bar. onNotificationProcessing displays each notification with an accent colour applied,
 * then passes its Android id to removeLastNotification. That method cancels the id saved from the
 * previous notification and stores the new one under "mivo_id_onesignal_pushnotif". Returning true
 * tells the SDK the notification was handled here, so it does not display its own copy.
 */
package mivo.tv.onesignal;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

import mivo.tv.util.common.MivoPreferencesManager;

public class MivoOneSignalExtenderService extends NotificationExtenderService {

    /**
     * displayNotification runs the extender on the builder before the notification is shown. The
     * id it returns is the one cancelled when the next notification arrives. RuntimeExceptions on
     * this path are caught, so the method still returns true.
     */
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        try {
            OverrideSettings overrideSettings = new OverrideSettings();
            overrideSettings.extender = new NotificationCompat.Extender() {
                @Override
                public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                    // Sets the notification accent color
                    return builder.setColor(new BigInteger("64F37021", 16).intValue());
                }
            };
            OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
            Log.d("OneSignalExample", "extender Notification displayed with id: " + displayedResult.androidNotificationId);

            removeLastNotification(displayedResult.androidNotificationId);
        }catch (RuntimeException er){
           er.getMessage();
        }
        return true;
    }

    /**
     * Cancels the notification whose id the previous call stored, unless the stored value is -1,
     * then stores notifId for the next call. The order matters: saving before cancelling would
     * cancel the notification that was just displayed.
     */
    private void removeLastNotification(int notifId){
       try{

           if(MivoPreferencesManager.getInstance().getInt("mivo_id_onesignal_pushnotif") != -1){
               Log.i("OneSignalExample", "one signal id hapus "+ MivoPreferencesManager.getInstance().getInt("mivo_id_onesignal_pushnotif"));
               NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
               notificationManager.cancel(MivoPreferencesManager.getInstance().getInt("mivo_id_onesignal_pushnotif"));
           }
           MivoPreferencesManager.getInstance().saveInt("mivo_id_onesignal_pushnotif",notifId);
           Log.i("OneSignalExample", "one signal id simpan: "+ MivoPreferencesManager.getInstance().getInt("mivo_id_onesignal_pushnotif"));
       }catch (RuntimeException er){
           er.getMessage();
       }
    }

}
