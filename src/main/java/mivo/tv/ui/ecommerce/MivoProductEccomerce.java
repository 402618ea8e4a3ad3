/*
 * Gson model for an ecommerce product entry: the JSON keys id, product, video_partner and
 * identifier map onto the four fields. The activity reads only getProduct, from the instance
 * passed as a parcelable intent extra.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

public class MivoProductEccomerce {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("product")
    private MivoProduct product;
    @Expose
    @SerializedName("video_partner")
    private MivoVideoPartner videoPartner;

    public Integer getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Integer identifier) {
        this.identifier = identifier;
    }

    /**
     * identifier is a separate JSON key from id, and its getter and setter are declared above this
     * field.
     */
    @Expose
    @SerializedName("identifier")
    private Integer identifier;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public MivoProduct getProduct() {
        return product;
    }

    public void setProduct(MivoProduct product) {
        this.product = product;
    }

    public MivoVideoPartner getVideoPartner() {
        return videoPartner;
    }

    public void setVideoPartner(MivoVideoPartner videoPartner) {
        this.videoPartner = videoPartner;
    }

}
