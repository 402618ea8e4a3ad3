/*
 * Carries three strings, action, state and platform, that Gson maps to and from JSON under the
 * same key names. It extends no envelope, so it has no error or message keys. Unset fields stay
 * null.
 */
package mivo.tv.util.api.activitytracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tracked premium-screen action.
 */
public class MivoTracking implements java.io.Serializable {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("platform")
    @Expose
    private String platform;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
