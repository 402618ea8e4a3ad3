/*
 * Brings a data list of MivoCurrency on top of the common envelope. The two accessors only read
 * and replace that list.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoCurrency;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return currencies.
 */
public class MivoCurrencyResponseModel extends MivoRootResponseModel {

    /**
     * Empty from the start, so getData stays non-null when the reply omits data, unless setData is
     * given null.
     */
    @SerializedName("data")
    @Expose
    public List<MivoCurrency> data = new ArrayList<>();

    public List<MivoCurrency> getData() {
        return data;
    }

    public void setData(List<MivoCurrency> data) {
        this.data = data;
    }
}
