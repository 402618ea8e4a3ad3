/*
 * Holds one shop order as Gson reads it from JSON: each field takes the key in its
 * @SerializedName, and @Expose marks it for a Gson built to skip unmarked fields. Most members are
 * plain accessors over that state. A few methods derive values from the status string:
 * getStatusTranslate turns it into display text from the app's resources, and isShowDiscussion and
 * isSendDiscussion decide from it whether the order's discussion applies. Money fields mix
 * primitive doubles with strings, so a caller such as the confirmation screen parses the string
 * totals itself before adding them.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

public class MivoOrder {
    @SerializedName("billing_address")
    @Expose
    private MivoAddress billingAddress;
    @SerializedName("cart")
    @Expose
    private MivoCart cart;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("default_currency")
    @Expose
    private String defaultCurrency;
    @SerializedName("currency_exchange_rate")
    @Expose
    private String currencyExchangeRate;
    /**
     * Boxed Long, unlike the primitive money fields, so a missing key leaves null rather than zero
     * and callers must check before unboxing.
     */
    @SerializedName("date_created")
    @Expose
    private Long dateCreated;
    @SerializedName("purchase_date")
    @Expose
    private Long purchaseDate;
    @SerializedName("date_modified")
    @Expose
    private Long dateModified;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("previous_cc")
    @Expose
    private String previousCC;
    /**
     * The JSON key is plural and holds a list; the confirmation screen shows only element 0, so it
     * expects at least one entry.
     */
    @SerializedName("shipping_addresses")
    @Expose
    private List<MivoShippingAddress> shippingAddress;
    /**
     * Primitive double, so an absent or null key deserializes as 0.0, and the confirmation screen
     * shows 0 as free shipping.
     */
    @SerializedName("shipping_cost")
    @Expose
    private double shippingCost;
    @SerializedName("sub_total")
    @Expose
    private double subTotal;
    /**
     * Totals from here on are strings rather than numbers; a caller that does arithmetic must
     * parse them first.
     */
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The confirmation screen parses this and totalTax with the Double constructor and adds them,
     * so both must hold numeric text when that screen loads.
     */
    @SerializedName("total_ex_tax")
    @Expose
    private String totalExTax;
    /**
     * The field name differs from its JSON key, which is "total_inc_tax".
     */
    @SerializedName("total_inc_tax")
    @Expose
    private String totalInTax;
    @SerializedName("total_tax")
    @Expose
    private String totalTax;
    @SerializedName("credit_card_type")
    @Expose
    private String creditCardType;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("subtotal_inc_tax")
    @Expose
    private String subtotalIncTax;
    /**
     * Parsed as a number by the confirmation screen, which shows it in the discount row.
     */
    @SerializedName("coupon_discount")
    @Expose
    private String couponDiscount;
    @SerializedName("date_shipped")
    @Expose
    private Long dateShipped;
    @SerializedName("shipments")
    @Expose
    private List<MivoShipment> shipments;
    @SerializedName("refund_reason")
    @Expose
    private String refundReason;
    @SerializedName("dispute_reason")
    @Expose
    private String disputeReason;
    @SerializedName("tracking_id")
    @Expose
    private String trackingId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public MivoCart getCart() {
        return cart;
    }

    public void setCart(MivoCart cart) {
        this.cart = cart;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public String getTotalExTax() {
        return totalExTax;
    }

    public void setTotalExTax(String totalExTax) {
        this.totalExTax = totalExTax;
    }

    public String getTotalInTax() {
        return totalInTax;
    }

    public void setTotalInTax(String totalInTax) {
        this.totalInTax = totalInTax;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public String getCurrencyExchangeRate() {
        return currencyExchangeRate;
    }

    public void setCurrencyExchangeRate(String currencyExchangeRate) {
        this.currencyExchangeRate = currencyExchangeRate;
    }

    public MivoAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(MivoAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this order.
     */
    public List<MivoShippingAddress> getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(List<MivoShippingAddress> shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getPreviousCC() {
        return previousCC;
    }

    public void setPreviousCC(String previousCC) {
        this.previousCC = previousCC;
    }

    public Long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Long getDateModified() {
        return dateModified;
    }

    public void setDateModified(Long dateModified) {
        this.dateModified = dateModified;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Compares status case-insensitively against each known value in turn and returns the matching
     * resource string from the application context. A value that matches none is returned as it
     * stands, e.g. "Awaiting Payment" gives the orderstatus_awaitingpayment text, while "on hold"
     * comes back unchanged. Unlike the two discussion checks below, there is no null check, so
     * status must be set before this is called.
     */
    public String getStatusTranslate() {

        // Each test is a full-string match, so "partially shipped" and "shipped" can't both match
        // and the order of the tests has no effect on the result.
        return status.equalsIgnoreCase("incomplete")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_pending):
                status.equalsIgnoreCase("awaiting payment")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaitingpayment):
                status.equalsIgnoreCase("awaiting fulfillment")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaiting_fullfill):
                status.equalsIgnoreCase("awaiting shipment")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaiting_shipment):
                status.equalsIgnoreCase("partially shipped")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaiting_shipped):
                status.equalsIgnoreCase("completed")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_completed):
                status.equalsIgnoreCase("shipped")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_shipped):
                status.equalsIgnoreCase("cancelled")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_cancelled):
                        status.equalsIgnoreCase("declined")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_declined):
                                status.equalsIgnoreCase("refunded")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_refuned):
                                        status.equalsIgnoreCase("disputed")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_disputed):
                                                status.equalsIgnoreCase("manual verification required")? MivoApplication.getContext().getResources().getString(R.string.orderstatus_verification):status;
    }

    /**
     * True only for a non-null status other than incomplete or awaiting payment, e.g. null gives
     * false, "INCOMPLETE" gives false and "shipped" gives true.
     */
    public boolean isShowDiscussion() {
        return (status != null) && !status.equalsIgnoreCase("incomplete") && !status.equalsIgnoreCase("awaiting payment");

    }

    /**
     * Uses the same test as isShowDiscussion but is a separate copy, so changing one does not
     * change the other.
     */
    public boolean isSendDiscussion() {
        return (status != null) && !status.equalsIgnoreCase("incomplete") && !status.equalsIgnoreCase("awaiting payment");

    }

    /**
     * Changing status also changes what getStatusTranslate, isShowDiscussion and isSendDiscussion
     * return.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getSubtotalIncTax() {
        return subtotalIncTax;
    }

    public void setSubtotalIncTax(String subtotalIncTax) {
        this.subtotalIncTax = subtotalIncTax;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public Long getDateShipped() {
        return dateShipped;
    }

    public void setDateShipped(Long dateShipped) {
        this.dateShipped = dateShipped;
    }

    public List<MivoShipment> getShipments() {
        return shipments;
    }

    public void setShipments(List<MivoShipment> shipments) {
        this.shipments = shipments;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getDisputeReason() {
        return disputeReason;
    }

    public void setDisputeReason(String disputeReason) {
        this.disputeReason = disputeReason;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
