// Stand-in for the OneSignal SDK 3.x's NotificationExtenderService (delivery needs its maker's
// servers): the app's subclass decides how a received notification shows; displayNotification posts
// it through the NotificationManager with the subclass's extender applied. The host (system or test)
// starts it as the SDK does, with action com.onesignal.NotificationExtender and the extra
// "json_payload": the pushed message as JSON (alert, title, and custom = {"a": additional data},
// custom as an object or as its JSON text). A shown notification goes on to the received
// handler registered with OneSignal.
package com.onesignal;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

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
        // as the SDK does once a notification shows: the app's received handler hears of it
        OSNotification shown = new OSNotification();
        shown.payload = p;
        OneSignal.handleReceived(shown);
        return result;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String json = intent != null ? intent.getStringExtra("json_payload") : null;
        if (json == null) return;
        try {
            JSONObject message = new JSONObject(json);
            Object custom = message.opt("custom");
            JSONObject customJson = custom instanceof JSONObject ? (JSONObject) custom
                    : custom != null ? new JSONObject(custom.toString()) : new JSONObject();
            OSNotificationReceivedResult received = new OSNotificationReceivedResult();
            received.payload.title = message.optString("title", null);
            received.payload.body = message.optString("alert", null);
            received.payload.additionalData = customJson.optJSONObject("a");
            process(received);
        } catch (JSONException ignored) {
            // not a OneSignal message: nothing to show
        }
    }
}
