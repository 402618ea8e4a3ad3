package mivo.tv.ui.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language of a partner, as sent when the partner is updated (the language's id).
 */
public class MivoLanguagePartner implements java.io.Serializable {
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
