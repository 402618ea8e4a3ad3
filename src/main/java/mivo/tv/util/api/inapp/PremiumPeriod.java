/*
 * Holds a premium period read from JSON by Gson, keyed start_date and end_date. A missing key
 * leaves that field at 0, and nothing here checks that the end comes after the start.
 */
package mivo.tv.util.api.inapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The period of a premium subscription, in seconds since the epoch.
 */
public class PremiumPeriod implements java.io.Serializable {
    @SerializedName("start_date")
    @Expose
    private long startDate;
    @SerializedName("end_date")
    @Expose
    private long endDate;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
