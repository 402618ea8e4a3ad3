/*
 * A category of bookable talents, filled by Gson from the id and name JSON keys; the id is a boxed
 * Integer, so it stays null when the key is absent.
 */
package mivo.tv.ui.talent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category of bookable talents.
 */
public class MivoCategoryTalent implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
