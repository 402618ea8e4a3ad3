/*
 * Gson maps a cart's id and its list of order lines from JSON. Each accessor only reads or writes
 * its field.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart of an order: its items.
 */
public class MivoCart implements java.io.Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("items")
    @Expose
    private List<MivoItemOrder> items = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MivoItemOrder> getItems() {
        return items;
    }

    public void setItems(List<MivoItemOrder> items) {
        this.items = items;
    }
}
