/*
 * Puts a list of MivoProductEccomerce objects under the data key on top of the common envelope.
 * getData and setData work on that list directly.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return products (each with its partner).
 */
public class MivoEccomerceProductResponseModel extends MivoRootResponseModel {

    /**
     * Starts empty, so a reply without the data key leaves an empty list for callers to loop over.
     */
    @SerializedName("data")
    @Expose
    public List<MivoProductEccomerce> data = new ArrayList<>();

    public List<MivoProductEccomerce> getData() {
        return data;
    }

    public void setData(List<MivoProductEccomerce> data) {
        this.data = data;
    }
}
