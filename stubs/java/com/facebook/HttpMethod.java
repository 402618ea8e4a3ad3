/* Stand-in for HttpMethod of the Facebook Android SDK 4.x. */
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
