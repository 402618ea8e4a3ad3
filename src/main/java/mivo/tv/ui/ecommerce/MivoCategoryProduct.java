/*
 * Gson maps a shop category from JSON, with the id, a display name, a name_id string and the
 * parent's id. Each accessor only reads or writes its field.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shop category; sub-categories carry their parent's id.
 */
public class MivoCategoryProduct implements java.io.Serializable {
    /**
     * MivoApplication.getCategorybyId compares this id with an int and skips categories whose id
     * is null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("name_id")
    @Expose
    private String nameId;
    /**
     * Integer rather than int, so a missing parent_id stays null.
     * MivoApplication.getSubCategorybyId skips such categories and collects those whose value
     * equals the given parent id.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;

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

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
