/*
 * Holds a gig's media lists as Gson parses them from JSON, one list for each asset kind, with the
 * annotations binding the "video", "images" and "others" keys to the fields.
 */
package mivo.tv.ui.gigs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MivAssets {
    /**
     * The JSON key is the singular "video", while the field and its accessors use the plural.
     */
    @SerializedName("video")
    @Expose
    private List<MivoFile> videos;

    public List<MivoFile> getVideos() {
        return videos;
    }

    public void setVideos(List<MivoFile> videos) {
        this.videos = videos;
    }

    @SerializedName("images")
    @Expose
    private List<MivoFile> images;
    @SerializedName("others")
    @Expose
    private List<MivoFile> others;

    public List<MivoFile> getImages() {
        return images;
    }

    public void setImages(List<MivoFile> images) {
        this.images = images;
    }

    public List<MivoFile> getOthers() {
        return others;
    }

    public void setOthers(List<MivoFile> others) {
        this.others = others;
    }
}
