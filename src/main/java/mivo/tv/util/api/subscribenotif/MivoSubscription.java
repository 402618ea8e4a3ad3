/*
 * Mapped by Gson from the subscription JSON, with setters so a record can also be built from
 * stored data.
 */
package mivo.tv.util.api.subscribenotif;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A partner whose notifications the user subscribed to: the subscription id, the partner's user id
 * (api_user_id), name and profile picture.
 */
public class MivoSubscription implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The partner's user id, not the subscription's own id above. Both are boxed, so either is
     * null when its key is missing.
     */
    @SerializedName("api_user_id")
    @Expose
    private Integer apiUser;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The field keeps the JSON key's underscore, and its getter and setter names follow it.
     */
    @SerializedName("profile_picture")
    @Expose
    private String profile_picture;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getApiUser() {
        return apiUser;
    }

    public void setApiUser(Integer apiUser) {
        this.apiUser = apiUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }
}
