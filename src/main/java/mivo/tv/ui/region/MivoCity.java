/*
 * Gson holder for one city: JSON keys label, is_supported, postal_code and value fill the private
 * fields via @SerializedName, and @Expose keeps each field when Gson handles only exposed fields.
 */
package mivo.tv.ui.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoCity {
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("is_supported")
    @Expose
    private boolean isSupported;
    @SerializedName("postal_code")
    @Expose
    private String postalCode;
    /**
     * Absent keys leave defaults: 0 for value, false for isSupported and null for both strings.
     */
    @SerializedName("value")
    @Expose
    private int value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSupported() {
        return isSupported;
    }

    public void setSupported(boolean supported) {
        isSupported = supported;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
