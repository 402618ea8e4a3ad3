package mivo.tv.ui.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city a partner visits for bookings, as sent when the partner is updated (the city's id).
 */
public class MivoVisitCities implements java.io.Serializable {
    @SerializedName("value")
    @Expose
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
