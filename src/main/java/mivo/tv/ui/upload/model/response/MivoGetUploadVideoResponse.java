/*
 * Holds the parsed JSON reply for a request that lists uploaded videos. Gson maps each snake_case
 * key named in @SerializedName onto a field, and the setters and getters only store and return
 * those values.
 */
package mivo.tv.ui.upload.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MivoGetUploadVideoResponse {

    /**
     * Typed as Object so Gson accepts any JSON value here: it yields a String, Double, Boolean,
     * map or list, or null when the key is absent.
     */
    @SerializedName("assets_directory")
    private Object assetsDirectory;

    @SerializedName("data")
    private List<MivoUploadVideoData> data;

    @SerializedName("error_code")
    private Object errorCode;

    /**
     * Primitive, so a missing key leaves 0 rather than null; likewise error below stays false.
     */
    @SerializedName("data_count")
    private int dataCount;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private boolean error;

    public void setAssetsDirectory(Object assetsDirectory){
        this.assetsDirectory = assetsDirectory;
    }

    public Object getAssetsDirectory(){
        return assetsDirectory;
    }

    public List<MivoUploadVideoData> getData(){
        return data;
    }

    public void setData(List<MivoUploadVideoData> data){
        this.data = data;
    }

    public void setErrorCode(Object errorCode){
        this.errorCode = errorCode;
    }

    public Object getErrorCode(){
        return errorCode;
    }

    public void setDataCount(int dataCount){
        this.dataCount = dataCount;
    }

    public int getDataCount(){
        return dataCount;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setError(boolean error){
        this.error = error;
    }

    public boolean isError(){
        return error;
    }

    /**
     * Labels use the JSON key names, and the list prints through each element's own toString.
     */
    @Override
    public String toString(){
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
