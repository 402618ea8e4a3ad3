/*
 * Maps one streamer record through Gson: a name, a profile picture, ids for the record, its
 * partner and its API user, and private and virtual flags. The class implements Serializable with
 * only primitives and Strings, so instances can be serialized as elements of
 * MivoStreamersDetailResponse. No serialVersionUID is declared, so the JVM derives one from the
 * class shape, and adding or removing fields changes it.
 */
package mivo.tv.ui.live.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MivoStreamersDetail implements Serializable {

    @SerializedName("video_partner_id")
    private int videoPartnerId;

    /**
     * The accessors keep the "is" prefix (isIsPrivate, setIsPrivate), while the "virtual" flag
     * uses plain isVirtual and setVirtual.
     */
    @SerializedName("is_private")
    private boolean isPrivate;

    @SerializedName("virtual")
    private boolean virtual;

    @SerializedName("name")
    private String name;

    @SerializedName("profile_picture")
    private String profilePicture;

    @SerializedName("id")
    private int id;

    /**
     * An int, so a missing "api_user_id" reads as 0, the same as for the other ids.
     */
    @SerializedName("api_user_id")
    private int apiUserId;

    public void setVideoPartnerId(int videoPartnerId) {
        this.videoPartnerId = videoPartnerId;
    }

    public int getVideoPartnerId() {
        return videoPartnerId;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isIsPrivate() {
        return isPrivate;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setApiUserId(int apiUserId) {
        this.apiUserId = apiUserId;
    }

    public int getApiUserId() {
        return apiUserId;
    }

    @Override
    public String toString() {
        // Lists all seven fields, each labelled with its JSON key and quoted.
        return
                "MivoUploadImageUrlModel{" +
                        "video_partner_id = '" + videoPartnerId + '\'' +
                        ",is_private = '" + isPrivate + '\'' +
                        ",virtual = '" + virtual + '\'' +
                        ",name = '" + name + '\'' +
                        ",profile_picture = '" + profilePicture + '\'' +
                        ",id = '" + id + '\'' +
                        ",api_user_id = '" + apiUserId + '\'' +
                        "}";
    }
}
