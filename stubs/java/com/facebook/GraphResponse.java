/* Stand-in for GraphResponse of the Facebook Android SDK 4.x: the answer to a GraphRequest. */
package com.facebook;

public class GraphResponse {

    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public final FacebookRequestError getError() {
        return error;
    }
}
