/* Stand-in for FacebookRequestError of the Facebook Android SDK 4.x: the error of a Graph request. */
package com.facebook;

public final class FacebookRequestError {

    private final int errorCode;
    private final String errorMessage;

    public FacebookRequestError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError errorCode:" + errorCode + " errorMessage:" + errorMessage + "}";
    }
}
