package mivo.tv.util.api.main.withdrawal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply to a withdrawal request; error_code tells why it was refused.
 */
public class MivoWithdrawalResponseModel extends MivoRootResponseModel {
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
