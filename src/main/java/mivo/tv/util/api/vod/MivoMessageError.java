/*
 * Maps an error body to its state and message, both kept as plain strings.
 */
package mivo.tv.util.api.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error body of the sign-in endpoints: its state and message.
 */
public class MivoMessageError implements java.io.Serializable {
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("message")
    @Expose
    private String message;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
