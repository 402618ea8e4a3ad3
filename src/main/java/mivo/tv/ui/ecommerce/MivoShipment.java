/*
 * Gson reads one shipment from JSON, and the class offers getters and setters only.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shipment of an order and its tracking number.
 */
public class MivoShipment implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The tracking number and the provider are free text. Either is null when its key is absent,
     * and nothing here requires the two to come together.
     */
    @SerializedName("tracking_number")
    @Expose
    private String trackingNumber;
    @SerializedName("shipping_provider")
    @Expose
    private String shippingProvider;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getShippingProvider() {
        return shippingProvider;
    }

    public void setShippingProvider(String shippingProvider) {
        this.shippingProvider = shippingProvider;
    }
}
