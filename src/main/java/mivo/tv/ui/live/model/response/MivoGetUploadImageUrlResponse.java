/*
 * Maps a JSON reply that lists upload targets onto Java fields through Gson. Each @SerializedName
 * names the snake_case key that the field is read from and written to. The data list holds
 * MivoUploadImageUrlModel entries, and the error flag, error code, message and count sit beside it
 * without being cross-checked.
 */
package mivo.tv.ui.live.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MivoGetUploadImageUrlResponse {

    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * numbers, a map for objects or a list for arrays. Callers have to test the runtime type.
     */
    @SerializedName("assets_directory")
    private Object assetsDirectory;

    /**
     * No initializer, so an absent "data" key leaves it null rather than empty.
     */
    @SerializedName("data")
    private List<MivoUploadImageUrlModel> data;

    @SerializedName("error_code")
    private Object errorCode;

    /**
     * A primitive, so a missing "data_count" key reads as 0, which cannot be told apart from an
     * explicit zero.
     */
    @SerializedName("data_count")
    private int dataCount;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private boolean error;

    public void setAssetsDirectory(Object assetsDirectory) {
        this.assetsDirectory = assetsDirectory;
    }

    public Object getAssetsDirectory() {
        return assetsDirectory;
    }

    public void setData(List<MivoUploadImageUrlModel> data) {
        this.data = data;
    }

    public List<MivoUploadImageUrlModel> getData() {
        return data;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    @Override
    public String toString() {
        // Labels in the output match the JSON keys, so a logged line can be compared directly with
        // the raw reply.
        return
                "MivoGetUploadImageUrlResponse{" +
                        "assets_directory = '" + assetsDirectory + '\'' +
                        ",data = '" + data + '\'' +
                        ",error_code = '" + errorCode + '\'' +
                        ",data_count = '" + dataCount + '\'' +
                        ",message = '" + message + '\'' +
                        ",error = '" + error + '\'' +
                        "}";
    }
}
