/*
 * A wakeful receiver, fired at boot and by alarms, that sets when the update notification is next
 * due and then makes sure MivoUpdateNotificationService is scheduled. Both paths write a due time
 * in epoch milliseconds to the "mivo_update_notification" preference. The boot path first clears
 * "mivo_notification_running", so after a boot the due time is always recomputed.
 */
package mivo.tv.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import mivo.tv.application.MivoApplication;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoAlarmReceiver extends WakefulBroadcastReceiver {

    public static final String EXTRA_SERVICE = "extra-service";

    /**
     * Set on every onReceive, falling back to MivoApplication.getContext() when the broadcast
     * passes a null context.
     */
    public Context mContext;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MivoAlarmReceiver","Remote Config, OnReceive start");
        if(context == null){
            mContext = MivoApplication.getContext();
        }else{
            mContext = context;
        }

        // Any action other than BOOT_COMPLETED, including the alarm's own intent, takes the
        // background path. Exceptions from either path are sent to Crashlytics, so the receiver
        // returns normally.
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            MivoPreferencesManager.getInstance().removeString("mivo_notification_running");
            //handle boot applications
            try {
                runServiceOnBoot();
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoAlarmReceiver", e.getMessage());
            }
            Log.d("MivoAlarmReceiver","Remote Config, OnReceive onBootCompleted");
        } else {
            //handle normal alarm manager service
            try {
                runServiceOnBackground();
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoAlarmReceiver", e.getMessage());
            }
            Log.d("MivoAlarmReceiver","Remote Config, OnReceive finish");
        }
    }

    /**
     * Sets a due time only while "mivo_notification_running" is absent. The due time is the last
     * app-open timestamp plus 259200000 ms, or now plus the same offset if none is stored.
     * Example: a last open of 1,000,000 gives 260,200,000. A non-numeric stored timestamp makes
     * Long.valueOf throw; onReceive catches that and scheduleService is skipped.
     */
    public void runServiceOnBackground() {
        String timestamp = MivoPreferencesManager.getInstance().getAsString("mivo_notification_running", false);
        if (timestamp == null) {
            String lastTimestamp = MivoPreferencesManager.getInstance().getAsString("mivo_timestamp_last_open_app", false);
            if(lastTimestamp == null || lastTimestamp.equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", "" + (System.currentTimeMillis() + 259200000));
            } else {
                Long lastOpenTime = Long.valueOf(lastTimestamp);
                MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", "" + (lastOpenTime + 259200000));
            }
        }
        new MivoUpdateNotificationService().scheduleService();
    }

    /**
     * The due time ends as the saved "mivo_update_notification_boot" value when one exists, and
     * otherwise as now plus 300000 ms.
     */
    public void runServiceOnBoot() {
        String timestamp = MivoPreferencesManager.getInstance().getAsString("mivo_notification_running", false);
        if (timestamp == null) {
            MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", "" + (System.currentTimeMillis() + 300000));
        }
        String bootUpdateTime = MivoPreferencesManager.getInstance().getAsString("mivo_update_notification_boot", false);
        if(bootUpdateTime == null || bootUpdateTime.equalsIgnoreCase("")){
            MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", "" + (System.currentTimeMillis() + 300000));
        } else {
            MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", "" + bootUpdateTime);
        }
        new MivoUpdateNotificationService().scheduleService();
    }
}
