package mivo.tv.ui.topup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The product of a top-up, as sent in the top-up request body.
 */
public class MivoSendTopupProductId implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
