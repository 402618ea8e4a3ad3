/*
 * Maps one search hit to a VideoPartner, reading each field with a default and rejecting hits that
 * have no video partner id.
 */
package mivo.tv.util.Parser;

import org.json.JSONObject;

public class VideoPartnerParser {

    /**
     * Upper-cases uploader_name and name using the default locale, and passes profile_picture_url
     * as the profile picture. A null input yields null, and so does a hit whose video_partner_id
     * is missing or 0; for example, {"video_partner_id":0} is dropped.
     */
    public VideoPartner parse(JSONObject videPartnerJsonObj) {
        if (videPartnerJsonObj == null) {
            return null;
        }

        Integer apiUserId = videPartnerJsonObj.optInt("api_user_id");
        String username = videPartnerJsonObj.optString("username");
        String uploaderName = videPartnerJsonObj.optString("uploader_name").toUpperCase();
        String name = videPartnerJsonObj.optString("name").toUpperCase();
        String objectId = videPartnerJsonObj.optString("objectID");
        int videoPartnerId = videPartnerJsonObj.optInt("video_partner_id", 0);
        int followerCount = videPartnerJsonObj.optInt("follower_count", 0);
        boolean isSuspended = videPartnerJsonObj.optBoolean("is_suspended", false);
        boolean isVerified = videPartnerJsonObj.optBoolean("is_verified", false);
        boolean isBookable = videPartnerJsonObj.optBoolean("is_bookable", false);

        String profilePictureUrl = videPartnerJsonObj.optString("profile_picture_url");

        if (apiUserId == null || uploaderName == null
                || objectId == null || videoPartnerId == 0) {
            return null;
        } else {
            return new VideoPartner(username, apiUserId, uploaderName, name,
                    objectId, videoPartnerId, profilePictureUrl, followerCount, isSuspended, isVerified, isBookable);
        }
    }
}
