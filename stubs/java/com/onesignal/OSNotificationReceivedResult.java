// Stand-in for the OneSignal SDK 3.x: a notification received by the extender service.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
