/*
 * Pairs a video's slug with its watch count as read from JSON. A missing watch_count leaves 0,
 * which looks the same as a video with no views.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The watch count of a video after it was incremented.
 */
public class MivoIncrement implements java.io.Serializable {
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("watch_count")
    @Expose
    private int watchCount;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }
}
