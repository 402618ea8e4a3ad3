/*
 * Models a user account as returned by the API. It covers identity and profile fields, platform
 * flags, the session token and firebase JWT, role and permissions, premium status and expiry, and
 * per-period purchase limits. Gson fills the fields by their JSON keys, and almost every method is
 * a plain accessor. isPremium is the one computed method: it converts premium_until from seconds
 * to milliseconds and compares the result with the current time. MivoPremium extends this class
 * and overrides the purchase-limit accessors, and MivoUserResponseModel reads the first user's
 * premiumExpiryDate for its own check.
 */
package mivo.tv.util.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoUserModel extends MivoRootResponseModel implements Serializable {

    /**
     * Boolean wrappers are null when their key is absent. An unboxing read such as if
     * (getActivated()) therefore throws NullPointerException for a user sent without that key.
     */
    @Expose
    @SerializedName("has_youtube_access")
    private Boolean hasYoutubeAccess;

    @Expose
    @SerializedName("activated")
    private Boolean activated;
    @Expose
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * Fields declared as Object keep whatever JSON value arrives in Gson's generic form: a String,
     * a number, a map, a list or null. Callers must check the runtime type before using one.
     */
    @Expose
    @SerializedName("birthday")
    private Object birthday;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("facebook")
    private Object facebook;
    @Expose
    @SerializedName("first_name")
    private Object firstName;
    @Expose
    @SerializedName("gender")
    private Object gender;
    @Expose
    @SerializedName("google")
    private Object google;
    /**
     * The id is a boxed Integer, so it is null when absent, and a value above 2147483647 fails to
     * parse.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("is_android_user")
    private Boolean isAndroidUser;
    @Expose
    @SerializedName("is_desktop_user")
    private Boolean isDesktopUser;
    @Expose
    @SerializedName("is_ios_user")
    private Boolean isIosUser;
    @Expose
    @SerializedName("last_name")
    private Object lastName;
    @Expose
    @SerializedName("middle_name")
    private Object middleName;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("path")
    private Object path;
    /**
     * The session token is stored exactly as sent, and toString prints it in full.
     */
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("twitter")
    private Object twitter;
    /**
     * lastLoginTimestamp is an Integer, so a timestamp above 2147483647 fails to parse.
     */
    @Expose
    @SerializedName("last_login_timestamp")
    private Integer lastLoginTimestamp;
    @Expose
    @SerializedName("role")
    private String role;

    @Expose
    @SerializedName("can_upload")
    private Boolean canUpload;

    /**
     * A primitive long holding seconds, which isPremium multiplies by 1000. A missing key leaves
     * it at 0, and isPremium treats 0 as no expiry set.
     */
    @Expose
    @SerializedName("premium_until")
    private long premiumExpiryDate;

    @SerializedName("premium_level")
    private int premiumLevel;

    @Expose
    @SerializedName("firebase_jwt")
    private String firebaseJwt;

    @Expose
    @SerializedName("state")
    private String state;

    /**
     * This is the server's premium flag, and isUserPremium returns it as sent. isPremium instead
     * derives the status from premiumExpiryDate, so the two results can disagree.
     */
    @SerializedName("premium")
    private boolean userPremium;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * The three limits are primitive longs and default to 0 when absent. MivoPremium overrides all
     * three pairs of accessors with its own fields.
     */
    @Expose
    @SerializedName("daily_purchase_limit")
    private long dailyPurchaseLimit;

    @Expose
    @SerializedName("weekly_purchase_limit")
    private long weeklyPurchaseLimit;

    @Expose
    @SerializedName("monthly_purchase_limit")
    private long monthlyPurchaseLimit;

    public Boolean getActivated() {
        return activated;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getFacebook() {
        return facebook;
    }

    public void setFacebook(Object facebook) {
        this.facebook = facebook;
    }

    public Object getFirstName() {
        return firstName;
    }

    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public Object getGoogle() {
        return google;
    }

    public void setGoogle(Object google) {
        this.google = google;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getIsAndroidUser() {
        return isAndroidUser;
    }

    public void setIsAndroidUser(Boolean isAndroidUser) {
        this.isAndroidUser = isAndroidUser;
    }

    public Boolean getIsDesktopUser() {
        return isDesktopUser;
    }

    public void setIsDesktopUser(Boolean isDesktopUser) {
        this.isDesktopUser = isDesktopUser;
    }

    public Boolean getIsIosUser() {
        return isIosUser;
    }

    public void setIsIosUser(Boolean isIosUser) {
        this.isIosUser = isIosUser;
    }

    public Object getLastName() {
        return lastName;
    }

    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    public Object getMiddleName() {
        return middleName;
    }

    public void setMiddleName(Object middleName) {
        this.middleName = middleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getPath() {
        return path;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Object getTwitter() {
        return twitter;
    }

    public void setTwitter(Object twitter) {
        this.twitter = twitter;
    }

    public Integer getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    public void setLastLoginTimestamp(Integer lastLoginTimestamp) {
        this.lastLoginTimestamp = lastLoginTimestamp;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }


    /**
     * Returns true only when the expiry moment lies after the current time. For a non-zero expiry
     * such as 1500000000, the seconds become 1500000000000 ms, which is compared with
     * System.currentTimeMillis(). With an expiry of 0, the result depends only on the constant
     * date built on the first line. The check runs on every call, so the same object turns false
     * once its expiry passes.
     */
    public boolean isPremium(){
        // This fallback date is used only when premiumExpiryDate is 0.
        Date setDate = new Date(1484113518);
        Date now = new Date(System.currentTimeMillis());
        if (getPremiumExpiryDate()!=0) {
            // expiry date comes in seconds; append "000" to get milliseconds
            long setDateLong = Long.parseLong(getPremiumExpiryDate() + "000");
            // Appending digits acts like multiplying by 1000 and keeps a negative sign ("-5"
            // becomes "-5000"). A value above 9223372036854775 produces a string too large for a
            // long, and parseLong then throws NumberFormatException.
            setDate = new Date(setDateLong);
        }
        // The comparison is strict, so an expiry equal to the current millisecond counts as not
        // premium.
        return setDate.after(now);
    }

    public Boolean getHasYoutubeAccess() {
        return hasYoutubeAccess;
    }

    public void setHasYoutubeAccess(Boolean hasYoutubeAccess) {
        this.hasYoutubeAccess = hasYoutubeAccess;
    }

    public Boolean getCanUpload() {
        return canUpload;
    }

    public void setCanUpload(Boolean canUpload) {
        this.canUpload = canUpload;
    }

    public long getPremiumExpiryDate() {
        return premiumExpiryDate;
    }

    public void setPremiumExpiryDate(long premiumExpiryDate) {
        this.premiumExpiryDate = premiumExpiryDate;
    }

    public int getPremiumLevel() {
        return premiumLevel;
    }

    public void setPremiumLevel(int premiumLevel) {
        this.premiumLevel = premiumLevel;
    }


    public String getFirebaseJwt() {
        return firebaseJwt;
    }

    public void setFirebaseJwt(String firebaseJwt) {
        this.firebaseJwt = firebaseJwt;
    }

    public String getState() {
        return state;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isUserPremium() {
        return userPremium;
    }

    public void setUserPremium(boolean userPremium) {
        this.userPremium = userPremium;
    }

    /**
     * A second set of accessors for the same three platform fields. For example, getAndroidUser
     * and getIsAndroidUser read one field, so each sees a change made through the other.
     */
    public Boolean getAndroidUser() {
        return isAndroidUser;
    }

    public void setAndroidUser(Boolean androidUser) {
        isAndroidUser = androidUser;
    }

    public Boolean getDesktopUser() {
        return isDesktopUser;
    }

    public void setDesktopUser(Boolean desktopUser) {
        isDesktopUser = desktopUser;
    }

    public Boolean getIosUser() {
        return isIosUser;
    }

    public void setIosUser(Boolean iosUser) {
        isIosUser = iosUser;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public void setDailyPurchaseLimit(long dailyPurchaseLimit) {
        this.dailyPurchaseLimit = dailyPurchaseLimit;
    }

    public long getWeeklyPurchaseLimit() {
        return weeklyPurchaseLimit;
    }

    public void setWeeklyPurchaseLimit(long weeklyPurchaseLimit) {
        this.weeklyPurchaseLimit = weeklyPurchaseLimit;
    }

    public long getMonthlyPurchaseLimit() {
        return monthlyPurchaseLimit;
    }

    public void setMonthlyPurchaseLimit(long monthlyPurchaseLimit) {
        this.monthlyPurchaseLimit = monthlyPurchaseLimit;
    }

    /**
     * Omits state, phoneNumber, userPremium and the three purchase limits. It prints token and
     * firebaseJwt in full, so any output built from it contains both values.
     */
    @Override
    public String toString() {
        return "MivoUserModel{" +
                "activated=" + activated +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", birthday=" + birthday +
                ", email='" + email + '\'' +
                ", facebook=" + facebook +
                ", firstName=" + firstName +
                ", gender=" + gender +
                ", google=" + google +
                ", id=" + id +
                ", isAndroidUser=" + isAndroidUser +
                ", isDesktopUser=" + isDesktopUser +
                ", isIosUser=" + isIosUser +
                ", lastName=" + lastName +
                ", middleName=" + middleName +
                ", name='" + name + '\'' +
                ", path=" + path +
                ", token='" + token + '\'' +
                ", twitter=" + twitter +
                ", lastLoginTimestamp=" + lastLoginTimestamp +
                ", role='" + role + '\'' +
                ", hasYoutubeAccess=" + hasYoutubeAccess +
                ", canUpload=" + canUpload +
                ", premiumExpiryDate=" + premiumExpiryDate +
                ", firebaseJwt='" + firebaseJwt + '\'' +
                ", premiumLevel=" + premiumLevel +
                '}';
    }
}
