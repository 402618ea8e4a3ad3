/*
 * Maps one user account object from JSON through Gson. It carries profile fields, account flags,
 * premium status, premium_until and premium_level, a role and two token strings, each bound to its
 * snake_case key by @SerializedName. Values are stored and returned unchanged, with no checks
 * between fields, and MivoUserResponse carries a list of these. toString renders every field
 * except premiumLevel.
 */
package mivo.tv.ui.live.model.response;

import com.google.gson.annotations.SerializedName;

public class MivoUserModel {

    @SerializedName("activated")
    private boolean activated;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("can_upload")
    private boolean canUpload;

    @SerializedName("email")
    private String email;

    /**
     * An int, so a missing "exp" key reads as 0, and a fractional or out-of-range JSON number
     * makes Gson fail the whole parse.
     */
    @SerializedName("exp")
    private int exp;

    @SerializedName("firebase_jwt")
    private String firebaseJwt;

    @SerializedName("has_youtube_access")
    private boolean hasYoutubeAccess;

    @SerializedName("id")
    private int id;

    /**
     * The accessors keep the "is" prefix (setIsBanned, isIsBanned); a missing key leaves the flag
     * false.
     */
    @SerializedName("is_banned")
    private boolean isBanned;

    @SerializedName("name")
    private String name;

    @SerializedName("premium")
    private boolean premium;

    @SerializedName("premium_status")
    private String premiumStatus;

    /**
     * Read as an int, so the same parse rules apply: absent gives 0, and a value beyond the int
     * range throws.
     */
    @SerializedName("premium_until")
    private int premiumUntil;

    @SerializedName("role")
    private String role;

    @SerializedName("token")
    private String token;

    /**
     * Absent in the JSON reads as 0, and this field has no counterpart in AuthorizeModel.
     */
    @SerializedName("premium_level")
    private int premiumLevel;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setPremiumStatus(String premiumStatus) {
        this.premiumStatus = premiumStatus;
    }

    public String getPremiumStatus() {
        return premiumStatus;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    public void setPremiumUntil(int premiumUntil) {
        this.premiumUntil = premiumUntil;
    }

    public int getPremiumUntil() {
        return premiumUntil;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCanUpload(boolean canUpload) {
        this.canUpload = canUpload;
    }

    public boolean isCanUpload() {
        return canUpload;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getExp() {
        return exp;
    }

    public void setIsBanned(boolean isBanned) {
        this.isBanned = isBanned;
    }

    public boolean isIsBanned() {
        return isBanned;
    }

    public void setFirebaseJwt(String firebaseJwt) {
        this.firebaseJwt = firebaseJwt;
    }

    public String getFirebaseJwt() {
        return firebaseJwt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setHasYoutubeAccess(boolean hasYoutubeAccess) {
        this.hasYoutubeAccess = hasYoutubeAccess;
    }

    public boolean isHasYoutubeAccess() {
        return hasYoutubeAccess;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean isActivated() {
        return activated;
    }

    public int getPremiumLevel() {
        return premiumLevel;
    }

    public void setPremiumLevel(int premiumLevel) {
        this.premiumLevel = premiumLevel;
    }

    @Override
    public String toString() {
        // Uses the same label order as AuthorizeModel.toString. The token and firebase_jwt values
        // appear in the text, while premium_level is not printed.
        return
                "MivoUserModel{" +
                        "birthday = '" + birthday + '\'' +
                        ",premium_status = '" + premiumStatus + '\'' +
                        ",role = '" + role + '\'' +
                        ",premium_until = '" + premiumUntil + '\'' +
                        ",token = '" + token + '\'' +
                        ",premium = '" + premium + '\'' +
                        ",avatar_url = '" + avatarUrl + '\'' +
                        ",name = '" + name + '\'' +
                        ",can_upload = '" + canUpload + '\'' +
                        ",id = '" + id + '\'' +
                        ",exp = '" + exp + '\'' +
                        ",is_banned = '" + isBanned + '\'' +
                        ",firebase_jwt = '" + firebaseJwt + '\'' +
                        ",email = '" + email + '\'' +
                        ",has_youtube_access = '" + hasYoutubeAccess + '\'' +
                        ",activated = '" + activated + '\'' +
                        "}";
    }
}
