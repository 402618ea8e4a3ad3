// Stand-in for the OneSignal SDK 3.x: an opened notification and the action taken.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
