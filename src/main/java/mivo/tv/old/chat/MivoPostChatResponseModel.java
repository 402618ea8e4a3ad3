package mivo.tv.old.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply to a posted chat line of the old chat host.
 */
public class MivoPostChatResponseModel extends MivoRootResponseModel {
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
