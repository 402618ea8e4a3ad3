package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoOrderEspay;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return Espay payments of orders.
 */
public class MivoOrderEspayResponseModel extends MivoRootResponseModel {

    @SerializedName("data")
    @Expose
    public List<MivoOrderEspay> data = new ArrayList<>();

    public List<MivoOrderEspay> getData() {
        return data;
    }

    public void setData(List<MivoOrderEspay> data) {
        this.data = data;
    }
}
