/*
 * Describes one selectable value of a variant option, read by Gson from four annotated keys. stock
 * and priceLabel carry no annotations and are filled through their setters. The drop-down adapter
 * reads stock to strike a value out and shows priceLabel beside the label.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoVariantValue {

    /**
     * Boxed, so an absent id or option_id stays null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("option_id")
    @Expose
    private Integer optionId;
    @SerializedName("option_display_name")
    @Expose
    private String optionDisplayName;
    /**
     * Stays 0 when never set, and the drop-down adapter treats 0 as out of stock.
     */
    private int stock;
    private String priceLabel;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getOptionDisplayName() {
        return optionDisplayName;
    }

    public void setOptionDisplayName(String optionDisplayName) {
        this.optionDisplayName = optionDisplayName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

}
