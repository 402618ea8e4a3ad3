/*
 * Gson fills this product from a JSON object key by key through the serialized names, and the
 * class computes nothing, so prices, counts and flags are read exactly as sent. Scalar fields are
 * primitives that read 0 or false when a key is absent, except id, which stays null. Most list
 * fields start as empty lists, and variant options form a map from option name to its values. Java
 * serialization of a product succeeds only if the whole graph is serializable, including nested
 * images, variants, shipping options, translations and the map instance.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A product of the shop as the commerce endpoints send it: prices, images, variants and their
 * options (by option name), shipping options, reviews and flags.
 */
public class MivoProduct implements java.io.Serializable {
    /**
     * The id is an Integer rather than an int, so a product without an id keeps null instead of 0.
     * Compare ids with equals, not ==, because boxed values outside -128 to 127 are usually
     * separate objects.
     */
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
     * The three prices are independent doubles taken from the server, and an absent key reads as
     * 0.0. Nothing here picks one of them or relates them to each other.
     */
    @SerializedName("price")
    @Expose
    private double price;
    /**
     * This value is stored as received and is never computed here from price or sale_price.
     */
    @SerializedName("calculated_price")
    @Expose
    private double calculatedPrice;
    @SerializedName("sale_price")
    @Expose
    private double salePrice;
    @SerializedName("weight")
    @Expose
    private double weight;
    @SerializedName("condition")
    @Expose
    private String condition;
    /**
     * A missing total_sold reads as 0.
     */
    @SerializedName("total_sold")
    @Expose
    private int totalSold;
    /**
     * The review count and the rating sum are both floats. An average taken as sum over count
     * gives 9 / 2 = 4.5, and when both are 0 it gives NaN instead of throwing an exception.
     */
    @SerializedName("reviews_count")
    @Expose
    private float reviewsCount;
    @SerializedName("reviews_rating_sum")
    @Expose
    private float reviewsRatingSum;
    /**
     * Each of the four flags reads false when its key is missing, so a product with no is_sold_out
     * reads as not sold out.
     */
    @SerializedName("is_free_shipping")
    @Expose
    private boolean freeShipping;
    @SerializedName("is_sold_out")
    @Expose
    private boolean soldOut;
    @SerializedName("is_voucher")
    @Expose
    private boolean voucher;
    @SerializedName("is_cheapest_guarantee")
    @Expose
    private boolean cheapestGuarantee;
    /**
     * This can be null when the JSON has no primary_image, because unlike the lists below it has
     * no default.
     */
    @SerializedName("primary_image")
    @Expose
    private MivoImageProduct primaryImage;
    /**
     * The empty-list initializer gives a non-null list when the key is absent. An explicit JSON
     * null or a setter call with null still stores null. The getter returns the stored list
     * itself, so changes made through it change the product.
     */
    @SerializedName("images")
    @Expose
    private List<MivoImageProduct> images = new ArrayList<>();
    @SerializedName("variants")
    @Expose
    private List<MivoVariant> variants = new ArrayList<>();
    /**
     * Each key is an option name that maps to that option's values. The field has no initializer,
     * so it is null when variant_options is missing. Gson's default map for string keys keeps the
     * JSON key order.
     */
    @SerializedName("variant_options")
    @Expose
    private Map<String,List<MivoVariantValue>> variantOptions;
    /**
     * The shipping options are stored as sent, and nothing here filters them against the
     * free-shipping flag.
     */
    @SerializedName("available_shipping_options")
    @Expose
    private List<MivoShippingOption> availableShippingOptions = new ArrayList<>();
    @SerializedName("translations")
    @Expose
    private List<MivoTranslation> translations = new ArrayList<>();
    @SerializedName("custom_fields")
    @Expose
    private List<CustomField> customFields = new ArrayList<>();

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

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getTotalSold() {
        return totalSold;
    }

    public void setTotalSold(int totalSold) {
        this.totalSold = totalSold;
    }

    public float getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(float reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public float getReviewsRatingSum() {
        return reviewsRatingSum;
    }

    public void setReviewsRatingSum(float reviewsRatingSum) {
        this.reviewsRatingSum = reviewsRatingSum;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public boolean isVoucher() {
        return voucher;
    }

    public void setVoucher(boolean voucher) {
        this.voucher = voucher;
    }

    public boolean isCheapestGuarantee() {
        return cheapestGuarantee;
    }

    public void setCheapestGuarantee(boolean cheapestGuarantee) {
        this.cheapestGuarantee = cheapestGuarantee;
    }

    public MivoImageProduct getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(MivoImageProduct primaryImage) {
        this.primaryImage = primaryImage;
    }

    public List<MivoImageProduct> getImages() {
        return images;
    }

    /**
     * Like every setter here, this stores the given reference as is, with no copy and no null
     * check.
     */
    public void setImages(List<MivoImageProduct> images) {
        this.images = images;
    }

    public List<MivoVariant> getVariants() {
        return variants;
    }

    public void setVariants(List<MivoVariant> variants) {
        this.variants = variants;
    }

    public Map<String,List<MivoVariantValue>> getVariantOptions() {
        return variantOptions;
    }

    public void setVariantOptions(Map<String,List<MivoVariantValue>> variantOptions) {
        this.variantOptions = variantOptions;
    }

    public List<MivoShippingOption> getAvailableShippingOptions() {
        return availableShippingOptions;
    }

    public void setAvailableShippingOptions(List<MivoShippingOption> availableShippingOptions) {
        this.availableShippingOptions = availableShippingOptions;
    }

    public List<MivoTranslation> getTranslations() {
        return translations;
    }

    public void setTranslations(List<MivoTranslation> translations) {
        this.translations = translations;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    /**
     * A named extra value of a product (e.g. its designer).
     */
    public static class CustomField implements java.io.Serializable {
        /**
         * CustomField has only getters, so its name and value are set by Gson's field reflection
         * alone. Being a static nested class, it holds no reference to a product and serializes on
         * its own.
         */
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("value")
        @Expose
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
