/*
 * Gson fills one Espay payment reply from JSON through the serialized names, and the class only
 * gets and sets. It computes and checks nothing. Being Serializable, Java serialization can store
 * it whole.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment of an order through Espay: the order ids and whether it is complete.
 */
public class MivoOrderEspay implements java.io.Serializable {
    /**
     * Both order ids are kept as strings exactly as sent, and nothing here relates one to the
     * other.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("commerce_order_id")
    @Expose
    private String commerceOrderId;
    @SerializedName("payment_url")
    @Expose
    private String paymentUrl;
    /**
     * This is a primitive boolean, so when is_complete is absent from the JSON it stays false and
     * a missing flag reads as not complete.
     */
    @SerializedName("is_complete")
    @Expose
    private boolean complete;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCommerceOrderId() {
        return commerceOrderId;
    }

    public void setCommerceOrderId(String commerceOrderId) {
        this.commerceOrderId = commerceOrderId;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
