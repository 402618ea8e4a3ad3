/* Stand-in for Twitter (the Fabric-era kit entry point) of Twitter Kit for Android. */
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;

public class Twitter {

    private static final Twitter INSTANCE = new Twitter();

    public static Twitter getInstance() {
        return INSTANCE;
    }

    public static SessionManager getSessionManager() {
        return TwitterCore.getInstance().getSessionManager();
    }

    /** Ends the active session. */
    public static void logOut() {
        getSessionManager().clearActiveSession();
    }
}
