package mivo.tv.util.api.subscribenotif;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A partner the user follows, as the old screens build it for the subscription list.
 */
public class MIvoSubscribe implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("api_user")
    @Expose
    private int apiUser;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_picture")
    @Expose
    private String profile_picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApiUser() {
        return apiUser;
    }

    public void setApiUser(int apiUser) {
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
