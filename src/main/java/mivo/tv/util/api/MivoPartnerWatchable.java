/*
 * Gson model of one partner profile returned by the API, with each annotated field filled from the
 * JSON key named in its @SerializedName. Besides plain getters and setters, it picks prices out of
 * the partner's pricing list by type name. The field live carries no annotations and is set only
 * through setLive. Several accessor pairs share one field, so writes through either name are seen
 * by both.
 */
package mivo.tv.util.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import mivo.tv.ui.talent.MivoCategoryTalent;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerPricing;

public class MivoPartnerWatchable extends MivoRootResponseModel implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("api_user_id")
    private Integer apiUserId;

    @Expose
    @SerializedName("is_private")
    private boolean isPrivate;

    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;

    @Expose
    @SerializedName("virtual")
    private boolean virtual;

    @Expose
    @SerializedName("follower_count")
    private int followerCount;

    /**
     * Copied straight from the JSON number with no conversion; defaults to 0 when the key is
     * absent.
     */
    @Expose
    @SerializedName("last_video_upload_at")
    private long lastVideoUploadAt;

    @Expose
    @SerializedName("followed")
    private boolean followed;

    @Expose
    @SerializedName("is_suspended")
    private boolean suspend;

    @Expose
    @SerializedName("is_verified")
    private boolean verified;

    private boolean live;

    @Expose
    @SerializedName("is_bookable")
    private boolean isBookable;

    @Expose
    @SerializedName("rating")
    private double rating;

    @Expose
    @SerializedName("review_count")
    private int reviewCount;

    @Expose
    @SerializedName("referral_code")
    private String referralCode;

    @Expose
    @SerializedName("referrer_id")
    private String referrerId;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Scanned by getPersonalPrice and getEndorsePrice; may be null when the key is missing from
     * the response.
     */
    @Expose
    @SerializedName("video_partner_pricing")
    private List<MivoVideoPartnerPricing> videoPartnerPricing;

    @Expose
    @SerializedName("working_time")
    private long workingTime;

    @Expose
    @SerializedName("watchable")
    private List<MivoWatchable> watchable;

    @Expose
    @SerializedName("categories")
    private List<MivoCategoryTalent> categories;

    @Expose
    @SerializedName("gig_video")
    private List<MivoWatchable> gigVideos;

    @Expose
    @SerializedName("gig_video_count")
    private int gigVideoCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads apiUserId, the same field as getApiUserId, so either getter or either setter acts on
     * one value.
     */
    public Integer getApiUser() {
        return apiUserId;
    }

    public void setApiUser(Integer apiUser) {
        this.apiUserId = apiUser;
    }

    /**
     * Same field as isPrivate(); setIsPrivate and setPrivate both write it.
     */
    public boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public long getLastVideoUploadAt() {
        return lastVideoUploadAt;
    }

    public void setLastVideoUploadAt(long lastVideoUploadAt) {
        this.lastVideoUploadAt = lastVideoUploadAt;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Prints only id, name, apiUserId and profilePicture, under the label shown, and omits every
     * other field.
     */
    @Override
    public String toString() {
        return "MivoSubscription{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", apiUser=" + apiUserId +
                ", profile_picture='" + profilePicture + '\'' +
                '}';
    }

    public boolean isSuspend() {
        return suspend;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getApiUserId() {
        return apiUserId;
    }

    public void setApiUserId(Integer apiUserId) {
        this.apiUserId = apiUserId;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isBookable() {
        return isBookable;
    }

    public void setBookable(boolean bookable) {
        isBookable = bookable;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferrerId() {
        return referrerId;
    }

    public void setReferrerId(String referrerId) {
        this.referrerId = referrerId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<MivoVideoPartnerPricing> getVideoPartnerPricing() {
        return videoPartnerPricing;
    }

    public void setVideoPartnerPricing(List<MivoVideoPartnerPricing> videoPartnerPricing) {
        this.videoPartnerPricing = videoPartnerPricing;
    }

    public long getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(long workingTime) {
        this.workingTime = workingTime;
    }

    public List<MivoWatchable> getWatchable() {
        return watchable;
    }

    public void setWatchable(List<MivoWatchable> watchable) {
        this.watchable = watchable;
    }

    public List<MivoCategoryTalent> getCategories() {
        return categories;
    }

    public void setCategories(List<MivoCategoryTalent> categories) {
        this.categories = categories;
    }

    public List<MivoWatchable> getGigVideos() {
        return gigVideos;
    }

    public void setGigVideos(List<MivoWatchable> gigVideos) {
        this.gigVideos = gigVideos;
    }

    public int getGigVideoCount() {
        return gigVideoCount;
    }

    public void setGigVideoCount(int gigVideoCount) {
        this.gigVideoCount = gigVideoCount;
    }

    /**
     * Walks the pricing list in order and returns the price of the first entry whose type equals
     * "personal" ignoring case, so with entries endorsement 500, PERSONAL 200, personal 300 it
     * returns 200. Every entry's type must be non-null because equalsIgnoreCase is called on it.
     */
    public long getPersonalPrice() {
        if(videoPartnerPricing != null && videoPartnerPricing.size() > 0) {
            Iterator<MivoVideoPartnerPricing> iterator = videoPartnerPricing.iterator();
            while(iterator.hasNext()) {
                MivoVideoPartnerPricing price = iterator.next();
                if(price.getType().equalsIgnoreCase("personal")) {
                    return price.getPrice();
                }
            }
        }
        // Reached when the list is null, empty or has no matching type; a result of 0 therefore
        // cannot be told apart from a real zero price.
        return 0L;
    }

    /**
     * Same scan as getPersonalPrice but matches the type "endorsement"; it returns the first match
     * in list order and 0 when there is none.
     */
    public long getEndorsePrice() {
        if(videoPartnerPricing != null && videoPartnerPricing.size() > 0) {
            Iterator<MivoVideoPartnerPricing> iterator = videoPartnerPricing.iterator();
            while(iterator.hasNext()) {
                MivoVideoPartnerPricing price = iterator.next();
                if(price.getType().equalsIgnoreCase("endorsement")) {
                    return price.getPrice();
                }
            }
        }
        return 0L;
    }
}
