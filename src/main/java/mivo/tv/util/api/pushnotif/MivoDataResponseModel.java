package mivo.tv.util.api.pushnotif;

import org.json.JSONObject;

/**
 * The content of a push message (FCM data map, the GCM "default" JSON or OneSignal's additional
 * data), read from its JSON. The keys are those of the notify* extras (MivoConstant): title, url,
 * info, subtext, icon_url, timestamp, video_partner_id, category, type, product_shop_id, order_id,
 * duration, gig_id, is_cameo, role, chatroom, quota and video_job_id; the alert text is under
 * aps.alert (or a top-level alert). Every value is kept as text; a missing key reads as null, but
 * for the picture and icon addresses, which read as "" (no picture), as the services test them.
 */
public class MivoDataResponseModel {

    private final Aps aps;
    private final String title;
    private final String url;
    private final String info;
    private final String subtext;
    private final String iconUrl;
    private final String timestamp;
    private final String videoPartnerId;
    private final String category;
    private final String type;
    private final String productShopId;
    private final String orderId;
    private final String duration;
    private final String gigId;
    private final boolean cameo;
    private final String role;
    private final String chatroom;
    private final String quota;
    private final String videoJobId;
    /**
     * True when the message came through OneSignal.
     */
    private final boolean fromOneSignal;

    /**
     * @param json          the message's data
     * @param fromOneSignal "true" when OneSignal delivered it, "false" for FCM/GCM
     */
    public MivoDataResponseModel(JSONObject json, String fromOneSignal) {
        if (json == null) json = new JSONObject();
        this.fromOneSignal = "true".equalsIgnoreCase(fromOneSignal);
        JSONObject apsJson = json.optJSONObject("aps");
        this.aps = new Aps(apsJson != null ? text(apsJson, "alert") : text(json, "alert"));
        this.title = text(json, "title");
        this.url = json.optString("url");
        this.info = text(json, "info");
        this.subtext = text(json, "subtext");
        this.iconUrl = json.isNull("icon_url") ? "" : json.optString("icon_url");
        this.timestamp = text(json, "timestamp");
        this.videoPartnerId = text(json, "video_partner_id");
        this.category = text(json, "category");
        this.type = text(json, "type");
        this.productShopId = text(json, "product_shop_id");
        this.orderId = text(json, "order_id");
        this.duration = text(json, "duration");
        this.gigId = text(json, "gig_id");
        this.cameo = "true".equalsIgnoreCase(text(json, "is_cameo")) || "1".equals(text(json, "is_cameo"));
        this.role = text(json, "role");
        this.chatroom = text(json, "chatroom");
        this.quota = text(json, "quota");
        this.videoJobId = text(json, "video_job_id");
    }

    private static String text(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? String.valueOf(json.opt(key)) : null;
    }

    /**
     * The alert part of the message.
     */
    public static class Aps {
        private final String alert;

        public Aps(String alert) {
            this.alert = alert;
        }

        public String getAlert() {
            return alert;
        }
    }

    public Aps getAps() { return aps; }

    public String getTitle() { return title; }

    public String getUrl() { return url; }

    public String getInfo() { return info; }

    public String getSubtext() { return subtext; }

    public String getIconUrl() { return iconUrl; }

    public String getTimestamp() { return timestamp; }

    public String getVideoPartnerId() { return videoPartnerId; }

    public String getCategory() { return category; }

    public String getType() { return type; }

    public String getProductShopId() { return productShopId; }

    public String getOrderId() { return orderId; }

    public String getDuration() { return duration; }

    public String getGigId() { return gigId; }

    public boolean isCameo() { return cameo; }

    public String getRole() { return role; }

    public String getChatroom() { return chatroom; }

    public String getQuota() { return quota; }

    public String getVideoJobId() { return videoJobId; }

    public boolean isFromOneSignal() { return fromOneSignal; }
}
