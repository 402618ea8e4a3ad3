package mivo.tv.ui.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language of a partner, as sent when the partner is updated.
 */
public class MivoLanguagePartner implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("code")
    @Expose
    private String code;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
