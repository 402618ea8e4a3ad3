/*
 * Holds one video partner's profile as Gson decodes it from the API's JSON. Each annotated field
 * is bound to the snake_case key named in its @SerializedName, and plain getters and setters
 * expose the fields with no checks or side effects. Instances arrive inside
 * MivoVideoPartnerResponseModel lists or inside MivoVideoPartnerSingleResponseModel. The class is
 * Serializable, but Java serialization only succeeds while the nested location, language and
 * pricing objects it holds are serializable too. No method reads another field, so the class keeps
 * no invariants beyond what the server sends.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import mivo.tv.ui.region.MivoLanguange;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoVideoPartner extends MivoRootResponseModel implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Integer, so it stays null when the key is missing, unlike the primitive fields that
     * fall back to 0 or false. Two accessor pairs, getApiUser/setApiUser and
     * getApiUserId/setApiUserId, read and write this same field.
     */
    @SerializedName("api_user_id")
    @Expose
    private Integer apiUserId;
    /**
     * Also boxed, so null means the JSON had no id, and getId passes that null on unchanged;
     * unboxing it into an int would throw NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;
    /**
     * Primitive flags such as this one read false whenever the key is absent, so a missing
     * is_verified cannot be told apart from an explicit false.
     */
    @SerializedName("is_verified")
    @Expose
    private boolean verified;
    @SerializedName("is_suspended")
    @Expose
    private boolean suspend;
    /**
     * Two getters, getIsPrivate and isPrivate, return this same value, and both setIsPrivate and
     * setPrivate write it.
     */
    @SerializedName("is_private")
    @Expose
    private boolean isPrivate;
    private boolean live;
    @Expose
    @SerializedName("is_bookable")
    private boolean isBookable;
    @Expose
    @SerializedName("follower_count")
    private int followerCount;
    @Expose
    @SerializedName("followed")
    private boolean followed;

    /**
     * A double that is 0.0 when the key is absent, so an unrated partner and one rated zero look
     * the same here.
     */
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
     * Lists like this one are left null, not empty, when the key is missing, so callers must check
     * for null before iterating.
     */
    @Expose
    @SerializedName("video_partner_pricing")
    private List<MivoVideoPartnerPricing> videoPartnerPricing;

    /**
     * The time values workingTime, lastVideoUploadAt, joinDate and birthday are plain longs with
     * no unit given in this class, and each is 0 when absent.
     */
    @Expose
    @SerializedName("working_time")
    private long workingTime;

    @Expose
    @SerializedName("bank_name")
    private String bankName;

    @Expose
    @SerializedName("bank_account")
    private String bankAccount;

    @Expose
    @SerializedName("bank_branch")
    private String bankBranch;

    /**
     * Like live, it carries no annotations and changes only through setGigList.
     */
    private boolean gigList;

    @Expose
    @SerializedName("last_video_upload_at")
    private long lastVideoUploadAt;

    /**
     * A single nested location parsed with MivoLocation's own mapping; visitLocation holds a list
     * of the same type.
     */
    @Expose
    @SerializedName("delivery_location")
    private MivoLocation deliveryLocation;

    @Expose
    @SerializedName("is_on_site")
    private boolean isOnSite;


    @Expose
    @SerializedName("virtual")
    private boolean virtual;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("languages")
    private List<MivoLanguange> languages;

    @Expose
    @SerializedName("visit_location")
    private List<MivoLocation> visitLocation;

    @Expose
    @SerializedName("join_date")
    private long joinDate;

    @Expose
    @SerializedName("birthday")
    private long birthday;

    @Expose
    @SerializedName("pending_gig_count")
    private int pendingGigCount;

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
     * Builds its text from only id, name, apiUserId and profilePicture, under the label
     * MivoSubscription. The other fields never appear, and null values print as the word null.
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

    public boolean isGigList() {
        return gigList;
    }

    public void setGigList(boolean gigList) {
        this.gigList = gigList;
    }

    public MivoLocation getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(MivoLocation deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isOnSite() {
        return isOnSite;
    }

    public void setOnSite(boolean onSite) {
        isOnSite = onSite;
    }

    public List<MivoLanguange> getLanguages() {
        return languages;
    }

    public void setLanguages(List<MivoLanguange> languages) {
        this.languages = languages;
    }

    public List<MivoLocation> getVisitLocation() {
        return visitLocation;
    }

    public void setVisitLocation(List<MivoLocation> visitLocation) {
        this.visitLocation = visitLocation;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(long joinDate) {
        this.joinDate = joinDate;
    }

    public int getPendingGigCount() {
        return pendingGigCount;
    }

    public void setPendingGigCount(int pendingGigCount) {
        this.pendingGigCount = pendingGigCount;
    }


}
