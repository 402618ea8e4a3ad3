/*
 * Gson fills both strings from the download_url and filename keys of one entry in a download
 * reply's data list. Nothing here checks them, so either is null when its key is missing.
 */
package mivo.tv.util.api.download;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where a gig video can be downloaded from.
 */
public class MivoDownloadVideoUrlModel implements java.io.Serializable {
    @SerializedName("download_url")
    @Expose
    private String downloadUrl;
    @SerializedName("filename")
    @Expose
    private String filename;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
