// Stand-in for the OneSignal SDK 3.x: the content of a notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
