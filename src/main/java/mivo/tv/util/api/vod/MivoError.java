/*
 * Maps one error entry: an error code and a message, both as strings.
 */
package mivo.tv.util.api.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One error entry of an error reply: its code and message.
 */
public class MivoError implements java.io.Serializable {
    /**
     * A string here, while other replies read error_code as an Integer, so compare this one as
     * text, for example "404002".
     */
    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("message")
    @Expose
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
