/*
 * Response body for affiliates: a list of MivoAffiliate entries plus a performance count beside
 * the inherited root fields.
 */
package mivo.tv.util.api.transactionpartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.transactionpartner.MivoAffiliate;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoAffiliateResponseModel extends MivoRootResponseModel implements Serializable {
    /**
     * Starts empty, so it is non-null until setData is given null.
     */
    public ArrayList<MivoAffiliate> data = new ArrayList<MivoAffiliate>();

    /**
     * Read from the performance_count key; as a primitive long it is 0 when nothing sets it.
     */
    @Expose
    @SerializedName("performance_count")
    private long performanceCount;

    public ArrayList<MivoAffiliate> getData() {
        return data;
    }

    public void setData(ArrayList<MivoAffiliate> data) {
        this.data = data;
    }

    public long getPerformanceCount() {
        return performanceCount;
    }

    public void setPerformanceCount(long performanceCount) {
        this.performanceCount = performanceCount;
    }
}
