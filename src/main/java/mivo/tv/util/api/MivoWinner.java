/*
 * Gson reads one winner entry from the user_id, name and profile_picture_url keys; each getter and
 * setter only reads or replaces its own field.
 */
package mivo.tv.util.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A winner of a voting session.
 */
public class MivoWinner implements java.io.Serializable {
    /**
     * Boxed, so an entry without user_id leaves null here instead of 0.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_picture_url")
    @Expose
    private String profilePictureUrl;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }
}
