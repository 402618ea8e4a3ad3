/*
 * Gson model of whether a return is supported and at what price. Both fields are primitives, so
 * absent keys read as false and 0.0.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoReturnInfo {

    @Expose
    @SerializedName("is_supported")
    private boolean isSupported;

    @Expose
    @SerializedName("price")
    private double price;

    public boolean isSupported() {
        return isSupported;
    }

    public void setSupported(boolean supported) {
        isSupported = supported;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
