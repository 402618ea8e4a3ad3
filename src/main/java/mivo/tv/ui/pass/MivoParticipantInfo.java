package mivo.tv.ui.pass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Who a scanned pass belongs to: the account id (aid), its signature (asg), the time stamp (ts)
 * and the event id, as read from the pass's QR code.
 */
public class MivoParticipantInfo implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("aid")
    @Expose
    private String aid;
    @SerializedName("asg")
    @Expose
    private String asg;
    @SerializedName("ts")
    @Expose
    private long ts;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAsg() {
        return asg;
    }

    public void setAsg(String asg) {
        this.asg = asg;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
