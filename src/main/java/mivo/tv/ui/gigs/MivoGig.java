/*
 * Carries one gig as Gson reads it from JSON: its text details, reward and fees, quotas, location
 * and delivery options, requirements, submissions, attached media and the gigger behind it. Each
 * field is bound to a snake_case key by its annotation and reached through a plain getter and
 * setter pair. The one exception is the reward string, whose getter formats it as rupiah through
 * MivoInterfaceManager before returning it. Primitive fields fall back to 0 or false when a key is
 * missing, while the boxed and object fields stay null.
 */
package mivo.tv.ui.gigs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.util.api.main.videopartner.MivoLocation;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

public class MivoGig {

    /**
     * The empty constructor lets Gson create an instance directly before it fills the fields by
     * reflection.
     */
    public MivoGig() {
    }

    /**
     * Orientation, gender and language are kept as the raw strings the server sends, and no check
     * is made on their values.
     */
    @SerializedName("video_orientation")
    @Expose
    private String videoOrientation;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The value is stored as received, and formatting happens on every read in getStringReward,
     * not on set.
     */
    @SerializedName("string_reward")
    @Expose
    private String stringReward;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Passes the stored reward through displayCurrencyRupiah on each call, so the raw value is
     * reachable only through the field itself.
     */
    public String getStringReward() {
        return MivoInterfaceManager.getInstance().displayCurrencyRupiah(stringReward);
    }

    public void setStringReward(String stringReward) {
        this.stringReward = stringReward;
    }

    /**
     * Unlike getStringReward, this returns the "reward" key exactly as received, alongside its
     * separate currency string.
     */
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * Currency is a separate string, and getReward does not combine it with the amount.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @SerializedName("reward")
    @Expose
    private String reward;

    @SerializedName("currency")
    @Expose
    private String currency;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVideoOrientation() {
        return videoOrientation;
    }

