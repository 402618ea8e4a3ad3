/*
 * Gson data model for one submission to a gig. It maps snake_case JSON keys to fields through
 * @SerializedName and exposes them through plain getters and setters that do no validation and
 * derive no values. Every field carries @Expose, which only matters if the Gson instance is built
 * to skip fields that lack it. A key absent from the JSON leaves a primitive field at zero or
 * false, and leaves an object, Long or List field at null.
 */
package mivo.tv.ui.gigs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.util.api.main.videopartner.MivoReturnAddress;
import mivo.tv.util.api.main.videopartner.MivoVisitAddress;

/**
 * Getters return the stored references directly. The list from getProductEccomerce can therefore
 * be changed by callers, and it is null when the JSON had no "shops" key.
 */
public class MivoSubmission {

    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;

    @SerializedName("submit_status")
    @Expose
    private String submitStatus;

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * A boxed Long, so a missing or null deadline stays null. Assigning getSubmitDeadline() to a
     * long unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("submit_deadline")
    @Expose
    private Long submitDeadline;

    @SerializedName("gig_id")
    @Expose
    private int gigId;

    /**
     * Also boxed and null until set, unlike takenAt below. Because takenAt is a primitive, it
     * reads 0 both when the key is absent and when the JSON sends 0, and the two cannot be told
     * apart.
     */
    @SerializedName("approved_at")
    @Expose
    private Long approvedAt;

    @SerializedName("is_seller_reviewed")
    @Expose
    private boolean isSellerReviewed;

    /**
     * The JSON key is_buyer_reviewed maps to a field and accessors spelled "Buyyer", so callers
     * must use that spelling.
     */
    @SerializedName("is_buyer_reviewed")
    @Expose
    private boolean isBuyyerReviewed;

    @SerializedName("chatroom")
    @Expose
    private String chatroom;

    @SerializedName("gig")
    @Expose
    private MivoGig gig;

    @SerializedName("watchable")
    @Expose
    private MivoGigWatchable watchable;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("is_cameo")
    @Expose
    private boolean isCameo;

    @SerializedName("completion_status")
    @Expose
    private String completionStatus;

    /**
     * Delivery and visit locations reuse address types from the video partner API package. Either
     * one is null when its key is absent.
     */
    @SerializedName("delivery_location")
    @Expose
    private MivoReturnAddress deliveryLocation;

    @SerializedName("visit_location")
    @Expose
    private MivoVisitAddress visitLocation;

    /**
     * Revenue and service fee are plain doubles that carry no unit. Their currency arrives
     * separately in the currency string.
     */
    @SerializedName("clean_revenue")
    @Expose
    private double cleanRevenue;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("applier")
    @Expose
    private MivoApplier applier;

    @SerializedName("taken_at")
    @Expose
    private long takenAt;

    @SerializedName("service_fee")
    @Expose
    private double serviceFee;

    /**
     * The JSON key "shops" fills productEccomerce, so the field name does not match the key it is
     * read from.
     */
    @SerializedName("shops")
    @Expose
    private List<MivoProductEccomerce> productEccomerce;

    @SerializedName("click_count")
    @Expose
    private int clickCount;

    @SerializedName("view_count")
    @Expose
    private int viewCount;


    @SerializedName("purchase_count")
    @Expose
    private int purchaseCount;

    public MivoApplier getApplier() {
        return applier;
    }

    public void setApplier(MivoApplier applier) {
        this.applier = applier;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getSubmitDeadline() {
        return submitDeadline;
    }

    public void setSubmitDeadline(Long submitDeadline) {
        this.submitDeadline = submitDeadline;
    }

    public int getGigId() {
        return gigId;
    }

    public void setGigId(int gigId) {
        this.gigId = gigId;
    }

    public Long getApprovedAt() {
        return approvedAt;
    }

    public void setApprovedAt(Long approvedAt) {
        this.approvedAt = approvedAt;
    }

    /**
     * The accessors follow the bean convention for a boolean property named sellerReviewed, while
     * the field keeps its "is" prefix. The same pattern applies to the buyer and cameo flags.
     */
    public boolean isSellerReviewed() {
        return isSellerReviewed;
    }

    public void setSellerReviewed(boolean sellerReviewed) {
        isSellerReviewed = sellerReviewed;
    }

    public boolean isBuyyerReviewed() {
        return isBuyyerReviewed;
    }

    public void setBuyyerReviewed(boolean buyyerReviewed) {
        isBuyyerReviewed = buyyerReviewed;
    }

    public String getChatroom() {
        return chatroom;
    }

    public void setChatroom(String chatroom) {
        this.chatroom = chatroom;
    }

    public MivoGig getGig() {
        return gig;
    }

    public void setGig(MivoGig gig) {
        this.gig = gig;
    }

    public MivoGigWatchable getWatchable() {
        return watchable;
    }

    public void setWatchable(MivoGigWatchable watchable) {
        this.watchable = watchable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCameo() {
        return isCameo;
    }

    public void setCameo(boolean cameo) {
        isCameo = cameo;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    public MivoReturnAddress getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(MivoReturnAddress deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public MivoVisitAddress getVisitLocation() {
        return visitLocation;
    }

    public void setVisitLocation(MivoVisitAddress visitLocation) {
        this.visitLocation = visitLocation;
    }

    public double getCleanRevenue() {
        return cleanRevenue;
    }

    public void setCleanRevenue(double cleanRevenue) {
        this.cleanRevenue = cleanRevenue;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getTakenAt() {
        return takenAt;
    }

    public void setTakenAt(long takenAt) {
        this.takenAt = takenAt;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public List<MivoProductEccomerce> getProductEccomerce() {
        return productEccomerce;
    }

    public void setProductEccomerce(List<MivoProductEccomerce> productEccomerce) {
        this.productEccomerce = productEccomerce;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }
}
