/*
 * Holds one video partner account: ids, names, profile picture, follower and review counts,
 * rating, VIP and premium data, country and status flags. VideoPartnerParser fills only part of it
 * through the constructor: the ids, names, picture, follower count and the suspended, verified and
 * bookable flags. The other fields keep their defaults unless a setter runs or Gson fills them
 * through the annotated keys. Accessors read and write fields directly, except getVideoPartnerId,
 * which maps a null id to 0.
 */
package mivo.tv.util.Parser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mivo.tv.util.api.MivoRootResponseModel;

public class VideoPartner extends MivoRootResponseModel implements Serializable {

    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("api_user_id")
    private Integer apiUserId;
    @Expose
    @SerializedName("uploader_name")
    private String uploaderName;
    @Expose
    @SerializedName("name")
    private String name;
    private String objectId;
    /**
     * The id is boxed so it can be null, and getVideoPartnerId reports null as 0.
     */
    @Expose
    @SerializedName("video_partner_id")
    private Integer videoPartnerId;
    /**
     * This field is separate from followerCount. The constructor's follower parameter goes into
     * followerCount, so this field changes only through setFollower.
     */
    private int follower;
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;
    @Expose
    @SerializedName("follower_count")
    private int followerCount;
    @Expose
    @SerializedName("vip_level")
    private Integer vipLevel;
    /**
     * Neither the constructor nor the parser sets premiumUntil, so it stays 0 unless
     * setPremiumUntil runs or Gson fills it.
     */
    @Expose
    @SerializedName("premium_until")
    private long premiumUntil;
    @Expose
    @SerializedName("followed")
    private boolean followed;
    @Expose
    @SerializedName("profile_picture_url")
    private String profilePictureUrl;
    @Expose
    @SerializedName("is_verified")
    private boolean isVerified;
    @Expose
    @SerializedName("is_suspended")
    private boolean isSuspend;
    @Expose
    @SerializedName("is_bookable")
    private boolean isBookable;
    @Expose
    @SerializedName("is_private")
    private boolean isPrivate;
    @Expose
    @SerializedName("virtual")
    private boolean virtual;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("rating")
    private float rating;
    @Expose
    @SerializedName("review_count")
    private int reviewCount;
    @Expose
    @SerializedName("country")
    private String country;

    /**
     * The follower argument is stored in followerCount, and profilePicture receives whatever
     * string the caller passes; the parser passes the profile_picture_url value. The int
     * videoPartnerId is boxed into the Integer field, so an object built here never has a null id.
     */
    public VideoPartner(String username, Integer apiUserId, String uploaderName, String name, String objectId,
                        int videoPartnerId, String profilePicture, int follower, boolean isSuspend, boolean isverified, boolean isBookable) {
        this.username = username;
        this.apiUserId = apiUserId;
        this.uploaderName = uploaderName;
        this.name = name;
        this.objectId = objectId;
        this.videoPartnerId = videoPartnerId;
        this.followerCount = follower;
        this.profilePicture = profilePicture;
        this.isVerified = isverified;
        this.isSuspend = isSuspend;
        this.isBookable = isBookable;
    }



    public boolean isBookable() {
        return isBookable;
    }

    public void setBookable(boolean bookable) {
        isBookable = bookable;
    }

    public Integer getApiUserId() {
        return apiUserId;
    }

    public void setApiUserId(Integer apiUserId) {
        this.apiUserId = apiUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSuspend() {
        return isSuspend;
    }

    public void setSuspend(boolean suspend) {
        isSuspend = suspend;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Unboxes behind a null guard, so an id that was never set, or was set to null through the
     * Integer overload, reads as 0 instead of throwing NullPointerException.
     */
    public int getVideoPartnerId() {
        return videoPartnerId == null ? 0 : videoPartnerId;
    }

    /**
     * There are two overloads. A call with an int picks this one, while setVideoPartnerId(null)
     * can only match the Integer overload below.
     */
    public void setVideoPartnerId(int videoPartnerId) {
        this.videoPartnerId = videoPartnerId;
    }

    public int getFollower() {
        return follower;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Accepts null, which getVideoPartnerId then reports as 0.
     */
    public void setVideoPartnerId(Integer videoPartnerId) {
        this.videoPartnerId = videoPartnerId;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    /**
     * Holds the count the constructor receives as follower. For example, a follower_count of 120
     * in the JSON reads back here as 120, while getFollower still returns 0.
     */
    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public long getPremiumUntil() {
        return premiumUntil;
    }

    public void setPremiumUntil(long premiumUntil) {
        this.premiumUntil = premiumUntil;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
