// Stand-in for Fabric Answers: the predefined "contentView" event.
package com.crashlytics.android.answers;

public class ContentViewEvent extends PredefinedEvent<ContentViewEvent> {

    /**
     * Null and long values are stored as given; Answers skips nulls and trims long strings.
     */
    public ContentViewEvent putContentName(String contentName) { return put("contentName", contentName); }

    public ContentViewEvent putContentType(String contentType) { return put("contentType", contentType); }

    public ContentViewEvent putContentId(String contentId) { return put("contentId", contentId); }

    @Override
    public String getName() { return "contentView"; }
}
