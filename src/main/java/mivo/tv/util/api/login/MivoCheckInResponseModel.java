/*
 * Carries the result of a version check: whether the app is up to date, whether an update is
 * forced, and the latest version string. These sit on top of the fields inherited from
 * MivoRootResponseModel. The values come straight from the JSON keys and are returned unchanged.
 */
package mivo.tv.util.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoCheckInResponseModel extends MivoRootResponseModel implements Serializable {
    /**
     * isUpToDate and forceUpdate are Integer flags rather than booleans. Each is null when its key
     * is missing, so comparing one with an int unboxes it and throws NullPointerException on null.
     */
    @SerializedName("is_up_to_date")
    @Expose
    private Integer isUpToDate;
    @SerializedName("force_update")
    @Expose
    private Integer forceUpdate;
    /**
     * Kept as the raw string; nothing in this class compares it with the running version.
     */
    @SerializedName("latest_version")
    @Expose
    private String latestVersion;

    /**
     * @return The isUpToDate
     */
    public Integer getIsUpToDate() {
        return isUpToDate;
    }

    /**
     * @param isUpToDate The is_up_to_date
     */
    public void setIsUpToDate(Integer isUpToDate) {
        this.isUpToDate = isUpToDate;
    }

    /**
     * @return The forceUpdate
     */
    public Integer getForceUpdate() {
        return forceUpdate;
    }

    /**
     * @param forceUpdate The force_update
     */
    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * @return The latestVersion
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * @param latestVersion The latest_version
     */
    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }
}
