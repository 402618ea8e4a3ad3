package mivo.tv.util.api.subscribenotif;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mivo.tv.util.api.MivoRootResponseModel;

public class MivoSubscribtionResponseModel extends MivoRootResponseModel implements Serializable {

    /**
     * Boxed Integer fields stay null when their key is absent from the JSON, so check them before
     * unboxing to int.
     */
    @SerializedName("api_user_id")
    @Expose
    private Integer apiUserId;
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    @SerializedName("arn")
    @Expose
    private String arn;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("sns_registration_id")
    @Expose
    private String snsRegistrationId;

    /**
     * @return The apiUserId
     */
    public Integer getApiUserId() {
        return apiUserId;
    }

    /**
     * @param apiUserId The api_user_id
     */
    public void setApiUserId(Integer apiUserId) {
        this.apiUserId = apiUserId;
    }

    /**
     * @return The appId
     */
    public Integer getAppId() {
        return appId;
    }

    /**
     * @param appId The app_id
     */
    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    /**
     * @return The arn
     */
    public String getArn() {
        return arn;
    }

    /**
     * @param arn The arn
     */
    public void setArn(String arn) {
        this.arn = arn;
    }

    /**
     * @return The deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType The device_type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The snsRegistrationId
     */
    public String getSnsRegistrationId() {
        return snsRegistrationId;
    }

    /**
     * @param snsRegistrationId The sns_registration_id
     */
    public void setSnsRegistrationId(String snsRegistrationId) {
        this.snsRegistrationId = snsRegistrationId;
    }
}
