/*
 * Holds a Gson-mapped response to a pass scan. It carries timestamps, ids, a redeem count, the
 * nested user and event objects, message and error strings, and a VIP flag, each exposed through a
 * plain getter and setter pair.
 */
package mivo.tv.ui.pass.scan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mivo.tv.ui.live.model.response.MivoUserModel;

public class MivoScanResult {
    @SerializedName("created_at")
    @Expose
    private long createdAt;


    @SerializedName("redeemed_at")
    @Expose
    private long redeemedAt;


    @SerializedName("updated_at")
    @Expose
    private long updatedAt;


    /**
     * Numeric and boolean fields are primitives, so a key that is missing or null in the JSON
     * leaves them at 0 or false, not null.
     */
    @SerializedName("api_user_id")
    @Expose
    private long apiUserId;


    @SerializedName("event_pass_id")
    @Expose
    private long eventPassId;


    @SerializedName("id")
    @Expose
    private long id;


    /**
     * The redeem count is an int, unlike the long ids and timestamps around it.
     */
    @SerializedName("redeem_count")
    @Expose
    private int redeemCount;


    @SerializedName("user")
    @Expose
    private MivoUserModel user;


    /**
     * The "event_pass" key fills the field named event, and getEvent returns it.
     */
    @SerializedName("event_pass")
    @Expose
    private MivoEventMivoPass event;


    /**
     * The "event" key fills eventError, not event, so getEvent and getEventError read different
     * JSON keys of the same type.
     */
    @SerializedName("event")
    @Expose
    private MivoEventMivoPass eventError;


    /**
     * Message and error are object references and stay null when the response leaves them out.
     */
    @SerializedName("message")
    @Expose
    private String message;


    @SerializedName("error")
    @Expose
    private String error;


    /**
     * The boolean is read through isVip() and written through setVip(), with no get prefix.
     */
    @SerializedName("is_vip")
    @Expose
    private boolean isVip;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getRedeemedAt() {
        return redeemedAt;
    }

    public void setRedeemedAt(long redeemedAt) {
        this.redeemedAt = redeemedAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getApiUserId() {
        return apiUserId;
    }

    public void setApiUserId(long apiUserId) {
        this.apiUserId = apiUserId;
    }

    public long getEventPassId() {
        return eventPassId;
    }

    public void setEventPassId(long eventPassId) {
        this.eventPassId = eventPassId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRedeemCount() {
        return redeemCount;
    }

    public void setRedeemCount(int redeemCount) {
        this.redeemCount = redeemCount;
    }

    public MivoUserModel getUser() {
        return user;
    }

    public void setUser(MivoUserModel user) {
        this.user = user;
    }

    public MivoEventMivoPass getEvent() {
        return event;
    }

    public void setEvent(MivoEventMivoPass event) {
        this.event = event;
    }

    public MivoEventMivoPass getEventError() {
        return eventError;
    }

    public void setEventError(MivoEventMivoPass eventError) {
        this.eventError = eventError;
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

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
