package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import mivo.tv.ui.ecommerce.MivoOrderEspay;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the Espay payment endpoints (order, talent booking, top-up): the payment made.
 */
public class MivoOrderEspayResponseModel extends MivoRootResponseModel {
    @SerializedName("data")
    @Expose
    private MivoOrderEspay data;

    public MivoOrderEspay getData() {
        return data;
    }

    public void setData(MivoOrderEspay data) {
        this.data = data;
    }
}
