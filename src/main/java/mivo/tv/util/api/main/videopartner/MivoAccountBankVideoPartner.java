/*
 * Gson model of a video partner's profile, covering follower, rating, pricing and bank-account
 * details, with each @SerializedName field mapped to one JSON key. Getters and setters only read
 * and write these fields; no value is derived. Primitive fields fall back to false, 0 or 0.0 when
 * their key is absent, while Integer, String and List fields stay null. The class extends the
 * shared root response model and is Serializable, so instances can be written out whole.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoAccountBankVideoPartner extends MivoRootResponseModel implements Serializable {

    /**
     * id is an Integer rather than an int, so a missing key leaves it null instead of 0, and
     * callers must null-check before unboxing.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Two accessor pairs, getApiUser/setApiUser and getApiUserId/setApiUserId, both read and write
     * this one field.
     */
    @Expose
    @SerializedName("api_user_id")
    private Integer apiUserId;
    /**
     * Both getIsPrivate and isPrivate return this field, and both setIsPrivate and setPrivate
     * assign it.
     */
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
     * The value is a primitive long, so an absent key reads as 0.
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
    @Expose
    @SerializedName("username")
    private String username;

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
     * The pricing list is null, not empty, when the response omits the key.
     */
    @Expose
    @SerializedName("video_partner_pricing")
    private List<MivoVideoPartnerPricing> videoPartnerPricing;

    @Expose
    @SerializedName("working_time")
    private long workingTime;

    @Expose
    @SerializedName("bank_account")
    private String bankAccount;

    @Expose
    @SerializedName("bank_branch")
    private String bankBranch;

    @Expose
    @SerializedName("bank_name")
    private String bankName;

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
     * This reads the same apiUserId field as getApiUserId, so a change made through either
     * accessor pair shows up in the other.
     */
    public Integer getApiUser() {
        return apiUserId;
    }

    public void setApiUser(Integer apiUser) {
        this.apiUserId = apiUser;
    }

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
     * The string holds only id, name, apiUserId and profilePicture; the bank, pricing and rating
     * fields do not appear in it.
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

    /**
     * The three bank fields are plain Strings filled only from the response or these setters;
     * nothing here checks their format.
     */
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }
}
