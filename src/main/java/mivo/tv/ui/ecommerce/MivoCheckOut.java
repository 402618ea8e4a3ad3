package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MivoCheckOut {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shipping_cost")
    @Expose
    private double shippingCost;
    @SerializedName("sub_total")
    @Expose
    private double subTotal;
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @SerializedName("cart")
    @Expose
    private MivoCart cart;
    @SerializedName("billing_address")
    @Expose
    private MivoShippingAddress billingAddress;
    @SerializedName("consignments")
    @Expose
    private List<MivoConsignment> consignments = null;
    @SerializedName("previous_cc")
    @Expose
    private String previousCC;
    @SerializedName("coupons")
    @Expose
    private List<MivoCoupon> coupons = null;
    @SerializedName("address_list")
    @Expose
    private List<MivoAddress> addressList = null;

    /**
     * @return The id
     */
    public String getId() {
        // Used as the checkoutId sent with addAddress.
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The shippingCost
     */
    public double getShippingCost() {
        return shippingCost;
    }

    /**
     * @param shippingCost The shipping_cost
     */
    public void setShippingCost(double shippingCost) {
        this.shippingCost = shippingCost;
    }

    /**
     * @return The subTotal
     */
    public double getSubTotal() {
        return subTotal;
    }

    /**
     * @param subTotal The sub_total
     */
    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * @return The grandTotal
     */
    public String getGrandTotal() {
        return grandTotal;
    }

    /**
     * @param grandTotal The grand_total
     */
    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * @return The cart
     */
    public MivoCart getCart() {
        return cart;
    }

    /**
     * @param cart The cart
     */
    public void setCart(MivoCart cart) {
        this.cart = cart;
    }

    /**
     * @return The billingAddress
     */
    public MivoShippingAddress getBillingAddress() {
        return billingAddress;
    }

    /**
     * @param billingAddress The billing_address
     */
    public void setBillingAddress(MivoShippingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    /**
     * @return The consignments
     */
    public List<MivoConsignment> getConsignments() {
        return consignments;
    }

    /**
     * @param consignments The consignments
     */
    public void setConsignments(List<MivoConsignment> consignments) {
        this.consignments = consignments;
    }

    /**
     * @return The previousCC
     */
    public String getPreviousCC() {
        return previousCC;
    }

    /**
     * @param previousCC The previous_cc
     */
    public void setPreviousCC(String previousCC) {
        this.previousCC = previousCC;
    }

    /**
     * @return The coupons
     */
    public List<MivoCoupon> getCoupons() {
        return coupons;
    }

    /**
     * @param coupons The coupons
     */
    public void setCoupons(List<MivoCoupon> coupons) {
        this.coupons = coupons;
    }

    /**
     * @return The addressList
     */
    public List<MivoAddress> getAddressList() {
        return addressList;
    }

    /**
     * @param addressList The address_list
     */
    public void setAddressList(List<MivoAddress> addressList) {
        this.addressList = addressList;
    }
}
