/*
 * Maps one JSON object describing a streamed item onto Java fields through Gson, using the keys
 * named by @SerializedName. The object carries stream, upstream, thumbnail and picture URLs,
 * naming and owner strings, numeric counters and ids, and live, premium and banned flags. Five
 * fields are typed Object and accept any JSON shape: download_url, hd_stream_url, qs, ads and
 * decrypter_key. The class only stores values, through plain getters and setters, and prints them
 * in toString.
 */
package mivo.tv.ui.live.model.response;

import com.google.gson.annotations.SerializedName;

public class MivoPingModel {

    @SerializedName("upstream_url")
    private String upstreamUrl;

    @SerializedName("profile_picture_url")
    private String profilePictureUrl;

    /**
     * A long, unlike the int counters, so it holds values beyond the int range; a missing key
     * reads as 0.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * As an Object it receives null, a String, a Double or a map depending on the JSON, so callers
     * must check the type before casting.
     */
    @SerializedName("download_url")
    private Object downloadUrl;

    /**
     * rank, watch_count, id and video_partner_id are ints. A missing key gives 0, while a value
     * such as 1.5 or one beyond the int range makes Gson throw and fail the whole parse.
     */
    @SerializedName("rank")
    private int rank;

    @SerializedName("model")
    private String model;

    @SerializedName("watch_count")
    private int watchCount;

    @SerializedName("id")
    private int id;

    @SerializedName("slug")
    private String slug;

    /**
     * Unlike stream_url, which is typed String, this Object field accepts any shape, so a JSON
     * object here parses while the same value under stream_url would fail.
     */
    @SerializedName("hd_stream_url")
    private Object hdStreamUrl;

    @SerializedName("video_partner_id")
    private int videoPartnerId;

    @SerializedName("uploader_name")
    private String uploaderName;

    @SerializedName("qs")
    private Object qs;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("ads")
    private Object ads;

    /**
     * The field and its accessors keep the "is" prefix (isIsPremium, setIsPremium). Gson binds
     * through the field and its key, so the odd accessor names do not affect parsing.
     */
    @SerializedName("is_premium")
    private boolean isPremium;

    @SerializedName("chat")
    private String chat;

    @SerializedName("name")
    private String name;

    /**
     * Defaults to false, so an item whose reply omits "is_live" reads as not live.
     */
    @SerializedName("is_live")
    private boolean isLive;

    @SerializedName("is_banned")
    private boolean isBanned;

    @SerializedName("stream_url")
    private String streamUrl;

    @SerializedName("decrypter_key")
    private Object decrypterKey;

    /**
     * Declared last but printed first by toString; the field order plays no part in JSON mapping.
     */
    @SerializedName("watchable_type")
    private String watchableType;

    public void setWatchableType(String watchableType) {
        this.watchableType = watchableType;
    }

    public String getWatchableType() {
        return watchableType;
    }

    public void setUpstreamUrl(String upstreamUrl) {
        this.upstreamUrl = upstreamUrl;
    }

    public String getUpstreamUrl() {
        return upstreamUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setDownloadUrl(Object downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Object getDownloadUrl() {
        return downloadUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    public void setHdStreamUrl(Object hdStreamUrl) {
        this.hdStreamUrl = hdStreamUrl;
    }

    public Object getHdStreamUrl() {
        return hdStreamUrl;
    }

    public void setVideoPartnerId(int videoPartnerId) {
        this.videoPartnerId = videoPartnerId;
    }

    public int getVideoPartnerId() {
        return videoPartnerId;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setQs(Object qs) {
        this.qs = qs;
    }

    public Object getQs() {
        return qs;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setAds(Object ads) {
        this.ads = ads;
    }

    public Object getAds() {
        return ads;
    }

    public void setIsPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

    public boolean isIsPremium() {
        return isPremium;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public String getChat() {
        return chat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public boolean isIsLive() {
        return isLive;
    }

    public void setIsBanned(boolean isBanned) {
        this.isBanned = isBanned;
    }

    public boolean isIsBanned() {
        return isBanned;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setDecrypterKey(Object decrypterKey) {
        this.decrypterKey = decrypterKey;
    }

    public Object getDecrypterKey() {
        return decrypterKey;
    }

    @Override
    public String toString() {
        // Emits all twenty-five fields with their JSON key as the label, each value in single
        // quotes; Object fields print through their own toString, so a map prints as {key=value}.
        return
                "MivoPingModel{" +
                        "watchable_type = '" + watchableType + '\'' +
                        ",upstream_url = '" + upstreamUrl + '\'' +
                        ",profile_picture_url = '" + profilePictureUrl + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",description = '" + description + '\'' +
                        ",thumbnail_url = '" + thumbnailUrl + '\'' +
                        ",download_url = '" + downloadUrl + '\'' +
                        ",rank = '" + rank + '\'' +
                        ",model = '" + model + '\'' +
                        ",watch_count = '" + watchCount + '\'' +
                        ",id = '" + id + '\'' +
                        ",slug = '" + slug + '\'' +
                        ",hd_stream_url = '" + hdStreamUrl + '\'' +
                        ",video_partner_id = '" + videoPartnerId + '\'' +
                        ",uploader_name = '" + uploaderName + '\'' +
                        ",qs = '" + qs + '\'' +
                        ",created_by = '" + createdBy + '\'' +
                        ",ads = '" + ads + '\'' +
                        ",is_premium = '" + isPremium + '\'' +
                        ",chat = '" + chat + '\'' +
                        ",name = '" + name + '\'' +
                        ",is_live = '" + isLive + '\'' +
                        ",is_banned = '" + isBanned + '\'' +
                        ",stream_url = '" + streamUrl + '\'' +
                        ",decrypter_key = '" + decrypterKey + '\'' +
                        "}";
    }
}
