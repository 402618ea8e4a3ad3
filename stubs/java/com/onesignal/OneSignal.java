// Stand-in for the OneSignal SDK 3.x (push delivery needs its maker's servers): keeps the user's tags
// on the device, and holds the handlers the app registers so that a host or test can hand
// it a received or opened notification. Nothing is sent anywhere.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static final JSONObject tags = new JSONObject();
    private static NotificationOpenedHandler openedHandler;
    private static NotificationReceivedHandler receivedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public void init() { }
    }

    public static void setEmail(String address) {
    }

    public static void syncHashedEmail(String address) {
    }

    /** Stores every key of the object as a string tag, as OneSignal does. */
    public static synchronized void sendTags(JSONObject keyValues) {
        if (keyValues == null) return;
        Iterator<String> keys = keyValues.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            try {
                tags.put(k, keyValues.isNull(k) ? JSONObject.NULL : String.valueOf(keyValues.get(k)));
            } catch (JSONException ignored) {
            }
        }
    }

    public static void getTags(GetTagsHandler handler) {
        JSONObject copy;
        synchronized (OneSignal.class) {
            try {
                copy = new JSONObject(tags.toString());
            } catch (JSONException e) {
                copy = new JSONObject();
            }
        }
        if (handler != null) handler.tagsAvailable(copy);
    }

    /** Hands a notification to the registered received handler (what the service does on delivery). */
    public static void handleReceived(OSNotification notification) {
        NotificationReceivedHandler h = receivedHandler;
        if (h != null) h.notificationReceived(notification);
    }

    /** Hands an opened notification to the registered opened handler (what the SDK does on a tap). */
    public static void handleOpened(OSNotificationOpenResult result) {
        NotificationOpenedHandler h = openedHandler;
        if (h != null) h.notificationOpened(result);
    }
}
