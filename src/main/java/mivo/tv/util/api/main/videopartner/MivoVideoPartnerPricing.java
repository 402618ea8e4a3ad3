/*
 * Holds one price entry: a type string telling which service it prices, an amount and a currency
 * code, all as read by Gson.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A price of a partner's service (personal or endorse booking).
 */
public class MivoVideoPartnerPricing implements java.io.Serializable {
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * A long, so only whole amounts fit. A fractional value such as 9.5 in the JSON makes Gson
     * reject the reply, and a missing price reads as 0.
     */
    @SerializedName("price")
    @Expose
    private long price;
    @SerializedName("currency")
    @Expose
    private String currency;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
