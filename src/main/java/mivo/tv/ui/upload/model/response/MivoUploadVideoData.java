/*
 * One entry of the uploaded-video list. Gson fills three URL models, for the video, its thumbnail
 * and its watermark, plus a nested MivoWatchableVideoUpload, and plain accessors expose them.
 */
package mivo.tv.ui.upload.model.response;

import com.google.gson.annotations.SerializedName;

public class MivoUploadVideoData {
    @SerializedName("video")
    private MivoUploadVideoUrlModel video;

    @SerializedName("thumbnail")
    private MivoUploadVideoUrlModel thumbnail;

    @SerializedName("watermark")
    private MivoUploadVideoUrlModel watermark;

    /**
     * Separate from the outer response's "data" list; any key absent from an entry leaves its
     * field null.
     */
    @SerializedName("data")
    private MivoWatchableVideoUpload data;

    public MivoUploadVideoUrlModel getVideo() {
        return video;
    }

    public void setVideo(MivoUploadVideoUrlModel video) {
        this.video = video;
    }

    public MivoUploadVideoUrlModel getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(MivoUploadVideoUrlModel thumbnail) {
        this.thumbnail = thumbnail;
    }

    public MivoUploadVideoUrlModel getWatermark() {
        return watermark;
    }

    public void setWatermark(MivoUploadVideoUrlModel watermark) {
        this.watermark = watermark;
    }

    public MivoWatchableVideoUpload getData() {
        return data;
    }

    public void setData(MivoWatchableVideoUpload data) {
        this.data = data;
    }
}
