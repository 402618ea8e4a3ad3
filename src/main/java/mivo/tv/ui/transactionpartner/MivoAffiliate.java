/*
 * Holds one affiliate order record. Each field is tied to a JSON key by @SerializedName and marked
 * with @Expose for Gson, and has a plain getter and setter. The only logic is getStatusTranslate,
 * which turns the raw order_status string into a localized label through the application context's
 * string resources.
 */
package mivo.tv.ui.transactionpartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

public class MivoAffiliate {
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("product_name")
    @Expose
    private String productName;

    @SerializedName("order_id")
    @Expose
    private long orderId;

    @SerializedName("percentage")
    @Expose
    private double percentage;

    @SerializedName("is_purchased")
    @Expose
    private boolean isPurchased;

    @SerializedName("total_price")
    @Expose
    private double totalPrice;

    @SerializedName("affiliate_revenue")
    @Expose
    private double affiliateRevenue;

    @SerializedName("quantity")
    @Expose
    private int quantity;

    @SerializedName("is_processed")
    @Expose
    private boolean isProcessed;

    @SerializedName("slug")
    @Expose
    private String slug;

    /**
     * Read from the JSON key order_status rather than status; getStatusTranslate depends on this
     * value.
     */
    @SerializedName("order_status")
    @Expose
    private String status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    /**
     * The parameter is named purchased, so the unqualified assignment writes the isPurchased field
     * without needing this.
     */
    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getAffiliateRevenue() {
        return affiliateRevenue;
    }

    public void setAffiliateRevenue(double affiliateRevenue) {
        this.affiliateRevenue = affiliateRevenue;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isProcessed() {
        return isProcessed;
    }

    /**
     * Same pattern as setPurchased: the parameter name differs from the field isProcessed, so no
     * qualifier is needed.
     */
    public void setProcessed(boolean processed) {
        isProcessed = processed;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compares status case-insensitively with twelve known order states and returns the matching
     * resource string. For example, "Awaiting Payment" yields the orderstatus_awaitingpayment
     * text, while an unknown value such as "on hold" comes back unchanged.
     */
    public String getStatusTranslate() {
        // A missing status yields an empty string rather than null.
        if (this.status == null) {
            return "";
        } else if (this.status.equalsIgnoreCase("incomplete")) {
            // The server value incomplete is shown with the pending label. Each branch fetches the
            // string from the current resources, so the label follows the device language at the
            // time of the call.
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_pending);
        } else if (this.status.equalsIgnoreCase("awaiting payment")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaitingpayment);
        } else if (this.status.equalsIgnoreCase("awaiting fulfillment")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaiting_fullfill);
        } else if (this.status.equalsIgnoreCase("awaiting shipment")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaiting_shipment);
        } else if (this.status.equalsIgnoreCase("partially shipped")) {
            // Partially shipped maps to the orderstatus_awaiting_shipped resource, not to the
            // shipped one.
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_awaiting_shipped);
        } else if (this.status.equalsIgnoreCase("completed")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_completed);
        } else if (this.status.equalsIgnoreCase("shipped")) {
            // Each comparison covers the whole string, so "partially shipped" never lands here,
            // whatever the order of the branches.
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_shipped);
        } else if (this.status.equalsIgnoreCase("cancelled")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_cancelled);
        } else if (this.status.equalsIgnoreCase("declined")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_declined);
        } else if (this.status.equalsIgnoreCase("refunded")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_refuned);
        } else if (this.status.equalsIgnoreCase("disputed")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_disputed);
        } else if (this.status.equalsIgnoreCase("manual verification required")) {
            return MivoApplication.getContext().getResources().getString(R.string.orderstatus_verification);
        } else {
            // An unrecognized status is returned exactly as the server sent it, without
            // translation.
            return this.status;
        }
    }
}
