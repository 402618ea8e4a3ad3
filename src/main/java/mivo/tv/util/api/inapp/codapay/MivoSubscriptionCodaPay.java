/*
 * Models one record of the subscription response. It holds a transaction id and timeout, a total
 * price, a nested MivoSubscriptionProfile, a keyword and destination number, and error, message
 * and error_code strings. Gson maps each field from its snake_case key. The accessors only store
 * and return values, with no validation.
 */
package mivo.tv.util.api.inapp.codapay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoSubscriptionCodaPay {

    /**
     * Every field is a boxed number or a reference, so each is null when its key is absent. For
     * example, a missing txn_timeout makes getTxnTimeout() return null, and assigning that to an
     * int throws NullPointerException. txnId is a Long, so ids above 2147483647 still parse; the
     * other numbers are Integer.
     */
    @SerializedName("txn_id")
    @Expose
    private Long txnId;
    @SerializedName("txn_timeout")
    @Expose
    private Integer txnTimeout;
    @SerializedName("total_price")
    @Expose
    private Integer totalPrice;
    /**
     * The nested JSON object is parsed into MivoSubscriptionProfile using that class's own
     * annotations.
     */
    @SerializedName("profile")
    @Expose
    private MivoSubscriptionProfile profile;
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("destination_number")
    @Expose
    private String destinationNumber;
    /**
     * The error, message and errorCode fields sit on the same record as the success fields, so one
     * object can carry either outcome. Nothing in this class decides which outcome applies.
     */
    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("error_code")
    @Expose
    private String errorCode;

    /**
     * @return The txn_id
     */
    public Long getTxnId() {
        return txnId;
    }

    /**
     * @param txnId The txn_id
     */
    public void setTxnId(Long txnId) {
        this.txnId = txnId;
    }

    /**
     * @return The txnTimeout
     */
    public Integer getTxnTimeout() {
        return txnTimeout;
    }

    /**
     * @param txnTimeout The txn_timeout
     */
    public void setTxnTimeout(Integer txnTimeout) {
        this.txnTimeout = txnTimeout;
    }

    /**
     * @return The totalPrice
     */
    public Integer getTotalPrice() {
        return totalPrice;
    }

    /**
     * @param totalPrice The total_price
     */
    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * @return The profile
     */
    public MivoSubscriptionProfile getProfile() {
        return profile;
    }

    /**
     * @param profile The profile
     */
    public void setProfile(MivoSubscriptionProfile profile) {
        this.profile = profile;
    }

    /**
     * @return The keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @param keyword The keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * @return The destinationNumber
     */
    public String getDestinationNumber() {
        return destinationNumber;
    }

    /**
     * @param destinationNumber The destination_number
     */
    public void setDestinationNumber(String destinationNumber) {
        this.destinationNumber = destinationNumber;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
