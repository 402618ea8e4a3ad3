/*
 * Holds the user profile returned by the login call. Gson deserializes it from the JSON keys named
 * in the SerializedName annotations, and it extends MivoRootResponseModel. Every field is a
 * reference type, so any key missing from the JSON leaves its field null rather than a default.
 * Fields typed Object take whatever Gson builds for that JSON value. The class is Serializable, so
 * instances can go through Java serialization as long as every held value is serializable too.
 */
package mivo.tv.util.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoLoginResponseModel extends MivoRootResponseModel implements Serializable{

    /**
     * Expose changes parsing only when the Gson instance is built to exclude fields without it. A
     * default Gson reads every field regardless.
     */
    @Expose
    @SerializedName("activated")
    private Boolean activated;
    @Expose
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * For an Object field Gson yields a String, a Double, a Boolean, a List, a Map or null,
     * depending on the JSON value, so callers must check the runtime type before using it.
     */
    @Expose
    @SerializedName("birthday")
    private Object birthday;
    @Expose
    @SerializedName("can_upload")
    private Boolean canUpload;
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
    @Expose
    @SerializedName("has_youtube_access")
    private Boolean hasYoutubeAccess;
    /**
     * Gson rejects a JSON number here that has a fraction or lies beyond the int range, and the
     * whole parse fails.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * These Boolean wrappers are null when the key is absent, so unboxing one in a condition
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("is_android_user")
    private Boolean isAndroidUser;
    @Expose
    @SerializedName("is_desktop_user")
    private Boolean isDesktopUser;
    @Expose
    @SerializedName("is_ios_user")
    private Boolean isIosUser;
    /**
     * A 32-bit Integer holds values up to 2147483647, and a larger timestamp in the JSON makes
     * parsing fail.
     */
    @Expose
    @SerializedName("last_login_timestamp")
    private Integer lastLoginTimestamp;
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
    @Expose
    @SerializedName("premium_status")
    private String premiumStatus;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("token")
    private String token;
    /**
     * Like facebook and google, this holds whatever JSON value the server sent under this key, as
     * the raw Gson object.
     */
    @Expose
    @SerializedName("twitter")
    private Object twitter;

    /**
     * 
     * @return
     *     The activated
     */
    public Boolean getActivated() {
        // May return null, so Boolean.TRUE.equals is the way to test it rather than unboxing.
        return activated;
    }

    /**
     * 
     * @param activated
     *     The activated
     */
    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    /**
     * 
     * @return
     *     The avatarUrl
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * 
     * @param avatarUrl
     *     The avatar_url
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * 
     * @return
     *     The birthday
     */
    public Object getBirthday() {
        // Returns the raw Gson value, for example a String for a quoted JSON value or a Map for a
        // JSON object.
        return birthday;
    }

    /**
     * 
     * @param birthday
     *     The birthday
     */
    public void setBirthday(Object birthday) {
        // Any value is accepted, but Java serialization of this object fails if the stored value
        // is not Serializable.
        this.birthday = birthday;
    }

    /**
     * 
     * @return
     *     The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @param email
     *     The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 
     * @return
     *     The facebook
     */
    public Object getFacebook() {
        return facebook;
    }

    /**
     * 
     * @param facebook
     *     The facebook
     */
    public void setFacebook(Object facebook) {
        this.facebook = facebook;
    }

    /**
     * 
     * @return
     *     The firstName
     */
    public Object getFirstName() {
        // Typed Object, so a name sent as a JSON string arrives as a String and needs a cast or
        // toString before use as text.
        return firstName;
    }

    /**
     * 
     * @param firstName
     *     The first_name
     */
    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    /**
     * 
     * @return
     *     The gender
     */
    public Object getGender() {
        return gender;
    }

    /**
     * 
     * @param gender
     *     The gender
     */
    public void setGender(Object gender) {
        this.gender = gender;
    }

    /**
     * 
     * @return
     *     The google
     */
    public Object getGoogle() {
        return google;
    }

    /**
     * 
     * @param google
     *     The google
     */
    public void setGoogle(Object google) {
        this.google = google;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        // Null when the server sent no id.
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The isAndroidUser
     */
    public Boolean getIsAndroidUser() {
        // Nothing here ties the three platform flags together, so any mix of true, false and null
        // can appear.
        return isAndroidUser;
    }

    /**
     * 
     * @param isAndroidUser
     *     The is_android_user
     */
    public void setIsAndroidUser(Boolean isAndroidUser) {
        this.isAndroidUser = isAndroidUser;
    }

    /**
     * 
     * @return
     *     The isDesktopUser
     */
    public Boolean getIsDesktopUser() {
        return isDesktopUser;
    }

    /**
     * 
     * @param isDesktopUser
     *     The is_desktop_user
     */
    public void setIsDesktopUser(Boolean isDesktopUser) {
        this.isDesktopUser = isDesktopUser;
    }

    /**
     * 
     * @return
     *     The isIosUser
     */
    public Boolean getIsIosUser() {
        return isIosUser;
    }

    /**
     * 
     * @param isIosUser
     *     The is_ios_user
     */
    public void setIsIosUser(Boolean isIosUser) {
        this.isIosUser = isIosUser;
    }

    /**
     * 
     * @return
     *     The lastName
     */
    public Object getLastName() {
        return lastName;
    }

    /**
     * 
     * @param lastName
     *     The last_name
     */
    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    /**
     * 
     * @return
     *     The middleName
     */
    public Object getMiddleName() {
        return middleName;
    }

    /**
     * 
     * @param middleName
     *     The middle_name
     */
    public void setMiddleName(Object middleName) {
        this.middleName = middleName;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The path
     */
    public Object getPath() {
        return path;
    }

    /**
     * 
     * @param path
     *     The path
     */
    public void setPath(Object path) {
        this.path = path;
    }

    /**
     * 
     * @return
     *     The token
     */
    public String getToken() {
        return token;
    }

    /**
     * 
     * @param token
     *     The token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 
     * @return
     *     The twitter
     */
    public Object getTwitter() {
        return twitter;
    }

    /**
     * 
     * @param twitter
     *     The twitter
     */
    public void setTwitter(Object twitter) {
        this.twitter = twitter;
    }

    /**
     * Returns null when the key was absent, and unboxing that into an int throws.
     */
    public Integer getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    /**
     * Takes a boxed value, so null is allowed and clears the timestamp.
     */
    public void setLastLoginTimestamp(Integer lastLoginTimestamp) {
        this.lastLoginTimestamp = lastLoginTimestamp;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPremiumStatus() {
        return premiumStatus;
    }

    public void setPremiumStatus(String premiumStatus) {
        this.premiumStatus = premiumStatus;
    }

    public Boolean getHasYoutubeAccess() {
        return hasYoutubeAccess;
    }

    public void setHasYoutubeAccess(Boolean hasYoutubeAccess) {
        this.hasYoutubeAccess = hasYoutubeAccess;
    }

    /**
     * Null when absent, like the other Boolean getters.
     */
    public Boolean getCanUpload() {
        return canUpload;
    }

    public void setCanUpload(Boolean canUpload) {
        this.canUpload = canUpload;
    }
}
