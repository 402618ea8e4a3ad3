/*
 * Gson maps one product image from JSON, with an id, URLs for the standard, zoom and thumbnail
 * sizes, and a flag that marks it as the product's thumbnail. Each accessor only reads or writes
 * its field.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image of a product in its sizes; one of them is the thumbnail.
 */
public class MivoImageProduct implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Three URLs of the same image at different sizes, any of which may be null when the JSON
     * lacks it.
     */
    @SerializedName("url_standard")
    @Expose
    private String urlStandard;
    @SerializedName("url_zoom")
    @Expose
    private String urlZoom;
    @SerializedName("url_thumbnail")
    @Expose
    private String urlThumbnail;
    /**
     * A primitive boolean, so it is false when the JSON has no is_thumbnail.
     */
    @SerializedName("is_thumbnail")
    @Expose
    private boolean thumbnail;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrlStandard() {
        return urlStandard;
    }

    public void setUrlStandard(String urlStandard) {
        this.urlStandard = urlStandard;
    }

    public String getUrlZoom() {
        return urlZoom;
    }

    public void setUrlZoom(String urlZoom) {
        this.urlZoom = urlZoom;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(boolean thumbnail) {
        this.thumbnail = thumbnail;
    }
}
