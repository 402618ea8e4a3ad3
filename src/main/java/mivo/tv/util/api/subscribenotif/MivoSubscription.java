package mivo.tv.util.api.subscribenotif;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subscription of the user to a partner's notifications (api_user is the partner's user id).
 */
public class MivoSubscription implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("api_user")
    @Expose
    private Integer apiUser;
    @SerializedName("name")
    @Expose
    private String name;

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
}
