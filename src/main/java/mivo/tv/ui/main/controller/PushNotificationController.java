/*
 * Turns push-notification web URLs into app routes and pulls the last path segment out as a slug.
 */
package mivo.tv.ui.main.controller;

public class PushNotificationController {

    public PushNotificationController() {

    }

    /**
     * '/mobile/#/video/x' becomes '/video/x'; the contains check matches "mobile" anywhere, but
     * only "/mobile/" is removed.
     */
    public String parseURL(String url) {
        String convertedURL = "";
        if (url.contains("mobile")) {
            convertedURL = url.replace("/mobile/", "/");
        } else {
            convertedURL = url;
        }

        convertedURL = convertedURL.replace("/#/", "/");
        return convertedURL;
    }

    /**
     * Splitting on '/' leaves no slash in the last part, so substring returns it whole; split also
     * drops trailing empty parts, so a trailing slash is ignored.
     */
    public String parseSlug(String url) {
        String slug = "";
        String lastString = "";
        String[] urlArray = url.split("/");
        lastString = urlArray[urlArray.length-1];
        int lastIndexPoint = lastString.lastIndexOf("/");
        slug = lastString.substring(lastIndexPoint + 1);
        System.out.println("tessss"+slug);

        return slug;
    }
}
