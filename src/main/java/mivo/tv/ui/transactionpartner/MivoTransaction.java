/*
 * One wallet transaction, filled by Gson from JSON with fields mapped by their SerializedName
 * keys, so the Java names may differ from the JSON ones, as createdAtTs does from created_at_ts.
 */
package mivo.tv.ui.transactionpartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A transaction of the partner's wallet (commission, withdrawal, ...).
 */
public class MivoTransaction implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * type is kept as the raw string and status as the raw int the server sends; no value is
     * checked or mapped here.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Primitive, so a missing value reads as 0 and cannot be told apart from a real zero.
     */
    @SerializedName("value")
    @Expose
    private double value;
    @SerializedName("created_at_ts")
    @Expose
    private long createdAtTs;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public long getCreatedAtTs() {
        return createdAtTs;
    }

    public void setCreatedAtTs(long createdAtTs) {
        this.createdAtTs = createdAtTs;
    }
}
