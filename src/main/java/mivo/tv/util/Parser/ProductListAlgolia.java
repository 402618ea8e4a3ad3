/*
 * Holds one product hit from a search response: keywords, name, description, object and product
 * ids, shop id, prices, shipping and sold-out flags and a primary image. ProductListAlgoliaParser
 * fills it in two steps: the constructor sets the identity fields, then a setter call fills each
 * remaining field. The Gson annotations map the same fields to JSON keys for Gson-based reading or
 * writing. Getters and setters read and write the fields directly, with no checks.
 */
package mivo.tv.util.Parser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mivo.tv.ui.ecommerce.MivoImageProduct;
import mivo.tv.util.api.MivoRootResponseModel;

public class ProductListAlgolia extends MivoRootResponseModel implements Serializable {

    @Expose
    @SerializedName("search_keywords")
    private String searchKeywords;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("objectID")
    private String objectID;
    /**
     * productId is a boxed Long and can be null, unlike the primitive shopId, which reads as 0
     * until it is set.
     */
    @Expose
    @SerializedName("productId")
    private Long productId;
    @Expose
    @SerializedName("shop_id")
    private long shopId;
    @Expose
    @SerializedName("is_free_shipping")
    private boolean isFreeShipping;
    /**
     * The prices are doubles. When this object comes from ProductListAlgoliaParser, a price key
     * missing from the JSON arrives as NaN, because optDouble returns NaN for a missing key.
     */
    @Expose
    @SerializedName("fixed_cost_shipping_price")
    private double fixedCostShippingPrice;
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("calculated_price")
    private double calculatedPrice;
    @Expose
    @SerializedName("sale_price")
    private double salePrice;
    @Expose
    @SerializedName("primary_image")
    private MivoImageProduct primaryImage;
    @Expose
    @SerializedName("is_sold_out")
    private boolean isSoldOut;

    /**
     * Sets only the six identity fields. The prices and flags keep their defaults of 0.0 and
     * false, and the image stays null, until their setters run. The parameter order puts
     * description before name, so a caller that swaps them stores each in the other's field.
     */
    public ProductListAlgolia(String searchKeywords, String description, String name, String objectID, Long productId, long shopId) {
        this.name = name;
        this.searchKeywords = searchKeywords;
        this.description = description;
        this.objectID = objectID;
        this.productId = productId;
        this.shopId = shopId;
    }

    public String getSearchKeywords() {
        return searchKeywords;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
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

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public boolean isFreeShipping() {
        return isFreeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        isFreeShipping = freeShipping;
    }

    public double getFixedCostShippingPrice() {
        return fixedCostShippingPrice;
    }

    public void setFixedCostShippingPrice(double fixedCostShippingPrice) {
        this.fixedCostShippingPrice = fixedCostShippingPrice;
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

    public MivoImageProduct getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(MivoImageProduct primaryImage) {
        this.primaryImage = primaryImage;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }
}
