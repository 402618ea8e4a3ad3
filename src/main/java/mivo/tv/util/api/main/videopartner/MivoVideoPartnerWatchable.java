package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video of a partner's list in the VOD answers: its id, name and slug, whether it is premium,
 * when it was made (seconds since 1970), its type, how often it was watched and its thumbnail.
 */
public class MivoVideoPartnerWatchable implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    @SerializedName("is_premium")
    private boolean premium;
    @SerializedName("created_at")
    private Long createdAt;
    @SerializedName("watchable_type")
    private String watchableType;
    @SerializedName("watch_count")
    private int watchcount;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public boolean getPremium() {
        return premium;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getWatchableType() {
        return watchableType;
    }

    public int getWatchcount() {
        return watchcount;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
