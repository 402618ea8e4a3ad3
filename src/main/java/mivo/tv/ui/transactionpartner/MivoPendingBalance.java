/*
 * One pending amount of a partner's balance, filled by Gson from JSON; each field maps to the key
 * in its SerializedName, so renaming a field keeps the mapping but changing the annotation breaks
 * it.
 */
package mivo.tv.ui.transactionpartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An amount of the partner's balance still waiting to be processed.
 */
public class MivoPendingBalance implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Primitive, so a missing amount reads as 0 rather than null; a double can hold fractions but
     * not every decimal exactly.
     */
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Read as a plain number; a missing key leaves 0.
     */
    @SerializedName("expected_process_date")
    @Expose
    private long expectedProcessDate;
    @SerializedName("updated_at")
    @Expose
    private long updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getExpectedProcessDate() {
        return expectedProcessDate;
    }

    public void setExpectedProcessDate(long expectedProcessDate) {
        this.expectedProcessDate = expectedProcessDate;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
