/*
 * Holds one purchasable variant of a product, parsed by Gson from JSON. Each field is mapped to
 * its snake_case key through @SerializedName and included through @Expose. Its option_values list
 * links the variant to MivoVariantValue entries, which the order detail screen reads to print the
 * first option's display name and label. Its available_shipping_options list carries
 * MivoShippingOption entries. The class has no logic: every getter returns the stored field and
 * every setter overwrites it. When a key is absent from the JSON, primitive fields such as price,
 * the inventory levels and the promo times stay at zero or false, while id and the two lists stay
 * null.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MivoVariant {

    /**
     * Boxed, so a missing id stays null rather than becoming 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("calculated_price")
    @Expose
    private double calculatedPrice;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("inventory_level")
    @Expose
    private int inventoryLevel;
    @SerializedName("inventory_warning_level")
    @Expose
    private int inventoryWarningLevel;
    /**
     * Null when option_values is absent, so readers check it for null and for size before
     * indexing, as the order detail screen does.
     */
    @SerializedName("option_values")
    @Expose
    private List<MivoVariantValue> variantValueList;
    /**
     * Gson fills this field by its own name, while isMobileOnly and setMobileOnly expose it under
     * the shortened bean name.
     */
    @SerializedName("is_mobile_only")
    @Expose
    private boolean isMobileOnly;
    @SerializedName("promo_start_time")
    @Expose
    private long promoStartTime;
    @SerializedName("promo_finish_time")
    @Expose
    private long promoFinishTime;
    @SerializedName("available_shipping_options")
    @Expose
    private List<MivoShippingOption> availableShippingOptions;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCalculatedPrice() {
        return calculatedPrice;
    }

    public void setCalculatedPrice(double calculatedPrice) {
        this.calculatedPrice = calculatedPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getInventoryLevel() {
        return inventoryLevel;
    }

    public void setInventoryLevel(int inventoryLevel) {
        this.inventoryLevel = inventoryLevel;
    }

    public int getInventoryWarningLevel() {
        return inventoryWarningLevel;
    }

    public void setInventoryWarningLevel(int inventoryWarningLevel) {
        this.inventoryWarningLevel = inventoryWarningLevel;
    }

    public List<MivoVariantValue> getVariantValueList() {
        return variantValueList;
    }

    public void setVariantValueList(List<MivoVariantValue> variantValueList) {
        this.variantValueList = variantValueList;
    }

    public boolean isMobileOnly() {
        return isMobileOnly;
    }

    public void setMobileOnly(boolean mobileOnly) {
        isMobileOnly = mobileOnly;
    }

    public long getPromoStartTime() {
        return promoStartTime;
    }

    public void setPromoStartTime(long promoStartTime) {
        this.promoStartTime = promoStartTime;
    }

    public long getPromoFinishTime() {
        return promoFinishTime;
    }

    public void setPromoFinishTime(long promoFinishTime) {
        this.promoFinishTime = promoFinishTime;
    }

    public List<MivoShippingOption> getAvailableShippingOptions() {
        return availableShippingOptions;
    }

    public void setAvailableShippingOptions(List<MivoShippingOption> availableShippingOptions) {
        this.availableShippingOptions = availableShippingOptions;
    }
}
