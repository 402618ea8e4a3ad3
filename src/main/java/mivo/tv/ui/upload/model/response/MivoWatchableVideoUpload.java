/*
 * The watchable created for an uploaded video, as the id, slug and name Gson reads from the
 * matching JSON keys.
 */
package mivo.tv.ui.upload.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The watchable made for an uploaded video.
 */
public class MivoWatchableVideoUpload implements java.io.Serializable {
    /**
     * Boxed, so it is null when the response has no id; unboxing it into an int then would throw.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
