package mivo.tv.util.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the pre-login email check: the error code (e.g. 404002 when the email is unknown)
 * and the account found, or the messages.
 */
public class MivoPreLoginResponseModel extends MivoRootResponseModel {
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @SerializedName("data")
    @Expose
    public ArrayList<PreloginModel> data = new ArrayList<>();

    public ArrayList<PreloginModel> getData() {
        return data;
    }

    /**
     * One entry of data: on success the account's name and picture (shown on the password step),
     * on failure the error message.
     */
    public static class PreloginModel {
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("avatar_url")
        @Expose
        private String avatar_url;

        @SerializedName("message")
        @Expose
        private String message;

        public String getName() {
            return name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getMessage() {
            return message;
        }
    }
}
