/*
 * Holds one consignment parsed by Gson from JSON through the @SerializedName keys: its shipping
 * address, selected shipping option, cost pairs with and without tax, sub totals, grand total and
 * last used address id. The accessors only read or write fields, and no value is derived from
 * another here. Each total holds exactly what was parsed or last set.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoConsignment {
    @Expose
    @SerializedName("shipping_address")
    private MivoAddress shippingAddress;

    /**
     * The id is a String, unlike the numeric address id below, so it is compared as text.
     */
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Costs come in inc-tax and ex-tax pairs held as primitive doubles. A key absent from the JSON
     * leaves 0.0, so a missing cost reads as zero rather than null.
     */
    @Expose
    @SerializedName("shipping_cost_inc_tax")
    private double shippingCostIncTax;

    @Expose
    @SerializedName("shipping_cost_ex_tax")
    private double shippingCostExTax;

    @Expose
    @SerializedName("handling_cost_inc_tax")
    private double handlingCostIncTax;

    @Expose
    @SerializedName("handling_cost_ex_tax")
    private double handlingCostExTax;

    @Expose
    @SerializedName("selected_shipping_option")
    private MivoShippingOption mivoShippingOption;

    /**
     * This shipping cost has no tax qualifier and is stored on its own, with no link to the
     * inc-tax and ex-tax shipping values above.
     */
    @Expose
    @SerializedName("shipping_cost")
    private double shippingCost;

    @Expose
    @SerializedName("sub_total")
    private double subTotal;

    @Expose
    @SerializedName("sub_total_ex_tax")
    private double subTotalExTax;

    @Expose
    @SerializedName("grand_total")
    private double grandTotal;

    /**
     * Boxed Integer, unlike the doubles, so an absent or null key stays null. Callers must check
     * for null before unboxing it.
     */
    @Expose
    @SerializedName("last_used_address_id")
    private Integer lastUsedAddressId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getShippingCostIncTax() {
        return shippingCostIncTax;
    }

    public void setShippingCostIncTax(double shippingCostIncTax) {
        this.shippingCostIncTax = shippingCostIncTax;
    }

    public double getShippingCostExTax() {
        return shippingCostExTax;
    }

    public void setShippingCostExTax(double shippingCostExTax) {
        this.shippingCostExTax = shippingCostExTax;
    }

    public double getHandlingCostIncTax() {
        return handlingCostIncTax;
    }

    public void setHandlingCostIncTax(double handlingCostIncTax) {
        this.handlingCostIncTax = handlingCostIncTax;
    }

    public double getHandlingCostExTax() {
        return handlingCostExTax;
    }

    public void setHandlingCostExTax(double handlingCostExTax) {
        this.handlingCostExTax = handlingCostExTax;
    }

    public MivoShippingOption getMivoShippingOption() {
        return mivoShippingOption;
    }

    public void setMivoShippingOption(MivoShippingOption mivoShippingOption) {
        this.mivoShippingOption = mivoShippingOption;
    }

    public MivoAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(MivoAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public double getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(double shippingCost) {
        this.shippingCost = shippingCost;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public double getSubTotalExTax() {
        return subTotalExTax;
    }

    public void setSubTotalExTax(double subTotalExTax) {
        this.subTotalExTax = subTotalExTax;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public Integer getLastUsedAddressId() {
        return lastUsedAddressId;
    }

    public void setLastUsedAddressId(Integer lastUsedAddressId) {
        this.lastUsedAddressId = lastUsedAddressId;
    }
}
