/*
 * Adds a data list of MivoOrderStatus entries to the common envelope. The class only exposes that
 * list through getData and setData.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoOrderStatus;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return order statuses.
 */
public class MivoOrderStatusResponseModel extends MivoRootResponseModel {

    /**
     * Initialised to an empty list, so getData returns an empty list instead of null when data is
     * missing.
     */
    @SerializedName("data")
    @Expose
    public List<MivoOrderStatus> data = new ArrayList<>();

    public List<MivoOrderStatus> getData() {
        return data;
    }

    public void setData(List<MivoOrderStatus> data) {
        this.data = data;
    }
}
