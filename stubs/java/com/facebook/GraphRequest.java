/*
 * Stand-in for GraphRequest of the Facebook Android SDK 4.x. Facebook's Graph API is a server, so
 * the stand-in answers the two requests the app makes from the state of the current token:
 * POST <user>/feed needs the "publish_actions" permission;
 * DELETE <user>/permissions revokes the app's permissions (the token stops being current). A
 * request without the current token, or any other request, gets an error. The answer arrives on
 * the main looper.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse execute() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (accessToken == null || current == null || !current.getToken().equals(accessToken.getToken())) {
            return error(190, "Invalid OAuth access token.");
        }
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        String[] parts = path.split("/");
        String edge = parts.length == 2 ? parts[1] : "";
        if (httpMethod == HttpMethod.POST && edge.equals("feed")) {
            if (!accessToken.getPermissions().contains("publish_actions")) {
                return error(200, "Requires extended permission: publish_actions");
            }
            if (parameters.getString("link") == null && parameters.getString("message") == null) {
                return error(100, "Missing message or attachment.");
            }
            return new GraphResponse(null);
        }
        if (httpMethod == HttpMethod.DELETE && edge.equals("permissions")) {
            AccessToken.setCurrentAccessToken(null);
            return new GraphResponse(null);
        }
        return error(100, "Unsupported " + httpMethod + " request: " + graphPath);
    }

    private static GraphResponse error(int code, String message) {
        return new GraphResponse(new FacebookRequestError(code, message));
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
