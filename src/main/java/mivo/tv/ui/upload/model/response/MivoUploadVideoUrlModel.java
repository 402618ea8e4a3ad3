package mivo.tv.ui.upload.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where to upload a video: the signed address and the file name the server gave, and (set by the
 * app) the path of the local file.
 */
public class MivoUploadVideoUrlModel implements java.io.Serializable {
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("path_video")
    @Expose
    private String pathVideo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPathVideo() {
        return pathVideo;
    }

    public void setPathVideo(String pathVideo) {
        this.pathVideo = pathVideo;
    }
}
