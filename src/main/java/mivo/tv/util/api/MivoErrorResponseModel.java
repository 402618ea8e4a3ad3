/*
 * Gson-mapped error reply: the annotated fields take the JSON keys named in their annotations, and
 * the public data list takes the data key as MivoError entries.
 */
package mivo.tv.util.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mivo.tv.util.api.vod.MivoError;

public class MivoErrorResponseModel {
    @SerializedName("error")
    private Boolean error;
    @SerializedName("data_count")
    private Integer dataCount;
    @SerializedName("message")
    private String message;
    @SerializedName("assets_directory")
    private String assetsDirectory;

    /**
     * Starts as an empty list, so a reply without a data key leaves getData returning an empty
     * list instead of null.
     */
    public ArrayList<MivoError> data = new ArrayList<MivoError>();

    public ArrayList<MivoError> getData() {
        return data;
    }

    public void setData(ArrayList<MivoError> data) {
        this.data = data;
    }
}
