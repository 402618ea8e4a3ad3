/*
 * Carries one watchable item as mapped by Gson from JSON: stream, upstream, HD and download URLs,
 * display data such as name, description and thumbnail, flags for premium, live and banned, and
 * the session keys for reactions and voting. Apart from plain getters and setters,
 * completeUpstreamURLWithWMSAuth joins the upstream URL with the WMS auth value kept in
 * MivoPreferencesManager. toString prints most fields under their JSON names.
 */
package mivo.tv.ui.live.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mivo.tv.util.common.MivoPreferencesManager;

public class MivoWatchableModel {

    @SerializedName("watchable_type")
    private String watchableType;

    @SerializedName("upstream_url")
    private String upstreamUrl;

    @SerializedName("profile_picture_url")
    private String profilePictureUrl;

    /**
     * Mapped to a long, so a non-numeric created_at value in the JSON makes Gson parsing fail.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("download_url")
    private String downloadUrl;

    @SerializedName("rank")
    private int rank;

    @SerializedName("model")
    private String model;

    /**
     * Kept as a String although it holds a count.
     */
    @SerializedName("watch_count")
    private String watchCount;

    @SerializedName("id")
    private int id;

    @SerializedName("identifier")
    @Expose
    private String identifier;

    @SerializedName("slug")
    private String slug;

    @SerializedName("hd_stream_url")
    private String hdStreamUrl;

    @SerializedName("video_partner_id")
    private int videoPartnerId;

    @SerializedName("uploader_name")
    private String uploaderName;

    @SerializedName("qs")
    private String qs;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("ads")
    private String ads;

    /**
     * A missing is_premium, is_live or is_banned key leaves the Java default false.
     */
    @SerializedName("is_premium")
    private boolean isPremium;

    @SerializedName("chat")
    private String chat;

    @SerializedName("name")
    private String name;

    @SerializedName("is_live")
    private boolean isLive;

    @SerializedName("is_banned")
    private boolean isBanned;

    @SerializedName("stream_url")
    private String streamUrl;

    @SerializedName("decrypter_key")
    private String decrypterKey;

    @Expose
    @SerializedName("react_session_key")
    private String reactSessionKey;

    @Expose
    @SerializedName("voting_session_key")
    private String votingSessionKey;

    public void setWatchableType(String watchableType){
        this.watchableType = watchableType;
    }

    public String getWatchableType(){
        return watchableType;
    }

    public void setUpstreamUrl(String upstreamUrl){
        this.upstreamUrl = upstreamUrl;
    }

    public String getUpstreamUrl(){
        return upstreamUrl;
    }

    /**
     * Concatenates with no separator, so the result is exactly the upstream URL followed by the
     * stored auth value. A null upstream URL gives the text "null" as the prefix.
     */
    public String completeUpstreamURLWithWMSAuth() {
        return getUpstreamUrl() + MivoPreferencesManager.getInstance().getWmsAuth();
    }

    public void setProfilePictureUrl(String profilePictureUrl){
        this.profilePictureUrl = profilePictureUrl;
    }

    public String getProfilePictureUrl(){
        return profilePictureUrl;
    }

    public void setCreatedAt(long createdAt){
        this.createdAt = createdAt;
    }

    public long getCreatedAt(){
        return createdAt;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public String getDescription(){
        return description;
    }

    public void setThumbnailUrl(String thumbnailUrl){
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl(){
        return thumbnailUrl;
    }

    public void setDownloadUrl(String downloadUrl){
        this.downloadUrl = downloadUrl;
    }

    /**
     * Declared as Object while the field is a String, so callers need a cast to use String
     * methods. The same holds for getWatchCount, getHdStreamUrl, getQs, getAds and
     * getDecrypterKey.
     */
    public Object getDownloadUrl(){
        return downloadUrl;
    }

    public void setRank(int rank){
        this.rank = rank;
    }

    public int getRank(){
        return rank;
    }

    public void setModel(String model){
        this.model = model;
    }

    public String getModel(){
        return model;
    }

    public void setWatchCount(String watchCount){
        this.watchCount = watchCount;
    }

    public Object getWatchCount(){
        return watchCount;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setSlug(String slug){
        this.slug = slug;
    }

    public String getSlug(){
        return slug;
    }

    public void setHdStreamUrl(String hdStreamUrl){
        this.hdStreamUrl = hdStreamUrl;
    }

    public Object getHdStreamUrl(){
        return hdStreamUrl;
    }

    public void setVideoPartnerId(int videoPartnerId){
        this.videoPartnerId = videoPartnerId;
    }

    public int getVideoPartnerId(){
        return videoPartnerId;
    }

    public void setUploaderName(String uploaderName){
        this.uploaderName = uploaderName;
    }

    public String getUploaderName(){
        return uploaderName;
    }

    public void setQs(String qs){
        this.qs = qs;
    }

    public Object getQs(){
        return qs;
    }

    public void setCreatedBy(String createdBy){
        this.createdBy = createdBy;
    }

    public String getCreatedBy(){
        return createdBy;
    }

    public void setAds(String ads){
        this.ads = ads;
    }

    public Object getAds(){
        return ads;
    }

    public void setIsPremium(boolean isPremium){
        this.isPremium = isPremium;
    }

    /**
     * The getter names double the prefix (isIsPremium, isIsLive, isIsBanned). Gson maps fields
     * directly, so these names do not affect the JSON.
     */
    public boolean isIsPremium(){
        return isPremium;
    }

    public void setChat(String chat){
        this.chat = chat;
    }

    public String getChat(){
        return chat;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setIsLive(boolean isLive){
        this.isLive = isLive;
    }

    public boolean isIsLive(){
        return isLive;
    }

    public void setIsBanned(boolean isBanned){
        this.isBanned = isBanned;
    }

    public boolean isIsBanned(){
        return isBanned;
    }

    public void setStreamUrl(String streamUrl){
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl(){
        return streamUrl;
    }

    public void setDecrypterKey(String decrypterKey){
        this.decrypterKey = decrypterKey;
    }

    public Object getDecrypterKey(){
        return decrypterKey;
    }

    /**
     * Neither session key nor identifier is read inside this class or printed by toString.
     */
    public String getVotingSessionKey() {
        return votingSessionKey;
    }

    public void setVotingSessionKey(String votingSessionKey) {
        this.votingSessionKey = votingSessionKey;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getReactSessionKey() {
        return reactSessionKey;
    }

    public void setReactSessionKey(String reactSessionKey) {
        this.reactSessionKey = reactSessionKey;
    }

    @Override
    public String toString(){
        return
                "MivoWatchableModel{" +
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
