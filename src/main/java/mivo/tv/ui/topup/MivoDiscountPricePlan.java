/*
 * Holds one discounted price option as Gson reads it from JSON. Each annotated key fills the
 * matching private field, and the getters and setters pass values through without checks or
 * calculation.
 */
package mivo.tv.ui.topup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoDiscountPricePlan {

    @Expose
    @SerializedName("discount_value")
    private int discountValue;
    @Expose
    @SerializedName("final_price")
    private long finalPrice;
    @Expose
    @SerializedName("minimum_level")
    private int minimumLevel;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("eligibility")
    private boolean eligibility;

    public int getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public long getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(long finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getMinimumLevel() {
        return minimumLevel;
    }

    public void setMinimumLevel(int minimumLevel) {
        this.minimumLevel = minimumLevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEligibility() {
        return eligibility;
    }

    public void setEligibility(boolean eligibility) {
        this.eligibility = eligibility;
    }
}
