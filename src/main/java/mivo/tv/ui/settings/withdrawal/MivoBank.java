/*
 * A bank a withdrawal can go to, filled by Gson from the JSON key in each field's SerializedName,
 * and Serializable so it can be stored with Java serialization.
 */
package mivo.tv.ui.settings.withdrawal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bank a withdrawal can go to.
 */
public class MivoBank implements java.io.Serializable {
    /**
     * Boxed, so it stays null when the JSON has no id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
