package mivo.tv.ui.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country of the partner settings' lists: its name (label) and id (value).
 */
public class MivoCountry implements java.io.Serializable {
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private int value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
