/*
 * Gson fills one shipping option from JSON. The class stores values and computes nothing, so
 * converting the transit times is left to callers.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A way to ship an order and its cost; the transit times are in seconds (as text).
 */
public class MivoShippingOption implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The cost is a double, so an absent cost reads as 0.0, the same value a free option would
     * carry. Sums of costs can show binary rounding, for example 0.1 + 0.2 = 0.30000000000000004.
     */
    @SerializedName("cost")
    @Expose
    private double cost;
    /**
     * Both transit times are strings and must be parsed before use. Long.parseLong on 172800 gives
     * 172800 seconds, which is two days, while null or non-digit text throws
     * NumberFormatException.
     */
    @SerializedName("transit_time")
    @Expose
    private String transitTime;
    @SerializedName("max_transit_time")
    @Expose
    private String maxTransitTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(String transitTime) {
        this.transitTime = transitTime;
    }

    public String getMaxTransitTime() {
        return maxTransitTime;
    }

    public void setMaxTransitTime(String maxTransitTime) {
        this.maxTransitTime = maxTransitTime;
    }
}
