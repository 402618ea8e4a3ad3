// Stand-in for Fabric Answers: the predefined "share" event.
package com.crashlytics.android.answers;

public class ShareEvent extends PredefinedEvent<ShareEvent> {

    /**
     * Values go in unchecked, while Answers drops nulls and shortens long strings.
     */
    public ShareEvent putContentName(String contentName) { return put("contentName", contentName); }

    public ShareEvent putContentType(String contentType) { return put("contentType", contentType); }

    public ShareEvent putContentId(String contentId) { return put("contentId", contentId); }

    public ShareEvent putMethod(String method) { return put("method", method); }
    @Override
    public String getName() { return "share"; }
}
