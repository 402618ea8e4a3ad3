/*
 * Adds a data key holding a list of MivoAddress to the common envelope. getData and setData only
 * read and replace that one list.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoAddress;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return addresses.
 */
public class MivoAddressResponseModel extends MivoRootResponseModel {

    /**
     * The empty list set here stays in place when the reply carries no data key, so callers get an
     * empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    public List<MivoAddress> data = new ArrayList<>();

    public List<MivoAddress> getData() {
        return data;
    }

    public void setData(List<MivoAddress> data) {
        this.data = data;
    }
}
