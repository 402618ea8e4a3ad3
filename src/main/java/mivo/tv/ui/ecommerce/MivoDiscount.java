/*
 * Gson maps one discount on an order line from JSON, with its name and the amount it took off.
 * Each accessor only reads or writes its field.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A discount applied to an order item.
 */
public class MivoDiscount implements java.io.Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A primitive double, so it reads 0.0 when the key is absent.
     */
    @SerializedName("discounted_amount")
    @Expose
    private double discountedAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }
}