    public void setVideoOrientation(String videoOrientation) {
        this.videoOrientation = videoOrientation;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * id and gigId come from two distinct keys, "id" and "gig_id", and each reads 0 when its key
     * is absent.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getQuotaTaken() {
        return quotaTaken;
    }

    public void setQuotaTaken(int quotaTaken) {
        this.quotaTaken = quotaTaken;
    }

    /**
     * quota, quotaTaken and quotaFilled are independent counts from the server, and nothing here
     * checks that taken or filled stay within quota.
     */
    public int getQuotaFilled() {
        return quotaFilled;
    }

    public void setQuotaFilled(int quotaFilled) {
        this.quotaFilled = quotaFilled;
    }

    public int getGigId() {
        return gigId;
    }

    public void setGigId(int gigId) {
        this.gigId = gigId;
    }

    /**
     * Because the field is boxed, it is null rather than 0 when "created_at" is missing.
     */
    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public MivoGigger getGigger() {
        return gigger;
    }

    public void setGigger(MivoGigger gigger) {
        this.gigger = gigger;
    }

    public List<MivoRequirement> getRequirements() {
        return requirements;
    }

    public void setRequirements(List<MivoRequirement> requirements) {
        this.requirements = requirements;
    }

    public List<MivoSubmission> getSubmissions() {
        return submissions;
    }

    public void setSubmissions(List<MivoSubmission> submissions) {
        this.submissions = submissions;
    }

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("gig_id")
    @Expose
    private int gigId;

    @SerializedName("video_duration")
    @Expose
    private int videoDuration;


    @SerializedName("quota")
    @Expose
    private int quota;

    public MivAssets getAssets() {
        return assets;
    }

    public void setAssets(MivAssets assets) {
        this.assets = assets;
    }

    /**
     * Targeted talent reuses the video partner type and is filled from the "targeted_talent" key.
     */
    public MivoVideoPartner getTargetedTalent() {
        return targetedTalent;
    }

    public void setTargetedTalent(MivoVideoPartner targetedTalent) {
        this.targetedTalent = targetedTalent;
    }

    /**
     * Limitation is a free-form string from "limitation", and nothing here parses it.
     */
    public String getLimitation() {
        return limitation;
    }

    public void setLimitation(String limitation) {
        this.limitation = limitation;
    }

    @SerializedName("targeted_talent")
    @Expose
    private MivoVideoPartner targetedTalent;

    @SerializedName("limitation")
    @Expose
    private String limitation;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The boolean flags default to false when their keys are missing, so an absent "is_paid" reads
     * the same as an explicit false.
     */
    public boolean isCameo() {
        return isCameo;
    }

    public void setCameo(boolean cameo) {
        isCameo = cameo;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    /**
     * A missing "service_fee" yields null because this field is a boxed Double, unlike the
     * primitive fee fields further down, which yield 0.0.
     */
    public Double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getPaymentIdentifier() {
        return paymentIdentifier;
    }

    public void setPaymentIdentifier(String paymentIdentifier) {
        this.paymentIdentifier = paymentIdentifier;
    }

    /**
     * Backed by the "gig_type" key, not "type".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("is_cameo")
    @Expose
    private boolean isCameo;

    @SerializedName("is_paid")
    @Expose
    private boolean isPaid;

    @SerializedName("is_published")
    @Expose
    private boolean isPublished;

    @SerializedName("service_fee")
    @Expose
    private Double serviceFee;

    @SerializedName("payment_identifier")
    @Expose
    private String paymentIdentifier;

    @SerializedName("gig_type")
    @Expose
    private String type;

    public String getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    @SerializedName("completion_status")
    @Expose
    private String completionStatus;

    /**
     * The backing field is a primitive float, so this getter boxes it and never returns null; a
     * missing key reads as 0.0.
     */
    public Float getMinimumRating() {
        return minimumRating;
    }

    /**
     * This Float overload unboxes its argument, so passing null throws NullPointerException. A
     * plain float argument selects the primitive overload further down instead.
     */
    public void setMinimumRating(Float minimumRating) {
        this.minimumRating = minimumRating;
    }

    public int getMinimumReviewCount() {
        return minimumReviewCount;
    }

    public void setMinimumReviewCount(int minimumReviewCount) {
        this.minimumReviewCount = minimumReviewCount;
    }

    public boolean isOnSite() {
        return isOnSite;
    }

    public void setOnSite(boolean onSite) {
        isOnSite = onSite;
    }

    public boolean isIncludeShipFee() {
        return includeShipFee;
    }

    public void setIncludeShipFee(boolean includeShipFee) {
        this.includeShipFee = includeShipFee;
    }

    /**
     * Reads the "product_return" key.
     */
    public boolean isProductreturn() {
        return productreturn;
    }

    public void setProductreturn(boolean productreturn) {
        this.productreturn = productreturn;
    }

    public double getDeliveryReturnFee() {
        return deliveryReturnFee;
    }

    public void setDeliveryReturnFee(double deliveryReturnFee) {
        this.deliveryReturnFee = deliveryReturnFee;
    }

    /**
     * Delivery and visit locations share the MivoLocation type, but they come from separate keys
     * and either may be null.
     */
    public MivoLocation getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(MivoLocation deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public MivoLocation getVisitLocation() {
        return visitLocation;
    }

    public void setVisitLocation(MivoLocation visitLocation) {
        this.visitLocation = visitLocation;
    }

    /**
     * totalFee, deliveryReturnFee and onSiteFee are each stored separately, and none is computed
     * here from the others.
     */
    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    @SerializedName("minimum_rating")
    @Expose
    private float minimumRating;

    @SerializedName("minimum_review_count")
    @Expose
    private int minimumReviewCount;

    @SerializedName("is_on_site")
    @Expose
    private boolean isOnSite;

    @SerializedName("include_ship_fee")
    @Expose
    private boolean includeShipFee;

    @SerializedName("product_return")
    @Expose
    private boolean productreturn;

    /**
     * Java selects this primitive overload for float arguments. Gson calls neither setter, because
     * it fills the field directly.
     */
    public void setMinimumRating(float minimumRating) {
        this.minimumRating = minimumRating;
    }
    @SerializedName("delivery_return_fee")
    @Expose
    private double deliveryReturnFee;

    @SerializedName("delivery_location")
    @Expose
    private MivoLocation deliveryLocation;
    @SerializedName("visit_location")
    @Expose
    private MivoLocation visitLocation;

    @SerializedName("total_fee")
    @Expose
    private double totalFee;

    /**
     * isShipProduct, includeShipFee and productreturn each come from their own key, and none of
     * these flags implies another.
     */
    @SerializedName("is_ship_product")
    @Expose
    private boolean isShipProduct;

    public boolean isShipProduct() {
        return isShipProduct;
    }

    public void setShipProduct(boolean shipProduct) {
        isShipProduct = shipProduct;
    }

    public boolean isAllowMore() {
        return allowMore;
    }

    public void setAllowMore(boolean allowMore) {
        this.allowMore = allowMore;
    }

    public double getOnSiteFee() {
        return onSiteFee;
    }

    public void setOnSiteFee(double onSiteFee) {
        this.onSiteFee = onSiteFee;
    }

    @SerializedName("on_site_fee")
    @Expose
    private double onSiteFee;


    @SerializedName("allow_more")
    @Expose
    private boolean allowMore;

    /**
     * Lists stay null, not empty, when their key is missing, so callers that iterate them need a
     * null check.
     */
    @SerializedName("requirements")
    @Expose
    private List<MivoRequirement> requirements;

    @SerializedName("submissions")
    @Expose
    private List<MivoSubmission> submissions;
    /**
     * Gson parses this recursively as a MivAssets holding the video, image and other file lists.
     */
    @SerializedName("assets")
    @Expose
    private MivAssets assets;
    @SerializedName("quota_taken")
    @Expose
    private int quotaTaken;
    @SerializedName("quota_filled")
    @Expose
    private int quotaFilled;
    @SerializedName("gigger")
    @Expose
    private MivoGigger gigger;
    @SerializedName("created_at")
    @Expose
    private Long createdAt;
}
