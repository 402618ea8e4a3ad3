/*
 * Extends the common envelope with a data list of MivoCheckOut objects. getData returns the held
 * list and setData replaces it.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoCheckOut;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return checkouts.
 */
public class MivoCheckOutResponseModel extends MivoRootResponseModel {

    /**
     * The initial empty list means a reply without data leaves getData empty instead of null.
     */
    @SerializedName("data")
    @Expose
    public List<MivoCheckOut> data = new ArrayList<>();

    public List<MivoCheckOut> getData() {
        return data;
    }

    public void setData(List<MivoCheckOut> data) {
        this.data = data;
    }
}
