package mivo.tv.util.api.pass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the pass validation link endpoint: the link.
 */
public class MivoPassResponseModel extends MivoRootResponseModel {
    @SerializedName("link")
    @Expose
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
