/*
 * Gson fills one order status from JSON through the serialized names, and the class has no logic
 * beyond getters and setters.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A status an order can have (the order list's filter chips).
 */
public class MivoOrderStatus implements java.io.Serializable {
    /**
     * The id is an Integer, so an absent id is null, and unboxing it to int throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This is read from custom_label and stored apart from name. Nothing here falls back to name
     * when it is missing.
     */
    @SerializedName("custom_label")
    @Expose
    private String customLabel;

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

    public String getCustomLabel() {
        return customLabel;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }
}
