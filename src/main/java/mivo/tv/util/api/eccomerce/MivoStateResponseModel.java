package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoState;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return states of a country.
 */
public class MivoStateResponseModel extends MivoRootResponseModel {

    @SerializedName("data")
    @Expose
    public List<MivoState> data = new ArrayList<>();

    public List<MivoState> getData() {
        return data;
    }

    public void setData(List<MivoState> data) {
        this.data = data;
    }
}
