/*
 * Holds a Gson-mapped voucher record. It combines prices, timestamps, ids, payment and location
 * strings, a voucher code and crc, and the nested user and video partner objects. It also carries
 * product images and variants, message and error strings, expired and used flags, and a name,
 * description and redeem URL. Each field has only a plain getter and setter, with no logic or
 * checks between them. Because every field is marked @Expose, all of them are mapped even when
 * Gson skips unexposed fields.
 */
package mivo.tv.ui.pass.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoImageProduct;
import mivo.tv.ui.ecommerce.MivoVariant;
import mivo.tv.ui.live.model.response.MivoUserModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

public class MivoVoucher {
    @SerializedName("created_at")
    @Expose
    private long createdAt;

    /**
     * Both calculatedPrice and paidPrice are plain longs, paired with the separate currency
     * string; there is no unit or scale conversion here.
     */
    @SerializedName("calculated_price")
    @Expose
    private long calculatedPrice;
    /**
     * All timestamp fields are primitive longs, so a missing key reads back as 0 rather than null.
     */
    @SerializedName("expired_at")
    @Expose
    private long expiredAt;
    @SerializedName("updated_at")
    @Expose
    private long updatedAt;
    @SerializedName("redeemed_at")
    @Expose
    private long redeemedAt;
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("api_user_id")
    @Expose
    private long apiUserId;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * The payment id is a String, while the other ids in this class are longs.
     */
    @SerializedName("payment_id")
    @Expose
    private String paymentId;
    @SerializedName("paid_price")
    @Expose
    private long paidPrice;
    /**
     * Ids, like prices, default to 0 when absent, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("product_id")
    @Expose
    private long productId;
    @SerializedName("video_partner_id")
    @Expose
    private long videoPartnerId;

    /**
     * The crc and voucher code are kept exactly as the JSON gives them; nothing here computes or
     * checks them.
     */
    @SerializedName("crc")
    @Expose
    private String crc;

    @SerializedName("voucher_code")
    @Expose
    private String voucherCode;
    @SerializedName("user")
    @Expose
    private MivoUserModel user;
    /**
     * The nested user, video partner and primary image stay null when their keys are absent.
     */
    @SerializedName("video_partner")
    @Expose
    private MivoVideoPartner videoPartner;
    @SerializedName("primary_image")
    @Expose
    private MivoImageProduct primaryImage;
    @SerializedName("images")
    @Expose
    private List<MivoImageProduct> images = null;
    @SerializedName("variants")
    @Expose
    private List<MivoVariant> variants = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error")
    @Expose
    private String error;
    /**
     * The expired and used flags are read through isExpired() and isUsed(), and they default to
     * false when absent.
     */
    @SerializedName("expired")
    @Expose
    private boolean expired;
    @SerializedName("used")
    @Expose
    private boolean used;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Unlike the snake_case keys above, this key is the camelCase "redeemURL", so the JSON must
     * match that exact spelling.
     */
    @SerializedName("redeemURL")
    @Expose
    private String redeemURL;

    /**
     * The getters and setters do not follow field order; each pair just reads or writes its single
     * field.
     */
    public long getCalculatedPrice() {
        return calculatedPrice;
    }

    public void setCalculatedPrice(long calculatedPrice) {
        this.calculatedPrice = calculatedPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRedeemURL() {
        return redeemURL;
    }

    public void setRedeemURL(String redeemURL) {
        this.redeemURL = redeemURL;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }


    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getRedeemedAt() {
        return redeemedAt;
    }

    public void setRedeemedAt(long redeemedAt) {
        this.redeemedAt = redeemedAt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getApiUserId() {
        return apiUserId;
    }

    public void setApiUserId(long apiUserId) {
        this.apiUserId = apiUserId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public long getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(long paidPrice) {
        this.paidPrice = paidPrice;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getVideoPartnerId() {
        return videoPartnerId;
    }

    public void setVideoPartnerId(long videoPartnerId) {
        this.videoPartnerId = videoPartnerId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public MivoUserModel getUser() {
        return user;
    }

    public void setUser(MivoUserModel user) {
        this.user = user;
    }

    public MivoVideoPartner getVideoPartner() {
        return videoPartner;
    }

    public void setVideoPartner(MivoVideoPartner videoPartner) {
        this.videoPartner = videoPartner;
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

    public void setImages(List<MivoImageProduct> images) {
        this.images = images;
    }

    public List<MivoVariant> getVariants() {
        return variants;
    }

    public void setVariants(List<MivoVariant> variants) {
        this.variants = variants;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }
}
