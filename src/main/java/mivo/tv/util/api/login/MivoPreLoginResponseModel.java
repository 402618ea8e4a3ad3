package mivo.tv.util.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.vod.MivoError;

/**
 * The reply of the pre-login email check: the error code (e.g. 404002 when the email is unknown)
 * and the messages.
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
    public ArrayList<MivoError> data = new ArrayList<>();

    public ArrayList<MivoError> getData() {
        return data;
    }
}
