/* Stand-in for FacebookException of the Facebook Android SDK 4.x. */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(Throwable throwable) {
        super(throwable);
    }

    /** As in the SDK, the text of the exception is its message alone. */
    @Override
    public String toString() {
        return getMessage();
    }
}
