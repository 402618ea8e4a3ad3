/* Stand-in for Sharer of the Facebook Android SDK 4.x (its Result type). */
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
