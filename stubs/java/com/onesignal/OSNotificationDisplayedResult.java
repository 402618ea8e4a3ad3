// Stand-in for the OneSignal SDK 3.x: the Android id a displayed notification got.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
