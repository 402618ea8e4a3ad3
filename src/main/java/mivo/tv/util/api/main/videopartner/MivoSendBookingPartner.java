/*
 * Request body for booking a video partner, filled through its setters and turned into JSON by
 * Gson under the @SerializedName keys. Under Gson's default settings, null Integer, String and
 * object fields are left out of the output. The int and boolean fields are always written, as 0 or
 * false when unset.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.SerializedName;

public class MivoSendBookingPartner {

    /**
     * videoPartnerId is an Integer, so it is omitted from the JSON when it was never set.
     */
    @SerializedName("video_partner_id")
    private Integer videoPartnerId;

    /**
     * languageId is a primitive int, so an unset value is still sent, as 0.
     */
    @SerializedName("language_id")
    private int languageId;

    /**
     * videoDuration is nullable and is dropped from the output when it is null.
     */
    @SerializedName("video_duration")
    private Integer videoDuration;

    @SerializedName("video_orientation")
    private String videoOrientation;

    @SerializedName("name")
    private String name;

    @SerializedName("topic")
    private String topic;

    @SerializedName("description")
    private String description;

    @SerializedName("cameo_type")
    private String cameoType;

    @SerializedName("keep_hidden")
    private boolean keepHidden;

    /**
     * The return and visit addresses become nested JSON objects, built from the fields of those
     * classes.
     */
    @SerializedName("return_address")
    private MivoReturnAddress returnAddress;

    @SerializedName("visit_address")
    private MivoVisitAddress visitAddress;

    /**
     * shopIds is one String and is sent as a single JSON string, not as an array.
     */
    @SerializedName("shop_ids")
    private String shopIds;

    /**
     * shipProduct and returnProduct are always sent, and they are false unless a setter changes
     * them.
     */
    @SerializedName("ship_product")
    private boolean shipProduct;

    @SerializedName("return_product")
    private boolean returnProduct;

    /**
     * deadline is an Integer, so leaving it null removes the key from the request.
     */
    @SerializedName("deadline")
    private Integer deadline;


    public Integer getDeadline() {
        return deadline;
    }

    public void setDeadline(Integer deadline) {
        this.deadline = deadline;
    }

    public MivoReturnAddress getReturnAddress() {
        return returnAddress;
    }

    public MivoVisitAddress getVisitAddress() {
        return visitAddress;
    }

    public void setVisitAddress(MivoVisitAddress visitAddress) {
        this.visitAddress = visitAddress;
    }

    public void setReturnAddress(MivoReturnAddress returnAddress) {
        this.returnAddress = returnAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public Integer getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoOrientation() {
        return videoOrientation;
    }

    public void setVideoOrientation(String videoOrientation) {
        this.videoOrientation = videoOrientation;
    }

    public String getCameoType() {
        return cameoType;
    }

    public void setCameoType(String cameoType) {
        this.cameoType = cameoType;
    }

    public Integer getVideoPartnerId() {
        return videoPartnerId;
    }

    public void setVideoPartnerId(Integer videoPartnerId) {
        this.videoPartnerId = videoPartnerId;
    }

    public boolean isKeepHidden() {
        return keepHidden;
    }

    public void setKeepHidden(boolean keepHidden) {
        this.keepHidden = keepHidden;
    }

    public String getShopIds() {
        return shopIds;
    }

    public void setShopIds(String shopIds) {
        this.shopIds = shopIds;
    }

    public boolean isShipProduct() {
        return shipProduct;
    }

    public void setShipProduct(boolean shipProduct) {
        this.shipProduct = shipProduct;
    }

    public boolean isReturnProduct() {
        return returnProduct;
    }

    public void setReturnProduct(boolean returnProduct) {
        this.returnProduct = returnProduct;
    }
}
