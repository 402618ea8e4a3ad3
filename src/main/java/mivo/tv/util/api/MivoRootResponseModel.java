package mivo.tv.util.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common envelope of the REST replies: the JSON keys error, data_count, message and
 * assets_directory. Each response model extends it and adds its own data key. The error key is
 * read as text, so both a boolean flag and an error message fit.
 */
public class MivoRootResponseModel implements Serializable {
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("data_count")
    @Expose
    private Integer dataCount;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("assets_directory")
    @Expose
    private String assetsDirectory;

    /**
     * The error key as text ("true"/"false" for a flag, or the server's message).
     */
    public String getErrorMessage() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * 0 when the reply has no data_count.
     */
    public int getDataCount() {
        return dataCount == null ? 0 : dataCount;
    }

    public void setDataCount(Integer dataCount) {
        this.dataCount = dataCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAssetsDirectory() {
        return assetsDirectory;
    }

    public void setAssetsDirectory(String assetsDirectory) {
        this.assetsDirectory = assetsDirectory;
    }
}
