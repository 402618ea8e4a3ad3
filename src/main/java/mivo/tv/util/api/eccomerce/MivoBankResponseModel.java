/*
 * Pairs the common envelope with a data list of MivoBank entries that Gson fills. The accessors
 * hand over and swap the list itself.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.settings.withdrawal.MivoBank;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return banks.
 */
public class MivoBankResponseModel extends MivoRootResponseModel {

    /**
     * Begins empty, so a reply lacking data yields an empty list; setData may still put null here.
     */
    @SerializedName("data")
    @Expose
    public List<MivoBank> data = new ArrayList<>();

    public List<MivoBank> getData() {
        return data;
    }

    public void setData(List<MivoBank> data) {
        this.data = data;
    }
}
