/*
 * Gson maps one order or cart line from JSON: ids for the line, product and variant, a display
 * name and image URL, a quantity, three prices, review data and the list of discounts applied.
 * Each accessor only reads or writes its field, and the class computes no totals.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A line of an order or cart: the product and variant, its name, quantity and prices, the discounts
 * on it, and the buyer's rating once reviewed.
 */
public class MivoItemOrder implements java.io.Serializable {
    /**
     * These ids are Integers and stay null when the JSON lacks them.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("variant_id")
    @Expose
    private Integer variantId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * An Integer, so a missing quantity is null rather than 0. Unboxing it without a check would
     * throw.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * The three prices are primitive doubles taken as given from price, list_price and sale_price,
     * and each reads 0.0 when absent.
     */
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("list_price")
    @Expose
    private double listPrice;
    @SerializedName("sale_price")
    @Expose
    private double salePrice;
    /**
     * A primitive int, so it is 0 when the JSON has no rating.
     */
    @SerializedName("rating")
    @Expose
    private int rating;
    @SerializedName("has_review")
    @Expose
    private boolean hasReview;
    /**
     * Filled from the JSON key "applied_discounts". It starts as an empty list, so a line without
     * discounts still returns a list unless the JSON sets it to null.
     */
    @SerializedName("applied_discounts")
    @Expose
    private List<MivoDiscount> discounts = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getVariantId() {
        return variantId;
    }

    public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * The getter for hasReview, named with an is prefix because the field is a boolean.
     */
    public boolean isHasReview() {
        return hasReview;
    }

    public void setHasReview(boolean hasReview) {
        this.hasReview = hasReview;
    }

    public List<MivoDiscount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<MivoDiscount> discounts) {
        this.discounts = discounts;
    }
}
