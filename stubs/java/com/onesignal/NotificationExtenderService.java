// Stand-in for the OneSignal SDK 3.x's NotificationExtenderService (delivery needs its maker's
// servers): the app's subclass decides how a received notification shows; displayNotification posts
// it through the NotificationManager with the subclass's extender applied.
package com.onesignal;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationExtenderService extends IntentService {

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    private static final AtomicInteger nextId = new AtomicInteger(1000);
    private OSNotificationReceivedResult current;

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    /** Processes one received notification (what the SDK does when a message arrives). */
    public boolean process(OSNotificationReceivedResult notification) {
        current = notification;
        try {
            return onNotificationProcessing(notification);
        } finally {
            current = null;
        }
    }

    protected final OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        int id = overrideSettings != null && overrideSettings.androidNotificationId != null
                ? overrideSettings.androidNotificationId : nextId.getAndIncrement();
        OSNotificationPayload p = current != null ? current.payload : new OSNotificationPayload();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "onesignal")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(p.title)
                .setContentText(p.body);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder = overrideSettings.extender.extend(builder);
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.notify(id, builder.build());
        result.androidNotificationId = id;
        return result;
    }

    @Override
    protected void onHandleIntent(Intent intent) { }
}
