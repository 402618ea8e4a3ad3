/*
 * Adds to the shared envelope a data list of MivoCategoryProduct. Apart from the list accessors
 * there is no logic, so each entry's shape is set by MivoCategoryProduct.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoCategoryProduct;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return shop categories.
 */
public class MivoCategoryResponseModel extends MivoRootResponseModel {

    /**
     * Initialised empty, so getData gives an empty list, not null, when the key is absent from the
     * reply.
     */
    @SerializedName("data")
    @Expose
    public List<MivoCategoryProduct> data = new ArrayList<>();

    public List<MivoCategoryProduct> getData() {
        return data;
    }

    public void setData(List<MivoCategoryProduct> data) {
        this.data = data;
    }
}
