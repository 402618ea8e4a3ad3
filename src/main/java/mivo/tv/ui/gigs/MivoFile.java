/*
 * Gson reads one attachment from JSON, and the class offers getters and setters only.
 */
package mivo.tv.ui.gigs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file attached to a gig: its kind (image, video, document) and address.
 */
public class MivoFile implements java.io.Serializable {
    /**
     * The type is free text as sent, and nothing here limits it to known kinds. Callers comparing
     * it must handle other values and null.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("name")
    @Expose
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
