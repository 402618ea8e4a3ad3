/*
 * Holds one authorized user's account record in private fields. Each field is read and written
 * only through its own getter and setter, with no validation and no link between fields, and each
 * reads as Java's default (null, 0 or false) until set. Nothing in the class fills itself; a list
 * of these records is carried by AuthorizeResponse. toString renders all sixteen fields as one
 * line of text.
 */
package mivo.tv.ui.live.model.response;

public class AuthorizeModel {

    private boolean activated;
    private String avatarUrl;
    private String birthday;
    private boolean canUpload;
    private String email;
    /**
     * An int, so an unset value reads as 0 and a value outside the int range cannot be held.
     */
    private int exp;
    private String firebaseJwt;
    private boolean hasYoutubeAccess;
    private int id;
    /**
     * All boolean flags here default to false, so a record that was never filled reads as not
     * banned, not premium, not activated and unable to upload.
     */
    private boolean isBanned;
    private String name;
    private boolean premium;
    private String premiumStatus;
    /**
     * Stored and returned exactly as set, with no unit conversion; reads 0 until set.
     */
    private int premiumUntil;
    private String role;
    private String token;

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

    /**
     * The accessor pair keeps the field's "is" prefix, giving setIsBanned and isIsBanned; callers
     * have to use these exact names.
     */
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

    @Override
    public String toString() {
        // Concatenates the fields in a fixed order that differs from the declaration order,
        // labelling each with a snake_case key and wrapping the value in single quotes. A null
        // string prints as null and numbers print in Java form, so id 7 gives ",id = '7'". Every
        // field appears, token and firebaseJwt included.
        return
                "AuthorizeModel{" +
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
