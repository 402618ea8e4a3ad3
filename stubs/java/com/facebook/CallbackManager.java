/*
 * Stand-in for CallbackManager of the Facebook Android SDK 4.x: the activity hands its
 * onActivityResult to it, and it passes the result to the login or share request that started the
 * sign-in stand-in screen with that request code.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
