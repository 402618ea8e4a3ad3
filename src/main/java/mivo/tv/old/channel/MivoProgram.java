/*
 * Holds one entry of a channel's schedule as Gson fills it from JSON, with the keys name, start
 * and end mapped to the three fields. It is Serializable, so it can be written with Java
 * serialization.
 */
package mivo.tv.old.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A program of a TV channel's schedule.
 */
public class MivoProgram implements java.io.Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("end")
    @Expose
    private String end;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Start and end keep the raw strings from the JSON, and no time parsing happens in this class.
     */
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
