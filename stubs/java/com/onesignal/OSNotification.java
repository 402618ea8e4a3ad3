// Stand-in for the OneSignal SDK 3.x: a notification as handed to the app's handlers.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
