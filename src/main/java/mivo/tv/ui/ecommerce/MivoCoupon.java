/*
 * Gson maps a checkout coupon from JSON, with its code, its name and the amount it took off. Each
 * accessor only reads or writes its field.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A coupon applied at checkout.
 */
public class MivoCoupon implements java.io.Serializable {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A primitive double, so it reads 0.0 when the JSON has no discounted_amount.
     */
    @SerializedName("discounted_amount")
    @Expose
    private double discountedAmount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
