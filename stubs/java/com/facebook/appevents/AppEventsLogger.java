/*
 * Stand-in for AppEventsLogger of the Facebook Android SDK 4.x (app event analytics sent to
 * Facebook). Nothing is sent; the calls the app makes are accepted.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    /** Marks the app as no longer in the foreground; there is no analytics server to tell. */
    public static void deactivateApp(Context context) {
    }
}
