/*
 * Gson reads one state entry from JSON, and the class offers getters and setters only.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A state or province of a country, for the shop's address forms.
 */
public class MivoState implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The field is called name, but Gson fills it from the JSON key state. Renaming the field
     * leaves parsing unchanged, while changing this annotation breaks it.
     */
    @SerializedName("state")
    @Expose
    private String name;
    /**
     * The label is read separately from the state name and may differ from it.
     */
    @SerializedName("label")
    @Expose
    private String label;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
