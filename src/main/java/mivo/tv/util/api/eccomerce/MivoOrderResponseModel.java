/*
 * Extends the shared envelope with a data list of MivoOrder that Gson fills. The accessors return
 * and swap that list.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return orders.
 */
public class MivoOrderResponseModel extends MivoRootResponseModel {

    /**
     * The initializer means that when the reply has no data key, the list is empty rather than
     * null.
     */
    @SerializedName("data")
    @Expose
    public List<MivoOrder> data = new ArrayList<>();

    public List<MivoOrder> getData() {
        return data;
    }

    public void setData(List<MivoOrder> data) {
        this.data = data;
    }
}
